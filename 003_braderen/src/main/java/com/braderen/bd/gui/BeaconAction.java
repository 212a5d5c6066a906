/*
 * Action that adds a beacon by hand when fired, calling addManualBeacon on the frame's beacon
 * manager. The label and icon go straight to AbstractAction.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BeaconAction
extends AbstractAction {

    BeaconAction(final BDTopFrame topFrame, final String aString, final Icon icon) {
    	super(aString, icon);
    	this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
		this.topFrame.itsBeaconManager.addManualBeacon();
    }

	private final BDTopFrame topFrame;
}
