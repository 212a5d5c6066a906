/*
 * Shows the beacon print preferences: each firing calls showPrintPreferences on the beacon manager
 * of the frame given at construction.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BeaconAnalysisAction extends AbstractAction {
    BeaconAnalysisAction(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        frame.itsBeaconManager.showPrintPreferences();
    }

    final BDTopFrame frame;
}
