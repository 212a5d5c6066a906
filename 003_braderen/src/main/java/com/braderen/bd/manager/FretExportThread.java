/*
 * Background thread that exports FRET results. run reads the export parameters from a
 * FRETExportDlg and passes them, with progress and selection, to the owner's exportFretResults.
 * Progress is marked done either way. A failure is reported only through an error dialog over the
 * owner's frame; no stack trace is printed.
 */
package com.braderen.bd.manager;

import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.fret.gui.FRETExportDlg;
import com.braderen.oligoproject.general.data.ExportParameters;

import java.util.List;

import javax.swing.JOptionPane;

class FretExportThread extends Thread {
	final FRETManager owner;
	private final FRETExportDlg exportDialog;
	private final ProgressCounter progress;
	/**
	 * Passed unchanged to exportFretResults.
	 */
	private final List selection;
	
	FretExportThread(FRETManager owner, FRETExportDlg fretExportDialog, ProgressCounter progress, List selection) {
		this.owner = owner;
		this.exportDialog = fretExportDialog;
		this.progress = progress;
		this.selection = selection;
	}

	@Override
	public void run() {
		try {
			ExportParameters exportParams = exportDialog.getExportInfo();
			// write to file
			owner.exportFretResults(exportParams, progress, selection);
		} catch (Exception e) {
			// Progress is marked done before and after the blocking error dialog.
			progress.setDone();
			JOptionPane.showMessageDialog(owner.frame, e.getLocalizedMessage(), AppConstants.APP_TITLE, JOptionPane.ERROR_MESSAGE);
			progress.setDone();
			return;
		}
		progress.setDone();
	}

}
