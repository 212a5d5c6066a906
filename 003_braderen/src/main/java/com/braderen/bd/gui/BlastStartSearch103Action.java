/*
 * Swing action without an icon that starts search 103 on the frame's blast manager cast to
 * BlastSearchManager, with no check of app mode or selected tab.
 */
package com.braderen.bd.gui;

import com.braderen.bd.manager.BlastSearchManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastStartSearch103Action extends AbstractAction
{
	BlastStartSearch103Action(BDTopFrame t_BDTopFrame, String name)
	{
		super(name);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		((BlastSearchManager)topFrame.itsBlastManager).startSearch(103);
	}

	final BDTopFrame topFrame;
}
