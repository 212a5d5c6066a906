/*
 * Moves the sequence-view export onto a worker thread: run calls exportSeqViewRows with the stored
 * options and progress, and an exception is printed and shown in an error dialog over the
 * manager's top frame.
 */
package com.braderen.bd.manager;

import javax.swing.JOptionPane;

import com.braderen.common.general.data.ProgressInfo;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

/**
 * Runs the sequence-view primer export of SybrGreenPrimerManager on its own thread; progress is set
 * done whether it succeeds or throws.
 */
class SybrGreenSeqViewExportThread extends Thread {

    final SybrGreenPrimerManager owner;
    private final SeqViewExportOptions itsOptions;
    private final ProgressInfo itsProgress;

    SybrGreenSeqViewExportThread(SybrGreenPrimerManager pOwner, SeqViewExportOptions pOptions,
            ProgressInfo pProgress) {
        owner = pOwner;
        itsOptions = pOptions;
        itsProgress = pProgress;
    }

    @Override
    public void run() {
        try {
            owner.exportSeqViewRows(itsOptions, itsProgress);
        } catch (Exception e) {
            // setDone precedes the dialog, and the return skips the second setDone, so progress is
            // closed once on either path.
            itsProgress.setDone();
            JOptionPane.showMessageDialog(owner.topFrame, e.getLocalizedMessage(), AppConstants.APP_TITLE,
                    JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
            return;
        }
        itsProgress.setDone();
    }
}
