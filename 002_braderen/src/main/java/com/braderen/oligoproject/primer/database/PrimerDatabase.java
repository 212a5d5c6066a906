package com.braderen.oligoproject.primer.database;

import java.sql.ResultSet;
import java.util.List;

import com.braderen.oligoproject.primer.db.PrimerDbAccess;

/**
 * Primer results read as rows for the alternate-primer table.
 */
public class PrimerDatabase extends PrimerDbAccess
{
	public PrimerDatabase(String pResultTable, String pErrorTable, String pStatusColumn, int pModeType)
	{
		super(pResultTable, pErrorTable, pStatusColumn, pModeType);
	}

	/** The result rows of pSeqNo by pair number, without the pairs numbered in pExcluded (Integer). */
	public ResultSet queryResults(int pSeqNo, List pExcluded)
	{
		StringBuilder sql = new StringBuilder("SELECT * FROM " + itsResultTable + " WHERE SEQNO = ?");
		Object[] values = new Object[pExcluded.size() + 1];
		values[0] = Integer.valueOf(pSeqNo);
		for (int i = 0; i < pExcluded.size(); i++)
		{
			sql.append(" AND PRIMERPAIRNO <> ?");
			values[i + 1] = pExcluded.get(i);
		}
		return query(sql.append(" ORDER BY PRIMERPAIRNO").toString(), values);
	}

	/** The export rows (each a Vector of pColumns) of the selected pair of each sequence of pSeqNos. */
	public List getExportRows(List pColumns, List pSeqNos)
	{
		return toRows(getReportResults(pColumns, pSeqNos, false, 0));
	}

	/** pColumns with the stored error of each sequence of pSeqNos whose search failed. */
	public List getErrorRows(List pColumns, List pSeqNos)
	{
		return toRows(query("SELECT " + selectList(pColumns, new String[] {"NSEQUENCE", itsErrorTable}, new String[] {"N", "E"})
				+ " FROM NSEQUENCE N LEFT JOIN " + itsErrorTable + " E ON N.SEQNO = E.SEQNO WHERE N.SEQNO IN (" + marks(pSeqNos)
				+ ") ORDER BY N.SEQNO", pSeqNos.toArray()));
	}

	/** pColumns (sequence columns and quoted literals) of the sequences of pSeqNos not searched. */
	public List getNotSearchedRows(List pColumns, List pSeqNos)
	{
		return toRows(query("SELECT " + selectList(pColumns, new String[] {"NSEQUENCE"}, new String[] {"N"}) + " FROM NSEQUENCE N WHERE N.SEQNO IN ("
				+ marks(pSeqNos) + ") ORDER BY N.SEQNO", pSeqNos.toArray()));
	}

	public int getPrimerPairNo(int pSeqNo)
	{
		return getPrimerPairNum(pSeqNo);
	}
}
