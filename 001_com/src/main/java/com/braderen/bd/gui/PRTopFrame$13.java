/*
 * Swing action that has the frame's FRET manager export its FRET report, titled with the bundle
 * value under PRINT_PREVIEW_TITLE.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$13 extends AbstractAction {

	/**
	 * Frame whose FRET manager the action drives; it is set once in the constructor.
	 */
	final BDTopFrame frame;

	PRTopFrame$13( final BDTopFrame frame, final String name,
				   final Icon icon ) {
		super( name, icon );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		frame.itsFRETManager
			.exportFretReport( BDMenuBundle.getValue( "PRINT_PREVIEW_TITLE" ) );
	}
}
