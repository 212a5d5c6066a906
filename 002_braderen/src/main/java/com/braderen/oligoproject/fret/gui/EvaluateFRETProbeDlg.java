/*
 * A dialog that collects two FRET probes to evaluate and, optionally, a primer pair, together with
 * primer and probe parameters. accept checks the typed bases and builds new parameters from the
 * fields and the import checkbox. getParameters returns blank parameters until accept succeeds.
 */
package com.braderen.oligoproject.fret.gui;

import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.braderen.common.fret.data.EvaluateFRETSearchParameters;
import com.braderen.common.oligo.data.OligoSearchOptions;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.primer.gui.PrimerDialog;
import com.braderen.oligoproject.primer.gui.PrimerParamPanel;

/**
 * FRET evaluation: the two probes (donor, acceptor) and, optionally, the primers the user types. Blank
 * primers are taken from the imported SYBR Green primers or designed around the probes.
 */
public class EvaluateFRETProbeDlg extends PrimerDialog {

	private final JTextField itsProbe1 = new JTextField(30), itsProbe2 = new JTextField(30);
	private final JTextField itsSense = new JTextField(30), itsAntisense = new JTextField(30);
	private final JCheckBox itsImportBox = new JCheckBox("Import SYBR Green primers for blank primers");
	private final PrimerParameters itsPrimerParams = new PrimerParameters();
	private final PrimerParamPanel itsPrimerPanel = new PrimerParamPanel(itsPrimerParams);
	private final FRETProbeSearchDlg.ProbeParamPanel itsProbePanel;
	/**
	 * Starts blank and is replaced only at the end of a successful accept.
	 */
	private EvaluateFRETSearchParameters itsParams;

	public EvaluateFRETProbeDlg(Frame pOwner, OligoSearchOptions pOptions, String pHelp, String pPrimerHelp,
			String pProbeHelp, String pHelpIndex, boolean pHasProbes) {
		super(pOwner, "Evaluate FRET Probes");
		itsParams = new EvaluateFRETSearchParameters("", "", "", "");
		// With false, the probe panel shows only the length, GC% and Tm rows.
		itsProbePanel = new FRETProbeSearchDlg.ProbeParamPanel(itsParams, false);
		// The import option can be ticked only when options were passed and report themselves
		// available.
		itsImportBox.setEnabled(pOptions != null && pOptions.isAvailable());
		JPanel params = new JPanel(new GridLayout(0, 1, 4, 4));
		params.add(itsPrimerPanel);
		params.add(itsProbePanel);
		init(fields("Probe 1 (donor, 5'-3')", itsProbe1, "Probe 2 (acceptor, 5'-3')", itsProbe2,
				"Sense primer (5'-3')", itsSense, "Antisense primer (5'-3')", itsAntisense, itsImportBox), params);
	}

	@Override
	protected boolean accept() {
		String p1 = bases(itsProbe1), p2 = bases(itsProbe2), s = bases(itsSense), a = bases(itsAntisense);
		if (p1.length() == 0 || p2.length() == 0)
			throw new IllegalArgumentException("Enter both probes");
		// Sense filled but antisense blank is rejected, while both blank is allowed and leaves the
		// primers to the import or design path.
		if ((s.length() == 0) != (a.length() == 0))
			throw new IllegalArgumentException("Enter both primers or none");
		EvaluateFRETSearchParameters params = new EvaluateFRETSearchParameters(p1, p2, s, a);
		PrimerParameters primers = new PrimerParameters(itsPrimerParams);
		itsPrimerPanel.store(primers);
		primers.setImportPrimers(itsImportBox.isSelected());
		params.setFRETOptPrimerParameters(primers);
		// This may throw on a bad probe field, before itsParams is replaced, so a rejected OK
		// keeps the earlier parameters.
		itsProbePanel.store(params);
		itsParams = params;
		return true;
	}

	public EvaluateFRETSearchParameters getParameters() {
		return itsParams;
	}
}
