/*
 * Swing action that prints the Scorpion report, passing as its title the string BDMenuBundle
 * returns for the PRINT_TITLE key.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ScorpionPrintAction extends AbstractAction {
	
	ScorpionPrintAction(BDTopFrame frame, String name, Icon icon) {
		super(name, icon);
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		frame.itsScorpionManager.printReport(BDMenuBundle.getValue("PRINT_TITLE"));
	}

	final BDTopFrame frame;

}
