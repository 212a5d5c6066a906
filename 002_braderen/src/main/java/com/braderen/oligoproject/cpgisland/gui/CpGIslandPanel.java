/*
 * Lays out the island table from the caller's model, with read-only From/To fields and
 * Select/Unselect buttons below and accession and status labels above. The panel attaches no
 * listeners, so outside code gets the fields and buttons through the getters, then fills and wires
 * them. getModel assumes the model passed in is a PDefaultTableModel. toMarks is a static helper
 * that turns island ranges into sequence-view marks without needing a panel.
 */
package com.braderen.oligoproject.cpgisland.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import com.braderen.common.cpgisland.data.CpGIslandRange;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.seqview.SeqViewMark;

/**
 * The CpG island tab: the islands of the selected sequence, the range of the selected island and the
 * buttons that select and unselect it (their actions are set by the CpG island manager).
 */
public class CpGIslandPanel extends JPanel {

    private final JTable itsTable;
    private final JTextField itsFromTxtFld = new JTextField(6);
    private final JTextField itsToTxtFld = new JTextField(6);
    private final JButton itsSelectBtn = new JButton("Select");
    private final JButton itsUnSelectBtn = new JButton("Unselect");
    private final JLabel itsStatusLbl = new JLabel(" ");
    private final JLabel itsAccessionLbl = new JLabel(" ");

    public CpGIslandPanel(TableModel pModel) {
        super(new BorderLayout());
        itsTable = new JTable(pModel);
        // The range fields only display the selected island, so the user cannot type into them.
        itsFromTxtFld.setEditable(false);
        itsToTxtFld.setEditable(false);
        JPanel north = new JPanel(new BorderLayout());
        north.add(itsAccessionLbl, BorderLayout.WEST);
        north.add(itsStatusLbl, BorderLayout.CENTER);
        JPanel south = new JPanel(new FlowLayout(FlowLayout.LEFT));
        south.add(new JLabel("Selected island from"));
        south.add(itsFromTxtFld);
        south.add(new JLabel("to"));
        south.add(itsToTxtFld);
        south.add(itsSelectBtn);
        south.add(itsUnSelectBtn);
        add(north, BorderLayout.NORTH);
        add(new JScrollPane(itsTable), BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);
    }

    /** The islands (CpGIslandRange) as marks of kind CPG_ISLAND for the sequence view. */
    public static List toMarks(List pIslands) {
        List marks = new ArrayList();
        for (int i = 0; i < pIslands.size(); i++) {
            CpGIslandRange island = (CpGIslandRange) pIslands.get(i);
            // Each mark starts at the island's from position and spans getLength; its text repeats
            // from and to, e.g. an island 120-380 gives "CpG island 120-380".
            marks.add(new SeqViewMark(island.getFrom(), island.getLength(), true, SeqViewMark.CPG_ISLAND,
                    "CpG island " + island.getFrom() + "-" + island.getTo()));
        }
        return marks;
    }

    public JTable getTable() { return itsTable; }
    /**
     * This is a cast, so a model of another type passed to the constructor fails here with a
     * ClassCastException.
     */
    public PDefaultTableModel getModel() { return (PDefaultTableModel) itsTable.getModel(); }
    public JTextField getFromTxtFld() { return itsFromTxtFld; }
    public JTextField getToTxtFld() { return itsToTxtFld; }
    public JButton getSelectBtn() { return itsSelectBtn; }
    public JButton getUnSelectBtn() { return itsUnSelectBtn; }

    public void setStatus(String pStatus) {
        itsStatusLbl.setText(pStatus == null || pStatus.length() == 0 ? " " : pStatus);
    }

    public void setAccessionNumber(String pAccNo) {
        // Two trailing spaces keep the accession apart from the status label beside it; an empty
        // value shows one space, as the status label does.
        itsAccessionLbl.setText(pAccNo == null || pAccNo.length() == 0 ? " " : pAccNo + "  ");
    }
}
