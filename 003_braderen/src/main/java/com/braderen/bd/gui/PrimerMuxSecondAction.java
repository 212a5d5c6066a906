package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PrimerMuxSecondAction extends AbstractAction {
    final BDTopFrame topFrame;

    PrimerMuxSecondAction(BDTopFrame bdtopframe, String s, Icon icon) {
        super(s, icon);
        topFrame = bdtopframe;
    }

    public void actionPerformed(ActionEvent actionevent) {
        // When itsSelectedSeqInfoFor is 100, the multiplex primer search runs; any other value shows
        // itsMuxTaqManManager details for index 1.
        if (topFrame.itsSelectedSeqInfoFor == 100)
            topFrame.itsPrimerManager.runMultiplexSearch();
        else
            topFrame.itsMuxTaqManManager.showDetails(1);
    }
}
