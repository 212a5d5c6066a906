/*
 * Swing action that, when fired, calls exportScorpion on the top frame's Scorpion manager, passing
 * no arguments from the event.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ScorpionExportResultsAction extends AbstractAction
{
	ScorpionExportResultsAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		topFrame.itsScorpionManager.exportScorpion();
	}

	final BDTopFrame topFrame;
}
