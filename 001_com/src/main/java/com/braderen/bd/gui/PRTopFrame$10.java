/*
 * Swing action that has the frame's beacon manager print its report with weights, using the bundle
 * value under PRINT_PREVIEW_TITLE as the report's title.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$10 extends AbstractAction {

	/**
	 * Frame whose manager the action drives; it is set once in the constructor.
	 */
	final BDTopFrame frame;

	PRTopFrame$10( final BDTopFrame frame, final String name,
				   final Icon icon ) {
		super( name, icon );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		frame.itsBeaconManager.printReportWithWeights( BDMenuBundle.getValue( "PRINT_PREVIEW_TITLE" ) );
	}
}
