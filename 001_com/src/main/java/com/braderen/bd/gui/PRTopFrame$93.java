package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$93 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$93(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent) {
    // Deletion is left wholly to itsScorpionManager. Nothing is refreshed here afterwards.
    this.this$0.itsScorpionManager.runScorpionSearch();
  }
}
