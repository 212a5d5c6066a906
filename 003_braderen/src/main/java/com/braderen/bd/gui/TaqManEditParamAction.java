/*
 * Action that opens the TaqMan dialog for editing or removing user-defined parameter sets. Each
 * firing builds a new dialog over the TopFrame passed at construction.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.taqman.gui.TaqManEditRemoveUserDefParamSetDlg;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TaqManEditParamAction
extends AbstractAction {

	TaqManEditParamAction(final BDTopFrame topFrame, final String aString, final TopFrame itsFrame) {
		super(aString);
		this.topFrame = topFrame;
		this.itsFrame = itsFrame;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// The user-define help page gets ".htm" appended, the TaqMan help index is passed as read,
		// and the last argument is false.
		final TaqManEditRemoveUserDefParamSetDlg taqmandialog = new TaqManEditRemoveUserDefParamSetDlg(this.itsFrame, BDFileBundle.getValue("USER_DEFINE_HELP_INDEX") + ".htm", BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"), false);
		taqmandialog.showDlg();
	}

	private final TopFrame itsFrame;
	private final BDTopFrame topFrame;
}
