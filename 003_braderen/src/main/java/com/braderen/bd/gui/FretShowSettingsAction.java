/*
 * Swing action that, when fired, calls showPrintPreferences on the top frame's FRET manager,
 * passing no arguments from the event.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FretShowSettingsAction extends AbstractAction
{
	FretShowSettingsAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		topFrame.itsFRETManager.showPrintPreferences();
	}

	final BDTopFrame topFrame;
}
