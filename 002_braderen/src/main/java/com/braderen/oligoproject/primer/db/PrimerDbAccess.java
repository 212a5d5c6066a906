package com.braderen.oligoproject.primer.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.oligoproject.general.database.BlastResultModule;
import com.braderen.oligoproject.general.database.DbModule;
import java.util.HashMap;
import java.util.Vector;
import com.braderen.oligoproject.general.data.ProbeValue;

/**
 * The primer pair results of one assay (table XPRIMERRESULT, its XPRIMERERROR, the search
 * parameters in PRIMERPARAMETERS and the NSEQUENCE status column): written by the primer
 * search, read back by the managers.
 */
public class PrimerDbAccess extends DbModule
{
	/** Per-primer columns (after the SENSE/ANTI prefix) in the order of PRIMER_VALUES. */
	private static final String[] PRIMER_COLUMNS = {"RATING", "SEQBASE", "POS", "LENGTH", "TM", "GCPER", "HPDGINTR",
			"HPDG3END", "DIMERDGINTR", "DIMERDG3END", "RUNLENGTH", "GCCLAMP", "3ENDDG", "HPBONDINTR", "HPBOND3END",
			"DIMERBONDINTR", "DIMERBOND3END"};
	private static final String[] PAIR_COLUMNS = {"PAIRRATING", "PRODLENGTH", "PRODTM", "PRODTAOPT", "AMBIGUOUSBASES",
			"CROSSDIMERDGINTR", "CROSSDIMERBONDSINTR", "CROSSDIMERDG3END", "CROSSDIMERBONDS3END"};

	protected String itsResultTable;
	protected String itsErrorTable;
	protected String itsStatusColumn;
	protected int itsModeType;

	/** pModeType: the MODETYPE of the assay's rows in PRIMERPARAMETERS. */
	public PrimerDbAccess(String pResultTable, String pErrorTable, String pStatusColumn, int pModeType)
	{
		super(new String[] {pResultTable, pErrorTable});
		itsResultTable = pResultTable;
		itsErrorTable = pErrorTable;
		itsStatusColumn = pStatusColumn;
		itsModeType = pModeType;
	}

	/** Replaces the pairs of pSeqNo by pPairs (best first, numbered from 1; the first is selected). */
	public void savePrimerPairs(int pSeqNo, List pPairs, PrimerParameters pParams)
	{
		deleteForSequence(pSeqNo);
		for (int i = 0; i < pPairs.size(); i++)
		{
			PrimerPair pair = (PrimerPair) pPairs.get(i);
			pair.setPairNo(i + 1);
			pair.setChecked(i == 0);
			insertPair(pSeqNo, pair);
		}
		// the primer type (beacon: 16 standard, 14 NASBA) the beacon managers read back with getOligoType
		if (pParams != null && hasColumn(itsResultTable, "PRIMERTYPE"))
			update("UPDATE " + itsResultTable + " SET PRIMERTYPE = ? WHERE SEQNO = ?", new Object[] {
					Integer.valueOf(pParams.getPrimerSearchType()), Integer.valueOf(pSeqNo)});
		saveParameters(pSeqNo, pParams);
		updateSeqStatus(pSeqNo, pPairs.isEmpty() ? SearchStatus.LABELS[3]
				: ClipboardUtil.getStatusForRating(((PrimerPair) pPairs.get(0)).getRating()));
	}

	/** Stores the purine tag of the antisense primer of pair pPairNo (NASBA) and its Tm with the T7 promoter and tag. */
	public void saveAntisenseTag(int pSeqNo, int pPairNo, String pTag, float pTmWithTag)
	{
		update("UPDATE " + itsResultTable + " SET PURINESEQ = ?, ANTITMWITHTAG = ? WHERE SEQNO = ? AND PRIMERPAIRNO = ?",
				new Object[] {pTag, Float.valueOf(pTmWithTag), Integer.valueOf(pSeqNo), Integer.valueOf(pPairNo)});
	}

	/** Records that the search of pSeqNo found nothing. */
	public void saveError(int pSeqNo, String pError, PrimerParameters pParams)
	{
		deleteForSequence(pSeqNo);
		update("INSERT INTO " + itsErrorTable + " (SEQNO, ERRORINFO) VALUES (?, ?)", new Object[] {Integer.valueOf(pSeqNo), pError});
		saveParameters(pSeqNo, pParams);
		updateSeqStatus(pSeqNo, SearchStatus.LABELS[3]);
	}

