package com.braderen.toolkit300.utility;

import javax.swing.Action;
import javax.swing.JRadioButtonMenuItem;

/**
 * Radio menu item of the program's menus (assay mode, base grouping, strands).
 */
public class PRadioButtonMenuItem extends JRadioButtonMenuItem {

    public PRadioButtonMenuItem(String pText) {
        super(pText);
    }

    public PRadioButtonMenuItem(Action pAction) {
        super(pAction);
    }
}
