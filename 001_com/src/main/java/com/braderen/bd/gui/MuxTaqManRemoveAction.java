/*
 * Swing action built with a name and no icon; each event calls removeSelected() on the frame's
 * itsMuxTaqManManager.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MuxTaqManRemoveAction extends AbstractAction {
	
	MuxTaqManRemoveAction(BDTopFrame frame, String name) {
		super(name);
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		frame.itsMuxTaqManManager.removeSelected();
	}

	final BDTopFrame frame;

}
