/*
 * Swing action that refreshes the frame's sequence manager and then, if the search status table
 * has no rows, sets the methylight view panel's selected sequence number to -1.
 */
package com.braderen.bd.gui;

import com.braderen.common.general.data.SeqInfo;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SeqInfoRefreshAction extends AbstractAction {

	SeqInfoRefreshAction(BDTopFrame frame, String name, Icon icon) {
		super(name, icon);
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		// The id of each selected SeqInfo is gathered as an Integer before the refresh runs.
		List selSeqInfo = frame.getSelectedSeqInfo();
		List selSeqInfoIDs = new ArrayList();
		SeqInfo curSeqInfo;
		for (Iterator iter = selSeqInfo.iterator(); iter.hasNext();) {
			curSeqInfo = (SeqInfo)iter.next();
			selSeqInfoIDs.add(new Integer(curSeqInfo.getId()));
		}
		frame.itsSeqManager.refresh();
		// The row count is read only after refresh(), so the -1 is set only when the refreshed
		// table is empty.
		if (frame.itsSearchStatusTbl.getRowCount() == 0) {
			frame.itsViewOligoMethylightPanel.setSelSeqNo(-1);
		}
	}

	final BDTopFrame frame;

}
