package com.braderen.oligoproject.sequence.database;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.braderen.oligoproject.general.database.DbModule;
import com.braderen.oligoproject.general.database.ResultRows;

/**
 * The NSEQUENCE table: sequence numbers, accession numbers, bases and the per-assay search status
 * columns, read for the project mode set with setMode.
 */
public class SequenceStore extends DbModule
{
	protected int projectMode = 0;
	/** Sequences being deleted: their status is no longer written. */
	private Set itsStoppedSeqs = new HashSet();
	private Map itsViewModes = new HashMap();

	public SequenceStore()
	{
		super(new String[] {"NSEQUENCE"});
	}

	public void setMode(int pMode)
	{
		projectMode = pMode;
	}

	/** The SQL expression of status column pColumn of NSEQUENCE (pStrand 0: the column itself, else its strand copy). */
	protected String getStatusColumn(int pStrand, String pColumn)
	{
		return "NSEQUENCE." + pColumn + (pStrand == 0 ? "" : String.valueOf(pStrand));
	}

	/** The name given to a sequence typed in without one: "Seq" and its number. */
	protected String buildAccessionNumber(int pSeqNo)
	{
		return "Seq" + pSeqNo;
	}

	protected boolean isAccessionAvailable(String pAccessionNumber)
	{
		return !exists("SELECT SEQNO FROM NSEQUENCE WHERE ACCNNO = ?", new Object[] {pAccessionNumber});
	}

	protected int nextSequenceNumber()
	{
		Object max = queryValue("SELECT MAX(SEQNO) FROM NSEQUENCE", new Object[0]);
		return max == null ? 1 : ((Number) max).intValue() + 1;
	}

	protected void stopResultUpdates(int pSeqNo)
	{
		itsStoppedSeqs.add(Integer.valueOf(pSeqNo));
	}

	/** Writes pValue to column pColumn of sequence pSeqNo (not for a sequence being deleted). */
	public void updateStatus(int pSeqNo, String pColumn, String pValue)
	{
		if (!itsStoppedSeqs.contains(Integer.valueOf(pSeqNo)))
			update("UPDATE NSEQUENCE SET " + pColumn + " = ? WHERE SEQNO = ?", new Object[] {pValue, Integer.valueOf(pSeqNo)});
	}

	public void updateField(int pSeqNo, String pColumn, String pValue)
	{
		updateStatus(pSeqNo, pColumn, pValue);
	}

	public void updateColumn(int pSeqNo, String pColumn, String pValue)
	{
		updateStatus(pSeqNo, pColumn, pValue);
	}

	public void setValue(int pSeqNo, String pColumn, String pValue)
	{
		updateStatus(pSeqNo, pColumn, pValue);
	}

	public void updateValue(int pSeqNo, String pColumn, String pValue)
	{
		updateStatus(pSeqNo, pColumn, pValue);
	}

	public void updateSeqField(int pSeqNo, String pColumn, String pValue)
	{
		updateStatus(pSeqNo, pColumn, pValue);
	}

	/** The bases of sequence pSeqNo, "" when there is no such sequence. */
	public String getSequence(int pSeqNo)
	{
		Object bases = queryValue("SELECT BASES FROM NSEQUENCE WHERE SEQNO = ?", args(pSeqNo));
		return bases == null ? "" : bases.toString();
	}

	public String getSequenceBases(int pSeqNo)
	{
		return getSequence(pSeqNo);
	}

	public int getSequenceLength(int pSeqNo)
	{
		return getSequence(pSeqNo).length();
	}

	/** Per project mode: the status columns its search status table shows, each with its header (the label is it and "Search Status"). */
	private static final String[][] STATUS_HEADERS = {{"PRIMERSEARCHSTATUS", "Primer", "BEACONSEARCHSTATUS", "Beacon"},
			{"TAQMANPRIMERSEARCHSTATUS", "Primer", "PROBESEARCHSTATUS", "TaqMan"}, {}, {"ALPHAPRIMERSTATUS", "Primer", "ALPHAPROBESTATUS", "AlphaScreen"},
			{"FRETPRIMERSTATUS", "Primer", "FRETPROBESTATUS", "FRET"}, {"SYBRPRIMERSTATUS", "SYBR Green Primer"}, {}, {},
			{"CPGISLANDSEARCHSTATUS", "CpG Island", "METHYLTAQMANSEARCHSTATUS", "MethyLight"}, {},
			{"SCORPIONPRIMERSEARCHSTATUS", "Primer", "SCORPIONSEARCHSTATUS", "Scorpion"}, {"HRMPRIMERSTATUS", "HRM Primer"}};

	/** The NSEQUENCE columns (name to label) for the sequence section of a report, with the project mode's search statuses. */
	public HashMap getColumnNames(int pGroup)
	{
		HashMap names = ResultRows.columnNames(new String[] {"NSEQUENCE"});
		for (int i = 0; projectMode < STATUS_HEADERS.length && i < STATUS_HEADERS[projectMode].length; i += 2)
			names.put(STATUS_HEADERS[projectMode][i], STATUS_HEADERS[projectMode][i + 1] + " Search Status");
		return names;
	}

	public HashMap getColNames(int pGroup)
	{
		return getColumnNames(pGroup);
	}

	public HashMap getColNamesMap(int pGroup)
	{
		return getColumnNames(pGroup);
	}

	/** Display mode of a sequence's results in the sequence view (0 plain rows, 1 highlighted), kept for the session. */
	public void setViewMode(int pSeqNo, int pMode)
	{
		itsViewModes.put(Integer.valueOf(pSeqNo), Integer.valueOf(pMode));
	}
}
