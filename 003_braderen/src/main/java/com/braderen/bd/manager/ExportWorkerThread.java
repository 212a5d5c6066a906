/*
 * Runs the sequence-view primer export on its own thread, passing the export options and a
 * progress counter to the manager. The counter is marked done on success and on failure alike, and
 * a failure is also shown in an error box over the manager's frame and printed.
 */
package com.braderen.bd.manager;

import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

import javax.swing.JOptionPane;

class ExportWorkerThread extends Thread {
    private final SeqViewExportOptions exportTarget;
    private final ProgressCounter monitor;
    final TaqManManager manager;

    ExportWorkerThread(TaqManManager manager, SeqViewExportOptions exportTarget, ProgressCounter monitor) {
        this.manager = manager;
        this.exportTarget = exportTarget;
        this.monitor = monitor;
    }

    @Override
    public void run() {
        try {
            manager.exportSeqViewPrimers(exportTarget, monitor);
        } catch (Exception e) {
            monitor.setDone();
            JOptionPane.showMessageDialog(manager.frame, e.getLocalizedMessage(), AppConstants.APP_TITLE,
                JOptionPane.ERROR_MESSAGE);
            monitor.setDone();
            e.printStackTrace();
            return;
        }
        monitor.setDone();
    }
}
