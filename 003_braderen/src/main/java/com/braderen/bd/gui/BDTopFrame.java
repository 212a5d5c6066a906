package com.braderen.bd.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.manager.AlphaProbeManager;
import com.braderen.bd.manager.BeaconResultsController;
import com.braderen.bd.manager.BlastSearchManager;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.bd.manager.FRETManager;
import com.braderen.bd.manager.FretAlternatePrimerPanel;
import com.braderen.bd.manager.MethyLightOptPrimerManager;
import com.braderen.bd.manager.MethylTaqManPanelController;
import com.braderen.bd.manager.MultiplexPrimerPanel;
import com.braderen.bd.manager.PrimerResultManager;
import com.braderen.bd.manager.PrimerResultsActions;
import com.braderen.bd.manager.ScorpionResultsHandler;
import com.braderen.bd.manager.SybrGreenPrimerController;
import com.braderen.bd.manager.TaqManManager;
import com.braderen.bd.manager.TaqManMuxManager;
import com.braderen.bd.manager.TemplateStructAction;
import com.braderen.bd.manager.BeaconPrimerResultsPanel;
import com.braderen.bd.hrm.actions.HRMPrimerActions;
import com.braderen.oligoproject.alphaprobe.gui.AlphaProbePanel;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.hrm.gui.HRMPrimerPanel;
import com.braderen.oligoproject.methyltaqman.gui.MethylTaqManPanel;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.scorpion.gui.ScorpionPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.snp.gui.HRMMutationPanel;
import com.braderen.oligoproject.snp.manager.RSMutationManager;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;

// The top-level window of the application.
public class BDTopFrame extends TopFrame {

  /**
   * Tab positions inside a tabbed pane, not unique ids. Most assay tabs share 0, BLAST is 1, SNP
   * and CpG island share 2, and the feature tab is 3. A value alone therefore never tells which
   * assay's tab is meant.
   */
  private final int PRIMER_TAB = 0;
  private final int BEACON_TAB = 0;
  private final int SYBRGREEN_TAB = 0;
  private final int HRM_TAB = 0;
  private final int TAQMAN_TAB = 0;
  private final int ALPHA_PROBE_TAB = 0;
  private final int FRET_TAB = 0;
  private final int FEATURE_TAB = 3;
  private final int METHYLIGHT_TAQMAN_TAB = 0;
  private final int SCORPION_TAB = 0;
  private final int BLAST_TAB = 1;
  private final int SNP_TAB = 2;
  private final int CPGISLAND_TAB = 2;

  // result table column index
  public static final int ACCNNO_COLUMN_INDEX = 0;
  /**
   * Column positions in the result table, counted from 0, with ACCNNO first and SOURCE last at 9.
   * Every assay-specific column here (beacon, TaqMan, MethyLight, Scorpion, methyl primer, methyl
   * TaqMan, alpha probe, FRET) uses 2, so any of them addresses the same cell. Moving that column
   * means changing every constant that holds 2.
   */
  public static final int PRIMER_COLUMN_INDEX = 1;
  public static final int BEACON_COLUMN_INDEX = 2;
  public static final int TAQMAN_COLUMN_INDEX = 2;
  public static final int METHYLIGHT_COLUMN_INDEX = 2;
  public static final int SCORPION_COLUMN_INDEX = 2;
  /**
   * CPGISLAND_COLUMN_INDEX has the same value as PRIMER_COLUMN_INDEX. Changing one does not change
   * the other, even though both address column 1.
   */
  public static final int CPGISLAND_COLUMN_INDEX = 1;
  public static final int METHYLPRIMER_COLUMN_INDEX = 2;
  public static final int METHYLTAQMAN_COLUMN_INDEX = 2;
  /**
   * BLAST_STRAND and BLAST both resolve to 3, and TEMPLATE_STRAND and SNPSTATUS both resolve to 4.
   * Each of these pairs addresses the same column.
   */
  public static final int BLAST_STRAND_COLUMN_INDEX = 3;
  public static final int TEMPLATE_STRAND_COLUMN_INDEX = 4;
  public static final int ALPHA_PROBE_COLUMN_INDEX = 2;
  public static final int FRET_COLUMN_INDEX = 2;
  public static final int BLAST_COLUMN_INDEX = 3;
  public static final int SNPSTATUS_COLUMN_INDEX = 4;
  public static final int TEMPLATE_COLUMN_INDEX = 5;
  public static final int DEFINITION_COLUMN_INDEX = 6;
  public static final int SEQNO_COLUMN_INDEX = 7;
  public static final int LENGTH_COLUMN_INDEX = 8;
  public static final int SOURCE_COLUMN_INDEX = 9;

