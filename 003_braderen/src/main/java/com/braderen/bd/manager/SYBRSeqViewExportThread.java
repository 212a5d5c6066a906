/*
 * Background thread that exports sequence-view primers for SybrGreenPrimerController, using
 * options fixed at construction. run passes those options and the progress counter to
 * exportSeqViewPrimers. On any exception it marks the counter done, shows the localized message in
 * an error box over the controller's top frame and prints the stack trace. On success it marks the
 * counter done after the call returns.
 */
package com.braderen.bd.manager;

import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

import javax.swing.JOptionPane;

class SYBRSeqViewExportThread extends Thread {

    final SybrGreenPrimerController manager;
    private final SeqViewExportOptions exportData;
    private final ProgressCounter progress;

    SYBRSeqViewExportThread(SybrGreenPrimerController manager,
            SeqViewExportOptions exportData, ProgressCounter progress) {

        this.manager = manager;
        this.exportData = exportData;
        this.progress = progress;

    }

    public void run() {

        try {
            manager.exportSeqViewPrimers(exportData, progress);
        } catch (Exception e) {
            progress.setDone();
            JOptionPane.showMessageDialog(manager.itsTopFrame, e.getLocalizedMessage(),
                    AppConstants.APP_TITLE, JOptionPane.ERROR_MESSAGE);
            progress.setDone();
            e.printStackTrace();
            return;

        }

        progress.setDone();

    }
}
