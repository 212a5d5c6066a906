/*
 * Each firing asks the frame's primer manager to design primers with the fixed argument 16; the
 * event itself is not read.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PrimerAction16 extends AbstractAction {
    PrimerAction16(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        frame.itsPrimerManager.designPrimers(16);
    }

    final BDTopFrame frame;
}
