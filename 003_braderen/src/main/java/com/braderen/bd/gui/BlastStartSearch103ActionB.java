/*
 * Swing action with an icon that starts search 103 on the frame's blast manager cast to
 * BlastSearchManager, ignoring app mode and tab selection, for a separate menu or toolbar entry.
 */
package com.braderen.bd.gui;

import com.braderen.bd.manager.BlastSearchManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastStartSearch103ActionB extends AbstractAction
{
	BlastStartSearch103ActionB(BDTopFrame t_BDTopFrame, String name, Icon icon)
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
