/*
 * Handles a strand change. It ignores a click on the radio button that already matches the oligo
 * panel's strand, and opens the sequence pane if it is hidden. It then calls updateStarand on the
 * oligo panel and on one more panel chosen by app mode. Finally it sets both radio buttons and the
 * toggle button from the returned double-strand flag.
 */
package com.braderen.bd.gui;

import com.braderen.common.general.utility.ClipboardUtil;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BDTopFrame$5 extends AbstractAction {

	final BDTopFrame frame;

	BDTopFrame$5(BDTopFrame frame, String name) {
		super(name);
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {

		// This early return stops a click on the radio button that already matches from calling
		// updateStarand again.
		if (e.getSource().equals(this.frame.itsSingleStrndRBtn)) {
			if (this.frame.itsViewOligoPanel.isSingleStrand()) {
				return;
			}
		} else if (e.getSource().equals(this.frame.itsDblStrndRBtn)) {
			if (!this.frame.itsViewOligoPanel.isSingleStrand()) {
				return;
			}
		}

		/*
		 * if the sequence pane is not visible then display it
		 */

		if (!this.frame.isSeqPaneVisible) {
			this.frame.aTopSplitPane.setDividerLocation(ClipboardUtil
					.scale(0.5, false));
		}

		boolean isDoubleStrand = this.frame.itsViewOligoPanel.updateStarand();

		// In app mode 8, itsTempRef is updated instead of the methylight panel, so only one of the
		// two follows the oligo panel.
		if (this.frame.itsApp.getAppMode() != 8) {
			this.frame.itsViewOligoMethylightPanel.updateStarand();
		} else {			
			this.frame.itsTempRef.updateStarand();	
		}
		
		if(isDoubleStrand){

			this.frame.itsDblStrndRBtn.setSelected(true);
			
		}else {
			
			this.frame.itsSingleStrndRBtn.setSelected(true);
		}			

		/*
		 * Update toggle strand Button based on isDoubleStrand
		 */
		this.frame.itsStrandTglBtn.setBorderPainted(true);
		this.frame.itsStrandTglBtn.setSelected(isDoubleStrand);

		// The border stays painted only for double strand; for single strand it clears the border
		// that was just set.
		if (!isDoubleStrand) {

			this.frame.itsStrandTglBtn.setBorderPainted(false);

		}

	}
}
