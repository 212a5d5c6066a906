/*
 * Runs a primer export on a background thread: it reads the export settings from the dialog, hands
 * them with the shared progress counter and the selected sequence entries to the owner's
 * writeExport, and marks the counter done whether the export succeeds or fails, showing an error
 * dialog over the owner's frame on any exception.
 */
package com.braderen.bd.manager;

import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ExportParameters;

import java.util.List;

import javax.swing.JOptionPane;

class ExportWorker extends Thread {
  final PrimerResultsActions owner;
  private final ExportDlg exportDlg;
  private final ProgressCounter progress;
  private final List seqInfos;

  ExportWorker(PrimerResultsActions owner,ExportDlg exportDlg, ProgressCounter progress,
               List seqInfos) {
    this.owner = owner;
	this.exportDlg = exportDlg;
    this.progress = progress;
    this.seqInfos = seqInfos;
  }

  @Override
  public void run() {
    try {
      ExportParameters params = exportDlg.getExportInfo();
      // writeExport runs on this worker thread, not on the thread that called start.
      owner.writeExport(params, progress, seqInfos);
    }
    catch (Exception e) {
      progress.setDone();

      JOptionPane.showMessageDialog(owner.frame,e.getLocalizedMessage(),
      			AppConstants.APP_TITLE,JOptionPane.ERROR_MESSAGE);
      progress.setDone();
      e.printStackTrace();
      return;
    }
    progress.setDone();
  }

}
