package com.braderen.oligoproject.methyltaqman.database;

import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.methyltaqman.data.MethylTaqMan;
import com.braderen.common.methyltaqman.data.MethylTaqManProbe;
import com.braderen.common.methyltaqman.data.MethylTaqManSearchResult;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.database.BlastResultModule;
import com.braderen.oligoproject.general.database.DbModule;
import com.braderen.oligoproject.methyltaqman.analysis.MethylTaqManAnalyzer;
import com.braderen.oligoproject.primer.database.PrimerResultStore;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The MethyLight TaqMan results: probes (METHYLTAQMANRESULT) and their assay sets with the primer
 * pairs (METHYLPROBESETRESULT, pairs in PrimerResultStore), per bisulfite strand; the search status
 * of each strand in METHYLSEARCHINFO.
 */
public class MethylTaqManDbAccess extends DbModule implements MethylTaqManAnalyzer.ResultStore
{
	private PrimerResultStore itsPrimers;

	public MethylTaqManDbAccess(PrimerResultStore pPrimers)
	{
		super(new String[] {"METHYLTAQMANRESULT", "METHYLPROBESETRESULT"});
		itsPrimers = pPrimers;
	}

	public void saveResult(int pSeqNo, MethylTaqManSearchResult pResult, int pMode)
	{
		int strand = pResult.getStrandCode();
		update("DELETE FROM METHYLPROBESETRESULT WHERE SEQNO = ? AND TAQMANNO IN (SELECT TAQMANNO FROM METHYLTAQMANRESULT WHERE SEQNO = ? AND STRANDTYPE = ?)",
				new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(pSeqNo), Integer.valueOf(strand)});
		update("DELETE FROM METHYLTAQMANRESULT WHERE SEQNO = ? AND STRANDTYPE = ?", args(pSeqNo, strand));
		itsPrimers.deleteStrand(pSeqNo, strand);
		List assays = pResult.getAssays();
		Object max = queryValue("SELECT MAX(TAQMANNO) FROM METHYLTAQMANRESULT WHERE SEQNO = ?", args(pSeqNo));
		int probeNo = max == null ? 0 : ((Number) max).intValue();
		for (int i = 0; i < assays.size(); i++)
		{
			MethylTaqMan assay = (MethylTaqMan) assays.get(i);
			MethylTaqManProbe probe = assay.getProbe();
			int pairNo = itsPrimers.addPrimerPair(pSeqNo, strand, i + 1, assay.getPrimerPair());
			probeNo++;
			assay.setProbeNo(probeNo);
			update("INSERT INTO METHYLTAQMANRESULT (SEQNO, TAQMANNO, TYPE, RATING, SEQBASE, STARTPOS, LENGTH, TM, GCPER, CHECKED, STATUS, STRANDTYPE,"
					+ " CPGCOUNT, HPDG, DIMERDG, RUNLENGTH) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(probeNo), Integer.valueOf(probe.getStrandType()),
							Float.valueOf(probe.getRating()), probe.getSequence(), Integer.valueOf(probe.getStartPos()),
							Integer.valueOf(probe.getLength()), Float.valueOf(probe.getTm()), Float.valueOf(probe.getGCPercent()),
							Integer.valueOf(i == 0 ? 1 : 0), ClipboardUtil.getStatusForRating(probe.getRating()), Integer.valueOf(strand),
							Integer.valueOf(probe.getCpGCount()), Float.valueOf(probe.getHairpinDG()), Float.valueOf(probe.getDimerDG()),
							Integer.valueOf(probe.getRunLength())});
			update("INSERT INTO METHYLPROBESETRESULT (SEQNO, SETNO, TAQMANNO, PRIMERPAIRNO, RATING) VALUES (?, ?, ?, ?, ?)",
					new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(i + 1), Integer.valueOf(probeNo), Integer.valueOf(pairNo),
							Float.valueOf(assay.getRating())});
		}
		String status = assays.isEmpty() ? SearchStatus.LABELS[3]
				: ClipboardUtil.getStatusForRating(((MethylTaqMan) assays.get(0)).getRating());
		update("DELETE FROM METHYLSEARCHINFO WHERE SEQNO = ? AND STRANDTYPE = ?", args(pSeqNo, strand));
		update("INSERT INTO METHYLSEARCHINFO (SEQNO, STRANDTYPE, SEARCHSTATUS, PARAMS) VALUES (?, ?, ?, ?)",
				new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(strand), pResult.getError() == null ? status : pResult.getError(), pResult});
	}

	/** The selected probe of strand pStrand of pSeqNo (the best when none is marked), with its number as hit id, or null. */
	public MethylTaqManProbe getProbe(int pSeqNo, int pStrand)
	{
		try
		{
			ResultSet rs = query("SELECT * FROM METHYLTAQMANRESULT WHERE SEQNO = ? AND STRANDTYPE = ? ORDER BY CHECKED DESC, TAQMANNO", args(pSeqNo, pStrand));
			MethylTaqManProbe probe = rs.next() ? readProbe(rs) : null;
			if (probe != null)
				probe.setHitId(rs.getInt("TAQMANNO"));
			rs.close();
			return probe;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static MethylTaqManProbe readProbe(ResultSet pRow) throws Exception
	{
		MethylTaqManProbe probe = new MethylTaqManProbe(pRow.getString("SEQBASE"), pRow.getInt("STARTPOS"), pRow.getInt("TYPE"));
		probe.setRating(pRow.getFloat("RATING"));
		probe.setTm(pRow.getFloat("TM"));
		probe.setGCPercent(pRow.getFloat("GCPER"));
		return probe;
	}

	/**
	 * One row per stored probe of side pStrand (its strand codes), each probe once, the selected first of
	 * each strand (the row the alternate dialog chooses unless the user picks another): strand name (as the
	 * strand tabs), rating, bases, start, length, CpG count, Tm, GC%, hairpin dG, dimer dG, and past the
	 * shown columns the probe number.
	 */
	public Vector getAlternateProbeRows(int pSeqNo, int pStrand)
	{
		List codes = strandCodes(pStrand);
		return readRows("SELECT R.*, S.SETNO FROM METHYLTAQMANRESULT R, METHYLPROBESETRESULT S WHERE R.SEQNO = S.SEQNO"
				+ " AND R.TAQMANNO = S.TAQMANNO AND R.SEQNO = ? AND R.STRANDTYPE IN (" + marks(codes) + ")"
				+ " AND R.TAQMANNO = (SELECT MIN(R2.TAQMANNO) FROM METHYLTAQMANRESULT R2 WHERE R2.SEQNO = R.SEQNO"
				+ " AND R2.STRANDTYPE = R.STRANDTYPE AND R2.SEQBASE = R.SEQBASE AND R2.STARTPOS = R.STARTPOS) ORDER BY R.STRANDTYPE, R.CHECKED DESC, S.SETNO",
				join(args(pSeqNo), codes), rs ->
		{
			Vector row = new Vector();
			row.add(PrimerResultStore.strandName(rs.getInt("STRANDTYPE")));
			row.add(Float.valueOf(rs.getFloat("RATING")));
			row.add(rs.getString("SEQBASE"));
			row.add(Integer.valueOf(rs.getInt("STARTPOS")));
			row.add(Integer.valueOf(rs.getInt("LENGTH")));
			row.add(Integer.valueOf(rs.getInt("CPGCOUNT")));
			row.add(Float.valueOf(rs.getFloat("TM")));
			row.add(Float.valueOf(rs.getFloat("GCPER")));
			row.add(Float.valueOf(rs.getFloat("HPDG")));
			row.add(Float.valueOf(rs.getFloat("DIMERDG")));
			row.add(Integer.valueOf(rs.getInt("TAQMANNO")));
			return row;
		});
	}

	/** The numbers of the selected probes of pSeqNo (Integer). */
	public List getCheckedMethylTaqManList(int pSeqNo)
	{
		return queryList("SELECT TAQMANNO FROM METHYLTAQMANRESULT WHERE SEQNO = ? AND CHECKED <> 0 ORDER BY TAQMANNO", args(pSeqNo));
	}

	// --- per strand side (0 sense: codes 2, 22, 222; 1 antisense: 3, 33, 333; else one code) ---

	/** The strand codes of pStrand. */
	public static List strandCodes(int pStrand)
	{
		int[] codes = pStrand == 0 ? new int[] {2, 22, 222} : pStrand == 1 ? new int[] {3, 33, 333} : new int[] {pStrand};
		List list = new ArrayList();
		for (int i = 0; i < codes.length; i++)
			list.add(Integer.valueOf(codes[i]));
		return list;
	}

	private static final String ASSAYS = " FROM NSEQUENCE N JOIN METHYLTAQMANRESULT T ON T.SEQNO = N.SEQNO"
			+ " JOIN METHYLPROBESETRESULT S ON S.SEQNO = T.SEQNO AND S.TAQMANNO = T.TAQMANNO"
			+ " JOIN METHYLPRIMERRESULT P ON P.SEQNO = S.SEQNO AND P.PRIMERPAIRNO = S.PRIMERPAIRNO";
	private static final String[] ASSAY_TABLES = {"NSEQUENCE", "METHYLTAQMANRESULT", "METHYLPROBESETRESULT", "METHYLPRIMERRESULT",
			"METHYLSEARCHINFO"};
	private static final String[] ASSAY_ALIASES = {"N", "T", "S", "P", "M"};
	private static final String[] REPORT_TABLES = {"NSEQUENCE", "METHYLTAQMANRESULT", "METHYLPROBESETRESULT", "METHYLPRIMERRESULT",
			"METHYLTAQMANSEARCHPARAMS"};

	/** The columns of an export or report: the error of a search is its stored status text. */
	private static String columns(List pColumns)
	{
		List columns = new ArrayList();
		for (int i = 0; i < pColumns.size(); i++)
			columns.add(String.valueOf(pColumns.get(i)).replace("METHYLTAQMANERROR", "SEARCHSTATUS"));
		return selectList(columns, ASSAY_TABLES, ASSAY_ALIASES);
	}

	private static List ints(List pValues)
	{
		List ints = new ArrayList();
		for (int i = 0; i < pValues.size(); i++)
			ints.add(Integer.valueOf(String.valueOf(pValues.get(i)).trim()));
		return ints;
	}

	/**
	 * The assay of each strand code of side pStrand of pSeqNo (its selected probe, else set 1): set
	 * number, rating, bases, start, length, CpG count, Tm, GC%, hairpin dG, dimer dG, run length, BLAST
	 * status; then primer pair number, side (0 sense, 1 antisense) at 13 and 14, strand code at 15.
	 */
	public Vector getProbeRows(int pSeqNo, int pStrand)
	{
		List codes = strandCodes(pStrand);
		return readRows("SELECT T.*, S.SETNO, S.PRIMERPAIRNO FROM METHYLTAQMANRESULT T JOIN METHYLPROBESETRESULT S"
				+ " ON S.SEQNO = T.SEQNO AND S.TAQMANNO = T.TAQMANNO WHERE T.SEQNO = ? AND T.STRANDTYPE IN (" + marks(codes)
				+ ") AND (T.CHECKED <> 0 OR (S.SETNO = 1 AND NOT EXISTS (SELECT C.TAQMANNO FROM METHYLTAQMANRESULT C"
				+ " WHERE C.SEQNO = T.SEQNO AND C.STRANDTYPE = T.STRANDTYPE AND C.CHECKED <> 0))) ORDER BY T.STRANDTYPE",
				join(args(pSeqNo), codes), rs ->
		{
			Vector row = new Vector();
			row.add(Integer.valueOf(rs.getInt("SETNO")));
			row.add(ClipboardUtil.formatRating(rs.getFloat("RATING")));
			row.add(rs.getString("SEQBASE"));
			row.add(Integer.valueOf(rs.getInt("STARTPOS")));
			row.add(Integer.valueOf(rs.getInt("LENGTH")));
			row.add(Integer.valueOf(rs.getInt("CPGCOUNT")));
			row.add(ClipboardUtil.formatValue(rs.getFloat("TM")));
			row.add(ClipboardUtil.formatValue(rs.getFloat("GCPER")));
			row.add(ClipboardUtil.formatValue(rs.getFloat("HPDG")));
			row.add(ClipboardUtil.formatValue(rs.getFloat("DIMERDG")));
			row.add(Integer.valueOf(rs.getInt("RUNLENGTH")));
			row.add(AssayDataManager.getBlastResultManager().getProbeStatus(pSeqNo, 107, 8, Integer.valueOf(rs.getInt("TAQMANNO"))));
			int code = rs.getInt("STRANDTYPE");
			Integer side = Integer.valueOf(strandCodes(0).contains(Integer.valueOf(code)) ? 0 : 1);
			row.add(Integer.valueOf(rs.getInt("PRIMERPAIRNO")));
			row.add(side);
			row.add(side);
			row.add(Integer.valueOf(code));
			return row;
		});
	}

	/** The stored search of pSeqNo on side pStrand (the first code searched), or null. */
	public MethylTaqManSearchResult getSearchResult(int pSeqNo, int pStrand)
	{
		List codes = strandCodes(pStrand);
		List results = queryList("SELECT PARAMS FROM METHYLSEARCHINFO WHERE SEQNO = ? AND PARAMS IS NOT NULL AND STRANDTYPE IN ("
				+ marks(codes) + ") ORDER BY STRANDTYPE", join(args(pSeqNo), codes));
		return results.isEmpty() ? null : (MethylTaqManSearchResult) results.get(0);
	}

	/** Makes probe pProbeNo (the number an alternate probe row carries) the selected probe of its strand; the other strands keep theirs. */
	public void updateSelectedProbeSet(int pSeqNo, int pProbeNo, int pStrand)
	{
		update("UPDATE METHYLTAQMANRESULT SET CHECKED = CASE WHEN TAQMANNO = ? THEN 1 ELSE 0 END WHERE SEQNO = ?"
				+ " AND STRANDTYPE = (SELECT STRANDTYPE FROM METHYLTAQMANRESULT WHERE SEQNO = ? AND TAQMANNO = ?)",
				new Object[] {Integer.valueOf(pProbeNo), Integer.valueOf(pSeqNo), Integer.valueOf(pSeqNo), Integer.valueOf(pProbeNo)});
	}

	/** The bases of the probe of strand code pStrand of pSeqNo (as getProbe), "" when there is none. */
	public String getProbeSequence(int pSeqNo, int pStrand)
	{
		MethylTaqManProbe probe = getProbe(pSeqNo, pStrand);
		return probe == null ? "" : probe.getSequence();
	}

	/** The bases of probe pProbeNo of pSeqNo (the text BLASTed for it), "" when none. */
	public String getMethylTaqmanValue(int pSeqNo, int pProbeNo)
	{
		Object bases = queryValue("SELECT SEQBASE FROM METHYLTAQMANRESULT WHERE SEQNO = ? AND TAQMANNO = ?", args(pSeqNo, pProbeNo));
		return bases == null ? "" : bases.toString();
	}

	/** The selected probe of pSeqNo (on any strand), or null. */
	public MethylTaqManProbe getSelectedProbe(int pSeqNo)
	{
		List probes = readProbes("SELECT * FROM METHYLTAQMANRESULT WHERE SEQNO = ? ORDER BY CHECKED DESC, STRANDTYPE, TAQMANNO", args(pSeqNo));
		return probes.isEmpty() ? null : (MethylTaqManProbe) probes.get(0);
	}

	/** The probes of pSeqNo, each with its number as hit id. */
	public List getProbes(int pSeqNo)
	{
		return readProbes("SELECT * FROM METHYLTAQMANRESULT WHERE SEQNO = ? ORDER BY STRANDTYPE, TAQMANNO", args(pSeqNo));
	}

	public List getStrandProbes(int pSeqNo, int pStrand)
	{
		return readProbes("SELECT * FROM METHYLTAQMANRESULT WHERE SEQNO = ? AND STRANDTYPE = ? ORDER BY TAQMANNO", args(pSeqNo, pStrand));
	}

	private List readProbes(String pSql, Object[] pValues)
	{
		return readRows(pSql, pValues, rs ->
		{
			MethylTaqManProbe probe = readProbe(rs);
			probe.setHitId(rs.getInt("TAQMANNO"));
			return probe;
		});
	}

	/** The number of assays of pSeqNo on strand pStrand (a side or a code, as strandCodes). */
	public int getAssayCount(int pSeqNo, int pStrand)
	{
		List codes = strandCodes(pStrand);
		Object count = queryValue("SELECT COUNT(*) FROM METHYLTAQMANRESULT WHERE SEQNO = ? AND STRANDTYPE IN (" + marks(codes) + ")",
				join(args(pSeqNo), codes));
		return count == null ? 0 : ((Number) count).intValue();
	}

	/** The status (rating) of the selected assay of strand code pStrand of pSeqNo, "" when there is none. */
	public String getAssayStatus(int pSeqNo, int pStrand)
	{
		Object status = queryValue("SELECT STATUS FROM METHYLTAQMANRESULT WHERE SEQNO = ? AND STRANDTYPE = ? ORDER BY CHECKED DESC, TAQMANNO",
				args(pSeqNo, pStrand));
		return status == null ? "" : status.toString();
	}

	public HashMap getColumnNames(int pKind)
	{
		return columnNames("METHYLTAQMANRESULT", "Probe ");
	}

	// --- export and report ---

	/** pColumns of the selected assay of each sequence of pSeqNos on the strand codes pCodes. */
	public ResultSet getExportResultSet(List pColumns, List pSeqNos, List pCodes)
	{
		List codes = ints(pCodes);
		return query("SELECT " + columns(pColumns) + ASSAYS + " WHERE T.CHECKED = 1 AND N.SEQNO IN (" + marks(pSeqNos)
				+ ") AND T.STRANDTYPE IN (" + marks(codes) + ") ORDER BY N.SEQNO, T.STRANDTYPE", join(pSeqNos.toArray(), codes));
	}

	/** The selected assay sets of pSeqNo on strand code pCode, each as a list of its set number. */
	public List getSelectedParamSetNos(Integer pSeqNo, Integer pCode)
	{
		return setLists("SELECT S.SETNO FROM METHYLPROBESETRESULT S JOIN METHYLTAQMANRESULT T ON T.SEQNO = S.SEQNO AND T.TAQMANNO = S.TAQMANNO"
				+ " WHERE S.SEQNO = ? AND T.STRANDTYPE = ? AND T.CHECKED = 1 ORDER BY S.SETNO", pSeqNo, pCode);
	}

	/** Every assay set of pSeqNo on strand code pCode, each as a list of its set number. */
	public List getProbeParamSetNos(Integer pSeqNo, Integer pCode)
	{
		return setLists("SELECT S.SETNO FROM METHYLPROBESETRESULT S JOIN METHYLTAQMANRESULT T ON T.SEQNO = S.SEQNO AND T.TAQMANNO = S.TAQMANNO"
				+ " WHERE S.SEQNO = ? AND T.STRANDTYPE = ? ORDER BY S.SETNO", pSeqNo, pCode);
	}

	/** The primer pair number of each assay set of getProbeParamSetNos, in the same order. */
	public List getPrimerParamSetNos(Integer pSeqNo, Integer pCode)
	{
		return queryList("SELECT S.PRIMERPAIRNO FROM METHYLPROBESETRESULT S JOIN METHYLTAQMANRESULT T ON T.SEQNO = S.SEQNO"
				+ " AND T.TAQMANNO = S.TAQMANNO WHERE S.SEQNO = ? AND T.STRANDTYPE = ? ORDER BY S.SETNO", new Object[] {pSeqNo, pCode});
	}

	private static List setLists(String pSql, Integer pSeqNo, Integer pCode)
	{
		List sets = queryList(pSql, new Object[] {pSeqNo, pCode});
		List lists = new ArrayList();
		for (int i = 0; i < sets.size(); i++)
		{
			List set = new ArrayList();
			set.add(sets.get(i));
			lists.add(set);
		}
		return lists;
	}

	/** pColumns of the assay sets pSetNos of pSeqNo on the strand codes pCodes. */
	public ResultSet getBestOligoResultSet(List pColumns, int pSeqNo, List pSetNos, List pCodes)
	{
		List codes = ints(pCodes);
		return query("SELECT " + columns(pColumns) + ASSAYS + " WHERE N.SEQNO = ? AND S.SETNO IN (" + marks(pSetNos) + ") AND T.STRANDTYPE IN ("
				+ marks(codes) + ") ORDER BY S.SETNO", join(join(args(pSeqNo), pSetNos), codes));
	}

	/** pColumns of the assay sets pSetNos with primer pair pPairNo of pSeqNo on the strand codes pCodes. */
	public ResultSet getAllOligoResultSet(List pColumns, int pSeqNo, List pSetNos, int pPairNo, List pCodes)
	{
		List codes = ints(pCodes);
		return query("SELECT " + columns(pColumns) + ASSAYS + " WHERE N.SEQNO = ? AND S.SETNO IN (" + marks(pSetNos) + ") AND S.PRIMERPAIRNO = ?"
				+ " AND T.STRANDTYPE IN (" + marks(codes) + ") ORDER BY S.SETNO",
				join(join(join(args(pSeqNo), pSetNos), java.util.Collections.singletonList(Integer.valueOf(pPairNo))), codes));
	}

	/** pColumns of the sequences pSeqNos whose search on the strand codes pCodes found nothing, with its error. */
	public ResultSet getNotFoundResultSet(List pColumns, List pSeqNos, List pCodes)
	{
		List codes = ints(pCodes);
		return query("SELECT " + columns(pColumns) + " FROM NSEQUENCE N LEFT JOIN METHYLSEARCHINFO M ON M.SEQNO = N.SEQNO AND M.STRANDTYPE IN ("
				+ marks(codes) + ") WHERE N.SEQNO IN (" + marks(pSeqNos) + ") ORDER BY N.SEQNO", join(codes.toArray(), pSeqNos));
	}

	/** pColumns (sequence columns and quoted literals) of the sequences pSeqNos not searched. */
	public ResultSet getNotSearchedResultSet(List pColumns, List pSeqNos)
	{
		return query("SELECT " + columns(pColumns) + " FROM NSEQUENCE N WHERE N.SEQNO IN (" + marks(pSeqNos) + ") ORDER BY N.SEQNO",
				pSeqNos.toArray());
	}

	/** The report rows: pColumns of the selected assay of each sequence of pSeqNos on strand code pCode. */
	public ResultSet getReportResults(List pColumns, List pSeqNos, boolean isBlast, int pParams, int pCode)
	{
		List columns = new ArrayList(pColumns);
		if (isBlast)
			columns.add(BlastResultModule.statusItem(8));
		// the stored search parameters (PARAMS) are read from METHYLTAQMANSEARCHPARAMS, under the alias M
		return query("SELECT " + selectList(columns, REPORT_TABLES, ASSAY_ALIASES) + ASSAYS + " LEFT JOIN METHYLTAQMANSEARCHPARAMS M ON M.SEQNO = N.SEQNO"
				+ " WHERE T.CHECKED = 1 AND T.STRANDTYPE = ? AND N.SEQNO IN (" + marks(pSeqNos)
				+ ") ORDER BY N.SEQNO", join(new Object[] {Integer.valueOf(pCode)}, pSeqNos));
	}
}
