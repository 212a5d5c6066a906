/*
 * Window listener that moves keyboard focus to the export dialog's output file text field every
 * time the dialog window is opened or activated.
 */
package com.braderen.bd.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExportDlgFocusHandler extends WindowAdapter
{
    final ExportDlg dialog;

     ExportDlgFocusHandler(ExportDlg dialog)
    {
        this.dialog = dialog;
    }

    public void windowActivated(WindowEvent e)
    {
        dialog.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
    }

    public void windowOpened(WindowEvent e)
    {
        dialog.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
    }

}
