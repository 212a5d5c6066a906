/*
 * Swing action that ignores its ActionEvent and calls copySelected() on the itsAlphaProbeManager
 * of the BDTopFrame given at construction.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AlphaProbeSaveAction extends AbstractAction {
    final BDTopFrame topFrame;

    /**
     * The caller supplies the label and icon, which AbstractAction stores for menus and buttons.
     */
    AlphaProbeSaveAction(BDTopFrame bdtopframe, String s, Icon icon) {
        super(s, icon);
        topFrame = bdtopframe;
    }

    public void actionPerformed(ActionEvent actionevent) {
        topFrame.itsAlphaProbeManager.copySelected();
    }
}
