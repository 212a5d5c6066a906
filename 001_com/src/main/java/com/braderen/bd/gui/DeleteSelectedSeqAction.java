/*
 * Swing action that reads four status cells of the selected row in the search-status table and
 * then calls itsSeqManager.editSeq(0), either at once or after a yes/no confirmation.
 */
package com.braderen.bd.gui;

import com.braderen.common.general.data.DataConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.gui.SearchStatusColumns;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

class DeleteSelectedSeqAction extends AbstractAction {
    final BDTopFrame topFrame;
    DeleteSelectedSeqAction(BDTopFrame frame,String title,Icon icon)
	{
		super(title,icon);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	// A row must be selected, since getSelectedRow gives -1 otherwise; each cell read here is cast
	// to String.
	String primerCompCheck       = (String)topFrame.itsSearchStatusTbl.getValueAt(topFrame.itsSearchStatusTbl.getSelectedRow(),SearchStatusColumns.PRIMER_COMP_COL);
	String primerRepeatCheck     = (String)topFrame.itsSearchStatusTbl.getValueAt(topFrame.itsSearchStatusTbl.getSelectedRow(),SearchStatusColumns.PRIMER_REPEAT_COL);
	String primerTypeCheck       = (String)topFrame.itsSearchStatusTbl.getValueAt(topFrame.itsSearchStatusTbl.getSelectedRow(),SearchStatusColumns.PRIMER_TYPE_COL);
	String primerAAComplimentary = (String)topFrame.itsSearchStatusTbl.getValueAt(topFrame.itsSearchStatusTbl.getSelectedRow(),SearchStatusColumns.PRIMER_AA_COMP_COL);
	// Only the first entry of the selected SeqInfo list is used, and it is refreshed before the
	// checks and before any edit.
	SeqInfo seqInfo = (SeqInfo)topFrame.getSelectedSeqInfo().get(0);
	seqInfo.refresh();
	
	// Edit directly when no search results exist, otherwise ask first since editing deletes them
	if (primerCompCheck.equals(DataConstants.CHECK_RESULTS[0])&& 
	    primerRepeatCheck.equals(DataConstants.CHECK_RESULTS[0]) &&
	    primerAAComplimentary.equals(DataConstants.CHECK_RESULTS[0]) &&
	    !(primerTypeCheck.equals("Selected") || primerTypeCheck.equals("Not selected") ))
	    topFrame.itsSeqManager.editSeq(0);
	else
	    {
		int value = JOptionPane.showConfirmDialog
		    (topFrame, 
		     MSGBundle.getValue("EDIT_SEQ_DELETES_RESULT_CONFIRMATION"),
		     AppConstants.APP_TITLE, JOptionPane.YES_NO_OPTION);
		// Choosing No or closing the dialog leaves the sequence untouched.
		if (value==JOptionPane.YES_OPTION)
		    topFrame.itsSeqManager.editSeq(0);
	    }
	
      }
}
