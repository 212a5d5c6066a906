/*
 * On every list selection change, has the top frame run setMuxActions and then
 * loadSelectedSetResults, in that order.
 */
package com.braderen.bd.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectedSetListener implements ListSelectionListener
{
    final BDTopFrame topFrame;
    SelectedSetListener(BDTopFrame topFrame)
    {
        this.topFrame = topFrame;
    }

    public void valueChanged(ListSelectionEvent event)
    {
        topFrame.setMuxActions();
        topFrame.loadSelectedSetResults();
    }

}
