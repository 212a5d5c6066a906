package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$89 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$89(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent) {
    // The search runs through itsMethyLightManager. No tab or action state changes afterwards.
    this.this$0.itsMethyLightManager.showAlternateOligos();
  }
}
