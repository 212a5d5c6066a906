package com.braderen.bd.gui;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.project.ProjectManager;
import com.braderen.oligoproject.hrm.gui.HRMPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/**
 * The top frame of the application.
 */
public class BDTopFrame extends TopFrame {

    /*** Action declarations */
    private Action itsBaseGroupAction;
    // Open report action
    protected Action itsOpenRptAction;
    protected Action itsSYBRGreenPrintPreferencesAction;

    protected Action itsViewSeqPaneAction;
    protected Action itsViewHomologyAction;
    protected Action itsViewTemplateAction;
    protected Action itsViewExonJunctionAction;
    protected Action itsViewExonRegionAction;
    protected Action itsReportAction;
    protected Action itsOverLookSnpAction;
    protected Action itsExportAction;
    protected Action itsCrossHomologyAction;
    protected Action itsAddManualPrimerAction;
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsBeaconProbeBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction;
    protected Action itsManualNASBAAction;
    // Manual Primer Action for the menu bar
    protected Action itsManualPrimerActionFromMenuBar;

    // Beacon Probe search action
    protected Action itsBeaconSearchAction;
    // Manual Beacon action
    protected Action itsAddManualBeaconAction;
    // Copy Beacon action
    protected Action itsCopyBeacon;
    // Action for beacon structure
    protected Action itsBeaconStructAction;
    // Alternate Beacon Probe Action
    protected Action itsAltBeaconAction;
    // Beacon Sec Structure Action
    protected Action itsBeaconSecStructAction;
    // Export Action for Beacon Probe
    protected Action itsBeaconExportAction;
    // Multiplex Action for Beacon Probe
    protected Action itsMultiplexBeaconAction;
    // LNA TaqMan search action
    protected Action itsLNATaqManSearchAction;

    // taqman search action for menu bar
    protected Action itsTaqManSearchActionFromMenuBar;
    // Manual TaqMan action for menu bar
    protected Action itsManualTaqManActionFromMenuBar;
    protected Action itsManualLNATaqManAction;
    // TaqMan Search Action
    protected Action itsTaqManSearchAction;
    // Copy TaqMan Action
    protected Action itsCopyTaqManAction;
    // Alternate TaqMan Probe Action
    protected Action itsAltTaqManAction;
    // TaqMan Sec Structure Action
    protected Action itsTaqManSecStructAction;
    // Export Action for TaqMan Probe
    protected Action itsTaqManExportAction;
    //Multiplex TaqMan action
    protected Action itsMultiplexTaqAction;
    //manualTaqMan action
    protected Action itsManualTaqManAction;
    // Multiplex and House keeping action for Taqman
    protected Action itsMulAndHouseKeepTaqManSearchAction;
    // Action for TaqMan Multiplex Export
    protected Action itsTaqManMuxExportAction;
    // Alpha Probe search action
    protected Action itsAlphaProbeSearchAction;
    // Copy Alpha Probe Action
    protected Action itsCopyAlphaProbeAction;
    // Alternate Alpha Probe Action
    protected Action itsAltAlphaProbeAction;
    // Alpha Sec Structure Action
    protected Action itsAlphaProbeSecStructAction;
    // Export Action for Alpha Probe
    protected Action itsAlphaProbeExportAction;
    // Action for Application Preferences Dialog
    protected Action itsApplicationPrefAction;
    //Fret Search action
    protected Action itsFRETSearchAction;
    // Copy FRET Action
    protected Action itsCopyFRETAction;
    // Alternate FRET Probe Action
    protected Action itsAltFRETAction;
    // FRET Sec Structure Action
    protected Action itsFRETSecStructAction;
    // Export Action for FRET Probe
    protected Action itsFRETExportAction;
    // Multiplex FRET Probe Action
    protected Action itsFRETMultiplexAction;
    // FRET Probe Evaluation Action
    protected Action itsFRETEvaluateAction;
    // SYBRGreen Export Action
    protected Action itsSYBRGreenExportAction;
    //TaqMan mode action
    protected Action itsTaqManModeAction;
    // Beacon mode action
    protected Action itsBeaconModeAction;
    // ALPHA SCREEN Mode Action
    protected Action itsAlphaScreenModeAction;
    //FRET Mode Action
    protected Action itsFRETModeAction;
    //SYBR Green Mode Action
    protected Action itsSYBRGreenModeAction;
    //HRM Mode
    protected Action itsHRMModeAction;
    // Secondary structure search action
    protected Action itsTempSecStructSearchAction;
    // View structure detail action
    protected Action itsTempSecStructDetailsAction;
    // Add / Delete Mutation
    protected Action itsAddMutationAction;
    protected Action itsDeleteMutationAction;

