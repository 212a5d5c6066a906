/*
 * Action that opens strand details on the frame's Blast manager for the fixed pair 100 and 333. It
 * first casts the manager to BlastSearchManager, so any other manager type throws
 * ClassCastException.
 */
package com.braderen.bd.gui;

import com.braderen.bd.manager.BlastSearchManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastAction100
extends AbstractAction {

	BlastAction100(final BDTopFrame topFrame, final String aString) {
		super(aString);
		this.topFrame = topFrame;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		((BlastSearchManager) this.topFrame.itsBlastManager).viewStrandDetails(100, 333);
	}

	private final BDTopFrame topFrame;
}
