package com.braderen.oligoproject.general.database;

import java.util.List;

import com.braderen.common.primer.data.PrimerPair;

/**
 * The multiplex TaqMan results: per group and set the primer pair and probes of each sequence (numbered as in
 * the TaqMan results), and the sequences of a group.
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

	/** The oligo numbers of pSeqNo in group pGroupNo by set: primer pairs for pAmpType 101/102, else probes. */
	private List hitIds(int pSeqNo, int pGroupNo, int pAmpType)
	{
		String sql = pAmpType == 101 || pAmpType == 102
				? "SELECT PRIMERPAIRNO FROM MULTIPLEXPRIMERRESULT WHERE SEQNO = ? AND MUXGROUPNO = ? ORDER BY MUXSETNO"
				: "SELECT PROBENO FROM MULTIPLEXPROBERESULT WHERE SEQNO = ? AND MUXGROUPNO = ? ORDER BY MUXSETNO, PROBENO";
		return queryList(sql, args(pSeqNo, pGroupNo));
	}

	/** The oligo of the first set of group pGroupNo for pSeqNo (the one BLASTed first), -1 when none. */
	public int getBestHitId(int pSeqNo, int pGroupNo, int pAmpType)
	{
		List ids = hitIds(pSeqNo, pGroupNo, pAmpType);
		return ids.isEmpty() ? -1 : ((Number) ids.get(0)).intValue();
	}

	/** The oligos of the other sets of group pGroupNo for pSeqNo. */
	public List getAlternateHitIds(int pSeqNo, int pGroupNo, int pAmpType)
	{
		List ids = hitIds(pSeqNo, pGroupNo, pAmpType);
		return ids.isEmpty() ? ids : ids.subList(1, ids.size());
	}

	public boolean isSeqInGroup(int pSeqNo, int pGroupNo)
	{
		return exists("SELECT SEQNO FROM MULTIPLEXSEQUENCEINFO WHERE SEQNO = ? AND MUXGROUPNO = ?", args(pSeqNo, pGroupNo))
				|| exists("SELECT SEQNO FROM MULTIPLEXPRIMERRESULT WHERE SEQNO = ? AND MUXGROUPNO = ?", args(pSeqNo, pGroupNo));
	}

	/** The TaqMan primer pair of pSeqNo in set pSetNo of group pGroupNo, or null. */
	public PrimerPair getWindowPrimerPair(int pGroupNo, int pSetNo, int pSeqNo)
	{
		int pairNo = getPrimerPairNum(pSeqNo, pGroupNo, pSetNo);
		return pairNo == -1 ? null : AssayDataManager.getTaqmanPrimerModule().getPrimerPair(pSeqNo, pairNo);
	}

	/** The bases of the first probe of pSeqNo in set pSetNo of group pGroupNo, "" when none. */
	public String getWindowValue(int pGroupNo, int pSetNo, int pSeqNo)
	{
		Object bases = queryValue("SELECT T.SEQBASE FROM MULTIPLEXPROBERESULT M JOIN TAQMANPROPERTIES T ON T.SEQNO = M.SEQNO AND T.TAQMANNO = M.PROBENO"
				+ " WHERE M.SEQNO = ? AND M.MUXGROUPNO = ? AND M.MUXSETNO = ? ORDER BY M.PROBENO", args(pSeqNo, pGroupNo, pSetNo));
		return bases == null ? "" : bases.toString();
	}
}
