package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$83 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$83(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent) {
    this.this$0.itsCpGIslandManager.startSearch();
    // The first sequence tab is selected only when the search left at least one row in
    // itsCpGIslandPanel.
    if (this.this$0.itsCpGIslandPanel.getTable().getRowCount() > 0)
      this.this$0.itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0); 
  }
}
