/*
 * Action that opens the TaqMan add-parameter dialog with a fresh TaqManParamsFactory. Each firing
 * builds a new dialog owned by the TopFrame given to the constructor.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.taqman.gui.TaqManAddEditUserDefinedParamDlg;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TaqManAddParamAction2
extends AbstractAction {

	@Override
	public void actionPerformed(final ActionEvent e) {
		final TaqManParamsFactory t = new TaqManParamsFactory();
		// The arguments match the other add-parameter action except the last one, which is true
		// here instead of false.
		final TaqManAddEditUserDefinedParamDlg dlg = new TaqManAddEditUserDefinedParamDlg(this.itsFrame, BDFileBundle.getValue("USER_DEFINE_HELP_INDEX") + ".htm", BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"), 11, t,
				true);
		dlg.showDlg();
	}

	TaqManAddParamAction2(final BDTopFrame topFrame, final String aString, final TopFrame itsFrame) {
		super(aString);
		this.topFrame = topFrame;
		this.itsFrame = itsFrame;
	}

	private final TopFrame itsFrame;
	private final BDTopFrame topFrame;
}
