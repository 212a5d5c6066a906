/*
 * Swing action bound to a BDTopFrame that, when fired, has itsAlphaProbeManager copy the entries
 * currently selected.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$79 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$79(BDTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    this.frame.itsAlphaProbeManager.copySelected();
  }
}
