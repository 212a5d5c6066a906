package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Holds the owning frame and forwards each event to the beacon manager's runMultiplexBeacon().
 */
class BeaconPropertiesAction extends AbstractAction {
	
	BeaconPropertiesAction(BDTopFrame frame, String name, Icon icon) {
		super(name, icon);
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		frame.itsBeaconManager.runMultiplexBeacon();
	}

	final BDTopFrame frame;

}
