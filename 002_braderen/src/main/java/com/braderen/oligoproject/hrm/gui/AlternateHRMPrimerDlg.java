package com.braderen.oligoproject.hrm.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import com.braderen.oligoproject.general.data.ProbeValue;
import com.braderen.oligoproject.general.utility.MultiLineCellRenderer;
import com.braderen.oligoproject.primer.gui.PrimerDialog;

/**
 * The alternate HRM primer pairs of a sequence to choose the selected pair from; showDialog returns 0 when a
 * pair was chosen.
 */
public class AlternateHRMPrimerDlg extends PrimerDialog {

	/** Column of the ratings (a ProbeValue: sense, antisense, pair, mutant pair). */
	private static final int RATING_COL = 2;

	private final JTable itsTable;
	private int itsSelectedRow = -1;

	/** pPrimerFound: there are alternatives to choose from; pSelectedRow: the row selected at first. */
	public AlternateHRMPrimerDlg(Frame pOwner, String pTitle, TableModel pModel, Object pManager, String pHelp,
			String pAdvHelp, boolean pPrimerFound, int pSelectedRow) {
		super(pOwner, pTitle);
		itsTable = new JTable(pModel);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		MultiLineCellRenderer.install(itsTable);
		itsTable.setPreferredScrollableViewportSize(new Dimension(760, 360));
		if (pSelectedRow >= 0 && pSelectedRow < pModel.getRowCount())
			itsTable.setRowSelectionInterval(pSelectedRow, pSelectedRow);
		JPanel content = new JPanel(new BorderLayout(4, 4));
		if (!pPrimerFound)
			content.add(new JLabel("No alternate primer pair was found"), BorderLayout.NORTH);
		content.add(new JScrollPane(itsTable), BorderLayout.CENTER);
		init(content);
	}

	@Override
	protected boolean accept() {
		if (itsTable.getSelectedRow() < 0)
			throw new IllegalArgumentException("Choose a primer pair");
		itsSelectedRow = itsTable.getSelectedRow();
		return true;
	}

	public JTable getTable() {
		return itsTable;
	}

	public int getSelectedRow() {
		return itsSelectedRow;
	}

	/** Pair rating of the chosen row as text, "" if none was chosen. */
	public String getRatingLvl() {
		if (itsSelectedRow < 0)
			return "";
		Object value = itsTable.getModel().getValueAt(itsSelectedRow, RATING_COL);
		if (value instanceof ProbeValue)
			return ((ProbeValue) value).getRow3();
		return String.valueOf(value);
	}
}
