package com.braderen.oligoproject.fret.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import com.braderen.common.fret.data.AssayOptionGroup;
import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.fret.data.FRETSearchParameters;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.fret.manager.FRETProbeAnalysisManager;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.database.BlastResultModule;
import com.braderen.oligoproject.general.database.DbModule;
import com.braderen.oligoproject.general.database.ResultRows;
import com.braderen.oligoproject.primer.db.PrimerDb;

/**
 * The FRET probe results (FRETPROBES, FRETPROBESERROR, FRETPROBESGROUP: the assay option groups, each
 * with its primer pair in the FRET primer results), written by the FRET search, read by the FRET manager.
 */
public class FretDbAccess extends DbModule implements FRETProbeAnalysisManager.FretStore
{
	public FretDbAccess()
	{
		super(new String[] {"FRETPROBES", "FRETPROBESERROR", "FRETPROBESGROUP"});
	}

	private static PrimerDb primers()
	{
		return AssayDataManager.getFretPrimerModule();
	}

	public void saveGroups(int pSeqNo, List pGroups, FRETSearchParameters pParams, int pMode)
	{
		deleteForSequence(pSeqNo);
		List pairs = new ArrayList();
		for (int i = 0; i < pGroups.size(); i++)
		{
			PrimerPair pair = ((AssayOptionGroup) pGroups.get(i)).getPrimerPair();
			if (!pairs.contains(pair))
				pairs.add(pair);
		}
		primers().savePrimerPairs(pSeqNo, pairs, pParams.getFRETOptPrimerParameters());
		int probeNo = 0;
		for (int g = 0; g < pGroups.size(); g++)
		{
			AssayOptionGroup group = (AssayOptionGroup) pGroups.get(g);
			group.setGroupNo(g + 1);
			ArrayList probeNos = new ArrayList();
			for (int i = 0; i < group.getProbes().size(); i++)
			{
				FRETProbe probe = (FRETProbe) group.getProbes().get(i);
				probe.setProbeNo(++probeNo);
				probeNos.add(Integer.valueOf(probeNo));
				update("INSERT INTO FRETPROBES (SEQNO, PROBENO, SENSETYPE, RATING, SEQBASE, STARTPOS, LENGTH, TM, CHECKED, STATUS, OLIGOTYPE,"
						+ " GCPER, HPDGINTR, DIMERDGINTR, RUNLENGTH) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
						new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(probeNo), Integer.valueOf(probe.getSenseType()),
								Float.valueOf(probe.getRating()), probe.getSequence(), Integer.valueOf(probe.getPosition()),
								Integer.valueOf(probe.getLength()), Float.valueOf(probe.getTm()), Integer.valueOf(g == 0 ? 1 : 0),
								ClipboardUtil.getStatusForRating(probe.getRating()), Integer.valueOf(probe.getOligoType()),
								Float.valueOf(probe.getGCPercent()), Float.valueOf(probe.getHairpinDG()), Float.valueOf(probe.getDimerDG()),
								Integer.valueOf(probe.getRunLength())});
			}
			update("INSERT INTO FRETPROBESGROUP (SEQNO, GROUPNO, PRIMERPAIRNO, PROBELIST, RATING, GAP, CHECKED) VALUES (?, ?, ?, ?, ?, ?, ?)",
					new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(g + 1), Integer.valueOf(group.getPrimerPair().getPairNo()), probeNos,
							Float.valueOf(group.getRating()), Integer.valueOf(group.getGap()), Integer.valueOf(g == 0 ? 1 : 0)});
		}
		update("DELETE FROM FRETSEARCHPARAMETERS WHERE SEQNO = ?", args(pSeqNo));
		update("INSERT INTO FRETSEARCHPARAMETERS (SEQNO, PARAMS, MUXGROUPNO) VALUES (?, ?, ?)",
				new Object[] {Integer.valueOf(pSeqNo), pParams, Integer.valueOf(0)});
		setStatus(pSeqNo, pGroups.isEmpty() ? SearchStatus.LABELS[3]
				: ClipboardUtil.getStatusForRating(((AssayOptionGroup) pGroups.get(0)).getRating()));
	}

	public void saveError(int pSeqNo, String pError, FRETSearchParameters pParams, int pMode)
	{
		deleteForSequence(pSeqNo);
		primers().saveError(pSeqNo, pError, pParams.getFRETOptPrimerParameters());
		update("INSERT INTO FRETPROBESERROR (SEQNO, ERRORINFO) VALUES (?, ?)", new Object[] {Integer.valueOf(pSeqNo), pError});
		setStatus(pSeqNo, SearchStatus.LABELS[3]);
	}

	private void setStatus(int pSeqNo, String pStatus)
	{
		update("UPDATE NSEQUENCE SET FRETPROBESTATUS = ? WHERE SEQNO = ?", new Object[] {pStatus, Integer.valueOf(pSeqNo)});
	}

	/** The groups of pSeqNo, the selected first, then by number. */
	public List getGroups(int pSeqNo)
	{
		List groups = new ArrayList();
		List nos = queryList("SELECT GROUPNO FROM FRETPROBESGROUP WHERE SEQNO = ? ORDER BY CHECKED DESC, GROUPNO", args(pSeqNo));
		try
		{
			for (int i = 0; i < nos.size(); i++)
				groups.add(getGroup(pSeqNo, ((Number) nos.get(i)).intValue()));
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return groups;
	}

	/** Group pGroupNo of pSeqNo with its probes and primer pair, or null. */
	public AssayOptionGroup getGroup(int pSeqNo, int pGroupNo) throws SQLException
	{
		ResultSet rs = queryRows("SELECT * FROM FRETPROBESGROUP WHERE SEQNO = ? AND GROUPNO = ?", args(pSeqNo, pGroupNo));
		AssayOptionGroup group = null;
		if (rs.next())
		{
			group = new AssayOptionGroup(primers().getPrimerPair(pSeqNo, rs.getInt("PRIMERPAIRNO")));
			group.setGroupNo(pGroupNo);
			group.setRating(rs.getFloat("RATING"));
			group.setGap(rs.getInt("GAP"));
			List probeNos = (List) rs.getObject("PROBELIST");
			for (int i = 0; i < probeNos.size(); i++)
				group.addProbe(readProbe(pSeqNo, ((Number) probeNos.get(i)).intValue()));
		}
		rs.close();
		return group;
	}

	private static FRETProbe readProbe(int pSeqNo, int pProbeNo) throws SQLException
	{
		ResultSet rs = queryRows("SELECT * FROM FRETPROBES WHERE SEQNO = ? AND PROBENO = ?", args(pSeqNo, pProbeNo));
		rs.next();
		FRETProbe probe = new FRETProbe(rs.getString("SEQBASE"), rs.getInt("STARTPOS"), rs.getInt("SENSETYPE") == 0, rs.getInt("OLIGOTYPE"));
		probe.setProbeNo(pProbeNo);
		probe.setHitId(pProbeNo);
		probe.setRating(rs.getFloat("RATING"));
		probe.setTm(rs.getFloat("TM"));
		probe.setGCPercent(rs.getFloat("GCPER"));
		probe.setHairpinDG(rs.getFloat("HPDGINTR"));
		probe.setDimerDG(rs.getFloat("DIMERDGINTR"));
		probe.setRunLength(rs.getInt("RUNLENGTH"));
		rs.close();
		return probe;
	}

	/** The selected group of pSeqNo, or an empty group when it has none. */
	public AssayOptionGroup getSelectedGroup(int pSeqNo) throws SQLException
	{
		AssayOptionGroup group = getGroup(pSeqNo, getGroupNum(pSeqNo));
		return group == null ? new AssayOptionGroup(null) : group;
	}

	/** The number of the selected group of pSeqNo, -1 when it has none. */
	public int getGroupNum(int pSeqNo)
	{
		Object no = queryValue("SELECT GROUPNO FROM FRETPROBESGROUP WHERE SEQNO = ? ORDER BY CHECKED DESC, GROUPNO", args(pSeqNo));
		return no == null ? -1 : ((Number) no).intValue();
	}

	/** Selects group pGroupNo of pSeqNo, its probes and primer pair pPairNo. */
	public void setSelectedGroup(int pSeqNo, int pGroupNo, int pPairNo)
	{
		update("UPDATE FRETPROBESGROUP SET CHECKED = CASE WHEN GROUPNO = ? THEN 1 ELSE 0 END WHERE SEQNO = ?", args(pGroupNo, pSeqNo));
		update("UPDATE FRETPROBES SET CHECKED = 0 WHERE SEQNO = ?", args(pSeqNo));
		AssayOptionGroup group = null;
		try
		{
			group = getGroup(pSeqNo, pGroupNo);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		if (group != null)
			for (int i = 0; i < group.getOligoNums().size(); i++)
				update("UPDATE FRETPROBES SET CHECKED = 1 WHERE SEQNO = ? AND PROBENO = ?",
						args(pSeqNo, ((Integer) group.getOligoNums().get(i)).intValue()));
		primers().selectPrimerPair(pSeqNo, pPairNo);
	}

	/**
	 * The BLAST ids (Integer) of the searches of kind pSearchFor (app mode pMode) of the probes of the selected group
	 * of pSeqNo: with pProbeMode 1 or 2 probe 1 or 2 of a two-probe group, with 3, 4 or 5 the wild sensor, mutant
	 * sensor or anchor of a three-probe group, else every probe of the group.
	 */
	public List getFRETProbeIds(int pSeqNo, int pSearchFor, int pMode, int pProbeMode) throws SQLException
	{
		List probeNos = new ArrayList();
		AssayOptionGroup group = getSelectedGroup(pSeqNo);
		List probes = group.getProbes();
		int index = pProbeMode <= 2 ? pProbeMode - 1 : pProbeMode - 3;
		for (int i = 0; i < probes.size(); i++)
			if (pProbeMode < 1 || pProbeMode > 5 || i == index)
				probeNos.add(Integer.valueOf(((FRETProbe) probes.get(i)).getProbeNo()));
		return AssayDataManager.getBlastResultManager().getProbeBlastIds(pSeqNo, pSearchFor, pMode, probeNos);
	}

	/** The probes of the selected group of pSeqNo (FRETProbe). */
	public List getProbes(int pSeqNo)
	{
		try
		{
			AssayOptionGroup group = getSelectedGroup(pSeqNo);
			return group.getProbes();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return new ArrayList();
		}
	}

	/** The bases of the selected probe of sequence pSeqNo on the sense (or antisense) strand, "" when none. */
	public String getProbeSequence(int pSeqNo, boolean isSense)
	{
		Object bases = queryValue("SELECT SEQBASE FROM FRETPROBES WHERE SEQNO = ? AND CHECKED <> 0 AND SENSETYPE = ? ORDER BY PROBENO",
				args(pSeqNo, isSense ? 0 : 1));
		return bases == null ? "" : bases.toString();
	}

	/**
	 * The rows of the probe table of pSeqNo, the probes of its selected group, in the FRET manager's columns:
	 * probe name, rating, bases, position, length, Tm, GC%, hairpin and dimer dG, run, BLAST status; then
	 * hidden the probe number and its strand (0 sense, 1 antisense; the report reads it).
	 */
	public Vector getProbeResults(int pSeqNo)
	{
		String[] names = {"PROBE1", "PROBE2", "WILD_SENSOR", "MUTANT_SENSOR", "ANCHOR"};
		Vector rows = new Vector();
		List probes = getProbes(pSeqNo);
		for (int i = 0; i < probes.size(); i++)
		{
			FRETProbe probe = (FRETProbe) probes.get(i);
			int type = probe.getOligoType();
			Vector row = new Vector();
			row.add(type >= 1 && type <= names.length ? FRETMenuBundle.getValue(names[type - 1]) : "");
			row.add(ClipboardUtil.formatValue(probe.getRating()));
			row.add(probe.getSequence());
			row.add(Integer.valueOf(probe.getPosition()));
			row.add(Integer.valueOf(probe.getLength()));
			row.add(ClipboardUtil.formatValue(probe.getTm()));
			row.add(ClipboardUtil.formatValue(probe.getGCPercent()));
			row.add(ClipboardUtil.formatValue(probe.getHairpinDG()));
			row.add(ClipboardUtil.formatValue(probe.getDimerDG()));
			row.add(Integer.valueOf(probe.getRunLength()));
			row.add(AssayDataManager.getBlastResultManager().getProbeStatus(pSeqNo, 106, 4, Integer.valueOf(probe.getProbeNo())));
			row.add(Integer.valueOf(probe.getProbeNo()));
			row.add(Integer.valueOf(probe.getSenseType()));
			rows.add(row);
		}
		return rows;
	}

	/** The stored FRET error of pSeqNo, "" when its search found probes. */
	public String getStatusText(int pSeqNo)
	{
		Object error = queryValue("SELECT ERRORINFO FROM FRETPROBESERROR WHERE SEQNO = ?", args(pSeqNo));
		return error == null ? "" : error.toString();
	}

	/** The probes of the selected group of pSeqNo as tab-separated lines (for the clipboard). */
	public String getResultText(int pSeqNo)
	{
		StringBuilder text = new StringBuilder();
		List probes = getProbes(pSeqNo);
		for (int i = 0; i < probes.size(); i++)
		{
			FRETProbe probe = (FRETProbe) probes.get(i);
			text.append(probe.getProbeNo()).append('\t').append(probe.getRating()).append('\t').append(probe.getSequence()).append('\t')
					.append(probe.getPosition()).append('\t').append(probe.getLength()).append('\t').append(probe.getTm()).append('\n');
		}
		return text.toString();
	}

	/** The probe rows of pSeqNo whose numbers are in pIdList (the caller's "(1, 2)" list), by number. */
	public ResultSet getOligos(int pSeqNo, String pIdList)
	{
		return query("SELECT * FROM FRETPROBES WHERE SEQNO = ? AND PROBENO IN " + pIdList + " ORDER BY PROBENO", args(pSeqNo));
	}

	/** The numbers of the selected probes of pSeqNo (Integer). */
	public List getCheckedFRETProbeList(int pSeqNo)
	{
		return queryList("SELECT PROBENO FROM FRETPROBES WHERE SEQNO = ? AND CHECKED <> 0 ORDER BY PROBENO", args(pSeqNo));
	}

	private static final String[][] TABLES = {{"N", "NSEQUENCE"}, {"F", "FRETPROBES"}, {"P", "FRETPRIMERRESULT"}, {"E", "FRETPROBESERROR"}, {"S", "FRETSEARCHPARAMETERS"}};
	private static final String FROM = "NSEQUENCE N JOIN FRETPROBES F ON F.SEQNO = N.SEQNO LEFT JOIN FRETPRIMERRESULT P ON P.SEQNO = N.SEQNO"
			+ " AND P.CHECKED = 1 LEFT JOIN FRETPROBESERROR E ON E.SEQNO = N.SEQNO LEFT JOIN FRETSEARCHPARAMETERS S ON S.SEQNO = N.SEQNO";
	private static final String GROUP_FROM = "NSEQUENCE N JOIN FRETPROBES F ON F.SEQNO = N.SEQNO JOIN FRETPRIMERRESULT P ON P.SEQNO = N.SEQNO"
			+ " LEFT JOIN FRETPROBESERROR E ON E.SEQNO = N.SEQNO LEFT JOIN FRETSEARCHPARAMETERS S ON S.SEQNO = N.SEQNO";
	private static final String STATUS_FROM = "NSEQUENCE N LEFT JOIN FRETPROBESERROR E ON E.SEQNO = N.SEQNO LEFT JOIN FRETPROBES F ON 1 = 0"
			+ " LEFT JOIN FRETPRIMERRESULT P ON 1 = 0 LEFT JOIN FRETSEARCHPARAMETERS S ON S.SEQNO = N.SEQNO";

	/** pColumns of the selected probes of the sequences of pSeqNos with their pair. */
	public ResultSet getExportRows(List pColumns, List pSeqNos)
	{
		return ResultRows.select(pColumns, TABLES, FROM, "F.CHECKED <> 0", new Object[0], pSeqNos);
	}

	/** pColumns of the probes of group pGroup of pSeqNo, beside the group's own primer pair. */
	public ResultSet getExportRowsForGroup(List pColumns, int pSeqNo, AssayOptionGroup pGroup)
	{
		StringBuilder where = new StringBuilder("P.PRIMERPAIRNO = ? AND F.PROBENO IN (?");
		List values = new ArrayList();
		values.add(Integer.valueOf(pGroup.getPrimerPair().getPairNo()));
		values.addAll(pGroup.getOligoNums());
		for (int i = 2; i < values.size(); i++)
			where.append(", ?");
		List seqs = new ArrayList();
		seqs.add(Integer.valueOf(pSeqNo));
		return ResultRows.select(pColumns, TABLES, GROUP_FROM, where.append(")").toString(), values.toArray(), seqs);
	}

	/** pColumns (with the stored "Error") of the sequences of pSeqNos. */
	public ResultSet getErrorRows(List pColumns, List pSeqNos)
	{
		return ResultRows.select(pColumns, TABLES, STATUS_FROM, null, new Object[0], pSeqNos);
	}

	public ResultSet getNotSearchedRows(List pColumns, List pSeqNos)
	{
		return getErrorRows(pColumns, pSeqNos);
	}

	/** The report rows: pColumns of the selected probes and pair of the sequences of pSeqNos. */
	public ResultSet getReportRows(List pColumns, List pSeqNos, boolean isBlast, int pParams)
	{
		List columns = new ArrayList(pColumns);
		if (isBlast)
			columns.add(BlastResultModule.statusItem(4));
		return getExportRows(columns, pSeqNos);
	}

	public HashMap getColumnNames(int pGroup)
	{
		return ResultRows.columnNames(new String[] {"FRETPROBES"}, "Probe ");
	}

	/** The bases of probe pProbeNo of pSeqNo (the text BLASTed for it), "" when none. */
	public String getFretValue(int pSeqNo, int pProbeNo)
	{
		Object bases = queryValue("SELECT SEQBASE FROM FRETPROBES WHERE SEQNO = ? AND PROBENO = ?", args(pSeqNo, pProbeNo));
		return bases == null ? "" : bases.toString();
	}
}
