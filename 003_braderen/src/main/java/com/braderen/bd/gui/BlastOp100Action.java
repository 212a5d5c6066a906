/*
 * Action that asks the frame's Blast manager for the single hit 100. It calls viewSingleHit
 * through the field's declared type, with no cast to BlastSearchManager.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastOp100Action
extends AbstractAction {

    BlastOp100Action(final BDTopFrame topFrame, final String aString) {
    	super(aString);
    	this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
    	this.topFrame.itsBlastManager.viewSingleHit(100);
    }

	private final BDTopFrame topFrame;
}
