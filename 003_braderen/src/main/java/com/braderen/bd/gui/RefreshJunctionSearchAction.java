/*
 * Rebuilds the features, refreshes the sequence details and repaints the oligo panel, then
 * disables the junction-search action tied to the current mode if no junctions are left.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class RefreshJunctionSearchAction extends AbstractAction {
    RefreshJunctionSearchAction(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        // Runs first so that hasJunctions below sees the refreshed features.
        frame.itsFeatureManager.refreshFeatures();
        frame.updateViewSeqDetails();
        frame.itsViewOligoPanel.repaint();
        
        // Only disables here; when junctions exist every action keeps its current enabled state.
        if(!frame.itsFeatureManager.hasJunctions())
        {
        	// 0 = beacon, 1 = TaqMan, 5 = SYBR
        	switch(frame.getApp().getAppMode())
        	{
        	// Modes other than 0, 1 and 5 go through the switch with nothing disabled.
        	case 0 : 
        		frame.itsBeaconJunctionSearchAction.setEnabled(false);
        		break;
        	case 1 :
        		frame.itsTaqManJunctionSearchAction.setEnabled(false);
        		break;
        	case 5 :
        		frame.itsSYBRJunctionSearchAction.setEnabled(false);
        		break;
        	}
        }
        
    }

    final BDTopFrame frame;
}
