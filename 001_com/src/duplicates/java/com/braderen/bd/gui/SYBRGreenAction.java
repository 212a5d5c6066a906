/*
 * Swing action that starts the PRTopFrame's itsSYBRGreenManager with the fixed argument 1 each
 * time it is fired.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SYBRGreenAction extends AbstractAction {
    final PRTopFrame topFrame;
    SYBRGreenAction(PRTopFrame frame,String title,Icon icon)
	{
		super(title,icon);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	topFrame.itsSYBRGreenManager.start(1);
      }
}
