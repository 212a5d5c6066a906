/*
 * Background thread that writes a sequence-view export for ScorpionResultsHandler, using options
 * fixed at construction. run passes those options and the progress counter to writeSeqViewExport.
 * On any exception it marks the counter done, reports the localized message in an error box over
 * the handler's top frame and prints the stack trace. Otherwise it marks the counter done once the
 * call returns.
 */
package com.braderen.bd.manager;

import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

import javax.swing.JOptionPane;

class ExportSeqViewExportThread extends Thread {

    final ScorpionResultsHandler manager;
    private final SeqViewExportOptions exportData;
    private final ProgressCounter progress;

    ExportSeqViewExportThread(ScorpionResultsHandler manager,
            SeqViewExportOptions exportData, ProgressCounter progress) {


        this.manager = manager;
        this.exportData = exportData;
        this.progress = progress;

    }

    public void run() {
        try {
            manager.writeSeqViewExport(exportData, progress);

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
