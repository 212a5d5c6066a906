/*
 * Gives the cells of column 2 in the Scorpion table a tooltip equal to their own text as the mouse
 * moves, and clears the tooltip everywhere else.
 */
package com.braderen.bd.gui;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;

class ScorpionTooltipListener implements MouseMotionListener {
  final BDTopFrame topFrame;

  ScorpionTooltipListener(BDTopFrame bdtopframe) {
    topFrame = bdtopframe;
  }

  /**
   * Left empty, so dragging does not change tooltips.
   */
  public void mouseDragged(MouseEvent mouseevent) {}

  public void mouseMoved(MouseEvent mouseevent) {
    int i = topFrame.itsScorpionPanel.getTable().columnAtPoint(mouseevent.getPoint());
    int j = topFrame.itsScorpionPanel.getTable().rowAtPoint(mouseevent.getPoint());
    // Setting the tooltip on the renderer component makes it the one shown for the cell being
    // hovered.
    Component component = topFrame.itsScorpionPanel.getTable().getCellRenderer(j, i).
        getTableCellRendererComponent(topFrame.itsScorpionPanel.getTable(), null, false,
                                      false, j, i);
    if (i == 2) {
      // The cast assumes column 2 holds Strings.
      String s = (String) topFrame.itsScorpionPanel.getTable().getValueAt(j, i);
      ( (JComponent) component).setToolTipText(s);
    }
    else
      ( (JComponent) component).setToolTipText(null);
  }
}
