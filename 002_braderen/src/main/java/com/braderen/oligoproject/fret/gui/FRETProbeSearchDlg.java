/*
 * A dialog that collects a FRET search: design or import primers, a search region, primer
 * parameters and probe parameters. The region defaults to the first selected sequence's range when
 * that range is valid, and otherwise to the whole sequence. accept checks the region, writes the
 * primer fields and the probe panel into new parameters, and only then replaces the stored ones,
 * which getParameters returns. The nested panel is shared with the evaluation dialog, which hides
 * its search-only rows.
 */
package com.braderen.oligoproject.fret.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import com.braderen.common.fret.data.FRETSearchParameters;
import com.braderen.common.oligo.data.OligoSearchOptions;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.primer.gui.PrimerDialog;
import com.braderen.oligoproject.primer.gui.PrimerParamPanel;

/**
 * FRET search dialog: design primers or import the SYBR Green primers, the search region, the primer
 * parameters and the probe parameters (length, GC%, Tm above the primers, gap between the probes).
 */
public class FRETProbeSearchDlg extends PrimerDialog {

	/** The FRET probe ranges as editable fields. */
	static class ProbeParamPanel extends JPanel {
		private final JTextField itsMinLength = new JTextField(5), itsMaxLength = new JTextField(5);
		private final JTextField itsMinGC = new JTextField(5), itsMaxGC = new JTextField(5);
		private final JTextField itsMinTm = new JTextField(5), itsMaxTm = new JTextField(5);
		/**
		 * Gap, Tm difference and group count are shown only in the search dialog, though they are
		 * always filled and stored.
		 */
		private final JTextField itsGap = new JTextField(5), itsTmDiff = new JTextField(5);
		private final JTextField itsCount = new JTextField(5);

		ProbeParamPanel(FRETSearchParameters pParams, boolean pSearch) {
			super(new GridLayout(0, 3, 6, 4));
			setBorder(BorderFactory.createTitledBorder("FRET probe parameters"));
			row(this, "Probe length (bases)", itsMinLength, itsMaxLength);
			row(this, "GC% min / max", itsMinGC, itsMaxGC);
			row(this, "Tm above the primers (\u00b0C)", itsMinTm, itsMaxTm);
			// Hidden rows still get their fields filled below, so store passes back the values
			// they were given.
			if (pSearch) {
				row(this, "Gap between probes (bases) / max Tm difference (\u00b0C)", itsGap, itsTmDiff);
				row(this, "Probe groups kept", itsCount, null);
			}
			itsMinLength.setText("" + pParams.getMinLength());
			itsMaxLength.setText("" + pParams.getMaxLength());
			itsMinGC.setText("" + pParams.getMinGC());
			itsMaxGC.setText("" + pParams.getMaxGC());
			itsMinTm.setText("" + pParams.getMinTmAbove());
			itsMaxTm.setText("" + pParams.getMaxTmAbove());
			itsGap.setText("" + pParams.getGap());
			itsTmDiff.setText("" + pParams.getMaxTmDifference());
			itsCount.setText("" + pParams.getGroupCount());
		}

		/** Writes the fields into pParams; IllegalArgumentException names a bad entry. */
		void store(FRETSearchParameters pParams) {
			// Fields are written in order, so a bad entry leaves pParams partly updated; both
			// callers pass a fresh object, so their stored parameters are untouched.
			pParams.setLengthRange(toInt(itsMinLength), toInt(itsMaxLength));
			pParams.setGCRange(toFloat(itsMinGC), toFloat(itsMaxGC));
			pParams.setTmAboveRange(toFloat(itsMinTm), toFloat(itsMaxTm));
			pParams.setGap(toInt(itsGap));
			pParams.setMaxTmDifference(toFloat(itsTmDiff));
			pParams.setGroupCount(toInt(itsCount));
		}
	}

	private final JRadioButton itsDesignBtn = new JRadioButton("Design primers", true);
	private final JRadioButton itsImportBtn = new JRadioButton("Import SYBR Green primers");
	private final JTextField itsFrom = new JTextField(6), itsTo = new JTextField(6);
	private final PrimerParameters itsPrimerParams = new PrimerParameters();
	private final PrimerParamPanel itsPrimerPanel = new PrimerParamPanel(itsPrimerParams);
	private final ProbeParamPanel itsProbePanel;
	private final int itsSeqLength;
	/**
	 * The defaults, which also fill the probe panel, until accept replaces them.
	 */
	private FRETSearchParameters itsParams = new FRETSearchParameters();

	/**
	 * pOptions: the SYBR Green primers that can be imported; pRangeStarts / pRangeEnds: the search region of
	 * the selected sequences (the first one's is the default, else the whole sequence).
	 */
	public FRETProbeSearchDlg(Frame pOwner, int pSeqLength, boolean pHasSnp, OligoSearchOptions pOptions,
			List pUnsearched, List pUnchecked, List pChecked, List pUncheckedSeqs, int[] pRangeStarts,
			int[] pRangeEnds, String pHelp, String pPrimerHelp, String pProbeHelp) {
		super(pOwner, "FRET Probe Search");
		itsSeqLength = pSeqLength;
		itsProbePanel = new ProbeParamPanel(itsParams, true);
		ButtonGroup group = new ButtonGroup();
		group.add(itsDesignBtn);
		group.add(itsImportBtn);
		itsImportBtn.setEnabled(pOptions != null && pOptions.isAvailable());
		// For starts {120}, ends {480} and a length of 400, the range is 120 to min(480, 400) =
		// 400; a start of 0 or an end before the start falls back to 1 to 400.
		boolean range = pRangeStarts != null && pRangeEnds != null && pRangeStarts.length > 0
				&& pRangeEnds.length > 0 && pRangeStarts[0] > 0 && pRangeEnds[0] >= pRangeStarts[0];
		itsFrom.setText("" + (range ? pRangeStarts[0] : 1));
		itsTo.setText("" + (range ? Math.min(pRangeEnds[0], pSeqLength) : pSeqLength));
		JPanel top = new JPanel(new GridLayout(0, 3, 6, 4));
		top.add(itsDesignBtn);
		top.add(itsImportBtn);
		// The blank label fills the third grid cell, so the region row starts on its own line.
		top.add(new JLabel(""));
		row(top, "Search region (from / to)", itsFrom, itsTo);
		JPanel params = new JPanel(new GridLayout(0, 1, 4, 4));
		params.add(itsPrimerPanel);
		params.add(itsProbePanel);
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.add(top, BorderLayout.NORTH);
		content.add(params, BorderLayout.CENTER);
		init(content);
	}

	@Override
	protected boolean accept() {
		FRETSearchParameters params = new FRETSearchParameters();
		PrimerParameters primers = new PrimerParameters(itsPrimerParams);
		itsPrimerPanel.store(primers);
		int from = toInt(itsFrom), to = toInt(itsTo);
		// For a length of 400, 50 to 30 and 0 to 100 are rejected, while 1 to 400 is accepted.
		if (from < 1 || to > itsSeqLength || to < from)
			throw new IllegalArgumentException("The search region must lie within 1 - " + itsSeqLength);
		// The region travels on the primer parameters, and the radio button sets whether primers
		// are imported.
		primers.setSearchRange(from, to);
		primers.setImportPrimers(itsImportBtn.isSelected());
		params.setFRETOptPrimerParameters(primers);
		itsProbePanel.store(params);
		// Reached only after every field has parsed, so a failed OK keeps the previous parameters.
		itsParams = params;
		return true;
	}

	/** The FRETSearchParameters entered (defaults until the user confirms). */
	public Object getParameters() {
		return itsParams;
	}
}
