/*
 * Swing action that, when fired, calls copyAntisensePrimer on the top frame's Scorpion manager,
 * passing no arguments from the event.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ScorpionCopyResultsAction extends AbstractAction
{
	ScorpionCopyResultsAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		topFrame.itsScorpionManager.copyAntisensePrimer();
	}

	final BDTopFrame topFrame;
}
