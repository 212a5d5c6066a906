/*
 * Edits the scorpion search parameters, starting from the stored set or a new default one, and
 * builds a fresh set from the fields on OK. The primer panel, the tail panel, the design/import
 * choice and the tailed-primer box are each filled from the stored set in the constructor. In
 * accept, each part is rebuilt from its stored counterpart and then overwritten by its widget.
 * itsParams keeps the stored set until accept finishes, so a cancelled dialog hands the stored
 * parameters back.
 */
package com.braderen.oligoproject.scorpion.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import com.braderen.common.oligo.data.PrimerImport;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.scorpion.data.ScorpionSearchParams;
import com.braderen.oligoproject.primer.gui.PrimerDialog;
import com.braderen.oligoproject.primer.gui.PrimerParamPanel;

/**
 * Scorpion search dialog: design primers or import the SYBR Green primers, which primer carries the tail,
 * the primer parameters and the tail parameters (probe, stem, distance from the primer), starting from the
 * stored or default parameters.
 */
public class ScorpionSearchDlg extends PrimerDialog {

	/**
	 * Shared with EvaluateScorpionDlg; the position of each entry is the tailed-primer index
	 * stored in the parameters.
	 */
	static final String[] TAILED = {"Either primer", "Sense primer", "Antisense primer"};

	/** The tail ranges as editable fields. */
	static class TailPanel extends JPanel {
		private final JTextField itsMinLength = new JTextField(5), itsMaxLength = new JTextField(5);
		private final JTextField itsMinTm = new JTextField(5), itsMaxTm = new JTextField(5);
		private final JTextField itsMinGC = new JTextField(5), itsMaxGC = new JTextField(5);
		private final JTextField itsMinStem = new JTextField(5), itsMaxStem = new JTextField(5);
		private final JTextField itsMinStemTm = new JTextField(5), itsMaxStemTm = new JTextField(5);
		private final JTextField itsDistance = new JTextField(5), itsCount = new JTextField(5);

		/**
		 * Each row holds a label and a min and max field in the three-column grid, and every field
		 * shows the matching stored value.
		 */
		TailPanel(ScorpionSearchParams.ScorpionProbeParameters pParams) {
			super(new GridLayout(0, 3, 6, 4));
			setBorder(BorderFactory.createTitledBorder("Scorpion probe parameters"));
			row(this, "Probe length (bases)", itsMinLength, itsMaxLength);
			row(this, "Probe Tm above the beacon temperature (\u00b0C)", itsMinTm, itsMaxTm);
			row(this, "GC% min / max", itsMinGC, itsMaxGC);
			row(this, "Stem length (bp)", itsMinStem, itsMaxStem);
			row(this, "Stem Tm above the beacon temperature (\u00b0C)", itsMinStemTm, itsMaxStemTm);
			// This row pairs the largest distance from the tailed primer with the number of
			// scorpions kept, not a min and max.
			row(this, "Max bases from the primer / scorpions kept", itsDistance, itsCount);
			itsMinLength.setText("" + pParams.getMinLength());
			itsMaxLength.setText("" + pParams.getMaxLength());
			itsMinTm.setText("" + pParams.getMinTmAbove());
			itsMaxTm.setText("" + pParams.getMaxTmAbove());
			itsMinGC.setText("" + pParams.getMinGC());
			itsMaxGC.setText("" + pParams.getMaxGC());
			itsMinStem.setText("" + pParams.getMinStemLength());
			itsMaxStem.setText("" + pParams.getMaxStemLength());
			itsMinStemTm.setText("" + pParams.getMinStemTmAbove());
			itsMaxStemTm.setText("" + pParams.getMaxStemTmAbove());
			itsDistance.setText("" + pParams.getMaxDistance());
			itsCount.setText("" + pParams.getBeaconCount());
		}

		/**
		 * Writes the fields back in pairs as ranges, parsed with toInt or toFloat; the distance
		 * and count are single values.
		 */
		void store(ScorpionSearchParams.ScorpionProbeParameters pParams) {
			pParams.setLengthRange(toInt(itsMinLength), toInt(itsMaxLength));
			pParams.setTmAboveRange(toFloat(itsMinTm), toFloat(itsMaxTm));
			pParams.setGCRange(toFloat(itsMinGC), toFloat(itsMaxGC));
			pParams.setStemLengthRange(toInt(itsMinStem), toInt(itsMaxStem));
			pParams.setStemTmAboveRange(toFloat(itsMinStemTm), toFloat(itsMaxStemTm));
			pParams.setMaxDistance(toInt(itsDistance));
			pParams.setBeaconCount(toInt(itsCount));
		}
	}

