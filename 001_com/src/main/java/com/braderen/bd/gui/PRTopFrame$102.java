/*
 * Swing action that, when fired, asks the frame's scorpion manager to show secondary structure;
 * the name and icon go to AbstractAction.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$102 extends AbstractAction {

	final BDTopFrame frame;

	PRTopFrame$102( final BDTopFrame frame, final String name,
					final Icon icon ) {
		super( name, icon );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		frame.itsScorpionManager.showSecStructure();
	}
}
