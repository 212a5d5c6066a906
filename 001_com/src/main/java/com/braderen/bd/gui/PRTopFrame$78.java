package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$78 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$78(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  /**
   * Deletion is left wholly to itsAlphaProbeManager. Nothing is refreshed here afterwards.
   */
  public void actionPerformed(ActionEvent paramActionEvent) {
    this.this$0.itsAlphaProbeManager.search();
  }
}
