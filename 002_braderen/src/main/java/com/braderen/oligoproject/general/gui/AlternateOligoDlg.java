package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import com.braderen.common.general.data.ResultTableColumn;
import com.braderen.oligoproject.general.utility.MultiLineCellRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/**
 * Lists the ranked alternate oligos of a sequence; the user picks one. Gives back the chosen row and its
 * rating; Cancel leaves the caller's selection unchanged.
 */
public class AlternateOligoDlg extends JDialog {

    private final JTable itsTable;
    private int itsOption = 1;
    private int itsSelectedRow = -1;
    private float itsRating;

    /**
     * @param pPreselect select the first row when the dialog opens
     * @param pFirstHiddenColumn columns from this index on are not shown (0: all are shown)
     */
    public AlternateOligoDlg(Frame pOwner, String pTitle, PDefaultTableModel pModel, Object pController,
            String pHelpLink, String pInternalLink, boolean pPreselect, int pFirstHiddenColumn) {
        super(pOwner, pTitle, true);
        itsTable = new JTable(pModel);
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        MultiLineCellRenderer.install(itsTable);
        if (pFirstHiddenColumn > 0)
            while (itsTable.getColumnCount() > pFirstHiddenColumn)
                itsTable.removeColumn(itsTable.getColumnModel().getColumn(pFirstHiddenColumn));
        if (pPreselect && pModel.getRowCount() > 0)
            itsTable.setRowSelectionInterval(0, 0);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> accept());
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(new JScrollPane(itsTable), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        setSize(720, 360);
        setLocationRelativeTo(pOwner);
    }

    public AlternateOligoDlg(Frame pOwner, String pTitle, PDefaultTableModel pModel, Object pController,
            String pHelpLink, String pInternalLink, boolean pPreselect, int pFirstHiddenColumn, int pOligoKind) {
        this(pOwner, pTitle, pModel, pController, pHelpLink, pInternalLink, pPreselect, pFirstHiddenColumn);
    }

    public AlternateOligoDlg(Frame pOwner, String pTitle, PDefaultTableModel pModel, Object pController,
            String pHelpLink, String pInternalLink, boolean pPreselect, int pFirstHiddenColumn, boolean pMutant) {
        this(pOwner, pTitle, pModel, pController, pHelpLink, pInternalLink, pPreselect, pFirstHiddenColumn);
    }

    private void accept() {
        int row = itsTable.getSelectedRow();
        if (row < 0) {
            JOptionPane.showMessageDialog(this, "Select an oligo first.", getTitle(), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        itsSelectedRow = itsTable.convertRowIndexToModel(row);
        itsRating = readRating(itsTable.getModel(), itsSelectedRow);
        itsOption = 0;
        dispose();
    }

    /**
     * Rating of a row: the column headed "Rating" (else the first column), read as a number; of a
     * multi-line cell the last line (a pair's rating below its primers').
     */
    public static float readRating(javax.swing.table.TableModel pModel, int pRow) {
        int column = 0;
        for (int c = 0; c < pModel.getColumnCount(); c++) {
            String name = pModel.getColumnName(c);
            if (pModel instanceof PDefaultTableModel) {
                Object id = ((PDefaultTableModel) pModel).getColVector().get(c);
                if (id instanceof ResultTableColumn)
                    name = ((ResultTableColumn) id).getName();
            }
            if (name != null && name.toLowerCase().indexOf("rating") >= 0) {
                column = c;
                break;
            }
        }
        Object cell = pModel.getValueAt(pRow, column);
        if (cell instanceof Number)
            return ((Number) cell).floatValue();
        String text = String.valueOf(cell);
        text = text.substring(text.lastIndexOf('\n') + 1);
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** 0 when the user chose an oligo, 1 on Cancel. */
    public int showDialog() {
        setVisible(true);
        return itsOption;
    }

    public JTable getTable() {
        return itsTable;
    }

    /** Model row of the chosen oligo (-1 before a choice). */
    public int getSelectedRow() {
        return itsSelectedRow;
    }

    public float getRatingLvl() {
        return itsRating;
    }
}
