package com.braderen.oligoproject.general.gui;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Base of the application's modal dialogs, owned by the main window.
 */
public abstract class PAbstractDlg extends JDialog {

    public PAbstractDlg(Frame pOwner, String pTitle) {
        super(pOwner, pTitle, true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }
}
