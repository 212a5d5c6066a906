package com.braderen.common.sequence.data;

/**
 * What a sequence export writes: the strand (0 sense, 1 antisense) and whether the UM and UT results go along.
 */
public class SequenceExportParameters
{
	private int itsStrandType;
	private boolean isToExportUMResults;
	private boolean isToExportUTResults;

	public SequenceExportParameters(int pStrandType, boolean pExportUM, boolean pExportUT)
	{
		itsStrandType = pStrandType;
		isToExportUMResults = pExportUM;
		isToExportUTResults = pExportUT;
	}

	public int getStrandType()
	{
		return itsStrandType;
	}

	public boolean getIsToExportUMResults()
	{
		return isToExportUMResults;
	}

	public boolean getIsToExportUTResults()
	{
		return isToExportUTResults;
	}
}
