/*
 * Swing action that, when fired, asks the frame's scorpion manager to show alternate scorpions;
 * the event itself is not read.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$101 extends AbstractAction {

	/**
	 * Frame that supplies the scorpion manager.
	 */
	final BDTopFrame frame;

	PRTopFrame$101( final BDTopFrame frame, final String name,
					final Icon icon ) {
		super( name, icon );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		frame.itsScorpionManager.showAlternateScorpions();
	}
}
