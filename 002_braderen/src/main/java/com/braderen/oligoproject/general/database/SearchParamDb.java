package com.braderen.oligoproject.general.database;

import java.util.HashMap;

import com.braderen.common.primer.data.PrimerParameters;

/**
 * The search parameters stored per sequence in one table (PARAMS object, optionally per mode column):
 * tells whether a search ran, with which parameters, and names the stored parameters for the reports.
 */
public class SearchParamDb extends DbModule
{
	private String itsTable;
	private String itsModeColumn;

	/** pModeColumn: the column telling the assays apart, or null when the table has one row per sequence. */
	public SearchParamDb(String pTable, String pModeColumn)
	{
		super(new String[] {pTable});
		itsTable = pTable;
		itsModeColumn = pModeColumn;
	}

	/** The parameters of the last search of pSeqNo in mode pMode, or null. */
	public Object getParams(int pSeqNo, int pMode)
	{
		if (itsModeColumn == null)
			return queryValue("SELECT PARAMS FROM " + itsTable + " WHERE SEQNO = ?", args(pSeqNo));
		return queryValue("SELECT PARAMS FROM " + itsTable + " WHERE SEQNO = ? AND " + itsModeColumn + " = ?", args(pSeqNo, pMode));
	}

	public boolean hasParams(int pSeqNo, int pMode)
	{
		return getParams(pSeqNo, pMode) != null;
	}

	public boolean isParamSet(int pSeqNo, int pMode)
	{
		return hasParams(pSeqNo, pMode);
	}

	public boolean isSearchExecuted(int pSeqNo, int pMode)
	{
		return hasParams(pSeqNo, pMode);
	}

	/** True when the last primer search of pSeqNo also set a Ta (the Tm/Ta values are in the report). */
	public boolean hasTmTa(int pSeqNo, int pMode)
	{
		Object params = getParams(pSeqNo, pMode);
		return params instanceof PrimerParameters && ((PrimerParameters) params).getIdealTa() > 0;
	}

	public boolean hasParam(int pSeqNo, int pMode)
	{
		return hasTmTa(pSeqNo, pMode);
	}

	public boolean isTmTaPerformed(int pSeqNo, int pMode)
	{
		return hasTmTa(pSeqNo, pMode);
	}

	/** True when probe parameters were stored for pSeqNo (the report's parameter section has values). */
	public boolean hasDeviation(int pSeqNo)
	{
		return exists("SELECT SEQNO FROM " + itsTable + " WHERE SEQNO = ? AND PARAMS IS NOT NULL", args(pSeqNo));
	}

	/** Stores pParams as the parameters of pSeqNo in mode pMode. */
	public void saveParams(int pSeqNo, int pMode, Object pParams)
	{
		if (itsModeColumn == null)
		{
			update("DELETE FROM " + itsTable + " WHERE SEQNO = ?", args(pSeqNo));
			update("INSERT INTO " + itsTable + " (SEQNO, PARAMS) VALUES (?, ?)", new Object[] {Integer.valueOf(pSeqNo), pParams});
		}
		else
		{
			update("DELETE FROM " + itsTable + " WHERE SEQNO = ? AND " + itsModeColumn + " = ?", args(pSeqNo, pMode));
			update("INSERT INTO " + itsTable + " (SEQNO, PARAMS, " + itsModeColumn + ") VALUES (?, ?, ?)",
					new Object[] {Integer.valueOf(pSeqNo), pParams, Integer.valueOf(pMode)});
		}
	}

	/** The stored parameters (TABLE.PARAMS) for the report's parameter section; the report shows each value they hold. */
	public HashMap getColumnNames(int pGroup)
	{
		HashMap names = new HashMap();
		names.put(itsTable + ".PARAMS", "Search Parameters");
		return names;
	}

	public HashMap getColNamesMap(int pGroup)
	{
		return getColumnNames(pGroup);
	}

	public HashMap getColNames(int pGroup)
	{
		return getColumnNames(pGroup);
	}

	// names the HRM, SYBR Green and MethyLight reports ask under
	public boolean hasSearchParams(int pSeqNo, int pMode)
	{
		return hasParams(pSeqNo, pMode);
	}

	public boolean hasResults(int pSeqNo, int pMode)
	{
		return hasParams(pSeqNo, pMode);
	}

	public boolean hasAdvancedParams(int pSeqNo, int pMode)
	{
		return hasTmTa(pSeqNo, pMode);
	}

	public boolean isTmCalculated(int pSeqNo, int pMode)
	{
		return hasTmTa(pSeqNo, pMode);
	}

	public boolean isTmTaAvailable(int pSeqNo, int pMode)
	{
		return hasTmTa(pSeqNo, pMode);
	}
}
