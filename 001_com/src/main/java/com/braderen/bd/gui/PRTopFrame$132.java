/*
 * Swing action, built from a name alone, that asks the frame's blast manager to show search
 * results for code 101.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PRTopFrame$132 extends AbstractAction {

	final BDTopFrame frame;

	PRTopFrame$132( final BDTopFrame frame, final String name ) {
		super( name );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		frame.itsBlastManager.showSearchResults( 101 );
	}
}
