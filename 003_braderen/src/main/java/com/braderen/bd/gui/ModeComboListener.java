/*
 * Turns a choice in the mode combo box into a numeric mode for the owning frame's switchToMode.
 * The chosen item is compared with labels looked up from BDMenuBundle, so the combo must hold
 * those same bundle strings; an item matching none of them does nothing.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// Used to manage when the user changes the value of the mode combo box
class ModeComboListener implements ItemListener {
  // Local declarations
  final BDTopFrame topFrame;

  ModeComboListener(BDTopFrame topFrame) {
    this.topFrame = topFrame;
  }

  /**
   * Swing fires DESELECTED for the old item and SELECTED for the new one on each change, so
   * checking for SELECTED makes switchToMode run once per change.
   */
  public void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      // find out which one is now selected
      if (e.getItem().equals(BDMenuBundle.getValue("BEACON_MODE"))) {
        topFrame.switchToMode(0);
      }
      else if (e.getItem().equals(BDMenuBundle.getValue("TAQMAN_MODE"))) {
        topFrame.switchToMode(1);
      }
      else if (e.getItem().equals(BDMenuBundle.getValue("ALPHASCREEN_MODE"))) {
        topFrame.switchToMode(3);
      }
      else if (e.getItem().equals(BDMenuBundle.getValue("FRET_MODE"))) {
        topFrame.switchToMode(4);
      }
      else if (e.getItem().equals(BDMenuBundle.getValue("SYBRGREEN_MODE"))) {
        topFrame.switchToMode(5);
      }
      else if (e.getItem().equals(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"))) {
        topFrame.switchToMode(8);
      }
      else if (e.getItem().equals(BDMenuBundle.getValue("SCORPION_MODE"))) {
        topFrame.switchToMode(10);
      }
      else if (e.getItem().equals(BDMenuBundle.getValue("HRM_MODE"))) {
        topFrame.switchToMode(11);
      }
    }
  }
  
}
