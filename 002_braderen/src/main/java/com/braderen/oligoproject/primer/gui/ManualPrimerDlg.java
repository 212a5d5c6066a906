/*
 * Dialog that takes a typed or imported sense and antisense primer plus a primer type for the
 * beacon assay. The fields are read only on OK, when both entries must pass a base check. The
 * caller then reads the cleaned bases and the type code through the getters.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.braderen.common.oligo.data.PrimerImport;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.PrimerPair;

/**
 * Manual primer entry of the beacon assay: sense and antisense bases (typed, or taken over from the SYBR
 * Green results of the sequence) and standard or NASBA primer type.
 */
public class ManualPrimerDlg extends PrimerDialog {

	private final JTextField itsSenseField = new JTextField(30);
	private final JTextField itsAntiSenseField = new JTextField(30);
	private final JComboBox itsTypeBox = new JComboBox(new String[] {"Standard primers", "NASBA primers"});
	/**
	 * The getter results stay empty strings until OK is accepted.
	 */
	private String itsSense = "";
	private String itsAntiSense = "";
	/**
	 * This stays 0 until OK is accepted.
	 */
	private int itsSearchType;

	/** pPrimerSearchType 14 starts with NASBA primers, any other with standard ones. */
	public ManualPrimerDlg(Frame pOwner, String pSeqName, String pHelp, PrimerImport pSybrPrimers,
			boolean pPrimerExists, int pPrimerSearchType) {
		super(pOwner, "Add Primers - " + pSeqName);
		itsTypeBox.setSelectedIndex(pPrimerSearchType == BeaconPrimerParams.NASBA_PRIMERS ? 1 : 0);
		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 4));
		fields.add(new JLabel("Sense primer (5'-3')"));
		fields.add(itsSenseField);
		fields.add(new JLabel("Antisense primer (5'-3')"));
		fields.add(itsAntiSenseField);
		fields.add(new JLabel("Primer type"));
		fields.add(itsTypeBox);
		JButton importBtn = new JButton("Import SYBR Green primers");
		// The button is disabled without an importer or when it reports nothing available, so the
		// listener below never runs with a null importer.
		importBtn.setEnabled(pSybrPrimers != null && pSybrPrimers.isAvailable());
		importBtn.addActionListener(e -> {
			// Importing overwrites whatever was typed; the imported bases still go through the
			// check in accept.
			PrimerPair pair = pSybrPrimers.getPrimerForm();
			itsSenseField.setText(pair.getSense().getSequence());
			itsAntiSenseField.setText(pair.getAntisense().getSequence());
		});
		fields.add(importBtn);
		// An empty label fills the second grid cell when no primers exist yet.
		fields.add(new JLabel(pPrimerExists ? "The primers of the sequence will be replaced." : ""));
		init(fields);
	}

	@Override
	protected boolean accept() {
		String sense = itsSenseField.getText().replaceAll("\\s", "").toUpperCase();
		String anti = itsAntiSenseField.getText().replaceAll("\\s", "").toUpperCase();
		// Whitespace is stripped and case raised first, so " acg t" becomes "ACGT". The + requires
		// at least one base in each field, limited to the IUPAC nucleotide letters.
		if (!sense.matches("[ACGTURYKMSWBDHVN]+") || !anti.matches("[ACGTURYKMSWBDHVN]+"))
			throw new IllegalArgumentException("Enter the sense and the antisense primer bases");
		itsSense = sense;
		itsAntiSense = anti;
		itsSearchType = itsTypeBox.getSelectedIndex() == 1 ? BeaconPrimerParams.NASBA_PRIMERS
				: BeaconPrimerParams.STANDARD_PRIMERS;
		return true;
	}

	public String getSensePrimer() {
		return itsSense;
	}

	public String getAntiSensePrimer() {
		return itsAntiSense;
	}

	public int getPrimerSearchType() {
		return itsSearchType;
	}
}
