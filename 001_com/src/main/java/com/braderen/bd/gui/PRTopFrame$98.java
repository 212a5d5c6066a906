/*
 * Swing action bound to a BDTopFrame that, when fired, has itsScorpionManager copy the beacon
 * sequence.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$98 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$98(BDTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    this.frame.itsScorpionManager.copyBeaconSeq();
  }
}
