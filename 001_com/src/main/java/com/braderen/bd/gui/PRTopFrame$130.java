/*
 * Swing action, built from a name alone with no icon, that asks the frame's blast manager to open
 * the homology dialog with code 222.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.blast.manager.BlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PRTopFrame$130 extends AbstractAction {

	final BDTopFrame frame;

	PRTopFrame$130( final BDTopFrame frame, final String name ) {
		super( name );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		frame.itsBlastManager.showHomologyDialog( 222 );
	}
}
