/*
 * Reacts to tab changes by swapping the button panel at the SOUTH edge of the parent dialog's
 * content pane. The state it works on belongs to the PrintPrefDlg passed in: the itsDONE flag
 * gates handling, itsSearchBtnPanel holds the panel now shown, and btnPanel or searchNBtnPanel
 * builds the replacement. Which builder is used depends on which tabbed pane fired and which index
 * is now selected.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.general.gui.PAbstractDlg;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PrintPrefTabListener implements ChangeListener {

    final PrintPrefDlg dialog;
    private PAbstractDlg itsParent;

    public PrintPrefTabListener(PrintPrefDlg dlg, PAbstractDlg parent) {
        dialog = dlg;
        itsParent = parent;
    }

    public void stateChanged(ChangeEvent ce) {

        // The flag is set to true below and is never cleared in this class. Once one change has
        // been handled, every later event returns here until other code resets it.
        if (dialog.itsDONE) {
            return;
        }
        int index = ((JTabbedPane) ce.getSource()).getSelectedIndex();


        dialog.itsDONE = true;


        // On itsPrimerTabPane, index 1 gets btnPanel and every other index gets searchNBtnPanel.
        // On any other pane the same choice turns on index 2 instead.
        if (((JTabbedPane) ce.getSource() == dialog.itsPrimerTabPane)) {

            if (index == 1) {
                // The current panel is removed before the new one is added, so the content pane
                // does not keep the old panel alongside the new one.
                itsParent.getContentPane().
                        remove(dialog.itsSearchBtnPanel);
                dialog.itsSearchBtnPanel = dialog.btnPanel();
                itsParent.getContentPane().add(dialog.itsSearchBtnPanel, BorderLayout.SOUTH);
            } else {
                itsParent.getContentPane().remove(dialog.itsSearchBtnPanel);
                dialog.itsSearchBtnPanel = dialog.searchNBtnPanel();
                itsParent.getContentPane().add(dialog.itsSearchBtnPanel, BorderLayout.SOUTH);
            }
        } else {
            if (index == 2) {

                itsParent.getContentPane().
                        remove(dialog.itsSearchBtnPanel);
                dialog.itsSearchBtnPanel = dialog.btnPanel();
                itsParent.getContentPane().add(dialog.itsSearchBtnPanel, BorderLayout.SOUTH);
            } else {
                itsParent.getContentPane().remove(dialog.itsSearchBtnPanel);
                dialog.itsSearchBtnPanel = dialog.searchNBtnPanel();
                itsParent.getContentPane().add(dialog.itsSearchBtnPanel, BorderLayout.SOUTH);
            }
        }
    }
}
