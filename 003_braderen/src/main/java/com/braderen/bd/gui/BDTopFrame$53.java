/*
 * Gets sequence-view export options from the frame's launchExportSeqViewDlg(false) and passes them
 * to the beacon manager's exportSeqView.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BDTopFrame$53 extends AbstractAction {

	final BDTopFrame frame;

	BDTopFrame$53(BDTopFrame frame, String name, Icon icon) {

		super(name, icon);
		this.frame = frame;

	}

	public void actionPerformed(ActionEvent e) {

		SeqViewExportOptions exportOptions = this.frame
				.launchExportSeqViewDlg(false);

		// With null options, nothing is exported and the action simply returns.
		if (exportOptions != null) {
			this.frame.itsBeaconManager.exportSeqView(exportOptions);
		}

	}
}
