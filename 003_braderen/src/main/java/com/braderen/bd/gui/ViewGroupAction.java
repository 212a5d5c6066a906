/*
 * Action that switches the oligo view between grouping states. It skips clicks that would not
 * change the state, updates the view panels, then sets both radio buttons and the toggle button
 * from the new state.
 */
package com.braderen.bd.gui;

import com.braderen.common.general.utility.ClipboardUtil;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ViewGroupAction
extends AbstractAction {

	@Override
	public void actionPerformed(final ActionEvent e) {
		// Clicking the 3-group button while the panel is already 3-group, or the 10-group button
		// while it is not, returns without a change. A source other than these two buttons always
		// passes on.
		if (e.getSource().equals(this.topFrame.its3GrpRBtn)) {
			if (this.topFrame.itsViewOligoPanel.is3Group()) {
				return;
			}
		}
		else {
			if (e.getSource().equals(this.topFrame.its10GrpRBtn)) {
				if (!this.topFrame.itsViewOligoPanel.is3Group()) {
					return;
				}
			}
		}
		// When the sequence pane is hidden, the split divider is moved to the size
		// proportionalSize gives for 0.5.
		if (!this.topFrame.isSeqPaneVisible) {
			this.topFrame.aTopSplitPane.setDividerLocation(ClipboardUtil.proportionalSize(0.5, false));
		}
		// The value updateState returns decides the rest: it picks which radio button is selected
		// and whether the toggle button is selected.
		final boolean is10Group = this.topFrame.itsViewOligoPanel.updateState();
		// App mode 8 updates the template reference instead of the Methylight panel.
		if (this.topFrame.itsApp.getAppMode() != 8) {
			this.topFrame.itsViewOligoMethylightPanel.updateState();
		}
		else {
			this.topFrame.itsTempRef.updateState();
		}
		if (is10Group) {
			this.topFrame.its10GrpRBtn.setSelected(true);
		}
		else {
			this.topFrame.its3GrpRBtn.setSelected(true);
		}
		// The border is turned on before selecting and turned off again only when the new state is
		// not 10-group. For example, a false result leaves the toggle button unselected and
		// without a border.
		this.topFrame.itsBaseGroupTlgBtn.setBorderPainted(true);
		this.topFrame.itsBaseGroupTlgBtn.setSelected(is10Group);
		if (!is10Group) {
			this.topFrame.itsBaseGroupTlgBtn.setBorderPainted(false);
		}
	}

	ViewGroupAction(final BDTopFrame topFrame, final String s) {
		super(s);
		this.topFrame = topFrame;
	}

	private final BDTopFrame topFrame;
}
