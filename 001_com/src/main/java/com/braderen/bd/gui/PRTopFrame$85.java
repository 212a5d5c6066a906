/*
 * Swing action bound to a BDTopFrame that, when fired, has itsCpGIslandManager add a CpG island.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$85 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$85(BDTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    this.frame.itsCpGIslandManager.addCpGIsland();
  }
}
