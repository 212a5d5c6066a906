/*
 * Swing action that, when fired, calls exportResults on the top frame's SYBR Green manager,
 * passing no arguments from the event.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SybrGreenSaveResultsAction extends AbstractAction
{
	SybrGreenSaveResultsAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		topFrame.itsSYBRGreenManager.exportResults();
	}

	final BDTopFrame topFrame;
}