  // MENUBAR OPTIONS
  private PMenuItem itsExMenuItem;

  protected PRadioButtonMenuItem its3GrpRBtn;
  protected PRadioButtonMenuItem its10GrpRBtn;
  protected PRadioButtonMenuItem itsSingleStrndRBtn;
  protected PRadioButtonMenuItem itsDblStrndRBtn;
  JToggleButton itsBaseGroupTlgBtn;
  JToggleButton itsStrandTglBtn;
  /**
   * Private, unlike the other toolbar actions here, so subclasses cannot reach the base-group
   * action directly.
   */
  private Action itsBaseGroupAction;
  protected Action itsPageSetupAction;

  protected Action itsPrintAction;
  protected Action itsPrintPreviewAction;

  protected Action itsOpenRptAction;

  /**
   * Integer flags rather than a boolean. 1 enables the print group and 0 disables it; no other
   * value is defined here.
   */
  public static final int PRINT_GROUP_ENABLE = 1;
  public static final int PRINT_GROUP_DISABLE = 0;

  protected Action itsBeaconPrintAction;
  protected Action itsTaqManPrintAction;
  protected Action itsFretPrintAction;
  protected Action itsSYBRGreenPrintAction;
  protected Action itsHRMPrintAction;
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
  protected Action itsHRMPrintPreviewAction;
  protected Action itsMethyLightPrintPreviewAction;
  protected Action itsScorpionPrintPreviewAction;

  /**
   * Same value, 3, as BLAST_COLUMN_INDEX, but declared separately. Editing either one leaves the
   * other unchanged.
   */
  public static final int METHYL_BLAST_INDEX = 3;

  protected PMenuItem itsViewSeqMenuItem;
  protected Action itsViewSeqPaneAction;

  /**
   * Two separate Action instances for copying the HRM amplicon, one for the pop-up menu and one
   * for the Edit menu. Enabling or disabling one does not affect the other.
   */
  protected Action itsCopyHRMAmpliconAction_PopUpMenu;
  protected Action itsCopyHRMAmpliconAction_EditMenu;

  protected PMenuItem itsViewHomologyMenuItem;
  protected Action itsViewHomologyAction;

  protected PMenuItem itsViewTemplateMenuItem;
  protected Action itsViewTemplateAction;

  protected PMenuItem itsViewExonJunctionMenuItem;
  protected Action itsViewExonJunctionAction;

  protected PMenuItem itsViewExonRegionMenuItem;
  protected Action itsViewExonRegionAction;

  /**
   * Every optional view starts out visible. These flags are already true before any menu item is
   * created in the constructor.
   */
  protected boolean isTemplateVisible = true;
  protected boolean isCHomologyVisible = true;
  protected boolean isExonJuncVisible = true;
  protected boolean isExonRegionVisible = true;
  protected boolean isSeqPaneVisible = true;

  // MENUBAR FILE ACTIONS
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
  protected Action itsUTSenseBlastDetailAmplicon;
  protected Action itsUTSenseBlastDetailMethyLightProbe;
  protected Action itsUTAntiSenseBlastDetailSequence;
  protected Action itsUTAntiSenseBlastDetailPrimer;
  protected Action itsUTAntiSenseBlastDetailAmplicon;
  protected Action itsUTAntiSenseBlastDetailMethyLightProbe;

