/*
 * Collects the beacon search settings: whether beacons go between designed or imported SYBR Green
 * primers, standard or NASBA primer type, min/max ranges for probe length, probe Tm, GC%, stem
 * length and stem Tm, and how many beacons to keep. The constructor seeds every field from a fresh
 * BeaconParameters and hands the assembled panel to init. accept builds a new BeaconParameters
 * from the field text and only then replaces itsParams and itsPrimerSearchOption, so getParameters
 * and getPrimerSearchOption return defaults until accept has run.
 */
package com.braderen.oligoproject.beacon.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.oligo.data.PrimerImportData;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.oligoproject.primer.gui.PrimerDialog;

/**
 * Beacon search dialog: which primers the beacons go between (the designed ones or imported SYBR Green
 * primers), standard or NASBA primers, and the probe and stem ranges.
 */
public class BeaconSearchDlg extends PrimerDialog {

	private final JRadioButton itsDesignedBtn = new JRadioButton("Designed primers");
	private final JRadioButton itsImportBtn = new JRadioButton("Import SYBR Green primers");
	private final JComboBox itsTypeBox = new JComboBox(new String[] {"Standard primers", "NASBA primers"});
	private final JTextField itsMinLength = new JTextField(5), itsMaxLength = new JTextField(5);
	private final JTextField itsMinTm = new JTextField(5), itsMaxTm = new JTextField(5);
	private final JTextField itsMinGC = new JTextField(5), itsMaxGC = new JTextField(5);
	private final JTextField itsMinStem = new JTextField(5), itsMaxStem = new JTextField(5);
	private final JTextField itsMinStemTm = new JTextField(5), itsMaxStemTm = new JTextField(5);
	private final JTextField itsCount = new JTextField(5);
	/**
	 * Starts as a default BeaconParameters whose getters fill the text fields; accept replaces it
	 * with a new object rather than editing it.
	 */
	private BeaconParameters itsParams = new BeaconParameters();
	/**
	 * Kept in step with the primer type that accept writes into itsParams.
	 */
	private int itsPrimerSearchOption = BeaconPrimerParams.STANDARD_PRIMERS;

	/**
	 * pOptions key 2 (Boolean): whether all sequences have designed primers; pImport: the SYBR Green primers
	 * of the sequence that can be imported; pImportedBefore: primers were imported for a sequence before.
	 */
	public BeaconSearchDlg(Frame pOwner, int pSeqCount, PrimerImportData pImport, HashMap pOptions, String pHelp,
			String pAdvHelp, boolean pImportedBefore) {
		super(pOwner, "Beacon Search - " + pSeqCount + " sequence(s)");
		// Counts as designed unless key 2 holds Boolean.FALSE exactly, so a missing key or a null
		// value still enables the designed button.
		boolean designed = !Boolean.FALSE.equals(pOptions.get(Integer.valueOf(2)));
		boolean importable = pImport != null && pImport.isAvailable();
		ButtonGroup group = new ButtonGroup();
		group.add(itsDesignedBtn);
		group.add(itsImportBtn);
		itsDesignedBtn.setEnabled(designed);
		itsImportBtn.setEnabled(importable);
		// Designed wins when both sources are possible; when neither is, the disabled designed
		// button is still selected, so accept records no import (designed false, importable false
		// gives import not selected).
		itsDesignedBtn.setSelected(designed || !importable);
		itsImportBtn.setSelected(!designed && importable);
		JPanel top = new JPanel(new GridLayout(0, 2, 6, 4));
		top.add(itsDesignedBtn);
		top.add(itsImportBtn);
		top.add(new JLabel("Primer type"));
		top.add(itsTypeBox);
		JPanel fields = new JPanel(new GridLayout(0, 3, 6, 4));
		fields.setBorder(BorderFactory.createTitledBorder("Beacon parameters"));
		row(fields, "Probe length (bases)", itsMinLength, itsMaxLength);
		row(fields, "Probe Tm above beacon temperature (\u00b0C)", itsMinTm, itsMaxTm);
		row(fields, "Probe GC% min / max", itsMinGC, itsMaxGC);
		row(fields, "Stem length (bp)", itsMinStem, itsMaxStem);
		row(fields, "Stem Tm above beacon temperature (\u00b0C)", itsMinStemTm, itsMaxStemTm);
		row(fields, "Beacons kept", itsCount, null);
		// Field text is the default value turned to a string by concatenation with "".
		itsMinLength.setText("" + itsParams.getMinLength());
		itsMaxLength.setText("" + itsParams.getMaxLength());
		itsMinTm.setText("" + itsParams.getMinTmAbove());
		itsMaxTm.setText("" + itsParams.getMaxTmAbove());
		itsMinGC.setText("" + itsParams.getMinGC());
		itsMaxGC.setText("" + itsParams.getMaxGC());
		itsMinStem.setText("" + itsParams.getMinStemLength());
		itsMaxStem.setText("" + itsParams.getMaxStemLength());
		itsMinStemTm.setText("" + itsParams.getMinStemTmAbove());
		itsMaxStemTm.setText("" + itsParams.getMaxStemTmAbove());
		itsCount.setText("" + itsParams.getBeaconCount());
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.add(top, BorderLayout.NORTH);
		content.add(fields, BorderLayout.CENTER);
		init(content);
	}

	@Override
	protected boolean accept() {
		// Settings not read from the dialog keep the defaults of a new BeaconParameters.
		BeaconParameters params = new BeaconParameters();
		params.setLengthRange(toInt(itsMinLength), toInt(itsMaxLength));
		params.setTmAboveRange(toFloat(itsMinTm), toFloat(itsMaxTm));
		params.setGCRange(toFloat(itsMinGC), toFloat(itsMaxGC));
		params.setStemLengthRange(toInt(itsMinStem), toInt(itsMaxStem));
		params.setStemTmAboveRange(toFloat(itsMinStemTm), toFloat(itsMaxStemTm));
		params.setBeaconCount(toInt(itsCount));
		// Index 1 is "NASBA primers" in itsTypeBox's item order; any other index means standard,
		// so reordering the items would swap the meaning.
		int type = itsTypeBox.getSelectedIndex() == 1 ? BeaconPrimerParams.NASBA_PRIMERS
				: BeaconPrimerParams.STANDARD_PRIMERS;
		params.setPrimerType(type);
		// BeaconAnalyzer uses imported pairs only when this flag is set.
		params.setImportPrimers(itsImportBtn.isSelected());
		// Both results are assigned last, after every field has been read.
		itsParams = params;
		itsPrimerSearchOption = type;
		return true;
	}

	/** The BeaconParameters entered (defaults until the user confirms). */
	public Object getParameters() {
		return itsParams;
	}

	/** 16 standard or 14 NASBA primers. */
	public int getPrimerSearchOption() {
		return itsPrimerSearchOption;
	}
}
