/*
 * Action that shows the project through the frame's project manager as soon as it fires, with none
 * of the activation or file checks that the open-project action makes.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ProjectAction extends AbstractAction {

	@Override
	public void actionPerformed(final ActionEvent event) {
		this.topFrame.itsProjectManager.showProject();
	}

	ProjectAction(final BDTopFrame topFrame, final String aString, final Icon icon) {
		super(aString, icon);
		this.topFrame = topFrame;
	}

	private final BDTopFrame topFrame;
}
