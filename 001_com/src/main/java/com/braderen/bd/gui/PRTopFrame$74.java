/*
 * Swing action that opens the frame's sequence-view export dialog with the flag true, then passes
 * any options it returns to itsMuxTaqManManager.exportSeqView.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$74 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$74(BDTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    SeqViewExportOptions seqViewExportOptions = this.frame.launchExportSeqViewDlg(true);
    // A null result from the dialog means no export is started.
    if (seqViewExportOptions != null)
      this.frame.itsMuxTaqManManager.exportSeqView(seqViewExportOptions); 
  }
}
