/*
 * Action that asks the frame's SYBR Green manager to export its results each time it fires. It is
 * built with a label and an icon.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SYBRGreenAction
extends AbstractAction {

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		this.topFrame.itsSYBRGreenManager.exportResults();
	}

	SYBRGreenAction(final BDTopFrame topFrame, final String aString, final Icon icon) {
		super(aString, icon);
		this.topFrame = topFrame;
	}

	private final BDTopFrame topFrame;
}
