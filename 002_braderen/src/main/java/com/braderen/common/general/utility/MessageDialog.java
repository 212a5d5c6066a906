package com.braderen.common.general.utility;

import javax.swing.JOptionPane;

/**
 * Shows an error (a message text or an exception) to the user.
 */
public class MessageDialog {

    public static void showDlg(Object pError) {
        String message;
        if (pError instanceof Throwable) {
            Throwable t = (Throwable) pError;
            message = t.getMessage() != null ? t.getMessage() : t.toString();
        } else {
            message = String.valueOf(pError);
        }
        JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
    }
}
