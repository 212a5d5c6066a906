/*
 * Swing action without an icon that asks the frame's blast manager, cast to BlastSearchManager, to
 * show homology dialog 3; the cast throws if another manager type is held.
 */
package com.braderen.bd.gui;

import com.braderen.bd.manager.BlastSearchManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastShowHomologyDialog3Action extends AbstractAction
{
	BlastShowHomologyDialog3Action(BDTopFrame t_BDTopFrame, String name)
	{
		super(name);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		((BlastSearchManager)topFrame.itsBlastManager).showHomologyDialog(3);
	}

	final BDTopFrame topFrame;
}
