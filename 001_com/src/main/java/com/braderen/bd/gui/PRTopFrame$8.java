package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$8 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$8(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  /**
   * The print title is looked up in BDMenuBundle under PRINT_TITLE on every click.
   */
  public void actionPerformed(ActionEvent paramActionEvent) {
    this.this$0.itsFRETManager.printFretReport(BDMenuBundle.getValue("PRINT_TITLE"));
  }
}
