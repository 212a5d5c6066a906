package com.braderen.bd.gui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$87 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$87(BDTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    this.frame.itsMethyLightManager.runSearch();
    // The image list is emptied only once the search leaves itsMethyLightPanel with no rows.
    if (this.frame.itsMethyLightPanel.getTable().getRowCount() == 0)
      this.frame.itsViewOligoMethylightPanel.setImageList(new ArrayList(), ""); 
  }
}
