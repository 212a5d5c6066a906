/*
 * Swing action that, when fired, calls evaluateFretProbes on the top frame's FRET manager to
 * re-run the probe evaluation held there.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FretRefreshViewAction extends AbstractAction
{
	FretRefreshViewAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		topFrame.itsFRETManager.evaluateFretProbes();
	}

	final BDTopFrame topFrame;
}
