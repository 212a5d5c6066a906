/*
 * Swing action that has the frame's FRET manager print its report, with the title looked up in
 * BDMenuBundle under PRINT_TITLE at each click.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FretPrintAction extends AbstractAction
{
	FretPrintAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		topFrame.itsFRETManager.printFretReport(BDMenuBundle.getValue("PRINT_TITLE"));
	}

	final BDTopFrame topFrame;
}
