/*
 * Drives the Scorpion result tab: it fills a PDefaultTableModel from the scorpion result store,
 * starts search, evaluate and manual-beacon tasks behind progress dialogs, lets the user pick
 * alternate scorpion/beacon combinations, checks probes and primers for cross-dimers, and produces
 * exports and printed reports. Most actions start from the first entry of
 * frame.getSelectedSeqInfo() and read that sequence's row in the search status table, whose status
 * labels decide which sequences count as having results. setAssayPanel must be called before
 * anything that touches the probe panel, and initPrintParams must run before generateReport, which
 * uses the loaded printParam.
 */
package com.braderen.bd.manager;

import com.braderen.app.report.ReportRootType;
import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.BDTopFrame;
import com.braderen.bd.gui.ExportDlg;
import com.braderen.bd.gui.PrintPrefDlg;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.ManualBeaconParameters;
import com.braderen.common.beacon.task.StructureTask;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.ResultTableColumn;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.PrimerImport;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructureInput;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.common.scorpion.data.EvaluateScorpionSearchParams;
import com.braderen.common.scorpion.data.ScorpionSearchParams;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.beacon.data.BeaconPrintParameters;
import com.braderen.oligoproject.beacon.gui.ManualBeaconDlg;
import com.braderen.oligoproject.beacon.search.BeaconSearchTask;
import com.braderen.oligoproject.general.data.ExportParameters;
import com.braderen.oligoproject.general.data.ProbeValue;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.database.DatabaseManager;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.handler.AbstractAssayPanelHandler;
import com.braderen.oligoproject.general.handler.AssayPanelCallback;
import com.braderen.oligoproject.general.output.ExportWriter;
import com.braderen.oligoproject.general.output.ReportJob;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.ReportBuilder;
import com.braderen.oligoproject.general.utility.SelectionRanges;
import com.braderen.oligoproject.primer.db.PrimerDbAccess;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.print.layout.ReportLayout;
import com.braderen.oligoproject.scorpion.data.ScorpionAssayPrintParam;
import com.braderen.oligoproject.scorpion.data.ScorpionPrintParameters;
import com.braderen.oligoproject.scorpion.db.ScorpionDb;
import com.braderen.oligoproject.scorpion.gui.AlternateScorpionDlg;
import com.braderen.oligoproject.scorpion.gui.EvaluateScorpionDlg;
import com.braderen.oligoproject.scorpion.gui.ScorpionSearchDlg;
import com.braderen.oligoproject.scorpion.gui.ViewScorpionDlg;
import com.braderen.oligoproject.scorpion.search.ScorpionSearchTask;
import com.braderen.oligoproject.seqview.SeqViewMark;
import com.braderen.oligoproject.seqview.export.SeqViewTableExporter;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;
import com.braderen.oligoproject.seqview.export.options.SeqViewRecord;
import com.braderen.oligoproject.sybrgreen.primer.SybrPrimerImport;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
import java.io.FileWriter;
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

/**
 * Acts both as the panel handler, through AbstractAssayPanelHandler, and as the callback object
 * handed to AlternateScorpionDlg as this; frame, tableModel and reportType used throughout come
 * from the superclass. One instance keeps print and search state in the fields below, so calls
 * from different menu actions share that state.
 */
public class ScorpionResultsHandler extends AbstractAssayPanelHandler implements AssayPanelCallback {
    /**
     * Owner of the probe result panel; null until setAssayPanel is called, and clearResults,
     * showSelectedResults, the structure viewers, showAlternateScorpions and buildReport
     * dereference it without a check.
     */
    protected AssayPanel assayPanel;
    /**
     * Cached copy of the frame's status table, refreshed at the start of runScorpionSearch and
     * evaluateScorpion; showSelectedResults and runMultiplexCheck declare a local of the same
     * name, so they neither read nor update this field.
     */
    protected JTable searchStatusTable;
    public static int defaultRowLimit = 10;
    /**
     * Bundle of the last buildReport call; buildReport replaces it with its argument and then adds
     * reaction-condition headers, values, units and the database column lists to that same object.
     * generateReport declares a local of the same name, so only buildReport assigns this field.
     */
    ReportInfo reportBundle;
    /**
     * Database column list rebuilt by each buildReport call. The list is stored in the bundle
     * under oligosColNamesKey before the probe and antisense names are appended, and because the
     * bundle holds the same list object it still ends up with every appended name. writeExport
     * uses a local list with this name instead.
     */
    List columnNames;
    /**
     * Keys for entries that buildReport and generateReport put into the ReportInfo bundle; any
     * reader of the bundle has to use the same strings, so renaming one changes where the value is
     * filed. snpKey only receives an entry when the SNP parameter is selected and SYBR results
     * exist.
     */
    final String snpKey = "SNP";
    final String rcHeadersKey = "RC_HEADERS";
    final String rcValuesKey = "RC_VALUES";
    final String rcUnitsKey = "RC_UNITS";
    final String oligosColNamesKey = "OLIGOS_DB_COL_NAMES";
    final String sensePrimerColKey = "SENSE_PRIMER_DB_COL";
    final String antisensePrimerColKey = "ANTISENSE_PRIMER_DB_COL";
    final String tmTaKey = "TM_TA";
    /**
     * Print settings loaded by initPrintParams and possibly replaced from the preferences dialog;
     * generateReport calls methods on it without a null check, so a report can only be generated
     * after initPrintParams has run at least once.
     */
    private OligoAssayPrintParam printParam;
    /**
     * Search-parameter selector passed to the report queries and to printParam.getReportInfo;
     * buildReport adds the statistics, conserved-site and result-database groups only when it
     * differs from 39. generateReport forces it back to 39 when the primer statistics store has no
     * parameters for the first sequence, and the field keeps that value for later calls.
     */
    private int paramToInclude = 39;
    /**
     * Whether BLAST parameters go into the report. The print entry points set it to true,
     * initPrintParams then reloads it from the stored print parameters, and generateReport turns
     * it off when the first selected sequence has no BLAST results; buildReport adds parameter
     * group 47 only while it is true.
     */
    private boolean includeBlast = false;
    /**
     * Side result of loadSearchParams: true when the stored-parameter query returned a row.
     * runScorpionSearch reads it in the same dialog constructor call right after loadSearchParams,
     * so the two must stay in that order; if the query throws before the row check, the previous
     * value is kept.
     */
    private boolean hasStoredParams = false;
    public static int maxColumns = 12;
    public static final int defaultMode = 10;
    public final int probeMode = 1;


    /**
     * Must be called once the panel exists and before any action that reaches
     * assayPanel.getProbePanel(); otherwise those actions fail with a NullPointerException.
     */
    public void setAssayPanel(AssayPanel assayPanel) {
        this.assayPanel = assayPanel;
    }

    /**
     * initTableModel runs right after the superclass constructor so tableModel already holds a
     * PDefaultTableModel before any method casts it to that type.
     */
    public ScorpionResultsHandler(TopFrame app) {
        super(app);
        initTableModel();
    }

