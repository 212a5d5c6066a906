/*
 * Tab panel that shows a mutation table model in a single-selection table below a label for the
 * sequence's accession number. It hands the table's selection model to the model, so the model's
 * getSelectedIndex reports the row picked here.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.snp.manager.RSMutationManager;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Mutation tab of HRM mode: the mutations of the selected sequence, from the mutation manager's table.
 */
public class HRMMutationPanel extends JPanel
{
	private JLabel itsAccessionLbl = new JLabel(" ");
	private JTable itsTable;

	public HRMMutationPanel(JFrame pFrame, RSMutationManager.MutationTableModel pModel)
	{
		super(new BorderLayout());
		itsTable = new JTable(pModel);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		pModel.setSelectionModel(itsTable.getSelectionModel());
		add(itsAccessionLbl, BorderLayout.NORTH);
		add(new JScrollPane(itsTable), BorderLayout.CENTER);
	}

	public void setAccessionNumber(String pAccessionNumber)
	{
		// A blank or missing number shows a single space, which keeps the label one line high
		// above the table.
		itsAccessionLbl.setText(pAccessionNumber == null || pAccessionNumber.length() == 0 ? " " : pAccessionNumber);
	}

	public JTable getTable()
	{
		return itsTable;
	}
}
