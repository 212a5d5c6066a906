package com.braderen.oligoproject.general.database;

/**
 * Whether a BLAST search ran for a sequence in an assay mode (SEQBLASTINFO and PRIMERBLASTINFO rows).
 */
public class BlastStatusDb extends DbModule
{
	public BlastStatusDb()
	{
		super(new String[] {"SEQBLASTINFO", "PRIMERBLASTINFO"});
	}

	public boolean hasResults(int pSeqNo, int pMode)
	{
		return hasBlastResults(pSeqNo, pMode);
	}

	public boolean isDone(int pSeqNo, int pMode)
	{
		return hasResults(pSeqNo, pMode);
	}

	public boolean isExecuted(int pSeqNo, int pMode)
	{
		return hasResults(pSeqNo, pMode);
	}

	// pKind: the report's kind (BlastResultModule.hasBlastResults)
	public boolean hasBlastResults(int pSeqNo, int pKind)
	{
		return AssayDataManager.getBlastResultManager().hasBlastResults(pSeqNo, pKind);
	}

	public boolean isBlastSearched(int pSeqNo, int pKind)
	{
		return hasBlastResults(pSeqNo, pKind);
	}
}
