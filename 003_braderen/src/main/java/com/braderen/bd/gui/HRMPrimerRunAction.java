package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class HRMPrimerRunAction
extends AbstractAction {

	/**
	 * Makes the same call as HRMPrimerAction. Both go to copyAmplicons on the same manager.
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		this.topFrame.itsHRMPrimerManager.copyAmplicons();
	}

	HRMPrimerRunAction(final BDTopFrame topFrame, final String aString, final Icon icon) {
		super(aString, icon);
		this.topFrame = topFrame;
	}

	private final BDTopFrame topFrame;

}
