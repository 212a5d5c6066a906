/*
 * Fills the beacon (probe) result table for the first sequence selected in the frame, and runs the
 * beacon actions for the whole selection: search, alternate-beacon replacement, multiplex dimer
 * checks, export, sequence-view markers and report printing. Almost every action first reads each
 * sequence's beacon and primer status cells from the frame's search-status table, and those labels
 * decide which data path runs. Rows come from the beacon and primer stores behind
 * AssayDataManager, and replacements and status changes are written back there. The probe table
 * model, assayPanel, printParam, paramToInclude, blastParamToInclude and reportInfo are shared
 * between calls. Call order matters: setAssayPanel before any panel work, initPrintParams before
 * generateReport, and applyReactionConditions before reading the frame's reaction conditions.
 */
package com.braderen.bd.manager;

import com.braderen.app.report.ReportRootType;
import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.ExportDlg;
import com.braderen.bd.gui.PrintPrefDlg;
import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.beacon.data.ManualBeaconParameters;
import com.braderen.common.beacon.data.OLMADTO;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.ResultTableColumn;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.calc.OligoCalculator;
import com.braderen.common.oligo.data.PrimerImportData;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructureInput;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.beacon.data.BeaconAssayPrintParam;
import com.braderen.oligoproject.beacon.data.BeaconPrintParameters;
import com.braderen.oligoproject.beacon.db.BeaconDbAccess;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.beacon.gui.BeaconSearchDlg;
import com.braderen.oligoproject.beacon.gui.ManualBeaconDlg;
import com.braderen.oligoproject.beacon.search.BeaconAnalyzer;
import com.braderen.oligoproject.general.handler.AbstractAssayPanelHandler;
import com.braderen.oligoproject.general.handler.AssayPanelCallback;
import com.braderen.oligoproject.general.data.ExportParameters;
import com.braderen.oligoproject.general.data.ProbeValue;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.output.ExportWriter;
import com.braderen.oligoproject.general.output.ReportJob;
import com.braderen.oligoproject.general.utility.OligoReportBuilder;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.db.PrimerDb;
import com.braderen.oligoproject.primer.db.PrimerDbAccess;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.print.report.ReportPrinter;
import com.braderen.oligoproject.seqview.SeqViewMark;
import com.braderen.oligoproject.seqview.export.SeqViewExporter;
import com.braderen.oligoproject.seqview.export.model.SeqViewExportEntry;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;
import com.braderen.oligoproject.sybrgreen.primer.SybrPrimerImport;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import lombok.SneakyThrows;

/**
 * Implements AssayPanelCallback so it can pass itself to AlternateOligoDlg as that dialog's
 * callback; the panel-level callbacks below are left empty.
 */
public class BeaconResultsController extends AbstractAssayPanelHandler implements AssayPanelCallback {

  /**
   * The constructor does not set this field, so setAssayPanel must run before clearResults,
   * refreshProbeView or any other method that reaches the probe panel.
   */
  protected AssayPanel			assayPanel;
  /**
   * Replaced on each exportBeaconReport call and then filled with reaction-condition lists, column
   * groups and database column names for the report builder.
   */
  ReportInfo					reportInfo;
  /**
   * Rebuilt on every report in this order: four sense columns, three beacon columns and one
   * probe-type column when the beacon was searched, then four antisense columns.
   */
  List							dbColumnNames;
  /**
   * Keys into the shared ReportInfo map. snpKey is also matched against the report's header column
   * names to decide whether SNP data is attached.
   */
  final String					snpKey					= "SNP";
  final String					rcHeadersKey			= "RC_HEADERS";
  final String					rcValuesKey				= "RC_VALUES";
  final String					rcUnitsKey				= "RC_UNITS";
  final String					oligosDbColNamesKey		= "OLIGOS_DB_COL_NAMES";
  final String					senseDbColKey			= "SENSE_PRIMER_DB_COL";
  final String					antisenseDbColKey		= "ANTISENSE_PRIMER_DB_COL";
  final String					tmTaKey					= "TM_TA";
  /**
   * Stays null until initPrintParams runs, so showPrintPreferences and generateReport rely on that
   * call having been made first.
   */
  private OligoAssayPrintParam	printParam;
  /**
   * 0x27 is 39, the value that exportBeaconReport and generateReport test for. At 39 they leave
   * out the position, length, Tm, dG, hairpin and title column groups and skip the TmTa lookup.
   */
  private int					paramToInclude			= 0x27;
  /**
   * Included in report queries. initPrintParams overwrites it from the stored print parameters,
   * and generateReport clears it when no BLAST run exists for the sequence.
   */
  private boolean				blastParamToInclude		= false;
  /**
   * 0xC is 12, the column of the main probe-table row that holds a number string parsed with
   * Integer.parseInt during beacon replacement. For oligo type 14 the code uses nasbaValueColumn,
   * 13, which is one higher because getTableHeaders adds one extra visible column for that type.
   * These are public static and not final, so any caller can move them.
   */
  public static int				beaconValueColumn		= 0xC;
  public static int				nasbaValueColumn		= 0xD;
  public static final int		defaultColumnIndex		= 0x9;
  public final int				defaultOligoType		= 1;

  public void setAssayPanel(AssayPanel v )
  {
    this.assayPanel = v;
  }

  public BeaconResultsController(TopFrame v )
  {
    super(v);
    // Gives the inherited tableModel an empty model with default headers, so the panel can bind to
    // it before any sequence is shown.
    initTableModel();
  }

