/*
 * Action that shows the homology view when fired, by calling viewHomology on the frame's Blast
 * manager. It casts the manager to BlastSearchManager first, so any other manager type throws
 * ClassCastException.
 */
package com.braderen.bd.gui;

import com.braderen.bd.manager.BlastSearchManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastHomologyAction
extends AbstractAction {

    BlastHomologyAction(final BDTopFrame topFrame, final String aString) {
    	super(aString);
    	this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
    	((BlastSearchManager) this.topFrame.itsBlastManager).viewHomology();
	}

    private final BDTopFrame topFrame;
}
