/*
 * Swing action, built from a name alone with no icon, that starts the frame's blast manager search
 * with code 103 each time it fires.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.blast.manager.BlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PRTopFrame$117 extends AbstractAction {

	final BDTopFrame frame;

	PRTopFrame$117( final BDTopFrame frame, final String name ) {
		super( name );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		frame.itsBlastManager.startSearch( 103 );
	}
}
