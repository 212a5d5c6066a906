/*
 * Swing action that flips the frame's isCHomologyVisible flag, swaps the menu item's icon to
 * match, and pushes the new state into the oligo view panel.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.ViewOligoPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

class ToggleHomologyAction extends AbstractAction {
    final PRTopFrame topFrame;
    ToggleHomologyAction(PRTopFrame frame,String title,Icon icon)
	{
		super(title,icon);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	// Hiding happens only when homology is shown and the sequence pane is visible; every other
	// case sets the flag to true, so with the pane hidden repeated firings keep it on.
	if (topFrame.isCHomologyVisible && topFrame.isSeqPaneVisible)
	    {
		topFrame.itsViewHomologyMenuItem.setIcon( new ImageIcon(topFrame.itsImageLoader.getResource
		                                             ("images/Close.gif")));
		topFrame.isCHomologyVisible = false;
	    }
	else
	    {
		topFrame.itsViewHomologyMenuItem.setIcon( new ImageIcon(topFrame.itsImageLoader.getResource
		                                             ("images/Checked.gif")));	
		topFrame.isCHomologyVisible = true;
	    }
	// instanceof is also false for null, so without a panel only the flag and icon change.
	if (topFrame.itsViewOligoPanel instanceof ViewOligoPanel)
	    {
		topFrame.itsViewOligoPanel.setHomologyState(topFrame.isCHomologyVisible);
		topFrame.itsViewOligoPanel.updatePopUpMenu();
                topFrame.itsViewOligoPanel.repaint();
	    }
      }
}
