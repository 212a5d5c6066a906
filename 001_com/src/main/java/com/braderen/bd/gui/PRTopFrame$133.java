package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PRTopFrame$133 extends AbstractAction {

	final PRTopFrame frame;

	PRTopFrame$133( final PRTopFrame frame, final String name ) {
		super( name );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		// Views the BLAST report with code 102, with no BlastManager cast.
		frame.itsBlastManager.viewBlastReport( 102 );
	}
}
