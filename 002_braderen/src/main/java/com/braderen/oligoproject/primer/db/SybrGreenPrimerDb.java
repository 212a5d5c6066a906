package com.braderen.oligoproject.primer.db;

import java.util.List;
import java.util.Vector;

import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.Sequence;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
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

	/**
	 * Replaces the pairs of pSeqNo. The mutant primer of a SNP-specific evaluation goes to
	 * MUTANTSYBRPRIMERRESULT and the SNP its 3' end lies on is marked for SYBR Green (mode 6);
	 * any other result clears both.
	 */
	public void savePrimerPairs(int pSeqNo, List pPairs, PrimerParameters pParams)
	{
		super.savePrimerPairs(pSeqNo, pPairs, pParams);
		clearMutants(pSeqNo);
		for (int i = 0; i < pPairs.size(); i++)
		{
			PrimerPair pair = (PrimerPair) pPairs.get(i);
			Primer mutant = pair.getMutant();
			if (mutant == null)
				continue;
			List columns = new ArrayList(Arrays.asList(new String[] {"SEQNO", "PRIMERPAIRNO", "MUTANTTYPE", "MUTANTPAIRRATING", "CHECKED"}));
			List values = new ArrayList(Arrays.asList(new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(pair.getPairNo()),
					Integer.valueOf(mutant.isSense() ? 1 : 0), Float.valueOf(pair.getMutantPairRating()), Integer.valueOf(pair.isChecked() ? 1 : 0)}));
			addPrimer(columns, values, "MUTANT", mutant);
			update("INSERT INTO MUTANTSYBRPRIMERRESULT (" + String.join(", ", columns) + ") VALUES (" + marks(columns) + ")", values.toArray());
			int end = mutant.isSense() ? mutant.getPosition() + mutant.getLength() - 1 : mutant.getPosition() - mutant.getLength() + 1;
			update("INSERT INTO FEATURESSELECTED (SEQNO, FEATURENO, MODE) SELECT SEQNO, FEATURENO, 6 FROM FEATUREINFO"
					+ " WHERE SEQNO = ? AND FEATURETYPE = ? AND STARTPOS = ?", new Object[] {Integer.valueOf(pSeqNo), Sequence.Feature.SNP, Integer.valueOf(end)});
		}
	}

	public void saveError(int pSeqNo, String pError, PrimerParameters pParams)
	{
		super.saveError(pSeqNo, pError, pParams);
		clearMutants(pSeqNo);
	}

	private void clearMutants(int pSeqNo)
	{
		update("DELETE FROM MUTANTSYBRPRIMERRESULT WHERE SEQNO = ?", args(pSeqNo));
		update("DELETE FROM FEATURESSELECTED WHERE SEQNO = ? AND MODE = 6", args(pSeqNo));
	}

	/** The result rows of pSeqNo, the selected first, each followed by the columns of its mutant primer (null without one). */
	public ResultSet getPrimerResults(int pSeqNo)
	{
		return query("SELECT R.*, M.* FROM SYBRGREENPRIMERRESULT R LEFT JOIN MUTANTSYBRPRIMERRESULT M ON M.SEQNO = R.SEQNO"
				+ " AND M.PRIMERPAIRNO = R.PRIMERPAIRNO WHERE R.SEQNO = ? ORDER BY R.CHECKED DESC, R.PRIMERPAIRNO", args(pSeqNo));
	}

	/** The mutant primer of pair pPairNo of pSeqNo (sense when MUTANTTYPE is set), or null. */
	public Primer getMutant(int pSeqNo, int pPairNo)
	{
		try
		{
			ResultSet rs = query("SELECT * FROM MUTANTSYBRPRIMERRESULT WHERE SEQNO = ? AND PRIMERPAIRNO = ?", args(pSeqNo, pPairNo));
			Primer mutant = rs.next() ? readPrimer(rs, "MUTANT", rs.getInt("MUTANTTYPE") == 1) : null;
			rs.close();
			return mutant;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/** True when the mutant primer of pSeqNo is its sense primer (MUTANTTYPE). */
	public boolean isMutant(int pSeqNo)
	{
		return exists("SELECT SEQNO FROM MUTANTSYBRPRIMERRESULT WHERE SEQNO = ? AND MUTANTTYPE = 1", args(pSeqNo));
	}

	public boolean isMutantPair(int pSeqNo, int pPairNo)
	{
		return exists("SELECT SEQNO FROM MUTANTSYBRPRIMERRESULT WHERE SEQNO = ? AND PRIMERPAIRNO = ? AND MUTANTTYPE = 1", args(pSeqNo, pPairNo));
	}

	/** True when pSeqNo has a mutant sense primer (isMutant). */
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
		return exists("SELECT SEQNO FROM MUTANTSYBRPRIMERRESULT WHERE SEQNO = ?", args(pSeqNo))
				? getMutantOligoResults(pColumns, pSeqNo) : getOligoResults(pColumns, pSeqNo);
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
