/*
 * Action built with a label and an icon whose actionPerformed body is empty, so firing it changes
 * nothing in the frame.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class EmptyAction
extends AbstractAction {

	@Override
	public void actionPerformed(final ActionEvent e) {
	}

	EmptyAction(final BDTopFrame topFrame, final String s, final Icon icon) {
		super(s, icon);
		this.topFrame = topFrame;
	}

	private final BDTopFrame topFrame;

}
