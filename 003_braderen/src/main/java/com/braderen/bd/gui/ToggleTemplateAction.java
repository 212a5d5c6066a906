/*
 * Flips the frame's template flag, shows the close or check icon on its menu item to match, then
 * updates the oligo panel's template state, pop-up menu and drawing.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.ViewOligoPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

class ToggleTemplateAction extends AbstractAction {
    ToggleTemplateAction(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        // Hiding needs the sequence pane visible too; with the pane hidden, the else branch runs
        // and the flag is set true.
        if (frame.isTemplateVisible && frame.isSeqPaneVisible) {
            frame.itsViewTemplateMenuItem.setIcon(new ImageIcon(frame.itsImageLoader.getResource("images/Close.gif")));
            frame.isTemplateVisible = false;
        } else {
            frame.itsViewTemplateMenuItem.setIcon(new ImageIcon(frame.itsImageLoader.getResource("images/Checked.gif")));
            frame.isTemplateVisible = true;
        }
        // Null fails instanceof, so with no panel only the flag and icon change.
        if (frame.itsViewOligoPanel instanceof ViewOligoPanel) {
            frame.itsViewOligoPanel.setTemplateState(frame.isTemplateVisible);
            frame.itsViewOligoPanel.updatePopUpMenu(false);
            frame.itsViewOligoPanel.repaint();
        }
    }

    final BDTopFrame frame;
}