  protected Action itsNASBAPrimerSearchAction;
  protected Action itsPrimerSearchActionFromMenuBar;
  protected Action itsManualNASBAAction;
  protected Action itsManualPrimerActionFromMenuBar;

  protected Action itsBeaconSearchAction;
  protected Action itsAddManualBeaconAction;
  protected Action itsCopyBeacon;
  protected Action itsBeaconStructAction;
  protected Action itsAltBeaconAction;
  protected Action itsBeaconSecStructAction;
  protected Action itsBeaconExportAction;
  protected Action itsMultiplexBeaconAction;

  protected Action itsLNATaqManSearchAction;
  protected Action itsTaqManSearchActionFromMenuBar;
  protected Action itsManualTaqManActionFromMenuBar;
  protected Action itsManualLNATaqManAction;
  protected Action itsMuxTaqManSearchActionFromMenuBar;
  protected Action itsMuxLNATaqManSearchAction;
  protected Action itsMuxTaqManSearchAction;
  protected Action itsErrorTaqManMuxSetAction;
  protected Action itsTaqManSearchAction;
  protected Action itsCopyTaqManAction;
  protected Action itsAltTaqManAction;
  protected Action itsTaqManSecStructAction;
  protected Action itsTaqManExportAction;
  protected Action itsMultiplexTaqAction;
  protected Action itsManualTaqManAction;
  protected Action itsMulAndHouseKeepTaqManSearchAction;
  protected Action itsAltTaqManMuxSetAction;
  protected Action itsTaqManMuxExportAction;
  protected Action itsTaqManMuxProbeCopyAction;
  protected Action itsTaqManMuxSenPrimerCopyAction;
  protected Action itsTaqManMuxAntiPrimerCopyAction;
  protected Action itsTaqManMuxCopyAllAction;
  protected Action itsDeleteSetAction;
  protected Action itsTaqManMuxPrimerAllStructAction;
  protected Action itsTaqManMuxProbeAllStructAction;

  protected Action itsAlphaProbeSearchAction;
  protected Action itsCopyAlphaProbeAction;
  protected Action itsAltAlphaProbeAction;
  protected Action itsAlphaProbeSecStructAction;
  protected Action itsAlphaProbeExportAction;

  protected Action itsCpGIslandSearchAction;
  protected Action itsManualCpGIslandAction;
  protected Action itsDeleteCpGIslandAction;
  protected Action itsApplicationPrefAction;

  protected Action itsMethyLightSearchAction;
  protected Action itsCopyMethyLightAction;
  protected Action itsAltMethyLightAction;
  protected Action itsMethyLightSecStructAction;
  protected Action itsMethyLightExportAction;

  protected Action itsManualMethyLightAction;
  protected Action itsMethyLightMultiplexAction;

  protected Action itsScorpionSearchAction;
  protected Action itsCopyScorpionAction;
  protected Action itsCopyScorpBeaconAction;
  protected Action itsAltScorpionAction;
  protected Action itsScorpBeaconSecStructAction;
  protected Action itsScorpionExportAction;
  protected Action itsManualScorpionAction;
  protected Action itsScorpionMultiplexAction;
  protected Action itsViewScorpionAction;
  protected Action itsCopyScorpPTHSeqAction;

  protected Action itsFRETSearchAction;
  protected Action itsCopyFRETAction;
  protected Action itsAltFRETAction;
  protected Action itsFRETSecStructAction;
  protected Action itsFRETExportAction;
  protected Action itsFRETMultiplexAction;
  protected Action itsFRETEvaluateAction;

  protected Action itsSYBRGreenExportAction;
  protected Action itsHRMExportAction;

