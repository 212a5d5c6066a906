package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Starts a Scorpion search; the manager is read from the frame at each click, not cached here.
 */
class PRTopFrame$100 extends AbstractAction {

	final PRTopFrame frame;

	PRTopFrame$100( final PRTopFrame frame, final String name,
					final Icon icon ) {
		super( name, icon );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		frame.itsScorpionManager.startSearch();
	}
}
