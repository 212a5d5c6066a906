/*
 * Swing action that prints through itsMethyLightManager, passing the localized PRINT_TITLE text
 * from BDMenuBundle as the print title.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PrintMethyLightAction extends AbstractAction {
    final BDTopFrame topFrame;

    PrintMethyLightAction(BDTopFrame bdtopframe, String s, Icon icon) {
        super(s, icon);
        topFrame = bdtopframe;
    }

    public void actionPerformed(ActionEvent actionevent) {
        topFrame.itsMethyLightManager.printWithTitle(BDMenuBundle.getValue("PRINT_TITLE"));
    }
}
