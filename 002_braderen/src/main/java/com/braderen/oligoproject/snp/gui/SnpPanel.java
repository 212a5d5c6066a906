/*
 * Tab panel that shows the given SNP table model in a single-selection table with an
 * accession-number label above it, and gives the model the table's selection model.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.sequence.manager.FeatureManager;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * SNP tab: the SNPs (position, mutant base) of the selected sequence, from the feature manager's SNP table.
 */
public class SnpPanel extends JPanel
{
	private JLabel itsAccessionLbl = new JLabel(" ");
	private JTable itsTable;

	public SnpPanel(FeatureManager.SnpTableModel pModel)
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
		// Null or empty input shows a space rather than empty text, so the label keeps one line of
		// height above the table.
		itsAccessionLbl.setText(pAccessionNumber == null || pAccessionNumber.length() == 0 ? " " : pAccessionNumber);
	}

	public JTable getTable()
	{
		return itsTable;
	}
}
