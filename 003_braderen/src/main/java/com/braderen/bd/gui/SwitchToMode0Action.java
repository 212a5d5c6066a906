/*
 * Asks the owning frame to switch to mode 0 on every firing; what the switch does is left to
 * BDTopFrame.switchToMode.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SwitchToMode0Action extends AbstractAction {
    SwitchToMode0Action(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        frame.switchToMode(0);
    }

    final BDTopFrame frame;
}