    /**
     * Builds a new empty model with twelve header columns, labels resolved through MenuBundle and,
     * for the two-argument ResultTableColumn entries, a second label such as the degree or bp
     * label. Every call replaces tableModel with a new object, so anything still holding the
     * previous model no longer sees rows set through this field.
     */
    private void initTableModel() {
        Vector colNames = new Vector();
        colNames.add(new ResultTableColumn("   "));
        colNames.add(new ResultTableColumn(MenuBundle.getValue("RATING")));
        colNames.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
        colNames.add(new ResultTableColumn(MenuBundle.getValue("POSITION")));
        colNames.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"),
                                           MenuBundle.getValue("BP_LBL")));
        colNames.add(new ResultTableColumn(MenuBundle.getValue("TM"),
                                           MenuBundle.getValue("C_DEGREE_LBL")));
        colNames.add(new ResultTableColumn(MenuBundle.getValue("PROBEWITHSTEMTM_COL_NAME"),
                                           MenuBundle.getValue("C_DEGREE_LBL")));
        colNames.add(new ResultTableColumn(MenuBundle.getValue("SCORPIONDG_COL_NAME"),
                                           MenuBundle.getValue("KCAL_LBL1")));
        colNames.add(new ResultTableColumn(MenuBundle.getValue("ALTERNATE_HAIRPIN_LBL"),
                                           MenuBundle.getValue("KCAL_LBL1")));
        colNames.add(new ResultTableColumn(MenuBundle.getValue("CROSSDIMERDG"),
                                           MenuBundle.getValue("KCAL_LBL1")));
        colNames.add(new ResultTableColumn(MenuBundle.getValue("BLASTSTATUS")));
        colNames.add(new ResultTableColumn(MenuBundle.getValue("SCORPIONALLSTRUCT")));
        Vector data = new Vector();
        tableModel = new PDefaultTableModel(data, colNames);
    }

    /**
     * Nothing is reset here; rows are removed only through clearResults or resetTableModel.
     */
    public void reset() {
    }

    /**
     * Empties the rows in place, so views bound to the current model see the change, and blanks
     * the panel status text; requires assayPanel to be set.
     */
    public void clearResults() {
        ((PDefaultTableModel) tableModel).deleteAllRows();
        assayPanel.setStatus("");
    }

    /**
     * Unlike clearResults, this swaps in a new model object and leaves the status text untouched.
     */
    public void resetTableModel() {
        initTableModel();
    }

    public void onClose() {
    }


    /**
     * Shows the stored scorpion results and an error or status text for the first selected
     * sequence. When its scorpion status equals SearchStatus.LABELS[3], the table is set to an
     * empty list and the text is the stored "ScorpionError" message; otherwise results come from
     * the scorpion store and the text from the primer store, possibly replaced as described below.
     * Any exception, including an empty selection at get(0), is printed and leaves table and
     * status as they were.
     */
    public void showSelectedResults() {
        try {
            SeqInfo seqInfo = (SeqInfo) frame.getSelectedSeqInfo().get(0);
            String status = "";
            String statusMsg = "";
            Vector results = new Vector();
            JTable searchStatusTable = frame.getSearchStatusTable();
            TableModel searchStatusModel = searchStatusTable.getModel();
            String errorMsg;
            // The cast assumes the status cell holds a String; a null cell throws here and is
            // caught at the end of the method.
            if (!(((String) searchStatusModel.getValueAt(seqInfo.getRow(),
                    ColumnIndices.SCORPION_STATUS_COL)).
                  equals(SearchStatus.LABELS[3]))) {
                results = AssayDataManager.getScorpionDb().getResults(seqInfo.getSeqNo());
                // With the scorpion primer status also at LABELS[3], the primer store's own error
                // text is shown as it is.
                if (((String) searchStatusModel.getValueAt(seqInfo.getRow(),
                        ColumnIndices.SCORPION_PRIMER_STATUS_COL)).
                    equals(SearchStatus.LABELS[3])) {
                    errorMsg = AssayDataManager.getPrimerDb().getError(seqInfo.getSeqNo());
                } else {
                    // No stored primer error: the superclass builds a message from the primer
                    // store instead. getError is queried again in the else branch rather than
                    // reused.
                    if ((AssayDataManager.getPrimerDb().getError(seqInfo.getSeqNo()) == null)) {
                        errorMsg = super.getPrimerErrorMessage(AssayDataManager.getPrimerDb(),
                                           seqInfo.getSeqNo());
                    }
                    else {
                        errorMsg = AssayDataManager.getPrimerDb().getError(seqInfo.getSeqNo());
                    }
                    // For a sequence without stored versions, a non-blank "ScorpionError" message
                    // takes precedence over the primer message; a blank or whitespace-only one
                    // leaves the primer message in place.
                    if (!AssayDataManager.getScorpionDb().hasVersions(seqInfo.getSeqNo())) {
                        statusMsg = AssayDataManager.getScorpionDb().getMessage("ScorpionError",
                                seqInfo.getSeqNo());
                        if (statusMsg.trim().length() > 0) {
                            errorMsg = statusMsg;
                        }
                    }
                }
            } else {
                errorMsg = AssayDataManager.getScorpionDb().getMessage("ScorpionError",
                                                   seqInfo.getSeqNo());
            }
            ((PDefaultTableModel) tableModel).setModel(results);
            // errorMsg is assigned on every branch above, so the status always reflects the branch
            // that was taken.
            assayPanel.setStatus(errorMsg);
            JTable table = assayPanel.getProbePanel().getTable();
            // Selects row 0 of the probe panel's table when it has rows; addRowSelectionInterval
            // adds to any existing selection rather than replacing it.
            if (table.getRowCount() > 0) {
                table.addRowSelectionInterval(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // display results in browser
    public void viewSelectedInBrowser() {
        // Writes the sequence-view HTML of the first selected sequence to a fixed file under
        // user.dir and opens it with a "file:" URL. Each call overwrites the same file, which
        // viewSecStructureFile and viewAlternateFile also write. An empty selection does nothing;
        // any failure is only printed.
        List seqs = frame.getSelectedSeqInfo();
        if (!seqs.isEmpty()) {
            SeqInfo seqInfo = (SeqInfo) seqs.get(0);
            try {
                String content = AssayDataManager.getSeqViewDb().getSeqViewHtml(seqInfo.
                        getSeqNo());
                // write content to output file
                String pathName;
                // The first separator comes from AppConstants.FILE_SEPARATOR and the second from
                // the file.separator system property; both must describe the same platform for the
                // path to resolve.
                pathName = System.getProperty("user.dir") + AppConstants.FILE_SEPARATOR
                        + FileBundle.getValue("OUT_FILES_FOLDER")
                        +
                        System.getProperty("file.separator") +
                        FileBundle.getValue("OUTPUT_FILE");
                ClipboardUtil.writeToFile(content, pathName);
                // display inbrowser
                SiteLauncher.displaySite("file:" + pathName);
            } catch (IOException ie) {
                ie.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the secondary-structure dialog for the probe shown in the probe panel. The scorpion
     * number is parsed from row 0, column 13, which must hold a String of digits. With four rows
     * the probe is treated as a pair: numbers n and n + 1 are fetched, so "7" gives beacons 7 and
     * 8. Otherwise the single beacon goes into the first slot for types 0, 2 and 3 and into the
     * second slot for any other type.
     */
    public void showSecStructure() {
        frame.setSelectedResultTab(ColumnIndices.SCORPION_TAB);
        frame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
        SeqInfo seqInfo = (SeqInfo) frame.getSelectedSeqInfo().get(0);
        // get scorpion param no.
        JTable table = assayPanel.getProbePanel().getTable();
        // Four rows in the probe panel is the test used throughout this class for the two-probe
        // layout.
        int numOfRows = table.getRowCount();
        int scorpionNo = Integer.parseInt((String) table.getModel().
                                          getValueAt(0, 13));
        Beacon beacon = AssayDataManager.getScorpionDb().
                 getBeacon(seqInfo.getSeqNo(), scorpionNo);
        Beacon scorpion2 = null;
        if (numOfRows == 4) {
            scorpion2 = AssayDataManager.getScorpionDb().
                         getBeacon(seqInfo.getSeqNo(), scorpionNo + 1);
        }
        int probeType = beacon.getType();
        if (numOfRows == 4) {
            showSecStructureDlg(seqInfo, beacon, scorpion2, probeType);
        } else if ((probeType == 0) || (probeType == 2) ||
                   (probeType == 3)) {
            showSecStructureDlg(seqInfo, beacon, null, probeType);
        } else {
            showSecStructureDlg(seqInfo, null, beacon, probeType);
        }
        // Runs after showSecStructureDlg returns; an exception above leaves the earlier status
        // label in place.
        frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * Same dialog selection as showSecStructure, but the number is read from the given model at
     * selectedRow: column 13 with four probe rows, else column 12. Those are the positions of the
     * BEACONNO entry in the rows built by showAlternateScorpions, and the cell must hold an
     * Integer or the cast throws ClassCastException.
     */
    public void showSecStructureAt(int selectedRow, TableModel tableModel) {
        SeqInfo seqInfo = (SeqInfo) frame.getSelectedSeqInfo().get(0);
        // get scorpion param no.
        int numOfRows = assayPanel.getProbePanel().getTable().getRowCount();
        int scorpionNo;
        if (numOfRows == 4) {
            scorpionNo = (Integer) tableModel.getValueAt(selectedRow, 13);
        }
        else {
            scorpionNo = (Integer) tableModel.getValueAt(selectedRow, 12);
        }
        Beacon beacon = AssayDataManager.getScorpionDb().
                 getBeacon(seqInfo.getSeqNo(), scorpionNo);
        Beacon scorpion2 = null;
        if (numOfRows == 4) {
            scorpion2 = AssayDataManager.getScorpionDb().
                         getBeacon(seqInfo.getSeqNo(), scorpionNo + 1);
        }
        int probeType = beacon.getType();
        if (numOfRows == 4) {
            showSecStructureDlg(seqInfo, beacon, scorpion2, probeType);
        } else if ((probeType == 0) || (probeType == 2) ||
                   (probeType == 3)) {
            showSecStructureDlg(seqInfo, beacon, null, probeType);
        } else {
            showSecStructureDlg(seqInfo, null, beacon, probeType);
        }
    }

    /**
     * Reaction conditions are read from the settings store for this sequence number with the key
     * 13 and combined with up to two probes into the dialog input. Either probe may be null; its
     * slot in probeTypes then stays -1, so the dialog can tell which slots are empty.
     */
    private void showSecStructureDlg(SeqInfo seq,
                                     Beacon probe1,
                                     Beacon probe2,
                                     int probeType) {
        ReactionConditions rcond = (ReactionConditions)
                                   AssayDataManager
                                   .getSettingsDb().getStoredObject(seq.getSeqNo(), 13);
        SecStructureInput input = new SecStructureInput(rcond, seq.getName(),
                probe1, probe2);
        // Both entries start at -1 and are only overwritten for probes that are present, e.g.
        // (null, beacon of type 4) gives {-1, 4}.
        int[] probeTypes = new int[2];
        probeTypes[0] = -1;
        probeTypes[1] = -1;
        if (probe1 != null) {
            probeTypes[0] = probe1.getType();
        }
        if (probe2 != null) {
            probeTypes[1] = probe2.getType();
        }

        // The help page name is the bundle's index value with ".htm" appended.
        ViewSecStructDlg dlg = new ViewSecStructDlg(frame, input, probeTypes, 6,
                                                    BDFileBundle.getValue(
                "BEACON_SEC_STRUCTURE_HELP_INDEX") +
                ".htm",
                MenuBundle.getValue("SCORPION_SEC_STRUCT_TITLE"));
        dlg.showDlg();
    }

    /**
     * Collects what the search dialog needs for the selected sequences, shows it, and on OK with a
     * working connection starts a ScorpionSearchTask with mode 0. The wait cursor is set first and
     * reset right after the dialog closes. frame.showResultsPerSeq runs on every path, including
     * cancel and a failed connection check, so the result view is refreshed either way.
     */
    public void runScorpionSearch() {
        List selected = new ArrayList();
        frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        frame.setSelectedResultTab(ColumnIndices.SCORPION_TAB);
        searchStatusTable = frame.getSearchStatusTable();
        List seqInfos = frame.getSelectedSeqInfo();
        int index = 0;
        PrimerPair[] primerPairs = new PrimerPair[seqInfos.size()];
        Iterator pi = seqInfos.iterator();
        boolean importPrimers = true;
        SeqInfo seq;
        StringBuffer errorMsg = new StringBuffer();
        TableModel model = frame.getSearchStatusTable().getModel();
        Iterator si = seqInfos.iterator();

        // collect the importable SYBR primers, stopping at the first sequence without any
        PrimerImport primers = null;
        List primerForms = new ArrayList();

        while (si.hasNext()) {
            seq = (SeqInfo) si.next();
            ClipboardUtil.hasSnp(seq);
            boolean hasSybrResult = AssayDataManager.getSybrDb().
                                    hasResults(seq.getSeqNo(), 6, -1);
            // primers keeps the last import created by this loop, which is the first unavailable
            // one when the loop breaks, and that object is passed to the dialog below; primerForms
            // only holds forms for the sequences before that point.
            primers = new SybrPrimerImport(seq.getSeqNo(), hasSybrResult);

            if (!primers.isAvailable()) {
                break;
            }
            primerForms.add(primers.getPrimerForm());
        }

        int[] primerNo = new int[seqInfos.size()];

        // A failed primer pair lookup is printed and resets the cursor to the default, and the
        // loop goes on with the next sequence.
        while (pi.hasNext()) {
            seq = (SeqInfo) pi.next();
            try {
                primerPairs[index] = AssayDataManager.getBeaconPrimerDb().
                                     getPrimerPair(seq.getSeqNo());
            } catch (Exception e) {
                frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                e.printStackTrace();
            }
        }

        // Sequences already searched according to the beacon and SYBR status columns, so the
        // dialog can offer primers from those searches for import.
        List beaconPrimerSeqs = SelectionRanges.collectSearchedSeqs(searchStatusTable.
                getModel(),
                seqInfos, ColumnIndices.BEACON_STATUS_COL);

        List sybrPrimerSeqs = SelectionRanges.collectSearchedSeqs(searchStatusTable.
                getModel(),
                seqInfos, ColumnIndices.SYBR_STATUS_COL);

        // check if any primer pairs exist
        boolean primerExists = false;
        Iterator it = seqInfos.iterator();
        while (it.hasNext()) {
            seq = (SeqInfo) it.next();
            if (AssayDataManager.getSybrDb().getPrimers(seq.getSeqNo()).size() > 0) {
                primerExists = true;
                break;
            }
        }

        HashMap templateConditions = new HashMap();
        try {
            templateConditions.put(new Integer(2),
                                   new Boolean(importPrimers));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ClipboardUtil.checkSeqs(seqInfos);

        // The dialog shows the first selected sequence and decides SYBR primer availability from
        // that sequence alone.
        seq = (SeqInfo) seqInfos.get(0);
        boolean sybrPrimerExists = false;
        if (AssayDataManager.getSybrDb().getPrimers(seq.getSeqNo()).size() > 0) {
            sybrPrimerExists = true;
        }

        // noSearchResultSeqs holds sequences whose result set number is -1; seqsWithBPrimers holds
        // those whose beacon status is blank, LABELS[0] or LABELS[3], as filterSeqsByStatus
        // returns them.
        List noSearchResultSeqs = this.getUnsearchedSeqs();
        List seqsWithBPrimers = this.filterSeqsByStatus(model, seqInfos,
                ColumnIndices.BEACON_STATUS_COL);

        // Must run before the dialog is built, since it also sets hasStoredParams, which is passed
        // in the same constructor call.
        ScorpionSearchParams storedParams = this.loadSearchParams();

        ScorpionSearchDlg dlg = new ScorpionSearchDlg(frame,
                seq.getSequence(), sybrPrimerExists,
                primers, noSearchResultSeqs,
                seqsWithBPrimers,
                beaconPrimerSeqs,
                sybrPrimerSeqs,
                BDFileBundle.getValue(
                "SCORPION_HELP_INDEX") + ".htm",
                BDFileBundle.getValue(
                "SCORPION_PRIMER_ADV_INDEX"),
                BDFileBundle.getValue(
                "SCORPION_PROBE_ADV_INDEX"), storedParams,
                hasStoredParams);
        int code = dlg.showDlg();
        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        if (code == JOptionPane.OK_OPTION) {
            // Without a working connection the search is skipped without a message here and only
            // the result view is refreshed.
            if (InternetSettingMng.getISettingMgr().
                verifyConnection()) {
                frame.getStatusBar().setStatusBarLbl(BDMSGBundle.
                        getValue("STATUSBAR_SCORPION_SEARCH"));
                frame.getSeqInfoTabPane().setSelectedIndex(1);
                ScorpionSearchParams scorpionParams = dlg.getParameters();

                ReactionConditions condition = null;

                // Makes the scorpion reaction conditions the application's current ones before
                // reading them back, so the task receives them; they also stay current for later
                // actions.
                applyScorpionConditions();
                condition = frame.getApp().getReactionConditions();

                String title = BDMenuBundle.getValue("SCORPION_SEARCHPROGRESS_LBL");
                ProgressTask progress = new ProgressTask(title);
                final ScorpionSearchTask scorpionTask;

                // With primer import on, the forms collected above go to the task under key 1;
                // otherwise the constructor without a primer map is used.
                if (scorpionParams.getScorpionPrimerParams().isImportPrimers()) {
                    HashMap primers2 = new HashMap();
                    primers2.put(new Integer(1), primerForms);
                    scorpionTask = new ScorpionSearchTask
                                   (seqInfos,
                                    progress,
                                    condition,
                                    searchStatusTable.getModel(),
                                    0,
                                    scorpionParams,
                                    primers2);
                } else {
                    scorpionTask = new ScorpionSearchTask
                                   (seqInfos,
                                    progress,
                                    condition,
                                    searchStatusTable.getModel(),
                                    0,
                                    scorpionParams);
                }
                // The progress dialog is created before analyze is called and shown after it, both
                // working on the same ProgressTask.
                SearchProgressDialog progressDlg = new SearchProgressDialog(
                        frame,
                        progress);
                scorpionTask.analyze();
                progressDlg.showDlg();
            }
        }
        frame.showResultsPerSeq();
    }


    /**
     * Writes one structure string per entry of seqs, each followed by a newline, to
     * ScorpionResults_<name>.html in user.dir, where the name is the first selected sequence's.
     * structs must have at least seqs.size() entries; an index or I/O error is printed and shown
     * in an error dialog.
     */
    public void saveStructures(StructureTask task,
              List seqs) {
        try {
            FileWriter file = new FileWriter(System.getProperty("user.dir") +
                                             System.
                                             getProperty("file.separator") +
                                             "ScorpionResults_"
                                             +
                                             ((SeqInfo) frame.getSelectedSeqInfo().get(0)).getName() + ".html");
            String[] structs = task.getStructures();

            for (int i = 0; i < seqs.size(); i++) {
                file.write(structs[i] + "\n");
            }
            file.close();

        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(frame, ex.toString(),
                                          AppConstants.APP_TITLE,
                                          JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Loads the stored scorpion search parameters of the first selected sequence, or defaults. The
     * query template is filled with that sequence number, mode "10" and analysis "0", and column 2
     * of the first row is taken as a serialized ScorpionSearchParams. Any exception, from the
     * query or the cast, is swallowed and leaves the parameters null, which then means defaults.
     */
    private ScorpionSearchParams loadSearchParams() {
        ScorpionSearchParams scorpionParams = null;
        String errorMsg = "";

        List infos = frame.getSelectedSeqInfo();

        try {
            String resultSetVersionSQLStatement = DatabaseManager.getQueries().
                    getQuery(
                            "PRIMERPARAMETERS",
                            "GET_RESULT_ON_SCORPION_SEQNO_QRY");
            HashMap m = new HashMap();
            int seqno = ((SeqInfo) infos.get(0)).getSeqNo();
            m.put("#SEQNO#", seqno + "");
            m.put("#MODETYPE#", "10");
            m.put("#ANALYSISTYPE#", "0");
            String analysisSQLStatement = DatabaseManager.getQueries().
                                          fillQuery(resultSetVersionSQLStatement,
                    m);
            ResultSet rs = DatabaseManager.getDatabase().executeQuery(analysisSQLStatement);

            // Only the first matching row is read; further rows are ignored.
            if (rs.next()) {
                scorpionParams = (ScorpionSearchParams) rs.getObject(2);
                hasStoredParams = true;
            } else {
                hasStoredParams = false;
            }
            rs.close();
        } catch (Exception e) {
        }

        String seqType = ((SeqInfo) infos.get(0)).getSnpState();
        boolean anotherFile = false;
        // anotherFile marks that defaults were created here rather than loaded, and is passed to
        // changeForSNP so it can tell the two cases apart.
        if (scorpionParams == null) {
            anotherFile = true;
            scorpionParams = new ScorpionSearchParams();
        }

        // Compares against the exact string "Selected"; a null SNP state throws a
        // NullPointerException, which is not caught in this method.
        if (seqType.equals("Selected")) {
            scorpionParams.changeForSNP(anotherFile);
        }

        // Runs for loaded and default parameters alike, so the address from loadEmailAddress
        // always replaces any address stored with the parameters.
        scorpionParams.getScorpionProbeParameters().setEMailAdd(loadEmailAddress());
        return scorpionParams;
    }

    /**
     * Evaluates a user-supplied scorpion, building the dialog from the first selected sequence
     * only: its SYBR primer import and the beacon and SYBR import flags. On OK it starts a
     * ScorpionSearchTask with mode 1 over all selected sequences. Unlike runScorpionSearch it has
     * no connection check and always passes a primer map, empty unless import is chosen. The
     * result view is refreshed on both OK and cancel.
     */
    public void evaluateScorpion() {
        frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        frame.setSelectedResultTab(ColumnIndices.SCORPION_TAB);

        List seqInfos = frame.getSelectedSeqInfo();

        searchStatusTable = frame.getSearchStatusTable();
        SeqInfo seq = (SeqInfo) seqInfos.get(0);


        boolean hasSybrResult = AssayDataManager.getSybrDb().
                                hasResults(seq.getSeqNo(), 6, -1);
        PrimerImport primers = new SybrPrimerImport(seq.
                getSeqNo(), hasSybrResult);

        boolean sybrPrimerExists = false;
        if (AssayDataManager.getSybrDb().getPrimers(seq.getSeqNo()).size() > 0) {
            sybrPrimerExists = true;
        }
        // hasSearchedSeqs gives one flag per status column, where runScorpionSearch passes the
        // lists of searched sequences instead.
        boolean canImportBeaconPrimers = SelectionRanges.hasSearchedSeqs(searchStatusTable.
                getModel(),
                seqInfos, ColumnIndices.BEACON_STATUS_COL);
        boolean canImportSYBRPrimers = SelectionRanges.hasSearchedSeqs(searchStatusTable.
                getModel(),
                seqInfos, ColumnIndices.SYBR_STATUS_COL);
        EvaluateScorpionDlg dlg = new EvaluateScorpionDlg(frame, primers,
                seq.getSequence(),
                BDFileBundle.getValue("EVAL_SCORPION_PARAMETERS_HELP") +
                ".htm",
                BDFileBundle.getValue("SCORPION_PRIMER_ADV_INDEX"),
                BDFileBundle.getValue("SCORPION_PROBE_ADV_INDEX"),

                BDFileBundle.getValue("SCORPION_HELP_INDEX") + ".htm",
                sybrPrimerExists, canImportBeaconPrimers,
                canImportSYBRPrimers);


        // The cursor is reset before the dialog is shown, so no wait cursor remains while the user
        // edits parameters.
        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        int code = dlg.showDlg();
        ReactionConditions condition = null;

        if (code == JOptionPane.OK_OPTION) {


            frame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_SCORPION_SEARCH"));
            String title = BDMenuBundle.getValue("SCORPION_SEARCHPROGRESS_LBL");

            ProgressTask progress = new ProgressTask(title);
            final ScorpionSearchTask scorpionTask;

            HashMap primers2 = new HashMap();
            EvaluateScorpionSearchParams scorpionParams = dlg.getParameters();

            applyScorpionConditions();
            condition = frame.getApp().getReactionConditions();

            // The import passes primers.getPrimers(), the primers themselves, whereas
            // runScorpionSearch passes primer forms under the same key 1.
            if (scorpionParams.getScorpionPrimerParameters().
                isImportPrimers()) {
                primers2.put(new Integer(1), primers.getPrimers());
            }

            scorpionTask = new ScorpionSearchTask(
                    seqInfos,
                    progress,
                    condition, searchStatusTable.getModel(),
                    1,
                    scorpionParams, primers2);

            SearchProgressDialog progressDlg = new SearchProgressDialog(frame,
                    progress);
            // The sequence-info tab is switched just before analyze; runScorpionSearch switches it
            // earlier, before reading the dialog parameters.
            frame.getSeqInfoTabPane().setSelectedIndex(1);
            scorpionTask.analyze();
            progressDlg.showDlg();
        }

        frame.showResultsPerSeq();


    }

    /**
     * Copies the stored sense primer of the first selected sequence to the clipboard; an empty
     * selection does nothing.
     */
    public void copySensePrimer() {
        List seqs = frame.getSelectedSeqInfo();
        if (!seqs.isEmpty()){
            SeqInfo seqInfo = (SeqInfo) seqs.get(0);
            int seqNo = seqInfo.getSeqNo();
            ClipboardUtil.copyToClipboard(
                    AssayDataManager.getScorpionDb().getSensePrimerSeq(seqNo));
        }
    }

    /**
     * Copies getScorpionSeq of the first selected sequence to the clipboard; an empty selection
     * does nothing.
     */
    public void copyAntisensePrimer() {
        List seqs = frame.getSelectedSeqInfo();
        if (!seqs.isEmpty()) {
            SeqInfo seqInfo = (SeqInfo) seqs.get(0);
            int seqNo = seqInfo.getSeqNo();
            ClipboardUtil.copyToClipboard(
                    AssayDataManager.getScorpionDb().getScorpionSeq(seqNo));
        }
    }

    /**
     * Copies the stored beacon sequence of the first selected sequence in the same way.
     */
    public void copyBeaconSeq() {
        List seqs = frame.getSelectedSeqInfo();
        if (!seqs.isEmpty()) {
            SeqInfo seqInfo = (SeqInfo) seqs.get(0);
            int seqNo = seqInfo.getSeqNo();
            ClipboardUtil.copyToClipboard(
                    AssayDataManager.getScorpionDb().getBeaconSeq(seqNo));
        }
    }

    /**
     * Lists every stored scorpion/beacon combination for the first selected sequence and, on OK,
     * makes the chosen one the selection in the primer and scorpion stores and updates the status
     * columns. With four probe rows consecutive result rows are merged in pairs into one table row
     * with an extra Type column; otherwise each result row is one table row. The wait cursor is
     * reset at the end, also when the selection is empty or the dialog is cancelled.
     */
    public void showAlternateScorpions() {
        frame.setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
        frame.setSelectedResultTab(ColumnIndices.SCORPION_TAB);

        List seqs = frame.getSelectedSeqInfo();
        // number of rows in lower results table
        int numOfRows = assayPanel.getProbePanel().getTable().getRowCount();

        if (!seqs.isEmpty()) {
            // get columns names
            Vector alternateCols = new Vector();
            // Visible columns: 10 in single mode and 11 with the Type column; each data row
            // carries three more hidden entries after them.
            alternateCols.add(new ResultTableColumn("  #  "));
            if (numOfRows == 4) {
                alternateCols.add(new ResultTableColumn("     Type     "));
            }
            alternateCols.add(new ResultTableColumn(MenuBundle.getValue("RATING"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            alternateCols.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
            alternateCols.add(new ResultTableColumn(MenuBundle.getValue("POSITION"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            alternateCols.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"),
                    MenuBundle.getValue("BP_LBL"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            alternateCols.add(new ResultTableColumn(MenuBundle.getValue("PROBE_TM"),
                    MenuBundle.getValue("C_DEGREE_LBL"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            alternateCols.add(new ResultTableColumn(MenuBundle.getValue("BEACON_TM"),
                    MenuBundle.getValue("C_DEGREE_LBL"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));

            alternateCols.add(new ResultTableColumn(MenuBundle.getValue("ALTERNATE_HAIRPIN_LBL"),
                    MenuBundle.getValue("KCAL_LBL1"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            alternateCols.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"),
                    MenuBundle.getValue("KCAL_LBL1"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            alternateCols.add(new ResultTableColumn(MenuBundle.getValue("CROSSDIMERDG"),
                    MenuBundle.getValue("KCAL_LBL1"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));


            Vector data = new Vector();
            PDefaultTableModel mammTableModel = new PDefaultTableModel(data,
                    alternateCols);

            // get all scorpion/beacon combos
            ScorpionDb scorpionDB = AssayDataManager.getScorpionDb();
            SeqInfo seqInfo = (SeqInfo) seqs.get(0);
            int seqNo = seqInfo.getSeqNo();
            ResultSet allScorpions = scorpionDB.getAllScorpions(seqNo);

            int count = 1;
            int currentRow = 1;
            ProbeValue.setStartRow(1);
            // Declared outside the loops, so a row with a type other than 0 to 5 keeps the
            // previous row's value; types 0, 2 and 3 set it and 1, 4 and 5 clear it.
            boolean isSnp = false;

            // Pair mode: count1 alternates between 0 and 1. On 0 a row starts new ProbeValues with
            // first values and the hidden entries; on 1 the same ProbeValues get second values and
            // the finished row is added. With results A, B, C only A+B becomes a row; C starts a
            // row that is never added.
            if (numOfRows == 4) {
                // two consecutive result rows make up one table row
                int count1 = 0;
                new ProbeValue();
                ProbeValue pv2 = new ProbeValue();
                ProbeValue pv3 = new ProbeValue();
                ProbeValue pv4 = new ProbeValue();
                ProbeValue pv5 = new ProbeValue();
                ProbeValue pv6 = new ProbeValue();
                ProbeValue pv7 = new ProbeValue();
                ProbeValue pv8 = new ProbeValue();
                ProbeValue pv9 = new ProbeValue();
                ProbeValue pv10 = new ProbeValue();
                ProbeValue pv11 = new ProbeValue();
                Vector v1 = new Vector();
                try {
                    while (allScorpions.next()) {

                        int type = ((Integer) allScorpions.getObject("TYPE")).
                               intValue();
                        switch (type) {
                            case 0:
                            case 2:
                            case 3:
                                isSnp = true;
                                break;
                            case 1:
                            case 4:
                            case 5:
                                isSnp = false;
                                break;
                            default:
                                break;
                        }

                        if (count1 == 0) {
                            ProbeValue pv1 = new ProbeValue();
                            pv2 = new ProbeValue();
                            pv3 = new ProbeValue();
                            pv4 = new ProbeValue();
                            pv5 = new ProbeValue();
                            pv6 = new ProbeValue();
                            pv7 = new ProbeValue();
                            pv8 = new ProbeValue();
                            pv9 = new ProbeValue();
                            pv10 = new ProbeValue();
                            pv11 = new ProbeValue();
                            v1 = new Vector();

                            // count only rises on the first row of a pair, so pairs are labelled "
                            // 1.", "  2." and so on.
                            pv1.setLabel("  " +
                                         Integer.toString(count++) + ".");
                            pv1.setChecked(allScorpions.getInt("CHECKED"));
                            pv1.setHighlighted(true);

                            // PROBE TYPE
                            String typeName = ClipboardUtil.getLabel(type);
                            pv2.setValue(
                                    typeName + " Probe", isSnp);
                            pv2.setChecked(allScorpions.getInt("CHECKED"));
                            pv2.setRow(currentRow);

                            pv3.setValue(ClipboardUtil.format(
                                    allScorpions.getObject("BEACONRATING")),
                                      isSnp);
                            pv3.setChecked(allScorpions.getInt("CHECKED"));
                            pv3.setRow(currentRow);

                            pv4.setValue(ClipboardUtil.format(allScorpions.getObject(
                                    "BEACONSEQ")),
                                      isSnp);
                            pv4.setHighlighted(true);
                            pv4.setChecked(allScorpions.getInt("CHECKED"));
                            pv4.setRow(currentRow);

                            pv5.setValue(ClipboardUtil.format(allScorpions.getObject(
                                    "BEACONPOS")),
                                      isSnp);
                            pv5.setChecked(allScorpions.getInt("CHECKED"));
                            pv5.setRow(currentRow);

                            pv6.setValue(ClipboardUtil.format(allScorpions.getObject(
                                    "LENGTH")),
                                      isSnp);
                            pv6.setChecked(allScorpions.getInt("CHECKED"));
                            pv6.setRow(currentRow);

                            pv7.setValue(
                                    ClipboardUtil.format(allScorpions.getObject(
                                    "PROBETM")),
                                    isSnp);
                            pv7.setChecked(allScorpions.getInt("CHECKED"));
                            pv7.setRow(currentRow);

                            pv8.setValue(
                                    ClipboardUtil.format(allScorpions.getObject("BEACONTM")),
                                    isSnp);
                            pv8.setChecked(allScorpions.getInt("CHECKED"));
                            pv8.setRow(currentRow);

                            pv9.setValue(ClipboardUtil.format(allScorpions.getObject(
                                    "HPDGINTR")),
                                      isSnp);
                            pv9.setChecked(allScorpions.getInt("CHECKED"));
                            pv9.setRow(currentRow);

                            pv10.setValue(ClipboardUtil.format(allScorpions.getObject(
                                    "DIMERDGINTR")),
                                       isSnp);
                            pv10.setChecked(allScorpions.getInt("CHECKED"));
                            pv10.setRow(currentRow);

                            pv11.setValue(ClipboardUtil.format(allScorpions.getObject(
                                    "CROSSDIMERDG")),
                                       isSnp);
                            pv11.setChecked(allScorpions.getInt("CHECKED"));
                            pv11.setRow(currentRow);

                            v1.add(pv1);
                            if (numOfRows == 4) {
                                v1.add(pv2);
                            }
                            v1.add(pv3);
                            v1.add(pv4);
                            v1.add(pv5);
                            v1.add(pv6);
                            v1.add(pv7);
                            v1.add(pv8);
                            v1.add(pv9);
                            v1.add(pv10);
                            v1.add(pv11);
                            // Hidden entries follow the visible values: type, PPAIRLIST and
                            // BEACONNO. In pair mode they come from the first row of the pair and
                            // sit at indexes 11, 12 and 13.
                            v1.add(type);
                            v1.add(allScorpions.getObject(
                                    "PPAIRLIST"));
                            v1.add(new Integer(allScorpions.
                                    getInt("BEACONNO")));
                            // Counts the first row and skips to the next result, so the
                            // second-value block below only runs for the partner row.
                            count1++;
                            continue;
                        }

                        // Partner row: second values go into the same ProbeValue objects, so both
                        // probes appear in one cell per column.
                        pv2.setSecondValue(
                                ClipboardUtil.getLabel(type) + " Probe", isSnp);
                        pv2.setChecked(allScorpions.getInt("CHECKED"));
                        pv2.setRow(currentRow);

                        pv3.setSecondValue(ClipboardUtil.format(
                                allScorpions.getObject("BEACONRATING")),
                                  isSnp);
                        pv3.setChecked(allScorpions.getInt("CHECKED"));
                        pv3.setRow(currentRow);

                        pv4.setSecondValue(ClipboardUtil.format(allScorpions.getObject(
                                "BEACONSEQ")),
                                  isSnp);
                        pv4.setHighlighted(true);
                        pv4.setChecked(allScorpions.getInt("CHECKED"));
                        pv4.setRow(currentRow);

                        pv5.setSecondValue(ClipboardUtil.format(allScorpions.getObject(
                                "BEACONPOS")),
                                  isSnp);
                        pv5.setChecked(allScorpions.getInt("CHECKED"));
                        pv5.setRow(currentRow);

                        pv6.setSecondValue(ClipboardUtil.format(allScorpions.getObject("LENGTH")),
                                  isSnp);
                        pv6.setChecked(allScorpions.getInt("CHECKED"));
                        pv6.setRow(currentRow);

                        pv7.setSecondValue(
                                ClipboardUtil.format(allScorpions.getObject(
                                "PROBETM")),
                                isSnp);
                        pv7.setChecked(allScorpions.getInt("CHECKED"));
                        pv7.setRow(currentRow);

                        pv8.setSecondValue(
                                ClipboardUtil.format(allScorpions.getObject(
                                "BEACONTM")),
                                isSnp);
                        pv8.setChecked(allScorpions.getInt("CHECKED"));
                        pv8.setRow(currentRow);

                        pv9.setSecondValue(ClipboardUtil.format(allScorpions.getObject(
                                "HPDGINTR")),
                                  isSnp);
                        pv9.setChecked(allScorpions.getInt("CHECKED"));
                        pv9.setRow(currentRow);

                        pv10.setSecondValue(ClipboardUtil.format(allScorpions.getObject(
                                "DIMERDGINTR")),
                                   isSnp);
                        pv10.setChecked(allScorpions.getInt("CHECKED"));
                        pv10.setRow(currentRow);

                        pv11.setSecondValue(ClipboardUtil.format(allScorpions.getObject(
                                "CROSSDIMERDG")),
                                   isSnp);
                        pv11.setChecked(allScorpions.getInt("CHECKED"));
                        pv11.setRow(currentRow);

                        // A row vector is added only here, after its partner row, and count1
                        // returns to 0 for the next pair.
                        data.add(v1);
                        count1 = 0;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            else {
                try {
                    while (allScorpions.next()) {
                        // Single mode builds fresh ProbeValues for every result row; the type
                        // ProbeValue is added only in pair mode, so these vectors hold 10 values
                        // followed by type, PPAIRLIST and BEACONNO at indexes 10, 11 and 12.
                        ProbeValue pv1 = new ProbeValue();
                        ProbeValue pv2 = new ProbeValue();
                        ProbeValue pv3 = new ProbeValue();
                        ProbeValue pv4 = new ProbeValue();
                        ProbeValue pv5 = new ProbeValue();
                        ProbeValue pv6 = new ProbeValue();
                        ProbeValue pv7 = new ProbeValue();
                        ProbeValue pv8 = new ProbeValue();
                        ProbeValue pv9 = new ProbeValue();
                        ProbeValue pv10 = new ProbeValue();
                        ProbeValue pv11 = new ProbeValue();

                        pv1.setLabel(
                                "  " + Integer.toString(count++) + ".");
                        pv1.setChecked(allScorpions.getInt("CHECKED"));
                        pv1.setHighlighted(true);

                        // PROBE TYPE
                        int type = ((Integer) allScorpions.getObject("TYPE")).
                                   intValue();
                        switch (type) {
                            case 0:
                            case 2:
                            case 3:
                                isSnp = true;
                                break;
                            case 1:
                            case 4:
                            case 5:
                                isSnp = false;
                                break;
                            default:
                                break;
                        }
                        String typeName = ClipboardUtil.getLabel(type);
                        pv2.setValue(typeName, isSnp);
                        pv2.setChecked(allScorpions.getInt("CHECKED"));
                        pv2.setRow(currentRow);

                        pv3.setValue(ClipboardUtil.format(allScorpions.getObject(
                                "BEACONRATING")),
                                  isSnp);
                        pv3.setChecked(allScorpions.getInt("CHECKED"));
                        pv3.setRow(currentRow);

                        pv4.setValue(ClipboardUtil.format(allScorpions.getObject(
                                "BEACONSEQ")),
                                  isSnp);
                        pv4.setHighlighted(true);
                        pv4.setChecked(allScorpions.getInt("CHECKED"));
                        pv4.setRow(currentRow);

                        pv5.setValue(ClipboardUtil.format(allScorpions.getObject(
                                "BEACONPOS")),
                                  isSnp);
                        pv5.setChecked(allScorpions.getInt("CHECKED"));
                        pv5.setRow(currentRow);

                        pv6.setValue(ClipboardUtil.format(allScorpions.getObject("LENGTH")),
                                  isSnp);
                        pv6.setChecked(allScorpions.getInt("CHECKED"));
                        pv6.setRow(currentRow);

                        pv7.setValue(ClipboardUtil.format(allScorpions.getObject(
                                "PROBETM")),
                                  isSnp);
                        pv7.setChecked(allScorpions.getInt("CHECKED"));
                        pv7.setRow(currentRow);

                        pv8.setValue(ClipboardUtil.format(allScorpions.getObject(
                                "BEACONTM")),
                                  isSnp);
                        pv8.setChecked(allScorpions.getInt("CHECKED"));
                        pv8.setRow(currentRow);

                        pv9.setValue(ClipboardUtil.format(allScorpions.getObject(
                                "HPDGINTR")),
                                  isSnp);
                        pv9.setChecked(allScorpions.getInt("CHECKED"));
                        pv9.setRow(currentRow);

                        pv10.setValue(ClipboardUtil.format(allScorpions.getObject(
                                "DIMERDGINTR")),
                                   isSnp);
                        pv10.setChecked(allScorpions.getInt("CHECKED"));
                        pv10.setRow(currentRow);

                        pv11.setValue(ClipboardUtil.format(allScorpions.getObject(
                                "CROSSDIMERDG")),
                                   isSnp);
                        pv11.setChecked(allScorpions.getInt("CHECKED"));
                        pv11.setRow(currentRow);

                        Vector v1 = new Vector();
                        v1.add(pv1);
                        if (numOfRows == 4) {
                            v1.add(pv2);
                        }
                        v1.add(pv3);
                        v1.add(pv4);
                        v1.add(pv5);
                        v1.add(pv6);
                        v1.add(pv7);
                        v1.add(pv8);
                        v1.add(pv9);
                        v1.add(pv10);
                        v1.add(pv11);
                        v1.add(type);
                        v1.add(allScorpions.getObject("PPAIRLIST"));
                        v1.add(new Integer(allScorpions.getInt("BEACONNO")));
                        data.add(v1);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            try {
                // Closed in its own try so a failure while closing does not stop the dialog; an
                // error while reading above is printed and keeps the rows built so far.
                allScorpions.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            int colInsertPos;
            // Index of the PPAIRLIST entry in the row vectors: 12 in pair mode, 11 visible values
            // plus type, and 11 otherwise; passed to the dialog as colInsertPos.
            if (numOfRows == 4) {
                colInsertPos = 12;
            } else {
                colInsertPos = 11;
            }

            // get columns names
            Vector scorpionColumns = new Vector();
            // Column set for the dialog's primer table; the model is created empty and the dialog
            // works with it from there.
            scorpionColumns.add(new ResultTableColumn(
                    " #"));
            scorpionColumns.add(new ResultTableColumn(
                    MenuBundle.getValue("RATING"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));

            scorpionColumns.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
            scorpionColumns.add(new ResultTableColumn(MenuBundle.getValue("POSITION"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            scorpionColumns.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"),
                    MenuBundle.getValue("BP_LBL"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));

            scorpionColumns.add(new ResultTableColumn(MenuBundle.getValue("TM"),
                    MenuBundle.getValue("C_DEGREE_LBL"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));

            scorpionColumns.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            scorpionColumns.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"),
                    MenuBundle.getValue("KCAL_LBL1"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            scorpionColumns.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"),
                    MenuBundle.getValue("KCAL_LBL1"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            scorpionColumns.add(new ResultTableColumn(MenuBundle.getValue("CROSSDIMERDG"),
                    MenuBundle.getValue("KCAL_LBL1"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));

            PDefaultTableModel scorpionPrimerTableModel = new PDefaultTableModel(new Vector(),
                    scorpionColumns);
            // Column set for the dialog's structure table, also created empty, with a Type column
            // only in pair mode.
            Vector allStructureCols = new Vector();
            allStructureCols.add(new ResultTableColumn(" #"));
            if (numOfRows == 4) {
                allStructureCols.add(new ResultTableColumn(" Type "));
            }
            allStructureCols.add(new ResultTableColumn(MenuBundle.getValue("RATING")));
            allStructureCols.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
            allStructureCols.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"),
                    MenuBundle.getValue("BP_LBL")));
            allStructureCols.add(new ResultTableColumn(MenuBundle.getValue("TM"),
                    MenuBundle.getValue("C_DEGREE_LBL")));
            allStructureCols.add(new ResultTableColumn(MenuBundle.getValue("ALTERNATE_HAIRPIN_LBL"),
                    MenuBundle.getValue("KCAL_LBL1")));
            allStructureCols.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"),
                    MenuBundle.getValue("KCAL_LBL1")));
            allStructureCols.add(new ResultTableColumn(MenuBundle.getValue("CROSSDIMERDG"),
                    MenuBundle.getValue("KCAL_LBL1")));

            PDefaultTableModel allStructTableModel = new PDefaultTableModel(new Vector(),
                    allStructureCols);

            // rowNum >= 0 tells the dialog whether a probe row is currently selected in the panel.
            int rowNum = assayPanel.getProbePanel().getTable().getSelectedRow();
            frame.getSearchStatusTable();

            String helpFile2 = null;
            String helpIndex2 = null;

            // Pair mode uses the allele help pages, single mode the plain alternate help pages.
            if (numOfRows == 4) {
                helpFile2 = BDFileBundle.getValue("ALLELE_SCORPION_ALTERNATE_HELP_INDEX");
                helpIndex2 = BDFileBundle.getValue("ALLELE_SCORPION_ALTERNATE_HELP_INTERNAL_INDEX");
            }
            else {
                helpFile2 =
                        BDFileBundle.getValue("SCORPION_ALTERNATE_HELP_INDEX");
                helpIndex2 =
                        BDFileBundle.getValue("SCORPION_ALTERNATE_HELP_INTERNAL_INDEX");
            }

            AlternateScorpionDlg dlg = new AlternateScorpionDlg(frame,
                    BDMSGBundle.getValue("ALLSCORPION_DLG_TITLE"),
                    mammTableModel,
                    scorpionPrimerTableModel, allStructTableModel, this,
                    helpFile2, helpIndex2, rowNum >= 0,
                    colInsertPos, 1);
            int code = dlg.showDialog();

            if (code == JOptionPane.OK_OPTION) {

                int primerParamNo =
                        Integer.parseInt((String) assayPanel.getProbePanel().getModel().
                                         getValueAt(0, 13));
                // The dialog supplies the new beacon number, the new primer number and the first
                // number for the PPAIR list.
                int scorpionParamNo = dlg.getNewBeaconNum();
                int senseParamNo = dlg.getNewPrimerNum();

                // Old selections are cleared in both stores before the new ones are written.
                AssayDataManager.getPrimerDb().clearSelection(seqNo);
                AssayDataManager.getScorpionDb().clearSelection(seqNo);
                int firstScorpionNo = dlg.getNewScorpionNum();

                // One entry per probe: numOfRows 4 gives two entries, the dialog's numbers n and n
                // + 1, and numOfRows 2 or 3 gives one. numOfRows must be at least 2, since index 0
                // is always written.
                int[] scorpionNoList = new int[numOfRows / 2];
                int[] ppairNoList = new int[numOfRows / 2];
                if (numOfRows == 4) {
                    scorpionNoList[0] = scorpionParamNo;
                    scorpionNoList[1] = scorpionParamNo + 1;
                    ppairNoList[0] = firstScorpionNo;
                    ppairNoList[1] = firstScorpionNo + 1;
                } else {
                    scorpionNoList[0] = scorpionParamNo;
                    ppairNoList[0] = firstScorpionNo;
                }

                // save new resultsets in appropriate tables
                AssayDataManager.getScorpionDb().selectScorpions(
                                                              seqNo, ppairNoList);
                // scorpionNoList, built from getNewBeaconNum, goes to selectBeacons, while
                // ppairNoList went to selectScorpions just above.
                AssayDataManager.getScorpionDb().selectBeacons(seqNo,
                        scorpionNoList);
                AssayDataManager.getPrimerDb().selectPrimerPair(seqNo, senseParamNo);

                TableModel mod = frame.getSearchStatusTable().getModel();
                // The dialog's rating levels are turned into status labels and compared with the
                // current status cells.
                String oldScorpionRating = ClipboardUtil.getLabel(dlg.getRatingLvl());
                String oldScorpionStatus = (String) mod.getValueAt(seqInfo.getRow(),
                        ColumnIndices.SCORPION_STATUS_COL);

                String oldPrimerRating = ClipboardUtil.getLabel(dlg.getPrimerRating());
                String oldPrimerStatus = (String) mod.getValueAt(seqInfo.getRow(),
                        ColumnIndices.SCORPION_PRIMER_STATUS_COL);

                // When a label changed, the stored sequence field and the status table cell are
                // both updated so the two stay in step; an unchanged label causes no write.
                if (!oldScorpionStatus.equals(oldScorpionRating)) {
                    AppConstants.itsSeqModule.updateField(seqNo, "SCORPIONSEARCHSTATUS", oldScorpionRating);
                    mod.setValueAt(oldScorpionRating, seqInfo.getRow(),
                            ColumnIndices.SCORPION_STATUS_COL);
                }
                if (!oldPrimerStatus.equals(oldPrimerRating)) {
                    AppConstants.itsSeqModule.updateField(seqNo,
                            "SCORPIONPRIMERSEARCHSTATUS", oldPrimerRating);
                    mod.setValueAt(oldPrimerRating, seqInfo.getRow(),
                            ColumnIndices.SCORPION_PRIMER_STATUS_COL);
                }
                // The result view is refreshed only on OK.
                frame.showResultsPerSeq();
            }
        }

        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Shows the text in column 13 of the selected probe-panel row in ViewScorpionDlg, each line
     * padded with five spaces on both sides. A segment before a newline is cut at newLineIndex -
     * 1, so "AC\r\nGT" gives "     AC     " and "     GT     ". The last segment is taken whole;
     * an empty string gives just the leading newline.
     */
    public void viewScorpionSequence() {

        String oldString = (String) assayPanel.getProbePanel().getTable().getModel().
                           getValueAt(assayPanel.getProbePanel().getTable().
                                      getSelectedRow(), 13);
        String currentString = new String(oldString);
        StringBuffer newStringBuffer = new StringBuffer();

        int newLineIndex;
        // Each pass removes one line including its newline; the loop ends on an empty remainder or
        // after the final segment without a newline.
        while (currentString.length() != 0) {
            newLineIndex = currentString.indexOf("\n");
            if (newLineIndex == -1) {
                newStringBuffer.append("     " + currentString +
                                       "     " + "\n");
                break;
            }
            else {
                newStringBuffer.append("     " +
                                       currentString.substring(0, newLineIndex - 1) +
                                       "     " + "\n");
            }
            currentString = currentString.substring(newLineIndex + 1,
                                                    currentString.length());
        }
        ViewScorpionDlg viewScorpionDlg = new ViewScorpionDlg(frame,
                "\n" + newStringBuffer.toString());

        viewScorpionDlg.showDlg();

    }

    public void viewSecStructureFile(int paramNo) {
        int seqNo = ((SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqNo();
        String content;
        content = AssayDataManager.getScorpionDb().getSecStructure(seqNo, paramNo);

        // write content to output file
        String pathName;
        try {
            pathName = System.getProperty("user.dir") +
                       System.getProperty("file.separator") +
                       FileBundle.getValue("OUT_FILES_FOLDER") +
                       System.getProperty("file.separator") +
                       FileBundle.getValue("OUTPUT_FILE");
            ClipboardUtil.writeToFile(content, pathName);
            // display inbrowser
            SiteLauncher.displaySite("file://" + pathName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as viewSecStructureFile but with the alternates content; both overwrite the same file,
     * so only the latest view stays on disk.
     */
    public void viewAlternateFile(int paramNo) {
        int seqNo = ((SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqNo();
        String content;
        content = AssayDataManager.getScorpionDb().getAlternates(seqNo, paramNo);

        // write content to output file
        String pathName;
        try {
            pathName = System.getProperty("user.dir") + System.getProperty("file.separator") +
                       FileBundle.getValue("OUT_FILES_FOLDER") +
                       System.getProperty("file.separator") +
                       FileBundle.getValue("OUTPUT_FILE");
            ClipboardUtil.writeToFile(content, pathName);
            // display inbrowser
            SiteLauncher.displaySite("file://" + pathName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lets the user enter a beacon by hand and, on OK, runs a BeaconSearchTask with mode 6 over
     * all selected sequences, after selecting the beacon tab. It uses the application's current
     * reaction conditions as they stand, without applyScorpionConditions. The result view is
     * refreshed on OK and on cancel.
     */
    public void addManualBeacon() {
        // select assaypanel component
        frame.getSeqInfoTabPane().setSelectedIndex(1);
        frame.setSelectedResultTab(ColumnIndices.BEACON_TAB);

        List seqInfos = frame.getSelectedSeqInfo();
        SeqInfo selectedSeqInfo = (SeqInfo) seqInfos.get(0);

        // search param dialog
        String helpIndex = BDFileBundle.getValue("BEACON_ADD_HELP_INDEX") +  ".htm";
        ManualBeaconDlg addBeaconDlg = new ManualBeaconDlg(frame,
                selectedSeqInfo.
                getName(),
                helpIndex);
        int code = addBeaconDlg.showDlg();

        // get user parameter; do search if ok clicked
        if (code == JOptionPane.OK_OPTION) {
            frame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue(
                    "STATUSBAR_BEACON_SEARCH"));
            String beaconSeq = addBeaconDlg.getBeaconSequence();
            int stemLength = addBeaconDlg.getStemLen();

            // Hands the dialog's primer search type to onSearchTypeChanged, which does nothing in
            // this class but is public and can be overridden.
            onSearchTypeChanged(addBeaconDlg.getPrimerParam().getPrimerSearchType());

            ReactionConditions rc = frame.getApp().getReactionConditions();

            // The task gets the beacon parameters combined with the typed sequence and stem
            // length, and the dialog's primer parameters separately.
            ManualBeaconParameters params = new ManualBeaconParameters(
                    addBeaconDlg.getBeaconParameters(), beaconSeq, stemLength);
            String title = BDMenuBundle.getValue("BEACON_SEARCHPROGRESS_LBL");
            ProgressTask progress = new ProgressTask(title);
            final BeaconSearchTask beaconTask = new BeaconSearchTask(seqInfos,
                                                         progress,
                    rc, frame.getSearchStatusTable().getModel(),
                    6, params,
                    addBeaconDlg.getPrimerParam());

            SearchProgressDialog progressDlg = new SearchProgressDialog(frame,
                    progress);
            beaconTask.analyze();
            progressDlg.showDlg();
            frame.getSeqInfoTabPane().setSelectedIndex(1);
        }
        frame.showResultsPerSeq();
    }

    /**
     * Checks the selected probes and primers for interactions. Each sequence needs a scorpion
     * status other than LABELS[0] and LABELS[3] and a stored scorpion sequence; otherwise the
     * offending names are listed in a message and nothing is calculated. Then every probe is
     * compared with every other probe and with every primer, and pairs with negative deltaG become
     * rows of MultiplexResultDlg, which is shown only when at least one row exists.
     */
    public void runMultiplexCheck() {

        boolean multiplexExists = false;
        JTable searchStatusTable = frame.getSearchStatusTable();
        TableModel statusModel;

        // get and check probes
        ScorpionDb scorpionDB = AssayDataManager.getScorpionDb();
        List seqs = frame.getSelectedSeqInfo();
        SeqInfo seqInfo;

        String helpFile = BDFileBundle.getValue("SCORPION_MULTIPLEX_HELP_INDEX") +
                ".htm";
        MultiplexResultDlg dlg = new MultiplexResultDlg(frame,
                0,
                helpFile,
                MenuBundle.
                getValue("MULTIPLEX_SCORPION_TITLE"));

        // list new resultsets
        boolean legalSeqs = true;

        statusModel = searchStatusTable.getModel();
        String scorpionStatus = (String) statusModel.getValueAt((((SeqInfo)
                seqs.get(0)).getRow()),
                ColumnIndices.SCORPION_PRIMER_STATUS_COL);
        if (scorpionStatus.equals(SearchStatus.LABELS[0]) ||
            scorpionStatus.equals(SearchStatus.LABELS[3])) {
            legalSeqs = false;
        } else {
            for (int i = 1; i < seqs.size(); i++) {
                scorpionStatus = (String) statusModel.getValueAt((((SeqInfo)
                        seqs.get(i)).getRow()),
                        ColumnIndices.SCORPION_PRIMER_STATUS_COL);
                if (scorpionStatus.equals(SearchStatus.LABELS[0]) ||
                    scorpionStatus.equals(SearchStatus.LABELS[3])) {
                    legalSeqs = false;
                    break;
                }
            }
        }

        String[] seqNames = new String[seqs.size()];
        // Two primer slots per sequence: the sense primer at index 2i and the antisense primer at
        // 2i + 1.
        String[] primerForms = new String[2 * seqs.size()];
        String[] senseExtraBases = new String[2 * seqs.size()];
        String[] antiExtraBases = new String[2 * seqs.size()];
        String[] bnBases = new String[seqs.size()];
        PrimerPair[] primerPairs = new PrimerPair[seqs.size()];
        String[] probeBases = new String[seqs.size()];
        int[] bnTypes = new int[seqs.size()];

        int iopCounter = 0;
        boolean seqsLegal = true;
        int indexCount = 0;
        boolean[] isForwardBeacon = new boolean[seqs.size()];
        PrimerPair ppair;
        statusModel = searchStatusTable.getModel();
        Iterator itSeq = seqs.iterator();
        StringBuffer illegalSeqs = new StringBuffer();
        int pi = 0;
        // pi rises for every sequence, rejected ones included, so index i in the arrays matches
        // position i in seqs.
        while (itSeq.hasNext()) {
            seqInfo = (SeqInfo) itSeq.next();
            try {
                scorpionStatus = (String) statusModel.getValueAt(seqInfo.getRow(),
                        ColumnIndices.SCORPION_STATUS_COL);
                if (scorpionStatus.equals(SearchStatus.LABELS[0]) ||
                    scorpionStatus.equals(SearchStatus.LABELS[3])) {
                    seqsLegal = false;
                    illegalSeqs.append(seqInfo.
                                       getName() + ", ");
                }
                else {
                    ppair = AssayDataManager.getPrimerDb()
                            .getPrimerPair(seqInfo.getSeqNo());
                    primerPairs[pi] = ppair;
                    probeBases[pi] = scorpionDB.getScorpionSeq(seqInfo.getSeqNo());
                    // getSelectedBeacon is dereferenced at once; a null beacon throws, the
                    // exception is printed and that sequence's slots stay unset.
                    int beaconType = scorpionDB.getSelectedBeacon(seqInfo.getSeqNo()).getType();
                    bnTypes[pi] = beaconType;
                    if (probeBases[pi] == null) {
                        seqsLegal = false;
                        illegalSeqs.append(seqInfo.getName() + ", ");
                    }
                }
                pi++;
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
        }

        // if no multiplex searches for seqs no can be done
        if (!seqsLegal) {
            // Removes the last comma so the list ends with "." instead, then picks the single- or
            // multi-sequence message by selection size.
            illegalSeqs.deleteCharAt(illegalSeqs.toString().lastIndexOf(","));
            illegalSeqs.append(".");
            if (seqs.size() == 1) {
                JOptionPane.showMessageDialog(frame,
                                              BDMSGBundle.getValue("NO_SCORPION_MUX_SINGLE_SEQ") +
                                              "\n" +
                                              illegalSeqs.toString(),
                                              AppConstants.APP_TITLE,
                                              JOptionPane.INFORMATION_MESSAGE);

            } else {
                JOptionPane.showMessageDialog(frame,
                                              BDMSGBundle.getValue("NO_SCORPION_MUX_MULTIPLE_SEQ") +
                                              "\n" +
                                              illegalSeqs.toString(),
                                              AppConstants.APP_TITLE,
                                              JOptionPane.INFORMATION_MESSAGE);
            }
            return;
        }
        frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
        frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));


        ReactionConditions rc = frame.getApp().getReactionConditions();
        SeqInfo seq;
        int seqI = 0;
        itSeq = seqs.iterator();

        // Reached only when every sequence passed, so all slots are filled. Types 0, 2 and 3 mark
        // a forward probe, 1, 4 and 5 a reverse one, and any other type keeps the default false.
        while (itSeq.hasNext()) {
            seqInfo = (SeqInfo) itSeq.next();
            try {
                seq = seqInfo;

                seqNames[seqI] = seq.getName();
                bnBases[seqI] = probeBases[seqI];
                switch (bnTypes[seqI]) {
                    case 0:
                    case 2:
                    case 3:
                        isForwardBeacon[seqI] = true;
                        break;
                    case 1:
                    case 4:
                    case 5:
                        isForwardBeacon[seqI] = false;
                        break;
                    default:
                        break;
                }
                // iopCounter advances twice per sequence: sequence 1 puts its sense primer at
                // index 2 and its antisense primer at 3.
                primerForms[iopCounter] = primerPairs[seqI].getSense().
                                          getSequence();
                senseExtraBases[iopCounter] = "";
                antiExtraBases[iopCounter++] = "";
                senseExtraBases[iopCounter] = "";
                antiExtraBases[iopCounter] = "";
                primerForms[iopCounter] = primerPairs[seqI].getAntisense().getSequence();
                seqI++;
                iopCounter++;
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }

        // p-r all between beacon
        ReactionCalculator calculator = new ReactionCalculator(rc);
        // Every deltaG below is calculated at the beacon temperature taken from the reaction
        // conditions.
        calculator.setTemperature(rc.getBeaconTemperature());
        // Every pair is compared: three sequences give the pairs (0,1), (0,2) and (1,2).
        for (int j = 0; j < bnBases.length - 1; j++) {
            for (int k = j + 1; k < bnBases.length; k++) {
                float deltaG = 0;
                try {
                    deltaG = calculator.calcDeltaG(bnBases[j],
                                                              bnBases[k]);
                } catch (Exception dgex) {
                    dgex.printStackTrace();
                }
                // Only negative deltaG is reported; a calculation that throws leaves deltaG at 0
                // and adds no row. getDimerStructure is read right after calcDeltaG, so the
                // structure belongs to the pair just calculated.
                if (deltaG < 0) {
                    multiplexExists = true;
                    dlg.addRow(seqNames[j], seqNames[k],
                               BDMenuBundle.getValue("MUX_SCORPION"),
                               BDMenuBundle.getValue("MUX_SCORPION"),
                               bnBases[j], bnBases[k],
                               isForwardBeacon[j],
                               isForwardBeacon[k],
                               deltaG, calculator.getDimerStructure());
                }
            }
        }

        // p-r beacon/ip
        for (int i = 0; i < bnBases.length; i++) {
            // Each probe is compared with every primer, its own pair included. j / 2 gives the
            // owning sequence and an even j a sense primer, e.g. j = 3 gives the antisense primer
            // of sequence 1.
            for (int j = 0; j < primerForms.length; j++) {
                float deltaG = 0;
                try {
                    deltaG = calculator.calcDeltaG(bnBases[i], primerForms[j]);
                } catch (Exception dgex) {
                    dgex.printStackTrace();
                }
                boolean isSenseSeq = false;
                if (j % 2 == 0) {
                    isSenseSeq = true;
                }
                if (deltaG < 0) {
                    multiplexExists = true;
                    dlg.addRow(seqNames[i],
                               seqNames[j / 2],
                               BDMenuBundle.getValue("MUX_SCORPION"), MenuBundle.getValue("MUX_PRIMER"),
                               bnBases[i],
                               primerForms[j],
                               isForwardBeacon[i], isSenseSeq,
                               deltaG, calculator.getDimerStructure());
                }
            }
        }

        // The cursor is reset and the status is READY on both exits.
        if (!multiplexExists) {
            // Without any interaction a message replaces the dialog, chosen by whether one or
            // several sequences were checked.
            if (seqs.size() == 1) {
                JOptionPane.showMessageDialog(frame,
                                              BDMSGBundle.getValue("NO_TAQMAN_MUX_RESULT_SINGLE_SEQ"),
                                              AppConstants.APP_TITLE,
                                              JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(frame,
                                              BDMSGBundle.getValue("NO_TAQMAN_MUX_RESULT_MULTIPLE_SEQ"),
                                              AppConstants.APP_TITLE,
                                              JOptionPane.INFORMATION_MESSAGE);
            }
            frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
            return;
        } else {
            frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            dlg.showDlg();
        }
        frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));

    }

    /**
     * Shows the export dialog and, on OK, starts an ExportDlgThread given this handler, the
     * dialog, a ProgressCounter from 0 to the number of selected sequences and the sequences, then
     * shows a modal progress dialog on the same counter. Cancel does nothing.
     */
    public void exportScorpion() {

        frame.setSelectedResultTab(ColumnIndices.SCORPION_TAB);
        ExportDlg dlg = new ExportDlg(frame, 7);
        dlg.setHelpFileName(BDFileBundle.
                            getValue("SCORPION_EXPORT_HELP_INDEX"));
        List seqs = frame.getSelectedSeqInfo();

        int returnValue = dlg.showDlg();

        if (returnValue == JOptionPane.OK_OPTION) {
            ProgressCounter progress = new ProgressCounter(0, seqs.size());
            ProgressDlg progressDlg = new ProgressDlg(frame,
                                                      progress,
                                                      BDMenuBundle.getValue(
                                                              "EXPORT_SCORPION_TITLE"),
                                                      true);
            ExportDlgThread exportThread = new ExportDlgThread(this, dlg,
                    progress,
                    seqs);
            exportThread.start();
            progressDlg.showDlg();
        }
    }

    /**
     * Writes the scorpion export. Sequences are sorted by their status cells: scorpion and
     * scorpion primer status both at LABELS[3] give error rows, scorpion status LABELS[0]
     * not-searched rows, and all others result rows, queried in batches of 100. exportOligoType 1
     * adds export rows and 2 adds order rows; with multiVersion, sequences that have stored
     * versions are queried separately with the versioning column list. Everything goes out in one
     * write at the end.
     */
    protected void writeExport(ExportParameters exportParam,
                               ProgressCounter progress, List seqs, boolean
                               multiVersion) {
        int exportOligoType = exportParam.getExportOptions().getExportOligoType();
        ExportWriter exportWriter = new ExportWriter(frame,
                exportParam.getExportOptions(),
                exportParam.getFileName(), progress);

        List seqParams = exportParam.getParams(new Integer(ExportDlg.SEQ_PARAM));
        List beaconScorpionParams = exportParam.getParams(new Integer(ExportDlg.
                BEACONSCORPION_PARAM));
        List primerParams = exportParam.getParams(new Integer(ExportDlg.PRIMER_PARAM));
        List scorpionParams = exportParam.getParams(new Integer(ExportDlg.
                SCORPION_PARAM));

        // Column order is sequence, beacon/scorpion, primer and scorpion parameters; the
        // multiVersion subList below relies on that order.
        List columnNames = new ArrayList();
        columnNames.addAll(seqParams); // sequence parameter
        columnNames.addAll(beaconScorpionParams);
        columnNames.addAll(primerParams);
        columnNames.addAll(scorpionParams);

        //collect params to report in a separate format;
        List versioningParams = new ArrayList();

        // versioningParams stays empty unless multiVersion is set, and it is only used in that
        // case.
        if (multiVersion) {
            versioningParams.addAll(seqParams);
            versioningParams.addAll(beaconScorpionParams);
            versioningParams.addAll(primerParams);
            versioningParams.addAll(scorpionParams);
        }

        // Error rows carry the sequence parameters plus an " Error " column; not-searched rows
        // carry the sequence parameters plus a label built from the NOT_SEARCHED message.
        List columnNames2 = new ArrayList();
        columnNames2.addAll(seqParams);
        columnNames2.add(" Error "); //sequence error message

        List columnNames3 = new ArrayList(); // search result param names
        columnNames3.addAll(seqParams); //sequence param names
        columnNames3.add(" 'Scorpions" + '\u00AE' + " Primer " +
                         MSGBundle.getValue("NOT_SEARCHED") +
                         "'"); //sequence error message

        List seqWithResult = new ArrayList();
        List seqWithProblem = new ArrayList();
        List seqWithoutPrimerPairs = new ArrayList();

        Iterator it1 = seqs.iterator();

        while (it1.hasNext()) {
            SeqInfo seq = (SeqInfo) it1.next();

            String statusValue = (String) frame.getSearchStatusTable().getModel().
                                 getValueAt(seq.getRow(), ColumnIndices.SCORPION_STATUS_COL);
            String primerStatusValue = (String) frame.getSearchStatusTable().
                                       getModel().
                                       getValueAt(seq.getRow(),
                    ColumnIndices.SCORPION_PRIMER_STATUS_COL);

            // Example: scorpion status LABELS[3] with primer status LABELS[0] is not an error row;
            // it falls through to the result rows.
            if (statusValue.equals(SearchStatus.LABELS[3]) &&
                primerStatusValue.equals(SearchStatus.LABELS[3])) {
                seqWithProblem.add(seq.getSeqKey());
            }
            else if (statusValue.equals(SearchStatus.LABELS[0])) {
                seqWithoutPrimerPairs.add(seq.getSeqKey());
            }
            else {
                seqWithResult.add(seq.getSeqKey());
            }
        }

        if (seqWithResult.size() > 0) {
            // Batches cover [0,100), [100,200) and so on, so 250 keys give batches of 100, 100 and
            // 50. An interrupted progress counter stops before the next batch; rows already added
            // are still written.
            for (int j = 0; j < seqWithResult.size() && !progress.isIntrupted(); j += 100) {
                List seq100 = new ArrayList();
                seq100.addAll(seqWithResult.subList(j,
                        Math.min(j + 100, seqWithResult.size())));

                List seq100WithVersioning = new ArrayList();

                // Every key of the batch ends up in exactly one list: sequences without versions
                // stay in seq100 and leave the versioning list, sequences with versions leave
                // seq100. Keys must be Integers for the cast.
                if (multiVersion) {

                    seq100WithVersioning.addAll(seqWithResult.subList(j,
                            Math.min(j + 100,
                                     seqWithResult.
                                     size())));

                    Iterator iterator = seq100WithVersioning.iterator();
                    while (iterator.hasNext()) {
                        int next = ((Integer) iterator.next()).intValue();
                        boolean isVarSeq = false;
                        boolean hasPrimers =
                                !AssayDataManager.getScorpionDb().hasVersions(next);
                        if (hasPrimers) {
                            iterator.remove();
                        }
                        else {
                            // Boxing the key calls List.remove(Object), which removes the equal
                            // element; passing the int would remove by index instead.
                            seq100.remove(new Integer(next));
                        }
                    }
                }

                //query result db
                String name = "";
                if (exportOligoType == 1) {
                    if (!multiVersion) { // not varSeq
                        if (seq100.size() > 0) {
                            exportWriter.addRows(AssayDataManager.getScorpionDb()
                                                .getExportRows(columnNames, seq100));
                        }
                    }
                    else { //varSeq w. SNP
                        // For sequences without versions in a multiVersion export, the last four
                        // names of columnNames are dropped, so 20 names become the first 16.
                        if (seq100.size() > 0) {
                            exportWriter.addRows(AssayDataManager.getScorpionDb().
                                    getExportRows(columnNames.
                                      subList(0,
                                    columnNames.size() - 4),
                                    seq100));

                        }
                    }

                    if (seq100WithVersioning.size() > 0) {
                        exportWriter.addRows(AssayDataManager.
                                            getScorpionDb().getVersionedExportRows(
                                            versioningParams,
                                            seq100WithVersioning));
                    }
                }

                if (exportOligoType == 2) {
                    if (!multiVersion) { // not varSeq
                        if (seq100.size() > 0) {

                            exportWriter.addRows(AssayDataManager.
                                                getScorpionDb().getOrderRows(
                                                columnNames,
                                                seq100));
                        }
                    }
                    else { //varSeq w. SNP
                        if (seq100.size() > 0) {
                            exportWriter.addRows(AssayDataManager.
                                                getScorpionDb().getOrderRows(
                                    columnNames.subList(0,
                                            columnNames.size() -
                                            4), seq100));
                        }
                    }

                    // Versioned order rows are fetched one sequence at a time, while versioned
                    // export rows are fetched for the whole batch at once.
                    if (seq100WithVersioning.size() > 0) {
                        for (int i = 0; i < seq100WithVersioning.size();
                             i++) {
                            List seqN = new ArrayList();
                            seqN.add(seq100WithVersioning.get(i));
                            exportWriter.addRows(AssayDataManager.
                                                getScorpionDb().getVersionedOrderRows(
                                                versioningParams,
                                                seqN));
                        }
                    }
                }
            }
        }

        // store sequences with errormessages in buffer
        if (!seqWithProblem.isEmpty()) {
            // Error and not-searched rows are added after all result batches and are not limited
            // by the interruption check.
            exportWriter.addErrorRows(AssayDataManager.getScorpionDb().getErrorRows(columnNames2, seqWithProblem));
        }

        if (!seqWithoutPrimerPairs.isEmpty()) {
            exportWriter.addErrorRows(AssayDataManager.getScorpionDb().getNotSearchedRows(columnNames3,
                    seqWithoutPrimerPairs));
        }

        // print the result and error message
        exportWriter.write();

    }

    /**
     * Starts an ExportSeqViewExportThread given this handler, the options and a ProgressCounter
     * whose maximum is the length of the first selected sequence, then shows a modal progress
     * dialog on that counter. Any failure, such as an empty selection, is only printed.
     */
    public void exportSeqView(SeqViewExportOptions options) {
        SeqViewExportOptions exportOptions = options;

        try {
            ProgressCounter progress = new ProgressCounter(0, AppConstants.itsSeqModule.getSequence(
                    ((SeqInfo) frame.getSelectedSeqInfo().get
                             (0)).getSeqNo()).length());
            progress.setMessage(MSGBundle.getValue("EXPORTING_RESULT"));
            ProgressDlg progressDlg = new ProgressDlg(frame, progress,
                    BDMenuBundle.getValue(
                            "EXPORT_SEQ_VIEW_TITLE"),
                    true);
            ExportSeqViewExportThread thread = new ExportSeqViewExportThread(
                    this,
                    exportOptions, progress);

            thread.start();
            progressDlg.showDlg();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the record lists for SeqViewTableExporter: for each selected sequence, when the probe
     * option is set, the selected beacon and both primers sorted with Collections.sort. Without
     * that option no records are added at all. The stored primer pair and selected beacon are
     * dereferenced directly, so every selected sequence must have both.
     */
    protected void writeSeqViewExport(SeqViewExportOptions options,
                                      ProgressCounter progress) {
        Iterator it = frame.getSelectedSeqInfo().iterator();
        List selectedOptions = new ArrayList();

        while (it.hasNext()) {
            int seqNo = ((SeqInfo) it.next()).getSeqNo();
            PrimerPair pair = AssayDataManager.getPrimerDb().
                              getPrimerPair(
                    seqNo);
            Beacon beacon = AssayDataManager.
                     getScorpionDb()
                     .getSelectedBeacon(seqNo);
            int beaconType = beacon.getType();
            Primer forward = pair.getSense();
            Primer reverse = pair.getAntisense();
            String senseName = "";
            String antiName = "";

            // Beacon types 0 and 2 name the sense primer standard and the antisense primer
            // scorpion; every other type, 3 included, swaps the names.
            if ((beaconType == 0) ||
                (beaconType == 2)) {
                senseName = MenuBundle.getValue("COPY_STANDARD_PRIMER");
                antiName = MenuBundle.getValue("COPY_SCORPION_PRIMER");
            }
            else {
                senseName = MenuBundle.getValue("COPY_SCORPION_PRIMER");
                antiName = MenuBundle.getValue("COPY_STANDARD_PRIMER");
            }

            List records = new ArrayList();
            //beacons
            if (options.isProbeSelected()) {
                records.add(new SeqViewRecord(beacon,
                        beacon.getType(),
                        MenuBundle.getValue
                        ("TOOLTIP_PROBE")));
                // The forward primer is passed with 1 and the reverse with 2, while the beacon
                // record passes the beacon's own type.
                records.add(new SeqViewRecord(forward, 1, senseName));
                records.add(new SeqViewRecord(reverse, 2, antiName));
                Collections.sort(records);
                selectedOptions.add(records);
            }
        }
        new SeqViewTableExporter(options, progress,
                                    selectedOptions).export();
    }

    /**
     * Tells whether the beacon lies strictly between the two primers. Example: sense at 10, length
     * 20 ends at 29; antisense at 200, length 20 starts at 181. A type 0 beacon at 40, length 25
     * spans 40 to 64 and gives true; a type 1 beacon at 100, length 25 spans 76 to 100 and also
     * gives true. A beacon touching either primer gives false.
     */
    private boolean isWithinPrimers(PrimerPair primers,
                                    Beacon beacon) {
        //check location
        int rightRevBoundary = primers.getSense().getPosition() +
                               primers.getSense().getLength() - 1;
        int leftRevBoundary = primers.getAntisense().getPosition() -
                              primers.getAntisense().getLength() + 1;
        int begin = -1;
        int end = -1;
        int type = beacon.getType();
        // Types 0, 3 and 2 store the start position and extend rightward; all other types store
        // the end position and extend leftward.
        if ((type == 0) ||
            (type == 3) ||
            (type == 2)) {
            begin = beacon.getPosition();
            end = begin + beacon.getLength() - 1;
        }
        else {
            end = beacon.getPosition();
            begin = end - beacon.getLength() + 1;
        }

        if ((begin > rightRevBoundary) && (end < leftRevBoundary)) {
            return true;
        }
        return false;
    }

    /**
     * initPrintParams reloads printParam, paramToInclude and includeBlast from the stored print
     * parameters, so the true set on includeBlast here is replaced before runReport is called with
     * mode 1.
     */
    public void printReport(String title) {
        includeBlast = true;
        frame.setSelectedResultTab(ColumnIndices.SCORPION_TAB);
        List selected = frame.getSelectedSeqInfo();
        this.initPrintParams(selected);
        runReport(title, 1);
    }

    /**
     * The widths are written into the static ReportLayout.COLUMN_WIDTHS array, so they stay set
     * for later calls in the same run.
     */
    public void exportReport(String title) {
        ReportLayout.COLUMN_WIDTHS[0] = (float) .6;
        ReportLayout.COLUMN_WIDTHS[1] = (float) .4;
        includeBlast = true;
        frame.setSelectedResultTab(ColumnIndices.SCORPION_TAB);
        List selected = frame.getSelectedSeqInfo();
        this.initPrintParams(selected);
        this.runReport(title, 3); // preview
    }

    /**
     * Opens the report preferences for the first selected sequence. tmTa is false when the primer
     * statistics store has no parameters under 10, beaconPairing false when there are no BLAST
     * results; both go to the dialog. Any result other than 1 saves printParam; 0 runs the report
     * in mode 2 with the dialog's settings and 2 goes through printReport.
     */
    public void printWithPreferences() {
        includeBlast = true;
        frame.setSelectedResultTab(ColumnIndices.SCORPION_TAB);
        List selected = frame.getSelectedSeqInfo();
        this.initPrintParams(selected);
        boolean tmTa = true;
        boolean beaconPairing = true;

        if (!AssayDataManager.getPrimerStatsDb()
            .hasParams(
                    ((SeqInfo) selected.get(0)).getSeqNo(),
            10)) {
            tmTa = false;
        }

        if (!AssayDataManager.getBlastDb().
            hasResults(
                    ((SeqInfo) selected.get(0)).getSeqNo(), 0)) {
            beaconPairing = false;
        }

        PrintPrefDlg dlg = new PrintPrefDlg(frame, 68, printParam,
                                            tmTa, beaconPairing,
                                            BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX") +
                                            ".htm");

        dlg.setHelpFileName(BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));
        int action = dlg.showDlg();
        // Saving uses the printParam held before the assignments below, which replace the field
        // with the dialog's object only afterwards.
        if (action != 1)
            printParam.save(FileBundle.getValue("SCORPION_PRINT_PARAM"));
        if (action == 0) {
            // modify params
            printParam = dlg.getOligoAssayPrintParam();
            paramToInclude = dlg.getParamToInclude();
            includeBlast = dlg.isBlastParamToInclude();
            this.runReport(
                    BDMenuBundle.getValue("PRINT_TITLE"),
                    2);

        }
        // printReport calls initPrintParams, which reloads printParam, paramToInclude and
        // includeBlast from the saved file, so the values assigned here are replaced again before
        // the report runs.
        if (action == 2) {
            printParam = dlg.getOligoAssayPrintParam();
            paramToInclude = dlg.getParamToInclude();

            includeBlast = dlg.isBlastParamToInclude();
            printReport(BDMenuBundle.getValue("PRINT_TITLE"));

        }
    }

    /**
     * Fills the report bundle and adds result rows to a new ReportJob. Parameter groups are read
     * from the bundle by integer key and joined into oligoParams, the database columns for sense
     * primer, probe and antisense primer are recorded, the selected sequences are sorted by status
     * as in writeExport, and result sequences are queried in batches of 100. Any Throwable is
     * rethrown unchanged through sneakyThrow, so checked SQL exceptions reach the caller without a
     * throws clause.
     */
    protected ReportJob buildReport(ReportInfo reportInfo,
                                    ProgressCounter progress, List selected) {
        try {
            this.reportBundle = reportInfo; // used for params

            // Reaction conditions are looked up by the first selected sequence's key with 13,
            // where showSecStructureDlg uses the sequence number.
            ReactionConditions r =
                    (ReactionConditions) AssayDataManager.getSettingsDb().
                    getStoredObject(((SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqKey(),
                      13);
            reportBundle.put(rcHeadersKey,
                    r.
                    getRCHeaders());
            reportBundle.put(rcValuesKey, r.getRCValues());
            reportBundle.put(rcUnitsKey, r.getRCUnits());

            List seqParam = reportBundle.getParams(new Integer(50));
            List beaconScorpionParam = reportBundle.getParams(new Integer(2));
            List primerParam = reportBundle.getParams(new Integer(4));
            List seqVarParam = reportBundle.getParams(new Integer(3));
            List variantPosParam = reportBundle.getParams(new Integer(69));
            List beaconScorpionStatsParam = reportBundle.getParams(new Integer(19));
            List conservedSitesScorpionParam = reportBundle.getParams(new Integer(22));
            List conservedSitesPrimerParam = reportBundle.getParams(new Integer(25));
            List resultDbBeaconParams = reportBundle.getParams(new Integer(28));
            List resultDbRC2Params = reportBundle.getParams(new Integer(31));
            List resultDbPCRParams = reportBundle.getParams(new Integer(34));

            List oligoParams = new ArrayList();
            if (includeBlast) {
                oligoParams.addAll(reportBundle.getParams(new Integer(47)));
            }

            //initialize names of columns in db
            columnNames = new ArrayList();
            columnNames.add("SENSESEQBASE");
            columnNames.add("SENSEPOS");
            columnNames.add("SENSELENGTH");
            columnNames.add("SENSETYPE");
            reportBundle.put(oligosColNamesKey,
                                columnNames);
            reportBundle.put(sensePrimerColKey,
                                new String("SENSESEQBASE"));

            SeqInfo selectedSeqInfo = (SeqInfo) selected.get(0);
            String scorpionStatus = (String) frame.getSearchStatusTable().getModel().
                                    getValueAt(selectedSeqInfo.getRow(),
                                               ColumnIndices.SCORPION_STATUS_COL);
            // The probe columns are added only when the first selected sequence has a scorpion
            // status other than LABELS[0] and LABELS[3]; the antisense columns below are added in
            // either case.
            if (!scorpionStatus.equals(SearchStatus.LABELS[0]) &&
                !scorpionStatus.equals(SearchStatus.LABELS[3])) {
                columnNames.add("BEACONSEQ");
                columnNames.add("BEACONPOS");
                columnNames.add("LENGTH");

                // The probe type is read as an Integer from column 12 of row 0 in the probe panel
                // table; types 0, 2 and 3 select the sense probe column, 1, 4 and 5 the antisense
                // one, and any other type adds neither.
                int probeType = ((Integer) assayPanel.getProbePanel().getTable().
                                 getModel().getValueAt(0, 12)).intValue();
                if ((probeType == 0) ||
                    (probeType == 2) ||
                    (probeType == 3)) {
                    columnNames.add("SENSE_PROBETYPE");
                }
                else if ((probeType == 1) ||
                         (probeType == 4) ||
                         (probeType == 5)) {
                    columnNames.add("ANTISENSE_PROBETYPE");
                }
                reportBundle.put(new String("PROBE_DB_COL"),
                                    new String("BEACONSEQ"));
            }

            // there will be antisense seq and params in both cases
            columnNames.add("ANTISEQBASE");
            columnNames.add("ANTIPOS");
            columnNames.add("ANTILENGTH");
            columnNames.add("ANTISENSETYPE");
            reportBundle.put(antisensePrimerColKey,
                                new String("ANTISEQBASE"));

            boolean printSNP = false;
            // printSNP becomes true if any entry equals "SNP"; the SNP is stored in the bundle
            // only when SYBR results also exist under 0.
            for (int i = 0; i < seqParam.size(); i++) {
                if (((String) seqParam.get(i)).equals("SNP")) {
                    printSNP = true;
                }
            }

            if (printSNP && AssayDataManager.getSybrDb().hasResults(selectedSeqInfo.getSeqNo(), 0, -1)) {
                Snp snp = AssayDataManager
                        .getSybrDb()
                        .getSnp(selectedSeqInfo.getSeqNo(), 0);
                reportBundle.put(snpKey, snp);
            }

            oligoParams.addAll(beaconScorpionParam);
            oligoParams.addAll(primerParam);
            oligoParams.addAll(seqVarParam);
            oligoParams.addAll(variantPosParam);
            // With the default 39 only the base groups are reported; any other value adds the six
            // statistics, conserved-site and result-database groups.
            if (paramToInclude != 39) {
                oligoParams.addAll(beaconScorpionStatsParam);
                oligoParams.addAll(conservedSitesScorpionParam);
                oligoParams.addAll(conservedSitesPrimerParam);
                oligoParams.addAll(resultDbBeaconParams);
                oligoParams.addAll(resultDbRC2Params);
                oligoParams.addAll(resultDbPCRParams);
            }

            List errParamNames = new ArrayList();
            errParamNames.addAll(beaconScorpionParam);
            errParamNames.add(" Error ");

            List errParamNames2 = new ArrayList();
            errParamNames2.addAll(beaconScorpionParam);
            errParamNames2.add(" 'Primer " +
                               MSGBundle.getValue("NOT_SEARCHED") +
                               "'");

            List seqWithResult = new ArrayList();
            List seqWithProblem = new ArrayList();
            List seqWithoutPrimerPairs = new ArrayList();

            Iterator it1 = selected.iterator();

            while (it1.hasNext()) {
                SeqInfo seq = (SeqInfo) it1.next();

                String statusValue = (String) frame.getSearchStatusTable().getModel().
                                     getValueAt(seq.getRow(), ColumnIndices.SCORPION_STATUS_COL);
                String primerStatusValue = (String) frame.getSearchStatusTable().
                                           getModel().
                                           getValueAt(seq.getRow(),
                        ColumnIndices.SCORPION_PRIMER_STATUS_COL);

                if (statusValue.equals(SearchStatus.LABELS[3]) &&
                    primerStatusValue.equals(SearchStatus.LABELS[3])) {
                    seqWithProblem.add(seq.getSeqKey());
                }
                else if (statusValue.equals(SearchStatus.LABELS[0])) {
                    seqWithoutPrimerPairs.add(seq.getSeqKey());
                }
                else {
                    seqWithResult.add(seq.getSeqKey());
                }
            }

            ReportJob report = new ReportJob(frame, reportBundle, progress);
            if (seqWithResult.size() > 0) {
                // Same batching as writeExport: 100 keys per query, stopping between batches once
                // the counter is interrupted.
                for (int j = 0; j < seqWithResult.size() && !progress.isIntrupted(); j += 100) {
                    List primerSelSeqs = new ArrayList();
                    primerSelSeqs.addAll(seqWithResult.subList(j,
                            Math.min(j + 100, seqWithResult.size())));

                    // add result query parameters
                    if ( ! oligoParams.contains( "SENSEPOS"))
                        oligoParams.add( "SENSEPOS");
                    // Together with the SENSEPOS check above, these append the position and length
                    // columns once, during the first batch, and keep later batches from adding
                    // them twice.
                    if ( ! oligoParams.contains( "SENSELENGTH"))
                        oligoParams.add( "SENSELENGTH");
                    if ( ! oligoParams.contains( "BEACONPOS"))
                        oligoParams.add( "BEACONPOS");
                    if ( ! oligoParams.contains( "LENGTH"))
                        oligoParams.add( "LENGTH");
                    if ( ! oligoParams.contains( "ANTIPOS"))
                        oligoParams.add( "ANTIPOS");
                    if ( ! oligoParams.contains( "ANTILENGTH"))
                        oligoParams.add( "ANTILENGTH");
                    if ( !oligoParams.contains("SEQLENGTH"))
                        oligoParams.add("SEQLENGTH");


                    ResultSet query = AssayDataManager.getScorpionDb().getReportRows(oligoParams,
                            primerSelSeqs, includeBlast, paramToInclude);

                    // Counts rows by reading the result set to its end, which uses it up; the
                    // result sets handed to the builder are therefore fetched again.
                    int i = 0;

                    while (query.next()) {
                        i++;
                    }
                    query.close();
                    // varSeq
                    ResultSet searchresultvarseq = null;
                    // A second copy for the variant-sequence part is fetched only when the query
                    // returned more than one row; with 0 or 1 rows null is passed.
                    if (i > 1) {
                        searchresultvarseq =
                                AssayDataManager.getScorpionDb().getReportRows(oligoParams,
                                primerSelSeqs, includeBlast, paramToInclude);
                    }
                    ResultSet resultseq = AssayDataManager.getScorpionDb().getReportRows(oligoParams, primerSelSeqs,
                            includeBlast,
                            paramToInclude);

                    // Row 0, column 0 of the result model must hold a String; "Sense Probe" or
                    // "Wild Probe" marks a sense probe for the builder and any other text does
                    // not. An empty model throws here, and sneakyThrow passes that on.
                    String aa = (String) tableModel.getValueAt(0, 0);

                    if (!aa.equals("Sense Probe") &&
                        !aa.equals("Wild Probe")) {
                        ((ReportBuilder) (Object) report.getBuilder()).
                                setSenseProbe(false);
                    }
                    else {
                        ((ReportBuilder) (Object) report.getBuilder()).
                                setSenseProbe(true);
                    }
                    ((ReportBuilder) (Object) report.getBuilder()).addResults(
                            resultseq, searchresultvarseq, "Scorpions" + '\u00AE');
                    // Both result sets are closed after each batch; the counting set was already
                    // closed above.
                    resultseq.close();
                    if (searchresultvarseq != null)
                        searchresultvarseq.close();
                }
            }
            return report;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Collects sequence-view marks for the first selected sequence: the selected SNP, both primers
     * when the scorpion primer status is neither LABELS[3] nor LABELS[0], the selected beacon when
     * the scorpion status is neither, and one mark per stored variant. An empty selection gives an
     * empty list; an exception is printed and the marks gathered so far are returned.
     */
    public List getSeqFeatures() {
        List l = new ArrayList();
        try {
            List seqs = frame.getSelectedSeqInfo();
            if (seqs.isEmpty()) {
                return l;
            }
            SeqInfo seqInfo = (SeqInfo) seqs.get(0);
            int seqno = seqInfo.getSeqNo();

            // at least display snps
            if (ClipboardUtil.hasSnp(seqInfo)) {
                Snp snp = AssayDataManager.getSybrDb()
                        .getSelectedSnp(seqInfo.getSeqNo());
                // The SNP mark has length 1, direction true and 5 as fourth argument; primer marks
                // pass 0, the beacon 2 and variants 8, each with its tooltip text last.
                l.add(new SeqViewMark(snp.getSNPLocation(),
                                      1, true,
                                      5,
                                      MenuBundle.getValue("TOOLTIP_SNP")));
            }
            String probeStatusValue = (String) frame.getSearchStatusTable().
                                      getModel().
                                      getValueAt(seqInfo.getRow(),
                    ColumnIndices.SCORPION_PRIMER_STATUS_COL);

            if (!probeStatusValue.equals(SearchStatus.LABELS[3]) &&
                !probeStatusValue.equals(SearchStatus.LABELS[0])) {
                PrimerPair pair = ((PrimerDbAccess) AssayDataManager.getPrimerDb())
                        .getPrimerPair(seqInfo.getSeqNo());
                Primer ps = pair.getSense();
                Primer ps2 = pair.getAntisense();

                // make sure scorpion primer versions match the results
                // displayed in lower left table
                int beaconType;
                // When the result model has rows the type comes from its row 0, column 12, so the
                // primer names follow the version shown; otherwise from the stored selected
                // beacon.
                if (tableModel.getRowCount() > 0) {
                    beaconType = Integer.parseInt(((PDefaultTableModel) tableModel).
                                                  getValueAt(0, 12).
                                                  toString());
                } else {
                    beaconType = AssayDataManager.getScorpionDb()
                                               .getSelectedBeacon(seqInfo.getSeqNo()).getType();
                }

                String senseName, antiName;
                // As in writeSeqViewExport, only types 0 and 2 name the sense primer standard;
                // every other type swaps the names.
                if ((beaconType == 0) ||
                    (beaconType == 2)) {
                    senseName = MenuBundle.getValue("COPY_STANDARD_PRIMER");
                    antiName = MenuBundle.getValue("COPY_SCORPION_PRIMER");
                }
                else {
                    senseName = MenuBundle.getValue("COPY_SCORPION_PRIMER");
                    antiName = MenuBundle.getValue("COPY_STANDARD_PRIMER");
                }

                SeqViewMark senseMark = new SeqViewMark(ps.getPosition(), ps.getLength(), true,
                        0, senseName);
                // The antisense primer mark is created with direction false, the sense mark with
                // true.
                SeqViewMark senseMark2 = new SeqViewMark(ps2.getPosition(), ps2.getLength(), false,
                        0, antiName);
                l.add(senseMark);
                l.add(senseMark2);
            }

            probeStatusValue = (String) frame.getSearchStatusTable().getModel().
                               getValueAt(seqInfo.getRow(),
                                          ColumnIndices.SCORPION_STATUS_COL);
            if (!probeStatusValue.equals(SearchStatus.LABELS[3]) &&
                !probeStatusValue.equals(SearchStatus.LABELS[0])) {
                Beacon beacon = AssayDataManager.getScorpionDb().
                                  getSelectedBeacon(seqInfo.getSeqNo());
                boolean isSenseBeacon = false;
                int beaconType = beacon.getType();
                // Only types 0 and 2 mark the beacon as sense; any other type, 3 included, is
                // drawn with direction false.
                if ((beaconType == 0) ||
                    (beaconType == 2)) {
                    isSenseBeacon = true;
                }

                SeqViewMark beaconMark = new SeqViewMark(beacon.getPosition(),
                        beacon.getLength(), isSenseBeacon,
                        2,
                                                         MenuBundle.getValue("TOOLTIP_PROBE"));

                l.add(beaconMark);
            }

            List variants = AssayDataManager
                                      .getSybrDb().
                                      getVariants(seqInfo.getSeqNo());
            // The variant list holds positions at index 0 and variant sequences at index 2; index
            // 1 is not read here. Each variant mark covers 2 bases from its position.
            List positions = (List) variants.get(0);
            List variantSeqs = (List) variants.get(2);

            SeqViewMark snp;
            for (int i = 0; i < positions.size(); i++) {
                snp = new SeqViewMark(((Integer) positions.get(i)).intValue(),
                                      2, true, 8,
                                      variantSeqs.get(i).toString());
                l.add(snp);
            }
            return l;
        }
        catch (Exception inter) {
            inter.printStackTrace();
        }
        return l;
    }

    /**
     * Reads a serialized object from the data files folder under user.dir. Any failure, including
     * an absent or unreadable file, leaves it null, and a new ScorpionAssayPrintParam is returned
     * instead, so callers always receive an object.
     */
    private Object loadPrintParam(String fName) {
        Object inputParams = null;

        try {
            ObjectInputStream input = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir") +
                    System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") +
                    System.getProperty("file.separator") + fName));
            inputParams = input.readObject();
            input.close();
        } catch (Exception inter) {
        }

        if (inputParams == null) { // no default yet
            inputParams = new ScorpionAssayPrintParam();
        }

        return inputParams;
    }

    /**
     * Returns whatever the last successful generateReport took from the builder; before that, the
     * superclass's value.
     */
    public ReportRootType.AppReportType getReportRootType() {
        return reportType;
    }

    /**
     * Loads the stored print parameters, copies their search selector and BLAST flag into the
     * fields, and sets the project and sequence names for the print header with "Scorpion". The
     * loaded object must be a ScorpionAssayPrintParam or the cast throws. The sequence name comes
     * from the frame's first selected sequence rather than from the list argument.
     */
    public void initPrintParams(List selected) {

        this.printParam = (ScorpionAssayPrintParam) this.loadPrintParam(FileBundle.
                getValue("SCORPION_PRINT_PARAM"));

        this.paramToInclude = printParam.getSearchParamToInclude();
        this.includeBlast = printParam.getIsBlastParamToInclude();

        List selectedSeqs = selected;
        String projectName = frame.getProjectManager().getProject().getProjectName();
        String seqName = ((SeqInfo) frame.getSelectedSeqInfo().get(0)).getName();
        frame.getApp();
        ProjectPrintInfo projectPrintInfo = new ProjectPrintInfo(projectName,
                seqName, AppConstants.APP_NAME);

        printParam.setProjectPrintInfo(projectPrintInfo, "Scorpion");
    }

    /**
     * Prepares the print params and builds the report. It returns true once the report is built
     * and false when building fails; the report type is read from the builder.
     */
    public boolean generateReport(List seqs, String version,
                                  ProgressCounter progress) {

        // A sequence without primer statistics under 10 forces the base parameter set 39; the
        // field keeps that value for later reports.
        if (!AssayDataManager.getPrimerStatsDb()
            .hasParams(
                    ((SeqInfo) seqs.get(0)).getSeqNo(),
            10)) {
            paramToInclude = 39;
        }

        List selected = seqs;
        // A local bundle, separate from the reportBundle field, that only carries tmTa = false to
        // the primer print parameters.
        ReportInfo reportBundle = new ReportInfo();
        reportBundle.put(tmTaKey, new Boolean(false));
        // Each part of printParam gets the column name map of its own store; the probe and
        // scorpion parts also get the beacon statistics map and the primer part the primer
        // statistics map.
        HashMap ppColNames = AppConstants.itsSeqModule.
                                  getColNames(0);
        printParam.getSeqPrintParameters().setColNamesHashMap(
                  ppColNames);

        HashMap colNameList = AssayDataManager.
                              getScorpionDb()
                              .getColNames(0);
        HashMap analysisdb3ColNames = AssayDataManager.getBeaconStatsDb().
                                         getColNames(0);

        ((BeaconPrintParameters) printParam.getProbeParameters()).
                setColNamesHashMap(
                        colNameList);

        ((BeaconPrintParameters) printParam.getProbeParameters()).
                setParamColNamesHashMap(analysisdb3ColNames);

        // The scorpion part uses the scorpion store's map for 2, while the probe part above used
        // its map for 0.
        colNameList = AssayDataManager.getScorpionDb()
                              .getColNames(2);
        analysisdb3ColNames = AssayDataManager.getBeaconStatsDb().
                                         getColNames(0);

        ((ScorpionPrintParameters) printParam.getScorpionParameters()).
                setColNamesHashMap(
                        colNameList);

        ((ScorpionPrintParameters) printParam.getScorpionParameters()).
                setParamColNamesHashMap(analysisdb3ColNames);

        colNameList = AssayDataManager.getPrimerDb()
                              .getColNames(0);
        analysisdb3ColNames = AssayDataManager.getPrimerStatsDb()
                              .getColNames(0);
        printParam.getPrimerParameters().setColNamesHashMap(colNameList);
        printParam.getPrimerParameters().setParamColNamesHashMap(
                analysisdb3ColNames);

        printParam.getPrimerParameters().setReportInfo(reportBundle);
        try {
            // BLAST is dropped for this and later reports when the first selected sequence has no
            // BLAST results; a failing lookup is printed and leaves the flag unchanged.
            if (this.includeBlast &&
                AssayDataManager.getBlastDb().hasResults(
                        ((SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqNo(),
                        0) == false) {
                includeBlast = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReportInfo params = printParam.
                            getReportInfo(paramToInclude, includeBlast);

        ReportJob reportJob = null;
        try {
            // Exceptions from buildReport make this return false; a Throwable that is not an
            // Exception passes through this catch.
            reportJob = buildReport(params, progress,
                                    selected);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // reportType is only updated when buildReport returned normally.
        reportType = ((ReportBuilder) (Object) reportJob.getBuilder()).
                         getReportType();
        return true;
    }

    /**
     * Loads serialized primer parameters: 1 selects the SYBR file, any other value the general
     * primer file. Any failure, including a stored object of another class, yields new
     * SYBRGreenPrimerParams or BeaconPrimerParams matching the requested kind.
     */
    public PrimerParameters loadPrimerParams(int param) {
        PrimerParameters primerParams = null;
        Object o;
        String fName;

        if (param == 1) {
            fName = FileBundle.getValue("SYBR_PRIMER_PARAM");
        } else {
            fName = FileBundle.getValue("PRIMER_PARAM");
        }
        try {
            ObjectInputStream sl = new ObjectInputStream(new FileInputStream(System.
                    getProperty("user.dir") +
                    System.getProperty("file.separator") +
                    FileBundle.getValue("DATA_FILES_FOLDER") +
                    System.getProperty("file.separator") + fName));
            o = sl.readObject();
            primerParams = (PrimerParameters) o;
            sl.close();
        } catch (Exception inter) {
            if (param == 1) {
                primerParams = new SYBRGreenPrimerParams();
            } else {
                primerParams = new BeaconPrimerParams();
            }
        }
        return primerParams;
    }

    public void onReset() {
    }

    /**
     * Makes the conditions stored under "SCORPION_RCOND" the application's current ones;
     * runScorpionSearch and evaluateScorpion call it right before reading the current conditions
     * for their tasks.
     */
    public void applyScorpionConditions() {
        ReactionConditions rcond = (ReactionConditions) frame.getApp().getRCondMap().get("SCORPION_RCOND");
        frame.getApp().setReactionConditions(rcond);
    }

    /**
     * Empty hook that addManualBeacon calls with the dialog's primer search type.
     */
    public void onSearchTypeChanged(int type) {

    }

    /**
     * Returns the stored e-mail address for scorpion searches, falling back
     * to the registration e-mail address.
     *
     * @return mail address as String
     */
    private String loadEmailAddress() {
        // Reads a serialized HashMap and takes its "EMAIL" entry. A read or cast failure, an
        // absent entry or a blank value all fall back to the "PIEmail" entry of the registration
        // info.
        Object o;
        String tmpAdd = null;

        // fetch scorpion settings from serialized file
        String fName = FileBundle.getValue("MISCSCORPION");

        try {
            ObjectInputStream sl = new ObjectInputStream(new FileInputStream(System.
                    getProperty("user.dir") +
                    System.getProperty("file.separator") +
                    FileBundle.getValue("DATA_FILES_FOLDER") +
                    System.getProperty("file.separator") + fName));
            o = sl.readObject();
            tmpAdd = (String) ((HashMap) o).get("EMAIL");
            sl.close();
        } catch (Exception e) {
            // no email address present
        }
        if ((tmpAdd == null) || tmpAdd.trim().equals("")) {
            tmpAdd = (String) BDTopFrame.getRegistrationInfoMap().get(
                    "PIEmail");
        }
        return tmpAdd;
    }

    /**
     * Returns, in selection order, the selected sequences for which the result store reports
     * result set number -1.
     */
    private List getUnsearchedSeqs() {

        int seqNo = -1;
        SeqInfo seq;
        List seqs = new ArrayList();

        // list new resultsets
        Iterator it = frame.getSelectedSeqInfo().iterator();
        while (it.hasNext()) {
            seq = (SeqInfo) it.next();
            try {
                seqNo = AssayDataManager.getResultDb().getResultSetNo(seq.getSeqNo());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (seqNo == -1) {
                seqs.add(seq);
            }
        }
        return seqs;
    }

    /**
     * Returns the sequences whose cell in colIndex is blank after trimming, LABELS[0] or
     * LABELS[3], in selection order. Example: statuses "", LABELS[1], LABELS[3] return the first
     * and third sequence. Each cell must be a non-null String.
     */
    public static List filterSeqsByStatus(TableModel mod,
                                   List selectedSeqs,
                                   int colIndex) {
        List seqs = new ArrayList();
        SeqInfo seqInfo;
        for (int i = 0; i < selectedSeqs.size(); i++) {
            seqInfo = (SeqInfo) selectedSeqs.get(i);
            String status = (String) mod.getValueAt(seqInfo.getRow(),
                                                    colIndex);
            if ((status.trim().length() <= 0)
                || (status.equals(SearchStatus.LABELS[0]))
                || (status.equals(SearchStatus.LABELS[3]))) {
                seqs.add(seqInfo);
            }
        }
        return seqs;
    }

    // rethrows any exception unchanged, checked ones included
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
        // sees that path end.
        throw (T) thrown;
    }
}
