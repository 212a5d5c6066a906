/*
 * Carries the export options and a progress counter to a worker thread, where run calls the
 * owner's writeSeqViewExport; a thrown exception is printed and shown in an error dialog over the
 * owner's frame.
 */
package com.braderen.bd.manager;

import javax.swing.JOptionPane;

import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

/**
 * Runs the molecular beacon sequence-view export of BeaconResultsController on its own thread;
 * progress is set done whether it succeeds or throws.
 */
class BeaconSeqViewExportThread extends Thread {

    final BeaconResultsController owner;
    private final SeqViewExportOptions itsOptions;
    private final ProgressCounter itsProgress;

    BeaconSeqViewExportThread(BeaconResultsController pOwner, SeqViewExportOptions pOptions,
            ProgressCounter pProgress) {
        owner = pOwner;
        itsOptions = pOptions;
        itsProgress = pProgress;
    }

    @Override
    public void run() {
        try {
            owner.writeSeqViewExport(itsOptions, itsProgress);
        } catch (Exception e) {
            // Marked done before the error dialog, which blocks, so the progress display is not
            // left waiting on it.
            itsProgress.setDone();
            JOptionPane.showMessageDialog(owner.frame, e.getLocalizedMessage(), AppConstants.APP_TITLE,
                    JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
            return;
        }
        itsProgress.setDone();
    }
}
