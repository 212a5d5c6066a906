/*
 * Toggles the sequence pane of the shared top frame by moving its split pane divider, swapping the
 * menu item icon and flipping the frame's visibility flag, which the homology and template toggle
 * actions also read.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

class ToggleSeqPaneAction extends AbstractAction {
    final PRTopFrame topFrame;
    ToggleSeqPaneAction(PRTopFrame frame,String title,Icon icon)
	{
		super(title,icon);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	// Proportion 1.0 is used for the hidden state and 0.5 for the shown one; the menu icon and
	// flag follow the divider.
	if (topFrame.isSeqPaneVisible==true)
	    {
		topFrame.aTopSplitPane.setDividerLocation(com.braderen.common.general.utility.SplitPaneUtils.getDividerLocation(1.0,false));
		topFrame.itsViewSeqMenuItem.setIcon( new ImageIcon(topFrame.itsImageLoader.getResource
								     ("images/Close.gif")));					
                // Clearing this flag means a later homology or template toggle always turns that
                // feature on.
                topFrame.isSeqPaneVisible = false;		
	    }
	else
	    {
		topFrame.aTopSplitPane.setDividerLocation(com.braderen.common.general.utility.SplitPaneUtils.getDividerLocation(0.5,false));
		topFrame.itsViewSeqMenuItem.setIcon( new ImageIcon(topFrame.itsImageLoader.getResource
								     ("images/Checked.gif")));					
                topFrame.isSeqPaneVisible = true;
	    }
      }
}
