package com.braderen.oligoproject.primer.gui;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

/**
 * SYBR Green primer result panel: the primer table with the accession, the mutation shown for SNP-specific
 * primers and the alternate-pairs and secondary-structure buttons.
 */
public class SYBRGreenPrimerPanel extends AssayPrimerPanel {

	private final JLabel itsAccessionLbl = new JLabel();
	private final JLabel itsMutantLbl = new JLabel();
	private final JButton itsAlternateBtn = new JButton("All Primers");
	private final JButton itsSecStructBtn = new JButton("Secondary Structures");
	private String itsMutantBase = "";
	private String itsMutantPos = "";
	private boolean isSenseMutant = true;

	public SYBRGreenPrimerPanel(TableModel pModel) {
		super(pModel);
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(itsAccessionLbl);
		top.add(itsMutantLbl);
		top.add(itsAlternateBtn);
		top.add(itsSecStructBtn);
		itsNorth.add(top, java.awt.BorderLayout.CENTER);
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

	/** Whether the mutant primer is the sense (true) or the antisense primer. */
	public void setSenseMutant(boolean pSense) {
		isSenseMutant = pSense;
		showMutant();
	}

	private void showMutant() {
		itsMutantLbl.setText(itsMutantBase.length() == 0 ? "" : "Mutation " + itsMutantBase + " at "
				+ itsMutantPos + (isSenseMutant ? " (sense primer)" : " (antisense primer)"));
	}
}
