/*
 * Action that runs a TaqMan junction search only when the frame's junction check returns false and
 * at least one sequence is selected.
 */
package com.braderen.bd.gui;

import com.braderen.common.general.data.SeqInfo;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManVAction extends AbstractAction {

	@Override
	public void actionPerformed(final ActionEvent event) {
		// The check runs before the selection is read, so a true result skips getSelectedSeqInfo
		// altogether.
		if (this.topFrame.checkforJunctionSearch()) {
			return;
		}
		// An empty selection list makes get(0) throw, so junctionSearch is not reached.
		final List selectedSeqInfo = this.topFrame.getSelectedSeqInfo();
		final SeqInfo seqinfo = (SeqInfo) selectedSeqInfo.get(0);
		this.topFrame.itsTaqManManager.junctionSearch();
	}

	TaqManVAction(final BDTopFrame topFrame, final String aString, final Icon icon) {
		super(aString, icon);
		this.topFrame = topFrame;
	}

	private final BDTopFrame topFrame;

}
