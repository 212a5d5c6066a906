package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MuxTaqManExecuteAction extends AbstractAction {
    final BDTopFrame topFrame;

    MuxTaqManExecuteAction(BDTopFrame bdtopframe, String s, Icon icon) {
        super(s, icon);
        topFrame = bdtopframe;
    }

    /**
     * Forwards the click to itsMuxTaqManManager.removeSelected(); the event itself is not used.
     */
    public void actionPerformed(ActionEvent actionevent) {
        topFrame.itsMuxTaqManManager.removeSelected();
    }
}
