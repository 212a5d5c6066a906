package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Forwards to itsMuxTaqManManager's clearLabels; the event is not read.
 */
class BDTopFrame$70 extends AbstractAction {

	final BDTopFrame frame;

	BDTopFrame$70(BDTopFrame paramBDTopFrame, String args) {
		super(args);
		this.frame = paramBDTopFrame;
	}

	public void actionPerformed(ActionEvent e) {

		this.frame.itsMuxTaqManManager.showStructures(false);
	}
}
