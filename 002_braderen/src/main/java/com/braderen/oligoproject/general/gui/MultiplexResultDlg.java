package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/**
 * Result of a multiplex check: the cross dimers (pairs with a negative dG) between the oligos of the
 * checked sequences, most stable first, with the structure of the selected pair.
 */
public class MultiplexResultDlg extends JDialog {

    final PDefaultTableModel itsModel;
    /** Dimer structure text per row, in the model's row order (column 7 keeps the row's index here). */
    private final List itsStructures = new ArrayList();
    private final JTable itsTable;
    private final JTextArea itsStructureArea = new JTextArea(5, 60);

    public MultiplexResultDlg(Frame pOwner, int pCheckType, String pHelpFile, String pTitle) {
        super(pOwner, pTitle, true);
        Vector columns = new Vector();
        columns.add("Sequence 1");
        columns.add("Oligo 1");
        columns.add("Oligo 1 Sequence");
        columns.add("Sequence 2");
        columns.add("Oligo 2");
        columns.add("Oligo 2 Sequence");
        columns.add("Cross Dimer dG (kcal/mol)");
        itsModel = new PDefaultTableModel(new Vector(), columns);
        itsTable = new JTable(itsModel);
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itsTable.getSelectionModel().addListSelectionListener(e -> showStructure());
        itsStructureArea.setEditable(false);
        itsStructureArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        JButton close = new JButton("Close");
        close.addActionListener(e -> dispose());
        JPanel buttons = new JPanel();
        buttons.add(close);
        getContentPane().add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(itsTable),
                new JScrollPane(itsStructureArea)), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(760, 420);
        setLocationRelativeTo(pOwner);
    }

    /**
     * Adds a dimer of two oligos; a pair with dG 0 or above forms no dimer and is not listed.
     * pSense1/pSense2 tell the strand of each oligo (sense or antisense).
     */
    public void addRow(String pSeq1, String pSeq2, String pType1, String pType2, String pOligo1, String pOligo2,
            boolean pSense1, boolean pSense2, float pDg, String pStructure) {
        addRow(pSeq1, pSeq2, pType1, pType2, pOligo1, pOligo2, pSense1, pSense2, pDg, pStructure, "", "", "", "",
                false);
    }

    /** As above, each oligo shown with its 5' and 3' tags (in lower case, NASBA primers). */
    public void addRow(String pSeq1, String pSeq2, String pType1, String pType2, String pOligo1, String pOligo2,
            boolean pSense1, boolean pSense2, float pDg, String pStructure, String pPrefix1, String pSuffix1,
            String pPrefix2, String pSuffix2, boolean pBothTagged) {
        if (!(pDg < 0))
            return;
        Vector row = new Vector();
        row.add(pSeq1);
        row.add(pType1 + (pSense1 ? " (S)" : " (A)"));
        row.add(tagged(pPrefix1, pOligo1, pSuffix1));
        row.add(pSeq2);
        row.add(pType2 + (pSense2 ? " (S)" : " (A)"));
        row.add(tagged(pPrefix2, pOligo2, pSuffix2));
        row.add(Float.valueOf(Math.round(pDg * 100) / 100f));
        row.add(Integer.valueOf(itsStructures.size()));
        itsStructures.add(pStructure == null ? "" : pStructure);
        itsModel.addRow(row);
    }

    private static String tagged(String pPrefix, String pOligo, String pSuffix) {
        return (pPrefix == null ? "" : pPrefix.toLowerCase()) + pOligo + (pSuffix == null ? "" : pSuffix.toLowerCase());
    }

    private void showStructure() {
        int row = itsTable.getSelectedRow();
        if (row < 0) {
            itsStructureArea.setText("");
            return;
        }
        int index = ((Integer) itsModel.getValueAt(row, 7)).intValue();
        itsStructureArea.setText((String) itsStructures.get(index));
    }

    /** Shows the dimers, most stable (lowest dG) first. */
    public void showDlg() {
        itsModel.sortByColumn(6, true);
        if (itsModel.getRowCount() > 0)
            itsTable.setRowSelectionInterval(0, 0);
        else
            itsStructureArea.setText("No cross dimers found.");
        setVisible(true);
    }
}
