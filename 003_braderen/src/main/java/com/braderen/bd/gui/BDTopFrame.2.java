package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.hrm.actions.HRMPrimerActions;
import com.braderen.bd.hrm.gui.HRMSearchStatusPanel;
import com.braderen.bd.manager.AlphaProbeManager;
import com.braderen.bd.manager.BeaconPrimerResultsPanel;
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
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.alphaprobe.gui.AlphaProbePanel;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TaqManAssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.hrm.gui.HRMPrimerPanel;
import com.braderen.oligoproject.methyltaqman.gui.MethylTaqManPanel;
import com.braderen.oligoproject.multiplex.data.MuxStatusModel;
import com.braderen.oligoproject.multiplex.data.MuxSubStatusModel;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.MethyLightAssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.scorpion.gui.ScorpionPanel;
import com.braderen.oligoproject.sequence.gui.FeaturePanel;
import com.braderen.oligoproject.sequence.gui.SequenceViewPanel;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.oligoproject.sequence.manager.SequenceManager;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.snp.gui.HRMMutationPanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.oligoproject.snp.manager.RSMutationManager;
import com.braderen.oligoproject.snp.manager.SnpManager;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Dimension;
import java.awt.event.ItemListener;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;

/**
 * Main window for the design tool. init() builds one manager and one results panel per design mode
 * and wires them together. Fields named as the "current" manager or panel start out pointing at
 * the all-sequences or Beacon instances.
 */
public class BDTopFrame extends TopFrame {
  protected PRadioButtonMenuItem its3GrpRBtn;
  protected PRadioButtonMenuItem its10GrpRBtn;
  protected PRadioButtonMenuItem itsSingleStrndRBtn;
  protected PRadioButtonMenuItem itsDblStrndRBtn;
  JToggleButton itsBaseGroupTlgBtn;
  JToggleButton itsStrandTglBtn;
  protected JComboBox itsDesignOptCmbBox;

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

  public MuxStatusPanel itsMuxPanel;
  public MuxStatusPanel itsMuxStatusPanel;
  protected JTable itsMuxStatusTbl;
  public MuxSubStatusPanel itsMuxResultPanel;
  public MuxOligoPanel itsMuxOligoPanel;
  MethyLightResultsPanel itsMethyLightResultsPanel;
  protected ListSelectionModel itsListSelectionModel;
  protected ListSelectionModel itsResultListSelectionModel;
  protected ListSelectionModel itsMethylResultSelectionModel;
  protected BlastSearchManager itsMuxBlastManager;
  protected ListSelectionModel itsCpGIslandSelectionModel;
  protected ListSelectionModel itsScorpionSelectionModel;
  MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;
  RSMutationManager itsRSMutationManager;
  protected HRMMutationPanel itsHRMMutationPanel;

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
    itsMethyLightManager.setTable(itsMethyLightResultsPanel.getTable());
    itsMethyLightManager.setResultsTableModel(methyllightResTblModel);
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
    itsTaqManManager.setTable(itsSearchStatusTbl);
    itsFRETManager.setTable(itsSearchStatusTbl);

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



}
