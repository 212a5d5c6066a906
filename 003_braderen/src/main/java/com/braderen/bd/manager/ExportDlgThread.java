/*
 * Background thread that runs a results export for ScorpionResultsHandler. run reads the export
 * parameters and the PTH selection from the ExportDlg, then passes them with the progress counter
 * and sequence list to writeExport. The counter is marked done whether the export returns or
 * throws. On failure the localized message is shown in an error box over the handler's top frame
 * and the stack trace is printed.
 */
package com.braderen.bd.manager;

import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ExportParameters;

import java.util.List;

import javax.swing.JOptionPane;

class ExportDlgThread extends Thread {

    final ScorpionResultsHandler manager;
    private final ExportDlg dlg;
    private final ProgressCounter progress;
    private final List seqInfo;

    ExportDlgThread(ScorpionResultsHandler manager, ExportDlg dlg, ProgressCounter progress,
            List seqInfo) {

        this.manager = manager;
        this.dlg = dlg;
        this.progress = progress;
        this.seqInfo = seqInfo;
    }

    public void run() {
        try {


            ExportParameters exportData = dlg.getExportInfo();
            // The PTH checkbox state is read on this thread alongside the parameters. It is passed
            // as the last argument of writeExport.
            boolean removePTH = dlg.isPTHSelected();

            manager.writeExport(exportData, progress, seqInfo, removePTH);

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
