/*
 * Swing action titled by its caller that starts a BLAST search through the BDTopFrame's
 * itsBlastManager each time it is fired.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.blast.manager.BlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastRunAction extends AbstractAction {
    final BDTopFrame topFrame;
    BlastRunAction(BDTopFrame frame,String title)
	{
		super(title);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	  topFrame.itsBlastManager.runBlastSearch();
      }
}
