package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SwitchMode10Action extends AbstractAction {
    final PRTopFrame topFrame;
    SwitchMode10Action(PRTopFrame frame,String title,Icon icon)
	{
		topFrame=frame;
		super(title,icon);
	}
    public void actionPerformed(ActionEvent ae)
      {
	// Switches to mode 10; all mode change work is done by the frame.
	topFrame.switchToMode(10);
      }
}