    //sequence view popup actions
    protected Action itsTaqManExportSeqViewAction;
    protected Action itsTaqManMuxExportSeqViewAction;
    protected Action itsSYBRGreenExportSeqViewAction;
    protected Action itsBeaconExportSeqViewAction;
    protected Action itsFRETExportSeqViewAction;

    protected PRadioButtonMenuItem itsMethyLightModeRItem;
    protected PRadioButtonMenuItem itsScorpionModeRItem;

    // GUI Components related to each modes
    private SYBRGreenPrimerPanel itsSYBRPanel;
    private HRMPrimerPanel itsHRMPrimerPanel;
    protected BlastPanel itsBlastPanel;

    protected AssayPanel itsBeaconAssayPnl;
    protected AssayPanel itsTaqManAssayPnl;
    protected AssayPanel itsFRETAssayPnl;

    MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;

    // Alternate Assay Action
    protected Action     itsAltAssaysAction;
    // Junction search actions
    protected Action     itsBeaconJunctionSearchAction;
    protected Action     itsTaqManJunctionSearchAction;
    protected Action     itsSYBRJunctionSearchAction;


    //--------------------------------------------------------------------------
    /**
     * Method to Set the initial status of the actions.
     *
     * @param pState boolean
     */
    @Override
    public void setActionStatus(boolean pState) {
        // Calls the base class first, then enables or disables every mode's actions together, so
        // all of these fields must be assigned before this runs. A null field throws
        // NullPointerException partway through, leaving the actions after it in their earlier
        // state. The open report action is the one exception: it is set to disabled even when
        // pState is true.
        super.setActionStatus(pState);
        itsAddTxSeqAction.setEnabled(pState);
        itsDBSnpAction.setEnabled(pState);
        itsAddManualPrimerAction.setEnabled(pState);
        //Enable manual primer action
        itsManualNASBAAction.setEnabled(pState);
        itsManualPrimerActionFromMenuBar.setEnabled(pState);
        itsBeaconSearchAction.setEnabled(pState);
        itsAddManualBeaconAction.setEnabled(pState);
        itsCopyBeacon.setEnabled(pState);
        itsBeaconStructAction.setEnabled(pState);
        itsAltBeaconAction.setEnabled(pState);
        itsBeaconSecStructAction.setEnabled(pState);
        itsBeaconExportAction.setEnabled(pState);
        itsBeaconExportSeqViewAction.setEnabled(pState);
        itsMultiplexBeaconAction.setEnabled(pState);
        itsMultiplexTaqAction.setEnabled(pState);
        itsTaqManSearchAction.setEnabled(pState);
        itsTaqManSearchActionFromMenuBar.setEnabled(pState);
        itsLNATaqManSearchAction.setEnabled(pState);
        itsManualTaqManAction.setEnabled(pState);
        itsManualLNATaqManAction.setEnabled(pState);
        itsManualTaqManActionFromMenuBar.setEnabled(pState);
        itsMulAndHouseKeepTaqManSearchAction.setEnabled(pState);
        itsCopyTaqManAction.setEnabled(pState);
        itsAltTaqManAction.setEnabled(pState);
        itsTaqManSecStructAction.setEnabled(pState);
        itsTaqManExportAction.setEnabled(pState);
        itsTaqManExportSeqViewAction.setEnabled(pState);
        itsTaqManMuxExportAction.setEnabled(pState);
        itsTaqManMuxExportSeqViewAction.setEnabled(pState);
        itsTaqManModeAction.setEnabled(pState);
        // Beacon Mode Action
        itsBeaconModeAction.setEnabled(pState);
        itsAlphaScreenModeAction.setEnabled(pState);
        // FRET Mode Action
        itsFRETModeAction.setEnabled(pState);
        // SYBRGreen Mode Action
        itsSYBRGreenModeAction.setEnabled(pState);
        //HRM Mode Action
        itsHRMModeAction.setEnabled(pState);
        // MethyLight and Scorpion modes are held as radio button menu items rather than Action
        // objects, so they are enabled through the items themselves.
        itsMethyLightModeRItem.setEnabled(pState);
        itsScorpionModeRItem.setEnabled(pState);
        itsSYBRGreenExportAction.setEnabled(pState);
        itsSYBRGreenExportSeqViewAction.setEnabled(pState);
        itsAlphaProbeSearchAction.setEnabled(pState);
        itsCopyAlphaProbeAction.setEnabled(pState);
        itsAltAlphaProbeAction.setEnabled(pState);
        itsAlphaProbeSecStructAction.setEnabled(pState);
        itsAlphaProbeExportAction.setEnabled(pState);
        // FRET Action
        itsFRETSearchAction.setEnabled(pState);
        itsCopyFRETAction.setEnabled(pState);
        itsAltFRETAction.setEnabled(pState);
        itsFRETSecStructAction.setEnabled(pState);
        itsFRETExportAction.setEnabled(pState);
        itsFRETExportSeqViewAction.setEnabled(pState);
        itsFRETMultiplexAction.setEnabled(pState);
        itsFRETEvaluateAction.setEnabled(pState);

        itsTempSecStructSearchAction.setEnabled(pState);
        itsTempSecStructDetailsAction.setEnabled(pState);
        // Blast actions
        itsPPairBlastAction.setEnabled(pState);
        itsAmpliconBlastAction.setEnabled(pState);
        itsBeaconProbeBlastAction.setEnabled(pState);
        itsTaqManProbeBlastAction.setEnabled(pState);
        itsFRETProbeBlastAction.setEnabled(pState);
        itsViewSeqPaneAction.setEnabled(pState);
        //Enable Homology region Item
        itsViewHomologyAction.setEnabled(pState);
        itsViewTemplateAction.setEnabled(pState);
        //Enable Exon Junction Action
        itsViewExonJunctionAction.setEnabled(pState);
        //Enable Exon Region Action
        itsViewExonRegionAction.setEnabled(pState);
        itsReportAction.setEnabled(pState);
        itsOverLookSnpAction.setEnabled(pState);
        itsExportAction.setEnabled(pState);
        itsCrossHomologyAction.setEnabled(pState);

        //Enable Base Group Action
        itsBaseGroupAction.setEnabled(pState);
        //Enable  Strand Action
        itsStrandAction.setEnabled(pState);
        // The open report action always starts disabled
        itsOpenRptAction.setEnabled(false);
        // enabling the Reaction Conditions option in menubar
        itsReactionConditionAction.setEnabled(pState);
        //Enable Application Preferences Action
        itsApplicationPrefAction.setEnabled(pState);
        // Enabling Add/Delete Mutation
        itsAddMutationAction.setEnabled(pState);
        itsDeleteMutationAction.setEnabled(pState);
        // Enabling Alternate Assays
        itsAltAssaysAction.setEnabled(pState);

        itsBeaconJunctionSearchAction.setEnabled(pState);
        itsTaqManJunctionSearchAction.setEnabled(pState);
        itsSYBRJunctionSearchAction.setEnabled(pState);
    }


