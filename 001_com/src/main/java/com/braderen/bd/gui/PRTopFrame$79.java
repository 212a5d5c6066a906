package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$79 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$79(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  /**
   * Details come from itsAlphaProbeManager only. The selection is not checked here.
   */
  public void actionPerformed(ActionEvent paramActionEvent) {
    this.this$0.itsAlphaProbeManager.copySelected();
  }
}
