/*
 * Background thread that runs one oligo results export for SybrGreenPrimerController. run reads
 * the export parameters from the SYBR Green export dialog and passes them, with the progress
 * counter and sequence list, to exportOligoResults. The counter is marked done whether the export
 * returns or throws. A failure shows the localized message in an error box over the controller's
 * top frame and prints the stack trace.
 */
package com.braderen.bd.manager;

import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ExportParameters;
import com.braderen.oligoproject.sybrgreen.gui.SYBRGreenExportDlg;

import java.util.List;

import javax.swing.JOptionPane;

class SYBRExportThread extends Thread {

    final SybrGreenPrimerController manager;
    private final SYBRGreenExportDlg dlg;
    private final ProgressCounter progress;
    private final List seqInfo;

    SYBRExportThread(SybrGreenPrimerController manager, SYBRGreenExportDlg dlg, ProgressCounter progress,
            List seqInfo) {

        this.manager = manager;
        this.dlg = dlg;
        this.progress = progress;
        this.seqInfo = seqInfo;
    }

    public void run() {
        try {


            // The dialog is read on this worker thread when run starts, not at construction.
            ExportParameters exportData = dlg.getExportInfo();

            manager.exportOligoResults(exportData, progress, seqInfo);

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
