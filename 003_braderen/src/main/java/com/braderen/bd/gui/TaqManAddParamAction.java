/*
 * Action that opens the TaqMan dialog for adding a user-defined parameter set. The dialog is
 * seeded with a new TaqManParamsFactory and owned by the TopFrame given at construction.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.taqman.gui.TaqManAddEditUserDefinedParamDlg;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TaqManAddParamAction
extends AbstractAction {

	@Override
	public void actionPerformed(final ActionEvent e) {
		final TaqManParamsFactory t = new TaqManParamsFactory();
		// The dialog gets the user-define help page with ".htm" appended, the TaqMan help index as
		// read, the fixed value 11, the new factory, and the flag false.
		final TaqManAddEditUserDefinedParamDlg dlg = new TaqManAddEditUserDefinedParamDlg(
				this.itsFrame,
				BDFileBundle.getValue("USER_DEFINE_HELP_INDEX") + ".htm",
				BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"), 11, t, false);
		dlg.showDlg();
	}

	TaqManAddParamAction(final BDTopFrame topFrame, final String aString, final TopFrame itsFrame) {
		super(aString);
		this.topFrame = topFrame;
		this.itsFrame = itsFrame;
	}

	private final TopFrame itsFrame;
	private final BDTopFrame topFrame;
}
