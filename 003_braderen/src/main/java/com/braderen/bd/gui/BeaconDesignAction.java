/*
 * Calls openAlternateOligoDialog on the frame's beacon manager whenever the action fires; the
 * frame from the constructor is the only state kept.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BeaconDesignAction extends AbstractAction {
    BeaconDesignAction(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        frame.itsBeaconManager.openAlternateOligoDialog();
    }

    final BDTopFrame frame;
}
