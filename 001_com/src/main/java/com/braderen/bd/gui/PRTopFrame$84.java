/*
 * Swing action that opens a PreferencesDlg owned by the frame's itsTopframe, with its help file
 * taken from HelpBundle's APP_PREF_HELP_INDEX entry.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.HelpBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PRTopFrame$84 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$84(BDTopFrame frame, String name) {
    super(name);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    PreferencesDlg preferencesDlg = new PreferencesDlg(this.frame.itsTopframe);
    // 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing the dialog disposes of it rather than
    // hiding it.
    preferencesDlg.setDefaultCloseOperation(2);
    preferencesDlg.setHelpFileName(HelpBundle.getValue("APP_PREF_HELP_INDEX"));
    preferencesDlg.showDlg();
  }
}
