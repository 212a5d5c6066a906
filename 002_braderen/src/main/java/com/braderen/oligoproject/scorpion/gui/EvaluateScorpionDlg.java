/*
 * Collects a typed scorpion tail with its stem length, the primer that carries it and an optional
 * primer pair, then on OK checks them and packs them with the primer panel's settings into an
 * EvaluateScorpionSearchParams. Only a successful accept replaces itsParams, so getParameters
 * returns the empty placeholder until then.
 */
package com.braderen.oligoproject.scorpion.gui;

import java.awt.Frame;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import com.braderen.common.oligo.data.PrimerImport;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.scorpion.data.EvaluateScorpionSearchParams;
import com.braderen.oligoproject.primer.gui.PrimerDialog;
import com.braderen.oligoproject.primer.gui.PrimerParamPanel;

/**
 * Manual scorpion: the stem-loop tail (arms included) and its stem length, which primer carries it and the
 * primers; blank primers are imported (SYBR Green) or designed.
 */
public class EvaluateScorpionDlg extends PrimerDialog {

	/**
	 * The stem length starts at 6 bp.
	 */
	private final JTextField itsTail = new JTextField(40), itsStem = new JTextField("6", 5);
	private final JTextField itsSense = new JTextField(30), itsAntisense = new JTextField(30);
	private final JComboBox itsTailedBox = new JComboBox(ScorpionSearchDlg.TAILED);
	private final JCheckBox itsImportBox = new JCheckBox("Import SYBR Green primers for blank primers");
	private final PrimerParameters itsPrimerParams = new PrimerParameters();
	private final PrimerParamPanel itsPrimerPanel = new PrimerParamPanel(itsPrimerParams);
	/**
	 * Placeholder with an empty tail, stem 0 and no primers, returned if accept never succeeds.
	 */
	private EvaluateScorpionSearchParams itsParams = new EvaluateScorpionSearchParams("", 0, "", "");

	public EvaluateScorpionDlg(Frame pOwner, PrimerImport pPrimers, String pSequence, String pHelp, String pPrimerHelp,
			String pProbeHelp, String pHelpIndex, boolean pSybrPrimerExists, boolean pCanImportBeaconPrimers,
			boolean pCanImportSybrPrimers) {
		super(pOwner, "Manual Scorpion");
		// Import is possible only when SYBR Green primers exist and the import source is present
		// and available; otherwise the box stays disabled and unchecked, so setImportPrimers gets
		// false.
		itsImportBox.setEnabled(pSybrPrimerExists && pPrimers != null && pPrimers.isAvailable());
		init(fields("Tail (5' arm, probe, 3' arm; 5'-3')", itsTail, "Stem length (bp)", itsStem, "Tail on", itsTailedBox,
				"Sense primer (5'-3')", itsSense, "Antisense primer (5'-3')", itsAntisense, itsImportBox), itsPrimerPanel);
	}

	@Override
	protected boolean accept() {
		String tail = bases(itsTail), s = bases(itsSense), a = bases(itsAntisense);
		int stem = ScorpionSearchDlg.toInt(itsStem);
		// The tail needs two arms of the stem length plus at least 3 probe bases: with stem 6 the
		// tail must have at least 2 * 6 + 3 = 15 bases, and any stem below 3 is rejected.
		if (stem < 3 || tail.length() < 2 * stem + 3)
			throw new IllegalArgumentException("Enter the tail: two stem arms of at least 3 bases and a probe");
		// True when exactly one primer is blank, so both primers or neither must be given.
		if ((s.length() == 0) != (a.length() == 0))
			throw new IllegalArgumentException("Enter both primers or none");
		EvaluateScorpionSearchParams params = new EvaluateScorpionSearchParams(tail, stem, s, a);
		PrimerParameters primers = new PrimerParameters(itsPrimerParams);
		itsPrimerPanel.store(primers);
		primers.setImportPrimers(itsImportBox.isSelected());
		params.setScorpionPrimerParams(primers);
		// The index follows the order of ScorpionSearchDlg.TAILED: 0 either, 1 sense, 2 antisense.
		params.getScorpionProbeParameters().setTailedPrimer(itsTailedBox.getSelectedIndex());
		itsParams = params;
		return true;
	}

	public EvaluateScorpionSearchParams getParameters() {
		return itsParams;
	}
}
