/*
 * Each firing calls showAlternateOligos on the frame's MethyLight manager; the label and icon are
 * handed to AbstractAction unchanged.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MethyLightOptimizeAction extends AbstractAction {
    MethyLightOptimizeAction(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        frame.itsMethyLightManager.showAlternateOligos();
    }

    final BDTopFrame frame;
}
