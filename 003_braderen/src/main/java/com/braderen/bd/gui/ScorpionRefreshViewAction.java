/*
 * Swing action that, when fired, calls evaluateScorpion on the top frame's Scorpion manager to
 * re-run the evaluation held there.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ScorpionRefreshViewAction extends AbstractAction
{
	ScorpionRefreshViewAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		topFrame.itsScorpionManager.evaluateScorpion();
	}

	final BDTopFrame topFrame;
}
