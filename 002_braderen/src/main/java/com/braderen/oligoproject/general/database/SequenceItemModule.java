package com.braderen.oligoproject.general.database;

import java.util.Vector;

/**
 * Tables holding what a new sequence brings along (imported primers, features): checked when the
 * sequence is inserted, emptied when it is deleted.
 */
public class SequenceItemModule extends DbModule
{
	public SequenceItemModule(String[] pTables)
	{
		super(pTables);
	}

	/** True when the new sequence pSeqNo brings primers. */
	public boolean hasPrimers(int pSeqNo, Vector pPrimers)
	{
		return pPrimers != null && !pPrimers.isEmpty();
	}

	/** True when the new sequence pSeqNo brings features. */
	public boolean hasFeatures(int pSeqNo, Vector pFeatures)
	{
		return pFeatures != null && !pFeatures.isEmpty();
	}

	/** Removes rows left under the number pSeqNo (of a deleted sequence) before a new sequence takes it. */
	public void checkProbes(int pSeqNo)
	{
		deleteForSequence(pSeqNo);
	}
}
