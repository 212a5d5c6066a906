/*
 * Swing action bound to a BDTopFrame that, when fired, asks the frame's itsAlphaProbeManager to
 * export its results.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$82 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$82(BDTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    this.frame.itsAlphaProbeManager.exportResults();
  }
}
