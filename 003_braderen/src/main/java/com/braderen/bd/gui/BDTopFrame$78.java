/*
 * Action that calls exportTaqMan on the frame's TaqMan manager; it does not read the event.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BDTopFrame$78 extends AbstractAction {

	final BDTopFrame frame;

	BDTopFrame$78(BDTopFrame frame, String name, Icon icon) {
		super(name, icon);
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		
		this.frame.itsTaqManManager.exportTaqMan();		
	}
}
