/*
 * Swing action, built from a name alone, that asks the frame's blast manager to show search
 * results for code 105.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PRTopFrame$136 extends AbstractAction {

	final BDTopFrame frame;

	PRTopFrame$136( final BDTopFrame frame, final String name ) {
		super( name );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		frame.itsBlastManager.showSearchResults( 105 );
	}
}
