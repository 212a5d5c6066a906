package com.braderen.common.blast.data;

import java.io.Serializable;

/**
 * The parameters of a BLAST search as the search dialog collects them: where to search (web BLAST, a
 * local genome or a local database), program, database, expect value, word size, filter, and the
 * thresholds that decide which hits of a whole-sequence search count as cross homology.
 */
public class BlastParameter implements Serializable
{
	/** Search types: web BLAST through the BLAST URL, a local genome, a local NCBI database. */
	public static final int WEB_SEARCH = 0;
	public static final int LOCAL_GENOME_SEARCH = 2;
	public static final int LOCAL_DATABASE_SEARCH = 6;

	private String itsGenomeType = "nt";
	private int itsSearchType = WEB_SEARCH;
	private String itsProgram = "blastn";
	private String itsDatabase = "nt";
	private boolean isResultLaunch = true;
	private double itsExpect = 10;
	private int itsWordSize = 11;
	private boolean isFilter = true;
	private int itsDescriptions = 100;
	private int itsAlignments = 50;
	private int itsStrandType = -1;
	private double itsThrshldEVal = 0.01;
	private float itsThrshldIdenVal = 90;
	private int itsThrshldCondVal = 15;
	private boolean isEValCondSelected;
	private boolean isIValCondSelected;
	private boolean isHomologyCondSelected;

	/** True for the searches that run the local BLAST programs. */
	public boolean isLocal()
	{
		return itsSearchType == LOCAL_GENOME_SEARCH || itsSearchType == LOCAL_DATABASE_SEARCH;
	}

	public String getGenomeType() { return itsGenomeType; }
	public void setGenomeType(String pGenomeType) { itsGenomeType = pGenomeType; }
	public int getSearchType() { return itsSearchType; }
	public void setSearchType(int pSearchType) { itsSearchType = pSearchType; }
	public String getProgram() { return itsProgram; }
	/** The web database name, or the FASTA file of a local search. */
	public String getDatabase() { return itsDatabase; }
	public void setDatabase(String pDatabase) { itsDatabase = pDatabase; }
	public boolean isResultLaunch() { return isResultLaunch; }
	public void setResultLaunch(boolean pResultLaunch) { isResultLaunch = pResultLaunch; }
	public double getExpect() { return itsExpect; }
	public void setExpect(double pExpect) { itsExpect = pExpect; }
	public int getWordSize() { return itsWordSize; }
	public void setWordSize(int pWordSize) { itsWordSize = pWordSize; }
	public boolean isFilter() { return isFilter; }
	public void setFilter(boolean pFilter) { isFilter = pFilter; }
	public int getDescriptions() { return itsDescriptions; }
	public int getAlignments() { return itsAlignments; }
	public int getStrandType() { return itsStrandType; }
	public void setStrandType(int pStrandType) { itsStrandType = pStrandType; }
	public double getThrshldEVal() { return itsThrshldEVal; }
	public void setThrshldEVal(double pVal) { itsThrshldEVal = pVal; }
	public float getThrshldIdenVal() { return itsThrshldIdenVal; }
	public void setThrshldIdenVal(float pVal) { itsThrshldIdenVal = pVal; }
	/** Least alignment length that counts as homology. */
	public int getThrshldCondVal() { return itsThrshldCondVal; }
	public void setThrshldCondVal(int pVal) { itsThrshldCondVal = pVal; }
	public boolean isEValCondSelected() { return isEValCondSelected; }
	public void setIsEValCondSelected(boolean pSelected) { isEValCondSelected = pSelected; }
	public boolean isIValCondSelected() { return isIValCondSelected; }
	public void setIsIValCondSelected(boolean pSelected) { isIValCondSelected = pSelected; }
	public boolean isHomologyCondSelected() { return isHomologyCondSelected; }
	public void setIsHomologyCondSelected(boolean pSelected) { isHomologyCondSelected = pSelected; }
}
