/*
 * Connects a methylation probe assay's result panels to the database accessors in AssayDataManager
 * and to the dialogs for search, evaluation, alternate oligos, multiplex checks, export and
 * printing. Most methods start from the first entry of topFrame.getSelectedSeqInfo() and the
 * selected row of the search status table, so a sequence must be selected before they run. Table
 * refreshes read stored rows for the side chosen by primerType, and dialog results are written
 * back before topFrame.showResultsPerSeq redraws. The print path shares state across calls:
 * loadPrintParams or PrintPrefDlg set printParam, paramToInclude, blastParamToInclude,
 * methylSeqStrandTypes and strandTypeSelected, which generateReport and buildReport then read.
 * assayPanel, primerTable and primerTableModel come from setters and must be set before the
 * methods that use them.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.BDTopFrame;
import com.braderen.bd.gui.ExportDlg;
import com.braderen.bd.gui.PrintPrefDlg;
import com.braderen.common.cpgisland.data.CpGIslandRange;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.ResultTableColumn;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.methyltaqman.data.EvaluateMethylTaqManSearchParameters;
import com.braderen.common.methyltaqman.data.MethylTaqManProbe;
import com.braderen.common.methyltaqman.data.MethylTaqManSearchParameters;
import com.braderen.common.methyltaqman.data.MethylTaqManSearchResult;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructureInput;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.handler.AbstractAssayPanelHandler;
import com.braderen.oligoproject.general.handler.AssayPanelCallback;
import com.braderen.oligoproject.general.data.ExportParameters;
import com.braderen.oligoproject.general.data.ProbeValue;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.database.DatabaseManager;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.output.ExportWriter;
import com.braderen.oligoproject.general.output.ReportJob;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.ReportWriter;
import com.braderen.oligoproject.general.utility.SelectionRanges;
import com.braderen.oligoproject.methyltaqman.MethylTaqManBundle;
import com.braderen.oligoproject.methyltaqman.analysis.MethylTaqManAnalyzer;
import com.braderen.oligoproject.methyltaqman.database.MethylTaqManDbAccess;
import com.braderen.oligoproject.methyltaqman.gui.AlternateMethylTaqManDlg;
import com.braderen.oligoproject.methyltaqman.gui.EvaluateMethylTaqManDlg;
import com.braderen.oligoproject.methyltaqman.gui.MethylTaqManSearchDlg;
import com.braderen.oligoproject.methyltaqman.gui.MultiplexStrandSelectionDlg;
import com.braderen.oligoproject.primer.db.PrimerDbAccess;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.probe.data.ProbeAssayPrintParam;
import com.braderen.oligoproject.probe.data.ProbePrintParameters;
import com.braderen.oligoproject.seqview.SeqViewMark;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Coordinates the MethyLight TaqMan result panels with searches, export and printing.
 */
public class MethylTaqManPanelController extends AbstractAssayPanelHandler implements AssayPanelCallback {

    /**
     * Side whose probe rows are shown: refreshTable loads the side-0 rows when this is 0 and the
     * side-1 rows when it is 1, while showAlternateOligos maps every value other than 0 to side 1.
     * setPrimerType changes it without refreshing anything.
     */
    int primerType = 0;

    /**
     * Status table of the top frame; it is fetched again at the start of refreshTable, runSearch
     * and evaluatePrimers, because its selected row decides which status cell those methods read.
     */
    protected JTable searchStatusTable;

    /**
     * Marker that updateOverlap writes into both range arrays when a range crosses exactly one
     * bound of the CpG island; being negative, it can't be taken for a position, and it differs
     * from -1, which marks a cleared range.
     */
    private static final int OVERLAP_PARTIAL = -2;

    /**
     * Marker that updateOverlap writes when a range starts before the CpG island and ends after
     * it; for an island 100..300 the pair 50 and 350 ends as -3 in both arrays.
     */
    private static final int OVERLAP_SPANS = -3;

    /**
     * Same value as the parameter index literal 12 passed to
     * getReactionConditionsAccess().getParameter in showSecStructure and buildReport; those calls
     * use the literal, so changing this field does not change them.
     */
    public static int REACTION_COND_INDEX = 12;

    /**
     * Column of the model passed to viewSecStructureAt that holds the strand side as an Integer;
     * its value is matched against SENSE_TYPE and ANTISENSE_TYPE.
     */
    public static final int STRAND_COL_INDEX = 11;

    /**
     * Primer table set through setPrimerTable; updatePrimerTable and updatePrimerSelection
     * dereference it, so it must be set before either runs.
     */
    protected JTable primerTable;

    /**
     * Model behind primerTable, set through setPrimerTableModel; updatePrimerTable replaces its
     * rows and clearPrimerTable empties them.
     */
    protected PDefaultTableModel primerTableModel;

    /**
     * Panel that holds the probe and primer sub-tables; clearTable, refreshTable,
     * showAlternateOligos, viewSecStructure, copySequence and buildReport all read it, so
     * setAssayPanel must have been called first.
     */
    protected AssayPanel assayPanel;

    /**
     * Report parameter selector read by generateReport and buildReport; the value 39 skips the
     * Tm/Ta lookup and leaves out the sense, antisense, probe, dimer and SNP parameter groups. It
     * is overwritten from the stored print settings or from the print dialog.
     */
    private int paramToInclude = 38;

    /**
     * Whether BLAST columns go into the report; each print path resets it to true, loadPrintParams
     * takes the stored value, and generateReport clears it when no strand BLAST results exist.
     */
    private boolean blastParamToInclude = true;

    /**
     * Print settings shared by the print methods; readPrintParam loads them from the settings
     * file, the print dialog may replace them, and generateReport casts them to
     * ProbeAssayPrintParam.
     */
    private OligoAssayPrintParam printParam;

    /**
     * Report description from the last buildReport call, which adds the reaction condition lists,
     * column name lists and column keys to it.
     */
    ReportInfo reportInfo;

    /**
     * Oligo columns for the report, rebuilt on each buildReport call; probe columns sit between
     * the sense and antisense primer columns only when the first sequence has been searched.
     */
    List dbColNames;

    final String snpKey = "SNP";

    /**
     * Keys under which buildReport stores the reaction condition headers, values and units from
     * the stored ReactionConditions.
     */
    final String rcHeadersKey = "RC_HEADERS";

    final String rcValuesKey = "RC_VALUES";

    final String rcUnitsKey = "RC_UNITS";

    /**
     * Key for the dbColNames list in the report info.
     */
    final String oligosDbColNamesKey = "OLIGOS_DB_COL_NAMES";

    /**
     * Keys that name the sense and antisense primer sequence columns for the report writer.
     */
    final String senseprimerDbColKey = "SENSE_PRIMER_DB_COL";

    final String antisensePrimerDbColKey = "ANTISENSE_PRIMER_DB_COL";

    /**
     * Key for the Boolean that generateReport stores to say whether Tm/Ta values are included.
     */
    final String tmTaKey = "TM_TA";

    /**
     * Side codes found in column STRAND_COL_INDEX; viewSecStructureAt switches on them and ignores
     * any other value.
     */
    private static final int ANTISENSE_TYPE = 1;

    private static final int SENSE_TYPE = 0;

    /**
     * Set through setSelectionEnabled; refreshTable calls updatePrimerSelection only when this is
     * false.
     */
    boolean selectionEnabled = true;

    /**
     * Set by getSearchParameters to say whether a stored parameter row was found, then passed to
     * the search dialog, so getSearchParameters must run before the dialog is built.
     */
    private boolean hasStoredParams;

    /**
     * Strand type codes chosen in the print dialog; buildReport runs one report query per entry,
     * so an empty list passes no result lists to the writer.
     */
    List methylSeqStrandTypes = new ArrayList();

    /**
     * Strand choice from the print dialog: 2 and 3 select the first or second inner tab and map to
     * sides 0 and 1 for the BLAST check, while -1 means nothing has been chosen yet.
     */
    int strandTypeSelected = -1;

    /**
     * Constructor for MethylTaqManPanelController Class
     *
     * @param topFrame a parameter of type TopFrame
     */
    public MethylTaqManPanelController(TopFrame topFrame) {
        super(topFrame);
        // The status table is captured before initTableModel, so it is there even before any
        // refresh runs.
        searchStatusTable = topFrame.getSearchStatusTable();
        // Replaces the inherited resultTableModel with an empty model whose twelve columns match
        // buildPrimerColumns.
        initTableModel();
    }

