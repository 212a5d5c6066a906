/*
 * Action that runs the Scorpion search through the frame's Scorpion manager each time it fires. It
 * is built with a label and an icon.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ScorpionAction
extends AbstractAction {

    @Override
    public void actionPerformed(final ActionEvent event) {
    	this.topFrame.itsScorpionManager.runScorpionSearch();
    }

    ScorpionAction(final BDTopFrame topFrame, final String aString, final Icon icon) {
    	super(aString, icon);
    	this.topFrame = topFrame;
    }

	private final BDTopFrame topFrame;

}
