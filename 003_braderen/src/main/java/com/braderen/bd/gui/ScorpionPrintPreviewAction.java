/*
 * Swing action that passes the PRINT_PREVIEW_TITLE string from BDMenuBundle, looked up at each
 * click, to the Scorpion manager's exportReport.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ScorpionPrintPreviewAction extends AbstractAction
{
	ScorpionPrintPreviewAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		 topFrame.itsScorpionManager.exportReport(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
	}

	final BDTopFrame topFrame;
}