    /**
     * Creates the project manager instance.
     */
    protected void initProjectMng() {
        // The project directory is read from the application preferences at the moment this runs.
        itsProjectManager =
                new ProjectManager(
                        this,
                        AppConstants.getAppPreferences().
                        getProjectPath(),
                        false);
    }

    //Method to get Search Status Table Column Names
    protected Vector getSearchStatusColNames() {
        // Six entries give the search status table six columns: a "#" column followed by five with
        // empty headers. The SYBR, HRM and MethyLight variants below have one column fewer.
        Vector vColNames = new Vector();
        vColNames.add("#");
        vColNames.add("");
        vColNames.add("");
        vColNames.add("");
        vColNames.add("");
        vColNames.add("");
        return vColNames;
    }

    /**
     * This has five columns, "#" plus four blank headers, one fewer than the general search status
     * table.
     */
    protected Vector getSYBRSearchStatusColNames() {
        Vector vColNames = new Vector();
        vColNames.add("#");
        vColNames.add("");
        vColNames.add("");
        vColNames.add("");
        vColNames.add("");
        return vColNames;
    }


    /**
     * This has five columns, "#" plus four blank headers, the same shape as the SYBR table.
     */
    protected Vector getHRMSearchStatusColNames() {
        Vector vColNames = new Vector();
        vColNames.add("#");
        vColNames.add("");
        vColNames.add("");
        vColNames.add("");
        vColNames.add("");
        return vColNames;
    }

