/*
 * Beacon variant of the junction primer search, starting from default standard beacon parameters.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.Frame;
import java.util.List;
import java.util.Map;

import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.PrimerParameters;

/**
 * Beacon search for primer pairs with one primer spanning an exon junction (standard primers).
 */
public class JunctionBeaconPrimerSearchDlg extends JunctionSearchDlgBase {

	public JunctionBeaconPrimerSearchDlg(Frame pOwner, Map pJunctions, List pPrimerSeqs, List pUnsearched,
			String pPairHelp, String pAdvHelp, String pHelp, String pJunctionHelp) {
		// No NASBA choice is offered here; the parameters always start at the no-argument
		// defaults.
		super(pOwner, "Junction Primer Search", new BeaconPrimerParams(), pJunctions);
	}

	@Override
	protected PrimerParameters copyParams() {
		// The cast holds because the constructor passes beacon parameters and the base class
		// replaces them only with this method's copies.
		return new BeaconPrimerParams((BeaconPrimerParams) itsParams);
	}
}
