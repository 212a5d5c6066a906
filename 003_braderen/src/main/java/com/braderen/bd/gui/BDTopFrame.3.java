package com.braderen.bd.gui;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * Main frame for this application. It extends TopFrame and builds the action objects its menus,
 * toolbar and pop-up menus use. Fields assigned here but not declared here are inherited from
 * TopFrame.
 */
public class BDTopFrame extends TopFrame
{

    private Action itsBaseGroupAction;

    protected Action itsPageSetupAction;

    protected Action itsOpenRptAction;

    protected Action itsBeaconPrintAction;

    protected Action itsTaqManPrintAction;

    protected Action itsFretPrintAction;

    protected Action itsSYBRGreenPrintAction;

    protected Action itsMethyLightPrintAction;

    protected Action itsScorpionPrintAction;

    protected Action itsBeaconPrintPreferencesAction;

    protected Action itsTaqManPrintPreferencesAction;

    protected Action itsFretPrintPreferencesAction;

    protected Action itsSYBRGreenPrintPreferencesAction;

    protected Action itsHRMPrintPreferencesAction;

    protected Action itsMUXSetPrintPreferenceAction;

    protected Action itsMethyLightPrintPreferencesAction;

    protected Action itsScorpionPrintPreferencesAction;

    protected Action itsBeaconPrintPreviewAction;

    protected Action itsTaqManPrintPreviewAction;

    protected Action itsFretPrintPreviewAction;

    protected Action itsSYBRGreenPrintPreviewAction;

    protected Action itsMethyLightPrintPreviewAction;

    protected Action itsScorpionPrintPreviewAction;

    /**
     * Protected action fields are filled in by instantiateActionObjects and stay unset before it
     * runs.
     */
    protected Action itsViewSeqPaneAction;

    protected Action itsCopyHRMAmpliconAction_PopUpMenu;

    protected Action itsCopyHRMAmpliconAction_EditMenu;

    protected Action itsViewHomologyAction;

    protected Action itsViewTemplateAction;

    protected Action itsViewExonJunctionAction;

    protected Action itsViewExonRegionAction;

    /**
     * All four view flags start true, so until something clears them the views count as visible
     * and their toggles start checked.
     */
    protected boolean isTemplateVisible = true;

    protected boolean isCHomologyVisible = true;

    protected boolean isExonJuncVisible = true;

    protected boolean isExonRegionVisible = true;

    protected Action itsReportAction;

    protected Action itsOverLookSnpAction;

    protected Action itsExportAction;

    protected Action itsCrossHomologyAction;

    protected Action itsSenseStrandCrossHomologyAction;

    protected Action itsAntiStrandCrossHomologyAction;

    protected Action itsMethylSenseCHomologyAction;

    protected Action itsMethylAntiSenseCHomologyAction;

    protected Action itsUnmethylSenseCHomologyAction;

    protected Action itsUnmethylAntiSenseCHomologyAction;

    protected Action itsUntreatedSenseCHomologyAction;

    protected Action itsUntreatedAntiSenseCHomologyAction;

    protected Action itsAddManualPrimerAction;

    protected Action itsPPairBlastAction;

    protected Action itsAmpliconBlastAction;

    protected Action itsProbeBlastAction;

    protected Action itsBeaconProbeBlastAction;

    protected Action itsTaqManProbeBlastAction;

    protected Action itsFRETProbeBlastAction;

    protected Action itsMethyLightProbeBlastAction;

    protected Action itsConvertedStrandBlastAction;

    protected Action itsScorpionBlastAction;

    protected Action itsBlastDetailSequence;

    protected Action itsBlastDetailPrimer;

    protected Action itsBlastDetailAmplicon;

    protected Action itsBlastDetailProbe;

    protected Action itsBlastDetailBeaconProbe;

    protected Action itsBlastDetailTaqManProbe;

    protected Action itsBlastDetailFRETProbe;

    protected Action itsBlastDetailSenseStrand;

    protected Action itsBlastDetailAntiStrand;

    protected Action itsBlastDetailMethylSense;

    protected Action itsBlastDetailMethylAntiSense;

    protected Action itsBlastDetailUnmethylSense;

    protected Action itsBlastDetailUnmethylAntiSense;

    protected Action itsBlastDetailUntreatedSense;

    protected Action itsBlastDetailUntreatedAntiSense;

    protected Action itsBlastDetailMethyLightProbe;

    protected Action itsBlastDetailScorpionProbe;

    protected Action itsMSenseBlastDetailSequence;

    protected Action itsMSenseBlastDetailPrimer;

    protected Action itsMSenseBlastDetailAmplicon;

    protected Action itsMSenseBlastDetailMethyLightProbe;

    protected Action itsMAntiSenseBlastDetailSequence;

    protected Action itsMAntiSenseBlastDetailPrimer;

    protected Action itsMAntiSenseBlastDetailAmplicon;

    protected Action itsMAntiSenseBlastDetailMethyLightProbe;

    protected Action itsUMSenseBlastDetailSequence;

    protected Action itsUMSenseBlastDetailPrimer;

    protected Action itsUMSenseBlastDetailAmplicon;

    protected Action itsUMSenseBlastDetailMethyLightProbe;

    protected Action itsUMAntiSenseBlastDetailSequence;

    protected Action itsUMAntiSenseBlastDetailPrimer;

    protected Action itsUMAntiSenseBlastDetailAmplicon;

    protected Action itsUMAntiSenseBlastDetailMethyLightProbe;

    protected Action itsUTSenseBlastDetailSequence;

    protected Action itsUTSenseBlastDetailPrimer;

    private void printing()
    {
        String[] ss = new String[0];
    }

