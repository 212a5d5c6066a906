package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$76 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$76(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent) {
    // Only when itsSelectedSeqInfoFor is exactly 100 does itsTaqManManager answer. Any other value
    // shows index 0.
    if (this.this$0.itsSelectedSeqInfoFor == 100) {
      this.this$0.itsTaqManManager.runMultiplexCheck();
    } else {
      this.this$0.itsMuxTaqManManager.showSeqInfoAt(0);
    } 
  }
}
