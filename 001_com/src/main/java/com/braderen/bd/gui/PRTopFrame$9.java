/*
 * Swing action that prints the SYBR Green report through itsSYBRGreenManager, titled with the
 * PRINT_TITLE value from BDMenuBundle.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$9 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$9(BDTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    this.frame.itsSYBRGreenManager.printReport(BDMenuBundle.getValue("PRINT_TITLE"));
  }
}
