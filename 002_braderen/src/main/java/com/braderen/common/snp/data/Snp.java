package com.braderen.common.snp.data;

/**
 * A single-base polymorphism marked on a sequence: its location (1-based) and the mutant base.
 */
public class Snp
{
	private int itsId;
	private int itsLocation;
	private String itsBase;

	public Snp(int pId, int pLocation, String pBase)
	{
		itsId = pId;
		itsLocation = pLocation;
		itsBase = pBase;
	}

	public int getId()
	{
		return itsId;
	}

	public int getSNPLocation()
	{
		return itsLocation;
	}

	public String getBase()
	{
		return itsBase;
	}
}
