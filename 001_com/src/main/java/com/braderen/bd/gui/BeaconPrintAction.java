/*
 * Swing action that prints the beacon report, passing as its title the string BDMenuBundle returns
 * for the PRINT_TITLE key.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BeaconPrintAction extends AbstractAction {
	
	BeaconPrintAction(BDTopFrame frame, String name, Icon icon) {
		super(name, icon);
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
   	frame.itsBeaconManager.printReport(BDMenuBundle.getValue("PRINT_TITLE"));
	}

	final BDTopFrame frame;
}
