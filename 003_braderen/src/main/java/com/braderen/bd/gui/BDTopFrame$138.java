/*
 * Swing action that opens the BLAST manager's homology dialog, passing the fixed argument 222.
 */
package com.braderen.bd.gui;

import com.braderen.bd.manager.BlastSearchManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BDTopFrame$138 extends AbstractAction
{
  final BDTopFrame topFrame;

  BDTopFrame$138(BDTopFrame frame, String name)
  {
    super(name);
    topFrame = frame;
  }
  /**
   * The cast throws ClassCastException unless itsBlastManager holds a BlastSearchManager when
   * clicked.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    ((BlastSearchManager) topFrame.itsBlastManager).showHomologyDialog(222);
  }
}
