/*
 * Swing action that, when fired, shows the print preferences of the BDTopFrame's
 * itsSYBRGreenManager and does nothing else.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SYBRGreenResetAction extends AbstractAction {
    final BDTopFrame topFrame;
    SYBRGreenResetAction(BDTopFrame frame,String title,Icon icon)
	{
		super(title,icon);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	topFrame.itsSYBRGreenManager.showPrintPreferences();
      }
}
