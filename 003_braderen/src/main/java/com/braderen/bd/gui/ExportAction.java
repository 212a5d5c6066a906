/*
 * Action with a label only that forwards each firing to the frame's export method, with no check
 * done first.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExportAction extends AbstractAction {

	@Override
	public void actionPerformed(final ActionEvent actionevent) {
		topFrame.export();
	}

	ExportAction(final BDTopFrame topFrame, final String s) {
		super(s);
		this.topFrame = topFrame;
	}

	private final BDTopFrame topFrame;
}
