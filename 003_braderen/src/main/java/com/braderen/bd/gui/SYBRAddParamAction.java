/*
 * Action that opens a dialog for adding a user-defined SYBR Green primer parameter set, starting
 * from a freshly built SYBRGreenPrimerParams. Each firing builds a new dialog owned by the
 * TopFrame given to the constructor.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sybrgreen.gui.SYBRAddEditUserDefinedParamDlg;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SYBRAddParamAction extends AbstractAction {
	@Override
	public void actionPerformed(ActionEvent actionevent) {
		SYBRGreenPrimerParams sybrgreenprimerparams = new SYBRGreenPrimerParams();
		// Help pages come from BDFileBundle keys. The two help-index values get ".htm" appended,
		// but the SYBR Green index is passed as read, and the final false is passed to the dialog
		// as its flag.
		SYBRAddEditUserDefinedParamDlg sybraddedituserdefinedparamdlg = new SYBRAddEditUserDefinedParamDlg(
				itsFrame, BDFileBundle.getValue("PRIMER_PAIR_ADV_HELP_INDEX")
						+ ".htm", BDFileBundle
						.getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX"),
				BDFileBundle.getValue("USER_DEFINE_HELP_INDEX") + ".htm",
				sybrgreenprimerparams, false);
		sybraddedituserdefinedparamdlg.showDlg();
	}

	SYBRAddParamAction(BDTopFrame bdtopframe, String s, TopFrame topframe) {
		super(s);
		topFrame = bdtopframe;
		itsFrame = topframe;
	}

	private final TopFrame itsFrame;
	private final BDTopFrame topFrame;
}
