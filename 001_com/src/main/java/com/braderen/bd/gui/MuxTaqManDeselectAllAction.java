/*
 * Swing action built with a name and no icon; each event calls selectAll(false) on the frame's
 * itsMuxTaqManManager.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MuxTaqManDeselectAllAction extends AbstractAction {
	
	MuxTaqManDeselectAllAction(BDTopFrame frame, String name) {
		super(name);
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		frame.itsMuxTaqManManager.selectAll(false);
	}

	final BDTopFrame frame;

}
