/*
 * Swing action that opens the sequence view export dialog through the frame and hands the returned
 * options to itsMuxTaqManManager for export.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ExportSeqViewAction extends AbstractAction {
    final BDTopFrame topFrame;

    ExportSeqViewAction(BDTopFrame bdtopframe, String s, Icon icon) {
        super(s, icon);
        topFrame = bdtopframe;
    }

    public void actionPerformed(ActionEvent actionevent) {
        SeqViewExportOptions seqviewexportoptions = topFrame.launchExportSeqViewDlg(true);
        // A null result from the dialog skips the export completely, so the manager never receives
        // null options.
        if (seqviewexportoptions != null)
            topFrame.itsMuxTaqManManager.exportSeqView(seqviewexportoptions);
    }
}
