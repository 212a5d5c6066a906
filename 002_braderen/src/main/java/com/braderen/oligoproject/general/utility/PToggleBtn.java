package com.braderen.oligoproject.general.utility;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * Toolbar toggle button with three states (0, 1, 2) that a click steps through.
 */
public class PToggleBtn extends JToggleButton {

    private int itsState;
    /** Icon of each state, or null to keep the action's icon. */
    private Icon[] itsImages;

    public PToggleBtn() {
        addActionListener(e -> setState(getNextState()));
    }

    public void setState(int pState) {
        itsState = pState;
        setSelected(pState != 0);
        showStateImage();
    }

    public void setImageArr(Icon[] pImages) {
        itsImages = pImages;
        showStateImage();
    }

    private void showStateImage() {
        if (itsImages != null && itsState < itsImages.length)
            setIcon(itsImages[itsState]);
    }

    public int getState() {
        return itsState;
    }

    public int getNextState() {
        return (itsState + 1) % 3;
    }
}
