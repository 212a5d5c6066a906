/*
 * Each firing calls addManualPrimerOfType with the fixed argument 14 on the frame's beacon
 * primer-optimisation manager; the event itself is not read.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BeaconOptPrimerAction17 extends AbstractAction {
    BeaconOptPrimerAction17(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        frame.itsBeaconOptPrimerManager.addManualPrimerOfType(14);
    }

    final BDTopFrame frame;
}
