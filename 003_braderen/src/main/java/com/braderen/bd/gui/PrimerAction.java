package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PrimerAction extends AbstractAction {

	@Override
	public void actionPerformed(final ActionEvent event) {
		// When checkforJunctionSearch returns true, the action ends and runJunctionPrimerSearch is never
		// called.
		if (this.topFrame.checkforJunctionSearch()) {
			return;
		}
		this.topFrame.itsPrimerManager.runJunctionPrimerSearch();
	}

	PrimerAction(final BDTopFrame topFrame, final String aString, final Icon icon) {
		super(aString, icon);
		this.topFrame = topFrame;
	}

	private final BDTopFrame topFrame;

}
