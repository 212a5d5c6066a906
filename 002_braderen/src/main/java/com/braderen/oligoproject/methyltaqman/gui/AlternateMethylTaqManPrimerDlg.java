package com.braderen.oligoproject.methyltaqman.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.MultiLineCellRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.PrimerDialog;

/**
 * Lists the stored MethyLight primer pairs of one strand (rows given by the caller) and returns the set
 * number of the pair chosen.
 */
public class AlternateMethylTaqManPrimerDlg extends PrimerDialog {

    private final JTable itsTable;
    private int itsPairSetNo = -1;

    public AlternateMethylTaqManPrimerDlg(TopFrame pOwner, String pTitle, PDefaultTableModel pModel,
            Object pManager, String pHelp, String pInternalHelp, boolean pRowSelected,
            int pSelRow, int pStrandType) {
        super(pOwner, pTitle);
        itsTable = table(pModel, pSelRow);
        init(scroll(itsTable, pModel.getRowCount() == 0 ? "No stored primer pairs" : "Primer pairs"));
    }

    static JTable table(DefaultTableModel pModel, int pSelRow) {
        JTable table = new JTable(pModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        MultiLineCellRenderer.install(table);
        if (table.getRowCount() > 0) {
            int row = pSelRow >= 0 && pSelRow < table.getRowCount() ? pSelRow : 0;
            table.setRowSelectionInterval(row, row);
        }
        return table;
    }

    static JPanel scroll(JTable pTable, String pTitle) {
        JScrollPane pane = new JScrollPane(pTable);
        pane.setPreferredSize(new Dimension(680, 160));
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JLabel(pTitle), BorderLayout.NORTH);
        panel.add(pane, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Set number of the selected row: the number the store keeps past the shown columns (last cell of the
     * row) when there is one, else the row's place in the stored order (results are numbered from 1).
     */
    static int setNo(JTable pTable) {
        int row = pTable.getSelectedRow();
        if (row < 0) {
            throw new IllegalArgumentException("Choose a row");
        }
        row = pTable.convertRowIndexToModel(row);
        DefaultTableModel model = (DefaultTableModel) pTable.getModel();
        Vector cells = (Vector) model.getDataVector().get(row);
        if (cells.size() > model.getColumnCount()) {
            try {
                return Integer.parseInt(String.valueOf(cells.get(cells.size() - 1)).trim());
            } catch (NumberFormatException e) {
                // not a number: fall back to the row order
            }
        }
        return row + 1;
    }

    protected boolean accept() {
        itsPairSetNo = setNo(itsTable);
        return true;
    }

    public JTable getTable() {
        return itsTable;
    }

    public int getPrimerPairSetNo() {
        return itsPairSetNo;
    }
}
