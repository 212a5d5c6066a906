/*
 * Flips the frame's exon-region flag, shows the close or check icon on its menu item to match,
 * then updates the oligo panel's exon-region state, pop-up menu and drawing.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.ViewOligoPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

class ToggleExonRegionAction extends AbstractAction {
    ToggleExonRegionAction(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        // Both flags must be true to hide; with the sequence pane hidden, the else branch runs and
        // the flag ends up true whatever it was before.
        if (frame.isExonRegionVisible && frame.isSeqPaneVisible) {
            frame.itsViewExonRegionMenuItem.setIcon(new ImageIcon(frame.itsImageLoader.getResource("images/Close.gif")));
            frame.isExonRegionVisible = false;
        } else {
            frame.itsViewExonRegionMenuItem.setIcon(new ImageIcon(frame.itsImageLoader.getResource("images/Checked.gif")));
            frame.isExonRegionVisible = true;
        }
        System.out.println("isExonRegionVisible== " + frame.isExonRegionVisible);
        // Null fails instanceof, so with no panel only the flag and icon change.
        if (frame.itsViewOligoPanel instanceof ViewOligoPanel) {
            frame.itsViewOligoPanel.setExonRegionState(frame.isExonRegionVisible);
            frame.itsViewOligoPanel.updatePopUpMenu(false);
            frame.itsViewOligoPanel.repaint();
        }
    }

    final BDTopFrame frame;
}
