package com.braderen.oligoproject.multiplex.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/**
 * The multiplex set list (name, status, rating shown; size and id kept in the model only).
 */
public class MuxStatusPanel extends JPanel {

	private final JTable itsTable;
	private final JPopupMenu itsPopup = new JPopupMenu();

	public MuxStatusPanel(TableModel pModel) {
		super(new BorderLayout());
		// the model names the status column ""
		((PDefaultTableModel) pModel).getColVector().set(1, "Status");
		itsTable = new JTable(pModel);
		while (itsTable.getColumnModel().getColumnCount() > 3)
			itsTable.removeColumn(itsTable.getColumnModel().getColumn(3));
		add(new JScrollPane(itsTable), BorderLayout.CENTER);
	}

	public JTable getTable() {
		return itsTable;
	}

	public JPopupMenu getPopupenu() {
		return itsPopup;
	}
}
