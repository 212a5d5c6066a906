package com.braderen.toolkit300.utility;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * Menu item of the program's menus, usually built from the Action it runs.
 */
public class PMenuItem extends JMenuItem {

    public PMenuItem() {
        super();
    }

    public PMenuItem(Action pAction) {
        super(pAction);
    }

    public PMenuItem(String pText, Icon pIcon) {
        super(pText, pIcon);
    }
}
