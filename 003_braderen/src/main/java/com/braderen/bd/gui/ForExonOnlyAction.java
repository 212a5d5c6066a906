/*
 * Applies the "For Exon Only" setting through the frame's feature manager, but only while the
 * search status table has at least one selected row.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ForExonOnlyAction extends AbstractAction {
    ForExonOnlyAction(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        // With nothing selected the event is ignored without any message.
        if (frame.itsSearchStatusTbl.getSelectedRowCount() > 0) {
            frame.itsFeatureManager.applyToSelection("For Exon Only");
        }
    }

    final BDTopFrame frame;
}
