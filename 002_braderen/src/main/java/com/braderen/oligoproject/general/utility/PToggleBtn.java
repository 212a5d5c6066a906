package com.braderen.oligoproject.general.utility;

import javax.swing.JToggleButton;

/**
 * Toolbar toggle button with three states (0, 1, 2) that a click steps through.
 */
public class PToggleBtn extends JToggleButton {

    private int itsState;

    public PToggleBtn() {
        addActionListener(e -> setState(getNextState()));
    }

    public void setState(int pState) {
        itsState = pState;
        setSelected(pState != 0);
    }

    public int getState() {
        return itsState;
    }

    public int getNextState() {
        return (itsState + 1) % 3;
    }
}
