/*
 * Collects a typed probe and primer pair, a probe type, and primer and probe parameters, and on OK
 * turns them into parameters for the caller's evaluation. Normal mode needs a probe and fills
 * getParameters. Primers-only mode needs both primers, passes no probe and fills
 * getCompatiblePrimerSearchParameters instead. Both modes publish the primer parameters through
 * getPrimerSearchParameters.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.braderen.common.oligo.data.ImportedPrimerSource;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.primer.gui.PrimerDialog;
import com.braderen.oligoproject.primer.gui.PrimerParamPanel;

/**
 * Manual TaqMan evaluation: the probe and primers the user types are rated. With "primers only"
 * the typed primers are evaluated and a compatible probe is searched for them.
 */
public class EvaluateTaqManDlg extends PrimerDialog {

	private final JComboBox itsTypeBox = new JComboBox(new String[] {"Standard TaqMan", "LNA TaqMan"});
	private final JTextField itsProbe = new JTextField(30);
	private final JTextField itsSense = new JTextField(30);
	private final JTextField itsAntisense = new JTextField(30);
	private final JCheckBox itsPrimersOnly = new JCheckBox("Evaluate the primers and search a probe for them");
	private final TaqManPrimerParams itsPrimerParams = new TaqManPrimerParams();
	private final PrimerParamPanel itsPrimerPanel = new PrimerParamPanel(itsPrimerParams);
	private final TaqManSearchDlg.ProbeParamPanel itsProbePanel;
	private EvaluateTaqManSearchParameters itsParams;
	private TaqManPrimerParams itsResultPrimerParams;
	private TaqManSearchParameters itsCompatible;

	/**
	 * pImported: pairs of the sequence; the caller hands them to the search, which uses them when a primer
	 * is left blank. pSearchMode 12 starts with LNA.
	 */
	public EvaluateTaqManDlg(Frame pOwner, ImportedPrimerSource pImported, int pSeqId, String pHelp,
			String pPrimerHelp, String pSearchHelp, String pHelpIndex, boolean pHasParams, boolean pHasProbe,
			boolean pHasPrimer, int pSearchMode) {
		super(pOwner, "Evaluate TaqMan");
		// Combo index 1 (LNA TaqMan) goes with type code 12 and index 0 with 11; the listener and
		// accept repeat this mapping.
		itsTypeBox.setSelectedIndex(pSearchMode == 12 ? 1 : 0);
		itsProbePanel = new TaqManSearchDlg.ProbeParamPanel(
				new TaqManSearchParameters.TaqManParameters(pSearchMode == 12 ? 12 : 11));
		// Changing the type reloads the probe fields from a new parameter object of that type, so
		// values typed into the probe panel before the switch are replaced.
		itsTypeBox.addActionListener(e -> itsProbePanel
				.load(new TaqManSearchParameters.TaqManParameters(itsTypeBox.getSelectedIndex() == 1 ? 12 : 11)));
		JPanel params = new JPanel(new GridLayout(0, 1, 4, 4));
		params.add(itsPrimerPanel);
		params.add(itsProbePanel);
		init(fields("Probe type", itsTypeBox, "Probe (5'-3')", itsProbe, "Sense primer (5'-3')", itsSense,
				"Antisense primer (5'-3')", itsAntisense, itsPrimersOnly), params);
	}

	@Override
	protected boolean accept() {
		int type = itsTypeBox.getSelectedIndex() == 1 ? 12 : 11;
		String probe = bases(itsProbe), sense = bases(itsSense), anti = bases(itsAntisense);
		TaqManPrimerParams primers = new TaqManPrimerParams(itsPrimerParams);
		itsPrimerPanel.store(primers);
		if (isPrimersOnly()) {
			if (sense.length() == 0 || anti.length() == 0)
				throw new IllegalArgumentException("Enter both primers");
			// The probe is passed as an empty string, so in this mode only the typed primers are
			// rated and the probe is left to the search.
			TaqManSearchParameters p = new EvaluateTaqManSearchParameters(type, "", sense, anti);
			itsProbePanel.store(p.getTaqManParameters());
			p.setTaqManPrimerParameters(primers);
			// The primer length range is narrowed to the typed primers; for example, a 20-base
			// sense and a 23-base antisense primer give 20 to 23. primers is the object just
			// attached to p, so p carries this range.
			primers.setLengthRange(Math.min(sense.length(), anti.length()), Math.max(sense.length(), anti.length()));
			itsCompatible = p;
		} else {
			if (probe.length() == 0)
				throw new IllegalArgumentException("Enter the probe");
			itsParams = new EvaluateTaqManSearchParameters(type, probe, sense, anti);
			itsProbePanel.store(itsParams.getTaqManParameters());
		}
		// Set in both modes, while itsParams is set only by the probe branch, so after a first
		// primers-only OK getParameters returns null.
		itsResultPrimerParams = primers;
		return true;
	}

	private boolean isPrimersOnly() {
		return itsPrimersOnly.isSelected();
	}

	/**
	 * True only after a primers-only accept while the check box is still ticked, since the box is
	 * read when this is called.
	 */
	public boolean isSinglePrimerEvaluate() {
		return itsCompatible != null && isPrimersOnly();
	}

	public EvaluateTaqManSearchParameters getParameters() {
		return itsParams;
	}

	public TaqManPrimerParams getPrimerSearchParameters() {
		return itsResultPrimerParams;
	}

	/** Search parameters for a probe compatible with the typed primers. */
	public TaqManSearchParameters getCompatiblePrimerSearchParameters() {
		return itsCompatible;
	}
}
