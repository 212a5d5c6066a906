/*
 * Swing action that opens a new preferences dialog, parented on the frame's itsTopframe and linked
 * to the preferences help page, each time it fires.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.FileBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PreferencesAction extends AbstractAction {
    final BDTopFrame topFrame;

    PreferencesAction(BDTopFrame bdtopframe, String s) {
        super(s);
        topFrame = bdtopframe;
    }

    public void actionPerformed(ActionEvent actionevent) {
        PreferencesDlg preferencesdlg = new PreferencesDlg(topFrame.itsTopframe);
        // 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing the dialog disposes it and the next
        // click builds a fresh one.
        preferencesdlg.setDefaultCloseOperation(2);
        preferencesdlg.setHelpFileName(FileBundle.getValue("APP_PREF_HELP_INDEX"));
        preferencesdlg.showDlg();
    }
}
