package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$85 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$85(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  /**
   * Viewing is left wholly to itsCpGIslandManager. The action reads no selection itself.
   */
  public void actionPerformed(ActionEvent paramActionEvent) {
    this.this$0.itsCpGIslandManager.addCpGIsland();
  }
}
