package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SYBRGreenResetAction extends AbstractAction {
    final PRTopFrame topFrame;
    SYBRGreenResetAction(PRTopFrame frame,String title,Icon icon)
	{
		topFrame=frame;
		super(title,icon);
	}
    public void actionPerformed(ActionEvent ae)
      {
	// Resets the SYBR Green manager; this action holds no state of its own.
	topFrame.itsSYBRGreenManager.reset();
      }
}
