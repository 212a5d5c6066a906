/*
 * Swing action shared by the 3-group and 10-group radio buttons and the base-group toggle button;
 * it flips the grouping of the oligo panels and then syncs all three controls to the result.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GroupToggleAction extends AbstractAction {
    final BDTopFrame topFrame;
    GroupToggleAction(BDTopFrame frame,String title)
	{
		super(title);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	boolean currentState;
	// A radio click that matches the panel's present grouping returns early, so only a real change
	// toggles; any other source always toggles.
	if(ae.getSource().equals(topFrame.its3GrpRBtn)){
	    if (topFrame.itsViewOligoPanel.is3Group()) return;
	}
	else if (ae.getSource().equals(topFrame.its10GrpRBtn)){
	    if (!topFrame.itsViewOligoPanel.is3Group()) return;
	}
	
	// With the sequence pane hidden, the split divider is first moved to its half position.
	if (!topFrame.isSeqPaneVisible)
	    topFrame.aTopSplitPane.setDividerLocation(com.braderen.common.general.utility.SplitPaneUtils.getDividerLocation(0.5,false));

	currentState=topFrame.itsViewOligoPanel.updateState(); 

	// In mode 8 itsTempRef is updated instead of itsViewOligoMethylightPanel.
	if(topFrame.itsApp.getAppMode() != 8)
	    topFrame.itsViewOligoMethylightPanel.updateState();
	else {
	    topFrame.itsTempRef.updateState();
	}

	// A true result from updateState selects the 10-group button and the toggle; the toggle's
	// border stays painted only while selected.
	if(currentState)
	    topFrame.its10GrpRBtn.setSelected(true);          
	else
	    topFrame.its3GrpRBtn.setSelected(true);

	topFrame.itsBaseGroupTlgBtn.setBorderPainted(true);
	topFrame.itsBaseGroupTlgBtn.setSelected(currentState);
	if(!currentState)
	    topFrame.itsBaseGroupTlgBtn.setBorderPainted(false);
      }
}
