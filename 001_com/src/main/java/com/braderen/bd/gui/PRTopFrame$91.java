/*
 * Swing action bound to a BDTopFrame that, when fired, has itsMethyLightManager run its methyl
 * TaqMan export.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$91 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$91(BDTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    this.frame.itsMethyLightManager.exportMethylTaqMan();
  }
}
