package com.braderen.oligoproject.cpgisland.database;

import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

import com.braderen.common.cpgisland.data.CpGIslandRange;
import com.braderen.oligoproject.general.database.DbModule;
import java.util.ArrayList;
import com.braderen.bd.BDFileBundle;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.AssayDataManager;

/**
 * The CpG islands of the sequences (CPGISLANDINFO, one of them selected) and the bisulfite strand
 * searches (METHYLCONVERTEDSEQUENCEINFO, METHYLSEARCHINFO).
 */
public class CpGIslandStore extends DbModule
{
	public CpGIslandStore()
	{
		super(new String[] {"CPGISLANDINFO", "METHYLCONVERTEDSEQUENCEINFO", "METHYLSEARCHINFO"});
	}

	/** Replaces the islands of pSeqNo by pRanges (CpGIslandRange, numbered from 1); the first is selected. */
	public void saveCpGIslands(List pRanges, int pSeqNo, boolean isVariantsCalculated)
	{
		clearCpGIslands(pSeqNo);
		for (int i = 0; i < pRanges.size(); i++)
		{
			CpGIslandRange range = (CpGIslandRange) pRanges.get(i);
			range.setRowId(i + 1);
			update("INSERT INTO CPGISLANDINFO (SEQNO, ISLANDNO, STARTPOS, ENDPOS, CHECKED) VALUES (?, ?, ?, ?, ?)",
					new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(i + 1), Integer.valueOf(range.getFrom()),
							Integer.valueOf(range.getTo()), Boolean.valueOf(i == 0)});
		}
	}

	public void clearCpGIslands(int pSeqNo)
	{
		update("DELETE FROM CPGISLANDINFO WHERE SEQNO = ?", args(pSeqNo));
	}

	public void deleteCpGIsland(int pSeqNo, int pIslandNo)
	{
		update("DELETE FROM CPGISLANDINFO WHERE SEQNO = ? AND ISLANDNO = ?", args(pSeqNo, pIslandNo));
	}

	/** Removes the MethyLight searches of the converted strands of pSeqNo (the strands stay). */
	public void clearSearchResults(int pSeqNo)
	{
		update("DELETE FROM METHYLSEARCHINFO WHERE SEQNO = ?", args(pSeqNo));
	}

	/** Makes island pIslandNo the selected island of pSeqNo. */
	public void selectCpGIsland(int pSeqNo, int pIslandNo)
	{
		update("UPDATE CPGISLANDINFO SET CHECKED = (ISLANDNO = ?) WHERE SEQNO = ?", args(pIslandNo, pSeqNo));
	}

	public void unselectCpGIsland(int pSeqNo, int pIslandNo)
	{
		update("UPDATE CPGISLANDINFO SET CHECKED = FALSE WHERE SEQNO = ? AND ISLANDNO = ?", args(pSeqNo, pIslandNo));
	}

	/** The selected island of pSeqNo, or an empty range (from 0) when none is selected. */
	public CpGIslandRange getSelectedRange(int pSeqNo)
	{
		try
		{
			ResultSet rs = query("SELECT ISLANDNO, STARTPOS, ENDPOS FROM CPGISLANDINFO WHERE SEQNO = ? AND CHECKED", args(pSeqNo));
			CpGIslandRange range = rs.next() ? new CpGIslandRange(rs.getInt(1), rs.getInt(2), rs.getInt(3)) : new CpGIslandRange();
			rs.close();
			return range;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new CpGIslandRange();
		}
	}

	public CpGIslandRange getCpGIslandRange(int pSeqNo)
	{
		return getSelectedRange(pSeqNo);
	}

	/** One row per island of pSeqNo: number, start, end, length, selected. */
	public Vector getCpGIslandRows(int pSeqNo)
	{
		Vector rows = new Vector();
		try
		{
			ResultSet rs = query("SELECT ISLANDNO, STARTPOS, ENDPOS, CHECKED FROM CPGISLANDINFO WHERE SEQNO = ? ORDER BY ISLANDNO", args(pSeqNo));
			while (rs.next())
			{
				Vector row = new Vector();
				row.add(Integer.valueOf(rs.getInt(1)));
				row.add(Integer.valueOf(rs.getInt(2)));
				row.add(Integer.valueOf(rs.getInt(3)));
				row.add(Integer.valueOf(rs.getInt(3) - rs.getInt(2) + 1));
				row.add(Boolean.valueOf(rs.getBoolean(4)));
				rows.add(row);
			}
			rs.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return rows;
	}

	/** The BLAST status of the sense strand of the selected island of pSeqNo, "" when none. */
	public String getSenseBlastStatus(int pSeqNo)
	{
		Object status = queryValue("SELECT SENSEBLASTSTATUS FROM CPGISLANDINFO WHERE SEQNO = ? AND CHECKED", args(pSeqNo));
		return status == null ? "" : status.toString();
	}

	public String getAntiSenseBlastStatus(int pSeqNo)
	{
		Object status = queryValue("SELECT ANTISENSEBLASTSTATUS FROM CPGISLANDINFO WHERE SEQNO = ? AND CHECKED", args(pSeqNo));
		return status == null ? "" : status.toString();
	}

	/** The bisulfite-converted bases of strand pStrand of pSeqNo, "" when not stored. */
	public String getTreatedSequence(int pSeqNo, int pStrand)
	{
		Object bases = queryValue("SELECT BASES FROM METHYLCONVERTEDSEQUENCEINFO WHERE SEQNO = ? AND STRANDTYPE = ?", args(pSeqNo, pStrand));
		return bases == null ? "" : bases.toString();
	}

	// --- the converted strands and their MethyLight searches ---

	private static final String[] STRAND_TITLES = {"Methylated sense", "Methylated antisense", "Unmethylated sense",
			"Unmethylated antisense", "Untreated sense", "Untreated antisense"};
	private static final int[] STRAND_CODES = {2, 3, 22, 33, 222, 333};

	/**
	 * Stores the converted strands of a CpG island search of pSeqNo: pSense under the first code of
	 * pTypes, pAntisense under the second, each in place of an earlier one.
	 */
	public void saveSearchResult(String pSense, String pAntisense, int pSeqNo, List pTypes)
	{
		String[] bases = {pSense, pAntisense};
		for (int i = 0; i < bases.length && i < pTypes.size(); i++)
		{
			int type = ((Number) pTypes.get(i)).intValue();
			update("DELETE FROM METHYLCONVERTEDSEQUENCEINFO WHERE SEQNO = ? AND STRANDTYPE = ?", args(pSeqNo, type));
			update("INSERT INTO METHYLCONVERTEDSEQUENCEINFO (SEQNO, STRANDTYPE, BASES) VALUES (?, ?, ?)",
					new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(type), bases[i]});
		}
	}

	public boolean hasCpGIsland(int pSeqNo)
	{
		return exists("SELECT SEQNO FROM CPGISLANDINFO WHERE SEQNO = ?", args(pSeqNo));
	}

	private static String title(int pCode)
	{
		for (int i = 0; i < STRAND_CODES.length; i++)
			if (STRAND_CODES[i] == pCode)
				return STRAND_TITLES[i];
		return String.valueOf(pCode);
	}

	/** One row per searched strand of pSeqNo: strand, search status, selected primers, strand code. */
	public Vector getPrimerRows(int pSeqNo)
	{
		Vector rows = new Vector();
		List codes = queryList("SELECT STRANDTYPE FROM METHYLSEARCHINFO WHERE SEQNO = ? ORDER BY STRANDTYPE", args(pSeqNo));
		for (int i = 0; i < codes.size(); i++)
		{
			int code = ((Number) codes.get(i)).intValue();
			PrimerPair pair = AssayDataManager.getPrimerResultStore().getPrimerPair(pSeqNo, code);
			Vector row = new Vector();
			row.add(title(code));
			row.add(getStatusMessage(pSeqNo, code));
			row.add(pair == null ? "" : pair.getSense().getSequence() + " / " + pair.getAntisense().getSequence());
			row.add(Integer.valueOf(code));
			rows.add(row);
		}
		return rows;
	}

	/** The stored status (or error) of the search of strand code pCode of pSeqNo, "" when not searched. */
	public String getStatusMessage(int pSeqNo, int pCode)
	{
		Object status = queryValue("SELECT SEARCHSTATUS FROM METHYLSEARCHINFO WHERE SEQNO = ? AND STRANDTYPE = ?", args(pSeqNo, pCode));
		return status == null ? "" : status.toString();
	}

	/** True when a strand of pSeqNo has been searched. */
	public boolean isStrandStored(int pSeqNo)
	{
		return exists("SELECT SEQNO FROM METHYLSEARCHINFO WHERE SEQNO = ?", args(pSeqNo));
	}

	/** The strand codes of pSeqNo searched on side pSide (0 sense, 1 antisense). */
	public List getStrandTypes(int pSeqNo, int pSide)
	{
		List codes = queryList("SELECT STRANDTYPE FROM METHYLSEARCHINFO WHERE SEQNO = ? ORDER BY STRANDTYPE", args(pSeqNo));
		List side = new ArrayList();
		for (int i = 0; i < codes.size(); i++)
			if (((Number) codes.get(i)).intValue() % 10 == (pSide == 0 ? 2 : 3))
				side.add(Integer.valueOf(((Number) codes.get(i)).intValue()));
		return side;
	}

	/** Per sequence of pSeqInfos (SeqInfo): the status of its methylated sense (isSense) or antisense strand search. */
	public List getStrandStatusList(boolean isSense, List pSeqInfos)
	{
		List statuses = new ArrayList();
		for (int i = 0; i < pSeqInfos.size(); i++)
		{
			String status = getStatusMessage(((SeqInfo) pSeqInfos.get(i)).getSeqNo(), isSense ? 2 : 3);
			statuses.add(status.length() == 0 ? SearchStatus.LABELS[0] : status);
		}
		return statuses;
	}

	public List getStrandParameters(boolean isSense, List pSeqInfos)
	{
		return getStrandStatusList(isSense, pSeqInfos);
	}

	/** Which sides of pSeqNo have been searched: {sense, antisense}. */
	public boolean[] getStrandSelection(int pSeqNo)
	{
		return new boolean[] {!getStrandTypes(pSeqNo, 0).isEmpty(), !getStrandTypes(pSeqNo, 1).isEmpty()};
	}

	/** The number of primer pair sets stored per strand of pSeqNo (at least 1). */
	public int getPairsPerGroup(int pSeqNo, int pSide)
	{
		List counts = queryList("SELECT COUNT(*) FROM METHYLPRIMERPAIRSETRESULT WHERE SEQNO = ? GROUP BY STRANDTYPE", args(pSeqNo));
		int max = 1;
		for (int i = 0; i < counts.size(); i++)
			max = Math.max(max, ((Number) counts.get(i)).intValue());
		return max;
	}

	/** The help page of the secondary structures of the MethyLight primers of pSeqNo. */
	public String getSecStructureHelpIndex(int pSeqNo)
	{
		return BDFileBundle.getValue("TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm";
	}
}
