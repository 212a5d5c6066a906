package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import com.braderen.bd.gui.BDTopFrame;
import com.braderen.oligoproject.MenuBundle;

/**
 * MethyLight results: one assay panel per strand (tab 0 methylated sense, tab 1 methylated antisense).
 */
public class MethyLightAssayTabbedPanel extends JPanel {

    private final TopFrame itsTopFrame;
    private final JTabbedPane itsTabbedPane = new JTabbedPane();
    private final AssayPanel[] itsPanels = new AssayPanel[2];

    public MethyLightAssayTabbedPanel(TopFrame pTopFrame) {
        super(new BorderLayout());
        itsTopFrame = pTopFrame;
        add(itsTabbedPane, BorderLayout.CENTER);
    }

    public void setMethyLightAssayPanel(AssayPanel pPanel, int pTab) {
        itsPanels[pTab] = pPanel;
        String title = MenuBundle.getValue(pTab == 0 ? "M_SENSE" : "M_ANTI_SENSE");
        if (pTab < itsTabbedPane.getTabCount())
            itsTabbedPane.setComponentAt(pTab, pPanel);
        else
            itsTabbedPane.addTab(title, pPanel);
    }

    public AssayPanel getMethyLightAssayPanel(int pTab) {
        return itsPanels[pTab];
    }

    /** The panel of the selected tab. */
    public AssayPanel getMethyLightAssayPanel() {
        return itsPanels[Math.max(0, itsTabbedPane.getSelectedIndex())];
    }

    public JTabbedPane getMethyLightAssayTabbedPanel() {
        return itsTabbedPane;
    }

    public int getTabbedPanelSelectedIndex() {
        return itsTabbedPane.getSelectedIndex();
    }

    private boolean isTabActionAdded;

    /** Switching tabs makes the main window show the assays of that strand (added once, at each switch to the mode). */
    public void addActionToTab() {
        if (!isTabActionAdded)
            itsTabbedPane.addChangeListener(e -> ((BDTopFrame) itsTopFrame).showMethylAssayTab());
        isTabActionAdded = true;
    }
}
