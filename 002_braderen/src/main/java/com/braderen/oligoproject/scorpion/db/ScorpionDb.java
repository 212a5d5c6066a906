package com.braderen.oligoproject.scorpion.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.scorpion.data.ScorpionSearchParams;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.beacon.db.BeaconDbAccess;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.database.BlastResultModule;
import com.braderen.oligoproject.general.database.DbModule;
import com.braderen.oligoproject.general.database.ResultRows;
import com.braderen.oligoproject.primer.db.PrimerDb;
import com.braderen.oligoproject.primer.search.PrimerSearchController;
import com.braderen.oligoproject.scorpion.search.ScorpionSearchTask;

/**
 * The Scorpion results: each scorpion (SCORPIONRESULT) joins a beacon tail (SCORPBEACONRESULT)
 * to the sense primer of a primer pair (SCORPIONPRIMERRESULT).
 */
public class ScorpionDb extends DbModule implements ScorpionSearchTask.ScorpionStore
{
	private static final String SCORPIONS = "SELECT S.SCORPIONNO, S.RATING, S.CHECKED, S.PRIMERPAIRNO, S.SENSETAILED, B.*, P.SENSESEQBASE,"
			+ " P.SENSEPOS, P.SENSELENGTH, P.SENSETM, P.ANTISEQBASE, P.ANTIPOS, P.ANTILENGTH, P.ANTITM"
			+ " FROM SCORPIONRESULT S, SCORPBEACONRESULT B, SCORPIONPRIMERRESULT P WHERE S.SEQNO = B.SEQNO AND S.BEACONNO = B.BEACONNO"
			+ " AND S.SEQNO = P.SEQNO AND S.PRIMERPAIRNO = P.PRIMERPAIRNO AND S.SEQNO = ?";

	public ScorpionDb()
	{
		super(new String[] {"SCORPIONRESULT", "SCORPBEACONRESULT", "SCORPIONERROR", "SCORPIONPROBETARGETHYBRIDRESULT"});
	}

	/** Each stored probe tail of pSeqNo once (with its first scorpion's columns and primer bases), by scorpion number. */
	public ResultSet getAllScorpions(int pSeqNo)
	{
		return query(SCORPIONS + " AND S.SCORPIONNO = (SELECT MIN(S2.SCORPIONNO) FROM SCORPIONRESULT S2, SCORPBEACONRESULT B2"
				+ " WHERE S2.SEQNO = S.SEQNO AND B2.SEQNO = S2.SEQNO AND B2.BEACONNO = S2.BEACONNO AND B2.BEACONSEQ = B.BEACONSEQ"
				+ " AND B2.BEACONPOS = B.BEACONPOS) ORDER BY S.SCORPIONNO", args(pSeqNo));
	}

