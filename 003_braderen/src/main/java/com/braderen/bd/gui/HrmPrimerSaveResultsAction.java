/*
 * Swing action that, when fired, calls exportPrimers on the top frame's HRM primer manager,
 * passing no arguments from the event.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class HrmPrimerSaveResultsAction extends AbstractAction
{
	HrmPrimerSaveResultsAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		topFrame.itsHRMPrimerManager.exportPrimers();
	}

	final BDTopFrame topFrame;
}