	private final JRadioButton itsDesignBtn = new JRadioButton("Design primers", true);
	private final JRadioButton itsImportBtn = new JRadioButton("Import SYBR Green primers");
	private final JComboBox itsTailedBox = new JComboBox(TAILED);
	private final ScorpionSearchParams itsStored;
	private final PrimerParamPanel itsPrimerPanel;
	private final TailPanel itsTailPanel;
	private ScorpionSearchParams itsParams;

	/** pStored: the stored parameters of the first sequence (or defaults), shown and kept on Cancel. */
	public ScorpionSearchDlg(Frame pOwner, String pSequence, boolean pSybrPrimerExists, PrimerImport pPrimers,
			List pUnsearched, List pWithBeaconPrimers, List pBeaconPrimerSeqs, List pSybrPrimerSeqs, String pHelp,
			String pPrimerHelp, String pProbeHelp, ScorpionSearchParams pStored, boolean pHasStored) {
		super(pOwner, "Scorpion Search");
		// A null stored set is replaced by new default parameters, so itsStored is never null
		// below.
		itsStored = pStored == null ? new ScorpionSearchParams() : pStored;
		// Until accept succeeds, getParameters returns the stored set.
		itsParams = itsStored;
		itsPrimerPanel = new PrimerParamPanel(itsStored.getScorpionPrimerParams());
		itsTailPanel = new TailPanel(itsStored.getScorpionProbeParameters());
		ButtonGroup group = new ButtonGroup();
		group.add(itsDesignBtn);
		group.add(itsImportBtn);
		boolean importable = pSybrPrimerExists && pPrimers != null && pPrimers.isAvailable();
		// Import is enabled only when SYBR Green primers exist and the import source is present
		// and available.
		itsImportBtn.setEnabled(importable);
		// Import is selected only if it is possible and the stored set asked for it; otherwise
		// design stays selected, since the button group lets only one of them be on.
		itsImportBtn.setSelected(importable && itsStored.getScorpionPrimerParams().isImportPrimers());
		// The stored tailed-primer value is used directly as an index into TAILED.
		itsTailedBox.setSelectedIndex(itsStored.getScorpionProbeParameters().getTailedPrimer());
		JPanel top = new JPanel(new GridLayout(0, 2, 6, 4));
		top.add(itsDesignBtn);
		top.add(itsImportBtn);
		top.add(new JLabel("Tail on"));
		top.add(itsTailedBox);
		JPanel params = new JPanel(new GridLayout(0, 1, 4, 4));
		params.add(itsPrimerPanel);
		params.add(itsTailPanel);
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.add(top, BorderLayout.NORTH);
		content.add(params, BorderLayout.CENTER);
		init(content);
	}

	@Override
	protected boolean accept() {
		ScorpionSearchParams params = new ScorpionSearchParams();
		// Starts from the stored primer parameters and then stores the panel's values into it, so
		// settings the panel does not store come from the stored set.
		PrimerParameters primers = new PrimerParameters(itsStored.getScorpionPrimerParams());
		itsPrimerPanel.store(primers);
		primers.setImportPrimers(itsImportBtn.isSelected());
		params.setScorpionPrimerParams(primers);
		ScorpionSearchParams.ScorpionProbeParameters tail =
				new ScorpionSearchParams.ScorpionProbeParameters(itsStored.getScorpionProbeParameters());
		itsTailPanel.store(tail);
		tail.setTailedPrimer(itsTailedBox.getSelectedIndex());
		params.setScorpionProbeParameters(tail);
		// The params object starts as a new ScorpionSearchParams, so the stored SNP mode is
		// applied to it again here.
		if (itsStored.isSnpSearch())
			params.changeForSNP(false);
		// Assigned last, so an exception thrown by a store call leaves the previous parameters in
		// place.
		itsParams = params;
		return true;
	}

	/** The parameters entered (the stored ones until the user confirms). */
	public ScorpionSearchParams getParameters() {
		return itsParams;
	}
}
