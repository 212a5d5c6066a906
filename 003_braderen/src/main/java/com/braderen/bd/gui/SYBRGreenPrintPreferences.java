/*
 * Each firing calls showPrintPreferences on the frame's SYBR Green manager; the label and icon are
 * handed to AbstractAction unchanged.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SYBRGreenPrintPreferences extends AbstractAction {
    SYBRGreenPrintPreferences(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        frame.itsSYBRGreenManager.showPrintPreferences();
    }

    final BDTopFrame frame;
}
