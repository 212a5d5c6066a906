package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Forwards to the beacon manager's runMultiplexBeacon; the event itself is not read.
 */
class BDTopFrame$54 extends AbstractAction {

	final BDTopFrame frame;

	BDTopFrame$54(BDTopFrame frame, String name, Icon icon) {

		super(name, icon);
		this.frame = frame;

	}

	public void actionPerformed(ActionEvent e) {

		this.frame.itsBeaconManager.runMultiplexBeacon();

	}
}