	/** The bases of the selected scorpion of pSeqNo (beacon tail, blocker, then the tailed primer), "" when none. */
	public String getScorpionSeq(int pSeqNo)
	{
		try
		{
			ResultSet rs = query(SCORPIONS + " ORDER BY S.CHECKED DESC, S.SCORPIONNO", args(pSeqNo));
			String bases = rs.next() ? rs.getString("BEACONSEQ") + "-HEG-"
					+ rs.getString(rs.getInt("SENSETAILED") != 0 ? "SENSESEQBASE" : "ANTISEQBASE") : "";
			rs.close();
			return bases;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
	}

	/** The numbers of the selected scorpion beacons of pSeqNo (Integer). */
	public List getCheckedScorpionNoList(int pSeqNo)
	{
		return queryList("SELECT BEACONNO FROM SCORPBEACONRESULT WHERE SEQNO = ? AND CHECKED <> 0 ORDER BY BEACONNO", args(pSeqNo));
	}

	/** The numbers of the selected scorpions of pSeqNo: the oligo keys their BLAST searches are stored under. */
	public List getHitIds(int pSeqNo)
	{
		return queryList("SELECT SCORPIONNO FROM SCORPIONRESULT WHERE SEQNO = ? AND CHECKED <> 0 ORDER BY SCORPIONNO", args(pSeqNo));
	}

	private static PrimerDb primers()
	{
		return AssayDataManager.getScorpionPrimerModule();
	}

	public void saveScorpions(int pSeqNo, List pScorpions, ScorpionSearchParams pParams, int pMode)
	{
		deleteForSequence(pSeqNo);
		List pairs = new ArrayList();
		for (int i = 0; i < pScorpions.size(); i++)
		{
			PrimerPair pair = ((ScorpionSearchTask.Scorpion) pScorpions.get(i)).getPrimerPair();
			if (!pairs.contains(pair))
				pairs.add(pair);
		}
		primers().savePrimerPairs(pSeqNo, pairs, pParams.getScorpionPrimerParams());
		for (int i = 0; i < pScorpions.size(); i++)
		{
			ScorpionSearchTask.Scorpion scorpion = (ScorpionSearchTask.Scorpion) pScorpions.get(i);
			Beacon beacon = scorpion.getBeacon();
			Integer no = Integer.valueOf(i + 1);
			Integer checked = Integer.valueOf(i == 0 ? 1 : 0);
			scorpion.setScorpionNo(i + 1);
			update("INSERT INTO SCORPBEACONRESULT (SEQNO, BEACONNO, TYPE, BEACONRATING, BEACONSEQ, BEACONPOS, LENGTH, PROBETM, BEACONTM,"
					+ " HPDGINTR, DIMERDGINTR, CROSSDIMERDG, STRUCTURE, CHECKED, STATUS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					new Object[] {Integer.valueOf(pSeqNo), no, Integer.valueOf(beacon.getType()), Float.valueOf(beacon.getRating()),
							beacon.getSequence(), Integer.valueOf(beacon.getPosition()), Integer.valueOf(beacon.getLength()),
							Float.valueOf(beacon.getProbeTm()), Float.valueOf(beacon.getBeaconTm()), Float.valueOf(beacon.getHairpinDG()),
							Float.valueOf(beacon.getDimerDG()), Float.valueOf(beacon.getCrossDimerDG()), beacon.getStructure(), checked,
							ClipboardUtil.getStatusForRating(beacon.getRating())});
			update("INSERT INTO SCORPIONRESULT (SEQNO, SCORPIONNO, BEACONNO, PRIMERPAIRNO, RATING, CHECKED, SENSETAILED, DISTANCE)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", new Object[] {Integer.valueOf(pSeqNo), no, no,
							Integer.valueOf(scorpion.getPrimerPair().getPairNo()), Float.valueOf(scorpion.getRating()), checked,
							Integer.valueOf(scorpion.isSenseTailed() ? 1 : 0), Integer.valueOf(scorpion.getDistance())});
			update("INSERT INTO SCORPIONPROBETARGETHYBRIDRESULT (SEQNO, SCORPIONNO, STRUCTURE, DG) VALUES (?, ?, ?, ?)",
					new Object[] {Integer.valueOf(pSeqNo), no, scorpion.getStructure(), Float.valueOf(beacon.getBeaconDG())});
		}
		saveParams(pSeqNo, pParams);
		setStatus(pSeqNo, pScorpions.isEmpty() ? SearchStatus.LABELS[3]
				: ClipboardUtil.getStatusForRating(((ScorpionSearchTask.Scorpion) pScorpions.get(0)).getRating()));
	}

	public void saveError(int pSeqNo, String pError, ScorpionSearchParams pParams, int pMode)
	{
		deleteForSequence(pSeqNo);
		primers().saveError(pSeqNo, pError, pParams.getScorpionPrimerParams());
		update("INSERT INTO SCORPIONERROR (SEQNO, ERRORINFO) VALUES (?, ?)", new Object[] {Integer.valueOf(pSeqNo), pError});
		saveParams(pSeqNo, pParams);
		setStatus(pSeqNo, SearchStatus.LABELS[3]);
	}

	private void saveParams(int pSeqNo, ScorpionSearchParams pParams)
	{
		update("DELETE FROM SCORPIONSEARCHPARAMETERS WHERE SEQNO = ?", args(pSeqNo));
		update("INSERT INTO SCORPIONSEARCHPARAMETERS (SEQNO, PARAMS, MUXGROUPNO) VALUES (?, ?, ?)",
				new Object[] {Integer.valueOf(pSeqNo), pParams, Integer.valueOf(0)});
	}

	private void setStatus(int pSeqNo, String pStatus)
	{
		update("UPDATE NSEQUENCE SET SCORPIONSEARCHSTATUS = ? WHERE SEQNO = ?", new Object[] {pStatus, Integer.valueOf(pSeqNo)});
	}

