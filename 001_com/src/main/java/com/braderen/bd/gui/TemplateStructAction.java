/*
 * Swing action that shows the structure details held by the BDTopFrame's itsTemplateStructManager;
 * it carries a title but no icon.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TemplateStructAction extends AbstractAction {
    final BDTopFrame topFrame;
    TemplateStructAction(BDTopFrame frame,String title)
	{
		super(title);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	topFrame.itsTemplateStructManager.showStructureDetails();
      }
}
