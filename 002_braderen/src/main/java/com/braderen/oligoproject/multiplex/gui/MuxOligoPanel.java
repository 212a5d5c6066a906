/*
 * A panel that shows the oligo table of one multiplex set, with a top row holding the set name
 * label and two text-less buttons, and a status label below the table. The popup menu is empty
 * here and is attached to the table through MuxStatusPanel.attachPopup. Callers fill the menu and
 * wire the buttons through the getters, and they set the name and message text through the two
 * setters.
 */
package com.braderen.oligoproject.multiplex.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import com.braderen.oligoproject.taqman.gui.TaqManPanel;

/**
 * The oligos of the chosen multiplex set, with the set name, a status message and the buttons
 * for alternate sets and sets in error (their actions are set by the main window).
 */
public class MuxOligoPanel extends JPanel {

	private final JTable itsTable;
	private final JPopupMenu itsPopup = new JPopupMenu();
	private final JLabel itsSetName = new JLabel();
	private final JLabel itsStatus = new JLabel();
	/**
	 * No text or listener is set here; whoever gets these through the getters supplies both.
	 */
	private final JButton itsAllSetBtn = new JButton();
	private final JButton itsErrorSetBtn = new JButton();

	public MuxOligoPanel(TableModel pModel) {
		super(new BorderLayout());
		itsTable = new JTable(pModel);
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(itsSetName);
		top.add(itsAllSetBtn);
		top.add(itsErrorSetBtn);
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(itsTable), BorderLayout.CENTER);
		add(itsStatus, BorderLayout.SOUTH);
		// The same JPopupMenu instance is returned by getPopupenu, so items added there show on
		// this table.
		MuxStatusPanel.attachPopup(itsTable, itsPopup);
	}

	public JTable getTable() {
		return itsTable;
	}

	public JPopupMenu getPopupenu() {
		return itsPopup;
	}

	public JButton getAllSetBtn() {
		return itsAllSetBtn;
	}

	public JButton getErrorSetBtn() {
		return itsErrorSetBtn;
	}

	public void setSetName(String pName) {
		itsSetName.setText(pName);
	}

	public void setStatusMsg(String pMessage) {
		itsStatus.setText(pMessage);
	}

	/**
	 * Delegates header setup for this panel's table to TaqManPanel.initHeaders.
	 */
	public void initTableHeaderRenderer() {
		TaqManPanel.initHeaders(itsTable);
	}
}
