/*
 * Ties button hover to the top frame's status bar. Entering paints an enabled button's border and
 * shows a status message for three known tooltip texts; leaving hides the border unless a toggle
 * is still on, then resets the status bar to the ready text.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.utility.PToggleBtn;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JToggleButton;

public class ToolTipStatusListener extends MouseAdapter
{

    final BDTopFrame topFrame;

    protected ToolTipStatusListener(BDTopFrame topFrame)
    {
        this.topFrame = topFrame;
    }

    /**
     * Shows the status bar message matching the button's tooltip
     * @param  e MouseEvent
     */
    public void mouseEntered(MouseEvent e)
    {
        AbstractButton bt = (AbstractButton) e.getSource();
        if (bt.isEnabled()) {
            bt.setBorderPainted(true);
        }
        // Each comparison is against a localized bundle value, so a match needs the tooltip to be
        // set from the same bundle key; with no match the status bar keeps its current text.
        String ttts = bt.getToolTipText();
        if (ttts.equals(BDMenuBundle.getValue("TOOLTIP_OVERLOOK")))
        {
            topFrame.itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_OVERLOOK_SNP"));
        }
        if (ttts.equals(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK")))
            topFrame.itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue(
                    "STATUSBAR_BASES_PER_BLOCK"));
        if (ttts.equals(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND")))
            topFrame.itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue(
                    "STATUSBAR_SEQUENCE_STRAND"));
    }

    /**
     * Resets the StatusBar Label
     * @param  e MouseEvent
     */
    public void mouseExited(MouseEvent e)
    {
        AbstractButton but = (AbstractButton) e.getSource();
        // PToggleBtn is tested first and hides its border only when getNextState returns 0; other
        // JToggleButtons hide it when unselected, and any other button keeps its border painted.
        if (but instanceof PToggleBtn)
        {
            if ( ( (PToggleBtn) but).getNextState() == 0)
                but.setBorderPainted(false);
        }
        else
        if (but instanceof JToggleButton)
        {
            if (! ( (JToggleButton) but).isSelected())
            {
                but.setBorderPainted(false);
            }
        }
        topFrame.itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
    }

}
