/*
 * Swing action that calls runBlastSearch on the frame's blast manager through the field's declared
 * type, so no cast to BlastSearchManager is involved.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastShowResultsAction extends AbstractAction
{
	BlastShowResultsAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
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
