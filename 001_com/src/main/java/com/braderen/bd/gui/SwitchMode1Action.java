/*
 * Swing action with a title and icon that switches the BDTopFrame to mode 1 by calling
 * switchToMode with that value.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SwitchMode1Action extends AbstractAction {
    final BDTopFrame topFrame;
    SwitchMode1Action(BDTopFrame frame,String title,Icon icon)
	{
		super(title,icon);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	topFrame.switchToMode(1);
      }
}
