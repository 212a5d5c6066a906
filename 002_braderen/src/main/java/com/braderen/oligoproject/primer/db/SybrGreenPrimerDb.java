package com.braderen.oligoproject.primer.db;

import java.util.List;
import java.util.Vector;

import com.braderen.common.primer.data.PrimerPair;
import java.sql.ResultSet;
import java.util.HashMap;

/**
 * The SYBR Green primer results (SYBRGREENPRIMERRESULT).
 */
public class SybrGreenPrimerDb extends PrimerResultDb
{
	public SybrGreenPrimerDb()
	{
		super("SYBRGREENPRIMERRESULT", "SYBRGREENPRIMERERROR", "SYBRPRIMERSTATUS", 5);
	}

	/** One row per stored pair, selected first: pair number, rating, sense and antisense bases, product length. */
	public Vector getDetailRows(int pSeqNo)
	{
		Vector rows = new Vector();
		List pairs = getPrimerPairs(pSeqNo);
		for (int i = 0; i < pairs.size(); i++)
		{
			PrimerPair pair = (PrimerPair) pairs.get(i);
			Vector row = new Vector();
			row.add(Integer.valueOf(pair.getPairNo()));
			row.add(Float.valueOf(pair.getRating()));
			row.add(pair.getSense().getSequence());
			row.add(pair.getAntisense().getSequence());
			row.add(Integer.valueOf(pair.getProductLength()));
			rows.add(row);
		}
		return rows;
	}

	/** The sense and antisense bases of the selected pair; empty strings when there is none. */
	public String[] getBestSequences(int pSeqNo)
	{
		PrimerPair pair = getPrimerPair(pSeqNo);
		if (pair.getPairNo() == 0)
			return new String[] {"", ""};
		return new String[] {pair.getSense().getSequence(), pair.getAntisense().getSequence()};
	}

	/** Stores the pairs entered by hand for pSeqNo (best first) in place of its results. */
	public void savePrimerPairs(List pPairs, int pSeqNo)
	{
		savePrimerPairs(pSeqNo, pPairs, getPrimerParameters(pSeqNo));
	}

	public void saveError(int pSeqNo, String pError)
	{
		saveError(pSeqNo, pError, getPrimerParameters(pSeqNo));
	}

	public void replaceSelectedPair(int pSeqNo, int pOldPairNo, int pNewPairNo)
	{
		selectPrimerPair(pSeqNo, pNewPairNo);
	}

	/** True when pSeqNo has mutant (SNP) results. */
	public boolean isFlagged(int pSeqNo)
	{
		return isMutant(pSeqNo);
	}

	public HashMap getColNamesMap(int pKind)
	{
		return getColumnNames(pKind);
	}

	public ResultSet getExportResults(List pColumns, int pSeqNo)
	{
		return getOligoResults(pColumns, pSeqNo);
	}

	/** The export with the mutant columns of each pair. */
	public ResultSet getAdvancedExportResults(List pColumns, int pSeqNo)
	{
		return isMutant(pSeqNo) ? getMutantOligoResults(pColumns, pSeqNo) : getOligoResults(pColumns, pSeqNo);
	}

	public ResultSet getNotSearchedRows(List pColumns, List pSeqNos)
	{
		return getUnsearchedRows(pColumns, pSeqNos);
	}

	public ResultSet getUnacceptableRows(List pColumns, List pSeqNos)
	{
		return getSearchErrorRows(pColumns, pSeqNos);
	}

	public ResultSet getReportRows(List pColumns, List pSeqNos, boolean isBlast, int pParams)
	{
		return getReportResults(pColumns, pSeqNos, isBlast, pParams);
	}

	public ResultSet getMutantRows(List pColumns, List pSeqNos)
	{
		return getMutantReportResults(pColumns, pSeqNos);
	}
}
