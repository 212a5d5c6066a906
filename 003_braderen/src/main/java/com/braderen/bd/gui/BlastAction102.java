/*
 * Action that casts the frame's Blast manager to BlastSearchManager and calls viewStrandDetails
 * with 102 and 333. Only the first argument differs from its sibling actions.
 */
package com.braderen.bd.gui;

import com.braderen.bd.manager.BlastSearchManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastAction102 extends AbstractAction
{
	BlastAction102(BDTopFrame topFrame, String s)
	{
		super(s);
		this.topFrame = topFrame;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent)
	{
		((BlastSearchManager) this.topFrame.itsBlastManager).viewStrandDetails(102, 333);
	}

	private final BDTopFrame topFrame;
}
