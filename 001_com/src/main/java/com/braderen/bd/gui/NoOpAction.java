/*
 * Swing action that carries a title and icon for a control; its actionPerformed is empty, so
 * firing it changes nothing.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class NoOpAction extends AbstractAction {
    final BDTopFrame topFrame;
    NoOpAction(BDTopFrame frame,String title,Icon icon)
	{
		super(title,icon);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
      }
}
