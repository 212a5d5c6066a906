/*
 * Swing action whose every event calls copyResults() on the frame's itsMuxTaqManManager, reached
 * through the frame kept from construction.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MuxTaqManCopyAction extends AbstractAction {

	MuxTaqManCopyAction(BDTopFrame frame, String name, Icon icon) {
		super(name, icon);
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		frame.itsMuxTaqManManager.copyResults();
	}

	final BDTopFrame frame;

}