  /** Initialize probe panel table model and headers
   */
  private void initTableModel()
  {
    // No rows yet. refreshProbeView loads data later with setModel.
    Vector result = new Vector();
    Vector tableHeaders = new Vector();

    //Sequential data
    ResultTableColumn order = new ResultTableColumn("   ");
    // Blank-titled first column. showSecStructure compares the text in row 0 of this column with
    // ClipboardUtil labels to choose which beacon to show.
    tableHeaders.add(order);

    //Beacon data
    ResultTableColumn ratingColumn = new ResultTableColumn(MenuBundle.getValue("RATING"));
    tableHeaders.add(ratingColumn);

    ResultTableColumn beaconSeqColumn = new ResultTableColumn(MenuBundle.getValue("BASES"));
    tableHeaders.add(beaconSeqColumn);

    ResultTableColumn beaconPosColumn = new ResultTableColumn(MenuBundle.getValue("POSITION"));
    tableHeaders.add(beaconPosColumn);

    ResultTableColumn beaconLengthColumn = new ResultTableColumn(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"));
    tableHeaders.add(beaconLengthColumn);
    
    ResultTableColumn beaconTmColumn = new ResultTableColumn(MenuBundle.getValue("PROBETM_COL_NAME"), MenuBundle.getValue("C_DEGREE_LBL"));
    tableHeaders.add(beaconTmColumn);

    ResultTableColumn beaconHairpinColumn = new ResultTableColumn(MenuBundle.getValue("HAIRPIN_TM"), MenuBundle.getValue("C_DEGREE_LBL"));
    tableHeaders.add(beaconHairpinColumn);

    ResultTableColumn beaconAlternateHairpinColumn = new ResultTableColumn(MenuBundle.getValue("ALTERNATE_HAIRPIN_LBL"), MenuBundle.getValue("KCAL_LBL1"));
    tableHeaders.add(beaconAlternateHairpinColumn);

    ResultTableColumn crossDimerColumn = new ResultTableColumn(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1"));
    tableHeaders.add(crossDimerColumn);

    ResultTableColumn status = new ResultTableColumn(MenuBundle.getValue("BLASTSTATUS"));
    tableHeaders.add(status);

    // Ten fixed headers with no beacon dG column. refreshProbeView swaps in getTableHeaders, which
    // adds that column for oligo type 14.
    tableModel = new PDefaultTableModel(result, tableHeaders);
  }

  /**
   * Builds the probe table headers for the first selected sequence, so at least one sequence must
   * be selected. The header list is 10 columns long, or 11 for oligo type 14.
   */
  public Vector getTableHeaders()
  {
    Vector tableHeaders = new Vector();

    //Sequential data
    ResultTableColumn order = new ResultTableColumn("   ");
    tableHeaders.add(order);

    //Beacon data
    ResultTableColumn ratingColumn = new ResultTableColumn(MenuBundle.getValue("RATING"));
    tableHeaders.add(ratingColumn);

    ResultTableColumn beaconSeqColumn = new ResultTableColumn(MenuBundle.getValue("BASES"));
    tableHeaders.add(beaconSeqColumn);

    ResultTableColumn beaconPosColumn = new ResultTableColumn(MenuBundle.getValue("POSITION"));
    tableHeaders.add(beaconPosColumn);

    ResultTableColumn beaconLengthColumn = new ResultTableColumn(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"));
    tableHeaders.add(beaconLengthColumn);
    
    ResultTableColumn beaconTmColumn = new ResultTableColumn(MenuBundle.getValue("PROBETM_COL_NAME"), MenuBundle.getValue("C_DEGREE_LBL"));
    tableHeaders.add(beaconTmColumn);

    ResultTableColumn beaconHairpinColumn = new ResultTableColumn(MenuBundle.getValue("HAIRPIN_TM"), MenuBundle.getValue("C_DEGREE_LBL"));
    tableHeaders.add(beaconHairpinColumn);

    ResultTableColumn beaconAlternateHairpinColumn = new ResultTableColumn(MenuBundle.getValue("ALTERNATE_HAIRPIN_LBL"), MenuBundle.getValue("KCAL_LBL1"));
    tableHeaders.add(beaconAlternateHairpinColumn);

    // Only the first selected sequence's oligo type sets the layout, even when several sequences
    // are selected.
    int selectedSeq = ((SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqId();
    int primerType = AssayDataManager.getPrimerDb().getOligoType(selectedSeq);
    //Beacon Dg column only for oligo type 14
    if (primerType == 14)
    {
      ResultTableColumn beaconDgColumn = new ResultTableColumn(MenuBundle.getValue("BEACON_DG_HEADER"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", "");
      tableHeaders.add(beaconDgColumn);
    }

    // With the optional column the cross-dimer header moves from index 8 to 9 and the status
    // header from 9 to 10. Hidden row values shift by one in the same way, which is why other
    // methods read index 11 instead of 10, 13 instead of 12, or 14 instead of 13 for type 14.
    ResultTableColumn crossDimerColumn = new ResultTableColumn(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1"));
    tableHeaders.add(crossDimerColumn);

    ResultTableColumn status = new ResultTableColumn(MenuBundle.getValue("BLASTSTATUS"));
    tableHeaders.add(status);
    return tableHeaders;
  }

  /**
   * No work is needed when the panel gains focus; table content is loaded through
   * refreshProbeView.
   */
  public void onPanelActivated()
  {
  }

  /** Clears probe panel results in Result area in Table view and SecStructure view
   */
  public void clearResults()
  {
    ((PDefaultTableModel) tableModel).deleteAllRows();
    // Clears the status label and then the structure text. The cast on the next step requires the
    // probe panel to be a BeaconPanel.
    assayPanel.setStatus("");
    ((BeaconPanel) assayPanel.getProbePanel()).setBeaconStructure("");
  }

  public void resetTableModel()
  {
    // Replaces tableModel with a new instance holding the ten default headers, unlike
    // clearResults, which empties the rows of the current model.
    initTableModel();
  }

  public void onPanelDeactivated()
  {
  }

  /** Populates probe panel result table with probe data of the active sequence from database, populates secondary structure view
   */
  public void refreshProbeView()
  {
    // Picks the rows, panel title and structure text from the beacon and primer status cells of
    // the first selected sequence. Any exception is printed, and the panel may then hold a mix of
    // old and new state.
    try
    {
      SeqInfo seqInfo = (SeqInfo) frame.getSelectedSeqInfo().get(0);
      String title = "";
      String secStructTitle = "";
      Vector tableData = new Vector();
      JTable searchStatusTable = frame.getSearchStatusTable();
      // A status cell equal to SearchStatus.LABELS[5] loads beacon rows with the beacon status
      // title. LABELS[3] shows only the beacon title. Any other label defers to the primer status.
      String bdStatus = (String) searchStatusTable.getModel().getValueAt(seqInfo.getRowIndex(),
        ColumnIndices.BEACON_STATUS_COL);
      if (bdStatus.equals(SearchStatus.LABELS[5]))
      {
        tableData = AssayDataManager.getBeaconDb().getBeaconTableData(seqInfo.getSeqId());
        title = AssayDataManager.getBeaconDb().getStatusTitle(seqInfo.getSeqId());
        if (AssayDataManager.getPrimerDb().getOligoType(seqInfo.getSeqId()) == 14)
        {
          if (tableData.size() > 0)
          {
            // The structure text sits just past the visible columns of row 0: index 11 when the
            // type-14 header set has 11 columns, index 10 otherwise.
            secStructTitle = (String) ((Vector) tableData.get(0)).get(11);
          }
        }
        else
        {
          if (tableData.size() > 0)
          {
            secStructTitle = (String) ((Vector) tableData.get(0)).get(10);
          }
        }
      }
      else if (!bdStatus.equals(SearchStatus.LABELS[3]))
      {
        String bpStatus = (String) searchStatusTable.getModel().getValueAt(seqInfo.getRowIndex(),
          ColumnIndices.PRIMER_STATUS_COL);
        // With primer status LABELS[3], tableData stays empty and only the primer status title is
        // shown.
        if (bpStatus.equals(SearchStatus.LABELS[3]))
        {
          title = AssayDataManager.getPrimerDb().getStatusTitle(seqInfo.getSeqId());
        }
        else
        {
          tableData = AssayDataManager.getBeaconDb().getBeaconTableData(seqInfo.getSeqId());
          if (AssayDataManager.getPrimerDb().getOligoType(seqInfo.getSeqId()) == 14)
          {
            if (tableData.size() > 0)
            {
              secStructTitle = (String) ((Vector) tableData.get(0)).get(11);
            }
          }
          else
          {
            if (tableData.size() > 0)
            {
              secStructTitle = (String) ((Vector) tableData.get(0)).get(10);
            }
          }
          // When the primer store has no stored title, one is built from the primer data for this
          // sequence.
          if (AssayDataManager.getPrimerDb().getStatusTitle(seqInfo.getSeqId()) == null)
          {
            title = buildStatusTitle(AssayDataManager.getPrimerDb(), seqInfo.getSeqId());
          }
          else
          {
            title = AssayDataManager.getPrimerDb().getStatusTitle(seqInfo.getSeqId());
          }
          // For junction primer searches, the stored title is replaced by the title of the app's
          // current mode.
          if (AssayDataManager.getPrimerDb().getPrimerParams(seqInfo.getSeqId()).isJunctionPrimerSearch()
            && !bpStatus.equals(SearchStatus.LABELS[3]))
          {
            title = frame.getFeatureManager().getModeTitle(frame.getApp().getAppMode());
          }
        }
      }
      else
      {
        // Beacon status LABELS[3] leaves the table empty and shows only the beacon status title.
        title = AssayDataManager.getBeaconDb().getStatusTitle(seqInfo.getSeqId());
      }
      ((PDefaultTableModel) tableModel).setColumnIdentifiers(getTableHeaders());
      assayPanel.getProbePanel().initTableHeaderRenderer();
      ((PDefaultTableModel) tableModel).setModel(tableData);
      ((BeaconPanel) assayPanel.getProbePanel()).setBeaconStructure(secStructTitle);
      assayPanel.setStatus(title);
      JTable table = assayPanel.getProbePanel().getTable();
      // Selects the first row only when rows exist, so an empty result leaves no selection.
      if (table.getRowCount() > 0)
      {
        table.addRowSelectionInterval(0, 0);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /** Opens read-only format of Beacon Results in Browser
   */
  public void openResultInBrowser()
  {
    // Does nothing when no sequence is selected. Otherwise only the first selected sequence is
    // written out.
    List selectedSeqInfo = frame.getSelectedSeqInfo();
    if (selectedSeqInfo.isEmpty() == false)
    {
      SeqInfo seqInfo = (SeqInfo) selectedSeqInfo.get(0);
      try
      {
        String tableData = AssayDataManager.getBeaconDb().getResultText(seqInfo.getSeqId());
        StringBuffer outFile = new StringBuffer();
        // The target path is user.dir, then the OUT_FILES_FOLDER name, then the OUTPUT_FILE name,
        // joined by separators. Each run overwrites the same file.
        outFile.append(System.getProperty("user.dir")).append(AppConstants.FILE_SEPARATOR);
        outFile.append(FileBundle.getValue("OUT_FILES_FOLDER")).append(System.getProperty("file.separator"));
        outFile.append(FileBundle.getValue("OUTPUT_FILE"));
        ClipboardUtil.writeToFile(tableData, outFile.toString());
        // Opens the written file as a file: URL in the browser. An IOException from writing or any
        // other exception is printed, and no page is opened.
        SiteLauncher.displaySite("file:" + outFile.toString());
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  /** Shows Secondary Structure of beacon & primer sequences for a specific sequence
   */
  public void showSecStructure()
  {
    // Requires at least one row in the probe table, because row 0, column 0 is read without a
    // row-count check.
    frame.setSelectedResultTab(ColumnIndices.PROBE_TAB);
    frame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
    SeqInfo selSeq = (SeqInfo) frame.getSelectedSeqInfo().get(0);
    JTable table = assayPanel.getProbePanel().getTable();
    OLMADTO bdResult = null;
    OLMADTO bpResult = null;
    String rowVal = table.getModel().getValueAt(0, 0).toString();
    int beaconStructType;
    // Label 0 in the first cell sends the best beacon as the first structure argument. Label 1
    // sends it as the second. Any other text shows beacons 1 and 2 together.
    if (rowVal.equals(ClipboardUtil.getLabel(0)))
    {
      bdResult = AssayDataManager.getBeaconDb().getBestBeacon(selSeq.getSeqId());
      beaconStructType = bdResult.getStructType();
    }
    else if (rowVal.equals(ClipboardUtil.getLabel(1)))
    {
      bpResult = AssayDataManager.getBeaconDb().getBestBeacon(selSeq.getSeqId());
      beaconStructType = bpResult.getStructType();
    }
    //Showing both beacon structures
    else
    {
      bdResult = AssayDataManager.getBeaconDb().getBeaconByNo(selSeq.getSeqId(), 1);
      bpResult = AssayDataManager.getBeaconDb().getBeaconByNo(selSeq.getSeqId(), 2);
      // For the pair case the structure type of beacon 1 is the one passed on.
      beaconStructType = bdResult.getStructType();
    }
    // One of the two results may be null. showSecStructDialog skips the highlight slot for a null
    // result.
    showSecStructDialog(selSeq, bdResult, bpResult, beaconStructType);
    frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
  }

  /** Shows Secondary Structure of beacon & primer sequences for a specific probe
   */
  public void showSecStructureForRow(int row, TableModel tm)
  {
    SeqInfo seqInfo = (SeqInfo) frame.getSelectedSeqInfo().get(0);
    assayPanel.getProbePanel().getTable().getRowCount();
    // Reads the beacon number two columns past the last header, so the row vectors must carry
    // hidden trailing values beyond the visible headers. For a 10-column table this is index 11.
    int beaconNo = ((Integer) tm.getValueAt(row, tm.getColumnCount() + 1)).intValue();
    OLMADTO bdResult = AssayDataManager.getBeaconDb().getBeaconByNo(seqInfo.getSeqId(), beaconNo);
    int beaconStructType = bdResult.getStructType();
    // Structure types 0, 2 and 3 go in the first structure slot and all others in the second.
    // openAlternateOligoDialog splits types the same way for its side flag.
    if ((beaconStructType != 0) && (beaconStructType != 2) && (beaconStructType != 3))
    {
      showSecStructDialog(seqInfo, null, bdResult, beaconStructType);
    }
    else
    {
      showSecStructDialog(seqInfo, bdResult, null, beaconStructType);
    }
  }

  /** Shows Secondary Structure dialog according to the Structure given
   */
  private void showSecStructDialog(SeqInfo seqInfo, OLMADTO bdResult, OLMADTO bpResult, int beaconStructType)
  {
    ReactionConditions reactionCondition;
    // Reaction conditions are looked up with id 10 for oligo type 14 and id 2 for any other type,
    // keyed by the sequence id.
    if (AssayDataManager.getPrimerDb().getOligoType(seqInfo.getSeqId()) == 14)
    {
      reactionCondition = (ReactionConditions) AssayDataManager.getReactionConditionsDb().getReactionConditions(seqInfo.getSeqId(), 10);
    }
    else
    {
      reactionCondition = (ReactionConditions) AssayDataManager.getReactionConditionsDb().getReactionConditions(seqInfo.getSeqId(), 2);
    }
    SecStructureInput in = new SecStructureInput(reactionCondition, seqInfo.getSeqName(), bdResult, bpResult);
    // Slot 0 highlights the first result and slot 1 the second. A value of -1 marks a slot with no
    // result, so nothing is highlighted there.
    int[] highlighPrimer = new int[]
    {-1, -1};
    if (bdResult != null)
    {
      highlighPrimer[0] = bdResult.getStructType();
    }
    if (bpResult != null)
    {
      highlighPrimer[1] = bpResult.getStructType();
    }
    ViewSecStructDlg dlg = new ViewSecStructDlg(frame, in, highlighPrimer, 0, BDFileBundle.getValue("BEACON_SEC_STRUCTURE_HELP_INDEX") + ".htm", MenuBundle.getValue("BEACON_SEC_STRUCT_TITLE"));
    dlg.showDlg();
  }

  /** Launches Beacon Search dialog according to Search parameters set in Beacon search dialog
   */
  public void runBeaconSearch()
  {
    // A wait cursor is set here, and each early return below resets it to the default before
    // showing its message.
    frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    frame.setSelectedResultTab(ColumnIndices.PROBE_TAB);
    List selectedSeqInfo = frame.getSelectedSeqInfo();
    int k = 0;
    PrimerPair[] bdPrimer = new PrimerPair[selectedSeqInfo.size()];
    Iterator i = selectedSeqInfo.iterator();
    boolean showBnPSearch = true;
    StringBuffer seqsUnSearched = new StringBuffer();
    TableModel conditionsTab = frame.getSearchStatusTable().getModel();
    Iterator itr = selectedSeqInfo.iterator();
    PrimerImportData beaconReac = null;
    List primerSeqs = new ArrayList();

    // For each selected sequence, builds a SybrPrimerImport and collects its primers. The loop
    // stops at the first sequence with nothing to import, so beaconReac is whichever import was
    // built last.
    while (itr.hasNext())
    {
      SeqInfo seqInfo = (SeqInfo) itr.next();
      ClipboardUtil.hasSnp(seqInfo);
      boolean importBeaconList = AssayDataManager.getSnpDb().hasResults(seqInfo.getSeqId(), 6, -1);
      beaconReac = new SybrPrimerImport(seqInfo.getSeqId(), importBeaconList);
      if (!beaconReac.isAvailable())
      {
        break;
      }
      primerSeqs.add(beaconReac.getPrimers());
    }

    int type[] = new int[selectedSeqInfo.size()];
    int sameType = 0;

    // Collects each sequence's primer pair and oligo type and flags sequences whose primer search
    // is missing. k only advances when no exception occurs.
    while (i.hasNext())
    {
      SeqInfo seqInfos = (SeqInfo) i.next();
      try
      {
        bdPrimer[k] = AssayDataManager.getPrimerDb().getPrimerPair(seqInfos.getSeqId());
        String status = (String) conditionsTab.getValueAt(seqInfos.getRowIndex(), ColumnIndices.PRIMER_STATUS_COL);
        type[k] = AssayDataManager.getPrimerDb().getOligoType(seqInfos.getSeqId());
        // sameType becomes 1 at the first sequence and drops to 0 once two neighbours differ; it
        // never returns to 1. Types 16, 16, 14 give 1, 1, then 0.
        if (k != 0)
        {
          if (type[k] != type[k - 1])
          {
            sameType = 0;
          }
        }
        else
        {
          sameType = 1;
        }
        // A missing pair or a primer status of LABELS[0] or LABELS[3] disables the combined search
        // and adds the name to the list reported to the user.
        if (bdPrimer[k] == null || status.equals(SearchStatus.LABELS[0]) || status.equals(SearchStatus.LABELS[3]))
        {
          showBnPSearch = false;
          seqsUnSearched.append(seqInfos.getSeqName() + ", ");
        }
        k++;
      }
      catch (Exception ec)
      {
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        ec.printStackTrace();
      }
    }

    // selected sequences must share one oligo type
    if (showBnPSearch && sameType == 0)
    {
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      // The type-mismatch check only applies when every sequence has primer results.
      if (selectedSeqInfo.size() == 1)
      {
        JOptionPane.showMessageDialog(frame, BDMSGBundle.getValue("NOT_SAME_PRIMERTYPE_SINGLE"), AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
      }
      else
      {
        JOptionPane.showMessageDialog(frame, BDMSGBundle.getValue("NOT_SAME_PRIMERTYPE_MULTIPLE"), AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
      }
      return;
    }

    // Missing primers plus no import from the last built SybrPrimerImport stops the search here.
    if (showBnPSearch == false && beaconReac.isAvailable() == false)
    {
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      // Removes the last comma and appends a period, so "A, B, " becomes "A, B .".
      seqsUnSearched.deleteCharAt(seqsUnSearched.toString().lastIndexOf(","));
      seqsUnSearched.append(".");
      if (selectedSeqInfo.size() == 1)
      {
        JOptionPane.showMessageDialog(frame, BDMSGBundle.getValue("NO_PRIMER_BEACON_SINGLE_SEQ") + "\n" + seqsUnSearched, AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
      }
      else
      {
        JOptionPane.showMessageDialog(frame, BDMSGBundle.getValue("NO_PRIMER_BEACON_MULTIPLE_SEQ") + "\n" + seqsUnSearched, AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
      }
      return;
    }

    boolean beaconSearchDone = true;
    // True as soon as any selected sequence has imported primers. It is false when none do, and it
    // stays true for an empty selection.
    for (SeqInfo oldSeqInfo : (List<SeqInfo>) selectedSeqInfo)
    {
      if (AssayDataManager.getSnpDb().getImportedPrimers(oldSeqInfo.getSeqId()).size() > 0)
      {
        beaconSearchDone = true;
        break;
      }
      beaconSearchDone = false;
    }

    // Reached when some sequences lack primer results and no sequence has primers to import, so
    // the same missing-primer message is shown here.
    if (showBnPSearch == false && beaconSearchDone == false)
    {
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      seqsUnSearched.deleteCharAt(seqsUnSearched.toString().lastIndexOf(","));
      seqsUnSearched.append(".");
      if (selectedSeqInfo.size() == 1)
      {
        JOptionPane.showMessageDialog(frame, BDMSGBundle.getValue("NO_PRIMER_BEACON_SINGLE_SEQ") + "\n" + seqsUnSearched, AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
      }
      else
      {
        JOptionPane.showMessageDialog(frame, BDMSGBundle.getValue("NO_PRIMER_BEACON_MULTIPLE_SEQ") + "\n" + seqsUnSearched, AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
      }
      return;
    }

    HashMap searchOptions = new HashMap();
    try
    {
      // Option key 2 tells the search dialog whether the combined primer-and-beacon search can be
      // offered.
      searchOptions.put(new Integer(2), new Boolean(showBnPSearch));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    int numSeq = ClipboardUtil.countSequences(selectedSeqInfo);
    SeqInfo inputseq = (SeqInfo) selectedSeqInfo.get(0);
    int cs = 0;
    if (AssayDataManager.getSnpDb().getImportedPrimers(inputseq.getSeqId()).size() > 0)
    {
      cs = 1;
    }
    BeaconSearchDlg bdDlg = new BeaconSearchDlg(frame, numSeq, beaconReac, searchOptions, BDFileBundle.getValue("BEACON_HELP_INDEX") + ".htm", BDFileBundle.getValue("BEACON_ADV_HELP_INDEX"), beaconSearchDone);
    frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    // Runs the search only when the dialog returns 0 and the internet connection check passes.
    // Either way the per-sequence results view is refreshed at the end.
    if (bdDlg.showDlg() == 0 && InternetSettingMng.getISettingMgr().verifyConnection())
    {
      frame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BEACON_SEARCH"));
      frame.getSeqInfoTabPane().setSelectedIndex(1);
      BeaconParameters beaconParam = (BeaconParameters) bdDlg.getParameters();
      beaconParam.setPrimerPairs(bdPrimer);
      // Must run before the frame's reaction conditions are read on the following line, because it
      // swaps them by type.
      applyReactionConditions(bdDlg.getPrimerSearchOption());
      ReactionConditions reactionConditions = frame.getApp().getReactionConditions();
      ProgressTask beaconTask = new ProgressTask(BDMenuBundle.getValue("BEACON_SEARCHPROGRESS_LBL"));
      Object bdEvent = null;
      BeaconAnalyzer beaconAnalyzer;
      // With import chosen, the primers gathered in the first loop are passed under key 1,
      // together with the stored SYBR primer parameters marked for import.
      if (beaconParam.isImportPrimers())
      {
        HashMap selSeqPrimers = new HashMap();
        selSeqPrimers.put(new Integer(1), primerSeqs);
        PrimerParameters primerParam = loadPrimerParams(1);
        primerParam.setPrimerSearchType(bdDlg.getPrimerSearchOption());
        primerParam.setImportPrimers(true);
        beaconAnalyzer = new BeaconAnalyzer(
          selectedSeqInfo, beaconTask, reactionConditions, frame.getSearchStatusTable().getModel(),
          3, beaconParam, primerParam, selSeqPrimers);
      }
      else
      {
        beaconAnalyzer = new BeaconAnalyzer(
          selectedSeqInfo, beaconTask, reactionConditions, frame.getSearchStatusTable().getModel(),
          3, (BeaconParameters) bdDlg.getParameters());
      }
      SearchProgressDialog progressDlg = new SearchProgressDialog(frame, beaconTask);
      // The analyzer is started before the progress dialog opens, and the dialog follows
      // beaconTask.
      beaconAnalyzer.analyze();
      progressDlg.showDlg();
    }

    frame.showResultsPerSeq();
  }

  /** Passes the beacon results of the first selected sequence to the clipboard utility
   */
  public void addManualBeacon()
  {
    // Passes the beacon summary of the first selected sequence to ClipboardUtil.copyToClipboard.
    // It does nothing when no sequence is selected.
    List selectedSeqInfo = frame.getSelectedSeqInfo();
    if (selectedSeqInfo.isEmpty() == false)
    {
      int bdProjectId = ((SeqInfo) selectedSeqInfo.get(0)).getSeqId();
      ClipboardUtil.copyToClipboard(AssayDataManager.getBeaconDb().getBeaconSummary(bdProjectId));
    }
  }

  /** Launches Alternate oligo dialog to find probe for a particular BD result
   */
  public void openAlternateOligoDialog()
  {
    // Lists every stored beacon of the first selected sequence in AlternateOligoDlg. If one is
    // chosen, it replaces the current selection in the beacon store and the status is refreshed.
    frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    frame.setSelectedResultTab(ColumnIndices.PROBE_TAB);
    List selectedSeqInfo = frame.getSelectedSeqInfo();
    PDefaultTableModel alternateSenseModel;
    // A probe table with exactly two rows adds a Type column to the dialog and uses the two-row
    // replacement path.
    int noOfRowsInSelectedTab = assayPanel.getProbePanel().getTable().getRowCount();
    SeqInfo seqInfo = (SeqInfo) selectedSeqInfo.get(0);
    int bdProjectId = seqInfo.getSeqId();
    int primerType = AssayDataManager.getPrimerDb().getOligoType(bdProjectId);
    if (!selectedSeqInfo.isEmpty())
    {
      Vector bdTableHeaders = new Vector();
      ResultTableColumn order = new ResultTableColumn("  #  ");
      bdTableHeaders.add(order);
      
      if (noOfRowsInSelectedTab == 2)
      {
        ResultTableColumn typeColumn = new ResultTableColumn("     Type     ");
        bdTableHeaders.add(typeColumn);
      }
      ResultTableColumn ratingColumn = new ResultTableColumn(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif", "");
      bdTableHeaders.add(ratingColumn);

      ResultTableColumn beaconSeqColumn = new ResultTableColumn(MenuBundle.getValue("BASES"));
      bdTableHeaders.add(beaconSeqColumn);

      ResultTableColumn beaconPosColumn = new ResultTableColumn(MenuBundle.getValue("POSITION"), "ArrowUp.gif", "ArrowDown.gif", "");
      bdTableHeaders.add(beaconPosColumn);

      ResultTableColumn beaconLengthColumn = new ResultTableColumn(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", "");
      bdTableHeaders.add(beaconLengthColumn);

      ResultTableColumn beaconTmColumn = new ResultTableColumn(MenuBundle.getValue("PROBE_TM"), MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", "");
      bdTableHeaders.add(beaconTmColumn);

      ResultTableColumn BeaconTmColumn = new ResultTableColumn(MenuBundle.getValue("BEACON_TM"), MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", "");
      bdTableHeaders.add(BeaconTmColumn);
      
      ResultTableColumn beaconHairpinColumn = new ResultTableColumn(MenuBundle.getValue("ALTERNATE_HAIRPIN_LBL"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", "");
      bdTableHeaders.add(beaconHairpinColumn);

      ResultTableColumn crossDimerColumn = new ResultTableColumn(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", "");
      bdTableHeaders.add(crossDimerColumn);
      
      if (AssayDataManager.getPrimerDb().getOligoType(bdProjectId) == 14)
      {
        ResultTableColumn beaconDataColumn = new ResultTableColumn(MenuBundle.getValue("BEACON_DG_HEADER"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", "");
        bdTableHeaders.add(beaconDataColumn);
      }
      
      ResultTableColumn alternateBeaconDGColumn = new ResultTableColumn(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", "");
      bdTableHeaders.add(alternateBeaconDGColumn);
      Vector bdTableData = new Vector();
      alternateSenseModel = new PDefaultTableModel(bdTableData, bdTableHeaders);
      BeaconDbAccess bdDb = AssayDataManager.getBeaconDb();
      // Each result-set row becomes one dialog row. Visible values are wrapped as ProbeValue
      // cells, and three raw values are appended after them.
      ResultSet listBeaconsAndProperties = bdDb.getAllBeacons(bdProjectId);
      int rowNo = 1;
      int oligoNo = 1;
      // The group start is static on ProbeValue. oligoNo is never advanced in the loop, so every
      // cell below is put in group 1.
      ProbeValue.setGroupStart(1);
      boolean side = false;
      try
      {
        while (listBeaconsAndProperties.next())
        {
          ProbeValue oligoNoObj = new ProbeValue();
          ProbeValue typebeacon = new ProbeValue();
          ProbeValue alternateBeaconRatingObj = new ProbeValue();
          ProbeValue alternateBeaconSeqObj = new ProbeValue();
          ProbeValue alternateBeaconPosObj = new ProbeValue();
          ProbeValue alternateBeaconLengthObj = new ProbeValue();
          ProbeValue alternateBeaconTmObj = new ProbeValue();
          ProbeValue alternateBeaconTmNasbaObj = new ProbeValue();
          ProbeValue alternateBeaconHairpinObj = new ProbeValue();
          ProbeValue alternateCrossDimerObj = new ProbeValue();
          ProbeValue alternateBeaconDataObj = new ProbeValue();
          ProbeValue alternateBeaconCrossDimerObj = new ProbeValue();

          oligoNoObj.setText("  " + Integer.toString(rowNo++) + ".");
          oligoNoObj.setChecked(listBeaconsAndProperties.getInt("CHECKED"));
          oligoNoObj.setMarked(true);
          Integer beaconType = (Integer) listBeaconsAndProperties.getObject("TYPE");
          // Types 0, 2 and 3 set the side flag to true, and types 1, 4 and 5 to false. Any other
          // type keeps the previous row's flag.
          switch (beaconType)
          {
            case 0:
            case 2:
            case 3:
              side = true;
              break;
            case 1:
            case 4:
            case 5:
              side = false;
              break;
            default:
              break;
          }
          typebeacon.setValue(ClipboardUtil.getLabel(beaconType.intValue()), side);
          typebeacon.setChecked(listBeaconsAndProperties.getInt("CHECKED"));
          typebeacon.setGroup(oligoNo);

          alternateBeaconRatingObj.setValue(ClipboardUtil.toDisplayString(listBeaconsAndProperties.getObject("BEACONRATING")), side);
          alternateBeaconRatingObj.setChecked(listBeaconsAndProperties.getInt("CHECKED"));
          alternateBeaconRatingObj.setGroup(oligoNo);

          alternateBeaconSeqObj.setValue(ClipboardUtil.toDisplayString(listBeaconsAndProperties.getObject("BEACONSEQ")), side);
          alternateBeaconSeqObj.setMarked(true);
          alternateBeaconSeqObj.setChecked(listBeaconsAndProperties.getInt("CHECKED"));
          alternateBeaconSeqObj.setGroup(oligoNo);

          alternateBeaconPosObj.setValue(ClipboardUtil.toDisplayString(listBeaconsAndProperties.getObject("BEACONPOS")), side);
          alternateBeaconPosObj.setChecked(listBeaconsAndProperties.getInt("CHECKED"));
          alternateBeaconPosObj.setGroup(oligoNo);

          alternateBeaconLengthObj.setValue(ClipboardUtil.toDisplayString(listBeaconsAndProperties.getObject("LENGTH")), side);
          alternateBeaconLengthObj.setChecked(listBeaconsAndProperties.getInt("CHECKED"));
          alternateBeaconLengthObj.setGroup(oligoNo);

          alternateBeaconTmObj.setValue(ClipboardUtil.toDisplayString(listBeaconsAndProperties.getObject("PROBETM")), side);
          alternateBeaconTmObj.setChecked(listBeaconsAndProperties.getInt("CHECKED"));
          alternateBeaconTmObj.setGroup(oligoNo);

          alternateBeaconTmNasbaObj.setValue(ClipboardUtil.toDisplayString(listBeaconsAndProperties.getObject("BEACONTM")), side);
          alternateBeaconTmNasbaObj.setChecked(listBeaconsAndProperties.getInt("CHECKED"));
          alternateBeaconTmNasbaObj.setGroup(oligoNo);

          alternateBeaconHairpinObj.setValue(ClipboardUtil.toDisplayString(listBeaconsAndProperties.getObject("HPDGINTR")), side);
          alternateBeaconHairpinObj.setChecked(listBeaconsAndProperties.getInt("CHECKED"));
          alternateBeaconHairpinObj.setGroup(oligoNo);
          alternateCrossDimerObj.setValue(ClipboardUtil.toDisplayString(listBeaconsAndProperties.getObject("DIMERDGINTR")), side);
          alternateCrossDimerObj.setChecked(listBeaconsAndProperties.getInt("CHECKED"));
          alternateCrossDimerObj.setGroup(oligoNo);
          // The oligo type is read again for each row. Only type 14 fills and adds the beacon dG
          // cell, which matches the extra header added above.
          if (AssayDataManager.getPrimerDb().getOligoType(bdProjectId) == 14)
          {
            alternateBeaconDataObj.setValue(ClipboardUtil.toDisplayString(listBeaconsAndProperties.getObject("BEACONDG")), side);
            alternateBeaconDataObj.setChecked(listBeaconsAndProperties.getInt("CHECKED"));
            alternateBeaconDataObj.setGroup(oligoNo);
          }
          alternateBeaconCrossDimerObj.setValue(ClipboardUtil.toDisplayString(listBeaconsAndProperties.getObject("CROSSDIMERDG")), side);
          alternateBeaconCrossDimerObj.setChecked(listBeaconsAndProperties.getInt("CHECKED"));
          alternateBeaconCrossDimerObj.setGroup(oligoNo);
          Vector vect = new Vector();
          vect.add(oligoNoObj);
          if (noOfRowsInSelectedTab == 2)
          {
            vect.add(typebeacon);
          }
          vect.add(alternateBeaconRatingObj);
          vect.add(alternateBeaconSeqObj);
          vect.add(alternateBeaconPosObj);
          vect.add(alternateBeaconLengthObj);
          vect.add(alternateBeaconTmObj);
          vect.add(alternateBeaconTmNasbaObj);
          vect.add(alternateBeaconHairpinObj);
          vect.add(alternateCrossDimerObj);
          if (AssayDataManager.getPrimerDb().getOligoType(bdProjectId) == 14)
          {
            vect.add(alternateBeaconDataObj);
          }
          vect.add(alternateBeaconCrossDimerObj);
          // Hidden trailing values: the beacon type, the BEACONNO value from the database and a
          // constant 2. Index lookups below depend on this order.
          vect.add(beaconType);
          vect.add(listBeaconsAndProperties.getObject("BEACONNO"));
          vect.add(new Integer(2));
          bdTableData.add(vect);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

      // dummyColumn is the index of the hidden beacon type. Without the Type column and without
      // type 14 there are 10 visible columns, so the type is at 10. Each optional column adds one,
      // giving 11 or 12.
      int dummyColumn;
      if (primerType == 14)
      {
        if (noOfRowsInSelectedTab == 2)
        {
          dummyColumn = 12;
        }
        else
        {
          dummyColumn = 11;
        }
      }
      else if (noOfRowsInSelectedTab == 2)
      {
        dummyColumn = 11;
      }
      else
      {
        dummyColumn = 10;
      }
      // Row selected in the main probe table, or -1 if none. The single-row replacement paths read
      // this row's value column.
      int selectedRow = assayPanel.getProbePanel().getTable().getSelectedRow();
      frame.getSearchStatusTable();

      int oligoType = AssayDataManager.getPrimerDb().getOligoType(((SeqInfo) selectedSeqInfo.get(0)).getSeqId());
      String link = null;
      String internalLink = null;
      // Help links are set only for oligo types 16 and 14. Any other type opens the dialog with
      // null links.
      if (oligoType == 16)
      {
        link = BDFileBundle.getValue("BEACON_ALTERNATE_HELP_INDEX");
        internalLink = BDFileBundle.getValue("BEACON_ALTERNATE_HELP_INTERBAL_INDEX");
      }
      if (oligoType == 14)
      {
        link = BDFileBundle.getValue("NASBA_BEACON_ALTERNATE_HELP_INDEX");
        internalLink = BDFileBundle.getValue("NASBA_BEACON_ALTERNATE_HELP_INTERNAL_INDEX");
      }
      // The flag tells the dialog whether a main-table row is selected. The final 1 is passed
      // through unchanged.
      AlternateOligoDlg alternateOligo = new AlternateOligoDlg(
        frame, BDMSGBundle.getValue("ALLBEACON_DLG_TITLE"), alternateSenseModel, this, link, internalLink, selectedRow >= 0, dummyColumn, 1);
      int opt = alternateOligo.showDialog();
      // Dialog result 0 applies the chosen beacon. Any other result just restores the cursor.
      if (opt == 0)
      {
        boolean antialarm = false;
        TableModel sqInfoTable = frame.getSearchStatusTable().getModel();
        if (noOfRowsInSelectedTab == 2)
        {
          try
          {
            String beaconName = AssayDataManager.getBeaconDb().getBeaconName(bdProjectId);
            // When the beacon name is not yet stored for this sequence, the replacement goes ahead
            // without asking. Otherwise the user must confirm first.
            if (AssayDataManager.getOligoNameDb().containsName(bdProjectId, beaconName) == false)
            {
              Integer getDummyFromTable;
              // In the two-row layout, index 12 (type 14) or 11 holds the hidden beacon type. The
              // next index, 13 or 12, holds BEACONNO.
              if (primerType == 14)
              {
                getDummyFromTable = (Integer) alternateOligo.getTable()
                  .getModel().getValueAt(alternateOligo.getSelectedRow(), 12);
              }
              else
              {
                getDummyFromTable = (Integer) alternateOligo.getTable()
                  .getModel().getValueAt(alternateOligo.getSelectedRow(), 11);
              }
              int valueColumn;
              if (primerType == 14)
              {
                valueColumn = nasbaValueColumn;
              }
              else
              {
                valueColumn = beaconValueColumn;
              }
              int oligoNoValue;
              // Types 2 and 4 take the value from main-table row 0. Types 3 and 5 take it from row
              // 1 and set antialarm, which later blocks the status update. Any other type also
              // uses row 1.
              switch (getDummyFromTable)
              {
                case 2:
                case 4:
                  oligoNoValue = Integer.parseInt((String) tableModel.getValueAt(0, valueColumn));
                  break;
                case 3:
                case 5:
                  antialarm = true;
                  oligoNoValue = Integer.parseInt((String) tableModel.getValueAt(1, valueColumn));
                  break;
                default:
                  oligoNoValue = Integer.parseInt((String) tableModel.getValueAt(1, valueColumn));
                  break;
              }
              Integer getDummyNoFromTable;
              if (primerType == 14)
              {
                getDummyNoFromTable = (Integer) alternateSenseModel.getValueAt(alternateOligo.getSelectedRow(), 13);
              }
              else
              {
                getDummyNoFromTable = (Integer) alternateSenseModel.getValueAt(alternateOligo.getSelectedRow(), 12);
              }
              // Arguments are the sequence id, the BEACONNO of the dialog row and the value parsed
              // from the main table.
              bdDb.replaceSelection(bdProjectId, getDummyNoFromTable.intValue(), oligoNoValue);
            }
            else if (JOptionPane.showConfirmDialog(alternateOligo, MSGBundle.getValue("BEACON_REPLACE_MSG"), MSGBundle.getValue("REPLACE_BEACON_DLG_TITLE"), JOptionPane.YES_NO_OPTION) == 0)
            {
              // A YES answer, returned as 0, runs the same replacement as the unconfirmed path
              // above.
              Integer replace;
              if (primerType == 14)
              {
                replace = (Integer) alternateOligo.getTable()
                  .getModel().getValueAt(alternateOligo.getSelectedRow(), 12);
              }
              else
              {
                replace = (Integer) alternateOligo.getTable()
                  .getModel().getValueAt(alternateOligo.getSelectedRow(), 11);
              }
              int valueColumn;
              if (primerType == 14)
              {
                valueColumn = nasbaValueColumn;
              }
              else
              {
                valueColumn = beaconValueColumn;
              }
              int oligoNoValue;
              switch (replace)
              {
                case 2:
                case 4:
                  oligoNoValue = Integer.parseInt((String) tableModel.getValueAt(0, valueColumn));
                  break;
                case 3:
                case 5:
                  antialarm = true;
                  oligoNoValue = Integer.parseInt((String) tableModel.getValueAt(1, valueColumn));
                  break;
                default:
                  oligoNoValue = Integer.parseInt((String) tableModel.getValueAt(1, valueColumn));
                  break;
              }
              Integer getDummyNoFromTable;
              if (primerType == 14)
              {
                getDummyNoFromTable = (Integer) alternateSenseModel.getValueAt(alternateOligo.getSelectedRow(), 13);
              }
              else
              {
                getDummyNoFromTable = (Integer) alternateSenseModel.getValueAt(alternateOligo.getSelectedRow(), 12);
              }
              bdDb.replaceSelection(bdProjectId, getDummyNoFromTable.intValue(), oligoNoValue);
            }
          }
          catch (Exception ex)
          {
            ex.printStackTrace();
          }
        }
        else if (primerType == 14)
        {
          // Without the Type column, index 12 for type 14, or 11 otherwise, is BEACONNO. It
          // follows the hidden type at 11 or 10.
          Integer getDummyFromTable = (Integer) alternateSenseModel.getValueAt(alternateOligo.getSelectedRow(), 12);
          // Parses the value column of the selected main-table row. It needs a selected row,
          // because row -1 is not valid for getValueAt.
          int getRComary = Integer.parseInt((String) tableModel.getValueAt(selectedRow, nasbaValueColumn));
          bdDb.replaceSelection(bdProjectId, getRComary, getDummyFromTable.intValue());
        }
        else
        {
          Integer getDummyFromTable = (Integer) alternateSenseModel.getValueAt(alternateOligo.getSelectedRow(), 11);
          int firstElement = Integer.parseInt((String) tableModel.getValueAt(selectedRow, beaconValueColumn));
          // Arguments are the sequence id, the value parsed from the selected main-table row and
          // the BEACONNO of the dialog row.
          bdDb.replaceSelection(bdProjectId, firstElement, getDummyFromTable.intValue());
        }
        // Records the current primer number and the newly selected beacon number as the sequence's
        // stored selection.
        bdDb.updateSelection(bdProjectId, AssayDataManager.getPrimerDb().getSelectedPrimerNo(bdProjectId), bdDb.getSelectedBeaconNo(bdProjectId));
        String selectedBeaconRating = ClipboardUtil.getLabel(alternateOligo.getRatingLvl());
        String status = (String) sqInfoTable.getValueAt(seqInfo.getRowIndex(), ColumnIndices.BEACON_STATUS_COL);
        // When the status label for the dialog's rating differs from the current cell and
        // antialarm is not set, it is written both to the sequence store field BEACONSEARCHSTATUS
        // and to the status table.
        if (!status.equals(selectedBeaconRating) && antialarm == false)
        {
          AppConstants.itsSeqModule.updateSeqField(bdProjectId, "BEACONSEARCHSTATUS", selectedBeaconRating);
          sqInfoTable.setValueAt(selectedBeaconRating, seqInfo.getRowIndex(), ColumnIndices.BEACON_STATUS_COL);
        }
        frame.showResultsPerSeq();
      }
    }
    frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  /** Launches Manual beacon dialog and runs the beacon search for the entered beacon sequence
   */
  public void addManualBeaconDialog()
  {
    // The dialog opens with the first selected sequence's name as the default, but the analyzer
    // below gets the whole selection.
    ManualBeaconDlg mbdlg = null;
    String defaultSeq;
    SeqInfo seqInfo;
    ProgressTask beaconTask;
    List vSelectedSeqInfo;
    BeaconAnalyzer beaconAnalyzer;
    ReactionConditions reactionConditions;
    frame.getSeqInfoTabPane().setSelectedIndex(1);
    frame.setSelectedResultTab(ColumnIndices.PROBE_TAB);
    vSelectedSeqInfo = frame.getSelectedSeqInfo();
    seqInfo = (SeqInfo) (vSelectedSeqInfo.get(0));
    defaultSeq = seqInfo.getSeqName();
    String manualBeaconHelpFileName = BDFileBundle.getValue("BEACON_ADD_HELP_INDEX") + ".htm";
    mbdlg = new ManualBeaconDlg(frame, defaultSeq, manualBeaconHelpFileName);
    if (mbdlg.showDlg() == 0)
    {
      frame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BEACON_SEARCH"));
      String beaconSeq = mbdlg.getBeaconSequence();
      int stemLength = mbdlg.getStemLen();
      // Reaction conditions are swapped before being read, keyed by the dialog's primer search
      // type.
      applyReactionConditions(mbdlg.getPrimerParam().getPrimerSearchType());
      reactionConditions = frame.getApp().getReactionConditions();
      ManualBeaconParameters beaconParam = new ManualBeaconParameters(mbdlg.getBeaconParameters(), beaconSeq, stemLength);
      beaconTask = new ProgressTask(BDMenuBundle.getValue("BEACON_SEARCHPROGRESS_LBL"));
      // Mode 6 is passed for a manual beacon, where runBeaconSearch passes 3. The entered sequence
      // and stem length travel in ManualBeaconParameters.
      beaconAnalyzer = new BeaconAnalyzer(
        vSelectedSeqInfo, beaconTask, reactionConditions, frame.getSearchStatusTable().getModel(),
        6, beaconParam, mbdlg.getPrimerParam());
      SearchProgressDialog progressDlg = new SearchProgressDialog(frame, beaconTask);
      beaconAnalyzer.analyze();
      progressDlg.showDlg();
      frame.getSeqInfoTabPane().setSelectedIndex(1);
    }
    frame.showResultsPerSeq();
  }

  /** Launches Multiplex result dialog by reading the Beacon data of the selected sequences
   */
  public void runMultiplexBeacon()
  {
    // Pairs the best beacon of every selected sequence with every sense and antisense primer of
    // the selection. Each pair with a negative dimer dG becomes a row in MultiplexResultDlg.
    JTable conditionsTab = frame.getSearchStatusTable();
    BeaconDbAccess db = AssayDataManager.getBeaconDb();
    List selectedSeqInfo = frame.getSelectedSeqInfo();
    int primerTypeMuliplex = AssayDataManager.getPrimerDb().getOligoType(((SeqInfo) selectedSeqInfo.get(0)).getSeqId());

    String multiplexBeaconlink = null;

    // The help link is set only for oligo types 16 and 14; otherwise it stays null.
    if (primerTypeMuliplex == 16)
    {
      multiplexBeaconlink = BDFileBundle.getValue("BEACON_MULTIPLEX_HELP_INDEX") + ".htm";
    }
    if (primerTypeMuliplex == 14)
    {
      multiplexBeaconlink = BDFileBundle.getValue("NASBA_BEACON_MULTIPLEX_HELP_INDEX") + ".htm";
    }

    MultiplexResultDlg result = new MultiplexResultDlg(frame, 3, multiplexBeaconlink, MenuBundle.getValue("MULTIPLEX_BEACON_TITLE"));

    TableModel searchStatus = conditionsTab.getModel();
    // The type check only runs when the first sequence has primer results. It stops quietly at the
    // first later sequence without them.
    String state = (String) searchStatus.getValueAt(((SeqInfo) selectedSeqInfo.get(0)).getRowIndex(), ColumnIndices.PRIMER_STATUS_COL);

    // all searched sequences must share one oligo type
    if (!state.equals(SearchStatus.LABELS[0]) && !state.equals(SearchStatus.LABELS[3]))
      for (int i = 1; i < selectedSeqInfo.size(); i++)
      {
        SeqInfo otherSeqSel = (SeqInfo) selectedSeqInfo.get(i);
        int primerType = AssayDataManager.getPrimerDb().getOligoType(otherSeqSel.getSeqId());
        String status = (String) searchStatus.getValueAt(otherSeqSel.getRowIndex(), ColumnIndices.PRIMER_STATUS_COL);
        if (status.equals(SearchStatus.LABELS[0]) || status.equals(SearchStatus.LABELS[3]))
        {
          break;
        }
        
        if (primerTypeMuliplex != primerType)
        {
          JOptionPane.showMessageDialog(frame, BDMSGBundle.getValue("NO_TAQMAN_MUX_LNA"), BDMSGBundle.getValue("NO_TAQMAN_MUX_LNA_TITLE"), JOptionPane.ERROR_MESSAGE);

          return;
        }
      }

    // Each sequence owns slot i in the per-sequence arrays and slots 2i and 2i+1 in the primer
    // arrays. With 3 sequences the primer arrays have 6 slots.
    int noOfBeaconseq = selectedSeqInfo.size();
    String seqNames[] = new String[noOfBeaconseq];
    String primerSeqs[] = new String[2 * noOfBeaconseq];
    String labelPref[] = new String[2 * noOfBeaconseq];
    String labelSuff[] = new String[2 * noOfBeaconseq];
    String beaconSeqs[] = new String[noOfBeaconseq];
    PrimerPair[] bdPrimers = new PrimerPair[noOfBeaconseq];
    OLMADTO[] beacons = new OLMADTO[noOfBeaconseq];
    int ctSense = 1;
    int showMuxBeaconSearch = 1;
    int muxRowCount = 0;
    int numLocalPrimers = 0;
    boolean[] beaconForward = new boolean[noOfBeaconseq];
    TableModel conditionsTabModel = conditionsTab.getModel();
    selectedSeqInfo.iterator();
    StringBuffer seqsUnSearched = new StringBuffer();

    int k = 0;
    for (SeqInfo seqInfo : (List<SeqInfo>) selectedSeqInfo)
    {
      try
      {
        // A beacon status of LABELS[0] or LABELS[3], or no stored best beacon, marks the sequence
        // as not searched and blocks the multiplex run.
        String searchState = (String) conditionsTabModel.getValueAt(seqInfo.getRowIndex(), ColumnIndices.BEACON_STATUS_COL);
        if (!searchState.equals(SearchStatus.LABELS[0]) && !searchState.equals(SearchStatus.LABELS[3]))
        {
          bdPrimers[k] = AssayDataManager.getPrimerDb().getPrimerPair(seqInfo.getSeqId());
          beacons[k] = db.getBestBeacon(seqInfo.getSeqId());
          if (beacons[k] == null)
          {
            showMuxBeaconSearch = 0;
            seqsUnSearched.append(seqInfo.getSeqName() + ", ");
          }
        }
        else
        {
          showMuxBeaconSearch = 0;
          seqsUnSearched.append(seqInfo.getSeqName() + ", ");
        }
        k++;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    // The message is built like in runBeaconSearch, but the cursor has not been changed yet, so
    // there is nothing to reset.
    if (showMuxBeaconSearch == 0)
    {
      seqsUnSearched.deleteCharAt(seqsUnSearched.toString().lastIndexOf(","));
      seqsUnSearched.append(".");
      
      if (selectedSeqInfo.size() == 1)
      {
        JOptionPane.showMessageDialog(frame, BDMSGBundle.getValue("NO_BEACON_MUX_SINGLE_SEQ") + "\n" + seqsUnSearched, AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
      }
      else
      {
        JOptionPane.showMessageDialog(frame, BDMSGBundle.getValue("NO_BEACON_MUX_MULTIPLE_SEQ") + "\n" + seqsUnSearched, AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
      }
      return;
    }
    frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
    frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // Reaction conditions follow the first sequence's oligo type for the whole multiplex run.
    int tempPrimerType = AssayDataManager.getPrimerDb().getOligoType(((SeqInfo) selectedSeqInfo.get(0)).getSeqId());
    applyReactionConditions(tempPrimerType);
    ReactionConditions reactionCondition = frame.getApp().getReactionConditions();
    int beaconSeqIndex = 0;
    for (SeqInfo selectedSeq : (List<SeqInfo>) selectedSeqInfo)
    {
      try
      {
        seqNames[beaconSeqIndex] = selectedSeq.getSeqName();
        beaconSeqs[beaconSeqIndex] = beacons[beaconSeqIndex].getSequence();

        // Types 0, 2 and 3 mark the beacon as forward and 1, 4 and 5 as reverse. Other types leave
        // the default false.
        switch (beacons[beaconSeqIndex].getStructType())
        {
          case 0:
          case 2:
          case 3:
            beaconForward[beaconSeqIndex] = true;
            break;
          case 1:
          case 4:
          case 5:
            beaconForward[beaconSeqIndex] = false;
            break;
          default:
            break;
        }

        // even slots hold the sense primer, odd slots the antisense primer
        primerSeqs[numLocalPrimers] = bdPrimers[beaconSeqIndex].getSense().getSequence();
        labelPref[numLocalPrimers] = "";
        labelSuff[numLocalPrimers] = "";

        // For type 14 the antisense slot gets a T7RNAPOLYMERASE bundle prefix and the primer tag
        // as suffix. These are prepended to the primer sequence when its dimer dG is computed.
        if (tempPrimerType == 14)
        {
          numLocalPrimers++;
          labelPref[numLocalPrimers] = BeaconBundle.getValue("T7RNAPOLYMERASE");
          labelSuff[numLocalPrimers] = bdPrimers[beaconSeqIndex].getAntisense().getTag();
          primerSeqs[numLocalPrimers] = bdPrimers[beaconSeqIndex].getAntisense().getSequence();
        }
        else
        {
          numLocalPrimers++;
          labelPref[numLocalPrimers] = "";
          labelSuff[numLocalPrimers] = "";
          primerSeqs[numLocalPrimers] = bdPrimers[beaconSeqIndex].getAntisense().getSequence();
        }

        beaconSeqIndex++;
        numLocalPrimers++;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    // All dimer energies are computed at the beacon temperature of the chosen reaction conditions.
    OligoCalculator calc = new OligoCalculator(reactionCondition);
    calc.setTemperature(reactionCondition.getBeaconTemperature());

    // Every beacon is checked against every primer slot, including its own sequence's primers.
    // With 2 sequences that is 2 × 4 = 8 checks, and slot m belongs to sequence m / 2, so slot 3
    // is the antisense primer of sequence 1.
    for (int l = 0; l < beaconSeqs.length; l++)
    {
      for (int m = 0; m < primerSeqs.length; m++)
      {
        float energy = 0.0F;
        try
        {
          if (tempPrimerType == 14)
          {
            energy = calc.calcDimerDg(
              beaconSeqs[l], labelPref[m] + labelSuff[m] + primerSeqs[m]);
          }
          else
          {
            energy = calc.calcDimerDg(beaconSeqs[l], primerSeqs[m]);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }

        boolean flag = false;

        // Even slots hold sense primers, so flag is true for sense and false for antisense.
        if (m % 2 == 0)
        {
          flag = true;
        }

        // Only pairs with negative dG become rows. If the calculation throws, energy stays 0 and
        // that pair is left out.
        if (energy < 0.0)
        {
          if (tempPrimerType == 14)
          {
            // The type-14 variant also passes the prefix and suffix labels so the dialog can show
            // them.
            result.addRow(
              seqNames[l], seqNames[m / 2], BDMenuBundle.getValue("MUX_BEACON"), MenuBundle.getValue("MUX_PRIMER"), beaconSeqs[l], primerSeqs[m], beaconForward[l],
              flag, energy, calc.getDimerStructure(), "", "", labelPref[m], labelSuff[m], false);
          }
          else
          {
            result.addRow(
              seqNames[l], seqNames[m / 2], BDMenuBundle.getValue("MUX_BEACON"), MenuBundle.getValue("MUX_PRIMER"), beaconSeqs[l], primerSeqs[m], beaconForward[l],
              flag, energy, calc.getDimerStructure());
          }
        }
      }
    }

    frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    result.showDlg();
    frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
  }

  /** Launches 'Export' dialog with all predefined destination
   */
  public void exportResults()
  {
    // Export type 2 opens the dialog for this panel. After OK, a BeaconExportThread runs
    // exportOligos while a progress dialog counts from 0 to the number of selected sequences.
    frame.setSelectedResultTab(ColumnIndices.PROBE_TAB);
    ExportDlg exportDialog = new ExportDlg(frame, 2);
    exportDialog.setHelpFileName(BDFileBundle.getValue("BEACON_EXPORT_HELP_INDEX"));

    List selSeqInfo = frame.getSelectedSeqInfo();

    if (exportDialog.showDlg() == 0)
    {
      ProgressCounter progressCounter = new ProgressCounter(0, selSeqInfo.size());
      ProgressDlg progressDlg = new ProgressDlg(frame, progressCounter, BDMenuBundle.getValue("EXPORT_BEACON_TITLE"), true);
      // The thread starts before the progress dialog opens.
      BeaconExportThread exportThread = new BeaconExportThread(this, exportDialog, progressCounter, selSeqInfo);
      exportThread.start();
      progressDlg.showDlg();
    }
  }

  protected void exportOligos(ExportParameters param, ProgressCounter progressc, List seqInfo)
  {
    // Export option 1 writes all searched sequences per batch. Options 2 and 3 write each sequence
    // with only the primer pairs that enclose its best beacon, passing true or false to the query.
    int OTypes = param.getOptions().getExportOligoType();
    ExportWriter exportwriter = new ExportWriter(frame, param.getOptions(), param.getTarget(), progressc);
    List seqp = param.getColumns(new Integer(ExportDlg.SEQ_PARAM));
    List beacport = param.getColumns(new Integer(ExportDlg.BEACON_PARAM));
    List primport = param.getColumns(new Integer(ExportDlg.PRIMER_PARAM));
    List allparam = new ArrayList();
    allparam.addAll(seqp);
    allparam.addAll(beacport);
    allparam.addAll(primport);
    List scodcolumns = new ArrayList();
    scodcolumns.addAll(seqp);
    // Column header list for the error rows of sequences whose primer search failed.
    scodcolumns.add(" Error ");
    List titleRow3 = new ArrayList();
    titleRow3.addAll(seqp);
    titleRow3.add(new StringBuilder(" 'Primer ").append(MSGBundle.getValue("NOT_SEARCHED")).append("'").toString());

    List searchedIds = new ArrayList();
    List primerErrorIds = new ArrayList();
    List notSearchedIds = new ArrayList();
    List beaconNotSearchedIds = new ArrayList();
    List beaconErrorIds = new ArrayList();

    // Sorts sequences into lists of keys by status. Beacon LABELS[3] with usable primers goes to
    // beacon error. Beacon LABELS[0] goes to beacon-not-searched, not-searched or primer error by
    // its primer status. Any other beacon status counts as searched. A beacon status of LABELS[3]
    // without usable primers is left out.
    for (SeqInfo six : (List<SeqInfo>) seqInfo)
    {
      String SearchStatusY = (String) frame.getSearchStatusTable().getModel().
      getValueAt(six.getRowIndex(), ColumnIndices.BEACON_STATUS_COL);
      String SearchStatusP = (String) frame.getSearchStatusTable().getModel()
      .getValueAt(six.getRowIndex(), ColumnIndices.PRIMER_STATUS_COL);
      if (SearchStatusY.equals(SearchStatus.LABELS[3]))
      {
        if (!SearchStatusP.equals(SearchStatus.LABELS[0]) &&
        !SearchStatusP.equals(SearchStatus.LABELS[3]))
        {
          beaconErrorIds.add(six.getSeqKey());
        }
      }
      else if (SearchStatusY.equals(SearchStatus.LABELS[0]))
      {
        if (!SearchStatusP.equals(SearchStatus.LABELS[0]) &&
        !SearchStatusP.equals(SearchStatus.LABELS[3]))
        {
          beaconNotSearchedIds.add(six.getSeqKey());
        }
        else if (SearchStatusP.equals(SearchStatus.LABELS[0]))
        {
          notSearchedIds.add(six.getSeqKey());
        }
        else
        {
          primerErrorIds.add(six.getSeqKey());
        }
      }
      else
      {
        searchedIds.add(six.getSeqKey());
      }
    }

    if (searchedIds.size() > 0)
    {
      int j;
      // Keys are sent 100 at a time, so 250 searched sequences give batches of 100, 100 and 50. An
      // interrupted progress counter stops the remaining batches.
      for (j = 0; j < searchedIds.size() && !progressc.isIntrupted(); j += 100)
      {
        List imagelist = new ArrayList();
        imagelist.addAll(searchedIds.subList(j,
        Math.min(j + 100, searchedIds.size())));

        if (OTypes == 1)
        {
          ResultSet rs = AssayDataManager.getBeaconDb().getExportResults(allparam, imagelist);
          if (imagelist.size() == 1)
          {
            SeqInfo sinfo = (SeqInfo) seqInfo.get(0);
            String seqInfo1 = (String) frame.getSearchStatusTable().getModel().
            getValueAt(sinfo.getRowIndex(), ColumnIndices.PRIMER_STATUS_COL);
            if (seqInfo1.equals("Poor-NASBA") || seqInfo1.equals("Good-NASBA") || seqInfo1.equals("Best-NASBA"))
            {
              exportwriter.writeResults(rs);
            }
            else
            {
              exportwriter.writeResults(rs);
            }
          }
          else
          {
            exportwriter.writeResults(rs);
          }
        }

        BeaconDbAccess bdObj = AssayDataManager.getBeaconDb();
        PrimerDb bnObj = AssayDataManager.getPrimerDb();

        if (OTypes == 2)
        {
          int k = 0;
          while (k < imagelist.size())
          {
            Iterator itr = AssayDataManager.getBeaconDb().getPrimerPairNumbers((Integer) imagelist.get(k)).iterator();
            List addResult = new ArrayList();
            while (itr.hasNext())
            {
              int selectedSeqBDResults = (Integer) itr.next();

              // A primer pair number is kept only when its pair encloses the sequence's best
              // beacon, as checked by isBeaconBetweenPrimers.
              boolean betweenPrimerbeacon = isBeaconBetweenPrimers(
              bnObj.getPrimerPairByNo(((Integer) imagelist.get(k)).intValue(), selectedSeqBDResults),
              bdObj.getBestBeacon(((Integer) imagelist.get(k)).intValue()));
              if (betweenPrimerbeacon)
              {
                addResult.add(new Integer(selectedSeqBDResults));
              }
            }

            ResultSet rs = AssayDataManager.getBeaconDb().getExportResultsForSeq(allparam, ((Integer) imagelist.get(k)).intValue(), addResult, true);

            if (AssayDataManager.getPrimerDb().getOligoType(((Integer) imagelist.get(k)).intValue()) == 14)
            {
              exportwriter.writeResults(rs);
            }
            else
            {
              exportwriter.writeResults(rs);
            }

            k++;
          }
        }

        // Walks beacon numbers alongside the keys and prints the next one to the console for each
        // key.
        if (OTypes == 3)
        {
          int k = 0;
          while ((k < imagelist.size()))
          {
            Iterator itr1 = AssayDataManager.getBeaconDb().getBeaconNumbers((Integer) imagelist.get(k)).iterator();
            Iterator itr = AssayDataManager.getBeaconDb().getPrimerPairNumbers((Integer) imagelist.get(k)).iterator();
            List addResult = new ArrayList();
            while (itr.hasNext())
            {
              int selectedSeqBDResults = (Integer) itr.next();

              boolean betweenPrimerbeacon = isBeaconBetweenPrimers(
              bnObj.getPrimerPairByNo(((Integer) imagelist.get(k)).intValue(), selectedSeqBDResults),
              bdObj.getBestBeacon(((Integer) imagelist.get(k)).intValue()));
              if (betweenPrimerbeacon)
              {
                addResult.add(new Integer(selectedSeqBDResults));
              }
            }

            ResultSet rs = AssayDataManager.getBeaconDb().getExportResultsForSeq(allparam, ((Integer) imagelist.get(k)).intValue(), addResult, false);
            if (AssayDataManager.getPrimerDb().getOligoType(((Integer) imagelist.get(k)).intValue()) == 14)
            {
              exportwriter.writeResults(rs);
            }
            else
            {
              exportwriter.writeResults(rs);
            }
            System.out.println(itr1.next());
            k++;
          }
        }
      }
    }

    // Row layout for sequences whose beacon search did not run: sequence columns, a quoted label,
    // blank fillers for the remaining beacon columns, then primer columns.
    List statusRowOne = new ArrayList();
    statusRowOne.addAll(seqp);
    statusRowOne.add(new StringBuilder(" 'Beacon ").append(MSGBundle.getValue("NOT_SEARCHED")).append("'").toString());
    // One filler per beacon column after the first keeps the primer columns aligned. With 3 beacon
    // columns, the label plus 2 fillers take 3 slots.
    if (beacport.size() > 1)
    {
      int j = 1;
      while (j < beacport.size())
      {
        statusRowOne.add("' '");
        j++;
      }
    }
    statusRowOne.addAll(primport);
    if (beaconNotSearchedIds.size() > 0)
    {
      int j = 0;
      while ((j < beaconNotSearchedIds.size()) && !progressc.isIntrupted())
      {
        List imagelist = new ArrayList();
        imagelist.addAll(beaconNotSearchedIds.subList(j, Math.min(j + 100, beaconNotSearchedIds.size())));

        ResultSet rs = AssayDataManager.getBeaconDb().getBeaconNotSearchedRows(statusRowOne, imagelist);

        exportwriter.writeResults(rs);
        j += 100;
      }
    }

    // Same layout as above, but the literal " Error " takes the beacon label's place.
    List beConlodoneBoth = new ArrayList();
    beConlodoneBoth.addAll(scodcolumns);
    if (beacport.size() > 1)
    {
      int j = 1;
      while (j < beacport.size())
      {
        beConlodoneBoth.add("' '");
        j++;
      }
    }
    beConlodoneBoth.addAll(primport);
    if (beaconErrorIds.size() > 0)
    {
      int j = 0;
      while ((j < beaconErrorIds.size()) && !progressc.isIntrupted())
      {
        List imagelist = new ArrayList();
        imagelist.addAll(beaconErrorIds.subList(j, Math.min(j + 100, beaconErrorIds.size())));

        ResultSet rs = AssayDataManager.getBeaconDb().getBeaconErrorRows(beConlodoneBoth, imagelist);
        exportwriter.writeStatusRows(rs);
        j += 100;
      }
    }

    // Primer-error and not-searched rows are each fetched in a single query, not in batches of
    // 100.
    if (primerErrorIds.size() > 0)
    {
      ResultSet rs = AssayDataManager.getBeaconDb().getPrimerErrorRows(scodcolumns, primerErrorIds);
      exportwriter.writeStatusRows(rs);
    }
    if (notSearchedIds.size() > 0)
    {
      ResultSet rs = AssayDataManager.getBeaconDb().getNotSearchedRows(titleRow3, notSearchedIds);
      exportwriter.writeStatusRows(rs);
    }

    // Called after all row groups are written, including when the counter was interrupted.
    exportwriter.finish();
  }

  public void exportSeqView(SeqViewExportOptions seqViewParam)
  {
    SeqViewExportOptions options = seqViewParam;
    try
    {
      // The progress range runs from 0 to the length of the first selected sequence.
      ProgressCounter progressc = new ProgressCounter(0,
        AppConstants.itsSeqModule.getSequence(((SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqId()).length());
      progressc.setMessage(MSGBundle.getValue("EXPORTING_RESULT"));
      ProgressDlg progressDlg = new ProgressDlg(frame, progressc, BDMenuBundle.getValue("EXPORT_SEQ_VIEW_TITLE"), true);
      BeaconSeqViewExportThread exportThread = new BeaconSeqViewExportThread(this, options, progressc);
      exportThread.start();
      progressDlg.showDlg();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  /** Collects the primer and beacon marks of every selected sequence and writes the sequence view export
   */
  protected void writeSeqViewExport(SeqViewExportOptions param, ProgressCounter progressCount)
  {
    // Builds one sorted marker list per selected sequence and passes all of them to
    // SeqViewExporter.
    Iterator i = frame.getSelectedSeqInfo().iterator();
    List resultPerSeq = new ArrayList();

    while (i.hasNext())
    {
      int selectedSeq = ((SeqInfo) i.next()).getSeqId();

      PrimerPair bnpPrimer = AssayDataManager.getPrimerDb().getPrimerPair(selectedSeq);
      OLMADTO bdResult = AssayDataManager.getBeaconDb().getBestBeacon(selectedSeq);
      int primerType = AssayDataManager.getPrimerDb().getOligoType(selectedSeq);
      Primer radiCommon = bnpPrimer.getSense();
      Primer antiCommonVal = bnpPrimer.getAntisense();
      List colNames = new ArrayList();
      // With markers turned off, no list is added for any sequence, and the exporter gets an empty
      // result list.
      if (param.isExportMarkers())
      {
        String primertipmessageinfo = "";
        String beacontipmessageinfo = "";

        // Tooltips use the sense and antisense primer labels for oligo type 16 and the NASBA sense
        // and antisense labels for any other type.
        if (primerType == 16)
        {
          primertipmessageinfo = MenuBundle.getValue("TOOLTIP_SENSE_PRIMER");
          beacontipmessageinfo = MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER");
        }
        else
        {
          primertipmessageinfo = MenuBundle.getValue("NASBA_SENSE");
          beacontipmessageinfo = MenuBundle.getValue("NASBA_ANTISENSE");
        }

        // A best beacon at position 0 is not added as a marker.
        if (bdResult.getPosition() != 0)
        {
          SeqViewExportEntry preGetData = new SeqViewExportEntry(bdResult, bdResult.getStructType(), "Beacon");

          colNames.add(
          preGetData);
        }
        SeqViewExportEntry getlast = new SeqViewExportEntry(radiCommon, 1, primertipmessageinfo);

        colNames.add(
        getlast);

        SeqViewExportEntry autoval = new SeqViewExportEntry(antiCommonVal, 2, beacontipmessageinfo);
        colNames.add(
        autoval);
        // Sorts the entries by their natural order, which SeqViewExportEntry must define through
        // Comparable.
        Collections.sort(colNames);

        resultPerSeq.add(colNames);
      }
    }
    new SeqViewExporter(param, progressCount, resultPerSeq).export();
  }

  /**
   * Checks that the beacon lies strictly inside the gap between the sense primer's last base and
   * the antisense primer's first base. Example: sense at 10 with length 20 ends at 29, antisense
   * at 200 with length 20 starts at 181, and a type-0 beacon at 50 with length 25 spans 50 to 74,
   * so the result is true.
   */
  private boolean isBeaconBetweenPrimers(PrimerPair bdPrimerPair, OLMADTO beacon)
  {
    int pair = bdPrimerPair.getSense().getPosition() + bdPrimerPair.getSense().getLength() - 1;
    int primerBeacon = bdPrimerPair.getAntisense().getPosition() - bdPrimerPair.getAntisense().getLength() + 1;
    int beaconVal = beacon.getStructType();

    int tempBKStart = -1;
    int tempBKEnd = -1;

    // For types 0, 3 and 2 the beacon position is its first base. For other types it is its last
    // base, so the start is worked back from the length.
    if ((beaconVal == 0)
      | (beaconVal == 3)
      | (beaconVal == 2))
    {
      tempBKStart = beacon.getPosition();
      tempBKEnd = tempBKStart + beacon.getLength() - 1;
    }
    else
    {
      tempBKEnd = beacon.getPosition();
      tempBKStart = tempBKEnd - beacon.getLength() + 1;
    }

    // Touching a primer fails the check: a beacon start equal to the sense end returns false.
    if ((tempBKStart > pair) && (tempBKEnd < primerBeacon))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /** Prints the result of current project for Beacon option
   */
  public void printReport(String printTitle)
  {
    // Report mode 1. initPrintParams reloads the flags from the stored print parameters before the
    // report is shown.
    this.blastParamToInclude = true;
    frame.setSelectedResultTab(ColumnIndices.PROBE_TAB);
    initPrintParams(frame.getSelectedSeqInfo());
    showReport(printTitle, 1);
  }

  /**
   * Prints the report with weights.
   * @param reportTitle - Title of the report
   */
  public void printReportWithWeights(String reportTitle)
  {
    // COLUMN_WEIGHTS is static, so these weights stay in effect for every later report that uses
    // ReportPrinter.
    ReportPrinter.COLUMN_WEIGHTS[0] = 0.6f;
    ReportPrinter.COLUMN_WEIGHTS[1] = 0.4f;
    this.blastParamToInclude = true;
    frame.setSelectedResultTab(ColumnIndices.PROBE_TAB);
    initPrintParams(frame.getSelectedSeqInfo());
    showReport(reportTitle, 3);
  }

  /**
   * Method to show report preferences & print/print preview according to user selection
   */
  public void showPrintPreferences()
  {
    this.blastParamToInclude = true;
    frame.setSelectedResultTab(ColumnIndices.PROBE_TAB);
    List selectedSeqInfos = frame.getSelectedSeqInfo();
    initPrintParams(selectedSeqInfos);
    // Deviation is hidden only when the search has not run and the sequence has no deviation.
    // BLAST is hidden when no BLAST run exists.
    boolean deviationSHown = true;
    boolean blastResultShown = true;
    int seqProjectId = ((SeqInfo) selectedSeqInfos.get(0)).getSeqId();
    if (!AssayDataManager.getSearchParamDb().isSearchExecuted(seqProjectId, 0))
    {
      if (!AssayDataManager.getProbeParamDb().hasDeviation(seqProjectId))
      {
        deviationSHown = false;
      }
    }
    if (!AssayDataManager.getBlastDb().isExecuted(seqProjectId, 1))
    {
      blastResultShown = false;
    }
    PrintPrefDlg preferencesdlg = new PrintPrefDlg(
      frame, 42, printParam, deviationSHown, blastResultShown,
      BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX") + ".htm");
    preferencesdlg.setHelpFileName(BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));
    // Any result other than 1 saves the print parameters to the BEACON_PRINT_PARAM file.
    int returnValue = preferencesdlg.showDlg();
    if (returnValue != 1)
      printParam.save(FileBundle.getValue("BEACON_PRINT_PARAM"));
    // 0 previews with the chosen settings, and 2 prints through printReport, which reloads them
    // from the file stored above.
    if (returnValue == 0)
    {
      printParam = preferencesdlg.getOligoAssayPrintParam();
      paramToInclude = preferencesdlg.getParamToInclude();
      blastParamToInclude = preferencesdlg.isBlastParamToInclude();
      showReport(BDMenuBundle.getValue("PRINT_TITLE"), 2);
    }
    if (returnValue == 2)
    {
      printParam = preferencesdlg.getOligoAssayPrintParam();
      paramToInclude = preferencesdlg.getParamToInclude();
      blastParamToInclude = preferencesdlg.isBlastParamToInclude();
      printReport(BDMenuBundle.getValue("PRINT_TITLE"));
    }
  }

  /**
   * Builds the Beacon report
   * @param beaconInfo - The {@link ReportInfo}
   * @param progressCount - The {@link ProgressCounter}
   * @param seqInfoTable - Sequence info
   * @return A report job providing useful information on the report for printing
   */
  @SneakyThrows
  protected ReportJob exportBeaconReport(
    ReportInfo beaconInfo, ProgressCounter progressCount, List seqInfoTable)
  {
    // The reaction conditions come from the first selected sequence in the frame, looked up by its
    // key with id 1, not from the seqInfoTable argument.
    this.reportInfo = beaconInfo;
    ReactionConditions reactionConditions
    = (ReactionConditions) AssayDataManager.getReactionConditionsDb().getReactionConditions(
      ((SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqKey(), 1);
    this.reportInfo.put(rcHeadersKey, reactionConditions.getRCHeaders());
    this.reportInfo.put(rcValuesKey, reactionConditions.getRCValues());
    this.reportInfo.put(rcUnitsKey, reactionConditions.getRCUnits());
    List getHeader = this.reportInfo.getColumns(new Integer(50));
    List seqColName = this.reportInfo.getColumns(new Integer(2));
    List PrimerColval = this.reportInfo.getColumns(new Integer(4));
    List BeaconColVal = this.reportInfo.getColumns(new Integer(3));
    // Two BEACONPRIMERRESULT columns are always added to the beacon column group, whatever the
    // user selected.
    BeaconColVal.add("BEACONPRIMERRESULT.ANTITMWITHTAG");
    BeaconColVal.add("BEACONPRIMERRESULT.PURINESEQ");
    List positionValuesDatabase = this.reportInfo.getColumns(new Integer(19));
    List beaconLength = this.reportInfo.getColumns(new Integer(22));
    List TM = this.reportInfo.getColumns(new Integer(25));
    List dgIntr = this.reportInfo.getColumns(new Integer(28));
    List beaconhairpinVal = this.reportInfo.getColumns(new Integer(31));
    List title = this.reportInfo.getColumns(new Integer(34));
    List visibleColNumber = new ArrayList();
    if (this.blastParamToInclude)
    {
      visibleColNumber.addAll(this.reportInfo.getColumns(new Integer(47)));
    }
    dbColumnNames = new ArrayList();
    dbColumnNames.add("SENSESEQBASE");
    dbColumnNames.add("SENSEPOS");
    dbColumnNames.add("SENSELENGTH");
    dbColumnNames.add("SENSETYPE");
    this.reportInfo.put(oligosDbColNamesKey, this.dbColumnNames);
    this.reportInfo.put(senseDbColKey, new String("SENSESEQBASE"));

    SeqInfo seq = (SeqInfo) seqInfoTable.get(0);
    String seqInfo = (String) frame.getSearchStatusTable().getModel().getValueAt(seq.getRowIndex(), ColumnIndices.BEACON_STATUS_COL);

    // Beacon database columns are added only when the first listed sequence's beacon status is
    // neither LABELS[0] nor LABELS[3].
    if (!seqInfo.equals(SearchStatus.LABELS[0]) && !seqInfo.equals(SearchStatus.LABELS[3]))
    {
      this.dbColumnNames.add("BEACONSEQ");
      this.dbColumnNames.add("BEACONPOS");
      this.dbColumnNames.add("LENGTH");
      int type;
      // The hidden type value is read from probe-table row 0, at index 14 for type 14 and 13
      // otherwise, so the probe table must hold at least one row here.
      if (AssayDataManager.getPrimerDb().getOligoType(seq.getSeqId()) == 14)
      {
        type = (Integer) assayPanel.getProbePanel().getTable().getModel().getValueAt(0, 14);
      }
      else
      {
        type = (Integer) assayPanel.getProbePanel().getTable().getModel().getValueAt(0, 13);
      }
      // Types 1, 4 and 5 add the antisense probe-type column, and 0, 2 and 3 add the sense one.
      // Any other type adds neither.
      if (type != 0 && type != 2 && type != 3)
      {
        if (type == 1 || type == 4 || type == 5)
        {
          this.dbColumnNames.add("ANTISENSE_PROBETYPE");
        }
      }
      else
      {
        this.dbColumnNames.add("SENSE_PROBETYPE");
      }
      this.reportInfo.put(new String("PROBE_DB_COL"), new String("BEACONSEQ"));
    }

    this.dbColumnNames.add("ANTISEQBASE");
    this.dbColumnNames.add("ANTIPOS");
    this.dbColumnNames.add("ANTILENGTH");
    this.dbColumnNames.add("ANTISENSETYPE");
    this.reportInfo.put(antisenseDbColKey, new String("ANTISEQBASE"));

    // SNP data is attached only when the header list names the SNP column and the sequence has SNP
    // results.
    boolean snpShown = false;
    for (int i = 0; i < getHeader.size(); i++)
    {
      if (((String) getHeader.get(i)).equals(snpKey))
      {
        snpShown = true;
      }
    }
    if (snpShown && AssayDataManager.getSnpDb().hasResults(seq.getSeqId(), 1, -1))
    {
      Snp snp = AssayDataManager.getSnpDb().getSnp(seq.getSeqId(), 1);
      this.reportInfo.put(snpKey, snp);
    }
    visibleColNumber.addAll(seqColName);
    visibleColNumber.addAll(PrimerColval);
    visibleColNumber.addAll(BeaconColVal);
    // At 39 the query keeps only the BLAST, sequence, primer and beacon columns.
    if (this.paramToInclude != 39)
    {
      visibleColNumber.addAll(positionValuesDatabase);
      visibleColNumber.addAll(beaconLength);
      visibleColNumber.addAll(TM);
      visibleColNumber.addAll(dgIntr);
      visibleColNumber.addAll(beaconhairpinVal);
      visibleColNumber.addAll(title);
    }
    List errorCols = new ArrayList();
    errorCols.addAll(seqColName);
    errorCols.add(" Error ");
    List titleRow3 = new ArrayList();
    titleRow3.addAll(seqColName);
    titleRow3.add(new StringBuilder(" 'Primer ").append(MSGBundle.getValue("NOT_SEARCHED")).append("'").toString());
    List BDSearchDoneTransIndices = new ArrayList();
    List errorDoneTransIndices = new ArrayList();
    List notDoneBothTransIndices = new ArrayList();
    List TM_TADoneTransIndices = new ArrayList();
    new ArrayList();

    // Same split as in exportOligos, except that beacon LABELS[3] and beacon LABELS[0] with usable
    // primers both go into the TM_TA list for primer-only rows.
    for (SeqInfo six : (List<SeqInfo>) seqInfoTable)
    {
      String SearchStatusY = (String) frame.getSearchStatusTable().getModel().
      getValueAt(six.getRowIndex(), ColumnIndices.BEACON_STATUS_COL);
      String SearchStatusP = (String) frame.getSearchStatusTable().getModel().
      getValueAt(six.getRowIndex(), ColumnIndices.PRIMER_STATUS_COL);
      if (SearchStatusY.equals(SearchStatus.LABELS[3]))
      {
        if (!SearchStatusP.equals(SearchStatus.LABELS[0]) &&
        !SearchStatusP.equals(SearchStatus.LABELS[3]))
        {
          TM_TADoneTransIndices.add(six.getSeqKey());
        }
      }
      else if (SearchStatusY.equals(SearchStatus.LABELS[0]))
      {
        if (!SearchStatusP.equals(SearchStatus.LABELS[0]) &&
        !SearchStatusP.equals(SearchStatus.LABELS[3]))
        {
          TM_TADoneTransIndices.add(six.getSeqKey());
        }
        else if (SearchStatusP.equals(SearchStatus.LABELS[0]))
        {
          notDoneBothTransIndices.add(six.getSeqKey());
        }
        else
        {
          errorDoneTransIndices.add(six.getSeqKey());
        }
      }
      else
      {
        BDSearchDoneTransIndices.add(six.getSeqKey());
      }
    }
    ReportJob reportJob = new ReportJob(
      frame, this.reportInfo, progressCount);
    if (BDSearchDoneTransIndices.size() > 0)
    {
      int i = 0;

      // Batches of 100 keys, stopped when the progress counter is interrupted.
      while (i < BDSearchDoneTransIndices.size() && !progressCount.isIntrupted())
      {
        List toadd = new ArrayList();
        toadd.addAll(BDSearchDoneTransIndices.subList(i, Math.min(i + 100, BDSearchDoneTransIndices.size())));
        ResultSet p;

        // Position, length and sequence-length columns are forced into the query even when the
        // user left them out, and so is TYPE.
        if (!visibleColNumber.contains("SENSEPOS"))
        {
          visibleColNumber.add("SENSEPOS");
        }

        if (!visibleColNumber.contains("SENSELENGTH"))
        {
          visibleColNumber.add("SENSELENGTH");
        }
        if (!visibleColNumber.contains("BEACONPOS"))
        {
          visibleColNumber.add("BEACONPOS");
        }
        if (!visibleColNumber.contains("LENGTH"))
        {
          visibleColNumber.add("LENGTH");
        }
        if (!visibleColNumber.contains("ANTIPOS"))
        {
          visibleColNumber.add("ANTIPOS");
        }
        if (!visibleColNumber.contains("ANTILENGTH"))
        {
          visibleColNumber.add("ANTILENGTH");
        }
        if (!visibleColNumber.contains("TYPE"))
        {
          visibleColNumber.add("TYPE");
        }
        if (!visibleColNumber.contains("SEQLENGTH"))
        {
          visibleColNumber.add("SEQLENGTH");
        }
        // The counting pass moves the cursor to the end. p gets a second result set only when the
        // batch has more than one row, and r is queried again so the builder starts from the first
        // row.
        ResultSet r = AssayDataManager.getBeaconDb().getReportResults(visibleColNumber, toadd, this.blastParamToInclude, this.paramToInclude);
        int j = 0;
        
        while (r.next())
        {
          j++;
        }
        
        if (j > 1)
        {
          p = AssayDataManager.getBeaconDb().getReportResults(visibleColNumber, toadd, this.blastParamToInclude, this.paramToInclude);
        }
        else
        {
          p = null;
        }
        r = AssayDataManager.getBeaconDb().getReportResults(visibleColNumber, toadd, this.blastParamToInclude, this.paramToInclude);
        // NASBA mode is turned on from the oligo type of the first key in the batch and is not
        // turned off again for later batches.
        if (AssayDataManager.getPrimerDb().getOligoType(((Integer) toadd.get(0)).intValue()) == 14)
        {
          ((OligoReportBuilder) (Object) reportJob.getReport()).setNasba(true);
        }
        ((OligoReportBuilder) (Object) reportJob.getReport()).addResults(r, p, "Beacon");
        i = i + 100;
      }
    }
    // Primer-only rows leave out the primer and position column groups that the beacon rows
    // include.
    List lengthTmDeIRow = new ArrayList();
    if (this.blastParamToInclude)
    {
      lengthTmDeIRow.addAll(this.reportInfo.getColumns(new Integer(47)));
    }
    lengthTmDeIRow.addAll(seqColName);
    lengthTmDeIRow.addAll(BeaconColVal);
    if (this.paramToInclude != 39)
    {
      lengthTmDeIRow.addAll(beaconLength);
      lengthTmDeIRow.addAll(TM);
      lengthTmDeIRow.addAll(dgIntr);
      lengthTmDeIRow.addAll(beaconhairpinVal);
      lengthTmDeIRow.addAll(title);
    }
    if (TM_TADoneTransIndices.size() > 0)
    {
      int j = 0;
      while ((j < TM_TADoneTransIndices.size()) && !progressCount.isIntrupted())
      {
        List gettwovar = new ArrayList();
        gettwovar.addAll(TM_TADoneTransIndices.subList(j, Math.min(j + 100, TM_TADoneTransIndices.size())));
        boolean TmTaPerformed = false;
        if (this.paramToInclude != 39)
        {
          // TmTa is looked up only for the first key of each batch, and the result is shared by
          // the whole batch through the tmTaKey entry.
          TmTaPerformed = AssayDataManager.getSearchParamDb().isTmTaPerformed((Integer) gettwovar.get(0), 0);
        }

        reportInfo.put(tmTaKey, new Boolean(TmTaPerformed));

        if (!lengthTmDeIRow.contains("SENSEPOS"))
        {
          lengthTmDeIRow.add("SENSEPOS");
        }

        if (!lengthTmDeIRow.contains("SENSELENGTH"))
        {
          lengthTmDeIRow.add("SENSELENGTH");
        }

        if (!lengthTmDeIRow.contains("ANTIPOS"))
        {
          lengthTmDeIRow.add("ANTIPOS");
        }

        if (!lengthTmDeIRow.contains("ANTILENGTH"))
        {
          lengthTmDeIRow.add("ANTILENGTH");
        }
        if (!lengthTmDeIRow.contains("SEQLENGTH"))
        {
          lengthTmDeIRow.add("SEQLENGTH");
        }
        // Same count, then query again as for the beacon rows. The null label marks these as rows
        // without a beacon.
        ResultSet st = AssayDataManager.getBeaconDb().getPrimerReportResults(lengthTmDeIRow, gettwovar, this.blastParamToInclude, this.paramToInclude);
        ResultSet t1;
        int rowCount = 0;
        while (st.next())
        {
          rowCount++;
        }
        if (rowCount > 1)
        {
          t1 = AssayDataManager.getBeaconDb().getPrimerReportResults(lengthTmDeIRow, gettwovar, this.blastParamToInclude, this.paramToInclude);
        }
        else
        {
          t1 = null;
        }
        st = AssayDataManager.getBeaconDb().getPrimerReportResults(lengthTmDeIRow, gettwovar, this.blastParamToInclude, this.paramToInclude);
        if (AssayDataManager.getPrimerDb().getOligoType(((Integer) gettwovar.get(0)).intValue()) == 14)
        {
          ((OligoReportBuilder) (Object) reportJob.getReport()).setNasba(true);
        }
        ((OligoReportBuilder) (Object) reportJob.getReport()).addResults(st, t1, null);
        j = j + 100;
      }
    }

    return reportJob;
  }

  /**
   * Gets all the markers available for Beacon result
   * @return A markers for Beacon
   */
  public List getSeqViewMarkers()
  {
    // Builds sequence-view markers for the first selected sequence: its SNP, primers, best beacon
    // and mutation sites, in that order.
    List sitemarker = new ArrayList();
    try
    {
      List selectedSeqInfo = frame.getSelectedSeqInfo();
      if (selectedSeqInfo.isEmpty())
      {
        return sitemarker;
      }
      SeqInfo seqInfo = (SeqInfo) selectedSeqInfo.get(0);
      int selectedSeqs = seqInfo.getSeqId();
      // add SNP starting position

      if (ClipboardUtil.hasSnp(seqInfo))
      {
        // The SNP mark is one base long, forward, with kind 5.
        Snp snp = AssayDataManager.getSnpDb().getActiveSnp(seqInfo.getSeqId());
        sitemarker.add(new SeqViewMark(
          snp.getSNPLocation(), 1, true, 5, MenuBundle.getValue("TOOLTIP_SNP")));
      }

      // add primer site
      String tosearchStatus = (String) frame.getSearchStatusTable().getModel().getValueAt(seqInfo.getRowIndex(), ColumnIndices.PRIMER_STATUS_COL);
      // Primer marks are added only when the primer status is neither LABELS[3] nor LABELS[0].
      // Sense is drawn forward and antisense reverse, both with kind 0.
      if (!tosearchStatus.equals(SearchStatus.LABELS[3]) && !tosearchStatus.equals(SearchStatus.LABELS[0]))
      {
        PrimerPair primer = ((PrimerDbAccess) AssayDataManager.getPrimerDb()).getPrimerPair(
          seqInfo.getSeqId());
        Primer sense = primer.getSense();
        Primer antisense = primer.getAntisense();
        String tooltipInfoSense = "";
        String tooltipInfoAntiSense = "";
        int oligoType = AssayDataManager.getPrimerDb().getOligoType(selectedSeqs);
        if (oligoType == 14)
        {
          tooltipInfoSense = MenuBundle.getValue("NASBA_SENSE");
          tooltipInfoAntiSense = MenuBundle.getValue("NASBA_ANTISENSE");
        }
        else
        {
          tooltipInfoSense = MenuBundle.getValue("TOOLTIP_SENSE_PRIMER");
          tooltipInfoAntiSense = MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER");
        }
        SeqViewMark senseMark = new SeqViewMark(
          sense.getPosition(), sense.getLength(), true, 0, tooltipInfoSense);
        SeqViewMark antiSenseMark = new SeqViewMark(
          antisense.getPosition(), antisense.getLength(),
          false, 0, tooltipInfoAntiSense);
        sitemarker.add(
        senseMark);
        sitemarker.add(
        antiSenseMark);
      }
      String stringBdStatus = (String) frame.getSearchStatusTable().getModel().getValueAt(seqInfo.getRowIndex(), ColumnIndices.BEACON_STATUS_COL);
      //add Beacons site
      if (!stringBdStatus.equals(SearchStatus.LABELS[3]) &&
      !stringBdStatus.equals(SearchStatus.LABELS[0]) &&
      !stringBdStatus.equals(SearchStatus.LABELS[5]))
      {
        OLMADTO beacon = AssayDataManager.getBeaconDb().getBestBeacon(seqInfo.getSeqId());
        boolean beaconDir = false;
        int beaconType = beacon.getStructType();
        // Only structure types 0 and 2 draw the beacon forward. All other types draw it reverse,
        // with kind 2.
        if ((beaconType == 0) | (beaconType == 2))
        {
          beaconDir = true;
        }
        sitemarker.add(new SeqViewMark(
          beacon.getPosition(), beacon.getLength(),
          beaconDir, 2, MenuBundle.getValue("TOOLTIP_BEACON")));
      }
      //add Mutation Site
      List mutationPosList = AssayDataManager.getSnpDb().getMutations(
        seqInfo.getSeqId());
      // getMutations returns parallel lists: element 0 holds positions and element 2 holds labels.
      // Each mark is two bases long with kind 8.
      List mutationPos = (List) mutationPosList.get(0);
      List mutationLabel = (List) mutationPosList.get(2);
      for (int j = 0; j < mutationPos.size(); j++)
      {
        sitemarker.add(new SeqViewMark(
          ((Integer) mutationPos.get(j)).intValue(), 2, true,
          8, mutationLabel.get(j).toString()));
      }
      return sitemarker;
    }
    catch (Exception e)
    {
      // Any failure is printed, and the marks added so far are still returned.
      e.printStackTrace();
    }
    return sitemarker;
  }

  private Object readPrintParam(String fileName)
  {
    Object oSearchParam = null;
    // Reads a serialized object from user.dir, then DATA_FILES_FOLDER, then fileName. Both streams
    // are closed by try-with-resources.
    try (FileInputStream fin = new FileInputStream(
          System.getProperty("user.dir") +
          System.getProperty("file.separator") +
          FileBundle.getValue("DATA_FILES_FOLDER") +
          System.getProperty("file.separator") +
          fileName);
      ObjectInputStream in = new ObjectInputStream(fin))
    {
      oSearchParam = in.readObject();
    }
    catch (Exception e)
    {}
    //if the stored parameters cannot be read, fall back to default print parameters
    if (oSearchParam == null)
    {
      // A missing file, unreadable data or a null stored object all produce fresh default print
      // parameters.
      oSearchParam = new BeaconAssayPrintParam();
    }
    return oSearchParam;
  }

  public ReportRootType.AppReportType getReportRootType()
  {
    return null;
  }

  public void initPrintParams(List seqInfos)
  {
    // The cast requires the stored object to be a BeaconAssayPrintParam. The two flags are then
    // copied into the fields that the report code reads.
    this.printParam = (BeaconAssayPrintParam) readPrintParam(
      FileBundle.getValue("BEACON_PRINT_PARAM"));
    this.paramToInclude = printParam.getSearchParamToInclude();
    this.blastParamToInclude = printParam.getIsBlastParamToInclude();
    List seqInfo = seqInfos;
    String projectTitle = frame.getProjectManager().getCurrentProject().getProjectName();
    // The sequence title comes from the frame's first selected sequence, not from seqInfos, and a
    // current project must be open.
    String sequenceTitle = ((SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqName();
    frame.getApp();
    ProjectPrintInfo projectPrintInfo = new ProjectPrintInfo(
      projectTitle, sequenceTitle, AppConstants.APP_NAME);
    printParam.setProjectPrintInfo(projectPrintInfo, "Beacon");
  }

  public boolean generateReport(List seqInfo, String title, ProgressCounter pc)
  {
    // A sequence whose search has not run forces paramToInclude to 39. The field keeps that value
    // for later calls until initPrintParams reloads it.
    if (!AssayDataManager.getSearchParamDb().isSearchExecuted(((SeqInfo) seqInfo.get(0)).getSeqId(), 0))
    {
      paramToInclude = 39;
    }
    List selected = seqInfo;
    ReportInfo repData = new ReportInfo();
    boolean TmTaPerformed = false;
    if (paramToInclude != 39)
    {
      TmTaPerformed = AssayDataManager.getSearchParamDb().isTmTaPerformed(((SeqInfo) selected.get(0)).getSeqId(), 0);
    }
    repData.put(tmTaKey, new Boolean(TmTaPerformed));
    // Column-name maps from the sequence, beacon, probe-parameter, primer and search-parameter
    // stores are put on printParam, so printParam must already be set.
    HashMap nosid = AppConstants.itsSeqModule.getColNamesMap(0);
    printParam.getSeqPrintParameters().setColNamesHashMap(nosid);
    HashMap extLVal = AssayDataManager.getBeaconDb().getColNamesMap(0);
    
    HashMap n = AssayDataManager.getProbeParamDb().getColNamesMap(0);
    ((BeaconPrintParameters) printParam.getProbeParameters()).setColNamesHashMap(extLVal);
    ((BeaconPrintParameters) printParam.getProbeParameters()).setParamColNamesHashMap(n);
    
    HashMap extendL = AssayDataManager.getPrimerDb().getColNamesMap(0);
    HashMap extLVals = AssayDataManager.getSearchParamDb().getColNamesMap(0);
    printParam.getPrimerParameters().setColNamesHashMap(extendL);
    printParam.getPrimerParameters().setParamColNamesHashMap(extLVals);
    printParam.getPrimerParameters().setReportInfo(repData);
    //if currently project is not blasted then don't print blast result
    try
    {
      // Turns off BLAST output when the first selected sequence has no BLAST run; a failed check
      // leaves the flag unchanged.
      if (blastParamToInclude && !AssayDataManager.getBlastDb().isExecuted(((SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqId(), 1))
      {
        blastParamToInclude = false;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    ReportInfo genspc = printParam.getReportInfo(paramToInclude, blastParamToInclude);
    ReportJob reportJob = null;
    try
    {
      // exportBeaconReport uses SneakyThrows, so its checked database exceptions reach this catch
      // without being declared. Any failure returns false before printableReport is set.
      reportJob = exportBeaconReport(
      genspc, pc, selected);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
    this.printableReport = ((OligoReportBuilder) (Object) reportJob.getReport()).build();
    return true;
  }

  public PrimerParameters loadPrimerParams(int primertagRcCheckforBeacon)
  {
    Object readdb = null;
    String SpFileNames = "";
    // Key 1 reads the SYBR primer parameter file, and any other key reads the primer parameter
    // file. On a failed read the defaults are SYBRGreenPrimerParams or BeaconPrimerParams to
    // match.
    if (primertagRcCheckforBeacon == 1)
    {
      SpFileNames = FileBundle.getValue("SYBR_PRIMER_PARAM");
    }
    else
    {
      SpFileNames = FileBundle.getValue("PRIMER_PARAM");
    }
    PrimerParameters primerParams;
    try (FileInputStream fin = new FileInputStream(
          System.getProperty("user.dir") +
          System.getProperty("file.separator") +
          FileBundle.getValue("DATA_FILES_FOLDER") +
          System.getProperty("file.separator") + SpFileNames);
      ObjectInputStream in = new ObjectInputStream(fin))
    {
      primerParams = (PrimerParameters) in.readObject();
    }
    catch (Exception e)
    {
      if (primertagRcCheckforBeacon == 1)
      {
        primerParams = new SYBRGreenPrimerParams();
      }
      else
      {
        primerParams = new BeaconPrimerParams();
      }
    }
    return primerParams;
  }

  public void onClosed()
  {
  }

  public void applyReactionConditions(int tempPrimerType)
  {
    String selectRcond;
    // Oligo type 14 selects the NASBA_RCOND entry of the app's condition map, and any other value
    // selects BEACON_RCOND.
    if (tempPrimerType == 14)
    {
      selectRcond = "NASBA_RCOND";
    }
    else
    {
      selectRcond = "BEACON_RCOND";
    }
    ReactionConditions selectedRCond = (ReactionConditions) frame.getApp().getRCondMap().get(selectRcond);
    // Sets the app's current reaction conditions. Callers read them back through
    // frame.getApp().getReactionConditions() right after this call.
    frame.getApp().setReactionConditions(selectedRCond);
  }
}
