/*
 * Swing action that, when fired, starts the FRET probe search on the frame's FRET manager; the
 * name and icon go to AbstractAction.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$104 extends AbstractAction {

	final BDTopFrame frame;

	PRTopFrame$104( final BDTopFrame frame, final String name, final Icon icon ) {
		super( name, icon );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		frame.itsFRETManager.searchFretProbes();
	}
}
