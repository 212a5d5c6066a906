/*
 * Swing action whose every event calls evaluateForMode on the frame's TaqMan manager, always with
 * the fixed mode 11.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManAnalyze11Action extends AbstractAction {

   TaqManAnalyze11Action(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent e) {
      frame.itsTaqManManager.evaluateForMode(11);
   }

   final BDTopFrame frame;
}
