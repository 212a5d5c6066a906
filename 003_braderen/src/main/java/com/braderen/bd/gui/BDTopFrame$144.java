/*
 * Swing action that shows itsBlastManager's search results for the fixed argument 105.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BDTopFrame$144 extends AbstractAction
{
  /**
   * Owning frame; its itsBlastManager is read anew on every click.
   */
  final BDTopFrame topFrame;

  BDTopFrame$144(BDTopFrame frame, String name)
  {
    super(name);
    topFrame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    topFrame.itsBlastManager.showSearchResults(105);
  }
}
