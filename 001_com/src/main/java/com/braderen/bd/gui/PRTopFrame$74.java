package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$74 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$74(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent) {
    // launchExportSeqViewDlg gets true here. A null result means no options came back, so nothing
    // is exported.
    SeqViewExportOptions seqViewExportOptions = this.this$0.launchExportSeqViewDlg(true);
    if (seqViewExportOptions != null)
      this.this$0.itsMuxTaqManManager.exportSeqView(seqViewExportOptions); 
  }
}
