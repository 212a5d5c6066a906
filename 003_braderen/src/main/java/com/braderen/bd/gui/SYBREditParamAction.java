/*
 * Action that opens the dialog for editing or removing user-defined SYBR Green parameter sets.
 * Each firing builds a new dialog over the TopFrame passed at construction.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sybrgreen.gui.SYBREditRemoveUserDefinedParamSetDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SYBREditParamAction extends AbstractAction {

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		// Only one help page is passed here: the user-define index from BDFileBundle with ".htm"
		// appended.
		SYBREditRemoveUserDefinedParamSetDialog sybreditremoveuserdefinedparamsetdialog = new SYBREditRemoveUserDefinedParamSetDialog(
				itsFrame, BDFileBundle.getValue("USER_DEFINE_HELP_INDEX")
						+ ".htm");
		sybreditremoveuserdefinedparamsetdialog.showDlg();
	}

	SYBREditParamAction(BDTopFrame bdtopframe, String s, TopFrame topframe) {
		super(s);
		topFrame = bdtopframe;
		itsFrame = topframe;
	}

	private final TopFrame itsFrame;
	private final BDTopFrame topFrame;
}
