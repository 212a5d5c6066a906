/*
 * Swing action with a name and icon that exports a report through the frame's itsTaqManManager.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BDTopFrame$14 extends AbstractAction
{
  final BDTopFrame topFrame;

  BDTopFrame$14(BDTopFrame frame, String name, Icon icon)
  {
    super(name, icon);
    topFrame = frame;
  }
  /**
   * The title is read from BDMenuBundle under PRINT_PREVIEW_TITLE on each click, not cached at
   * construction.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    topFrame.itsTaqManManager.exportReport(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
  }
}
