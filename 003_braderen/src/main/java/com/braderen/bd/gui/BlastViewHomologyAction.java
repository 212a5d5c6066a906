/*
 * Swing action without an icon that calls viewHomology on the frame's blast manager cast to
 * BlastSearchManager; the cast throws if another manager type is held.
 */
package com.braderen.bd.gui;

import com.braderen.bd.manager.BlastSearchManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastViewHomologyAction extends AbstractAction
{
	BlastViewHomologyAction(BDTopFrame t_BDTopFrame, String name)
	{
		super(name);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		((BlastSearchManager)topFrame.itsBlastManager).viewHomology();
	}

	final BDTopFrame topFrame;
}