	/** The error text of the last search of pSeqNo, "" when it found pairs. */
	public String getError(int pSeqNo)
	{
		Object error = queryValue("SELECT ERRORINFO FROM " + itsErrorTable + " WHERE SEQNO = ?", args(pSeqNo));
		return error == null ? "" : error.toString();
	}

	protected void saveParameters(int pSeqNo, PrimerParameters pParams)
	{
		if (pParams == null)
			return;
		// an evaluation keeps the assay's parameters it started from, the type its dialogs read back
		if (pParams instanceof ManualPrimerParams)
			pParams = ((ManualPrimerParams) pParams).getAssayParameters();
		update("DELETE FROM PRIMERPARAMETERS WHERE SEQNO = ? AND MODETYPE = ?", args(pSeqNo, itsModeType));
		// HRM (mode type 11) reads its parameters back under analysis type 1, the others under 0
		update("INSERT INTO PRIMERPARAMETERS (SEQNO, PARAMS, MODETYPE, ANALYSISTYPE) VALUES (?, ?, ?, ?)",
				new Object[] {Integer.valueOf(pSeqNo), pParams, Integer.valueOf(itsModeType), Integer.valueOf(itsModeType == 11 ? 1 : 0)});
	}

	/** The parameters of the last search of pSeqNo, or null. */
	public PrimerParameters getPrimerParameters(int pSeqNo)
	{
		return primerParams(queryValue("SELECT PARAMS FROM PRIMERPARAMETERS WHERE SEQNO = ? AND MODETYPE = ?", args(pSeqNo, itsModeType)));
	}

	/** The primer parameters of a stored PARAMS value (TaqMan keeps its search's TaqManParamsFactory there). */
	private static PrimerParameters primerParams(Object pValue)
	{
		if (!(pValue instanceof TaqManParamsFactory))
			return (PrimerParameters) pValue;
		TaqManParamsFactory factory = (TaqManParamsFactory) pValue;
		return factory.getProbeParametere(factory.getCurrentModeType()).getTaqManPrimerParameters();
	}

	public boolean hasParams(int pSeqNo, int pMode)
	{
		return exists("SELECT SEQNO FROM PRIMERPARAMETERS WHERE SEQNO = ? AND MODETYPE = ?", args(pSeqNo, pMode));
	}

	protected void updateSeqStatus(int pSeqNo, String pStatus)
	{
		if (itsStatusColumn != null)
			update("UPDATE NSEQUENCE SET " + itsStatusColumn + " = ? WHERE SEQNO = ?", new Object[] {pStatus, Integer.valueOf(pSeqNo)});
	}

	protected void insertPair(int pSeqNo, PrimerPair pPair)
	{
		List columns = new ArrayList();
		List values = new ArrayList();
		columns.add("SEQNO");
		values.add(Integer.valueOf(pSeqNo));
		columns.add("PRIMERPAIRNO");
		values.add(Integer.valueOf(pPair.getPairNo()));
		addPrimer(columns, values, "SENSE", pPair.getSense());
		addPrimer(columns, values, "ANTI", pPair.getAntisense());
		Object[] pair = {Float.valueOf(pPair.getRating()), Integer.valueOf(pPair.getProductLength()),
				Float.valueOf(pPair.getProductTm()), Float.valueOf(pPair.getTaOpt()), Float.valueOf(pPair.getAmbiguousBases()),
				Float.valueOf(pPair.getCrossDimerDGInternal()), Integer.valueOf(pPair.getCrossDimerBondsInternal()),
				Float.valueOf(pPair.getCrossDimerDG3End()), Integer.valueOf(pPair.getCrossDimerBonds3End())};
		for (int i = 0; i < PAIR_COLUMNS.length; i++)
		{
			columns.add(PAIR_COLUMNS[i]);
			values.add(pair[i]);
		}
		columns.add("CHECKED");
		values.add(Integer.valueOf(pPair.isChecked() ? 1 : 0));
		columns.add("STATUS");
		values.add(ClipboardUtil.getStatusForRating(pPair.getRating()));
		StringBuilder marks = new StringBuilder("?");
		for (int i = 1; i < columns.size(); i++)
			marks.append(", ?");
		update("INSERT INTO " + itsResultTable + " (" + String.join(", ", columns) + ") VALUES (" + marks + ")", values.toArray());
	}

