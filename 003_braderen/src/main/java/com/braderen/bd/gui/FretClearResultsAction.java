/*
 * Swing action that, when fired, calls showMultiplexResults on the top frame's FRET manager; the
 * frame reference is read at each click, not at construction.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FretClearResultsAction extends AbstractAction
{
	FretClearResultsAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		topFrame.itsFRETManager.showMultiplexResults();
	}

	final BDTopFrame topFrame;
}
