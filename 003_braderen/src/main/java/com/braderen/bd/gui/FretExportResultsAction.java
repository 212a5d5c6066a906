/*
 * Swing action that, when fired, calls exportFretSequences on the top frame's FRET manager with no
 * arguments and no dialog of its own.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FretExportResultsAction extends AbstractAction
{
	FretExportResultsAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		topFrame.itsFRETManager.exportFretSequences();
	}

	final BDTopFrame topFrame;
}
