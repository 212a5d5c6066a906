/*
 * Swing action that, when fired, calls printWithPreferences on the top frame's Scorpion manager,
 * passing no arguments from the event.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ScorpionShowReportAction extends AbstractAction
{
	ScorpionShowReportAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		topFrame.itsScorpionManager.printWithPreferences();
	}

	final BDTopFrame topFrame;
}
