/*
 * Swing action that, when fired, reads the current selection: the sequence of the first selected
 * SeqInfo and the selected row of the frame's table 0.
 */
package com.braderen.bd.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.gui.SearchStatusColumns;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PRTopFrame$134 extends AbstractAction {

	final BDTopFrame frame;

	PRTopFrame$134( final BDTopFrame frame, final String name ) {
		super( name );
		this.frame = frame;
	}

	@Override
	public void actionPerformed( final ActionEvent e ) {
		// Report type 103 and the status column index are kept only in locals beside these reads;
		// the method calls no manager and returns nothing.
		final int reportType = 103;
		( (SeqInfo) frame.getSelectedSeqInfo().get( 0 ) ).getSequence();
		final int selectedRow = frame.getTable( 0 ).getSelectedRow();
		final int selectedColumn = SearchStatusColumns.STATUS_COLUMN;
	}
}
