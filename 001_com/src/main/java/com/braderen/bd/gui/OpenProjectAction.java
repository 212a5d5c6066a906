/*
 * Swing action that opens a project only when the application is activated, the global
 * Application.MODE is not 2 and the project file is verified; each failed check shows its own
 * message instead.
 */
package com.braderen.bd.gui;

import com.braderen.toolkit300.activation.Application;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenProjectAction extends AbstractAction {
    final BDTopFrame topFrame;
    OpenProjectAction(BDTopFrame frame,String title)
	{
		super(title);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	if (topFrame.itsApp.isActivated())
	    {
		if (Application.MODE != 2)
		    {
			if (topFrame.itsApp.isProjectFileVerified())
			    topFrame.itsProjectManager.openProject();
			else 
			    topFrame.displayProjectFileIncompatibleMessage();
		    }
		else
		    topFrame.displayEvalModeMessage();
	    }
	else
	    {
		topFrame.displayDemoMessage();
	    }
      }
}