	/** The stored scorpions of pSeqNo, the selected first, then by number. */
	public List getScorpions(int pSeqNo)
	{
		return readRows("SELECT * FROM SCORPIONRESULT WHERE SEQNO = ? ORDER BY CHECKED DESC, SCORPIONNO", args(pSeqNo), rs ->
		{
			ScorpionSearchTask.Scorpion scorpion = new ScorpionSearchTask.Scorpion(getBeacon(pSeqNo, rs.getInt("BEACONNO")),
					primers().getPrimerPair(pSeqNo, rs.getInt("PRIMERPAIRNO")), rs.getInt("SENSETAILED") != 0, rs.getInt("DISTANCE"));
			scorpion.setScorpionNo(rs.getInt("SCORPIONNO"));
			scorpion.setRating(rs.getFloat("RATING"));
			scorpion.setStructure(getSecStructure(pSeqNo, rs.getInt("SCORPIONNO")));
			return scorpion;
		});
	}

	/** Beacon tail pBeaconNo of pSeqNo, or null. */
	public Beacon getBeacon(int pSeqNo, int pBeaconNo)
	{
		return BeaconDbAccess.readBeacon("SELECT * FROM SCORPBEACONRESULT WHERE SEQNO = ? AND BEACONNO = ?", args(pSeqNo, pBeaconNo), false);
	}

	/** The selected beacon tail of pSeqNo (the best when none is marked), or null. */
	public Beacon getSelectedBeacon(int pSeqNo)
	{
		return BeaconDbAccess.readBeacon("SELECT * FROM SCORPBEACONRESULT WHERE SEQNO = ? ORDER BY CHECKED DESC, BEACONNO", args(pSeqNo), false);
	}

