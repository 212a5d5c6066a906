/*
 * Tracks whether the sequence view panel has any width, and reflects that in the view-sequence
 * menu icon and the frame's isSeqPaneVisible flag.
 */
package com.braderen.bd.gui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;

class SeqPaneVisibilityListener extends ComponentAdapter
{
	final BDTopFrame topFrame;

	SeqPaneVisibilityListener(BDTopFrame bdtopframe)
	{
		super();
		topFrame = bdtopframe;
	}

	public void componentResized(ComponentEvent componentevent)
	{
		// A width of zero or less counts as hidden; for example, a width of 0 shows Close.gif and
		// sets the flag to false.
		if(topFrame.itsViewOligoPanel.getSize().width <= 0)
		{
			topFrame.itsViewSeqMenuItem.setIcon(new ImageIcon(topFrame.itsImageLoader.getResource("images/Close.gif")));
			topFrame.isSeqPaneVisible = false;
		} else
		{
			topFrame.itsViewSeqMenuItem.setIcon(new ImageIcon(topFrame.itsImageLoader.getResource("images/Checked.gif")));
			topFrame.isSeqPaneVisible = true;
		}
	}
}
