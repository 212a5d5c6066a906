package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$90 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$90(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent) {
    // Copying is left wholly to itsMethyLightManager. The action reads no selection itself.
    this.this$0.itsMethyLightManager.viewSecStructure();
  }
}