  // detailed view actions
  protected Action itsBeaconModeAction;
  protected Action itsTaqManModeAction;
  protected Action itsAlphaScreenModeAction;
  protected Action itsMethyLightModeAction;
  protected Action itsScorpionModeAction;
  protected Action itsFRETModeAction;
  protected Action itsHRMModeAction;
  protected Action itsSYBRGreenModeAction;
  protected Action itsTempSecStructSearchAction;
  protected Action itsTempSecStructDetailsAction;
  protected Action itsPPairBlastSearchAction;

  private Action itsSaveAsPrjAction;
  private Action itsSaveSeqAction;
  protected Action itsAddMutationAction;
  protected Action itsDeleteMutationAction;

  // Sequence view actions.
  protected Action itsTaqManExportSeqViewAction;
  protected Action itsTaqManMuxExportSeqViewAction;
  protected Action itsSYBRGreenExportSeqViewAction;
  protected Action itsHRMExportSeqViewAction;
  protected Action itsBeaconExportSeqViewAction;
  protected Action itsScorpionExportSeqViewAction;
  protected Action itsFRETExportSeqViewAction;

  // Menu bar mode item.
  protected PRadioButtonMenuItem itsBeaconModeRItem;
  protected PRadioButtonMenuItem itsTaqManModeRItem;
  protected PRadioButtonMenuItem itsAlphaModeRItem;
  protected PRadioButtonMenuItem itsFRETModeRItem;
  protected PRadioButtonMenuItem itsSYBRGreenRItem;
  protected PRadioButtonMenuItem itsHRMModeRItem;
  protected PRadioButtonMenuItem itsMethyLightModeRItem;
  protected PRadioButtonMenuItem itsScorpionModeRItem;

  protected JComboBox itsDesignOptCmbBox;

  // Manager.

  protected TaqManMuxManager itsMuxTaqManManager;
  protected TaqManManager itsTaqManManager;
  protected BeaconResultsController itsBeaconManager;
  protected FRETManager itsFRETManager;
  protected SybrGreenPrimerController itsSYBRGreenManager;
  protected HRMPrimerActions itsHRMPrimerManager;
  protected AlphaProbeManager itsAlphaProbeManager;
  protected MethylTaqManPanelController itsMethyLightManager;
  protected ScorpionResultsHandler itsScorpionManager;
  protected CpGIslandManager itsCpGIslandManager;
  protected TemplateStructAction itsTemplateStructManager;

  // DetailedView panels
  protected BeaconPanel itsBeaconPanel;
  protected TaqManPanel itsTaqManPanel;
  protected FRETPanel itsFRETPanel;
  private SYBRGreenPrimerPanel itsSYBRPanel;
  private HRMPrimerPanel itsHRMPrimerPanel;
  protected AlphaProbePanel itsAlphaProbePanel;
  protected MethylTaqManPanel itsMethyLightPanel;
  protected ScorpionPanel itsScorpionPanel;
  protected BlastPanel itsBlastPanel;
  public MuxBlastPanel itsMuxBlastPanel;
  protected ViewOligoPanel itsViewOligoPanel;
  protected ViewOligoPanel itsTempRef;
  protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
  protected CpGIslandPanel itsCpGIslandPanel;

  // Results objects

  protected BeaconPrimerResultsPanel itsBeaconOptPrimerManager;
  protected PrimerResultsActions itsTaqManOptPrimerManager;
  protected PrimerResultManager itsAlphaOptPrimerManager;
  protected MethyLightOptPrimerManager itsMethyLightOptPrimerManager;
  protected MultiplexPrimerPanel itsScorpionOptPrimerManager;
  protected FretAlternatePrimerPanel itsFRETOptPrimerManager;

  protected AssayPrimerPanel itsBeaconPrimerPanel;
  protected AssayPrimerPanel itsTQPrimerPanel;
  protected AssayPrimerPanel itsAlphaPrimerPanel;
  protected AssayPrimerPanel itsMethyLightPrimerPanel;
  protected AssayPrimerPanel itsFRETPrimerPanel;
  protected AssayPrimerPanel itsScorpionPrimerPanel;

