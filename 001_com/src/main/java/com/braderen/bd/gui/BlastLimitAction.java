/*
 * Swing action that asks the BDTopFrame's itsBlastManager to view a single hit, always passing the
 * fixed value 100.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastLimitAction extends AbstractAction {
    final BDTopFrame topFrame;
    BlastLimitAction(BDTopFrame frame,String title)
	{
		super(title);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	topFrame.itsBlastManager.viewSingleHit(100);
      }
}
