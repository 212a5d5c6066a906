package com.braderen.oligoproject.beacon.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.beacon.data.OLMADTO;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.beacon.search.BeaconAnalyzer;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.database.BlastResultModule;
import com.braderen.oligoproject.general.database.DbModule;
import com.braderen.oligoproject.general.database.ResultRows;

/**
 * The molecular beacon results (BEACONRESULT, BEACONERROR, BEACONGROUP, BEACONSEARCHPARAMETERS):
 * written by the beacon search, read back by the beacon managers.
 */
public class BeaconDbAccess extends DbModule implements BeaconAnalyzer.ResultStore
{
	public BeaconDbAccess()
	{
		super(new String[] {"BEACONRESULT", "BEACONERROR", "BEACONGROUP"});
	}

	public void saveBeacons(String pAssay, int pSeqNo, PrimerPair pPair, int pPrimerType, List pBeacons,
			BeaconParameters pParams, int pMode)
	{
		deleteForSequence(pSeqNo);
		for (int i = 0; i < pBeacons.size(); i++)
		{
			Beacon beacon = (Beacon) pBeacons.get(i);
			beacon.setBeaconNo(i + 1);
			update("INSERT INTO BEACONRESULT (SEQNO, BEACONNO, TYPE, BEACONRATING, BEACONSEQ, BEACONPOS, LENGTH, PROBETM, BEACONTM,"
					+ " HPDGINTR, DIMERDGINTR, CROSSDIMERDG, STRUCTURE, CHECKED, STATUS, PROBESEQ, BEACONDG)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(i + 1), Integer.valueOf(beacon.getType()),
							Float.valueOf(beacon.getRating()), beacon.getSequence(), Integer.valueOf(beacon.getPosition()),
							Integer.valueOf(beacon.getLength()), Float.valueOf(beacon.getProbeTm()), Float.valueOf(beacon.getBeaconTm()),
							Float.valueOf(beacon.getHairpinDG()), Float.valueOf(beacon.getDimerDG()), Float.valueOf(beacon.getCrossDimerDG()),
							beacon.getStructure(), Integer.valueOf(i == 0 ? 1 : 0), ClipboardUtil.getStatusForRating(beacon.getRating()),
							beacon.getProbe(), Float.valueOf(beacon.getBeaconDG())});
		}
		saveParameters(pSeqNo, pParams);
		addBconGroup(pSeqNo, pPair == null ? 0 : pPair.getPairNo(), getCheckedBeaconNoList(pSeqNo));
		setStatus(pSeqNo, pBeacons.isEmpty() ? SearchStatus.LABELS[3]
				: ClipboardUtil.getStatusForRating(((Beacon) pBeacons.get(0)).getRating()));
	}

	public void saveError(String pAssay, int pSeqNo, String pError, BeaconParameters pParams, int pMode)
	{
		deleteForSequence(pSeqNo);
		update("INSERT INTO BEACONERROR (SEQNO, ERRORINFO) VALUES (?, ?)", new Object[] {Integer.valueOf(pSeqNo), pError});
		saveParameters(pSeqNo, pParams);
		setStatus(pSeqNo, SearchStatus.LABELS[3]);
	}

	private void saveParameters(int pSeqNo, BeaconParameters pParams)
	{
		update("DELETE FROM BEACONSEARCHPARAMETERS WHERE SEQNO = ?", args(pSeqNo));
		update("INSERT INTO BEACONSEARCHPARAMETERS (SEQNO, PARAMS, MUXGROUPNO) VALUES (?, ?, ?)",
				new Object[] {Integer.valueOf(pSeqNo), pParams, Integer.valueOf(0)});
	}

	private void setStatus(int pSeqNo, String pStatus)
	{
		update("UPDATE NSEQUENCE SET BEACONSEARCHSTATUS = ? WHERE SEQNO = ?", new Object[] {pStatus, Integer.valueOf(pSeqNo)});
	}

	/** Records the beacons pBeaconNos (Integer) as the group of primer pair pPairNo of pSeqNo. */
	public void addBconGroup(int pSeqNo, int pPairNo, List pBeaconNos)
	{
		Object max = queryValue("SELECT MAX(GROUPNO) FROM BEACONGROUP WHERE SEQNO = ?", args(pSeqNo));
		update("INSERT INTO BEACONGROUP (SEQNO, GROUPNO, PRIMERPAIRNO, BEACONLIST) VALUES (?, ?, ?, ?)",
				new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(max == null ? 1 : ((Number) max).intValue() + 1),
						Integer.valueOf(pPairNo), new java.util.ArrayList(pBeaconNos)});
	}

	/** The numbers of the selected beacons of pSeqNo (Integer). */
	public List getCheckedBeaconNoList(int pSeqNo)
	{
		return queryList("SELECT BEACONNO FROM BEACONRESULT WHERE SEQNO = ? AND CHECKED <> 0 ORDER BY BEACONNO", args(pSeqNo));
	}

	/** The selected beacons of pSeqNo: the oligo keys their BLAST searches are stored under. */
	public List getHitIds(int pSeqNo)
	{
		return getCheckedBeaconNoList(pSeqNo);
	}

	/** Every beacon row of pSeqNo, by beacon number. */
	public ResultSet getAllBeacons(int pSeqNo)
	{
		return query("SELECT * FROM BEACONRESULT WHERE SEQNO = ? ORDER BY BEACONNO", args(pSeqNo));
	}

	/** The selected beacon of pSeqNo (the best when none is marked), or null. */
	public OLMADTO getBestBeacon(int pSeqNo)
	{
		return readBeacon("SELECT * FROM BEACONRESULT WHERE SEQNO = ? ORDER BY CHECKED DESC, BEACONNO", args(pSeqNo), true);
	}

	public OLMADTO getBeaconByNo(int pSeqNo, int pBeaconNo)
	{
		return readBeacon("SELECT * FROM BEACONRESULT WHERE SEQNO = ? AND BEACONNO = ?", args(pSeqNo, pBeaconNo), true);
	}

	/** The number of the selected beacon of pSeqNo, 0 when none. */
	public int getSelectedBeaconNo(int pSeqNo)
	{
		Object no = queryValue("SELECT BEACONNO FROM BEACONRESULT WHERE SEQNO = ? AND CHECKED <> 0 ORDER BY BEACONNO", args(pSeqNo));
		return no == null ? 0 : ((Number) no).intValue();
	}

	/** The number of selected beacons of pSeqNo (two or more: the wild type and mutant beacons of a SNP). */
	public int getBeaconProbeStatus(int pSeqNo)
	{
		Object count = queryValue("SELECT COUNT(*) FROM BEACONRESULT WHERE SEQNO = ? AND CHECKED <> 0", args(pSeqNo));
		return count == null ? 0 : ((Number) count).intValue();
	}

	/** The BLAST id of the search of kind pSearchFor (app mode pMode) of the selected beacon of pSeqNo, -1 when none. */
	public int getBeaconProbeId(int pSeqNo, int pSearchFor, int pMode) throws SQLException
	{
		return AssayDataManager.getBlastResultManager().getProbeBlastId(pSeqNo, pSearchFor, pMode,
				queryValue("SELECT BEACONNO FROM BEACONRESULT WHERE SEQNO = ? ORDER BY CHECKED DESC, BEACONNO", args(pSeqNo)));
	}

	/** The BLAST ids (Integer) of the searches of kind pSearchFor (app mode pMode) of the selected beacons of pSeqNo, by beacon number. */
	public List getBeaconProbeIds(int pSeqNo, int pSearchFor, int pMode) throws SQLException
	{
		return AssayDataManager.getBlastResultManager().getProbeBlastIds(pSeqNo, pSearchFor, pMode, getCheckedBeaconNoList(pSeqNo));
	}

	/** Selects beacon pNewNo of pSeqNo in place of beacon pOldNo. */
	public void replaceSelection(int pSeqNo, int pOldNo, int pNewNo)
	{
		update("UPDATE BEACONRESULT SET CHECKED = 0 WHERE SEQNO = ? AND BEACONNO = ?", args(pSeqNo, pOldNo));
		update("UPDATE BEACONRESULT SET CHECKED = 1 WHERE SEQNO = ? AND BEACONNO = ?", args(pSeqNo, pNewNo));
	}

	/** The first beacon of pSql (BEACONRESULT or SCORPBEACONRESULT columns; isBeaconDG: with BEACONDG), or null. */
	public static OLMADTO readBeacon(String pSql, Object[] pValues, boolean isBeaconDG)
	{
		try
		{
			ResultSet rs = query(pSql, pValues);
			OLMADTO beacon = null;
			if (rs.next())
			{
				String bases = rs.getString("BEACONSEQ");
				int length = rs.getInt("LENGTH");
				beacon = new OLMADTO(bases, (bases.length() - length) / 2, rs.getInt("BEACONPOS"), rs.getInt("TYPE"));
				beacon.setBeaconNo(rs.getInt("BEACONNO"));
				beacon.setRating(rs.getFloat("BEACONRATING"));
				beacon.setProbeTm(rs.getFloat("PROBETM"));
				beacon.setBeaconTm(rs.getFloat("BEACONTM"));
				beacon.setHairpinDG(rs.getFloat("HPDGINTR"));
				beacon.setDimerDG(rs.getFloat("DIMERDGINTR"));
				beacon.setCrossDimerDG(rs.getFloat("CROSSDIMERDG"));
				beacon.setStructure(rs.getString("STRUCTURE"));
				if (isBeaconDG)
					beacon.setBeaconDG(rs.getFloat("BEACONDG"));
			}
			rs.close();
			return beacon;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The rows of the probe table of pSeqNo, its selected beacons, as BeaconResultsController.getTableHeaders
	 * lays them out: type label, rating, bases, position, length, probe Tm, stem Tm, hairpin dG, (NASBA: beacon dG),
	 * cross dimer dG, BLAST status; then hidden the structure, the beacon number (as Integer, then as text) and
	 * the beacon type (the report reads it).
	 */
	public Vector getBeaconTableData(int pSeqNo)
	{
		boolean nasba = AssayDataManager.getBeaconPrimerModule().getOligoType(pSeqNo) == 14;
		return readRows("SELECT B.* FROM BEACONRESULT B WHERE B.SEQNO = ? AND B.CHECKED <> 0 ORDER BY B.BEACONNO", args(pSeqNo), rs ->
		{
			Vector row = new Vector();
			row.add(ClipboardUtil.getLabel(rs.getInt("TYPE")));
			row.add(ClipboardUtil.formatValue(rs.getFloat("BEACONRATING")));
			row.add(rs.getString("BEACONSEQ"));
			row.add(Integer.valueOf(rs.getInt("BEACONPOS")));
			row.add(Integer.valueOf(rs.getInt("LENGTH")));
			row.add(ClipboardUtil.formatValue(rs.getFloat("PROBETM")));
			row.add(ClipboardUtil.formatValue(rs.getFloat("BEACONTM")));
			row.add(ClipboardUtil.formatValue(rs.getFloat("HPDGINTR")));
			if (nasba)
				row.add(ClipboardUtil.formatValue(rs.getFloat("BEACONDG")));
			row.add(ClipboardUtil.formatValue(rs.getFloat("CROSSDIMERDG")));
			row.add(AssayDataManager.getBlastResultManager().getProbeStatus(pSeqNo, 104, 0, Integer.valueOf(rs.getInt("BEACONNO"))));
			row.add(rs.getString("STRUCTURE") == null ? "" : rs.getString("STRUCTURE"));
			row.add(Integer.valueOf(rs.getInt("BEACONNO")));
			row.add(String.valueOf(rs.getInt("BEACONNO")));
			row.add(Integer.valueOf(rs.getInt("TYPE")));
			return row;
		});
	}

	/** The stored beacon error of pSeqNo, null when its search found beacons. */
	public String getStatusTitle(int pSeqNo)
	{
		Object error = queryValue("SELECT ERRORINFO FROM BEACONERROR WHERE SEQNO = ?", args(pSeqNo));
		return error == null ? null : error.toString();
	}

	/** The selected beacon of pSeqNo as tab-separated text (for the clipboard), "" when none. */
	public String getResultText(int pSeqNo)
	{
		OLMADTO beacon = getBestBeacon(pSeqNo);
		if (beacon == null)
			return "";
		return beacon.getBeaconNo() + "\t" + beacon.getRating() + "\t" + beacon.getSequence() + "\t" + beacon.getPosition() + "\t"
				+ beacon.getLength() + "\t" + beacon.getProbeTm() + "\t" + beacon.getBeaconTm() + "\t" + beacon.getHairpinDG() + "\t"
				+ beacon.getDimerDG();
	}

	/** The sequence name and its selected beacon, as summary text. */
	public String getBeaconSummary(int pSeqNo)
	{
		Object name = queryValue("SELECT ACCNNO FROM NSEQUENCE WHERE SEQNO = ?", args(pSeqNo));
		return name + "\t" + getResultText(pSeqNo);
	}

	/** The name of the selected beacon of pSeqNo: the sequence name and the beacon number. */
	public String getBeaconName(int pSeqNo)
	{
		Object name = queryValue("SELECT ACCNNO FROM NSEQUENCE WHERE SEQNO = ?", args(pSeqNo));
		return name + "_MB" + getSelectedBeaconNo(pSeqNo);
	}

	/** Records beacon pBeaconNo with pair pPairNo as the selection of pSeqNo. */
	public void updateSelection(int pSeqNo, int pPairNo, int pBeaconNo)
	{
		update("UPDATE BEACONRESULT SET CHECKED = CASE WHEN BEACONNO = ? THEN 1 ELSE 0 END WHERE SEQNO = ?", args(pBeaconNo, pSeqNo));
		List beacons = new ArrayList();
		beacons.add(Integer.valueOf(pBeaconNo));
		storeProbes(pSeqNo, pPairNo, beacons);
	}

	/** The pair numbers of the beacon groups of pSeqNo. */
	public List getPrimerPairNumbers(Integer pSeqNo)
	{
		return queryList("SELECT DISTINCT PRIMERPAIRNO FROM BEACONGROUP WHERE SEQNO = ? ORDER BY PRIMERPAIRNO", args(pSeqNo.intValue()));
	}

	/** The numbers of the beacons of pSeqNo. */
	public List getBeaconNumbers(Integer pSeqNo)
	{
		return queryList("SELECT BEACONNO FROM BEACONRESULT WHERE SEQNO = ? ORDER BY BEACONNO", args(pSeqNo.intValue()));
	}

	private static final String[][] TABLES = {{"N", "NSEQUENCE"}, {"B", "BEACONRESULT"}, {"P", "BEACONPRIMERRESULT"}, {"E", "BEACONERROR"},
			{"F", "BEACONPRIMERERROR"}, {"S", "BEACONSEARCHPARAMETERS"}, {"R", "PRIMERPARAMETERS"}};
	/** The beacon primer search keeps its parameters in PRIMERPARAMETERS under mode type 0. */
	private static final String PRIMER_PARAMS = " LEFT JOIN PRIMERPARAMETERS R ON R.SEQNO = N.SEQNO AND R.MODETYPE = 0";
	private static final String FROM = "NSEQUENCE N JOIN BEACONRESULT B ON B.SEQNO = N.SEQNO LEFT JOIN BEACONPRIMERRESULT P ON P.SEQNO = N.SEQNO"
			+ " LEFT JOIN BEACONERROR E ON E.SEQNO = N.SEQNO LEFT JOIN BEACONPRIMERERROR F ON F.SEQNO = N.SEQNO"
			+ " LEFT JOIN BEACONSEARCHPARAMETERS S ON S.SEQNO = N.SEQNO" + PRIMER_PARAMS;
	private static final String STATUS_FROM = "NSEQUENCE N LEFT JOIN BEACONERROR E ON E.SEQNO = N.SEQNO LEFT JOIN BEACONPRIMERERROR F"
			+ " ON F.SEQNO = N.SEQNO LEFT JOIN BEACONRESULT B ON 1 = 0 LEFT JOIN BEACONPRIMERRESULT P ON 1 = 0"
			+ " LEFT JOIN BEACONSEARCHPARAMETERS S ON S.SEQNO = N.SEQNO" + PRIMER_PARAMS;

	/** pColumns of the selected beacon and pair of each sequence of pSeqNos. */
	public ResultSet getExportResults(List pColumns, List pSeqNos)
	{
		return ResultRows.select(pColumns, TABLES, FROM, "B.CHECKED <> 0 AND P.CHECKED = 1", new Object[0], pSeqNos);
	}

	/** pColumns of the beacons of pSeqNo (only the selected with isSelected) with each pair of pPairNos. */
	public ResultSet getExportResultsForSeq(List pColumns, int pSeqNo, List pPairNos, boolean isSelected)
	{
		List seqs = new ArrayList();
		seqs.add(Integer.valueOf(pSeqNo));
		StringBuilder where = new StringBuilder(isSelected ? "B.CHECKED <> 0 AND " : "").append("P.PRIMERPAIRNO IN (NULL");
		for (int i = 0; i < pPairNos.size(); i++)
			where.append(", ").append(((Number) pPairNos.get(i)).intValue());
		return ResultRows.select(pColumns, TABLES, FROM, where.append(")").toString(), new Object[0], seqs);
	}

	/** pColumns (with the "Error" of the beacon or primer search) of the sequences of pSeqNos. */
	public ResultSet getBeaconErrorRows(List pColumns, List pSeqNos)
	{
		return ResultRows.select(pColumns, TABLES, STATUS_FROM, null, new Object[0], pSeqNos);
	}

	public ResultSet getBeaconNotSearchedRows(List pColumns, List pSeqNos)
	{
		return getBeaconErrorRows(pColumns, pSeqNos);
	}

	public ResultSet getNotSearchedRows(List pColumns, List pSeqNos)
	{
		return getBeaconErrorRows(pColumns, pSeqNos);
	}

	/** pColumns with the primer search error (F.ERRORINFO as "Error") of the sequences of pSeqNos. */
	public ResultSet getPrimerErrorRows(List pColumns, List pSeqNos)
	{
		String[][] tables = {{"N", "NSEQUENCE"}, {"F", "BEACONPRIMERERROR"}};
		return ResultRows.select(pColumns, tables, "NSEQUENCE N LEFT JOIN BEACONPRIMERERROR F ON F.SEQNO = N.SEQNO", null, new Object[0], pSeqNos);
	}

	/** The report rows: pColumns of the selected beacon and pair of each sequence of pSeqNos. */
	public ResultSet getReportResults(List pColumns, List pSeqNos, boolean isBlast, int pParams)
	{
		List columns = new ArrayList(pColumns);
		if (isBlast)
			columns.add(BlastResultModule.statusItem(0));
		return getExportResults(columns, pSeqNos);
	}

	/** The report rows of the sequences with a selected pair (beacon columns empty where there is no beacon). */
	public ResultSet getPrimerReportResults(List pColumns, List pSeqNos, boolean isBlast, int pParams)
	{
		List columns = new ArrayList(pColumns);
		if (isBlast)
			columns.add(BlastResultModule.statusItem(0));
		return ResultRows.select(columns, TABLES, "NSEQUENCE N JOIN BEACONPRIMERRESULT P ON P.SEQNO = N.SEQNO LEFT JOIN BEACONRESULT B"
				+ " ON B.SEQNO = N.SEQNO AND B.CHECKED <> 0 LEFT JOIN BEACONERROR E ON 1 = 0 LEFT JOIN BEACONPRIMERERROR F ON 1 = 0"
				+ " LEFT JOIN BEACONSEARCHPARAMETERS S ON S.SEQNO = N.SEQNO" + PRIMER_PARAMS,
				"P.CHECKED = 1", new Object[0], pSeqNos);
	}

	public HashMap getColNamesMap(int pGroup)
	{
		return ResultRows.columnNames(new String[] {"BEACONRESULT"}, "Probe ");
	}

	/** The beacons (Integer numbers) of the latest group of pSeqNo. */
	public List getProbes(int pSeqNo)
	{
		Object list = queryValue("SELECT BEACONLIST FROM BEACONGROUP WHERE SEQNO = ? ORDER BY GROUPNO DESC", args(pSeqNo));
		return list == null ? new ArrayList() : (List) list;
	}

	/** Records the beacons pBeaconNos as the group of pair pPairNo of pSeqNo, in place of its earlier group. */
	public void storeProbes(int pSeqNo, int pPairNo, List pBeaconNos)
	{
		update("DELETE FROM BEACONGROUP WHERE SEQNO = ? AND PRIMERPAIRNO = ?", args(pSeqNo, pPairNo));
		addBconGroup(pSeqNo, pPairNo, pBeaconNos);
	}

	/** The beacons (Integer numbers) grouped with pair pPairNo of pSeqNo. */
	public List getProbeOligos(int pSeqNo, int pPairNo)
	{
		Object list = queryValue("SELECT BEACONLIST FROM BEACONGROUP WHERE SEQNO = ? AND PRIMERPAIRNO = ? ORDER BY GROUPNO DESC",
				args(pSeqNo, pPairNo));
		return list == null ? new ArrayList() : (List) list;
	}

	/** Marks the beacons pBeaconNos of pSeqNo selected or not. */
	public void setProbeOligosSelected(int pSeqNo, List pBeaconNos, boolean isSelected)
	{
		for (int i = 0; i < pBeaconNos.size(); i++)
			update("UPDATE BEACONRESULT SET CHECKED = ? WHERE SEQNO = ? AND BEACONNO = ?", new Object[] {Integer.valueOf(isSelected ? 1 : 0),
					Integer.valueOf(pSeqNo), Integer.valueOf(((Number) pBeaconNos.get(i)).intValue())});
	}

	/** Forgets the beacon groups and selections of pSeqNo (its beacons must be searched again). */
	public void resetMultiplexStatus(int pSeqNo)
	{
		update("DELETE FROM BEACONGROUP WHERE SEQNO = ?", args(pSeqNo));
		removeSelections(pSeqNo);
	}

	/** The rating of the selected beacons of pSeqNo (the lowest), as the multiplex result. */
	public MultiplexResult getMultiplexResult(int pSeqNo)
	{
		Object rating = queryValue("SELECT MIN(BEACONRATING) FROM BEACONRESULT WHERE SEQNO = ? AND CHECKED <> 0", args(pSeqNo));
		return new MultiplexResult(rating == null ? 0 : ((Number) rating).floatValue());
	}

	/** The rating of a sequence's selected beacons. */
	public static class MultiplexResult
	{
		private float itsRatingLevel;

		public MultiplexResult(float pRatingLevel)
		{
			itsRatingLevel = pRatingLevel;
		}

		public float getRatingLevel()
		{
			return itsRatingLevel;
		}
	}
}
