/*
 * Action handler shared by three radio buttons of a PrintPrefDlg. It maps whichever button fired
 * to a fixed code and stores it in the dialog's itsParamToInclude.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PrintPrefParamListener implements ActionListener {

    final PrintPrefDlg dialog;

    public PrintPrefParamListener(PrintPrefDlg dlg) {
        dialog = dlg;
    }

    public void actionPerformed(ActionEvent ae) {

        // Each button is checked with equals in turn, and at most one can match. An event from any
        // other component leaves itsParamToInclude unchanged.
        if (ae.getSource().equals(dialog.itsSelCorParametersRBtn)) {
            dialog.itsParamToInclude = 37;
        }
        if (ae.getSource().equals(dialog.itsSelAllParametersRBtn)) {
            dialog.itsParamToInclude = 38;
        }
        if (ae.getSource().equals(dialog.itsNoneParametersRBtn)) {
            dialog.itsParamToInclude = 39;
        }
    }
}
