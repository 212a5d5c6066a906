/*
 * Swing action with a name and an icon that starts the frame's blast manager search with code 103
 * each time it fires.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.blast.manager.BlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$118 extends AbstractAction {

	final BDTopFrame frame;

	PRTopFrame$118( final BDTopFrame frame, final String name,
					final Icon icon ) {
		super( name, icon );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		// The event is not read, so the outcome depends only on the frame's state.
		frame.itsBlastManager.startSearch( 103 );
	}
}
