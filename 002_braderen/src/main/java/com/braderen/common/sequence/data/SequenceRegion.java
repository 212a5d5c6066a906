/*
 * Holds an id with an inclusive start and end on a sequence; getLength counts both ends, so start
 * 5 to end 9 gives 5.
 */
package com.braderen.common.sequence.data;

/**
 * A numbered range (1-based, inclusive) on a sequence.
 */
public class SequenceRegion
{
	private int itsId;
	private int itsStart;
	private int itsEnd;

	public SequenceRegion(int pId, int pStart, int pEnd)
	{
		itsId = pId;
		itsStart = pStart;
		itsEnd = pEnd;
	}

	public int getId()
	{
		return itsId;
	}

	public int getStart()
	{
		return itsStart;
	}

	public int getEnd()
	{
		return itsEnd;
	}

	public int getLength()
	{
		return itsEnd - itsStart + 1;
	}
}
