/*
 * Swing action that, when fired, starts the BLAST search on the frame's blast manager; the name
 * and icon go to AbstractAction.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$113 extends AbstractAction {

	final BDTopFrame frame;

	PRTopFrame$113( final BDTopFrame frame, final String name,
					final Icon icon ) {
		super( name, icon );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		frame.itsBlastManager.runBlastSearch();
	}
}
