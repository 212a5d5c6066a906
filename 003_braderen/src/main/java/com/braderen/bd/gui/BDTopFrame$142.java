/*
 * Swing action bound to a BDTopFrame whose handler only reads the frame's selection and table
 * state.
 */
package com.braderen.bd.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.gui.ColumnIndices;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BDTopFrame$142 extends AbstractAction
{
  final BDTopFrame topFrame;

  BDTopFrame$142(BDTopFrame frame, String name)
  {
    super(name);
    topFrame = frame;
  }
  /**
   * The get(0) call needs at least one selected entry, and that entry must be a SeqInfo, or the
   * handler throws.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // The values read here are not used; no action is started.
    int commandId = 103;
    ((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSequence();
    int pid = topFrame.getTable(0).getSelectedRow();
    int column = ColumnIndices.COLUMN_INDEX;
  }
}
