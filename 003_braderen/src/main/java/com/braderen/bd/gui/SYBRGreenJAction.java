/*
 * Action that searches for junction primers through the SYBR Green manager, unless the frame's
 * junction check returns true.
 */
package com.braderen.bd.gui;

import com.braderen.common.general.data.SeqInfo;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SYBRGreenJAction
extends AbstractAction {

	@Override
	public void actionPerformed(final ActionEvent event) {
		// The selection is read before the junction check; an empty list yields no element.
		final List selectedSeqInfo = this.topFrame.getSelectedSeqInfo();
		final SeqInfo seqinfo = selectedSeqInfo.isEmpty() ? null : (SeqInfo) selectedSeqInfo.get(0);
		// A true result from checkforJunctionSearch returns at once, so searchJunctionPrimers is
		// skipped even though the selection has already been read above.
		if (this.topFrame.checkforJunctionSearch()) {
			return;
		}
		this.topFrame.itsSYBRGreenManager.searchJunctionPrimers();
	}

	SYBRGreenJAction(final BDTopFrame topFrame, final String aString, final Icon icon) {
		super(aString, icon);
		this.topFrame = topFrame;
	}

	private final BDTopFrame topFrame;
}
