package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastLimitAction extends AbstractAction {
    final PRTopFrame topFrame;
    BlastLimitAction(PRTopFrame frame,String title)
	{
		topFrame=frame;
		super(title);
	}
    public void actionPerformed(ActionEvent ae)
      {
	// Always sets the limit to 100; the user gives no input here.
	topFrame.itsBlastManager.setSeqLimit(100);
      }
}
