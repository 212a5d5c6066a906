package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$94 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$94(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent) {
    // Saving is left wholly to itsScorpionManager. This action keeps no state of its own.
    this.this$0.itsScorpionManager.evaluateScorpion();
  }
}
