package com.braderen.toolkit300.utility;

import javax.swing.JMenu;

/**
 * Menu of the program's menu bars and pop-ups; holds PMenuItem, PRadioButtonMenuItem and PMenu.
 */
public class PMenu extends JMenu {

    public PMenu(String pTitle) {
        super(pTitle);
    }
}
