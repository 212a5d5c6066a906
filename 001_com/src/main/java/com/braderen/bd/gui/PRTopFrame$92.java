/*
 * Swing action bound to a BDTopFrame that, when fired, has the frame's itsMethyLightManager run a
 * multiplex search.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$92 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$92(BDTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    this.frame.itsMethyLightManager.runMultiplexSearch();
  }
}
