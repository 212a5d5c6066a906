/*
 * Each firing calls addManualBeaconDialog on the owning frame's beacon manager, with the label and
 * icon passed straight to AbstractAction.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BeaconCheckAction extends AbstractAction {
    BeaconCheckAction(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        frame.itsBeaconManager.addManualBeaconDialog();
    }

    final BDTopFrame frame;
}
