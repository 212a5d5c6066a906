/*
 * Takes a typed molecular beacon with its stem arm length and primer type, checks the input in
 * accept and keeps it for the caller. getBeaconSequence and getStemLen return the accepted values,
 * while getBeaconParameters and getPrimerParam build new parameter objects from the chosen type on
 * every call.
 */
package com.braderen.oligoproject.beacon.gui;

import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.primer.gui.PrimerDialog;

/**
 * Manual beacon entry: the whole beacon (5' arm, probe, 3' arm), the length of its stem arms and whether the
 * sequence's primers are standard or NASBA primers.
 */
public class ManualBeaconDlg extends PrimerDialog {

	private final JTextField itsBeaconField = new JTextField(40);
	private final JTextField itsStemField = new JTextField("5", 5);
	private final JComboBox itsTypeBox = new JComboBox(new String[] {"Standard primers", "NASBA primers"});
	/**
	 * Empty sequence, stem 5 and standard primers remain until accept succeeds.
	 */
	private String itsBeaconSequence = "";
	private int itsStemLength = 5;
	private int itsPrimerType = BeaconPrimerParams.STANDARD_PRIMERS;

	public ManualBeaconDlg(Frame pOwner, String pSeqName, String pHelp) {
		super(pOwner, "Add Beacon - " + pSeqName);
		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 4));
		fields.add(new JLabel("Beacon (5'-3', stem arms included)"));
		fields.add(itsBeaconField);
		fields.add(new JLabel("Stem length (bp)"));
		fields.add(itsStemField);
		fields.add(new JLabel("Primer type"));
		fields.add(itsTypeBox);
		init(fields);
	}

	@Override
	protected boolean accept() {
		// Whitespace is removed and letters uppercased, so "cgc gat" becomes "CGCGAT".
		String seq = itsBeaconField.getText().replaceAll("\\s", "").toUpperCase();
		int stem = BeaconSearchDlg.toInt(itsStemField);
		// Needs a stem of at least 3 and room for both arms plus a 3-base loop: stem 5 requires at
		// least 13 bases, so a 12-base entry is refused. U is accepted here;
		// BeaconAnalyzer.evaluate turns it into T.
		if (stem < 3 || !seq.matches("[ACGTU]+") || seq.length() < 2 * stem + 3)
			throw new IllegalArgumentException("Enter the beacon bases: two stem arms of at least 3 bases and a loop");
		itsBeaconSequence = seq;
		itsStemLength = stem;
		// Same index mapping as the search dialog: index 1 is NASBA, anything else standard.
		itsPrimerType = itsTypeBox.getSelectedIndex() == 1 ? BeaconPrimerParams.NASBA_PRIMERS
				: BeaconPrimerParams.STANDARD_PRIMERS;
		return true;
	}

	public String getBeaconSequence() {
		return itsBeaconSequence;
	}

	public int getStemLen() {
		return itsStemLength;
	}

	/** Default beacon parameters for the primer type chosen. */
	public BeaconParameters getBeaconParameters() {
		// Only the primer type is set; all other values stay at the BeaconParameters defaults.
		BeaconParameters params = new BeaconParameters();
		params.setPrimerType(itsPrimerType);
		return params;
	}

	/** The primer parameters of the type chosen (16 standard, 14 NASBA). */
	public PrimerParameters getPrimerParam() {
		return new BeaconPrimerParams(itsPrimerType);
	}
}
