package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CpGIslandDetailsAction extends AbstractAction {
  final BDTopFrame topFrame;

  CpGIslandDetailsAction(BDTopFrame bdtopframe, String s, Icon icon) {
    super(s, icon);
    topFrame = bdtopframe;
  }

  public void actionPerformed(ActionEvent actionevent) {
    // Forwards the click to the CpG island manager, which adds an island the user enters.
    topFrame.itsCpGIslandManager.addCpGIsland();
  }
}
