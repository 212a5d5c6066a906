/*
 * Action that shows structure details through the frame's template-structure manager each time it
 * fires. It is built with a label only.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TemplateStructEditAction extends AbstractAction {

	@Override
	public void actionPerformed(final ActionEvent actionevent) {
		this.topFrame.itsTemplateStructManager.showStructureDetails();
	}

	TemplateStructEditAction(final BDTopFrame topFrame, final String s) {
		super(s);
		this.topFrame = topFrame;
	}

	private final BDTopFrame topFrame;
}
