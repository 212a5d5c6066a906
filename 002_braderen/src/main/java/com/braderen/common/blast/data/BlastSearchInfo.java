/*
 * Describes one BLAST search item for a project sequence number: like BlastSearchData, but it
 * carries the sequence length instead of the bases and holds no thresholds, hits or report. Its
 * FeatureData getters map type to blast-for, subtype to app mode, key to aspect and tab id to
 * strand type.
 */
package com.braderen.common.blast.data;

/**
 * One item to BLAST for a sequence (project sequence number): the kind, the oligo number (-1 for the
 * whole sequence), the app mode and, for multiplex, the group and set.
 */
public class BlastSearchInfo implements FeatureData
{
	private String itsGenomeType;
	private int itsSearchType;
	private int itsSeqLength;
	private int itsBlastFor;
	private int itsAspect;
	private int itsAppMode;
	private int itsGroupNo;
	private int itsSetNo;
	private boolean isMux;
	/**
	 * Stays -1 until setStrandType is called; getTabId returns it.
	 */
	private int itsStrandType = -1;

	public BlastSearchInfo(String pGenomeType, int pSearchType, int pSeqLength, int pBlastFor, int pAspect, int pAppMode)
	{
		itsGenomeType = pGenomeType;
		itsSearchType = pSearchType;
		itsSeqLength = pSeqLength;
		itsBlastFor = pBlastFor;
		itsAspect = pAspect;
		itsAppMode = pAppMode;
	}

	public BlastSearchInfo(String pGenomeType, int pSearchType, int pSeqLength, int pBlastFor, int pAspect, int pAppMode,
			int pGroupNo, int pSetNo, boolean pMux)
	{
		// The short constructor leaves group and set at 0 and isMux false.
		this(pGenomeType, pSearchType, pSeqLength, pBlastFor, pAspect, pAppMode);
		itsGroupNo = pGroupNo;
		itsSetNo = pSetNo;
		isMux = pMux;
	}

	public void setStrandType(int pStrandType) { itsStrandType = pStrandType; }
	public String getGenomeType() { return itsGenomeType; }
	public int getSearchType() { return itsSearchType; }
	public int getSeqLength() { return itsSeqLength; }
	public int getGroupNo() { return itsGroupNo; }
	public int getSetNo() { return itsSetNo; }
	public boolean isMux() { return isMux; }

	public int getType() { return itsBlastFor; }
	public int getSubType() { return itsAppMode; }
	public int getKey() { return itsAspect; }
	public int getTabId() { return itsStrandType; }
}
