/*
 * Swing action whose every event calls addManualPrimerOfType on the frame's
 * itsBeaconOptPrimerManager, always with the fixed type code 16.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BeaconOptPrimerDesign18Action extends AbstractAction {
	
	BeaconOptPrimerDesign18Action(BDTopFrame frame, String name, Icon icon) {
		super(name, icon);
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		frame.itsBeaconOptPrimerManager.addManualPrimerOfType(16);
	}

	final BDTopFrame frame;
}
