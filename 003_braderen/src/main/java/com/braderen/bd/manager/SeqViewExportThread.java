/*
 * Hands the SeqViewExport and the progress counter to the owner's writeSeqViewExport. Progress is
 * marked done whether the write succeeds or throws. On an exception the localized message appears
 * in an error dialog over the owner's frame, the stack trace is printed, and run returns early.
 */
package com.braderen.bd.manager;

import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.seqview.export.data.SeqViewExport;

import javax.swing.JOptionPane;

/**
 * Create a thread to write the sequence output data
 * to a file.
 */
class SeqViewExportThread extends Thread {
	/**
	 * Package-visible; run reads its frame to parent the error dialog.
	 */
	final TaqManMuxManager      owner;
	private final SeqViewExport seqExport;
	private final ProgressCounter      progress;

	SeqViewExportThread(TaqManMuxManager taqManMuxManager,  
			                                                        SeqViewExport seqExport,
			                                                        ProgressCounter progress) {
		this.owner = taqManMuxManager;
		this.seqExport = seqExport;
		this.progress = progress;
	}

	@Override
	public void run() {
		try {
			// write to file
			owner.writeSeqViewExport(seqExport, progress);
		} catch (Exception e) {
			// The dialog is modal, so progress is marked done before it opens and again after it
			// closes.
			progress.setDone();
			JOptionPane.showMessageDialog(owner.frame, e
					.getLocalizedMessage(), AppConstants.APP_TITLE,
					JOptionPane.ERROR_MESSAGE);
			progress.setDone();
			e.printStackTrace();
			// The early return skips the final setDone, which has already been called on this
			// path.
			return;
		}
		progress.setDone();
	}

}