	protected static void addPrimer(List pColumns, List pValues, String pPrefix, Primer pPrimer)
	{
		Object[] values = {Float.valueOf(pPrimer.getRating()), pPrimer.getSequence(), Integer.valueOf(pPrimer.getPosition()),
				Integer.valueOf(pPrimer.getLength()), Float.valueOf(pPrimer.getTm()), Float.valueOf(pPrimer.getGCPercent()),
				Float.valueOf(pPrimer.getHairpinDGInternal()), Float.valueOf(pPrimer.getHairpinDG3End()),
				Float.valueOf(pPrimer.getDimerDGInternal()), Float.valueOf(pPrimer.getDimerDG3End()),
				Integer.valueOf(pPrimer.getRunLength()), Integer.valueOf(pPrimer.getGCClamp()), Float.valueOf(pPrimer.get3EndDG()),
				Integer.valueOf(pPrimer.getHairpinBondsInternal()), Integer.valueOf(pPrimer.getHairpinBonds3End()),
				Integer.valueOf(pPrimer.getDimerBondsInternal()), Integer.valueOf(pPrimer.getDimerBonds3End())};
		for (int i = 0; i < PRIMER_COLUMNS.length; i++)
		{
			pColumns.add(column(pPrefix, PRIMER_COLUMNS[i]));
			pValues.add(values[i]);
		}
	}

	/** The column name: the antisense GC% column is ANTISENSEGCPER. */
	private static String column(String pPrefix, String pName)
	{
		return pPrefix.equals("ANTI") && pName.equals("GCPER") ? "ANTISENSEGCPER" : pPrefix + pName;
	}

	/** The primer pair of the current row of pRows. */
	public PrimerPair readPrimerPair(ResultSet pRows) throws SQLException
	{
		PrimerPair pair = new PrimerPair(readPrimer(pRows, "SENSE", true), readPrimer(pRows, "ANTI", false));
		pair.setPairNo(pRows.getInt("PRIMERPAIRNO"));
		pair.setRating(pRows.getFloat("PAIRRATING"));
		pair.setProductLength(pRows.getInt("PRODLENGTH"));
		pair.setProductTm(pRows.getFloat("PRODTM"));
		pair.setTaOpt(pRows.getFloat("PRODTAOPT"));
		pair.setAmbiguousBases(pRows.getFloat("AMBIGUOUSBASES"));
		pair.setCrossDimerDGInternal(pRows.getFloat("CROSSDIMERDGINTR"));
		pair.setCrossDimerBondsInternal(pRows.getInt("CROSSDIMERBONDSINTR"));
		pair.setCrossDimerDG3End(pRows.getFloat("CROSSDIMERDG3END"));
		pair.setCrossDimerBonds3End(pRows.getInt("CROSSDIMERBONDS3END"));
		pair.setChecked(pRows.getInt("CHECKED") != 0);
		if ("BEACONPRIMERRESULT".equals(itsResultTable))
			pair.getAntisense().setTag(pRows.getString("PURINESEQ"));
		return pair;
	}

	protected static Primer readPrimer(ResultSet pRows, String pPrefix, boolean isSense) throws SQLException
	{
		Primer primer = new Primer(pRows.getString(column(pPrefix, "SEQBASE")), pRows.getInt(column(pPrefix, "POS")), isSense);
		primer.setRating(pRows.getFloat(column(pPrefix, "RATING")));
		primer.setLength(pRows.getInt(column(pPrefix, "LENGTH")));
		primer.setTm(pRows.getFloat(column(pPrefix, "TM")));
		primer.setGCPercent(pRows.getFloat(column(pPrefix, "GCPER")));
		primer.setHairpinDGInternal(pRows.getFloat(column(pPrefix, "HPDGINTR")));
		primer.setHairpinDG3End(pRows.getFloat(column(pPrefix, "HPDG3END")));
		primer.setDimerDGInternal(pRows.getFloat(column(pPrefix, "DIMERDGINTR")));
		primer.setDimerDG3End(pRows.getFloat(column(pPrefix, "DIMERDG3END")));
		primer.setRunLength(pRows.getInt(column(pPrefix, "RUNLENGTH")));
		primer.setGCClamp(pRows.getInt(column(pPrefix, "GCCLAMP")));
		primer.set3EndDG(pRows.getFloat(column(pPrefix, "3ENDDG")));
		primer.setHairpinBondsInternal(pRows.getInt(column(pPrefix, "HPBONDINTR")));
		primer.setHairpinBonds3End(pRows.getInt(column(pPrefix, "HPBOND3END")));
		primer.setDimerBondsInternal(pRows.getInt(column(pPrefix, "DIMERBONDINTR")));
		primer.setDimerBonds3End(pRows.getInt(column(pPrefix, "DIMERBOND3END")));
		return primer;
	}

