package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Holds the owning frame and forwards each event to the TaqMan manager's evaluateForMode(11).
 */
class TaqManPropertiesAction extends AbstractAction {

	TaqManPropertiesAction(BDTopFrame frame, String name, Icon icon) {
		super(name, icon);
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		frame.itsTaqManManager.evaluateForMode(11);
	}

	final BDTopFrame frame;
}
