package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SwitchMode0Action extends AbstractAction {
    final PRTopFrame topFrame;
    SwitchMode0Action(PRTopFrame frame,String title,Icon icon)
	{
		topFrame=frame;
		super(title,icon);
	}
    public void actionPerformed(ActionEvent ae)
      {
	// Switches to mode 0; all mode change work is done by the frame.
	topFrame.switchToMode(0);
      }
}
