package com.braderen.oligoproject.hrm.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.braderen.common.hrm.data.HRMManualPrimerParams;
import com.braderen.common.hrm.data.HRMPrimerParams;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.primer.gui.PrimerDialog;
import com.braderen.oligoproject.primer.gui.PrimerParamPanel;

/**
 * Evaluation of typed HRM primers: both primers are rated as a pair around the mutation; one primer alone
 * gets partners searched for it, with the parameters to rate them by.
 */
public class HRMPrimerEvaluateDlg extends PrimerDialog {

	private final JTextField itsSenseField = new JTextField(30);
	private final JTextField itsAntiSenseField = new JTextField(30);
	private final PrimerParamPanel itsParamPanel;
	private final int itsMutationLength;
	private HRMPrimerParams itsParams = new HRMPrimerParams();
	private String itsSense = "";
	private String itsAntiSense = "";

	/** pMutant: the sequence has a mutation; pMutationLength: the longest of its bases and alleles. */
	public HRMPrimerEvaluateDlg(Frame pOwner, String pSeqName, String pHelp, String pPairHelp, String pAdvHelp,
			boolean pMutant, boolean pPrimerSearched, boolean pSelected, boolean pNoSeqSelected, int pMutationLength) {
		super(pOwner, "Evaluate HRM Primers - " + pSeqName);
		itsMutationLength = pMutationLength;
		itsParamPanel = new PrimerParamPanel(itsParams);
		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 4));
		fields.add(new JLabel("Sense primer (5'-3')"));
		fields.add(itsSenseField);
		fields.add(new JLabel("Antisense primer (5'-3')"));
		fields.add(itsAntiSenseField);
		if (!pMutant)
			fields.add(new JLabel("The sequence has no mutation selected"));
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.add(fields, BorderLayout.NORTH);
		content.add(itsParamPanel, BorderLayout.CENTER);
		init(content);
	}

	@Override
	protected boolean accept() {
		String sense = clean(itsSenseField.getText());
		String anti = clean(itsAntiSenseField.getText());
		if (sense.length() == 0 && anti.length() == 0)
			throw new IllegalArgumentException("Enter a sense or an antisense primer");
		HRMPrimerParams params = new HRMPrimerParams(itsParams);
		itsParamPanel.store(params);
		if (params.getMinProductLength() < 2 * params.getMinLength() + itsMutationLength)
			throw new IllegalArgumentException("The amplicon must be at least " + (2 * params.getMinLength()
					+ itsMutationLength) + " bp to hold both primers and the mutation");
		itsParams = params;
		itsSense = sense;
		itsAntiSense = anti;
		return true;
	}

	/** The bases in upper case; IllegalArgumentException if other letters are typed. */
	private static String clean(String pText) {
		String s = pText.replaceAll("\\s", "").toUpperCase();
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

	/** The parameters with the typed primers (partners are searched for the one typed). */
	public PrimerParameters getPrimerParameters() {
		return new HRMManualPrimerParams(itsParams, new String[] {itsSense, itsAntiSense});
	}

	/** True when only one primer was typed: partners are searched for it instead of rating a pair. */
	public boolean isSinglePrimerEvaluate() {
		return itsSense.length() == 0 || itsAntiSense.length() == 0;
	}
}
