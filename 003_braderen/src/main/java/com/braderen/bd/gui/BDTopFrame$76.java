/*
 * Collects the sequence number of each selected SeqInfo and checks them all in one
 * checkAccessionNumbers call on the sequence module. An empty result lets the sequence manager
 * delete the selection. Otherwise one error dialog lists the returned values, with a closing
 * message chosen by their count. After either branch, an empty search status table sets the
 * methylight panel's selected sequence number to -1.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.cache.SequenceDataAccess;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Deletes the selected sequences, or reports those that are still used in a
 * set.
 */
class BDTopFrame$76 extends AbstractAction {

	final BDTopFrame frame;
	/**
	 * The error dialogs use this as their parent component, separate from the BDTopFrame
	 * reference.
	 */
	private final TopFrame itsFrame;

	BDTopFrame$76(BDTopFrame frame, String name, Icon icon, TopFrame topFrame) {
		super(name, icon);
		this.frame = frame;
		itsFrame = topFrame;
	}

	public void actionPerformed(ActionEvent e) {

		List la = this.frame.getSelectedSeqInfo();

		List seqNos = new ArrayList();

		Iterator iterator = la.iterator();
		while (iterator.hasNext()) {

			SeqInfo seqInfo = (SeqInfo) iterator.next();

			seqNos.add(new Integer(seqInfo.getSeqNo()));

		}

		// An empty returned list is the only case in which deletion goes ahead.
		List accessionNumbers = ((SequenceDataAccess) AppConstants.itsSeqModule)
				.checkAccessionNumbers(seqNos);

		if (accessionNumbers.size() == 0) {

			this.frame.itsSeqManager.deleteSelectedSequences();

		} else {

			// List.toString gives text such as "[A1, B2]". Removing both brackets leaves "A1, B2",
			// which is placed between the message prefix and suffix.
			String str2 = accessionNumbers.toString();

			String str1 = ClipboardUtil.replace(str2, "[", "");

			str1 = ClipboardUtil.replace(str1, "]", "");

			// The suffix key depends on the count: 1 uses _24, 2 or 3 use _21, 4 or 5 use _22, and
			// 6 or more use _23.
			if (accessionNumbers.size() <= 3) {

				if (accessionNumbers.size() == 1) {

					// In JOptionPane, message type 0 is ERROR_MESSAGE; the same type is used in
					// each branch.
					JOptionPane
							.showMessageDialog(
									this.itsFrame,
									BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_1")
											+ str1
											+ BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_24"),
									"Error Deleting Sequences",
									0);

				} else {

					JOptionPane
							.showMessageDialog(
									this.itsFrame,
									BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_1")
											+ str1
											+ BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_21"),
									"Error Deleting Sequences",
									0);

				}

			} else if (accessionNumbers.size() == 4 || accessionNumbers.size() == 5) {

				JOptionPane
						.showMessageDialog(
								this.itsFrame,
								BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_1")
										+ str1
										+ BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_22"),
								"Error Deleting Sequences",
								0);

			} else {

				JOptionPane
						.showMessageDialog(
								this.itsFrame,
								BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_1")
										+ str1
										+ BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_23"),
								"Error Deleting Sequences",
								0);

			}

		}

		// This check runs whether or not the deletion happened.
		if (this.frame.itsSearchStatusTbl.getRowCount() == 0) {

			this.frame.itsViewOligoMethylightPanel.setSelSeqNo(-1);

		}

	}

}
