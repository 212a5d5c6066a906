package com.braderen.bd.gui;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.MainTabChangeListener;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.bd.manager.BlastSearchManager;
import com.braderen.bd.manager.TaqManMuxManager;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.multiplex.data.MuxGroupData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.net.URL;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * This is the top frame that adds a multiplex tab to the sequence info pane. It keeps toolbar
 * buttons and action states in step with the selected tab and the selected multiplex set.
 */
public class BDTopFrame extends TopFrame {

    private Action itsBaseGroupAction;

    protected Action itsTaqManPrintPreferencesAction;
    protected Action itsMUXSetPrintPreferenceAction;

    protected PMenuItem itsViewSeqMenuItem;
    protected PMenuItem itsViewHomologyMenuItem;
    protected PMenuItem itsViewTemplateMenuItem;
    protected PMenuItem itsViewExonJunctionMenuItem;
    protected PMenuItem itsViewExonRegionMenuItem;
    protected Action itsOverLookSnpAction;
    protected Action itsCrossHomologyAction;
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsTaqManProbeBlastAction;

    protected Action itsBlastDetailSequence, itsBlastDetailPrimer, itsBlastDetailAmplicon, itsBlastDetailTaqManProbe;

    protected Action itsLNATaqManSearchAction;
    protected Action itsTaqManSearchActionFromMenuBar;
    protected Action itsManualTaqManActionFromMenuBar;
    protected Action itsManualLNATaqManAction;

    // Multiplex Action
    protected Action itsMuxTaqManSearchActionFromMenuBar;
    protected Action itsMuxLNATaqManSearchAction;
    protected Action itsMuxTaqManSearchAction;
    // TaqMan multiplex error handling
    protected Action itsErrorTaqManMuxSetAction;
    protected Action itsTaqManSearchAction;
    protected Action itsAltTaqManAction;
    protected Action itsTaqManExportAction;
    protected Action itsMultiplexTaqAction;
    protected Action itsManualTaqManAction;
    protected Action itsAltTaqManMuxSetAction;
    protected Action itsTaqManMuxExportAction;
    protected Action itsTaqManMuxProbeCopyAction, itsTaqManMuxSenPrimerCopyAction, itsTaqManMuxAntiPrimerCopyAction;
    protected Action itsTaqManMuxCopyAllAction, itsDeleteSetAction;
    protected Action itsTaqManMuxPrimerAllStructAction, itsTaqManMuxProbeAllStructAction;

    protected Action itsTempSecStructSearchAction;
    private Action itsSaveSeqAction;
    protected Action itsTaqManExportSeqViewAction;
    protected Action itsTaqManMuxExportSeqViewAction;
    protected TaqManMuxManager itsMuxTaqManManager;

    // Multiplex
    public MuxBlastPanel itsMuxBlastPanel;
    public MuxStatusPanel itsMuxPanel;
    protected JTable itsMuxStatusTbl;
    public MuxSubStatusPanel itsMuxResultPanel;
    public MuxOligoPanel itsMuxOligoPanel;
    protected BlastSearchManager itsMuxBlastManager;

    // "alternative PCR assays for this amplicon" feature
    protected Action itsAltAssaysAction;
    // 'find possible TaqMan assays at this exon junction' feature
    protected Action itsTaqManJunctionSearchAction;