    protected Vector getMethyLightResTableColNames() {
        // This has three columns, and only the first has a localized title.
        Vector vector = new Vector();
        vector.add(MenuBundle.getValue("METHYLIGHT_SEQ_TYPE_HEADER_TITLE"));
        vector.add("");
        vector.add("");
        return vector;
    }
    /**
     * Method to get MethyLight Search Status Table Column Names
     * @return Vector
     */
    protected Vector getMethyLightSearchStatusColNames() {
        // This has five columns, "#" plus four blank headers.
        Vector vColNames = new Vector();
        vColNames.add("#");
        vColNames.add("");
        vColNames.add("");
        vColNames.add("");
        vColNames.add("");
        return vColNames;
    }

    /**
     * Method to get Sequence View Table Column Names
     * @return Vector
     */
    protected Vector getSeqViewColNames() {
        // This has three columns: row number, definition and sequence length.
        Vector vColNames = new Vector();
        vColNames.add("#");
        vColNames.add(MenuBundle.getValue("DEFINITION_LBL"));
        vColNames.add(MenuBundle.getValue("SEQ_LEN_TBL_COL"));
        return vColNames;
    }

    // Returns the mux set status table column headers.
    protected Vector getMuxStatusColNames() {
        // Column positions must stay in step with MUX_SET_NAME_COL (0), MUX_HIT_COL (1) and
        // MUX_RATING_COL (2) in intializeGUIConst. Reordering the headers here without changing
        // those indices points the code at the wrong column.
        Vector vColNames = new Vector();
        vColNames.add(MenuBundle.getValue("SETNAME_LBL"));
        vColNames.add("");
        vColNames.add(MenuBundle.getValue("RATING_LBL"));
        return vColNames;
    }
    /**
     * This is to get the substatus table names.
     * @return Vector
     */
    public Vector getMuxSubStatusColNames() {
        // This has three columns: serial number followed by two with empty headers.
        Vector vColNames = new Vector();
        vColNames.add(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
        vColNames.add("");
        vColNames.add("");
        return vColNames;
    }

    /**
     * Adds the result tab of the current mode, then the Blast and SNP tabs.
     */
    protected void setResultViewLayout() {
        ImageIcon icon = new ImageIcon(itsImageLoader.
                                       getResource("images/Primer.gif"));
        // Modes 0 (Beacon), 1 (TaqMan), 4 (FRET), 5 (SYBR Green), 8 (MethyLight) and 11 (HRM) each
        // add one result tab, ahead of the Blast and SNP tabs added below.
        switch (itsApp.getAppMode()) {
        case 0: {
            ImageIcon icon1 = new ImageIcon(itsImageLoader.getResource(
                    "images/Beacon.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("BEACON_TAB"), icon1,
                                 itsBeaconAssayPnl);
            break;
        }
        case 1: {
            ImageIcon icon1 = new ImageIcon(itsImageLoader.getResource(
                    "images/Taqman.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("TAQMAN_TAB"),
                                 icon1,
                                 itsTaqManAssayPnl);
            break;
        }
        case 4: {
            ImageIcon icon1 = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("FRET_TAB"), icon1, itsFRETAssayPnl);
            break;
        }
        case 5:{
            ImageIcon icon1 =
                    new ImageIcon(itsImageLoader.getResource(
                            "images/Primer.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("SYBRGREEN_TAB"),
                                 icon1, itsSYBRPanel);
            break;
        }

        case 8:{
             ImageIcon icon1 =
                    new ImageIcon(itsImageLoader.getResource(
                            "images/MethylTaqman.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("METHYLIGHT_TAB"),
                                 icon1, itsMethyLightAssayTabbedPanel);

            break;
        }

        case 11:{
            ImageIcon icon1 =
                    new ImageIcon(itsImageLoader.getResource(
                            "images/HRMPrimer.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("HRM_TAB"),
                                 icon1, itsHRMPrimerPanel);

            break;
        }

        // Any other mode, 3 and 10 included, adds no mode tab, so only Blast and SNP are added.
        default:
            break;
        }
        //Blast Tab
        ImageIcon icon1 =
                new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
        // Blast and SNP are added for every mode, always after the mode tab.
        itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), icon1,
                             itsBlastPanel);
        //Snp Tab
        ImageIcon icon2 =
           new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));
       itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), icon2,
                            itsSnpPanel);
    }

    // Sets the column indices used by the result tables.
    protected void intializeGUIConst() {

      // These are static fields, so the values apply to every reader of ColumnIndices in the
      // process, and a later call overwrites them for all of them.
      ColumnIndices.TOTAL_COLS = 0;
       ColumnIndices.BASE_COL = 0;
       ColumnIndices.CONC_COL = 0;
       ColumnIndices.ALT_BASE_COL = 0;
       ColumnIndices.ALT_CONC_COL = 0;
       ColumnIndices.FIXED_COL = 0;

       ColumnIndices.FWD_COL = 1;
       ColumnIndices.REV_COL = 2;

       ColumnIndices.OVERALL_RATING_COL = 0;
       ColumnIndices.PCR_PARAM_COL = 0;
       ColumnIndices.CA_PCR_PARAM_COL = 2;
       ColumnIndices.BEST_PROBE_COL = 0;


       // These match the header order built by getMuxStatusColNames: set name at 0, the
       // blank-headed column at 1, rating at 2.
       ColumnIndices.MUX_SET_NAME_COL = 0;
       ColumnIndices.MUX_HIT_COL = 1;
       ColumnIndices.MUX_RATING_COL = 2;


       ColumnIndices.DIFFERENCE_COL = 2;
       ColumnIndices.ALT_DIFFERENCE_COL = 2;
       ColumnIndices.MUX_DIFFERENCE_COL = 2;
       ColumnIndices.SUB_DIFFERENCE_COL = 2;

       // Alpha, homology, free energy, highlight and FRET list take the consecutive indices 3
       // through 9. Note that 7 is assigned after 8 in the line order.
       ColumnIndices.ALPHA_FWD_COL = 3;
       ColumnIndices.ALPHA_REV_COL = 4;
       ColumnIndices.ALPHA_PROBE_COL = 5;
       ColumnIndices.HOMOLOGY_COL = 6;
       ColumnIndices.HIGHLIGHT_COL = 8;
       ColumnIndices.FIVE_PRIME_FREE_ENERGY_COL = 7;
       ColumnIndices.FRET_PROBE_LIST_COL = 9;
       ColumnIndices.MULTIPLEX_BEACON_COL = -1;
       ColumnIndices.METHYLIGHT_SUB_FWD_COL = 1;
       ColumnIndices.METHYLIGHT_SUB_REV_COL = 2;
       ColumnIndices.METHYLIGHT_SUB_RATING_COL = 2;
       ColumnIndices.METHYLIGHT_SUB_PROBE_COL = 3;
       ColumnIndices.METHYLIGHT_SUB_AMPLICON_COL = 4;
       ColumnIndices.METHYLIGHT_MAIN_STATUS_COL = 3;

   }
    /**
     * This method updates the toolbar and popups based on the mode
     * @param pMode int
     */
    private void updateModeToolbarAndPopup(int pMode) {
        // Any mode not listed, 0 included, falls to the default and gets the Beacon toolbar and
        // popup. Only TaqMan (1) also rebuilds the two multiplex popups.
        switch (pMode) {

        case 11:
          createHRMToolbar();
          createHRMSeqPopUp();
          break;
        case 1:
            createTaqmanToolbar();
            createTaqManSeqPopup();
            createMuxSetPopup();
            createMuxOligoPanelPopup();
            break;
        case 5:
          createSYBRGreenToolbar();
          createSYBRGreenSeqPopUp();
          break;
           case 10:
           createScorpionToolbar();
           createScorpionSeqPopup();
           break;

        case 8:
           createMethyLightToolbar();
          createMethyLightSeqPopup();
          break;

        case 3:
            createAlphaToolbar();
            createAlphaSeqPopup();
            break;
        case 4:
            createFRETToolbar();
            createFRETSeqPopup();
            break;
        default:
            createBeaconToolbar();
            createBeaconSeqPopup();
            break;
        }

        //update the toolbar
        itsToolBar.updateUI();
    }

    /**
     * Create the toolbars to be used for each modes for SYBRGreen.
     */
    private void createSYBRGreenToolbar() {
        // The bar is emptied first so the previous mode's buttons do not pile up when the mode
        // changes. createToolBar then runs on the empty bar, so whatever it adds comes before the
        // SYBR Green buttons.
        itsToolBar.removeAll();
        createToolBar();

        //-----------Primer Search Action
        JButton itsSearchBtn = itsToolBar.add(itsPrimerSearchAction);
        itsSearchBtn.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/SYBRGreenPrimer.gif")));
        setToolbarBtnProp(itsSearchBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));

        //-----------Manual Primer Action
        JButton itsManualSearchBtn = itsToolBar.add(itsAddManualPrimerAction);
        itsManualSearchBtn.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/Evaluate_SYBRGreen.gif")));
        setToolbarBtnProp(itsManualSearchBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_ADD_PRIMER"));

        // adding a separator
        itsToolBar.add(makeSeparator());

        //-----------------Junction Search---------------
        JButton itsJunctionSearchBtn = itsToolBar.add(itsSYBRJunctionSearchAction);
        itsJunctionSearchBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenExon.gif")));
        setToolbarBtnProp(itsJunctionSearchBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_JUNCTION_PRIMER_SEARCH"));

        // The shared actions, then the design combo and help, are added last, so the mode-specific
        // buttons always come first on the bar.
        addOtherActionToToolbar();
        addDesignCmbAndHelpToToolbar();
    }

    /**
     * Create the sequence view popup menu for SYBRGreen mode.
     */
    private void createSYBRGreenSeqPopUp() {
        // The popup is emptied and refilled on every call, so switching back to this mode rebuilds
        // the menu instead of appending duplicate items.
        JPopupMenu itsSeqPopUpMenu = itsSeqViewPanel.getPopupenu();
        itsSeqPopUpMenu.removeAll();
        this.createSeqPopupMenu();

        itsSeqPopUpMenu.addSeparator();
        PMenuItem itsMenuItem = new PMenuItem(itsPrimerSearchAction);
        itsMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/SYBRGreenPrimer.gif")));
        // This popup binds Ctrl+M (search), Ctrl+Alt+P (manual primer), Ctrl+J (junction search),
        // Ctrl+Alt+E (export) and Ctrl+Shift+S (export sequence view). A new item needs a key
        // outside this set.
        itsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
                 InputEvent.CTRL_MASK));
        itsSeqPopUpMenu.add(itsMenuItem);

        itsMenuItem = new PMenuItem(itsAddManualPrimerAction);
        itsMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/Evaluate_SYBRGreen.gif")));
        itsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,
                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        itsSeqPopUpMenu.add(itsMenuItem);

        itsSeqPopUpMenu.addSeparator();
        itsMenuItem = new PMenuItem(itsSYBRJunctionSearchAction);
        itsMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenExon.gif")));
        setMenuItemProps(itsMenuItem,KeyEvent.VK_J,KeyStroke.getKeyStroke(KeyEvent.VK_J,InputEvent.CTRL_MASK));
        itsSeqPopUpMenu.add(itsMenuItem);

        this.createOtherPopupMenuItems();
        itsSeqPopUpMenu.addSeparator();
        itsMenuItem = new PMenuItem(itsSYBRGreenExportAction);
        itsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
          InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        // The label comes from BDMenuBundle and replaces the action's own name, so this item can
        // be worded differently from other places the same action appears.
        itsMenuItem.setText(BDMenuBundle.getValue("SYBR_EXPORT_SEQ_POPUP_LB"));
        itsSeqPopUpMenu.add(itsMenuItem);

        //--Export Seq View Menu Item
        itsMenuItem = createExportSeqViewMenuItem(itsSYBRGreenExportSeqViewAction);
        setMenuItemProps(itsMenuItem,KeyEvent.VK_X,KeyStroke.getKeyStroke(KeyEvent.VK_S,
                                                                         InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
        itsSeqPopUpMenu.add(itsMenuItem);
        //--Print Preferences Menu Item
        itsSeqPopUpMenu.add(new PMenuItem(itsSYBRGreenPrintPreferencesAction));
    }

    /**
     * Create the toolbar for HRM panel
     */
    private void createHRMToolbar(){
      // This is the same rebuild as the SYBR Green toolbar, but with only the search and manual
      // primer buttons: no separator and no junction search button.
      itsToolBar.removeAll();
       createToolBar();

       //-----------Primer Search Action
       JButton itsSearchBtn =  itsToolBar.add(itsPrimerSearchAction);
       itsSearchBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/HRMPrimer.gif")));
       setToolbarBtnProp(itsSearchBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));

       //-----------Manual Primer Action
       JButton itsManualSearchBtn = itsToolBar.add(itsAddManualPrimerAction);
       itsManualSearchBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Evaluate_HRMPrimer.gif")));
       setToolbarBtnProp(itsManualSearchBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_ADD_PRIMER"));

       addOtherActionToToolbar();
       addDesignCmbAndHelpToToolbar();
  }

}
