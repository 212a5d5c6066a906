/*
 * Swing action shared by the single-strand and double-strand radio buttons and the strand toggle
 * button; it flips the strand view of the oligo panels and then syncs all three controls to the
 * result.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StrandToggleAction extends AbstractAction {
    final BDTopFrame topFrame;
    StrandToggleAction(BDTopFrame frame,String title)
	{
		super(title);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	boolean currentState;
	// A radio click matching the panel's present strand returns early; any other source, such as
	// the toggle button, always flips.
	if(ae.getSource().equals(topFrame.itsSingleStrndRBtn)){
	    if (topFrame.itsViewOligoPanel.isSingleStrand()) return;
	}
	else if (ae.getSource().equals(topFrame.itsDblStrndRBtn)){
	    if (!topFrame.itsViewOligoPanel.isSingleStrand()) return;
	}

	// With the sequence pane hidden, the split divider is first moved to its half position.
	if (!topFrame.isSeqPaneVisible)
	    topFrame.aTopSplitPane.setDividerLocation(com.braderen.common.general.utility.SplitPaneUtils.getDividerLocation(0.5,false));

	currentState=topFrame.itsViewOligoPanel.updateStarand(); 

	// In mode 8 itsTempRef is updated instead of itsViewOligoMethylightPanel.
	if(topFrame.itsApp.getAppMode() != 8)
	    topFrame.itsViewOligoMethylightPanel.updateStarand();
	else {
	    topFrame.itsTempRef.updateStarand();
	}

	// A true result from updateStarand selects the double-strand button and the toggle; the
	// toggle's border stays painted only while selected.
	if(currentState)
	    topFrame.itsDblStrndRBtn.setSelected(true);
	else
	    topFrame.itsSingleStrndRBtn.setSelected(true);

	topFrame.itsStrandTglBtn.setBorderPainted(true);
	topFrame.itsStrandTglBtn.setSelected(currentState);
	if(!currentState)
	    topFrame.itsStrandTglBtn.setBorderPainted(false);
      }
}
