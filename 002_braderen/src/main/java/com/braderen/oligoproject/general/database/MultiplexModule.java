package com.braderen.oligoproject.general.database;

import java.util.List;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManProbe;

/**
 * The multiplex TaqMan results: per group and set the primer pair and probes of each sequence (kept whole in
 * RESULT), and the sequences of a group.
 */
public class MultiplexModule extends DbModule
{
	public MultiplexModule()
	{
		super(new String[] {"MULTIPLEXPRIMERRESULT", "MULTIPLEXPROBERESULT", "MULTIPLEXSEQUENCEINFO"});
	}

	private static Object[] args(int pSeqNo, int pGroupNo, int pSetNo)
	{
		return new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(pGroupNo), Integer.valueOf(pSetNo)};
	}

	/** The primer pair number of pSeqNo in set pSetNo of group pGroupNo, -1 when none. */
	public int getPrimerPairNum(int pSeqNo, int pGroupNo, int pSetNo)
	{
		Object no = queryValue("SELECT PRIMERPAIRNO FROM MULTIPLEXPRIMERRESULT WHERE SEQNO = ? AND MUXGROUPNO = ? AND MUXSETNO = ?",
				args(pSeqNo, pGroupNo, pSetNo));
		return no == null ? -1 : ((Number) no).intValue();
	}

	/** The probe numbers (Integer) of pSeqNo in set pSetNo of group pGroupNo. */
	public List getTaqManList(int pSeqNo, int pGroupNo, int pSetNo)
	{
		return queryList("SELECT PROBENO FROM MULTIPLEXPROBERESULT WHERE SEQNO = ? AND MUXGROUPNO = ? AND MUXSETNO = ? ORDER BY PROBENO",
				args(pSeqNo, pGroupNo, pSetNo));
	}

	/** The primer pair of pSeqNo in set pSetNo of group pGroupNo (the pair its amplicon and pair searches BLAST), -1 when none. */
	public int getBestHitId(int pSeqNo, int pGroupNo, int pSetNo)
	{
		return getPrimerPairNum(pSeqNo, pGroupNo, pSetNo);
	}

	/** The probes of pSeqNo in set pSetNo of group pGroupNo (the ones its probe search BLASTs). */
	public List getAlternateHitIds(int pSeqNo, int pGroupNo, int pSetNo)
	{
		return getTaqManList(pSeqNo, pGroupNo, pSetNo);
	}

	/** Stores set pSetNo (its own group) in place of an earlier one: per sequence pSeqNos[i] the pair and probe of pChosen[i], numbered 1. */
	public void saveSet(int pSetNo, List pSeqNos, TaqMan[] pChosen)
	{
		removeSet(pSetNo);
		for (int i = 0; i < pChosen.length; i++)
		{
			Object[] values = {Integer.valueOf(pSetNo), Integer.valueOf(pSetNo), pSeqNos.get(i), Integer.valueOf(1), pChosen[i].getPrimerPair()};
			update("INSERT INTO MULTIPLEXPRIMERRESULT (MUXGROUPNO, MUXSETNO, SEQNO, PRIMERPAIRNO, RESULT) VALUES (?, ?, ?, ?, ?)", values);
			values[4] = pChosen[i].getProbe();
			update("INSERT INTO MULTIPLEXPROBERESULT (MUXGROUPNO, MUXSETNO, SEQNO, PROBENO, RESULT) VALUES (?, ?, ?, ?, ?)", values);
		}
	}

	/** Removes set pSetNo with its BLAST searches (made for oligos it no longer has). */
	public void removeSet(int pSetNo)
	{
		update("DELETE FROM MULTIPLEXPRIMERRESULT WHERE MUXGROUPNO = ?", args(pSetNo));
		update("DELETE FROM MULTIPLEXPROBERESULT WHERE MUXGROUPNO = ?", args(pSetNo));
		String searches = "SELECT BLASTID FROM PRIMERBLASTINFO WHERE MUXGROUPNO = ?";
		update("DELETE FROM BLASTRESULT WHERE BLASTID IN (" + searches + ")", args(pSetNo));
		update("DELETE FROM SEQBLASTINFO WHERE BLASTID IN (" + searches + ")", args(pSetNo));
		update("DELETE FROM PRIMERBLASTINFO WHERE MUXGROUPNO = ?", args(pSetNo));
	}

	/** Removes the rows of pSeqNo in the multiplex groups of app mode pMode. */
	public void deleteResults(int pSeqNo, int pMode)
	{
		for (int i = 0; i < itsTables.length; i++)
			update("DELETE FROM " + itsTables[i] + " WHERE SEQNO = ? AND MUXGROUPNO IN (SELECT MUXGROUPNO FROM MULTIPLEXGROUPINFO WHERE MODE = ?)",
					args(pSeqNo, pMode));
	}

	public boolean isSeqInGroup(int pSeqNo, int pGroupNo)
	{
		return exists("SELECT SEQNO FROM MULTIPLEXSEQUENCEINFO WHERE SEQNO = ? AND MUXGROUPNO = ?", args(pSeqNo, pGroupNo))
				|| exists("SELECT SEQNO FROM MULTIPLEXPRIMERRESULT WHERE SEQNO = ? AND MUXGROUPNO = ?", args(pSeqNo, pGroupNo));
	}

	/** The primer pair of pSeqNo in set pSetNo of group pGroupNo, or null. */
	public PrimerPair getWindowPrimerPair(int pGroupNo, int pSetNo, int pSeqNo)
	{
		return (PrimerPair) queryValue("SELECT RESULT FROM MULTIPLEXPRIMERRESULT WHERE SEQNO = ? AND MUXGROUPNO = ? AND MUXSETNO = ?",
				args(pSeqNo, pGroupNo, pSetNo));
	}

	/** The bases of the first probe of pSeqNo in set pSetNo of group pGroupNo, "" when none. */
	public String getWindowValue(int pGroupNo, int pSetNo, int pSeqNo)
	{
		Object probe = queryValue("SELECT RESULT FROM MULTIPLEXPROBERESULT WHERE SEQNO = ? AND MUXGROUPNO = ? AND MUXSETNO = ? ORDER BY PROBENO",
				args(pSeqNo, pGroupNo, pSetNo));
		return probe == null ? "" : ((TaqManProbe) probe).getSequence();
	}
}
