package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$95 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$95(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent) {
    // The export goes straight to itsScorpionManager. This action keeps no state of its own.
    this.this$0.itsScorpionManager.exportScorpion();
  }
}
