/*
 * Listens to the CpG island table and, whenever a row is selected, sends that island's start
 * position to both sequence view panels.
 */
package com.braderen.bd.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class CpGIslandSelectionListener implements ListSelectionListener {
  final BDTopFrame topFrame;

  CpGIslandSelectionListener(BDTopFrame bdtopframe) {
    topFrame = bdtopframe;
  }

  public void valueChanged(ListSelectionEvent listselectionevent) {
    // getSelectedRow() returns -1 once the selection is cleared, so in that case nothing is
    // updated.
    if (topFrame.itsCpGIslandPanel.getTable().getSelectedRow() >= 0) {
      // Column 1 of the selected row is parsed as an int, and text that is not numeric throws
      // NumberFormatException.
      int i = Integer.parseInt( (topFrame.itsCpGIslandPanel.getTable().getModel().
                                 getValueAt(topFrame.itsCpGIslandPanel.getTable().
                                            getSelectedRow(), 1)).toString());
      topFrame.itsViewOligoPanel.updateCpGView(i);
      // The same position goes to both panels, so they always show the same island.
      topFrame.itsViewOligoMethylightPanel.setSelIslandStartPos(i);
    }
  }
}
