package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$96 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$96(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent) {
    // Unlike the itsMuxTaqManManager export, launchExportSeqViewDlg gets false here. A null result
    // exports nothing.
    SeqViewExportOptions seqViewExportOptions = this.this$0.launchExportSeqViewDlg(false);
    if (seqViewExportOptions != null)
      this.this$0.itsScorpionManager.exportSeqView(seqViewExportOptions); 
  }
}
