/*
 * Swing action that gets seq-view export options from the frame's export dialog, opened with
 * false, and hands them to the beacon manager's exportSeqView.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ExportBeaconAction extends AbstractAction {
	
	ExportBeaconAction(BDTopFrame frame, String name, Icon icon) {
		super(name, icon);
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		SeqViewExportOptions options = frame.launchExportSeqViewDlg(false);
		// A null from the dialog means there are no options, so no export runs.
		if (options != null) {
			frame.itsBeaconManager.exportSeqView(options);
		}
	}

	final BDTopFrame frame;

}
