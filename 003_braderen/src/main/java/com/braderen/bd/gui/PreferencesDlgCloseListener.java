/*
 * When the user closes the preferences dialog window, sets the dialog's itsOption field to 1 and
 * then disposes of the dialog.
 */
package com.braderen.bd.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PreferencesDlgCloseListener extends WindowAdapter
{
    final PreferencesDlg dialog;

     PreferencesDlgCloseListener(PreferencesDlg dialog)
    {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent e)
    {
        dialog.itsOption = 1;
        dialog.dispose();
    }

}
