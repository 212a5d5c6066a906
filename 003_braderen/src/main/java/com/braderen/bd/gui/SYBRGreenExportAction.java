/*
 * Action that opens the frame's SeqView export dialog, passing false, and gives the options it
 * returns to the SYBR Green manager's exportSeqView.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SYBRGreenExportAction extends AbstractAction {
	@Override
	public void actionPerformed(ActionEvent actionevent) {
		SeqViewExportOptions seqviewexportoptions = topFrame
				.launchExportSeqViewDlg(false);
		// A null result from the dialog ends the action with nothing exported.
		if (seqviewexportoptions != null) {
			topFrame.itsSYBRGreenManager
					.exportSeqView(seqviewexportoptions);
		}
	}

	SYBRGreenExportAction(BDTopFrame bdtopframe, String s, Icon icon) {
		super(s, icon);
		topFrame = bdtopframe;
	}

	private final BDTopFrame topFrame;
}
