/*
 * Action that calls searchForMode(11) on the frame's TaqMan manager; it does not read the event.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BDTopFrame$55 extends AbstractAction {

	final BDTopFrame frame;

	BDTopFrame$55(BDTopFrame frame, String name, Icon icon) {
		super(name, icon);
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {

		this.frame.itsTaqManManager.searchForMode(11);
	}
}
