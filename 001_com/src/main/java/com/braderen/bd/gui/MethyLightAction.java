/*
 * Swing action with a title and icon that runs a search through the BDTopFrame's
 * itsMethyLightManager whenever it is fired.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MethyLightAction extends AbstractAction {
    final BDTopFrame topFrame;
    MethyLightAction(BDTopFrame frame,String title,Icon icon)
	{
		super(title,icon);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	topFrame.itsMethyLightManager.runSearch();
      }
}
