/*
 * Swing action that, when fired, calls copySelectedSequence on the top frame's FRET manager,
 * acting on whatever that manager currently has selected.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FretCopyResultsAction extends AbstractAction
{
	FretCopyResultsAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		topFrame.itsFRETManager.copySelectedSequence();
	}

	final BDTopFrame topFrame;
}
