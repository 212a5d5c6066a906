/*
 * Swing action that opens the frame's sequence-view export dialog with argument false and hands
 * the chosen options to the FRET manager's exportSeqViewFromDialog.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FretExportAction extends AbstractAction
{
	FretExportAction(BDTopFrame t_BDTopFrame, String name, Icon icon)
	{
		super(name, icon);
		topFrame = t_BDTopFrame;
	}

	public void actionPerformed(ActionEvent e)
	{
		SeqViewExportOptions t_seqViewPref = topFrame.launchExportSeqViewDlg(false);

		// A null options result from the dialog skips the export entirely, so the FRET manager
		// never receives null options.
		if (t_seqViewPref != null)
		{
			topFrame.itsFRETManager.exportSeqViewFromDialog(t_seqViewPref);
		}
	}

	final BDTopFrame topFrame;
}