	/**
	 * The rows of the scorpion table of pSeqNo for its selected scorpion: the probe tail, then the
	 * scorpion (tail, blocker, primer). Cells: label, rating, bases, position, length, Tm, Tm with
	 * stem, scorpion dG (the probe on its target), alternate hairpin dG, cross-dimer dG, BLAST status,
	 * structures; hidden: 12 the tail type,
	 * 13 the beacon number (probe row) or the scorpion's structure text (scorpion row).
	 */
	public Vector getResults(int pSeqNo)
	{
		Vector rows = new Vector();
		try
		{
			ResultSet rs = query(SCORPIONS + " ORDER BY S.CHECKED DESC, S.SCORPIONNO", args(pSeqNo));
			if (rs.next())
			{
				boolean senseTailed = rs.getInt("SENSETAILED") != 0;
				String primer = senseTailed ? rs.getString("SENSESEQBASE") : rs.getString("ANTISEQBASE");
				Object dg = queryValue("SELECT DG FROM SCORPIONPROBETARGETHYBRIDRESULT WHERE SEQNO = ? AND SCORPIONNO = ?",
						args(pSeqNo, rs.getInt("SCORPIONNO")));
				String scorpionDG = dg == null ? null : ClipboardUtil.formatValue(((Number) dg).floatValue());
				String blastStatus = AssayDataManager.getBlastResultManager().getProbeStatus(pSeqNo, 109, 10, Integer.valueOf(rs.getInt("SCORPIONNO")));
				Vector probe = row("Probe", rs.getFloat("BEACONRATING"), rs.getString("BEACONSEQ"), rs.getInt("BEACONPOS"),
						rs.getInt("LENGTH"), rs.getFloat("PROBETM"), rs, scorpionDG, blastStatus);
				probe.add(String.valueOf(rs.getInt("BEACONNO")));
				Vector scorpion = row("Scorpion", rs.getFloat("RATING"), rs.getString("BEACONSEQ") + "-HEG-" + primer,
						senseTailed ? rs.getInt("SENSEPOS") : rs.getInt("ANTIPOS"),
						senseTailed ? rs.getInt("SENSELENGTH") : rs.getInt("ANTILENGTH"),
						senseTailed ? rs.getFloat("SENSETM") : rs.getFloat("ANTITM"), rs, scorpionDG, blastStatus);
				scorpion.add(getSecStructure(pSeqNo, rs.getInt("SCORPIONNO")));
				rows.add(probe);
				rows.add(scorpion);
			}
			rs.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return rows;
	}

	/**
	 * The rows of the scorpion primer table of pSeqNo for its selected scorpion: sense, then antisense
	 * primer, each labelled as the scorpion's (tailed) or the standard primer. Cells: label, rating,
	 * bases, position, length, Tm, GC%, hairpin dG, dimer dG, run length, GC clamp, Ta opt, cross-dimer dG.
	 */
	public Vector getPrimerRows(int pSeqNo)
	{
		Vector rows = new Vector();
		try
		{
			ResultSet rs = query(SCORPIONS + " ORDER BY S.CHECKED DESC, S.SCORPIONNO", args(pSeqNo));
			PrimerPair pair = rs.next() ? primers().getPrimerPair(pSeqNo, rs.getInt("PRIMERPAIRNO")) : null;
			if (pair != null)
			{
				boolean senseTailed = rs.getInt("SENSETAILED") != 0;
				rows.add(primerRow(senseTailed, pair.getSense(), pair));
				rows.add(primerRow(!senseTailed, pair.getAntisense(), pair));
			}
			rs.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return rows;
	}

	private static Vector primerRow(boolean pTailed, Primer pPrimer, PrimerPair pPair)
	{
		Vector row = PrimerSearchController.primerRow(MenuBundle.getValue(pTailed ? "COPY_SCORPION_PRIMER" : "COPY_STANDARD_PRIMER"),
				pPrimer, pPair);
		row.addAll(9, Arrays.asList(Integer.valueOf(pPrimer.getRunLength()), Integer.valueOf(pPrimer.getGCClamp()),
				ClipboardUtil.formatValue(pPair.getTaOpt())));
		return row;
	}

	private static Vector row(String pLabel, float pRating, String pBases, int pPosition, int pLength, float pTm, ResultSet pRs,
			String pScorpionDG, String pBlastStatus) throws SQLException
	{
		Vector row = new Vector();
		row.add(pLabel);
		row.add(ClipboardUtil.formatValue(pRating));
		row.add(pBases);
		row.add(Integer.valueOf(pPosition));
		row.add(Integer.valueOf(pLength));
		row.add(ClipboardUtil.formatValue(pTm));
		row.add(ClipboardUtil.formatValue(pRs.getFloat("BEACONTM")));
		row.add(pScorpionDG);
		row.add(ClipboardUtil.formatValue(pRs.getFloat("HPDGINTR")));
		row.add(ClipboardUtil.formatValue(pRs.getFloat("CROSSDIMERDG")));
		row.add(pBlastStatus);
		row.add(pRs.getString("STRUCTURE") == null ? "" : pRs.getString("STRUCTURE"));
		row.add(Integer.valueOf(pRs.getInt("TYPE")));
		return row;
	}

	/** True when the scorpions of pSeqNo were searched for the SNP versions of the sequence. */
	public boolean hasVersions(int pSeqNo)
	{
		Object params = queryValue("SELECT PARAMS FROM SCORPIONSEARCHPARAMETERS WHERE SEQNO = ?", args(pSeqNo));
		return params instanceof ScorpionSearchParams && ((ScorpionSearchParams) params).isSnpSearch();
	}

	/** The stored scorpion error of pSeqNo, "" when its search found scorpions; pKey names the message kind. */
	public String getMessage(String pKey, int pSeqNo)
	{
		Object error = queryValue("SELECT ERRORINFO FROM SCORPIONERROR WHERE SEQNO = ?", args(pSeqNo));
		return error == null ? "" : error.toString();
	}

	public String getBeaconSeq(int pSeqNo)
	{
		Beacon beacon = getSelectedBeacon(pSeqNo);
		return beacon == null ? "" : beacon.getSequence();
	}

	/** What the Probe-Tail Sequence copy reads: the probe tail of the selected scorpion of pSeqNo (tail and blocker), "" when none. */
	public String getSensePrimerSeq(int pSeqNo)
	{
		try
		{
			ResultSet rs = query(SCORPIONS + " ORDER BY S.CHECKED DESC, S.SCORPIONNO", args(pSeqNo));
			String tail = rs.next() ? rs.getString("BEACONSEQ") + "-HEG" : "";
			rs.close();
			return tail;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
	}

	public void clearSelection(int pSeqNo)
	{
		removeSelections(pSeqNo);
	}

	/** Selects the scorpions pNos (0 entries skipped) of pSeqNo. */
	public void selectScorpions(int pSeqNo, int[] pNos)
	{
		select("SCORPIONRESULT", "SCORPIONNO", pSeqNo, pNos);
	}

	public void selectBeacons(int pSeqNo, int[] pNos)
	{
		select("SCORPBEACONRESULT", "BEACONNO", pSeqNo, pNos);
	}

	private static void select(String pTable, String pColumn, int pSeqNo, int[] pNos)
	{
		for (int i = 0; i < pNos.length; i++)
			if (pNos[i] != 0)
				update("UPDATE " + pTable + " SET CHECKED = 1 WHERE SEQNO = ? AND " + pColumn + " = ?", args(pSeqNo, pNos[i]));
	}

	/** The probe-target structure of scorpion pScorpionNo of pSeqNo, as a text page. */
	public String getSecStructure(int pSeqNo, int pScorpionNo)
	{
		Object structure = queryValue("SELECT STRUCTURE FROM SCORPIONPROBETARGETHYBRIDRESULT WHERE SEQNO = ? AND SCORPIONNO = ?",
				args(pSeqNo, pScorpionNo));
		return structure == null ? "" : structure.toString();
	}

	/** The scorpions of pSeqNo other than pScorpionNo, as an HTML table. */
	public String getAlternates(int pSeqNo, int pScorpionNo)
	{
		StringBuilder html = new StringBuilder("<html><body><table border=\"1\"><tr><th>#</th><th>Rating</th><th>Tail</th><th>Primer</th></tr>");
		try
		{
			ResultSet rs = query(SCORPIONS + " ORDER BY S.SCORPIONNO", args(pSeqNo));
			while (rs.next())
				if (rs.getInt("SCORPIONNO") != pScorpionNo)
					html.append("<tr><td>").append(rs.getInt("SCORPIONNO")).append("</td><td>").append(rs.getFloat("RATING"))
							.append("</td><td>").append(rs.getString("BEACONSEQ")).append("</td><td>")
							.append(rs.getString(rs.getInt("SENSETAILED") != 0 ? "SENSESEQBASE" : "ANTISEQBASE"))
							.append("</td></tr>");
			rs.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return html.append("</table></body></html>").toString();
	}

	/** The bases of pSeqNo with the selected scorpion's primer and probe target marked, as an HTML page. */
	public String getSeqViewHtml(int pSeqNo)
	{
		Object bases = queryValue("SELECT BASES FROM NSEQUENCE WHERE SEQNO = ?", args(pSeqNo));
		String text = bases == null ? "" : bases.toString();
		Beacon beacon = getSelectedBeacon(pSeqNo);
		if (beacon != null && beacon.getPosition() >= 0 && beacon.getPosition() < text.length())
		{
			int end = Math.min(text.length(), beacon.getPosition() + beacon.getProbe().length());
			text = text.substring(0, beacon.getPosition()) + "<b>" + text.substring(beacon.getPosition(), end) + "</b>" + text.substring(end);
		}
		return "<html><body><pre>" + text + "</pre></body></html>";
	}

	/** 1 when pSeqNo has stored scorpions, -1 when it has none. */
	public int getResultSetNo(int pSeqNo)
	{
		return exists("SELECT SEQNO FROM SCORPIONRESULT WHERE SEQNO = ?", args(pSeqNo)) ? 1 : -1;
	}

	private static final String[][] TABLES = {{"N", "NSEQUENCE"}, {"S", "SCORPIONRESULT"}, {"B", "SCORPBEACONRESULT"},
			{"P", "SCORPIONPRIMERRESULT"}, {"E", "SCORPIONERROR"}, {"Q", "SCORPIONSEARCHPARAMETERS"}};
	private static final String FROM = "NSEQUENCE N JOIN SCORPIONRESULT S ON S.SEQNO = N.SEQNO JOIN SCORPBEACONRESULT B ON B.SEQNO = S.SEQNO"
			+ " AND B.BEACONNO = S.BEACONNO JOIN SCORPIONPRIMERRESULT P ON P.SEQNO = S.SEQNO AND P.PRIMERPAIRNO = S.PRIMERPAIRNO"
			+ " LEFT JOIN SCORPIONERROR E ON E.SEQNO = N.SEQNO LEFT JOIN SCORPIONSEARCHPARAMETERS Q ON Q.SEQNO = N.SEQNO";
	private static final String STATUS_FROM = "NSEQUENCE N LEFT JOIN SCORPIONERROR E ON E.SEQNO = N.SEQNO LEFT JOIN SCORPIONRESULT S ON 1 = 0"
			+ " LEFT JOIN SCORPBEACONRESULT B ON 1 = 0 LEFT JOIN SCORPIONPRIMERRESULT P ON 1 = 0 LEFT JOIN SCORPIONSEARCHPARAMETERS Q ON Q.SEQNO = N.SEQNO";

	/** pColumns of the selected scorpion of each sequence of pSeqNos. */
	public ResultSet getExportRows(List pColumns, List pSeqNos)
	{
		return ResultRows.select(pColumns, TABLES, FROM, "S.CHECKED <> 0", new Object[0], pSeqNos);
	}

	public ResultSet getVersionedExportRows(List pColumns, List pSeqNos)
	{
		return getExportRows(pColumns, pSeqNos);
	}

	/** pColumns of every scorpion of the sequences of pSeqNos (the order list). */
	public ResultSet getOrderRows(List pColumns, List pSeqNos)
	{
		return ResultRows.select(pColumns, TABLES, FROM, null, new Object[0], pSeqNos);
	}

	public ResultSet getVersionedOrderRows(List pColumns, List pSeqNos)
	{
		return getOrderRows(pColumns, pSeqNos);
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

	public ResultSet getReportRows(List pColumns, List pSeqNos, boolean isBlast, int pParams)
	{
		List columns = new ArrayList(pColumns);
		if (isBlast)
			columns.add(BlastResultModule.statusItem(10));
		return getExportRows(columns, pSeqNos);
	}

	/** The report columns: 0 the beacon tail's (the report's beacon section), else the scorpion's. */
	public HashMap getColNames(int pGroup)
	{
		return ResultRows.columnNames(new String[] {pGroup == 0 ? "SCORPBEACONRESULT" : "SCORPIONRESULT"}, pGroup == 0 ? "Probe " : "Scorpion ");
	}

	/** The probe parameters of the last search of pSeqNo (the defaults when it was not searched). */
	public ScorpionSearchParams.ScorpionProbeParameters getAssay(int pSeqNo)
	{
		Object params = queryValue("SELECT PARAMS FROM SCORPIONSEARCHPARAMETERS WHERE SEQNO = ?", args(pSeqNo));
		ScorpionSearchParams.ScorpionProbeParameters probe = params instanceof ScorpionSearchParams
				? ((ScorpionSearchParams) params).getScorpionProbeParameters() : null;
		return probe == null ? new ScorpionSearchParams.ScorpionProbeParameters() : probe;
	}

	/** The BLAST ids (Integer) of the searches of kind pSearchFor (app mode pMode) of the selected scorpions of pSeqNo, by number. */
	public List getScorpionProbeIds(int pSeqNo, int pSearchFor, int pMode) throws SQLException
	{
		return AssayDataManager.getBlastResultManager().getProbeBlastIds(pSeqNo, pSearchFor, pMode,
				queryList("SELECT SCORPIONNO FROM SCORPIONRESULT WHERE SEQNO = ? AND CHECKED <> 0 ORDER BY SCORPIONNO", args(pSeqNo)));
	}

	/** The BLAST id of the search of kind pSearchFor (app mode pMode) of the selected scorpion of pSeqNo, -1 when none. */
	public int getScorpionProbeId(int pSeqNo, int pSearchFor, int pMode) throws SQLException
	{
		return AssayDataManager.getBlastResultManager().getProbeBlastId(pSeqNo, pSearchFor, pMode,
				queryValue("SELECT SCORPIONNO FROM SCORPIONRESULT WHERE SEQNO = ? ORDER BY CHECKED DESC, SCORPIONNO", args(pSeqNo)));
	}

	/** True when the scorpions of pSeqNo were searched for its SNP versions (the results table then has a row per version). */
	public boolean isScorpionProbeDeferred(int pSeqNo)
	{
		return hasVersions(pSeqNo);
	}

	/** The beacon bases of scorpion pScorpionNo of pSeqNo (the text BLASTed for it), "" when none. */
	public String getScorpionValue(int pSeqNo, int pScorpionNo)
	{
		Object bases = queryValue("SELECT B.BEACONSEQ FROM SCORPIONRESULT S, SCORPBEACONRESULT B WHERE S.SEQNO = B.SEQNO AND S.BEACONNO = B.BEACONNO"
				+ " AND S.SEQNO = ? AND S.SCORPIONNO = ?", args(pSeqNo, pScorpionNo));
		return bases == null ? "" : bases.toString();
	}
}
