/*
 * Each firing asks the frame's primer manager to design primers with the fixed argument 14; the
 * event itself is not read.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PrimerAction14 extends AbstractAction {
    PrimerAction14(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        frame.itsPrimerManager.designPrimers(14);
    }

    final BDTopFrame frame;
}
