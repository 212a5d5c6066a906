/*
 * SYBR Green variant of the junction primer search, starting from default SYBR Green parameters.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.Frame;
import java.util.List;
import java.util.Map;

import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;

/**
 * SYBR Green search for primer pairs with one primer spanning an exon junction.
 */
public class JunctionSYBRPrimerSearchDlg extends JunctionSearchDlgBase {

	public JunctionSYBRPrimerSearchDlg(Frame pOwner, Map pJunctions, List pPrimerSeqs, List pUnsearched,
			String pPairHelp, String pAdvHelp, String pHelp, String pJunctionHelp) {
		// The parameter panel is filled from these fresh defaults, not from any earlier search.
		super(pOwner, "SYBR Green Junction Primer Search", new SYBRGreenPrimerParams(), pJunctions);
	}

	@Override
	protected PrimerParameters copyParams() {
		// The cast holds because itsParams only ever holds SYBR Green parameters passed here or
		// copied by this method.
		return new SYBRGreenPrimerParams((SYBRGreenPrimerParams) itsParams);
	}
}
