/*
 * Writes a sequence-view export for a FRETManager on a background thread. The SeqViewExport is
 * cast to SeqViewExportOptions and passed with the progress counter to the owner's exportSeqView.
 * Progress is marked done on every path. Any exception, including a failed cast, is shown in an
 * error dialog and its stack trace printed.
 */
package com.braderen.bd.manager;

import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.seqview.export.data.SeqViewExport;

import javax.swing.JOptionPane;

class FretSeqViewExportThread extends Thread {
	final FRETManager owner;
	/**
	 * Must be a SeqViewExportOptions at run time, because run casts it to that type.
	 */
	private final SeqViewExport seqExport;
	private final ProgressCounter progress;
	
	FretSeqViewExportThread(FRETManager owner, SeqViewExport seqViewExport, ProgressCounter progress) {
		this.owner = owner;
		this.seqExport = seqViewExport;
		this.progress = progress;
	}

	@Override
	public void run() {
		try {
			// write to file
			owner.exportSeqView((com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions) seqExport, progress);
		} catch (Exception e) {
			// setDone runs both before and after the modal dialog.
			progress.setDone();
			JOptionPane.showMessageDialog(owner.frame, e.getLocalizedMessage(), AppConstants.APP_TITLE, JOptionPane.ERROR_MESSAGE);
			progress.setDone();
			e.printStackTrace();
			return;
		}
		progress.setDone();
	}

}
