/*
 * Swing action without an icon that asks the frame's blast manager, cast to BlastSearchManager, to
 * show homology dialog 22; the cast throws if another manager type is held.
 */
package com.braderen.bd.gui;

import com.braderen.bd.manager.BlastSearchManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastShowHomologyDialog22Action extends AbstractAction
{
	BlastShowHomologyDialog22Action(BDTopFrame t_BDTopFrame, String name)
	{
		super(name);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		((BlastSearchManager) topFrame.itsBlastManager).showHomologyDialog(22);
	}

	final BDTopFrame topFrame;
}
