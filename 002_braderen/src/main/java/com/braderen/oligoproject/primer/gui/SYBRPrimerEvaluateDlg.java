/*
 * Dialog that takes one or two typed SYBR Green primers, the template mode, the SNP flag and the
 * rating parameters. On OK, accept checks the bases and stores the fields into a new copy of the
 * parameters. The copy replaces itsParams, so the object passed in is never written to. The caller
 * then reads the cleaned primers, the parameters and the mode through the getters; with only one
 * primer typed, isSinglePrimerEvaluate reports a single-primer evaluation.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;

/**
 * Evaluation of typed SYBR Green primers: the sense and antisense bases (one of them alone searches a
 * partner for it), on the template or template independent, with the parameters to rate them by.
 */
public class SYBRPrimerEvaluateDlg extends PrimerDialog {

	private final JTextField itsSenseField = new JTextField(30);
	private final JTextField itsAntiSenseField = new JTextField(30);
	private final JCheckBox itsSNPChkBox = new JCheckBox("SNP / mutation specific");
	/**
	 * Starts selected. The two radio buttons are grouped only in build, so each constructor keeps
	 * their states complementary itself.
	 */
	private final JRadioButton itsTemplateRB = new JRadioButton("On the template", true);
	private final JRadioButton itsTempleteSpecificRB = new JRadioButton("Template independent");
	private final PrimerParamPanel itsParamPanel;
	/**
	 * Replaced by a new copy on each accepted OK.
	 */
	private SYBRGreenPrimerParams itsParams;
	private String itsSense = "";
	private String itsAntiSense = "";

	public SYBRPrimerEvaluateDlg(Frame pOwner, String pSeqName, String pHelp, PrimerParameters pParams,
			boolean pJunctionRange, boolean pTAChecked, boolean pSnpSelected) {
		super(pOwner, "Evaluate Primers - " + pSeqName);
		itsParams = pParams instanceof SYBRGreenPrimerParams ? (SYBRGreenPrimerParams) pParams
				: pParams == null ? new SYBRGreenPrimerParams() : copy(pParams);
		itsParamPanel = new PrimerParamPanel(itsParams);
		itsSNPChkBox.setEnabled(pSnpSelected);
		// This form offers only the on-template evaluation.
		itsTempleteSpecificRB.setEnabled(false);
		build();
	}

	/** The older SYBR Green manager's form; pNoTemplate offers only the template-independent evaluation. */
	public SYBRPrimerEvaluateDlg(Frame pOwner, String pSeqName, String pHelp, String pPairHelp, String pAdvHelp,
			boolean pAlternateFound, boolean pMutantFound, boolean pSelection, boolean pNoTemplate) {
		super(pOwner, "Evaluate Primers - " + pSeqName);
		itsParams = new SYBRGreenPrimerParams();
		itsParamPanel = new PrimerParamPanel(itsParams);
		itsSNPChkBox.setEnabled(pSelection || pMutantFound);
		// With pNoTemplate the template option is disabled and deselected, and template
		// independent is selected instead, so exactly one of the two is on.
		itsTemplateRB.setEnabled(!pNoTemplate);
		itsTemplateRB.setSelected(!pNoTemplate);
		itsTempleteSpecificRB.setSelected(pNoTemplate);
		build();
	}

	/**
	 * Only the ten panel values carry over, passed through a throwaway panel's text fields;
	 * everything else keeps the SYBR Green defaults. A pairs-kept value below 1 in pParams makes
	 * store throw here, in the constructor.
	 */
	private static SYBRGreenPrimerParams copy(PrimerParameters pParams) {
		SYBRGreenPrimerParams params = new SYBRGreenPrimerParams();
		new PrimerParamPanel(pParams).store(params);
		return params;
	}

	private void build() {
		ButtonGroup group = new ButtonGroup();
		group.add(itsTemplateRB);
		group.add(itsTempleteSpecificRB);
		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 4));
		fields.add(new JLabel("Sense primer (5'-3')"));
		fields.add(itsSenseField);
		fields.add(new JLabel("Antisense primer (5'-3')"));
		fields.add(itsAntiSenseField);
		fields.add(itsTemplateRB);
		fields.add(itsTempleteSpecificRB);
		fields.add(itsSNPChkBox);
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.add(fields, BorderLayout.NORTH);
		content.add(itsParamPanel, BorderLayout.CENTER);
		init(content);
	}

	@Override
	protected boolean accept() {
		String sense = clean(itsSenseField.getText());
		String anti = clean(itsAntiSenseField.getText());
		// One primer may be empty; only both empty is refused.
		if (sense.length() == 0 && anti.length() == 0)
			throw new IllegalArgumentException("Enter a sense or an antisense primer");
		// The fields are stored into a copy, so a bad entry leaves itsParams and the earlier
		// results unchanged and the dialog stays open.
		SYBRGreenPrimerParams params = new SYBRGreenPrimerParams(itsParams);
		itsParamPanel.store(params);
		params.setSnpSelected(itsSNPChkBox.isSelected());
		itsParams = params;
		itsSense = sense;
		itsAntiSense = anti;
		return true;
	}

	/** The bases in upper case; IllegalArgumentException if other letters are typed. */
	private static String clean(String pText) {
		String s = pText.replaceAll("\\s", "").toUpperCase();
		// Unlike the manual dialog, * lets an empty field through, so "  " cleans to "".
		if (!s.matches("[ACGTURYKMSWBDHVN]*"))
			throw new IllegalArgumentException("Not a primer sequence: " + pText);
		return s;
	}

	public String getSensePrimer() {
		return itsSense;
	}

	public String getAntiSensePrimer() {
		return itsAntiSense;
	}

	public PrimerParameters getPrimerParameters() {
		return itsParams;
	}

	public boolean isSNPChkBoxSelected() {
		// This reads the live checkbox, not the value saved in the parameters by accept.
		return itsSNPChkBox.isSelected();
	}

	/** True when only one primer was typed: a partner is searched for it instead of rating a pair. */
	public boolean isSinglePrimerEvaluate() {
		// Before OK both strings are empty, so this returns true.
		return itsSense.length() == 0 || itsAntiSense.length() == 0;
	}

	/**
	 * The button is exposed so the caller can read the selected mode after the dialog closes.
	 */
	public JRadioButton getItsTempleteSpecificRB() {
		return itsTempleteSpecificRB;
	}
}
