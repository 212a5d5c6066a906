/*
 * Swing action that starts search 101 through the frame's blast manager cast to
 * BlastSearchManager, so that field must hold a BlastSearchManager when the action fires.
 */
package com.braderen.bd.gui;

import com.braderen.bd.manager.BlastSearchManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastSearch101Action extends AbstractAction
{
	BlastSearch101Action(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		// A mux search with flag true runs only in app mode 1 while sequence-info tab index 2 is
		// selected; every other case calls startSearch(101).
		if (topFrame.itsApp.getAppMode() == 1)
		{
			if (topFrame.itsSeqInfoTabPane.getSelectedIndex() == 2)
			{
				((BlastSearchManager)topFrame.itsBlastManager).startMuxSearch(101, true);
			}
			else 
			{
				((BlastSearchManager)topFrame.itsBlastManager).startSearch(101);
			}
		}
		else 
		{
			((BlastSearchManager)topFrame.itsBlastManager).startSearch(101);
		}
	}

	final BDTopFrame topFrame;
}
