package com.braderen.oligoproject.general.database;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSearchData;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.primer.database.PrimerResultStore;

/**
 * The BLAST results of the project: per search (BLASTRESULT) its oligo, strand, report and hits with their homology
 * checks, its genome and database (SEQBLASTINFO, PRIMERBLASTINFO), its status, and the parameters last used.
 */
public class BlastResultModule extends DbModule
{
	/** The primer result tables a sequence's selected pair is read from, in this order. */
	private static final String[] PRIMER_TABLES = {"SYBRGREENPRIMERRESULT", "BEACONPRIMERRESULT", "TAQMANPRIMERRESULT",
			"HRMPRIMERRESULT", "FRETPRIMERRESULT", "SCORPIONPRIMERRESULT", "ALPHAPRIMERRESULT", "METHYLPRIMERRESULT"};
	private static final String ROWS = "SELECT R.BLASTID, R.HITID, R.SEARCHTYPE, R.SEQSTRANDTYPE, R.HOMOLOGY, I.GENOME, I.DATABASE"
			+ " FROM BLASTRESULT R LEFT JOIN SEQBLASTINFO I ON I.BLASTID = R.BLASTID";

	public BlastResultModule()
	{
		super(new String[] {"BLASTRESULT", "SEQBLASTINFO", "PRIMERBLASTINFO", "CROSSHOMOLOGYSEQS", "CHOMOLOGYSTATUSTBL"});
	}

	// --- storing ---

