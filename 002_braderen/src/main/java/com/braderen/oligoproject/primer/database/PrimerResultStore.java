package com.braderen.oligoproject.primer.database;

import java.sql.ResultSet;
import java.util.Vector;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.primer.db.PrimerDbAccess;
import java.util.ArrayList;
import java.util.List;

/**
 * The methylation primer pairs (METHYLPRIMERRESULT), grouped per bisulfite strand into numbered
 * sets (METHYLPRIMERPAIRSETRESULT); one pair of each strand is the selected one (CHECKED).
 */
public class PrimerResultStore extends PrimerDbAccess
{
	private static final String STRAND_PAIRS = "SELECT P.*, S.SETNO FROM METHYLPRIMERRESULT P, METHYLPRIMERPAIRSETRESULT S"
			+ " WHERE P.SEQNO = S.SEQNO AND P.PRIMERPAIRNO = S.PRIMERPAIRNO AND S.SEQNO = ? AND S.STRANDTYPE = ?";

	public PrimerResultStore()
	{
		super("METHYLPRIMERRESULT", "METHYLPRIMERPAIRSETRESULT", "METHYLTAQMANPRIMERSEARCHSTATUS", 8);
	}

	/** Adds pPair as set pSetNo of strand pStrand of pSeqNo; returns its pair number. */
	public int addPrimerPair(int pSeqNo, int pStrand, int pSetNo, PrimerPair pPair)
	{
		Object max = queryValue("SELECT MAX(PRIMERPAIRNO) FROM METHYLPRIMERRESULT WHERE SEQNO = ?", args(pSeqNo));
		pPair.setPairNo(max == null ? 1 : ((Number) max).intValue() + 1);
		pPair.setChecked(pSetNo == 1);
		insertPair(pSeqNo, pPair);
		update("INSERT INTO METHYLPRIMERPAIRSETRESULT (SEQNO, SETNO, PRIMERPAIRNO, STRANDTYPE, RATING) VALUES (?, ?, ?, ?, ?)",
				new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(pSetNo), Integer.valueOf(pPair.getPairNo()),
						Integer.valueOf(pStrand), Float.valueOf(pPair.getRating())});
		return pPair.getPairNo();
	}

	/** Removes the pairs of strand pStrand of pSeqNo. */
	public void deleteStrand(int pSeqNo, int pStrand)
	{
		update("DELETE FROM METHYLPRIMERRESULT WHERE SEQNO = ? AND PRIMERPAIRNO IN (SELECT PRIMERPAIRNO FROM METHYLPRIMERPAIRSETRESULT WHERE SEQNO = ? AND STRANDTYPE = ?)",
				new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(pSeqNo), Integer.valueOf(pStrand)});
		update("DELETE FROM METHYLPRIMERPAIRSETRESULT WHERE SEQNO = ? AND STRANDTYPE = ?", args(pSeqNo, pStrand));
	}

	/** The selected pair of strand pStrand of pSeqNo (the best when none is marked), or null. */
	public PrimerPair getPrimerPair(int pSeqNo, int pStrand)
	{
		pStrand = resolveStrand(pSeqNo, pStrand);
		try
		{
			ResultSet rs = query(STRAND_PAIRS + " ORDER BY P.CHECKED DESC, S.SETNO", args(pSeqNo, pStrand));
			try
			{
				PrimerPair pair = rs.next() ? readPrimerPair(rs) : null;
				return pair;
			}
			finally
			{
				rs.getStatement().close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/** The bases of the sense (isSense) or antisense primer of the selected pair of the strand, "" if none. */
	public String getPrimerSequence(int pSeqNo, int pStrand, boolean isSense)
	{
		PrimerPair pair = getPrimerPair(pSeqNo, pStrand);
		if (pair == null)
			return "";
		return isSense ? pair.getSense().getSequence() : pair.getAntisense().getSequence();
	}

	/**
	 * One row per pair of the strand, each pair once, the selected first (the row an alternate dialog
	 * chooses unless the user picks another): the strand's name (as the strand tabs), then the cells of
	 * getResultRows without run length, GC clamp and Ta opt, and past the shown columns the set number.
	 */
	public Vector getAlternatePrimerRows(int pSeqNo, int pStrand, String pBaseSeq)
	{
		pStrand = resolveStrand(pSeqNo, pStrand);
		Vector rows = strandRows(pSeqNo, pStrand, 1);
		for (int i = 0; i < rows.size(); i++)
		{
			Vector row = (Vector) rows.get(i);
			row.set(0, strandName(pStrand));
			row.subList(10, 13).clear();
			row.remove(row.size() - 2);
		}
		return rows;
	}

	/**
	 * The cpgRow of each pair of strand code pCode of pSeqNo, each pair once (every probe set of the
	 * strand stores its pair), the selected first, numbered from pRowNo; past it the set number.
	 */
	private Vector strandRows(int pSeqNo, int pCode, int pRowNo)
	{
		Vector rows = new Vector();
		List shown = new ArrayList();
		try
		{
			ResultSet rs = query(STRAND_PAIRS + " ORDER BY P.CHECKED DESC, S.SETNO", args(pSeqNo, pCode));
			try
			{
				while (rs.next())
				{
					PrimerPair pair = readPrimerPair(rs);
					String bases = pair.getSense().getSequence() + " " + pair.getAntisense().getSequence();
					if (shown.contains(bases))
						continue;
					shown.add(bases);
					Vector row = cpgRow(pair, pRowNo + rows.size());
					row.add(Integer.valueOf(rs.getInt("SETNO")));
					rows.add(row);
				}
			}
			finally
			{
				rs.getStatement().close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return rows;
	}

	/** Makes the pair of set pSetNo the selected pair of strand pStrand. */
	public void saveSelectedPrimerPair(int pSeqNo, int pSetNo, int pStrand)
	{
		pStrand = resolveStrand(pSeqNo, pStrand);
		update("UPDATE METHYLPRIMERRESULT SET CHECKED = CASE WHEN PRIMERPAIRNO IN (SELECT PRIMERPAIRNO FROM METHYLPRIMERPAIRSETRESULT WHERE SEQNO = ? AND STRANDTYPE = ? AND SETNO = ?) THEN 1 ELSE 0 END"
				+ " WHERE SEQNO = ? AND PRIMERPAIRNO IN (SELECT PRIMERPAIRNO FROM METHYLPRIMERPAIRSETRESULT WHERE SEQNO = ? AND STRANDTYPE = ?)",
				new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(pStrand), Integer.valueOf(pSetNo), Integer.valueOf(pSeqNo),
						Integer.valueOf(pSeqNo), Integer.valueOf(pStrand)});
	}

	private int itsCurrentSeqNo = -1;

	/** The row of resultRow with the CpG counts of the primers after their length. */
	private static Vector cpgRow(PrimerPair pPair, int pRowNo)
	{
		Vector row = resultRow(pPair, pRowNo);
		row.add(5, cell("" + (pPair.getSense().getSequence().split("CG", -1).length - 1),
				"" + (pPair.getAntisense().getSequence().split("CG", -1).length - 1), " ", pPair.isChecked() ? 1 : 0));
		return row;
	}

	/** The name of strand code pCode as the strand tabs show it (2 methylated sense ... 333 untreated antisense). */
	public static String strandName(int pCode)
	{
		return MenuBundle.getValue((pCode >= 222 ? "UT_" : pCode >= 22 ? "UM_" : "M_") + (pCode % 10 == 2 ? "SENSE" : "ANTI_SENSE"));
	}

	/**
	 * The stored strand code of pSeqNo on side pStrand (0 sense, 1 antisense: the lowest code searched
	 * there); any other value is a strand code itself.
	 */
	protected int resolveStrand(int pSeqNo, int pStrand)
	{
		if (pStrand != 0 && pStrand != 1)
			return pStrand;
		List codes = queryList("SELECT DISTINCT STRANDTYPE FROM METHYLPRIMERPAIRSETRESULT WHERE SEQNO = ? ORDER BY STRANDTYPE", args(pSeqNo));
		for (int i = 0; i < codes.size(); i++)
		{
			int code = ((Number) codes.get(i)).intValue();
			if (code % 10 == (pStrand == 0 ? 2 : 3))
				return code;
		}
		return pStrand == 0 ? 2 : 3;
	}

	/** The sequence whose pairs the manager works on. */
	public void setCurrentSequence(int pSeqNo)
	{
		itsCurrentSeqNo = pSeqNo;
	}

	/**
	 * The primer table rows of side pStrand of pSeqNo: of each strand code searched there (2, 22, 222
	 * or 3, 33, 333), each pair once, the selected first: the rows of resultRow with the CpG counts of
	 * the primers after the length, then the strand code (the hidden column 15 that the primer copies
	 * and structures hand to getPrimerPair, and the strand rows of the MethyLight results select by).
	 */
	public Vector getResultRows(int pSeqNo, int pStrand)
	{
		Vector rows = new Vector();
		List codes = queryList("SELECT DISTINCT STRANDTYPE FROM METHYLPRIMERPAIRSETRESULT WHERE SEQNO = ? AND MOD(STRANDTYPE, 10) = ? ORDER BY STRANDTYPE",
				args(pSeqNo, pStrand + 2));
		for (int i = 0; i < codes.size(); i++)
		{
			int code = ((Number) codes.get(i)).intValue();
			Vector strand = strandRows(pSeqNo, code, rows.size() + 1);
			for (int j = 0; j < strand.size(); j++)
				((Vector) strand.get(j)).set(15, Integer.valueOf(code));
			rows.addAll(strand);
		}
		return rows;
	}

	/** The pair set rows of every strand of pSeqNo. */
	public Vector getAllResultRows(int pSeqNo)
	{
		Vector rows = new Vector();
		List codes = queryList("SELECT DISTINCT STRANDTYPE FROM METHYLPRIMERPAIRSETRESULT WHERE SEQNO = ? ORDER BY STRANDTYPE", args(pSeqNo));
		for (int i = 0; i < codes.size(); i++)
			rows.addAll(getAlternatePrimerRows(pSeqNo, ((Number) codes.get(i)).intValue(), ""));
		return rows;
	}

	public Vector getAlternatePrimerPairRows(int pSeqNo, int pStrand, String pBaseSeq)
	{
		return getAlternatePrimerRows(pSeqNo, pStrand, pBaseSeq);
	}

	public void updateSelectedPrimerPairSet(int pSeqNo, int pSetNo, int pStrand)
	{
		saveSelectedPrimerPair(pSeqNo, pSetNo, pStrand);
	}

	/** The selected pair of strand pTab (a strand code) of pSeqNo. */
	public PrimerPair getPrimerPairForTab(int pSeqNo, int pTab)
	{
		return getPrimerPair(pSeqNo, pTab);
	}

	/** The CpG island the pairs of pSeqNo are for (the selected island), -1 when it has none. */
	public int getCpGIslandRowId(int pSeqNo)
	{
		if (!exists("SELECT SEQNO FROM METHYLPRIMERRESULT WHERE SEQNO = ?", args(pSeqNo)))
			return -1;
		Object island = queryValue("SELECT ISLANDNO FROM CPGISLANDINFO WHERE SEQNO = ? AND CHECKED", args(pSeqNo));
		return island == null ? -1 : ((Number) island).intValue();
	}
}
