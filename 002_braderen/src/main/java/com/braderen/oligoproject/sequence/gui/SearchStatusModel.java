package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TableModelEvent;

/**
 * Search status table model: one row per project sequence whose cells are laid out as ColumnIndices
 * says; the status cells are shown, the others (definition, number, length, CDS...) are hidden.
 */
public class SearchStatusModel extends PDefaultTableModel
{
	/** Number of cells of a row (ColumnIndices.SEQ_NAME .. COL_TYPE). */
	public static final int ROW_SIZE = ColumnIndices.COL_TYPE + 1;

	protected int itsAppMode;
	private final List itsDependants = new ArrayList();

	public SearchStatusModel(Vector pData, Vector pColumnNames)
	{
		super(pData, pColumnNames);
	}

	/**
	 * A model that lists the same sequences (a sequence view): it is told to redraw whenever rows of this
	 * model are added, removed or reordered.
	 */
	public void addDependantModel(PDefaultTableModel pModel)
	{
		itsDependants.add(pModel);
	}

	public void fireTableChanged(TableModelEvent pEvent)
	{
		super.fireTableChanged(pEvent);
		// null while DefaultTableModel's constructor fires its first event
		if (itsDependants != null && (pEvent.getType() != TableModelEvent.UPDATE || pEvent.getFirstRow() == TableModelEvent.HEADER_ROW
				|| pEvent.getLastRow() == Integer.MAX_VALUE))
			for (int i = 0; i < itsDependants.size(); i++)
				((PDefaultTableModel) itsDependants.get(i)).fireTableDataChanged();
	}

	/** A stored cell, hidden ones included, without the mode's column mapping. */
	public Object getCell(int pRow, int pColumn)
	{
		Vector row = (Vector) getDataVector().get(pRow);
		return pColumn < row.size() ? row.get(pColumn) : null;
	}

	public void setCell(int pRow, int pColumn, Object pValue)
	{
		Vector row = (Vector) getDataVector().get(pRow);
		if (row.size() <= pColumn)
			row.setSize(ROW_SIZE);
		row.set(pColumn, pValue);
		fireTableRowsUpdated(pRow, pRow);
	}

	/** Row of a sequence number, or -1. */
	public int findRow(int pSeqNo)
	{
		for (int i = 0; i < getRowCount(); i++)
		{
			Object id = getCell(i, ColumnIndices.SEQ_ID);
			if (id != null && id.toString().equals(String.valueOf(pSeqNo)))
				return i;
		}
		return -1;
	}

	/** Appends a full row (hidden cells kept, which addRow would cut to the shown columns). */
	public void addSequenceRow(Vector pRow)
	{
		pRow.setSize(Math.max(pRow.size(), ROW_SIZE));
		getDataVector().add(pRow);
		fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
	}

	/** Empties the table. */
	public void clearRows()
	{
		int n = getRowCount();
		getDataVector().clear();
		if (n > 0)
			fireTableRowsDeleted(0, n - 1);
	}

	/**
	 * A row for a sequence: name, the five status cells (primer, probe, BLAST, SNP, template), then the
	 * hidden cells.
	 */
	public static Vector buildRow(int pSeqNo, String pName, String pDefinition, int pLength, Object pCDSInfo,
			String[] pStatuses, String pSnpState, String pType)
	{
		Vector row = new Vector();
		row.add(pName);
		for (int i = 0; i < 5; i++)
			row.add(pStatuses[i]);
		row.add(pDefinition);
		row.add(Integer.valueOf(pSeqNo));
		row.add(Integer.valueOf(pLength));
		row.add(Integer.valueOf(0));
		row.add(pCDSInfo);
		row.add(pSnpState);
		row.add("");
		row.add(pType);
		return row;
	}
}
