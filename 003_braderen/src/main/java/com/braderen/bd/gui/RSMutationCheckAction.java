/*
 * Starts a mutation check by calling startCheck on the frame's RS mutation manager each time the
 * action fires.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class RSMutationCheckAction extends AbstractAction {
    RSMutationCheckAction(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        frame.itsRSMutationManager.startCheck();
    }

    final BDTopFrame frame;
}