    /**
     * creates the action objects needed for the main menu, toolbar and
     * pop-up menus.<BR>
     * <BR>
     */
    @Override
    protected void instantiateActionObjects()
    {
        // The superclass actions are created first. Any inherited field assigned later in this
        // method replaces what the superclass put there, so the superclass call must stay at the
        // top.
        super.instantiateActionObjects();

        System.getProperty("file.separator");
        // Every icon below is a resource name made by joining this prefix and a file name, so
        // renaming the folder means changing this value and the full literal path further down.
        String imageDirectory = "images/";
        // This field is private and is assigned only here, with an empty label.
        itsBaseGroupAction = new GroupAction("");
        // strTip is reused for the next label, so its value changes after this action is built.
        String strTip =
                MenuBundle.getValue("ADD_MUTATION_MENUITEM");
        ImageIcon addMutationIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "AddMutation.gif"));
        // Mutation labels come from MenuBundle, while most labels in this class come from
        // BDMenuBundle. Check which bundle holds a key before moving it.
        itsAddMutationAction = new AddMutationAction(strTip, addMutationIcon);
        strTip =
                MenuBundle.getValue(
                        "DELETE_MUTATION_MENUITEM");
        ImageIcon deleteMutationIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "DeleteMutation.gif"));
        itsDeleteMutationAction =
                new DeleteMutationAction(strTip, deleteMutationIcon);
        itsStrandAction = new StrandGroupAction("");
        //For Print
        itsBeaconPrintAction = new BeaconPrint(BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "Print.gif")));
        itsScorpionPrintAction = new ScorpionPrint(BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "Print.gif")));
        itsTaqManPrintAction = new TaqManPrint(BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "Print.gif")));
        itsMethyLightPrintAction = new MethyLightPrint(BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "Print.gif")));
        itsFretPrintAction = new FretPrint(BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "Print.gif")));
        itsSYBRGreenPrintAction = new SYBRGreenPrint(BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "Print.gif")));
        itsBeaconPrintPreviewAction = new BeaconPrintPreview(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "PrintPreview.gif")));
        itsScorpionPrintPreviewAction = new ScorpionPrintPreview(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "PrintPreview.gif")));
        itsTaqManPrintPreviewAction = new TaqManPrintPreview(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "PrintPreview.gif")));
        itsFretPrintPreviewAction = new FretPrintPreview(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "PrintPreview.gif")));
        itsSYBRGreenPrintPreviewAction = new SYBRGreenPrintPreview(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "PrintPreview.gif")));
        itsMethyLightPrintPreviewAction = new MethyLightPrintPreview(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "PrintPreview.gif")));
        // Report preferences exist for eight assay kinds, including HRM and multiplex sets. Print
        // and print preview exist only for the six kinds above, with no HRM or multiplex-set
        // entries.
        itsBeaconPrintPreferencesAction = new BeaconPrintPreferences(BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "GenerateReport.gif")));
        itsScorpionPrintPreferencesAction = new ScorpionPrintPreferences(BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "GenerateReport.gif")));
        itsTaqManPrintPreferencesAction = new TaqManPrintPreferences(BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "GenerateReport.gif")));
        itsMethyLightPrintPreferencesAction = new MethyLightPrintPreferences(BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "GenerateReport.gif")));
        itsFretPrintPreferencesAction = new FretPrintPreferences(BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "GenerateReport.gif")));
        itsSYBRGreenPrintPreferencesAction = new SYBRGreenPrintPreferences(BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "GenerateReport.gif")));
        itsHRMPrintPreferencesAction = new HRMPrintPreferences(BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "GenerateReport.gif")));
        itsMUXSetPrintPreferenceAction = new MUXSetPrintPreferences(BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "GenerateReport.gif")));
        // owning frame handed to actions that open dialogs on it
        BDTopFrame frame = this;
        // This label is a literal rather than a bundle key, so it keeps this text whatever the
        // bundles contain.
        itsOpenRptAction = new OpenReportAction("Open Report ...",
                new ImageIcon(itsImageLoader.getResource(imageDirectory + "OpenReport.gif")), frame);
        itsPageSetupAction = new PageSetupAction(BDMenuBundle.getValue("PAGE_SETUP"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "PageSetup.gif")));
        // The sequence pane toggle always starts with the checked icon and reads no flag, unlike
        // the four view toggles below.
        itsViewSeqPaneAction = new ViewSeqPaneAction(BDMenuBundle.getValue("VIEW_SEQ_PANE"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "Checked.gif")));
        // This must stay ahead of the four view toggles below, because their icons are picked from
        // the visibility flags at the moment each action is built. A flag still at its initial
        // true gives Checked.gif. The icon is fixed at construction and is not recomputed from the
        // flags later in this method.
        getSeqViewParamStatus();
        // the view toggles show a check mark when their element is visible
        String viewHomologyImg = isCHomologyVisible ? "Checked.gif" : "Close.gif";
        itsViewHomologyAction = new ViewSeqHomologyAction(BDMenuBundle.getValue("VIEW_SEQ_HOMOLOGY"),
                										new ImageIcon(itsImageLoader.getResource(imageDirectory + viewHomologyImg)));
        String viewTemplateImg =
                isTemplateVisible ? "Checked.gif" : "Close.gif";
        itsViewTemplateAction = new ViewSeqTemplate(BDMenuBundle.getValue("VIEW_SEQ_TEMPLATE"),
        											new ImageIcon(itsImageLoader.getResource(imageDirectory + viewTemplateImg)));
        String viewExonJuncImg =
                isExonJuncVisible ? "Checked.gif" : "Close.gif";
        itsViewExonJunctionAction = new ViewExonJunction(BDMenuBundle.getValue("VIEW_EXON_JUNCTION"), new ImageIcon(itsImageLoader.getResource(imageDirectory + viewExonJuncImg)));
        String viewExonRegionImg =
                isExonRegionVisible ? "Checked.gif" : "Close.gif";
        itsViewExonRegionAction = new ViewExonRegion(BDMenuBundle.getValue("VIEW_EXON_REGION"), new ImageIcon(itsImageLoader.getResource(imageDirectory + viewExonRegionImg)));
        // One icon object is shared by all eight mode actions, so replacing it changes every mode
        // entry at once.
        ImageIcon modeIcon = new ImageIcon("");
        itsTaqManModeAction = new TaqManModeAction(BDMenuBundle.getValue("TAQMAN_MODE"), modeIcon);
        itsMethyLightModeAction = new MethyLightModeAction(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"), modeIcon);
        itsScorpionModeAction = new ScorpionModeAction(BDMenuBundle.getValue("SCORPION_MODE"), modeIcon);
        itsBeaconModeAction = new BeaconModeAction(BDMenuBundle.getValue("BEACON_MODE"), modeIcon);
        itsAlphaScreenModeAction = new AlphaScreenModeAction(BDMenuBundle.getValue("ALPHASCREEN_MODE"), modeIcon);
        itsFRETModeAction = new FRETModeAction(BDMenuBundle.getValue("FRET_MODE"), modeIcon);
        itsSYBRGreenModeAction = new SYBRGreenModeAction(BDMenuBundle.getValue("SYBRGREEN_MODE"), modeIcon);
        itsHRMModeAction = new HRMModeAction(BDMenuBundle.getValue("HRM_MODE"), modeIcon);
        ImageIcon primer1Icon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "NASBAPrimer.gif"));
        itsNASBAPrimerSearchAction = new NASBAPrimerSearchAction(BDMenuBundle.getValue("NASBA_PRIMER_SEARCH"), primer1Icon);
        ImageIcon primerIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Primer.gif"));
        itsPrimerSearchActionFromMenuBar = new PrimerSearchAction(BDMenuBundle.getValue("STANDARD_PRIMER_SEARCH"), primerIcon);
        ImageIcon addManualIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "AddPrimer.gif"));
        itsAddManualPrimerAction = new BeaconManualDesignAction(BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"), addManualIcon);
        ImageIcon addManualIcon1 = new ImageIcon(itsImageLoader.getResource(imageDirectory + "AddNASBAPrimer.gif"));
        // The manual NASBA action uses the same label key as the NASBA primer search but its own
        // icon, AddNASBAPrimer.gif.
        itsManualNASBAAction = new ManualNASBASearchAction(BDMenuBundle.getValue("NASBA_PRIMER_SEARCH"), addManualIcon1);
        ImageIcon addManualPrimerIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "AddPrimer.gif"));
        // The menu-bar manual primer action loads AddPrimer.gif into its own icon instead of
        // sharing the one above.
        itsManualPrimerActionFromMenuBar = new ManualPrimerSearchAction(BDMenuBundle.getValue("STANDARD_PRIMER_SEARCH"), addManualPrimerIcon);
        ImageIcon beaconIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Beacon.gif"));
        itsBeaconSearchAction = new BeaconSearchAction(BDMenuBundle.getValue("BEACON_SEARCH_MENUITEM"), beaconIcon);
        ImageIcon addManualIcon3 = new ImageIcon(itsImageLoader.getResource(imageDirectory + "AddBeacon.gif"));
        itsAddManualBeaconAction = new AddManualBeaconAction(BDMenuBundle.getValue("MANUAL_BEACON"), addManualIcon3);
        ImageIcon closeIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Close.gif"));
        itsCopyBeacon = new CopyBeaconAction(BDMenuBundle.getValue("EDIT_COPY_BEACON_SEQ"), new ImageIcon(""));
        itsAltBeaconAction = new AltAllProbeAssays(MenuBundle.getValue("ALL_BEACON_BTN"), new ImageIcon(""));
        itsBeaconSecStructAction = new SecondaryStructureAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(""));
        itsBeaconStructAction = new ViewBeaconStructAction(MenuBundle.getValue("VIEW_BEACON_STRUCT"), new ImageIcon(""));
        ImageIcon exportIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "BeaconEx.gif"));
        itsBeaconExportAction = new ExportBeaconAction(BDMenuBundle.getValue("BEACON_EXPORT"), exportIcon);
        ImageIcon exportSeqIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportSeqView.gif"));
        itsBeaconExportSeqViewAction = new ExportSeqViewAction(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), exportSeqIcon);
        ImageIcon muxIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "MuxBeacon.gif"));
        itsMultiplexBeaconAction = new BeaconMultiplexingAction(BDMenuBundle.getValue("OPTION__BEACON_MULTIPLEXING_MENUITEM"), muxIcon);
        ImageIcon taqProbeIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Taqman.gif"));
        itsTaqManSearchAction = new TaqManProbeAction(BDMenuBundle.getValue("TAQMAN_SEARCH"), taqProbeIcon);
        // The pop-up and menu-bar TaqMan searches share one icon instance but are separate actions
        // with different label keys.
        itsTaqManSearchActionFromMenuBar = new TaqManProbeActionFromMenuBar(BDMenuBundle.getValue("STANDARD_TAQMAN_SEARCH"), taqProbeIcon);
        ImageIcon muxTaqmanIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Taqman_Standard_Set.gif"));
        // The standard TaqMan multiplex search and its menu-bar counterpart share both the label
        // key and the icon instance.
        itsMuxTaqManSearchAction = new TaqManMuxSearchAction(BDMenuBundle.getValue("STANDARD_TAQMAN_SEARCH"), muxTaqmanIcon);
        // This action reuses the label key of the alternative multiplex-set action built further
        // down, so both appear with the same text.
        itsErrorTaqManMuxSetAction = new DisplayErrorAction(MenuBundle.getValue("ALT_TAQMAN_MUXSET_MENUITEM"), new ImageIcon(""));
        itsMuxTaqManSearchActionFromMenuBar = new TaqManMuxActionFromMenuBar(BDMenuBundle.getValue("STANDARD_TAQMAN_SEARCH"), muxTaqmanIcon);
        ImageIcon lnaTaqProbeIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "LNATaqman.gif"));
        itsLNATaqManSearchAction = new TaqManLNAProbeAction(BDMenuBundle.getValue("LNA_TAQMAN_SEARCH"), lnaTaqProbeIcon);
        ImageIcon muxlnaTaqmanIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Taqman_LNA_Set.gif"));
        itsMuxLNATaqManSearchAction = new MuxTaqManLNASearchAction(BDMenuBundle.getValue("LNA_TAQMAN_SEARCH"), muxlnaTaqmanIcon);
        // This label is also a literal, and the action shares the LNA TaqMan set icon instance
        // with the line above.
        itsMulAndHouseKeepTaqManSearchAction = new MultiplexAndHouseKeepLNA("Multiplex And HouseKeep", muxlnaTaqmanIcon);
        ImageIcon taqEvalIcon1 = new ImageIcon(itsImageLoader.getResource(imageDirectory + "TaqManAdd.gif"));
        itsManualTaqManAction = new ManualTaqManSearchAction(MenuBundle.getValue("MANUAL_TAQMAN"), taqEvalIcon1);
        ImageIcon methylightIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "EvalMTaqMan.gif"));
        itsManualMethyLightAction = new ManualMethyLightAction(MenuBundle.getValue("MANUAL_METHYLIGHT"), methylightIcon);
        ImageIcon methylightIcon1 = new ImageIcon(itsImageLoader.getResource(imageDirectory + "LNATaqManAdd.gif"));
        itsManualLNATaqManAction = new ManualLNATaqManSearchAction(MenuBundle.getValue("MANUAL_LNA_TAQMAN"), methylightIcon1);
        ImageIcon taqEvalIcon2 = new ImageIcon(itsImageLoader.getResource(imageDirectory + "TaqManAdd.gif"));
        itsManualTaqManActionFromMenuBar = new ManualTaqManSearchActionFromMenuBar(MenuBundle.getValue("STANDARD_MANUAL_TAQMAN"), taqEvalIcon2);
        itsCopyTaqManAction = new CopyTaqManAction(BDMenuBundle.getValue("COPY_TAQMAN"), new ImageIcon(""));
        // AltAllProbeAssays is reused for beacon, TaqMan, AlphaScreen, MethyLight, Scorpion and
        // FRET alternatives. Each is a separate instance that differs only by label.
        itsAltTaqManAction = new AltAllProbeAssays(MenuBundle.getValue("ALT_TAQMAN_MENUITEM"), new ImageIcon(""));
        itsAltTaqManMuxSetAction = new MultAltAllProbeAssays(MenuBundle.getValue("ALT_TAQMAN_MUXSET_MENUITEM"), new ImageIcon(""));
        // The multiplex-set structure and copy actions are built from a label alone, with no icon.
        itsTaqManMuxPrimerAllStructAction = new MultPrimerSecondaryStructureAction(MenuBundle.getValue("VIEW_PRIMER_SEC_STRUCT_BTN"));
        itsTaqManMuxProbeAllStructAction = new MultProbeSecondaryStructureAction(MenuBundle.getValue("VIEW_TAQMAN_SEC_STRUCT_BTN"));
        itsTaqManMuxProbeCopyAction = new MultTaqManProbeSequenceCopyAction(MenuBundle.getValue("POPUP_COPYTAQMAN"));
        itsTaqManMuxSenPrimerCopyAction = new MultTaqManSenPrimerSequenceCopyAction(MenuBundle.getValue("PUPUP_COPYSENSEPRIMER"));
        itsTaqManMuxAntiPrimerCopyAction = new MultTaqManAntiPrimerSequenceCopyAction(MenuBundle.getValue("POPUP_COPYANTIPRIMER"));
        itsTaqManMuxCopyAllAction = new MultTaqManAllCopyAction(MenuBundle.getValue("POPUP_COPYALL"));
        ImageIcon deleteSequenceIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Delete.gif"));
        itsDeleteSequenceAction = new DeleteSequenceAction(MenuBundle.getValue("EDIT_DELETE"), deleteSequenceIcon,
                frame);
        // Each probe type gets its own SecondaryStructureAction under the same VIEW_SEC_STRUCT_BTN
        // label, so they show the same text in different menus.
        itsTaqManSecStructAction = new SecondaryStructureAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(""));
        ImageIcon taqmanExportIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "TaqmanEx.gif"));
        itsTaqManExportAction = new ExportProbeAction(BDMenuBundle.getValue("EXPORT_TAQMAN"), taqmanExportIcon);
        ImageIcon taqmanExportIcon1 = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportSeqView.gif"));
        itsTaqManExportSeqViewAction = new ExportSeqViewAction(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), taqmanExportIcon1);
        ImageIcon muxTaqExportIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportSet.gif"));
        itsTaqManMuxExportAction = new ExportTaqManMuxAction(BDMenuBundle.getValue("EXPORT_MUX_TAQMAN"), muxTaqExportIcon);
        ImageIcon muxTaqExportIcon1 = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportSeqView.gif"));
        itsTaqManMuxExportSeqViewAction = new ExportSeqViewAction(BDMenuBundle.getValue("EXPORT_MUX_SEQ__LB"),
                																	muxTaqExportIcon1);
        ImageIcon deleteSetIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "DeleteSet.gif"));
        itsDeleteSetAction = new DeleteTaqmanMuxSet(MenuBundle.getValue("DELETE_SET"), deleteSetIcon);
        ImageIcon multiplexTaqIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "MuxTaqman.gif"));
        itsMultiplexTaqAction = new TaqManMultiplexingAction(BDMenuBundle.getValue("OPTION_TAQ_MUX_MENUITEM"), multiplexTaqIcon);
        ImageIcon multiplexIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Multiplex.gif"));
        itsMultiplexingAction = new MultiplexingAction(MenuBundle.getValue("OPTION_MULTIPLEXING_MENUITEM"), multiplexIcon);
        ImageIcon alphaProbeIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "AlphaProbe.gif"));
        itsAlphaProbeSearchAction = new AlphaScreenAction(BDMenuBundle.getValue("ALPHASCREEN_PROBE_SEARCH"), alphaProbeIcon);
        itsCopyAlphaProbeAction = new CopyAlphaProbeAction(BDMenuBundle.getValue("COPY_ALPHASCREEN_PROBE"), new ImageIcon(""));
        itsAltAlphaProbeAction = new AltAllProbeAssays(BDMenuBundle.getValue("ALT_ALPHASCREEN_PROBE_MENUITEM"), new ImageIcon(""));
        itsAlphaProbeSecStructAction = new SecondaryStructureAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(""));
        ImageIcon alphaProbeIcon1 = new ImageIcon(itsImageLoader.getResource(imageDirectory + "AlphaProbeEx.gif"));
        itsAlphaProbeExportAction = new ExportProbeAction(BDMenuBundle.getValue("EXPORT_ALPHASCREEN_PROBE"), alphaProbeIcon1);
        ImageIcon cpgIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "CpGFind.gif"));
        itsCpGIslandSearchAction = new CpGIslandSearch(BDMenuBundle.getValue("CPGISLAND_SEARCH"), cpgIcon);
        // Application preferences open from a label alone, without an icon.
        itsApplicationPrefAction = new OpenApplicationPreferenceAction(BDMenuBundle.getValue("APPLICATION_PREFERENCE_MENUITEM"));
        ImageIcon addCpgIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "AddCpG.gif"));
        itsManualCpGIslandAction = new AddCpGIslandAction(BDMenuBundle.getValue("ADD_CPGISLAND_MENUITEM"), addCpgIcon);
        ImageIcon deleteCpgIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "CpGDelete.gif"));
        itsDeleteCpGIslandAction = new DeleteCpGIslandAction(BDMenuBundle.getValue("DELETE_CPGISLAND_MENUITEM"), deleteCpgIcon);
        ImageIcon methylightProbeIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "MethylTaqman.gif"));
        itsMethyLightSearchAction = new MethyLightSearchAction(BDMenuBundle.getValue("METHYLIGHT_PROBE_SEARCH"), methylightProbeIcon);
        itsCopyMethyLightAction = new CopyMethyLightAction(BDMenuBundle.getValue("COPY_METHYLIGHT_PROBE"), new ImageIcon(""));
        itsAltMethyLightAction = new AltAllProbeAssays(BDMenuBundle.getValue("ALT_METHYLIGHT_PROBE_MENUITEM"), new ImageIcon(""));
        itsMethyLightSecStructAction = new SecondaryStructureAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(""));
        ImageIcon methylightExportIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportMTaqMan.gif"));
        itsMethyLightExportAction = new ExportProbeAction(BDMenuBundle.getValue("EXPORT_METHYLIGHT_PROBE"), methylightExportIcon);
        ImageIcon multiplexMethyLightIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "MuxMethyLight.gif"));
        itsMethyLightMultiplexAction = new MethyLightMultiplexingAction(BDMenuBundle.getValue("METHYLIGHT_MUX_MENUITEM"), multiplexMethyLightIcon);
        ImageIcon scorpionProbeIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Scorpion.gif"));
        itsScorpionSearchAction = new ScorpionProbeAction(BDMenuBundle.getValue("SCORPION_PRIMER_SEARCH"), scorpionProbeIcon);
        ImageIcon scorpionEvalIcon =
                new ImageIcon(itsImageLoader.getResource(imageDirectory + "EvalScorpion.gif"));
        itsManualScorpionAction = new ManualScorpionAction(MenuBundle.getValue("MANUAL_SCORPION"), scorpionEvalIcon);
        ImageIcon evalScorpionExportIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportScorpion.gif"));
        itsScorpionExportAction = new ExportScorpionAction(BDMenuBundle.getValue("EXPORT_SCORPION_PRIMER"), evalScorpionExportIcon);
        ImageIcon evalScorpionExportIcon1 =
                new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportSeqView.gif"));
        itsScorpionExportSeqViewAction = new ExportSeqViewAction(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), evalScorpionExportIcon1);
        itsCopyScorpionAction = new CopyScorpionAction(BDMenuBundle.getValue("COPY_SCORPION"), new ImageIcon(""));
        itsCopyScorpBeaconAction = new CopyScorpBeaconAction(BDMenuBundle.getValue("EDIT_COPY_PROBE_SEQ"), new ImageIcon(""));
        itsCopyScorpPTHSeqAction = new CopyScorpPTHSeqAction(BDMenuBundle.getValue("EDIT_COPY_PTH_SEQ"), new ImageIcon(""));
        ImageIcon evalScorpionMultiplexingIcon =
                new ImageIcon(itsImageLoader.getResource(imageDirectory + "MuxScorpion.gif"));
        itsScorpionMultiplexAction = new ScorpionMultiplexingAction(BDMenuBundle.getValue("SCORPION_MUX_MENUITEM"), evalScorpionMultiplexingIcon);
        itsAltScorpionAction = new AltAllProbeAssays(BDMenuBundle.getValue("ALT_SCORPION_MENUITEM"), new ImageIcon(""));
        itsScorpBeaconSecStructAction = new SecondaryStructureAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(""));
        itsViewScorpionAction = new ViewScorpionAction(BDMenuBundle.getValue("ALT_SCORPION_MENUITEM"), new ImageIcon(""));
        ImageIcon fretProbeIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Fret.gif"));
        itsFRETSearchAction = new FretProbeAction(BDMenuBundle.getValue("FRET_SEARCH"), fretProbeIcon);
        ImageIcon evalFretIcon =
                new ImageIcon(itsImageLoader.getResource(imageDirectory + "Evaluate_Fret.gif"));
        itsFRETEvaluateAction = new FretProbeAction(BDMenuBundle.getValue("EVALUATE_FRET"), evalFretIcon);
        itsCopyFRETAction = new CopyFretAction(BDMenuBundle.getValue("COPY_FRET"), new ImageIcon(""));
        itsAltFRETAction = new AltAllProbeAssays(BDMenuBundle.getValue("ALT_FRET_MENUITEM"), new ImageIcon(""));
        itsFRETSecStructAction = new SecondaryStructureAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(""));
        ImageIcon fretExportIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "FRETEx.gif"));
        itsFRETExportAction = new ExportProbeAction(BDMenuBundle.getValue("EXPORT_FRET"), fretExportIcon);
        ImageIcon fretExportIcon1 = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportSeqView.gif"));
        itsFRETExportSeqViewAction = new ExportSeqViewAction(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), fretExportIcon1);
        ImageIcon muxFretIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "FRETMux.gif"));
        itsFRETMultiplexAction = new FretMultiplexingAction(BDMenuBundle.getValue("FRET_MUX_MENUITEM"), muxFretIcon);
        ImageIcon sYBRGreenExportIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "SYBRGreenEx.gif"));
        itsSYBRGreenExportAction = new ExportProbeAction(BDMenuBundle.getValue("EXPORT_SYBRGREEN"), sYBRGreenExportIcon);
        ImageIcon hRMPrimerExportIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "HRMPrimerEx.gif"));
        itsHRMExportAction = new ExportHRMAction(BDMenuBundle.getValue("EXPORT_HRMPRIMER"), hRMPrimerExportIcon);
        ImageIcon advanceBlastIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Blast.gif"));
        itsAdvanceBlastAction = new AdvancePrimerBlastAction(MenuBundle.getValue("COMPLETE_SEQ_BLAST"), advanceBlastIcon);
        // The converted-strand BLAST is the same class as the complete-sequence BLAST and shares
        // its icon instance. Only the label key differs.
        itsConvertedStrandBlastAction = new AdvancePrimerBlastAction(BDMenuBundle.getValue("CONVERTED_STRAND_BLAST"), advanceBlastIcon);
        itsPPairBlastAction = new BDPrimerBlastAction(MenuBundle.getValue("PPAIR_BLAST"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "PPBlast.gif")));
        itsAmpliconBlastAction = new BDAmpliconBlastAction(MenuBundle.getValue("AMPLICON_BLAST"),
        													new ImageIcon(itsImageLoader.getResource(imageDirectory + "AmpBlast.gif")));
        // The generic probe BLAST takes a label only. The type-specific probe BLAST actions below
        // each load their own ProbeBlast.gif instance.
        itsProbeBlastAction = new BDProbeBlastAction(MenuBundle.getValue("PROBE_BLAST"));
        itsBeaconProbeBlastAction = new BDBeaconProbeBlastAction(MenuBundle.getValue("PROBE_BLAST"),
        														new ImageIcon(itsImageLoader.getResource(imageDirectory + "ProbeBlast.gif")));
        itsTaqManProbeBlastAction = new BDTaqManProbeBlastAction(MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(itsImageLoader.getResource(imageDirectory + "ProbeBlast.gif")));
        itsFRETProbeBlastAction = new BDFRETProbeBlastAction(MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(itsImageLoader.getResource(imageDirectory + "ProbeBlast.gif")));
        // MethyLight is the only probe BLAST with its own label key, METHYL_PROBE_BLAST. The
        // others share PROBE_BLAST.
        itsMethyLightProbeBlastAction = new BDMethyLightProbeBlastAction(MenuBundle.getValue("METHYL_PROBE_BLAST"),
				new ImageIcon(itsImageLoader.getResource(imageDirectory + "ProbeBlast.gif")));
        itsScorpionBlastAction = new BDScorpionBlastAction(MenuBundle.getValue("PROBE_BLAST"),
						new ImageIcon(itsImageLoader.getResource(imageDirectory +
								"ProbeBlast.gif")));
        // These nine cross-homology actions are all the same class. Within this method only their
        // label key tells them apart, so renaming or merging a key here changes which strand the
        // menu text names.
        itsCrossHomologyAction = new AdvanceCrossHomologyAction(BDMenuBundle.getValue("CROSS_HOMOLOGY_ACTION_LBL"));
        itsSenseStrandCrossHomologyAction = new AdvanceCrossHomologyAction(BDMenuBundle.getValue("CONVERTED_SENSE_STRAND"));
        itsAntiStrandCrossHomologyAction = new AdvanceCrossHomologyAction(BDMenuBundle.getValue("CONVERTED_ANTISENSE_STRAND"));
        itsMethylSenseCHomologyAction = new AdvanceCrossHomologyAction(BDMenuBundle.getValue("METHYL_SENSE_STRAND"));
        itsMethylAntiSenseCHomologyAction = new AdvanceCrossHomologyAction(BDMenuBundle.getValue("METHYL_ANTISENSE_STRAND"));
        itsUnmethylSenseCHomologyAction = new AdvanceCrossHomologyAction(BDMenuBundle.getValue("UNMETHYL_SENSE_STRAND"));
        itsUnmethylAntiSenseCHomologyAction = new AdvanceCrossHomologyAction(BDMenuBundle.getValue("UNMETHYL_ANTISENSE_STRAND"));
        itsUntreatedSenseCHomologyAction = new AdvanceCrossHomologyAction(BDMenuBundle.getValue("UNTREATED_SENSE_STRAND"));
        itsUntreatedAntiSenseCHomologyAction = new AdvanceCrossHomologyAction(BDMenuBundle.getValue("UNTREATED_ANTISENSE_STRAND"));
        itsBlastDetailAmplicon = new AmpliconsBlastDetail(MenuBundle.getValue("AMPLICON_BLAST_DETAIL"));
        itsBlastDetailPrimer = new AdvancePrimerBlastDetail(MenuBundle.getValue("PRIMER_BLAST_DETAIL"));
        itsBlastDetailProbe = new BDProbeBlastDetail(MenuBundle.getValue("PROBE_BLAST_DETAIL"));
        itsBlastDetailBeaconProbe = new BDBeaconProbeBlastDetail(MenuBundle.getValue("PROBE_BLAST_DETAIL"));
        itsBlastDetailTaqManProbe = new BDTaqManProbeBlastDetail(MenuBundle.getValue("PROBE_BLAST_DETAIL"));
        itsBlastDetailFRETProbe = new BDFRETProbeBlastDetail(MenuBundle.getValue("PROBE_BLAST_DETAIL"));
        itsBlastDetailMethyLightProbe = new BDMethyLightProbeBlastDetail(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL"));
        itsBlastDetailScorpionProbe = new BDScorpionProbeBlastDetail(MenuBundle.getValue("PROBE_BLAST_DETAIL"));
        itsBlastDetailSequence = new BlastSequenceDetail(MenuBundle.getValue("SEQ_BLAST_DETAIL"));
        // Each strand-specific detail action uses the same label key as its cross-homology action
        // above, which pairs the search entry and the detail entry by name.
        itsBlastDetailSenseStrand = new AdvanceCrossHomologyDetail(BDMenuBundle.getValue("CONVERTED_SENSE_STRAND"));
        itsBlastDetailAntiStrand = new AdvanceCrossHomologyDetail(BDMenuBundle.getValue("CONVERTED_ANTISENSE_STRAND"));
        itsBlastDetailMethylSense = new AdvanceCrossHomologyDetail(BDMenuBundle.getValue("METHYL_SENSE_STRAND"));
        itsBlastDetailMethylAntiSense = new AdvanceCrossHomologyDetail(BDMenuBundle.getValue("METHYL_ANTISENSE_STRAND"));
        itsBlastDetailUnmethylSense = new AdvanceCrossHomologyDetail(BDMenuBundle.getValue("UNMETHYL_SENSE_STRAND"));
        itsBlastDetailUnmethylAntiSense = new AdvanceCrossHomologyDetail(BDMenuBundle.getValue("UNMETHYL_ANTISENSE_STRAND"));
        itsBlastDetailUntreatedSense = new AdvanceCrossHomologyDetail(BDMenuBundle.getValue("UNTREATED_SENSE_STRAND"));
        itsBlastDetailUntreatedAntiSense = new AdvanceCrossHomologyDetail(BDMenuBundle.getValue("UNTREATED_ANTISENSE_STRAND"));
        // Six strand groups follow: methylated, unmethylated and untreated, each on the sense and
        // antisense strand. Every group gets its own sequence, primer, amplicon and MethyLight
        // probe detail action. The labels repeat, but the instances are separate, so the groups do
        // not share enabled state.
        itsMSenseBlastDetailSequence = new BlastSequenceDetail(MenuBundle.getValue("SEQ_BLAST_DETAIL"));
        itsMSenseBlastDetailPrimer = new AdvancePrimerBlastDetail(MenuBundle.getValue("PRIMER_BLAST_DETAIL"));
        itsMSenseBlastDetailAmplicon = new AmpliconsBlastDetail(MenuBundle.getValue("AMPLICON_BLAST_DETAIL"));
        itsMSenseBlastDetailMethyLightProbe = new BDMethyLightProbeBlastDetail(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL"));
        itsMAntiSenseBlastDetailSequence = new BlastSequenceDetail(MenuBundle.getValue("SEQ_BLAST_DETAIL"));
        itsMAntiSenseBlastDetailPrimer = new AdvancePrimerBlastDetail(MenuBundle.getValue("PRIMER_BLAST_DETAIL"));
        itsMAntiSenseBlastDetailAmplicon = new AmpliconsBlastDetail(MenuBundle.getValue("AMPLICON_BLAST_DETAIL"));
        itsMAntiSenseBlastDetailMethyLightProbe = new BDMethyLightProbeBlastDetail(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL"));
        itsUMSenseBlastDetailSequence = new BlastSequenceDetail(MenuBundle.getValue("SEQ_BLAST_DETAIL"));
        itsUMSenseBlastDetailPrimer = new AdvancePrimerBlastDetail(MenuBundle.getValue("PRIMER_BLAST_DETAIL"));
        itsUMSenseBlastDetailAmplicon = new AmpliconsBlastDetail(MenuBundle.getValue("AMPLICON_BLAST_DETAIL"));
        itsUMSenseBlastDetailMethyLightProbe = new BDMethyLightProbeBlastDetail(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL"));
        itsUMAntiSenseBlastDetailSequence = new BlastSequenceDetail(MenuBundle.getValue("SEQ_BLAST_DETAIL"));
        itsUMAntiSenseBlastDetailPrimer = new AdvancePrimerBlastDetail(MenuBundle.getValue("PRIMER_BLAST_DETAIL"));
        itsUMAntiSenseBlastDetailAmplicon = new AmpliconsBlastDetail(MenuBundle.getValue("AMPLICON_BLAST_DETAIL"));
        itsUMAntiSenseBlastDetailMethyLightProbe = new BDMethyLightProbeBlastDetail(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL"));
        itsUTSenseBlastDetailSequence = new BlastSequenceDetail(MenuBundle.getValue("SEQ_BLAST_DETAIL"));
        itsUTSenseBlastDetailPrimer = new AdvancePrimerBlastDetail(MenuBundle.getValue("PRIMER_BLAST_DETAIL"));
        itsUTSenseBlastDetailAmplicon = new AmpliconsBlastDetail(MenuBundle.getValue("AMPLICON_BLAST_DETAIL"));
        itsUTSenseBlastDetailMethyLightProbe = new BDMethyLightProbeBlastDetail(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL"));
        itsUTAntiSenseBlastDetailSequence = new BlastSequenceDetail(MenuBundle.getValue("SEQ_BLAST_DETAIL"));
        itsUTAntiSenseBlastDetailPrimer = new AdvancePrimerBlastDetail(MenuBundle.getValue("PRIMER_BLAST_DETAIL"));
        itsUTAntiSenseBlastDetailAmplicon = new AmpliconsBlastDetail(MenuBundle.getValue("AMPLICON_BLAST_DETAIL"));
        itsUTAntiSenseBlastDetailMethyLightProbe = new BDMethyLightProbeBlastDetail(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL"));
        sYBRGreenExportIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "SYBRGreenEx.gif"));
        itsSYBRGreenExportAction = new ExportSYBRGreenAction(BDMenuBundle.getValue("EXPORT_SYBRGREEN"), sYBRGreenExportIcon);
        ImageIcon sYBRGreenExportSeqIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportSeqView.gif"));
        itsSYBRGreenExportSeqViewAction = new ExportSeqViewAction(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), sYBRGreenExportSeqIcon);
        ImageIcon hRMPrimerExportSeqIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportSeqView.gif"));
        itsHRMExportSeqViewAction = new ExportSeqViewAction(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), hRMPrimerExportSeqIcon);
        itsCrossHomologyAction = new AdvanceCrossHomologyAction(BDMenuBundle.getValue("CROSS_HOMOLOGY_ACTION_LBL"));
        itsBlastResultAction = new
                BlastResultOptions(MenuBundle.getValue("VIEW_BLASTRESULT"));
        ImageIcon templateIcon =
                new ImageIcon(itsImageLoader.getResource(imageDirectory + "Template.gif"));
        itsTempSecStructSearchAction = new TempSecStructSearch(BDMenuBundle.getValue("TEMPLATE_SEARCH"), templateIcon);
        itsTempSecStructDetailsAction = new TemplateSecStructDetails(BDMenuBundle.getValue("TEMPLATE_SEARCH_DETAILS"));
        itsOverLookSnpAction = new OverLookSnpAction("");
        // The report action reuses the template icon instance created for the template
        // secondary-structure search.
        itsReportAction = new DefinedOffReport(BDMenuBundle.getValue("RP_MENUITEM"), templateIcon);
        // This literal label does not go through either bundle.
        itsExportAction = new DefinedOffExport("Export Results...");
        itsSaveAsPrjAction = new BDSaveAsProjectAction(MenuBundle.getValue("SAVE_AS_ACTION"));
        // The HRM amplicon copy has two separate instances, one for the pop-up menu with an icon
        // and one for the Edit menu without. A Swing Action's enabled state belongs to its
        // instance, so each must be enabled or disabled on its own.
        itsCopyHRMAmpliconAction_PopUpMenu = new CopyHRMAmpliconAction("Copy Amplicon", new ImageIcon(itsImageLoader.getResource(imageDirectory + "Close.gif")));
        itsCopyHRMAmpliconAction_EditMenu = new CopyHRMAmpliconAction("Amplicon", new ImageIcon(""));
        itsSaveSeqAction = new SaveSequenceAction(BDMenuBundle.getValue("SAVE_SEQ_AS_ACTION"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "Close.gif")));
        ImageIcon exportProjIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportProject.gif"));
        itsExportProjectAction = new ExportProjectAction(MenuBundle.getValue("EXPORT_PROJECT"), exportProjIcon);
        itsAltAssaysAction = new AlternativeAssaysAction(MenuBundle.getValue("ALT_ASSAY_BTN"), new ImageIcon(""));
        ImageIcon junctionPrimer = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Primer.gif"));
        itsBeaconJunctionSearchAction = new BeaconJunctionPrimer(MenuBundle.getValue("JUNCTION_PRIMER_SEARCH"), junctionPrimer);
        // This path is written out in full instead of using imageDirectory. Changing
        // imageDirectory will not move this icon; it only resolves to the same file as
        // imageDirectory + "Taqman.gif" while imageDirectory is "images/".
        ImageIcon junctionPrimerTaq = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
        itsTaqManJunctionSearchAction = new TaqManJunctionPrimer(MenuBundle.getValue("JUNCTION_PRIMER_SEARCH"), junctionPrimerTaq);
        // The SYBR Green junction search reuses the TaqMan icon instance from the line above, and
        // both junction actions share the JUNCTION_PRIMER_SEARCH label.
        itsSYBRJunctionSearchAction = new SYBRJunctionPrimer(MenuBundle.getValue("JUNCTION_PRIMER_SEARCH"), junctionPrimerTaq);
        // The user-defined parameter actions take a label and the owning frame but no icon. The
        // SYBR Green, TaqMan and TaqMan multiplex variants share the same two label keys.
        itsAddUserDefinedParam_SYBRGreenAction = new AddUserDefinedParamSYBR(BDMenuBundle.getValue("ADD_USER_DEFINED_PARAM_MENU_ITEM"), frame);
        itsEditRemoveUserDefinedParam_SYBRGreenAction = new EditRemoveUserDefinedParamSYBR(BDMenuBundle.getValue("EDIT_REMOVE_USER_DEFINED_PARAM_MENU_ITEM"), frame);
        itsAddUserDefinedParam_TaqManAction = new AddUserDefinedParamTaq(BDMenuBundle.getValue("ADD_USER_DEFINED_PARAM_MENU_ITEM"), frame);
        itsAddUserDefinedParam_TaqMan_MultiplexAction = new AddUserDefinedParamTaqMUX(BDMenuBundle.getValue("ADD_USER_DEFINED_PARAM_MENU_ITEM"), frame);
        itsEditRemoveUserDefinedParam_TaqManAction = new EditRemoveUserDefinedParamTaq(BDMenuBundle.getValue("EDIT_REMOVE_USER_DEFINED_PARAM_MENU_ITEM"), frame);
        itsEditRemoveUserDefinedParam_TaqMan_MultiplexAction = new EditRemoveUserDefinedParamTaqMUX(BDMenuBundle.getValue("EDIT_REMOVE_USER_DEFINED_PARAM_MENU_ITEM"), frame);
    }

}
