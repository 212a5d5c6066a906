package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$80 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$80(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  /**
   * The search runs through itsAlphaProbeManager. No tab or action state changes afterwards.
   */
  public void actionPerformed(ActionEvent paramActionEvent) {
    this.this$0.itsAlphaProbeManager.reload();
  }
}
