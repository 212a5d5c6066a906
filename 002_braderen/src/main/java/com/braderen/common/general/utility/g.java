package com.braderen.common.general.utility;

import javax.swing.JOptionPane;

/**
 * Shows a connection (I/O) message to the user.
 */
public class g {

    public static void if_(Object pMessage) {
        JOptionPane.showMessageDialog(null, String.valueOf(pMessage), "Connection",
                JOptionPane.WARNING_MESSAGE);
    }
}
