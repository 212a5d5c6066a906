package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$97 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$97(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent) {
    // Selecting all is left wholly to itsScorpionManager. No other state changes here.
    this.this$0.itsScorpionManager.copyAntisensePrimer();
  }
}
