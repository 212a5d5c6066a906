/*
 * Swing action that opens the PRTopFrame's itsPrimerManager, always passing the fixed argument 14
 * on every firing.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PrimerAction extends AbstractAction {
    final PRTopFrame topFrame;
    PrimerAction(PRTopFrame frame,String title,Icon icon)
	{
		super(title,icon);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
       {
	topFrame.itsPrimerManager.open(14);
      }
}