	/** The stored pairs of pSeqNo, the selected pair first, then by pair number. */
	public List getPrimerPairs(int pSeqNo)
	{
		List pairs = new ArrayList();
		try
		{
			ResultSet rs = query("SELECT * FROM " + itsResultTable + " WHERE SEQNO = ? ORDER BY CHECKED DESC, PRIMERPAIRNO", args(pSeqNo));
			while (rs.next())
				pairs.add(readPrimerPair(rs));
			rs.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new IllegalStateException("Reading the primer pairs of sequence " + pSeqNo + " failed", e);
		}
		return pairs;
	}

	/** The selected pair of pSeqNo; as the managers read it, a pair of empty primers numbered 0 when it has none. */
	public PrimerPair getPrimerPair(int pSeqNo)
	{
		List pairs = getPrimerPairs(pSeqNo);
		if (!pairs.isEmpty())
			return (PrimerPair) pairs.get(0);
		PrimerPair none = new PrimerPair(new Primer(), new Primer());
		none.setPairNo(0);
		return none;
	}

	public PrimerPair getSelectedPrimerPair(int pSeqNo)
	{
		return getPrimerPair(pSeqNo);
	}

	/** Pair pPairNo of pSeqNo, or null. */
	public PrimerPair getPrimerPair(int pSeqNo, int pPairNo)
	{
		List pairs = getPrimerPairs(pSeqNo);
		for (int i = 0; i < pairs.size(); i++)
			if (((PrimerPair) pairs.get(i)).getPairNo() == pPairNo)
				return (PrimerPair) pairs.get(i);
		return null;
	}

	/** The number of the selected pair of pSeqNo, 0 when it has none. */
	public int getPrimerPairNum(int pSeqNo)
	{
		return getPrimerPair(pSeqNo).getPairNo();
	}

	/** Makes pair pPairNo the selected pair of pSeqNo. */
	public void selectPrimerPair(int pSeqNo, int pPairNo)
	{
		update("UPDATE " + itsResultTable + " SET CHECKED = CASE WHEN PRIMERPAIRNO = ? THEN 1 ELSE 0 END WHERE SEQNO = ?",
				new Object[] {Integer.valueOf(pPairNo), Integer.valueOf(pSeqNo)});
	}

	public void clearSelection(int pSeqNo)
	{
		removeSelections(pSeqNo);
	}

	// --- rows, reports and selection as the result managers read them ---

	/** The mutant result table of the assays that have one, else null. */
	protected String getMutantTable()
	{
		if ("SYBRGREENPRIMERRESULT".equals(itsResultTable))
			return "MUTANTSYBRPRIMERRESULT";
		if ("HRMPRIMERRESULT".equals(itsResultTable))
			return "HRMMUTANTRESULT";
		return null;
	}

	/** The result rows of pSeqNo, the selected pair first. */
	public ResultSet getPrimerResults(int pSeqNo)
	{
		return query("SELECT * FROM " + itsResultTable + " WHERE SEQNO = ? ORDER BY CHECKED DESC, PRIMERPAIRNO", args(pSeqNo));
	}

	public ResultSet getAllResults(int pSeqNo)
	{
		return getPrimerResults(pSeqNo);
	}

	public ResultSet getAlternates(int pSeqNo)
	{
		return getPrimerResults(pSeqNo);
	}