	/** Stores the hits and report of one search of sequence pSeqId in place of the same earlier search. */
	public synchronized void saveBlastResult(int pSeqId, BlastSearchData pData)
	{
		int strand = pData.getTabId();
		// a multiplex set's search (its group, its own oligo numbers) replaces only the same search of that set
		List old = queryList("SELECT R.BLASTID FROM BLASTRESULT R JOIN SEQBLASTINFO I ON I.BLASTID = R.BLASTID WHERE R.SEQNO = ?"
				+ " AND R.SEARCHTYPE = ? AND R.HITID = ? AND R.SEQSTRANDTYPE = ? AND I.BLASTGROUP = ?", new Object[] {Integer.valueOf(pSeqId),
						Integer.valueOf(pData.getType()), Integer.valueOf(pData.getKey()), Integer.valueOf(strand), Integer.valueOf(pData.getGroupNo())});
		for (int i = 0; i < old.size(); i++)
		{
			Object[] id = {old.get(i)};
			update("DELETE FROM SEQBLASTINFO WHERE BLASTID = ?", id);
			update("DELETE FROM PRIMERBLASTINFO WHERE BLASTID = ?", id);
			update("DELETE FROM BLASTRESULT WHERE BLASTID = ?", id);
		}
		Object max = queryValue("SELECT MAX(BLASTID) FROM BLASTRESULT", new Object[0]);
		Integer blastId = Integer.valueOf(max == null ? 1 : ((Number) max).intValue() + 1);
		Object database = queryValue("SELECT DATABASE FROM BLASTUSEDPARAMETERS WHERE SEQNO = 0 AND USEDFOR = ?",
				new Object[] {Integer.valueOf(pData.getType())});
		update("INSERT INTO BLASTRESULT (SEQNO, BLASTID, HITID, SEARCHTYPE, SEQSTRANDTYPE, REPORT, HOMOLOGY) VALUES (?, ?, ?, ?, ?, ?, ?)",
				new Object[] {Integer.valueOf(pSeqId), blastId, Integer.valueOf(pData.getKey()), Integer.valueOf(pData.getType()),
						Integer.valueOf(strand), pData.getReport(), new Vector(pData.getHits())});
		update("INSERT INTO SEQBLASTINFO (SEQNO, ALIGNMENTTYPE, BLASTID, GENOME, DATABASE, BLASTGROUP, MODE, SEQSTRANDTYPE)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] {Integer.valueOf(pSeqId), Integer.valueOf(pData.getSearchType()), blastId, pData.getGenomeType(),
						database == null ? "" : database.toString(), Integer.valueOf(pData.getGroupNo()),
						Integer.valueOf(pData.getSubType()), Integer.valueOf(strand)});
		if (pData.isMux())
			update("INSERT INTO PRIMERBLASTINFO (SEQNO, PRIMERPAIRNO, MODE, BLASTFOR, BLASTID, GENOME, DATABASE, BLASTGROUP, MUXGROUPNO, MUXSETNO)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					new Object[] {Integer.valueOf(pSeqId), Integer.valueOf(pData.getKey()), Integer.valueOf(pData.getSubType()),
							Integer.valueOf(pData.getType()), blastId, pData.getGenomeType(), database == null ? "" : database.toString(),
							Integer.valueOf(pData.getGroupNo()), Integer.valueOf(pData.getGroupNo()), Integer.valueOf(pData.getMuxNo())});
		String status = statusOf(pData.getHits());
		update("DELETE FROM CHOMOLOGYSTATUSTBL WHERE SEQNO = ? AND MODE = ?", args(pSeqId, pData.getType()));
		update("INSERT INTO CHOMOLOGYSTATUSTBL (SEQNO, MODE, STATUS) VALUES (?, ?, ?)",
				new Object[] {Integer.valueOf(pSeqId), Integer.valueOf(pData.getType()), status});
		if (isSense(strand) || isAntisense(strand))
			update("UPDATE CPGISLANDINFO SET " + (isSense(strand) ? "SENSEBLASTSTATUS" : "ANTISENSEBLASTSTATUS") + " = ? WHERE SEQNO = ? AND CHECKED",
					new Object[] {status, Integer.valueOf(pSeqId)});
		if (pData.getType() == 100)
			update("UPDATE NSEQUENCE SET " + (pData.getSubType() == 8 ? "METHYLBLASTSEARCHSTATUS" : "BLASTSEARCHSTATUS") + " = ? WHERE SEQNO = ?",
					new Object[] {status, Integer.valueOf(pSeqId)});
	}

	/** "Unsuccessful" (no cross homology) for no hits, else "Passed". */
	public static String statusOf(List pHits)
	{
		return pHits == null || pHits.isEmpty() ? SearchStatus.LABELS[3] : SearchStatus.LABELS[1];
	}

	private static boolean isSense(int pStrand)
	{
		return pStrand == 2 || pStrand == 22 || pStrand == 222;
	}

	private static boolean isAntisense(int pStrand)
	{
		return pStrand == 3 || pStrand == 33 || pStrand == 333;
	}

	/** Keeps pParameter as the one last used for searches of kind pSearchFor. */
	public void saveParameters(BlastParameter pParameter, int pSearchFor)
	{
		update("DELETE FROM BLASTUSEDPARAMETERS WHERE SEQNO = 0 AND USEDFOR = ?", new Object[] {Integer.valueOf(pSearchFor)});
		update("INSERT INTO BLASTUSEDPARAMETERS (SEQNO, SEARCHTYPE, GENOMENAME, PROGRAM, DATABASE, ISLAUNCHRESULT, EXPECT, ISFILTER,"
				+ " DESCRIPTION, ALIGNMENT, USEDFOR) VALUES (0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] {String.valueOf(pParameter.getSearchType()), pParameter.getGenomeType(), pParameter.getProgram(),
						pParameter.getDatabase(), Boolean.valueOf(pParameter.isResultLaunch()), Float.valueOf((float) pParameter.getExpect()),
						Boolean.valueOf(pParameter.isFilter()), Integer.valueOf(pParameter.getDescriptions()),
						Integer.valueOf(pParameter.getAlignments()), Integer.valueOf(pSearchFor)});
	}

	public void add(BlastParameter pParameter, int pSearchFor)
	{
		saveParameters(pParameter, pSearchFor);
	}

	// --- result rows and reports ---

	/**
	 * The result table rows of pSeqId: the whole-sequence searches, then the searches of the oligo keys
	 * pKeys in their order (probe searches only those run in app mode pAppMode, whose probe numbers they are).
	 * A row: label, genome, database, status, kind (text), oligo key, strand (text), BLAST id.
	 */
	public Vector getResultRows(int pSeqId, int pAppMode, int[] pKeys)
	{
		Vector rows = new Vector();
		List seen = new ArrayList();
		addRows(rows, seen, ROWS + " WHERE R.SEQNO = ? AND R.HITID = -1 ORDER BY R.SEQSTRANDTYPE", args(pSeqId), null);
		for (int i = 0; pKeys != null && i < pKeys.length; i++)
			addRows(rows, seen, ROWS + " WHERE R.SEQNO = ? AND R.HITID = ? AND I.BLASTGROUP = 0 AND (R.SEARCHTYPE IN (101, 102) OR I.MODE = ?)"
					+ " ORDER BY R.SEARCHTYPE", new Object[] {Integer.valueOf(pSeqId), Integer.valueOf(pKeys[i]), Integer.valueOf(pAppMode)}, null);
		return rows;
	}

	public Vector getDataVector(int pSeqId, int pAppMode, int[] pKeys)
	{
		return getResultRows(pSeqId, pAppMode, pKeys);
	}

	/** The rows of the searches of multiplex group pGroupNo, set pSetNo, each led by the accession number and without the strand. */
	public Vector getMuxResultRows(int pGroupNo, int pSetNo, int pAppMode)
	{
		Vector rows = new Vector();
		addRows(rows, new ArrayList(), ROWS.replace(" FROM", ", N.ACCNNO FROM") + " JOIN PRIMERBLASTINFO P ON P.BLASTID = R.BLASTID"
				+ " JOIN NSEQUENCE N ON N.SEQNO = R.SEQNO WHERE P.MUXGROUPNO = ? AND P.MUXSETNO = ? ORDER BY R.SEQNO, R.SEARCHTYPE",
				args(pGroupNo, pSetNo), "ACCNNO");
		return rows;
	}

	public Vector getMuxDataVector(int pGroupNo, int pSetNo, int pAppMode)
	{
		return getMuxResultRows(pGroupNo, pSetNo, pAppMode);
	}

	private void addRows(Vector pRows, List pSeen, String pSql, Object[] pValues, String pLeadColumn)
	{
		try
		{
			ResultSet rs = query(pSql, pValues);
			while (rs.next())
			{
				Integer blastId = Integer.valueOf(rs.getInt("BLASTID"));
				if (pSeen.contains(blastId))
					continue;
				pSeen.add(blastId);
				int kind = rs.getInt("SEARCHTYPE");
				int key = rs.getInt("HITID");
				int strand = rs.getInt("SEQSTRANDTYPE");
				Vector row = new Vector();
				if (pLeadColumn != null)
					row.add(rs.getString(pLeadColumn));
				row.add(label(kind, strand));
				row.add(rs.getString("GENOME"));
				row.add(rs.getString("DATABASE"));
				row.add(statusOf((List) rs.getObject("HOMOLOGY")));
				row.add(String.valueOf(kind));
				row.add(Integer.valueOf(key));
				// a multiplex row (led by the accession) has no strand: its kind and BLAST id stand at 5 and 7
				if (pLeadColumn == null)
					row.add(String.valueOf(strand));
				row.add(blastId);
				pRows.add(row);
			}
			rs.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The row label the window reads: "Complete Sequence", "Amplicon", "Primer Pair" or "Probe" for a search of kind
	 * pKind (100, 101, 102, else); a whole-strand search of MethyLight (strand pStrand) is named by its strand.
	 */
	private static String label(int pKind, int pStrand)
	{
		if (pKind == 100 && Arrays.asList(STRANDS).contains(Integer.valueOf(pStrand)))
			return PrimerResultStore.strandName(pStrand);
		switch (pKind)
		{
			case 100:
				return MenuBundle.getValue("SEQ_BLAST_ROW_HEADER");
			case 101:
				return MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER");
			case 102:
				return MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER");
			default:
				return MenuBundle.getValue("PROBE_BLAST_ROW_HEADER");
		}
	}

	private static final Integer[] STRANDS = {2, 3, 22, 33, 222, 333};

	/** The BLAST id of the latest search of kind pSearchFor of pSeqId (strand pStrand, -1 any), or -1. */
	public int getHitIdFor(int pSeqId, int pSearchFor, int pStrand)
	{
		Object id = pStrand == -1
				? queryValue("SELECT MAX(BLASTID) FROM BLASTRESULT WHERE SEQNO = ? AND SEARCHTYPE = ?", args(pSeqId, pSearchFor))
				: queryValue("SELECT MAX(BLASTID) FROM BLASTRESULT WHERE SEQNO = ? AND SEARCHTYPE = ? AND SEQSTRANDTYPE = ?",
						new Object[] {Integer.valueOf(pSeqId), Integer.valueOf(pSearchFor), Integer.valueOf(pStrand)});
		return id == null ? -1 : ((Number) id).intValue();
	}

	/** The BLAST id of the whole-sequence search of strand pStrand of pSeqId, or -1. */
	public int getStrandHitId(int pSeqId, int pStrand)
	{
		Object id = queryValue("SELECT MAX(BLASTID) FROM BLASTRESULT WHERE SEQNO = ? AND HITID = -1 AND SEQSTRANDTYPE = ?", args(pSeqId, pStrand));
		return id == null ? -1 : ((Number) id).intValue();
	}

	public int getMethylBlastIdForSeq(int pSeqNo, int pStrand)
	{
		return getStrandHitId(pSeqNo, pStrand);
	}

	/** The strands (Integer, -1 for an unconverted sequence) of the whole-sequence searches of pSeqId. */
	public Vector getStrandIds(int pSeqId)
	{
		return new Vector(queryList("SELECT DISTINCT SEQSTRANDTYPE FROM BLASTRESULT WHERE SEQNO = ? AND HITID = -1 ORDER BY SEQSTRANDTYPE",
				args(pSeqId)));
	}

	/** The converted strands searched whole for pSeqNo. */
	public Vector getMethylDataVector(int pSeqNo)
	{
		return new Vector(queryList("SELECT DISTINCT SEQSTRANDTYPE FROM BLASTRESULT WHERE SEQNO = ? AND HITID = -1 AND SEQSTRANDTYPE <> -1"
				+ " ORDER BY SEQSTRANDTYPE", args(pSeqNo)));
	}

	/** The report (HTML body) of search pBlastId, "" when there is none. */
	public String getBlastReport(int pBlastId)
	{
		Object report = queryValue("SELECT REPORT FROM BLASTRESULT WHERE BLASTID = ?", new Object[] {Integer.valueOf(pBlastId)});
		return report == null ? "" : report.toString();
	}

	public String getMethylBlastResultPg(int pBlastId)
	{
		return getBlastReport(pBlastId);
	}

	/** The report of the search of kind pSearchFor of oligo pKey of pSeqNo in multiplex group pGroupNo, set pSetNo. */
	public String getMuxBlastReport(int pSeqNo, int pAppMode, int pSearchFor, int pKey, int pGroupNo, int pSetNo)
	{
		Object id = queryValue("SELECT MAX(R.BLASTID) FROM BLASTRESULT R JOIN PRIMERBLASTINFO P ON P.BLASTID = R.BLASTID"
				+ " WHERE R.SEQNO = ? AND R.SEARCHTYPE = ? AND R.HITID = ? AND P.MUXGROUPNO = ? AND P.MUXSETNO = ?",
				new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(pSearchFor), Integer.valueOf(pKey), Integer.valueOf(pGroupNo),
						Integer.valueOf(pSetNo)});
		return id == null ? "" : getBlastReport(((Number) id).intValue());
	}

	public String getMuxBlastResultPg(int pSeqNo, int pAppMode, int pSearchFor, int pKey, int pGroupNo, int pSetNo)
	{
		return getMuxBlastReport(pSeqNo, pAppMode, pSearchFor, pKey, pGroupNo, pSetNo);
	}

	// --- cross homology: the hit rows, each led by its homology check ---

	// A hit id here, as the cross homology of the BLAST table and the MethyLight strand items pass it, is the
	// strand of a whole-sequence search (-1: the unconverted sequence); the search itself is its BLAST id.

	/** The hits of the whole-sequence search of strand pHitId (Vector rows: checked, subject, identity, length, E-value, score, start, end). */
	public List getHitHomology(int pSeqId, int pHitId)
	{
		Object hits = queryValue("SELECT HOMOLOGY FROM BLASTRESULT WHERE SEQNO = ? AND BLASTID = ?", args(pSeqId, sequenceSearch(pSeqId, pHitId)));
		return hits == null ? new Vector() : (List) hits;
	}

	public void saveHitHomology(int pSeqId, List pHits, int pHitId)
	{
		update("UPDATE BLASTRESULT SET HOMOLOGY = ? WHERE SEQNO = ? AND BLASTID = ?",
				new Object[] {new Vector(pHits), Integer.valueOf(pSeqId), Integer.valueOf(sequenceSearch(pSeqId, pHitId))});
	}

	/** Sets the homology checks of the hits of strand pHitId, in hit order. */
	public void saveHitHomologySelection(int pSeqId, boolean[] pChecked, int pHitId)
	{
		List hits = getHitHomology(pSeqId, pHitId);
		for (int i = 0; i < hits.size() && i < pChecked.length; i++)
			((Vector) hits.get(i)).set(0, Boolean.valueOf(pChecked[i]));
		saveHitHomology(pSeqId, hits, pHitId);
	}

	/** The kind of alignment (BLAST search type: 2 a local genome) of the search of strand pHitId. */
	public int getHitSearchType(int pSeqId, int pHitId)
	{
		Object type = queryValue("SELECT ALIGNMENTTYPE FROM SEQBLASTINFO WHERE SEQNO = ? AND BLASTID = ?", args(pSeqId, sequenceSearch(pSeqId, pHitId)));
		return type == null ? -1 : ((Number) type).intValue();
	}

	/** The status of the search of strand pHitId: not searched, no cross homology (LABELS[3]) or hits found. */
	public String getSearchStatus(int pSeqId, int pHitId)
	{
		if (sequenceSearch(pSeqId, pHitId) == -1)
			return SearchStatus.LABELS[0];
		return statusOf(getHitHomology(pSeqId, pHitId));
	}

	/**
	 * The BLAST ids (Integer) of the latest searches of kind pSearchFor run in app mode pMode for the probes
	 * pProbeNos of pSeqNo, in the order of pProbeNos; a probe not searched is left out.
	 */
	public List getProbeBlastIds(int pSeqNo, int pSearchFor, int pMode, List pProbeNos) throws SQLException
	{
		List ids = new ArrayList();
		for (int i = 0; i < pProbeNos.size(); i++)
		{
			ResultSet rs = queryRows("SELECT MAX(R.BLASTID) FROM BLASTRESULT R JOIN SEQBLASTINFO I ON I.BLASTID = R.BLASTID"
					+ " WHERE R.SEQNO = ? AND R.SEARCHTYPE = ? AND I.MODE = ? AND R.HITID = ?", new Object[] {Integer.valueOf(pSeqNo),
							Integer.valueOf(pSearchFor), Integer.valueOf(pMode), Integer.valueOf(((Number) pProbeNos.get(i)).intValue())});
			if (rs.next() && rs.getObject(1) != null)
				ids.add(Integer.valueOf(rs.getInt(1)));
			rs.close();
		}
		return ids;
	}

	/** The BLAST id of the latest search of kind pSearchFor (app mode pMode) of probe pProbeNo of pSeqNo, -1 when none. */
	public int getProbeBlastId(int pSeqNo, int pSearchFor, int pMode, Object pProbeNo) throws SQLException
	{
		List probes = new ArrayList();
		if (pProbeNo != null)
			probes.add(pProbeNo);
		List ids = getProbeBlastIds(pSeqNo, pSearchFor, pMode, probes);
		return ids.isEmpty() ? -1 : ((Integer) ids.get(0)).intValue();
	}

	/** The status of the latest search of kind pSearchFor (app mode pMode) of probe pProbeNo of pSeqNo, as the BLAST table shows it; not searched when none. */
	public String getProbeStatus(int pSeqNo, int pSearchFor, int pMode, Object pProbeNo)
	{
		try
		{
			int id = getProbeBlastId(pSeqNo, pSearchFor, pMode, pProbeNo);
			return id == -1 ? SearchStatus.LABELS[0]
					: statusOf((List) queryValue("SELECT HOMOLOGY FROM BLASTRESULT WHERE BLASTID = ?", new Object[] {Integer.valueOf(id)}));
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return SearchStatus.LABELS[0];
		}
	}

	/** The whole-sequence search (unconverted, or of strand pStrand). */
	private int sequenceSearch(int pSeqId, int pStrand)
	{
		return getStrandHitId(pSeqId, pStrand);
	}

	public List getHomology(int pSeqId)
	{
		return getHitHomology(pSeqId, -1);
	}

	public List getCHomologySeqList(int pSeqNo)
	{
		return getHomology(pSeqNo);
	}

	public List getMethylCHomologySeqList(int pSeqNo, int pStrand)
	{
		return getHitHomology(pSeqNo, pStrand);
	}

	public int getSearchType(int pSeqId)
	{
		return getHitSearchType(pSeqId, -1);
	}

	public int getBlastAlignmentType(int pSeqNo)
	{
		return getSearchType(pSeqNo);
	}

	public int getMethylBlastAlignmentType(int pSeqNo, int pStrand)
	{
		return getHitSearchType(pSeqNo, pStrand);
	}

	public void saveHomology(int pSeqId, List pHits)
	{
		saveHitHomology(pSeqId, pHits, -1);
	}

	public void updateCHomologyCheck(int pSeqNo, List pHits)
	{
		saveHomology(pSeqNo, pHits);
	}

	public void updateCHomologyCheck(int pSeqNo, boolean[] pChecked)
	{
		saveHitHomologySelection(pSeqNo, pChecked, -1);
	}

	public void updateMethylCHomologyCheck(int pSeqNo, List pHits, int pStrand)
	{
		saveHitHomology(pSeqNo, pHits, pStrand);
	}

	public void updateMethylCHomologyCheck(int pSeqNo, boolean[] pChecked, int pStrand)
	{
		saveHitHomologySelection(pSeqNo, pChecked, pStrand);
	}

	// --- what is searched and what has been ---

	/** The app mode of each kind the reports ask about: Scorpion 0, Beacon 1, TaqMan 4, FRET 5, SYBR Green 6, MethyLight 7, HRM 25. */
	private static final int[][] KIND_MODES = {{0, 10}, {1, 0}, {4, 1}, {5, 4}, {6, 5}, {7, 8}, {25, 11}};

	/** True when pSeqNo has BLAST results searched in the app mode of report kind pKind. */
	public boolean hasBlastResults(int pSeqNo, int pKind)
	{
		int mode = -1;
		for (int i = 0; i < KIND_MODES.length; i++)
			if (KIND_MODES[i][0] == pKind)
				mode = KIND_MODES[i][1];
		return exists("SELECT BLASTID FROM SEQBLASTINFO WHERE SEQNO = ? AND MODE = ?", args(pSeqNo, mode));
	}

	/**
	 * The reports' BLAST Status select item of sequence N.SEQNO: Passed when a search run in app mode pMode found hits,
	 * else Unsuccessful; Not Searched when none ran.
	 */
	public static String statusItem(int pMode)
	{
		return "(SELECT COALESCE(MIN(C.STATUS), 'Not Searched') FROM SEQBLASTINFO I JOIN BLASTRESULT R ON R.BLASTID = I.BLASTID JOIN CHOMOLOGYSTATUSTBL C"
				+ " ON C.SEQNO = R.SEQNO AND C.MODE = R.SEARCHTYPE WHERE I.SEQNO = N.SEQNO AND I.MODE = " + pMode + ") AS BLASTSEARCHSTATUS";
	}

	public boolean isBlastSearched(int pSeqNo, int pKind)
	{
		return hasBlastResults(pSeqNo, pKind);
	}

	public boolean isExecuted(int pSeqNo, int pKind)
	{
		return hasBlastResults(pSeqNo, pKind);
	}

	public boolean isDone(int pSeqNo, int pKind)
	{
		return hasBlastResults(pSeqNo, pKind);
	}

	/** True when a strand of pSeqNo on the sense (pStrandType 0), antisense (1) or either side (-1) has been searched. */
	public boolean hasStrandBlastResults(int pSeqNo, int pKind, int pStrandType, String pOligo)
	{
		if (pStrandType == -1)
			return hasStrandBlastResults(pSeqNo, pKind, 0, pOligo) || hasStrandBlastResults(pSeqNo, pKind, 1, pOligo);
		int[] strands = pStrandType == 0 ? new int[] {2, 22, 222} : new int[] {3, 33, 333};
		return exists("SELECT BLASTID FROM BLASTRESULT WHERE SEQNO = ? AND SEQSTRANDTYPE IN (?, ?, ?)", new Object[] {Integer.valueOf(pSeqNo),
				Integer.valueOf(strands[0]), Integer.valueOf(strands[1]), Integer.valueOf(strands[2])});
	}

	/** True when pBlastFor (101 amplicon, 102 pair) has been searched for pair pPairNo of pSeqNo. */
	public boolean hasStatus(int pSeqNo, int pMode, int pBlastFor, int pPairNo)
	{
		return exists("SELECT BLASTID FROM BLASTRESULT WHERE SEQNO = ? AND SEARCHTYPE = ? AND HITID = ?",
				new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(pBlastFor), Integer.valueOf(pPairNo)});
	}

	public boolean isPrimerFound(int pSeqNo, int pMode, int pBlastFor, int pPairNo)
	{
		return hasStatus(pSeqNo, pMode, pBlastFor, pPairNo);
	}

	public boolean isPairSelected(int pSeqNo, int pMode, int pBlastFor, int pPairNo)
	{
		return hasStatus(pSeqNo, pMode, pBlastFor, pPairNo);
	}

	/** The primer result table holding pairs of pSeqNo, or null. */
	private static String primerTable(int pSeqNo)
	{
		for (int i = 0; i < PRIMER_TABLES.length; i++)
			if (exists("SELECT SEQNO FROM " + PRIMER_TABLES[i] + " WHERE SEQNO = ?", args(pSeqNo)))
				return PRIMER_TABLES[i];
		return null;
	}

	/** The number of the selected primer pair of pSeqNo (the oligo its pair searches are for), 0 when none. */
	public int getSelectedPairNo(int pSeqNo)
	{
		String table = primerTable(pSeqNo);
		Object no = table == null ? null
				: queryValue("SELECT PRIMERPAIRNO FROM " + table + " WHERE SEQNO = ? ORDER BY CHECKED DESC, PRIMERPAIRNO", args(pSeqNo));
		return no == null ? 0 : ((Number) no).intValue();
	}

	/** The number of the selected primer pair of pSeqNo, -1 when it has no primers. */
	public int getAssignedId(int pSeqNo)
	{
		return primerTable(pSeqNo) == null ? -1 : getSelectedPairNo(pSeqNo);
	}

	public int getResultStatus(int pSeqNo)
	{
		return getAssignedId(pSeqNo);
	}

	/** Removes the BLAST results of pSeqNo searched in app mode pMode. */
	public void deleteResults(int pSeqNo, int pMode)
	{
		Object[] values = args(pSeqNo, pMode);
		String ids = "SELECT BLASTID FROM SEQBLASTINFO WHERE SEQNO = ? AND MODE = ?";
		update("DELETE FROM BLASTRESULT WHERE BLASTID IN (" + ids + ")", values);
		update("DELETE FROM PRIMERBLASTINFO WHERE BLASTID IN (" + ids + ")", values);
		update("DELETE FROM SEQBLASTINFO WHERE SEQNO = ? AND MODE = ?", values);
	}

	/** pKind 0: pSeqNo has a best primer pair; 1: it has alternate pairs too. */
	public boolean hasPrimerPair(int pSeqNo, int pKind)
	{
		String table = primerTable(pSeqNo);
		if (table == null)
			return false;
		Object count = queryValue("SELECT COUNT(*) FROM " + table + " WHERE SEQNO = ?", args(pSeqNo));
		return ((Number) count).intValue() > pKind;
	}

	/** True when all three converted versions (methylated, unmethylated, untreated) of pSeqNo are stored. */
	public boolean isMptDatabase(int pSeqNo)
	{
		Object count = queryValue("SELECT COUNT(DISTINCT STRANDTYPE) FROM METHYLCONVERTEDSEQUENCEINFO WHERE SEQNO = ?", args(pSeqNo));
		return count != null && ((Number) count).intValue() > 2;
	}

	/** The strands of pSeqNo that hold a MethyLight design, to search: sense (pStrandType 0), antisense (1) or all. */
	public List getHitStrands(int pSeqNo, int pStrandType)
	{
		List strands = queryList("SELECT DISTINCT STRANDTYPE FROM METHYLPRIMERPAIRSETRESULT WHERE SEQNO = ? ORDER BY STRANDTYPE", args(pSeqNo));
		List hits = new ArrayList();
		for (int i = 0; i < strands.size(); i++)
		{
			int strand = ((Number) strands.get(i)).intValue();
			if (pStrandType == 0 ? isSense(strand) : pStrandType == 1 ? isAntisense(strand) : true)
				hits.add(Integer.valueOf(strand));
		}
		return hits;
	}
}
