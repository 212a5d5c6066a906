package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Starts a FRET search through the manager the frame holds at click time.
 */
class PRTopFrame$104 extends AbstractAction {

	final PRTopFrame frame;

	PRTopFrame$104( final PRTopFrame frame, final String name, final Icon icon ) {
		super( name, icon );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		frame.itsFRETManager.startSearch();
	}
}
