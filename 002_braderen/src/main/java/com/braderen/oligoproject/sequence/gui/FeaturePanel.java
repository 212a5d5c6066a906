/*
 * Builds the feature tab of a FeatureManager: an accession label above a single-selection table
 * and a status label below it. The table shows the listener's feature model and reports its
 * selection back to that listener, which is how Remove Exon learns the chosen row.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.sequence.manager.FeatureManager;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Feature tab: the exons, introns, CDS and SNPs of the selected sequence, with a status line; selecting
 * an exon lets it be removed.
 */
public class FeaturePanel extends JPanel
{
	/**
	 * A single space instead of empty text keeps each label at one line of height, so the table
	 * does not move when a label is cleared.
	 */
	private JLabel itsAccessionLbl = new JLabel(" ");
	private JLabel itsStatusLbl = new JLabel(" ");
	private JTable itsTable;

	public FeaturePanel(FeatureManager.FeatureListener pListener, JFrame pFrame)
	{
		super(new BorderLayout());
		itsTable = new JTable(pListener.getFeatureModel());
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsTable.getSelectionModel().addListSelectionListener(pListener);
		add(itsAccessionLbl, BorderLayout.NORTH);
		add(new JScrollPane(itsTable), BorderLayout.CENTER);
		add(itsStatusLbl, BorderLayout.SOUTH);
	}

	public void setAccessionNumber(String pAccessionNumber)
	{
		itsAccessionLbl.setText(pAccessionNumber == null || pAccessionNumber.length() == 0 ? " " : pAccessionNumber);
	}

	public void setStatusLabelTxt(String pText)
	{
		itsStatusLbl.setText(pText == null || pText.length() == 0 ? " " : pText);
	}

	public JTable getTable()
	{
		return itsTable;
	}
}
