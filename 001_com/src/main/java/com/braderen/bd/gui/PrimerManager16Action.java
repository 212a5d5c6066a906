/*
 * Swing action whose every event calls searchPrimers() on the frame's itsBeaconOptPrimerManager,
 * taking nothing from the event itself.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PrimerManager16Action extends AbstractAction {

   PrimerManager16Action(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent e) {
      frame.itsBeaconOptPrimerManager.searchPrimers();
   }

   final BDTopFrame frame;
}
