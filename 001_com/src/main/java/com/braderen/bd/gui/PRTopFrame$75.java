/*
 * Swing action bound to a BDTopFrame that, when fired, tells itsMuxTaqManManager to remove its
 * selected entries.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$75 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$75(BDTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    this.frame.itsMuxTaqManManager.removeSelected();
  }
}
