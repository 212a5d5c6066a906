/*
 * Swing action without an icon that, like BlastShowHomologyDialog2Action, has the frame's
 * BlastSearchManager show homology dialog 2, letting the same call sit on a second control.
 */
package com.braderen.bd.gui;

import com.braderen.bd.manager.BlastSearchManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastShowHomologyDialog2ActionB extends AbstractAction
{
	BlastShowHomologyDialog2ActionB(BDTopFrame t_BDTopFrame, String name)
	{
		super(name);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		((BlastSearchManager)topFrame.itsBlastManager).showHomologyDialog(2);
	}

	final BDTopFrame topFrame;
}
