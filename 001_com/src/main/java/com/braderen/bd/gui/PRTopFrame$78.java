/*
 * Swing action bound to a BDTopFrame that, when fired, starts a search through the frame's
 * itsAlphaProbeManager.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$78 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$78(BDTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    this.frame.itsAlphaProbeManager.search();
  }
}
