/*
 * Shows or hides the sequence pane by moving the top split pane's divider to the screen position
 * ClipboardUtil returns for 1.0 to hide or 0.5 to show, and updates the menu icon and
 * isSeqPaneVisible, which the other view toggles read.
 */
package com.braderen.bd.gui;

import com.braderen.common.general.utility.ClipboardUtil;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

class ToggleSeqPaneAction extends AbstractAction {
    ToggleSeqPaneAction(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        // The flag alone picks the branch, so each click alternates between the two divider
        // positions.
        if (frame.isSeqPaneVisible) {
            frame.aTopSplitPane.setDividerLocation(ClipboardUtil.getScreenPosition(1.0d, false));
            frame.itsViewSeqMenuItem.setIcon(new ImageIcon(frame.itsImageLoader.getResource("images/Close.gif")));
            frame.isSeqPaneVisible = false;
        }
        else {
            frame.aTopSplitPane.setDividerLocation(ClipboardUtil.getScreenPosition(0.5d, false));
            frame.itsViewSeqMenuItem.setIcon(new ImageIcon(frame.itsImageLoader.getResource("images/Checked.gif")));
            frame.isSeqPaneVisible = true;
        }
    }

    final BDTopFrame frame;
}