  protected AssayPanel itsBeaconAssayPnl;
  protected AssayPanel itsTaqManAssayPnl;
  protected AssayPanel itsFRETAssayPnl;
  protected AssayPanel itsAlphaAssayPnl;
  protected AssayPanel itsMethyLightAssayPnl;
  protected AssayPanel itsScorpionAssayPnl;
  protected AssayPanel itsSYBRAssayPnl;
  protected AssayPanel itsHRMAssayPnl;



  // Multiplex Taqman.
  public MuxStatusPanel itsMuxPanel;
  public MuxStatusPanel itsMuxStatusPanel;
  protected JTable itsMuxStatusTbl;
  public MuxSubStatusPanel itsMuxResultPanel;
  /**
   * Starts false when the frame is created.
   */
  private boolean itsMuxTabSelectedStatus = false;
  public MuxOligoPanel itsMuxOligoPanel;
  protected JTable itsMuxTbl;
  protected JTable itsTempMuxResultTbl;
  MethyLightResultsPanel itsMethyLightResultsPanel;
  // Result list selection model.
  protected ListSelectionModel itsListSelectionModel;

  // All Result selection model
  protected ListSelectionModel itsResultListSelectionModel;

  protected ListSelectionModel itsMethylResultSelectionModel;

  // Blast Manager.
  protected BlastSearchManager itsMuxBlastManager;

  /**
   * Holds a reference to this frame. Inside inner and anonymous classes, this names the inner
   * object, so they use this field to reach the frame.
   */
  TopFrame itsTopframe = this;

  /** CpGIsland List Selection Model */
  protected ListSelectionModel itsCpGIslandSelectionModel;

  protected ListSelectionModel itsScorpionSelectionModel;


  MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;

  RSMutationManager itsRSMutationManager;
  protected HRMMutationPanel itsHRMMutationPanel;

  protected Action itsExportProjectAction;

  protected Action itsAltAssaysAction;
  String FEATURE_INFO_STR = "Exon Information";

  protected Action itsBeaconJunctionSearchAction;
  protected Action itsTaqManJunctionSearchAction;
  protected Action itsSYBRJunctionSearchAction;
  protected Action itsAddUserDefinedParam_SYBRGreenAction;
  protected Action itsEditRemoveUserDefinedParam_SYBRGreenAction;
  protected Action itsAddUserDefinedParam_TaqManAction;
  protected Action itsEditRemoveUserDefinedParam_TaqManAction;
  protected Action itsAddUserDefinedParam_TaqMan_MultiplexAction;
  protected Action itsEditRemoveUserDefinedParam_TaqMan_MultiplexAction;

  JSplitPane aTopSplitPane;

  /**
   * Creates the main frame.
   */
  public BDTopFrame(AppConstants appConstants) {
    // Setup the main frame
    // Call parent method
    super(appConstants,"BeaconDesignerIcon.jpg", BDFileBundle.getValue("BD_HELPFILE"));
    // Opens the window maximized both horizontally and vertically. It can only run after the
    // superclass constructor, which Java requires as the first statement.
    this.setExtendedState(JFrame.MAXIMIZED_BOTH);

    //Add sub class constants
    intializeGUIConst();
    // GUI constants and then database constants are set up before internet settings and before any
    // menu, toolbar, table or panel is built below.
    initDatabaseConst();

    intializeInternetSettings();

    // Create panels and set properties.
    createMenuToolBar();
    // Menus and toolbar are created first. Actions are handed to panels, and table properties are
    // set, only after these exist.
    setActionToPanels();
    setTableProperties();

    // Set the layout of this frame.
    setLayout();
    // The layout is set before the mode menu is created.
    createModeMenu();

    // Pop-up menus are updated only after the layout and the mode menu are in place.
    updatePanelsPopupMenu();

    // setAction is the last step of construction, running after every menu, panel, table and
    // layout step above.
    setAction();
  }
}
