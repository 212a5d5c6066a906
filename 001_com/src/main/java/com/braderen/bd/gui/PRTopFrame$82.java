package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$82 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$82(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  /**
   * The export goes straight to itsAlphaProbeManager. This action keeps no state of its own.
   */
  public void actionPerformed(ActionEvent paramActionEvent) {
    this.this$0.itsAlphaProbeManager.exportResults();
  }
}
