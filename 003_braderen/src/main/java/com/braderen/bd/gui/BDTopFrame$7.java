/*
 * Prints a report through the Scorpion manager's printReport. The title is looked up from
 * BDMenuBundle under the key PRINT_TITLE each time the action runs.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BDTopFrame$7 extends AbstractAction{
	
	final BDTopFrame frame;
	
	BDTopFrame$7 (BDTopFrame frame, String name, Icon icon) {
		
		super(name, icon);
		this.frame = frame;
		
	}	

	public void actionPerformed(ActionEvent e) {
						
		this.frame.itsScorpionManager.printReport(BDMenuBundle
				.getValue("PRINT_TITLE"));
		
	}
}
