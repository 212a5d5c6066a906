package com.braderen.bd.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Used to manage the selecting of a different sequence tab
 */
class SequenceTabChangeListener implements ChangeListener {

	// Local declarations
	final BDTopFrame topFrame;

	SequenceTabChangeListener(BDTopFrame topFrame) {
		this.topFrame = topFrame;
	}

	/** Respond to the selection of a different tab.
	 */
	public void stateChanged(ChangeEvent event) {
		// All handling is left to the frame, which receives the event unchanged.
		topFrame.sequenceTabChanged(event);
	}
}
