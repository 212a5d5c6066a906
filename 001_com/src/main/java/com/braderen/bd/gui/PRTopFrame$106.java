package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Shows the FRET search results through the frame's current FRET manager.
 */
class PRTopFrame$106 extends AbstractAction {

	final PRTopFrame frame;

	PRTopFrame$106( final PRTopFrame frame, final String name, final Icon icon ) {
		super( name, icon );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		frame.itsFRETManager.showSearchResults();
	}
}
