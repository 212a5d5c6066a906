/*
 * Each firing calls showPrintPreferences on the frame's HRM primer manager; the label and icon are
 * handed to AbstractAction unchanged.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class HRMPrintPreferences extends AbstractAction {
    HRMPrintPreferences(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        frame.itsHRMPrimerManager.showPrintPreferences();
    }

    final BDTopFrame frame;
}
