/*
 * Action that opens the frame's SeqView export dialog without the extra option (false) and hands
 * the options it returns to the HRM primer manager.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class HRMPrimerExportAction
extends AbstractAction {

	@Override
	public void actionPerformed(final ActionEvent event) {
		final SeqViewExportOptions seqviewexportoptions = this.topFrame.launchExportSeqViewDlg(false);
		// When the dialog returns null, the action ends and exportSeqViewResults is not called.
		if (seqviewexportoptions != null) {
			this.topFrame.itsHRMPrimerManager.exportSeqViewResults(seqviewexportoptions);
		}
	}

	HRMPrimerExportAction(final BDTopFrame topFrame, final String aString, final Icon icon) {
		super(aString, icon);
		this.topFrame = topFrame;
	}

	private final BDTopFrame topFrame;
}
