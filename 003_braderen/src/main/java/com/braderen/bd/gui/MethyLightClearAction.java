/*
 * Swing action holding the BDTopFrame given at construction; the caller supplies its label and
 * icon, and firing it ignores the ActionEvent.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MethyLightClearAction extends AbstractAction {
  /**
   * Its only link to the rest of the program; it is read on every firing.
   */
  final BDTopFrame topFrame;

  MethyLightClearAction(BDTopFrame bdtopframe, String s, Icon icon) {
    super(s, icon);
    topFrame = bdtopframe;
  }

  public void actionPerformed(ActionEvent actionevent) {
    // Forwards the click to the MethyLight manager's multiplex search.
    topFrame.itsMethyLightManager.runMultiplexSearch();
  }
}
