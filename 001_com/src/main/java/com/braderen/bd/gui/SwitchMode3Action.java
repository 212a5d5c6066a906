package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SwitchMode3Action extends AbstractAction {
    final PRTopFrame topFrame;
    SwitchMode3Action(PRTopFrame frame,String title,Icon icon)
	{
		topFrame=frame;
		super(title,icon);
	}
    public void actionPerformed(ActionEvent ae)
      {
	// Switches to mode 3; all mode change work is done by the frame.
	topFrame.switchToMode(3);
      }
}
