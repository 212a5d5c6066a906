/*
 * Each firing calls addManualPrimerOfType with the fixed argument 16 on the frame's beacon
 * primer-optimisation manager; the event itself is not read.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BeaconOptPrimerAction18 extends AbstractAction {
    BeaconOptPrimerAction18(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        frame.itsBeaconOptPrimerManager.addManualPrimerOfType(16);
    }

    final BDTopFrame frame;
}
