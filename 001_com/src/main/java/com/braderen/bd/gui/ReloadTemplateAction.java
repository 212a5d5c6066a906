/*
 * Swing action that reapplies the conditions of the current app mode and then searches the
 * template structures again.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ReloadTemplateAction extends AbstractAction {
    final BDTopFrame topFrame;
    ReloadTemplateAction(BDTopFrame frame,String title,Icon icon)
	{
		super(title,icon);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	// Conditions are switched before the search starts, using the mode already active.
	topFrame.itsApp.switchRCond(topFrame.itsApp.getAppMode());
	topFrame.itsTemplateStructManager.searchTemplateStructures();
      }
}
