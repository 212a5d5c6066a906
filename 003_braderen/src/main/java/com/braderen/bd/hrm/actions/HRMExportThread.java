/*
 * Background thread that runs one oligo results export for the HRM manager. run reads the export
 * parameters from the dialog and passes them, with the progress counter and the sequence list, to
 * exportOligoResults. A failure is reported in an error box over the manager's top frame using the
 * exception's localized message, and the stack trace is printed.
 */
package com.braderen.bd.hrm.actions;

import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ExportParameters;
import com.braderen.oligoproject.hrm.gui.HRMExportDlg;

import java.util.List;

import javax.swing.JOptionPane;

class HRMExportThread extends Thread {

    final HRMPrimerActions manager;
    private final HRMExportDlg dlg;
    private final ProgressCounter progress;
    private final List seqInfo;

    HRMExportThread(HRMPrimerActions manager, HRMExportDlg dlg, ProgressCounter progress,
            List seqInfo) {

        this.manager = manager;
        this.dlg = dlg;
        this.progress = progress;
        this.seqInfo = seqInfo;

    }

    public void run() {

        try {


            // The dialog is read here on the worker thread, when run starts, not when the thread
            // is built.
            ExportParameters exportData = dlg.getExportInfo();

            manager.exportOligoResults(exportData, progress, seqInfo);

        } catch (Exception e) {

            // Both the failure path and the success path mark the counter done, so progress is
            // closed out whether the export returns or throws.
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
