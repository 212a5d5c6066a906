package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TemplateRefreshAction
extends AbstractAction {

	@Override
	public void actionPerformed(final ActionEvent actionevent) {
		// switchRCond re-applies the current app mode first, so the template structure search runs only after
		// that mode is set again.
		this.topFrame.itsApp.switchRCond(this.topFrame.itsApp.getAppMode());
		this.topFrame.itsTemplateStructManager.searchTemplateStructures();
	}

	TemplateRefreshAction(final BDTopFrame topFrame, final String aString, final Icon icon) {
		super(aString, icon);
		this.topFrame = topFrame;
	}

	private final BDTopFrame topFrame;
}
