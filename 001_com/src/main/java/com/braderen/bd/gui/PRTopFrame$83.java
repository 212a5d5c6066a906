/*
 * Swing action that starts the CpG island search. If the island table then holds rows, it selects
 * the first tab of the methylation view's sequence tab pane.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$83 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$83(BDTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    this.frame.itsCpGIslandManager.startSearch();
    if (this.frame.itsCpGIslandPanel.getTable().getRowCount() > 0)
      this.frame.itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0); 
  }
}
