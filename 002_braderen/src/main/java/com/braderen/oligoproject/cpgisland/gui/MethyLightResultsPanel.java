package com.braderen.oligoproject.cpgisland.gui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/**
 * The MethyLight results table of the main window (one row per converted strand design) under its title.
 */
public class MethyLightResultsPanel extends JPanel {

    private final JTable itsTable;
    private final JLabel itsResultLbl = new JLabel("MethyLight results");

    public MethyLightResultsPanel(PDefaultTableModel pModel) {
        super(new BorderLayout());
        // the model names the status and primer columns ""
        pModel.getColVector().set(1, "Status");
        pModel.getColVector().set(2, "Primers");
        itsTable = new JTable(pModel);
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itsResultLbl.setEnabled(false);
        add(itsResultLbl, BorderLayout.NORTH);
        add(new JScrollPane(itsTable), BorderLayout.CENTER);
    }

    public JTable getTable() { return itsTable; }

    public JLabel getMethyLightResultLable() { return itsResultLbl; }
}
