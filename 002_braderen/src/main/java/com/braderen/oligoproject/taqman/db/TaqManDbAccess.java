package com.braderen.oligoproject.taqman.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.List;

import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManOligo;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManProbe;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.database.BlastResultModule;
import com.braderen.oligoproject.general.database.DbModule;
import com.braderen.oligoproject.general.database.ResultRows;
import com.braderen.oligoproject.primer.db.PrimerDbAccess;
import com.braderen.oligoproject.taqman.search.TaqManSearchJob;

/**
 * The TaqMan results: probes (TAQMANPROPERTIES, each with its primer pair SELPPAIRNO in the TaqMan
 * primer results), TAQMANERROR and the search type (TAQMANSEARCHTYPE).
 */
public class TaqManDbAccess extends DbModule implements TaqManSearchJob.TaqManStore
{
	private PrimerDbAccess itsPrimers;

	public TaqManDbAccess(PrimerDbAccess pPrimers)
	{
		super(new String[] {"TAQMANPROPERTIES", "TAQMANERROR", "TAQMANSEARCHTYPE"});
		itsPrimers = pPrimers;
	}

	public void saveTaqMans(int pSeqNo, List pTaqMans, TaqManSearchParameters pParams, int pMode, String pSearchType)
	{
		deleteForSequence(pSeqNo);
		List pairs = new ArrayList();
		for (int i = 0; i < pTaqMans.size(); i++)
		{
			PrimerPair pair = ((TaqMan) pTaqMans.get(i)).getPrimerPair();
			if (!pairs.contains(pair))
				pairs.add(pair);
		}
		itsPrimers.savePrimerPairs(pSeqNo, pairs, pParams.getTaqManPrimerParameters());
		saveParamsFactory(pSeqNo, pParams);
		for (int i = 0; i < pTaqMans.size(); i++)
		{
			TaqMan taqMan = (TaqMan) pTaqMans.get(i);
			TaqManProbe probe = taqMan.getProbe();
			taqMan.setProbeNo(i + 1);
			update("INSERT INTO TAQMANPROPERTIES (SEQNO, TAQMANNO, TYPE, RATING, SEQBASE, STARTPOS, LENGTH, TM, GCPER, HPDGINTR,"
					+ " DIMERDGINTR, RUNLENGTH, CHECKED, STATUS, SELPPAIRNO, PROBETYPE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(i + 1), Integer.valueOf(probe.getStrandType()),
							Float.valueOf(taqMan.getRating()), probe.getSequence(), Integer.valueOf(probe.getPosition()),
							Integer.valueOf(probe.getLength()), Float.valueOf(probe.getTm()), Float.valueOf(probe.getGCPercent()),
							Float.valueOf(probe.getHairpinDG()), Float.valueOf(probe.getDimerDG()), Integer.valueOf(probe.getRunLength()),
							Integer.valueOf(i == 0 ? 1 : 0), ClipboardUtil.getStatusForRating(taqMan.getRating()),
							Integer.valueOf(taqMan.getPrimerPair().getPairNo()), Integer.valueOf(taqMan.getProbeType())});
			update("UPDATE TAQMANPROPERTIES SET PPAIRLIST = ? WHERE SEQNO = ? AND TAQMANNO = ?",
					new Object[] {pairList(taqMan), Integer.valueOf(pSeqNo), Integer.valueOf(i + 1)});
		}
		AssayDataManager.taqManParams().saveParams(pSeqNo, 0, pParams);
		saveSearchType(pSeqNo, pSearchType);
		setStatus(pSeqNo, pTaqMans.isEmpty() ? SearchStatus.LABELS[3]
				: ClipboardUtil.getStatusForRating(((TaqMan) pTaqMans.get(0)).getRating()));
	}

	public void saveError(int pSeqNo, String pError, TaqManSearchParameters pParams, int pMode, String pSearchType)
	{
		deleteForSequence(pSeqNo);
		itsPrimers.saveError(pSeqNo, pError, pParams.getTaqManPrimerParameters());
		saveParamsFactory(pSeqNo, pParams);
		AssayDataManager.taqManParams().saveParams(pSeqNo, 0, pParams);
		update("INSERT INTO TAQMANERROR (SEQNO, ERRORINFO) VALUES (?, ?)", new Object[] {Integer.valueOf(pSeqNo), pError});
		saveSearchType(pSeqNo, pSearchType);
		setStatus(pSeqNo, SearchStatus.LABELS[3]);
	}

	/**
	 * The search's parameters where the TaqMan search dialog reads them back: a TaqManParamsFactory in
	 * PRIMERPARAMETERS (mode type 1, analysis type 0), in place of the primer parameters.
	 */
	private void saveParamsFactory(int pSeqNo, TaqManSearchParameters pParams)
	{
		TaqManParamsFactory factory = new TaqManParamsFactory();
		factory.setCurrentModeType(TaqManParamsFactory.indexOf(pParams.getTaqManParameters().getTaqManParamType()));
		factory.getProbeParametere(factory.getCurrentModeType()).setTaqManParameters(pParams.getTaqManParameters());
		factory.getProbeParametere(factory.getCurrentModeType()).setTaqManPrimerParameters(pParams.getTaqManPrimerParameters());
		update("DELETE FROM PRIMERPARAMETERS WHERE SEQNO = ? AND MODETYPE = 1", args(pSeqNo));
		update("INSERT INTO PRIMERPARAMETERS (SEQNO, PARAMS, MODETYPE, ANALYSISTYPE) VALUES (?, ?, 1, 0)",
				new Object[] {Integer.valueOf(pSeqNo), factory});
	}

	private void saveSearchType(int pSeqNo, String pSearchType)
	{
		update("INSERT INTO TAQMANSEARCHTYPE (SEQNO, SEARCHTYPE) VALUES (?, ?)", new Object[] {Integer.valueOf(pSeqNo), pSearchType});
	}

	private void setStatus(int pSeqNo, String pStatus)
	{
		update("UPDATE NSEQUENCE SET PROBESEARCHSTATUS = ? WHERE SEQNO = ?", new Object[] {pStatus, Integer.valueOf(pSeqNo)});
	}

	/** The stored assays of pSeqNo, the selected first, then by number. */
	public List getTaqMans(int pSeqNo)
	{
		return readRows("SELECT * FROM TAQMANPROPERTIES WHERE SEQNO = ? ORDER BY CHECKED DESC, TAQMANNO", args(pSeqNo), rs ->
		{
			TaqMan taqMan = new TaqMan(readProbe(rs), itsPrimers.getPrimerPair(pSeqNo, rs.getInt("SELPPAIRNO")), rs.getInt("PROBETYPE"));
			taqMan.setProbeNo(rs.getInt("TAQMANNO"));
			taqMan.setRating(rs.getFloat("RATING"));
			return taqMan;
		});
	}

	private static TaqManProbe readProbe(ResultSet pRow) throws Exception
	{
		TaqManProbe probe = new TaqManProbe(pRow.getString("SEQBASE"), pRow.getInt("STARTPOS"), pRow.getInt("TYPE"));
		probe.setRating(pRow.getFloat("RATING"));
		probe.setTm(pRow.getFloat("TM"));
		probe.setGCPercent(pRow.getFloat("GCPER"));
		probe.setHairpinDG(pRow.getFloat("HPDGINTR"));
		probe.setDimerDG(pRow.getFloat("DIMERDGINTR"));
		probe.setRunLength(pRow.getInt("RUNLENGTH"));
		return probe;
	}

	/** The probe of the selected assay of pSeqNo, or null. */
	public TaqManOligo getSelectedOligo(int pSeqNo)
	{
		List taqMans = getTaqMans(pSeqNo);
		return taqMans.isEmpty() ? null : ((TaqMan) taqMans.get(0)).getProbe();
	}

	/** The bases of the selected probes of pSeqNo, as the probe table shows them. */
	public List getProbeSequences(int pSeqNo)
	{
		return queryList("SELECT SEQBASE FROM TAQMANPROPERTIES WHERE SEQNO = ? AND CHECKED <> 0 ORDER BY TAQMANNO", args(pSeqNo));
	}

	/** The probe type (11 standard, 12 LNA) of the selected assay of pSeqNo, 0 when there is none. */
	public int getDisplayMode(int pSeqNo)
	{
		Object type = queryValue("SELECT PROBETYPE FROM TAQMANPROPERTIES WHERE SEQNO = ? ORDER BY CHECKED DESC, TAQMANNO", args(pSeqNo));
		return type == null ? 0 : ((Number) type).intValue();
	}

	/** The numbers of the selected assays of pSeqNo (Integer). */
	public List getCheckedTaqManList(int pSeqNo)
	{
		return queryList("SELECT TAQMANNO FROM TAQMANPROPERTIES WHERE SEQNO = ? AND CHECKED <> 0 ORDER BY TAQMANNO", args(pSeqNo));
	}

	/**
	 * The pair numbers (Integer) of the row of pTaqMan: each row is one assay, so its list holds its own
	 * pair, and the readers that take a pair's probes by this list get each probe once.
	 */
	private static ArrayList pairList(TaqMan pTaqMan)
	{
		ArrayList pairs = new ArrayList();
		pairs.add(Integer.valueOf(pTaqMan.getPrimerPair().getPairNo()));
		return pairs;
	}

	/** Every probe row of pSeqNo, by number (PPAIRLIST holds the pair numbers of each). */
	public ResultSet getResults(int pSeqNo)
	{
		return query("SELECT * FROM TAQMANPROPERTIES WHERE SEQNO = ? ORDER BY TAQMANNO", args(pSeqNo));
	}

	/** The rows of the probe table of pSeqNo: number, rating, bases, position, length, Tm, GC%, hairpin and dimer dG, run, BLAST status. */
	public Vector getResultRows(int pSeqNo)
	{
		return readRows("SELECT T.* FROM TAQMANPROPERTIES T WHERE T.SEQNO = ? AND T.CHECKED <> 0 ORDER BY T.TAQMANNO", args(pSeqNo), rs ->
		{
			Vector row = new Vector();
			row.add(String.valueOf(rs.getInt("TAQMANNO")));
			row.add(ClipboardUtil.formatValue(rs.getFloat("RATING")));
			row.add(rs.getString("SEQBASE"));
			row.add(Integer.valueOf(rs.getInt("STARTPOS")));
			row.add(Integer.valueOf(rs.getInt("LENGTH")));
			row.add(ClipboardUtil.formatValue(rs.getFloat("TM")));
			row.add(ClipboardUtil.formatValue(rs.getFloat("GCPER")));
			row.add(ClipboardUtil.formatValue(rs.getFloat("HPDGINTR")));
			row.add(ClipboardUtil.formatValue(rs.getFloat("DIMERDGINTR")));
			row.add(Integer.valueOf(rs.getInt("RUNLENGTH")));
			row.add(AssayDataManager.getBlastResultManager().getProbeStatus(pSeqNo, 105, 1, Integer.valueOf(rs.getInt("TAQMANNO"))));
			// hidden cells: the TaqMan number (TaqManManager.tqNumCol) and the probe's strand type
			row.add(String.valueOf(rs.getInt("TAQMANNO")));
			row.add(Integer.valueOf(rs.getInt("TYPE")));
			return row;
		});
	}

	/** The stored error of pSeqNo ("" when its search found probes); pKey names the message kind. */
	public String getMessage(String pKey, int pSeqNo)
	{
		Object error = queryValue("SELECT ERRORINFO FROM TAQMANERROR WHERE SEQNO = ?", args(pSeqNo));
		return error == null ? "" : error.toString();
	}

	/** The probe type (11 TaqMan, 12 LNA) of pSeqNo, 0 when it has no probes. */
	public int getProbeType(int pSeqNo)
	{
		return getDisplayMode(pSeqNo);
	}

	public int getAssayType(int pSeqNo)
	{
		return getDisplayMode(pSeqNo);
	}

	/** The multiplex set of pSeqNo (MULTIPLEXSEQUENCEINFO.MUXGROUPNO), -1 when it is in none. */
	public int getSetId(int pSeqNo)
	{
		Object id = queryValue("SELECT MUXGROUPNO FROM MULTIPLEXSEQUENCEINFO WHERE SEQNO = ?", args(pSeqNo));
		return id == null ? -1 : ((Number) id).intValue();
	}

	/** Selects the probes pNewNos (0 entries skipped) of pSeqNo in place of pOldNo and the probes selected with it. */
	public void replaceSelection(int pSeqNo, int pOldNo, int[] pNewNos, int pPairNo)
	{
		update("UPDATE TAQMANPROPERTIES SET CHECKED = 0 WHERE SEQNO = ?", args(pSeqNo));
		for (int i = 0; i < pNewNos.length; i++)
			if (pNewNos[i] != 0)
				update("UPDATE TAQMANPROPERTIES SET CHECKED = 1, SELPPAIRNO = ? WHERE SEQNO = ? AND TAQMANNO = ?",
						new Object[] {Integer.valueOf(pPairNo), Integer.valueOf(pSeqNo), Integer.valueOf(pNewNos[i])});
	}

	/** The search type stored for pSeqNo ("" when none). */
	public String getSearchKind(int pSeqNo)
	{
		Object kind = queryValue("SELECT SEARCHTYPE FROM TAQMANSEARCHTYPE WHERE SEQNO = ?", args(pSeqNo));
		return kind == null ? "" : kind.toString();
	}

	/** The export info kept per sequence: its name and search type. */
	public Object getExportInfo(int pSeqNo)
	{
		List info = new ArrayList();
		info.add(queryValue("SELECT ACCNNO FROM NSEQUENCE WHERE SEQNO = ?", args(pSeqNo)));
		info.add(getSearchKind(pSeqNo));
		return info;
	}

	/** PPAIRLIST of every probe of pSeqNo, by probe number. */
	public List getPairLists(int pSeqNo)
	{
		return queryList("SELECT PPAIRLIST FROM TAQMANPROPERTIES WHERE SEQNO = ? ORDER BY TAQMANNO", args(pSeqNo));
	}

	/** PPAIRLIST of the selected probes of pSeqNo. */
	public List getSelectedPairLists(int pSeqNo)
	{
		return queryList("SELECT PPAIRLIST FROM TAQMANPROPERTIES WHERE SEQNO = ? AND CHECKED <> 0 ORDER BY TAQMANNO", args(pSeqNo));
	}

	/** The probe numbers of pSeqNo, in the order of getPairLists. */
	public List getTaqManNumbers(int pSeqNo)
	{
		return queryList("SELECT TAQMANNO FROM TAQMANPROPERTIES WHERE SEQNO = ? ORDER BY TAQMANNO", args(pSeqNo));
	}

	private static final String[][] TABLES = {{"N", "NSEQUENCE"}, {"T", "TAQMANPROPERTIES"}, {"P", "TAQMANPRIMERRESULT"}, {"E", "TAQMANERROR"}, {"S", "TAQMANSEARCHPARAMETERS"}};
	private static final String FROM = "NSEQUENCE N JOIN TAQMANPROPERTIES T ON T.SEQNO = N.SEQNO JOIN TAQMANPRIMERRESULT P ON P.SEQNO = N.SEQNO"
			+ " LEFT JOIN TAQMANERROR E ON E.SEQNO = N.SEQNO LEFT JOIN TAQMANSEARCHPARAMETERS S ON S.SEQNO = N.SEQNO";

	private static ResultSet exportRows(List pColumns, int pSeqNo, String pWhere, Object[] pValues)
	{
		List seqs = new ArrayList();
		seqs.add(Integer.valueOf(pSeqNo));
		return ResultRows.select(pColumns, TABLES, FROM, pWhere, pValues, seqs);
	}

	private static String inList(List pNos, List pValues)
	{
		StringBuilder marks = new StringBuilder("(NULL");
		for (int i = 0; i < pNos.size(); i++)
		{
			marks.append(", ?");
			pValues.add(Integer.valueOf(((Number) pNos.get(i)).intValue()));
		}
		return marks.append(")").toString();
	}

	/** pColumns of the selected probes with their pairs, for the sequences of pSeqNos. */
	public ResultSet exportRows(List pColumns, List pSeqNos)
	{
		return ResultRows.select(pColumns, TABLES, FROM, "T.CHECKED <> 0 AND P.PRIMERPAIRNO = T.SELPPAIRNO", new Object[0], pSeqNos);
	}

	/** pColumns of the probes pTaqManNos of pSeqNo with pair pPairNo. */
	public ResultSet exportForPair(List pColumns, int pSeqNo, List pTaqManNos, int pPairNo)
	{
		List values = new ArrayList();
		String where = "T.TAQMANNO IN " + inList(pTaqManNos, values) + " AND P.PRIMERPAIRNO = ?";
		values.add(Integer.valueOf(pPairNo));
		return exportRows(pColumns, pSeqNo, where, values.toArray());
	}

	/** pColumns of probe pTaqManNo of pSeqNo with each pair of pPairNos. */
	public ResultSet exportForTaqMan(List pColumns, int pSeqNo, List pPairNos, int pTaqManNo)
	{
		List values = new ArrayList();
		values.add(Integer.valueOf(pTaqManNo));
		String where = "T.TAQMANNO = ? AND P.PRIMERPAIRNO IN " + inList(pPairNos, values);
		return exportRows(pColumns, pSeqNo, where, values.toArray());
	}

	/** pColumns of the probes pFrom..pTo of pSeqNo with each pair of pPairNos. */
	public ResultSet exportRange(List pColumns, int pSeqNo, List pPairNos, int pFrom, int pTo)
	{
		List values = new ArrayList();
		values.add(Integer.valueOf(pFrom));
		values.add(Integer.valueOf(pTo));
		String where = "T.TAQMANNO BETWEEN ? AND ? AND P.PRIMERPAIRNO IN " + inList(pPairNos, values);
		return exportRows(pColumns, pSeqNo, where, values.toArray());
	}

	/** pColumns of the selected probes of pSeqNo with each pair of pPairNos. */
	public ResultSet exportPairList(List pColumns, int pSeqNo, List pPairNos)
	{
		List values = new ArrayList();
		String where = "T.CHECKED <> 0 AND P.PRIMERPAIRNO IN " + inList(pPairNos, values);
		return exportRows(pColumns, pSeqNo, where, values.toArray());
	}

	/** pColumns of the sequences of pSeqNos with their stored TaqMan error ("Error"). */
	public ResultSet exportProbeErrors(List pColumns, List pSeqNos)
	{
		return ResultRows.select(pColumns, TABLES, "NSEQUENCE N LEFT JOIN TAQMANERROR E ON E.SEQNO = N.SEQNO"
				+ " LEFT JOIN TAQMANPROPERTIES T ON 1 = 0 LEFT JOIN TAQMANPRIMERRESULT P ON 1 = 0 LEFT JOIN TAQMANSEARCHPARAMETERS S ON S.SEQNO = N.SEQNO", null, new Object[0], pSeqNos);
	}

	public ResultSet exportNotPreferred(List pColumns, List pSeqNos)
	{
		return exportProbeErrors(pColumns, pSeqNos);
	}

	public ResultSet exportNotSearched(List pColumns, List pSeqNos)
	{
		return exportProbeErrors(pColumns, pSeqNos);
	}

	/** The report rows: pColumns of the selected probes and their pairs, for the sequences of pSeqNos. */
	public ResultSet getReportRows(List pColumns, List pSeqNos, boolean isBlast, int pParams)
	{
		List columns = new ArrayList(pColumns);
		if (isBlast)
			columns.add(BlastResultModule.statusItem(1));
		return exportRows(columns, pSeqNos);
	}

	/** The probe columns (name to label) for the report. */
	public HashMap getColumnNames(int pGroup)
	{
		return ResultRows.columnNames(new String[] {"TAQMANPROPERTIES"}, "Probe ");
	}

	// --- asked by the main window, the BLAST manager and the BLAST text map ---

	/** The probes of pSeqNo (the selected first), each with its number as BLAST hit id. */
	public List getProbes(int pSeqNo)
	{
		List taqMans = getTaqMans(pSeqNo);
		List probes = new ArrayList();
		for (int i = 0; i < taqMans.size(); i++)
		{
			TaqManProbe probe = ((TaqMan) taqMans.get(i)).getProbe();
			probe.setHitId(((TaqMan) taqMans.get(i)).getProbeNo());
			probes.add(probe);
		}
		return probes;
	}

	/** The number of selected probes of pSeqNo (two or more: the wild type and mutant probes of a SNP). */
	public int getTaqManProbeStatus(int pSeqNo)
	{
		return getCheckedTaqManList(pSeqNo).size();
	}

	/** The BLAST id of the search of kind pSearchFor (app mode pMode) of the selected probe of pSeqNo, -1 when none. */
	public int getTaqManProbeId(int pSeqNo, int pSearchFor, int pMode) throws SQLException
	{
		return AssayDataManager.getBlastResultManager().getProbeBlastId(pSeqNo, pSearchFor, pMode,
				queryValue("SELECT TAQMANNO FROM TAQMANPROPERTIES WHERE SEQNO = ? ORDER BY CHECKED DESC, TAQMANNO", args(pSeqNo)));
	}

	/** The BLAST ids (Integer) of the searches of kind pSearchFor (app mode pMode) of the selected probes of pSeqNo, by probe number. */
	public List getTaqManProbeIds(int pSeqNo, int pSearchFor, int pMode) throws SQLException
	{
		return AssayDataManager.getBlastResultManager().getProbeBlastIds(pSeqNo, pSearchFor, pMode, getCheckedTaqManList(pSeqNo));
	}

	/** The search parameters stored for pSeqNo (the defaults when it was not searched). */
	public TaqManSearchParameters getTaqManAssay(int pSeqNo)
	{
		Object params = AssayDataManager.taqManParams().getParams(pSeqNo, 0);
		return params instanceof TaqManSearchParameters ? (TaqManSearchParameters) params : new TaqManSearchParameters();
	}

	public void setResultStatus(int pSeqNo, String pStatus)
	{
		setStatus(pSeqNo, pStatus);
	}

	/** The bases of probe pProbeNo of pSeqNo (the text BLASTed for it), "" when none. */
	public String getTaqmanValue(int pSeqNo, int pProbeNo)
	{
		Object bases = queryValue("SELECT SEQBASE FROM TAQMANPROPERTIES WHERE SEQNO = ? AND TAQMANNO = ?", args(pSeqNo, pProbeNo));
		return bases == null ? "" : bases.toString();
	}
}
