package com.braderen.oligoproject.general.utility;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Read-only table model of the result and status tables. Rows may hold hidden cells past the shown
 * columns (callers read them with getValueAt), so rows are never cut to the column count. Sorts by a column.
 */
public class PDefaultTableModel extends DefaultTableModel {

    private SortButtonRenderer itsHeaderRenderer;

    public PDefaultTableModel(Vector pData, Vector pColumnNames) {
        columnIdentifiers = pColumnNames == null ? new Vector() : pColumnNames;
        dataVector = pData == null ? new Vector() : pData;
        padRows();
    }

    /** A blank column name reads as the text the header renderer shows for the column's image. */
    public String getColumnName(int pColumn) {
        String name = super.getColumnName(pColumn);
        String label = itsHeaderRenderer == null || name.length() > 0 ? null : itsHeaderRenderer.getLabel(pColumn);
        return label == null ? name : label;
    }

    public boolean isCellEditable(int pRow, int pColumn) {
        return false;
    }

    /** Rows shorter than the column count get empty cells; longer rows keep their hidden cells. */
    private void padRows() {
        for (int i = 0; i < dataVector.size(); i++) {
            Vector row = (Vector) dataVector.get(i);
            if (row == null)
                dataVector.set(i, row = new Vector());
            if (row.size() < columnIdentifiers.size())
                row.setSize(columnIdentifiers.size());
        }
    }

    /** Replaces all rows, keeping the columns. */
    public void setModel(Vector pData) {
        dataVector = pData == null ? new Vector() : pData;
        padRows();
        fireTableDataChanged();
    }

    public void setColumnIdentifiers(Vector pColumnNames) {
        columnIdentifiers = pColumnNames == null ? new Vector() : pColumnNames;
        padRows();
        fireTableStructureChanged();
    }

    public void insertRow(int pRow, Vector pRowData) {
        dataVector.insertElementAt(pRowData == null ? new Vector() : pRowData, pRow);
        padRows();
        fireTableRowsInserted(pRow, pRow);
    }

    public void deleteAllRows() {
        int count = getRowCount();
        dataVector.clear();
        if (count > 0)
            fireTableRowsDeleted(0, count - 1);
    }

    public Vector getColVector() {
        return columnIdentifiers;
    }

    /** The rows (each a Vector of cells). */
    public Vector getRowDataVector() {
        return dataVector;
    }

    /** The sort-button renderer shared by all header cells of tables showing this model. */
    public SortButtonRenderer getHeaderRenderer() {
        if (itsHeaderRenderer == null)
            itsHeaderRenderer = new SortButtonRenderer();
        return itsHeaderRenderer;
    }

    /** Number of leading columns whose headers are sort buttons; clears the sort marks. */
    public void setHeaderProperties(int pSortableColumns) {
        getHeaderRenderer().setSortableColumns(pSortableColumns);
    }

    /** Sorts by a column, ascending on the first click and then toggling, as the header renderer shows. */
    public void sortByColumn(int pColumn) {
        SortButtonRenderer renderer = getHeaderRenderer();
        if (!renderer.isSortable(pColumn))
            return;
        boolean ascending = renderer.getState(pColumn) != SortButtonRenderer.UP;
        sortByColumn(pColumn, ascending);
    }

    public void sortByColumn(final int pColumn, final boolean pAscending) {
        Comparator rowOrder = new Comparator() {
            public int compare(Object pRow1, Object pRow2) {
                Vector r1 = (Vector) pRow1, r2 = (Vector) pRow2;
                int c = compareCells(pColumn < r1.size() ? r1.get(pColumn) : null,
                        pColumn < r2.size() ? r2.get(pColumn) : null);
                return pAscending ? c : -c;
            }
        };
        Collections.sort(dataVector, rowOrder);
        getHeaderRenderer().setState(pColumn, pAscending ? SortButtonRenderer.UP : SortButtonRenderer.DOWN);
        fireTableDataChanged();
    }

    /** Empty cells first, numbers by value, text case-insensitively (text that reads as a number by value). */
    static int compareCells(Object pCell1, Object pCell2) {
        String s1 = pCell1 == null ? "" : pCell1.toString().trim();
        String s2 = pCell2 == null ? "" : pCell2.toString().trim();
        if (s1.length() == 0 || s2.length() == 0)
            return s1.length() - s2.length() == 0 ? 0 : (s1.length() == 0 ? -1 : 1);
        Double d1 = toNumber(pCell1, s1), d2 = toNumber(pCell2, s2);
        if (d1 != null && d2 != null)
            return Double.compare(d1.doubleValue(), d2.doubleValue());
        return s1.compareToIgnoreCase(s2);
    }

    private static Double toNumber(Object pCell, String pText) {
        if (pCell instanceof Number)
            return Double.valueOf(((Number) pCell).doubleValue());
        try {
            return Double.valueOf(pText);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
