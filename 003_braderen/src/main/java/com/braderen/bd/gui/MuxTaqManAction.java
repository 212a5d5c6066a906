/*
 * Starts a multiplex TaqMan design by calling startDesign on the frame's MuxTaqMan manager each
 * time the action fires.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MuxTaqManAction extends AbstractAction {
    MuxTaqManAction(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        frame.itsMuxTaqManManager.startDesign();
    }

    final BDTopFrame frame;
}
