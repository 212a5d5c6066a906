/*
 * Action with a name but no icon that calls showStructures(false) on the multiplex TaqMan manager.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BDTopFrame$70 extends AbstractAction {

	final BDTopFrame frame;

	BDTopFrame$70(BDTopFrame frame, String name) {
		super(name);
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {

		this.frame.itsMuxTaqManManager.showStructures(false);
	}
}
