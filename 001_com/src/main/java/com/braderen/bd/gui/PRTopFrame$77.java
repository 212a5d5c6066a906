/*
 * Swing action whose target depends on the frame's itsSelectedSeqInfoFor. At 100 it runs
 * itsPrimerManager's multiplex search, and otherwise it shows sequence info at index 1.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$77 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$77(BDTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    if (this.frame.itsSelectedSeqInfoFor == 100) {
      this.frame.itsPrimerManager.runMultiplexSearch();
    } else {
      this.frame.itsMuxTaqManManager.showSeqInfoAt(1);
    } 
  }
}
