/*
 * Swing action that opens the frame's sequence-view export dialog with the flag false, then passes
 * any options it returns to itsScorpionManager.exportSeqView.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$96 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$96(BDTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    SeqViewExportOptions seqViewExportOptions = this.frame.launchExportSeqViewDlg(false);
    // A null result from the dialog means no export is started.
    if (seqViewExportOptions != null)
      this.frame.itsScorpionManager.exportSeqView(seqViewExportOptions); 
  }
}
