package com.braderen.oligoproject.general.gui;

import java.awt.Cursor;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listens to the result tabs of the main window: remembers the tab the user chose
 * (ColumnIndices.selectedTabIndex) and shows the selected sequences' results in it.
 */
public class MainTabChangeListener implements ChangeListener {

    private final TopFrame itsTopFrame;

    public MainTabChangeListener(TopFrame pTopFrame) {
        itsTopFrame = pTopFrame;
    }

    public void stateChanged(ChangeEvent pEvent) {
        int index = ((JTabbedPane) pEvent.getSource()).getSelectedIndex();
        // While the window is busy (a mode switch rebuilds the tabs) the changes are not the user's.
        if (index < 0 || itsTopFrame.getCursor().getType() == Cursor.WAIT_CURSOR) {
            return;
        }
        ColumnIndices.selectedTabIndex = index;
        if (itsTopFrame.getSearchStatusTable() != null
                && itsTopFrame.getSearchStatusTable().getSelectedRowCount() > 0) {
            itsTopFrame.showResultsPerSeq();
        }
    }
}
