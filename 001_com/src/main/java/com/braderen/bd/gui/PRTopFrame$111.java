/*
 * Swing action that, when fired, asks the frame's FRET manager to show multiplex results; the name
 * and icon go to AbstractAction.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$111 extends AbstractAction {

	final BDTopFrame frame;

	PRTopFrame$111( final BDTopFrame frame, final String name, final Icon icon ) {
		super( name, icon );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		frame.itsFRETManager.showMultiplexResults();
	}
}
