package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExportAction extends AbstractAction {
    final PRTopFrame topFrame;
    ExportAction(PRTopFrame frame,String title)
	{
		topFrame=frame;
		super(title);
	}
    public void actionPerformed(ActionEvent ae)
      {
	// All export work is passed to the frame's export method.
	topFrame.export();
      }
}
