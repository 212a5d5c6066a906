package com.braderen.oligoproject.multiplex.gui;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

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
		attachPopup(itsTable, itsPopup);
	}

	/** A right click on pTable selects the row under it and shows pPopup (the window fills it). */
	static void attachPopup(final JTable pTable, final JPopupMenu pPopup) {
		pTable.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent pEvent) {
				if (pEvent.isPopupTrigger() || pEvent.getButton() == MouseEvent.BUTTON3) {
					int row = pTable.rowAtPoint(pEvent.getPoint());
					if (row >= 0)
						pTable.setRowSelectionInterval(row, row);
					pPopup.show(pTable, pEvent.getX(), pEvent.getY());
				}
			}
		});
	}

	public JTable getTable() {
		return itsTable;
	}

	public JPopupMenu getPopupenu() {
		return itsPopup;
	}
}
