/*
 * Action that opens a project only after several checks pass: the app must be activated,
 * Application.MODE must not be 2, and the project file must be verified. Each failed check shows
 * its own frame message instead of opening.
 */
package com.braderen.bd.gui;

import com.braderen.toolkit300.activation.Application;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProjectOpenAction
extends AbstractAction {

	@Override
	public void actionPerformed(final ActionEvent e) {
		if (this.topFrame.itsApp.isActivated()) {
			// MODE is read from a static field, so this check is the same for every frame.
			if (Application.MODE == 2) {
				this.topFrame.displayEvalModeMessage();
			}
			else {
				if (this.topFrame.itsApp.isProjectFileVerified()) {
					this.topFrame.itsProjectManager.showProject();
				}
				else {
					this.topFrame.displayProjectFileIncompatibleMessage();
				}
			}
		}
		else {
			this.topFrame.displayDemoMessage();
		}
	}

	ProjectOpenAction(final BDTopFrame topFrame, final String s) {
		super(s);
		this.topFrame = topFrame;
	}

	private final BDTopFrame topFrame;
}
