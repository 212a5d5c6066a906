/*
 * Wraps the caller's table model in a scrolling table under a label for the set name. The caller
 * keeps and fills the model, and setSetName only changes the label.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/** The multiplex BLAST tab: the selected set's name and its BLAST rows. */
public class MuxBlastPanel extends JPanel
{
	private JTable itsTable;
	private JLabel itsSetLabel = new JLabel(" ");

	public MuxBlastPanel(PDefaultTableModel pModel)
	{
		super(new BorderLayout());
		itsTable = new JTable(pModel);
		add(itsSetLabel, BorderLayout.NORTH);
		add(new JScrollPane(itsTable), BorderLayout.CENTER);
	}

	public JTable getTable() { return itsTable; }

	public void setSetName(String pSetName)
	{
		// A null or empty name shows a single space, as at construction, rather than blank text.
		itsSetLabel.setText(pSetName == null || pSetName.length() == 0 ? " " : pSetName);
	}
}
