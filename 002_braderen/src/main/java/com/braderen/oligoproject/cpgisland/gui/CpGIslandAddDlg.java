/*
 * Collects hand-entered island ranges in two stages. Add, or any range still typed into the fields
 * when accept runs, checks the range and appends it to a pending list shown below the table of
 * existing islands. accept then copies the pending list into the list the caller reads. The
 * existing islands come from the caller's model and are only displayed here, never changed. Each
 * new range gets row id 0 here.
 */
package com.braderen.oligoproject.cpgisland.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import com.braderen.common.cpgisland.data.CpGIslandRange;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.PrimerDialog;

/**
 * Adds CpG islands by hand: shows the islands the sequence has, takes from/to ranges and on OK puts them
 * (CpGIslandRange) into the list getCpGIslandList returned; Cancel leaves that list empty.
 */
public class CpGIslandAddDlg extends PrimerDialog {

    private final SeqInfo itsSeq;
    private final List itsIslands = new ArrayList();
    private final List itsPending = new ArrayList();
    private final DefaultListModel itsPendingModel = new DefaultListModel();
    private final JTextField itsFrom = new JTextField(6);
    private final JTextField itsTo = new JTextField(6);

    public CpGIslandAddDlg(TopFrame pOwner, SeqInfo pSeq, PDefaultTableModel pIslands, String pHelpIndex) {
        super(pOwner, "Add CpG Islands");
        itsSeq = pSeq;
        JTable existing = new JTable(pIslands);
        JScrollPane existingPane = new JScrollPane(existing);
        existingPane.setPreferredSize(new Dimension(300, 120));
        JScrollPane pendingPane = new JScrollPane(new JList(itsPendingModel));
        pendingPane.setPreferredSize(new Dimension(300, 80));
        JButton add = new JButton("Add");
        // A bad range is reported in an error box; addRange throws before changing anything, so
        // the fields and the pending list stay as they were and the user can correct the range.
        add.addActionListener(e -> {
            try {
                addRange();
            } catch (IllegalArgumentException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
            }
        });
        JPanel entry = new JPanel(new FlowLayout(FlowLayout.LEFT));
        entry.add(new JLabel("From"));
        entry.add(itsFrom);
        entry.add(new JLabel("To"));
        entry.add(itsTo);
        entry.add(add);
        JPanel content = new JPanel(new BorderLayout(4, 4));
        content.add(existingPane, BorderLayout.NORTH);
        content.add(entry, BorderLayout.CENTER);
        content.add(pendingPane, BorderLayout.SOUTH);
        init(content);
    }

    /** Takes the range in the fields (1-based, inside the sequence) into the islands to add. */
    private void addRange() {
        int from = CpGIslandSearchDlg.toInt(itsFrom), to = CpGIslandSearchDlg.toInt(itsTo);
        // For a 500 bp sequence, 10-200 passes, 200-200 fails because To must exceed From, and
        // 10-501 fails because it runs past the end.
        if (from < 1 || to <= from || to > itsSeq.getLength()) {
            throw new IllegalArgumentException("The range must lie within 1-" + itsSeq.getLength() + " with From below To");
        }
        itsPending.add(new CpGIslandRange(0, from, to));
        itsPendingModel.addElement(from + " - " + to);
        itsFrom.setText("");
        itsTo.setText("");
    }

    protected boolean accept() {
        // Text left in either field counts as one more range, so a range typed but not added is
        // not lost; if it is invalid, the exception leaves accept before either list changes.
        if (itsFrom.getText().trim().length() > 0 || itsTo.getText().trim().length() > 0) {
            addRange();
        }
        // Clearing first keeps itsIslands equal to the pending list, without duplicates, if accept
        // runs more than once.
        itsIslands.clear();
        itsIslands.addAll(itsPending);
        return true;
    }

    /** The islands added; filled when the user confirms. */
    public List getCpGIslandList() {
        return itsIslands;
    }
}
