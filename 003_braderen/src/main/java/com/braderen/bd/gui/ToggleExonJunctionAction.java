/*
 * Flips the frame's exon-junction flag, swaps the menu item's icon between the close and check
 * images, then passes the flag to the oligo panel and repaints it.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.ViewOligoPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

class ToggleExonJunctionAction extends AbstractAction {
    ToggleExonJunctionAction(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        // Hiding needs both flags true, so with the sequence pane hidden a click always sets the
        // flag true, even if it already was.
        if (frame.isExonJuncVisible && frame.isSeqPaneVisible) {
            frame.itsViewExonJunctionMenuItem.setIcon(new ImageIcon(frame.itsImageLoader.getResource("images/Close.gif")));
            frame.isExonJuncVisible = false;
        } else {
            frame.itsViewExonJunctionMenuItem.setIcon(new ImageIcon(frame.itsImageLoader.getResource("images/Checked.gif")));
            frame.isExonJuncVisible = true;
        }
        // Null fails instanceof, so with no panel only the flag and icon change.
        if (frame.itsViewOligoPanel instanceof ViewOligoPanel) {
            frame.itsViewOligoPanel.setExonJunctionState(frame.isExonJuncVisible);
            frame.itsViewOligoPanel.updatePopUpMenu(false);
            frame.itsViewOligoPanel.repaint();
        }
    }

    final BDTopFrame frame;
}
