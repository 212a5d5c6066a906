/*
 * Action with a name but no icon that calls copyOligo(2) on the multiplex TaqMan manager.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BDTopFrame$74 extends AbstractAction {

	final BDTopFrame frame;

	BDTopFrame$74(BDTopFrame frame, String name) {
		super(name);
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {

		this.frame.itsMuxTaqManManager.copyOligo(2);
	}
}
