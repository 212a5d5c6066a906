package com.braderen.bd.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// Used to manage when the user selects a row on the MuxOligos panel
// in order to enable the "Copy" and structure menu options
class MuxCopyEnableListener implements ListSelectionListener {

  // Local declarations
  final BDTopFrame topFrame;

  MuxCopyEnableListener(BDTopFrame topFrame) {
    this.topFrame = topFrame;
  }

  /**
   * All six actions are always switched together. They are enabled when at least one row is
   * selected and disabled on an empty selection, including intermediate adjusting events.
   */
  public void valueChanged(ListSelectionEvent e) {

    // see if there are any rows selected
    if (topFrame.itsMuxOligoPanel.getTable().getSelectedRowCount() > 0) {
      topFrame.itsTaqManMuxProbeCopyAction.setEnabled(true);
      topFrame.itsTaqManMuxSenPrimerCopyAction.setEnabled(true);
      topFrame.itsTaqManMuxAntiPrimerCopyAction.setEnabled(true);

      topFrame.itsTaqManMuxCopyAllAction.setEnabled(true);
      
      topFrame.itsTaqManMuxPrimerAllStructAction.setEnabled(true);
      topFrame.itsTaqManMuxProbeAllStructAction.setEnabled(true);
    }
    else {
      topFrame.itsTaqManMuxProbeCopyAction.setEnabled(false);
      topFrame.itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
      topFrame.itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);

      topFrame.itsTaqManMuxCopyAllAction.setEnabled(false);
      
      topFrame.itsTaqManMuxPrimerAllStructAction.setEnabled(false);
      topFrame.itsTaqManMuxProbeAllStructAction.setEnabled(false);
    }
  }

}
