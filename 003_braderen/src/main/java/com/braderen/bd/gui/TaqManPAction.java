/*
 * Action that shows the TaqMan manager's print preferences each time it fires. It is built with a
 * label and an icon.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManPAction extends AbstractAction {

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		topFrame.itsTaqManManager.showPrintPrefs();
	}

	TaqManPAction(BDTopFrame bdtopframe, String s, Icon icon) {
		super(s, icon);
		topFrame = bdtopframe;
	}

	private final BDTopFrame topFrame;
}
