/*
 * Action that shows the sequence through the frame's sequence manager when fired. It takes a label
 * and an icon.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SeqAction extends AbstractAction {

	@Override
	public void actionPerformed(final ActionEvent event) {
		this.topFrame.itsSeqManager.showSequence();
	}

	SeqAction(final BDTopFrame topFrame, final String aString, final Icon icon) {
		super(aString, icon);
		this.topFrame = topFrame;
	}

	private final BDTopFrame topFrame;

}
