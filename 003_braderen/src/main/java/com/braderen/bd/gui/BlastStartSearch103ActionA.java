/*
 * Swing action with an icon that starts search 103 on the frame's blast manager cast to
 * BlastSearchManager, ignoring app mode and tab selection, unlike BlastStartSearch103ModeAction.
 */
package com.braderen.bd.gui;

import com.braderen.bd.manager.BlastSearchManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastStartSearch103ActionA extends AbstractAction
{
	BlastStartSearch103ActionA(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		((BlastSearchManager)topFrame.itsBlastManager).startSearch(103);
	}

	final BDTopFrame topFrame;
}
