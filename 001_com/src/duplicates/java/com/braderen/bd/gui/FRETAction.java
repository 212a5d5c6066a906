/*
 * Swing action with a title and icon that starts a search through the PRTopFrame's itsFRETManager
 * each time it is fired.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FRETAction extends AbstractAction {
    final PRTopFrame topFrame;
    FRETAction(PRTopFrame frame,String title,Icon icon)
	{
		super(title,icon);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	topFrame.itsFRETManager.search();
      }
}
