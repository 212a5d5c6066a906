package com.braderen.bd.gui;

import com.braderen.oligoproject.HelpBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PRTopFrame$84 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$84(BDTopFrame paramPRTopFrame, String paramString) {
    super(paramString);
    this.this$0 = paramPRTopFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent) {
    // A new dialog owned by itsTopframe is built on each click. Close operation 2 is
    // DISPOSE_ON_CLOSE, so closing disposes it.
    PreferencesDlg preferencesDlg = new PreferencesDlg(this.this$0.itsTopframe);
    preferencesDlg.setDefaultCloseOperation(2);
    preferencesDlg.setHelpFileName(HelpBundle.getValue("APP_PREF_HELP_INDEX"));
    preferencesDlg.showDlg();
  }
}
