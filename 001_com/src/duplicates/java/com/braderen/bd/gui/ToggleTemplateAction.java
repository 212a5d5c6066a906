/*
 * Swing action that flips the frame's isTemplateVisible flag, swaps the menu item's icon to match,
 * and pushes the new state into the oligo view panel.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.ViewOligoPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

class ToggleTemplateAction extends AbstractAction {
    final PRTopFrame topFrame;
    ToggleTemplateAction(PRTopFrame frame,String title,Icon icon)
	{
		super(title,icon);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	// Hiding happens only when the template is shown and the sequence pane is visible; every other
	// case sets the flag to true, so with the pane hidden repeated firings keep it on.
	if (topFrame.isTemplateVisible && topFrame.isSeqPaneVisible)
	    {
		topFrame.itsViewTemplateMenuItem.setIcon( new ImageIcon(topFrame.itsImageLoader.getResource
		                                             ("images/Close.gif")));	
		topFrame.isTemplateVisible = false;
	    }
	else
	    {
		topFrame.itsViewTemplateMenuItem.setIcon( new ImageIcon(topFrame.itsImageLoader.getResource
		                                             ("images/Checked.gif")));	
		topFrame.isTemplateVisible = true;
	    }
	// instanceof is also false for null, so without a panel only the flag and icon change.
	if (topFrame.itsViewOligoPanel instanceof ViewOligoPanel)
	    {
		topFrame.itsViewOligoPanel.setTemplateState(topFrame.isTemplateVisible);
	    	topFrame.itsViewOligoPanel.updatePopUpMenu();
                topFrame.itsViewOligoPanel.repaint();
	    }
      }
}
