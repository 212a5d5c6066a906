/*
 * Runs a primer-result export on its own thread. It reads the export parameters from the dialog,
 * hands them with the progress counter and item list to the owning manager's exportPrimerResults,
 * and marks the counter done whether the export succeeds or fails. A failure is also shown to the
 * user in an error dialog.
 */
package com.braderen.bd.manager;

import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ExportParameters;

import java.util.List;

import javax.swing.JOptionPane;

class ExportWorker2 extends Thread {
   final PrimerResultManager owner;
   private final ExportDlg dialog;
   private final ProgressCounter progressMonitor;
   private final List items;
    ExportWorker2(PrimerResultManager owner,ExportDlg dlg, ProgressCounter progressMonitor,List items) {
      this.owner = owner;
      dialog = dlg;
      this.progressMonitor = progressMonitor;
      this.items = items;
    }

    @Override
    public void run() {
      try {
            // The parameters are read from the dialog inside run, so they reflect the dialog's
            // state when the thread executes, not when the worker was constructed.
            ExportParameters info = dialog.getExportInfo();
            owner.exportPrimerResults(info, progressMonitor,items);
      }
      catch(Exception e) {
        // The counter is marked done on the failure path as well, so anything waiting on it stops
        // waiting; the early return means the final call at the end runs only after a successful
        // export.
        progressMonitor.setDone();
        JOptionPane.showMessageDialog(owner. frame,e.getLocalizedMessage(), AppConstants.APP_TITLE,
                                      JOptionPane.ERROR_MESSAGE);
            progressMonitor.setDone();
            e.printStackTrace();
            return;
      }
      
      progressMonitor.setDone();
    }
}
