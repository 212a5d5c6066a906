package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ReloadTemplateAction extends AbstractAction {
    final PRTopFrame topFrame;
    ReloadTemplateAction(PRTopFrame frame,String title,Icon icon)
	{
		topFrame=frame;
		super(title,icon);
	}
    public void actionPerformed(ActionEvent ae)
      {
	// Conditions for the current mode are applied first, so the reload that follows sees them.
	topFrame.itsApp.switchRCond(topFrame.itsApp.getAppMode());
	topFrame.itsTemplateStructManager.reload();
      }
}
