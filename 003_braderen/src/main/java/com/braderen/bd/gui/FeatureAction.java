package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shows features through the frame's feature manager. It is built with a label only and no icon.
 */
class FeatureAction extends AbstractAction {

	@Override
	public void actionPerformed(final ActionEvent event) {
		this.topFrame.itsFeatureManager.showFeatures();
	}

	FeatureAction(final BDTopFrame topFrame, final String aString) {
		super(aString);
		this.topFrame = topFrame;
	}

	private final BDTopFrame topFrame;

}
