/*
 * Primer search dialog for the beacon assay: it adds a primer-type combo above the shared
 * parameter fields and region table. Choosing a type swaps in default parameters of that type, and
 * OK fills a copy of them from the fields.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.Frame;
import java.util.List;

import javax.swing.JComboBox;

import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.PrimerParameters;

/**
 * Beacon primer search dialog: standard (16) or NASBA (14) primers, their ranges and the search region of
 * each selected sequence.
 */
public class BeaconOptPrimerSearchDlg extends PrimerSearchDlgBase {

	private static final String[] TYPES = {"Standard primers", "NASBA primers"};

	public BeaconOptPrimerSearchDlg(Frame pOwner, int pSeqType, List pPrimerSeqs, List pUnsearched, List pRanges,
			List pProbeRanges, int[] pStarts, int[] pEnds, String pPairHelp, String pAdvHelp, String pHelp,
			int pPrimerSearchType) {
		// Any type code other than NASBA falls back to standard primers.
		super(pOwner, "Primer Search", new BeaconPrimerParams(pPrimerSearchType == BeaconPrimerParams.NASBA_PRIMERS
				? BeaconPrimerParams.NASBA_PRIMERS : BeaconPrimerParams.STANDARD_PRIMERS));
		// The length of pStarts sets the row count, so a null array gives no rows and build leaves
		// out the region table.
		addRegions(pStarts == null ? 0 : pStarts.length, pStarts, pEnds);
		JComboBox type = new JComboBox(TYPES);
		type.setSelectedIndex(itsParams.getPrimerSearchType() == BeaconPrimerParams.NASBA_PRIMERS ? 1 : 0);
		type.addActionListener(e -> {
			// Switching type discards values typed so far and reloads the defaults of the new
			// type.
			itsParams = new BeaconPrimerParams(type.getSelectedIndex() == 1 ? BeaconPrimerParams.NASBA_PRIMERS
					: BeaconPrimerParams.STANDARD_PRIMERS);
			itsParamPanel.load(itsParams);
		});
		itsTop.add(type, java.awt.BorderLayout.CENTER);
		build("Primer type:");
	}

	@Override
	protected PrimerParameters copyParams() {
		return new BeaconPrimerParams((BeaconPrimerParams) itsParams);
	}
}
