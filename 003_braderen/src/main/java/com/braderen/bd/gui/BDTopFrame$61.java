/*
 * Calls editAmpmer(12, …) on the frame's multiplex TaqMan manager. The flag is false when
 * itsSelectedSeqInfoFor equals 100, and true otherwise.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BDTopFrame$61 extends AbstractAction {

	final BDTopFrame frame;

	BDTopFrame$61(BDTopFrame frame, String name, Icon icon) {
		super(name, icon);
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		
		if (this.frame.itsSelectedSeqInfoFor == 100) {

			this.frame.itsMuxTaqManManager.editAmpmer(12,
					false);

		} else {
			this.frame.itsMuxTaqManManager.editAmpmer(12,
					true);
		}
	}
}
