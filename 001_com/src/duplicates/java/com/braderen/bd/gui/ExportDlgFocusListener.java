/*
 * Keeps keyboard focus on the export dialog's output-file text field by requesting focus there
 * each time the dialog window is opened or activated.
 */
package com.braderen.bd.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExportDlgFocusListener extends WindowAdapter {
  final ExportDlg this$0;
  
  ExportDlgFocusListener(ExportDlg paramExportDlg) {
    this.this$0 = paramExportDlg;
  }
  
  public void windowActivated(WindowEvent paramWindowEvent) {
    this.this$0.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
  }
  
  public void windowOpened(WindowEvent paramWindowEvent) {
    this.this$0.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
  }
}
