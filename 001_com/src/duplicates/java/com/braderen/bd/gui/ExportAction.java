/*
 * Swing action that, when fired, hands the export work to the owning PRTopFrame's export method.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExportAction extends AbstractAction {
    final PRTopFrame topFrame;
    ExportAction(PRTopFrame frame,String title)
	{
		super(title);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	topFrame.export();
      }
}
