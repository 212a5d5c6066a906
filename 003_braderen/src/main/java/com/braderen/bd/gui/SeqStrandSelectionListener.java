/*
 * Reloads the frame's selected sequence strand tab contents on every list selection event,
 * including events fired while the selection is still adjusting.
 */
package com.braderen.bd.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SeqStrandSelectionListener implements ListSelectionListener {
  final BDTopFrame topFrame;

  SeqStrandSelectionListener(BDTopFrame bdtopframe) {
    topFrame = bdtopframe;
  }

  public void valueChanged(ListSelectionEvent listselectionevent) {
    topFrame.loadSelectedSeqStrandTabContents();
  }
}
