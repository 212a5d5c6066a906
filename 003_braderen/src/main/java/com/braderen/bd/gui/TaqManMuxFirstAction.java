package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManMuxFirstAction extends AbstractAction {
    final BDTopFrame topFrame;

    TaqManMuxFirstAction(BDTopFrame bdtopframe, String s, Icon icon) {
        super(s, icon);
        topFrame = bdtopframe;
    }

    public void actionPerformed(ActionEvent actionevent) {
        // When itsSelectedSeqInfoFor is 100, the multiplex check of the TaqMan probes runs; any other value shows
        // itsMuxTaqManManager details for index 0.
        if (topFrame.itsSelectedSeqInfoFor == 100)
            topFrame.itsTaqManManager.runMultiplexCheck();
        else
            topFrame.itsMuxTaqManManager.showDetails(0);
    }
}