	/**
	 * One row per stored pair, the selected first, under the primer table's headers: number, rating,
	 * bases, position, length, Tm, Tm with tag (NASBA pairs, type 14, only), GC%, hairpin dG, dimer dG,
	 * run length, GC clamp, Ta opt, cross dimer dG (sense, antisense and product lines), then the pair
	 * number. HRM's table has the headers of the alternate dialog and takes its rows.
	 */
	public Vector getResultRows(int pSeqNo)
	{
		if ("HRMPRIMERRESULT".equals(itsResultTable))
			return getAlternatePrimerRows(pSeqNo);
		Vector rows = new Vector();
		boolean isTyped = hasColumn(itsResultTable, "PRIMERTYPE");
		try
		{
			ResultSet rs = getPrimerResults(pSeqNo);
			while (rs.next())
			{
				PrimerPair pair = readPrimerPair(rs);
				Vector row = resultRow(pair, rows.size() + 1);
				if (isTyped && rs.getInt("PRIMERTYPE") == 14)
				{
					// a NASBA antisense primer as the reaction takes it: T7 promoter, purine tag, bases
					((ProbeValue) row.get(2)).setSecond(BeaconBundle.getValue("T7RNAPOLYMERASE") + pair.getAntisense().getTag()
							+ pair.getAntisense().getSequence(), false);
					row.add(6, cell(" ", ClipboardUtil.formatValue(rs.getFloat("ANTITMWITHTAG")), " ", rs.getInt("CHECKED")));
				}
				rows.add(row);
			}
			rs.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return rows;
	}

	/**
	 * The primer table row of pPair numbered pRowNo: number, rating, bases, position, length, Tm, GC%,
	 * hairpin dG, dimer dG, run length, GC clamp, Ta opt, cross dimer dG (sense, antisense and
	 * product lines), then the pair number.
	 */
	public static Vector resultRow(PrimerPair pPair, int pRowNo)
	{
		Primer s = pPair.getSense();
		Primer a = pPair.getAntisense();
		int checked = pPair.isChecked() ? 1 : 0;
		Vector row = new Vector();
		row.add(cell(" ", " " + pRowNo + ".", " ", checked));
		row.add(cell(ClipboardUtil.formatRating(s.getRating()), ClipboardUtil.formatRating(a.getRating()),
				ClipboardUtil.formatRating(pPair.getRating()), checked));
		row.add(cell(s.getSequence(), a.getSequence(), " ", checked));
		row.add(cell("" + s.getPosition(), "" + a.getPosition(), " ", checked));
		row.add(cell("" + s.getLength(), "" + a.getLength(), "" + pPair.getProductLength(), checked));
		row.add(cell(ClipboardUtil.formatValue(s.getTm()), ClipboardUtil.formatValue(a.getTm()),
				ClipboardUtil.formatValue(pPair.getProductTm()), checked));
		row.add(cell(ClipboardUtil.formatValue(s.getGCPercent()), ClipboardUtil.formatValue(a.getGCPercent()), " ", checked));
		row.add(cell(ClipboardUtil.formatValue(Math.min(s.getHairpinDGInternal(), s.getHairpinDG3End())),
				ClipboardUtil.formatValue(Math.min(a.getHairpinDGInternal(), a.getHairpinDG3End())), " ", checked));
		row.add(cell(ClipboardUtil.formatValue(Math.min(s.getDimerDGInternal(), s.getDimerDG3End())),
				ClipboardUtil.formatValue(Math.min(a.getDimerDGInternal(), a.getDimerDG3End())), " ", checked));
		row.add(cell("" + s.getRunLength(), "" + a.getRunLength(), " ", checked));
		row.add(cell("" + s.getGCClamp(), "" + a.getGCClamp(), " ", checked));
		row.add(cell(" ", " ", ClipboardUtil.formatValue(pPair.getTaOpt()), checked));
		row.add(cell(" ", " ", ClipboardUtil.formatValue(Math.min(pPair.getCrossDimerDGInternal(), pPair.getCrossDimerDG3End())), checked));
		row.add(Integer.valueOf(pPair.getPairNo()));
		return row;
	}

	/**
	 * The alternate pairs of pSeqNo for the alternate dialog: #, oligo type, rating, bases,
	 * position, length, Tm, GC%, hairpin dG, dimer dG (sense, antisense and product lines), cross
	 * dimer dG, then the pair number.
	 */
	public Vector getAlternatePrimerRows(int pSeqNo)
	{
		Vector rows = new Vector();
		List pairs = getPrimerPairs(pSeqNo);
		for (int i = 0; i < pairs.size(); i++)
			rows.add(alternateRow((PrimerPair) pairs.get(i), i + 1));
		return rows;
	}

	/** One row of the alternate dialog (see getAlternatePrimerRows) for pPair, numbered pRowNo. */
	public static Vector alternateRow(PrimerPair pPair, int pRowNo)
	{
		// the result row's rating to dimer dG, its cross dimer dG and pair number
		Vector result = resultRow(pPair, pRowNo);
		Vector row = new Vector(result.subList(1, 9));
		row.add(0, Integer.valueOf(pRowNo));
		row.add(1, cell("Sense", "Anti-sense", "Product", pPair.isChecked() ? 1 : 0));
		row.add(result.get(12));
		row.add(result.get(13));
		return row;
	}

	protected static ProbeValue cell(String pSense, String pAntisense, String pProduct, int pChecked)
	{
		ProbeValue value = new ProbeValue();
		value.setFirst(pSense, true);
		value.setSecond(pAntisense, false);
		value.setThirdText(pProduct);
		value.setChecked(pChecked);
		return value;
	}

	public List loadPrimerPairs(int pSeqNo)
	{
		return getPrimerPairs(pSeqNo);
	}

	public PrimerPair getSelectedPair(int pSeqNo)
	{
		return getPrimerPair(pSeqNo);
	}

	public int getSelectedPairNo(int pSeqNo)
	{
		return getPrimerPairNum(pSeqNo);
	}

	public int getSelectedPrimerNo(int pSeqNo)
	{
		return getPrimerPairNum(pSeqNo);
	}

	public int getSelectedIndex(int pSeqNo)
	{
		return getPrimerPairNum(pSeqNo);
	}

	/** The number of the pair selected now (the one a new selection replaces). */
	public int getProjectNo(int pSeqNo)
	{
		return getPrimerPairNum(pSeqNo);
	}

	/** Replaces the selected pair pOldPairNo of pSeqNo by pair pNewPairNo. */
	public void selectPrimerPair(int pSeqNo, int pOldPairNo, int pNewPairNo)
	{
		selectPrimerPair(pSeqNo, pNewPairNo);
	}

	public void updateSelectedPrimer(int pSeqNo, int pOldPairNo, int pNewPairNo)
	{
		selectPrimerPair(pSeqNo, pNewPairNo);
	}

	public void setSelectedPrimerPair(int pSeqNo, int pPairNo)
	{
		selectPrimerPair(pSeqNo, pPairNo);
	}

	/** The stored error of the last search of pSeqNo, null when it stored none. */
	public String getErrorMessage(int pSeqNo)
	{
		Object error = queryValue("SELECT ERRORINFO FROM " + itsErrorTable + " WHERE SEQNO = ?", args(pSeqNo));
		return error == null ? null : error.toString();
	}

	public boolean hasResult(int pSeqNo, int pPairNo)
	{
		return exists("SELECT SEQNO FROM " + itsResultTable + " WHERE SEQNO = ? AND PRIMERPAIRNO = ?", args(pSeqNo, pPairNo));
	}

	/** True when pSeqNo has stored pairs from a search with mode type pModeType. */
	public boolean hasPrimerResult(int pSeqNo, int pModeType)
	{
		return exists("SELECT SEQNO FROM " + itsResultTable + " WHERE SEQNO = ?", args(pSeqNo)) && hasParams(pSeqNo, pModeType);
	}

	/** True when pSeqNo has mutant results. */
	public boolean isMutant(int pSeqNo)
	{
		if (getMutantTable() == null)
			return false;
		return exists("SELECT SEQNO FROM " + getMutantTable() + " WHERE SEQNO = ?", args(pSeqNo));
	}

	public boolean hasMutantResult(int pSeqNo)
	{
		return isMutant(pSeqNo);
	}

	public boolean isMutantPair(int pSeqNo, int pPairNo)
	{
		if (getMutantTable() == null)
			return false;
		return exists("SELECT SEQNO FROM " + getMutantTable() + " WHERE SEQNO = ? AND PRIMERPAIRNO = ?", args(pSeqNo, pPairNo));
	}

	/** The parameters of the search of pSeqNo with mode type pModeType (a junction search: 26). */
	public PrimerParameters getJunctionParams(int pSeqNo, int pModeType)
	{
		PrimerParameters params = primerParams(queryValue("SELECT PARAMS FROM PRIMERPARAMETERS WHERE SEQNO = ? AND MODETYPE = ?",
				args(pSeqNo, pModeType)));
		return params != null ? params : getPrimerParameters(pSeqNo) != null ? getPrimerParameters(pSeqNo) : new PrimerParameters();
	}

	/** The report columns: 10 the mutant columns, else those of the result table. */
	public HashMap getColumnNames(int pKind)
	{
		if (pKind != 10)
			return columnNames(itsResultTable);
		HashMap names = getMutantTable() == null ? new HashMap() : columnNames(getMutantTable());
		HashMap all = columnNames(itsResultTable);
		for (java.util.Iterator it = all.keySet().iterator(); it.hasNext();)
		{
			String key = (String) it.next();
			if (key.indexOf(".MUTANT") > 0)
				names.put(key, all.get(key));
		}
		return names;
	}

	public HashMap getColNames(int pKind)
	{
		return getColumnNames(pKind);
	}

	/**
	 * The selected pair of each sequence of pSeqNos: pColumns of NSEQUENCE (N) and the results (R),
	 * with isBlast the BLAST status, and unless pParams is 39 (no parameters) the columns of the
	 * search's PRIMERPARAMETERS row (P).
	 */
	public ResultSet getReportResults(List pColumns, List pSeqNos, boolean isBlast, int pParams)
	{
		List columns = new ArrayList(pColumns);
		if (isBlast)
			columns.add(BlastResultModule.statusItem(itsModeType));
		String[] tables = pParams == 39 ? new String[] {"NSEQUENCE", itsResultTable} : new String[] {"NSEQUENCE", itsResultTable, "PRIMERPARAMETERS"};
		return query("SELECT " + selectList(columns, tables, new String[] {"N", "R", "P"}) + " FROM NSEQUENCE N JOIN " + itsResultTable
				+ " R ON N.SEQNO = R.SEQNO LEFT JOIN PRIMERPARAMETERS P ON P.SEQNO = N.SEQNO AND P.MODETYPE = ? WHERE R.CHECKED = 1 AND N.SEQNO IN ("
				+ marks(pSeqNos) + ") ORDER BY N.SEQNO", join(new Object[] {Integer.valueOf(itsModeType)}, pSeqNos));
	}

	/** The mutant results of the selected pair of each sequence of pSeqNos. */
	public ResultSet getMutantReportResults(List pColumns, List pSeqNos)
	{
		String mutant = getMutantTable() == null ? itsResultTable : getMutantTable();
		return query("SELECT " + selectList(pColumns, new String[] {mutant, itsResultTable, "NSEQUENCE"}, new String[] {"M", "R", "N"})
				+ " FROM NSEQUENCE N JOIN " + itsResultTable + " R ON N.SEQNO = R.SEQNO JOIN " + mutant
				+ " M ON M.SEQNO = R.SEQNO AND M.PRIMERPAIRNO = R.PRIMERPAIRNO WHERE R.CHECKED = 1 AND N.SEQNO IN ("
				+ marks(pSeqNos) + ") ORDER BY N.SEQNO", pSeqNos.toArray());
	}

	public ResultSet getMutantPrimerResults(List pColumns, List pSeqNos)
	{
		return getMutantReportResults(pColumns, pSeqNos);
	}

	/** pColumns of the selected pair of pSeqNo. */
	public ResultSet getOligoRows(List pColumns, int pSeqNo)
	{
		return oligoQuery(pColumns, pSeqNo, false, " AND R.CHECKED = 1");
	}

	/** pColumns of every pair of pSeqNo. */
	public ResultSet getOligoResults(List pColumns, int pSeqNo)
	{
		return oligoQuery(pColumns, pSeqNo, false, "");
	}

	public ResultSet getMutantOligoRows(List pColumns, int pSeqNo)
	{
		return oligoQuery(pColumns, pSeqNo, true, " AND R.CHECKED = 1");
	}

	public ResultSet getMutantOligoResults(List pColumns, int pSeqNo)
	{
		return oligoQuery(pColumns, pSeqNo, true, "");
	}

	private ResultSet oligoQuery(List pColumns, int pSeqNo, boolean isMutant, String pWhere)
	{
		String mutant = isMutant && getMutantTable() != null ? getMutantTable() : null;
		String from = "NSEQUENCE N JOIN " + itsResultTable + " R ON N.SEQNO = R.SEQNO"
				+ (mutant == null ? "" : " JOIN " + mutant + " M ON M.SEQNO = R.SEQNO AND M.PRIMERPAIRNO = R.PRIMERPAIRNO");
		return query("SELECT " + selectList(pColumns, new String[] {mutant, itsResultTable, "NSEQUENCE"}, new String[] {"M", "R", "N"})
				+ " FROM " + from + " WHERE N.SEQNO = ?" + pWhere + " ORDER BY R.CHECKED DESC, R.PRIMERPAIRNO", args(pSeqNo));
	}

	/** The NSEQUENCE row of pSeqNo. */
	public ResultSet getSequenceResult(int pSeqNo)
	{
		return query("SELECT * FROM NSEQUENCE WHERE SEQNO = ?", args(pSeqNo));
	}

	/** The wild and mutant amplicons (WILDAMPLICON, MUTANTAMPLICON) of pair pPairNo of pSeqNo. */
	public ResultSet getAmplicons(int pSeqNo, int pPairNo)
	{
		String table = "HRMPRIMERRESULT".equals(itsResultTable) ? "HRMMUTANTRESULT" : itsResultTable;
		return query("SELECT * FROM " + table + " WHERE SEQNO = ? AND PRIMERPAIRNO = ?", args(pSeqNo, pPairNo));
	}

	/**
	 * Replaces the HRM amplicons of pSeqNo; each row is {pair no, mutation no, mutant pair rating, mutant
	 * product Tm, mutant product TaOpt, wild amplicon, mutant amplicon}.
	 */
	public void saveAmplicons(int pSeqNo, List pRows)
	{
		update("DELETE FROM HRMMUTANTRESULT WHERE SEQNO = ?", args(pSeqNo));
		for (int i = 0; i < pRows.size(); i++)
		{
			Object[] row = (Object[]) pRows.get(i);
			Object[] values = new Object[row.length + 1];
			values[0] = Integer.valueOf(pSeqNo);
			System.arraycopy(row, 0, values, 1, row.length);
			update("INSERT INTO HRMMUTANTRESULT (SEQNO, PRIMERPAIRNO, MUTATIONNO, MUTANTPAIRRATING, MUTANTPRODTM, "
					+ "MUTANTPRODTAOPT, WILDAMPLICON, MUTANTAMPLICON) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", values);
		}
	}

	/** Every pair of pSeqNo, for the alternate primer dialog. */
	public ResultSet getAlternatePrimers(int pSeqNo)
	{
		return getAlternates(pSeqNo);
	}

	public Vector getPrimerRows(int pSeqNo)
	{
		return getResultRows(pSeqNo);
	}

	/** The stored status text (error) of pSeqNo, null when none. */
	public String loadPrimerStatus(int pSeqNo)
	{
		return getErrorMessage(pSeqNo);
	}

	public int getSelectedPrimerPairNo(int pSeqNo)
	{
		return getPrimerPairNum(pSeqNo);
	}

	/** The parameters of the last search of pSeqNo (defaults when it stored none). */
	public PrimerParameters getPrimerParams(int pSeqNo)
	{
		PrimerParameters params = getPrimerParameters(pSeqNo);
		return params == null ? new PrimerParameters() : params;
	}

	/** The parameters of the search of pSeqNo with mode type pModeType (26: a junction search). */
	public PrimerParameters getPrimerParams(int pSeqNo, int pModeType)
	{
		return getJunctionParams(pSeqNo, pModeType);
	}

	/** Writes pStatus to the assay's status column of pSeqNo. */
	public void setResultStatus(int pSeqNo, String pStatus)
	{
		updateSeqStatus(pSeqNo, pStatus);
	}
}
