/*
 * Runs one beacon export on a worker thread: it reads the export settings from the dialog and
 * passes them, with the progress counter and the selection, to the owner's exportOligos. Any
 * exception is printed and shown in an error dialog over the owner's frame.
 */
package com.braderen.bd.manager;

import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ExportParameters;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * Runs the beacon results export off the calling thread; the progress counter is set done either way.
 */
class BeaconExportThread extends Thread {
	final BeaconResultsController owner;
	private final ExportDlg exportDialog;
	private final ProgressCounter progress;
	private final List selection;

	BeaconExportThread(BeaconResultsController owner, ExportDlg exportDialog, ProgressCounter progress,
			List selection) {
		this.owner = owner;
		this.exportDialog = exportDialog;
		this.progress = progress;
		this.selection = selection;
	}

	@Override
	public void run() {
		try {
			ExportParameters exportParams = exportDialog.getExportInfo();
			owner.exportOligos(exportParams, progress, selection);
		} catch (Exception e) {
			// setDone comes before the blocking message dialog so the progress display can close
			// meanwhile; the return keeps setDone to one call per run.
			progress.setDone();
			JOptionPane.showMessageDialog(owner.frame, e.getLocalizedMessage(), AppConstants.APP_TITLE,
					JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			return;
		}
		progress.setDone();
	}
}
