/*
 * Lays out the BLAST result tab: a label on top, a scrolling table over the given model in the
 * middle, and one right-aligned button at the bottom. The panel only builds the widgets; callers
 * fill the model, give the button its text and action, and set the accession through the getters
 * and setter.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/** The BLAST result tab: the sequence's accession number, its BLAST rows and the cross homology button. */
public class BlastPanel extends JPanel
{
	private PDefaultTableModel itsModel;
	private JTable itsTable;
	private JLabel itsAccessionLabel = new JLabel(" ");
	private JButton itsBlastDetailBtn = new JButton();

	public BlastPanel(PDefaultTableModel pModel)
	{
		super(new BorderLayout());
		itsModel = pModel;
		itsTable = new JTable(pModel);
		add(itsAccessionLabel, BorderLayout.NORTH);
		add(new JScrollPane(itsTable), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(itsBlastDetailBtn);
		add(buttons, BorderLayout.SOUTH);
	}

	public JTable getTable() { return itsTable; }
	public PDefaultTableModel getModel() { return itsModel; }
	public JButton getBlastDetailBtn() { return itsBlastDetailBtn; }

	public void setAccessionNumber(String pAccessionNumber)
	{
		// A single space instead of an empty string keeps the label's height, so the table does
		// not shift when no accession is known.
		itsAccessionLabel.setText(pAccessionNumber == null || pAccessionNumber.length() == 0 ? " " : pAccessionNumber);
	}
}
