/*
 * Swing action that, when fired, has the top frame's beacon manager print a report with weights,
 * using a title looked up in BDMenuBundle under the PRINT_PREVIEW_TITLE key at each click.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BeaconPrintPreviewAction extends AbstractAction
{
	BeaconPrintPreviewAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		topFrame.itsBeaconManager.printReportWithWeights(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
	}

	final BDTopFrame topFrame;
}
