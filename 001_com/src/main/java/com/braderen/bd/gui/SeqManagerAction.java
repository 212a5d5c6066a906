/*
 * Swing action with a title and icon that calls showSeqManager on the BDTopFrame's itsSeqManager
 * each time it is fired.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SeqManagerAction extends AbstractAction {
    final BDTopFrame topFrame;
    SeqManagerAction(BDTopFrame frame,String title,Icon icon)
	{
		super(title,icon);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	topFrame.itsSeqManager.showSeqManager();
      }
}
