package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SwitchMode1Action extends AbstractAction {
    final PRTopFrame topFrame;
    SwitchMode1Action(PRTopFrame frame,String title,Icon icon)
	{
		topFrame=frame;
		super(title,icon);
	}
    public void actionPerformed(ActionEvent ae)
      {
	// Switches to mode 1; all mode change work is done by the frame.
	topFrame.switchToMode(1);
      }
}
