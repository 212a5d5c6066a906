package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class NoOpAction extends AbstractAction {
    final PRTopFrame topFrame;
    NoOpAction(PRTopFrame frame,String title,Icon icon)
	{
		topFrame=frame;
		super(title,icon);
	}
    /**
     * Empty handler: running this action has no effect beyond its title and icon.
     */
    public void actionPerformed(ActionEvent ae)
      {
      }
}
