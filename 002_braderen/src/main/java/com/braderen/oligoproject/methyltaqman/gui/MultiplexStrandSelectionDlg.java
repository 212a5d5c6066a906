/*
 * A dialog that builds a check-box table with one row per sequence and one column per converted
 * strand code, and on OK returns the chosen codes keyed by sequence number. Each code column can
 * be ticked only if its strand's status, looked up by the row index in the sense or antisense
 * status list, passes offered(). The methylated, unmethylated and untreated columns of a strand
 * all share that one flag. accept() rejects an empty choice and otherwise replaces the whole
 * selection map.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.PrimerDialog;

/**
 * Chooses, per sequence, the converted strands whose oligos go into a multiplex check: methylated (2, 3),
 * unmethylated (22, 33) and untreated (222, 333) sense/antisense. A strand is offered when the status
 * lists say it has results.
 */
public class MultiplexStrandSelectionDlg extends PrimerDialog {

    /**
     * CODES[k] belongs to table column k + 1; TITLES[0] is the name column, so the two arrays must
     * stay in step.
     */
    private static final int[] CODES = {2, 3, 22, 33, 222, 333};
    private static final String[] TITLES = {"Sequence", "Methylated sense", "Methylated antisense",
        "Unmethylated sense", "Unmethylated antisense", "Untreated sense", "Untreated antisense"};

    private final List itsSeqs;
    /**
     * One row per sequence with six flags in CODES order, read by the model to decide which cells
     * are editable.
     */
    private final boolean[][] isOffered;
    private final DefaultTableModel itsModel;
    private HashMap itsSelection = new HashMap();

    /** pSenseStatus / pAntisenseStatus: per sequence, in the order of pSeqs, whether that strand has results. */
    public MultiplexStrandSelectionDlg(TopFrame pOwner, List pSeqs, List pSenseStatus, List pAntisenseStatus,
            String pTitle, String pHelp) {
        super(pOwner, pTitle);
        itsSeqs = pSeqs;
        isOffered = new boolean[pSeqs.size()][];
        Vector columns = new Vector();
        for (int i = 0; i < TITLES.length; i++) {
            columns.add(TITLES[i]);
        }
        // Boolean column classes make JTable render and edit the code cells as check boxes.
        itsModel = new DefaultTableModel(columns, 0) {
            public Class getColumnClass(int pColumn) {
                return pColumn == 0 ? String.class : Boolean.class;
            }

            // The name column is never editable; code column c is editable only when flag c - 1 of
            // that row is set.
            public boolean isCellEditable(int pRow, int pColumn) {
                return pColumn > 0 && isOffered[pRow][pColumn - 1];
            }
        };
        for (int i = 0; i < pSeqs.size(); i++) {
            boolean sense = offered(pSenseStatus, i), antisense = offered(pAntisenseStatus, i);
            // The sense status gates codes 2, 22 and 222, and the antisense status gates 3, 33 and
            // 333.
            isOffered[i] = new boolean[] {sense, antisense, sense, antisense, sense, antisense};
            Vector row = new Vector();
            row.add(((SeqInfo) pSeqs.get(i)).getSeqName());
            for (int k = 0; k < CODES.length; k++) {
                row.add(Boolean.FALSE);
            }
            itsModel.addRow(row);
        }
        JTable table = new JTable(itsModel);
        JScrollPane pane = new JScrollPane(table);
        pane.setPreferredSize(new Dimension(760, 180));
        init(pane);
    }

    /** A status of false, null, not searched or unsuccessful means the strand has nothing to check. */
    private static boolean offered(List pStatus, int pIndex) {
        // A missing list or a list shorter than pSeqs counts as offered.
        Object status = pStatus == null || pIndex >= pStatus.size() ? Boolean.TRUE : pStatus.get(pIndex);
        return status != null && !Boolean.FALSE.equals(status) && !SearchStatus.STATUS_TEXTS[0].equals(status)
                && !SearchStatus.STATUS_TEXTS[3].equals(status);
    }

    /**
     * Every sequence gets an entry, even one with an empty list. For example, ticking "Methylated
     * sense" and "Unmethylated antisense" on a row maps its sequence number to [2, 33]. Sequences
     * sharing a number would overwrite each other.
     */
    protected boolean accept() {
        HashMap selection = new HashMap();
        int count = 0;
        for (int i = 0; i < itsSeqs.size(); i++) {
            List codes = new ArrayList();
            for (int k = 0; k < CODES.length; k++) {
                if (Boolean.TRUE.equals(itsModel.getValueAt(i, k + 1))) {
                    codes.add(Integer.valueOf(CODES[k]));
                }
            }
            count += codes.size();
            selection.put(Integer.valueOf(((SeqInfo) itsSeqs.get(i)).getSeqNo()), codes);
        }
        // With nothing ticked anywhere, the earlier selection is kept and the dialog is rejected.
        if (count == 0) {
            throw new IllegalArgumentException("Choose at least one strand");
        }
        itsSelection = selection;
        return true;
    }

    /** Sequence number (Integer) to the chosen strand codes (List of Integer); empty until confirmed. */
    public HashMap getSelectedParametersMap() {
        return itsSelection;
    }
}
