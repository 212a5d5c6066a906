/*
 * Runs a sequence results export for a MethylTaqManPanelController off the calling thread. run
 * reads both the general export parameters and the sequence export parameters from the dialog,
 * then calls the owner's exportResults with them, the progress counter and the selection. Progress
 * is marked done in every case. Errors appear in a dialog over the owner's frame, with the stack
 * trace printed.
 */
package com.braderen.bd.manager;

import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ExportParameters;

import java.util.List;

import javax.swing.JOptionPane;

class SequenceExportThread extends Thread {
	final MethylTaqManPanelController owner;
	private final ExportDlg exportDialog;
	private final ProgressCounter progress;
	/**
	 * Passed through to exportResults without being read here.
	 */
	private final List selection;
	
	SequenceExportThread(MethylTaqManPanelController mController, ExportDlg exportDialog, ProgressCounter progress, List selection) {
		this.owner = mController;
		this.exportDialog = exportDialog;
		this.progress = progress;
		this.selection = selection;
	}

	@Override
	public void run() {
		try {
			ExportParameters exportParams = exportDialog.getExportInfo();
			// Both dialog reads happen inside the try, so a failure in either one stops the export
			// and is reported like a write error.
			SequenceExportParameters seqParams = exportDialog.getSeqParams();
			// write to file
			owner.exportResults(exportParams, progress, selection, seqParams);
		} catch (Exception e) {
			// Progress is marked done before the blocking error dialog and again once it is
			// dismissed.
			progress.setDone();
			JOptionPane.showMessageDialog(owner.frame, e.getLocalizedMessage(), AppConstants.APP_TITLE, JOptionPane.ERROR_MESSAGE);
			progress.setDone();
			e.printStackTrace();
			return;
		}
		progress.setDone();
	}

}
