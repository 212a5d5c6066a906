/*
 * Swing action that, when fired, starts the multiplex check on the frame's scorpion manager,
 * passing on no event data.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$100 extends AbstractAction {

	/**
	 * Frame that supplies the scorpion manager.
	 */
	final BDTopFrame frame;

	PRTopFrame$100( final BDTopFrame frame, final String name,
					final Icon icon ) {
		super( name, icon );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		frame.itsScorpionManager.runMultiplexCheck();
	}
}
