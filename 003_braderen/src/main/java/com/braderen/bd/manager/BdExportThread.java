/*
 * Runs a file export on a background thread for a BeaconPrimerResultsPanel. run reads the export
 * parameters from the export dialog and passes them, with the progress counter and the selection
 * list, to the owner's writeExportFile. Progress is marked done on success and on failure. On
 * failure an error dialog appears over the owner's frame and the stack trace is printed.
 */
package com.braderen.bd.manager;

import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ExportParameters;

import java.util.List;

import javax.swing.JOptionPane;

class BdExportThread extends Thread {
	/**
	 * Package-visible so that run can use the owner's frame as the parent of the error dialog.
	 */
	final BeaconPrimerResultsPanel owner;
	private final ExportDlg            exportDialog;
	private final ProgressCounter      progress;
	/**
	 * Raw list, passed to writeExportFile as given; this thread never reads or changes it.
	 */
	private final List                 selection;

	BdExportThread(BeaconPrimerResultsPanel owner,
			                                        ExportDlg exportDialog,
			                                        ProgressCounter progress, List selection) {
		this.owner = owner;
		this.exportDialog = exportDialog;
		this.progress = progress;
		this.selection = selection;
	}

	@Override
	public void run() {
		try {
			// The dialog is read inside the try, so a failure here also ends in the error dialog
			// and no file is written.
			ExportParameters exportParams = exportDialog.getExportInfo();
			// write to file
			owner.writeExportFile(exportParams, progress, selection);
		} catch (Exception e) {
			// showMessageDialog blocks until the user dismisses it, and progress is marked done
			// both before and after that wait.
			progress.setDone();
			JOptionPane.showMessageDialog(owner.frame, e.getLocalizedMessage(), 
					                                        AppConstants.APP_TITLE, 
					                                                                  JOptionPane.ERROR_MESSAGE);
			progress.setDone();
			e.printStackTrace();
			return;
		}
		progress.setDone();
	}

}
