/*
 * Swing action whose every event calls searchForMode on the frame's TaqMan manager, always with
 * the fixed mode 12.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManDesign12Action extends AbstractAction {

   TaqManDesign12Action(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent e) {
      frame.itsTaqManManager.searchForMode(12);
   }

   final BDTopFrame frame;

}
