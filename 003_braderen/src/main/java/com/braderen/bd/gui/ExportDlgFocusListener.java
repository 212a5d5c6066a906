/*
 * On both window-opened and window-activated events, requests keyboard focus for the output file
 * text field of the export dialog it was built with.
 */
package com.braderen.bd.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExportDlgFocusListener extends WindowAdapter
{
    final ExportDlg dialog;

     ExportDlgFocusListener(ExportDlg dialog)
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
