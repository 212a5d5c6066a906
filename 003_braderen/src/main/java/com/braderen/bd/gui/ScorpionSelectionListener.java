package com.braderen.bd.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Used to manage when the user selects a row on the Scorpion panel in order to enable the view Scorpion button
 */
class ScorpionSelectionListener implements ListSelectionListener {

  // Local declarations
  final BDTopFrame topFrame;
  
  ScorpionSelectionListener(BDTopFrame topFrame) {
    this.topFrame = topFrame;
  }

  /**
   * On an empty table the button keeps its previous state. Otherwise only view rows 1 and 3 enable
   * it; no selection (-1) disables it.
   */
  public void valueChanged(ListSelectionEvent e) {
    
    // if there are any rows in the table
    if (topFrame.itsScorpionPanel.getTable().getRowCount() > 0) {

        // enable the view Scorpion button only when row 1 or row 3 is selected
        if ( topFrame.itsScorpionPanel.getTable().getSelectedRow() == 1  ||  topFrame.itsScorpionPanel.getTable().getSelectedRow() == 3 )
            topFrame.itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(true);
        else
            topFrame.itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
    }
  }
}
