/*
 * Swing action bound to a BDTopFrame that, when fired, has the frame's itsScorpionManager run a
 * Scorpion search.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$93 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$93(BDTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    this.frame.itsScorpionManager.runScorpionSearch();
  }
}
