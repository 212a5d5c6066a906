/*
 * Swing action that, when fired, calls copySensePrimer on the top frame's Scorpion manager; no
 * report is exported by this class itself.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ScorpionExportReportAction extends AbstractAction
{
	ScorpionExportReportAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		topFrame.itsScorpionManager.copySensePrimer();
	}

	final BDTopFrame topFrame;
}
