/*
 * Puts a JTable over the given model in a scroll pane that fills the panel, and hands the table
 * and its model to callers.
 */
package com.braderen.oligoproject.multiplex.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The sequences of the chosen multiplex set with their multiplex status.
 */
public class MuxSubStatusPanel extends JPanel {

	private final JTable itsTable;

	public MuxSubStatusPanel(TableModel pModel) {
		super(new BorderLayout());
		itsTable = new JTable(pModel);
		add(new JScrollPane(itsTable), BorderLayout.CENTER);
	}

	public JTable getTable() {
		return itsTable;
	}

	public TableModel getModel() {
		// This is the model the table holds now, which stays pModel unless someone calls setModel
		// on the table.
		return itsTable.getModel();
	}
}
