package com.braderen.bd.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Used to manage when the selection on the set detail table changes
 */
class SetDetailSelectionListener implements ListSelectionListener {

  // Local declarations
  final BDTopFrame topFrame;

  SetDetailSelectionListener(BDTopFrame topFrame) {
    this.topFrame = topFrame;
  }

  public void valueChanged(ListSelectionEvent e) {
    // Reloads on every selection event, including intermediate ones while the selection is still
    // adjusting.
    topFrame.loadSelectedSetDetailResults();
  }
}
