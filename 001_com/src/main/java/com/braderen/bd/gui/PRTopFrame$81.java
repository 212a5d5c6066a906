package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$81 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$81(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  /**
   * Copying is left wholly to itsAlphaProbeManager. The action reads no selection itself.
   */
  public void actionPerformed(ActionEvent paramActionEvent) {
    this.this$0.itsAlphaProbeManager.showSeqDetails();
  }
}
