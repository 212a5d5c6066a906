/*
 * Swing action with a title and icon that runs a search through the PRTopFrame's itsTaqManManager
 * when fired.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManAction extends AbstractAction {
    final PRTopFrame topFrame;
    TaqManAction(PRTopFrame frame,String title,Icon icon)
	{
		super(title,icon);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	topFrame.itsTaqManManager.search();
      }
}
