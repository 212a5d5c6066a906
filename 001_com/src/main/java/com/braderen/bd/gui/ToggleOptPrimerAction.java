/*
 * Swing action that branches on the application mode: mode 0 calls addManualPrimer() on
 * itsBeaconOptPrimerManager, and any other mode calls evaluatePrimers() on itsSYBRGreenManager.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ToggleOptPrimerAction extends AbstractAction {

	ToggleOptPrimerAction(BDTopFrame frame, String name, Icon icon) {
		super(name, icon);
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		if (frame.itsApp.getAppMode() == 0) {
			frame.itsBeaconOptPrimerManager.addManualPrimer();
		} else {
			frame.itsSYBRGreenManager.evaluatePrimers();
		}
	}

	final BDTopFrame frame;
}
