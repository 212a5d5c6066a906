package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$77 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$77(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent) {
    // This is the same 100 test as the index-0 action, but it goes to itsPrimerManager or to index
    // 1.
    if (this.this$0.itsSelectedSeqInfoFor == 100) {
      this.this$0.itsPrimerManager.runMultiplexSearch();
    } else {
      this.this$0.itsMuxTaqManManager.showSeqInfoAt(1);
    } 
  }
}
