package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$92 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$92(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent) {
    // Sequence info comes from itsMethyLightManager only. The selection is not checked here.
    this.this$0.itsMethyLightManager.runMultiplexSearch();
  }
}
