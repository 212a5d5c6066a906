/*
 * Action that opens the TaqMan edit-or-remove parameter-set dialog with the same help pages as
 * TaqManEditParamAction.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.taqman.gui.TaqManEditRemoveUserDefParamSetDlg;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TaqManEditParamAction2
extends AbstractAction {

	@Override
	public void actionPerformed(final ActionEvent e) {
		// Only the final flag differs from TaqManEditParamAction: true here instead of false.
		final TaqManEditRemoveUserDefParamSetDlg taqmandialog = new TaqManEditRemoveUserDefParamSetDlg(this.itsFrame, BDFileBundle.getValue("USER_DEFINE_HELP_INDEX") + ".htm", BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"), true);
		taqmandialog.showDlg();
	}

	TaqManEditParamAction2(final BDTopFrame topFrame, final String aString, final TopFrame itsFrame) {
		super(aString);
		this.topFrame = topFrame;
		this.itsFrame = itsFrame;
	}

	private final TopFrame itsFrame;
	private final BDTopFrame topFrame;
}
