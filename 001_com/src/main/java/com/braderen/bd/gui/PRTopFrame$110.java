/*
 * Swing action that opens the frame's sequence-view export dialog and hands any options it returns
 * to the FRET manager for export.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$110 extends AbstractAction {

	final BDTopFrame frame;

	PRTopFrame$110( final BDTopFrame frame, final String name, final Icon icon ) {
		super( name, icon );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		// The dialog is opened with the flag false; its return value decides whether anything is
		// exported.
		final SeqViewExportOptions options
			= frame.launchExportSeqViewDlg( false );
		// A null result ends the action without calling the FRET manager.
		if ( options != null ) {
			frame.itsFRETManager.exportSeqViewFromDialog( options );
		}
	}
}
