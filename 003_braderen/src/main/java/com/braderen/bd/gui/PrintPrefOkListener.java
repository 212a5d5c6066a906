/*
 * Action handler that commits a PrintPrefDlg. It calls setValues, stores 0 in itsOption and then
 * hides the dialog, in that order.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintPrefOkListener implements ActionListener {

    final PrintPrefDlg dialog;

    PrintPrefOkListener(PrintPrefDlg dlg) {
        dialog = dlg;
    }

    public void actionPerformed(ActionEvent ae) {

        dialog.setValues();
        dialog.itsOption = 0;
        dialog.setVisible(false);
    }
}
