/*
 * Swing action with a title and icon whose firing delegates to itsMuxTaqManManager.search on the
 * owning PRTopFrame, holding no other state.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MuxTaqManAction extends AbstractAction {
    final PRTopFrame topFrame;
    MuxTaqManAction(PRTopFrame frame,String title,Icon icon)
	{
		super(title,icon);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	topFrame.itsMuxTaqManManager.search();
      }
}
