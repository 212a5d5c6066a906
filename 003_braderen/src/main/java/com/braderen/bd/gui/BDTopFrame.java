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
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.hrm.gui.HRMSearchStatusPanel;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.TaqManAssayPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.multiplex.data.MuxStatusModel;
import com.braderen.oligoproject.multiplex.data.MuxSubStatusModel;
import com.braderen.oligoproject.primer.gui.MethyLightAssayPrimerPanel;
import com.braderen.oligoproject.sequence.gui.FeaturePanel;
import com.braderen.oligoproject.sequence.gui.SequenceViewPanel;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.oligoproject.sequence.manager.SequenceManager;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.oligoproject.snp.manager.SnpManager;
import java.awt.Dimension;
import java.awt.event.ItemListener;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.PMenu;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import java.awt.Component;
import com.braderen.bd.BDMSGBundle;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.common.general.data.SearchStatus;
import java.util.List;
import java.util.ArrayList;
import java.util.StringTokenizer;
import com.braderen.oligoproject.general.database.AssayDataManager;
import java.awt.event.MouseEvent;
import com.braderen.common.general.utility.ScreenUtil;
import java.awt.Cursor;
import com.braderen.bd.cache.ProjectManager;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.FileBundle;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.oligoproject.general.utility.ExtensionFileFilter;
import com.braderen.oligoproject.general.utility.ProjectFileFilter;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.POptionDlg;
import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.filechooser.FileFilter;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.oligoproject.general.gui.ScrollableBar;
import com.braderen.toolkit300.help.AboutBox;
import com.braderen.toolkit300.help.HelpMenu;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import javax.swing.BoxLayout;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import com.braderen.oligoproject.general.gui.MainTabChangeListener;
import com.braderen.toolkit300.activation.Application;
import com.braderen.common.multiplex.data.MuxGroupData;
import java.net.URL;
import com.braderen.common.general.data.SeqViewAvoidRegionParam;
import com.braderen.common.sequence.data.CDSInfo;
import java.awt.Rectangle;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.text.NumberFormat;
import javax.swing.JList;
import javax.swing.table.TableModel;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;
import com.braderen.oligoproject.seqview.export.gui.SeqViewExportDlg;
import com.braderen.oligoproject.seqview.export.gui.SeqViewOutputOptPanel;
import com.braderen.toolkit300.utility.PActRegMngr;
import java.awt.event.ActionEvent;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.oligoproject.primer.database.AssayDatabaseConst;
import com.braderen.oligoproject.primer.database.PrimerDatabaseConst;
import com.braderen.oligoproject.primer.database.ResultDatabaseConst;
import javax.swing.JOptionPane;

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
  /**
   * Private, unlike the other toolbar actions here, so subclasses cannot reach the base-group
   * action directly.
   */
  private Action itsBaseGroupAction;

  protected Action itsPrintAction;
  protected Action itsPrintPreviewAction;

  /**
   * Integer flags rather than a boolean. 1 enables the print group and 0 disables it; no other
   * value is defined here.
   */
  public static final int PRINT_GROUP_ENABLE = 1;
  public static final int PRINT_GROUP_DISABLE = 0;

  /**
   * Same value, 3, as BLAST_COLUMN_INDEX, but declared separately. Editing either one leaves the
   * other unchanged.
   */
  public static final int METHYL_BLAST_INDEX = 3;

  /**
   * Two separate Action instances for copying the HRM amplicon, one for the pop-up menu and one
   * for the Edit menu. Enabling or disabling one does not affect the other.
   */
  protected Action itsCopyHRMAmpliconAction_PopUpMenu;
  protected boolean isSeqPaneVisible = true;

  // MENUBAR FILE ACTIONS
  protected Action itsReportAction;

  // detailed view actions
  protected Action itsBeaconModeAction;
  protected Action itsMethyLightModeAction;
  protected Action itsScorpionModeAction;
  protected Action itsPPairBlastSearchAction;

  // Manager.

  protected TaqManMuxManager itsMuxTaqManManager;
  protected FRETManager itsFRETManager;
  protected AlphaProbeManager itsAlphaProbeManager;
  protected TemplateStructAction itsTemplateStructManager;

  // DetailedView panels
  protected BeaconPanel itsBeaconPanel;
  protected FRETPanel itsFRETPanel;
  protected ScorpionPanel itsScorpionPanel;

  // Results objects

  protected BeaconPrimerResultsPanel itsBeaconOptPrimerManager;
  protected PrimerResultsActions itsTaqManOptPrimerManager;
  protected PrimerResultManager itsAlphaOptPrimerManager;
  protected MethyLightOptPrimerManager itsMethyLightOptPrimerManager;
  protected MultiplexPrimerPanel itsScorpionOptPrimerManager;
  protected FretAlternatePrimerPanel itsFRETOptPrimerManager;
  protected AssayPrimerPanel itsAlphaPrimerPanel;
  protected AssayPrimerPanel itsMethyLightPrimerPanel;
  protected AssayPanel itsAlphaAssayPnl;
  protected AssayPanel itsMethyLightAssayPnl;
  protected AssayPanel itsSYBRAssayPnl;
  protected AssayPanel itsHRMAssayPnl;
  public MuxStatusPanel itsMuxStatusPanel;
  protected JTable itsMuxTbl;
  protected JTable itsTempMuxResultTbl;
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

  RSMutationManager itsRSMutationManager;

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
  }//loadSelectedTabResults(
	//--------------------------------------------------------------------------------------------------------- 


  protected AlphaProbePanel itsAlphaProbePanel;

  //
  // Essential, Initialization methods
  //
  @Override
  protected void init() {
		// Runs first. The code below reads inherited members such as itsAddExonAction,
		// itsRemoveExonAction and itsStatusBarListener.
		super.init();

    // Each status model starts empty and takes its columns from the matching get...ColNames()
    // call.
    BDSearchStatusModel tmpModel = new BDSearchStatusModel(new Vector(),getSearchStatusColNames());
    BDSearchStatusModel methyllightNdxModel = new BDSearchStatusModel(new Vector(),getMethyLightSearchStatusColNames());
    // Each per-mode status model gets its own mode value. tmpModel keeps whatever
    // BDSearchStatusModel sets by default.
    methyllightNdxModel.setMode(8);
    MuxStatusModel tmpMuxStatusModel = new MuxStatusModel(new Vector(),getMuxStatusColNames());
    MuxSubStatusModel tmpMuxSubStatusModel = new MuxSubStatusModel(new Vector(),getMuxSubStatusColNames());
    BDSearchStatusModel sybrNdxModel = new BDSearchStatusModel(new Vector(),getSYBRSearchStatusColNames());
    sybrNdxModel.setMode(5);
    BDSearchStatusModel hrmNdxModel  = new BDSearchStatusModel(new Vector(),getHRMSearchStatusColNames());
    hrmNdxModel.setMode(11);
    PDefaultTableModel methyllightResTblModel = new PDefaultTableModel(new Vector(),getMethyLightResTableColNames());
    // The MethyLight results table model is shared with the MethyLight manager at 207. Rows the
    // manager writes appear in this panel.
    itsMethyLightResultsPanel = new MethyLightResultsPanel(methyllightResTblModel);
    // Each table below gets its own getSelectionModel() result and its own listener. The field
    // assignments only keep a reference to the latest one.
    itsMethylResultSelectionModel = getSelectionModel();
    itsMethylResultSelectionModel.addListSelectionListener(new SeqStrandSelectionListener(this));
    itsMethyLightResultsPanel.getTable().setSelectionModel(itsMethylResultSelectionModel);

    // All four sequence managers receive the same 1900 argument. Only their status models differ.
    itsAllSeqManager = new SequenceManager(this,tmpModel,1900);
    itsSYBRSeqManager = new SequenceManager(this,sybrNdxModel,1900);
    itsHRMSeqManager = new SequenceManager(this,hrmNdxModel,1900);
    itsMethyLightSeqManager = new SequenceManager(this,methyllightNdxModel,1900);
    // This must come before 194, which reads itsSeqManager.getListener(). At that point it is the
    // all-sequences manager's listener.
    itsSeqManager = itsAllSeqManager;
    itsBeaconOptPrimerManager = new BeaconPrimerResultsPanel(this);
    itsTaqManOptPrimerManager = new PrimerResultsActions(this);
    itsAlphaOptPrimerManager = new PrimerResultManager(this);
    itsMethyLightOptPrimerManager = new MethyLightOptPrimerManager(this);
    itsScorpionOptPrimerManager = new MultiplexPrimerPanel(this);
    itsFRETOptPrimerManager = new FretAlternatePrimerPanel(this);
    itsSYBRGreenManager = new SybrGreenPrimerController(this);
    itsHRMPrimerManager = new HRMPrimerActions(this);
    // Beacon is the default primer manager. That matches "BEACON_MODE", the first entry added to
    // the combo box at 377, which the combo selects when it is added.
    itsPrimerManager = itsBeaconOptPrimerManager;
    itsBlastManager = new BlastSearchManager(this,false);
    itsSnpManager = new SnpManager(this);
    itsFeatureManager = new FeatureManager(this,itsAddExonAction,itsRemoveExonAction);
    itsRSMutationManager = new RSMutationManager(this);
    itsTemplateStructManager = new TemplateStructAction(this);
    // Needs itsRSMutationManager, created at 184, because it takes that manager's mutation model.
    itsHRMMutationPanel = new HRMMutationPanel(this,itsRSMutationManager.getMutationModel());
    itsCpGIslandManager = new CpGIslandManager(this);
    itsBeaconManager = new BeaconResultsController(this);
    itsTaqManManager = new TaqManManager(this);
    itsFRETManager = new FRETManager(this);
    itsAlphaProbeManager = new AlphaProbeManager(this);
    itsMethyLightManager = new MethylTaqManPanelController(this);
    itsScorpionManager = new ScorpionResultsHandler(this);
    // The all-sequences and MethyLight views pass false as the last argument; SYBR and HRM pass
    // true.
    itsAllSeqViewPanel = new SequenceViewPanel(itsAllSeqManager.getTableModel(),getSeqViewColNames(),itsSeqManager.getListener(),false,false);
    itsSYBRSeqViewPanel = new SequenceViewPanel(itsSYBRSeqManager.getTableModel(),getSeqViewColNames(),itsSYBRSeqManager.getListener(),false,true);
    itsHRMSeqViewPanel = new SequenceViewPanel(itsHRMSeqManager.getTableModel(),getSeqViewColNames(),itsHRMSeqManager.getListener(),false,true);
    itsMethyLightSeqViewPanel = new SequenceViewPanel(itsMethyLightSeqManager.getTableModel(),getSeqViewColNames(),itsMethyLightSeqManager.getListener(),false,false);
    itsSeqViewPanel = itsAllSeqViewPanel;
    itsMuxTaqManManager = new TaqManMuxManager(this);
    itsMuxOligoPanel = new MuxOligoPanel(itsMuxTaqManManager.getTableModel());
    itsMuxOligoPanel.initTableHeaderRenderer();
    // This field is assigned again at 218. After init it holds the mux result table's model. The
    // mux oligo table keeps this earlier model, and its MuxCopyEnableListener, through
    // setSelectionModel.
    itsResultListSelectionModel = getSelectionModel();
    itsResultListSelectionModel.addListSelectionListener(new MuxCopyEnableListener(this));
    itsMuxOligoPanel.getTable().setSelectionModel(itsResultListSelectionModel);
    // Single selection applies to each table whose selection model is replaced here.
    // setSelectionMode is called after setSelectionModel, so it acts on the new model.
    itsMuxOligoPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    itsMethyLightManager.setPrimerTable(itsMethyLightResultsPanel.getTable());
    itsMethyLightManager.setPrimerTableModel(methyllightResTblModel);
    // The status model is set on the mux manager before 209 reads it back to build the panel.
    // Reordering would hand the panel whatever the manager held before.
    itsMuxTaqManManager.setStatusModel(tmpMuxStatusModel);
    itsMuxPanel=new MuxStatusPanel(itsMuxTaqManManager.getStatusModel());
    // This field is assigned again at 263. After init it holds the Blast table's model. The mux
    // status table keeps this earlier model, with its SelectedSetListener.
    itsListSelectionModel = getSelectionModel();
    itsListSelectionModel.addListSelectionListener(new SelectedSetListener(this));
    itsMuxPanel.getTable().setSelectionModel(itsListSelectionModel);
    itsMuxPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Both fields refer to the same panel. itsMuxStatusTbl is taken from it.
    itsMuxStatusPanel = itsMuxPanel;
    itsMuxStatusTbl = itsMuxStatusPanel.getTable();
    // Same ordering rule as 208, for the sub-status model and the panel at 217.
    itsMuxTaqManManager.setSubStatusModel(tmpMuxSubStatusModel);
    itsMuxResultPanel=new MuxSubStatusPanel(itsMuxTaqManManager.getSubStatusModel());
    itsResultListSelectionModel = getSelectionModel();
    itsResultListSelectionModel.addListSelectionListener(new SetDetailSelectionListener(this));
    itsMuxResultPanel.getTable().setSelectionModel(itsResultListSelectionModel);
    itsMuxResultPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    itsAllSearchStatusPanel = new BDSearchStatusPanel(itsAllSeqManager.getTableModel(),itsAllSeqManager.getListener(),false);
    itsSYBRSearchStatusPanel = new SYBRSearchStatusPanel(itsSYBRSeqManager.getTableModel(),itsSYBRSeqManager.getListener(),false);
    itsHRMSearchStatusPanel = new HRMSearchStatusPanel(itsHRMSeqManager.getTableModel(),itsHRMSeqManager.getListener(),false);
    itsMethyLightSearchStatusPanel = new MethyLightSearchStatusPanel(itsMethyLightSeqManager.getTableModel(),itsMethyLightSeqManager.getListener(),false);
    itsSearchStatusPanel = itsAllSearchStatusPanel;
    itsBeaconPrimerPanel = new AssayPrimerPanel(itsBeaconOptPrimerManager.getTableModel());
    itsBeaconPrimerPanel.initTableHeaderRenderer();
    itsTQPrimerPanel = new AssayPrimerPanel(itsTaqManOptPrimerManager.getTableModel());
    itsTQPrimerPanel.initTableHeaderRenderer();
    itsFRETPrimerPanel = new AssayPrimerPanel(itsFRETOptPrimerManager.getTableModel());
    itsFRETPrimerPanel.initTableHeaderRenderer();
    itsAlphaPrimerPanel = new AssayPrimerPanel(itsAlphaOptPrimerManager.getTableModel());
    itsAlphaPrimerPanel.initTableHeaderRenderer();
    itsMethyLightPrimerPanel = new MethyLightAssayPrimerPanel(itsMethyLightOptPrimerManager.getTableModel());
    itsMethyLightPrimerPanel.initTableHeaderRenderer();
    itsScorpionPrimerPanel = new AssayPrimerPanel(itsScorpionOptPrimerManager.getTableModel());
    itsScorpionPrimerPanel.initTableHeaderRenderer();
    itsBeaconPanel = new BeaconPanel(itsBeaconManager.getTableModel());
    itsBeaconPanel.initTableHeaderRenderer();
    itsTaqManPanel = new TaqManPanel(itsTaqManManager.getTableModel());
    itsTaqManPanel.initTableHeaderRenderer();
    itsFRETPanel = new FRETPanel(itsFRETManager.getTableModel());
    itsFRETPanel.initTableHeaderRenderer();
    itsAlphaProbePanel = new AlphaProbePanel(itsAlphaProbeManager.getTableModel());
    itsAlphaProbePanel.initTableHeaderRenderer();
    itsMethyLightPanel = new MethylTaqManPanel(itsMethyLightManager.getTableModel());
    itsMethyLightPanel.initTableHeaderRenderer();
    itsScorpionPanel = new ScorpionPanel(itsScorpionManager.getTableModel());
    itsScorpionSelectionModel = getSelectionModel();
    itsScorpionSelectionModel.addListSelectionListener(new ScorpionSelectionListener(this));
    itsScorpionPanel.getTable().setSelectionModel(itsScorpionSelectionModel);
    itsScorpionPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    itsScorpionPanel.initTableHeaderRenderer();
    // A separate motion listener on the Scorpion table, added in addition to the shared one at
    // 372.
    itsScorpionPanel.getTable().addMouseMotionListener( new ScorpionTooltipListener(this) );
    itsCpGIslandPanel = new CpGIslandPanel(itsCpGIslandManager.getTableModel());
    itsCpGIslandSelectionModel = getSelectionModel();
    itsCpGIslandSelectionModel.addListSelectionListener(new CpGIslandSelectionListener(this));
    itsCpGIslandPanel.getTable().setSelectionModel(itsCpGIslandSelectionModel);
    itsCpGIslandPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // The SNP panel displays the feature manager's table model, not a model of its own.
    itsSnpPanel = new SnpPanel(itsFeatureManager.getTableModel());
    itsBlastPanel = new BlastPanel(itsBlastManager.getTableModel());
    itsListSelectionModel = getSelectionModel();
    itsListSelectionModel.addListSelectionListener(new BlastSelectionListener(this));
    itsBlastPanel.getTable().setSelectionModel(itsListSelectionModel);
    itsBlastPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // The second Blast manager is constructed with true and feeds only the mux Blast panel. The
    // one at 181 uses false.
    itsMuxBlastManager = new BlastSearchManager(this,true);
    itsMuxBlastPanel = new MuxBlastPanel(itsMuxBlastManager.getTableModel());
    // itsTempRef and itsViewOligoPanel are the same object. The MethyLight view panel built next
    // is a separate instance, and none of the sequence managers at 338-341 receive it.
    itsTempRef = new ViewOligoPanel(this);
    itsViewOligoMethylightPanel = new ViewOligoMethylightPanel(this);
    itsViewOligoPanel = itsTempRef;
    // ImageIcon(String) loads from a file path relative to the working directory. A missing file
    // gives an empty icon, not an exception.
    itsBaseGroupTlgBtn = new JToggleButton(new ImageIcon("images/three10.gif"));
    itsStrandTglBtn = new JToggleButton(new ImageIcon("images/double.gif"));
    its10GrpRBtn = new PRadioButtonMenuItem("10");
    its3GrpRBtn = new PRadioButtonMenuItem("3");
    // setSelected is called before the buttons join their ButtonGroup. The group then adopts the
    // selected button, so the defaults are "10" and "Single Strand".
    its10GrpRBtn.setSelected(true);
    itsSingleStrndRBtn = new PRadioButtonMenuItem("Single Strand");
    itsDblStrndRBtn = new PRadioButtonMenuItem("Double Strand");
    itsSingleStrndRBtn.setSelected(true);
    ButtonGroup numGroup = new ButtonGroup();
    numGroup.add(its3GrpRBtn);
    numGroup.add(its10GrpRBtn);
    ButtonGroup strandGroup = new ButtonGroup();
    strandGroup.add(itsSingleStrndRBtn);
    strandGroup.add(itsDblStrndRBtn);

    // Each assay panel pairs a primer panel with its probe panel. Both must already exist, so this
    // block has to stay after 227-254.
    itsBeaconAssayPnl = new AssayPanel(itsBeaconPrimerPanel,itsBeaconPanel);
    itsTaqManAssayPnl =  new TaqManAssayPanel(itsTQPrimerPanel,itsTaqManPanel);
    itsFRETAssayPnl =  new AssayPanel(itsFRETPrimerPanel,itsFRETPanel);
    itsAlphaAssayPnl =  new AssayPanel(itsAlphaPrimerPanel,itsAlphaProbePanel);
    // Two MethyLight assay tabs; the panels of the first tab remain the active ones
    AssayPrimerPanel assayPrimerPnl = new MethyLightAssayPrimerPanel(itsMethyLightOptPrimerManager.getTableModel());
    assayPrimerPnl.initTableHeaderRenderer();
    MethylTaqManPanel methyTaqManPnl = new MethylTaqManPanel(itsMethyLightManager.getTableModel());
    methyTaqManPnl.initTableHeaderRenderer();
    AssayPrimerPanel assayPrimerPnl2 = new MethyLightAssayPrimerPanel(itsMethyLightOptPrimerManager.getTableModel());
    assayPrimerPnl2.initTableHeaderRenderer();
    MethylTaqManPanel methyTaqManPnl2 = new MethylTaqManPanel(itsMethyLightManager.getTableModel());
    methyTaqManPnl2.initTableHeaderRenderer();
    itsMethyLightAssayTabbedPanel = new MethyLightAssayTabbedPanel(this);
    itsMethyLightPrimerPanel = assayPrimerPnl;
    itsMethyLightPanel = methyTaqManPnl;
    AssayPanel assayPnlTmp = new AssayPanel(itsMethyLightPrimerPanel,itsMethyLightPanel);
    itsMethyLightAssayTabbedPanel.setMethyLightAssayPanel(assayPnlTmp,0);
    itsMethyLightPrimerPanel = assayPrimerPnl2;
    itsMethyLightPanel = methyTaqManPnl2;
    AssayPanel assayPnlTmp2 = new AssayPanel(itsMethyLightPrimerPanel,itsMethyLightPanel);
    itsMethyLightAssayTabbedPanel.setMethyLightAssayPanel(assayPnlTmp2,1);
    itsMethyLightAssayPnl = assayPnlTmp;
    itsMethyLightPanel = methyTaqManPnl;
    itsMethyLightPrimerPanel = assayPrimerPnl;
    // Scorpion's assay panel is wired only to its manager at 337. Unlike the modes at 325-329, it
    // has no setPrimerAssayPanel call.
    itsScorpionAssayPnl =  new AssayPanel(itsScorpionPrimerPanel,itsScorpionPanel);

    int triggerType = -1;
    itsSYBRPanel = new SYBRGreenPrimerPanel(itsSYBRGreenManager.getTableModel());
    itsSYBRPanel.initTableHeaderRenderer();
    itsHRMPrimerPanel = new HRMPrimerPanel(itsHRMPrimerManager.getTableModel());
    itsHRMPrimerPanel.initTableHeaderRenderer();

    // itsSeqViewPanel is still the all-sequences view here, because it was set at 198.
    tmpModel.addDependantModel(itsSeqViewPanel.getModel());
    sybrNdxModel.addDependantModel(itsSYBRSeqViewPanel.getModel());
    hrmNdxModel.addDependantModel(itsHRMSeqViewPanel.getModel());
    methyllightNdxModel.addDependantModel(itsMethyLightSeqViewPanel.getModel());
    // Taken from the all-sequences status panel. The feature, TaqMan and FRET managers are given
    // this table, not the SYBR, HRM or MethyLight ones.
    itsSearchStatusTbl = itsSearchStatusPanel.getTable();
    itsBeaconOptPrimerManager.setPrimerAssayPanel(itsBeaconAssayPnl);
    itsTaqManOptPrimerManager.setPrimerAssayPanel(itsTaqManAssayPnl);
    itsFRETOptPrimerManager.setPrimerAssayPanel(itsFRETAssayPnl);
    itsAlphaOptPrimerManager.setPrimerAssayPanel(itsAlphaAssayPnl);
    itsMethyLightOptPrimerManager.setPrimerAssayPanel(itsMethyLightAssayPnl);
    // SYBR Green and HRM have no assay panel. Their managers get only the primer panel.
    itsSYBRGreenManager.setPrimerPanel(itsSYBRPanel);
    itsHRMPrimerManager.setPrimerPanel(itsHRMPrimerPanel);
    itsBeaconManager.setAssayPanel(itsBeaconAssayPnl);
    itsFRETManager.setAssayPanel(itsFRETAssayPnl);
    itsTaqManManager.setAssayPanel(itsTaqManAssayPnl);
    itsAlphaProbeManager.setAssayPanel(itsAlphaAssayPnl);
    itsMethyLightManager.setAssayPanel(itsMethyLightAssayPnl);
    itsScorpionManager.setAssayPanel(itsScorpionAssayPnl);
    itsAllSeqManager.setViewOligoPanel(itsViewOligoPanel);
    itsSYBRSeqManager.setViewOligoPanel(itsViewOligoPanel);
    itsMethyLightSeqManager.setViewOligoPanel(itsViewOligoPanel);
    itsHRMSeqManager.setViewOligoPanel(itsViewOligoPanel);
    itsFeatureManager.setTable(itsSearchStatusTbl);
    itsTaqManManager.setSearchStatusTable(itsSearchStatusTbl);
    itsFRETManager.setSearchStatusTable(itsSearchStatusTbl);

    // Layout runs only after every panel above exists and the cross-wiring is done.
    createSeqViewLayout();
    setResultViewLayout();
    // One listener instance serves every table below except the mux Blast table, which has its own
    // MuxTableMouseListener. Each table gets it as both mouse and motion listener.
    TopFrameTableMouseListener tblMouseListener = new TopFrameTableMouseListener(this);
    MuxTableMouseListener muxMouseListener = new MuxTableMouseListener(this);
    itsSearchStatusTbl.addMouseListener(tblMouseListener);
    itsSearchStatusTbl.addMouseMotionListener(tblMouseListener);
    itsSYBRSearchStatusPanel.getTable().addMouseListener(tblMouseListener);
    itsSYBRSearchStatusPanel.getTable().addMouseMotionListener(tblMouseListener);
    itsHRMSearchStatusPanel.getTable().addMouseListener(tblMouseListener);
    itsHRMSearchStatusPanel.getTable().addMouseMotionListener(tblMouseListener);
    itsMethyLightSearchStatusPanel.getTable().addMouseListener(tblMouseListener);
    itsMethyLightSearchStatusPanel.getTable().addMouseMotionListener(tblMouseListener);
    itsMethyLightResultsPanel.getTable().addMouseListener(tblMouseListener);
    itsMethyLightResultsPanel.getTable().addMouseMotionListener(tblMouseListener);
    itsBlastPanel.getTable().addMouseListener(tblMouseListener);
    itsBlastPanel.getTable().addMouseMotionListener(tblMouseListener);
    itsMuxBlastPanel.getTable().addMouseListener(muxMouseListener);
    itsMuxBlastPanel.getTable().addMouseMotionListener(muxMouseListener);
    itsTaqManPanel.getTable().addMouseListener(tblMouseListener);
    itsTaqManPanel.getTable().addMouseMotionListener(tblMouseListener);
    itsBeaconPanel.getTable().addMouseListener(tblMouseListener);
    itsBeaconPanel.getTable().addMouseMotionListener(tblMouseListener);
    itsFRETPanel.getTable().addMouseListener(tblMouseListener);
    itsFRETPanel.getTable().addMouseMotionListener(tblMouseListener);
    itsMethyLightPanel.getTable().addMouseListener(tblMouseListener);
    itsMethyLightPanel.getTable().addMouseMotionListener(tblMouseListener);
    itsScorpionPanel.getTable().addMouseListener(tblMouseListener);
    itsScorpionPanel.getTable().addMouseMotionListener(tblMouseListener);

    // Built combo box
    itsDesignOptCmbBox = new JComboBox();
    // The items are added before any ItemListener is attached. The automatic selection of the
    // first item therefore does not reach ModeComboListener during construction.
    itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("BEACON_MODE"));
    itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("FRET_MODE"));
    itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("HRM_MODE"));
    itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"));
    itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("SCORPION_MODE"));
    itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("SYBRGREEN_MODE"));
    itsDesignOptCmbBox.addItem(BDMenuBundle.getValue("TAQMAN_MODE"));
    itsDesignOptCmbBox.setToolTipText(MSGBundle.getValue("MODE_TOOLTIP"));
    // Drop any item listeners already present before adding the mode listener
    ItemListener[] il = itsDesignOptCmbBox.getItemListeners();
    int len = il.length;
    for(int i=0;i<len;i++) {
      itsDesignOptCmbBox.removeItemListener(il[i]);
    }
    // After the loop above this is the only item listener, so each mode change is handled exactly
    // once.
    itsDesignOptCmbBox.addItemListener(new ModeComboListener(this));
    itsDesignOptCmbBox.addMouseListener(itsStatusBarListener);
    // The box is capped at the width of a sample label plus 55 pixels and at 20 pixels high. For
    // example, a 120-pixel label gives a maximum of 175 by 20.
    int width = itsDesignOptCmbBox.getFontMetrics(itsDesignOptCmbBox.getFont()).stringWidth("TaqMan       Design");
    itsDesignOptCmbBox.setMaximumSize(new Dimension(width+55,20));
    // Built last, from the feature manager's listener.
    itsFeaturePanel = new FeaturePanel(itsFeatureManager.getListener(),this);
  }

    protected Action itsPageSetupAction;

    protected Action itsScorpionPrintAction;

    protected Action itsTaqManPrintPreferencesAction;

    protected Action itsFretPrintPreferencesAction;

    protected Action itsSYBRGreenPrintPreferencesAction;

    protected Action itsHRMPrintPreferencesAction;

    protected Action itsMethyLightPrintPreferencesAction;

    protected Action itsScorpionPrintPreferencesAction;

    protected Action itsScorpionPrintPreviewAction;

    /**
     * Protected action fields are filled in by instantiateActionObjects and stay unset before it
     * runs.
     */
    protected Action itsViewSeqPaneAction;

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

    protected Action itsOverLookSnpAction;

    protected Action itsUnmethylSenseCHomologyAction;

    protected Action itsProbeBlastAction;

    protected Action itsBlastDetailProbe;

    protected Action itsMSenseBlastDetailPrimer;

    protected Action itsMSenseBlastDetailAmplicon;

    protected Action itsMSenseBlastDetailMethyLightProbe;

    protected Action itsMAntiSenseBlastDetailPrimer;

    protected Action itsMAntiSenseBlastDetailAmplicon;

    protected Action itsMAntiSenseBlastDetailMethyLightProbe;

    protected Action itsUMSenseBlastDetailPrimer;

    protected Action itsUMSenseBlastDetailAmplicon;

    protected Action itsUMSenseBlastDetailMethyLightProbe;

    protected Action itsUMAntiSenseBlastDetailPrimer;

    protected Action itsUMAntiSenseBlastDetailAmplicon;

    protected Action itsUMAntiSenseBlastDetailMethyLightProbe;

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
        itsBaseGroupAction = new ViewGroupAction(this, "");
        // strTip is reused for the next label, so its value changes after this action is built.
        String strTip =
                MenuBundle.getValue("ADD_MUTATION_MENUITEM");
        ImageIcon addMutationIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "AddMutation.gif"));
        // Mutation labels come from MenuBundle, while most labels in this class come from
        // BDMenuBundle. Check which bundle holds a key before moving it.
        itsAddMutationAction = new RSMutationAction(this, strTip, addMutationIcon);
        strTip =
                MenuBundle.getValue(
                        "DELETE_MUTATION_MENUITEM");
        ImageIcon deleteMutationIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "DeleteMutation.gif"));
        itsDeleteMutationAction =
                new RSMutationCheckAction(this, strTip, deleteMutationIcon);
        itsStrandAction = new BDTopFrame$5(this, "");
        //For Print
        itsBeaconPrintAction = new BDTopFrame$6(this, BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "Print.gif")));
        itsScorpionPrintAction = new BDTopFrame$7(this, BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "Print.gif")));
        itsTaqManPrintAction = new BDTopFrame$8(this, BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "Print.gif")));
        itsMethyLightPrintAction = new PrintMethyLightAction(this, BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "Print.gif")));
        itsFretPrintAction = new FretPrintAction(this, BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "Print.gif")));
        itsSYBRGreenPrintAction = new SybrGreenPrintAction(this, BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "Print.gif")));
        itsBeaconPrintPreviewAction = new BeaconPrintPreviewAction(this, BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "PrintPreview.gif")));
        itsScorpionPrintPreviewAction = new ScorpionPrintPreviewAction(this, BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "PrintPreview.gif")));
        itsTaqManPrintPreviewAction = new BDTopFrame$14(this, BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "PrintPreview.gif")));
        itsFretPrintPreviewAction = new BDTopFrame$15(this, BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "PrintPreview.gif")));
        itsSYBRGreenPrintPreviewAction = new BDTopFrame$16(this, BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "PrintPreview.gif")));
        itsMethyLightPrintPreviewAction = new BDTopFrame$17(this, BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "PrintPreview.gif")));
        // Report preferences exist for eight assay kinds, including HRM and multiplex sets. Print
        // and print preview exist only for the six kinds above, with no HRM or multiplex-set
        // entries.
        itsBeaconPrintPreferencesAction = new BeaconAnalysisAction(this, BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "GenerateReport.gif")));
        itsScorpionPrintPreferencesAction = new ScorpionShowReportAction(this, BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "GenerateReport.gif")));
        itsTaqManPrintPreferencesAction = new TaqManPAction(this, BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "GenerateReport.gif")));
        itsMethyLightPrintPreferencesAction = new MethyLightSaveAction(this, BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "GenerateReport.gif")));
        itsFretPrintPreferencesAction = new FretShowSettingsAction(this, BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "GenerateReport.gif")));
        itsSYBRGreenPrintPreferencesAction = new SYBRGreenPrintPreferences(this, BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "GenerateReport.gif")));
        itsHRMPrintPreferencesAction = new HRMPrintPreferences(this, BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "GenerateReport.gif")));
        itsMUXSetPrintPreferenceAction = new MuxTaqManAction(this, BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "GenerateReport.gif")));
        // owning frame handed to actions that open dialogs on it
        BDTopFrame frame = this;
        // This label is a literal rather than a bundle key, so it keeps this text whatever the
        // bundles contain.
        itsOpenRptAction = new OpenReportAction(this, "Open Report ...",
                new ImageIcon(itsImageLoader.getResource(imageDirectory + "OpenReport.gif")), frame);
        itsPageSetupAction = new PageSetupAction(this, BDMenuBundle.getValue("PAGE_SETUP"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "PageSetup.gif")));
        // The sequence pane toggle always starts with the checked icon and reads no flag, unlike
        // the four view toggles below.
        itsViewSeqPaneAction = new ToggleSeqPaneAction(this, BDMenuBundle.getValue("VIEW_SEQ_PANE"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "Checked.gif")));
        // This must stay ahead of the four view toggles below, because their icons are picked from
        // the visibility flags at the moment each action is built. A flag still at its initial
        // true gives Checked.gif. The icon is fixed at construction and is not recomputed from the
        // flags later in this method.
        getSeqViewParamStatus();
        // the view toggles show a check mark when their element is visible
        String viewHomologyImg = isCHomologyVisible ? "Checked.gif" : "Close.gif";
        itsViewHomologyAction = new ToggleHomologyAction(this, BDMenuBundle.getValue("VIEW_SEQ_HOMOLOGY"),
                										new ImageIcon(itsImageLoader.getResource(imageDirectory + viewHomologyImg)));
        String viewTemplateImg =
                isTemplateVisible ? "Checked.gif" : "Close.gif";
        itsViewTemplateAction = new ToggleTemplateAction(this, BDMenuBundle.getValue("VIEW_SEQ_TEMPLATE"),
        											new ImageIcon(itsImageLoader.getResource(imageDirectory + viewTemplateImg)));
        String viewExonJuncImg =
                isExonJuncVisible ? "Checked.gif" : "Close.gif";
        itsViewExonJunctionAction = new ToggleExonJunctionAction(this, BDMenuBundle.getValue("VIEW_EXON_JUNCTION"), new ImageIcon(itsImageLoader.getResource(imageDirectory + viewExonJuncImg)));
        String viewExonRegionImg =
                isExonRegionVisible ? "Checked.gif" : "Close.gif";
        itsViewExonRegionAction = new ToggleExonRegionAction(this, BDMenuBundle.getValue("VIEW_EXON_REGION"), new ImageIcon(itsImageLoader.getResource(imageDirectory + viewExonRegionImg)));
        // One icon object is shared by all eight mode actions, so replacing it changes every mode
        // entry at once.
        ImageIcon modeIcon = new ImageIcon("");
        itsTaqManModeAction = new SwitchToMode1Action(this, BDMenuBundle.getValue("TAQMAN_MODE"), modeIcon);
        itsMethyLightModeAction = new SwitchToMode8Action(this, BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"), modeIcon);
        itsScorpionModeAction = new SwitchToMode10Action(this, BDMenuBundle.getValue("SCORPION_MODE"), modeIcon);
        itsBeaconModeAction = new SwitchToMode0Action(this, BDMenuBundle.getValue("BEACON_MODE"), modeIcon);
        itsAlphaScreenModeAction = new SwitchToMode3Action(this, BDMenuBundle.getValue("ALPHASCREEN_MODE"), modeIcon);
        itsFRETModeAction = new SwitchToMode4Action(this, BDMenuBundle.getValue("FRET_MODE"), modeIcon);
        itsSYBRGreenModeAction = new SwitchToMode5Action(this, BDMenuBundle.getValue("SYBRGREEN_MODE"), modeIcon);
        itsHRMModeAction = new SwitchToMode11Action(this, BDMenuBundle.getValue("HRM_MODE"), modeIcon);
        ImageIcon primer1Icon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "NASBAPrimer.gif"));
        itsNASBAPrimerSearchAction = new PrimerAction14(this, BDMenuBundle.getValue("NASBA_PRIMER_SEARCH"), primer1Icon);
        ImageIcon primerIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Primer.gif"));
        itsPrimerSearchActionFromMenuBar = new PrimerAction16(this, BDMenuBundle.getValue("STANDARD_PRIMER_SEARCH"), primerIcon);
        ImageIcon addManualIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "AddPrimer.gif"));
        itsAddManualPrimerAction = new PrimerOptimizeAction(this, BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"), addManualIcon);
        ImageIcon addManualIcon1 = new ImageIcon(itsImageLoader.getResource(imageDirectory + "AddNASBAPrimer.gif"));
        // The manual NASBA action uses the same label key as the NASBA primer search but its own
        // icon, AddNASBAPrimer.gif.
        itsManualNASBAAction = new BeaconOptPrimerAction17(this, BDMenuBundle.getValue("NASBA_PRIMER_SEARCH"), addManualIcon1);
        ImageIcon addManualPrimerIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "AddPrimer.gif"));
        // The menu-bar manual primer action loads AddPrimer.gif into its own icon instead of
        // sharing the one above.
        itsManualPrimerActionFromMenuBar = new BeaconOptPrimerAction18(this, BDMenuBundle.getValue("STANDARD_PRIMER_SEARCH"), addManualPrimerIcon);
        ImageIcon beaconIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Beacon.gif"));
        itsBeaconSearchAction = new BeaconSearchAction(this, BDMenuBundle.getValue("BEACON_SEARCH_MENUITEM"), beaconIcon);
        ImageIcon addManualIcon3 = new ImageIcon(itsImageLoader.getResource(imageDirectory + "AddBeacon.gif"));
        itsAddManualBeaconAction = new BeaconCheckAction(this, BDMenuBundle.getValue("MANUAL_BEACON"), addManualIcon3);
        ImageIcon closeIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Close.gif"));
        itsCopyBeacon = new BeaconAction(this, BDMenuBundle.getValue("EDIT_COPY_BEACON_SEQ"), new ImageIcon(""));
        itsAltBeaconAction = new BeaconDesignAction(this, MenuBundle.getValue("ALL_BEACON_BTN"), new ImageIcon(""));
        itsBeaconSecStructAction = new BDTopFrame$50(this, MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(""));
        itsBeaconStructAction = new BDTopFrame$51(this, MenuBundle.getValue("VIEW_BEACON_STRUCT"), new ImageIcon(""));
        ImageIcon exportIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "BeaconEx.gif"));
        itsBeaconExportAction = new BDTopFrame$52(this, BDMenuBundle.getValue("BEACON_EXPORT"), exportIcon);
        ImageIcon exportSeqIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportSeqView.gif"));
        itsBeaconExportSeqViewAction = new BDTopFrame$53(this, BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), exportSeqIcon);
        ImageIcon muxIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "MuxBeacon.gif"));
        itsMultiplexBeaconAction = new BDTopFrame$54(this, BDMenuBundle.getValue("OPTION__BEACON_MULTIPLEXING_MENUITEM"), muxIcon);
        ImageIcon taqProbeIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Taqman.gif"));
        itsTaqManSearchAction = new BDTopFrame$55(this, BDMenuBundle.getValue("TAQMAN_SEARCH"), taqProbeIcon);
        // The pop-up and menu-bar TaqMan searches share one icon instance but are separate actions
        // with different label keys.
        itsTaqManSearchActionFromMenuBar = new BDTopFrame$56(this, BDMenuBundle.getValue("STANDARD_TAQMAN_SEARCH"), taqProbeIcon);
        ImageIcon muxTaqmanIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Taqman_Standard_Set.gif"));
        // The standard TaqMan multiplex search and its menu-bar counterpart share both the label
        // key and the icon instance.
        itsMuxTaqManSearchAction = new BDTopFrame$57(this, BDMenuBundle.getValue("STANDARD_TAQMAN_SEARCH"), muxTaqmanIcon);
        // This action reuses the label key of the alternative multiplex-set action built further
        // down, so both appear with the same text.
        itsErrorTaqManMuxSetAction = new BDTopFrame$58(this, MenuBundle.getValue("ALT_TAQMAN_MUXSET_MENUITEM"), new ImageIcon(""));
        itsMuxTaqManSearchActionFromMenuBar = new BDTopFrame$59(this, BDMenuBundle.getValue("STANDARD_TAQMAN_SEARCH"), muxTaqmanIcon);
        ImageIcon lnaTaqProbeIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "LNATaqman.gif"));
        itsLNATaqManSearchAction = new BDTopFrame$60(this, BDMenuBundle.getValue("LNA_TAQMAN_SEARCH"), lnaTaqProbeIcon);
        ImageIcon muxlnaTaqmanIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Taqman_LNA_Set.gif"));
        itsMuxLNATaqManSearchAction = new BDTopFrame$61(this, BDMenuBundle.getValue("LNA_TAQMAN_SEARCH"), muxlnaTaqmanIcon);
        // This label is also a literal, and the action shares the LNA TaqMan set icon instance
        // with the line above.
        itsMulAndHouseKeepTaqManSearchAction = new BDTopFrame$62(this, "Multiplex And HouseKeep", muxlnaTaqmanIcon);
        ImageIcon taqEvalIcon1 = new ImageIcon(itsImageLoader.getResource(imageDirectory + "TaqManAdd.gif"));
        itsManualTaqManAction = new BDTopFrame$63(this, MenuBundle.getValue("MANUAL_TAQMAN"), taqEvalIcon1);
        ImageIcon methylightIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "EvalMTaqMan.gif"));
        itsManualMethyLightAction = new BDTopFrame$64(this, MenuBundle.getValue("MANUAL_METHYLIGHT"), methylightIcon);
        ImageIcon methylightIcon1 = new ImageIcon(itsImageLoader.getResource(imageDirectory + "LNATaqManAdd.gif"));
        itsManualLNATaqManAction = new BDTopFrame$65(this, MenuBundle.getValue("MANUAL_LNA_TAQMAN"), methylightIcon1);
        ImageIcon taqEvalIcon2 = new ImageIcon(itsImageLoader.getResource(imageDirectory + "TaqManAdd.gif"));
        itsManualTaqManActionFromMenuBar = new BDTopFrame$66(this, MenuBundle.getValue("STANDARD_MANUAL_TAQMAN"), taqEvalIcon2);
        itsCopyTaqManAction = new BDTopFrame$67(this, BDMenuBundle.getValue("COPY_TAQMAN"), new ImageIcon(""));
        // AltAllProbeAssays is reused for beacon, TaqMan, AlphaScreen, MethyLight, Scorpion and
        // FRET alternatives. Each is a separate instance that differs only by label.
        itsAltTaqManAction = new BDTopFrame$68(this, MenuBundle.getValue("ALT_TAQMAN_MENUITEM"), new ImageIcon(""));
        itsAltTaqManMuxSetAction = new BDTopFrame$69(this, MenuBundle.getValue("ALT_TAQMAN_MUXSET_MENUITEM"), new ImageIcon(""));
        // The multiplex-set structure and copy actions are built from a label alone, with no icon.
        itsTaqManMuxPrimerAllStructAction = new BDTopFrame$70(this, MenuBundle.getValue("VIEW_PRIMER_SEC_STRUCT_BTN"));
        itsTaqManMuxProbeAllStructAction = new BDTopFrame$71(this, MenuBundle.getValue("VIEW_TAQMAN_SEC_STRUCT_BTN"));
        itsTaqManMuxProbeCopyAction = new BDTopFrame$72(this, MenuBundle.getValue("POPUP_COPYTAQMAN"));
        itsTaqManMuxSenPrimerCopyAction = new BDTopFrame$73(this, MenuBundle.getValue("PUPUP_COPYSENSEPRIMER"));
        itsTaqManMuxAntiPrimerCopyAction = new BDTopFrame$74(this, MenuBundle.getValue("POPUP_COPYANTIPRIMER"));
        itsTaqManMuxCopyAllAction = new BDTopFrame$75(this, MenuBundle.getValue("POPUP_COPYALL"));
        ImageIcon deleteSequenceIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Delete.gif"));
        itsDeleteSequenceAction = new BDTopFrame$76(this, MenuBundle.getValue("EDIT_DELETE"), deleteSequenceIcon,
                frame);
        // Each probe type gets its own SecondaryStructureAction under the same VIEW_SEC_STRUCT_BTN
        // label, so they show the same text in different menus.
        itsTaqManSecStructAction = new BDTopFrame$77(this, MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(""));
        ImageIcon taqmanExportIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "TaqmanEx.gif"));
        itsTaqManExportAction = new BDTopFrame$78(this, BDMenuBundle.getValue("EXPORT_TAQMAN"), taqmanExportIcon);
        ImageIcon taqmanExportIcon1 = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportSeqView.gif"));
        itsTaqManExportSeqViewAction = new BDTopFrame$79(this, BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), taqmanExportIcon1);
        ImageIcon muxTaqExportIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportSet.gif"));
        itsTaqManMuxExportAction = new BDTopFrame$80(this, BDMenuBundle.getValue("EXPORT_MUX_TAQMAN"), muxTaqExportIcon);
        ImageIcon muxTaqExportIcon1 = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportSeqView.gif"));
        itsTaqManMuxExportSeqViewAction = new ExportSeqViewAction(this, BDMenuBundle.getValue("EXPORT_MUX_SEQ__LB"),
                																	muxTaqExportIcon1);
        ImageIcon deleteSetIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "DeleteSet.gif"));
        itsDeleteSetAction = new MuxTaqManExecuteAction(this, MenuBundle.getValue("DELETE_SET"), deleteSetIcon);
        ImageIcon multiplexTaqIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "MuxTaqman.gif"));
        itsMultiplexTaqAction = new TaqManMuxFirstAction(this, BDMenuBundle.getValue("OPTION_TAQ_MUX_MENUITEM"), multiplexTaqIcon);
        ImageIcon multiplexIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Multiplex.gif"));
        itsMultiplexingAction = new PrimerMuxSecondAction(this, MenuBundle.getValue("OPTION_MULTIPLEXING_MENUITEM"), multiplexIcon);
        ImageIcon alphaProbeIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "AlphaProbe.gif"));
        itsAlphaProbeSearchAction = new AlphaProbeRefreshAction(this, BDMenuBundle.getValue("ALPHASCREEN_PROBE_SEARCH"), alphaProbeIcon);
        itsCopyAlphaProbeAction = new AlphaProbeSaveAction(this, BDMenuBundle.getValue("COPY_ALPHASCREEN_PROBE"), new ImageIcon(""));
        itsAltAlphaProbeAction = new AlphaProbeReloadAction(this, BDMenuBundle.getValue("ALT_ALPHASCREEN_PROBE_MENUITEM"), new ImageIcon(""));
        itsAlphaProbeSecStructAction = new AlphaProbeDetailsAction(this, MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(""));
        ImageIcon alphaProbeIcon1 = new ImageIcon(itsImageLoader.getResource(imageDirectory + "AlphaProbeEx.gif"));
        itsAlphaProbeExportAction = new AlphaProbeExportAction(this, BDMenuBundle.getValue("EXPORT_ALPHASCREEN_PROBE"), alphaProbeIcon1);
        ImageIcon cpgIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "CpGFind.gif"));
        itsCpGIslandSearchAction = new CpGIslandRefreshAction(this, BDMenuBundle.getValue("CPGISLAND_SEARCH"), cpgIcon);
        // Application preferences open from a label alone, without an icon.
        itsApplicationPrefAction = new PreferencesAction(this, BDMenuBundle.getValue("APPLICATION_PREFERENCE_MENUITEM"));
        ImageIcon addCpgIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "AddCpG.gif"));
        itsManualCpGIslandAction = new CpGIslandDetailsAction(this, BDMenuBundle.getValue("ADD_CPGISLAND_MENUITEM"), addCpgIcon);
        ImageIcon deleteCpgIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "CpGDelete.gif"));
        itsDeleteCpGIslandAction = new CpGIslandStatusAction(this, BDMenuBundle.getValue("DELETE_CPGISLAND_MENUITEM"), deleteCpgIcon);
        ImageIcon methylightProbeIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "MethylTaqman.gif"));
        itsMethyLightSearchAction = new MethyLightRefreshAction(this, BDMenuBundle.getValue("METHYLIGHT_PROBE_SEARCH"), methylightProbeIcon);
        itsCopyMethyLightAction = new MethyLightCopyAction(this, BDMenuBundle.getValue("COPY_METHYLIGHT_PROBE"), new ImageIcon(""));
        itsAltMethyLightAction = new MethyLightOptimizeAction(this, BDMenuBundle.getValue("ALT_METHYLIGHT_PROBE_MENUITEM"), new ImageIcon(""));
        itsMethyLightSecStructAction = new MethyLightReloadAction(this, MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(""));
        ImageIcon methylightExportIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportMTaqMan.gif"));
        itsMethyLightExportAction = new MethyLightExportAction(this, BDMenuBundle.getValue("EXPORT_METHYLIGHT_PROBE"), methylightExportIcon);
        ImageIcon multiplexMethyLightIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "MuxMethyLight.gif"));
        itsMethyLightMultiplexAction = new MethyLightClearAction(this, BDMenuBundle.getValue("METHYLIGHT_MUX_MENUITEM"), multiplexMethyLightIcon);
        ImageIcon scorpionProbeIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Scorpion.gif"));
        itsScorpionSearchAction = new ScorpionAction(this, BDMenuBundle.getValue("SCORPION_PRIMER_SEARCH"), scorpionProbeIcon);
        ImageIcon scorpionEvalIcon =
                new ImageIcon(itsImageLoader.getResource(imageDirectory + "EvalScorpion.gif"));
        itsManualScorpionAction = new ScorpionRefreshViewAction(this, MenuBundle.getValue("MANUAL_SCORPION"), scorpionEvalIcon);
        ImageIcon evalScorpionExportIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportScorpion.gif"));
        itsScorpionExportAction = new ScorpionExportResultsAction(this, BDMenuBundle.getValue("EXPORT_SCORPION_PRIMER"), evalScorpionExportIcon);
        ImageIcon evalScorpionExportIcon1 =
                new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportSeqView.gif"));
        itsScorpionExportSeqViewAction = new ScorpionExportAction(this, BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), evalScorpionExportIcon1);
        itsCopyScorpionAction = new ScorpionCopyResultsAction(this, BDMenuBundle.getValue("COPY_SCORPION"), new ImageIcon(""));
        itsCopyScorpBeaconAction = new ScorpionSaveResultsAction(this, BDMenuBundle.getValue("EDIT_COPY_PROBE_SEQ"), new ImageIcon(""));
        itsCopyScorpPTHSeqAction = new ScorpionExportReportAction(this, BDMenuBundle.getValue("EDIT_COPY_PTH_SEQ"), new ImageIcon(""));
        ImageIcon evalScorpionMultiplexingIcon =
                new ImageIcon(itsImageLoader.getResource(imageDirectory + "MuxScorpion.gif"));
        itsScorpionMultiplexAction = new ScorpionShowSummaryAction(this, BDMenuBundle.getValue("SCORPION_MUX_MENUITEM"), evalScorpionMultiplexingIcon);
        itsAltScorpionAction = new ScorpionSelectAllAction(this, BDMenuBundle.getValue("ALT_SCORPION_MENUITEM"), new ImageIcon(""));
        itsScorpBeaconSecStructAction = new ScorpionClearResultsAction(this, MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(""));
        itsViewScorpionAction = new ScorpionShowResultsAction(this, BDMenuBundle.getValue("ALT_SCORPION_MENUITEM"), new ImageIcon(""));
        ImageIcon fretProbeIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Fret.gif"));
        itsFRETSearchAction = new FRETAction(this, BDMenuBundle.getValue("FRET_SEARCH"), fretProbeIcon);
        ImageIcon evalFretIcon =
                new ImageIcon(itsImageLoader.getResource(imageDirectory + "Evaluate_Fret.gif"));
        itsFRETEvaluateAction = new FretRefreshViewAction(this, BDMenuBundle.getValue("EVALUATE_FRET"), evalFretIcon);
        itsCopyFRETAction = new FretCopyResultsAction(this, BDMenuBundle.getValue("COPY_FRET"), new ImageIcon(""));
        itsAltFRETAction = new FretShowResultsAction(this, BDMenuBundle.getValue("ALT_FRET_MENUITEM"), new ImageIcon(""));
        itsFRETSecStructAction = new FretSaveResultsAction(this, MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(""));
        ImageIcon fretExportIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "FRETEx.gif"));
        itsFRETExportAction = new FretExportResultsAction(this, BDMenuBundle.getValue("EXPORT_FRET"), fretExportIcon);
        ImageIcon fretExportIcon1 = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportSeqView.gif"));
        itsFRETExportSeqViewAction = new FretExportAction(this, BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), fretExportIcon1);
        ImageIcon muxFretIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "FRETMux.gif"));
        itsFRETMultiplexAction = new FretClearResultsAction(this, BDMenuBundle.getValue("FRET_MUX_MENUITEM"), muxFretIcon);
        ImageIcon sYBRGreenExportIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "SYBRGreenEx.gif"));
        itsSYBRGreenExportAction = new SybrGreenSaveResultsAction(this, BDMenuBundle.getValue("EXPORT_SYBRGREEN"), sYBRGreenExportIcon);
        ImageIcon hRMPrimerExportIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "HRMPrimerEx.gif"));
        itsHRMExportAction = new HrmPrimerSaveResultsAction(this, BDMenuBundle.getValue("EXPORT_HRMPRIMER"), hRMPrimerExportIcon);
        ImageIcon advanceBlastIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Blast.gif"));
        itsAdvanceBlastAction = new BlastShowResultsAction(this, MenuBundle.getValue("COMPLETE_SEQ_BLAST"), advanceBlastIcon);
        // The converted-strand BLAST is the same class as the complete-sequence BLAST and shares
        // its icon instance. Only the label key differs.
        itsConvertedStrandBlastAction = new BlastShowResultsAltAction(this, BDMenuBundle.getValue("CONVERTED_STRAND_BLAST"), advanceBlastIcon);
        itsPPairBlastAction = new BlastSearch102Action(this, MenuBundle.getValue("PPAIR_BLAST"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "PPBlast.gif")));
        itsAmpliconBlastAction = new BlastSearch101Action(this, MenuBundle.getValue("AMPLICON_BLAST"),
        													new ImageIcon(itsImageLoader.getResource(imageDirectory + "AmpBlast.gif")));
        // The generic probe BLAST takes a label only. The type-specific probe BLAST actions below
        // each load their own ProbeBlast.gif instance.
        itsProbeBlastAction = new BlastStartSearch103Action(this, MenuBundle.getValue("PROBE_BLAST"));
        itsBeaconProbeBlastAction = new BlastStartSearch103ActionA(this, MenuBundle.getValue("PROBE_BLAST"),
        														new ImageIcon(itsImageLoader.getResource(imageDirectory + "ProbeBlast.gif")));
        itsTaqManProbeBlastAction = new BlastStartSearch103ModeAction(this, MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(itsImageLoader.getResource(imageDirectory + "ProbeBlast.gif")));
        itsFRETProbeBlastAction = new BlastStartSearch103ActionB(this, MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(itsImageLoader.getResource(imageDirectory + "ProbeBlast.gif")));
        // MethyLight is the only probe BLAST with its own label key, METHYL_PROBE_BLAST. The
        // others share PROBE_BLAST.
        itsMethyLightProbeBlastAction = new BlastStartSearch103ActionC(this, MenuBundle.getValue("METHYL_PROBE_BLAST"),
				new ImageIcon(itsImageLoader.getResource(imageDirectory + "ProbeBlast.gif")));
        itsScorpionBlastAction = new BlastStartSearch103IconAction(this, MenuBundle.getValue("PROBE_BLAST"),
						new ImageIcon(itsImageLoader.getResource(imageDirectory +
								"ProbeBlast.gif")));
        // These nine cross-homology actions are all the same class. Within this method only their
        // label key tells them apart, so renaming or merging a key here changes which strand the
        // menu text names.
        itsCrossHomologyAction = new BlastHomologyAction(this, BDMenuBundle.getValue("CROSS_HOMOLOGY_ACTION_LBL"));
        itsSenseStrandCrossHomologyAction = new BlastShowHomologyDialog2Action(this, BDMenuBundle.getValue("CONVERTED_SENSE_STRAND"));
        itsAntiStrandCrossHomologyAction = new BlastShowHomologyDialog3Action(this, BDMenuBundle.getValue("CONVERTED_ANTISENSE_STRAND"));
        itsMethylSenseCHomologyAction = new BlastShowHomologyDialog2ActionB(this, BDMenuBundle.getValue("METHYL_SENSE_STRAND"));
        itsMethylAntiSenseCHomologyAction = new BlastShowHomologyDialog3ActionB(this, BDMenuBundle.getValue("METHYL_ANTISENSE_STRAND"));
        itsUnmethylSenseCHomologyAction = new BlastShowHomologyDialog22Action(this, BDMenuBundle.getValue("UNMETHYL_SENSE_STRAND"));
        itsUnmethylAntiSenseCHomologyAction = new BDTopFrame$137(this, BDMenuBundle.getValue("UNMETHYL_ANTISENSE_STRAND"));
        itsUntreatedSenseCHomologyAction = new BDTopFrame$138(this, BDMenuBundle.getValue("UNTREATED_SENSE_STRAND"));
        itsUntreatedAntiSenseCHomologyAction = new BDTopFrame$139(this, BDMenuBundle.getValue("UNTREATED_ANTISENSE_STRAND"));
        itsBlastDetailAmplicon = new BDTopFrame$140(this, MenuBundle.getValue("AMPLICON_BLAST_DETAIL"));
        itsBlastDetailPrimer = new BDTopFrame$141(this, MenuBundle.getValue("PRIMER_BLAST_DETAIL"));
        itsBlastDetailProbe = new BDTopFrame$142(this, MenuBundle.getValue("PROBE_BLAST_DETAIL"));
        itsBlastDetailBeaconProbe = new BDTopFrame$143(this, MenuBundle.getValue("PROBE_BLAST_DETAIL"));
        itsBlastDetailTaqManProbe = new BDTopFrame$144(this, MenuBundle.getValue("PROBE_BLAST_DETAIL"));
        itsBlastDetailFRETProbe = new BDTopFrame$145(this, MenuBundle.getValue("PROBE_BLAST_DETAIL"));
        itsBlastDetailMethyLightProbe = new BDTopFrame$146(this, MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL"));
        itsBlastDetailScorpionProbe = new BDTopFrame$147(this, MenuBundle.getValue("PROBE_BLAST_DETAIL"));
        itsBlastDetailSequence = new BDTopFrame$148(this, MenuBundle.getValue("SEQ_BLAST_DETAIL"));
        // Each strand-specific detail action uses the same label key as its cross-homology action
        // above, which pairs the search entry and the detail entry by name.
        itsBlastDetailSenseStrand = new BDTopFrame$149(this, BDMenuBundle.getValue("CONVERTED_SENSE_STRAND"));
        itsBlastDetailAntiStrand = new BDTopFrame$150(this, BDMenuBundle.getValue("CONVERTED_ANTISENSE_STRAND"));
        itsBlastDetailMethylSense = new BDTopFrame$151(this, BDMenuBundle.getValue("METHYL_SENSE_STRAND"));
        itsBlastDetailMethylAntiSense = new BDTopFrame$152(this, BDMenuBundle.getValue("METHYL_ANTISENSE_STRAND"));
        itsBlastDetailUnmethylSense = new BDTopFrame$153(this, BDMenuBundle.getValue("UNMETHYL_SENSE_STRAND"));
        itsBlastDetailUnmethylAntiSense = new BDTopFrame$154(this, BDMenuBundle.getValue("UNMETHYL_ANTISENSE_STRAND"));
        itsBlastDetailUntreatedSense = new BDTopFrame$155(this, BDMenuBundle.getValue("UNTREATED_SENSE_STRAND"));
        itsBlastDetailUntreatedAntiSense = new BDTopFrame$156(this, BDMenuBundle.getValue("UNTREATED_ANTISENSE_STRAND"));
        // Six strand groups follow: methylated, unmethylated and untreated, each on the sense and
        // antisense strand. Every group gets its own sequence, primer, amplicon and MethyLight
        // probe detail action. The labels repeat, but the instances are separate, so the groups do
        // not share enabled state.
        itsMSenseBlastDetailSequence = new BDTopFrame$157(this, MenuBundle.getValue("SEQ_BLAST_DETAIL"));
        itsMSenseBlastDetailPrimer = new BDTopFrame$158(this, MenuBundle.getValue("PRIMER_BLAST_DETAIL"));
        itsMSenseBlastDetailAmplicon = new BDTopFrame$159(this, MenuBundle.getValue("AMPLICON_BLAST_DETAIL"));
        itsMSenseBlastDetailMethyLightProbe = new BDTopFrame$160(this, MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL"));
        itsMAntiSenseBlastDetailSequence = new BDTopFrame$161(this, MenuBundle.getValue("SEQ_BLAST_DETAIL"));
        itsMAntiSenseBlastDetailPrimer = new BDTopFrame$162(this, MenuBundle.getValue("PRIMER_BLAST_DETAIL"));
        itsMAntiSenseBlastDetailAmplicon = new BDTopFrame$163(this, MenuBundle.getValue("AMPLICON_BLAST_DETAIL"));
        itsMAntiSenseBlastDetailMethyLightProbe = new BDTopFrame$164(this, MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL"));
        itsUMSenseBlastDetailSequence = new BDTopFrame$165(this, MenuBundle.getValue("SEQ_BLAST_DETAIL"));
        itsUMSenseBlastDetailPrimer = new BDTopFrame$166(this, MenuBundle.getValue("PRIMER_BLAST_DETAIL"));
        itsUMSenseBlastDetailAmplicon = new BDTopFrame$167(this, MenuBundle.getValue("AMPLICON_BLAST_DETAIL"));
        itsUMSenseBlastDetailMethyLightProbe = new BDTopFrame$168(this, MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL"));
        itsUMAntiSenseBlastDetailSequence = new BDTopFrame$169(this, MenuBundle.getValue("SEQ_BLAST_DETAIL"));
        itsUMAntiSenseBlastDetailPrimer = new BDTopFrame$170(this, MenuBundle.getValue("PRIMER_BLAST_DETAIL"));
        itsUMAntiSenseBlastDetailAmplicon = new BDTopFrame$171(this, MenuBundle.getValue("AMPLICON_BLAST_DETAIL"));
        itsUMAntiSenseBlastDetailMethyLightProbe = new BDTopFrame$172(this, MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL"));
        itsUTSenseBlastDetailSequence = new BDTopFrame$173(this, MenuBundle.getValue("SEQ_BLAST_DETAIL"));
        itsUTSenseBlastDetailPrimer = new BDTopFrame$174(this, MenuBundle.getValue("PRIMER_BLAST_DETAIL"));
        itsUTSenseBlastDetailAmplicon = new BDTopFrame$175(this, MenuBundle.getValue("AMPLICON_BLAST_DETAIL"));
        itsUTSenseBlastDetailMethyLightProbe = new BDTopFrame$176(this, MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL"));
        itsUTAntiSenseBlastDetailSequence = new BlastAction100(this, MenuBundle.getValue("SEQ_BLAST_DETAIL"));
        itsUTAntiSenseBlastDetailPrimer = new BlastAction102(this, MenuBundle.getValue("PRIMER_BLAST_DETAIL"));
        itsUTAntiSenseBlastDetailAmplicon = new BlastAction101(this, MenuBundle.getValue("AMPLICON_BLAST_DETAIL"));
        itsUTAntiSenseBlastDetailMethyLightProbe = new BlastAction107(this, MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL"));
        sYBRGreenExportIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "SYBRGreenEx.gif"));
        itsSYBRGreenExportAction = new SYBRGreenAction(this, BDMenuBundle.getValue("EXPORT_SYBRGREEN"), sYBRGreenExportIcon);
        ImageIcon sYBRGreenExportSeqIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportSeqView.gif"));
        itsSYBRGreenExportSeqViewAction = new SYBRGreenExportAction(this, BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), sYBRGreenExportSeqIcon);
        ImageIcon hRMPrimerExportSeqIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportSeqView.gif"));
        itsHRMExportSeqViewAction = new HRMPrimerExportAction(this, BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), hRMPrimerExportSeqIcon);
        itsCrossHomologyAction = new BlastViewHomologyAction(this, BDMenuBundle.getValue("CROSS_HOMOLOGY_ACTION_LBL"));
        itsBlastResultAction = new
                BlastOp100Action(this, MenuBundle.getValue("VIEW_BLASTRESULT"));
        ImageIcon templateIcon =
                new ImageIcon(itsImageLoader.getResource(imageDirectory + "Template.gif"));
        itsTempSecStructSearchAction = new TemplateRefreshAction(this, BDMenuBundle.getValue("TEMPLATE_SEARCH"), templateIcon);
        itsTempSecStructDetailsAction = new TemplateStructEditAction(this, BDMenuBundle.getValue("TEMPLATE_SEARCH_DETAILS"));
        itsOverLookSnpAction = new FeatureAction(this, "");
        // The report action reuses the template icon instance created for the template
        // secondary-structure search.
        itsReportAction = new EmptyAction(this, BDMenuBundle.getValue("RP_MENUITEM"), templateIcon);
        // This literal label does not go through either bundle.
        itsExportAction = new ExportAction(this, "Export Results...");
        itsSaveAsPrjAction = new ProjectOpenAction(this, MenuBundle.getValue("SAVE_AS_ACTION"));
        // The HRM amplicon copy has two separate instances, one for the pop-up menu with an icon
        // and one for the Edit menu without. A Swing Action's enabled state belongs to its
        // instance, so each must be enabled or disabled on its own.
        itsCopyHRMAmpliconAction_PopUpMenu = new HRMPrimerAction(this, "Copy Amplicon", new ImageIcon(itsImageLoader.getResource(imageDirectory + "Close.gif")));
        itsCopyHRMAmpliconAction_EditMenu = new HRMPrimerRunAction(this, "Amplicon", new ImageIcon(""));
        itsSaveSeqAction = new SeqAction(this, BDMenuBundle.getValue("SAVE_SEQ_AS_ACTION"), new ImageIcon(itsImageLoader.getResource(imageDirectory + "Close.gif")));
        ImageIcon exportProjIcon = new ImageIcon(itsImageLoader.getResource(imageDirectory + "ExportProject.gif"));
        itsExportProjectAction = new ProjectAction(this, MenuBundle.getValue("EXPORT_PROJECT"), exportProjIcon);
        itsAltAssaysAction = new TaqManAction(this, MenuBundle.getValue("ALT_ASSAY_BTN"), new ImageIcon(""));
        ImageIcon junctionPrimer = new ImageIcon(itsImageLoader.getResource(imageDirectory + "Primer.gif"));
        itsBeaconJunctionSearchAction = new PrimerAction(this, MenuBundle.getValue("JUNCTION_PRIMER_SEARCH"), junctionPrimer);
        // This path is written out in full instead of using imageDirectory. Changing
        // imageDirectory will not move this icon; it only resolves to the same file as
        // imageDirectory + "Taqman.gif" while imageDirectory is "images/".
        ImageIcon junctionPrimerTaq = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
        itsTaqManJunctionSearchAction = new TaqManVAction(this, MenuBundle.getValue("JUNCTION_PRIMER_SEARCH"), junctionPrimerTaq);
        // The SYBR Green junction search reuses the TaqMan icon instance from the line above, and
        // both junction actions share the JUNCTION_PRIMER_SEARCH label.
        itsSYBRJunctionSearchAction = new SYBRGreenJAction(this, MenuBundle.getValue("JUNCTION_PRIMER_SEARCH"), junctionPrimerTaq);
        // The user-defined parameter actions take a label and the owning frame but no icon. The
        // SYBR Green, TaqMan and TaqMan multiplex variants share the same two label keys.
        itsAddUserDefinedParam_SYBRGreenAction = new SYBRAddParamAction(this, BDMenuBundle.getValue("ADD_USER_DEFINED_PARAM_MENU_ITEM"), frame);
        itsEditRemoveUserDefinedParam_SYBRGreenAction = new SYBREditParamAction(this, BDMenuBundle.getValue("EDIT_REMOVE_USER_DEFINED_PARAM_MENU_ITEM"), frame);
        itsAddUserDefinedParam_TaqManAction = new TaqManAddParamAction(this, BDMenuBundle.getValue("ADD_USER_DEFINED_PARAM_MENU_ITEM"), frame);
        itsAddUserDefinedParam_TaqMan_MultiplexAction = new TaqManAddParamAction2(this, BDMenuBundle.getValue("ADD_USER_DEFINED_PARAM_MENU_ITEM"), frame);
        itsEditRemoveUserDefinedParam_TaqManAction = new TaqManEditParamAction(this, BDMenuBundle.getValue("EDIT_REMOVE_USER_DEFINED_PARAM_MENU_ITEM"), frame);
        itsEditRemoveUserDefinedParam_TaqMan_MultiplexAction = new TaqManEditParamAction2(this, BDMenuBundle.getValue("EDIT_REMOVE_USER_DEFINED_PARAM_MENU_ITEM"), frame);
    }
	
	
	/**
	 * Returns the first view row whose model column 3 parses to classValue, or 0 when no row
	 * matches, so a missing class quietly selects the first row. The model is read with the same
	 * row index the table uses. A cell in column 3 that is not integer text makes Integer.parseInt
	 * throw NumberFormatException.
	 */
	private int getResultTblRowNo(int classValue)
	{
		int rowNo=0;
		for(int row=0;row<itsMethyLightResultsPanel.getTable().getRowCount();row++)
		{
			if(classValue==Integer.parseInt(itsMethyLightResultsPanel.getTable().getModel().getValueAt(row, 3).toString()))
			{
				rowNo=row;
				break;
			}
		}
		
		return rowNo;
	}
	
	/**
	 * On an empty table nothing is selected. force takes precedence over preferCG. Both force and
	 * preferCG select the class 2 row, and only preferCG == false with force == false selects
	 * class 3.
	 */
	public void updateMethyLightResultTableSelection(boolean preferCG,boolean force)
	{
		if(itsMethyLightResultsPanel.getTable().getRowCount()>0)
		{
			if(force)
			{
				 int resultTblRowNo=getResultTblRowNo(2);
				 // Passing the same index twice selects exactly one row.
				 itsMethyLightResultsPanel.getTable().setRowSelectionInterval(resultTblRowNo,resultTblRowNo);
			}
			else if(!preferCG)
			{
				 int resultTblRowNo=getResultTblRowNo(3);
				 itsMethyLightResultsPanel.getTable().setRowSelectionInterval(resultTblRowNo,resultTblRowNo);
			}
			else
			{
				 int resultTblRowNo=getResultTblRowNo(2);
				 itsMethyLightResultsPanel.getTable().setRowSelectionInterval(resultTblRowNo,resultTblRowNo);
			}
			
		}
		
	}
	
	
	protected void createModeMenu()
	{
		PMenu modeMenu=new PMenu(MenuBundle.getValue("ASSAYS_MENU"));
		modeMenu.setMnemonic(KeyEvent.VK_Y);
        
		itsBeaconModeRItem=new PRadioButtonMenuItem(itsBeaconModeAction);
		itsTaqManModeRItem=new PRadioButtonMenuItem(itsTaqManModeAction);
        itsFRETModeRItem=new PRadioButtonMenuItem(itsFRETModeAction);
        itsHRMModeRItem=new PRadioButtonMenuItem(itsHRMModeAction);
		itsAlphaModeRItem=new PRadioButtonMenuItem(itsAlphaScreenModeAction);
		itsMethyLightModeRItem=new PRadioButtonMenuItem(itsMethyLightModeAction);
		itsScorpionModeRItem=new PRadioButtonMenuItem(itsScorpionModeAction);
		itsSYBRGreenRItem=new PRadioButtonMenuItem(itsSYBRGreenModeAction);
		
        itsBeaconModeRItem.setMnemonic(KeyEvent.VK_B);
		itsTaqManModeRItem.setMnemonic(KeyEvent.VK_T);
		itsFRETModeRItem.setMnemonic(KeyEvent.VK_F);
		itsAlphaModeRItem.setMnemonic(KeyEvent.VK_A);
		itsMethyLightModeRItem.setMnemonic(KeyEvent.VK_M);
		itsScorpionModeRItem.setMnemonic(KeyEvent.VK_P);
		itsSYBRGreenRItem.setMnemonic(KeyEvent.VK_S);
		itsHRMModeRItem.setMnemonic(KeyEvent.VK_H);
		
		// The group keeps at most one mode item selected. Group order does not matter; the order
		// of the modeMenu.add calls below is what the user sees.
		ButtonGroup group = new ButtonGroup();
		group.add(itsBeaconModeRItem);
		group.add(itsTaqManModeRItem);
		group.add(itsHRMModeRItem);
		group.add(itsFRETModeRItem);
		group.add(itsSYBRGreenRItem);
		group.add(itsMethyLightModeRItem);
		group.add(itsScorpionModeRItem);
		
		// select the item of the current application mode
		switch(itsApp.getAppMode())
        {
        	case 0:
        		itsBeaconModeRItem.setSelected(true);
        		break;
        	case 1:
        		itsTaqManModeRItem.setSelected(true);
        		break;
        	case 4:
        		itsFRETModeRItem.setSelected(true);
        		break;
        	case 5:
        		itsSYBRGreenRItem.setSelected(true);
        		break;
        	case 11:
        		itsHRMModeRItem.setSelected(true);
        		break;
        	case 8:
        		itsMethyLightModeRItem.setSelected(true);
        		break;
        	case 10:
        		itsScorpionModeRItem.setSelected(true);
        		break;
        }
		
		modeMenu.add(itsBeaconModeRItem);
        modeMenu.add(itsFRETModeRItem);
        modeMenu.add(itsHRMModeRItem);
        
		modeMenu.add(itsMethyLightModeRItem);
		modeMenu.add(itsScorpionModeRItem);
		
		modeMenu.add(itsSYBRGreenRItem);
		modeMenu.add(itsTaqManModeRItem);
		
		// insert the assays menu before the menu at index 6
		PMenu oldMenu=(PMenu)itsMenuBar.getMenu(6);
		
		itsMenuBar.remove(oldMenu);
		itsMenuBar.add(modeMenu);
        itsMenuBar.add(oldMenu);
	}
	
	
	/**
	 * Each popup is changed by position, so this relies on the existing item order in every panel
	 * popup. Every call appends another separator and more items, so running it twice duplicates
	 * the appended entries.
	 */
	private void  updatePanelsPopupMenu()
	{
		updatePrimerPanelsPopupMenu(itsBeaconPrimerPanel);
		updatePrimerPanelsPopupMenu(itsTQPrimerPanel);
		updatePrimerPanelsPopupMenu(itsFRETPrimerPanel);
		updatePrimerPanelsPopupMenu(itsAlphaPrimerPanel);
		updatePrimerPanelsPopupMenu(itsScorpionPrimerPanel);
		
		updateSYBRPrimerPanelsPopupMenu();
		updateHRMPrimerPanelsPopupMenu();
		
		// The tabbed panel must hold MethyLight assay panels at indices 0 and 1.
		updateMethyLightPanelsPopUpMenu(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
		updateMethyLightPanelsPopUpMenu(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));
		
		// Item 0 of the beacon popup is rebound to the copy action. setAction resets the text and
		// icon from the Action, so the text, icon and accelerator are set again afterwards. Only
		// this item has its icon cleared.
		MenuElement[] beaconMenuItems=itsBeaconPanel.getPopupenu().getSubElements();
		((JMenuItem)beaconMenuItems[0]).setAction(itsCopyBeacon);
	    ((JMenuItem)beaconMenuItems[0]).setText(MenuBundle.getValue("POPUP_COPY_BEACON_SEQ"));
	    ((JMenuItem)beaconMenuItems[0]).setIcon(null);
	    ((JMenuItem)beaconMenuItems[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
	    
	    MenuElement[] taqmanMenuItems=itsTaqManPanel.getPopupenu().getSubElements();
	    ((JMenuItem)taqmanMenuItems[0]).setAction(itsCopyTaqManAction);		
	    ((JMenuItem)taqmanMenuItems[0]).setText(MenuBundle.getValue("POPUP_TAQMAN_COPY"));
	    ((JMenuItem)taqmanMenuItems[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
	    
	    MenuElement[] fretMenuItems=itsFRETPanel.getPopupenu().getSubElements();
	    ((JMenuItem)fretMenuItems[0]).setAction(itsCopyFRETAction);		
	    ((JMenuItem)fretMenuItems[0]).setText(BDMenuBundle.getValue("POPUP_FRET_COPY"));
	    ((JMenuItem)fretMenuItems[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
	    
	    // The scorpion popup items at positions 0, 1 and 2 are rebound in turn, so that popup
	    // needs at least three items. Ctrl+Shift+B and Ctrl+Shift+T are also used by the beacon
	    // and TaqMan popups, but each pair sits in a different popup.
	    MenuElement[] scorpionbeaconMenuItems=itsScorpionPanel.getPopupenu().getSubElements();
	    ((JMenuItem)scorpionbeaconMenuItems[0]).setAction(itsCopyScorpBeaconAction);		
	    ((JMenuItem)scorpionbeaconMenuItems[0]).setText(MenuBundle.getValue("POPUP_COPY_PROBE_SEQ"));
	    ((JMenuItem)scorpionbeaconMenuItems[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
	    
	    MenuElement[] scorpionMenuItems=itsScorpionPanel.getPopupenu().getSubElements();	   
	    ((JMenuItem)scorpionMenuItems[1]).setAction(itsCopyScorpionAction);		
	    ((JMenuItem)scorpionMenuItems[1]).setText(MenuBundle.getValue("POPUP_SCORPION_COPY"));
	    ((JMenuItem)scorpionMenuItems[1]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
	    
	    MenuElement[] scorpionPthMenuItems=itsScorpionPanel.getPopupenu().getSubElements();	   
	    ((JMenuItem)scorpionPthMenuItems[2]).setAction(itsCopyScorpPTHSeqAction);		
	    ((JMenuItem)scorpionPthMenuItems[2]).setText(MenuBundle.getValue("POPUP_SCORPION_PTH_COPY"));
	    ((JMenuItem)scorpionPthMenuItems[2]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
	    
	    MenuElement[] alphaprobeMenuItems=itsAlphaProbePanel.getPopupenu().getSubElements();
	    ((JMenuItem)alphaprobeMenuItems[0]).setAction(itsCopyAlphaProbeAction);		
	    ((JMenuItem)alphaprobeMenuItems[0]).setText(BDMenuBundle.getValue("POPUP_ALPHASCREEN_PROBE_COPY"));
	    
	    // The leading space separates this suffix from the label it is appended to.
	    String stringAllStruct=" "+MenuBundle.getValue("ALL_STRUCT_MENU");
		
		// One itsPrimerSecStructAction instance backs the primer structure item in every assay
		// popup. Enabling or disabling that Action changes all of these items together.
		JMenuItem itsBeaconPopUpPrimerSecStructMenu=new JMenuItem(itsPrimerSecStructAction);
		itsBeaconPopUpPrimerSecStructMenu.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+stringAllStruct);
		
		JMenuItem itsBeaconPopUpPrimerAltMenu=new JMenuItem(itsAltPrimerAction);
		itsBeaconPopUpPrimerAltMenu.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
		// The separator is added before the new items so they appear as a separate block below the
		// existing entries.
		itsBeaconAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
		itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(itsBeaconPopUpPrimerAltMenu);
		itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(itsBeaconPopUpPrimerSecStructMenu);
		
		JMenuItem itsBeaconPopUpProbeSecStructMenu=new JMenuItem(itsBeaconSecStructAction);
		itsBeaconPopUpProbeSecStructMenu.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT")+stringAllStruct);
		
		JMenuItem itsBeaconPopUpProbeAltMenu=new JMenuItem(itsAltBeaconAction);
		itsBeaconPopUpProbeAltMenu.setText(MenuBundle.getValue("ALL_BEACON_BTN"));
		itsBeaconAssayPnl.getProbePanel().getPopupenu().addSeparator();
		itsBeaconAssayPnl.getProbePanel().getPopupenu().add(itsBeaconPopUpProbeAltMenu);
		itsBeaconAssayPnl.getProbePanel().getPopupenu().add(itsBeaconPopUpProbeSecStructMenu);
		
		//For Taqman - Primer - Secondary Structure
		
		 JMenuItem itsTaqManPopUpPrimerSecStructMenu=new PMenuItem(itsPrimerSecStructAction);
			itsTaqManPopUpPrimerSecStructMenu.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+stringAllStruct);
		
			JMenuItem itsTaqManPopUpPrimerAltMenu=new JMenuItem(itsAltPrimerAction);
			itsTaqManPopUpPrimerAltMenu.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
			itsTaqManAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
			itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(itsTaqManPopUpPrimerAltMenu);
			itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(itsTaqManPopUpPrimerSecStructMenu);
		 
			JMenuItem itsTaqManPopUpProbeSecStructMenu=new JMenuItem(itsTaqManSecStructAction);
			itsTaqManPopUpProbeSecStructMenu.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT")+stringAllStruct);
			
			JMenuItem itsTaqManPopUpProbeAltMenu=new JMenuItem(itsAltTaqManAction);
			itsTaqManPopUpProbeAltMenu.setText(MenuBundle.getValue("ALL_TAQMAN_BTN"));
			itsTaqManAssayPnl.getProbePanel().getPopupenu().addSeparator();
			itsTaqManAssayPnl.getProbePanel().getPopupenu().add(itsTaqManPopUpProbeAltMenu);
			itsTaqManAssayPnl.getProbePanel().getPopupenu().add(itsTaqManPopUpProbeSecStructMenu);
			
		//For Scorpion - the primer popup only gets the secondary structure item
			
		JMenuItem itsScorpionPopUpPrimerSecStructMenu=new PMenuItem(itsPrimerSecStructAction);
		itsScorpionPopUpPrimerSecStructMenu.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+stringAllStruct);
			
		JMenuItem itsScorpionPopUpPrimerAltMenu=new JMenuItem(itsAltPrimerAction);
		itsScorpionPopUpPrimerAltMenu.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
		itsScorpionAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
		itsScorpionAssayPnl.getPrimerPanel().getPopupenu().add(itsScorpionPopUpPrimerSecStructMenu);
			
	   JMenuItem itsScorpionPopUpProbeSecStructMenu=new JMenuItem(itsScorpBeaconSecStructAction);
	   itsScorpionPopUpProbeSecStructMenu.setText(MenuBundle.getValue("ALLSTRUCT_PROBE")+stringAllStruct);
			
		JMenuItem itsScorpionPopUpProbeAltMenu=new JMenuItem(itsAltScorpionAction);
		itsScorpionPopUpProbeAltMenu.setText(MenuBundle.getValue("ALL_SCORPION_BTN"));
		itsScorpionAssayPnl.getProbePanel().getPopupenu().addSeparator();
		itsScorpionAssayPnl.getProbePanel().getPopupenu().add(itsScorpionPopUpProbeAltMenu);
		itsScorpionAssayPnl.getProbePanel().getPopupenu().add(itsScorpionPopUpProbeSecStructMenu);
		
		
		JMenuItem itsAlphaPopUpPrimerSecStructMenu=new PMenuItem(itsPrimerSecStructAction);
		itsAlphaPopUpPrimerSecStructMenu.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+stringAllStruct);
		
		JMenuItem itsAlphaPopUpPrimerAltMenu=new JMenuItem(itsAltPrimerAction);
		itsAlphaPopUpPrimerAltMenu.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
		itsAlphaAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
		itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(itsAlphaPopUpPrimerAltMenu);
		itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(itsAlphaPopUpPrimerSecStructMenu);
		
		JMenuItem itsAlphaPopUpProbeSecStructMenu=new JMenuItem(itsAlphaProbeSecStructAction);
		itsAlphaPopUpProbeSecStructMenu.setText(BDMenuBundle.getValue("VIEW_ALPHASCREEN_PROBE_STRUCT")+stringAllStruct);
		
		JMenuItem itsAlphaPopUpProbeAltMenu=new JMenuItem(itsAltAlphaProbeAction);
		itsAlphaPopUpProbeAltMenu.setText(MenuBundle.getValue("ALL_TAQMAN_BTN"));
		itsAlphaAssayPnl.getProbePanel().getPopupenu().addSeparator();
		itsAlphaAssayPnl.getProbePanel().getPopupenu().add(itsAlphaPopUpProbeAltMenu);
		itsAlphaAssayPnl.getProbePanel().getPopupenu().add(itsAlphaPopUpProbeSecStructMenu);
		
		
		JMenuItem itsFRETPopUpPrimerSecStructMenu=new PMenuItem(itsPrimerSecStructAction);
		itsFRETPopUpPrimerSecStructMenu.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+stringAllStruct);
		
		JMenuItem itsFRETPopUpPrimerAltMenu=new JMenuItem(itsAltPrimerAction);
		itsFRETPopUpPrimerAltMenu.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
		itsFRETAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
		itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(itsFRETPopUpPrimerAltMenu);
		itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(itsFRETPopUpPrimerSecStructMenu);
		
		JMenuItem itsFRETPopUpProbeSecStructMenu=new JMenuItem(itsFRETSecStructAction);
		itsFRETPopUpProbeSecStructMenu.setText(BDMenuBundle.getValue("VIEW_FRET_STRUCT")+stringAllStruct);
		
		JMenuItem itsFRETPopUpProbeAltMenu=new JMenuItem(itsAltFRETAction);
		itsFRETPopUpProbeAltMenu.setText(BDMenuBundle.getValue("ALL_FRET_BTN"));
		itsFRETAssayPnl.getProbePanel().getPopupenu().addSeparator();
		itsFRETAssayPnl.getProbePanel().getPopupenu().add(itsFRETPopUpProbeAltMenu);
		itsFRETAssayPnl.getProbePanel().getPopupenu().add(itsFRETPopUpProbeSecStructMenu);
		
		JMenuItem itsSYBRPopUpPrimerSecStructMenu=new PMenuItem(itsPrimerSecStructAction);
		itsSYBRPopUpPrimerSecStructMenu.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+stringAllStruct);
		
		JMenuItem itsSYBRPopUpPrimerAltMenu=new JMenuItem(itsAltPrimerAction);
		itsSYBRPopUpPrimerAltMenu.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
		// The SYBR panel has no separate primer and probe panels, so both items go straight into
		// its own popup.
		itsSYBRPanel.getPopupenu().addSeparator();
		itsSYBRPanel.getPopupenu().add(itsSYBRPopUpPrimerAltMenu);
		itsSYBRPanel.getPopupenu().add(itsSYBRPopUpPrimerSecStructMenu);
	}
    protected Action itsAltScorpionAction;
    protected Action itsViewScorpionAction;

    protected CpGIslandManager itsCpGIslandManager;
    private HRMPrimerPanel itsHRMPrimerPanel;
    protected AssayPanel itsFRETAssayPnl;
    protected AssayPanel itsScorpionAssayPnl;


    /**
     * Every button here gets setAction before its text, icon, mnemonic or size is set. On a
     * JButton, setAction copies the Action's properties onto the button, so any setting made
     * before it would be replaced.
     */
    private void setActionToPanels() {

        itsBlastPanel.getBlastDetailBtn().setAction(itsCrossHomologyAction);
        itsBlastPanel.getBlastDetailBtn().setMnemonic(KeyEvent.VK_C);
        // This runs after setAction, so it removes the icon the Action supplied and leaves this
        // button with text only.
        itsBlastPanel.getBlastDetailBtn().setIcon(null);
        itsBlastPanel.getBlastDetailBtn().setRequestFocusEnabled(false);
        itsFeatureManager.initialize();
        itsCpGIslandManager.bindButtons();

        // The preferred size of this throwaway button is measured once and passed to every
        // setButtonProperties call below, so all the alternate buttons get the same size
        // reference. The extra space in the label widens that size slightly.
        JButton jbDummy = new JButton(MenuBundle.getValue("ALL_TAQMAN_BTN") +
                                      " ");
        Dimension dimBtn = jbDummy.getPreferredSize();

        // The same itsAltPrimerAction is attached to the Beacon, TaqMan, FRET, SYBR and HRM primer
        // buttons, so enabling or disabling it affects all of them at once.
        JButton btnBeaconAltPrimer = this.itsBeaconAssayPnl.getAltPrimerBtn();
        btnBeaconAltPrimer.setAction(this.itsAltPrimerAction);
        setButtonProperties(btnBeaconAltPrimer,
                            MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P,
                            dimBtn);

        btnBeaconAltPrimer.setRequestFocusEnabled(false);

        JButton btnBeaconAltProbe = this.itsBeaconAssayPnl.getAltProbeBtn();
        btnBeaconAltProbe.setAction(this.itsAltBeaconAction);
        btnBeaconAltProbe.setRequestFocusEnabled(false);
        setButtonProperties(btnBeaconAltProbe,
                            MenuBundle.getValue("ALL_BEACON_BTN"), KeyEvent.VK_B,
                            dimBtn);


        // The removal is by index and takes out whichever component the panel added first. If the
        // panel's button order changes, a different button disappears. A second call here would
        // also remove the next button, because the indices shift.
        this.itsBeaconAssayPnl.getBtnPanel().remove(0);


        JButton btnTaqManAltPrimer = this.itsTaqManAssayPnl.getAltPrimerBtn();
        btnTaqManAltPrimer.setAction(this.itsAltPrimerAction);

        setButtonProperties(btnTaqManAltPrimer,
                            MenuBundle.getValue("ALLPRIMERS_BTN"),
                            KeyEvent.VK_P, dimBtn);
        btnTaqManAltPrimer.setRequestFocusEnabled(false);

        JButton btnTaqManAltProbe = this.itsTaqManAssayPnl.getAltProbeBtn();
        btnTaqManAltProbe.setAction(this.itsAltTaqManAction);

        setButtonProperties(btnTaqManAltProbe,
                            MenuBundle.getValue("ALL_TAQMAN_BTN"),
                            KeyEvent.VK_M, dimBtn);

        btnTaqManAltProbe.setRequestFocusEnabled(false);



        JButton btnApplicableAssays = this.itsTaqManAssayPnl.getAltAssayBtn();
        btnApplicableAssays.setAction(this.itsAltAssaysAction);

        setButtonProperties(btnApplicableAssays,
                            MenuBundle.getValue("ALT_ASSAY_BTN"), KeyEvent.VK_S,
                            dimBtn);
        btnApplicableAssays.setRequestFocusEnabled(false);

        // Both MethyLight tabs, 0 and 1, need the same wiring and the same first-button removal.
        // Any added tab would need its own pair of calls.
        AssayPanel mlPnl = this.itsMethyLightAssayTabbedPanel.
                           getMethyLightAssayPanel(0);
        getMethylPanelAlternateButtons(mlPnl);
        mlPnl.getBtnPanel().remove(0);
        mlPnl = this.itsMethyLightAssayTabbedPanel.
                getMethyLightAssayPanel(1);
        getMethylPanelAlternateButtons(mlPnl);
        mlPnl.getBtnPanel().remove(0);

        JButton btnScorpionAltProbe = this.itsScorpionAssayPnl.getAltProbeBtn();
        btnScorpionAltProbe.setAction(this.itsAltScorpionAction);
        setButtonProperties(btnScorpionAltProbe,
                            MenuBundle.getValue("ALL_SCORPION_BTN"),
                            KeyEvent.VK_S, dimBtn);
        btnScorpionAltProbe.setRequestFocusEnabled(false);
        JButton btnViewScorpion = this.itsScorpionAssayPnl.getViewScorpionBtn();
        btnViewScorpion.setAction(this.itsViewScorpionAction);
        setButtonProperties(btnViewScorpion,
                            MenuBundle.getValue("VIEW_SCORPION_BTN"),
                            KeyEvent.VK_V, dimBtn);
        btnViewScorpion.setRequestFocusEnabled(false);
        // This panel drops index 1 rather than 0, so it keeps its first component.
        this.itsScorpionAssayPnl.getBtnPanel().remove(1);

        JButton btnAltMuxSet = this.itsMuxOligoPanel.getAllSetBtn();
        btnAltMuxSet.setAction(this.itsAltTaqManMuxSetAction);

        setButtonProperties(btnAltMuxSet,
                            MenuBundle.getValue("ALT_MULTIPLEX_BTN"),
                            KeyEvent.VK_M, dimBtn);
        btnAltMuxSet.setRequestFocusEnabled(false);

        // The size is read only after setButtonProperties has run on btnAltMuxSet, so the error
        // button matches that button's final size.
        Dimension pd = btnAltMuxSet.getPreferredSize();
        JButton btnErrorMuxSet = this.itsMuxOligoPanel.getErrorSetBtn();
        btnErrorMuxSet.setAction(this.itsErrorTaqManMuxSetAction);
        btnErrorMuxSet.setText(MenuBundle.getValue("ERROR_MULTIPLEX_BTN"));
        btnErrorMuxSet.setPreferredSize(pd);
        // no mnemonic on OS id 2
        if (AppConstants.itsOS != 2) {
            btnErrorMuxSet.setMnemonic(KeyEvent.VK_E);
        }
        // This runs after setAction so the Action's icon does not appear on this button.
        btnErrorMuxSet.setIcon(null);
        btnErrorMuxSet.setRequestFocusEnabled(false);

        JButton btnAltFRETPrimer = this.itsFRETAssayPnl.getAltPrimerBtn();
        btnAltFRETPrimer.setAction(this.itsAltPrimerAction);
        setButtonProperties(btnAltFRETPrimer,
                            MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P,
                            dimBtn);
        btnAltFRETPrimer.setRequestFocusEnabled(false);
        JButton btnAltFRETProbe = this.itsFRETAssayPnl.getAltProbeBtn();
        btnAltFRETProbe.setAction(this.itsAltFRETAction);
        setButtonProperties(btnAltFRETProbe,
                            BDMenuBundle.getValue("ALL_FRET_BTN"),
                            KeyEvent.VK_R, dimBtn);
        btnAltFRETProbe.setRequestFocusEnabled(false);
        this.itsFRETAssayPnl.getBtnPanel().remove(0);

        JButton btnSYBRSet = this.itsSYBRPanel.getAlternateBtn();
        btnSYBRSet.setAction(this.itsAltPrimerAction);

        setButtonProperties(btnSYBRSet, MenuBundle.getValue("ALLPRIMERS_BTN"),
                            KeyEvent.VK_P, dimBtn);

        JButton btnSYBRSecStruct = this.itsSYBRPanel.getSecStructBtn();
        btnSYBRSecStruct.setAction(this.itsPrimerSecStructAction);
        setButtonProperties(btnSYBRSecStruct,
                            MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
                            KeyEvent.VK_S, dimBtn);
        btnSYBRSecStruct.setRequestFocusEnabled(false);


        JButton btnHRMSet = this.itsHRMPrimerPanel.getAlternateBtn();
        btnHRMSet.setAction(this.itsAltPrimerAction);
        setButtonProperties(btnHRMSet, MenuBundle.getValue("ALLPRIMERS_BTN"),
                            KeyEvent.VK_P, dimBtn);

        JButton btnHRMSecStruct = this.itsHRMPrimerPanel.getSecStructBtn();
        btnHRMSecStruct.setAction(this.itsPrimerSecStructAction);
        setButtonProperties(btnHRMSecStruct,
                            MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
                            KeyEvent.VK_S, dimBtn);
        btnHRMSecStruct.setRequestFocusEnabled(false);

        // The order of these three entries is what setImageArr receives. The first two share the
        // same image.
        Icon icn[] = new Icon[] {
                     new ImageIcon(this.itsImageLoader.getResource(
                "images/SelectedSNP.gif")),
                     new ImageIcon(this.itsImageLoader.getResource(
                "images/SelectedSNP.gif")),
                     new ImageIcon(this.itsImageLoader.getResource(
                "images/IntermediateSNP.gif"))
        };
        this.itsFeatureManager.getSnpButton().setAction(this.itsOverLookSnpAction);
        this.itsFeatureManager.getSnpButton().setImageArr(icn);

    }


    /**
     * Builds the common part of the sequence popup. There is a single popup instance, and it is
     * shared by the sequence view for the current mode and by the search status panel.
     */
    private void createSeqPopupMenu() {
        ImageIcon icoClose = new ImageIcon(this.itsImageLoader.getResource(
                "images/Close.gif"));
        PMenuItem miDelete, miFind, miSelectAll;

        // The popup must be taken from the current panel before the mode switch below replaces
        // itsSeqViewPanel. Otherwise the menu would come from the mode-specific panel instead.
        JPopupMenu popupMenu = this.itsSeqViewPanel.getPopupenu();

        // Modes 5, 8 and 11 use their own sequence view. Every other mode keeps the panel already
        // assigned.
        if(this.itsApp.getAppMode()==5)
           this.itsSeqViewPanel=this.itsSYBRSeqViewPanel;
        else
            if (this.itsApp.getAppMode() == 8)
                   this.itsSeqViewPanel = this.itsMethyLightSeqViewPanel;
         else if (this.itsApp.getAppMode() == 11)
          this.itsSeqViewPanel = this.itsHRMSeqViewPanel;

        this.itsSeqViewPanel.setPopupenu(popupMenu);
        this.itsSearchStatusPanel.setPopupenu(popupMenu);

        miSelectAll = new PMenuItem(this.itsSelectAllAction);
        // Modifier 2 is InputEvent.CTRL_MASK, so this shortcut is Ctrl+A.
        miSelectAll.setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_A, 2));

        popupMenu.add(miSelectAll);

        miDelete = new PMenuItem(this.itsDeleteSequenceAction);
        // Modifier 0 means the key works alone, without Ctrl or another modifier.
        miDelete.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        popupMenu.add(miDelete);
        popupMenu.addSeparator();

        miFind = new PMenuItem(this.itsFindAction);
        miFind.setMnemonic(KeyEvent.VK_F);
        miFind.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, 2));
        popupMenu.add(miFind);

    }


    /**
     * Appends the BLAST, search, SNP or mutation, and exon entries to the popup that
     * itsSeqViewPanel currently holds, after any items already in it.
     */
    private void createOtherPopupMenuItems() {
        PMenuItem miBlastSearch, miSNPMenu, miMutationMenu;
        PMenu miExonMenu, miSNPSubMenu, miMutationSubMenu;

        PMenuItem miPPairBlast, miAmpliconBlast, miBeaconProbeBlast,
                miTaqManProbeBlast, miScrpionProbeBlast,
                miFRETProbeBlast,
                miMethyLightProbeBlast;
        ImageIcon icoClose = new ImageIcon(this.itsImageLoader.getResource(
                "images/Close.gif"));

        JPopupMenu popupMenu = this.itsSeqViewPanel.getPopupenu();
        popupMenu.addSeparator();

        PMenu miBlastSubMenu;
        PMenuItem tmpPI;
        miBlastSubMenu = new PMenu(MenuBundle.getValue(
                "BLAST_SEARCH_SUBMENU_LBL"));
        miBlastSubMenu.setIcon(new ImageIcon(this.itsImageLoader.getResource(
                "images/Close.gif")));
        miBlastSubMenu.setMnemonic(KeyEvent.VK_B);
        // Mode 8 offers the converted-strand BLAST in place of the advanced BLAST. Both use the
        // same mnemonic and shortcut, because only one of them is ever added.
        if (this.itsApp.getAppMode() == 8) {
            tmpPI = new PMenuItem(this.itsConvertedStrandBlastAction);
            tmpPI.setIcon(new ImageIcon(this.itsImageLoader.getResource(
                    "images/Blast.gif")));
            setMenuItemProps(tmpPI, KeyEvent.VK_S,
                             KeyStroke.getKeyStroke(KeyEvent.VK_S, 10));
            miBlastSubMenu.add(tmpPI);

        }
        else {
            tmpPI = new PMenuItem(this.itsAdvanceBlastAction);
            tmpPI.setIcon(new ImageIcon(this.itsImageLoader.getResource(
                    "images/Blast.gif")));
            setMenuItemProps(tmpPI, KeyEvent.VK_S,
                             KeyStroke.getKeyStroke(KeyEvent.VK_S, 10));
            miBlastSubMenu.add(tmpPI);
        }
        miPPairBlast = new PMenuItem(this.itsPPairBlastAction);
        setMenuItemProps(miPPairBlast, KeyEvent.VK_P,
                         KeyStroke.getKeyStroke(KeyEvent.VK_M, 10));
        miBlastSubMenu.add(miPPairBlast);
        miAmpliconBlast = new PMenuItem(this.itsAmpliconBlastAction);
        setMenuItemProps(miAmpliconBlast, KeyEvent.VK_A,
                         KeyStroke.getKeyStroke(KeyEvent.VK_A, 10));
        if (this.itsApp.getAppMode() != 11)
            miBlastSubMenu.add(miAmpliconBlast); // no amplicon BLAST in HRM mode


        // All five probe BLAST items share mnemonic O and Ctrl+Alt+O. This causes no conflict
        // because the switch below adds at most one of them. Items that are not added are built
        // but never shown.
        miBeaconProbeBlast = new PMenuItem(this.itsBeaconProbeBlastAction);
        setMenuItemProps(miBeaconProbeBlast, KeyEvent.VK_O,
                         KeyStroke.getKeyStroke(KeyEvent.VK_O, 10));
        miTaqManProbeBlast = new PMenuItem(this.itsTaqManProbeBlastAction);
        setMenuItemProps(miTaqManProbeBlast, KeyEvent.VK_O,
                         KeyStroke.getKeyStroke(KeyEvent.VK_O, 10));

        miFRETProbeBlast = new PMenuItem(this.itsFRETProbeBlastAction);
        setMenuItemProps(miFRETProbeBlast, KeyEvent.VK_O,
                         KeyStroke.getKeyStroke(KeyEvent.VK_O, 10));

        miMethyLightProbeBlast = new PMenuItem(this.itsMethyLightProbeBlastAction);
        setMenuItemProps(miMethyLightProbeBlast, KeyEvent.VK_O,
                         KeyStroke.getKeyStroke(KeyEvent.VK_O, 10));

        miScrpionProbeBlast = new PMenuItem(this.itsScorpionBlastAction);
        setMenuItemProps(miScrpionProbeBlast, KeyEvent.VK_O,
                         KeyStroke.getKeyStroke(KeyEvent.VK_O, 10));

        // Only modes 0, 1, 4, 8 and 10 get a probe BLAST item. Any other mode ends up with no
        // probe entry in the submenu.
        switch (this.itsApp.getAppMode()) {
        case 0:
            miBlastSubMenu.add(miBeaconProbeBlast);
            break;
        case 1:
            miBlastSubMenu.add(miTaqManProbeBlast);
            break;
        case 8:
            miBlastSubMenu.add(miMethyLightProbeBlast);
            break;
        case 4:
            miBlastSubMenu.add(miFRETProbeBlast);
            break;
        case 10:
            miBlastSubMenu.add(miScrpionProbeBlast);
            break;
        }

        popupMenu.add(miBlastSubMenu);


        miBlastSearch = new PMenuItem(this.itsTempSecStructSearchAction);
        miBlastSearch.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, 2));
        popupMenu.add(miBlastSearch);
        // Mode 8 adds none of the SNP, mutation or exon menus below, so a separator here would be
        // left dangling at the bottom of the popup.
        if (this.itsApp.getAppMode() != 8)
            popupMenu.addSeparator();

        if (this.itsApp.getAppMode() == 11) {
          /* mutation menu in place of the SNP menu */
           miMutationSubMenu = new PMenu(MenuBundle.getValue(
                    "MUTATION_MENU"));
           miMutationSubMenu.setIcon(icoClose);
           miMutationMenu = new PMenuItem(this.itsAddMutationAction);
           // Modifier 3 is SHIFT_MASK (1) plus CTRL_MASK (2), giving Ctrl+Shift+N. The SNP menu
           // uses the same keys, which works because only one of the two menus exists in any mode.
           miMutationMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, 3));
           miMutationSubMenu.add(miMutationMenu);
           miMutationMenu = new PMenuItem(this.itsDeleteMutationAction);
           miMutationMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, 3));
           miMutationSubMenu.add(miMutationMenu);
            if (this.itsApp.getAppMode() != 8)
                popupMenu.add(miMutationSubMenu);

        }else {
          miSNPSubMenu = new PMenu(MenuBundle.getValue(
                    "SNP_MENU"));
           miSNPSubMenu.setIcon(icoClose);
           miSNPMenu = new PMenuItem(this.itsAddSNPAction);
           miSNPMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, 3));
           miSNPSubMenu.add(miSNPMenu);
           miSNPMenu = new PMenuItem(this.itsDeleteSNPAction);
           miSNPMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, 3));
           miSNPSubMenu.add(miSNPMenu);
            // In mode 8 the SNP submenu is built but never added to the popup.
            if (this.itsApp.getAppMode() != 8)
                popupMenu.add(miSNPSubMenu);
        }
        // Mode 8 gets no exon menu. This matches the missing separator above.
        if (this.itsApp.getAppMode() != 8) {
            miExonMenu = getExonMenu();
            miExonMenu.setIcon(icoClose);
            popupMenu.add(miExonMenu);
        }



    }


    /**
     * Creates(adds) actions to the fileMenu.
     */
    public void createFileMenu() {
        PMenu miFileNew;
        PMenuItem miFileNewProject,
                miAddTxSequence;

        PMenu miFileOpen;
        PMenuItem miOpenProject;
        PMenuItem miLoadLocalSequence, miLoadTx, miLoadDBSNP;
        PMenuItem miCloseProject, tmpPI;
        PMenu tmpMI;
        ImageIcon icoClose = new ImageIcon(this.itsImageLoader.getResource(
                "images/Close.gif"));
        miFileNew = new PMenu(MenuBundle.getValue("NEW_MENU"));
        miFileNew.setIcon(new ImageIcon(this.itsImageLoader.getResource(
                "images/Close.gif")));
        miFileNew.setMnemonic(KeyEvent.VK_N);

        miFileNewProject = new PMenuItem(this.itsNewProjectAction);
        setMenuItemProps(miFileNewProject, KeyEvent.VK_P,
                         KeyStroke.getKeyStroke(KeyEvent.VK_N, 2));
        miFileNew.add(miFileNewProject);


        miAddTxSequence = new PMenuItem(this.itsAddTxSeqAction);
        setMenuItemProps(miAddTxSequence, KeyEvent.VK_S,
                         KeyStroke.getKeyStroke(KeyEvent.VK_E, 2));
        miFileNew.add(miAddTxSequence);

        this.itsFileMenu.add(miFileNew);
        miFileOpen = new PMenu(MenuBundle.getValue("OPEN_MENU"));
        miFileOpen.setIcon(new ImageIcon(this.itsImageLoader.getResource(
                "images/Close.gif")));
        miFileOpen.setMnemonic(KeyEvent.VK_O);

        tmpMI = new PMenu(MenuBundle.getValue("FILE_LOADSEQUENCE_MENU"));
        tmpMI.setMnemonic(KeyEvent.VK_S);
        tmpMI.setIcon(icoClose);
        miLoadLocalSequence = new PMenuItem(this.itsLoadLocalSeqAction);
        setMenuItemProps(miLoadLocalSequence, KeyEvent.VK_L,
                         KeyStroke.getKeyStroke(KeyEvent.VK_L, 2));
        tmpMI.add(miLoadLocalSequence);

        miLoadTx = new PMenuItem(this.itsLoadGBSeqAction);
        setMenuItemProps(miLoadTx, KeyEvent.VK_E,
                         KeyStroke.getKeyStroke(KeyEvent.VK_G, 2));
        tmpMI.add(miLoadTx);

        miLoadDBSNP = new PMenuItem(this.itsDBSnpAction);
        setMenuItemProps(miLoadDBSNP, KeyEvent.VK_D,
                         KeyStroke.getKeyStroke(KeyEvent.VK_D, 2));
        tmpMI.add(miLoadDBSNP);


        miOpenProject = new PMenuItem(this.itsOpenProjectAction);
        setMenuItemProps(miOpenProject, KeyEvent.VK_P,
                         KeyStroke.getKeyStroke(KeyEvent.VK_O, 2));
        miFileOpen.add(miOpenProject);

        miFileOpen.add(tmpMI);
        this.itsFileMenu.add(miFileOpen);
        tmpPI = new PMenuItem(this.itsSaveAsPrjAction);
        // The label is set after the item is built from the Action, so the text comes from this
        // bundle key rather than from the Action's name.
        tmpPI.setText(MenuBundle.getValue("SAVE_AS_ACTION"));
        tmpPI.setIcon(new ImageIcon(this.itsImageLoader.getResource(
                "images/Close.gif")));
        tmpPI.setMnemonic(KeyEvent.VK_P);
        this.itsFileMenu.add(tmpPI);
        tmpPI = new PMenuItem(this.itsSaveSeqAction);
        tmpPI.setIcon(new ImageIcon(this.itsImageLoader.getResource(
                "images/Close.gif")));
        // This label comes from BDMenuBundle, unlike the other File labels, which come from
        // MenuBundle.
        tmpPI.setText(BDMenuBundle.getValue("SAVE_SEQ_AS_ACTION"));
        tmpPI.setMnemonic(KeyEvent.VK_Q);
        this.itsFileMenu.add(tmpPI);

        miCloseProject = new PMenuItem(this.itsCloseProjectAction);
        miCloseProject.setMnemonic(KeyEvent.VK_C);
        miCloseProject.setIcon(new ImageIcon(this.itsImageLoader.getResource(
                "images/CloseProject.gif")));
        this.itsFileMenu.add(miCloseProject);
        addExportMenuitemsToMenu(this.itsFileMenu);
        addPrintMenuitemsToMenu(this.itsFileMenu); //doing it after export

        updateHistoryMenuItems();

    }

    protected PMenuItem itsViewSeqMenuItem; 
    protected PMenuItem itsViewHomologyMenuItem;
    protected PMenuItem itsViewTemplateMenuItem;
    protected PMenuItem itsViewExonJunctionMenuItem;
    protected PMenuItem itsViewExonRegionMenuItem;


    /**
     * Accelerator modifiers are InputEvent mask sums: 2 is Ctrl, 3 is Ctrl+Shift (1 + 2), 0 is no
     * modifier.
     */
    protected void createEditMenu(PMenu theEditMenu) {
        // add copy submenu
        PMenu copyMenu;
        PMenuItem copyItem;
        ImageIcon anIcon = new ImageIcon(itsImageLoader.getResource("images/Copy.gif"));

        // Mode 1 with tab 2 selected swaps sense/antisense copy for the multiplex primer copies;
        // the same test in the switch below and in createViewMenu must stay in step with this one.
        if (itsApp.getAppMode() ==  1 &&
				itsSeqInfoTabPane.getSelectedIndex() == 2){

            copyMenu = new PMenu(BDMenuBundle.getValue("EDIT_COPY"));
            copyMenu.setMnemonic(KeyEvent.VK_C);
            copyMenu.setIcon(anIcon);

            copyItem = new PMenuItem(itsTaqManMuxSenPrimerCopyAction);
            setMenuItemProps(copyItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, 3));
            copyMenu.add(copyItem);

            copyItem = new PMenuItem(itsTaqManMuxAntiPrimerCopyAction);
            setMenuItemProps(copyItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, 3));
            copyMenu.add(copyItem);
			
			// Ends the primer group; the switch below adds the multiplex probe entries after it.
			copyMenu.addSeparator();
        }else {
            copyMenu = new PMenu(BDMenuBundle.getValue("EDIT_COPY"));
            copyMenu.setMnemonic(KeyEvent.VK_C);
            copyMenu.setIcon(anIcon);

            copyItem = new PMenuItem(itsCopySense);
            setMenuItemProps(copyItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, 3));
            copyMenu.add(copyItem);

            copyItem = new PMenuItem(itsCopyAntisense);
            // Mnemonic R with accelerator Ctrl+Shift+A, the same key the other branch gives the
            // antisense multiplex primer; only one branch runs per build.
            setMenuItemProps(copyItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_A, 3));
            copyMenu.add(copyItem);			
        }



        // Modes without a case here get only the sense/antisense copy items.
        switch (itsApp.getAppMode()) {
            case 0:
                copyItem = new PMenuItem(itsCopyBeacon);
                setMenuItemProps(copyItem, KeyEvent.VK_B, KeyStroke.getKeyStroke(KeyEvent.VK_B, 3));
                copyMenu.add(copyItem);
				break;
            case 1:
				if (itsSeqInfoTabPane.getSelectedIndex() != 2){

                copyItem = new PMenuItem(itsCopyTaqManAction);
                setMenuItemProps(copyItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, 3));
                copyMenu.add(copyItem);
                }else {	
				
				// Multiplex probe copy takes Ctrl+Shift+T, the key the single TaqMan copy uses in
				// the other branch.
				copyItem = new PMenuItem(itsTaqManMuxProbeCopyAction);
                setMenuItemProps(copyItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, 3));
                copyMenu.add(copyItem);
				
				copyMenu.addSeparator();
				
				// Copy All gets no mnemonic or accelerator.
				copyItem = new PMenuItem(itsTaqManMuxCopyAllAction);
                copyMenu.add(copyItem);
                }
                break;

            case 8:
                copyItem = new PMenuItem(itsCopyMethyLightAction);
                setMenuItemProps(copyItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, 3));
                copyMenu.add(copyItem);
				break;
				
            case 10:			
                copyItem = new PMenuItem(itsCopyScorpBeaconAction);
                setMenuItemProps(copyItem, KeyEvent.VK_B, KeyStroke.getKeyStroke(KeyEvent.VK_B, 3));
                copyMenu.add(copyItem);
				
				copyItem = new PMenuItem(itsCopyScorpionAction);
                // Mnemonic S with accelerator Ctrl+Shift+T; modes are exclusive, so this does not
                // clash with the TaqMan copies.
                setMenuItemProps(copyItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_T, 3));
                copyMenu.add(copyItem);
				
				copyItem = new PMenuItem(itsCopyScorpPTHSeqAction);
                setMenuItemProps(copyItem, KeyEvent.VK_H, KeyStroke.getKeyStroke(KeyEvent.VK_H, 3));
                copyMenu.add(copyItem);
				break;				
				
            case 4:
                copyItem = new PMenuItem(itsCopyFRETAction);
                setMenuItemProps(copyItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, 3));
                copyMenu.add(copyItem);
				break;

            case 11:            

                copyItem = new PMenuItem(itsCopyHRMAmpliconAction_EditMenu);              
                setMenuItemProps(copyItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, 3));
                copyMenu.add(copyItem);
		
				break;						
        }

        theEditMenu.add(copyMenu);

        theEditMenu.addSeparator();



        // add Select All menu item
        PMenuItem aMenuItem;

        aMenuItem = new PMenuItem(itsSelectAllAction);
        // Ctrl+A (mask 2) stays distinct from the Ctrl+Shift+A copy accelerators.
        setMenuItemProps(aMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, 2));
        theEditMenu.add(aMenuItem);

		// Mode 1 gets the submenu from addDeleteMenu instead of the single Delete-key item.
		if (itsApp.getAppMode() != 1){
			// add Delete sequence menu item
			aMenuItem = new PMenuItem(itsDeleteSequenceAction);
			setMenuItemProps(aMenuItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));		  
			theEditMenu.add(aMenuItem);
		}else
		theEditMenu.add(addDeleteMenu());

        theEditMenu.addSeparator();

        // add Find menu item
        aMenuItem = new PMenuItem(itsFindAction);
        setMenuItemProps(aMenuItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, 2));

        theEditMenu.add(aMenuItem);
     
    }


    /**
     * Modifier 10 is Ctrl+Alt (2 + 8).
     */
    protected void createViewMenu(PMenu theViewMenu) {
        // create 'Sequences pane' entry
        PMenuItem aMenuItem = new PMenuItem(itsViewSeqAction);
        aMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        setMenuItemProps(aMenuItem, KeyEvent.VK_Q, KeyStroke.getKeyStroke(KeyEvent.VK_Q, 10));

        theViewMenu.add(aMenuItem);
        
        
       
                // The BLAST details submenu and the template details entry are added in every
                // mode.
                theViewMenu.add(addBlastDetailSubMenu());
				
				aMenuItem = new PMenuItem(itsTempSecStructDetailsAction);
                // The text set here replaces whatever name the action supplies.
                aMenuItem.setText(BDMenuBundle.getValue("TEMPLATE_SEARCH_DETAILS"));
                aMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
                setMenuItemProps(aMenuItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, 10));

                theViewMenu.add(aMenuItem);			
		
        
		theViewMenu.addSeparator();
        		
		// Mode 8 gets a cross-homology submenu; every other mode a single item on Ctrl+Alt+H.
		if (itsTopframe.getApp().getAppMode() == 8){
			theViewMenu.add(addCrossHomologySubMenu());
		}else{
			aMenuItem = new PMenuItem(itsCrossHomologyAction);
			aMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
			setMenuItemProps(aMenuItem, KeyEvent.VK_H, KeyStroke.getKeyStroke(KeyEvent.VK_H, 10));
	
			theViewMenu.add(aMenuItem);		
		}
		theViewMenu.addSeparator();

		// Modes without a case here, such as 11, add no multiplex entries and no extra separator.
		switch (itsApp.getAppMode()) {
            case 0:
				
                // create 'Check Multiplexing' entry
                aMenuItem = new PMenuItem(itsMultiplexingAction);
                setMenuItemProps(aMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, 3));

                theViewMenu.add(aMenuItem);

	            // create 'View multiplexed beacons' entry
	            aMenuItem = new PMenuItem(itsMultiplexBeaconAction);
	            setMenuItemProps(aMenuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, 10));

                theViewMenu.add(aMenuItem);
	
                theViewMenu.addSeparator();				
                break;

            case 1:
                // create 'Check Multiplexing' entry
                aMenuItem = new PMenuItem(itsMultiplexingAction);
                setMenuItemProps(aMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, 3));

                theViewMenu.add(aMenuItem);
				
				// create 'View multiplexed taqmans' entry
                aMenuItem = new PMenuItem(itsMultiplexTaqAction);
                setMenuItemProps(aMenuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, 10));
				aMenuItem.setText(MenuBundle.getValue("MUX_TAQMAN"));
                theViewMenu.add(aMenuItem);

                theViewMenu.addSeparator();				
                break;

            case (4):

                // create 'Check Multiplexing' entry
                aMenuItem = new PMenuItem(itsMultiplexingAction);
                setMenuItemProps(aMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, 3));

                theViewMenu.add(aMenuItem);

                 aMenuItem = new PMenuItem(itsFRETMultiplexAction);
                setMenuItemProps(aMenuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, 10));

                theViewMenu.add(aMenuItem);
				
                theViewMenu.addSeparator();
                break;


            case 8:
                // create 'Check Multiplexing' entry
                aMenuItem = new PMenuItem(itsMultiplexingAction);
                setMenuItemProps(aMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, 3));

                theViewMenu.add(aMenuItem);
				
				// create 'View multiplexed MethyLight' entry
                aMenuItem = new PMenuItem(itsMethyLightMultiplexAction);
				aMenuItem.setText(MenuBundle.getValue("MUX_METHYLTAQMAN"));
                setMenuItemProps(aMenuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, 10));

                theViewMenu.add(aMenuItem);

                theViewMenu.addSeparator();				

                break;				
				
            case 10:
  			
                // create 'Check Multiplexing' entry
                aMenuItem = new PMenuItem(itsMultiplexingAction);
                setMenuItemProps(aMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, 3));

                theViewMenu.add(aMenuItem);
				
				// create 'View multiplexed scorpions' entry
                aMenuItem = new PMenuItem(itsScorpionMultiplexAction);
				aMenuItem.setText(MenuBundle.getValue("MUX_SCORPION"));
                setMenuItemProps(aMenuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, 10));

                theViewMenu.add(aMenuItem);

                theViewMenu.addSeparator();		                
                break;
        
		}
		
		// Stays null in mode 10, so every case below except 10 relies on it being set.
		PMenu altMenu = null;

        // Mode 11 still gets the Alternative Results submenu, with only its primer entry.
        if (itsApp.getAppMode() != 10){	
		// Alternative Results submenu
        altMenu = new PMenu(MenuBundle.getValue("ALT_RESULT_MENU"));
        altMenu.setMnemonic(KeyEvent.VK_A);
        altMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        theViewMenu.add(altMenu);
      

        // add 'All Assays' entry under the 'Alternative Results' menu.
        		
		if (itsApp.getAppMode() == 1){
			// All Assays exists only in mode 1 and comes before the primer entry.
			aMenuItem = new PMenuItem(itsAltAssaysAction);
			aMenuItem.setText(MenuBundle.getValue("ALT_ASSAYS_MENUITEM"));
			aMenuItem.setMnemonic(KeyEvent.VK_A);
			altMenu.add(aMenuItem);
		}
	
		aMenuItem = new PMenuItem(itsAltPrimerAction);
		aMenuItem.setText(MenuBundle.getValue("ALT_PRIMERS_MENUITEM"));		
		aMenuItem.setMnemonic(KeyEvent.VK_P);

		altMenu.add(aMenuItem);
						
        }            

        // Modes without a case here add nothing beyond the primer entry in Alternative Results.
        switch (itsApp.getAppMode()) {
            case 0:
                // create 'view alternative beacons' entry
                aMenuItem = new PMenuItem(itsAltBeaconAction);
				aMenuItem.setText(MenuBundle.getValue("ALT_BEACON_MENUITEM"));
				aMenuItem.setMnemonic(KeyEvent.VK_B);
                altMenu.add(aMenuItem);

				break;


            case 8:
            
				aMenuItem = new PMenuItem(itsAltMethyLightAction);
				aMenuItem.setText(MenuBundle.getValue("ALT_METHYL_TAQMAN_MENUITEM"));
				aMenuItem.setMnemonic(KeyEvent.VK_T);
                altMenu.add(aMenuItem);				

				break;
				
		   
            case 1:
            	
				aMenuItem = new PMenuItem(itsAltTaqManAction);		  
				aMenuItem.setText(MenuBundle.getValue("ALT_TAQMAN_MENUITEM"));
				aMenuItem.setMnemonic(KeyEvent.VK_T);
                altMenu.add(aMenuItem);
				//Alternative MUX Taqman
				aMenuItem = new PMenuItem(itsAltTaqManMuxSetAction);		  
				aMenuItem.setText(MenuBundle.getValue("ALT_TAQMAN_MUXSET_MENUITEM"));
				aMenuItem.setMnemonic(KeyEvent.VK_M);
                altMenu.add(aMenuItem);
				break;

				
		   
            // Must not touch altMenu, which is null in this mode.
            case 10:
					
                // no Alternative Results submenu here; the entry goes straight into the View menu
                aMenuItem = new PMenuItem(itsAltScorpionAction);
                setMenuItemProps(aMenuItem, KeyEvent.VK_C, KeyStroke.getKeyStroke(KeyEvent.VK_C, 3));
                aMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
				aMenuItem.setText(MenuBundle.getValue("ALT_SCORPION_MENUITEM"));
				theViewMenu.add(aMenuItem);	
				

				
				break;
			case 4:
				
                aMenuItem = new PMenuItem(itsAltFRETAction);
				aMenuItem.setText(BDMenuBundle.getValue("ALT_FRET_MENUITEM"));
				aMenuItem.setMnemonic(KeyEvent.VK_F);
                altMenu.add(aMenuItem);
							
				break;

        }

        // 'view all structures' menu
        PMenu structMenu = new PMenu(MenuBundle.getValue("ALL_STRUCT_MENU"));
        structMenu.setMnemonic(KeyEvent.VK_S);
        structMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        theViewMenu.add(structMenu);

        // add 'View all primer secondary structures' entry under the 'All Structures' menu.
		if (itsApp.getAppMode() ==  1
			&& itsSeqInfoTabPane.getSelectedIndex() == 2){
			aMenuItem = new PMenuItem(itsTaqManMuxPrimerAllStructAction);
			aMenuItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
			aMenuItem.setMnemonic(KeyEvent.VK_P);
			structMenu.add(aMenuItem);
		}else{
			aMenuItem = new PMenuItem(itsPrimerSecStructAction);
			aMenuItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
			aMenuItem.setMnemonic(KeyEvent.VK_P);
			structMenu.add(aMenuItem);
		}

        // Mode 11 adds only the primer structures entry.
        switch (itsApp.getAppMode()) {
            case 0:
                // add 'View beacon secondary structures' entry under the 'All Structures' menu.
                aMenuItem = new PMenuItem(itsBeaconSecStructAction);
				aMenuItem.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT"));
				aMenuItem.setMnemonic(KeyEvent.VK_B);
				structMenu.add(aMenuItem);
				
				break;

            
            case 1:
			// Tab 2 switches to the multiplex probe structures; the label stays the TaqMan one.
			if (itsSeqInfoTabPane.getSelectedIndex() != 2){					
                // add 'View taqman secondary structures' entry under the 'All Structures' menu.
                aMenuItem = new PMenuItem(itsTaqManSecStructAction);
				aMenuItem.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
				aMenuItem.setMnemonic(KeyEvent.VK_T);

				structMenu.add(aMenuItem);
			}else {
			
				aMenuItem = new PMenuItem(itsTaqManMuxProbeAllStructAction);
				aMenuItem.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
				aMenuItem.setMnemonic(KeyEvent.VK_T);
				structMenu.add(aMenuItem);
			}
				break;            

				
            case 8:
                // add 'View methylight secondary structures' entry under the 'All Structures' menu.
                aMenuItem = new PMenuItem(itsMethyLightSecStructAction);
				aMenuItem.setText(MenuBundle.getValue("VIEW_METHYLIGHT_STRUCT"));
				aMenuItem.setMnemonic(KeyEvent.VK_T);

				structMenu.add(aMenuItem);
                break;
					
					
            case 4:
                aMenuItem = new PMenuItem(itsFRETSecStructAction);
				aMenuItem.setText(BDMenuBundle.getValue("VIEW_FRET_STRUCT"));
				aMenuItem.setMnemonic(KeyEvent.VK_F);

				structMenu.add(aMenuItem);
				
				break;
				
            case 10:

                aMenuItem = new PMenuItem(itsScorpBeaconSecStructAction);
				aMenuItem.setText(MenuBundle.getValue("ALLSTRUCT_PROBE"));
				aMenuItem.setMnemonic(KeyEvent.VK_R);

				structMenu.add(aMenuItem);				
				
				break;
        }

        theViewMenu.addSeparator();
      
		// Create the view pane menu items once
        if (itsViewSeqMenuItem == null) {
            itsViewSeqMenuItem = new PMenuItem(itsViewSeqPaneAction);
            itsViewSeqMenuItem.setMnemonic(KeyEvent.VK_V);
            // Ctrl+Alt+Z, not the V of the mnemonic.
            itsViewSeqMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, 10));            

			// viewHomology action
			itsViewHomologyMenuItem = new PMenuItem(itsViewHomologyAction);
			itsViewHomologyMenuItem.setMnemonic(KeyEvent.VK_G);
			// Ctrl+Shift+H, distinct from the Ctrl+Alt+H cross-homology entry.
			itsViewHomologyMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, 3));  

			// viewTemplate action
			itsViewTemplateMenuItem = new PMenuItem(itsViewTemplateAction);
			itsViewTemplateMenuItem.setMnemonic(KeyEvent.VK_C);
			itsViewTemplateMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, 3));    

	        itsViewExonJunctionMenuItem = new PMenuItem(itsViewExonJunctionAction);
	        // The exon junction and exon region items share the mnemonic E.
	        itsViewExonJunctionMenuItem.setMnemonic(KeyEvent.VK_E);
	        itsViewExonJunctionMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_J, 3));
	        
	        itsViewExonRegionMenuItem = new PMenuItem(itsViewExonRegionAction);
	        itsViewExonRegionMenuItem.setMnemonic(KeyEvent.VK_E);
	        itsViewExonRegionMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, 3));	        

        }
        // Mode 8 leaves out the sequence pane item, although it is still created.
        if (itsApp.getAppMode() != 8) theViewMenu.add(itsViewSeqMenuItem);
        theViewMenu.add(itsViewHomologyMenuItem);
		theViewMenu.add(itsViewTemplateMenuItem);
        theViewMenu.add(itsViewExonJunctionMenuItem);
        theViewMenu.add(itsViewExonRegionMenuItem);
        
        // Add 3 and 10 groups radiobuttons
        PMenu aMenu = new PMenu(BDMenuBundle.getValue("BASES_PER_BLOCK"));
        aMenu.setMnemonic(KeyEvent.VK_P);
        aMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        aMenu.add(its3GrpRBtn);
        aMenu.add(its10GrpRBtn);
        theViewMenu.add(aMenu);

        // Add single & double strand radiobuttons
        aMenu = new PMenu(BDMenuBundle.getValue("SEQUENCE_STRAND"));
        aMenu.setMnemonic(KeyEvent.VK_E);
        aMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        aMenu.add(itsSingleStrndRBtn);
        aMenu.add(itsDblStrndRBtn);
        theViewMenu.add(aMenu);

        theViewMenu.addSeparator();

        // Add Toolbar menu item
        if (itsToolBarChkBox == null) {
            itsToolBarChkBox = new PMenuItem(itsToolBarAction);
            itsToolBarChkBox.setMnemonic(KeyEvent.VK_O);
        }
        theViewMenu.add(itsToolBarChkBox);

        // Add Status bar menu item
        if (itsStatusBarChkBox == null) {
            itsStatusBarChkBox = new PMenuItem(itsStatusBarAction);
            itsStatusBarChkBox.setMnemonic(KeyEvent.VK_R);
        }
        theViewMenu.add(itsStatusBarChkBox);

    }

	/**
	 * These twenty-four actions back only the mode-8 BLAST submenu. The M, UM and UT prefixes
	 * match the methylated, unmethylated and untreated groups they are placed in.
	 */
	protected Action					itsMSenseBlastDetailSequence;

	protected Action					itsMAntiSenseBlastDetailSequence;

	protected Action					itsUMSenseBlastDetailSequence;

	protected Action					itsUMAntiSenseBlastDetailSequence;
	protected Action					itsUTSenseBlastDetailAmplicon;
	protected Action					itsUTSenseBlastDetailMethyLightProbe;

	protected Action					itsUTAntiSenseBlastDetailSequence;
	protected Action					itsUTAntiSenseBlastDetailPrimer;
	protected Action					itsUTAntiSenseBlastDetailAmplicon;
	protected Action					itsUTAntiSenseBlastDetailMethyLightProbe;	

	//action for adding SYBR Green user parameters
	protected Action					itsAddUserDefinedParam_SYBRGreenAction;
	
	//action for editing or removing SYBR GREEN user parameters
	protected Action					itsEditRemoveUserDefinedParam_SYBRGreenAction;

	//action for adding Taqman user parameters
	protected Action					itsAddUserDefinedParam_TaqManAction;

	//action for editing or removing Taqman user parameters
	protected Action					itsEditRemoveUserDefinedParam_TaqManAction;
	
	//action for adding Taqman Multiplex user parameters
	protected Action					itsAddUserDefinedParam_TaqMan_MultiplexAction;
	
	//action for editing or removing Taqman Multiplex user parameters
	protected Action					itsEditRemoveUserDefinedParam_TaqMan_MultiplexAction;
			
	/**
	 * Builds the Analyze menu for the current application mode and puts it
	 * in the menu bar in place of the stored one.
	 */
 	protected void createAnalyzeMenu(PMenu aMenu)
 	{
 		PMenuItem primerSearchMenuItem; 
 		PMenuItem junctionLocatorMenuItem; 
 		
 		
 		// Only modes 0, 1, 4, 5, 8, 10 and 11 add items here. Any other mode adds nothing and
 		// falls through to the common tail, giving a menu with just a separator, the BLAST submenu
 		// and the itsTempSecStructSearchAction item.
 		switch(itsApp.getAppMode())
 		{
	 	
	 		case 0:
 				//we have to make the BEACON related sub menu.
 				itsAddManualPrimerAction.putValue(Action.NAME, BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"));
 				// itsPrimerSearchAction and itsAddManualPrimerAction are shared Action objects, so
 				// putValue renames every control bound to them, not only this menu. Modes 0, 5 and
 				// 11 rename them on each build. Other modes keep whatever label the previous build
 				// set. Both must be non-null in these three modes, because putValue is called on
 				// them.
 				itsPrimerSearchAction.putValue(Action.NAME, MenuBundle.getValue("BEACON_PRIMER_SEARCH"));
 				aMenu.add(addPrimerSearchSubMenu());
 				aMenu.add(addManualPrimerSearchSubMenu());
 				aMenu.addSeparator();
 			
 				junctionLocatorMenuItem = new PMenuItem(itsBeaconJunctionSearchAction);
 				junctionLocatorMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/BeaconPrimerExon.gif")));
 				// Ctrl+J is the junction item in modes 0, 1 and 5. Each build takes only one case,
 				// so the shared key never collides.
 				setMenuItemProps(junctionLocatorMenuItem,KeyEvent.VK_J,
 							KeyStroke.getKeyStroke(KeyEvent.VK_J,KeyEvent.CTRL_MASK));
 				aMenu.add(junctionLocatorMenuItem);
 				
 				aMenu.addSeparator();				
				
				primerSearchMenuItem = new PMenuItem(itsBeaconSearchAction);
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_R,
						KeyStroke.getKeyStroke(KeyEvent.VK_R,
												KeyEvent.CTRL_MASK));
				aMenu.add(primerSearchMenuItem);
					
				primerSearchMenuItem = new PMenuItem(itsAddManualBeaconAction);
				// The mnemonic is E while the accelerator is Ctrl+Alt+R. Ctrl+Alt+R is the second
				// action of modes 0, 4, 8 and 10, and only one of those cases runs per build.
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_E,
						KeyStroke.getKeyStroke(KeyEvent.VK_R,
												KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK));
				aMenu.add(primerSearchMenuItem);
					
 				break;
 				
 			case 1:
 				//we have to make the TaqMan related sub menu.
 				aMenu.add(addTaqManSearchSubMenu());
 				
 				aMenu.add(addManualTaqManSearchSubMenu());
 				//add TaqMan Multiplex menu
 				aMenu.add(addMuxTaqManSubMenu());
 				
 				aMenu.addSeparator();

				junctionLocatorMenuItem = new PMenuItem(itsTaqManJunctionSearchAction);
 				junctionLocatorMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/TaqmanExon.gif")));
 				setMenuItemProps(junctionLocatorMenuItem,KeyEvent.VK_J,
 							KeyStroke.getKeyStroke(KeyEvent.VK_J,KeyEvent.CTRL_MASK));
 				aMenu.add(junctionLocatorMenuItem);
 				break;
 			
 			case 5:
 				//we have to make the SYBR Green related sub menu.
 				itsAddManualPrimerAction.putValue(Action.NAME, BDMenuBundle.getValue("MANUAL_PRIMER"));
 				itsPrimerSearchAction.putValue(Action.NAME, MenuBundle.getValue("PRIMER_SEARCH"));
 				primerSearchMenuItem = new PMenuItem(itsPrimerSearchAction);
 				primerSearchMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif")));
 				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_M,
 					KeyStroke.getKeyStroke(KeyEvent.VK_M,KeyEvent.CTRL_MASK));
 				aMenu.add(primerSearchMenuItem);
 				
 				primerSearchMenuItem = new PMenuItem(itsAddManualPrimerAction);
 				primerSearchMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Evaluate_SYBRGreen.gif")));
 				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_P,
 					KeyStroke.getKeyStroke(KeyEvent.VK_P,KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK));
 				aMenu.add(primerSearchMenuItem);
 				
 				aMenu.addSeparator();
 				junctionLocatorMenuItem = new PMenuItem(itsSYBRJunctionSearchAction);
 				junctionLocatorMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenExon.gif")));
 				setMenuItemProps(junctionLocatorMenuItem,KeyEvent.VK_J,
 							KeyStroke.getKeyStroke(KeyEvent.VK_J,KeyEvent.CTRL_MASK));
 				aMenu.add(junctionLocatorMenuItem);

 				break;
 				
 				// Same layout as mode 5 with different icons, except mode 11 gets no junction item
 				// and no separator before the common tail.
 				case 11:
 	 				//we have to make the HRM related sub menu.
 	 				itsAddManualPrimerAction.putValue(Action.NAME, BDMenuBundle.getValue("MANUAL_PRIMER"));
 	 				itsPrimerSearchAction.putValue(Action.NAME, MenuBundle.getValue("PRIMER_SEARCH"));
 	 				primerSearchMenuItem = new PMenuItem(itsPrimerSearchAction);
 	 				primerSearchMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/HRMPrimer.gif")));
 	 				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_M,
 	 					KeyStroke.getKeyStroke(KeyEvent.VK_M,KeyEvent.CTRL_MASK));
 	 				aMenu.add(primerSearchMenuItem);
 	 				
 	 				primerSearchMenuItem = new PMenuItem(itsAddManualPrimerAction);
 	 				primerSearchMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Evaluate_HRMPrimer.gif")));
 	 				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_P,
 	 					KeyStroke.getKeyStroke(KeyEvent.VK_P,KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK));
 	 				aMenu.add(primerSearchMenuItem);
 	 				break;
 				
			
	 		case 8:
	 			//we have to make the MethyLight related sub menu.
	 			primerSearchMenuItem = new PMenuItem(itsCpGIslandSearchAction);
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_P,
						KeyStroke.getKeyStroke(KeyEvent.VK_P,KeyEvent.CTRL_MASK));
				aMenu.add(primerSearchMenuItem);
				primerSearchMenuItem = new PMenuItem(itsMethyLightSearchAction);
				// The mnemonic is S but the accelerator is Ctrl+R, since Ctrl+P is already taken
				// by the itsCpGIslandSearchAction item above.
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_S,
						KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_MASK));
				aMenu.add(primerSearchMenuItem);
				primerSearchMenuItem = new PMenuItem(itsManualMethyLightAction);
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_V,
						KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK));
				aMenu.add(primerSearchMenuItem);
				break;
				
			case 10:
				//we have to make the Scorpion related sub menu.
				primerSearchMenuItem = new PMenuItem(itsScorpionSearchAction);
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_P,
						KeyStroke.getKeyStroke(KeyEvent.VK_P,KeyEvent.CTRL_MASK));
				aMenu.add(primerSearchMenuItem);
				primerSearchMenuItem = new PMenuItem(itsManualScorpionAction);
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_S,
						KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK));
				aMenu.add(primerSearchMenuItem);
				break;
				
			case 4:
				//we have to make the FRET related sub menu.
				primerSearchMenuItem = new PMenuItem(itsFRETSearchAction);
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_R,
						KeyStroke.getKeyStroke(KeyEvent.VK_R,
												KeyEvent.CTRL_MASK));
				aMenu.add(primerSearchMenuItem);
					
				primerSearchMenuItem = new PMenuItem(itsFRETEvaluateAction);
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_E,
						KeyStroke.getKeyStroke(KeyEvent.VK_R,
												KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK));
				aMenu.add(primerSearchMenuItem);
				break;

			default:
				break;
 		}
 		// Runs for every mode, including those the switch ignores, so the BLAST submenu and the
 		// Ctrl+T item are always present. No case above may use Ctrl+T.
 		aMenu.addSeparator();
 		//Now add the BLAST sub menu.
 		aMenu.add(addBlastSearchSubMenu());
 		
 		primerSearchMenuItem = new PMenuItem(itsTempSecStructSearchAction);
		setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_T,
 						KeyStroke.getKeyStroke(KeyEvent.VK_T,KeyEvent.CTRL_MASK));
		aMenu.add(primerSearchMenuItem); 
 		//finally replace the stored analyze menu
 		Component tempComponent;
 		// Swaps aMenu in at index 3 of the menu bar. Every later menu is removed and re-added at
 		// its own index, so the order stays the same. Each component is read before remove(i),
 		// which is why re-adding it at i puts it back. If the bar holds three menus or fewer, the
 		// loop never runs and aMenu is never installed.
 		for(int i=3; i<itsMenuBar.getMenuCount(); i++)
 		{
 			// Index 3 is fixed, so the Analyze menu must always be fourth in the bar. Inserting
 			// another menu before it would make this loop replace the wrong one.
 			tempComponent = 	(Component)itsMenuBar.getComponent(i);
 			if(i==3)
 				tempComponent = aMenu;
 			itsMenuBar.remove(i);
 			itsMenuBar.add(tempComponent,i);
 		}
 	}
 	
 	
	/**
	 * Builds the Tools menu; MethyLight and HRM modes get their own items instead of the inherited ones.
	 */
	 @Override
	protected void createToolsMenu(PMenu aToolsMenu) {
			
	   // Every mode except 8 and 11 uses the inherited Tools menu. The final else below is
	   // therefore reached only in mode 8.
	   if(        (itsTopframe.getApp().getAppMode() != 8  ) 
				&& (itsTopframe.getApp().getAppMode() != 11    ))
	   {		
			super.createToolsMenu(aToolsMenu);
			// Assumes super.createToolsMenu leaves a JMenuItem at index 0; any other component
			// type there fails this cast. Only the icon is cleared, and the item stays in the
			// menu.
			JMenuItem CGIslandSearchItem = (JMenuItem) aToolsMenu.getMenuComponent(0);
			CGIslandSearchItem.setIcon(null);
			
		} else if(itsTopframe.getApp().getAppMode() == 11 )
		{
			
			// Mode 11 builds its own menu: reaction conditions, then the mutation submenu, then
			// getExonMenu() last.
			PMenuItem mItem;
			mItem = new PMenuItem(itsReactionConditionAction);
			mItem.setMnemonic(KeyEvent.VK_R);
			aToolsMenu.add(mItem);			
			aToolsMenu.addSeparator();			
			PMenu subMenu = new PMenu(MenuBundle.getValue("MUTATION_MENU"));
			subMenu.setMnemonic(KeyEvent.VK_M);

			mItem = new PMenuItem(itsAddMutationAction);
			setMenuItemProps(mItem,KeyEvent.VK_N,
				KeyStroke.getKeyStroke(KeyEvent.VK_N,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
			// Called after setMenuItemProps, so if that method also sets a mnemonic, S is the one
			// that stays. The same order holds for A in the mode-8 branch.
			mItem.setMnemonic(KeyEvent.VK_S);
			subMenu.add(mItem);
			
			mItem = new PMenuItem(itsDeleteMutationAction);
			setMenuItemProps(mItem,KeyEvent.VK_D,
				KeyStroke.getKeyStroke(KeyEvent.VK_D,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));	
				subMenu.add(mItem);
			aToolsMenu.add(subMenu);
			aToolsMenu.add(getExonMenu());		
			
			
		}
		else
		{
			// Mode 8 only. Its CpG island add and delete items use Ctrl+Shift+N and Ctrl+Shift+D,
			// the same keys mode 11 gives the mutation items; the branches never run together.
			PMenuItem mItem = new PMenuItem(itsReactionConditionAction);
			mItem.setMnemonic(KeyEvent.VK_R);
			aToolsMenu.add(mItem);
			
			aToolsMenu.addSeparator();
			PMenu subMenu = new PMenu(BDMenuBundle.getValue("CPGISLAND_MENU"));
			subMenu.setMnemonic(KeyEvent.VK_N);
			mItem = new PMenuItem(itsManualCpGIslandAction);
			setMenuItemProps(mItem,KeyEvent.VK_N,
				KeyStroke.getKeyStroke(KeyEvent.VK_N,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
			mItem.setMnemonic(KeyEvent.VK_A);
			subMenu.add(mItem);
			mItem = new PMenuItem(itsDeleteCpGIslandAction);
			setMenuItemProps(mItem,KeyEvent.VK_D,
				KeyStroke.getKeyStroke(KeyEvent.VK_D,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
			subMenu.add(mItem);
			aToolsMenu.add(subMenu);
			
		}

		// add the tools to add and edit parameters to SYBR GREEN
		if(itsTopframe.getApp().getAppMode() == 5)
		{
			// Mode 5 reaches this after the inherited branch, so these items come after the
			// inherited tools, behind a separator.
			aToolsMenu.addSeparator();
			
			PMenu USER_DEFINED_PARAMETERS_MENU_SYBR = new PMenu(BDMenuBundle.getValue("USER_DEFINED_PARAMETERS_MENU_ITEM"));
			USER_DEFINED_PARAMETERS_MENU_SYBR.setMnemonic(KeyEvent.VK_U);
			
			PMenuItem itsAddUserDefinedParam_SYBRGreenMenuItm = new PMenuItem(itsAddUserDefinedParam_SYBRGreenAction);
			// Ctrl+Alt+F and Ctrl+Alt+V live in the Tools menu, while mode 5's Analyze menu
			// already uses Ctrl+Alt+P, Ctrl+M, Ctrl+J and Ctrl+T. Menu accelerators act for the
			// whole window, so new keys must avoid both menus.
			setMenuItemProps(itsAddUserDefinedParam_SYBRGreenMenuItm, KeyEvent.VK_A,
					KeyStroke.getKeyStroke(KeyEvent.VK_F,KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK));				
			USER_DEFINED_PARAMETERS_MENU_SYBR.add(itsAddUserDefinedParam_SYBRGreenMenuItm);
			
			PMenuItem itsEditRemoveUserDefinedParam_SYBRGreenMenuItm = new PMenuItem(itsEditRemoveUserDefinedParam_SYBRGreenAction);
			setMenuItemProps(itsEditRemoveUserDefinedParam_SYBRGreenMenuItm, KeyEvent.VK_E,
					KeyStroke.getKeyStroke(KeyEvent.VK_V,KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK));
			
			USER_DEFINED_PARAMETERS_MENU_SYBR.add(itsEditRemoveUserDefinedParam_SYBRGreenMenuItm);
			aToolsMenu.add(USER_DEFINED_PARAMETERS_MENU_SYBR);				
		
		}
		
		// we  add the tools to add and edit parameters to TaqMan
				if(itsTopframe.getApp().getAppMode() == 1)
				{
					// Mode 1 only. These items get mnemonics but no accelerators.
					aToolsMenu.addSeparator();
					
					PMenu USER_DEFINED_PARAMETERS_MENU_TAQMAN = new PMenu(BDMenuBundle.getValue("USER_DEFINED_PARAMETERS_MENU_ITEM"));
					USER_DEFINED_PARAMETERS_MENU_TAQMAN.setMnemonic(KeyEvent.VK_U);
					
					//---- TAQMAN SEARCH AND MULTIPLEX SEARCH--------//

					PMenu FOR_TAQMAN_SEARCH = new PMenu(BDMenuBundle.getValue("FOR_TAQMAN_SEARCH_MENU_ITEM"));
					FOR_TAQMAN_SEARCH.setMnemonic(KeyEvent.VK_T);
					
					PMenu FOR_MULTIPLEX_SEARCH = new PMenu(BDMenuBundle.getValue("FOR_MULTIPLEX_SEARCH_MENU_ITEM"));
					FOR_MULTIPLEX_SEARCH.setMnemonic(KeyEvent.VK_M);

					// The two nested menus take T and M. Their own items both reuse A and D, which
					// is allowed because mnemonics apply within one open menu.
					USER_DEFINED_PARAMETERS_MENU_TAQMAN.add(FOR_TAQMAN_SEARCH);
					USER_DEFINED_PARAMETERS_MENU_TAQMAN.add(FOR_MULTIPLEX_SEARCH);


					PMenuItem itsAddUserDefinedParam_TaqManMenuItm = new PMenuItem(itsAddUserDefinedParam_TaqManAction);
					itsAddUserDefinedParam_TaqManMenuItm.setMnemonic(KeyEvent.VK_A);
					FOR_TAQMAN_SEARCH.add(itsAddUserDefinedParam_TaqManMenuItm);
					
					PMenuItem itsEditRemoveUserDefinedParam_TaqManMenuItm = new PMenuItem(itsEditRemoveUserDefinedParam_TaqManAction);
					itsEditRemoveUserDefinedParam_TaqManMenuItm.setMnemonic(KeyEvent.VK_D);
					FOR_TAQMAN_SEARCH.add(itsEditRemoveUserDefinedParam_TaqManMenuItm);
					
					
					
					PMenuItem itsAddUserDefinedParam_TaqMan_MultiplexMenuItm = new PMenuItem(itsAddUserDefinedParam_TaqMan_MultiplexAction);
					itsAddUserDefinedParam_TaqMan_MultiplexMenuItm.setMnemonic(KeyEvent.VK_A);
					FOR_MULTIPLEX_SEARCH.add(itsAddUserDefinedParam_TaqMan_MultiplexMenuItm);
					
					PMenuItem itsEditRemoveUserDefinedParam_TaqMan_MultiplexMenuItm = new PMenuItem(itsEditRemoveUserDefinedParam_TaqMan_MultiplexAction);
					itsEditRemoveUserDefinedParam_TaqMan_MultiplexMenuItm.setMnemonic(KeyEvent.VK_D);
					FOR_MULTIPLEX_SEARCH.add(itsEditRemoveUserDefinedParam_TaqMan_MultiplexMenuItm);
										
					aToolsMenu.add(USER_DEFINED_PARAMETERS_MENU_TAQMAN);
				}			
					
		
		//add the application preferences item after a separator, except when OS_NAME is 1
		if(AppConstants.OS_NAME!= 1)
		{
			aToolsMenu.addSeparator();
			PMenuItem applicationMenuItem = new PMenuItem(itsApplicationPrefAction);
			applicationMenuItem.setMnemonic(KeyEvent.VK_P);
			aToolsMenu.add(applicationMenuItem);
		}
	}

	
	
	
	/**
	 * Builds the BLAST results submenu. In mode 8 it returns the nested menu from
	 * addBlastDetailMethyLightModeSubMenu unchanged, since both the primer block and the probe
	 * switch skip mode 8. In other modes it holds the sequence item, the primer item, the amplicon
	 * item except in mode 11, and one probe item for modes 0, 1, 4 or 10 only.
	 */
	private PMenu addBlastDetailSubMenu()
	{
		PMenuItem 	primerSearchMenuItem = null;
		PMenuItem 	ampliconSearchMenuItem = null;
		PMenuItem 	blastProbeSearchMenuItem = null;
		PMenu 		blastSearchSubMenu = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));
		blastSearchSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		blastSearchSubMenu.setMnemonic(KeyEvent.VK_B);
		
		if(itsTopframe.getApp().getAppMode() != 8)
		{			
			blastProbeSearchMenuItem = new PMenuItem(itsBlastDetailSequence);
			setMenuItemProps(blastProbeSearchMenuItem,KeyEvent.VK_S,
								KeyStroke.getKeyStroke(KeyEvent.VK_S,KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK));
			blastSearchSubMenu.add(blastProbeSearchMenuItem);
		}
		else 
		{
			// Replaces the menu built above, so in mode 8 the icon and mnemonic come from the
			// called method.
			blastSearchSubMenu = addBlastDetailMethyLightModeSubMenu();
		}		
		
		blastProbeSearchMenuItem = new PMenuItem();
		ampliconSearchMenuItem = new PMenuItem();
		primerSearchMenuItem = new PMenuItem();
		
		if (itsApp.getAppMode() != 8){
				primerSearchMenuItem = new PMenuItem(itsBlastDetailPrimer);
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_P,
									KeyStroke.getKeyStroke(KeyEvent.VK_P,KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK));
				ampliconSearchMenuItem = new PMenuItem(itsBlastDetailAmplicon);
				setMenuItemProps(ampliconSearchMenuItem,KeyEvent.VK_C,
									KeyStroke.getKeyStroke(KeyEvent.VK_C,KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK));
				blastProbeSearchMenuItem = new PMenuItem(itsBlastDetailProbe);
				setMenuItemProps(blastProbeSearchMenuItem,KeyEvent.VK_R,
									KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK));

				blastSearchSubMenu.add(primerSearchMenuItem);				
				if(itsApp.getAppMode() != 11){
					blastSearchSubMenu.add(ampliconSearchMenuItem);
				}				
		}
		
		PMenuItem beaconProbeMenuItem = new PMenuItem(itsBlastDetailBeaconProbe);
		beaconProbeMenuItem.setMnemonic(KeyEvent.VK_R);
		
		PMenuItem taqManProbeMenuItem = new PMenuItem(itsBlastDetailTaqManProbe);
		taqManProbeMenuItem.setMnemonic(KeyEvent.VK_R);

		PMenuItem fretProbeMenuItem = new PMenuItem(itsBlastDetailFRETProbe);
		fretProbeMenuItem.setMnemonic(KeyEvent.VK_R);

		blastProbeSearchMenuItem = new PMenuItem(itsBlastDetailMethyLightProbe);
		blastProbeSearchMenuItem.setMnemonic(KeyEvent.VK_R);

		PMenuItem scorpionProbeMenuItem = new PMenuItem(itsBlastDetailScorpionProbe);
		scorpionProbeMenuItem.setMnemonic(KeyEvent.VK_R);

		// Every probe item uses Ctrl+Shift+R. At most one is added per call, so the key never
		// repeats within this menu. Modes 5, 11 and any unlisted mode get no probe item.
		switch (itsApp.getAppMode())
		{
			case 0:
				setMenuItemProps(beaconProbeMenuItem,KeyEvent.VK_R,
									KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK));
				blastSearchSubMenu.add(beaconProbeMenuItem); 
				break;
				
			case 1:
				setMenuItemProps(taqManProbeMenuItem,KeyEvent.VK_R,
									KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK));
				blastSearchSubMenu.add(taqManProbeMenuItem); 
				break;
				
			case 4:
				setMenuItemProps(fretProbeMenuItem,KeyEvent.VK_R,
									KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK));
				blastSearchSubMenu.add(fretProbeMenuItem); 
				break;
				
			case 10:
				setMenuItemProps(scorpionProbeMenuItem,KeyEvent.VK_R,
									KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK));
				blastSearchSubMenu.add(scorpionProbeMenuItem); 
				break;
				
		} 
		
		return blastSearchSubMenu;
	}
	
	/**
	 * Builds three groups, labelled by the METHYLATED, UNMETHYLATED and UNTREATED bundle keys.
	 * Each group has a sense and an antisense submenu of four items: sequence Q, primer P,
	 * amplicon C and probe R. That gives 3 × 2 × 4 = 24 items, none with an accelerator.
	 */
	private PMenu addBlastDetailMethyLightModeSubMenu()
	{
		PMenu 		blastSearchSubMenu = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));		
		blastSearchSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		blastSearchSubMenu.setMnemonic(KeyEvent.VK_B);
		
		PMenu blastSearchSubMenu_Methylated = new PMenu(BDMenuBundle.getValue("METHYLATED_ACTION_LBL"));
		blastSearchSubMenu_Methylated.setMnemonic(KeyEvent.VK_L);
		
		PMenu blastSearchSubMenu_UnMethylated = new PMenu(BDMenuBundle.getValue("UNMETHYLATED_ACTION_LBL"));
		blastSearchSubMenu_UnMethylated.setMnemonic(KeyEvent.VK_U);
		
		PMenu blastSearchSubMenu_UnTreated = new PMenu(BDMenuBundle.getValue("UNTREATED_ACTION_LBL"));
		blastSearchSubMenu_UnTreated.setMnemonic(KeyEvent.VK_T);		

		// blastSearchSubSub_Menu is reused for all six strand menus. Each one must be added to its
		// group before the variable is reassigned, or it is dropped from the tree.
		PMenu blastSearchSubSub_Menu = new PMenu(BDMenuBundle.getValue("METHYL_SENSE_STRAND"));
		blastSearchSubSub_Menu.setMnemonic(KeyEvent.VK_S);
		
		PMenuItem blastSearchSubSub_MenuItem;			
		blastSearchSubSub_MenuItem = new PMenuItem(itsMSenseBlastDetailSequence);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_Q);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsMSenseBlastDetailPrimer);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_P);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsMSenseBlastDetailAmplicon);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_C);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsMSenseBlastDetailMethyLightProbe);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_R);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);
		
		blastSearchSubMenu_Methylated.add(blastSearchSubSub_Menu);
		
		// Sense and antisense menus sit in the same group, so their mnemonics S and A must stay
		// distinct.
		blastSearchSubSub_Menu = new PMenu(BDMenuBundle.getValue("METHYL_ANTISENSE_STRAND"));
		blastSearchSubSub_Menu.setMnemonic(KeyEvent.VK_A);
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsMAntiSenseBlastDetailSequence);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_Q);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsMAntiSenseBlastDetailPrimer);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_P);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsMAntiSenseBlastDetailAmplicon);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_C);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsMAntiSenseBlastDetailMethyLightProbe);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_R);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);
		
		blastSearchSubMenu_Methylated.add(blastSearchSubSub_Menu);
		
		blastSearchSubSub_Menu = new PMenu(BDMenuBundle.getValue("UNMETHYL_SENSE_STRAND"));
		blastSearchSubSub_Menu.setMnemonic(KeyEvent.VK_S);
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUMSenseBlastDetailSequence);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_Q);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUMSenseBlastDetailPrimer);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_P);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUMSenseBlastDetailAmplicon);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_C);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUMSenseBlastDetailMethyLightProbe);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_R);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);
				
		blastSearchSubMenu_UnMethylated.add(blastSearchSubSub_Menu);
		
		blastSearchSubSub_Menu = new PMenu(BDMenuBundle.getValue("UNMETHYL_ANTISENSE_STRAND"));
		blastSearchSubSub_Menu.setMnemonic(KeyEvent.VK_A);
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUMAntiSenseBlastDetailSequence);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_Q);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUMAntiSenseBlastDetailPrimer);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_P);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUMAntiSenseBlastDetailAmplicon);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_C);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUMAntiSenseBlastDetailMethyLightProbe);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_R);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);
		
		blastSearchSubMenu_UnMethylated.add(blastSearchSubSub_Menu);
		
		blastSearchSubSub_Menu = new PMenu(BDMenuBundle.getValue("UNTREATED_SENSE_STRAND"));
		blastSearchSubSub_Menu.setMnemonic(KeyEvent.VK_S);
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUTSenseBlastDetailSequence);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_Q);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUTSenseBlastDetailPrimer);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_P);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUTSenseBlastDetailAmplicon);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_C);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUTSenseBlastDetailMethyLightProbe);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_R);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);
		
		blastSearchSubMenu_UnTreated.add(blastSearchSubSub_Menu);

		blastSearchSubSub_Menu = new PMenu(BDMenuBundle.getValue("UNTREATED_ANTISENSE_STRAND"));
		blastSearchSubSub_Menu.setMnemonic(KeyEvent.VK_A);
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUTAntiSenseBlastDetailSequence);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_Q);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUTAntiSenseBlastDetailPrimer);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_P);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUTAntiSenseBlastDetailAmplicon);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_C);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUTAntiSenseBlastDetailMethyLightProbe);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_R);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);
		
		blastSearchSubMenu_UnTreated.add(blastSearchSubSub_Menu);

		blastSearchSubMenu.add(blastSearchSubMenu_Methylated);
		blastSearchSubMenu.add(blastSearchSubMenu_UnMethylated);
		blastSearchSubMenu.add(blastSearchSubMenu_UnTreated);

		return blastSearchSubMenu;
	}
    //Setup Print Preferences
    protected Action itsBeaconPrintPreferencesAction;
    //Actions for exporting detaisl to file
    protected Action itsBeaconExportAction;
    protected Action itsMethyLightExportAction;
    protected Action itsScorpionExportAction;
     protected PRadioButtonMenuItem itsScorpionModeRItem;

    protected Action itsExportProjectAction;

    /**
     * Builds a three-level menu: methylated, unmethylated and untreated, each with sense and
     * antisense items. Mnemonics S and A repeat in each submenu, which is fine because mnemonics
     * only act within their own menu.
     */
    private PMenu addCrossHomologySubMenu() {

        PMenu crossHomologyMenu = new PMenu(BDMenuBundle.getValue("METHYL_CROSS_HOMOLOGY_ACTION_LBL"));
        crossHomologyMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        crossHomologyMenu.setMnemonic(KeyEvent.VK_H);

        PMenu methylatedMenu = new PMenu(BDMenuBundle.getValue("METHYLATED_ACTION_LBL"));
        methylatedMenu.setMnemonic(KeyEvent.VK_L);
        PMenu unmethylatedMenu = new PMenu(BDMenuBundle.getValue("UNMETHYLATED_ACTION_LBL"));
        unmethylatedMenu.setMnemonic(KeyEvent.VK_U);
        PMenu untreatedMenu = new PMenu(BDMenuBundle.getValue("UNTREATED_ACTION_LBL"));
        untreatedMenu.setMnemonic(KeyEvent.VK_T);

        PMenuItem methylSenseItem= new PMenuItem(itsMethylSenseCHomologyAction);
        methylSenseItem.setMnemonic(KeyEvent.VK_S);
        PMenuItem methylAntiSenseItem= new PMenuItem(itsMethylAntiSenseCHomologyAction);
        methylAntiSenseItem.setMnemonic(KeyEvent.VK_A);
        methylatedMenu.add(methylSenseItem);
        methylatedMenu.add(methylAntiSenseItem);

        PMenuItem unmethylSenseItem= new PMenuItem(itsUnmethylSenseCHomologyAction);
        unmethylSenseItem.setMnemonic(KeyEvent.VK_S);
        PMenuItem unmethylAntiSenseItem= new PMenuItem(itsUnmethylAntiSenseCHomologyAction);
        unmethylAntiSenseItem.setMnemonic(KeyEvent.VK_A);

        unmethylatedMenu.add(unmethylSenseItem);
        unmethylatedMenu.add(unmethylAntiSenseItem);

        PMenuItem untreatedSenseItem= new PMenuItem(itsUntreatedSenseCHomologyAction);
        untreatedSenseItem.setMnemonic(KeyEvent.VK_S);
        PMenuItem untreatedAntiSenseItem= new PMenuItem(itsUntreatedAntiSenseCHomologyAction);
        untreatedAntiSenseItem.setMnemonic(KeyEvent.VK_A);

        untreatedMenu.add(untreatedSenseItem);
        untreatedMenu.add(untreatedAntiSenseItem);

        crossHomologyMenu.add(methylatedMenu);
        crossHomologyMenu.add(unmethylatedMenu);
        crossHomologyMenu.add(untreatedMenu);
        
return crossHomologyMenu;
    }

     /**
      * Adds a separator, then the mode's export items, then the project export item. Each call
      * appends to menuVal, so calling it twice duplicates the items.
      */
     private void addExportMenuitemsToMenu(PMenu menuVal) {

        menuVal.addSeparator();
       
        PMenuItem exportMenuItem = new PMenuItem();
        PMenuItem expSeqItem = null;
        PMenuItem expProjItem = new PMenuItem();
        expProjItem.setAction(itsExportProjectAction);
        setMenuItemProps(expProjItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK+InputEvent.SHIFT_MASK));
       
        // The export, sequence-view and project items get the same accelerators in every mode:
        // Ctrl+Alt+E, Ctrl+Shift+S and Ctrl+Shift+X. That way a shortcut means the same thing
        // after a mode switch.
        switch (itsApp.getAppMode()) {

            case 0: //beacon mode
                exportMenuItem.setAction(itsBeaconExportAction);
                setMenuItemProps(exportMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK +InputEvent.ALT_MASK));

                expSeqItem = createExportSeqViewMenuItem(itsBeaconExportSeqViewAction);
                setMenuItemProps(expSeqItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK +InputEvent.SHIFT_MASK));

                break;
            // TaqMan builds its own submenu instead of the single export item and returns early.
            // The shared code below is skipped, so the project item is added here too.
            case 1: //Tqman mode

                PMenuItem subMenu = createTaqManExpSubMenu();
                menuVal.add(subMenu);

                expSeqItem = null;

                // tab index 2 holds the multiplex sets
                if (itsSeqInfoTabPane.getSelectedIndex() != 2) {
                    // set export sequence view item
                    expSeqItem = createExportSeqViewMenuItem(itsTaqManExportSeqViewAction);
                    setMenuItemProps(expSeqItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK +InputEvent.SHIFT_MASK));

                } else {

                    expSeqItem = new PMenuItem(itsTaqManMuxExportSeqViewAction);
                    setMenuItemProps(expSeqItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK +InputEvent.SHIFT_MASK));

                }
                menuVal.add(expSeqItem);

                menuVal.add(expProjItem);

                return;
            // Alpha screen and MethyLight set no sequence-view item. expSeqItem stays null and is
            // skipped below.
            case 3: //alpha screen mode
                exportMenuItem.setAction(itsAlphaProbeExportAction);
                setMenuItemProps(exportMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK +InputEvent.ALT_MASK));
                break;
            case 4: //FRET mode

                exportMenuItem.setAction(itsFRETExportAction);
                setMenuItemProps(exportMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK +InputEvent.ALT_MASK));

                expSeqItem = createExportSeqViewMenuItem(itsFRETExportSeqViewAction);
                setMenuItemProps(expSeqItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK +InputEvent.SHIFT_MASK));

                break;
            case 5: //SYBR Green mode
                exportMenuItem.setAction(itsSYBRGreenExportAction);
                setMenuItemProps(exportMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK +InputEvent.ALT_MASK));

                expSeqItem = createExportSeqViewMenuItem(itsSYBRGreenExportSeqViewAction);
                setMenuItemProps(expSeqItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK +InputEvent.SHIFT_MASK));

                break;
            case 8: //MethyLight mode
                exportMenuItem.setAction(itsMethyLightExportAction);
                setMenuItemProps(exportMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK +InputEvent.ALT_MASK));
                break;
            case 10: //Scorpion mode
                exportMenuItem.setAction(itsScorpionExportAction);
                setMenuItemProps(exportMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK +InputEvent.ALT_MASK));

                expSeqItem = createExportSeqViewMenuItem(itsScorpionExportSeqViewAction);
                setMenuItemProps(expSeqItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK +InputEvent.SHIFT_MASK));
                break;
            case 11: //HRM mode
                exportMenuItem.setAction(itsHRMExportAction);
                setMenuItemProps(exportMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK +InputEvent.ALT_MASK));

                expSeqItem = createExportSeqViewMenuItem(itsHRMExportSeqViewAction);
                setMenuItemProps(expSeqItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK +InputEvent.SHIFT_MASK));

                break;
        }
       // For a mode not in the switch, this item is added without any action set.
       menuVal.add(exportMenuItem);

        if (expSeqItem != null) {
            menuVal.add(expSeqItem);
        }

        // The project export item is added last on every path, so it always ends the menu.
        menuVal.add(expProjItem);

    }
     
    /**
     * The preference item's action depends on the mode and, in TaqMan, on the selected tab.
     */
    private void addPrintMenuitemsToMenu(PMenu reportMenu) {

        PMenuItem reportPreferenceMenuItem = new PMenuItem(BDMenuBundle.getValue("REPORT_PREFERENCES"),new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        reportPreferenceMenuItem.setMnemonic(KeyEvent.VK_R);


        // Mode 3 sets no action, so the item keeps the label and icon given in its constructor.
        switch (itsApp.getAppMode()) {

            case 0: //beacon mode
                reportPreferenceMenuItem.setAction(itsBeaconPrintPreferencesAction);
                break;

            case 1: //Taqman mode

                // Tab index 2 holds the multiplex sets, so it gets the set-level preferences
                // action.
                if (itsSeqInfoTabPane.getSelectedIndex() != 2) {
                    reportPreferenceMenuItem.setAction(itsTaqManPrintPreferencesAction);
                } else {
                    reportPreferenceMenuItem.setAction(itsMUXSetPrintPreferenceAction);
                }
                break;

            case 3: //alpha screen mode
                break;

            case 4: //FRET mode
                reportPreferenceMenuItem.setAction(itsFretPrintPreferencesAction);

                break;

            case 5: //SYBR Green mode
                reportPreferenceMenuItem.setAction(itsSYBRGreenPrintPreferencesAction);
                break;
            case 8: // MethyLight mode
                reportPreferenceMenuItem.setAction(itsMethyLightPrintPreferencesAction);
                break;
            case 10: // Scorpion mode
                reportPreferenceMenuItem.setAction(itsScorpionPrintPreferencesAction);
                break;
            case 11: // HRM mode

                reportPreferenceMenuItem.setAction(itsHRMPrintPreferencesAction);
                break;

        }
        // Applied after the action is chosen, so the mnemonic and accelerator are set on the item
        // as finally configured. This mnemonic replaces the VK_R set above.
        setMenuItemProps(reportPreferenceMenuItem, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK +InputEvent.ALT_MASK));


        PMenuItem genReportItem = new PMenuItem();
        genReportItem.setAction(itsOpenRptAction);
        // The mnemonic is T but the accelerator uses N.
        setMenuItemProps(genReportItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK +InputEvent.ALT_MASK));
 
        // In HRM mode both items are built but never added, and no separator is added either. The
        // report menu then gets nothing from this method.
        if(itsApp.getAppMode() != 11) {
            reportMenu.addSeparator();
            reportMenu.add(reportPreferenceMenuItem);
            reportMenu.add(genReportItem);

        }

       
    }
    /**
     * Buttons appear in the order added. Moving a call changes the toolbar layout.
     */
    protected void createToolBar(){
        setToolbarBtnProp(itsToolBar.add(itsNewProjectAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"));
        setToolbarBtnProp(itsToolBar.add(itsAddTxSeqAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"));
        setToolbarBtnProp(itsToolBar.add(itsOpenProjectAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"));
        setToolbarBtnProp(itsToolBar.add(itsLoadLocalSeqAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));
        setToolbarBtnProp(itsToolBar.add(itsLoadGBSeqAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));
        setToolbarBtnProp(itsToolBar.add(itsDBSnpAction), itsStatusBarListener, MenuBundle.getValue("DBSNP_TOOLTIP"));
        itsToolBar.add(makeSeparator());

        //in TaqMan mode, tab index 2 deletes sets instead of sequences
        if(itsApp.getAppMode()==1){
            if(itsSeqInfoTabPane.getSelectedIndex()==2){
               JButton jb = itsToolBar.add(itsDeleteSetAction);
               // Both delete buttons share the command string "Delete", so anything matching on
               // the command treats set and sequence deletion alike.
               jb.setActionCommand("Delete");
               setToolbarBtnProp(jb,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_SET_DELETE"));

            }else{

                        JButton jb = itsToolBar.add(itsDeleteSequenceAction);
                        jb.setActionCommand("Delete");
                        setToolbarBtnProp(jb,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));

            }
        }else{//in other mode,
            setToolbarBtnProp(itsToolBar.add(itsDeleteSequenceAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
        }
        setToolbarBtnProp(itsToolBar.add(itsFindAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_FIND"));
        itsToolBar.add(makeSeparator());
        addExportActionToToolbar();
        addGenReportActionToToolbar();

        // set the button for export sequence view
        addExportSeqViewActionToToolbar();
        itsToolBar.add(makeSeparator());

        addSeqViewActionToToolbar();
        itsToolBar.add(makeSeparator());


    }

    /**
     * The outer branches check the flag, then whether the table has rows, then whether any are
     * selected. Each failing branch clears select-all except the no-selection one, and all of them
     * fall back to disableCommonActions.
     */
    public void setAction(){
        // Runs first because it sets many actions from the flag alone. The selection-based code
        // below then overrides some of them, such as itsSaveSeqAction.
        setProjectAction();
        boolean isPrjOpen=com.braderen.common.a.c.n;

       if(isPrjOpen){
            // Select-all is enabled as soon as the table has rows, even when nothing is selected.
            if(itsSearchStatusTbl.getRowCount()>0){
                itsSelectAllAction.setEnabled(true);
                int selRowCount=itsSearchStatusTbl.getSelectedRowCount();
                if(selRowCount>0){


                    // Each case turns off every other design group and turns on the current one. A
                    // mode not listed here leaves all groups as they were.
                    switch (itsApp.getAppMode()) { 

                        case 0: //beacon mode

                                  setAllTaqManAction(false);
                                  setAllAlphaProbeAction(false);
                                  setAllFRETAction(false);
                                  setAllSYBRGreenAction(false);
                                  setAllHRMAction(false);
                                  setAllMethyLightAction(false);
                                  setAllScorpionAction(false);
                                  setAllBeaconAction(true);
                                break;                                 
                        case 1: //Taqman mode

                                 setAllBeaconAction(false);
                                 setAllAlphaProbeAction(false);
                                 setAllFRETAction(false);
                                 setAllSYBRGreenAction(false);
                                 setAllHRMAction(false);
                                 setAllMethyLightAction(false);
                                 setAllScorpionAction(false);
                                 setAllTaqManAction(true);
                                break;
                        case 3: //alpha screen mode

                                setAllBeaconAction(false);
                                setAllTaqManAction(false);
                                setAllAlphaProbeAction(true);
                                setAllFRETAction(false);
                                setAllSYBRGreenAction(false);
                                setAllHRMAction(false);
                                setAllMethyLightAction(false);
                                setAllScorpionAction(false);

                                break;
                        case 4: //FRET mode

                                setAllBeaconAction(false);
                                setAllTaqManAction(false);
                                setAllAlphaProbeAction(false);
                                setAllSYBRGreenAction(false);
                                setAllHRMAction(false);
                                setAllMethyLightAction(false);
                                setAllScorpionAction(false);
                                setAllFRETAction(true);

                                break;
                        case 5: //SYBR Green mode

                                setAllBeaconAction(false);
                                setAllTaqManAction(false);
                                setAllAlphaProbeAction(false);
                                setAllFRETAction(false);
                                setAllHRMAction(false);
                                setAllMethyLightAction(false);
                                setAllScorpionAction(false);
                                setAllSYBRGreenAction(true);
                                break;
                        case 8 : //METHYLIGHT mode

                                setAllBeaconAction(false);
                                setAllTaqManAction(false);
                                setAllAlphaProbeAction(false);
                                setAllFRETAction(false);
                                setAllSYBRGreenAction(false);
                                setAllHRMAction(false);
                                setAllScorpionAction(false);
                                setAllMethyLightAction(true);

                                break;
                        case 10: //Scorpion mode

                                setAllBeaconAction(false);
                                setAllTaqManAction(false);
                                setAllAlphaProbeAction(false);
                                setAllFRETAction(false);
                                setAllSYBRGreenAction(false);
                                setAllHRMAction(false);
                                setAllMethyLightAction(false);
                                setAllScorpionAction(true);
                                break;

                        case 11: //HRM mode

                               setAllBeaconAction(false);
                               setAllTaqManAction(false);
                               setAllAlphaProbeAction(false);
                               setAllFRETAction(false);
                               setAllSYBRGreenAction(false);
                               setAllMethyLightAction(false);
                               setAllScorpionAction(false);
                               setAllHRMAction(true);

                            break;
                    }

                    itsDeleteSequenceAction.setEnabled(true);
                    // Set-level actions are turned off whenever rows are selected, in every mode
                    // including TaqMan.
                    itsDeleteSetAction.setEnabled(false);
                    itsMUXSetPrintPreferenceAction.setEnabled(false);
                    itsViewSeqAction.setEnabled(true);
                    // This narrows what setProjectAction did at the start of setAction, which
                    // enables itsSaveSeqAction whenever the flag is true. It has to run after that
                    // call: saving a sequence is allowed only with exactly one selected row.
                    if(selRowCount==1)
                        itsSaveSeqAction.setEnabled(true);
                    else
                        itsSaveSeqAction.setEnabled(false);
                    itsFindAction.setEnabled(true);
                    itsBaseGroupAction.setEnabled(true);
                    // in MethyLight mode the strand action is only available on sequence tab index 1
                    if(itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex()==1 || itsApp.getAppMode() != 8)
                    {
                        itsStrandAction.setEnabled(true);
                    }
                    itsExportAction.setEnabled(true);

                    itsOpenRptAction.setEnabled(true);

                   // set the printing actions
                    setPrintingActions(itsSearchStatusTbl.getSelectedRowCount());
          
                    disablePrimerBlastAction();
                    disableSnp();
                    disableBeaconMultiplexAction();
                    setJunctionPrimerSearchAction();

                }else{
                    disableCommonActions();
                }
            }else{
                   itsSelectAllAction.setEnabled(false);
                    disableCommonActions();
            }
        }else{
             itsSelectAllAction.setEnabled(false);
             disableCommonActions();
        }

    }
   

    public void setPrintingActions(int selectedRows){

       // printing is only available for a single selected row
       if(selectedRows!=1){
           this.setBeaconPrintAction(false);
           this.setTaqManPrintAction(false);
           this.setFretPrintAction(false);
           this.setSYBRGreenPrintAction(false);
           this.setMethyLightPrintAction(false);
           this.setScorpionPrintAction(false);
      }else{
           this.setBeaconPrintAction(true);
           this.setTaqManPrintAction(true);
           this.setFretPrintAction(true);
           this.setSYBRGreenPrintAction(true);
           this.setMethyLightPrintAction(true);
           this.setScorpionPrintAction(true);
      }
  }

    /**
     * Print, preview and preferences for one mode always move together. The same holds for the
     * other set...PrintAction methods.
     */
    public void setBeaconPrintAction(boolean isEnabled){

           itsBeaconPrintAction.setEnabled(isEnabled);
       //Preview Action
           itsBeaconPrintPreviewAction.setEnabled(isEnabled);
           itsBeaconPrintPreferencesAction.setEnabled(isEnabled);
      
    }
    public void setScorpionPrintAction(boolean isEnabled){

           itsScorpionPrintAction.setEnabled(isEnabled);
       //Preview Action
           itsScorpionPrintPreviewAction.setEnabled(isEnabled);
           itsScorpionPrintPreferencesAction.setEnabled(isEnabled);

    }

    public void setTaqManPrintAction(boolean isEnabled){

           itsTaqManPrintAction.setEnabled(isEnabled);
       //Preview Action
           itsTaqManPrintPreviewAction.setEnabled(isEnabled);
           itsTaqManPrintPreferencesAction.setEnabled(isEnabled);




    }
    public void setFretPrintAction(boolean isEnabled){

           itsFretPrintAction.setEnabled(isEnabled);
       //Preview Action
           itsFretPrintPreviewAction.setEnabled(isEnabled);
           itsFretPrintPreferencesAction.setEnabled(isEnabled);




    }
    public void setSYBRGreenPrintAction(boolean isEnabled){

           itsSYBRGreenPrintAction.setEnabled(isEnabled);
       //Preview Action
           itsSYBRGreenPrintPreviewAction.setEnabled(isEnabled);
           itsSYBRGreenPrintPreferencesAction.setEnabled(isEnabled);




    }
    public void setHRMPrintAction(boolean isEnabled){

           itsHRMPrintAction.setEnabled(isEnabled);
       //Preview Action
           itsHRMPrintPreviewAction.setEnabled(isEnabled);
           itsHRMPrintPreferencesAction.setEnabled(isEnabled);




    }
    public void setMethyLightPrintAction(boolean isEnabled){

           itsMethyLightPrintAction.setEnabled(isEnabled);
       //Preview Action
           itsMethyLightPrintPreviewAction.setEnabled(isEnabled);
           itsMethyLightPrintPreferencesAction.setEnabled(isEnabled);




    }
    /**
     * Every action here follows the same flag, so all are enabled or disabled together. The
     * MethyLight and Scorpion mode entries are radio menu items rather than actions, so they are
     * enabled on the component directly.
     */
    private void setProjectAction(){
        // The design option box follows the same flag as the mode actions below it.
        itsDesignOptCmbBox.setEnabled(com.braderen.common.a.c.n);
    //PCRDesign Action
        itsBeaconModeAction.setEnabled(com.braderen.common.a.c.n);
        itsTaqManModeAction.setEnabled(com.braderen.common.a.c.n);
        itsFRETModeAction.setEnabled(com.braderen.common.a.c.n);
        itsAlphaScreenModeAction.setEnabled(com.braderen.common.a.c.n);
        itsSYBRGreenModeAction.setEnabled(com.braderen.common.a.c.n);
        itsHRMModeAction.setEnabled(com.braderen.common.a.c.n);
        itsMethyLightModeRItem.setEnabled(com.braderen.common.a.c.n);
        itsScorpionModeRItem.setEnabled(com.braderen.common.a.c.n);
        //Load Sequence Action
        itsLoadGBSeqAction.setEnabled(com.braderen.common.a.c.n);
        itsLoadLocalSeqAction.setEnabled(com.braderen.common.a.c.n);
        itsDBSnpAction.setEnabled(com.braderen.common.a.c.n);
        //Otherwise Action
        itsAddTxSeqAction.setEnabled(com.braderen.common.a.c.n);
        itsCloseProjectAction.setEnabled(com.braderen.common.a.c.n);
        itsSaveAsPrjAction.setEnabled(com.braderen.common.a.c.n);
        itsSaveSeqAction.setEnabled(com.braderen.common.a.c.n);
        //View
        itsViewSeqPaneAction.setEnabled(com.braderen.common.a.c.n);
        itsViewHomologyAction.setEnabled(com.braderen.common.a.c.n);
        itsViewTemplateAction.setEnabled(com.braderen.common.a.c.n);
        itsViewExonJunctionAction.setEnabled(com.braderen.common.a.c.n);
        itsViewExonRegionAction.setEnabled(com.braderen.common.a.c.n);
        //Design Menu
        itsReactionConditionAction.setEnabled(com.braderen.common.a.c.n);

        //Export Menu
        itsExportProjectAction.setEnabled(com.braderen.common.a.c.n);
     }

	//--- Toolbar actions for BD Project
	protected Action itsOpenRptAction, 
	itsExportAction, 
	itsCrossHomologyAction, 
	itsSenseStrandCrossHomologyAction, 
	itsAntiStrandCrossHomologyAction,
	itsMethylSenseCHomologyAction, 
	itsMethylAntiSenseCHomologyAction,
	itsUnmethylAntiSenseCHomologyAction,
	itsUntreatedSenseCHomologyAction, 
	itsUntreatedAntiSenseCHomologyAction,
	itsAddManualPrimerAction,
	itsPPairBlastAction,
	itsAmpliconBlastAction,
	itsBeaconProbeBlastAction,
	itsTaqManProbeBlastAction,
	itsFRETProbeBlastAction,
	itsMethyLightProbeBlastAction,
	itsConvertedStrandBlastAction,
	itsScorpionBlastAction,
	itsBlastDetailSequence,
	itsBlastDetailPrimer,
	itsBlastDetailAmplicon,
	itsBlastDetailBeaconProbe,
	itsBlastDetailTaqManProbe,
	itsBlastDetailFRETProbe,
	itsBlastDetailSenseStrand,
	itsBlastDetailAntiStrand,
	itsBlastDetailMethylSense,
	itsBlastDetailMethylAntiSense,
	itsBlastDetailUnmethylSense,
	itsBlastDetailUnmethylAntiSense,
	itsBlastDetailUntreatedSense,
	itsBlastDetailUntreatedAntiSense,
	itsBlastDetailMethyLightProbe,
	itsBlastDetailScorpionProbe,
	itsNASBAPrimerSearchAction,
	itsPrimerSearchActionFromMenuBar,
	itsManualNASBAAction, 
	itsManualPrimerActionFromMenuBar,
	itsMultiplexBeaconAction,
	itsTaqManMuxProbeCopyAction,
	itsTaqManMuxSenPrimerCopyAction,
	itsTaqManMuxAntiPrimerCopyAction,
	itsTaqManMuxCopyAllAction,
	itsTaqManMuxPrimerAllStructAction,
	itsTaqManMuxProbeAllStructAction,
	itsTempSecStructSearchAction,
	itsTempSecStructDetailsAction;

	private Action itsSaveAsPrjAction,
	itsSaveSeqAction;
	protected BeaconResultsController   itsBeaconManager;
	protected ScorpionResultsHandler   itsScorpionManager;


	/**
	 * One assay panel per assay type. Each refresh passes it the accession number of the selected
	 * sequence.
	 */
	protected AssayPanel itsBeaconAssayPnl;

	protected Action itsBeaconJunctionSearchAction, itsTaqManJunctionSearchAction, itsSYBRJunctionSearchAction;


	//------------------------------------------------------------------------------
	/** Enable/Disable the Multiplexing tool depending on the number of selected rows */
	private void disableBeaconMultiplexAction(){

		if( itsApp.getAppMode() == 1){
			// TaqMan mode (1) takes its upper bound from MAX_TAQMANMUX_SEQ, and every other mode
			// uses MAX_MUX_SEQ. Both bounds are inclusive. If MIN_MUX_SEQ were 2 and the maximum
			// 4, selecting 1 row disables multiplexing and selecting 2 to 4 rows enables it. A
			// non-numeric bundle value makes parseInt throw NumberFormatException.
			if ( itsSearchStatusTbl.getSelectedRowCount() <= Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMANMUX_SEQ")) && itsSearchStatusTbl.getSelectedRowCount() >= Integer.parseInt(BDMSGBundle.getValue("MIN_MUX_SEQ")) )
				itsMultiplexingAction.setEnabled(true);
			else
				itsMultiplexingAction.setEnabled(false);
		}else{
			if ( itsSearchStatusTbl.getSelectedRowCount() <= Integer.parseInt(BDMSGBundle.getValue("MAX_MUX_SEQ")) && itsSearchStatusTbl.getSelectedRowCount() >= Integer.parseInt(BDMSGBundle.getValue("MIN_MUX_SEQ")) )
				itsMultiplexingAction.setEnabled(true);
			else 
				itsMultiplexingAction.setEnabled(false);
		}

	}//---disableBeaconMultiplexAction

	// ------------------------------------------------------------------
	//  This method enables/disables the primer search and blast actions
	//  depending on the selected rows and the application mode.
	private void disablePrimerBlastAction(){

		// Selected row count, compared against the limits read from the message bundle on each
		// call.
		int count = itsSearchStatusTbl.getSelectedRowCount();
		int template_seq_Count = Integer.parseInt(BDMSGBundle.getValue("MAX_TEMPLATE_SEQ"));
		int appMode = itsApp.getAppMode();        
		// Modes 1, 3 and 4 never get primer search from this method. Every other mode is capped by
		// MAX_BEACON_SEQ, except SYBR Green (5), which is capped by MAX_SYBR_SEQ. A count equal to
		// the cap still enables the search.
		if (appMode != 1 && appMode != 3 && appMode != 4) {

			int maxSeqCount = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
			if (appMode == 5) {
				maxSeqCount = Integer.parseInt(BDMSGBundle.getValue("MAX_SYBR_SEQ"));
			}
			if (count > maxSeqCount) {
				itsPrimerSearchAction.setEnabled(false);
				itsNASBAPrimerSearchAction.setEnabled(false);
				itsPrimerSearchActionFromMenuBar.setEnabled(false);
			} else {
				itsPrimerSearchAction.setEnabled(true);
				itsNASBAPrimerSearchAction.setEnabled(true);
				itsPrimerSearchActionFromMenuBar.setEnabled(true);
			}

		} else{
			itsPrimerSearchAction.setEnabled(false);
			itsManualNASBAAction.setEnabled(false);
			itsManualPrimerActionFromMenuBar.setEnabled(false);
			itsAddManualPrimerAction.setEnabled(false);
		}
		
		// Above the template limit, only template secondary-structure search is switched off, and
		// the blast actions keep their current state. At or below the limit, the blast actions and
		// template search are enabled.
		if(count > template_seq_Count){
			itsTempSecStructSearchAction.setEnabled(false);
		} else {
			itsAdvanceBlastAction.setEnabled(true);
			itsPPairBlastAction.setEnabled(true);
			itsAmpliconBlastAction.setEnabled(true);

			// Reads from the first selected row of the table model.
			int  row = itsSearchStatusTbl.getSelectedRow();
			String status = (String)itsSearchStatusTbl.getModel().getValueAt(row, ColumnIndices.BEACON_PROBE_COLUMN);
			itsBeaconProbeBlastAction.setEnabled(true);
			status = (String)itsSearchStatusTbl.getModel().getValueAt(row, ColumnIndices.TAQMAN_PROBE_COLUMN);

			itsTaqManProbeBlastAction.setEnabled(true);
			status = (String)itsSearchStatusTbl.getModel().getValueAt(row, ColumnIndices.FRET_PROBE_COLUMN);

			itsFRETProbeBlastAction.setEnabled(true);
			status = (String)itsSearchStatusTbl.getModel().getValueAt(row, ColumnIndices.METHYLIGHT_PROBE_COLUMN); 

			itsMethyLightProbeBlastAction.setEnabled(true);
			
			itsTempSecStructSearchAction.setEnabled(true);
		}
	}

	//--------------------------------------------------------------------------
	/** This method disables the toolbar and menubar actions common to all modes.
	 */
	private void disableCommonActions(){

		//--- Set all button actions to disabled ---//
		setAllBeaconAction(false);
		// Every assay family's action group is switched off, so no action from a previous mode
		// stays active.
		setAllTaqManAction(false);
		setAllAlphaProbeAction(false);
		setAllFRETAction(false);
		setAllSYBRGreenAction(false);
		setAllHRMAction(false);
		setAllMethyLightAction(false);
		setAllScorpionAction(false);


		itsSaveAsPrjAction.setEnabled(false);
		itsSaveSeqAction.setEnabled(false);
		itsDeleteSequenceAction.setEnabled(false);
		itsFindAction.setEnabled(false);

		itsTaqManMuxProbeCopyAction.setEnabled(false);
		itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
		itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
		
		itsTaqManMuxCopyAllAction.setEnabled(false);
		itsTaqManMuxPrimerAllStructAction.setEnabled(false);
		itsTaqManMuxProbeAllStructAction.setEnabled(false);
		
		
		// Disable all the blast menu items/buttons.
		itsBlastDetailSequence.setEnabled(false);
		itsBlastDetailAmplicon.setEnabled(false);
		itsBlastDetailPrimer.setEnabled(false); 
		itsBlastDetailSenseStrand.setEnabled(false);
		itsBlastDetailAntiStrand.setEnabled(false);
		itsBlastDetailMethylSense.setEnabled(false);
		itsBlastDetailMethylAntiSense.setEnabled(false);
		itsBlastDetailUnmethylSense.setEnabled(false);
		itsBlastDetailUnmethylAntiSense.setEnabled(false);
		itsBlastDetailUntreatedSense.setEnabled(false);
		itsBlastDetailUntreatedAntiSense.setEnabled(false);
		itsBlastDetailBeaconProbe.setEnabled(false);
		itsBlastDetailTaqManProbe.setEnabled(false);
		itsBlastDetailFRETProbe.setEnabled(false);
		itsBlastDetailMethyLightProbe.setEnabled(false);
		itsBlastDetailScorpionProbe.setEnabled(false);


		//--- Disable Menuitems ---//
		itsViewSeqAction.setEnabled(false);


		itsExportAction.setEnabled(false);
		itsOpenRptAction.setEnabled(false);
		itsBaseGroupAction.setEnabled(false);
		itsStrandAction.setEnabled(false);
		itsAdvanceBlastAction.setEnabled(false);
		itsConvertedStrandBlastAction.setEnabled(false);
		itsPPairBlastAction.setEnabled (false);
		itsAmpliconBlastAction.setEnabled(false);
		itsBeaconProbeBlastAction.setEnabled (false);
		itsTaqManProbeBlastAction.setEnabled(false);
		itsFRETProbeBlastAction.setEnabled(false);
		itsMethyLightProbeBlastAction.setEnabled(false);
		itsScorpionBlastAction.setEnabled(false);
		itsBlastResultAction.setEnabled(false);
		itsCrossHomologyAction.setEnabled(false);
		itsSenseStrandCrossHomologyAction.setEnabled(false);
		itsAntiStrandCrossHomologyAction.setEnabled(false);
		itsMethylSenseCHomologyAction.setEnabled(false);
		itsMethylAntiSenseCHomologyAction.setEnabled(false);
		itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
		itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
		itsUntreatedSenseCHomologyAction.setEnabled(false);
		itsUntreatedAntiSenseCHomologyAction.setEnabled(false);
		itsTempSecStructSearchAction.setEnabled(false);
		itsTempSecStructDetailsAction.setEnabled(false);
		setPrimerCopyAction(false);
		itsAddManualPrimerAction.setEnabled(false);
		itsPrimerSearchAction.setEnabled(false);
		itsManualNASBAAction.setEnabled(false);
		itsManualPrimerActionFromMenuBar.setEnabled(false);
		itsNASBAPrimerSearchAction.setEnabled(false);
		itsPrimerSearchActionFromMenuBar.setEnabled(false);

		itsOpenRptAction.setEnabled(false);

		// Disable the multiplexing menu items/buttons.
		itsMultiplexingAction.setEnabled(false);
		itsMultiplexBeaconAction.setEnabled(false);

		itsAddSNPAction.setEnabled(false);
		itsAddExonAction.setEnabled(false);
		itsDeleteSNPAction.setEnabled(false);
		itsAddMutationAction.setEnabled(false);
		itsDeleteMutationAction.setEnabled(false);
		disableOverlookSnpAction();

		setPrintingActions(0);
		// After every action is disabled, the first two sequence view tabs are re-enabled, so they
		// stay reachable with nothing selected.
		itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);
		itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, true);

		// -1 clears the sequence shown in the MethyLight view.
		itsViewOligoMethylightPanel.setSelSeqNo(-1);


		itsBeaconJunctionSearchAction.setEnabled(false);
		itsTaqManJunctionSearchAction.setEnabled(false); 
		itsSYBRJunctionSearchAction.setEnabled(false);
	}


	@Override
	protected void setPrimerCopyAction(boolean flag){
		// Super runs first so the base copy actions change before the HRM amplicon copy item in
		// the Edit menu, and both always end in the same state.
		super.setPrimerCopyAction(flag);
		itsCopyHRMAmpliconAction_EditMenu.setEnabled(flag);

	}

	//	------------------------------------------------------------------------------   
	/**This method refreshes the content/results of the selected tab */
	private void loadSelectedTabResults(){

		// Needs at least one selected sequence, because get(0) on an empty selection throws. Only
		// the first selected sequence drives every tab refresh below.
		SeqInfo info = (SeqInfo)getSelectedSeqInfo().get(0);

		switch (itsTabbedPane.getSelectedIndex()) {
		case 0: // primer tab
			//refresh the primer details...
			if(itsApp.getAppMode() != 5  && itsApp.getAppMode() != 11){
				itsPrimerManager.refreshResults();
			}
			// The mode numbers follow the case labels: 0 Beacon, 1 TaqMan, 3 Alpha probe, 4 FRET,
			// 5 SYBR Green, 8 MethyLight, 11 HRM. Any other mode refreshes nothing extra here.
			switch (itsApp.getAppMode()){ 
			case  0: // Beacon
				itsBeaconAssayPnl.setAccessionNumber(info.getAccessionNumber());				
				itsBeaconManager.refreshProbeView();
				break;

			case  1: // TaqMan
				itsTaqManAssayPnl.setAccessionNumber(info.getAccessionNumber());
				itsTaqManManager.refreshProbeResults();				
				break;


			case  3: // Alpha probe
				itsAlphaAssayPnl.setAccessionNumber(info.getAccessionNumber());
				itsAlphaProbeManager.refreshResults(); 
				break;

			case  4: // FRET
				itsFRETAssayPnl.setAccessionNumber(info.getAccessionNumber());
				itsFRETManager.showSelectedSeqDetails();
				break;

			case  5: // SYBR Green

				int seqIndex =-1;
				boolean flag = false;
				if(getSelectedSeqInfo() != null){
					if(!getSelectedSeqInfo().isEmpty()){
						seqIndex = ((SeqInfo)getSelectedSeqInfo().get(0)).getSeqIndex();
					}
					// A seqIndex of -1 means no sequence was found, so flag stays false and the
					// SYBR panel is shown as not mutant.
					if(seqIndex!=-1){
						flag = itsSYBRGreenManager.isMutantRow(seqIndex);
					}
				}
				itsSYBRPanel.setSenseMutant(flag);			   
				itsSYBRPanel.setAccessionNumber(info.getAccessionNumber());				
				itsSYBRGreenManager.refreshResults();				
				break;        		 

			case  11: // HRM
				seqIndex =-1;
				if(getSelectedSeqInfo() != null){
					if(!getSelectedSeqInfo().isEmpty()){
					seqIndex = ((SeqInfo)getSelectedSeqInfo().get(0)).getSeqIndex();		
					}	
				}
				itsHRMPrimerPanel.setAccessionNumber(info.getAccessionNumber());				
				itsHRMPrimerManager.refreshDetails();				
				break;

			case  8: // MethyLight
				itsMethyLightAssayPnl.setAccessionNumber(info.getAccessionNumber());				
				updateMethylAssayPanelRef();
				int row = itsSearchStatusTbl.getSelectedRow();
				String altProbePos =  (String) itsSearchStatusTbl.getModel().getValueAt(row, ColumnIndices.METHYLIGHT_PROBE_COLUMN);
				// An empty MethyLight probe position disables the alternative primer and probe
				// buttons. A non-empty value leaves them as they were.
				if(altProbePos.equals("")){
					itsMethyLightAssayPnl.getAltPrimerBtn().setEnabled(false);
					itsMethyLightAssayPnl.getAltProbeBtn().setEnabled(false);
				}
				break;

			default:
				break;
			}

			// falls through: the Scorpion results are refreshed as well

	   case 10: // Scorpion

	   	itsScorpionAssayPnl.setAccessionNumber(info.getAccessionNumber());
	   	itsScorpionManager.showSelectedResults();
	   	itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
	   	break;


		case 1: // blast tab
			itsBlastPanel.setAccessionNumber(info.getAccessionNumber());
			itsBlastManager.refreshResultTable();	
			break;

		case 2: // SNP tab	

			// The SNP tab holds different content per mode: the CpG island panel for MethyLight
			// (8), the HRM mutation panel for HRM (11), and the SNP panel for every other mode.
			if(itsTopframe.getApp().getAppMode() == 8){
				itsCpGIslandPanel.setAccessionNumber(info.getAccessionNumber());
				itsCpGIslandManager.refreshPanel();
			}else if(itsTopframe.getApp().getAppMode() == 11)	{
				itsHRMMutationPanel.setAccessionNumber(info.getAccessionNumber());
				itsRSMutationManager.refreshResults();
			}else {

				itsSnpPanel.setAccessionNumber(info.getAccessionNumber());
				itsFeatureManager.refreshResults();	
			}	

			break;

		case 3: // feature tab
			itsFeaturePanel.setAccessionNumber(info.getAccessionNumber());
			itsFeatureManager.reloadFeatures();
			itsFeaturePanel.setStatusLabelTxt(itsFeatureManager.featureStatus(itsApp.getAppMode()));
			break;

		default:
			break;
		}
	}

    protected BlastPanel itsBlastPanel;

    protected CpGIslandPanel itsCpGIslandPanel;
    protected AssayPrimerPanel itsBeaconPrimerPanel;
    protected AssayPrimerPanel itsTQPrimerPanel;
    protected AssayPrimerPanel itsFRETPrimerPanel;

    /**
     * Rebuilds the enabled state of menu actions, buttons and popup menus from the app mode and
     * the status columns of the selected search-status row. The selection must hold at least one
     * sequence, since get(0) throws IndexOutOfBoundsException on an empty list. Later blocks
     * rewrite some actions set by earlier ones, so the order of the blocks matters.
     */
    private void updateActionState() {
        List lsQuerySeq = getSelectedSeqInfo();

        // Only the first selected sequence sets the accession label, even when several rows are
        // selected.
        SeqInfo si = (SeqInfo) lsQuerySeq.get(0);
        itsAccnNumLabel.setText(si.getAccessionNumber());

        int iAppMode = itsApp.getAppMode();

        String strPrimerErrorStatus = "";
        String strPrimerStatus = "";

        // JTable returns the first selected row here, and every status read below uses this one
        // index, so with several rows selected only that row's statuses count.
        int selRow = itsSearchStatusTbl.getSelectedRow();

        // mode 8: sodium bisulfite methylation
        if (iAppMode == 8) {
            // Mode 8 keeps its primer status in METHYL_PRIMER_STATUS; the other modes share
            // PRIMER_STATUS.
            strPrimerErrorStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selRow, ColumnIndices.METHYL_PRIMER_STATUS);
        } else {
            strPrimerErrorStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selRow, ColumnIndices.PRIMER_STATUS);
        }

        // STATUS_TEXT[0] or [3] turns off primer copying and printing and skips the popup switch
        // below, so the popup menus keep whatever variant they had before.
        if (strPrimerErrorStatus.equals(SearchStatus.STATUS_TEXT[0]) ||
                strPrimerErrorStatus.equals(SearchStatus.STATUS_TEXT[3])) {

            setPrimerCopyAction(false);
            setPrintingActions(0);
        } else {
            //Standard Primers
            if (iAppMode == 0) {
                // The text after the first '-' picks the popup variant, e.g. "X-NASBA" gives
                // "NASBA". With no '-', indexOf returns -1, the +1 makes it 0, and the whole
                // status is compared.
                if (strPrimerErrorStatus.substring(
                        strPrimerErrorStatus.indexOf("-") + 1).equalsIgnoreCase("NASBA")) {
                    changePopUpMenu("NASBA", itsBeaconPrimerPanel);
                } else {
                    changePopUpMenu("STANDARD", itsBeaconPrimerPanel);
                }
            } else if (iAppMode == 10) {
                changeScorpionPopUpMenu();
            } else if (iAppMode == 1) {
                changePopUpMenu("STANDARD", itsTQPrimerPanel);
            } else if (iAppMode == 4) {
                changePopUpMenu("STANDARD", itsFRETPrimerPanel);
            } else if (iAppMode == 5) {
                this.updateSYBRPrimerPanelsPopupMenu();
                // SYBR (5) and HRM (11) relabel the shared copy actions with the sense/antisense
                // primer wording; the other modes leave the names unchanged.
                itsCopySense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
                itsCopyAntisense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));
            } else if (iAppMode == 11) {
                this.updateHRMPrimerPanelsPopupMenu();
                itsCopySense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
                itsCopyAntisense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));
            }

            setPrimerCopyAction(true);

            //enable or disable menu item for printing

            if (itsSearchStatusTbl.getSelectedRowCount() == 1 &&
                    !strPrimerErrorStatus.equals(SearchStatus.STATUS_TEXT[5])) {
                // Printing is enabled only for a single selected row whose status is not exactly
                // STATUS_TEXT[5].
                setPrintingActions(1);
            } else {
                setPrintingActions(0);
            }
        }

        // enable/disable action for blast
        if (itsApp.getAppMode() == 8) {
            String strBlastErrorStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selRow, ColumnIndices.METHYL_BLAST_STATUS);

            // Positions 0 to 5 of this list drive, in order, the methyl sense, methyl antisense,
            // unmethyl sense, unmethyl antisense, untreated sense and untreated antisense actions
            // below.
            List l = AssayDataManager.getInstance().getConvertedSequences(
                    ((SeqInfo) getSelectedSeqInfo().get(0)).getSequenceId());

            // In mode 8, STATUS_TEXT[0] disables the result action and every strand cross-homology
            // and strand detail action. Any other status falls through to the per-strand checks.
            if (strBlastErrorStatus.equals(SearchStatus.STATUS_TEXT[0])) {
                itsBlastResultAction.setEnabled(false);
                itsCrossHomologyAction.setEnabled(false);
                itsSenseStrandCrossHomologyAction.setEnabled(false);
                itsAntiStrandCrossHomologyAction.setEnabled(false);
                itsMethylSenseCHomologyAction.setEnabled(false);
                itsMethylAntiSenseCHomologyAction.setEnabled(false);
                itsUnmethylSenseCHomologyAction.setEnabled(false);
                itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
                itsUntreatedSenseCHomologyAction.setEnabled(false);
                itsUntreatedAntiSenseCHomologyAction.setEnabled(false);

                itsBlastDetailSenseStrand.setEnabled(false);
                itsBlastDetailAntiStrand.setEnabled(false);
                itsBlastDetailMethylSense.setEnabled(false);
                itsBlastDetailMethylAntiSense.setEnabled(false);
                itsBlastDetailUnmethylSense.setEnabled(false);
                itsBlastDetailUnmethylAntiSense.setEnabled(false);
                itsBlastDetailUntreatedSense.setEnabled(false);
                itsBlastDetailUntreatedAntiSense.setEnabled(false);
            } else {
                // A position past the end of the list counts as present, so a short list enables
                // that strand. Only an entry equal to " " disables one.
                itsBlastResultAction.setEnabled(true);
                // a blank entry means there is nothing to blast for that strand
                if (l.size() >= 1 && l.get(0).equals(" ")) {
                    itsCrossHomologyAction.setEnabled(false);
                    itsBlastDetailSequence.setEnabled(false);
                    itsMethylSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailMethylSense.setEnabled(false);
                } else {
                    itsCrossHomologyAction.setEnabled(true);
                    itsBlastDetailSequence.setEnabled(true);
                    itsMethylSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailMethylSense.setEnabled(true);
                }

                // This check runs after the slot-0 check and sets itsCrossHomologyAction and
                // itsBlastDetailSequence again, so slot 1 alone decides their state at this point.
                // itsBlastDetailSequence is reset once more further down.
                if (l.size() >= 2 && l.get(1).equals(" ")) {
                    itsCrossHomologyAction.setEnabled(false);
                    itsBlastDetailSequence.setEnabled(false);
                    itsMethylAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailMethylAntiSense.setEnabled(false);
                } else {
                    itsCrossHomologyAction.setEnabled(true);
                    itsBlastDetailSequence.setEnabled(true);
                    itsMethylAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailMethylAntiSense.setEnabled(true);
                }

                if (l.size() >= 3 && l.get(2).equals(" ")) {
                    itsUnmethylSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUnmethylSense.setEnabled(false);
                } else {
                    itsUnmethylSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUnmethylSense.setEnabled(true);
                }

                if (l.size() >= 4 && l.get(3).equals(" ")) {
                    itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUnmethylAntiSense.setEnabled(false);
                } else {
                    itsUnmethylAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUnmethylAntiSense.setEnabled(true);
                }
                if (l.size() >= 5 && l.get(4).equals(" ")) {
                    itsUntreatedSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUntreatedSense.setEnabled(false);
                } else {
                    itsUntreatedSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUntreatedSense.setEnabled(true);
                }

                if (l.size() >= 6 && l.get(5).equals(" ")) {
                    itsUntreatedAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUntreatedAntiSense.setEnabled(false);
                } else {
                    itsUntreatedAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUntreatedAntiSense.setEnabled(true);
                }
            }
        } else {
            // Outside mode 8, STATUS_TEXT[0] disables the results, cross homology and the detail
            // button. STATUS_TEXT[3] still allows viewing results but not the other two.
            String strBlastErrorStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selRow, ColumnIndices.firstResultColumn);

            if (strBlastErrorStatus.equals(SearchStatus.STATUS_TEXT[0])) {
                itsBlastResultAction.setEnabled(false);

                itsCrossHomologyAction.setEnabled(false);
                itsBlastPanel.getBlastDetailBtn().setEnabled(false);
            } else {
                itsBlastResultAction.setEnabled(true);
                if (strBlastErrorStatus.equals(SearchStatus.STATUS_TEXT[3])) {
                    itsCrossHomologyAction.setEnabled(false);
                    itsBlastPanel.getBlastDetailBtn().setEnabled(false);
                } else {
                    itsCrossHomologyAction.setEnabled(true);
                    itsBlastPanel.getBlastDetailBtn().setEnabled(true);
                }
            }
        }

        //enable or disable action for TempSecStructDetailsAction
        String hairPinStructureResultStatus = (String) itsSearchStatusTbl.getModel().
                getValueAt(selRow, iAppMode == 8 ? ColumnIndices.METHYL_SECSTRUCT_STATUS_COL : ColumnIndices.SEC_STRUCT_STATUS);
        // Secondary-structure details stay available for any status except STATUS_TEXT[0],
        // including STATUS_TEXT[3].
        if (hairPinStructureResultStatus.equals(SearchStatus.STATUS_TEXT[0])) {
            itsTempSecStructDetailsAction.setEnabled(false);
        } else {
            itsTempSecStructDetailsAction.setEnabled(true);
        }

        String strCpGIslandErrorStatus = "";
        // CpG-island actions are touched only in mode 8; in other modes they keep their previous
        // state.
        if (iAppMode == 8) {
            strCpGIslandErrorStatus = (String) itsSearchStatusTbl.getModel().
                    getValueAt(selRow, ColumnIndices.CPG_ISLAND_STATUS);
            // Besides the status, these actions also need exactly one selected query sequence.
            if (strCpGIslandErrorStatus.equals(SearchStatus.STATUS_TEXT[0]) ||
                    strCpGIslandErrorStatus.equals(SearchStatus.STATUS_TEXT[3]) ||
                    lsQuerySeq.size() != 1) {
                itsTempSecStructSearchAction.setEnabled(false);
                itsCpGIslandPanel.getSelectBtn().setEnabled(false);
                itsDeleteCpGIslandAction.setEnabled(false);
            } else {
                itsConvertedStrandBlastAction.setEnabled(true);
                itsTempSecStructSearchAction.setEnabled(true);
                itsCpGIslandPanel.getSelectBtn().setEnabled(true);

                AssayDataManager.getInstance().hasCpGIsland(
                        ((SeqInfo) lsQuerySeq.get(0)).getSequenceId());
                itsDeleteCpGIslandAction.setEnabled(true);
            }
        }
        String probeErrorStatus = "";

        if (iAppMode == 8) {
            probeErrorStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selRow, ColumnIndices.METHYL_PRIMER_STATUS);
        } else {
            probeErrorStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selRow, ColumnIndices.PRIMER_STATUS);
        }

        // With more than one selected row, every probe BLAST action is enabled without checking
        // any status (see the else branch).
        if (itsSearchStatusTbl.getSelectedRowCount() == 1) {
            // Here STATUS_TEXT[5] is matched anywhere in the status through indexOf, not only as
            // the whole string as in the printing check.
            if (probeErrorStatus.equals(SearchStatus.STATUS_TEXT[0])  ||
                    probeErrorStatus.equals(SearchStatus.STATUS_TEXT[3]) ||
                    probeErrorStatus.indexOf(SearchStatus.STATUS_TEXT[5]) != -1 ||
                    lsQuerySeq.size() != 1) {
                itsPPairBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsBeaconProbeBlastAction.setEnabled(false);
                
                String strBeacon = (String) itsSearchStatusTbl.getModel().
                                              getValueAt(selRow, ColumnIndices.BEACON_STATUS);
                // TaqMan probe BLAST stays enabled when the beacon status begins with
                // STATUS_TEXT[5], even though the other probe BLAST actions are off.
                if ( strBeacon.startsWith(SearchStatus.STATUS_TEXT[5] ) ) {
                    itsTaqManProbeBlastAction.setEnabled(true);
                } else {
                    itsTaqManProbeBlastAction.setEnabled(false);
                }
                itsFRETProbeBlastAction.setEnabled(false);
                itsMethyLightProbeBlastAction.setEnabled(false);
                itsScorpionBlastAction.setEnabled(false);
            } else {
                itsPPairBlastAction.setEnabled(true);
                // When the status is exactly STATUS_TEXT[5], the amplicon action is not set either
                // way and keeps its previous state.
                if (!probeErrorStatus.equals(SearchStatus.STATUS_TEXT[5])) {
                    itsAmpliconBlastAction.setEnabled(true);
                }

                selRow = itsSearchStatusTbl.getSelectedRow();
                String strBeacon = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.BEACON_STATUS);

                itsBeaconProbeBlastAction.setEnabled(true);

                String strTaqManProbe = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.TAQMAN_STATUS);
                itsTaqManProbeBlastAction.setEnabled(true);

                String strMethyLightProbe = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.METHYL_PRIMER_STATUS);
                itsMethyLightProbeBlastAction.setEnabled(true);

                String strScorpionProbe = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.SCORPION_STATUS);
                itsScorpionBlastAction.setEnabled(true);

                String strFRETProbe = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.FRET_STATUS);
                itsFRETProbeBlastAction.setEnabled(true);
            }
        } else {
            itsPPairBlastAction.setEnabled(true);
            itsAmpliconBlastAction.setEnabled(true);
            itsBeaconProbeBlastAction.setEnabled(true);
            itsFRETProbeBlastAction.setEnabled(true);
            itsMethyLightProbeBlastAction.setEnabled(true);
            itsTaqManProbeBlastAction.setEnabled(true);
            itsScorpionBlastAction.setEnabled(true);
        }

        // update blast panel;
        SeqInfo si1 = (SeqInfo) getSelectedSeqInfo().get(0);

        // The accession is set first, then the results are refreshed, and only then is the panel
        // table read. The loop below depends on the table as it stands after the refresh.
        itsBlastPanel.setAccessionNumber(si1.getAccessionNumber());

        itsBlastManager.refreshResultTable();
        // Every detail action starts disabled and is re-enabled only when a matching row header
        // exists in the BLAST table. This also overrides the itsBlastDetailSequence state set by
        // the mode-8 strand checks.
        itsBlastDetailPrimer.setEnabled(false);
        itsBlastDetailAmplicon.setEnabled(false);
        itsBlastDetailSequence.setEnabled(false);
        itsBlastDetailBeaconProbe.setEnabled(false);
        itsBlastDetailTaqManProbe.setEnabled(false);
        itsBlastDetailFRETProbe.setEnabled(false);
        itsBlastDetailMethyLightProbe.setEnabled(false);
        itsBlastDetailScorpionProbe.setEnabled(false);
        for (int ii = 0; ii < itsBlastPanel.getTable().getModel().
                getRowCount(); ii++) {
            String strRowHeader = itsBlastPanel.getTable().getModel().
                    getValueAt(ii, 0).toString();
            // Headers are matched case-insensitively against the bundle text. Headers of length 0
            // or 1 never match.
            if (strRowHeader.length() > 1 && strRowHeader.equalsIgnoreCase(MenuBundle.getValue(
                    "PRIMERPAIR_BLAST_ROW_HEADER"))) {
                itsBlastDetailPrimer.setEnabled(true);
            }
            if (strRowHeader.length() > 1 && strRowHeader.equalsIgnoreCase(MenuBundle.getValue(
                    "AMPLICON_BLAST_ROW_HEADER"))) {
                itsBlastDetailAmplicon.setEnabled(true);
            }
            if (strRowHeader.length() > 1 && strRowHeader.equalsIgnoreCase(MenuBundle.getValue(
                    "SEQ_BLAST_ROW_HEADER"))) {
                itsBlastDetailSequence.setEnabled(true);
            }
            // All probe kinds share one row header, so the app mode decides which probe detail
            // action it enables.
            if (iAppMode == 0 && strRowHeader.length() > 1 &&
                    strRowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                itsBlastDetailBeaconProbe.setEnabled(true);
            }
            if (iAppMode == 1 && strRowHeader.length() > 1 &&
                    strRowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                itsBlastDetailTaqManProbe.setEnabled(true);
            }
            if (iAppMode == 4 && strRowHeader.length() > 1 &&
                    strRowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                itsBlastDetailFRETProbe.setEnabled(true);
            }
            if (iAppMode == 8 && strRowHeader.length() > 1 &&
                    strRowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                itsBlastDetailMethyLightProbe.setEnabled(true);
            }
            if (iAppMode == 10 && strRowHeader.length() > 1 &&
                    strRowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                itsBlastDetailScorpionProbe.setEnabled(true);
            }
        }

        switch (iAppMode) {
            case 0: // beacon
                String strBeaconSeqVisualStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.BEACON_STATUS);
                if (strBeaconSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[0] ) ||
                        strBeaconSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[3] ) ) {
                    setBeaconAction(false);
                } else {
                    setBeaconAction(true);
                }
                break;

            case 1: // TaqMan
                String strTaqmanSeqVisualStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.TAQMAN_STATUS);
                String strPrimerSeqVisualStatus = "";
                strPrimerSeqVisualStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.PRIMER_STATUS);
                // TaqMan actions turn on when the status is neither [0] nor [3] and either lacks
                // STATUS_TEXT[5] or more than one sequence is selected.
                if (!strTaqmanSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[0] ) &&
                        !strTaqmanSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[3]) &&
                        (strTaqmanSeqVisualStatus.indexOf(SearchStatus.STATUS_TEXT[5]) == -1 ||
                        lsQuerySeq.size() != 1)) {
                    setTaqManAction(true);
                } else {
                    setTaqManAction(false);

                    // setTaqManAction(false) must run first. Copy and secondary structure are then
                    // re-enabled for a single sequence whose status contains STATUS_TEXT[5].
                    if (strTaqmanSeqVisualStatus.indexOf(SearchStatus.STATUS_TEXT[5]) != -1
                            && lsQuerySeq.size() == 1) {
                        itsCopyTaqManAction.setEnabled(true);
                    }

                    if (strTaqmanSeqVisualStatus.indexOf(SearchStatus.STATUS_TEXT[5]) != -1
                            && lsQuerySeq.size() == 1) {
                        itsTaqManSecStructAction.setEnabled(true);
                    }
                }
                // Alternate-primer and primer secondary-structure actions are only disabled here,
                // for one sequence whose status is [0], [3] or exactly [5]. Otherwise they keep
                // their earlier state; the SYBR and HRM cases follow the same rule.
                if ((strPrimerSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[0] ) ||
                        strPrimerSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[3]) ||
                        strPrimerSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[5])) &&
                        lsQuerySeq.size() == 1) {
                    itsAltPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);
                }
                break;

            case 3: // alpha
                String strAlphaSeqVisualStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.ALPHA_STATUS);

                if (strAlphaSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[0] ) ||
                        strAlphaSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[3])) {
                    setAlphaProbeAction(false);
                } else {
                    setAlphaProbeAction(true);
                }
                break;

            case 4: // FRET
                String strFRETSeqVisualStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.FRET_STATUS);

                if (strFRETSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[0] ) ||
                        strFRETSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[3])) {
                    setFRETAction(false);
                } else {
                    setFRETAction(true);
                }
                break;

            case 5: // SYBR Green
                String strSybrBeaconStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.BEACON_STATUS);
                String strSybrPrimerStatus = "";
                strSybrPrimerStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.PRIMER_STATUS);
                if ((strSybrPrimerStatus.equals(SearchStatus.STATUS_TEXT[0] ) ||
                        strSybrPrimerStatus.equals(SearchStatus.STATUS_TEXT[3]) ||
                        strSybrPrimerStatus.equals(SearchStatus.STATUS_TEXT[5])) &&
                        lsQuerySeq.size() == 1) {
                    itsAltPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);
                }
                break;

            case 8: // sodium bisulfite methylation
                // In mode 8 the MethyLight status is read from TAQMAN_STATUS.
                String strMethylightSeqVisualStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.TAQMAN_STATUS);
                if (strMethylightSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[0] ) ||
                        strMethylightSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[3])) {
                    setMethyLightAction(false);
                } else {
                    setMethyLightAction(true);
                }
                break;

            case 10: // scorpion
                String strScorpionSeqVisualStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.SCORPION_STATUS);
                if (strScorpionSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[0] ) ||
                        strScorpionSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[3])) {
                    setScorpionAction(false);
                } else {
                    setScorpionAction(true);
                }
                break;

            case 11: // HRM
                String strHrmBeaconStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.BEACON_STATUS);
                String strHrmPrimerStatus = "";
                strHrmPrimerStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.PRIMER_STATUS);
                if ((strHrmPrimerStatus.equals(SearchStatus.STATUS_TEXT[0] ) ||
                        strHrmPrimerStatus.equals(SearchStatus.STATUS_TEXT[3]) ||
                        strHrmPrimerStatus.equals(SearchStatus.STATUS_TEXT[5])) &&
                        lsQuerySeq.size() == 1) {
                    itsAltPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);
                }
                break;

            default:
                break;
        }

        if ( iAppMode == 8 ) {
            updateMethylightBlastDetailsActionState(getMethylightBlastActionsToBeEnabled());
            itsStrandAction.setEnabled(false);  // always disable this menu
        }

        disableSnp(); // disable menu item for SNP

        // update the menu item state for OverLookSNP
        this.updateOverLookSnpActionState();
    }
        
    protected Action itsUTSenseBlastDetailSequence;
	
	protected TaqManPanel itsTaqManPanel;

	/**
	 * Rebuilds the enabled state of the 24 MethyLight BLAST detail actions from a list of
	 * "assay,strand" strings, usually the output of getMethylightBlastActionsToBeEnabled. An empty
	 * list leaves every action disabled. Any pair that matches no case below enables nothing.
	 */
	private void updateMethylightBlastDetailsActionState(List aSelectedRowList){
		// Everything is switched off first, so only the actions named in the current list end up
		// enabled and nothing carries over from an earlier selection.
		disableAllMethylightBlastDetailsActionState();
		for (int i=0; i < aSelectedRowList.size(); i ++){
			// Each entry has the form "<assay id>,<strand id>"
			String aCurRow = (String) aSelectedRowList.get(i);
			StringTokenizer anST = new StringTokenizer(aCurRow,",");
			// The count is taken before any token is consumed, so the loop runs once per field.
			int aCount = anST.countTokens();
			int anAssayID = 0;
			int aStrandID = 0;
			// The first token is the assay code. Every later token overwrites the strand, so
			// "100,2,3" ends with strand 3. An entry without a comma keeps strand 0, which matches
			// no case.
			for (int aPos=0;aPos<aCount;aPos++){
				if (aPos == 0) {
					String anAssayIDStr = anST.nextToken(",");
					// A non-numeric field throws NumberFormatException and ends the method. All
					// actions are already disabled by then, and only rows before the bad one stay
					// enabled.
					anAssayID = new Integer(anAssayIDStr).intValue();
				}
				else {
					String aStrandIDStr = anST.nextToken();
					aStrandID = new Integer(aStrandIDStr).intValue();
				}
			}
			// The assay code picks the action kind: 100 sequence, 101 amplicon, 102 primer, 107
			// MethyLight probe. Within each, strand 2/3 picks M sense/antisense, 22/33 UM, and
			// 222/333 UT. For example, "101,22" enables itsUMSenseBlastDetailAmplicon.
			switch (anAssayID) {
				case 100:
					switch (aStrandID) {
						case 2:
							itsMSenseBlastDetailSequence.setEnabled(true);
							break;
						case 3:
							itsMAntiSenseBlastDetailSequence.setEnabled(true);
							break;
						case 22:
							itsUMSenseBlastDetailSequence.setEnabled(true);
							break;
						case 33:
							itsUMAntiSenseBlastDetailSequence.setEnabled(true);
							break;
						case 222:
							itsUTSenseBlastDetailSequence.setEnabled(true);
							break;
						case 333:
							itsUTAntiSenseBlastDetailSequence.setEnabled(true);
							break;
					}
					break;
				case 101:
					switch (aStrandID) {
						case 2:
							itsMSenseBlastDetailAmplicon.setEnabled(true);
							break;
						case 3:
							itsMAntiSenseBlastDetailAmplicon.setEnabled(true);
							break;
						case 22:
							itsUMSenseBlastDetailAmplicon.setEnabled(true);
							break;
						case 33:
							itsUMAntiSenseBlastDetailAmplicon.setEnabled(true);
							break;
						case 222:
							itsUTSenseBlastDetailAmplicon.setEnabled(true);
							break;
						case 333:
							itsUTAntiSenseBlastDetailAmplicon.setEnabled(true);
							break;
					}
					break;
				case 102:
					switch (aStrandID) {
						case 2:
							itsMSenseBlastDetailPrimer.setEnabled(true);
							break;
						case 3:
							itsMAntiSenseBlastDetailPrimer.setEnabled(true);
							break;
						case 22:
							itsUMSenseBlastDetailPrimer.setEnabled(true);
							break;
						case 33:
							itsUMAntiSenseBlastDetailPrimer.setEnabled(true);
							break;
						case 222:
							itsUTSenseBlastDetailPrimer.setEnabled(true);
							break;
						case 333:
							itsUTAntiSenseBlastDetailPrimer.setEnabled(true);
							break;
					}
					break;
				case 107:
					switch (aStrandID) {
						case 2:
							itsMSenseBlastDetailMethyLightProbe.setEnabled(true);
							break;
						case 3:
							itsMAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
							break;
						case 22:
							itsUMSenseBlastDetailMethyLightProbe.setEnabled(true);
							break;
						case 33:
							itsUMAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
							break;
						case 222:
							itsUTSenseBlastDetailMethyLightProbe.setEnabled(true);
							break;
						case 333:
							itsUTAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
							break;
					}
					break;
					
			}
		}
	}
	/**
	 * Turns off all 24 detail actions: 3 groups (M, UM, UT) times 2 strands times 4 kinds.
	 */
	private void disableAllMethylightBlastDetailsActionState(){
		itsMSenseBlastDetailSequence.setEnabled(false);
		itsMSenseBlastDetailPrimer.setEnabled(false);
		itsMSenseBlastDetailAmplicon.setEnabled(false);
		itsMSenseBlastDetailMethyLightProbe.setEnabled(false);
		itsMAntiSenseBlastDetailSequence.setEnabled(false);
		itsMAntiSenseBlastDetailPrimer.setEnabled(false);
		itsMAntiSenseBlastDetailAmplicon.setEnabled(false);
		itsMAntiSenseBlastDetailMethyLightProbe.setEnabled(false);
		
		itsUMSenseBlastDetailSequence.setEnabled(false);
		itsUMSenseBlastDetailPrimer.setEnabled(false);
		itsUMSenseBlastDetailAmplicon.setEnabled(false);
		itsUMSenseBlastDetailMethyLightProbe.setEnabled(false);
		itsUMAntiSenseBlastDetailSequence.setEnabled(false);
		itsUMAntiSenseBlastDetailPrimer.setEnabled(false);
		itsUMAntiSenseBlastDetailAmplicon.setEnabled(false);
		itsUMAntiSenseBlastDetailMethyLightProbe.setEnabled(false);
		
		itsUTSenseBlastDetailSequence.setEnabled(false);
		itsUTSenseBlastDetailPrimer.setEnabled(false);
		itsUTSenseBlastDetailAmplicon.setEnabled(false);
		itsUTSenseBlastDetailMethyLightProbe.setEnabled(false);
		itsUTAntiSenseBlastDetailSequence.setEnabled(false);
		itsUTAntiSenseBlastDetailPrimer.setEnabled(false);
		itsUTAntiSenseBlastDetailAmplicon.setEnabled(false);
		itsUTAntiSenseBlastDetailMethyLightProbe.setEnabled(false);		
	}
	/**
	 * Reads every BLAST result row, not just the selected ones. Column 4 holds the code and column
	 * 6 the strand, both as numeric strings. Only codes 100, 101, 102 and 107 produce an entry, in
	 * the "code,strand" form that updateMethylightBlastDetailsActionState parses. A row with "102"
	 * and "333" yields "102,333". Other codes are skipped.
	 */
	private List getMethylightBlastActionsToBeEnabled(){
		// The row count comes from the table, while the row data comes from the model's row
		// vector.
		int aRowCount = itsBlastPanel.getTable().getRowCount();
		List aResultList = new ArrayList();
		for (int i=0; i < aRowCount; i ++){
			Vector aVec = (Vector) itsBlastPanel.getModel().getRowDataVector().get(i);
			// A non-numeric value in column 4 or 6 throws NumberFormatException and no list is
			// returned.
			int anIndex = new Integer((String) aVec.get(4)).intValue();
			switch (anIndex) {
				case 100:
					int aStrandIDIndex1 = new Integer((String) aVec.get(6)).intValue();
					aResultList.add("100,"+aStrandIDIndex1);
					break;
	
				case 101:
					int aStrandIDIndex2 = new Integer((String) aVec.get(6)).intValue();
					aResultList.add("101,"+aStrandIDIndex2);
					break;
	
				case 102:
					int aStrandIDIndex3 = new Integer((String) aVec.get(6)).intValue();
					aResultList.add("102,"+aStrandIDIndex3);
					break;
	
				case 107:
					int aStrandIDIndex4 = new Integer((String) aVec.get(6)).intValue();
					aResultList.add("107,"+aStrandIDIndex4);
					break;
			}
		}
		return aResultList;
	}
	/**
	 * Fills the result views for one selected sequence. The selection must not be empty, which
	 * showResultsPerSeq checks before calling.
	 */
	private void showSelectedSeqResults()
    {
        // Only the first selected sequence is shown when several are selected.
        final SeqInfo aSeqInfo = (SeqInfo) getSelectedSeqInfo().get(0);        
        
        try 
        {
            		// While tab index 2 is selected, the results are not reloaded and the
            		// accession label is not updated.
            		if (itsSeqInfoTabPane.getSelectedIndex() != 2) {
			itsAccnNumLabel.setText(aSeqInfo.getAccessionNumber());
				
			loadSelectedTabResults();
			
			viewSeqDetails();
			
        	updateActionState();
			
			// This runs last in the block, so the Scorpion view button ends disabled whatever
			// updateActionState set.
			itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);

				}
        }
        catch (Exception e)
        {
            // Failures are only printed, so the first-row selection below still runs.
            e.printStackTrace();
        }
		// Selects the first MethyLight result row whenever there is one. This happens even when
		// tab 2 is selected or loading failed.
		if (itsMethyLightResultsPanel.getTable().getRowCount() > 0) {
			itsMethyLightResultsPanel.getTable().setRowSelectionInterval(0,0);
		}
    }
	/**
	 * With no sequence selected, every result view is cleared instead of shown.
	 */
	@Override
	public void showResultsPerSeq()
    {
        if (!getSelectedSeqInfo().isEmpty()) 
        {
            showSelectedSeqResults();
        }
        else
        {
            clearPreviousResults();
        }
    }

   /**
    * Each table follows the same order: the manager updates its headers, the panel takes that
    * manager's model, then the header renderer is set up. This method does the Beacon and TaqMan
    * steps of the two methods below together.
    */
   public void updateTableHeaders() 
   {
	   
	   itsBeaconOptPrimerManager.updatePrimerTableHeaders();
	   itsBeaconPrimerPanel.setModel(itsBeaconOptPrimerManager.getTableModel());
	   itsBeaconPrimerPanel.initTableHeaderRenderer();
	   
	   itsTaqManManager.resetTable();
	   itsTaqManPanel.setModel(itsTaqManManager.getTableModel());
	   itsTaqManPanel.initTableHeaderRenderer();
		
   }

   public void updateBeaconTableHeaders() 
   {
	   
	   itsBeaconOptPrimerManager.updatePrimerTableHeaders();
	   itsBeaconPrimerPanel.setModel(itsBeaconOptPrimerManager.getTableModel());
	   itsBeaconPrimerPanel.initTableHeaderRenderer();
		
   }

   public void updateTaqManTableHeaders() 
   {
	   
	   itsTaqManManager.resetTable();
	   itsTaqManPanel.setModel(itsTaqManManager.getTableModel());
	   itsTaqManPanel.initTableHeaderRenderer();
		
   }
	
   /**
    * Both MethyLight assay panels, index 0 and 1, get the same primer model and the same probe
    * model, so a header change shows in both.
    */
   public void updateMethylTaqManTableHeaders() 
   {
	   
	   itsMethyLightManager.resetColumns();
	   itsMethyLightOptPrimerManager.updatePrimerTableHeaders();
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getPrimerPanel().setModel(itsMethyLightOptPrimerManager.getTableModel());
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getPrimerPanel().initTableHeaderRenderer();
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getPrimerPanel().setModel(itsMethyLightOptPrimerManager.getTableModel());
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getPrimerPanel().initTableHeaderRenderer();
	   
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getProbePanel().setModel(itsMethyLightManager.getTableModel());
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getProbePanel().initTableHeaderRenderer();
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getProbePanel().setModel(itsMethyLightManager.getTableModel());
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getProbePanel().initTableHeaderRenderer();
		
   }

   /**
    * Empties every manager and panel so no results from a previous sequence stay visible. The
    * MethyLight probe and primer results are cleared once in general and again for each of the two
    * tabbed panels.
    */
   private void clearPreviousResults() 
   {
	   itsAccnNumLabel.setText("");
	   itsPrimerManager.clearResults();
	   itsFeatureManager.clearResults();
	   itsRSMutationManager.clearResults();
	   itsBeaconManager.clearResults();
	   itsTaqManManager.clearResults();
	   itsBlastManager.clearResults();
	   itsAlphaProbeManager.clearResults();
	   itsFRETManager.clearResults();
	   itsMethyLightManager.clearTable();
	   itsMethyLightManager.clearPanel(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
	   itsMethyLightManager.clearPanel(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));
	   itsScorpionManager.clearResults();
	   itsBeaconOptPrimerManager.clearResults();
	   itsTaqManOptPrimerManager.clearResults();
	   itsFRETOptPrimerManager.clearResults();
	   itsSeqManager.clearCurrentSeq();
	   
	   itsSYBRGreenManager.clearResults();
	   itsHRMPrimerManager.clearResults();
	   itsMethyLightOptPrimerManager.clearResults();
	   itsMethyLightOptPrimerManager.resetPrimerPanel(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
	   itsMethyLightOptPrimerManager.resetPrimerPanel(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));
	   itsCpGIslandManager.clearTable();

	   // Each assay panel's accession number is reset to an empty string, the same value used for
	   // the label above.
	   itsBeaconAssayPnl.setAccessionNumber("");
	   itsTaqManAssayPnl.setAccessionNumber("");
	   itsAlphaAssayPnl.setAccessionNumber("");
	   itsFRETAssayPnl.setAccessionNumber("");
	   itsBlastPanel.setAccessionNumber("");
	   itsSnpPanel.setAccessionNumber("");
	   itsSYBRPanel.setAccessionNumber("");
   	   itsHRMPrimerPanel.setAccessionNumber("");
   	   itsHRMPrimerPanel.setMutantBase("");
   	   itsHRMPrimerPanel.setMutantPos("");
   	   
	   itsMethyLightAssayPnl.setAccessionNumber("");
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).setAccessionNumber("");
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).setAccessionNumber("");
	   itsScorpionAssayPnl.setAccessionNumber("");
	   itsCpGIslandPanel.setAccessionNumber("");
	   // Runs after the per-panel MethyLight clears above.
	   itsMethyLightManager.clearPrimerTable();
	   
		itsViewOligoMethylightPanel.clearResults();
		itsFeaturePanel.setStatusLabelTxt("");
   }

	// Actions
	
	protected Action itsMUXSetPrintPreferenceAction;
    protected Action itsManualLNATaqManAction ;
    protected Action itsMuxLNATaqManSearchAction;
    
    protected Action itsAltTaqManMuxSetAction;    
    
    //	MethyLight actions
    protected Action itsCopyMethyLightAction;
    
    /**
     * Must be assigned before setMethyLightAction runs, which dereferences it without a null
     * check.
     */
    MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;	
	
	/**
	 * Action of Mouse moving over the button
	 */
	@Override
	protected void mouseEnteredOnToolbarButton(MouseEvent me) {
		// Any source other than a button sets the mode text instead of a hover message.
		Object o = me.getSource();
		if (o instanceof JButton) {
			super.mouseEnteredOnToolbarButton(me);
			JButton source = (JButton) o;
			// The border is shown only on enabled buttons, and the exit handler always hides it.
			if (source.isEnabled())
				source.setBorderPainted(true);
			
			String tooltipText = source.getToolTipText();
    		
    		// Checking condition for showing status bar message.
    		if (tooltipText.equals(MSGBundle.getValue("TOOLTIP_BEACON_SEARCH")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON"));
        	else if ((((JButton)o).getToolTipText()).equals(MSGBundle.getValue("TOOLTIP_BEACON_PRIMER_SEARCH")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON_PRIMER"));
        	else if (tooltipText.equals(MSGBundle.getValue("TOOLTIP_BEACON_EXPORT")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON_EXPORT"));
        	else if (tooltipText.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_EXPORT"));
        	else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_GENERATEREPORT")) && itsSeqInfoTabPane.getSelectedIndex()==2)
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_GENERATEREPORT"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_GENERATEREPORT")))
	    		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_GENERATEREPORT"));	
    		else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT")))
    			itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_MUX_EXPORT"));
			else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_SYBRGREEN_EXPORT")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_SYBR_EXPORT"));
			else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_HRM_EXPORT")))
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_HRM_EXPORT"));    		
    		else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_SEARCH")))
    			itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN"));
    		else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH")) && itsSeqInfoTabPane.getSelectedIndex()==2) 
	    		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_REMULTIPLEX_TAQMAN"));
    		else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH")))
	    		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MULTIPLEX_TAQMAN"));
    		
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_SET_DELETE")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SET"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_ADD_TAQMAN"))) 
	        	itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_ADD_TAQMAN"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_ADD_PRIMER")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_PRIMER"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_BEACON_ADD_PRIMER")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_BEACON_PRIMER"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_ADD_BEACON")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_BEACON"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_BEACON"));

	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN")))            		
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_TAQMAN"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_EXPORT"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_SEARCH"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_FRET_EXPORT")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_FRET_EXPORT"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_FRET_SEARCH")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_FRET_SEARCH"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_MUX_FRET"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_EVALUATE_FRET")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EVALUATE_FRET"));
	        else if(tooltipText.equals(BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_TEMPLATE_FRET"));
	        else if (tooltipText.equals(MSGBundle.getValue("TOOLTIP_BLAST_SEARCH")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BLAST"));

	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_FIND")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_FIND_SEQ"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_PRINT")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRINT"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRINT_PREVIEW"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_METHYLIGHT_EXPORT")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_METHYLIGHT_EXPORT"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_METHYLIGHT_SEARCH")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_METHYLIGHT_SEARCH"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_METHYLIGHT")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_METHYLIGHT"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_EVALUATE_METHYLIGHT")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EVALUATE_METHYLIGHT"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_CPGISLAND_SEARCH")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_SEARCH"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_CPGISLAND_MANUAL_ADDITION")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_ADD"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_CPGISLAND_DELETE")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_DELETE"));
	        
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_METHYLIGHT_BLAST_SEARCH")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BLASTSEARCH_STRAND"));
	        // Tool tips for Scorpion buttons
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_SCORPION_EXPORT")))
	        	itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_SCORPION_EXPORT"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_SCORPION")))            		
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_SCORPION"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_SCORPION_SEARCH")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_SCORPION_SEARCH"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_EVALUATE_SCORPION")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EVALUATE_SCORPION"));
	        
	        
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW")))
	        	itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EXPORT_SEQVIEW"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT_SEQVIEW")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_MUX_EXPORT_SEQVIEW"));
	        else if(((JButton)o).getToolTipText().equals(MSGBundle.getValue("TOOLTIP_ADD_MUTATION")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_MUTATION"));
	        else if(((JButton)o).getToolTipText().equals(MSGBundle.getValue("TOOLTIP_DELETE_MUTATION")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_MUTATION"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_EXPORT_PROJECT")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_EXPORT_PROJECT"));
	        else if(((JButton)o).getToolTipText().equals(MSGBundle.getValue("TOOLTIP_JUNCTION_PRIMER_SEARCH")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_JUNCTION_PRIMER_SEARCH"));
		} else
			itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("MODE_STATUSBAR"));
	}

	/**
	 * Action of Mouse leaving the button
	 */
	@Override
	protected void mouseExitedFromToolbarButton(MouseEvent me) {
		// The status bar goes back to READY for every source, whether or not it is a button.
		Object o = me.getSource();
		if (o instanceof JButton) {
			super.mouseExitedFromToolbarButton(me);
			((JButton) o).setBorderPainted(false);
		}
		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	
	/*
	 * Updates the table headers for the current application mode and
	 * clears the previous results, so the GUI is back in its initial stage
	 */
	public void clearResults() {
		// Modes 0 and 1 are separate checks, and mode 8 is chained to the mode 1 check. Any other
		// mode keeps its current headers.
		if (itsApp.getAppMode() == 0)
			updateBeaconTableHeaders();
		if (itsApp.getAppMode() == 1)
			updateTaqManTableHeaders();
		else if (itsApp.getAppMode() == 8)	
			updateMethylTaqManTableHeaders();
		// Headers are updated before the results are cleared, and the sequence manager is emptied
		// last.
		clearPreviousResults(); //clears previous search results on GUI
		itsSeqManager.clear();
	}
	
	protected void setTaqManAction(boolean set) {
		itsCopyTaqManAction.setEnabled(set);
		if (set) {
    		itsAltAssaysAction.setEnabled(set);
    		List selectedSeqList = getSelectedSeqInfo();		
			// Only the first selected sequence decides between alternative TaqMan and alternative
			// primer. When set is true, at least one sequence must be selected, or get(0) throws.
			int seqInfoID = ((SeqInfo)selectedSeqList.get(0)).getId();
			// Alternative TaqMan and alternative primer are never enabled together. Which one is
			// enabled depends on whether the sequence has SNP assay data.
			if (!AssayDataManager.getInstance().hasSnpAssay(seqInfoID)) {	//selected sequence does not have snp assay data
				itsAltTaqManAction.setEnabled(false);
				itsAltPrimerAction.setEnabled(set);
			} else {
				itsAltTaqManAction.setEnabled(set);
				itsAltPrimerAction.setEnabled(false);
			}
			// Disable the alternative actions for some sequence statuses of the selected row
			if (itsSearchStatusTbl.getSelectedRow() > -1) {
				int currentRow = itsSearchStatusTbl.getSelectedRow();
				String snpStr = (String)itsSearchStatusTbl.getModel().getValueAt(currentRow, ColumnIndices.SNP_COLUMN); 
        		String seqStatusStr = (String)itsSearchStatusTbl.getModel().getValueAt(currentRow, ColumnIndices.SEQ_STATUS_COLUMN);				
            	// Cells may hold null, so each check tests for null before comparing. Status 3
            	// leaves the alternative primer action as the SNP check set it.
            	if (seqStatusStr != null && seqStatusStr.equals(SearchStatus.STATUS_NAMES[3])) {
            		itsAltAssaysAction.setEnabled(false);
            		itsAltTaqManAction.setEnabled(false);
            	}
            	// Status 5 disables all three alternative actions, but only when the SNP column
            	// also starts with the status 5 name.
            	if (seqStatusStr != null && seqStatusStr.equals(SearchStatus.STATUS_NAMES[5]) &&
            		snpStr != null && snpStr.startsWith(SearchStatus.STATUS_NAMES[5])) {
            		itsAltAssaysAction.setEnabled(false);
            		itsAltPrimerAction.setEnabled(false);
            		itsAltTaqManAction.setEnabled(false);
            	}
			}
		} else {
			// When disabling, the alternative primer action is left in its current state.
			itsAltAssaysAction.setEnabled(set);
			itsAltTaqManAction.setEnabled(set);
		}
		itsTaqManSecStructAction.setEnabled(set);
	}
	
	protected void setMethyLightAction(boolean set) {
		itsCopyMethyLightAction.setEnabled(set);
		// With an empty primer table, the alternative actions stay disabled even when set is true.
		if(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel().getPrimerPanel().getTable().getRowCount() == 0) {
			itsAltMethyLightAction.setEnabled(false);
			itsAltPrimerAction.setEnabled(false);
		}else {
			itsAltMethyLightAction.setEnabled(set);
			itsAltPrimerAction.setEnabled(set);
		}
		itsMethyLightSecStructAction.setEnabled(set);
	}
	
	protected void setAllTaqManAction(boolean set) {
		// Runs first, because the steps below assume the single-sequence actions are already set.
		setTaqManAction(set);
    	// Max sequences for BlastSearch [export/manual]
    	int blastCount = Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"));
    	// Manual design and the sequence view export are limited by the BLAST maximum, not by the
    	// TaqMan maximum. The limit is parsed on every call, so a non-numeric bundle value throws
    	// NumberFormatException here.
    	if (itsSearchStatusTbl.getSelectedRowCount() > blastCount) {
    		itsManualTaqManAction.setEnabled(false);
    		itsManualLNATaqManAction.setEnabled(false);
    		itsManualTaqManActionFromMenuBar.setEnabled(false);
    		itsTaqManExportSeqViewAction.setEnabled(false);
    	} else {
    		itsManualTaqManAction.setEnabled(set);
    		itsManualLNATaqManAction.setEnabled(set);
    		itsManualTaqManActionFromMenuBar.setEnabled(set);
    		itsTaqManExportSeqViewAction.setEnabled(set);
    	}
	    itsTaqManExportAction.setEnabled(set);
	    itsTaqManMuxExportAction.setEnabled(set);
	    itsTaqManMuxExportSeqViewAction.setEnabled(set);
        itsDeleteSetAction.setEnabled(set);       
	    
	    itsMUXSetPrintPreferenceAction.setEnabled(set);
	    
        // Realigning a multiplex set is only offered on tabs other than 0 and 1.
        if(itsSeqInfoTabPane.getSelectedIndex() == 0 || itsSeqInfoTabPane.getSelectedIndex() == 1)
            itsAltTaqManMuxSetAction.setEnabled(false);
        else
            itsAltTaqManMuxSetAction.setEnabled(set);

        // Max sequences for Taqman
        int taqcount = Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMAN_SEQ"));
        // A selection larger than MAX_TAQMAN_SEQ disables every TaqMan search action, whatever set
        // says.
        if (itsSearchStatusTbl.getSelectedRowCount() > taqcount)	{
            itsTaqManSearchAction.setEnabled(false);
            itsTaqManSearchActionFromMenuBar.setEnabled(false);
			itsLNATaqManSearchAction.setEnabled(false);
			itsMultiplexTaqAction.setEnabled(false);
        } else {
            itsTaqManSearchAction.setEnabled(set);
            itsTaqManSearchActionFromMenuBar.setEnabled(set);
			itsLNATaqManSearchAction.setEnabled(set);
			itsMultiplexTaqAction.setEnabled(set);
        }

        // Max sequences for Taqman MUX
        int mux_taq = Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMAN_SEQ_FOR_MUX"));
        // Multiplex search needs between 2 and MAX_TAQMAN_SEQ_FOR_MUX selected rows. With a limit
        // of 10, selecting 1 or 11 rows disables it, while 2 to 10 rows follow set. With no row
        // selected the last branch runs and set decides.
        if (itsSearchStatusTbl.getSelectedRowCount() > mux_taq) {
        	itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
            itsMuxLNATaqManSearchAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);
        } else if (itsSearchStatusTbl.getSelectedRowCount()==1) {
        	itsMuxTaqManSearchAction.setEnabled(false);
        	itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
        	itsMuxLNATaqManSearchAction.setEnabled(false);	
        } else {
            itsMuxTaqManSearchAction.setEnabled(set);
            itsMuxTaqManSearchActionFromMenuBar.setEnabled(set);
			itsMuxLNATaqManSearchAction.setEnabled(set);
        }
        
        // House keeping genes
        if (itsSearchStatusTbl.getSelectedRowCount() > taqcount || itsSearchStatusTbl.getSelectedRowCount() < 2)
            itsMulAndHouseKeepTaqManSearchAction.setEnabled(false);
        else 
            itsMulAndHouseKeepTaqManSearchAction.setEnabled(set);
        
        // Called last, so the steps above cannot re-enable whatever it disables.
        disableSnp();	// In order to disable Taqman Action for SNP Option
    }
    protected Action itsCopyScorpionAction;
    protected Action itsCopyScorpBeaconAction;
    protected Action itsScorpBeaconSecStructAction;
    protected Action itsCopyScorpPTHSeqAction;

    protected AssayPanel itsTaqManAssayPnl;

    protected HRMMutationPanel itsHRMMutationPanel;

    //Title of the feature information tab
    String FEATURE_INFO_STR = "Exon Information";

    //This method CHECK the menu state like Enable 0r Disable
    //depend on the selection for MethyLight
    protected void setAllMethyLightAction(boolean bBool)
    {
        setMethyLightAction(bBool);

        // The limit is compared with ">", so selecting exactly the limit keeps these actions
        // following bBool. With a limit of 5, five selected rows follow bBool and six force them
        // off. A non-numeric bundle value makes parseInt throw NumberFormatException.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {
            itsCpGIslandSearchAction.setEnabled(false);
            itsManualCpGIslandAction.setEnabled(false);
            itsDeleteCpGIslandAction.setEnabled(false);
            itsMethyLightSearchAction.setEnabled(false);
            itsManualMethyLightAction.setEnabled(false);
        } else {
            itsCpGIslandSearchAction.setEnabled(bBool);
            itsManualCpGIslandAction.setEnabled(bBool);
            itsDeleteCpGIslandAction.setEnabled(bBool);
            itsConvertedStrandBlastAction.setEnabled(bBool);
            itsMethyLightSearchAction.setEnabled(bBool);
            itsManualMethyLightAction.setEnabled(bBool);
        }
        // Export follows bBool alone, whatever the number of selected rows.
        itsMethyLightExportAction.setEnabled(bBool);
        int maxTaqmanSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMAN_SEQ"));

        if (itsSearchStatusTbl.getSelectedRowCount() > maxTaqmanSeq) {
            itsMethyLightMultiplexAction.setEnabled(false);
        } else {
            itsMethyLightMultiplexAction.setEnabled(bBool);
        }

        // Every setAll method calls disableSnp(), whatever the value of bBool.
        disableSnp();
    }

    //This method CHECK the menu state like Enable OR Disable
    //depend on the selection for FRET
    protected void setFRETAction(boolean bBool)
    {
        itsCopyFRETAction.setEnabled(bBool);

        itsAltFRETAction.setEnabled(bBool);
        itsFRETSecStructAction.setEnabled(bBool);
    }

    /**
     * Enables the FRET actions according to bBool. Search, evaluate, multiplex and sequence-view
     * export are forced off once the selected row count exceeds MAX_FRET_SEARCH_SEQ, while the
     * plain export ignores that limit.
     */
    protected void setAllFRETAction(boolean bBool)
    {
        setFRETAction(bBool);

        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_FRET_SEARCH_SEQ"))) {
            itsFRETEvaluateAction.setEnabled(false);
            itsFRETSearchAction.setEnabled(false);
            itsFRETMultiplexAction.setEnabled(false);
            itsFRETExportSeqViewAction.setEnabled(false);
        } else {
            itsFRETEvaluateAction.setEnabled(bBool);
            itsFRETSearchAction.setEnabled(bBool);
            itsFRETMultiplexAction.setEnabled(bBool);
            itsFRETExportSeqViewAction.setEnabled(bBool);
        }

        itsFRETExportAction.setEnabled(bBool);
        disableSnp();
    }

    //This method CHECK the menu state like Enable 0r Disable
    //depend on the selection for AlphaProbe
    protected void setAlphaProbeAction(boolean bBool)
    {
        itsCopyAlphaProbeAction.setEnabled(bBool);
        itsAltAlphaProbeAction.setEnabled(bBool);
        itsAlphaProbeSecStructAction.setEnabled(bBool);
    }

    //This method CHECK the menu state like Enable 0r Disable
    //depend on the selection for AlphaProbe
    protected void setAllAlphaProbeAction(boolean bBool)
    {
        setAlphaProbeAction(bBool);
        itsAlphaProbeExportAction.setEnabled(bBool);
        disableSnp();
    }

    //This method CHECK the menu state like Enable OR Disable
    //depend on the selection for Beacon
    protected void setBeaconAction(boolean bBool)
    {
        itsCopyBeacon.setEnabled(bBool);
        itsBeaconStructAction.setEnabled(bBool);
        itsAltBeaconAction.setEnabled(bBool);
        itsBeaconSecStructAction.setEnabled(bBool);
    }

    //This method CHECK the menu state like Enable 0r Disable
    //depend on the selection for Scorpion
    protected void setScorpionAction(boolean bBool)
    {
        itsCopyScorpBeaconAction.setEnabled(bBool);
        itsCopyScorpionAction.setEnabled(bBool);

       // When bBool is true, the first element of getSelectedSeqInfo() is read, so true must only
       // be passed while at least one sequence is selected. Later selected sequences never affect
       // the PTH copy action.
       if (!bBool)
       {
           //if sequence is not selected than disabled the action
           itsCopyScorpPTHSeqAction.setEnabled(bBool);
       }
       else
       {
          //enabled only if the first selected sequence has a PTH sequence
          if (AssayDataManager.getInstance().hasPthSeq( ( (SeqInfo) getSelectedSeqInfo().get(0)).getSeqId())) {

              itsCopyScorpPTHSeqAction.setEnabled(bBool);
          } else
          {
              // bBool is true on this branch, so !bBool disables the action.
              itsCopyScorpPTHSeqAction.setEnabled(!bBool);
          }
       }

        itsAltScorpionAction.setEnabled(bBool);
        itsViewScorpionAction.setEnabled(bBool);
        itsScorpBeaconSecStructAction.setEnabled(bBool);
    }

    //This method CHECK the menu state like Enable or Disable
    //depend on the selection for Beacon
    protected void setAllBeaconAction(boolean bBool)
    {
        setBeaconAction(bBool);

        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {
            itsAddManualBeaconAction.setEnabled(false);
            itsAddManualPrimerAction.setEnabled(false);
            itsManualNASBAAction.setEnabled(false);
            itsManualPrimerActionFromMenuBar.setEnabled(false);
            itsBeaconExportSeqViewAction.setEnabled(false);
        } else {
            itsAddManualBeaconAction.setEnabled(bBool);
            itsAddManualPrimerAction.setEnabled(bBool);
            itsManualNASBAAction.setEnabled(bBool);
            itsManualPrimerActionFromMenuBar.setEnabled(bBool);
            itsBeaconExportSeqViewAction.setEnabled(bBool);
        }

        int maxBeaconSeq = 0;

        // The limit is parsed from the bundle on every call rather than kept in a field.
        maxBeaconSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));


        if (itsSearchStatusTbl.getSelectedRowCount() > maxBeaconSeq) {
            itsBeaconSearchAction.setEnabled(false);
            itsMultiplexBeaconAction.setEnabled(false);
        } else {
            itsBeaconSearchAction.setEnabled(bBool);
            itsMultiplexBeaconAction.setEnabled(bBool);
        }
        disableSnp();
        itsBeaconExportAction.setEnabled(bBool);
    }

    //This method CHECK the menu state like Enable or Disable
    //depend on the selection for Scorpion
    protected void setAllScorpionAction(boolean bBool)
    {
        setScorpionAction(bBool);

        // Search, manual design and sequence-view export are gated by MAX_PRIMER_BLAST_SEQ, while
        // the multiplex action below is gated by MAX_BEACON_SEQ.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {
            itsScorpionSearchAction.setEnabled(false);
            itsManualScorpionAction.setEnabled(false);
            itsScorpionExportSeqViewAction.setEnabled(false);
        } else {
            itsScorpionSearchAction.setEnabled(bBool);
            itsManualScorpionAction.setEnabled(bBool);
            itsScorpionExportSeqViewAction.setEnabled(bBool);
        }

        int maxBeaconSeq = 0;

        maxBeaconSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));

        if (itsSearchStatusTbl.getSelectedRowCount() > maxBeaconSeq) {
            itsScorpionMultiplexAction.setEnabled(false);
        } else {
            itsScorpionMultiplexAction.setEnabled(bBool);
        }

        disableSnp();
        itsScorpionExportAction.setEnabled(bBool);
    }

    //This method CHECK the menu state like Enable or Disable
    //depend on the selection for SYBR Green Primer Pair
    protected void setAllSYBRGreenAction(boolean bBool)
    {
        // These manual actions and the beacon search and multiplex actions are also set by
        // setAllBeaconAction and setAllHRMAction. Whichever of these methods runs last decides
        // their state.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {

            itsAddManualBeaconAction.setEnabled(false);
            itsAddManualPrimerAction.setEnabled(false);
            itsManualNASBAAction.setEnabled(false);
            itsManualPrimerActionFromMenuBar.setEnabled(false);
            itsSYBRGreenExportSeqViewAction.setEnabled(false);
        } else {

            itsAddManualBeaconAction.setEnabled(bBool);
            itsAddManualPrimerAction.setEnabled(bBool);
            itsManualNASBAAction.setEnabled(bBool);
            itsManualPrimerActionFromMenuBar.setEnabled(bBool);
            itsSYBRGreenExportSeqViewAction.setEnabled(bBool);
        }

        int maxBeaconSeq = 0;

        maxBeaconSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));


        if (itsSearchStatusTbl.getSelectedRowCount() > maxBeaconSeq) {
            itsBeaconSearchAction.setEnabled(false);
            itsMultiplexBeaconAction.setEnabled(false);
        } else {
            itsBeaconSearchAction.setEnabled(bBool);
            itsMultiplexBeaconAction.setEnabled(bBool);
        }

        int maxSybrSeq = 0;

        maxSybrSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_SYBR_SEQ"));


        // Primer search has its own MAX_SYBR_SEQ limit, checked separately from the beacon limit
        // above, so the two can disagree for the same selection.
        if (itsSearchStatusTbl.getSelectedRowCount() > maxSybrSeq) {
            itsPrimerSearchAction.setEnabled(false);
        } else {
            itsPrimerSearchAction.setEnabled(bBool);
        }

        disableSnp();
        itsSYBRGreenExportAction.setEnabled(bBool);
    }

    //This method CHECK the menu state like Enable or Disable
    //depend on the selection for HRM Primer Pair
    protected void setAllHRMAction(boolean bBool)
    {
        // Same three limits and the same shared actions as setAllSYBRGreenAction; only the
        // sequence-view export and export actions differ.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {
            itsAddManualBeaconAction.setEnabled(false);
            itsAddManualPrimerAction.setEnabled(false);
            itsManualNASBAAction.setEnabled(false);
            itsManualPrimerActionFromMenuBar.setEnabled(false);
            itsHRMExportSeqViewAction.setEnabled(false);
        } else {
            itsAddManualBeaconAction.setEnabled(bBool);
            itsAddManualPrimerAction.setEnabled(bBool);
            itsManualNASBAAction.setEnabled(bBool);
            itsManualPrimerActionFromMenuBar.setEnabled(bBool);
            itsHRMExportSeqViewAction.setEnabled(bBool);
        }

        int maxBeaconSeq = 0;

        maxBeaconSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));


        if (itsSearchStatusTbl.getSelectedRowCount() > maxBeaconSeq) {
            itsBeaconSearchAction.setEnabled(false);
            itsMultiplexBeaconAction.setEnabled(false);
        } else {
            itsBeaconSearchAction.setEnabled(bBool);
            itsMultiplexBeaconAction.setEnabled(bBool);
        }

        int maxSybrSeq = 0;

        maxSybrSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_SYBR_SEQ"));


        if (itsSearchStatusTbl.getSelectedRowCount() > maxSybrSeq) {
            itsPrimerSearchAction.setEnabled(false);
        } else {
            itsPrimerSearchAction.setEnabled(bBool);
        }

        disableSnp();
        itsHRMExportAction.setEnabled(bBool);

    }

    /**
     * Runs the base scrolling first, then scrolls the sequence view table so that column 1 of its
     * selected row is visible. The false argument leaves intercell spacing out of the rectangle.
     */
    @Override
    public void scrollRectVisible()
    {
        super.scrollRectVisible();

        JTable table = itsSeqViewPanel.getTable();
        table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 1, false));

    }

    //This method updates the tab
    protected void updateTab(int lastSelectedTab)
    {
        String fileSeparator = System.getProperty("file.separator");
        // All tabs are cleared and re-added, so the order is always: the mode tab, then Blast,
        // then either CpG island plus sequence view, the mutation tab or the SNP tab, and finally
        // the optional feature tab. An app mode not listed in the switch adds no mode tab, leaving
        // Blast first.
        itsTabbedPane.removeAll();
        ImageIcon sideIcon = null;
        ImageIcon primerIcon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));

        switch (itsApp.getAppMode()) {
        case 0: {
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("BEACON_TAB"), sideIcon,
                itsBeaconAssayPnl);
            break;
        }

        case 1: {
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("TAQMAN_TAB"), sideIcon,
                                 itsTaqManAssayPnl);
            break;
        }

        case 4: {
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("FRET_TAB"), sideIcon,
                                 itsFRETAssayPnl);
            break;
        }

        case 10: {
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/Scorpion.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("SCORPION_TAB"), sideIcon,
                                 itsScorpionAssayPnl);
            break;
        }

        case 5: {
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("SYBRGREEN_TAB"), sideIcon,
                                 itsSYBRPanel);
            break;
        }

        case 8: {
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/MethylTaqman.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("METHYLIGHT_TAB"), sideIcon,
                                 itsMethyLightAssayTabbedPanel);
            break;
        }

        case 11: {
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/HRMPrimer.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("HRM_TAB"), sideIcon,
                                 itsHRMPrimerPanel);
            break;
        }

        }

        sideIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
        itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), sideIcon, itsBlastPanel);

        // Mode 8 gets the CpG island and sequence view tabs instead of SNP; mode 11 gets the
        // mutation tab instead of SNP.
        if (itsTopframe.getApp().getAppMode() == 8) {
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/CpG.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("CPGISLAND_TAB"), sideIcon,
                                 itsCpGIslandPanel);
            itsTabbedPane.addTab(MenuBundle.getValue("SEQUENCE_VIEW"), itsViewOligoPanel);

        } else if(itsApp.getAppMode() == 11){
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("MUTATION_TAB"), sideIcon, itsHRMMutationPanel);
        }else {
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), sideIcon, itsSnpPanel);
        }

        //the feature tab is shown unless the multiple alignment tab is selected or in MethyLight mode
        if(itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")) && itsApp.getAppMode() != 8){
            // indexOfTab returns -1 when no MULT_TAB exists, and getSelectedIndex returns -1 when
            // nothing is selected, so when both hold the feature tab is also left out.
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/EXON.gif"));
            itsTabbedPane.addTab(FEATURE_INFO_STR,sideIcon, itsFeaturePanel);
        }

    }

  /** Toggles the app to Beacon mode */
  protected PRadioButtonMenuItem itsBeaconModeRItem;

  /** Toggles the app to TaqMan mode */
  protected PRadioButtonMenuItem itsTaqManModeRItem;

  /** Toggles the app to AlphaScreen mode */
  protected PRadioButtonMenuItem itsAlphaModeRItem;

  /** Toggles the app to FRET mode */
  protected PRadioButtonMenuItem itsFRETModeRItem;

  /** Toggles the app to SYBR Green mode */
  protected PRadioButtonMenuItem itsSYBRGreenRItem;

  /** Toggles the app to HRM mode **/
  protected PRadioButtonMenuItem itsHRMModeRItem;

  /** Toggle the app to MethyLight Taqman mode **/
  protected PRadioButtonMenuItem itsMethyLightModeRItem;

  /**
   * A JCombo box within the Toolbar that lets the user select which design mode
   * he/she wants to do.
   */
  protected JComboBox itsDesignOptCmbBox;

  /** This object manages any SYBR Green action events */
  protected SybrGreenPrimerController itsSYBRGreenManager;

  /** This object manages any HRM primer design action events */
  protected HRMPrimerActions itsHRMPrimerManager;

  /** Renders the result in a graphical format */
  protected ViewOligoPanel itsViewOligoPanel;

  /** Holds the reference to the default ViewOligoPanel */
  protected ViewOligoPanel itsTempRef;

  /** Renders the result in a graphical format */
  protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;


  /**
   * Changes the application mode
   *
   * @param theMode Assay or layout of manager to be changed to
   */
  public void switchToMode(int theMode) {
    String aModeTxt = null;
    itsSelectedSeqInfoFor = 100;

    itsCopySense.putValue( Action.NAME, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
    itsCopyAntisense.putValue( Action.NAME, MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));

    ImageIcon aModeImage = null;

    // The wait cursor is reset to the default cursor only near the end of this method.
    setCursor(new Cursor(Cursor.WAIT_CURSOR));

    itsApp.switchRCond(theMode);

    // Only mode 8 replaces this below. Modes 5 and 11 swap the visible sequence panel but keep
    // this shared one, so its table is the one whose header properties are set further down.
    itsSeqViewPanel = itsAllSeqViewPanel;

    // Modes other than SYBR Green, MethyLight and HRM share the common search and sequence panels
    if (theMode != 11 && theMode != 5
        && theMode != 8) {
      // Removing a panel that is not a child of the container has no effect, so all three removes
      // can run whatever the previous mode was.
      itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
      itsTempSearchPanel.remove(itsHRMSearchStatusPanel);
      itsTempSearchPanel.remove(itsMethyLightSearchStatusPanel);
      itsTempSearchPanel.add(itsAllSearchStatusPanel);
      itsTempSearchPanel.repaint();

      itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
      itsTempSeqViewPanel.remove(itsHRMSeqViewPanel);
      itsTempSeqViewPanel.remove(itsMethyLightSeqViewPanel);
      itsTempSeqViewPanel.add(itsAllSeqViewPanel);
      itsTempSeqViewPanel.repaint();

      itsSeqManager = itsAllSeqManager;
      itsSearchStatusPanel = itsAllSearchStatusPanel;
      itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
      itsFeatureManager.setSearchTable(itsSearchStatusTbl);

      // Column layout of the search status table for this mode
      ColumnIndices.secondResultColumn = 4;
      // ColumnIndices holds static fields that other code reads. Each mode must set them before
      // the tables are refreshed. Shared layout: first..seventh = 3, 4, 5, 6, 7, 8, 9.
      ColumnIndices.firstResultColumn = 3;
      ColumnIndices.thirdResultColumn = 5;
      ColumnIndices.fourthResultColumn = 6;
      ColumnIndices.fifthResultColumn = 7;
      ColumnIndices.sixthResultColumn = 8;
      ColumnIndices.seventhResultColumn = 9;
    }
    switch (theMode) {
      case 0:
        // Remove Multiplex tab
        itsSeqInfoTabPane.remove(itsMuxPanel);

        updateViewOligoPanelRef(theMode);
        ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(theMode);
        itsPrimerManager = itsBeaconOptPrimerManager;

        itsProjectManager.getSettings().setMode( theMode);
        itsApp.setAppMode(theMode);
        AppConstants.itsSeqModule.setMode(theMode);
        itsSearchStatusPanel.setAppMode(theMode);
        itsBeaconModeRItem.setSelected(true);
        itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("BEACON_MODE"));
        // Only Beacon mode sizes the combo box. The width comes from this sample text plus 55
        // pixels, and the height is fixed at 20.
        int aWidth = itsDesignOptCmbBox.getFontMetrics(itsDesignOptCmbBox.getFont()).stringWidth("TaqMan       Design");
        itsDesignOptCmbBox.setPreferredSize(new Dimension(aWidth+55,20));

        aModeTxt = BDMenuBundle.getValue("BEACON_MODE");
        aModeImage = new ImageIcon( itsImageLoader.getResource("images/Beacon.gif"));
        break;
      case 1 :
        // Add Multiplex tab
        itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"), itsMuxPanel);

        updateViewOligoPanelRef(theMode);
        itsPrimerManager = itsTaqManOptPrimerManager;
          itsProjectManager.getSettings().setMode(theMode);
          itsApp.setAppMode(theMode);
          AppConstants.itsSeqModule.setMode(theMode);
          itsSearchStatusPanel.setAppMode(theMode);
          itsTaqManModeRItem.setSelected(true);
          itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("TAQMAN_MODE"));

          aModeTxt = BDMenuBundle.getValue("TAQMAN_MODE");
          aModeImage = new ImageIcon( itsImageLoader.getResource("images/Taqman.gif"));
          ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(theMode);
          break;

      // AlphaScreen does not call updateViewOligoPanelRef or touch the Multiplex tab. The result
      // view, split dividers and tabs from the previous mode stay in place.
      case 3:
        itsPrimerManager = itsAlphaOptPrimerManager;
        itsProjectManager.getSettings().setMode( theMode);
        itsApp.setAppMode( theMode);
        AppConstants.itsSeqModule.setMode(theMode);
        itsSearchStatusPanel.setAppMode(theMode);
        itsAlphaModeRItem.setSelected(true);
        itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("ALPHASCREEN_MODE"));
        aModeTxt = BDMenuBundle.getValue("ALPHASCREEN_MODE");
        aModeImage = new ImageIcon( itsImageLoader.getResource("images/Alpha.gif"));
        ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(theMode);

        break;
      case 4:
        // Remove Multiplex tab
        itsSeqInfoTabPane.remove(itsMuxPanel);

        updateViewOligoPanelRef(theMode);
        itsPrimerManager = itsFRETOptPrimerManager;
        itsProjectManager.getSettings().setMode( theMode);
        itsApp.setAppMode( theMode);
        AppConstants.itsSeqModule.setMode(theMode);
        itsSearchStatusPanel.setAppMode(theMode);
        itsFRETModeRItem.setSelected(true);
        itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("FRET_MODE"));
        aModeTxt =  BDMenuBundle.getValue("FRET_MODE");
        aModeImage = new ImageIcon( itsImageLoader.getResource("images/Fret.gif"));
        ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(theMode);
        break;

      case 5:
        // Remove Multiplex tab
        itsSeqInfoTabPane.remove(itsMuxPanel);

        updateViewOligoPanelRef(theMode);

        itsPrimerManager = itsSYBRGreenManager;
        itsSeqManager = itsSYBRSeqManager;

        // Reassign the search panel and table before the setMode call below, so that call reaches
        // the SYBR table and not the shared one.
        itsSearchStatusPanel = itsSYBRSearchStatusPanel;
        itsSearchStatusTbl = itsSYBRSearchStatusPanel.getTable();
        ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(theMode);

        itsFeatureManager.setSearchTable(itsSearchStatusTbl);

        itsTempSearchPanel.remove(itsAllSearchStatusPanel);
        itsTempSearchPanel.remove(itsHRMSearchStatusPanel);
        itsTempSearchPanel.remove(itsMethyLightSearchStatusPanel);
        itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
        itsTempSearchPanel.repaint();

        itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
        itsTempSeqViewPanel.remove(itsHRMSeqViewPanel);
        itsTempSeqViewPanel.remove(itsMethyLightSeqViewPanel);
        itsTempSeqViewPanel.add(itsSYBRSeqViewPanel);
        itsTempSeqViewPanel.repaint();

        // SYBR Green layout is 2, 3, 4, 6, 7, 8, 9. The first three shift one column left, column
        // 5 is skipped, and the rest match the shared layout. HRM below uses the same values.
        ColumnIndices.secondResultColumn = 3;
        ColumnIndices.firstResultColumn = 2;
        ColumnIndices.thirdResultColumn = 4;
        ColumnIndices.fourthResultColumn = 6;
        ColumnIndices.fifthResultColumn = 7;
        ColumnIndices.sixthResultColumn = 8;
        ColumnIndices.seventhResultColumn = 9;

        itsProjectManager.getSettings().setMode( theMode);
        itsApp.setAppMode( theMode);

        AppConstants.itsSeqModule.setMode(theMode);
        itsSearchStatusPanel.setAppMode(theMode);
        itsSYBRGreenRItem.setSelected(true);
        itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("SYBRGREEN_MODE"));

        aModeTxt = BDMenuBundle.getValue("SYBRGREEN_MODE");
        aModeImage = new ImageIcon( itsImageLoader.getResource("images/SYBRGreenPrimer.gif"));
        break;


      case 8:
        itsSeqInfoTabPane.remove(itsMuxPanel);

        // MethyLight layout: first 2, third 4, fourth to seventh 5 to 8. secondResultColumn is not
        // assigned here, so it keeps the value the previous mode left.
        ColumnIndices.fourthResultColumn = 5; ColumnIndices.fifthResultColumn = 6; ColumnIndices.sixthResultColumn = 7;
        ColumnIndices.seventhResultColumn = 8; ColumnIndices.firstResultColumn = 2; ColumnIndices.thirdResultColumn = 4;

        updateViewOligoPanelRef(theMode);

        itsSeqManager = itsMethyLightSeqManager;
        itsSearchStatusPanel = itsMethyLightSearchStatusPanel;
        itsSearchStatusTbl = itsMethyLightSearchStatusPanel.getTable();
        itsSeqViewPanel = itsMethyLightSeqViewPanel;
        itsFeatureManager.setSearchTable(itsSearchStatusTbl);

        itsTempSearchPanel.remove(itsAllSearchStatusPanel);
        itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
        itsTempSearchPanel.remove(itsHRMSearchStatusPanel);
        itsTempSearchPanel.add(itsMethyLightSearchStatusPanel);
        itsTempSearchPanel.repaint();

        itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
        itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
        itsTempSeqViewPanel.remove(itsHRMSeqViewPanel);
        itsTempSeqViewPanel.add(itsMethyLightSeqViewPanel);
        itsTempSeqViewPanel.repaint();

        ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(theMode);

        itsPrimerManager = itsMethyLightOptPrimerManager;

        itsProjectManager.getSettings().setMode( theMode);
        itsApp.setAppMode( theMode);
        AppConstants.itsSeqModule.setMode(theMode);
        itsSearchStatusPanel.setAppMode(theMode);
        itsMethyLightModeRItem.setSelected(true);
         itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"));
        aModeTxt = BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE");
        aModeImage = new ImageIcon( itsImageLoader.getResource("images/MethylTaqman.gif"));
        ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(theMode);
        break;

        case 10:

          //Remove Multiplex tab
          itsSeqInfoTabPane.remove(itsMuxPanel);

          updateViewOligoPanelRef(theMode);
          ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(theMode);
          itsPrimerManager = itsScorpionOptPrimerManager;

          itsProjectManager.getSettings().setMode( theMode);
          itsApp.setAppMode(theMode);
          AppConstants.itsSeqModule.setMode(theMode);
          itsSearchStatusPanel.setAppMode(theMode);
          itsScorpionModeRItem.setSelected(true);
          itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("SCORPION_MODE"));

          aModeTxt = BDMenuBundle.getValue("SCORPION_MODE");
          aModeImage = new ImageIcon( itsImageLoader.getResource("images/Scorpion.gif"));
          ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(theMode);
          break;

      case 11:
        // Remove Multiplex tab
        itsSeqInfoTabPane.remove(itsMuxPanel);

        updateViewOligoPanelRef(theMode);

        itsPrimerManager = itsHRMPrimerManager;
        itsSeqManager = itsHRMSeqManager;

        itsSearchStatusPanel = itsHRMSearchStatusPanel;
        itsSearchStatusTbl = itsHRMSearchStatusPanel.getTable();
        ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(theMode);

        itsFeatureManager.setSearchTable(itsSearchStatusTbl);

        itsTempSearchPanel.remove(itsAllSearchStatusPanel);
        itsTempSearchPanel.remove(itsMethyLightSearchStatusPanel);
        itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
        itsTempSearchPanel.add(itsHRMSearchStatusPanel);
        itsTempSearchPanel.repaint();

        itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
        itsTempSeqViewPanel.remove(itsMethyLightSeqViewPanel);
        itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
        itsTempSeqViewPanel.add(itsHRMSeqViewPanel);
        itsTempSeqViewPanel.repaint();

        ColumnIndices.secondResultColumn = 3;
        ColumnIndices.firstResultColumn = 2;
        ColumnIndices.thirdResultColumn = 4;
        ColumnIndices.fourthResultColumn = 6;
        ColumnIndices.fifthResultColumn = 7;
        ColumnIndices.sixthResultColumn = 8;
        ColumnIndices.seventhResultColumn = 9;

        itsProjectManager.getSettings().setMode( theMode);
        itsApp.setAppMode( theMode);
        AppConstants.itsSeqModule.setMode(theMode);
        itsSearchStatusPanel.setAppMode(theMode);
        itsHRMModeRItem.setSelected(true);
        itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("HRM_MODE"));
         aModeTxt = BDMenuBundle.getValue("HRM_MODE");
         aModeImage = new ImageIcon( itsImageLoader.getResource("images/HRMPrimer.gif"));
         // Re-adding the same panel moves its tab instead of duplicating it. This method does not
         // remove the tab when switching away from HRM.
         itsTabbedPane.addTab( MenuBundle.getValue("MUTATION_TAB"), itsHRMMutationPanel);
         break;
							}

  // Update the status bar to the appropriate mode icon, displaying the
  // application's current mode
  getStatusBar().setModeImage(aModeImage, aModeTxt);

  // The search table model is cast to PDefaultTableModel here and to BDSearchStatusModel in the
  // cases, so every search table's model must be both. Only modes 5 and 11 skip the cast to
  // BDSearchStatusPanel.
  if(itsApp.getAppMode() == 5 ||
              itsApp.getAppMode() == 11) {
    ((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(5);
    ((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(5);
  }
  else if(itsApp.getAppMode() == 8) {
    ((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(5);
    ((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(5);
    ((BDSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
  }else {
    ((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
    ((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(6);
    ((BDSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
   }
   updateMenuBar();
   updateModeToolbarAndPopup(theMode);

  // Runs after the case has swapped itsSeqManager, so the manager for the new mode is the one
  // refreshed.
  itsSeqManager.refresh();
  // A one-element array of zero selects the first row.
  setSelectedRows( new int[1]);

  updateTab(theMode);
  setAction();
  showResultsPerSeq();

  if( itsSeqInfoTabPane.getSelectedIndex() == 1) {
    itsStatusBar.setSearchStatusBarLbl( MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));
   }

  setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  // Restores the previously selected result tab after the tabs above have been added or removed.
  itsTabbedPane.getModel().setSelectedIndex( ColumnIndices.selectedTabIndex);
  // The strand action is switched on whenever the search table has rows. In this method it is
  // switched off only in mode 8 while the first sequence tab is selected.
  if (!itsStrandAction.isEnabled() && (getSearchStatusTable().getRowCount() > 0))
      itsStrandAction.setEnabled(true);

  if (theMode == 8) {
    if (itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 0)
      itsStrandAction.setEnabled(false);
    itsMethyLightAssayTabbedPanel.addActionToTab();
  }
}

  /**
   * Puts the result view that fits the given mode into the top split pane and
   * adjusts the divider locations and the popup menu of that view.
   *
   * @param theMode the application mode
   */
  public void updateViewOligoPanelRef(int theMode) {
    // itsTempRef must already hold the default panel before this runs for any mode other than 8.
    if (theMode == 8) {
      itsViewOligoPanel = itsViewOligoMethylightPanel;
    } else {
      itsViewOligoPanel = itsTempRef;
    }
    itsViewOligoPanel.getPreferredSize();
    // A zero minimum size lets the split pane move its divider over this view without being
    // blocked by the view's own minimum size.
    itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));
    if (theMode == 8) {
      // In MethyLight mode the split pane shows the results panel and not itsViewOligoPanel,
      // though itsViewOligoPanel still points at the MethyLight view.
      aTopSplitPane.setRightComponent(itsMethyLightResultsPanel);
      // Divider fractions: 0.23 for MethyLight, 0.285 for TaqMan and 0.3 for all other modes,
      // scaled by ScreenUtil.
      itsSplitPane.setDividerLocation(ScreenUtil.getScaledSize(0.23, true));
    } else {
      aTopSplitPane.setRightComponent(itsViewOligoPanel);
      if (theMode == 1) {
        itsSplitPane.setDividerLocation(ScreenUtil.getScaledSize(0.285, true));
      } else {
        itsSplitPane.setDividerLocation(ScreenUtil.getScaledSize(0.3, true));
      }
    }
    // The top split is placed at half of the scaled size with the flag false, whereas the outer
    // split above uses true.
    aTopSplitPane.setDividerLocation(ScreenUtil.getScaledSize(0.5, false));
    // The shared sequence manager always receives the selected view, in MethyLight mode as well.
    itsAllSeqManager.setViewOligoPanel(itsViewOligoPanel);
    // SYBR Green and HRM have no probe entries in the popup menu
    if (theMode == 5) {
      itsViewOligoPanel.updatePopUpMenu(false);
    } else if (theMode == 11) {
      // HRM passes its own copy-amplicon action for the popup menu, while SYBR Green gets a popup
      // menu without probe entries and without that action.
      itsViewOligoPanel.updatePopUpMenu(false, itsCopyHRMAmpliconAction_PopUpMenu);
    } else {
      itsViewOligoPanel.updatePopUpMenu(true);
    }
    itsViewOligoPanel.repaint();
  }
    // Copy Beacon action
    protected Action itsCopyBeacon;
    // Action for beacon structure
    protected Action itsBeaconStructAction;
    // Alternate Beacon Probe Action
    protected Action itsAltBeaconAction;
    // Beacon Sec Structure Action
    protected Action itsBeaconSecStructAction;
    // LNA TaqMan search action
    protected Action itsLNATaqManSearchAction;

    // taqman search action for menu bar
    protected Action itsTaqManSearchActionFromMenuBar;
    // Manual TaqMan action for menu bar
    protected Action itsManualTaqManActionFromMenuBar;
    // Copy TaqMan Action
    protected Action itsCopyTaqManAction;
    // Alternate TaqMan Probe Action
    protected Action itsAltTaqManAction;
    // TaqMan Sec Structure Action
    protected Action itsTaqManSecStructAction;
    // Export Action for TaqMan Probe
    protected Action itsTaqManExportAction;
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
    // Copy FRET Action
    protected Action itsCopyFRETAction;
    // Alternate FRET Probe Action
    protected Action itsAltFRETAction;
    // FRET Sec Structure Action
    protected Action itsFRETSecStructAction;
    // Export Action for FRET Probe
    protected Action itsFRETExportAction;
    // SYBRGreen Export Action
    protected Action itsSYBRGreenExportAction;
    //TaqMan mode action
    protected Action itsTaqManModeAction;
    // ALPHA SCREEN Mode Action
    protected Action itsAlphaScreenModeAction;
    //FRET Mode Action
    protected Action itsFRETModeAction;
    //SYBR Green Mode Action
    protected Action itsSYBRGreenModeAction;
    //HRM Mode
    protected Action itsHRMModeAction;

    // GUI Components related to each modes
    private SYBRGreenPrimerPanel itsSYBRPanel;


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
    //*************************** Sequence view base group and strand controls *********//
    protected PRadioButtonMenuItem   its3GrpRBtn, its10GrpRBtn;
    protected PRadioButtonMenuItem   itsSingleStrndRBtn, itsDblStrndRBtn;
    JToggleButton   itsBaseGroupTlgBtn;
    JToggleButton   itsStrandTglBtn;
    //**************************** Print and print preview Actions ******************************************//
    protected Action  itsBeaconPrintAction, itsTaqManPrintAction;
    protected Action  itsFretPrintAction, itsSYBRGreenPrintAction;
    protected Action  itsHRMPrintAction, itsMethyLightPrintAction;
    protected Action  itsBeaconPrintPreviewAction, itsTaqManPrintPreviewAction;
    protected Action  itsFretPrintPreviewAction, itsSYBRGreenPrintPreviewAction;
    protected Action  itsHRMPrintPreviewAction, itsMethyLightPrintPreviewAction;

    //****************************************** Beacon, TaqMan and AlphaScreen Actions *******************//    
    protected Action  itsBeaconSearchAction, itsAddManualBeaconAction;    
    protected Action  itsMuxTaqManSearchAction;
    protected Action  itsTaqManSearchAction, itsMultiplexTaqAction,itsManualTaqManAction;
    //************************************ MethyLight, Scorpion and FRET search evaluation ********************//
    protected Action  itsCpGIslandSearchAction, itsManualCpGIslandAction, itsDeleteCpGIslandAction;
    protected Action  itsMethyLightSearchAction, itsManualMethyLightAction, itsMethyLightMultiplexAction;
    protected Action  itsScorpionSearchAction, itsManualScorpionAction, itsScorpionMultiplexAction;
    protected Action  itsFRETSearchAction,itsFRETMultiplexAction,itsFRETEvaluateAction;
    //************************** Actions of HRM Primers *****************************************//
    protected Action itsHRMExportAction;
    protected Action itsAddMutationAction,itsDeleteMutationAction,itsHRMExportSeqViewAction;
    
    /**
     * Rebuilds the sequence popup for HRM: base items, then the primer search and manual primer
     * items, the shared extra items, and finally the export items. Accelerators are Ctrl+M,
     * Ctrl+Alt+P, Ctrl+Alt+E and Ctrl+Shift+S.
     */
    private void createHRMSeqPopUp()
    {
        PMenuItem menuItem;
        JPopupMenu popupMenu = itsSeqViewPanel.getPopupenu();
        // Clear the menu first, so repeated calls rebuild it rather than append to it.
        popupMenu.removeAll();
        createSeqPopupMenu();
        popupMenu.addSeparator();
        menuItem =new PMenuItem(itsPrimerSearchAction);
        // Replaces the action's icon on this menu item only; the action keeps its own icon.
        menuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/HRMPrimer.gif")));    
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
        popupMenu.add(menuItem);
        menuItem =new PMenuItem(itsAddManualPrimerAction);
        menuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Evaluate_HRMPrimer.gif")));    
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK |KeyEvent.ALT_MASK));
        popupMenu.add(menuItem);
        createOtherPopupMenuItems();
        popupMenu.addSeparator();
        menuItem =new PMenuItem(itsHRMExportAction);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK |KeyEvent.ALT_MASK));
        // Set after construction so this popup shows its own label in place of the action's name.
        menuItem.setText(BDMenuBundle.getValue("HRM_EXPORT_SEQ_POPUP_LB"));
        popupMenu.add(menuItem);
         menuItem = createExportSeqViewMenuItem(itsHRMExportSeqViewAction);        
        setMenuItemProps(menuItem,KeyEvent.VK_X, KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK));
        popupMenu.add(menuItem);        
    }    
    /**
     * Beacon toolbar: multiplex buttons, primer search and manual primer, junction search, beacon
     * search and manual beacon, then the shared blast, template and SNP group.
     */
    private void createBeaconToolbar() 
    {
        JButton toolbarBtn;;
        // Clear and rebuild the common buttons before adding mode buttons. Without this, each mode
        // switch would duplicate them.
        itsToolBar.removeAll();
        createToolBar();
        // JToolBar.add(Action) returns the JButton it creates, so the cast holds for every action
        // added this way.
        toolbarBtn=(JButton)itsToolBar.add(itsMultiplexingAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
        toolbarBtn=(JButton)itsToolBar.add(itsMultiplexBeaconAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON"));
        itsToolBar.addSeparator();
        toolbarBtn=(JButton)itsToolBar.add(itsPrimerSearchAction);
        // Icon overrides apply to this toolbar button only. The same primer actions carry other
        // icons in the HRM popup.
        toolbarBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_BEACON_PRIMER_SEARCH"));
        toolbarBtn=(JButton)itsToolBar.add(itsAddManualPrimerAction);
        toolbarBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif")));
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_BEACON_ADD_PRIMER"));
        itsToolBar.add(makeSeparator());
        toolbarBtn=(JButton)itsToolBar.add(itsBeaconJunctionSearchAction);
        toolbarBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/BeaconPrimerExon.gif")));
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_JUNCTION_PRIMER_SEARCH"));

        itsToolBar.addSeparator();
        toolbarBtn=(JButton)itsToolBar.add(itsBeaconSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_BEACON_SEARCH"));
        toolbarBtn=(JButton)itsToolBar.add(itsAddManualBeaconAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_ADD_BEACON"));
        addOtherActionToToolbar();
        addDesignCmbAndHelpToToolbar();
    }
    
    /**
     * TaqMan toolbar. The junction search button uses its own exon icon and shares its tooltip key
     * with the beacon junction button.
     */
    private void createTaqmanToolbar() 
    {
        JButton toolbarBtn;
        itsToolBar.removeAll();
        createToolBar();
        toolbarBtn=(JButton)itsToolBar.add(itsMultiplexingAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
        toolbarBtn=(JButton)itsToolBar.add(itsMultiplexTaqAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN"));
        itsToolBar.addSeparator();
        toolbarBtn=(JButton)itsToolBar.add(itsTaqManSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_TAQMAN_SEARCH"));
        toolbarBtn=(JButton)itsToolBar.add(itsManualTaqManAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,BDMSGBundle.getValue("TOOLTIP_ADD_TAQMAN"));
        toolbarBtn=(JButton)itsToolBar.add(itsMuxTaqManSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH"));
        itsToolBar.add(makeSeparator());
        toolbarBtn=(JButton)itsToolBar.add(itsTaqManJunctionSearchAction);        
        toolbarBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/TaqmanExon.gif")));
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_JUNCTION_PRIMER_SEARCH"));
        addOtherActionToToolbar();
        addDesignCmbAndHelpToToolbar();        
    }
    
    /**
     * MethyLight toolbar. It does not call addOtherActionToToolbar: it adds the converted-strand
     * blast and template search itself. So this toolbar has no exon, SNP or overlook buttons.
     */
    private void createMethyLightToolbar() 
    {
        JButton toolbarBtn;
        itsToolBar.removeAll();
        createToolBar();
        toolbarBtn=(JButton)itsToolBar.add(itsMultiplexingAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
        toolbarBtn=(JButton)itsToolBar.add(itsMethyLightMultiplexAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX_METHYLIGHT"));
        itsToolBar.addSeparator();
        toolbarBtn=(JButton)itsToolBar.add(itsCpGIslandSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_CPGISLAND_SEARCH"));
        toolbarBtn=(JButton)itsToolBar.add(itsManualCpGIslandAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_CPGISLAND_MANUAL_ADDITION"));
        toolbarBtn=(JButton)itsToolBar.add(itsDeleteCpGIslandAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_CPGISLAND_DELETE"));
        toolbarBtn=(JButton)itsToolBar.add(itsMethyLightSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_METHYLIGHT_SEARCH"));
        toolbarBtn=(JButton)itsToolBar.add(itsManualMethyLightAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,BDMSGBundle.getValue("TOOLTIP_EVALUATE_METHYLIGHT"));
        itsToolBar.add(makeSeparator());
        toolbarBtn=(JButton)itsToolBar.add(itsConvertedStrandBlastAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_METHYLIGHT_BLAST_SEARCH"));
        toolbarBtn=(JButton)itsToolBar.add(itsTempSecStructSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));
        addDesignCmbAndHelpToToolbar();
    }
    
    private void createScorpionToolbar() 
    {
        JButton toolbarBtn;
        itsToolBar.removeAll();
        createToolBar();
        toolbarBtn=(JButton)itsToolBar.add(itsMultiplexingAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
        toolbarBtn=(JButton)itsToolBar.add(itsScorpionMultiplexAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX_SCORPION"));
        itsToolBar.addSeparator();
        toolbarBtn=(JButton)itsToolBar.add(itsScorpionSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_SCORPION_SEARCH"));
        toolbarBtn=(JButton)itsToolBar.add(itsManualScorpionAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,BDMSGBundle.getValue("TOOLTIP_EVALUATE_SCORPION"));
        addOtherActionToToolbar();
        addDesignCmbAndHelpToToolbar();
    }
    
    private void createFRETToolbar() 
    {
        JButton toolbarBtn;
        itsToolBar.removeAll();
        createToolBar();
        toolbarBtn=(JButton)itsToolBar.add(itsMultiplexingAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
        toolbarBtn=(JButton)itsToolBar.add(itsFRETMultiplexAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,BDMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET"));
        itsToolBar.addSeparator();
        toolbarBtn=(JButton)itsToolBar.add(itsFRETSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,BDMSGBundle.getValue("TOOLTIP_FRET_SEARCH"));
        toolbarBtn=(JButton)itsToolBar.add(itsFRETEvaluateAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,BDMSGBundle.getValue("TOOLTIP_EVALUATE_FRET"));
        addOtherActionToToolbar();
        addDesignCmbAndHelpToToolbar();
    }
    
    /**
     * AlphaScreen toolbar: no multiplex buttons, only probe search plus the shared group.
     */
    private void createAlphaToolbar() 
    {
        JButton toolbarBtn;
        itsToolBar.removeAll();
        createToolBar();
        toolbarBtn=(JButton)itsToolBar.add(itsAlphaProbeSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH"));
        addOtherActionToToolbar();            
        addDesignCmbAndHelpToToolbar();
    }
    
    /**
     * Adds the blast and template-search buttons shared by most modes. In mode 8 the
     * converted-strand blast replaces the standard blast under the same tooltip key, and the
     * exon/SNP group is left out.
     */
    private void addOtherActionToToolbar()
    {
        JButton toolbarBtn;       
        itsToolBar.add(makeSeparator());
        // app mode 8 is MethyLight, which blasts the converted strand
        if(itsTopframe.getApp().getAppMode()!=8)
        {
            toolbarBtn=(JButton)itsToolBar.add(itsAdvanceBlastAction);
            setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));
        }
        else
        {
            toolbarBtn=(JButton)itsToolBar.add(itsConvertedStrandBlastAction);
            setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));
        }
        toolbarBtn=(JButton)itsToolBar.add(itsTempSecStructSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));

        // Same mode test as above. Both branches must agree, so change them together.
        if(itsTopframe.getApp().getAppMode()!=8)
        {
            itsToolBar.add(makeSeparator());
            addSNPActionToToolbar();            
        }
    }
    
    private void addExonActionToToolBar()
    {
        JButton toolbarBtn;
        toolbarBtn=(JButton)itsToolBar.add(itsAddExonAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("ADDFeature_DLG_TITLE"));
        toolbarBtn=(JButton)itsToolBar.add(itsRemoveExonAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_DELETE_EXON"));  
        itsToolBar.addSeparator();
    }    
    /**
     * Adds the exon buttons, then either mutation buttons (mode 11) or SNP buttons with the
     * overlook toggle.
     */
    private void addSNPActionToToolbar()
    {
        JButton toolbarBtn;
        PToggleBtn ptoolbarBtn;
        addExonActionToToolBar();
        // app mode 11 is HRM, which works with mutations instead of SNPs
        if(itsTopframe.getApp().getAppMode()==11)
        {
            toolbarBtn=(JButton)itsToolBar.add(itsAddMutationAction);
            setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_ADD_MUTATION"));
            toolbarBtn=(JButton)itsToolBar.add(itsDeleteMutationAction);
            setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_DELETE_MUTATION"));
        }
        else
        {
            toolbarBtn=(JButton)itsToolBar.add(itsAddSNPAction);
            setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("ADDSNP_DLG_TITLE"));
            toolbarBtn=(JButton)itsToolBar.add(itsDeleteSNPAction);
            setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_DELETE_SNP"));
            // The overlook toggle belongs to the feature manager. It is added as a component
            // rather than through an Action, so it gets the 24x24 size and tooltip handling by
            // hand.
            ptoolbarBtn=itsFeatureManager.getOverlookToggleBtn();
            itsToolBar.add(ptoolbarBtn);
            ptoolbarBtn.setMaximumSize(new java.awt.Dimension(24, 24));
            ptoolbarBtn.setPreferredSize(new java.awt.Dimension(24, 24));
            ptoolbarBtn.setFocusPainted(false);
            ptoolbarBtn.addMouseListener(new ToolTipStatusListener(this));
            ptoolbarBtn.setToolTipText(BDMenuBundle.getValue("TOOLTIP_OVERLOOK"));                
        }        
    }
    
    /**
     * Binds the block-size and strand controls. Each toggle button and its radio menu items share
     * one Action, so they share its handler and enabled state.
     */
    private void addSeqViewActionToToolbar()
    {
        itsBaseGroupTlgBtn.setAction(itsBaseGroupAction);
        itsStrandTglBtn.setAction(itsStrandAction);
 
        its10GrpRBtn.setAction(itsBaseGroupAction);
        its10GrpRBtn.setMnemonic(KeyEvent.VK_1);
        // Text and mnemonic must come after setAction. setAction copies the action's name onto the
        // item and would overwrite labels set earlier.
        its10GrpRBtn.setText("10");
        its3GrpRBtn.setAction(itsBaseGroupAction);
        its3GrpRBtn.setMnemonic(KeyEvent.VK_3);
        its3GrpRBtn.setText("3");
        itsSingleStrndRBtn.setAction(itsStrandAction);
        itsSingleStrndRBtn.setMnemonic(KeyEvent.VK_S);
        itsSingleStrndRBtn.setText("Single Strand");
        itsDblStrndRBtn.setAction(itsStrandAction);
        itsDblStrndRBtn.setMnemonic(KeyEvent.VK_D);
        itsDblStrndRBtn.setText("Double Strand");
 
        // Hand-sized to 24x24 to match the Action-created toolbar buttons, which setToolbarBtnProp
        // sets up.
        itsToolBar.add(itsBaseGroupTlgBtn);
        itsBaseGroupTlgBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Three-Ten.gif")));
        itsBaseGroupTlgBtn.setMaximumSize(new Dimension(24, 24));
        itsBaseGroupTlgBtn.setPreferredSize(new Dimension(24, 24));
        itsBaseGroupTlgBtn.setFocusPainted(false);
        // Border shows only while selected. This reads the state at build time only; later
        // toggling is not handled here.
        if(itsBaseGroupTlgBtn.isSelected())
            itsBaseGroupTlgBtn.setBorderPainted(true);
        else
            itsBaseGroupTlgBtn.setBorderPainted(false);
        itsBaseGroupTlgBtn.addMouseListener(new ToolTipStatusListener(this));
        itsBaseGroupTlgBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"));

        itsToolBar.add(itsStrandTglBtn);
        itsStrandTglBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Double.gif")));
        itsStrandTglBtn.setMaximumSize(new Dimension(24, 24));
        itsStrandTglBtn.setPreferredSize(new Dimension(24, 24));
        itsStrandTglBtn.setFocusPainted(false);
        if(itsStrandTglBtn.isSelected())
            itsStrandTglBtn.setBorderPainted(true);
        else
            itsStrandTglBtn.setBorderPainted(false);
        itsStrandTglBtn.addMouseListener(new ToolTipStatusListener(this));
        itsStrandTglBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"));
    }
    /**
     * Adds print and print-preview buttons for the current app mode. Modes 0, 1, 4, 5, 8, 10 and
     * 11 use the Beacon, TaqMan, Fret, SYBRGreen, MethyLight, Scorpion and HRM action pairs.
     */
    private void addPrintActionToToolbar() 
    {
        JButton toolbarBtn,toolbarBtn2;
        toolbarBtn=new JButton();
        toolbarBtn2=new JButton();
        // Reads the mode through itsApp, while other builders use itsTopframe.getApp().
        switch(itsApp.getAppMode())
        {
            case 0 :
                toolbarBtn  = (JButton)itsToolBar.add(itsBeaconPrintAction);	
                setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
                toolbarBtn2=(JButton)itsToolBar.add(itsBeaconPrintPreviewAction);
                setToolbarBtnProp(toolbarBtn2,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                break;
            case 1 :
                toolbarBtn  = (JButton)itsToolBar.add(itsTaqManPrintAction);	
                setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
                toolbarBtn2=(JButton)itsToolBar.add(itsTaqManPrintPreviewAction);
                setToolbarBtnProp(toolbarBtn2,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                break;
            case 4 :
                toolbarBtn  = (JButton)itsToolBar.add(itsFretPrintAction);	
                setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
                toolbarBtn2=(JButton)itsToolBar.add(itsFretPrintPreviewAction);
                setToolbarBtnProp(toolbarBtn2,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                break;
            case 5 :
                toolbarBtn  = (JButton)itsToolBar.add(itsSYBRGreenPrintAction);	
                setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
                toolbarBtn2=(JButton)itsToolBar.add(itsSYBRGreenPrintPreviewAction);
                setToolbarBtnProp(toolbarBtn2,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                break;
            case 8 :
                toolbarBtn  = (JButton)itsToolBar.add(itsMethyLightPrintAction);
                setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
                toolbarBtn2=(JButton)itsToolBar.add(itsMethyLightPrintPreviewAction);
                setToolbarBtnProp(toolbarBtn2,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                break;
            case 10 :
                toolbarBtn  = (JButton)itsToolBar.add(itsScorpionPrintAction);
                setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
                toolbarBtn2=(JButton)itsToolBar.add(itsScorpionPrintPreviewAction);
                setToolbarBtnProp(toolbarBtn2,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                break;
            case 11:
                toolbarBtn  = (JButton)itsToolBar.add(itsHRMPrintAction);	
                setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
                toolbarBtn2=(JButton)itsToolBar.add(itsHRMPrintPreviewAction);
                setToolbarBtnProp(toolbarBtn2,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                break;
            // Any other mode adds no print buttons, and the toolbar keeps whatever was added
            // before.
            default :
        }

    }

	
	/**
	 * Actions for the "export sequence view" popup item of each mode. They are wrapped by
	 * createExportSeqViewMenuItem().
	 */
	protected Action itsTaqManExportSeqViewAction;
	
	/**
	 * Its popup is rebuilt by createMuxSetPopup().
	 */
	public MuxStatusPanel itsMuxPanel;

	/**
	 * Its popup is rebuilt by createMuxOligoPanelPopup().
	 */
	public MuxOligoPanel itsMuxOligoPanel;

	/**
	 * Adds the mode's report button to the toolbar, keyed on itsApp.getAppMode().
	 */
	private void addGenReportActionToToolbar()
	{
		JButton button_report = new JButton();
		// Modes without a case here, such as 3 (AlphaScreen) and 11 (HRM), get no report button.
		// Those two still get an export button.
		switch(itsApp.getAppMode())
		{
		case 0: // beacon
			button_report = itsToolBar.add(itsBeaconPrintPreferencesAction);
			setToolbarBtnProp(button_report, itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
			break;
		case 1: // TaqMan
			// The third tab (index 2) switches the report button to the multiplex set's print
			// preferences. The choice depends on the tab selected when this runs. Both variants
			// share the same action command.
			if(itsSeqInfoTabPane.getSelectedIndex()!=2){
				button_report = itsToolBar.add(itsTaqManPrintPreferencesAction);
			}
			else{
				button_report = itsToolBar.add(itsMUXSetPrintPreferenceAction);
			}
			button_report.setActionCommand("TAQMANGENERATEREPORT");
			setToolbarBtnProp(button_report, itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
			
			break;
		case 8: // MethyLight
			button_report = itsToolBar.add(itsMethyLightPrintPreferencesAction);
			setToolbarBtnProp(button_report, itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));

			break;
		case 10: // Scorpion
			button_report = itsToolBar.add(itsScorpionPrintPreferencesAction);
			setToolbarBtnProp(button_report, itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));

			break;
		case 4: // FRET
			button_report = itsToolBar.add(itsFretPrintPreferencesAction);
			setToolbarBtnProp(button_report, itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));

			break;
			
		case 5: // SYBR Green
			button_report = itsToolBar.add(itsSYBRGreenPrintPreferencesAction);
			setToolbarBtnProp(button_report, itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
			break;
		}

	}

	/**
	 * Adds the mode's export button to the toolbar, keyed on itsApp.getAppMode().
	 */
	private void addExportActionToToolbar()
	{
		JButton button = new JButton();
		// Modes without a case add no export button. TaqMan picks the multiplex export when the
		// third tab is selected.
		switch(itsApp.getAppMode())
		{
		case 0: // beacon
			button = itsToolBar.add(itsBeaconExportAction);
			setToolbarBtnProp(button, itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_BEACON_EXPORT"));
			break;

		case 1: // TaqMan
			// Both TaqMan variants use the action command "Export", so a listener keyed on the
			// command cannot tell them apart.
			if(itsSeqInfoTabPane.getSelectedIndex()==2){
				button = itsToolBar.add(itsTaqManMuxExportAction); 
				button.setActionCommand("Export");
				setToolbarBtnProp(button, itsStatusBarListener,
						MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"));
			}
			else{
				button = itsToolBar.add(itsTaqManExportAction);
				button.setActionCommand("Export");
				setToolbarBtnProp(button, itsStatusBarListener,
						MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
			}
			
			

			break;

		case 4: // FRET
			button = itsToolBar.add(itsFRETExportAction);
			setToolbarBtnProp(button, itsStatusBarListener,
					BDMSGBundle.getValue("TOOLTIP_FRET_EXPORT"));
			break;	

		case 3: // AlphaScreen
			button = itsToolBar.add(itsAlphaProbeExportAction);
			setToolbarBtnProp(button, itsStatusBarListener,
					BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT"));
			break;
			
		case 5: // SYBR Green
			button = itsToolBar.add(itsSYBRGreenExportAction);
			setToolbarBtnProp(button, itsStatusBarListener,
					BDMSGBundle.getValue("TOOLTIP_SYBRGREEN_EXPORT"));
			break;	
			
		case 8: // MethyLight
			button = itsToolBar.add(itsMethyLightExportAction);
			setToolbarBtnProp(button, itsStatusBarListener,
					BDMSGBundle.getValue("TOOLTIP_METHYLIGHT_EXPORT"));
			break;	
		case 10: // Scorpion
			button = itsToolBar.add(itsScorpionExportAction);
			setToolbarBtnProp(button, itsStatusBarListener,
					BDMSGBundle.getValue("TOOLTIP_SCORPION_EXPORT"));
			break;	
			
		case 11: // HRM
			button = itsToolBar.add(itsHRMExportAction);
			setToolbarBtnProp(button, itsStatusBarListener,
					BDMSGBundle.getValue("TOOLTIP_HRM_EXPORT"));	
			break;
		}

	}


	/**
	 * Order is separator, design combo box, separator, help button. The separators keep the combo
	 * box visually apart from the buttons on either side.
	 */
	private void addDesignCmbAndHelpToToolbar()
	{
		itsToolBar.add(makeSeparator());

		itsToolBar.add(itsDesignOptCmbBox);
		itsToolBar.add(makeSeparator());
		JButton button = itsToolBar.add(itsHelpAction);
		setToolbarBtnProp(button, itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"));

	}


	/**
	 * Rebuilds the sequence view popup for TaqMan: base items, search submenus, junction search,
	 * multiplexing, other items, then export, export view and print preferences.
	 */
	private void createTaqManSeqPopup()
	{
		JPopupMenu popup = itsSeqViewPanel.getPopupenu();

		PMenuItem popupItem;
		// Cleared first so that rebuilding for a new mode or a repeat call does not append a
		// second copy of the items below.
		popup.removeAll();
		createSeqPopupMenu();	
		popup.addSeparator();


		popup.add(addTaqManSearchSubMenu());
		popup.add(addManualTaqManSearchSubMenu());
		popup.add(addMuxTaqManSubMenu());
		popup.addSeparator();

		// Ctrl+J is also used by the beacon junction search. There is no clash because only one
		// mode's popup is built at a time.
		popupItem=new PMenuItem(itsTaqManJunctionSearchAction);
		popupItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/TaqmanExon.gif")));
		setMenuItemProps(popupItem, 
				KeyEvent.VK_J,KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_MASK)
				);
		popup.add(popupItem);

		popup.addSeparator();
		
		// Accelerators follow one scheme in every mode's popup: Ctrl+Shift+M general multiplexing,
		// Ctrl+Alt+U mode multiplex, Ctrl+Alt+E export, Ctrl+Shift+S export sequence view,
		// Ctrl+Alt+G print preferences. Keep a new mode on the same keys.
		popupItem = new PMenuItem(itsMultiplexingAction);
		// CTRL_MASK and SHIFT_MASK are separate bits, so adding them equals OR-ing them: 2 + 1 =
		// 3. Adding the same mask twice would carry into another bit.
		popupItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
		popup.add(popupItem);
		
		popupItem = new PMenuItem(itsMultiplexTaqAction);
		setMenuItemProps(popupItem, KeyEvent.VK_U,
				KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
		popup.add(popupItem);

		
		createOtherPopupMenuItems();
		
		popup.addSeparator();

		popupItem = new PMenuItem();
		popupItem.setAction(itsTaqManExportAction);

		setMenuItemProps(popupItem, KeyEvent.VK_E,
				KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));

		// Must follow setAction(), which copies the action's name into the item's text. This label
		// applies to this popup item only.
		popupItem.setText(BDMenuBundle.getValue("EXPORT_TAQMAN_SEQ_POPUP_LB"));
		popup.add(popupItem);

		popupItem = createExportSeqViewMenuItem(itsTaqManExportSeqViewAction);

		// The mnemonic (X) and the accelerator (Ctrl+Shift+S) are independent settings and need
		// not match.
		setMenuItemProps(popupItem, KeyEvent.VK_X,
				KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));

		popup.add(popupItem);
		
		popupItem = new PMenuItem(itsTaqManPrintPreferencesAction);

		setMenuItemProps(popupItem, KeyEvent.VK_G,
				KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));

		popup.add(popupItem);
	}

	/**
	 * Rebuilds the sequence view popup for MethyLight. It has no export sequence view item.
	 */
	private void createMethyLightSeqPopup()
	{
		JPopupMenu popup = itsSeqViewPanel.getPopupenu();

		PMenuItem popupItem;
		popup.removeAll();
		createSeqPopupMenu();	
		popup.addSeparator();
		
		popupItem = new PMenuItem(itsCpGIslandSearchAction);
		// Ctrl+G here and Ctrl+Alt+G for print preferences differ only by Alt.
		setMenuItemProps(popupItem, KeyEvent.VK_G, 
				KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK));
		popup.add(popupItem);

		// Search uses Ctrl+R and manual design uses Ctrl+Alt+R, the same pair used by the beacon,
		// FRET and Scorpion popups.
		popupItem = new PMenuItem(itsMethyLightSearchAction);
		setMenuItemProps(popupItem, KeyEvent.VK_S, 
				KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
		popup.add(popupItem);
		
		popupItem = new PMenuItem(itsManualMethyLightAction);
		setMenuItemProps(popupItem, KeyEvent.VK_S, 
				KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
		popup.add(popupItem);

		popup.addSeparator();
		
		popupItem = new PMenuItem(itsMultiplexingAction);
		popupItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
		popup.add(popupItem);
		
		popupItem = new PMenuItem(itsMethyLightMultiplexAction);
		setMenuItemProps(popupItem, KeyEvent.VK_U,
				KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
		popup.add(popupItem);
		
		createOtherPopupMenuItems();
		
		popup.addSeparator();
		popupItem = new PMenuItem();

		popupItem.setAction(itsMethyLightExportAction);

		setMenuItemProps(popupItem, KeyEvent.VK_E,
				KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));

		popupItem.setText(BDMenuBundle.getValue("EXPORT_METHYLIGHT_SEQ_POPUP_LB"));
		popup.add(popupItem);

		popupItem = new PMenuItem(itsMethyLightPrintPreferencesAction);

		setMenuItemProps(popupItem, KeyEvent.VK_G,
				KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));

		popup.add(popupItem);
	}

	/**
	 * Rebuilds the sequence view popup for Scorpion in the same layout as TaqMan, without junction
	 * search.
	 */
	private void createScorpionSeqPopup(){
		JPopupMenu popup = itsSeqViewPanel.getPopupenu();

		PMenuItem popupItem;
		popup.removeAll();
		createSeqPopupMenu();	
		popup.addSeparator();
		
		popupItem = new PMenuItem(itsScorpionSearchAction);
		setMenuItemProps(popupItem, KeyEvent.VK_P, 
				KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
		popup.add(popupItem);
		
		popupItem =new PMenuItem(itsManualScorpionAction);
		setMenuItemProps(popupItem, KeyEvent.VK_S, 
				KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
		popup.add(popupItem);
		
		
		
		popup.addSeparator();
		
		popupItem = new PMenuItem(itsMultiplexingAction);
		popupItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
		popup.add(popupItem);
		
		popupItem = new PMenuItem(itsScorpionMultiplexAction);
		setMenuItemProps(popupItem, KeyEvent.VK_U,
				KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
		popup.add(popupItem);
		
		createOtherPopupMenuItems();
		
		popup.addSeparator();
		popupItem = new PMenuItem();

		popupItem.setAction(itsScorpionExportAction);

		setMenuItemProps(popupItem, KeyEvent.VK_E,
				KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));

		popupItem.setText(BDMenuBundle.getValue("EXPORT_SCORPION_SEQ_POPUP_LB"));
		popup.add(popupItem);

		popupItem = createExportSeqViewMenuItem(itsScorpionExportSeqViewAction);

		setMenuItemProps(popupItem, KeyEvent.VK_X,
				KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));

		popup.add(popupItem);

		popupItem = new PMenuItem(itsScorpionPrintPreferencesAction);

		setMenuItemProps(popupItem, KeyEvent.VK_G,
				KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));

		popup.add(popupItem);
	
	};
	
	/**
	 * This popup belongs to the multiplex status panel, not the sequence view. It is cleared but
	 * gets no base sequence items from createSeqPopupMenu().
	 */
	private void createMuxSetPopup(){
		JPopupMenu popup = itsMuxPanel.getPopupenu();
		
        PMenuItem popupItem;
        popup.removeAll();
        
        popup.add(addDeleteMenu());
        popup.add(addMuxTaqManSubMenu());
        popup.add(addBlastSearchSubMenu());
        
        popup.addSeparator();
        
        
        popup.add(createTaqManExpSubMenu());
        
        popupItem = new PMenuItem(itsTaqManMuxExportSeqViewAction);
        setMenuItemProps(popupItem, KeyEvent.VK_X,
                KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        popup.add(popupItem);
        
        
        PMenuItem printPref =new PMenuItem();
        printPref.setAction(itsMUXSetPrintPreferenceAction);
        setMenuItemProps(printPref, KeyEvent.VK_G,
				KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
        popup.add(printPref);
	}
	/**
	 * Only the probe, sense primer and antisense primer copy items get accelerators (Ctrl+Shift+T,
	 * E, A). Ctrl+Shift+E here differs from the Ctrl+Alt+E export key by modifier only.
	 */
	private void createMuxOligoPanelPopup(){
		JPopupMenu popup = itsMuxOligoPanel.getPopupenu();
		popup.removeAll();
		
		PMenuItem oligoPanelPopup =new PMenuItem();
		oligoPanelPopup.setAction(itsTaqManMuxProbeCopyAction);
		oligoPanelPopup.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        popup.add(oligoPanelPopup);
        
        PMenuItem oligoCopyPopup =new PMenuItem();
        oligoCopyPopup.setAction(itsTaqManMuxSenPrimerCopyAction);
        oligoCopyPopup.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        popup.add(oligoCopyPopup);
        
        PMenuItem antiCopyPopup =new PMenuItem();
        antiCopyPopup.setAction(itsTaqManMuxAntiPrimerCopyAction);
        antiCopyPopup.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        popup.add(antiCopyPopup);
        
        PMenuItem allCopyPopup =new PMenuItem();
        allCopyPopup.setAction(itsTaqManMuxCopyAllAction);
        popup.add(allCopyPopup);
        
        PMenuItem primerStructPopup =new PMenuItem();
        primerStructPopup.setAction(itsTaqManMuxPrimerAllStructAction);
        popup.add(primerStructPopup);
        
        PMenuItem probeStructPopup =new PMenuItem();
        probeStructPopup.setAction(itsTaqManMuxProbeAllStructAction);
        popup.add(probeStructPopup);
		
	}
	/**
	 * AlphaScreen mode shows only the base sequence items, with no search, multiplex or export
	 * entries.
	 */
	private void createAlphaSeqPopup()
	{
		JPopupMenu popup = itsSeqViewPanel.getPopupenu();
		popup.removeAll();
		createSeqPopupMenu();	
	}

	/**
	 * Rebuilds the sequence view popup for FRET, with Ctrl+R search and Ctrl+Alt+R evaluate.
	 */
	private void createFRETSeqPopup()
	{
		JPopupMenu popup = itsSeqViewPanel.getPopupenu();

		PMenuItem popupItem;
		popup.removeAll();

		createSeqPopupMenu();	
		popup.addSeparator();

		PMenuItem item = new PMenuItem(itsFRETSearchAction);

		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_R,
				InputEvent.CTRL_MASK);
		item.setAccelerator(keyStroke);
		popup.add(item);
		
		item =new PMenuItem(itsFRETEvaluateAction);
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,
				InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
		popup.add(item);
		
		popup.addSeparator();

		popupItem = new PMenuItem(itsMultiplexingAction);
		popupItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
		popup.add(popupItem);
		
		popupItem = new PMenuItem(itsFRETMultiplexAction);
		popupItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
		popup.add(popupItem);

		createOtherPopupMenuItems();
		
		popup.addSeparator();

		popupItem = new PMenuItem(itsFRETExportAction);
		popupItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
		// Set after the constructor has taken the action's name, so this label wins.
		popupItem.setText(BDMenuBundle.getValue("EXPORT_FRET_SEQ_POPUP_LB"));
		popup.add(popupItem);

		popupItem = createExportSeqViewMenuItem(itsFRETExportSeqViewAction);

		setMenuItemProps(popupItem, KeyEvent.VK_X,
				KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));

		popup.add(popupItem);
		
		popupItem = new PMenuItem(itsFretPrintPreferencesAction);
		popup.add(popupItem);

	}

	/**
	 * Rebuilds the sequence view popup for beacon. Primer search submenus and multiplexing come
	 * before the junction and beacon search items.
	 */
	private void createBeaconSeqPopup()
	{
		PMenuItem popupItem;
		JPopupMenu popup = itsSeqViewPanel.getPopupenu();
		popup.removeAll();		        
		createSeqPopupMenu();	

		popup.addSeparator();

		popup.add(addPrimerSearchSubMenu());
		popup.add(addManualPrimerSearchSubMenu());
		
		popupItem = new PMenuItem(itsMultiplexingAction);
		popupItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
		popup.add(popupItem);

		popup.addSeparator();
		
		popupItem=new PMenuItem(itsBeaconJunctionSearchAction);
		popupItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/BeaconPrimerExon.gif")));
		setMenuItemProps(popupItem, 
				KeyEvent.VK_J,KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_MASK)
				);
		popup.add(popupItem);

		popup.addSeparator();

		popupItem = new PMenuItem(itsBeaconSearchAction);
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_R,
				InputEvent.CTRL_MASK);

		popupItem.setAccelerator(keyStroke);
		popup.add(popupItem);

		popupItem = new PMenuItem(itsAddManualBeaconAction);
		keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK + InputEvent.ALT_MASK);

		popupItem.setAccelerator(keyStroke);
		popup.add(popupItem);
		
		popupItem = new PMenuItem(itsMultiplexBeaconAction);
		keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK + InputEvent.ALT_MASK);

		popupItem.setAccelerator(keyStroke);
		popup.add(popupItem);
		
		
		createOtherPopupMenuItems();
		popup.addSeparator();

		popupItem = new PMenuItem(itsBeaconExportAction);
		popupItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
		popupItem.setText(BDMenuBundle.getValue("BEACON_EXPORT_SEQ_POPUP_LB"));
		popup.add(popupItem);

		popupItem = createExportSeqViewMenuItem(itsBeaconExportSeqViewAction);

		setMenuItemProps(popupItem, KeyEvent.VK_X,
				KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
		popup.add(popupItem);

		popupItem = new PMenuItem(itsBeaconPrintPreferencesAction);
		popup.add(popupItem);
	}


	public void updateFileMenu()
	{
		// Keep the first five items, then rebuild the rest of the menu
		Component importSeq = itsFileMenu.getMenuComponent(0);
		Component openMenuItem = itsFileMenu.getMenuComponent(1);
		Component saveMenuItem = itsFileMenu.getMenuComponent(2);
		Component properties = itsFileMenu.getMenuComponent(3);
		Component exitMenuItem = itsFileMenu.getMenuComponent(4);

		// Read the five kept components before removeAll(), which detaches them. Re-adding the
		// same instances keeps their actions and listeners. Requires at least five components
		// already in the menu, in the order import, open, save, properties, exit.
		itsFileMenu.removeAll();		// Remove all the menu Items from File Menu.
		itsFileMenu.add(importSeq);
		itsFileMenu.add(openMenuItem);
		itsFileMenu.add(saveMenuItem);
		itsFileMenu.add(properties);
		itsFileMenu.add(exitMenuItem);

		// Export, print and history items are rebuilt after the fixed five, so they always follow
		// the exit item.
		addExportMenuitemsToMenu(itsFileMenu);
		addPrintMenuitemsToMenu(itsFileMenu);
		updateHistoryMenuItems();
	}

	public void intializeInternetSettings(){
		// The variable first holds only the separator and is then reused for the full path,
		// user.dir/DATA_FILES_FOLDER/INTERNET_SETT_FILE. For example, "/opt/app" + "/" + folder +
		// "/" + file with "/" as separator.
		String passwordFileName = System.getProperty("file.separator");

		passwordFileName = System.getProperty("user.dir") +passwordFileName+
		FileBundle.getValue("DATA_FILES_FOLDER") + 
		passwordFileName + FileBundle.getValue("INTERNET_SETT_FILE");

		// Fetched from the shared manager rather than constructed here.
		itsISettingManager = InternetSettingMng.getISettingMgr();

		// Both dialogs get the same help page: the bundle index plus ".htm".
		itsISettingManager.setProxyDlgHelpIndex(BDFileBundle.getValue("INTERNET_SET_HELP_INDEX")+".htm");

		itsISettingManager.setUserNameDlgHelpIndex(BDFileBundle.getValue("INTERNET_SET_HELP_INDEX")+".htm");
	}
	
	/** for getting managers which are having views */
	protected TaqManManager itsTaqManManager;
	
	/**
	 * Creates the file wizard for the parent object
	 */
	@Override
	public PFileChooser createFileChooser(int aType, String aPath) {
		// The default chooser serves types 1002, 1003 and 1006 and any unlisted type. Type 1001
		// replaces it with a subclass that asks before overwriting.
		File path = new File(aPath);
		PFileChooser fc = new PFileChooser(path);
		switch (aType) {
		case 1001:
			fc = new PFileChooser(path) {
				@Override
				public void approveSelection() {
					File selFile = getSelectedFile();
					if (selFile.exists()) {
						String message = MessageFormat.format(
								MenuBundle.getValue("FILE_ALREADY_EXISTS"), new Object[] { selFile
										.getName() });
						POptionDlg dialog = new POptionDlg(itsApp.getFrame(),
								MenuBundle.getValue("SAVE_LABEL"), message, new String[] {
										"Overwrite", "Cancel" });
						dialog.setVisible(true);
						switch (dialog.getReturnValue()) {
						case 1:
							super.approveSelection();
							break;
						case 2:
							cancelSelection();
							break;
						case -1:
							cancelSelection();
							break;
						}
					} else {
						super.approveSelection();
					}
				}
			};
			// Removes whichever filter is current, so the project filter is the only one offered.
			fc.removeChoosableFileFilter(fc.getFileFilter());
			fc.setFileFilter(new ProjectFileFilter(AppConstants.APP_NAME, AppConstants.APP_EXTN));
			fc.setDialogTitle(MenuBundle.getValue("NEW_PROJECT_TITLE"));
			fc.setApproveButtonMnemonic(KeyEvent.VK_R);
			fc.setApproveButtonToolTipText(MenuBundle.getValue("FILE_CH_TOOLTIP"));
			break;
			
		case 1002:
			fc.removeChoosableFileFilter(fc.getFileFilter());
			fc.setFileFilter(new ProjectFileFilter(AppConstants.APP_NAME, AppConstants.APP_EXTN));
			fc.setDialogTitle(MenuBundle.getValue("OPEN_PROJECT_TITLE"));
			break;
			
		case 1003:
			fc.setMultiSelectionEnabled(true);
			fc.setDialogTitle(MenuBundle.getValue("FILE_LOADSEQUENCE"));
			String[] extArrHtml = { "htm", "html" };
			ExtensionFileFilter hFilterHtml = new ExtensionFileFilter(extArrHtml, MenuBundle.getValue("HTML_FILES"));
			ExtensionFileFilter hFilterGB = new ExtensionFileFilter("gb", MenuBundle.getValue("GB_FILES"));
			ExtensionFileFilter hFilterText = new ExtensionFileFilter("txt", MenuBundle.getValue("TXT_FILES"));
			// The all-files filter is removed and added back last, so it is listed after the
			// GenBank, HTML and text filters.
			FileFilter allFilter = fc.getFileFilter();
			fc.removeChoosableFileFilter(allFilter);
			fc.addChoosableFileFilter(hFilterGB);
			fc.addChoosableFileFilter(hFilterHtml);
			fc.addChoosableFileFilter(hFilterText);
			fc.addChoosableFileFilter(allFilter);
			break;
			
		case 1006:
			String[] extArrTxt = { "txt", "fa" };
			ExtensionFileFilter txtFilter = new ExtensionFileFilter(extArrTxt, MenuBundle.getValue("TXT_FILES"));
			fc.setDialogType(JFileChooser.OPEN_DIALOG);
			fc.setDialogTitle("Select Database Location ");
			// Only the txt/fa filter is offered here. The all-files filter is removed.
			fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());
			fc.addChoosableFileFilter(txtFilter);
			break;
		}
		// Sets Beacon folder Image
		fc.setHomeButtonIcon("images/Beaconfolder.gif");
		fc.setHomeButtonToolTip(AppConstants.APP_NAME);

		return fc;
	}
	
	/**
	 * Refreshes the sequence view and the action states
	 */
	@Override
	public void updateViewSeqDetails() {
		viewSeqDetails();
		updateActionState();
	}

	@Override
	public void updateViewSeqDetails(int aSelSeq) {
		// Refreshes the views first, then loads the avoided regions for the given sequence number
		// into the MethyLight panel.
		updateViewSeqDetails();
		itsViewOligoMethylightPanel.loadAvoidedRegionListForSeq(aSelSeq);
	}

	/**
	 * Loads the sequence-view markers from the manager of the current mode. Modes not listed keep
	 * an empty marker list. Mode 8 also sets the MethyLight tab state. Any exception is printed
	 * and not rethrown, so a failure part-way leaves the views partly updated.
	 */
	private void viewSeqDetails() {
		List itemList = new ArrayList();
		List imgList = new ArrayList();
		List cpgImgList = new ArrayList();
		try {
			switch (itsApp.getAppMode()) {
			case 0:
				itemList = itsBeaconManager.getSeqViewMarkers();
				break;
			case 1:
				itemList = itsTaqManManager.getSeqViewMarkers();
				break;
			case 3:
				itemList = itsAlphaProbeManager.getSequenceMarkers();
				break;
			case 4:
				itemList = itsFRETManager.getFretSeqViewItems();
				break;
			case 5:
				itemList = itsSYBRGreenManager.getSequenceMarkers();
				break;
			case 8:
				// The CpG island list is fetched only when a sequence is selected. Otherwise it
				// stays empty.
				if (getSelectedSeqInfo().size() > 0) {
					cpgImgList = com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel.toMarks(itsCpGIslandManager.getCpGIslands());
				}
				imgList = itsMethyLightManager.getSequenceMarkers();
				itemList = itsMethyLightManager.getSequenceMarkers();
				break;
			case 10:
				itemList = itsScorpionManager.getSeqFeatures();
				break;
			case 11:
				itemList = itsHRMPrimerManager.getSequenceViewItems();
				break;
			}
			if (itsApp.getAppMode() != 8) {
				// Needs at least one selected sequence. On an empty selection get(0) throws, and
				// the outer catch prints it before any view is touched.
				int selSeqNo = ((SeqInfo) getSelectedSeqInfo().get(0)).getSeqNo();
				itsSeqManager.setSeqViewItems(itemList);
				// instanceof is false for null, so this also skips the panel when it has not been
				// created.
				if (itsViewOligoPanel instanceof ViewOligoPanel) {
					itsViewOligoPanel.setSelectedSeqNo(selSeqNo);
					itsViewOligoPanel.loadAvoidedRegionListForSeq();
				}
			}
			else {
				String time = "";
				String status = "";

				try {
					AssayDataManager.getInstance().getTemplateInfo(
							((SeqInfo) getSelectedSeqInfo().get(0)).getSeqNo(), 2);
					AssayDataManager.getInstance().getTemplateInfo(
							((SeqInfo) getSelectedSeqInfo().get(0)).getSeqNo(), 3);
				} catch (Exception urmE) {
					urmE.printStackTrace();
				}
				itsViewOligoMethylightPanel.setSelSeqNo(((SeqInfo) getSelectedSeqInfo()
						.get(0)).getSeqNo());
				itsViewOligoMethylightPanel.setCpGList(cpgImgList);
				itsSeqManager.setSeqViewItems(itemList);

				// Reads the search status text of the selected table row, so a row must be
				// selected and the cell must hold a String.
				String currentStaus = (String) itsSearchStatusPanel.getTable()
						.getModel().getValueAt(
								itsSearchStatusPanel.getTable().getSelectedRow(),
								ColumnIndices.SEARCH_STATUS_COL);
				// The first branch runs when the sequence has no results or its status is label 0
				// or 3. The else branch runs only when results exist and the status is some other
				// label.
				if (AssayDataManager.getInstance().getResultCount(
						((SeqInfo) getSelectedSeqInfo().get(0)).getSeqNo()) <= 0
						|| currentStaus.equals(SearchStatus.STATUS_LABELS[0])
						|| currentStaus.equals(SearchStatus.STATUS_LABELS[3])) {
				
					// Status 0 or 3 resets to the original tab panel and disables tabs 0 and 1.
					// Otherwise, with no results, the CpG island view is shown.
					if (currentStaus.equals(SearchStatus.STATUS_LABELS[0])
							|| currentStaus.equals(SearchStatus.STATUS_LABELS[3])) {
						itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(false);
						itsViewOligoMethylightPanel.setOriginalTabPanel();
						// These two calls end on tab 2. Going through tab 0 first makes the last
						// call always a change of tab.
						itsViewOligoMethylightPanel.getSeqTabPane()
								.setSelectedIndex(0);
						itsViewOligoMethylightPanel.getSeqTabPane()
						.setSelectedIndex(2);
            itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, false);
            itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, false);
            itsViewOligoMethylightPanel.setImageList(new ArrayList(), "");
						itsMethyLightManager.updatePrimerTable();

					} else {
				    // -1 means no island. It changes only when the CpG list fetched above is
				    // non-empty, which needs a selected sequence.
				    int islandStartPos= -1;
							int orignalTabIndex = -1;
				    
				    if (cpgImgList.size()>0) {
				    	islandStartPos = AssayDataManager.getInstance().getCpGIsland(
								((SeqInfo) getSelectedSeqInfo().get(0)).getSeqNo())
								.getStart();
				    }
					itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(true);
								orignalTabIndex = itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex();
							if (islandStartPos != -1) {
								itsViewOligoMethylightPanel.setSelIslandStartPos(islandStartPos);
								itsViewOligoMethylightPanel.updateCpGView(islandStartPos);
							}
							itsMethyLightManager.updatePrimerTable();
								itsViewOligoMethylightPanel.setImageList(new ArrayList(), "");
				      itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);
				      // A results table of exactly 2 rows shows the original sequence with tab 1
				      // disabled. Any other count shows the untreated panel with tab 1 enabled.
				      if(itsMethyLightResultsPanel.getTable().getRowCount()==2)
				      {
				        itsViewOligoMethylightPanel.setToShowOrigSequence(true);
				        itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, false);
				        itsViewOligoMethylightPanel.setOriginalTabPanel();
				        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2); 
				        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
				      }
				      else
				      {
				      	 itsViewOligoMethylightPanel.setToShowOrigSequence(false);
				       itsViewOligoMethylightPanel.setUntreatedTabPanel();
				        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(1);
				        itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, true);
				      }
					
							itsMethyLightResultsPanel.getMethyLightResultLable().setEnabled(true);
					} 

				} else {
					itsSeqManager.setSeqViewItems(itemList);
					itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(true);
					itsViewOligoMethylightPanel.setToShowOrigSequence(true);
					itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
					itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
					itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(2, true);
					itsMethyLightManager.updatePrimerTable();
					itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);
					if (itsMethyLightResultsPanel.getTable().getRowCount() == 2) {
						itsViewOligoMethylightPanel.setOriginalTabPanel();
						itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, false);
					} else {
						itsViewOligoMethylightPanel.setUntreatedTabPanel();
						itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, true);
						itsViewOligoMethylightPanel.setToShowOrigSequence(false);
					}
					// Default Sense strand
					if (AssayDataManager
							.getDefault().getStrand(
									((SeqInfo) getSelectedSeqInfo().get(0))
											.getSeqNo()) == 0) {
						itsViewOligoMethylightPanel.setImageList(imgList, MenuBundle.getValue("SENSE"));
						itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
						itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
					} else {
						itsViewOligoMethylightPanel.setImageList(imgList, MenuBundle.getValue("ANTISENSE"));
						itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2); 
						itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
					}

				}
			}
		} catch (Exception urmE) {
			urmE.printStackTrace();
		}

	}

	/**
	 * SNP action state will change according to the selection in the search
	 * status panel
	 */
	private void updateOverLookSnpActionState() {
		// Sets the overlook-SNP toggle from the SNP status of the selected rows. Blank statuses
		// are left out of count, and any non-blank status other than "Selected" counts as
		// unselected. For example, "Selected", "" and "Unselected" give blank 1, selected 1,
		// unselected 1, count 2, so state 2 (mixed). Each status cell must hold a non-null String,
		// because trim() is called on it.
		List selectedSeqsList = getSelectedSeqInfo();
		int selectedCount = 0;
		int unselectedCount = 0;
		int blankCount = 0;
		int count = 0;
		SeqInfo tSeqInfo;
		/*
		 * gets the number of sequence with "Selected" and "Unselected" status
		 * displayed in the search status panel
		 */
		for (Iterator itr = selectedSeqsList.iterator(); itr.hasNext();) {
			tSeqInfo = (SeqInfo) itr.next();
			String status = ((String) itsSearchStatusTbl.getModel().getValueAt(tSeqInfo.getRowIndex(),
					ColumnIndices.SNP_STATUS_COL)).trim();
			if (status.equals("")) {
				blankCount++;
				continue;
			}
			if (status.equals("Selected")) {
				selectedCount++;
				count++;
			} else {
				unselectedCount++;
				count++;
			}
		}
		PToggleBtn tToggleBtn = itsFeatureManager.getOverlookSnpButton();
		// This also holds for an empty selection (0 == 0), so nothing selected disables the
		// action.
		if (blankCount == selectedSeqsList.size()) {
			disableOverlookSnpAction();
			return;
		}
		// State 0 means all non-blank rows are "Selected". State 1 means none are. State 2 means a
		// mix.
		if (selectedCount == count) {
			itsOverLookSnpAction.setEnabled(true);
			tToggleBtn.setState(0);
			return;
		}
		if (unselectedCount == count) {
			itsOverLookSnpAction.setEnabled(true);
			tToggleBtn.setState(1);
			return;
		}
		itsOverLookSnpAction.setEnabled(true);
		tToggleBtn.setState(2);
	}

	/**
	 * Shows the intermediate icon without a border, then disables the action.
	 */
	private void disableOverlookSnpAction() {
		PToggleBtn tBtn = itsFeatureManager.getOverlookSnpButton();
		tBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/IntermediateSNP.gif")));
		tBtn.setBorderPainted(false);
		itsOverLookSnpAction.setEnabled(false);
	}	

	/**
	 * SNP action state will change according to the selection in the search
	 * status panel
	 */
	@Override
	public void disableSnp() {
		// The superclass runs first. Here the add-SNP and add-exon actions are enabled only for
		// exactly one selected row. With one row and info tab 2 selected, they are left as the
		// superclass set them.
		super.disableSnp();
		if (itsSearchStatusTbl.getSelectedRowCount() != 1) {
			itsAddSNPAction.setEnabled(false);
			itsAddExonAction.setEnabled(false);
		} else {
			if (itsSeqInfoTabPane.getSelectedIndex() != 2) {
				itsAddSNPAction.setEnabled(true);
				itsAddExonAction.setEnabled(true);
			}	
		}
		// In mode 11 the mutation actions follow the same single-row rule.
		if (itsApp.getAppMode() == 11) {
			if (itsSearchStatusTbl.getSelectedRowCount() != 1) {
				itsAddMutationAction.setEnabled(false);
				itsDeleteMutationAction.setEnabled(false);
			} else {
				itsAddMutationAction.setEnabled(true);
				Object status = itsSearchStatusTbl.getModel().getValueAt(
						itsSearchStatusTbl.getSelectedRow(),
						ColumnIndices.SNP_STATUS_COL);
				if (status != null) {
					try {
						// A status longer than 2 characters enables delete. A null status leaves
						// the delete action unchanged. A non-String value throws
						// ClassCastException, which is printed and also leaves it unchanged.
						if (((String)status).length() > 2) {
							itsDeleteMutationAction.setEnabled(true);
						} else {
							itsDeleteMutationAction.setEnabled(false);
						}	
					} catch (Exception y) {
						y.printStackTrace();
					}
				}			
			}
		}	
	}	
	protected JLabel makeSeparator() {
		JLabel separator = new JLabel(new ImageIcon(itsImageLoader
				.getResource("images/Separator.gif")));

		// Preferred, maximum and minimum are all 5x20, so layouts cannot stretch or shrink the
		// separator.
		separator.setPreferredSize(new Dimension(5, 20));
		separator.setMaximumSize(new Dimension(5, 20));
		separator.setMinimumSize(new Dimension(5, 20));

		return separator;
	}

	/**
	 * Modes 3 and 10, and any unlisted mode, export nothing. Exceptions are printed, not rethrown.
	 */
	final void export() {
		try {
			switch (itsApp.getAppMode()) {
			case 0:
				itsBeaconManager.exportResults();
				break;
			case 1:
				itsTaqManManager.exportTaqMan();
				break;
			case 4:
				itsFRETManager.exportFretSequences();
				break;
			case 5:
				itsSYBRGreenManager.exportResults();
				break;
			case 11:
				itsHRMPrimerManager.exportPrimers();
				break;

			case 8:
				itsMethyLightManager.exportMethylTaqMan();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * adds Blast Search sub menu to the Analyze menu
	 * 
	 * @return A PMenu which contains the menuItems for Blast Search sub menu
	 */
	private PMenu addBlastSearchSubMenu() {
		PMenu itsBlastSearchMenu = new PMenu(MenuBundle
				.getValue("BLAST_SEARCH_SUBMENU_LBL"));
		itsBlastSearchMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		itsBlastSearchMenu.setMnemonic(KeyEvent.VK_B);
		PMenuItem itsBlastSearchMenuItem = null;
		// Mode 8 offers the converted-strand BLAST in place of the advanced BLAST on the same
		// Ctrl+Alt+S accelerator.
		if (itsApp.getAppMode() == 8) {
			PMenuItem itsConvertedBlastSearchMenuItem = new PMenuItem(
					itsConvertedStrandBlastAction);
			itsConvertedBlastSearchMenuItem.setIcon(new ImageIcon(itsImageLoader
					.getResource("images/Blast.gif")));
			setMenuItemProps(itsConvertedBlastSearchMenuItem, KeyEvent.VK_S,
					KeyStroke.getKeyStroke(KeyEvent.VK_S,
							InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			itsBlastSearchMenu.add(itsConvertedBlastSearchMenuItem);
		} else {
			itsBlastSearchMenuItem = new PMenuItem(itsAdvanceBlastAction);
			itsBlastSearchMenuItem.setIcon(new ImageIcon(itsImageLoader
					.getResource("images/Blast.gif")));
			setMenuItemProps(itsBlastSearchMenuItem, KeyEvent.VK_S, KeyStroke
					.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			itsBlastSearchMenu.add(itsBlastSearchMenuItem);
		}
		PMenuItem itsPrimerPairBlastuItem = new PMenuItem(
				itsPPairBlastAction);
		// Mnemonic P with accelerator Ctrl+Alt+M.
		setMenuItemProps(itsPrimerPairBlastuItem, KeyEvent.VK_P, KeyStroke
				.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		itsBlastSearchMenu.add(itsPrimerPairBlastuItem);

		PMenuItem ampBlastPrimItem = new PMenuItem(itsAmpliconBlastAction);
		setMenuItemProps(ampBlastPrimItem, KeyEvent.VK_A, KeyStroke
				.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		// The amplicon item is always built but is added only outside mode 11.
		if (itsApp.getAppMode() != 11) {
			itsBlastSearchMenu.add(ampBlastPrimItem);
		}

		// All probe BLAST items share mnemonic O and Ctrl+Alt+O. The switch below adds at most one
		// of them, so they never clash in one menu. Modes 3, 5 and 11 get no probe item.
		PMenuItem itsBeaconProbeBlastItem = new PMenuItem(
				itsBeaconProbeBlastAction);
		setMenuItemProps(itsBeaconProbeBlastItem, KeyEvent.VK_O, KeyStroke
				.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		PMenuItem itsTaqManProbeBlastItem = new PMenuItem(
				itsTaqManProbeBlastAction);
		setMenuItemProps(itsTaqManProbeBlastItem, KeyEvent.VK_O, KeyStroke
				.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		PMenuItem itsMethyLightProbeBlastItem = new PMenuItem(
				itsMethyLightProbeBlastAction);
		setMenuItemProps(itsMethyLightProbeBlastItem, KeyEvent.VK_O, KeyStroke
				.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		PMenuItem itsScorpionProbeBlastItem = new PMenuItem(
				itsScorpionBlastAction);
		setMenuItemProps(itsScorpionProbeBlastItem, KeyEvent.VK_O, KeyStroke
				.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		PMenuItem itsFRETProbeBlastItem = new PMenuItem(itsFRETProbeBlastAction);
		setMenuItemProps(itsFRETProbeBlastItem, KeyEvent.VK_O, KeyStroke
				.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

		switch (itsApp.getAppMode()) {
		case 0:
			itsBlastSearchMenu.add(itsBeaconProbeBlastItem);
			break;
		case 1:
			itsBlastSearchMenu.add(itsTaqManProbeBlastItem);
			break;
		case 4:
			itsBlastSearchMenu.add(itsFRETProbeBlastItem);
			break;
		case 8:
			itsBlastSearchMenu.add(itsMethyLightProbeBlastItem);
			break;
		case 10:
			itsBlastSearchMenu.add(itsScorpionProbeBlastItem);
			break;
		}
		return itsBlastSearchMenu;
	}

	/**
	 * It will create the primer search sub menu under the analyze menu in the
	 * menu bar. It will contain 2 menu items viz., Primer Search and NASBA
	 * Search. 
	 * @return the PMenu object which is the sub menu of Analyze Menu.
	 */
	private PMenu addPrimerSearchSubMenu() {
		// sub menu
		PMenu itsPrimerMenu = new PMenu(MenuBundle
				.getValue("BEACON_PRIMER_SEARCH"));
		itsPrimerMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		itsPrimerMenu.setMnemonic(KeyEvent.VK_S);
		// menu items

		PMenuItem itsPrimerMenuItem = new PMenuItem(
				itsPrimerSearchActionFromMenuBar);
		// Primer search uses Ctrl+M and NASBA search uses Ctrl+I.
		setMenuItemProps(itsPrimerMenuItem, KeyEvent.VK_S, KeyStroke
				.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
		itsPrimerMenu.add(itsPrimerMenuItem);

		PMenuItem itsNASBAMenuItem = new PMenuItem(itsNASBAPrimerSearchAction);
		setMenuItemProps(itsNASBAMenuItem, KeyEvent.VK_N, KeyStroke
				.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK));
		itsPrimerMenu.add(itsNASBAMenuItem);

		return itsPrimerMenu;
	}
	
	/**
	 * It will create the manual primer search sub menu under the analyze menu in the
	 * menu bar. It will contain 2 menu items viz., Primer Search and NASBA
	 * Search.
	 * 
	 * @return the PMenu object which is the sub menu of Analyze Menu.
	 */
	private PMenu addManualPrimerSearchSubMenu() {
		// sub menu
		PMenu itsPrimerMenu = new PMenu(BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"));
		itsPrimerMenu.setIcon(new ImageIcon(itsImageLoader.getResource(
				"images/Close.gif")));
		itsPrimerMenu.setMnemonic(KeyEvent.VK_P);
		// menu items

		PMenuItem itsPrimerMenuItem = new PMenuItem(
				itsManualPrimerActionFromMenuBar);
		// The manual primer item uses Ctrl+Alt+P and the manual NASBA item Ctrl+Alt+B.
		setMenuItemProps(itsPrimerMenuItem, KeyEvent.VK_S, KeyStroke
				.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		itsPrimerMenu.add(itsPrimerMenuItem);

		PMenuItem itsNASBAMenuItem = new PMenuItem(itsManualNASBAAction);
		setMenuItemProps(itsNASBAMenuItem, KeyEvent.VK_N, KeyStroke
				.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		itsPrimerMenu.add(itsNASBAMenuItem);

		return itsPrimerMenu;
	}	
	
	
	/**
	 * It will create the TaqMan search sub menu under the analyze menu in the
	 * menu bar. It will contain 2 menu items viz., TaqMan Search and LNATaqMan
	 * Search.
	 * 
	 * @return the PMenu object which is the sub menu of Analyze Menu.
	 */
	private PMenu addTaqManSearchSubMenu() {
		// sub menu
		PMenu itsTaqManMenu = new PMenu(BDMenuBundle.getValue("TAQMAN_SEARCH"));
		itsTaqManMenu.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/Close.gif")));
		itsTaqManMenu.setMnemonic(KeyEvent.VK_S);
		// menu items

		PMenuItem itsTaqManSearchMenuItem = new PMenuItem(
				itsTaqManSearchActionFromMenuBar);
		setMenuItemProps(itsTaqManSearchMenuItem, KeyEvent.VK_S, KeyStroke
				.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
		itsTaqManMenu.add(itsTaqManSearchMenuItem);

		PMenuItem itsLNATaqManSearchMenuItem = new PMenuItem(itsLNATaqManSearchAction);
		// The LNA TaqMan item uses Ctrl+U.
		setMenuItemProps(itsLNATaqManSearchMenuItem, KeyEvent.VK_L, KeyStroke
				.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK));
		itsTaqManMenu.add(itsLNATaqManSearchMenuItem);

		return itsTaqManMenu;
	}
	
	/**
	 * It will create the MethyLight TaqMan search sub menu under the analyze menu in the
	 * menu bar. It contains the MethyLight search menu item.
	 * 
	 * @return the PMenu object which is the sub menu of Analyze Menu.
	 */
	private PMenu addMethyLightSearchSubMenu() {
		// sub menu
		PMenu itsTaqManMenu = new PMenu(BDMenuBundle
				.getValue("METHYLIGHT_TAQMAN_SEARCH"));
		itsTaqManMenu.setIcon(new ImageIcon(itsImageLoader.getResource(
				"images/Close.gif")));
		itsTaqManMenu.setMnemonic(KeyEvent.VK_S);
		// menu items

		PMenuItem itsTaqManSearchMenuItem = new PMenuItem(
				itsMethyLightSearchAction);
		// Uses the same accelerator, Ctrl+R, as the TaqMan search item.
		setMenuItemProps(itsTaqManSearchMenuItem, KeyEvent.VK_S, KeyStroke
				.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
		itsTaqManMenu.add(itsTaqManSearchMenuItem);


		return itsTaqManMenu;
	}
    public MuxSubStatusPanel itsMuxResultPanel;
    /**
     * True only while the multiplex set tab has put the result panel into the top split pane.
     */
    private boolean itsMuxTabSelectedStatus=false;
    JSplitPane aTopSplitPane;


    /**
     * Creates the manual TaqMan search submenu.
     */
    private PMenu addManualTaqManSearchSubMenu()
    {
        // The TaqMan submenu holds the standard item (Ctrl+Alt+R) and the LNA item (Ctrl+Alt+I).
        PMenu aManualMenu = new PMenu(MenuBundle.getValue("MANUAL_TAQMAN"));
        aManualMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif") ));
        aManualMenu.setMnemonic(KeyEvent.VK_P);
        PMenuItem aMenuItem = new PMenuItem(itsManualTaqManActionFromMenuBar);
        setMenuItemProps(aMenuItem, KeyEvent.VK_S,
                         KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        aManualMenu.add(aMenuItem);
        PMenuItem aMenuItemForLNA = new PMenuItem(itsManualLNATaqManAction);
        setMenuItemProps(aMenuItemForLNA, KeyEvent.VK_L,
                         KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        aManualMenu.add(aMenuItemForLNA);
        return aManualMenu;
    }


    /**
     * Creates the manual MethyLight search submenu.
     */
    private PMenu addManualMethyLightSearchSubMenu()
    {
        PMenu aManualMenu = new PMenu(MenuBundle.getValue("MANUAL_METHYLIGHT"));
        aManualMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif") ));
        aManualMenu.setMnemonic(KeyEvent.VK_E);
        PMenuItem aMenuItem = new PMenuItem(itsManualMethyLightAction);
        setMenuItemProps(aMenuItem, KeyEvent.VK_S,
                         KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        aManualMenu.add(aMenuItem);
        return aManualMenu;
    }


    /**
     * Builds the multiplex TaqMan submenu, with the standard set search (Ctrl+Alt+B) and the LNA
     * set search (Ctrl+Alt+L).
     */
    private PMenu addMuxTaqManSubMenu()
         {
            // Create the PMenu specific to this operation
            PMenu aMuxMenu = new PMenu(BDMenuBundle.getValue("OPTION_TAQ_MUXSET_MENUITEM"));
            aMuxMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif") ));
            aMuxMenu.setMnemonic(KeyEvent.VK_M);

            PMenuItem aMenuItem =new PMenuItem(itsMuxTaqManSearchActionFromMenuBar);
            setMenuItemProps(aMenuItem, KeyEvent.VK_D,
                             KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            aMuxMenu.add(aMenuItem);

            PMenuItem aMenuItemForLNA =new PMenuItem(itsMuxLNATaqManSearchAction);
            setMenuItemProps(aMenuItemForLNA, KeyEvent.VK_L,
                             KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            aMuxMenu.add(aMenuItemForLNA);

            return aMuxMenu;
         }


    // Delete original sequence / design set
    private PMenuItem addDeleteMenu()
         {
             PMenuItem aMenuItem;
                 // The choice is fixed when the item is built. On the multiplex tab (index 2)
                 // Delete removes the set, and on any other tab it removes the sequence. Both use
                 // mnemonic D and the Delete key.
                 if (itsSeqInfoTabPane.getSelectedIndex()!=2)
                 {
                 // Create the MenuItem specific to this operation
                     aMenuItem = new PMenuItem(itsDeleteSequenceAction);
                     setMenuItemProps(aMenuItem, KeyEvent.VK_D,
                                      KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
                 }
                 else
                 {
                    aMenuItem = new PMenuItem(itsDeleteSetAction);
                    setMenuItemProps(aMenuItem, KeyEvent.VK_D,
                                      KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
                 }
             return aMenuItem;
         }

    /**
    * This function is used to update the pop up menu in respective panel.
    *
    */

    protected void updatePrimerPanelsPopupMenu(AssayPrimerPanel aSenseAntisenPrimerPanel)
    {
         // The pop-up's first two sub-elements must be JMenuItems in the order sense, antisense. A
         // shorter menu or another element type throws here.
         MenuElement[] popUpElements = aSenseAntisenPrimerPanel.getPopupenu().getSubElements();

        /* Update the Copy Sense Primer item of the pop-up menu */
         JMenuItem aMenuItemCopySense=(JMenuItem)popUpElements[0];
         // setAction takes the text, icon and accelerator from the action. The text, icon and
         // accelerator set afterwards must stay after it, or they would be overwritten.
         aMenuItemCopySense.setAction(itsCopySense);
         aMenuItemCopySense.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
         aMenuItemCopySense.setIcon(null);
         KeyStroke aCopySenseKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
         aMenuItemCopySense.setAccelerator(aCopySenseKeyStroke);

         /* Update the Copy Antisense item of the pop-up menu */
         JMenuItem aMenuItemCopyAntisense=(JMenuItem)popUpElements[1];
         aMenuItemCopyAntisense.setAction(itsCopyAntisense);
         aMenuItemCopyAntisense.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
         aMenuItemCopyAntisense.setIcon(null);
         KeyStroke aCopyAntisenseKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
         aMenuItemCopyAntisense.setAccelerator(aCopyAntisenseKeyStroke);
    }

    protected void updateSYBRPrimerPanelsPopupMenu()
    {
         MenuElement[] popUpElements = itsSYBRPanel.getPopupenu().getSubElements();

        /* Update the Copy Sense Primer item of the pop-up menu */
         JMenuItem aMenuItemCopySense=(JMenuItem)popUpElements[0];
         aMenuItemCopySense.setAction(itsCopySense);
         aMenuItemCopySense.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
         aMenuItemCopySense.setIcon(null);
         KeyStroke aCopySenseKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
         aMenuItemCopySense.setAccelerator(aCopySenseKeyStroke);

         /* Update the Copy Antisense item of the pop-up menu */
         JMenuItem aMenuItemCopyAntisense=(JMenuItem)popUpElements[1];
         aMenuItemCopyAntisense.setAction(itsCopyAntisense);
         aMenuItemCopyAntisense.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
         aMenuItemCopyAntisense.setIcon(null);
         KeyStroke aCopyAntisenseKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
         aMenuItemCopyAntisense.setAccelerator(aCopyAntisenseKeyStroke);
    }

    protected void updateHRMPrimerPanelsPopupMenu()
    {
         // This pop-up also needs a third JMenuItem, for the amplicon, at index 2.
         MenuElement[] popUpElements = itsHRMPrimerPanel.getPopupenu().getSubElements();

        /* Update the Copy Sense Primer item of the pop-up menu */
         JMenuItem aMenuItemCopySense=(JMenuItem)popUpElements[0];
         aMenuItemCopySense.setAction(itsCopySense);
         aMenuItemCopySense.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
         aMenuItemCopySense.setIcon(null);
         KeyStroke aCopySenseKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
         aMenuItemCopySense.setAccelerator(aCopySenseKeyStroke);

         /* Update the Copy Antisense item of the pop-up menu */
         JMenuItem aMenuItemCopyAntisense=(JMenuItem)popUpElements[1];
         aMenuItemCopyAntisense.setAction(itsCopyAntisense);
         aMenuItemCopyAntisense.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
         aMenuItemCopyAntisense.setIcon(null);
         KeyStroke aCopyAntisenseKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
         aMenuItemCopyAntisense.setAccelerator(aCopyAntisenseKeyStroke);

         /* Update the Copy Amplicon item of the pop-up menu */
         JMenuItem aMenuItemCopyAmplicon=(JMenuItem)popUpElements[2];
         aMenuItemCopyAmplicon.setAction(itsCopyHRMAmpliconAction_PopUpMenu);
         aMenuItemCopyAmplicon.setText(MenuBundle.getValue("POPUP_COPY_AMPLICON"));
         aMenuItemCopyAmplicon.setIcon(null);
         KeyStroke aCopyHRMAmpliconKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
         aMenuItemCopyAmplicon.setAccelerator(aCopyHRMAmpliconKeyStroke);
    }




    protected void setLayout()
    {
        ScrollableBar aScrollableToolBar;
        JPanel itsProjectStatusPanel = new JPanel( new FlowLayout( FlowLayout.LEFT));
        itsProjectStatusPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        itsProjectStatusPanel.add(itsAccnNumLabel);

        JPanel aTabbedAndStatusPanel = new JPanel();
        aTabbedAndStatusPanel.setLayout(new BoxLayout(aTabbedAndStatusPanel, BoxLayout.Y_AXIS));
        aTabbedAndStatusPanel.add(itsTabbedPane);

        // Size the oligo view panel so that it keeps a horizontal scroll bar
	Dimension dim = itsViewOligoPanel.getPreferredSize();
        // Example: a preferred width of 200 gives a width of 1200, while the height stays the
        // same.
        itsViewOligoPanel.setSize(6 * dim.width,dim.height);
        // A zero minimum size lets the divider, or its one-touch arrow, shrink the oligo view to
        // nothing.
        itsViewOligoPanel.setMinimumSize(new Dimension(0,0));


 	aTopSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, itsSeqInfoTabPane, itsViewOligoPanel);
        aTopSplitPane.setDividerSize(8);
        int aDivLoc = ClipboardUtil.dividerLocationFor(0.5, false);
        aTopSplitPane.setDividerLocation(aDivLoc);
        aTopSplitPane.setOneTouchExpandable(true);
        aTopSplitPane.setBorder(null);
        // The sequence info side takes 60% of any extra width when the frame grows.
        aTopSplitPane.setResizeWeight(0.6);

	itsViewOligoPanel.addComponentListener( new SeqPaneVisibilityListener(this));


        itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, aTopSplitPane, aTabbedAndStatusPanel);
        itsSplitPane.setDividerSize(8);
        itsSplitPanePosition = ClipboardUtil.dividerLocationFor(0.3, true); /*vertical split*/
        itsSplitPane.setDividerLocation(itsSplitPanePosition);
        itsSplitPane.setOneTouchExpandable(true);
        // The main split pane starts hidden.
        itsSplitPane.setVisible(false);
        // Weight 1 gives all extra height to the top split pane, so the lower tabs keep their size
        // when the frame grows.
        itsSplitPane.setResizeWeight(1);
        aScrollableToolBar = new ScrollableBar(itsToolBar);
        getContentPane().add(itsSplitPane,BorderLayout.CENTER);
        // The toolbar is wrapped so it can scroll when the frame is narrower than the toolbar.
        getContentPane().add(aScrollableToolBar,  BorderLayout.NORTH);
        getContentPane().add(itsStatusBar,BorderLayout.SOUTH);

    }

     // sets the button properties
    private void setButtonProperties(JButton button, String label,
                                    int mnemonic, Dimension dim)
    {
        button.setText(label);
        button.setMnemonic(mnemonic);
        // The label replaces the button's icon. The dim argument is not applied.
        button.setIcon(null);
    }


    /**
     * Sets the properties for menu bar.
     */
    private void updateMenuBar()
    {
        // A new menu bar replaces the old one. Menus are added left to right in the order below.
        // updateMenuForMux finds them by their bundle titles, so those titles must not be changed
        // here alone.
        itsMenuBar = new JMenuBar();
        setJMenuBar(itsMenuBar);

        itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
        PMenu aEditMenu = new PMenu (MenuBundle.getValue("EDIT_MENU"));
        PMenu itsViewMenu = new PMenu (MenuBundle.getValue("VIEW_MENU"));
        PMenu itsAnalyzedMenu = new PMenu (MenuBundle.getValue("ANALYZE_MENU"));
        PMenu itsToolsMenu = new PMenu (MenuBundle.getValue("TOOL_MENU"));
        PMenu itsOnlineMenu = new PMenu (MenuBundle.getValue("ONLINE_MENU"));
        HelpMenu itsHelpMenu = createHelpMenu();
        itsFileMenu.setMnemonic(KeyEvent.VK_F);
        aEditMenu.setMnemonic(KeyEvent.VK_E);
        itsViewMenu.setMnemonic(KeyEvent.VK_V);
        itsAnalyzedMenu.setMnemonic(KeyEvent.VK_A);
        itsToolsMenu.setMnemonic(KeyEvent.VK_T);
        itsOnlineMenu.setMnemonic(KeyEvent.VK_O);


        // The File menu is filled through the itsFileMenu field, while the other menus are passed
        // in.
        createFileMenu();
        createEditMenu(aEditMenu);
        createViewMenu(itsViewMenu);
        createAnalyzeMenu(itsAnalyzedMenu);
        createToolsMenu(itsToolsMenu);
        createOnlineMenu(itsOnlineMenu);
        createHelp(itsHelpMenu);
        itsMenuBar.add(itsFileMenu);
        itsMenuBar.add(aEditMenu);
        itsMenuBar.add(itsViewMenu);
        itsMenuBar.add(itsAnalyzedMenu);
        itsMenuBar.add(itsToolsMenu);
        itsMenuBar.add(itsOnlineMenu);
        itsMenuBar.add(itsHelpMenu);

        createModeMenu();

    }


    public void showAboutBox()
    {
        // The wait cursor covers the building of the about box and is reset once the constructor
        // returns.
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        new AboutBox(this, BDMenuBundle.getValue("ABOUT_LBL")+AppConstants.APP_NAME);

        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR ));
    }


    protected void sequenceTabChanged(ChangeEvent aChanveEvent)
    {
        JTabbedPane aSeqInfoSource = (JTabbedPane)aChanveEvent.getSource();
        if(aSeqInfoSource.getSelectedIndex()==0)
        {
                itsSelectedSeqInfoFor = 100;
           itsStatusBar.setSearchStatusBarLbl("");

           // On the first tab, the scroll position of whichever search status panel is shown is
           // copied to whichever sequence view panel is shown. The shown panel is the first child
           // of its holder panel. Any panel that is not SYBR or MethyLight falls to the All case.
           if(itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel))
           {
                if(itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
                {
                    itsSYBRSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
                }
                else if(itsTempSeqViewPanel.getComponent(0).equals(itsMethyLightSeqViewPanel))
                {
                    itsMethyLightSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
                }
                else
                {
                    itsAllSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
                }
           }

           else if(itsTempSearchPanel.getComponent(0).equals(itsMethyLightSearchStatusPanel))
           {
                if(itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
                {
                    itsSYBRSeqViewPanel.setScrollValue(itsMethyLightSearchStatusPanel.getScrollValue());
                }
                else if(itsTempSeqViewPanel.getComponent(0).equals(itsMethyLightSeqViewPanel))
                {
                    itsMethyLightSeqViewPanel.setScrollValue(itsMethyLightSearchStatusPanel.getScrollValue());
                }
                else
                {
                    itsAllSeqViewPanel.setScrollValue(itsMethyLightSearchStatusPanel.getScrollValue());
                }
           }

           else
           {
                if(itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
                {
                    itsSYBRSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
                }
                else if(itsTempSeqViewPanel.getComponent(0).equals(itsMethyLightSeqViewPanel))
                {
                    itsMethyLightSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
                }
                else
                {
                    itsAllSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
                }
           }

           // The flag is true only while the multiplex result panel sits on the right of the top
           // split pane. Checking it makes the swap back happen once, and it is skipped when the
           // user moves between tabs 0 and 1.
           if(itsMuxTabSelectedStatus)
           {
                itsMuxTabSelectedStatus=false;
                aTopSplitPane.remove(itsMuxResultPanel);
                // The left side of the split pane stays occupied, so the re-added panel takes the
                // right side the removed panel vacated.
                aTopSplitPane.add(itsViewOligoPanel,1);
                //setting the divider location to exact location
                int aDivLoc = ClipboardUtil.dividerLocationFor(0.5, false);
                aTopSplitPane.setDividerLocation(aDivLoc);
                // disableForMuxActions is called with false on entering the multiplex tab and with
                // true on leaving it. The two calls must stay paired.
                disableForMuxActions(true);
                updateTab(itsApp.getAppMode());
                // setRowSelectionInterval rejects row 0 on an empty table, so the first row is
                // selected only when rows exist.
                if(itsSearchStatusPanel.getTable().getRowCount() > 0)
                {
                    itsSearchStatusPanel.getTable().setRowSelectionInterval(0,0);
                }
           }

           if(itsApp.getAppMode()==1)
           {
               updateToolBarForMux();
               updateMenuForMux();
           }
        }

        else if (aSeqInfoSource.getSelectedIndex()==1)
        {
            itsSelectedSeqInfoFor = 100;
            // The second tab shows the search quality legend in the status bar. The first tab
            // clears it.
            itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));

           // The second tab copies scroll positions the other way, from the shown sequence view
           // panel to the shown search status panel, so both views stay aligned.
           if(itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
           {
                if(itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel))
                {
                    itsSYBRSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
                }
                else if(itsTempSearchPanel.getComponent(0).equals(itsMethyLightSearchStatusPanel))
                {
                    itsMethyLightSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
                }
                else
                {
                    itsAllSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
                }
           }

           else if(itsTempSeqViewPanel.getComponent(0).equals(itsMethyLightSeqViewPanel))
           {
                if(itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel))
                {
                    itsSYBRSearchStatusPanel.setScrollValue(itsMethyLightSeqViewPanel.getScrollValue());
                }
                else if(itsTempSearchPanel.getComponent(0).equals(itsMethyLightSearchStatusPanel))
                {
                    itsMethyLightSearchStatusPanel.setScrollValue(itsMethyLightSeqViewPanel.getScrollValue());
                }
                else
                {
                    itsAllSearchStatusPanel.setScrollValue(itsMethyLightSeqViewPanel.getScrollValue());
                }
           }

           else
           {
                if(itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel))
                {
                    itsSYBRSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
                }
                else if(itsTempSearchPanel.getComponent(0).equals(itsMethyLightSearchStatusPanel))
                {
                    itsMethyLightSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
                }
                else
                {
                    itsAllSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
                }

           }

           if(itsMuxTabSelectedStatus)
           {
                itsMuxTabSelectedStatus=false;
                aTopSplitPane.remove(itsMuxResultPanel);
                aTopSplitPane.add(itsViewOligoPanel,1);
                //setting the divider location to exact location
                int aDivLoc = ClipboardUtil.dividerLocationFor(0.5, false);
                aTopSplitPane.setDividerLocation(aDivLoc);
                disableForMuxActions(true);
                updateTab(itsApp.getAppMode());
                if(itsSearchStatusPanel.getTable().getRowCount() > 0)
                {
                    itsSearchStatusPanel.getTable().setRowSelectionInterval(0,0);
                }
           }

           if(itsApp.getAppMode()==1)
           {
               updateToolBarForMux();
               updateMenuForMux();
           }

        }

        else if(aSeqInfoSource.getSelectedIndex()==2)
        {
            // Tab 2 sets 101 and the other tabs set 100.
            itsSelectedSeqInfoFor = 101;
            //removed the Result view Panel from the top Split Pane and
            //added Mux Result Panel in view
            aTopSplitPane.remove(itsViewOligoPanel);
            aTopSplitPane.add(itsMuxResultPanel,1);
            itsMuxTaqManManager.refresh();
            int aDivLoc = ClipboardUtil.dividerLocationFor(0.5, false);
            aTopSplitPane.setDividerLocation(aDivLoc);
            itsMuxTabSelectedStatus=true;

            // The lower tabs are replaced by the multiplex set and BLAST tabs. On leaving this
            // tab, updateTab is given the current mode to fill them again.
            itsTabbedPane.removeAll();

            ImageIcon icon2 = new ImageIcon(itsImageLoader.getResource("images/Taqman_Standard_Set.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("MULTIPLEX_SET_TAB"), icon2, itsMuxOligoPanel);
            ImageIcon icon3 = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), icon3,itsMuxBlastPanel);
            disableForMuxActions(false);

            // Exon add and remove stay disabled while a multiplex set is shown.
            itsRemoveExonAction.setEnabled(false);
            itsAddExonAction.setEnabled(false);


            // The toolbar, the menus and both multiplex pop-ups are refitted only when the mode is
            // 1.
            if(itsApp.getAppMode()==1)
            {
               updateToolBarForMux();
               updateMenuForMux();
               createMuxSetPopup();
               createMuxOligoPanelPopup();
            }
        }
    }

   public void updateMenuForMux()
    {
          // Top-level menus are found by their bundle titles, not by position. Every entry in the
          // menu bar must be a JMenu, and the Edit and View entries must be PMenus, or the casts
          // below fail.
          MenuElement[] menuElement  = itsMenuBar.getSubElements();
          for (int i=0; i < menuElement.length; i++)
          {
              JMenu aMenu =(JMenu) menuElement[i];
              if (aMenu.getText().equals(MenuBundle.getValue("FILE_MENU")))
              {
                  Component[] menuComponent = aMenu.getMenuComponents();
                  for(int j=0; j<menuComponent.length; j++)
                  {
                      if (!(menuComponent[j] instanceof PMenuItem))
                      {
                          continue;
                      }
                      PMenuItem aFileMenuElement =(PMenuItem) menuComponent[j];
                      // Items are matched by visible text, and setAction below replaces that text
                      // with the action's name. Later passes find these items only while the
                      // export actions' names still contain Export. The project export is excluded
                      // by its bundle text.
                      if( (aFileMenuElement.getText().indexOf("Export") != -1) && (aFileMenuElement.getText().indexOf(MenuBundle.getValue("EXPORT_PROJECT")) == -1))
                      {
                          if(itsSeqInfoTabPane.getSelectedIndex()==2)
                          {
                              // The item just above decides which export this is. If it is also an
                              // Export item, this one becomes the sequence-view export. If it is
                              // not a menu item, such as a separator, this one becomes the main
                              // export. If it is a menu item without Export in its text, this item
                              // is left unchanged.
                              if(( (menuComponent[j-1]) instanceof PMenuItem))
                              {
                                  if(((PMenuItem)menuComponent[j-1]).getText().indexOf("Export")!=-1)
                                  {
                                      aFileMenuElement.setAction(itsTaqManMuxExportSeqViewAction);
                                      setMenuItemProps(aFileMenuElement, KeyEvent.VK_S,
                                                   KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
                                  }
                              }
                              else
                              {
                                  aFileMenuElement.setAction(itsTaqManMuxExportAction);
                                  setMenuItemProps(aFileMenuElement, KeyEvent.VK_E,
                                                      KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

                              }
                          }
                          else
                          {
                              if(( (menuComponent[j-1]) instanceof PMenuItem))
                              {
                                  if(((PMenuItem)menuComponent[j-1]).getText().indexOf("Export")!=-1)
                                  {
                                      aFileMenuElement.setAction(itsTaqManExportSeqViewAction);
                                      setMenuItemProps(aFileMenuElement, KeyEvent.VK_S,
                                                   KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
                                  }
                              }
                              else
                              {
                                  aFileMenuElement.setAction(itsTaqManExportAction);
                                  setMenuItemProps(aFileMenuElement, KeyEvent.VK_E,
                                                      KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                              }
                          }

                      }
                      // Report preferences point at the set preferences only on the multiplex tab.
                      // Both variants keep the same mnemonic and Ctrl+Alt+G, so the shortcut does
                      // not change between tabs.
                      if(aFileMenuElement.getText().indexOf(BDMenuBundle.getValue("REPORT_PREFERENCES")) != -1)
                      {
                          if(itsSeqInfoTabPane.getSelectedIndex()==2)
                          {
                              aFileMenuElement.setAction(itsMUXSetPrintPreferenceAction);
                              setMenuItemProps(aFileMenuElement, KeyEvent.VK_G,
                                      KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                          }
                          else
                          {
                              aFileMenuElement.setAction(itsTaqManPrintPreferencesAction);
                              setMenuItemProps(aFileMenuElement, KeyEvent.VK_G,
                                      KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                          }
                      }
                  }
              }

              if(aMenu.getText().equals(MenuBundle.getValue("EDIT_MENU")))
              {
                PMenu aEditMenu = (PMenu) menuElement[i];
                // The Edit and View menus are emptied and rebuilt, so their contents follow
                // whichever tab is selected when this runs.
                aEditMenu.removeAll();
                createEditMenu(aEditMenu);
              }
              if(aMenu.getText().equals(MenuBundle.getValue("VIEW_MENU")))
              {
                PMenu aViewMenu = (PMenu) menuElement[i];
                aViewMenu.removeAll();
                createViewMenu(aViewMenu);
              }
          }
    }

    // Multiplex Action
    protected Action itsMuxTaqManSearchActionFromMenuBar;
    // TaqMan multiplex error handling
    protected Action itsErrorTaqManMuxSetAction;
    protected Action itsDeleteSetAction;

    // Multiplex
    public MuxBlastPanel itsMuxBlastPanel;
    protected JTable itsMuxStatusTbl;

    // "alternative PCR assays for this amplicon" feature
    protected Action itsAltAssaysAction;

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
                        setToolbarBtnProp(button, this.itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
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
    protected AssayPrimerPanel itsScorpionPrimerPanel;
    
    MethyLightResultsPanel itsMethyLightResultsPanel;


	public void loadSelectedSeqStrandTabContents() {
		
		// Runs only when tab 0 of the frame holds the MethyLight assay panel. Tab 3 is cast to
		// ViewOligoMethylightPanel below, so that layout must hold too.
		if(itsTabbedPane.getComponentAt(0) instanceof MethyLightAssayTabbedPanel){
			
			if(itsMethyLightResultsPanel.getTable().getRowCount() > 0){
				
				
				// Get assayId for the which the data needs to be displayed;
				int selectedRow = itsMethyLightResultsPanel.getTable().getSelectedRow();
				// With no selected row, nothing is updated.
				if(selectedRow == -1) return;
				// Column 3 of the results model holds the assay id. Its toString value must parse
				// as an int, or NumberFormatException propagates to the caller.
				int assayId = Integer.parseInt(itsMethyLightResultsPanel.getTable().getModel().getValueAt(selectedRow, 3).toString());
				
				
				MethyLightAssayTabbedPanel methylightTabbedPanel = (MethyLightAssayTabbedPanel)itsTabbedPane.getComponentAt(0);
				JTabbedPane methyLightAssayTabbedPanel = methylightTabbedPanel.getMethyLightAssayTabbedPanel();
				
				
				if(itsTabbedPane.getSelectedIndex() == 3){
					
		        	JTabbedPane seqViewMethyLightAssayTabbedPanel = ((ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3)).getSeqTabPane();

		        	// Each id pair picks an outer tab: 2/3 select tab 0, 22/33 tab 1 and 222/333
		        	// tab 2. The lower id of each pair then selects inner tab 0 and the higher id
		        	// inner tab 1. Each outer tab must be a JPanel whose first child is a
		        	// JTabbedPane.
		        	if(assayId == 2 || assayId == 3){
		        		
		        		((ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3)).getSeqTabPane().setSelectedIndex(0);
			        		JTabbedPane seqViewTabbedPaneWithIn40bp = (JTabbedPane)((JPanel)seqViewMethyLightAssayTabbedPanel.getComponentAt(0)).getComponent(0);
			        		if(assayId == 2)
			        			seqViewTabbedPaneWithIn40bp.setSelectedIndex(0);
			        		else
			        			seqViewTabbedPaneWithIn40bp.setSelectedIndex(1);
		        		
		        		
		        	}
		        	else if(assayId == 22 || assayId == 33){
		        		
		        		((ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3)).getSeqTabPane().setSelectedIndex(1);
			        		JTabbedPane seqViewTabbedPaneWithIn200bp = (JTabbedPane)((JPanel)seqViewMethyLightAssayTabbedPanel.getComponentAt(1)).getComponent(0);
			        		if(assayId == 22)
			        			seqViewTabbedPaneWithIn200bp.setSelectedIndex(0);
			        		else
			        			seqViewTabbedPaneWithIn200bp.setSelectedIndex(1);
		        		
		        	}
		        	else if(assayId == 222 || assayId == 333){
		        		
		        		((ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3)).getSeqTabPane().setSelectedIndex(2);
			        		JTabbedPane seqViewTabbedPaneFullSequence = (JTabbedPane)((JPanel)seqViewMethyLightAssayTabbedPanel.getComponentAt(2)).getComponent(0);
			        		if(assayId == 222)
			        			seqViewTabbedPaneFullSequence.setSelectedIndex(0);
			        		else
			        			seqViewTabbedPaneFullSequence.setSelectedIndex(1);
	        		
		        	}
		        		
		        	((ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3)).setSelectedTab(assayId);
					
		
				}
				
				
				
				
					
				int primerRowIndex = -1;
				

				
				if(itsTabbedPane.getSelectedIndex() == 0){
				
					int tabNumber = 0;
					
					// Select the appropriate tab
					
					if(assayId == 2 || assayId == 22 || assayId ==222)
						tabNumber = 0;
						
					else if(assayId == 3 || assayId == 33 || assayId ==333)
						tabNumber = 1;
					
					else
						// Any other assay type selects no tab
						tabNumber = -1;
					
					if(tabNumber > -1){
						
						methylightTabbedPanel.getMethyLightAssayTabbedPanel().setSelectedIndex(tabNumber);
						
						AssayPanel assayPanel = (AssayPanel)methylightTabbedPanel.getMethyLightAssayPanel();
						
						TableModel primerTableModel = assayPanel.getPrimerPanel().getTable().getModel();
						int noOfPrimers = assayPanel.getPrimerPanel().getTable().getRowCount();
						
						TableModel probeTableModel = assayPanel.getProbePanel().getTable().getModel();
						int noOfProbes = assayPanel.getProbePanel().getTable().getRowCount();
						
						
						// Displaying Primer Data ...
						
						if(AssayDataManager.getMethyLightManager().getAssayCount(((SeqInfo)getSelectedSeqInfo().get(0)).getSeqId(), tabNumber) > 0 ){
			
							assayPanel.getPrimerPanel().getTable().clearSelection();
							
							for(int i=0; i < noOfPrimers; i++){
								// Column 15 of the primer model must hold an Integer assay id.
								// Only the first matching row is selected.
								if(((Integer)primerTableModel.getValueAt(i, 15)).intValue() == assayId){
									
									assayPanel.getPrimerPanel().getTable().setRowSelectionInterval(i, i);
									break;
								}
								
							}
							
							// When no row matched, the cleared selection makes this -1.
							primerRowIndex = assayPanel.getPrimerPanel().getTable().getSelectedRow();
							
							JTable primerTable = assayPanel.getPrimerPanel().getTable();
							// A row is as tall as its lines once rendered: the rows up to the chosen
							// one are rendered first, so its cell rect is where it will be painted.
							for(int i=0; i <= primerRowIndex; i++)
								for(int c=0; c < primerTable.getColumnCount(); c++)
									primerTable.prepareRenderer(primerTable.getCellRenderer(i, c), i, c);
							primerTable.scrollRectToVisible(primerTable.getCellRect(primerRowIndex, 0, true));
							
						}
						
						// Displaying Probe Data ...
						
						if(assayPanel.getProbePanel().getTable().getRowCount() > 0 ){
						
							assayPanel.getProbePanel().getTable().clearSelection();
							
							
							for(int i=0; i < noOfProbes; i++){
								// Column 15 of the probe model also holds the assay id as an
								// Integer. Only the first match is selected.
								if(((Integer)probeTableModel.getValueAt(i, 15)).intValue() == assayId){
									
									assayPanel.getProbePanel().getTable().setRowSelectionInterval(i, i);
									break;
								}
							}
							
							int probeRowIndex = assayPanel.getProbePanel().getTable().getSelectedRow();
							
							if(probeRowIndex != 0){
								
								Rectangle probeCellRect = new Rectangle(59, 80*probeRowIndex, 58, 80*probeRowIndex - 58);
										
								assayPanel.getProbePanel().getTable().scrollRectToVisible(probeCellRect);
							}
							else{
								
								Rectangle probeCellRect = new Rectangle(59, 80*probeRowIndex, 58, 15);
								assayPanel.getProbePanel().getTable().scrollRectToVisible(probeCellRect);
							}
							
						}
						
						
						// The status is set whenever a tab was chosen, even when no primer or
						// probe row matched.
						assayPanel.setStatus(AssayDataManager.getMethyLightManager().getAssayStatus(((SeqInfo)getSelectedSeqInfo().get(0)).getSeqId(), assayId));
			
					}
					
				
					
				}
				
				
				
							
			}
			
		
		}
	
		
	}

    public void changePopUpMenu(String s, AssayPrimerPanel assayprimerpanel)
    {
        // Entries 0 and 1 of the popup are relabelled as the two copy items, so the popup must
        // have at least two elements.
        MenuElement amenuelement[] = assayprimerpanel.getPopupenu().getSubElements();
        JMenuItem jmenuitem = (JMenuItem)amenuelement[0];
        // The NASBA match ignores case. Every other primer type falls back to the sense/antisense
        // labels.
        if(s.equalsIgnoreCase("NASBA"))
        {
            itsCopySense.putValue("Name", MenuBundle.getValue("P2_PRIMER"));
            itsCopyAntisense.putValue("Name", MenuBundle.getValue("P1_PRIMER"));
            jmenuitem.setText(MenuBundle.getValue("COPY_P2_PRIMER"));
            ((JMenuItem)amenuelement[1]).setText(MenuBundle.getValue("COPY_P1_PRIMER"));
        } else
        {
            itsCopySense.putValue("Name", MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
            itsCopyAntisense.putValue("Name", MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));
            jmenuitem.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
            ((JMenuItem)amenuelement[1]).setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
        }
    }

    public void changeScorpionPopUpMenu()
    {
        String s = "";
        // The label comes from the first cell of the first primer row. Only when the table is
        // empty is it derived from the stored primer type, where types 0 and 2 give "Standard".
        if(itsScorpionPrimerPanel.getTable().getRowCount() > 0)
            s = (String)itsScorpionPrimerPanel.getTable().getModel().getValueAt(0, 0);
        else
        {
            int i = AssayDataManager.getScorpionManager().getAssay(((SeqInfo)getSelectedSeqInfo().get(0)).getSeqId()).getPrimerType();
            if(i == 0 || i == 2)
                s = "Standard";
            else
                s = "Scorpions\256";
        }
        MenuElement amenuelement[] = itsScorpionPrimerPanel.getPopupenu().getSubElements();
        JMenuItem jmenuitem = (JMenuItem)amenuelement[0];
        if(s.equals("Standard Primer"))
        {
            itsCopySense.putValue("Name", MenuBundle.getValue("COPY_STANDARD_PRIMER"));
            itsCopyAntisense.putValue("Name", MenuBundle.getValue("COPY_SCORPION_PRIMER"));
            jmenuitem.setText(MenuBundle.getValue("POPUP_COPY_STANDARD_PRIMER"));
            ((JMenuItem)amenuelement[1]).setText(MenuBundle.getValue("POPUP_COPY_SCORPION_PRIMER"));
        } else
        {
            itsCopySense.putValue("Name", MenuBundle.getValue("COPY_SCORPION_PRIMER"));
            itsCopyAntisense.putValue("Name", MenuBundle.getValue("COPY_STANDARD_PRIMER"));
            jmenuitem.setText(MenuBundle.getValue("POPUP_COPY_SCORPION_PRIMER"));
            ((JMenuItem)amenuelement[1]).setText(MenuBundle.getValue("POPUP_COPY_STANDARD_PRIMER"));
        }
    }

    public ListSelectionModel getSelectionModel()
    {
        // Each call returns the model of a freshly created JList, which is never shared with any
        // on-screen list.
        JList jlist = new JList();
        ListSelectionModel listselectionmodel = jlist.getSelectionModel();
        return listselectionmodel;
    }

    @Override
    public List getMuxSelectedGroupInfo()
    {
        ListSelectionModel listselectionmodel = itsMuxStatusTbl.getSelectionModel();
        TableModel tablemodel = itsMuxStatusTbl.getModel();
        int i = itsMuxStatusTbl.getRowCount();
        String s = null;
        Integer integer = null;
        Integer integer1 = null;
        String s1 = null;
        Float float1 = null;
        ArrayList arraylist = new ArrayList();
        try
        {
            if(i > 0)
            {
                // Only the lowest selected row is read, so at most one group is returned. With no
                // selection the minimum index is -1, and isSelectedIndex(-1) is false, so the list
                // stays empty.
                int j = listselectionmodel.getMinSelectionIndex();
                if(listselectionmodel.isSelectedIndex(j))
                {
                    s = (String)tablemodel.getValueAt(j, ColumnIndices.MUX_GROUP_NAME);
                    s1 = (String)tablemodel.getValueAt(j, ColumnIndices.MUX_GROUP_STATUS);
                    // A row whose status equals STATUS_LABELS[3] gets score 0 and size 0 without
                    // parsing those cells.
                    if(!s1.equals(SearchStatus.STATUS_LABELS[3]))
                    {
                        // NumberFormat uses the default locale, so grouping separators are
                        // accepted: with a comma grouping separator, "1,234" parses to 1234.
                        NumberFormat numberformat = NumberFormat.getInstance();
                        float1 = new Float(numberformat.parse((String)tablemodel.getValueAt(j, ColumnIndices.MUX_GROUP_SCORE)).floatValue());
                        integer1 = new Integer(numberformat.parse((String)tablemodel.getValueAt(j, ColumnIndices.MUX_GROUP_SIZE)).intValue());
                    } else
                    {
                        float1 = new Float(0.0F);
                        integer1 = new Integer(0);
                    }
                    integer = Integer.valueOf((String)tablemodel.getValueAt(j, ColumnIndices.MUX_GROUP_ID));
                    MuxGroupData muxgroupdata = new MuxGroupData(s, s1, float1, integer1, integer, j);
                    arraylist.add(muxgroupdata);
                }
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return arraylist;
    }

    @Override
    public List getSelectedSeqInfo()
    {
        // The superclass list is used only when itsSelectedSeqInfoFor equals 100. Any other value
        // returns the list last built by updateSelectedSeqInfo, which may be empty.
        if(itsSelectedSeqInfoFor == 100)
            return super.getSelectedSeqInfo();
        else
            return itsSelectedSeqInfoList;
    }

    public void getMuxSelectedSeqInfo()
    {
        ListSelectionModel listselectionmodel = itsMuxResultPanel.getTable().getSelectionModel();
        TableModel tablemodel = itsMuxResultPanel.getTable().getModel();
        int i = itsMuxResultPanel.getTable().getRowCount();
        MuxGroupData muxgroupdata = null;
        if(i > 0)
        {
            for(int j = 0; j < i; j++)
            {
                String s1 = (String)tablemodel.getValueAt(j, 0);
                String s2 = (String)tablemodel.getValueAt(j, 1);
                String s3 = (String)tablemodel.getValueAt(j, 2);
                muxgroupdata = (MuxGroupData)getMuxSelectedGroupInfo().get(0);
                int k = muxgroupdata.getGroupIndex();
            }

        }
    }

    public PMenuItem createTaqManExpSubMenu()
    {
        PMenuItem pmenuitem = new PMenuItem();
        // Tab index 2 of the sequence info pane selects the mux export action. Every other tab,
        // including -1, uses the single-assay export.
        if(itsSeqInfoTabPane.getSelectedIndex() != 2)
            pmenuitem.setAction(itsTaqManExportAction);
        else
            pmenuitem.setAction(itsTaqManMuxExportAction);
        setMenuItemProps(pmenuitem, 69, KeyStroke.getKeyStroke(69, 10));
        return pmenuitem;
    }

    @Override
    public void updateSelectedSeqInfo()
    {
        // A new list is built on every call, so entries from an earlier call are never kept.
        itsSelectedSeqInfoList = new ArrayList();
        String s = null;
        Integer integer = null;
        Integer integer1 = null;
        Integer integer2 = null;
        String s1 = null;
        CDSInfo cdsinfo = null;
        SeqInfo seqinfo = null;
        JTable jtable = itsMuxResultPanel.getTable();
        TableModel tablemodel = itsSearchStatusTbl.getModel();
        for(int j = 0; j < jtable.getRowCount(); j++)
            try
            {
                // The mux table stores the sequence id as a String. It is parsed and mapped back
                // to a row of the search status table, and the remaining fields are read from that
                // row.
                int k = getSeqRowNo(Integer.parseInt((String)jtable.getModel().getValueAt(j, ColumnIndices.MUX_SEQ_ID)));
                s = (String)tablemodel.getValueAt(k, ColumnIndices.SEQ_NAME);
                integer = (Integer)tablemodel.getValueAt(k, ColumnIndices.SEQ_ID);
                integer1 = (Integer)tablemodel.getValueAt(k, ColumnIndices.SEQ_LENGTH);
                integer2 = (Integer)tablemodel.getValueAt(k, ColumnIndices.SEQ_STRAND);
                s1 = (String)tablemodel.getValueAt(k, ColumnIndices.SEQ_DESCRIPTION);
                cdsinfo = null;
                // An index of -1 means there is no CDS column, and cdsinfo stays null.
                if(ColumnIndices.SEQ_CDS_INFO != -1)
                    cdsinfo = (CDSInfo)tablemodel.getValueAt(k, ColumnIndices.SEQ_CDS_INFO);
                seqinfo = new SeqInfo(integer, s, integer2.intValue(), integer1.intValue(), k, s1, cdsinfo);
                itsSelectedSeqInfoList.add(seqinfo);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }

    }

    public List updateSelectedMuxSeqInfoForTaq()
    {
        String s = null;
        Integer integer = null;
        Integer integer1 = null;
        Integer integer2 = null;
        String s1 = null;
        CDSInfo cdsinfo = null;
        MuxGroupData muxgroupdata = null;
        SeqInfo seqinfo = null;
        ArrayList arraylist = new ArrayList();
        int j = -1;
        JTable jtable = itsMuxResultPanel.getTable();
        TableModel tablemodel = itsSearchStatusTbl.getModel();
        for(int k = 0; k < jtable.getRowCount(); k++)
            try
            {
                // When no group is selected, get(0) throws IndexOutOfBoundsException. The catch
                // below absorbs it, so every row is skipped and an empty list is returned.
                muxgroupdata = (MuxGroupData)getMuxSelectedGroupInfo().get(0);
                int l = muxgroupdata.getGroupId();
                int i1 = Integer.parseInt((String)jtable.getModel().getValueAt(k, ColumnIndices.MUX_SEQ_ID));
                // Only sequences that belong to the selected group are copied, so the result can
                // be shorter than the mux result table.
                boolean flag = AssayDataManager.getMuxManager().isSeqInGroup(i1, l);
            if(flag)
            {
                j = getSeqRowNo(i1);
                s = (String)tablemodel.getValueAt(j, ColumnIndices.SEQ_NAME);
                integer = (Integer)tablemodel.getValueAt(j, ColumnIndices.SEQ_ID);
                integer1 = (Integer)tablemodel.getValueAt(j, ColumnIndices.SEQ_LENGTH);
                integer2 = (Integer)tablemodel.getValueAt(j, ColumnIndices.SEQ_STRAND);
                s1 = (String)tablemodel.getValueAt(j, ColumnIndices.SEQ_DESCRIPTION);
                cdsinfo = null;
                if(ColumnIndices.SEQ_CDS_INFO != -1)
                    cdsinfo = (CDSInfo)tablemodel.getValueAt(j, ColumnIndices.SEQ_CDS_INFO);
                seqinfo = new SeqInfo(integer, s, integer2.intValue(), integer1.intValue(), j, s1, cdsinfo);
                arraylist.add(seqinfo);
            }
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }

        return arraylist;
    }


    /**
     * Returns the first row of the search status table whose SEQ_ID matches. When no row matches,
     * the loop runs to the end and the row count is returned, not -1.
     */
    public int getSeqRowNo(int i)
    {
        int j;
        for(j = 0; j < itsSearchStatusTbl.getRowCount(); j++)
            if(i == ((Integer)itsSearchStatusTbl.getModel().getValueAt(j, ColumnIndices.SEQ_ID)).intValue())
                break;

        return j;
    }

    public void showMuxBlastResults()
    {
        itsMuxBlastManager.refreshMuxTable();
    }

    public CpGIslandPanel getCpGIslandPanel()
    {
        return itsCpGIslandPanel;
    }

    public BlastPanel getBlastPanel()
    {
        return itsBlastPanel;
    }
	
	 // Serializes the sequence view avoid-region parameters to the data files folder
	  public void writeSeqViewAvoidRegionParam(){
		  	SeqViewAvoidRegionParam param = new SeqViewAvoidRegionParam();		  
			param.setHomologyVisible(isCHomologyVisible);
			param.setTemplateVisible(isTemplateVisible);
			param.setExonJunctionVisible(isExonJuncVisible);
			param.setExonRegionVisible(isExonRegionVisible);
			try{
			    // The file sits in the data files folder under the working directory, and it is
			    // overwritten on every call.
			    ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream
			    (System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")
			    	+System.getProperty("file.separator")+FileBundle.getValue("SEQUENCEVIEW_AVOIDREGIONS_PARAM")));    		  
			    stream.writeObject(param);
			    stream.close();
		  }catch(Exception ex){
		  	ex.printStackTrace();
		  }    	
    } 		//Action Name COPY METHYLLIGHT	
	protected Action itsAltMethyLightAction;		//Action Name Show All Methylight Assays
	protected Action itsMethyLightSecStructAction;  //Action Name Export Seqview
	protected Action itsTaqManMuxExportSeqViewAction;  //Action Name Export Seqview	
	protected Action itsSYBRGreenExportSeqViewAction;  //Action Name Export Seqview
	protected Action itsBeaconExportSeqViewAction;  //Action Name Export Seqview
	protected Action itsScorpionExportSeqViewAction;  //Action Name Export Seqview
	protected Action itsFRETExportSeqViewAction;  //Action Name Export Seqview
	
	protected MethylTaqManPanelController itsMethyLightManager;

	
	protected MethylTaqManPanel itsMethyLightPanel;
	
	/**
	 * Loads the saved sequence view settings. Any failure (missing file, unreadable data, a
	 * different stored class) is swallowed, and a default SeqViewAvoidRegionParam is returned
	 * instead, so callers never get null.
	 */
	private SeqViewAvoidRegionParam readSeqViewAvoidRegionParam() 
	{
		SeqViewAvoidRegionParam seqviewAvoidParam = null;
		try
		{
		    ObjectInputStream in = new ObjectInputStream(new FileInputStream( 
		    		System.getProperty("user.dir")+System.getProperty("file.separator") 
		    		+FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator")    	
		    		+FileBundle.getValue("SEQUENCEVIEW_AVOIDREGIONS_PARAM")));

		    seqviewAvoidParam = (SeqViewAvoidRegionParam)in.readObject();
		    in.close();
		}catch (Exception ex){ }
		if(seqviewAvoidParam==null)
			seqviewAvoidParam  = new SeqViewAvoidRegionParam();
		
		return seqviewAvoidParam;
	}
	
	
	  /**
	   * Reads the saved sequence view display settings from file and applies
	   * them to this frame and to the view oligo panel.
	   */
	public void getSeqViewParamStatus()
	{
		SeqViewAvoidRegionParam seqviewAvoidParam = readSeqViewAvoidRegionParam();	
		isCHomologyVisible =seqviewAvoidParam.isHomologyVisible();
		isTemplateVisible = seqviewAvoidParam.isTemplateVisible();
		isExonJuncVisible= seqviewAvoidParam.isExonJunctionVisible();
		isExonRegionVisible=seqviewAvoidParam.isExonRegionVisible();
		itsViewOligoPanel.setHomologyState(isCHomologyVisible);
		itsViewOligoPanel.setTemplateState(isTemplateVisible);
		itsViewOligoPanel.setExonJunctionState(isExonJuncVisible);
		itsViewOligoPanel.setExonRegionState(isExonRegionVisible);
		
	
	}
	
    /**
     * Rebinds the MethyLight managers to the assay panel of the current tab, using the first
     * selected sequence. Nothing happens when no sequence is selected. The primer and probe panels
     * must be MethyLight subtypes, or the casts throw.
     */
    public void updateMethylAssayPanelRef()
    {
    	List aSeqInfoList = getSelectedSeqInfo();
    	if( aSeqInfoList.size()>0)
    	{
    		SeqInfo aSeqInfo = (SeqInfo)aSeqInfoList.get(0);
    		itsMethyLightAssayPnl = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel();
    		itsMethyLightAssayPnl.setAccessionNumber(aSeqInfo.getAccession());
    		this.getMethylPanelAlternateButtons(itsMethyLightAssayPnl);
    		itsMethyLightPrimerPanel = (MethyLightAssayPrimerPanel)itsMethyLightAssayPnl.getPrimerPanel();
    		itsMethyLightPanel = (MethylTaqManPanel)itsMethyLightAssayPnl.getProbePanel();
    		// The panel and strand index are set before the tables are refreshed, so the refresh
    		// reads the current tab.
    		itsMethyLightManager.setAssayPanel(itsMethyLightAssayPnl);
    		itsMethyLightOptPrimerManager.setPrimerAssayPanel(itsMethyLightAssayPnl);    	
    		itsMethyLightManager.setPrimerType(itsMethyLightAssayTabbedPanel.getTabbedPanelSelectedIndex());
    		itsMethyLightOptPrimerManager.setStrandIndex(itsMethyLightAssayTabbedPanel.getTabbedPanelSelectedIndex());
    		itsMethyLightManager.refreshTable();
    		itsMethyLightManager.setSelectionEnabled(false);
    		itsMethyLightOptPrimerManager.refreshResults();    
    	}
    }

    /**
     * A strand tab chosen: the MethyLight managers and actions work on its panel. A results row of
     * the other side gives way to the tab's methylated strand, or to none where that side has none.
     */
    public void showMethylAssayTab()
    {
    	if (getSelectedSeqInfo().isEmpty())
    		return;
    	updateMethylAssayPanelRef();
    	updateActionState();
    	JTable results = itsMethyLightResultsPanel.getTable();
    	int side = itsMethyLightAssayTabbedPanel.getTabbedPanelSelectedIndex() + 2;
    	int row = results.getSelectedRow();
    	if (row != -1 && Integer.parseInt(results.getModel().getValueAt(row, 3).toString()) % 10 != side)
    	{
    		row = getResultTblRowNo(side);
    		if (Integer.parseInt(results.getModel().getValueAt(row, 3).toString()) == side)
    			results.setRowSelectionInterval(row, row);
    		else
    			results.clearSelection();
    	}
    }
    

	  /**
	   * Initializes the alternate primer and probe buttons of the given
	   * MethyLight assay panel so that they point to that panel.
	   * @param assayPnl the assay panel whose buttons are set up
	   */
	public void getMethylPanelAlternateButtons(AssayPanel assayPnl)
	{
		// Both buttons are sized from the same label plus a space, so they share one width.
		Dimension aAltButtonSize = (new JButton(com.braderen.oligoproject.MenuBundle.getValue("ALL_TAQMAN_BTN") + " ")).getPreferredSize();
		JButton aAltPrimerBtn =  assayPnl.getAltPrimerBtn();
		// These actions are shared Swing Actions. Enabling or disabling one here affects every
		// menu item and button bound to it.
		if(assayPnl.getPrimerPanel().getTable().getRowCount()==0)
			itsAltPrimerAction.setEnabled(false);
		else
			itsAltPrimerAction.setEnabled(true);
		aAltPrimerBtn.setAction(itsAltPrimerAction);
		setButtonProperties(aAltPrimerBtn,com.braderen.oligoproject.MenuBundle.getValue("ALLPRIMERS_BTN"), 80, aAltButtonSize);
		aAltPrimerBtn.setRequestFocusEnabled(false);
		
		JButton aAltProbeBtn =  assayPnl.getAltProbeBtn();
		if(assayPnl.getProbePanel().getTable().getRowCount()==0)
			itsAltMethyLightAction.setEnabled(false);
		else
			itsAltMethyLightAction.setEnabled(true);
		aAltProbeBtn.setAction(itsAltMethyLightAction);
		setButtonProperties(aAltProbeBtn,com.braderen.oligoproject.MenuBundle.getValue("ALL_METHYLIGHT_BTN"), 77, aAltButtonSize);
	}
	
	public void updateMethyLightPanelsPopUpMenu(AssayPanel assayPnl)
	{
		
		MethyLightAssayPrimerPanel pnl = (MethyLightAssayPrimerPanel)assayPnl.getPrimerPanel(); 
		updatePrimerPanelsPopupMenu( pnl);
		// Assumes the first popup element is the copy item and rebinds it to the MethyLight copy
		// action.
		MenuElement[] elem =assayPnl.getProbePanel().getPopupenu().getSubElements();
		((JMenuItem)elem[0]).setAction(itsCopyMethyLightAction);
		((JMenuItem)elem[0]).setText(MenuBundle.getValue("POPUP_METHYLIGHT_COPY"));
		((JMenuItem)elem[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
		
		
		// The setText calls come after the actions are attached, because binding an action
		// replaces a menu item's text with the action name.
		String aSuffix = " " +  MenuBundle.getValue("ALL_STRUCT_MENU");
		JMenuItem primerStructItem = new PMenuItem(itsPrimerSecStructAction);
		primerStructItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + aSuffix);	
		
		JMenuItem allPrimerItem = new JMenuItem(itsAltPrimerAction);
		allPrimerItem.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
		
		
		// Items are appended on every call, so calling this twice on the same panel repeats them.
		assayPnl.getPrimerPanel().getPopupenu().addSeparator();
		assayPnl.getPrimerPanel().getPopupenu().add(allPrimerItem); 
		assayPnl.getPrimerPanel().getPopupenu().add(primerStructItem);
		
		JMenuItem methylStructItem = new JMenuItem(itsMethyLightSecStructAction);
		methylStructItem.setText(MenuBundle.getValue("VIEW_METHYLIGHT_STRUCT") + aSuffix); 
		JMenuItem allProbeItem = new JMenuItem(itsAltMethyLightAction);
		allProbeItem.setText(MenuBundle.getValue("ALL_METHYLIGHT_BTN"));
		assayPnl.getProbePanel().getPopupenu().addSeparator();
		assayPnl.getProbePanel().getPopupenu().add(allProbeItem );
		assayPnl.getProbePanel().getPopupenu().add(methylStructItem);
		
		
	}
	
	/**
	 * Shows a check icon for each visible layer and a close icon for each hidden one. It reads the
	 * frame's flags, not the view panel.
	 */
	public void  updateSeqViewPopUpMenu()
	{
		if(isCHomologyVisible==true)
		{
			itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		}
		else
		{
			itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		}
		if(isTemplateVisible==true)
		{
			itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		}
		else
		{
			itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		}
		if(isExonJuncVisible==true)
		{
			itsViewExonJunctionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		}
		else
		{
			itsViewExonJunctionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		}
		
		if(isExonRegionVisible==true)
		{
			itsViewExonRegionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		}
		else
		{
			itsViewExonRegionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		}
	}
	
	/**
	 * These setters change only the frame flag. updateSeqViewPopUpMenu must run afterwards for the
	 * menu icons to match.
	 */
	public void setHomologyState(boolean isSelected)
	{
		isCHomologyVisible = isSelected;
	}
	public void setTemplateState(boolean isSelected)
	{
		isTemplateVisible = isSelected;
	}
	public void setExonJunctionState(boolean isSelected)
	{
		isExonJuncVisible = isSelected;
	}
	public void setExonRegionState(boolean isSelected)
	{
		isExonRegionVisible = isSelected;
	}
	
	public void blastSearch()
	{
		itsBlastManager.runBlastSearch();
	}
	
	/**
	 * Requires the blast manager to be a BlastSearchManager, or the cast throws.
	 */
	public void blastSearch(int mode)
	{
		((BlastSearchManager)itsBlastManager).runSearchAt(mode);
	}
	public void templateStructSearch()
	{
		// Reaction conditions are switched to the current application mode before searching.
		itsApp.switchRCond(itsApp.getAppMode());
		itsTemplateStructManager.searchTemplateStructures();
	}
	
	/**
	 * Only stores the mode. No search starts here.
	 */
	public void templateStructSearch(int mode)
	{
		itsApp.switchRCond(itsApp.getAppMode());
		itsTemplateStructManager.setSearchMode(mode);
	}

	public void continueCpGIslandSearch()
	{
		itsCpGIslandManager.startSearch();
		
		// Switches to the first sequence tab only when the search produced rows.
		if(itsCpGIslandPanel.getTable().getRowCount()>0)
			itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);

	}
	public void continueCpGIslandAddition()
	{
		itsCpGIslandManager.addCpGIsland();
	}
	
	 /**
	  * Selects exactly the rows of the given sequences in the search status table.
     */
	@Override
	public void updatedRowSelection( List aSeqInfoList)
	{
		// Selects the span from the first to the last listed row, then deselects the gaps. For
		// rows 2, 5, 7 it selects 2..7 and then removes 3, 4 and 6. The list must be non-empty, or
		// get(0) throws, and it must be in ascending row order for the gap removal to run.
		getSearchStatusTable().clearSelection();
		getSearchStatusTable().getSelectionModel().setSelectionInterval( ((SeqInfo)aSeqInfoList.get(0)).getRowIndex(), ((SeqInfo)aSeqInfoList.get(aSeqInfoList.size()-1)).getRowIndex());

		int first = ((SeqInfo)aSeqInfoList.get(0)).getRowIndex();
		int last = ((SeqInfo)aSeqInfoList.get(aSeqInfoList.size()-1)).getRowIndex();
		List aIntList = new ArrayList();
		for(int i=0; i<aSeqInfoList.size(); i++)
		{
			aIntList.add(new Integer(((SeqInfo)aSeqInfoList.get(i)).getRowIndex()));
		} 

		// Stopping before last is enough because the last row is always in the list.
		for (int index=first;index<last;index++)
		{
			if (!aIntList.contains(new Integer(index)))
				getSearchStatusTable().getSelectionModel().removeSelectionInterval(index, index);
		}
	}
	
	public PMenuItem createExportSeqViewMenuItem(Action aAction)
    {
		PMenuItem reconstructAISMenuitem = new PMenuItem();
		// The text is set after the action, which would otherwise overwrite it with the action
		// name.
		reconstructAISMenuitem.setAction(aAction);
		reconstructAISMenuitem.setText(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"));	
		return reconstructAISMenuitem;
    }
	
	/**
	 * Builds the export options, shows the export dialog and returns its parameters. It returns
	 * null unless the dialog reports 0. A row must be selected in the relevant table, because
	 * getSelectedRow returns -1 otherwise and getValueAt fails.
	 */
	public SeqViewExportOptions launchExportSeqViewDlg(boolean isMS)
	{
		SeqViewExportOptions aSeqViewExportOptions = new SeqViewExportOptions(getSelectedSeqInfo());
		aSeqViewExportOptions.setThreeGroup(!itsViewOligoPanel.is3Group());
		aSeqViewExportOptions.setSingleStrand(itsViewOligoPanel.isSingleStrand());
		
		if(isMS)
		{
			JTable aTable = itsMuxStatusPanel.getTable();
			String strValue = (String)aTable.getValueAt(aTable.getSelectedRow(), ColumnIndices.muxStatusColumn);
			// Secondary data is included only when the table has rows and the status differs from
			// statuses[3].
			aSeqViewExportOptions.setIncludeSecondary((aTable.getRowCount()>0 && !strValue.equals(SearchStatus.statuses[3])));
		}
		else
		{
			String strValue = (String)itsSearchStatusPanel.getTable().getModel().getValueAt(itsSearchStatusPanel.getTable().getSelectedRow(), ColumnIndices.searchStatusColumn);
			// Statuses 0, 3 and 5 exclude secondary data. Every other status includes it.
			if( strValue.equals(SearchStatus.statuses[3]) || 
				strValue.equals(SearchStatus.statuses[0]) ||				
				strValue.equals(SearchStatus.statuses[5]))
				aSeqViewExportOptions.setIncludeSecondary(false);
			else
				aSeqViewExportOptions.setIncludeSecondary(true);			
		}
		String outputDirPath = System.getProperty("user.dir")+System.getProperty("file.separator") 
				+FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator");	
		String fileName = "";
		String fExt = ".html";
		
		int mode =  itsApp.getAppMode();
		String helpfileID= "";
		
		
			// Modes not listed here leave the help ID empty.
			switch (mode) 
			{
			case 0:
				helpfileID = FileBundle.getValue("BEACON_EXPORT_SEQVIEW_HELP_INDEX");				
				break;
			case 1:
				helpfileID = FileBundle.getValue("TAQMAN_EXPORT_SEQVIEW_HELP_INDEX");				
				break;
			case 4:
				helpfileID = FileBundle.getValue("FRET_EXPORT_SEQVIEW_HELP_INDEX");				
				break;
			case 5:
				helpfileID = FileBundle.getValue("SYBR_EXPORT_SEQVIEW_HELP_INDEX");				
				break;
			case 10:
				helpfileID = FileBundle.getValue("SCORPION_EXPORT_SEQVIEW_HELP_INDEX");				
				break;
			case 11:
				helpfileID = FileBundle.getValue("HRM_EXPORT_SEQVIEW_HELP_INDEX");				
				break;
				
			default:
				break;
			}
			
		
		// The default file name is the multiplex set name or the first selected accession, plus
		// ".html".
		if(isMS)
		{
			JTable aTable = itsMuxStatusPanel.getTable();
			fileName = (String)aTable.getValueAt(aTable.getSelectedRow(), ColumnIndices.muxNameColumn) + fExt;
		}
		else
		{
			SeqInfo aSeqInfo = (SeqInfo)getSelectedSeqInfo().get(0);
			fileName = aSeqInfo.getAccession()+fExt;
		}
		aSeqViewExportOptions.setOutputDir(outputDirPath);
		aSeqViewExportOptions.setFileName(fileName);
		
		SeqViewOutputOptPanel aOutputOptPnl = new SeqViewOutputOptPanel(aSeqViewExportOptions, this);
		SeqViewExportDlg aSeqViewExportDlg = new SeqViewExportDlg(this, aOutputOptPnl);
		aSeqViewExportDlg.setHelpFileName(helpfileID);
		SeqViewExportOptions seqViewExportParam = null; 
		int aCommandExecStatus = aSeqViewExportDlg.showDlg();
		if(aCommandExecStatus==0)
			seqViewExportParam = aSeqViewExportDlg.getSeqViewExportParam();
			
		return seqViewExportParam; 
	}
	
	
	private void addExportSeqViewActionToToolbar()
	{
		JButton exportSeqViewBtn= new JButton();
		
		int mode =  itsApp.getAppMode();
		switch (mode) {
		
		case 0: // BEACON
			exportSeqViewBtn = itsToolBar.add(itsBeaconExportSeqViewAction);						
			setToolbarBtnProp(exportSeqViewBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
			break;			
		case 1: // TAQMAN
			// In TaqMan mode, tab index 2 gets the multiplex export action. Every other tab gets
			// the single-sequence one.
			if(itsSeqInfoTabPane.getSelectedIndex()==2)
			{
				exportSeqViewBtn = itsToolBar.add(itsTaqManMuxExportSeqViewAction);			
				exportSeqViewBtn.setActionCommand("ExportSeqView");
				setToolbarBtnProp(exportSeqViewBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT_SEQVIEW"));
			}
			else
			{
				exportSeqViewBtn = itsToolBar.add(itsTaqManExportSeqViewAction);
				exportSeqViewBtn.setActionCommand("ExportSeqView");				
				setToolbarBtnProp(exportSeqViewBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
				
			}
			break;
		case 4: // FRET
			exportSeqViewBtn= itsToolBar.add(itsFRETExportSeqViewAction);			
			setToolbarBtnProp(exportSeqViewBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
			break;
		case 5: // SYBR GREEN
			exportSeqViewBtn = itsToolBar.add(itsSYBRGreenExportSeqViewAction);
			setToolbarBtnProp(exportSeqViewBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
			break;
		case 10:
			exportSeqViewBtn = itsToolBar.add(itsScorpionExportSeqViewAction);
			setToolbarBtnProp(exportSeqViewBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
			break;
		case 11: // HRM
			exportSeqViewBtn = itsToolBar.add(itsHRMExportSeqViewAction);
			setToolbarBtnProp(exportSeqViewBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
			break;
	
		// Unlisted modes add no export button.
		default:
			break;
		}
	}
	
	public HRMMutationPanel getHRMMutationPanel()
	{
		return itsHRMMutationPanel;
	}
	
	/**
	 * In modes 1 and 2 the map holds the stored email and an empty registration number. Otherwise
	 * it is the security manager's response map.
	 */
	public static Map getRegistrationInfoMap()
	{
		Map map = new HashMap();
		if(Application.MODE == 1	|| Application.MODE == 2)
		{
			PActRegMngr mngr = PActRegMngr.getInstance(1);
			map.put("PIEmail", mngr.getEmailStoredInFile());
			map.put("RegNo", "");
		}
		else
		{
			map = PActRegMngr.getInstance().getManagerForSecurity().getResponse();
		}
		return map;
	}
	/**
	 * Returns one SeqInfo for each selected row of the multiplex result table. Each row's sequence
	 * number is mapped to a search status row, and the sequence data is read from there. With no
	 * selection, the min and max indexes are -1, so the loop finds nothing and the list is empty.
	 */
	public List getSelectedMuxSetSeqInfo()
	{
		int sel_start_index;
		int sel_end_index;
	
		JTable msPanelTable = itsMuxResultPanel.getTable();
		int totalNoOfRows  = msPanelTable.getRowCount();
		ListSelectionModel sel_mod_table= msPanelTable.getSelectionModel();
		TableModel mainModel = itsSearchStatusTbl.getModel();
		int rowNum;
   	
		List aList = new ArrayList();
		if( totalNoOfRows> 0)
		{
			sel_start_index = sel_mod_table.getMinSelectionIndex();
			sel_end_index = sel_mod_table.getMaxSelectionIndex();
	    
			// Walks only between the lowest and highest selected index, and skips unselected rows
			// inside that range.
			for (int i = sel_start_index; i <= sel_end_index; i++)
			{
				if (sel_mod_table.isSelectedIndex(i))
				{
					try
					{
						rowNum = Integer.parseInt((String)msPanelTable.getModel().getValueAt(i,ColumnIndices.muxSeqNoColumn));
						rowNum = this.getSeqRowNo( rowNum );
						String anAcc = (String)mainModel.getValueAt(rowNum, ColumnIndices.accessionColumn);
						Integer aSO = (Integer)mainModel.getValueAt(rowNum, ColumnIndices.startOffsetColumn);
						Integer aEO = (Integer)mainModel.getValueAt(rowNum, ColumnIndices.endOffsetColumn);
						Integer aDBNO = (Integer)mainModel.getValueAt(rowNum, ColumnIndices.dbNoColumn);
						String aSeq = (String)mainModel.getValueAt(rowNum, ColumnIndices.sequenceColumn);
						CDSInfo cDSInfo = null;					
						
						// A column index of -1 means there is no CDS column, and the SeqInfo is
						// then built with a null CDSInfo.
						if(ColumnIndices.cdsInfoColumn!=-1)
						    cDSInfo =  (CDSInfo)mainModel.getValueAt(rowNum, ColumnIndices.cdsInfoColumn);						
						SeqInfo seqInfo = new SeqInfo(aSO,anAcc,aDBNO,aEO,rowNum,aSeq,cDSInfo);
						aList.add(seqInfo);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						break;
					}
				}
			}
		}
		return aList;
	}

	public void init_Add_RemoveExonAction()
	{
		ImageIcon addexon_icon = new ImageIcon(itsImageLoader.getResource("images/AddExon.gif"));
		itsAddExonAction  = new TopFrame.AddExonAction(MenuBundle.getValue("ADD_EXON_MENUITEM"),addexon_icon);

		ImageIcon deleteexon_icon = new ImageIcon(itsImageLoader.getResource("images/DeleteExon.gif"));
		itsRemoveExonAction  = new TopFrame.RemoveExonAction(MenuBundle.getValue("DELETE_SNP_MENUITEM"),deleteexon_icon);
		
	}

    /**
     * Returns true, after showing an error dialog, when the first selected sequence has type
     * "Selected"; callers should then not start the junction search.
     */
    protected boolean checkforJunctionSearch() {
		boolean bContinue = false;
		// Assumes at least one row is selected: with an empty selection the list is empty and
		// get(0) throws. Only the first selected sequence is checked.
		if (((SeqInfo)getSelectedSeqInfoNew().get(0)).getSeqType().equals("Selected"))
		{
			JOptionPane.showMessageDialog(this, MSGBundle.getValue("UNSELECT_SNP_FIRST_MSG_EXON"), MenuBundle.getValue("TITLE_UNSELECT_SNP_FIRST_EXON"), JOptionPane.ERROR_MESSAGE);
			bContinue = true;
		}	
		return bContinue;
	}
    

    
    /**
     * Gets the exon/intron breakpoints & CDSInfo of the selected sequences.
     * 
     * @return list of SeqInfo for the selected rows
     */
    public List getSelectedSeqInfoNew() {
        int row;
        int startRow, endRow;
        int rowCount = 0;

        ListSelectionModel lsm = itsSearchStatusTbl.getSelectionModel();
        TableModel model = itsSearchStatusTbl.getModel();

        rowCount = itsSearchStatusTbl.getRowCount();

        String accNumb;
        Integer exoninStartIndex;
        Integer intronStartIndex, intronStopIndex;
        String oligoSeq;
        List selSeqList = new ArrayList();
        String type;
        String sampledRNANumber;
        CDSInfo cdsInfo;

        if (rowCount > 0)  {
            startRow = lsm.getMinSelectionIndex();
            endRow = lsm.getMaxSelectionIndex();

            // Walks from the lowest to the highest selected index and keeps only rows that are
            // actually selected, so gaps in the selection are skipped. With no selection both
            // indices are -1, and the list comes back empty.
            for (row = startRow; row <= endRow; row++) {
                if (lsm.isSelectedIndex(row)) {
                    accNumb = (String)model.getValueAt(row,
                             ColumnIndices.COL_ACC_NUMBER);
                    intronStartIndex = (Integer)model.getValueAt(row,
                            ColumnIndices.COL_INTRON_START);
                    intronStopIndex =(Integer)model.getValueAt(row,
                            ColumnIndices.COL_INTRON_STOP);
                    exoninStartIndex = (Integer)model.getValueAt(row,
                            ColumnIndices.COL_EXON_START);
                    oligoSeq = (String)model.getValueAt(row,
                            ColumnIndices.COL_OLIGO_SEQ);
                    type = (String)model.getValueAt(row,
                            ColumnIndices.COL_TYPE);
                    sampledRNANumber = (String)model.getValueAt(row,
                            ColumnIndices.COL_SAMPLED_RNA_NUMBER);
                    Object tmpObj = (Object)model.getValueAt(row,
                            ColumnIndices.COL_SAMPLE_ID);
                    String sampleId = "";
                    // A null sample id cell becomes an empty string.
                    if(tmpObj != null) {
                        sampleId = (String)tmpObj;
                    }

                    cdsInfo = null;
                    // An index of -1 means the table has no CDS column, so cdsInfo stays null.
                    if(ColumnIndices.COL_CDS_INFO != -1) {
                        cdsInfo = (CDSInfo) model.getValueAt(row, ColumnIndices.COL_CDS_INFO);
                    }

                    // CDS start and end are always passed as 0.
                    Integer cdsStart_Int = new Integer(0);
                    Integer cdsEnd_Int = new Integer(0);

                    // The exon start and intron stop cells must hold non-null Integers, since they
                    // are unboxed here. The intron start is passed as an Integer and is not
                    // unboxed.
                    selSeqList.add(new SeqInfo(intronStartIndex, accNumb,
                            exoninStartIndex.intValue(), intronStopIndex.intValue(),
                            row, oligoSeq, cdsInfo, cdsStart_Int.intValue(),
                            cdsEnd_Int.intValue(), sampleId, sampledRNANumber));
                }
            }
            return selSeqList;
        } else  {
            return selSeqList;
        }
    }
    
    public void setJunctionPrimerSearchAction() {
        int rowCount = itsSearchStatusTbl.getSelectedRowCount();
        // The three junction search actions are enabled only when exactly one row is selected and
        // the feature manager reports a valid object.
        boolean bObjStatus = rowCount == 1 && itsFeatureManager.isObjectValid();
        
        if(rowCount==1 && bObjStatus) 
        {
        	itsBeaconJunctionSearchAction.setEnabled(true);	
        	itsTaqManJunctionSearchAction.setEnabled(true);	
        	itsSYBRJunctionSearchAction.setEnabled(true);	        	
        }
        else
        {
        	itsBeaconJunctionSearchAction.setEnabled(false);	
        	itsTaqManJunctionSearchAction.setEnabled(false);	
        	itsSYBRJunctionSearchAction.setEnabled(false);	
        }
    }
    
    private void initDatabaseConst() {
        // Sets shared static fields, so every later user of these three classes sees the junction
        // search type.
        PrimerDatabaseConst.searchType = "JUNCTION_PRIMER_SEARCH";
        AssayDatabaseConst.searchType = "JUNCTION_PRIMER_SEARCH";
        ResultDatabaseConst.searchType = "JUNCTION_PRIMER_SEARCH";
    }
    
    
    /**
     * Deletes the junction search results from the database
     * @param row Row in database
     */
    public void deleteExonIntronOrientedResultsStatus(int row) 
    {
        PrimerParameters beaconParams = AssayDataManager.getBeaconManager().getPrimerParams(row);
        PrimerParameters sybrPrimerParams = AssayDataManager.getSybrManager().getPrimerParams(row, 
                26);
        TaqManPrimerParams taqmanParams = AssayDataManager.getTaqManManager().getTaqManAssay(row).getTaqManPrimerParameters();
        boolean bDeleted = false;
        
        if (sybrPrimerParams.isJunctionPrimerSearch()) {
            AssayDataManager.getSybrManager().setResultStatus(row, "");	
            bDeleted = true;
        }
        if (beaconParams.isJunctionPrimerSearch()) {
            AssayDataManager.getBeaconManager().setResultStatus(row, "");	
            bDeleted = true;
        }
        // TaqMan parameters can be null. Only a non-null set flagged as a junction search is
        // cleared.
        if (taqmanParams != null && taqmanParams.isJunctionPrimerSearch()) {
            AssayDataManager.getTaqManManager().setResultStatus(row,	"");
            bDeleted = true;
        }
        
        // The status label and the sequence status are refreshed only if at least one result
        // status was cleared.
        if (bDeleted){
            getFeaturePanel().setStatusLabelTxt("");
            getSeqManager().refreshStatus();
        }
    }
    
    /**
     * Checks if results from the junction primer search has been saved to the database
     * @param rowSelected Row of sequence
     * @return True if junction search was done and stored to the database
     */
    public boolean isJunctionPrimerSearched(int rowSelected){
        boolean bolResult = false;
        PrimerParameters beaconParams = AssayDataManager.getBeaconManager().getPrimerParams(rowSelected);
        PrimerParameters sybrPrimerParams = AssayDataManager.getSybrManager().getPrimerParams(rowSelected, 26);
        TaqManPrimerParams taqmanParams = AssayDataManager.getTaqManManager().getTaqManAssay(rowSelected).getTaqManPrimerParameters();
        
        // True if any one of the Beacon, SYBR or TaqMan parameter sets is flagged as a junction
        // search.
        if ((beaconParams.isJunctionPrimerSearch() || sybrPrimerParams.isJunctionPrimerSearch() || (taqmanParams != null && taqmanParams.isJunctionPrimerSearch()))){
            bolResult = true;
        }
        return bolResult;
    }
}
