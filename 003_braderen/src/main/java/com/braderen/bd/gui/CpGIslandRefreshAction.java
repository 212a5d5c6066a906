/*
 * Swing action that runs the CpG island search and then shows the first sequence tab, provided the
 * search filled the island table.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CpGIslandRefreshAction extends AbstractAction {
    final BDTopFrame topFrame;

    CpGIslandRefreshAction(BDTopFrame bdtopframe, String s, Icon icon) {
        super(s, icon);
        topFrame = bdtopframe;
    }

    public void actionPerformed(ActionEvent actionevent) {
        topFrame.itsCpGIslandManager.startSearch();
        // If the table is still empty, the tab selection is left unchanged.
        if (topFrame.itsCpGIslandPanel.getTable().getRowCount() > 0)
            topFrame.itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
    }
}
