/*
 * Swing action that opens the BLAST manager's homology dialog, passing the fixed argument 33.
 */
package com.braderen.bd.gui;

import com.braderen.bd.manager.BlastSearchManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BDTopFrame$137 extends AbstractAction
{
  final BDTopFrame topFrame;

  BDTopFrame$137(BDTopFrame frame, String name)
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
    ((BlastSearchManager) topFrame.itsBlastManager).showHomologyDialog(33);
  }
}
