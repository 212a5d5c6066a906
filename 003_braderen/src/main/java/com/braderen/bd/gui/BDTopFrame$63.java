package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Forwards to the TaqMan manager's evaluateForMode(11); the event itself is not read.
 */
class BDTopFrame$63 extends AbstractAction {

	final BDTopFrame frame;

	BDTopFrame$63(BDTopFrame frame, String name, Icon icon) {

		super(name, icon);

		this.frame = frame;

	}

	public void actionPerformed(ActionEvent e) {

		this.frame.itsTaqManManager.evaluateForMode(11);

	}
}
