package com.braderen.common.sequence.data;

import java.io.Serializable;

/**
 * The coding region (CDS) of a sequence: first and last base (1-based, inclusive) and its location text.
 */
public class CDSInfo implements Serializable
{
	private int itsStart;
	private int itsEnd;
	private String itsLocation;

	public CDSInfo(int pStart, int pEnd, String pLocation)
	{
		itsStart = pStart;
		itsEnd = pEnd;
		itsLocation = pLocation;
	}

	public int getStart()
	{
		return itsStart;
	}

	public int getEnd()
	{
		return itsEnd;
	}

	public String getLocation()
	{
		return itsLocation;
	}

	public String toString()
	{
		return itsStart + ".." + itsEnd;
	}
}
