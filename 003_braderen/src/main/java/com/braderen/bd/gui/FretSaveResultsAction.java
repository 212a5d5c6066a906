/*
 * Swing action that, when fired, calls showSecStructure on the top frame's FRET manager; it saves
 * nothing itself despite its class name.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FretSaveResultsAction extends AbstractAction
{
	FretSaveResultsAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		topFrame.itsFRETManager.showSecStructure();
	}

	final BDTopFrame topFrame;
}
