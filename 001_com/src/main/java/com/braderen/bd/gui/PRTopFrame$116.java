/*
 * Swing action that starts a blast search with code 101, choosing a multiplex search or a plain
 * search from the app mode and the selected tab.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.blast.manager.BlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$116 extends AbstractAction {

	final BDTopFrame frame;

	PRTopFrame$116( final BDTopFrame frame, final String name,
					final Icon icon ) {
		super( name, icon );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		// Only app mode 1 with tab index 2 selected takes startMuxSearch(101, true); for example,
		// mode 1 on tab 1, or any other mode, runs startSearch(101).
		if ( frame.itsApp.getAppMode() == 1 ) {
			if ( frame.itsSeqInfoTabPane.getSelectedIndex() == 2 ) {
				frame.itsBlastManager.startMuxSearch( 101, true );
			} else {
				frame.itsBlastManager.startSearch( 101 );
			}
		} else {
			frame.itsBlastManager.startSearch( 101 );
		}
	}
}
