/*
 * Runs an oligo results export away from the calling thread: it reads the export settings and
 * chosen columns from the export dialog and hands them, with the selected items and a progress
 * counter, to the manager. The counter is marked done whether the export finishes or throws, and a
 * failure is shown in an error box over the manager's frame.
 */
package com.braderen.bd.manager;

import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ExportParameters;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

class ExportDialogThread extends Thread {
    private final ExportDlg exportDialog;
    private final ProgressCounter monitor;
    final TaqManManager manager;
    private final List selectedItems;

    ExportDialogThread(TaqManManager manager, ExportDlg exportDialog, ProgressCounter monitor, List selectedItems) {
        this.manager = manager;
        this.exportDialog = exportDialog;
        this.monitor = monitor;
        this.selectedItems = selectedItems;
    }

    @Override
    public void run() {
        try {
            ExportParameters exportInfo = exportDialog.getExportInfo();
            ArrayList selectedColCount = exportDialog.getselectedColCount();
            manager.exportOligoResults(exportInfo, monitor, selectedItems, selectedColCount);
        } catch (Exception e) {
            monitor.setDone();
            JOptionPane.showMessageDialog(this.manager.frame, e.getLocalizedMessage(), AppConstants.APP_TITLE, JOptionPane.ERROR_MESSAGE);
            monitor.setDone();
            e.printStackTrace();
            return;
        }
        monitor.setDone();
    }
}
