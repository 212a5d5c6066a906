/*
 * Routes a primer request to the manager that matches the application's current mode; any mode
 * other than the three tested leaves the event unhandled.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PrimerOptimizeAction extends AbstractAction {
    PrimerOptimizeAction(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
    	// 0 = beacon, 5 = SYBR, 11 = HRM
    	if(frame.itsApp.getAppMode() == 0)
    	{
    		// The mode is fetched again for each test, up to three calls per event; the first
    		// match wins.
    		frame.itsBeaconOptPrimerManager.addManualPrimer();
    	}
    	else if(frame.itsApp.getAppMode() == 5)
    	{
    		frame.itsSYBRGreenManager.evaluatePrimers();
    	}
    	else if(frame.itsApp.getAppMode() == 11)
    	{
    		frame.itsHRMPrimerManager.evaluatePrimer();
    	}
    	
    }

    final BDTopFrame frame;
}
