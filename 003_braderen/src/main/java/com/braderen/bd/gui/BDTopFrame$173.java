/*
 * Swing action that calls viewStrandDetails on the frame's BLAST manager with the fixed pair 100
 * and 222.
 */
package com.braderen.bd.gui;

import com.braderen.bd.manager.BlastSearchManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BDTopFrame$173 extends AbstractAction
{
  final BDTopFrame topFrame;

  BDTopFrame$173(BDTopFrame frame, String name)
  {
    super(name);
    topFrame = frame;
  }
  /**
   * Throws ClassCastException unless itsBlastManager holds a BlastSearchManager.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    ((BlastSearchManager) topFrame.itsBlastManager).viewStrandDetails(100, 222);
  }
}
