package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.general.database.ResultRows;
import com.braderen.common.primer.data.PrimerPair;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;

/**
 * The primer results of an assay, read by pair number.
 */
public class PrimerDb extends PrimerDbAccess
{
	public PrimerDb(String pResultTable, String pErrorTable, String pStatusColumn, int pModeType)
	{
		super(pResultTable, pErrorTable, pStatusColumn, pModeType);
	}

	public PrimerPair getPrimerPairByNo(int pSeqNo, int pPairNo)
	{
		return getPrimerPair(pSeqNo, pPairNo);
	}

	/** pColumns of NSEQUENCE (N) and the error table (E) for the sequences of pSeqNos whose search failed. */
	public ResultSet getErrorRows(List pColumns, List pSeqNos)
	{
		return query("SELECT " + selectList(pColumns, new String[] {"NSEQUENCE", itsErrorTable}, new String[] {"N", "E"})
				+ " FROM NSEQUENCE N LEFT JOIN " + itsErrorTable + " E ON N.SEQNO = E.SEQNO WHERE N.SEQNO IN (" + marks(pSeqNos)
				+ ") ORDER BY N.SEQNO", pSeqNos.toArray());
	}

	/** pColumns of the sequences of pSeqNos whose search found no acceptable pair. */
	public ResultSet getSearchErrorRows(List pColumns, List pSeqNos)
	{
		return getErrorRows(pColumns, pSeqNos);
	}

	/** pColumns (of NSEQUENCE, and quoted literals) of the sequences of pSeqNos not searched. */
	public ResultSet getUnsearchedRows(List pColumns, List pSeqNos)
	{
		return query("SELECT " + selectList(pColumns, new String[] {"NSEQUENCE"}, new String[] {"N"}) + " FROM NSEQUENCE N WHERE N.SEQNO IN ("
				+ marks(pSeqNos) + ") ORDER BY N.SEQNO", pSeqNos.toArray());
	}

	/** The error text stored for pSeqNo, null when its search stored none. */
	public String getStatusMessage(int pSeqNo)
	{
		return getErrorMessage(pSeqNo);
	}

	public String getStatusTitle(int pSeqNo)
	{
		return getErrorMessage(pSeqNo);
	}

	public String getStatusText(int pSeqNo)
	{
		return getErrorMessage(pSeqNo);
	}

	/** Selects pair pNewPairNo of pSeqNo in place of pOldPairNo. */
	public void changeSelectedPair(int pSeqNo, int pOldPairNo, int pNewPairNo)
	{
		selectPrimerPair(pSeqNo, pNewPairNo);
	}

	public int getPrimerPairNo(int pSeqNo)
	{
		return getPrimerPairNum(pSeqNo);
	}

	/** PRIMERTYPE of the selected pair of pSeqNo (14: NASBA), 0 when the table has none. */
	public int getOligoType(int pSeqNo)
	{
		if (!hasColumn(itsResultTable, "PRIMERTYPE"))
			return 0;
		Object type = queryValue("SELECT PRIMERTYPE FROM " + itsResultTable + " WHERE SEQNO = ? ORDER BY CHECKED DESC, PRIMERPAIRNO", args(pSeqNo));
		return type == null ? 0 : ((Number) type).intValue();
	}

	/** The primer type of pSeqNo's pairs (beacon: 16 standard, 14 NASBA). */
	public int getAssayType(int pSeqNo)
	{
		return getOligoType(pSeqNo);
	}

	public int getSeqType(int pSeqNo)
	{
		return getOligoType(pSeqNo);
	}

	/** The TaqMan search parameters of pSeqNo (its primer parameters inside). */
	public com.braderen.common.taqman.data.TaqManSearchParameters getSearchParameters(int pSeqNo)
	{
		return com.braderen.oligoproject.general.database.AssayDataManager.taqManParams().getSearchParameters(pSeqNo);
	}

	public HashMap getColNamesMap(int pKind)
	{
		return getColumnNames(pKind);
	}

	/** pColumns of the selected pair of each sequence of pSeqNos. */
	public ResultSet getExportRows(List pColumns, List pSeqNos)
	{
		return ResultRows.select(pColumns, new String[][] {{"N", "NSEQUENCE"}, {"R", itsResultTable}},
				"NSEQUENCE N JOIN " + itsResultTable + " R ON N.SEQNO = R.SEQNO", "R.CHECKED = 1", new Object[0], pSeqNos);
	}

	public ResultSet exportErrors(List pColumns, List pSeqNos)
	{
		return getErrorRows(pColumns, pSeqNos);
	}

	public ResultSet getErrorExportRows(List pColumns, List pSeqNos)
	{
		return getErrorRows(pColumns, pSeqNos);
	}

	public ResultSet getNotSearchedExportRows(List pColumns, List pSeqNos)
	{
		return getUnsearchedRows(pColumns, pSeqNos);
	}
}
