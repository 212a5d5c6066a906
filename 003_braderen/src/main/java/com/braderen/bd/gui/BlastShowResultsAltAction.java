/*
 * Swing action identical in effect to BlastShowResultsAction: it calls runBlastSearch on the
 * frame's blast manager without a cast, for use on another control.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastShowResultsAltAction extends AbstractAction
{
	BlastShowResultsAltAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		topFrame.itsBlastManager.runBlastSearch();
	}

	final BDTopFrame topFrame;
}
