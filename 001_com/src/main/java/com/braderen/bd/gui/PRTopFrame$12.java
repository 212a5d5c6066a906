/*
 * Swing action that has the frame's TaqMan manager export its report, titled with the bundle value
 * under PRINT_PREVIEW_TITLE.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$12 extends AbstractAction {

	/**
	 * Frame whose TaqMan manager the action drives; it is set once in the constructor.
	 */
	final BDTopFrame frame;

	PRTopFrame$12( final BDTopFrame frame, final String name,
				   final Icon icon ) {
		super( name, icon );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		frame.itsTaqManManager
			.exportReport( BDMenuBundle.getValue( "PRINT_PREVIEW_TITLE" ) );
	}
}
