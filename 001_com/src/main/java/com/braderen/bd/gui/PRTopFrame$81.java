/*
 * Swing action bound to a BDTopFrame that, when fired, has itsAlphaProbeManager show details of
 * the selected sequence.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$81 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$81(BDTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    this.frame.itsAlphaProbeManager.showSeqDetails();
  }
}
