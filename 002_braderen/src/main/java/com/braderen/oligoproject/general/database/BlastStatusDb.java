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
		return exists("SELECT SEQNO FROM SEQBLASTINFO WHERE SEQNO = ? AND MODE = ?", args(pSeqNo, pMode))
				|| exists("SELECT SEQNO FROM PRIMERBLASTINFO WHERE SEQNO = ? AND MODE = ?", args(pSeqNo, pMode));
	}

	public boolean isDone(int pSeqNo, int pMode)
	{
		return hasResults(pSeqNo, pMode);
	}

	public boolean isExecuted(int pSeqNo, int pMode)
	{
		return hasResults(pSeqNo, pMode);
	}

	// asked by the HRM and SYBR Green reports: any BLAST result of the sequence (BlastResultModule)
	public boolean hasBlastResults(int pSeqNo, int pKind)
	{
		return AssayDataManager.getBlastResultManager().hasBlastResults(pSeqNo, pKind);
	}

	public boolean isBlastSearched(int pSeqNo, int pKind)
	{
		return hasBlastResults(pSeqNo, pKind);
	}
}