    // ************************************************************
    //
    // Multiplex Implementation - Methods
    //
    // ************************************************************
    public void updateToolBarForMux() {
        // Toolbar buttons are matched by action command, not by position. Only JButtons with one
        // of the four commands below are rewired. On tab 2 they get the set-level action, and on
        // any other tab the per-sequence one.
        Component[] component = itsToolBar.getComponents();
        for (int i = 0; i < component.length; i++) {
            if (component[i] instanceof JButton) {
                JButton button = (JButton) component[i];
                String command = button.getActionCommand();
                if ((command != null) && (command.equals("Export"))) {
                    if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                        button.setAction(this.itsTaqManMuxExportAction);
                        // AbstractButton.setAction replaces the button's action command with the
                        // one the action carries, so the command is set again right after. Without
                        // it, the next call could not find this button by "Export". The same holds
                        // for the other three commands below.
                        button.setActionCommand("Export");
                        setToolbarBtnProp(button, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"));
                    } else {
                        button.setAction(this.itsTaqManExportAction);
                        button.setActionCommand("Export");
                        setToolbarBtnProp(button, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
                    }
                }
                if ((command != null) && (command.equals("ExportSeqView"))) {
                    if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                        button.setAction(this.itsTaqManMuxExportSeqViewAction);
                        button.setActionCommand("ExportSeqView");
                        setToolbarBtnProp(button, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT_SEQVIEW"));
                    } else {
                        button.setAction(this.itsTaqManExportSeqViewAction);
                        button.setActionCommand("ExportSeqView");
                        setToolbarBtnProp(button, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
                    }
                }
                if ((command != null) && (command.equals("Delete"))) {
                    if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                        button.setAction(this.itsDeleteSetAction);
                        button.setActionCommand("Delete");
                        setToolbarBtnProp(button, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SET_DELETE"));
                    } else {
                        button.setAction(this.itsDeleteSequenceAction);
                        button.setActionCommand("Delete");
                        setToolbarBtnProp(button, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
                    }
                }
                if ((command != null) && (command.equals("TAQMANGENERATEREPORT"))) {
                    if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                        button.setAction(this.itsMUXSetPrintPreferenceAction);
                        button.setActionCommand("TAQMANGENERATEREPORT");
                        setToolbarBtnProp(button, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                    } else {
                        button.setAction(this.itsTaqManPrintPreferencesAction);
                        button.setActionCommand("TAQMANGENERATEREPORT");
                        setToolbarBtnProp(button, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                    }
                }

            }
        }
    }

    /**
     * This sets action states for multiplex mode. Single-sequence editing and alternative design
     * actions are always disabled. Set-level actions then depend on whether a group is selected
     * and on its status.
     */
    public void setMuxActions() {
        itsFeatureManager.getFeatureButton().setBorderPainted(false);
        itsAddSNPAction.setEnabled(false);
        itsAddExonAction.setEnabled(false);
        itsDeleteSNPAction.setEnabled(false);
        itsOverLookSnpAction.setEnabled(false);
        itsAltPrimerAction.setEnabled(false);
        itsAltTaqManAction.setEnabled(false);
        itsRemoveExonAction.setEnabled(false);
        itsAltAssaysAction.setEnabled(false);
        if (getMuxSelectedGroupInfo().size() > 0) {
            // This assumes a row is selected in itsMuxStatusTbl whenever group info is non-empty,
            // and that column 1 holds a status name. When it equals SearchStatus.STATUS_NAMES[3],
            // delete, export and mux search stay on, while BLAST, alternate set, multiplexing and
            // report stay off.
            if (((String) itsMuxStatusTbl.getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(), 1)).equals(SearchStatus.STATUS_NAMES[3])) {
                itsPPairBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsTaqManProbeBlastAction.setEnabled(false);
                itsAltTaqManMuxSetAction.setEnabled(false);
                itsDeleteSetAction.setEnabled(true);
                itsTaqManMuxExportAction.setEnabled(true);
                itsTaqManMuxExportSeqViewAction.setEnabled(true);
                itsMultiplexingAction.setEnabled(false);
                itsMultiplexTaqAction.setEnabled(false);
                itsMuxTaqManSearchAction.setEnabled(true);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
                itsMuxLNATaqManSearchAction.setEnabled(true);
                itsOverLookSnpAction.setEnabled(false);
                itsMUXSetPrintPreferenceAction.setEnabled(false);
            } else {
                itsPPairBlastAction.setEnabled(true);
                itsAmpliconBlastAction.setEnabled(true);
                itsTaqManProbeBlastAction.setEnabled(true);
                itsAltTaqManMuxSetAction.setEnabled(true);
                itsDeleteSetAction.setEnabled(true);
                itsTaqManMuxExportAction.setEnabled(true);
                itsTaqManMuxExportSeqViewAction.setEnabled(true);
                itsMultiplexingAction.setEnabled(true);
                itsMultiplexTaqAction.setEnabled(true);
                itsMuxTaqManSearchAction.setEnabled(true);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
                itsMuxLNATaqManSearchAction.setEnabled(true);
                itsOverLookSnpAction.setEnabled(false);
                itsMUXSetPrintPreferenceAction.setEnabled(true);
            }
        } else {
            // With no group selected, every set-level action is off, including the error action.
            // The status table is not read in this case.
            itsPPairBlastAction.setEnabled(false);
            itsAmpliconBlastAction.setEnabled(false);
            itsTaqManProbeBlastAction.setEnabled(false);
            itsDeleteSetAction.setEnabled(false);
            itsTaqManMuxExportAction.setEnabled(false);
            itsTaqManMuxExportSeqViewAction.setEnabled(false);
            itsErrorTaqManMuxSetAction.setEnabled(false);
            itsAltTaqManMuxSetAction.setEnabled(false);
            itsMultiplexingAction.setEnabled(false);
            itsMultiplexTaqAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);
            itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
            itsMuxLNATaqManSearchAction.setEnabled(false);
            itsOverLookSnpAction.setEnabled(false);
            itsMUXSetPrintPreferenceAction.setEnabled(false);
        }
    }

    /**
     * This enables or disables the per-sequence actions by anEnable, then sets the multiplex and
     * set-level actions from the selected tab, the selected group info and the selected status.
     */
    public void disableForMuxActions(boolean anEnable) {

        // On the multiplex tab the BLAST detail and cross-homology actions are always disabled,
        // whatever anEnable is. Nothing in this method turns them back on.
        if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
            itsBlastDetailPrimer.setEnabled(false);
            itsBlastDetailAmplicon.setEnabled(false);
            itsBlastDetailTaqManProbe.setEnabled(false);
            itsBlastDetailSequence.setEnabled(false);
            itsCrossHomologyAction.setEnabled(false);
        }
        // Despite its name, this flag means "the current table has something to act on". On tabs 0
        // and 1 that needs at least one row and one selected row. On any other tab, one row is
        // enough.
        boolean morethanonetaqmanset = false;

        if ((itsSeqInfoTabPane.getSelectedIndex() == 0) || (itsSeqInfoTabPane.getSelectedIndex() == 1)) {
            if ((itsSeqViewPanel.getTable().getRowCount() > 0) && (itsSeqViewPanel.getTable().getSelectedRowCount() > 0)) {
                morethanonetaqmanset = true;
            }
        } else if (itsSeqViewPanel.getTable().getRowCount() > 0) {
            morethanonetaqmanset = true;
        }

        if (morethanonetaqmanset) {
            itsDeleteSequenceAction.setEnabled(anEnable);
            itsStrandAction.setEnabled(anEnable);

            itsBaseGroupAction.setEnabled(anEnable);

            itsAddSNPAction.setEnabled(anEnable);
            itsDeleteSNPAction.setEnabled(anEnable);

            itsFeatureManager.getFeatureButton().setBorderPainted(anEnable);
            itsOverLookSnpAction.setEnabled(anEnable);

            itsTaqManSearchAction.setEnabled(anEnable);
            itsTaqManSearchActionFromMenuBar.setEnabled(anEnable);
            itsLNATaqManSearchAction.setEnabled(anEnable);
            itsManualTaqManAction.setEnabled(anEnable);
            itsManualTaqManActionFromMenuBar.setEnabled(anEnable);
            itsManualLNATaqManAction.setEnabled(anEnable);
            itsTempSecStructSearchAction.setEnabled(anEnable);


            itsFindAction.setEnabled(anEnable);
            itsViewSeqAction.setEnabled(anEnable);
            itsViewSeqMenuItem.setEnabled(anEnable);
            itsViewHomologyMenuItem.setEnabled(anEnable);
            itsViewTemplateMenuItem.setEnabled(anEnable);
            itsViewExonJunctionMenuItem.setEnabled(anEnable);
            itsViewExonRegionMenuItem.setEnabled(anEnable);
            itsAdvanceBlastAction.setEnabled(anEnable);

            itsTaqManExportAction.setEnabled(anEnable);
            itsTaqManExportSeqViewAction.setEnabled(anEnable);
            itsFeatureManager.getFeatureButton().setSelected(anEnable);

            itsSelectAllAction.setEnabled(anEnable);
            itsSaveSeqAction.setEnabled(anEnable);

            itsAltPrimerAction.setEnabled(anEnable);
            itsAltTaqManAction.setEnabled(anEnable);
            itsAltAssaysAction.setEnabled(anEnable);

            // Junction search follows anEnable only when the feature manager has exon junctions.
            // Otherwise it stays off even when anEnable is true.
            if (itsFeatureManager.hasExonJunctions()) {
                itsTaqManJunctionSearchAction.setEnabled(anEnable);
            } else {
                itsTaqManJunctionSearchAction.setEnabled(false);
            }

            List info = getMuxSelectedGroupInfo();

            // With no group selected, the set-level BLAST, report and error actions are turned
            // off. The branches below only turn some of them back on when info is non-empty.
            if (info.size() == 0) {
                itsPPairBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsTaqManProbeBlastAction.setEnabled(false);

                itsMUXSetPrintPreferenceAction.setEnabled(false);
                itsErrorTaqManMuxSetAction.setEnabled(false);
            }

            if ((itsSeqInfoTabPane.getSelectedIndex() == 2) && (info.size() > 0)) {
                itsDeleteSetAction.setEnabled(true);
                itsTaqManMuxExportAction.setEnabled(true);
                itsTaqManMuxExportSeqViewAction.setEnabled(true);

                itsMuxTaqManSearchAction.setEnabled(true);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
                itsMuxLNATaqManSearchAction.setEnabled(true);

                // Same status test as in setMuxActions. It also reads the selected row of
                // itsMuxStatusTbl, so a row must be selected when info is non-empty.
                if (((String) itsMuxStatusTbl.getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(), 1)).equals(SearchStatus.STATUS_NAMES[3])) {
                    itsAltTaqManMuxSetAction.setEnabled(false);
                    itsMultiplexingAction.setEnabled(false);
                    itsMultiplexTaqAction.setEnabled(false);
                    itsMUXSetPrintPreferenceAction.setEnabled(false);
                    itsPPairBlastAction.setEnabled(false);
                    itsAmpliconBlastAction.setEnabled(false);
                    itsTaqManProbeBlastAction.setEnabled(false);
                    itsTaqManMuxProbeCopyAction.setEnabled(false);
                    itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
                    itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
                    itsTaqManMuxCopyAllAction.setEnabled(false);
                    itsTaqManMuxPrimerAllStructAction.setEnabled(false);
                    itsTaqManMuxProbeAllStructAction.setEnabled(false);
                } else {
                    itsAltTaqManMuxSetAction.setEnabled(true);
                    itsMultiplexingAction.setEnabled(true);
                    itsMultiplexTaqAction.setEnabled(true);
                    itsMUXSetPrintPreferenceAction.setEnabled(true);
                    itsPPairBlastAction.setEnabled(true);
                    itsAmpliconBlastAction.setEnabled(true);
                    itsTaqManProbeBlastAction.setEnabled(true);
                    itsTaqManMuxProbeCopyAction.setEnabled(true);
                    itsTaqManMuxSenPrimerCopyAction.setEnabled(true);
                    itsTaqManMuxAntiPrimerCopyAction.setEnabled(true);
                    itsTaqManMuxCopyAllAction.setEnabled(true);
                }
            } else {

                itsDeleteSetAction.setEnabled(false);
                itsTaqManMuxExportAction.setEnabled(false);
                itsTaqManMuxExportSeqViewAction.setEnabled(false);
                itsAltTaqManMuxSetAction.setEnabled(false);

                itsMuxTaqManSearchAction.setEnabled(false);
                itsMultiplexingAction.setEnabled(false);
                // With no group selected on the multiplex tab, every multiplex action is off. In
                // every other case outside this tab the per-sequence multiplex action is on.
                if (info.size() == 0 && itsSeqInfoTabPane.getSelectedIndex() == 2) {
                    itsMultiplexingAction.setEnabled(false);
                    itsMultiplexTaqAction.setEnabled(false);
                    itsMuxTaqManSearchAction.setEnabled(false);
                    itsMUXSetPrintPreferenceAction.setEnabled(false);
                    itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
                    itsMuxLNATaqManSearchAction.setEnabled(false);
                } else {
                    itsMultiplexTaqAction.setEnabled(true);
                    // These run after the anEnable block above, so they override it. With more
                    // than one search-status row selected, multiplexing and mux search turn on.
                    // Manual TaqMan, advanced BLAST and secondary-structure search turn off,
                    // whatever anEnable was.
                    if (itsSearchStatusTbl.getSelectedRowCount() > 1) {
                        itsMultiplexingAction.setEnabled(true);
                        itsMuxTaqManSearchAction.setEnabled(true);

                        itsManualTaqManAction.setEnabled(false);
                        itsAdvanceBlastAction.setEnabled(false);
                        itsTempSecStructSearchAction.setEnabled(false);
                    }
                }
            }
        } else {
            itsMultiplexingAction.setEnabled(false);
            itsMultiplexTaqAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);
            itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
            itsMuxLNATaqManSearchAction.setEnabled(false);
            itsPPairBlastAction.setEnabled(false);
            itsAmpliconBlastAction.setEnabled(false);
            itsTaqManProbeBlastAction.setEnabled(false);
            itsAltTaqManMuxSetAction.setEnabled(false);
        }
    }

    protected void createSeqViewLayout() {
        // Each add without a constraint goes to BorderLayout.CENTER. All four panels stay
        // children, but the layout sizes only the one added last.
        itsTempSearchPanel = new JPanel();
        itsTempSearchPanel.setLayout(new BorderLayout());

        itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
        itsTempSearchPanel.add(itsHRMSearchStatusPanel);
        itsTempSearchPanel.add(itsMethyLightSearchStatusPanel);
        itsTempSearchPanel.add(itsAllSearchStatusPanel);

        // As above, only the last panel added to CENTER, itsMethyLightSeqViewPanel, is laid out by
        // the BorderLayout.
        itsTempSeqViewPanel = new JPanel();
        itsTempSeqViewPanel.setLayout(new BorderLayout());

        itsTempSeqViewPanel.add(itsSYBRSeqViewPanel);
        itsTempSeqViewPanel.add(itsHRMSeqViewPanel);
        itsTempSeqViewPanel.add(itsAllSeqViewPanel);
        itsTempSeqViewPanel.add(itsMethyLightSeqViewPanel);

        // If the pane starts empty, these three adds give indexes 0 (sequence view), 1 (search
        // status) and 2 (multiplex). The getSelectedIndex() == 2 tests elsewhere in this class
        // rely on that order.
        itsSeqInfoTabPane.add(MenuBundle.getValue("SEQ_VIEW_TAB"), itsTempSeqViewPanel);
        itsSeqInfoTabPane.add(MenuBundle.getValue("SEARCH_STATUS_TAB"), itsTempSearchPanel);
        itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"), itsMuxPanel);
        itsTabbedPane.addChangeListener(new MainTabChangeListener(this));
        // Add Listener for sequence Info Tab
        itsSeqInfoTabPane.addChangeListener(new SequenceTabChangeListener(this));
        // All four search-status panels share the single popup menu instance owned by
        // itsSeqViewPanel.
        JPopupMenu popupMenu = itsSeqViewPanel.getPopupenu();
        itsSYBRSearchStatusPanel.setPopupenu(popupMenu);
        itsHRMSearchStatusPanel.setPopupenu(popupMenu);
        itsMethyLightSearchStatusPanel.setPopupenu(popupMenu);
        itsAllSearchStatusPanel.setPopupenu(popupMenu);
    }

    /**
     * This returns null if building the URL or the HelpMenu throws, so callers must handle a null
     * menu. The tour page differs only by OS.
     */
    public HelpMenu createHelpMenu() {
        try {
            String TourImagePath = "images/play_tour.gif";
            String TourTitle = "Online Tutorial...";
            URL TourPath;
            // 1 identifies Mac OS
            if (Application.OS_NAME == 1) {
                TourPath = new URL("http://www.vendor.example/molecular_beacons/tourbd/tourbd_mac.html");
            } else {
                TourPath = new URL("http://www.vendor.example/molecular_beacons/tourbd/tourbd_win.html");
            }
            return new HelpMenu(this, MenuBundle.getValue("HELP_MENU"), true, TourPath, TourImagePath, true, TourTitle);
        } catch (Exception me) {
            me.printStackTrace();
            return null;
        }
    }

    /**
     * This refreshes the multiplex result panels for the first selected group. The manager is
     * reset before the tables are refreshed and refreshed again last.
     */
    public void loadSelectedSetResults() {
        List info = getMuxSelectedGroupInfo();

        if (info.size() > 0) {
            itsMuxTaqManManager.reset();
            // Only the first selected group supplies the set name, and both panels get the same
            // name.
            itsMuxOligoPanel.setSetName(((MuxGroupData) getMuxSelectedGroupInfo().get(0)).getSetName());
            itsMuxBlastPanel.setSetName(((MuxGroupData) getMuxSelectedGroupInfo().get(0)).getSetName());
            itsMuxBlastManager.refreshMuxTable();
            itsMuxTaqManManager.refresh();
        }

        // With no group selected, the result, oligo and BLAST tables are emptied and their names
        // and message are blanked. This keeps stale data from a previously selected set from
        // showing.
        if (info.size() == 0) {
            ((PDefaultTableModel) itsMuxResultPanel.getTable().getModel()).deleteAllRows();
            ((PDefaultTableModel) itsMuxOligoPanel.getTable().getModel()).deleteAllRows();
            itsMuxOligoPanel.setStatusMsg("");
            itsMuxOligoPanel.setSetName("");
            ((PDefaultTableModel) itsMuxBlastPanel.getTable().getModel()).deleteAllRows();
            itsMuxBlastPanel.setSetName("");
        }

    }

    /**
     * This loads full details for the first selected group and enables the error action only for a
     * row marked "Not Multiplexed". It expects a selected group whenever the result table has
     * rows, since get(0) is called unguarded.
     */
    public void loadSelectedSetDetailResults() {
        if (itsMuxResultPanel.getTable().getRowCount() > 0) {
            int rowIndex = itsMuxResultPanel.getTable().getSelectedRow();
            ((MuxGroupData) getMuxSelectedGroupInfo().get(0)).loadDetails();
            itsMuxTaqManManager.load();
            itsMuxTaqManManager.update();
            // status starts empty, so with no selected row (index -1) the test below fails and the
            // error action is disabled.
            String status = "";
            if (rowIndex != -1) {
                status = (String) itsMuxResultPanel.getModel().getValueAt(rowIndex, 1);
            }
            if (status.equals("Not Multiplexed")) {
                itsErrorTaqManMuxSetAction.setEnabled(true);
            } else {
                itsErrorTaqManMuxSetAction.setEnabled(false);
            }
        } else {
            // An empty result table always leaves the error action disabled.
            itsErrorTaqManMuxSetAction.setEnabled(false);
        }
    }

}
