/*
 * Swing action bound to a BDTopFrame that, when fired, has itsMethyLightManager show the secondary
 * structure view.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$90 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$90(BDTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    this.frame.itsMethyLightManager.viewSecStructure();
  }
}
