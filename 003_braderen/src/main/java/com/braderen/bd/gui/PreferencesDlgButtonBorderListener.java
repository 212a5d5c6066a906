/*
 * Gives each button it listens to a hover and press look by replacing the source button's border:
 * a pink line border on entry, a raised bevel on exit and a lowered bevel on press.
 */
package com.braderen.bd.gui;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;

class PreferencesDlgButtonBorderListener extends MouseAdapter
{
    final PreferencesDlg dialog;

     PreferencesDlgButtonBorderListener(PreferencesDlg dialog)
    {
        this.dialog = dialog;
    }

    public void mouseEntered (MouseEvent e) {
        AbstractButton but = (AbstractButton)e.getSource();
        but.setBorder(BorderFactory.createLineBorder(Color.pink));
    }

    public void mouseExited (MouseEvent e) {
        AbstractButton but = (AbstractButton)e.getSource();
        but.setBorder(BorderFactory.createRaisedBevelBorder());
    }

    /**
     * There is no release handler, so the lowered bevel stays until the pointer leaves and
     * mouseExited sets the raised one again.
     */
    public void mousePressed (MouseEvent e) {
        AbstractButton but = (AbstractButton)e.getSource();
        but.setBorder(BorderFactory.createLoweredBevelBorder());
    }

}
