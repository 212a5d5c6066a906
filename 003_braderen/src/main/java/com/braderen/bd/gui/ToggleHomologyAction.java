/*
 * Flips the frame's homology flag, shows the close or check icon on its menu item to match, then
 * updates the oligo panel's homology state, pop-up menu and drawing.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.ViewOligoPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

class ToggleHomologyAction extends AbstractAction {
    ToggleHomologyAction(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        // Hiding needs the sequence pane visible too; otherwise, for example with both flags
        // false, the flag is set true.
        if (frame.isCHomologyVisible && frame.isSeqPaneVisible) {
            frame.itsViewHomologyMenuItem.setIcon(new ImageIcon(frame.itsImageLoader.getResource("images/Close.gif")));
            frame.isCHomologyVisible = false;
        } else {
            frame.itsViewHomologyMenuItem.setIcon(new ImageIcon(frame.itsImageLoader.getResource("images/Checked.gif")));
            frame.isCHomologyVisible = true;
        }
        // Null fails instanceof, so with no panel only the flag and icon change.
        if (frame.itsViewOligoPanel instanceof ViewOligoPanel) {
            frame.itsViewOligoPanel.setHomologyState(frame.isCHomologyVisible);
            frame.itsViewOligoPanel.updatePopUpMenu(false);
            frame.itsViewOligoPanel.repaint();
        }
    }

    final BDTopFrame frame;
}
