/*
 * Change listener for a tabbed pane that copies the newly selected tab index into the preferences
 * dialog's itsCurrentSelectedTabIndex field on every selection change.
 */
package com.braderen.bd.gui;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PreferencesDlgTabListener implements ChangeListener
{
    final PreferencesDlg dialog;

     PreferencesDlgTabListener(PreferencesDlg dialog)
    {
        this.dialog = dialog;
    }

    public void stateChanged(ChangeEvent e)
    {
        JTabbedPane pane = (JTabbedPane)e.getSource();
        dialog.itsCurrentSelectedTabIndex = pane.getSelectedIndex();
    }

}
