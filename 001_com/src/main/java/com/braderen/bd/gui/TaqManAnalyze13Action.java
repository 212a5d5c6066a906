package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Runs the TaqMan analysis with the fixed mode 12 (LNA TaqMan) on every event.
 */
class TaqManAnalyze13Action extends AbstractAction {

   TaqManAnalyze13Action(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent e) {
      frame.itsTaqManManager.evaluateForMode(12);
   }

   final BDTopFrame frame;
}
