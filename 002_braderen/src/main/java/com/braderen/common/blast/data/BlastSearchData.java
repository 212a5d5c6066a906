/*
 * Holds one BLAST search item for a sequence: its query bases, what it is searched for, the oligo
 * hit id, the app mode and, for multiplex, the group and mux numbers. The FeatureData getters map
 * type to search-for, subtype to app mode, key to hit id and tab id to strand id. The threshold
 * setters and condition flags must be called before setHits, because setHits reads them while
 * filtering. The report is stored apart from the hits and starts empty.
 */
package com.braderen.common.blast.data;

import java.util.Vector;

/**
 * One item to BLAST for a sequence (sequence id): the kind, the oligo hit id (-1 for the whole
 * sequence), the app mode, the strand, the homology thresholds; after the search its hits and report.
 */
public class BlastSearchData implements FeatureData
{
	private String itsGenomeType;
	private int itsSearchType;
	private String itsSequence;
	private int itsSearchFor;
	private int itsHitId;
	private int itsAppMode;
	private int itsGroupNo;
	private int itsMuxNo;
	private boolean isMux;
	/**
	 * Stays -1 until setStrandId is called, so getTabId gives -1 for an item with no strand set.
	 */
	private int itsStrandId = -1;
	private double itsThrshldEVal;
	private float itsThrshldIdenVal;
	private int itsThrshldCondVal;
	private boolean isEValCondSelected;
	private boolean isIValCondSelected;
	private boolean isHomologyCondSelected;
	/**
	 * Starts empty, so getHits never returns null before setHits runs.
	 */
	private Vector itsHits = new Vector();
	private String itsReport = "";

	public BlastSearchData(String pGenomeType, int pSearchType, String pSequence, int pSearchFor, int pHitId, int pAppMode)
	{
		itsGenomeType = pGenomeType;
		itsSearchType = pSearchType;
		itsSequence = pSequence;
		itsSearchFor = pSearchFor;
		itsHitId = pHitId;
		itsAppMode = pAppMode;
	}

	public BlastSearchData(String pGenomeType, int pSearchType, String pSequence, int pSearchFor, int pHitId, int pAppMode,
			int pGroupNo, int pMuxNo, boolean pMux)
	{
		// Chaining keeps the six shared fields in one place; the short constructor leaves group
		// and mux at 0 and isMux false.
		this(pGenomeType, pSearchType, pSequence, pSearchFor, pHitId, pAppMode);
		itsGroupNo = pGroupNo;
		itsMuxNo = pMuxNo;
		isMux = pMux;
	}

	public void setStrandId(int pStrandId) { itsStrandId = pStrandId; }
	public void setThrshldEVal(double pVal) { itsThrshldEVal = pVal; }
	public void setThrshldIdenVal(float pVal) { itsThrshldIdenVal = pVal; }
	public void setThrshldCondVal(int pVal) { itsThrshldCondVal = pVal; }
	public void setEValCondSelected(boolean pSelected) { isEValCondSelected = pSelected; }
	public void setIValCondSelected(boolean pSelected) { isIValCondSelected = pSelected; }
	public void setHomologyCondSelected(boolean pSelected) { isHomologyCondSelected = pSelected; }

	public String getGenomeType() { return itsGenomeType; }
	public int getSearchType() { return itsSearchType; }
	public String getSequence() { return itsSequence; }
	public int getGroupNo() { return itsGroupNo; }
	public int getMuxNo() { return itsMuxNo; }
	public boolean isMux() { return isMux; }

	public int getType() { return itsSearchFor; }
	public int getSubType() { return itsAppMode; }
	public int getKey() { return itsHitId; }
	public int getTabId() { return itsStrandId; }

	/**
	 * Keeps the hits (rows as BlastQuery gives them) that pass the selected thresholds: E-value at most,
	 * identity at least, alignment length at least.
	 */
	public void setHits(Vector pHits)
	{
		// A new Vector each call, so a second call drops earlier hits rather than adding to them.
		itsHits = new Vector();
		for (int i = 0; i < pHits.size(); i++)
		{
			Vector row = (Vector) pHits.get(i);
			// Columns are read by index only when their flag is set: 4 as Double, 2 as Float, 3 as
			// Integer. A row holding another type there throws ClassCastException. Example:
			// threshold 1e-5 skips a row with E-value 1e-3 but keeps one with 1e-8.
			if (isEValCondSelected && ((Double) row.get(4)).doubleValue() > itsThrshldEVal)
				continue;
			// Identity is a floor: with threshold 90, a row at 95.0 passes and one at 85.0 is
			// skipped.
			if (isIValCondSelected && ((Float) row.get(2)).floatValue() < itsThrshldIdenVal)
				continue;
			if (isHomologyCondSelected && ((Integer) row.get(3)).intValue() < itsThrshldCondVal)
				continue;
			itsHits.add(row);
		}
	}

	public Vector getHits() { return itsHits; }
	public String getReport() { return itsReport; }
	public void setReport(String pReport) { itsReport = pReport; }
}
