/*
 * Swing action that runs the MethyLight search and, if the result table is empty afterwards,
 * clears the MethyLight sequence panel's image list.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MethyLightRefreshAction extends AbstractAction {
  final BDTopFrame topFrame;

  MethyLightRefreshAction(BDTopFrame bdtopframe, String s, Icon icon) {
    super(s, icon);
    topFrame = bdtopframe;
  }

  public void actionPerformed(ActionEvent actionevent) {
    topFrame.itsMethyLightManager.runSearch();
    // The check runs after runSearch(), so it sees the new row count.
    if ( topFrame.itsMethyLightPanel.getTable().getRowCount() == 0) {
      topFrame.itsViewOligoMethylightPanel.setImageList(new ArrayList<>(), "");
    }
  }
}
