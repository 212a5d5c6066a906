/*
 * Keeps the blast detail button's enabled state in step with the row selected in the blast table,
 * but only while the application is in mode 8.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.MenuBundle;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class BlastSelectionListener implements ListSelectionListener {
  final BDTopFrame topFrame;

  BlastSelectionListener(BDTopFrame bdtopframe) {
    topFrame = bdtopframe;
  }

  public void valueChanged(ListSelectionEvent listselectionevent) {
    // In any other mode the button is left exactly as it was.
    if (topFrame.itsTopframe.getApp().getAppMode() != 8)
      return;
    if (topFrame.itsBlastPanel.getTable().getSelectedRowCount() > 0) {
      // Column 0 of the selected row is read straight from the model, and its text decides the
      // button state.
      String s = topFrame.itsBlastPanel.getTable().getModel().getValueAt(topFrame.
          itsBlastPanel.getTable().getSelectedRow(), 0).toString();
      // Only these six localized labels from MenuBundle enable the button; any other text disables
      // it, and so does an empty selection.
      if (s.equals(MenuBundle.getValue("M_SENSE")) ||
          s.equals(MenuBundle.getValue("M_ANTI_SENSE")) ||
          s.equals(MenuBundle.getValue("UM_SENSE")) ||
          s.equals(MenuBundle.getValue("UM_ANTI_SENSE")) ||
          s.equals(MenuBundle.getValue("UT_SENSE")) ||
          s.equals(MenuBundle.getValue("UT_ANTI_SENSE")))
        topFrame.itsBlastPanel.getBlastDetailBtn().setEnabled(true);
      else
        topFrame.itsBlastPanel.getBlastDetailBtn().setEnabled(false);
    }
    else {
      topFrame.itsBlastPanel.getBlastDetailBtn().setEnabled(false);
    }
  }
}
