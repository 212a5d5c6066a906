/*
 * Background thread that exports results for a TaqManMuxManager. run takes the export parameters
 * from the dialog and hands them, with the progress counter and the selection, to the owner's
 * writeExportFile. Progress is marked done whether the export succeeds or fails. On failure the
 * exception's localized message appears in an error dialog over the owner's frame, and the stack
 * trace is printed.
 */
package com.braderen.bd.manager;

import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ExportParameters;

import java.util.List;

import javax.swing.JOptionPane;

class ExportThread extends Thread {
	final TaqManMuxManager owner;
	private final ExportDlg exportDialog;
	private final ProgressCounter progress;
	
	/**
	 * The selection is passed through to writeExportFile without being read here.
	 */
	private final List selection;

	ExportThread(TaqManMuxManager muManager, ExportDlg expDlg,
			                ProgressCounter                                                progressCounter,
			                                                                                               List selection) {
		this.owner = muManager;
		this.exportDialog = expDlg;
		this.progress = progressCounter;
		this.selection = selection;
	}

	@Override
	public void run() {
		try {
			// retrieve export info from dialog
			ExportParameters exportParams = exportDialog.getExportInfo();
		
			
			// write to file
			owner.writeExportFile(exportParams, progress, selection);
		} catch (Exception e) {
			// Progress is set done before the modal error dialog and again after the user closes
			// it.
			progress.setDone();
			JOptionPane.showMessageDialog(owner.frame, e.getLocalizedMessage(), 
					AppConstants.APP_TITLE, JOptionPane.ERROR_MESSAGE);
			progress.setDone();
			e.printStackTrace();
			// Returning here skips the final setDone, which has already run twice on this path.
			return;
		}
		progress.setDone();
	}

}
