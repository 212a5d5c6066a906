package com.braderen.bd.gui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$87 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$87(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent) {
    this.this$0.itsMethyLightManager.runSearch();
    // The image list is emptied only once the delete leaves itsMethyLightPanel with no rows.
    if (this.this$0.itsMethyLightPanel.getTable().getRowCount() == 0)
      this.this$0.itsViewOligoMethylightPanel.setImageList(new ArrayList(), ""); 
  }
}
