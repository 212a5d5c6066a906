/*
 * Starts a mutation design by calling startDesign on the frame's RS mutation manager each time the
 * action fires.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class RSMutationAction extends AbstractAction {
    RSMutationAction(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        frame.itsRSMutationManager.startDesign();
    }

    final BDTopFrame frame;
}
