/*
 * Swing action that asks the PRTopFrame's itsFeatureManager to show features; it keeps no state
 * beyond the frame reference.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FeatureAction extends AbstractAction {
    final PRTopFrame topFrame;
    FeatureAction(PRTopFrame frame,String title)
	{
		super(title);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {	
        topFrame.itsFeatureManager.showFeatures();
      }
}
