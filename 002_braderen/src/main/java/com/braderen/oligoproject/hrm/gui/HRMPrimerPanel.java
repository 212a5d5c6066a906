package com.braderen.oligoproject.hrm.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;

/**
 * HRM primer result panel: the primer table with the accession, the mutation the amplicon holds, the
 * alternate-pairs and secondary-structure buttons, and a popup of copy sense / antisense / amplicon items
 * (the main window sets their actions).
 */
public class HRMPrimerPanel extends AssayPrimerPanel {

	private final JLabel itsAccessionLbl = new JLabel();
	private final JLabel itsMutantLbl = new JLabel();
	private final JButton itsAlternateBtn = new JButton("All Primers");
	private final JButton itsSecStructBtn = new JButton("Secondary Structures");
	private String itsMutantBase = "";
	private String itsMutantPos = "";

	public HRMPrimerPanel(TableModel pModel) {
		super(pModel);
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(itsAccessionLbl);
		top.add(itsMutantLbl);
		top.add(itsAlternateBtn);
		top.add(itsSecStructBtn);
		itsNorth.add(top, BorderLayout.CENTER);
		itsPopupMenu.add(new JMenuItem());
	}

	public JButton getAlternateBtn() {
		return itsAlternateBtn;
	}

	public JButton getSecStructBtn() {
		return itsSecStructBtn;
	}

	public void setAccessionNumber(String pAccession) {
		itsAccessionLbl.setText(pAccession);
	}

	public void setMutantBase(String pBase) {
		itsMutantBase = pBase == null ? "" : pBase;
		showMutant();
	}

	public void setMutantPos(String pPos) {
		itsMutantPos = pPos == null ? "" : pPos;
		showMutant();
	}

	private void showMutant() {
		itsMutantLbl.setText(itsMutantBase.length() == 0 ? "" : "Mutation " + itsMutantBase + " at " + itsMutantPos);
	}
}
