package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Selects or unselects the SNP information of the selected sequences through the frame's SNP manager.
 * It is built with a label only and no icon.
 */
class FeatureAction extends AbstractAction {

	@Override
	public void actionPerformed(final ActionEvent event) {
		this.topFrame.itsSnpManager.overlookSnp();
	}

	FeatureAction(final BDTopFrame topFrame, final String aString) {
		super(aString);
		this.topFrame = topFrame;
	}

	private final BDTopFrame topFrame;

}
