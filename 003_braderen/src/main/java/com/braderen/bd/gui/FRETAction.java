/*
 * Each firing starts a FRET probe search by calling searchFretProbes on the owning frame's FRET
 * manager; nothing else is done.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FRETAction extends AbstractAction {
    FRETAction(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        frame.itsFRETManager.searchFretProbes();
    }

    final BDTopFrame frame;
}