    /**
     * This method creates the Overview table model.
     */
    private void initTableModel() {
        // A blank leading column plus eleven labelled ones, twelve in all; the second
        // ResultTableColumn argument supplies the unit label, such as bp, degrees or kcal.
        Vector probeHeaders = new Vector();
        probeHeaders.add(new ResultTableColumn());
        probeHeaders.add(new ResultTableColumn(MenuBundle.getValue("RATING")));
        probeHeaders.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
        probeHeaders.add(new ResultTableColumn(MenuBundle.getValue("POSITION")));
        probeHeaders.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
        probeHeaders.add(new ResultTableColumn(MenuBundle.getValue("CPG")));
        probeHeaders.add(new ResultTableColumn(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
        probeHeaders.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE")));
        probeHeaders.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
        probeHeaders.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
        probeHeaders.add(new ResultTableColumn(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
        probeHeaders.add(new ResultTableColumn(MenuBundle.getValue("BLASTSTATUS")));
        Vector probeData = new Vector();
        // The model starts with no rows and goes into the inherited resultTableModel field, which
        // clearTable and refreshTable cast back to PDefaultTableModel.
        resultTableModel = new PDefaultTableModel(probeData, probeHeaders);
    }

    /**
     * Sets the assay panel.
     */
    public void setAssayPanel(AssayPanel assayPanel) {
        this.assayPanel = assayPanel;
    }

    /**
     * This method clears the Results Table i.e. removes all rows from the table.
     */
    public void clearTable() {
        ((PDefaultTableModel) resultTableModel).deleteAllRows();
        // The status line is emptied along with the rows, so the panel shows no message for a
        // table that has none.
        assayPanel.setStatus("");
    }

    /**
     * Works on the panel passed in instead of assayPanel, so any assay panel can be cleared; the
     * header renderer is rebuilt after the rows are deleted.
     */
    public void clearPanel(AssayPanel panel) {
        panel.getProbePanel().getModel().deleteAllRows();
        panel.setStatus("");
        panel.getProbePanel().initTableHeaderRenderer();
    }

    /**
     * This method is invoked by the listener listening to row selection on the
     * search status panel(TopFrame). It sets the selection interval for the
     * selected row in the results table.
     */
    public void refreshTable() {

        // Only the first selected sequence is shown, so the selection list must not be empty or
        // get(0) throws.
        SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
        searchStatusTable = topFrame.getSearchStatusTable();
        String statusText = "";
        Vector forwardData = new Vector();
        Vector reverseData = new Vector();

        String status = (String) searchStatusTable.getModel().getValueAt(searchStatusTable.getSelectedRow(),
                ColumnIndices.METHYLTAQMAN_STATUS_COL);
        // Both sides are fetched on every refresh; the second argument is the side (0 or 1), and
        // primerType decides which of the two the model receives.
        Vector primers1 = AssayDataManager.getMethylTaqManAccess().getProbeRows(seqInfo.getSeqNo(), 0);
        Vector primers2 = AssayDataManager.getMethylTaqManAccess().getProbeRows(seqInfo.getSeqNo(), 1);

        ((PDefaultTableModel) resultTableModel).setColumnIdentifiers(buildPrimerColumns());

        // A primerType other than 0 or 1 installs the new headers but keeps the rows that were in
        // the model before.
        if (primerType == 0) {
            ((PDefaultTableModel) resultTableModel).setModel(primers1);
        } else if (primerType == 1) {
            ((PDefaultTableModel) resultTableModel).setModel(primers2);
        }
        // The header renderer is rebuilt after the column identifiers are replaced, then the
        // status line is cleared.
        assayPanel.getProbePanel().initTableHeaderRenderer();
        assayPanel.setStatus("");
        JTable primerResultsTable = assayPanel.getProbePanel().getTable();
        JTable probeTbl = assayPanel.getPrimerPanel().getTable();
        
        // The first row is selected whenever the table has rows; addRowSelectionInterval adds to
        // any existing selection instead of replacing it.
        if (primerResultsTable.getRowCount() > 0) {
            primerResultsTable.addRowSelectionInterval(0, 0);
        }
            // updatePrimerSelection reads primerTable, so when selectionEnabled is false,
            // primerTable must already be set.
            if (!selectionEnabled) updatePrimerSelection();
    }

    public void setSelectionEnabled(boolean enable) {
        selectionEnabled = enable;
    }

    /**
     * Reads the CpG status column of the selected status row; when it equals STATUS_TEXTS[3] the
     * primer table is emptied, otherwise it is filled with the getMethyLightAccess primer rows for
     * the sequence.
     */
    public void updatePrimerTable() {
        SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
        JTable searchStatusTable = topFrame.getSearchStatusTable();
        String status = (String) searchStatusTable.getModel().getValueAt(searchStatusTable.getSelectedRow(),
                ColumnIndices.CPG_STATUS_COL);

        Vector data = new Vector();
        if (!status.equals(SearchStatus.STATUS_TEXTS[3])) {
            data = AssayDataManager.getMethyLightAccess().getPrimerRows(seqInfo.getSeqNo());
        }
        primerTableModel.setModel(data);
        // Single selection is set only when rows exist; an empty table keeps its earlier selection
        // mode.
        if (primerTable.getModel().getRowCount() > 0) {
            primerTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
    }

    /**
     * Builds a new header vector on each call with the same twelve columns and units as
     * initTableModel, so refreshTable can reset the column identifiers without sharing header
     * objects. It still reads the first selected sequence, so a selection is required.
     */
    public Vector buildPrimerColumns() {
        Vector primerPairHeaders = new Vector();
        SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
        int seqNo = seqInfo.getSeqNo();

        primerPairHeaders.add(new ResultTableColumn());
        primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("RATING")));
        primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
        primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("POSITION")));
        primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
        primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("CPG")));
        primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
        primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE")));
        primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
        primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
        primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
        primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("BLASTSTATUS")));
        return primerPairHeaders;
    }

    /**
     * Shows the alternate MethyLight TaqMan oligos of the selected sequence and
     * stores the probe set and primer pair set chosen in the dialog.
     */
    public void showAlternateOligos() {
        // The wait cursor is set first and the default cursor restored at the end on every normal
        // path, including when nothing is selected.
        topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        List seqInfoList = topFrame.getSelectedSeqInfo();
        if (!seqInfoList.isEmpty()) {
            Vector primerHeaders = new Vector();

            int seqNo = ((SeqInfo) seqInfoList.get(0)).getSeqNo();

            // Headers of the alternate probe table: ten columns, each built with the up and down
            // arrow image names except BASES.
            primerHeaders.add(new ResultTableColumn(MenuBundle.getValue("METHYLIGHT_SEQ_TYPE_HEADER_TITLE"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            primerHeaders.add(new ResultTableColumn(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif", ""));
            primerHeaders.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
            primerHeaders.add(new ResultTableColumn(MenuBundle.getValue("POSITION"), "ArrowUp.gif", "ArrowDown.gif",
                    ""));
            primerHeaders.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            primerHeaders.add(new ResultTableColumn(MenuBundle.getValue("CPG"), "ArrowUp.gif", "ArrowDown.gif", ""));
            primerHeaders.add(new ResultTableColumn(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            primerHeaders.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE"), "ArrowUp.gif",
                    "ArrowDown.gif", ""));
            primerHeaders.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            primerHeaders.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));

            // The pair table repeats the ten probe columns and adds a cross-dimer column, eleven
            // in all.
            Vector primerPairHeaders = new Vector();
            primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("METHYLIGHT_SEQ_TYPE_HEADER_TITLE"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif",
                    ""));
            primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
            primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("POSITION"), "ArrowUp.gif", "ArrowDown.gif",
                    ""));
            primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("CPG"), "ArrowUp.gif", "ArrowDown.gif", ""));
            primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE"), "ArrowUp.gif",
                    "ArrowDown.gif", ""));
            primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            primerPairHeaders.add(new ResultTableColumn(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1"),
                    "ArrowUp.gif", "ArrowDown.gif", ""));
            MethylTaqManDbAccess methylTaqManDbAccess = AssayDataManager.getMethylTaqManAccess();
            // The oligo result tab is selected before the dialog opens.
            topFrame.setSelectedResultTab(ColumnIndices.OLIGO_RESULT_TAB);
            int probeParamType = -1;
            int probeParamType2;

            // Maps primerType to the side used in the calls below: 0 stays 0 and any other value
            // becomes 1.
            if (primerType == 0) {
                probeParamType2 = 0;
            } else {
                probeParamType2 = 1;
            }

            // The model is built empty and then loaded through setModel with the stored alternate
            // probe rows for seqNo on that side.
            Vector oligoDataVector = methylTaqManDbAccess.getAlternateProbeRows(seqNo, probeParamType2);
            Vector emptyData = new Vector();
            PDefaultTableModel oligoTableModel = new PDefaultTableModel(emptyData, primerHeaders);
            oligoTableModel.setModel(oligoDataVector);

            String primer = "";
            List blastParamList = new ArrayList();
            MethylTaqManSearchResult params = AssayDataManager.getMethylTaqManAccess().getSearchResult(seqNo,
                    probeParamType2);

            // With no stored search result the pair filter stays an empty string; otherwise
            // ClipboardUtil.toListString joins the result's pair numbers into one string, which is
            // passed to getAlternatePrimerPairRows.
            if (params != null) {
                primer = ClipboardUtil.toListString(params.getPrimerPairNos());
            }
            Vector emptyData1 = new Vector();
            // the pairs of the strand of the selected probe row (hidden column 15), else of the side
            int strand = probeParamType2;
            JTable probeTable = assayPanel.getProbePanel().getTable();
            if (probeTable.getSelectedRow() >= 0) {
                // Column 15 must hold an Integer or the cast fails; its value replaces the side
                // for both the pair query and updateSelectedPrimerPairSet.
                strand = ((Integer) probeTable.getModel().getValueAt(probeTable.getSelectedRow(), 15)).intValue();
            }
            Vector primerPairDataVector = AssayDataManager.getPrimerAccess().getAlternatePrimerPairRows(seqNo,
                    strand, primer);
            PDefaultTableModel primerPairTableModel = new PDefaultTableModel(primerPairDataVector, primerPairHeaders);

            // The dialog receives selrow, the constant 5, the side, and a flag saying whether a
            // probe row is selected.
            int selrow = 11;
            JTable primerTable = assayPanel.getProbePanel().getTable();
            int selRow = primerTable.getSelectedRow();
            int[] primerEvalRange = null;
            int[] probeRange = null;

            String POP_HELP_FILE_NAME = BDFileBundle.getValue("METHYLTAQMAN_ALTERNATE_HELP_INDEX");
            String POP_HELP_FILE_INT = BDFileBundle.getValue("METHYLTAQMAN_ALTERNATE_HELP_INTERNAL_INDEX");

            AlternateMethylTaqManDlg altMethylTaqManDlg = new AlternateMethylTaqManDlg(topFrame,
                    MethylTaqManBundle.getValue("ALTMETHYLTAQMAN_DLG_TITLE"), oligoTableModel, primerPairTableModel, this,
                    POP_HELP_FILE_NAME, POP_HELP_FILE_INT, selRow >= 0, selrow, 5, probeParamType2);

            // Status 0 counts as acceptance: the chosen probe set is stored for the side, the
            // chosen pair set for the strand, and the results are redrawn. Any other status
            // changes nothing.
            int status = altMethylTaqManDlg.showDialog();
            if (status == 0) {
                AssayDataManager.getMethylTaqManAccess().updateSelectedProbeSet(seqNo,
                        altMethylTaqManDlg.getProbeSetNo(), probeParamType2);
                AssayDataManager.getPrimerAccess().updateSelectedPrimerPairSet(seqNo,
                        altMethylTaqManDlg.getPrimerPairSetNo(), strand);
                topFrame.showResultsPerSeq();
            }
        }
        topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public void viewSecStructure() {
        // Uses the selected probe row, or row 0 when none is selected, so the table needs at least
        // one row.
        topFrame.setSelectedResultTab(ColumnIndices.OLIGO_RESULT_TAB);
        JTable probeTbl = assayPanel.getProbePanel().getTable();
        SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
        String primerSense = "";
        String primerAntisense = "";
        topFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
        MethylTaqManDbAccess methyTaqManDbAccess = AssayDataManager.getMethylTaqManAccess();
        int[] selectedStrands = new int[2];
        selectedStrands[0] = -1;
        selectedStrands[1] = -1;
        int selRow = probeTbl.getSelectedRow();
        if (selRow < 0) {
            selRow = 0;
        }
        // Column 15 holds the strand code and column 14 the side (0 sense, 1 antisense).
        int oligoNo = ((Integer) probeTbl.getModel().getValueAt(selRow, 15)).intValue();
        // getProbe is keyed by sequence number and the strand code from column 15; the probe's
        // sequence is read without a check, so a probe must exist for that code.
        MethylTaqManProbe methylTaqManProbe = methyTaqManDbAccess.getProbe(seqInfo.getSeqNo(), oligoNo);
        int strandType = ((Integer) probeTbl.getModel().getValueAt(selRow, 14)).intValue();

        // Side 0 puts the probe sequence in the sense slot and sets strand 0; any other side uses
        // the antisense slot and sets strand 1, which leaves the other slot empty and marked -1.
        if (strandType == 0) {
            primerSense = methylTaqManProbe.getSequence();
            selectedStrands[0] = 0;
        } else {
            primerAntisense = methylTaqManProbe.getSequence();
            selectedStrands[1] = 1;
        }
        showSecStructure(seqInfo, primerSense, primerAntisense, selectedStrands);
        // The status bar returns to the ready text once showSecStructure returns.
        topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * Same as viewSecStructure but for any row of any model: the side comes from column
     * STRAND_COL_INDEX and the sequence from the ProbeValue in column 2, not from the database.
     */
    public void viewSecStructureAt(int rowNo, TableModel tableModel) {
        int[] selectedStrands = new int[2];
        selectedStrands[0] = -1;
        selectedStrands[1] = -1;
        SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
        int strandType = ((Integer) tableModel.getValueAt(rowNo, STRAND_COL_INDEX)).intValue();
        String primerSense = "";
        String primerAntisense = "";
        switch (strandType) {
        case SENSE_TYPE:
            primerSense = ((ProbeValue) tableModel.getValueAt(rowNo, 2)).getSequence();
            selectedStrands[0] = strandType;
            break;

        case ANTISENSE_TYPE:
            primerAntisense = ((ProbeValue) tableModel.getValueAt(rowNo, 2)).getSequence();
            selectedStrands[1] = strandType;
            break;

        // A side other than 0 or 1 leaves both sequences empty and both strands at -1, yet the
        // dialog is still shown.
        default:
            break;
        }
        showSecStructure(seqInfo, primerSense, primerAntisense, selectedStrands);
    }

    private void showSecStructure(SeqInfo seqInfo, String primerSense, String primerAntisense, int[] selectedStrands) {

        // Loads the reaction conditions stored for the sequence at parameter index 12;
        // SecStructureInput receives them with the sequence name and the two oligo strings.
        ReactionConditions reactionConditions = (ReactionConditions) AssayDataManager.getReactionConditionsAccess()
                .getParameter(seqInfo.getSeqNo(), 12);

        SecStructureInput input = new SecStructureInput(reactionConditions, seqInfo.getSeqName(), primerSense,
                primerAntisense);

        // selectedStrands tells the dialog which slot holds an oligo (-1 for an empty one); the
        // help page is the bundle value with ".htm" appended.
        ViewSecStructDlg viewSecStructDlg = new ViewSecStructDlg(topFrame, input, selectedStrands, 5,
                BDFileBundle.getValue("TAQMAN_SEC_STRUCTURE_HELP_INDEX") + ".htm", MethylTaqManBundle
                        .getValue("METHYLTAQMAN_SEC_STRUCT_TITLE"));
        viewSecStructDlg.showDlg();
    }

    /**
     * Copies the sequence of the selected probe, read from the database, to the clipboard.
     */
    public void copySequence() {
        // Requires a selected probe row, since the selected index is used as the model row
        // directly.
        int selRow = assayPanel.getProbePanel().getTable().getSelectedRow();
        // The strand code comes from column 15, as in viewSecStructure.
        int oligoNo = ((Integer) assayPanel.getProbePanel().getTable().getModel().getValueAt(selRow, 15))
                .intValue();
        List sequences = topFrame.getSelectedSeqInfo();
        // The text placed on the clipboard is fetched from the database by sequence number and
        // strand code rather than read from the table cell.
        if (!sequences.isEmpty()) {
            ClipboardUtil.copyToClipboard(AssayDataManager.getMethylTaqManAccess()
                    .getProbeSequence(((SeqInfo) sequences.get(0)).getSeqNo(), oligoNo));
        }
    }

    /**
     * Flow: check the CpG status, read the island range, normalise the selection ranges, show the
     * search dialog, then run the analyzer under a progress dialog and refresh the results.
     */
    public void runSearch() {
        topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        topFrame.setSelectedResultTab(ColumnIndices.SEQUENCE_RESULT_TAB);
        List selectedSeq = topFrame.getSelectedSeqInfo();
        searchStatusTable = topFrame.getSearchStatusTable();
        JTable resultTable = searchStatusTable;
        String status = (String) resultTable.getModel().getValueAt(resultTable.getSelectedRow(),
                ColumnIndices.CPG_STATUS_COL);

        // This check reads the CpG status column; STATUS_TEXTS[0] or [3] there stops the search
        // and offers the CpG prompt instead.
        if (status.equals(SearchStatus.STATUS_TEXTS[0]) || status.equals(SearchStatus.STATUS_TEXTS[3])) {
            topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            showCpGPrompt();
            return;
        }
        int selectedRow[] = resultTable.getSelectedRows();
        CpGIslandRange cpgRange = AssayDataManager.getMethyLightAccess()
                .getCpGIslandRange(((SeqInfo) selectedSeq.get(0)).getSeqNo());
        // An island of length 0 ends the method quietly with the default cursor and no message.
        if (cpgRange.getLength() == 0) {
            topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }

        topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        topFrame.setSelectedResultTab(ColumnIndices.OLIGO_RESULT_TAB);
        // Indexes 0 and 1 give the primary and secondary selection ranges; copies go into the
        // actual* arrays before updateOverlap rewrites the originals with -1 or overlap markers,
        // and the dialog receives both versions.
        int[] selectedRange = SelectionRanges.getRange(selectedSeq, 0);
        int[] secondarySelectedRanges = SelectionRanges.getRange(selectedSeq, 1);
        int[] actualSelectedRanges = new int[2];
        int[] actualSecRanges = new int[2];
        actualSelectedRanges[0] = selectedRange[0];
        actualSelectedRanges[1] = selectedRange[1];
        actualSecRanges[0] = secondarySelectedRanges[0];
        actualSecRanges[1] = secondarySelectedRanges[1];

        // updateOverlap pairs element 0 of both arrays, then element 1 of both, and tests each
        // pair against the island bounds.
        updateOverlap(cpgRange.getStart(), cpgRange.getEnd(), selectedRange, secondarySelectedRanges);
        // Stored strand flags: index 0 goes to the dialog as the primer flag and index 1 as the
        // probe flag.
        boolean[] isStrandSelected = AssayDataManager.getStrandSelectionAccess()
                .getStrandSelection(((SeqInfo) selectedSeq.get(0)).getSeqNo());
        boolean isPrimerSelected = isStrandSelected[0];
        boolean isProbeSelected = isStrandSelected[1];

        MethylTaqManSearchParameters searchParam = null;
        // getSearchParameters also sets hasStoredParams, which the dialog receives below, so it
        // must run before the dialog is built.
        MethylTaqManSearchParameters searchParameters = getSearchParameters();
        SeqInfo seqInfo = (SeqInfo) selectedSeq.get(0);

        int seqNo = seqInfo.getSeqNo();
        boolean isStrandSelectedInDb = AssayDataManager.getMethyLightAccess().isStrandStored(seqNo);

        String POP_HELP_FILE_NAME = BDFileBundle.getValue("METHYLTAQMAN_HELP_INDEX");
        String POP_HELP_ADV_FILE_NAME = BDFileBundle.getValue("METHYLTAQMAN_ADV_HELP_INDEX");
        String POP_HELP_ADV_FILE_NAME_SEC_PRIMER_ONLY = BDFileBundle
                .getValue("METHYLTAQMAN_HELP_INDEX_FOR_POSITION");
        String POP_HELP_ADV_FILE_NAME_SEC_PROBE_ONLY = BDFileBundle.getValue("METHYLTAQMAN_HELP_INDEX_FOR_CPG");

        MethylTaqManSearchDlg searchDialog = new MethylTaqManSearchDlg(topFrame, isPrimerSelected, isProbeSelected,
                selectedSeq, selectedRange, secondarySelectedRanges, actualSelectedRanges, actualSecRanges,
                POP_HELP_FILE_NAME, POP_HELP_ADV_FILE_NAME, POP_HELP_ADV_FILE_NAME_SEC_PRIMER_ONLY,
                POP_HELP_ADV_FILE_NAME_SEC_PROBE_ONLY, searchParameters, cpgRange, hasStoredParams, isStrandSelectedInDb);

        // The cursor returns to default before showDlg, so the dialog opens with a normal cursor.
        topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        int dialogStatus = searchDialog.showDlg();
        // Status 0 starts a search in mode 7 with the dialog's parameters; any other status leaves
        // searchParam null and skips the refresh.
        if (dialogStatus == 0) {
            topFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_METHYLTQ_SEARCH"));
            searchParam = (MethylTaqManSearchParameters) searchDialog.getParameters();
            // This must run before the next line, which reads back the conditions it installs.
            loadReactionConditions(7);
            ReactionConditions reactionConditions = topFrame.getApp().getReactionConditions();
            ProgressTask progressTask = new ProgressTask(BDMenuBundle.getValue("METHYL_TAQMAN_SEARCHPROGRESS_LBL"));
            MethylTaqManAnalyzer methylTaqmanHandler = new MethylTaqManAnalyzer(selectedSeq, progressTask,
                    reactionConditions, searchStatusTable.getModel(), 7,
                    (MethylTaqManSearchParameters) searchDialog.getParameters(), cpgRange);

            progressTask.setSearchType(searchDialog.getSearchType());
            SearchProgressDialog progressDialog = new SearchProgressDialog(topFrame, progressTask, false);
            // The second tab of the sequence info pane is selected, the analysis is started, and
            // then the progress dialog is shown for the same progressTask.
            topFrame.getSeqInfoTabPane().setSelectedIndex(1);
            methylTaqmanHandler.analyze();
            progressDialog.showDlg();
        }
        // Results are refreshed only after a search was started; the parameters' strand flags
        // decide which result table is selected.
        if (searchParam != null) {
            topFrame.showResultsPerSeq();
            ((BDTopFrame) topFrame).updateMethyLightResultTableSelection(searchParam.isSenseStrandSelected(),
                    searchParam.isBothStrandsSelected());
        }
    }

    private void showCpGPrompt() {
        // Three-button option dialog whose default is the third choice; showOptionDialog returns
        // the index of the chosen button, and closing the dialog matches none of the branches.
        Object[] strings = { MenuBundle.getValue("CONTINUE_CPG_SEARCH"), MenuBundle.getValue("CONTINUE_CPG_ADDITION"),
                MenuBundle.getValue("CANCEL_CONTINUE_CPG") };
        int promptUser = JOptionPane.showOptionDialog(topFrame, BDMSGBundle.getValue("PROVIDE_CPG_INFO"),
                AppConstants.APP_TITLE, JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, strings,
                strings[2]);
        // The CpG result tab is selected whatever the answer.
        topFrame.setSelectedResultTab(ColumnIndices.CPG_RESULT_TAB);
        // The first button continues a CpG island search and the second a CpG island addition; the
        // third (cancel) does nothing more.
        if (promptUser == JOptionPane.YES_OPTION) {
            ((BDTopFrame) topFrame).continueCpGIslandSearch();
        } else if (promptUser == JOptionPane.NO_OPTION) {
            ((BDTopFrame) topFrame).continueCpGIslandAddition();
        } else if (promptUser == JOptionPane.CANCEL_OPTION) {
            return;
        }
    }

    /**
     * The search argument is not read, so the mode 7 and mode 8 callers receive the same
     * conditions object.
     */
    public void loadReactionConditions(int search) {
        // Uses the MethyLight reaction conditions for the search
        ReactionConditions rCond = (ReactionConditions) topFrame.getApp().getRCondMap().get("METHYLIGHT_RCOND");
        topFrame.getApp().setReactionConditions(rCond);
    }

    /**
     * @return the stored search parameters of the selected sequence, or new defaults
     */
    private MethylTaqManSearchParameters getSearchParameters() {
        MethylTaqManSearchParameters searchParameters = null;
        String selectQrySearchResultOnSeqNo = "";
        try {
            // Query text comes from the query store with its #SEQNO# and #MODETYPE# placeholders
            // filled; mode type 8 selects this assay's stored parameter row.
            String searchResultQryString = DatabaseManager.getQueryStore()
                    .getQuery("PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_QRY");
            HashMap params = new HashMap();
            int seqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
            params.put("#SEQNO#", (seqNo) + "");
            params.put("#MODETYPE#", "8");
            selectQrySearchResultOnSeqNo = DatabaseManager.getQueryStore().fillQuery(searchResultQryString, params);
            ResultSet params1 = DatabaseManager.getConnection().executeQuery(selectQrySearchResultOnSeqNo);
            // Only the first row is used; column 2 holds the stored parameter object, and casting
            // it to MethylTaqManSearchParameters throws for any other type, which lands in the
            // catch.
            if (params1.next()) {
                searchParameters = (MethylTaqManSearchParameters) params1.getObject(2);
                hasStoredParams = true;
            } else {
                hasStoredParams = false;
            }
            params1.close();
        } catch (Exception e) {
            // Any failure, such as a cast or query error, is printed and the stored mode 8 row for
            // this sequence is deleted; hasStoredParams is left unchanged when the failure comes
            // before the branch above.
            e.printStackTrace();
            // the stored parameters could not be read, so they are deleted and defaults are used
            String removeSearchParam = DatabaseManager.getQueryStore().getQuery("PRIMERPARAMETERS", "DELETE_SEL_QRY");
            HashMap removeParams = new HashMap();
            removeParams.put("#SEQNO#", ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo() + "");
            removeParams.put("#MODETYPE#", "8");
            removeSearchParam = DatabaseManager.getQueryStore().fillQuery(removeSearchParam, removeParams);
            DatabaseManager.getConnection().executeQuery(removeSearchParam);
        }
        // A null from an empty result, a failed read or a null column all fall back to new default
        // parameters, so callers never receive null.
        if (searchParameters == null) {
            searchParameters = new MethylTaqManSearchParameters();
        }
        return searchParameters;
    }

    /**
     * Normalizes the primary and secondary search ranges against the CpG island
     * range. Ranges lying outside the island are cleared (-1); ranges that are
     * neither inside nor outside it are marked OVERLAP_SPANS when they span the
     * whole island and OVERLAP_PARTIAL otherwise.
     *
     * @param left
     *            left position of the CpG island range.
     * @param right
     *            right position of the CpG island range.
     * @param senseRange
     *            an int[] array.
     * @param antiSenseRange
     *            an int[] array.
     */
    public void updateOverlap(int left, int right, int[] senseRange, int[] antiSenseRange) {
        // Here spans means the values at this index are left as they are or were already cleared;
        // it is reset before the second index is tested.
        boolean spans = false;

        // A -1 in either array skips this index; cleared entries are -1 as well, so a second call
        // leaves them as they are.
        if (senseRange[0] == -1 || antiSenseRange[0] == -1) {
            //    no analysis required to be done
        } else {
            // Exact island bounds keep their values; for an island 100..300, the values 100 and
            // 300 stay.
            if ((senseRange[0] == left) && (antiSenseRange[0] == right)) {
                spans = true;
            }
            // With an island 100..300, the values 50 and 80 land here because 80 <= 100, and both
            // become -1.
            if ((antiSenseRange[0] <= left)) {
                senseRange[0] = -1;
                antiSenseRange[0] = -1;
                spans = true;
            }
            // Values that start at or after the island end, such as 320 and 400, are cleared in
            // the same way.
            if ((senseRange[0] >= right)) {
                senseRange[0] = -1;
                antiSenseRange[0] = -1;
                spans = true;
            }
            // Values wholly inside the island, such as 150 and 250, are kept unchanged.
            if ((senseRange[0] >= left) && (senseRange[0] < right) && (antiSenseRange[0] > left)
                    && (antiSenseRange[0] <= right)) {
                spans = true;
            }

            if (!spans) // the range is neither inside nor outside the cpg island range
            {
                // What remains crosses a bound: 50 and 350 enclose the island and become
                // OVERLAP_SPANS (-3); 50 and 200, or 200 and 350, become OVERLAP_PARTIAL (-2).
                if ((senseRange[0] < left) && (antiSenseRange[0] > right)) {
                    senseRange[0] = OVERLAP_SPANS;
                    antiSenseRange[0] = OVERLAP_SPANS;
                } else {
                    senseRange[0] = OVERLAP_PARTIAL;
                    antiSenseRange[0] = OVERLAP_PARTIAL;
                }
            }
        }

        // Index 1 runs through the same tests on its own, so the two indexes can end in different
        // states.
        spans = false;

        if (senseRange[1] == -1 || antiSenseRange[1] == -1) {
            //    no analysis required to be done
        } else {
            if ((senseRange[1] == left) && (antiSenseRange[1] == right)) {
                spans = true;
            }
            if ((antiSenseRange[1] <= left)) {
                senseRange[1] = -1;
                antiSenseRange[1] = -1;
                spans = true;
            }
            if ((senseRange[1] >= right)) {
                senseRange[1] = -1;
                antiSenseRange[1] = -1;
                spans = true;
            }
            if ((senseRange[1] >= left) && (senseRange[1] < right) && (antiSenseRange[1] > left)
                    && (antiSenseRange[1] <= right)) {
                spans = true;
            }
            if (!spans) {
                if ((senseRange[1] < left) && (antiSenseRange[1] > right)) {
                    senseRange[1] = OVERLAP_SPANS;
                    antiSenseRange[1] = OVERLAP_SPANS;
                } else {
                    senseRange[1] = OVERLAP_PARTIAL;
                    antiSenseRange[1] = OVERLAP_PARTIAL;
                }
            }
        }
    }

    /**
     * multiplex search for MethyLight TaqMan.
     */
    public void runMultiplexSearch() {
        // Flow: refuse if any selected sequence lacks a probe search, let the user pick strands
        // per sequence, load the stored pair and probe for each pick, then compute cross-dimer dG
        // between every two probes and between each probe and every primer, listing the negative
        // values in MultiplexResultDlg.
        HashMap multiplexSearchParams = new HashMap();
        TableModel statusTableModel = topFrame.getSearchStatusTable().getModel();
        MethylTaqManDbAccess methylTaqManDbManager = AssayDataManager.getMethylTaqManAccess();
        List seqInfoList = topFrame.getSelectedSeqInfo();
        // The sense and antisense status lists for all selected sequences are read up front and
        // handed to the strand selection dialog.
        List senseStatusList = AssayDataManager.getMethyLightAccess().getStrandStatusList(true, seqInfoList);
        List antisenseStatusList = AssayDataManager.getMethyLightAccess().getStrandStatusList(false, seqInfoList);
        Iterator sequenceIterator = seqInfoList.iterator();
        StringBuffer sequenceNoSearched = new StringBuffer();
        SeqInfo sequenceInfo = null;
        String status = "";
        int noOfseqNotSearched = 0;
        /* check if search is not available for any of the sequences */
        while (sequenceIterator.hasNext()) {
            sequenceInfo = (SeqInfo) sequenceIterator.next();
            try {
                // The status is read at the row index stored in each SeqInfo; an exception on one
                // row is printed, and that sequence is not counted as unsearched.
                status = (String) statusTableModel.getValueAt(sequenceInfo.getRowIndex(),
                        ColumnIndices.METHYLTAQMAN_STATUS_COL);
                // Both STATUS_TEXTS[0] and STATUS_TEXTS[3] count as not searched for this check.
                if (status.equals(SearchStatus.STATUS_TEXTS[0]) || status.equals(SearchStatus.STATUS_TEXTS[3])) {
                    sequenceNoSearched.append(sequenceInfo.getSeqName() + ", ");
                    noOfseqNotSearched++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /* show error message if search is not available */
        if (sequenceNoSearched.length() > 0) {
            // The last comma is removed and a period appended; for example, "A, B, " becomes "A, B
            // ." with a space before the period.
            sequenceNoSearched.deleteCharAt(sequenceNoSearched.toString().lastIndexOf(","));
            sequenceNoSearched.append(".");
            // One name uses the singular message key and more use the plural one; either way the
            // method returns without searching.
            if (noOfseqNotSearched == 1) {
                JOptionPane.showMessageDialog(topFrame, BDMSGBundle.getValue("NO_METHYLTAQMAN_MUX_SINGLE_SEQ") + "\n"
                        + sequenceNoSearched, AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(topFrame, BDMSGBundle.getValue("NO_METHYLTAQMAN_MUX_MULTIPLE_SEQ") + "\n"
                        + sequenceNoSearched, AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
            }
            return;
        }

        /* Show strand selection panel if selected sequences have been analysed */
        String mulMethyLightTaqManTitle = MethylTaqManBundle.getValue("MULTIPLEX_METHYLTAQMAN_TITLE");
        String multiplexMethyLightHelpFileName = BDFileBundle
                .getValue("METHYLTAQMAN_MULTIPLEX_METHYLIGHT_PRIMER_HELP_INDEX");
        MultiplexStrandSelectionDlg strandSelectionDlg = new MultiplexStrandSelectionDlg(topFrame, seqInfoList,
                senseStatusList, antisenseStatusList, mulMethyLightTaqManTitle, multiplexMethyLightHelpFileName);
        int status1 = strandSelectionDlg.showDlg();
        /* return if not OK pressed */
        if (status1 != 0) {
            return;
        }
        /* Get the selected strand parameters map */
        multiplexSearchParams = strandSelectionDlg.getSelectedParametersMap();

        List oligoNoList = new ArrayList();
        List strandTypeList = new ArrayList();
        /* get the seqinfo and strand details for selected only */
        MultiplexResultDlg multiplexResultDialog = new MultiplexResultDlg(topFrame, 7,
                "Multiplex_MethyLight_TaqMan.htm", MethylTaqManBundle
                .getValue("MULTIPLEX_METHYLTAQMAN_TITLE"));
        ReactionConditions reactionConditions = topFrame.getApp().getReactionConditions();

        List mSequenceList = new ArrayList();

        // Flattens the map into two parallel lists: oligoNoList receives the SeqInfo once per
        // chosen strand and strandTypeList the matching code, so a sequence with two strands
        // appears twice. Sequences without an entry, or with an empty list, are skipped.
        for (Iterator iter = seqInfoList.iterator(); iter.hasNext();) {
            SeqInfo seqInfo = (SeqInfo) iter.next();
            List oligoNoStrandList = (List) multiplexSearchParams.get(new Integer(seqInfo.getSeqNo()));

            if (oligoNoStrandList == null || oligoNoStrandList.size() == 0) {
                //  if there are no strands selected continue to next mSequenceInfo
                continue;
            }
            for (int i = 0; i < oligoNoStrandList.size(); i++) {
                int strand = ((Integer) oligoNoStrandList.get(i)).intValue();
                strandTypeList.add(new Integer(strand));
                oligoNoList.add(seqInfo);
            }
        }

        /* Each probe / primer lists that are to be compared for combinations */
        String[] mSequenceNames = new String[oligoNoList.size()];
        // Two primer slots per entry: index 2k holds the sense primer and 2k+1 the antisense
        // primer of entry k.
        String[] mPrimerSenseSequence = new String[2 * oligoNoList.size()];
        String[] mProbeSequence = new String[oligoNoList.size()];
        PrimerPair[] mPrimerPair = new PrimerPair[oligoNoList.size()];
        MethylTaqManProbe[] methylTaqManProbe = new MethylTaqManProbe[oligoNoList.size()];
        boolean isAllSequencesSearched = true;
        int test = 0;
        int primerCount = 0;
        // For each entry, true when the probe's strand type is 0, 2 or 3 and false for 1, 4 or 5;
        // the value is passed into the result rows.
        boolean[] isMethylationSenseAntisense = new boolean[oligoNoList.size()];

        oligoNoList.iterator();

        StringBuffer notSearchedSequences = new StringBuffer();
        // arrange all available sequences on available probes / primers
        int seq = 0;
        int strandIndex = 0;
        Iterator sequenceListIterator = oligoNoList.iterator();
        Iterator strandTypeIterator = strandTypeList.iterator();
        // The stored pair and probe for entry seq are looked up by sequence number and strand
        // code; seq advances once per entry whose status read succeeds.
        while (sequenceListIterator.hasNext()) {
            sequenceInfo = (SeqInfo) sequenceListIterator.next();
            try {
                status = (String) statusTableModel.getValueAt(sequenceInfo.getRowIndex(),
                        ColumnIndices.METHYLTAQMAN_STATUS_COL);
                if (status.equals(SearchStatus.STATUS_TEXTS[0]) || status.equals(SearchStatus.STATUS_TEXTS[3])) {
                    isAllSequencesSearched = false;
                    notSearchedSequences.append(sequenceInfo.getSeqName() + ", ");
                } else {
                    strandIndex = ((Integer) strandTypeIterator.next()).intValue();

                    /* Get primerpair details from DB for the selected MethyLight sequences */
                    mPrimerPair[seq] = AssayDataManager.getPrimerAccess().getPrimerPair(sequenceInfo.getSeqNo(),
                            strandIndex);

                    /* Get probe details from DB for the selected MethyLight sequences */
                    methylTaqManProbe[seq] = methylTaqManDbManager.getProbe(sequenceInfo.getSeqNo(), strandIndex);

                    // A missing probe counts as not searched and its sequence name goes into the
                    // message below.
                    if (methylTaqManProbe[seq] == null) {
                        isAllSequencesSearched = false;
                        notSearchedSequences.append(sequenceInfo.getSeqName() + ", ");
                    }
                }
                seq++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Any gap ends the method with the same messages as the first check, picking the singular
        // key when only one entry was selected.
        if (!isAllSequencesSearched) {
            notSearchedSequences.deleteCharAt(notSearchedSequences.toString().lastIndexOf(","));
            notSearchedSequences.append(".");
            if (oligoNoList.size() == 1) {
                JOptionPane.showMessageDialog(topFrame, BDMSGBundle.getValue("NO_METHYLTAQMAN_MUX_SINGLE_SEQ") + "\n"
                        + notSearchedSequences, AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(topFrame, BDMSGBundle.getValue("NO_METHYLTAQMAN_MUX_MULTIPLE_SEQ") + "\n"
                        + notSearchedSequences, AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
            }
            return;
        }

        topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
        topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        String strandHelp = "";
        int seqList = 0;
        // A second pass over the same parallel lists, with a fresh strand iterator, fills the
        // names, probe sequences and primer slots in step.
        strandTypeIterator = strandTypeList.iterator();
        for (Iterator iter = oligoNoList.iterator(); iter.hasNext();) {
            SeqInfo mSequenceInfo1 = (SeqInfo) iter.next();
            strandIndex = ((Integer) strandTypeIterator.next()).intValue();
            strandHelp = "";
            // The strand code picks the label appended to the name: 2/3, 22/33 and 222/333 map to
            // the methylated, unmethylated and untreated bundle keys, with codes ending in 2 for
            // sense and 3 for antisense; any other code appends a single space.
            switch (strandIndex) {
            case 22:
                strandHelp = " - " + MenuBundle.getValue("UNMETHYLATED_STRAND_SENSE");
                break;
            case 33:
                strandHelp = " - " + MenuBundle.getValue("UNMETHYLATED_STRAND_ANTI");
                break;
            case 222:
                strandHelp = " - " + MenuBundle.getValue("UNTREATED_STRAND_SENSE");
                break;
            case 333:
                strandHelp = " - " + MenuBundle.getValue("UNTREATED_STRAND_ANTI");
                break;
            case 2:
                strandHelp = " - " + MenuBundle.getValue("METHYLATED_STRAND_SENSE");
                break;
            case 3:
                strandHelp = " - " + MenuBundle.getValue("METHYLATED_STRAND_ANTI");
                break;
            default:
                strandHelp = " ";
            }

            try {
                /* Get sequence name with strand details */
                mSequenceNames[seqList] = mSequenceInfo1.getSeqName() + strandHelp;
                /* Get the selected sequence from DB for multiplex Methylation specific probes */
                mProbeSequence[seqList] = methylTaqManProbe[seqList].getSequence();
                // A probe strand type outside 0 to 5 leaves the entry false, the array default.
                switch (methylTaqManProbe[seqList].getStrandType()) {
                case 2:
                case 3:
                case 0:
                    isMethylationSenseAntisense[seqList] = true;
                    break;
                case 1:
                case 4:
                case 5:
                    isMethylationSenseAntisense[seqList] = false;
                    break;
                }
                // primerCount advances twice per entry, so the sense and antisense primers land at
                // 2k and 2k+1.
                mPrimerSenseSequence[primerCount] = mPrimerPair[seqList].getSensePrimer().getSequence();
                primerCount++;
                mPrimerSenseSequence[primerCount] = mPrimerPair[seqList].getAntisensePrimer().getSequence();
                seqList++;
                primerCount++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // One calculator serves every comparison; its temperature is set from the same conditions
        // object it was built with.
        ReactionCalculator reactionCalculator = new ReactionCalculator(reactionConditions);
        reactionCalculator.setTemperature(reactionConditions.getTemperature());

        // Each probe is compared with every later probe in the list.
        // With three entries the pairs are (0,1), (0,2) and (1,2).
        for (int i = 0; i < mProbeSequence.length - 1; i++)
            for (int j = i + 1; j < mProbeSequence.length; j++) {
            // dG stays 0 when the calculation throws, so a failed pair is never listed; only
            // negative values become rows, and getDimerAlignment is read right after that pair's
            // calculation.
            float primerPrimerCrossDg = 0;
            try {
                primerPrimerCrossDg = reactionCalculator.calculateCrossDimerDg(mProbeSequence[i],
                        mProbeSequence[j]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // if crossdimer gives a negative value then add to multiplex result list
            if (primerPrimerCrossDg < 0) {
                // A probe-probe row carries the same type label on both sides.
                multiplexResultDialog.addRow(mSequenceNames[i], mSequenceNames[j], BDMenuBundle
                        .getValue("MUX_METHYLTAQMAN"), BDMenuBundle.getValue("MUX_METHYLTAQMAN"), mProbeSequence[i],
                        mProbeSequence[j], isMethylationSenseAntisense[i],
                        isMethylationSenseAntisense[j], primerPrimerCrossDg, reactionCalculator.getDimerAlignment());
            }
        }
        // Every probe is also checked against every primer, including the primers stored with it;
        // with two entries that is 2 x 4 = 8 calculations.
        for (int i = 0; i < mProbeSequence.length; i++) {
            for (int j = 0; j < mPrimerSenseSequence.length; j++) {
                float probePrimerCrossDg = 0;
                try {
                    probePrimerCrossDg = reactionCalculator.calculateCrossDimerDg(mProbeSequence[i],
                            mPrimerSenseSequence[j]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                boolean isProbeSense = false;
                // Even slots hold sense primers, so j % 2 == 0 sets the sense flag, and j / 2 maps
                // a slot back to its entry's name; for example, j = 3 is the antisense primer of
                // entry 1.
                if (j % 2 == 0) {
                    isProbeSense = true;
                }
                // if crossdimer gives a negative value then add to multiplex result list
                if (probePrimerCrossDg < 0) {
                    multiplexResultDialog.addRow(mSequenceNames[i], mSequenceNames[(j / 2)],
                            BDMenuBundle.getValue("MUX_METHYLTAQMAN"), MenuBundle.getValue("MUX_PRIMER"),
                            mProbeSequence[i], mPrimerSenseSequence[j], isMethylationSenseAntisense[i],
                            isProbeSense, probePrimerCrossDg, reactionCalculator.getDimerAlignment());
                }
            }

        }
        // The cursor is restored before the result dialog is shown, and the status bar is reset
        // after it returns.
        topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        multiplexResultDialog.showDlg();
        topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * Shows the evaluation dialog for MethyLight TaqMan oligos and runs the
     * evaluation search. When CpG island information is missing, the user is
     * asked to provide it instead.
     */
    public void evaluatePrimers() {

        // Unlike runSearch, the island range is read before the status check, and its length is
        // not tested.
        topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        topFrame.setSelectedResultTab(ColumnIndices.SEQUENCE_RESULT_TAB);
        List selectedSeq = topFrame.getSelectedSeqInfo();
        searchStatusTable = topFrame.getSearchStatusTable();
        SeqInfo seqInfo = (SeqInfo) selectedSeq.get(0);
        CpGIslandRange cpgRange = AssayDataManager.getMethyLightAccess().getCpGIslandRange(seqInfo.getSeqNo());

        EvaluateMethylTaqManSearchParameters searchParam = null;
        String status = (String) searchStatusTable.getModel().getValueAt(searchStatusTable.getSelectedRow(),
                ColumnIndices.CPG_STATUS_COL);

        // As in runSearch, STATUS_TEXTS[0] or [3] in the CpG column sends the user to the CpG
        // prompt instead of the dialog.
        if (status.equals(SearchStatus.STATUS_TEXTS[0]) || status.equals(SearchStatus.STATUS_TEXTS[3])) {
            topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            showCpGPrompt();
            return;
        }
        // The stored or default search parameters go to the analyzer along with the evaluation
        // parameters; hasStoredParams is refreshed but not passed to this dialog.
        MethylTaqManSearchParameters searchParameters = getSearchParameters();
        int seqNo = seqInfo.getSeqNo();
        boolean isStrandSelectedInDb = AssayDataManager.getMethyLightAccess().isStrandStored(seqNo);

        String POP_HELP_FILE_NAME = BDFileBundle.getValue("EVAL_METHYLTAQMAN_PARAMETERS_HELP") + ".htm";
        String POP_HELP_ADV_FILE_NAME = BDFileBundle.getValue("METHYLTAQMAN_ADV_HELP_INDEX");
        String POP_HELP_MAIN_FILE_NAME = BDFileBundle.getValue("METHYLTAQMAN_HELP_INDEX");
        String POP_HELP_ADV_FILE_NAME_SEC_PRIMER_ONLY = BDFileBundle.getValue("METHYLTAQMAN_HELP_INDEX_FOR_POSITION");
        String POP_HELP_ADV_FILE_NAME_SEC_PROBE_ONLY = BDFileBundle.getValue("METHYLTAQMAN_HELP_INDEX_FOR_CPG");

        // The advanced help name fills two help arguments of the dialog.
        EvaluateMethylTaqManDlg evalSearchDlg = new EvaluateMethylTaqManDlg(topFrame, selectedSeq, seqInfo
                .getSequence(), POP_HELP_FILE_NAME, POP_HELP_ADV_FILE_NAME, POP_HELP_ADV_FILE_NAME,
                POP_HELP_MAIN_FILE_NAME, POP_HELP_ADV_FILE_NAME_SEC_PRIMER_ONLY, POP_HELP_ADV_FILE_NAME_SEC_PROBE_ONLY,
                isStrandSelectedInDb);
        topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        int status1 = evalSearchDlg.showDlg();
        // On status 0 the analyzer runs in mode 8 with search type "A"; otherwise nothing runs and
        // searchParam stays null.
        if (status1 == 0) {
            topFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_TAQMAN_SEARCH"));
            ProgressTask progressTask = new ProgressTask(BDMenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));
            HashMap reactionCondMap = new HashMap();
            searchParam = evalSearchDlg.getParameters();
            loadReactionConditions(8);
            ReactionConditions reactionConditions = topFrame.getApp().getReactionConditions();
            MethylTaqManAnalyzer methylTaqmanHandler = new MethylTaqManAnalyzer(selectedSeq, progressTask,
                    reactionConditions, searchStatusTable.getModel(), 8, searchParam,
                    searchParameters, cpgRange);
            progressTask.setSearchType("A");
            SearchProgressDialog progressDialog = new SearchProgressDialog(topFrame, progressTask, false);
            topFrame.getSeqInfoTabPane().setSelectedIndex(1);
            methylTaqmanHandler.analyze();
            progressDialog.showDlg();
        }
        // Only the sense flag is passed; the both-strands argument is always false here.
        if (searchParam != null) {
            topFrame.showResultsPerSeq();
            ((BDTopFrame) topFrame).updateMethyLightResultTableSelection(searchParam.isSenseStrandSelected(), false);
        }
    }

    /**
     * Writes the MethyLight TaqMan results of the given sequences to the export file.
     */
    protected void exportResults(ExportParameters exportParams, ProgressCounter progressCounter, List selSeqList,
            SequenceExportParameters params) {
        // exportOligo picks the layout: 1 writes one result set per sequence and strand code, 2
        // one per selected parameter set list, 3 one per probe set list paired with a primer set
        // number. Other values write no result rows, only the status rows.
        int exportOligo = exportParams.getExportSettings().getExportOligoType();
        ExportWriter exportWriter = new ExportWriter(topFrame, exportParams.getExportSettings(),
                exportParams.getExportFile(), progressCounter);

        // params1 is the column list for the result queries: sequence columns, then probe columns,
        // then primer columns.
        List parameterTypesList = exportParams.getParameters(new Integer(ExportDlg.SEQ_PARAM));
        List probeParamSetList = exportParams.getParameters(new Integer(ExportDlg.METHYL_TAQMAN_PARAM));
        List primerPairParamSetList = exportParams.getParameters(new Integer(ExportDlg.PRIMER_PARAM));
        List params1 = new ArrayList();
        params1.addAll(parameterTypesList);

        List paramSetNoList = new ArrayList();
        // Strand codes to export: side 0 always gives "2" and adds "22" and "222" when
        // unmethylated and untreated results are requested; side 1 gives "3", "33" and "333" in
        // the same way. Any other side leaves the list empty, so no result or not-found rows are
        // written.
        if (params.getStrandType() == 0) {
            paramSetNoList.add("2");
            if (params.getIsToExportUMResults())
                paramSetNoList.add("22");
            if (params.getIsToExportUTResults())
                paramSetNoList.add("222");
        } else if (params.getStrandType() == 1) {
            paramSetNoList.add("3");
            if (params.getIsToExportUMResults())
                paramSetNoList.add("33");
            if (params.getIsToExportUTResults())
                paramSetNoList.add("333");
        }

        params1.addAll(probeParamSetList);
        params1.addAll(primerPairParamSetList);
        List forwardParamList = new ArrayList();
        forwardParamList.addAll(parameterTypesList);
        List reverseParamList = new ArrayList();
        reverseParamList.addAll(parameterTypesList);
        // reverseParamList ends with a quoted literal column that carries the not-searched label;
        // it is used only for the STATUS_TEXTS[0] sequences collected in primerNoList.
        reverseParamList.add(" 'MethyLight TaqMan\u00AE " + MSGBundle.getValue("NOT_SEARCHED") + "'");
        List primerNoList = new ArrayList();
        List forwardSeqNoList = new ArrayList();
        List reverseSeqNoList = new ArrayList();
        ResultSet resultset;

        // all sequences are exported with their search status
        String status = "";
        String cpgStatus = "";

        // Each sequence goes into one bucket by its two status columns: [3] in the probe column
        // with [3] or [0] in the CpG column goes to reverseSeqNoList and adds the error column
        // once; [0] in the probe column goes to primerNoList; everything else, including [3] with
        // any other CpG status, is exported with results.
        for (Iterator iter = selSeqList.iterator(); iter.hasNext();) {

            SeqInfo seq = (SeqInfo) iter.next();
            cpgStatus = (String) topFrame.getSearchStatusTable().getModel().getValueAt(seq.getRowIndex(),
                    ColumnIndices.CPG_SEARCH_STATUS_COL);
            status = (String) topFrame.getSearchStatusTable().getModel().getValueAt(seq.getRowIndex(),
                    ColumnIndices.METHYLTAQMAN_STATUS_COL);

            if (status.equals(SearchStatus.STATUS_TEXTS[3]) && cpgStatus.equals(SearchStatus.STATUS_TEXTS[3])) {
                reverseSeqNoList.add(seq.getSeqNoValue());
                if (!forwardParamList.contains("METHYLSEARCHINFO.METHYLTAQMANERROR"))
                    forwardParamList.add("METHYLSEARCHINFO.METHYLTAQMANERROR");
            } else if (status.equals(SearchStatus.STATUS_TEXTS[3]) && cpgStatus.equals(SearchStatus.STATUS_TEXTS[0])) {
                reverseSeqNoList.add(seq.getSeqNoValue());
                if (!forwardParamList.contains("METHYLSEARCHINFO.METHYLTAQMANERROR"))
                    forwardParamList.add("METHYLSEARCHINFO.METHYLTAQMANERROR");
            } else if (status.equals(SearchStatus.STATUS_TEXTS[0])) {
                primerNoList.add(seq.getSeqNoValue());
            } else {
                forwardSeqNoList.add(seq.getSeqNoValue());
            }
        }

        // Sequences are processed in batches of 100; with 250 sequences the batches are 0-99,
        // 100-199 and 200-249. The interrupt flag is checked only between batches.
        int noOfSeq = 100;
        if (forwardSeqNoList.size() > 0) {
            for (int i = 0; i < forwardSeqNoList.size() && !progressCounter.isIntrupted(); i += noOfSeq) {
                List newForwardSeqNoList = new ArrayList();
                newForwardSeqNoList.addAll(forwardSeqNoList.subList(i, Math.min(i + noOfSeq, forwardSeqNoList.size())));

                if (exportOligo == 1) {
                    // One query per sequence and strand code; writeResults receives the full code
                    // list each time.
                    for (int parametersetCount = 0; parametersetCount < newForwardSeqNoList.size(); parametersetCount++) {
                        for (int j = 0; j < paramSetNoList.size(); j++) {
                            List probeParamSetNoList = new ArrayList();
                            List probeSequenceTypeList = new ArrayList();
                            probeParamSetNoList.add(newForwardSeqNoList.get(parametersetCount));
                            probeSequenceTypeList.add(paramSetNoList.get(j));
                            resultset = (ResultSet) AssayDataManager.getMethylTaqManAccess().getExportResultSet(params1,
                                    probeParamSetNoList, probeSequenceTypeList);
                            exportWriter.writeResults(resultset, paramSetNoList);
                        }
                    }
                }

                if (exportOligo == 2) {
                    for (int seqNoCount = 0; seqNoCount < newForwardSeqNoList.size(); seqNoCount++) {
                        for (int strandTypeCount = 0; strandTypeCount < paramSetNoList.size(); strandTypeCount++) {
                            List paramSet = new ArrayList();
                            paramSet.add(paramSetNoList.get(strandTypeCount));
                            // get probe and primer data for all selected set nos
                            Iterator paramSetNoIterator = AssayDataManager.getMethylTaqManAccess()
                                    .getSelectedParamSetNos(((Integer) newForwardSeqNoList.get(seqNoCount)),
                                            Integer.valueOf((String) paramSetNoList.get(strandTypeCount)))
                                    .iterator();
                            while (paramSetNoIterator.hasNext()) {
                                resultset = (ResultSet) AssayDataManager.getMethylTaqManAccess().getBestOligoResultSet(
                                        params1, ((Integer) newForwardSeqNoList.get(seqNoCount)).intValue(),
                                        (List) paramSetNoIterator.next(), paramSet);
                                exportWriter.writeResults(resultset, paramSetNoList);
                            }
                        }
                    }
                }

                if (exportOligo == 3) {
                    for (int seqNoCount = 0; seqNoCount < newForwardSeqNoList.size(); seqNoCount++) {
                        for (int strandTypeCount = 0; strandTypeCount < paramSetNoList.size(); strandTypeCount++) {
                            List paramSet = new ArrayList();
                            paramSet.add(paramSetNoList.get(strandTypeCount));

                            //get all probe no's
                            List probeParamSetNo_List = AssayDataManager.getMethylTaqManAccess().getProbeParamSetNos(
                                    ((Integer) newForwardSeqNoList.get(seqNoCount)),
                                    Integer.valueOf((String) paramSetNoList.get(strandTypeCount)));
                            //get all primer set nos
                            List primerParamSet_List = AssayDataManager.getMethylTaqManAccess().getPrimerParamSetNos(
                                    ((Integer) newForwardSeqNoList.get(seqNoCount)),
                                    Integer.valueOf((String) paramSetNoList.get(strandTypeCount)));

                            // get probe and primer data with the respective param set no
                            Iterator primerNoIterator = probeParamSetNo_List.iterator();
                            Iterator aPrimerNoIterator = primerParamSet_List.iterator();

                            // Probe set lists and primer set numbers are used in step, so the
                            // primer list needs at least as many entries as the probe list, or
                            // next() throws NoSuchElementException.
                            while (primerNoIterator.hasNext()) {
                                resultset = (ResultSet) AssayDataManager.getMethylTaqManAccess().getAllOligoResultSet(
                                        params1, ((Integer) newForwardSeqNoList.get(seqNoCount)).intValue(),
                                        (List) primerNoIterator.next(), ((Integer) aPrimerNoIterator.next()).intValue(),
                                        paramSet);
                                exportWriter.writeResults(resultset, paramSetNoList);
                            }
                        }
                    }
                }
            }
        }

        // Not-found rows are written once per strand code using forwardParamList, which includes
        // the error column added above.
        if (reverseSeqNoList.size() > 0)
        {
            for (int j = 0; j < paramSetNoList.size(); j++) {
                List tempParamSetNoList = new ArrayList();
                tempParamSetNoList.add(paramSetNoList.get(j));
                exportWriter.writeStatusRows(AssayDataManager.getMethylTaqManAccess().getNotFoundResultSet(
                        forwardParamList, reverseSeqNoList, tempParamSetNoList));
            }
        }

        // Not-searched sequences get one block of status rows, whatever the strand codes.
        if (primerNoList.size() > 0)
        {
            exportWriter.writeStatusRows(AssayDataManager.getMethylTaqManAccess().getNotSearchedResultSet(
                    reverseParamList, primerNoList));
        }

        // finish runs after every block, including after an interruption.
        exportWriter.finish();
    }

    /**
     * Exports the probe and primer information of the selected sequences to a file.
     */
    public void exportMethylTaqMan() {

        // Strand storage is checked for the first selected sequence only; the export runs on a
        // SequenceExportThread started before the progress dialog, whose counter spans 0 to the
        // number of selected sequences.
        topFrame.setSelectedResultTab(ColumnIndices.OLIGO_RESULT_TAB);
        List selectedSeq = topFrame.getSelectedSeqInfo();
        int seqNo = ((SeqInfo) selectedSeq.get(0)).getSeqNo();
        boolean isStrandSelectedInDb = AssayDataManager.getMethyLightAccess().isStrandStored(seqNo);
        ExportDlg exportDialog = new ExportDlg(topFrame, isStrandSelectedInDb, 6);
        exportDialog.setHelpFileName(BDFileBundle.getValue("METHYLTAQMAN_EXPORT_HELP_INDEX"));
        int exportFlag = exportDialog.showDlg();
        //test if the operation is cancelled
        if (exportFlag == 0) {
            ProgressCounter progressCounter = new ProgressCounter(0, selectedSeq.size());
            ProgressDlg progressDialog = new ProgressDlg(topFrame, progressCounter, BDMenuBundle
                    .getValue("EXPORT_METHYL_TAQMAN_TITLE"), true);
            SequenceExportThread methylTaqManExportThread = new SequenceExportThread(this, exportDialog, progressCounter,
                    selectedSeq);
            methylTaqManExportThread.start();
            progressDialog.showDlg();

        }
    }

    public void setStatusText(String statusText) {

    }

    /**
     * This method shows the Print Preferences Dialog. The user can select the
     * the information to be printed in this dialog. Depending on the choice the
     * report is shown with page setup or printed.
     */
    public void showPrintPreferences() {
        // Flow: load the stored print settings, check which result kinds exist for the first
        // selected sequence, show PrintPrefDlg, then save the settings and preview on status 0 or
        // print on status 2.
        blastParamToInclude = true;
        topFrame.setSelectedResultTab(ColumnIndices.REPORT_RESULT_TAB);
        List selseqList = topFrame.getSelectedSeqInfo();
        SeqInfo seqInfo = (SeqInfo) selseqList.get(0);
        loadPrintParams(selseqList);
        boolean hasPrimerParamResults = true;
        boolean hasBlastResults = true;
        List senseStrands = AssayDataManager.getMethyLightAccess().getStrandTypes(seqInfo.getSeqNo(), 0);
        List antisenseStrands = AssayDataManager.getMethyLightAccess().getStrandTypes(seqInfo.getSeqNo(), 1);

        // Without parameter results (mode 8) or BLAST results (mode 7), the dialog is told those
        // options are missing.
        if (!AssayDataManager.getPrimerParamsAccess().hasResults(((SeqInfo) selseqList.get(0)).getSeqNo(), 8)) {
            hasPrimerParamResults = false;
        }
        if (!AssayDataManager.getBlastAccess().hasBlastResults(((SeqInfo) selseqList.get(0)).getSeqNo(), 7)) {
            hasBlastResults = false;
        }

        boolean isStoredStrand = AssayDataManager.getMethyLightAccess()
                .isStrandStored(((SeqInfo) selseqList.get(0)).getSeqNo());

        PrintPrefDlg printPrefDlg = new PrintPrefDlg(topFrame, 65, printParam, hasPrimerParamResults, hasBlastResults,
                BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"), senseStrands, antisenseStrands,
                isStoredStrand);
        printPrefDlg.setHelpFileName(BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));

        int status = printPrefDlg.showDlg();
        // Settings are saved for every status except 1, before printParam is replaced with the
        // object returned by the dialog.
        if (status != 1)
            printParam.save(FileBundle.getValue("METHYL_TAQMAN_PRINT_PARAM"));
        if (status == 0) {
            printParam = printPrefDlg.getOligoAssayPrintParam();
            paramToInclude = printPrefDlg.getParamToInclude();
            blastParamToInclude = printPrefDlg.isBlastParamToInclude();
            methylSeqStrandTypes = printPrefDlg.getMethylSeqStrandTypeList();
            strandTypeSelected = printPrefDlg.getStrandTypeSelected();
            JTabbedPane methylTabbedPane = topFrame.getTabbedPane();

            // Strand choice 2 selects the first inner tab and 3 the second; buildReport later
            // reads row 0 of the visible probe table.
            if (strandTypeSelected == 2) {
                ((MethyLightAssayTabbedPanel) methylTabbedPane.getComponentAt(0)).getMethyLightAssayTabbedPanel()
                        .setSelectedIndex(0);
            } else if (strandTypeSelected == 3) {
                ((MethyLightAssayTabbedPanel) methylTabbedPane.getComponentAt(0)).getMethyLightAssayTabbedPanel()
                        .setSelectedIndex(1);
            }

            // Mode 2 is the same mode that showPrintPreview passes to printReport.
            printReport(BDMenuBundle.getValue("PRINT_TITLE"), 2);
        }

        if (status == 2) {
            printParam = printPrefDlg.getOligoAssayPrintParam();
            paramToInclude = printPrefDlg.getParamToInclude();
            blastParamToInclude = printPrefDlg.isBlastParamToInclude();
            methylSeqStrandTypes = printPrefDlg.getMethylSeqStrandTypeList();
            strandTypeSelected = printPrefDlg.getStrandTypeSelected();
            JTabbedPane methylTabbedPane = topFrame.getTabbedPane();

            if (strandTypeSelected == 2) {
                ((MethyLightAssayTabbedPanel) methylTabbedPane.getComponentAt(0)).getMethyLightAssayTabbedPanel()
                        .setSelectedIndex(0);
            } else if (strandTypeSelected == 3) {
                ((MethyLightAssayTabbedPanel) methylTabbedPane.getComponentAt(0)).getMethyLightAssayTabbedPanel()
                        .setSelectedIndex(1);
            }

            // printWithTitle calls loadPrintParams again and then printReport with mode 1.
            printWithTitle(BDMenuBundle.getValue("PRINT_TITLE"));
        }
    }

    public void onDispose() {
    }

    /**
     * Loads the default print settings and prints the report with the given title.
     *
     * @param printTitle
     *            a parameter of type String
     */
    public void printWithTitle(String printTitle) {
        // Mode 1 goes to printReport, where the preview paths pass 2.
        blastParamToInclude = true;

        topFrame.setSelectedResultTab(ColumnIndices.REPORT_RESULT_TAB);
        List selseqList = topFrame.getSelectedSeqInfo();
        loadPrintParams(selseqList);
        printReport(printTitle, 1);
    }

    /**
     * Loads the default print settings and shows the report with the given title in a preview window.
     */
    public void showPrintPreview(String printTitle) {
        // Same as printWithTitle except for mode 2 and not reading the selection into a local
        // first.
        blastParamToInclude = true;
        topFrame.setSelectedResultTab(ColumnIndices.REPORT_RESULT_TAB);
        loadPrintParams(topFrame.getSelectedSeqInfo());
        printReport(printTitle, 2);
    }

    private void onPrintSettings(Object printParam, String printTitle) {

    }

    /**
     * Loads and sets printParam object and title object.
     *
     * @param selseqInfoList
     *            a parameter of type List
     */
    public void loadPrintParams(List selseqInfoList) {
        // The file name key is resolved through FileBundle; paramToInclude and blastParamToInclude
        // take the stored values, and project info is attached using the first sequence of the
        // list.
        printParam = (ProbeAssayPrintParam) readPrintParam(FileBundle
                .getValue("METHYL_TAQMAN_PRINT_PARAM"));
        paramToInclude = printParam.getSearchParamToInclude();
        blastParamToInclude = printParam.getIsBlastParamToInclude();
        setProjectPrintInfo(selseqInfoList);
    }

    /** Reads the default printParameters
     */
    private Object readPrintParam(String fileName) {
        // The path joins the working directory, the data files folder and the file name with the
        // platform separator. Any read or deserialisation error is swallowed and a new
        // ProbeAssayPrintParam returned, so the result is never null.
        ObjectInputStream fileInputStream = null;
        Object printParam = null;
        try {
            fileInputStream = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")
                    + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER")
                    + System.getProperty("file.separator") + fileName));
            printParam = fileInputStream.readObject();
        } catch (Exception ex) {

        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception ex) {
                }
            }
        }
        if (printParam == null) {
            printParam = new ProbeAssayPrintParam();
        }
        return printParam;
    }

    /** Generate the ProjectParameters
     * @param selseqList selseqList
     */
    public void setProjectPrintInfo(List selseqList) {
        // Uses the current project's name and the first sequence's name; the assay label passed
        // with them is fixed.
        String projectName = topFrame.getProjectManager().getCurrentProject().getProjectName();
        String searchedSeq = ((SeqInfo) selseqList.get(0)).getSeqName();
        topFrame.getApp();
        ProjectPrintInfo projectPrintInfo = new ProjectPrintInfo(projectName, searchedSeq, AppConstants.APP_NAME);
        printParam.setProjectPrintInfo(projectPrintInfo, "MethyLight TaqMan");
    }

    /**
     * This method generates the report (table) for displaying primer information
     * on the printer. The report contains information about the selected
     * parameters like sense, anti-sense, probe(provided trough print preferences
     * dialog box).
     *
     * @param selRowList
     *            a list containing sequence info objects
     * @param printTitle
     *            a String object
     * @param progressCounter
     *            progress of the report generation
     */
    public boolean generateReport(List selRowList, String printTitle, ProgressCounter progressCounter) {
        // With no mode 8 parameter results, paramToInclude is forced to 39, which skips the Tm/Ta
        // lookup here and the extra parameter groups in buildReport.
        if (!AssayDataManager.getPrimerParamsAccess().hasResults(
                ((SeqInfo) selRowList.get(0)).getSeqNo(), 8)) {
            paramToInclude = 39;
        }

        ReportInfo info = new ReportInfo();
        boolean isTmTaIncluded = false;

        if (paramToInclude != 39) {
            isTmTaIncluded = AssayDataManager.getPrimerParamsAccess().isTmTaAvailable(
                    ((SeqInfo) selRowList.get(0)).getSeqNo(), 8);
        }
        info.put(tmTaKey, new Boolean(isTmTaIncluded));

        // Column name maps for the sequence, probe and primer tables are pushed into the print
        // parameters before the report info is built from them.
        HashMap colNamesHashMap = AppConstants.itsSeqModule.getColumnNames(0);
        printParam.getSeqPrintParameters().setColNamesHashMap(colNamesHashMap);
        HashMap colNames = AssayDataManager.getMethylTaqManAccess().getColumnNames(0);
        HashMap params = AssayDataManager.getProbeParamsAccess().getColumnNames(0);
        ((ProbePrintParameters) printParam.getProbeParameters()).setColNamesHashMap(colNames);
        ((ProbePrintParameters) printParam.getProbeParameters()).setParamColNamesHashMap(params);

        colNames = AssayDataManager.getPrimerAccess().getColumnNames(0);
        params = AssayDataManager.getPrimerParamsAccess().getColumnNames(0);
        printParam.getPrimerParameters().setColNamesHashMap(colNames);
        printParam.getPrimerParameters().setParamColNamesHashMap(params);
        printParam.getPrimerParameters().setReportInfo(info);

        try {
            if (blastParamToInclude) {
                // Strand choice 2 or 3 maps to side 0 or 1, and any other choice checks with -1;
                // BLAST columns are dropped when no results exist, and an exception leaves the
                // flag unchanged.
                int strandType = -1;
                if (strandTypeSelected == 2) {
                    strandType = 0;
                } else if (strandTypeSelected == 3) {
                    strandType = 1;
                }
                if (!AssayDataManager.getBlastAccess().hasStrandBlastResults(
                        ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo(), 7, strandType, "")) {
                    blastParamToInclude = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ReportInfo getMethylReportInfo = ((ProbeAssayPrintParam) printParam).getMethylReportInfo(
                paramToInclude, blastParamToInclude, true);

        ReportJob getReportJob = null;

        // A failure while building returns false and leaves reportView as it was; on success the
        // writer's report goes into the inherited reportView.
        try {
            getReportJob = buildReport(getMethylReportInfo, progressCounter, selRowList);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        reportView = ((ReportWriter) (Object) getReportJob.getOutput()).getReport();
        return true;
    }

    protected ReportJob buildReport(ReportInfo reportInfo1, ProgressCounter progressCounter1, List selRowList) {
        // The info is kept in the reportInfo field before reaction conditions from parameter index
        // 12 are added under the rc keys.
        reportInfo = reportInfo1;

        SeqInfo seqNoAvail = (SeqInfo) selRowList.get(0);

        ReactionConditions reactionConditions = (ReactionConditions) AssayDataManager.getReactionConditionsAccess()
                .getParameter(seqNoAvail.getSeqNo(), 12);

        reportInfo.put(rcHeadersKey, reactionConditions.getRCHeaders());
        reportInfo.put(rcValuesKey, reactionConditions.getRCValues());
        reportInfo.put(rcUnitsKey, reactionConditions.getRCUnits());

        reportInfo.getParameters(new Integer(50));
        // Parameter groups are fetched by their numeric keys and appended further down in a set
        // order.
        List params = reportInfo.getParameters(new Integer(2));
        List params6 = reportInfo.getParameters(new Integer(66));
        List params7 = reportInfo.getParameters(new Integer(67));
        List senseSpecificParams = reportInfo.getParameters(new Integer(19));
        List antisenseSpecificParams = reportInfo.getParameters(new Integer(22));
        List probeSpecificParams = reportInfo.getParameters(new Integer(25));
        List exPpSpecificParams = reportInfo.getParameters(new Integer(28));
        List dimPrPSpecificParams = reportInfo.getParameters(new Integer(31));
        List snpParameters = reportInfo.getParameters(new Integer(34));
        List parameterTypesList_List2 = new ArrayList();

        // When BLAST output is on, its parameters go in first, ahead of the other groups.
        if (blastParamToInclude) {
            parameterTypesList_List2.addAll(reportInfo.getParameters(new Integer(47)));
        }

        // create the select query
        dbColNames = new ArrayList();
        // Sense primer columns come first, then the probe columns for a searched first sequence,
        // then the antisense primer columns.
        dbColNames.add("SENSESEQBASE");
        dbColNames.add("SENSEPOS");
        dbColNames.add("SENSELENGTH");
        dbColNames.add("SENSETYPE");

        reportInfo.put(oligosDbColNamesKey, dbColNames);
        reportInfo.put(senseprimerDbColKey, (new String("SENSESEQBASE")));

        SeqInfo seqInfoDb = (SeqInfo) selRowList.get(0);
        //check the selected sequences'
        String status = (String) topFrame.getSearchStatusTable().getModel().getValueAt(seqInfoDb.getRowIndex(),
                ColumnIndices.METHYLTAQMAN_STATUS_COL);
        // Only the first selected sequence's status decides whether probe columns are added.
        if (!status.equals(SearchStatus.STATUS_TEXTS[0]) && !status.equals(SearchStatus.STATUS_TEXTS[3])) {
            dbColNames.add("SEQBASE");
            dbColNames.add("STARTPOS");
            dbColNames.add("LENGTH");
            // The probe side comes from column 13 of row 0 of the probe table as text, so that row
            // must exist; 0, 2 or 3 add the sense probe type column, 1, 4 or 5 the antisense one,
            // and any other value adds neither.
            int strandType = Integer
                    .parseInt(assayPanel.getProbePanel().getTable().getModel().getValueAt(0,13).
                    toString());
            if (strandType == 0 || strandType == 2 || strandType == 3)
                dbColNames.add("SENSE_PROBETYPE");
            else if (strandType == 1 || strandType == 4 || strandType == 5)
                dbColNames.add("ANTISENSE_PROBETYPE");

            reportInfo.put(new String("PROBE_DB_COL"), (new String("SEQBASE")));
        }

        dbColNames.add("ANTISEQBASE");
        dbColNames.add("ANTIPOS");
        dbColNames.add("ANTILENGTH");
        dbColNames.add("ANTISENSETYPE");
        reportInfo.put(antisensePrimerDbColKey, (new String("ANTISEQBASE")));

        parameterTypesList_List2.addAll(params);
        parameterTypesList_List2.addAll(params6);
        parameterTypesList_List2.addAll(params7);

        // With 39 only the groups keyed 2, 66 and 67 (plus BLAST) remain.
        if (paramToInclude != 39) {
            parameterTypesList_List2.addAll(senseSpecificParams);
            parameterTypesList_List2.addAll(antisenseSpecificParams);
            parameterTypesList_List2.addAll(probeSpecificParams);
            parameterTypesList_List2.addAll(exPpSpecificParams);
            parameterTypesList_List2.addAll(dimPrPSpecificParams);
            parameterTypesList_List2.addAll(snpParameters);
        }

        ReportJob reportJob = new ReportJob(topFrame, reportInfo, progressCounter1, 8);

        List seqNoList = new ArrayList();

        for (Iterator iter = selRowList.iterator(); iter.hasNext();) {
            SeqInfo seqinfo = (SeqInfo) iter.next();
            // Sequences are filtered here on the MethyLight TaqMan status column, as above.
            String probeStatus = (String) topFrame.getSearchStatusTable().getModel().getValueAt(seqinfo.getRowIndex(),
                    ColumnIndices.METHYLTAQMAN_STATUS_COL);
            // Sequences with STATUS_TEXTS[3] or [0] are skipped with a console line; only the rest
            // are queried.
            if (probeStatus.equals(SearchStatus.STATUS_TEXTS[3])) {
                System.out.println("TAQMAN NOT FOUND");
                continue;
            } else if (probeStatus.equals(SearchStatus.STATUS_TEXTS[0])) {
                System.out.println("TAQMAN NOT PREF");
                continue;
            }

            seqNoList.add(seqinfo.getSeqNoValue());
        }

        if (seqNoList.size() > 0) {
            int noOfSeq = 100;
            // Batches of 100, as in the export; the position, length and type columns join the
            // column list on the first batch, and the contains checks stop duplicates in later
            // batches.
            for (int i = 0; i < seqNoList.size() && !progressCounter1.isIntrupted(); i += noOfSeq) {
                List sequenceNoList = new ArrayList();
                sequenceNoList.addAll(seqNoList.subList(i, Math.min(i + noOfSeq, seqNoList.size())));
                if (!parameterTypesList_List2.contains("SENSEPOS"))
                    parameterTypesList_List2.add("SENSEPOS");
                if (!parameterTypesList_List2.contains("SENSELENGTH"))
                    parameterTypesList_List2.add("SENSELENGTH");
                if (!parameterTypesList_List2.contains("STARTPOS"))
                    parameterTypesList_List2.add("STARTPOS");
                if (!parameterTypesList_List2.contains("LENGTH"))
                    parameterTypesList_List2.add("LENGTH");
                if (!parameterTypesList_List2.contains("ANTIPOS"))
                    parameterTypesList_List2.add("ANTIPOS");
                if (!parameterTypesList_List2.contains("ANTILENGTH"))
                    parameterTypesList_List2.add("ANTILENGTH");
                if (!parameterTypesList_List2.contains("TYPE"))
                    parameterTypesList_List2.add("TYPE");
                if (!parameterTypesList_List2.contains("SEQLENGTH"))
                    parameterTypesList_List2.add("SEQLENGTH");
                if (!parameterTypesList_List2.contains("METHYLTAQMANRESULT.SEQTYPE"))
                    parameterTypesList_List2.add("METHYLTAQMANRESULT.SEQTYPE");

                List seqNoPList = new ArrayList();
                seqNoPList.addAll(sequenceNoList);
                List strandTypes = methylSeqStrandTypes;
                ResultSet resultSet = null;

                Iterator methylSeqTypesIterator = strandTypes.iterator();

                List passResultList = new ArrayList();
                // One report query per strand type chosen in the print dialog; all results are
                // passed together to addResults with a null result set.
                while (methylSeqTypesIterator.hasNext()) {
                    passResultList.add(AssayDataManager.getMethylTaqManAccess().getReportResults(
                            parameterTypesList_List2, seqNoPList, blastParamToInclude, paramToInclude,
                            ((Integer) methylSeqTypesIterator.next()).intValue()));
                }
                ((ReportWriter) (Object) reportJob.getOutput()).addResults(passResultList, resultSet,
                        MenuBundle.getValue("PRINT_TAG_TITLE"));
            }
            // The same job is returned whether or not any sequence qualified; when none did, it
            // holds no results.
            return reportJob;
        }
        return reportJob;
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public List getSequenceMarkers() {
        // An empty list comes back when nothing is selected; any exception is printed and the
        // markers built so far are returned.
        List seqMarkers = new ArrayList();
        try {
            List selectedSeqInfos = topFrame.getSelectedSeqInfo();
            if (selectedSeqInfos.isEmpty())
                return seqMarkers;
            SeqInfo selectedSeqInfo = (SeqInfo) selectedSeqInfos.get(0);
            int seqNo = selectedSeqInfo.getSeqNo();

            String status = (String) topFrame.getSearchStatusTable().getModel().getValueAt(
                    selectedSeqInfo.getRowIndex(), ColumnIndices.METHYLTAQMAN_STATUS_COL);
            // A searched sequence gets three markers: the sense primer as forward and the
            // antisense primer as reverse, both with 0 as the fourth argument, and the probe with
            // 6, forward only for strand types 0 and 2.
            if (!status.equals(SearchStatus.STATUS_TEXTS[3]) && !status.equals(SearchStatus.STATUS_TEXTS[0])) {
                PrimerPair primerPair = ((PrimerDbAccess) AssayDataManager.getPrimerAccess())
                        .getSelectedPrimerPair(seqNo);
                Primer leftPrimer = primerPair.getSensePrimer();
                Primer rightPrimer = primerPair.getAntisensePrimer();
                SeqViewMark senseMarker = new SeqViewMark(leftPrimer.getStartPos(), leftPrimer.getLength(), true,
                        0, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
                SeqViewMark antiSenseMarker = new SeqViewMark(rightPrimer.getStartPos(), rightPrimer.getLength(),
                        false, 0, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
                MethylTaqManProbe methylTaqManProbe = AssayDataManager.getMethylTaqManAccess().getSelectedProbe(seqNo);
                boolean isSenseProbe = false;
                int strandType = methylTaqManProbe.getStrandType();
                if (strandType == 0 || strandType == 2) {
                    isSenseProbe = true;
                }
                SeqViewMark probeMarker = new SeqViewMark(methylTaqManProbe.getStartPos(),
                        methylTaqManProbe.getLength(), isSenseProbe, 6, MenuBundle.getValue("TOOLTIP_METHYLTAQMAN"));

                seqMarkers.add(senseMarker);
                seqMarkers.add(antiSenseMarker);
                seqMarkers.add(probeMarker);
            }

            // In the SNP info, element 0 holds positions and element 2 the ids; each position
            // becomes a two-base marker with 8 as the fourth argument and its id as the tooltip,
            // so both lists must be the same length.
            List snpPosition = AssayDataManager.getSnpAccess().getSnpInfo(seqNo);

            List allPositions = (List) snpPosition.get(0);
            List rsIds = (List) snpPosition.get(2);

            for (int cpgCount = 0; cpgCount < allPositions.size(); cpgCount++) {
                SeqViewMark cpgIsland = new SeqViewMark(((Integer) allPositions.get(cpgCount))
                        .intValue(), 2, true, 8, rsIds.get(cpgCount).toString());
                seqMarkers.add(cpgIsland);
            }
            return seqMarkers;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seqMarkers;
    }

    public List getPrimerMarkers() {
        // With no selection the result holds one empty list; for an unsearched sequence it is
        // empty; otherwise it holds one entry per strand code, six in the order 2, 3, 22, 33, 222,
        // 333.
        List seqMarkers = new ArrayList();
        try {
            List selectedSeqInfos = topFrame.getSelectedSeqInfo();
            if (selectedSeqInfos.isEmpty()) {
                seqMarkers.add(new ArrayList());
                return seqMarkers;
            }
            SeqInfo selectedSeqInfo = (SeqInfo) selectedSeqInfos.get(0);
            int seqNo = selectedSeqInfo.getSeqNo();
            String status = (String) topFrame.getSearchStatusTable().getModel().getValueAt(
                    selectedSeqInfo.getRowIndex(), ColumnIndices.METHYLTAQMAN_STATUS_COL);
            if (status.equals(SearchStatus.STATUS_TEXTS[3]) || status.equals(SearchStatus.STATUS_TEXTS[0])) {
                return new ArrayList(); // no previous search is done
            } else {
                int[] strandTypes = { 2, 3, 22, 33, 222, 333 };

                for (int strandTypeCount = 0; strandTypeCount < strandTypes.length; strandTypeCount++) {
                    List primerPairList = new ArrayList();
                    PrimerPair primerPair = ((PrimerDbAccess) AssayDataManager.getPrimerAccess())
                            .getPrimerPair(seqNo, strandTypes[strandTypeCount]);
                    Primer leftPrimer = primerPair.getSensePrimer();
                    Primer rightPrimer = primerPair.getAntisensePrimer();
                    SeqViewMark senseMarker = new SeqViewMark(leftPrimer.getStartPos(), leftPrimer.getLength(), true,
                            0, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
                    SeqViewMark antiSenseMarker = new SeqViewMark(rightPrimer.getStartPos(), rightPrimer.getLength(),
                            false, 0, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
                    MethylTaqManProbe methylTaqManProbe = AssayDataManager.getMethylTaqManAccess().getProbe(seqNo,
                            strandTypes[strandTypeCount]);
                    boolean isSenseProbe = false;
                    int strandType = methylTaqManProbe.getStrandType();
                    if (strandType == 0 || strandType == 2) {
                        isSenseProbe = true;
                    }
                    SeqViewMark probeMarker = new SeqViewMark(methylTaqManProbe.getStartPos(),
                            methylTaqManProbe.getLength(), isSenseProbe, 6,
                            MenuBundle.getValue("TOOLTIP_METHYLTAQMAN"));

                    primerPairList.add(senseMarker);
                    primerPairList.add(antiSenseMarker);
                    primerPairList.add(probeMarker);

                    // When getPairNo returns -1 the slot receives an empty list instead, keeping
                    // six entries; the markers are built before this test, so the pair and probe
                    // objects must not be null.
                    if (primerPair.getPairNo() != -1) {
                        seqMarkers.add(primerPairList);
                    } else {
                        seqMarkers.add(new ArrayList());
                    }
                }

                return seqMarkers;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seqMarkers;
    }

    public void setPrimerTable(JTable primerTable) {
        this.primerTable = primerTable;
    }

    public void setPrimerTableModel(PDefaultTableModel primerTableModel) {
        this.primerTableModel = primerTableModel;
    }

    public void clearPrimerTable() {
        // Empties the primer model only; primerTable keeps its selection mode.
        primerTableModel.deleteAllRows();
    }

    public void setPrimerType(int type) {
        // Nothing is refreshed here; the new side appears on the next refreshTable or
        // showAlternateOligos call.
        this.primerType = type;
    }

    public void resetColumns() {
        // Replaces resultTableModel with a new empty model instead of clearing the current one.
        initTableModel();
        
    }
    
    /**
     * Shows a status message for the selected primer row: column 1 is compared with
     * STATUS_TEXTS[3], and column 3 gives the parameter set code, which must parse as an int.
     */
    public void updatePrimerSelection() {
        SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
        String ratingLbl = "";
        String antisense = "";
        String primerAntisense = "";

        int strandType = -1;

        int selRow = primerTable.getSelectedRow();
        // With no row selected, the status line is left untouched.
        if (selRow != -1) {
            ratingLbl = (String) primerTable.getModel().getValueAt(selRow, 1);
            int paramSetNo = Integer.parseInt(primerTable.getModel().
                    getValueAt(selRow, 3).toString());
            antisense = AssayDataManager.getMethyLightAccess().getStatusMessage(seqInfo.getSeqNo(), paramSetNo);
            // The message is kept only when the code belongs to the current side: 3, 33 or 333 for
            // primerType 1, or 2, 22 or 222 for primerType 0 (&& binds tighter than ||).
            // Otherwise, and whenever the rating differs, the status is set to an empty string.
            if (ratingLbl.equals(SearchStatus.STATUS_TEXTS[3])) {
                if (primerType == 1
                        && (paramSetNo == 3 || paramSetNo == 33 || paramSetNo == 333)
                        || primerType == 0
                        && (paramSetNo == 2 || paramSetNo == 22 || paramSetNo == 222))
                    primerAntisense = antisense;
                assayPanel.setStatus(primerAntisense);
            } else
                assayPanel.setStatus(primerAntisense);
        }
    }
}
