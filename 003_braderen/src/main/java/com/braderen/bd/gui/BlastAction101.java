/*
 * Action that calls viewStrandDetails with 101 and 333 after casting the frame's Blast manager to
 * BlastSearchManager. The cast throws if the manager is any other type.
 */
package com.braderen.bd.gui;

import com.braderen.bd.manager.BlastSearchManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastAction101 extends AbstractAction
{
	BlastAction101(BDTopFrame topFrame, String s)
	{
		super(s);
		this.topFrame = topFrame;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent)
	{
		((BlastSearchManager) this.topFrame.itsBlastManager).viewStrandDetails(101, 333);
	}

	private final BDTopFrame topFrame;
}
