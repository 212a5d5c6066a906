/*
 * Runs the HRM primer workflow for the main window. It reads the sequences selected in the
 * search-status table and checks that they carry mutation data. It opens search or evaluate
 * dialogs and passes the chosen parameters, the HRM reaction conditions and the table model to
 * HRMPrimerAnalysis, whose progress a SearchProgressDialog shows. Results are read back from the
 * HRM primer database through AssayDataManager to fill the detail table with ProbeValue rows, the
 * alternate-primer dialog, the sequence view, clipboard text, background exports and printable
 * reports. Report printing keeps state between calls: initPrintParams must load printParam before
 * generateReport or buildReport use it, and searchParamToInclude and blastParamToInclude carry the
 * include choices from one call to the next.
 */
package com.braderen.bd.hrm.actions;

import com.braderen.app.report.ReportRootType;
import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.ExportDlg;
import com.braderen.bd.gui.PrintPrefDlg;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.hrm.data.HRMManualPrimerParams;
import com.braderen.common.hrm.data.HRMPrimerParams;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructureInput;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.secstruct.data.TripleSecStructureInput;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.snp.data.SnpLocation;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ProbeValue;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.database.DatabaseManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.output.ExportWriter;
import com.braderen.oligoproject.general.output.ReportJob;
import com.braderen.oligoproject.general.utility.HRMAPDefaultTableModel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.ReportWriter;
import com.braderen.oligoproject.general.utility.SelectionRanges;
import com.braderen.oligoproject.hrm.analysis.HRMPrimerAnalysis;
import com.braderen.oligoproject.hrm.gui.AlternateHRMPrimerDlg;
import com.braderen.oligoproject.hrm.gui.HRMExportDlg;
import com.braderen.oligoproject.hrm.gui.HRMPrimerEvaluateDlg;
import com.braderen.oligoproject.hrm.gui.HRMPrimerPanel;
import com.braderen.oligoproject.hrm.gui.HRMPrimerSearchDlg;
import com.braderen.oligoproject.primer.actions.PrimerActions;
import com.braderen.oligoproject.primer.data.SYBRAssayPrintParam;
import com.braderen.oligoproject.primer.db.PrimerDbAccess;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.seqview.SeqViewItem;
import com.braderen.oligoproject.seqview.export.SeqViewPrimerExporter;
import com.braderen.oligoproject.seqview.export.data.ExportPrimer;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * <p>
 * Title: HRMPrimerActions
 * </p>
 * <p>
 * Description: The Class for perform the HRM Primer Actions
 * </p>
 */

public class HRMPrimerActions extends PrimerActions
{
    /**
     * Each string is a key for an entry that generateReport or buildReport puts into a ReportInfo
     * map for the report writer; snpKey is also the field name that buildReport looks for in the
     * field group 50.
     */
    final String snpKey = "SNP";
    final String rcHeadersKey = "RC_HEADERS";
    final String rcValuesKey = "RC_VALUES";
    final String rcUnitsKey = "RC_UNITS";
    final String oligosDbColNamesKey = "OLIGOS_DB_COL_NAMES";
    final String senseDbColKey = "SENSE_PRIMER_DB_COL";
    final String antisenseDbColKey = "ANTISENSE_PRIMER_DB_COL";
    final String mutantDbColKey = "MUTANT_PRIMER_DB_COL";
    final String tmTaKey = "TM_TA";
    /**
     * Print settings read from a serialized file by initPrintParams or taken from the preferences
     * dialog; generateReport dereferences it at once, so initPrintParams must run before any
     * report is built.
     */
    private OligoAssayPrintParam printParam;
    /**
     * Search-parameter section chosen for the report; the value 39 makes generateReport and
     * buildReport leave out the primer field groups and the advanced-parameter lookups, and
     * generateReport forces 39 when the first sequence has no stored search parameters for mode
     * 11.
     */
    private int searchParamToInclude;
    /**
     * Whether the report adds the field group 47; every print entry point resets it to true, and
     * generateReport clears it when the first selected sequence has no BLAST search for code 25.
     */
    private boolean blastParamToInclude = true;
    /**
     * Last ReportInfo handed to buildReport; it is kept in a field so the reaction conditions,
     * column names and SNP added there go into the same map that the ReportJob is built with.
     */
    com.braderen.oligoproject.general.data.ReportInfo reportInfo;
    /**
     * Database column names for the sense and then antisense oligo, four each, rebuilt on every
     * buildReport call.
     */
    List oligoColNames;
    /**
     * Rows for the detail table; buildRows replaces the Vector, and buildWildMutantRow and
     * buildSenseAntisenseRow append to it, so buildRows must run before either of them.
     */
    Vector resultRows;

    /**
     * Initializes a new instance of the HRMPrimerActions class.
     * 
     * @param topFrameP The main frame of the application
     */
    public HRMPrimerActions(TopFrame topFrameP)
    {
        // Ties the inherited primer actions to the HRM primer database; the trailing 1 is passed
        // to PrimerActions unchanged.
        super(topFrameP, AssayDataManager.getHRMPrimerDb(), 1);
        // Both help topics are bundle values with ".htm" appended, stored through the inherited
        // setters.
        setHelpIndex(BDFileBundle.getValue("BEACON_MULTIPLEX_HELP_INDEX") + ".htm");
        setSecStructHelpIndex(BDFileBundle.getValue("BEACON_PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm");

    }

    /**
     * Evaluate Primer
     */
    public void evaluatePrimer()
    {
        // The detail tab is selected before the check, and confirmSelectedSequences can end the
        // action here when no sequence qualifies or the user declines to drop the ones that do
        // not.
        topFrame.setSelectedResultTab(ColumnIndices.DETAIL_TAB);
        if(!confirmSelectedSequences(true))
        {
            return;
        }
        // Refreshes the inherited statusTable field; the mutation and checked-column lookups below
        // read its model.
        statusTable = topFrame.getSearchStatusTable();
        List selectedSeqs = topFrame.getSelectedSeqInfo();
        SeqInfo selectedSeqInfo = null;
        boolean noSeqsSelected = false;
        // Only the first selected sequence supplies the dialog title and the selection flag; an
        // empty or null list instead leads to the branch that builds a one-entry list below.
        if(selectedSeqs != null && !selectedSeqs.isEmpty())
        {
            selectedSeqInfo = (SeqInfo)selectedSeqs.get(0);
        }
        else
        {
            noSeqsSelected = true;
        }
        // mutant and primerSearched are read from the mutation-position and search-checked columns
        // of the selected rows, and both are overridden to false when nothing is selected.
        boolean mutant = SelectionRanges.hasMutation(statusTable.getModel(), selectedSeqs, ColumnIndices.MUTANT_POS);
        boolean primerSearched = SelectionRanges.isPrimerSearched(statusTable.getModel(), selectedSeqs,
                ColumnIndices.SEARCH_CHECKED);
        new HRMPrimerParams();
        boolean selectedSequences = false;
        int seqLen = 0;
        // With nothing selected, a one-entry list holding a blank SeqInfo (number 1, name " ",
        // positions -1) is built, so the dialog title and the analysis below still have one
        // sequence, and the mutant and searched flags are cleared.
        if(noSeqsSelected)
        {
            selectedSeqs = new ArrayList();
            selectedSequences = false;
            selectedSeqInfo = new SeqInfo(new Integer(1), " ", -1, -1, -1, " ", null);
            selectedSeqs.add(selectedSeqInfo);
            primerSearched = false;
            mutant = false;
        }
        else
        {
            // "Selected" is the status confirmSelectedSequences accepts; only the first sequence's
            // status decides the flag passed to the dialog.
            String selected = selectedSeqInfo.getSelectionStatus();
            if(selected.equals("Selected"))
            {
                selectedSequences = true;
            }
            else
            {
                selectedSequences = false;
            }
        }
        // For exactly one sequence, seqLen becomes the longest of the SNP reference bases and each
        // allele string, e.g. bases "A" with alleles "A" and "AGT" gives 3; with two or more
        // sequences it stays 0.
        if(selectedSeqs.size() == 1)
        {
            SnpLocation snp;
            snp = AssayDataManager.getSnpLocationDb().getSnpLocation(((SeqInfo)selectedSeqs.get(0)).getSeqNo());
            seqLen = snp.getBases().length();
            for(int i = 0; i < snp.getAlleles().size(); i++)
                if(seqLen < snp.getAlleles().get(i).toString().length())
                    seqLen = snp.getAlleles().get(i).toString().length();
        }

        // The same help key is passed for all three help slots of the evaluate dialog.
        HRMPrimerEvaluateDlg evaluateDlg = new HRMPrimerEvaluateDlg(topFrame, selectedSeqInfo.getSeqName(),
                BDFileBundle.getValue("HRM_PRIMER_ADD_HELP_INDEX"), BDFileBundle
                        .getValue("HRM_PRIMER_ADD_HELP_INDEX"), BDFileBundle.getValue("HRM_PRIMER_ADD_HELP_INDEX"),
                mutant, primerSearched, selectedSequences, noSeqsSelected, seqLen);
        // A return of 0 means the user accepted; any other value skips to the shared refresh at
        // the end.
        if(evaluateDlg.showDlg() == 0)
        {
            topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
            topFrame.getSeqInfoTabPane().setSelectedIndex(1);
            // Sense primer first, then antisense, the order HRMManualPrimerParams receives them
            // in.
            String userPrimers[] = {evaluateDlg.getSensePrimer(), evaluateDlg.getAntiSensePrimer()};
            // Makes the HRM_RCOND entry the application's current reaction conditions, so the
            // getReactionConditions call on the next line returns them; the 25 is not read by that
            // method.
            setHRMReactionConditions(25);
            ReactionConditions reactionConditions = topFrame.getApp().getReactionConditions();
            // The stored parameters of the first selected sequence, or defaults, are combined with
            // the two typed primers.
            HRMPrimerParams primerParams = loadPrimerParams();
            HRMManualPrimerParams hrmManualPrimerParams = new HRMManualPrimerParams(primerParams, userPrimers);
            ProgressTask progressTask = new ProgressTask(BDMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));
            // Mode 7 analysis over the selected sequences, using the status table model and the
            // manual primer parameters.
            HRMPrimerAnalysis hrmPrimerAnalysis = new HRMPrimerAnalysis(
                    selectedSeqs, progressTask, reactionConditions, statusTable.getModel(),
                    7, hrmManualPrimerParams);
            // Pair evaluation starts the analysis on progressTask and then shows the dialog that
            // follows the same task, in that order.
            if(!evaluateDlg.isSinglePrimerEvaluate())
            {
                SearchProgressDialog searchProgressDialog = new SearchProgressDialog(topFrame, progressTask);
                hrmPrimerAnalysis.analyze();
                searchProgressDialog.showDlg();
            }
            else
            {
                // Single-primer evaluation instead runs a search with the dialog's primer
                // parameters through runPrimerSearch, which sets search location 5 and uses mode
                // 9.
                runPrimerSearch(evaluateDlg.getPrimerParameters());
            }

        }
        // Runs whether or not the dialog was accepted, restoring the per-sequence results, the
        // status text and the default cursor.
        topFrame.showResultsPerSeq();
        topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
        topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Show Alternate Primers
     */
    public void showAlternatePrimers()
    {
        // Wait cursor until the end of the method; the default cursor is restored on every normal
        // path, including an empty selection.
        topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        List selectedSeqs = topFrame.getSelectedSeqInfo();
        Vector colHeads = null;
        // An empty selection only restores the cursor; otherwise just the first selected sequence
        // is used.
        if(!selectedSeqs.isEmpty())
        {
            topFrame.setSelectedResultTab(ColumnIndices.DETAIL_TAB);
            SeqInfo seqInfo = (SeqInfo)selectedSeqs.get(0);
            int seqNo = seqInfo.getSeqNo();
            Vector recordSet;
            int primerNo;
            // primerNo is the pair currently chosen for this sequence, read before the dialog so
            // updateSelectedPrimer can move the choice from it to the pair the user picks.
            primerNo = resultModule.getSelectedPrimerNo(seqNo);
            resultModule.loadPrimerPairs(seqNo);
            colHeads = getColumnHeaders();
            recordSet = new Vector();
            HRMAPDefaultTableModel oModel = new HRMAPDefaultTableModel(recordSet, colHeads);
            recordSet.addAll(AssayDataManager.getHRMPrimerDb().getAlternatePrimerRows(seqNo));
            // primerFound is true only when the model reports more than one row, e.g. two
            // alternate rows give true and a single row gives false.
            boolean primerFound = (oModel.getRowCount() > 1) ? true : false;
            AlternateHRMPrimerDlg alternatePrimerSearch = new AlternateHRMPrimerDlg(topFrame, MSGBundle
                    .getValue("ALLPRIMER_DLG_TITLE"), oModel, this, BDFileBundle.getValue("HRM_PRIMER_ALT_RESULTS_HELP_INDEX"),
                    BDFileBundle.getValue("HRM_PRIMER_ALT_ADV_RESULTS_HELP_INDEX"), primerFound,
                    0);
            JTable showApTbl = alternatePrimerSearch.getTable();
            // 0 means the user accepted a row; any other result leaves the stored selection as it
            // was.
            int dlgResult = alternatePrimerSearch.showDialog();
            if(dlgResult == 0)
            {
                try
                {
                    TableModel statusTblMod = topFrame.getSearchStatusTable().getModel();
                    Integer newSelectedNo = null;
                    // The primer pair number is read from the last column: index 11 when there are
                    // more than ten headers, otherwise 10; getColumnHeaders builds eleven headers,
                    // so 11 is used.
                    if(colHeads.size() > 10)
                    {
                        newSelectedNo = (Integer)showApTbl.getModel().getValueAt(alternatePrimerSearch.getSelectedRow(),
                                11);
                    }
                    else
                    {
                        newSelectedNo = (Integer)showApTbl.getModel().getValueAt(alternatePrimerSearch.getSelectedRow(),
                                10);
                    }
                    // The rating level is passed through ClipboardUtil.convertText, and the stored
                    // PRIMERSEARCHSTATUS field and the table cell are written only when the
                    // converted text differs from the cell.
                    String ratingLvl = alternatePrimerSearch.getRatingLvl();
                    ratingLvl = ClipboardUtil.convertText(ratingLvl);
                    if(!((String)statusTblMod.getValueAt(seqInfo.getRowIndex(), ColumnIndices.PRIMER_STATUS)).equals(
                            ratingLvl))
                    {
                        AppConstants.itsSeqModule.updateField(seqNo,
                                "PRIMERSEARCHSTATUS",
                                ratingLvl);
                        statusTblMod.setValueAt(ratingLvl, seqInfo.getRowIndex(), ColumnIndices.PRIMER_STATUS);
                    }
                    int prmNo = newSelectedNo.intValue();
                    String sSenseStatus = SearchStatus.VALUES[0];
                    if(AssayDataManager.getSearchStatusDb().isPrimerFound(seqNo,
                            11, 102, prmNo))
                    {
                        sSenseStatus = SearchStatus.VALUES[2];
                    }
                    String sAnsenseStatus = SearchStatus.VALUES[0];
                    if(AssayDataManager.getSearchStatusDb().isPrimerFound(seqNo, 11, 101, prmNo))
                    {
                        sAnsenseStatus = SearchStatus.VALUES[2];
                    }
                    // Records the change from the old pair to the new one; any exception in this
                    // block is printed and the results view is still refreshed.
                    AssayDataManager.getHRMPrimerDb().updateSelectedPrimer(seqNo, primerNo, prmNo);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                topFrame.showResultsPerSeq();
            }

        }
        topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Collects the wild and mutant amplicon bases of the selected sequence
     */
    public void copyAmplicons()
    {
        // Uses the first selected sequence and the pair the result module holds for it; an empty
        // selection makes get(0) throw IndexOutOfBoundsException.
        SeqInfo seqInfo = (SeqInfo)topFrame.getSelectedSeqInfo().get(0);
        int selectedSeqNo = seqInfo.getSeqNo();
        PrimerPair hrmPrimerPair = new PrimerPair();
        hrmPrimerPair = resultModule.getPrimerPair(selectedSeqNo);
        ResultSet rs = AssayDataManager.getHRMPrimerDb().getAmplicons(selectedSeqNo, hrmPrimerPair.getPrimerPairNo());
        String amplicons = "";
        try
        {
            int count = 1;
            // The first row adds the wild and the mutant amplicon under headings, with two blank
            // lines between them; each later row adds only its mutant amplicon after one blank
            // line, so two rows give one wild block and two mutant blocks.
            while(rs.next())
            {
                if(count == 1)
                {

                    amplicons = amplicons + "Wild Amplicon Bases:" + "\n"
                            + rs.getString("WILDAMPLICON") + "\n\n\n";
                    amplicons = amplicons + "Mutant Amplicon Bases:" + "\n"
                            + rs.getString("MUTANTAMPLICON");
                }
                else
                {
                    amplicons = amplicons + "\n\n" + rs.getString("MUTANTAMPLICON");
                }
                count++;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Whatever text was built is copied even if reading stopped on an exception; a result set
        // with no rows puts an empty string on the clipboard.
        ClipboardUtil.copyToClipboard(amplicons);
    }

    /**
     * Search primer
     */
    public void searchPrimers()
    {
        topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        topFrame.setSelectedResultTab(ColumnIndices.SUMMARY_TAB);
        boolean selectedSequences = true;
        boolean primerSearched = true;
        // When confirmation fails, confirmSelectedSequences has already restored the cursor and
        // status text, so returning here leaves no wait cursor.
        if(!confirmSelectedSequences(false))
            return;
        List selectedSeqs = topFrame.getSelectedSeqInfo();
        // selectedRows and selectedSeqs are walked with the same index, so the selected table rows
        // and the SeqInfo list must be in the same order and at least as long as each other.
        int selectedRows[] = topFrame.getSearchStatusTable().getSelectedRows();
        int selectedSeqInfoLen = ClipboardUtil.getSeqInfoLength(selectedSeqs);
        List mutantPosExists = SelectionRanges.getMutantPositions(statusTable.getModel(), selectedSeqs,
                ColumnIndices.MUTANT_POS);
        // The loop stops at the first row whose checked column holds VALUES[3] or VALUES[0],
        // clearing primerSearched; selectedSequences turns false if any row seen before that is
        // not "Selected".
        for(int i = 0; i < selectedRows.length; i++)
        {
            String primerStatus = (String)statusTable.getValueAt(selectedRows[i], ColumnIndices.SEARCH_CHECKED);
            SeqInfo seqInfo = (SeqInfo)selectedSeqs.get(i);
            if(primerStatus.equals(SearchStatus.VALUES[3])
                    || primerStatus.equals(SearchStatus.VALUES[0]))
            {
                primerSearched = false;
                break;
            }
            String selected = seqInfo.getSelectionStatus();
            if(!selected.equals("Selected"))
            {
                selectedSequences = false;
            }
        }
        List primerSrchCheckedStatus = SelectionRanges.getCheckedStatus(statusTable.getModel(), selectedSeqs,
                ColumnIndices.SEARCH_CHECKED);
        // The range bounds come from the mutation-position column: the last argument 0 asks for
        // the lower bounds and 1 for the upper bounds, one entry per selected sequence.
        int rangeFrom[] = SelectionRanges.getRangeBounds(statusTable.getModel(), selectedSeqs,
                ColumnIndices.MUTANT_POS, 0);
        int rangeTo[] = SelectionRanges.getRangeBounds(statusTable.getModel(), selectedSeqs,
                ColumnIndices.MUTANT_POS, 1);
        // Sequences with no result status, and those kept by filterSequencesByRange, feed the
        // dialog's options.
        List seqsWithoutResult = getSequencesWithoutResult();
        List filteredSeqInfoForOptionRadio = filterSequencesByRange(statusTable.getModel(), selectedSeqs,
                ColumnIndices.MUTANT_POS);
        int seqLen = 0;
        // Same rule as in evaluatePrimer: with one sequence, seqLen is the longest of the
        // reference bases and each allele, otherwise 0.
        if(selectedSeqs.size() == 1)
        {
            SnpLocation snp;
            snp = AssayDataManager.getSnpLocationDb().getSnpLocation(((SeqInfo)selectedSeqs.get(0)).getSeqNo());
            seqLen = snp.getBases().length();
            for(int i = 0; i < snp.getAlleles().size(); i++)
                if(seqLen < snp.getAlleles().get(i).toString().length())
                    seqLen = snp.getAlleles().get(i).toString().length();
        }
        HRMPrimerSearchDlg searchDlg = new HRMPrimerSearchDlg(topFrame, selectedSeqInfoLen,
                seqsWithoutResult, filteredSeqInfoForOptionRadio,
                mutantPosExists, primerSrchCheckedStatus, rangeFrom, rangeTo,
                BDFileBundle.getValue("PRIMER_PAIR_ADV_HELP_INDEX") + ".htm", BDFileBundle.getValue("HRM_PRIMER_ADV_HELP_INDEX"),
                BDFileBundle.getValue("HRM_PRIMER_HELP_INDEX") + ".htm", seqLen);
        // The cursor is reset before the dialog opens, so the user does not see a wait cursor
        // while choosing options.
        topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        if(searchDlg.showDlg() == 0)
        {
            topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
            topFrame.getSeqInfoTabPane().setSelectedIndex(1);
            setHRMReactionConditions(25);
            ReactionConditions reactionConditions = topFrame.getApp().getReactionConditions();
            ProgressTask probeProgressTask = new ProgressTask("Primer");
            HRMPrimerAnalysis probeAnalysis;
            // Mode 1 analysis with the dialog's parameters and the per-sequence range start and
            // end lists it collected.
            probeAnalysis = new HRMPrimerAnalysis(selectedSeqs, probeProgressTask,
                    reactionConditions, statusTable.getModel(), 1, (PrimerParameters)searchDlg.getParameters(),
                    searchDlg.getRangeStartPosList(), searchDlg.getRangeEndPosList());
            SearchProgressDialog searchProgressDialog = new SearchProgressDialog(topFrame, probeProgressTask);
            probeAnalysis.analyze();
            searchProgressDialog.showDlg();
        }
        // Runs after accept or cancel, refreshing the per-sequence results and the status text.
        topFrame.showResultsPerSeq();
        topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * Confirm Selected sequence
     * 
     * @param isEvaluate true if the evaluation has to be done
     */
    private boolean confirmSelectedSequences(boolean isEvaluate)
    {
        // Returns true at once when every selected sequence is "Selected". Otherwise it lists the
        // others in a log dialog: when none qualifies it only informs and returns false, and when
        // some do it asks whether to continue and, on Yes, narrows the table selection to those.
        boolean confirmDlgResult = true;
        List seqInfoVec = topFrame.getSelectedSeqInfo();
        List confirmSeqIdLbl = new ArrayList();
        String tmpStrSelectedSeq = "";
        String tmpStrSelectedSeqLbl = "";
        // Non-qualifying names are joined as "name, " so each one, including the last, is followed
        // by a comma that the numbering loop below splits on.
        for(Iterator i = seqInfoVec.iterator(); i.hasNext(); )
        {
            SeqInfo seqInfo = (SeqInfo)i.next();
            String selectedSequences = seqInfo.getSelectionStatus();
            if(selectedSequences.equals("Selected"))
            {
                confirmSeqIdLbl.add(seqInfo);
            }
            else
            {
                tmpStrSelectedSeq = tmpStrSelectedSeq + seqInfo.getSeqName() + ", ";
            }
        }
        // This also holds for an empty selection, where both sizes are 0, so no dialog is shown
        // and the caller goes on.
        if(confirmSeqIdLbl.size() == seqInfoVec.size())
        {
            return true;
        }
        tmpStrSelectedSeqLbl = new String();
        int iCommaIndex = 0;
        // Turns "A, B, C, " into numbered lines: the text before the first comma becomes "1. A",
        // then each piece between two commas keeps its leading space, so "2." plus " B" gives "2.
        // B"; the loop ends when indexOf returns -1.
        if(tmpStrSelectedSeq.indexOf(',') > -1)
        {
            int startPos = 0;
            int idx = 1;
            iCommaIndex = tmpStrSelectedSeq.indexOf(',');
            tmpStrSelectedSeqLbl = tmpStrSelectedSeqLbl + "1. "
                    + tmpStrSelectedSeq.substring(0, iCommaIndex) + "\n";
            while(iCommaIndex > 0)
            {
                startPos = iCommaIndex;
                iCommaIndex = iCommaIndex + 1;
                iCommaIndex = tmpStrSelectedSeq.indexOf(',', iCommaIndex);
                if(iCommaIndex > 0)
                {
                    tmpStrSelectedSeqLbl = tmpStrSelectedSeqLbl + (++idx) + "."
                            + (tmpStrSelectedSeq.substring(startPos + 1, iCommaIndex)) + "\n";
                }
            }
        }
        String sOpt = "Continue?";
        tmpStrSelectedSeqLbl = "Mutation unavailable or not selected for the following sequences:\n" + tmpStrSelectedSeqLbl;
        // The shared message document is cleared so the log shows only this message.
        AppConstants.itsMessageDoc.clear();
        ViewLog logDlg = new ViewLog(topFrame);
        logDlg.setTitle(AppConstants.APP_TITLE);
        logDlg.pack(380, 260, false);
        // No sequence qualifies: the dialog only informs, with Close and Cancel buttons, and the
        // action is refused.
        if(confirmSeqIdLbl.isEmpty())
        {
            tmpStrSelectedSeqLbl = tmpStrSelectedSeqLbl
                    + "\nSelect sequences with mutation information.";
            AppConstants.itsMessageDoc.insertNormalMsg(tmpStrSelectedSeqLbl);
            logDlg.setOkCancelBtnTxt("Close", "Cancel");
            logDlg.showLog(false);
            confirmDlgResult = false;
        }
        else
        {
            tmpStrSelectedSeqLbl = tmpStrSelectedSeqLbl
                    + "\nThese sequences will be excluded from the analysis.";
            AppConstants.itsMessageDoc.insertNormalMsg(tmpStrSelectedSeqLbl);
            logDlg.setOkCancelBtnTxt("Yes", "No");
            logDlg.setMessageOptions(sOpt);
            // 0 is the Yes button; the table selection is then reduced to the qualifying
            // sequences, which is what later calls to getSelectedSeqInfo return.
            if((logDlg).showLog(true) == 0)
            {
                topFrame.updatedRowSelection(confirmSeqIdLbl);
            }
            else
            {
                confirmDlgResult = false;
            }
        }
        // On refusal the cursor and status text are restored here, because the callers return
        // immediately.
        if(!confirmDlgResult)
        {
            topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
        }
        return confirmDlgResult;
    }

    /**
     * Run the Primer Search
     */
    public void runPrimerSearch(PrimerParameters primerParameters)
    {
        // Sets search location 5 on the caller's object before anything else; primerParametersCopy
        // below is the same reference, so the analysis receives that setting.
        primerParameters.setSearchLocation(5);
        topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        topFrame.setSelectedResultTab(ColumnIndices.SUMMARY_TAB);
        boolean selectedSequences = true;
        boolean primerSearched = true;
        // This walk over the selected rows and sequences repeats the one in searchPrimers,
        // matching table rows and SeqInfo entries by the same index.
        List selectedSeqs = topFrame.getSelectedSeqInfo();
        int selectedRows[] = topFrame.getSearchStatusTable().getSelectedRows();
        int selectedSeqInfoLen = ClipboardUtil.getSeqInfoLength(selectedSeqs);
        List mutantPosExists = SelectionRanges.getMutantPositions(statusTable.getModel(), selectedSeqs,
                ColumnIndices.MUTANT_POS);
        for(int i = 0; i < selectedRows.length; i++)
        {
            String primerStatus = (String)statusTable.getValueAt(selectedRows[i], ColumnIndices.SEARCH_CHECKED);
            SeqInfo seqInfo = (SeqInfo)selectedSeqs.get(i);
            if(primerStatus.equals(SearchStatus.VALUES[3])
                    || primerStatus.equals(SearchStatus.VALUES[0]))
            {
                primerSearched = false;
                break;
            }
            String selected = seqInfo.getSelectionStatus();
            if(!selected.equals("Selected"))
            {
                selectedSequences = false;
            }
        }
        List primerSrchCheckedStatus = SelectionRanges.getCheckedStatus(statusTable.getModel(), selectedSeqs,
                ColumnIndices.SEARCH_CHECKED);
        int rangeFrom[] = SelectionRanges.getRangeBounds(statusTable.getModel(), selectedSeqs,
                ColumnIndices.MUTANT_POS, 0);
        int rangeTo[] = SelectionRanges.getRangeBounds(statusTable.getModel(), selectedSeqs,
                ColumnIndices.MUTANT_POS, 1);
        PrimerParameters primerParametersCopy = primerParameters;
        topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
        topFrame.getSeqInfoTabPane().setSelectedIndex(1);
        // Installs the HRM_RCOND conditions as current, so the next line reads them.
        setHRMReactionConditions(25);
        ReactionConditions reactionConditions = topFrame.getApp().getReactionConditions();
        ProgressTask probeProgressTask = new ProgressTask("Primer");
        // Mode 9 analysis with empty start and end lists rather than ranges chosen in a dialog.
        HRMPrimerAnalysis probeAnalysis = new HRMPrimerAnalysis(
                selectedSeqs, probeProgressTask, reactionConditions, statusTable.getModel(), 9,
                primerParametersCopy, new ArrayList(), new ArrayList());
        // The analysis is started on the task before the progress dialog that follows it is shown,
        // as in the other search paths.
        SearchProgressDialog searchProgressDialog = new SearchProgressDialog(topFrame, probeProgressTask);
        probeAnalysis.analyze();
        searchProgressDialog.showDlg();
    }

    /**
     * Export of primers
     */
    public void exportPrimers()
    {
        topFrame.setSelectedResultTab(ColumnIndices.DETAIL_TAB);
        // The export runs on an HRMExportThread with a progress counter sized to the number of
        // selected sequences; the thread is started before the progress dialog opens.
        HRMExportDlg hrmExportDlg = new HRMExportDlg(topFrame, BDFileBundle.getValue("HRM_EXPORT_RESULTS"));
        List selectedSeqs = topFrame.getSelectedSeqInfo();
        if(hrmExportDlg.showDlg() == 0)
        {
            ProgressCounter progressCounter = new ProgressCounter(0, selectedSeqs.size());
            ProgressDlg progressDlg = new ProgressDlg(topFrame, progressCounter, MSGBundle
                    .getValue("EXPORT_PRIMER_TITLE"), true);
            new HRMExportThread(this, hrmExportDlg, progressCounter, selectedSeqs).start();
            progressDlg.showDlg();
        }
    }

    /**
     * Exports primers
     * 
     * @param exportParameters The parameters of the export
     * @param itsProgressCounterP The progress counter
     * @param primerSeqIds The selected sequences
     */
    protected void exportOligoResults(com.braderen.oligoproject.general.data.ExportParameters exportParameters,
            ProgressCounter itsProgressCounterP, List primerSeqIds)
    {
        try
        {
            // An export type of 1 writes only the selected pair of each sequence; any other type
            // writes every pair the database returns for it.
            int iType = exportParameters.getExportSettings().getExportOligoType();
            ExportWriter exportWriter = new ExportWriter(topFrame, exportParameters.getExportSettings(),
                    exportParameters.getOutputFile(), itsProgressCounterP);

            // Sequence and primer field lists chosen in the export dialog are combined into the
            // header lists below.
            List seqParams = exportParameters.getParams(new Integer(ExportDlg.SEQ_PARAM));
            List primerParams = exportParameters.getParams(new Integer(ExportDlg.PRIMER_PARAM));

            List allParams = new ArrayList();
            allParams.addAll(seqParams);
            allParams.addAll(primerParams);

            List singleColErrorParms = new ArrayList();
            singleColErrorParms.addAll(seqParams);
            singleColErrorParms.add(" Error ");
            List errorParams = new ArrayList();
            errorParams.addAll(seqParams);
            errorParams.add("Error");
            // remove(0) runs after allParams has copied primerParams, so allParams keeps the first
            // primer field while errorParams is built without it.
            primerParams.remove(0);
            errorParams.addAll(primerParams);
            List notSearchedParams = new ArrayList();
            notSearchedParams.addAll(seqParams);
            notSearchedParams.add(" 'Primer " + MSGBundle.getValue("NOT_SEARCHED") + "'");

            List primerSearchedSeqIds = new ArrayList();
            List primerNotSearchedSeqIds = new ArrayList();
            List mutantPrimerNotSerachedIds = new ArrayList();
            List searchedSeqIds = new ArrayList();
            String strStatus;
            // Sorts sequences by their primer status: VALUES[3] into primerSearchedSeqIds,
            // VALUES[0] into primerNotSearchedSeqIds, VALUES[5] into mutantPrimerNotSerachedIds,
            // and every other value into searchedSeqIds; each group is written differently below.
            for(Iterator i = primerSeqIds.iterator(); i.hasNext(); )
            {
                SeqInfo seqInfo = (SeqInfo)i.next();
                strStatus = (String)topFrame.getSearchStatusTable().getModel()
                        .getValueAt(seqInfo.getRowIndex(), ColumnIndices.PRIMER_STATUS);
                if(strStatus.equals(SearchStatus.VALUES[3]))
                {
                    primerSearchedSeqIds.add(seqInfo.getSeqId());
                }
                else if(strStatus.equals(SearchStatus.VALUES[0]))
                {
                    primerNotSearchedSeqIds.add(seqInfo.getSeqId());
                }
                else if(strStatus.equals(SearchStatus.VALUES[5]))
                {
                    mutantPrimerNotSerachedIds.add(seqInfo.getSeqId());
                }
                else
                {
                    searchedSeqIds.add(seqInfo.getSeqId());
                }
            }

            int sz = 0;

            if(searchedSeqIds.size() > 0)
            {
                // Searched sequences go out in batches of 100, e.g. 250 ids make the batches 0-99,
                // 100-199 and 200-249; the interrupt flag is checked only between batches.
                for(sz = 0; sz < searchedSeqIds.size(); sz = sz + 100)
                {
                    if(itsProgressCounterP.isIntrupted())
                    {
                        break;
                    }
                    List seqIds = new ArrayList();
                    seqIds.addAll(searchedSeqIds.subList(sz, Math.min(sz + 100, searchedSeqIds.size())));
                    for(int i = 0; i < seqIds.size(); i++)
                    {
                        if(iType != 1)
                        {
                            // Every pair in the result set is written as roles 1, 2 and 3 followed
                            // by its amplicons, and a fresh sequence result set is fetched for
                            // each of these writes.
                            ResultSet hrmPrimerRS = AssayDataManager.getHRMPrimerDb().getPrimerResults(
                                    ((Integer)seqIds.get(i)).intValue());
                            while(hrmPrimerRS.next())
                            {
                                PrimerPair primerPair = AssayDataManager.getHRMPrimerDb().readPrimerPair(hrmPrimerRS);
                                SnpLocation snp = AssayDataManager.getSnpLocationDb().getFinalSnpLocation(
                                        (Integer)seqIds.get(i));
                                exportWriter.writePrimer(AssayDataManager.getHRMPrimerDb().getSequenceResult(
                                        ((Integer)seqIds.get(i)).intValue()), primerPair, 1, snp);
                                exportWriter.writePrimer(AssayDataManager.getHRMPrimerDb().getSequenceResult(
                                        ((Integer)seqIds.get(i)).intValue()), primerPair, 2, snp);
                                exportWriter.writePrimer(AssayDataManager.getHRMPrimerDb().getSequenceResult(
                                        ((Integer)seqIds.get(i)).intValue()), primerPair, 3, snp);
                                ResultSet rs = AssayDataManager.getHRMPrimerDb().getAmplicons(
                                        ((Integer)seqIds.get(i)).intValue(), primerPair.getPrimerPairNo());
                                exportWriter.writeAmplicons(AssayDataManager.getHRMPrimerDb().getSequenceResult(
                                        ((Integer)seqIds.get(i)).intValue()), rs, primerPair, snp);
                            }

                        }
                        else
                        {
                            // Export type 1 writes only the selected pair, in the same role 1, 2,
                            // 3 and amplicon order.
                            PrimerPair primerPair = AssayDataManager.getHRMPrimerDb().getSelectedPrimerPair(
                                    ((Integer)seqIds.get(i)).intValue());
                            SnpLocation snp = AssayDataManager.getSnpLocationDb().getFinalSnpLocation(
                                    (Integer)seqIds.get(i));
                            exportWriter.writePrimer(AssayDataManager.getHRMPrimerDb().getSequenceResult(
                                    ((Integer)seqIds.get(i)).intValue()), primerPair, 1, snp);
                            exportWriter.writePrimer(AssayDataManager.getHRMPrimerDb().getSequenceResult(
                                    ((Integer)seqIds.get(i)).intValue()), primerPair, 2, snp);
                            exportWriter.writePrimer(AssayDataManager.getHRMPrimerDb().getSequenceResult(
                                    ((Integer)seqIds.get(i)).intValue()), primerPair, 3, snp);
                            ResultSet rs = AssayDataManager.getHRMPrimerDb().getAmplicons(
                                    ((Integer)seqIds.get(i)).intValue(), primerPair.getPrimerPairNo());
                            exportWriter.writeAmplicons(AssayDataManager.getHRMPrimerDb().getSequenceResult(
                                    ((Integer)seqIds.get(i)).intValue()), rs, primerPair, snp);
                        }
                    }
                }
            }
            // VALUES[3] sequences are written as error rows carrying their stored error message
            // and final SNP location.
            if(primerSearchedSeqIds.size() > 0)
            {
                for(int i = 0; i < primerSearchedSeqIds.size(); i++)
                {
                    exportWriter.writeError(AssayDataManager.getHRMPrimerDb().getSequenceResult(
                            ((Integer)primerSearchedSeqIds.get(i)).intValue()), AssayDataManager.getSnpLocationDb()
                            .getFinalSnpLocation(((Integer)primerSearchedSeqIds.get(i)).intValue()), AssayDataManager
                            .getHRMPrimerDb().getErrorMessage(((Integer)primerSearchedSeqIds.get(i)).intValue()));
                }
            }
            if(mutantPrimerNotSerachedIds.size() > 0)
            {
                for(int i = 0; i < mutantPrimerNotSerachedIds.size(); i++)
                {
                    // VALUES[5] sequences write their selected pair; the stored error message,
                    // when not empty, is set on the pair just before role 3 is written, so roles 1
                    // and 2 are written without it.
                    PrimerPair primerPair = AssayDataManager.getHRMPrimerDb()
                            .getSelectedPrimerPair(((Integer)mutantPrimerNotSerachedIds.get(i)).intValue());
                    ResultSet rs = AssayDataManager.getHRMPrimerDb().getSequenceResult(
                            (Integer)mutantPrimerNotSerachedIds.get(i));
                    String errorMsg = "";
                    SnpLocation snp = AssayDataManager.getSnpLocationDb().getFinalSnpLocation(
                            (Integer)mutantPrimerNotSerachedIds.get(i));
                    exportWriter.writePrimer(rs, primerPair, 1, snp);
                    exportWriter
                            .writePrimer(AssayDataManager.getHRMPrimerDb().getSequenceResult(
                                    ((Integer)mutantPrimerNotSerachedIds.get(i)).intValue()),
                                    primerPair, 2, snp);
                    rs = AssayDataManager.getHRMPrimerDb().getSequenceResult((Integer)mutantPrimerNotSerachedIds.get(i));
                    errorMsg = AssayDataManager.getHRMPrimerDb().getErrorMessage(
                            (Integer)mutantPrimerNotSerachedIds.get(i));
                    if(errorMsg.length() > 0)
                    {
                        primerPair.setError(errorMsg);
                    }
                    exportWriter.writePrimer(rs, primerPair, 3, snp);
                    rs = AssayDataManager.getHRMPrimerDb().getAmplicons(((Integer)mutantPrimerNotSerachedIds.get(i))
                            .intValue(), primerPair.getPrimerPairNo());
                    exportWriter.writeAmplicons(AssayDataManager.getHRMPrimerDb().getSequenceResult(
                            ((Integer)mutantPrimerNotSerachedIds.get(i)).intValue()), rs, primerPair,
                            snp);
                }
            }
            // VALUES[0] sequences get an error row with the not-searched message, using
            // getSnpLocation rather than the final SNP location.
            if(primerNotSearchedSeqIds.size() > 0)
            {
                for(int i = 0; i < primerNotSearchedSeqIds.size(); i++)
                {
                    exportWriter.writeError(AssayDataManager.getHRMPrimerDb().getSequenceResult(
                            ((Integer)primerNotSearchedSeqIds.get(i)).intValue()), AssayDataManager.getSnpLocationDb()
                            .getSnpLocation(((Integer)primerNotSearchedSeqIds.get(i)).intValue()),
                            MSGBundle.getValue("EXPORT_NOT_SEARCHED_MSG"));
                }
            }
            // Saving runs after all four groups, including when the searched batches stopped early
            // on interruption.
            exportWriter.save();
        }
        catch(Throwable t)
        {
            // Any Throwable, checked or not, is rethrown unchanged through sneakyThrow; the throw
            // keyword is there only for flow analysis, since sneakyThrow never returns.
            throw sneakyThrow(t);
        }

    }

    /**
     * Exports the sense and antisense primer bases of the selected sequence
     * 
     * @param exportOptions The chosen primers to export
     * @param itsProgressCounterP The progress bar for the export
     */
    protected void exportSeqViewPrimers(SeqViewExportOptions exportOptions,
            ProgressCounter itsProgressCounterP)
    {
        // Builds one list per selected sequence holding its sense (1) and antisense (2)
        // ExportPrimer, sorted by their natural order; when isExportPrimers is false nothing is
        // added and the exporter receives an empty list.
        List contentsP = new ArrayList();
        for(Iterator i = topFrame.getSelectedSeqInfo().iterator(); i.hasNext(); )
        {
            SeqInfo seqInfo = (SeqInfo)i.next();
            int seqNo = seqInfo.getSeqNo();
            PrimerPair hrmPrimerPair = AssayDataManager.getHRMPrimerDb().getSelectedPrimerPair(seqNo);
            Primer hrmPrimerR1 = hrmPrimerPair.getSensePrimer();
            Primer hrmPrimerR2 = hrmPrimerPair.getAntisensePrimer();
            List copyPrimers = new ArrayList();
            if(exportOptions.isExportPrimers())
            {
                copyPrimers.add(new ExportPrimer(hrmPrimerR1, 1,
                        MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
                copyPrimers.add(new ExportPrimer(hrmPrimerR2, 2,
                        MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
                Collections.sort(copyPrimers);
                contentsP.add(copyPrimers);
            }
        }
        new SeqViewPrimerExporter(exportOptions, itsProgressCounterP, contentsP).export();
    }

    /**
     * Exports the results
     * 
     * @param exportOptionsObject The options chosen to export
     */
    public void exportSeqViewResults(SeqViewExportOptions exportOptionsObject)
    {
        SeqViewExportOptions exportOptions = exportOptionsObject;
        try
        {
            // The progress counter runs from 0 to the base count of the first selected sequence;
            // an empty selection makes get(0) throw, and that exception is printed instead of
            // starting the export.
            int selectedSeqNo = ((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
            int sequenceLength = AppConstants.itsSeqModule.getSequenceBases(selectedSeqNo).length();
            ProgressCounter progressCounter = new ProgressCounter(0, sequenceLength);
            progressCounter.setMessage(MSGBundle.getValue("EXPORTING_RESULT"));
            ProgressDlg progressDlg = new ProgressDlg(topFrame, progressCounter, BDMenuBundle
                    .getValue("EXPORT_SEQ_VIEW_TITLE"), true);
            // The export runs on a separate HRMSeqViewExportThread, started before the progress
            // dialog is shown.
            new HRMSeqViewExportThread(this, exportOptions, progressCounter).start();
            progressDlg.showDlg();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Gets the list of all the sequence view objects in a seqView panel
     * 
     * @return list of the sequence view objects
     */
    public List getSequenceViewItems()
    {
        // An empty selection returns an empty list; otherwise only the first selected sequence is
        // drawn.
        List SeqViewItems = new ArrayList();
		try
		{
			List selected = topFrame.getSelectedSeqInfo();
			if(selected.isEmpty())
			{
				return SeqViewItems;
			}
			SeqInfo seqInfo = (SeqInfo) selected.get(0);
			// The mutation item uses the SNP position and the length of its bases, flag true and
			// type 5; the subtitle depends on the variation type, compared case-sensitively
			// ("Snp", "MNP", "DIP", "Mixed"), and any other type gives an empty subtitle.
			if (ClipboardUtil.hasMutation(seqInfo))
			{
				SnpLocation oFinalSnpLocation = AssayDataManager.getSnpLocationDb().getSnpLocation(
						seqInfo.getSeqNo());
				String sSubTitle = "";
				if (oFinalSnpLocation.getVariationType().equals("Snp"))
				{
					sSubTitle = MenuBundle.getValue("TOOLTIP_SNP");
				}
				else if (oFinalSnpLocation.getVariationType().equals("MNP"))
				{
					sSubTitle = MenuBundle.getValue("TOOLTIP_MNP");
				}
				else if (oFinalSnpLocation.getVariationType().equals("DIP"))
				{
					sSubTitle = MenuBundle.getValue("TOOLTIP_DIP");
				}
				else if (oFinalSnpLocation.getVariationType().equals("Mixed"))
				{
					sSubTitle = MenuBundle.getValue("TOOLTIP_MIXED");
				}
				SeqViewItem snpSeqViewItem = new SeqViewItem(oFinalSnpLocation.getPosition(),
						oFinalSnpLocation.getBases().length(), true, 5, sSubTitle);
				SeqViewItems.add(snpSeqViewItem);
				// Setting the bases after the item is added still affects it, because the list
				// holds a reference to the same object.
				snpSeqViewItem.setBases(oFinalSnpLocation.getBases());
			}

			// Primer items are added only when the status is neither VALUES[3] nor VALUES[0]; the
			// sense item is built with flag true and the antisense item with false, both with type
			// 0.
			String strStatus = (String) topFrame.getSearchStatusTable().getModel().getValueAt(
					seqInfo.getRowIndex(), ColumnIndices.PRIMER_STATUS);
			if (!strStatus.equals(SearchStatus.VALUES[3])
					&& !strStatus.equals(SearchStatus.VALUES[0]))
			{
				PrimerPair oHrmNormalPrimerPairP = ((PrimerDbAccess) AssayDataManager
						.getHRMPrimerDb()).getSelectedPrimerPair(seqInfo.getSeqNo());
				Primer oHrmSensePrimer = oHrmNormalPrimerPairP.getSensePrimer();
				Primer oHrmAntiSensePrimer = oHrmNormalPrimerPairP.getAntisensePrimer();

				SeqViewItem oHrmSenseSeqViewItem = new SeqViewItem(oHrmSensePrimer.getPosition(),
						oHrmSensePrimer.getLength(), true, 0, MenuBundle
								.getValue("TOOLTIP_SENSE_PRIMER"));
				SeqViewItem oHrmAntiSenseSeqViewItem = new SeqViewItem(oHrmAntiSensePrimer
						.getPosition(), oHrmAntiSensePrimer.getLength(), false, 0, MenuBundle
						.getValue("TOOLTIP_ANTISENSE_PRIMER"));
				SeqViewItems.add(oHrmSenseSeqViewItem);
				SeqViewItems.add(oHrmAntiSenseSeqViewItem);

				// VALUES[5] also shows the stored error message in the result panel.
				if (strStatus.equals(SearchStatus.VALUES[5]))
				{
					String sNestedPrimerError = AssayDataManager.getHRMPrimerDb().getErrorMessage(seqInfo.getSeqNo());
					resultPanel.setError(sNestedPrimerError);
				}
			}
		}
		catch (Exception oException)
		{
			oException.printStackTrace();
		}
        // Any exception is printed, and the items added before it are still returned.
        return SeqViewItems;
    }

    /**
     * Loads the primer parameters
     * 
     * @return the parameters for search
     */
    public HRMPrimerParams loadPrimerParams()
    {
        HRMPrimerParams hrmPrimerParamsObject = null;
        List selectedSeqs = topFrame.getSelectedSeqInfo();
        try
        {
            // The query template's #SEQNO#, #MODETYPE# and #ANALYSISTYPE# markers are replaced as
            // text, e.g. sequence 42 gives "42" with mode "11" and analysis "1"; column 2 of the
            // first row holds the stored HRMPrimerParams object.
            String qry = DatabaseManager.getQueryStore().getQuery("PRIMERPARAMETERS",
                    "GET_RESULT_ON_SEQNO_HRM_QRY");
            HashMap replaceMe = new HashMap();
            int selectedSeqNo = ((SeqInfo)selectedSeqs.get(0)).getSeqNo();
            replaceMe.put("#SEQNO#", selectedSeqNo + "");
            replaceMe.put("#MODETYPE#", "11");
            replaceMe.put("#ANALYSISTYPE#", "1");
            qry = DatabaseManager.getQueryStore().replaceParams(qry, replaceMe);
            ResultSet rs = DatabaseManager.getDatabase().executeQuery(qry);
            if(rs.next())
            {
                hrmPrimerParamsObject = (HRMPrimerParams)rs.getObject(2);
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        // When there is no row, the read fails, or the selection is empty (get(0) throws inside
        // the try), default parameters are returned.
        if(hrmPrimerParamsObject == null)
        {
            hrmPrimerParamsObject = new HRMPrimerParams();
            return hrmPrimerParamsObject;
        }
        // A found object is passed through the HRMPrimerParams(HRMPrimerParams) constructor, and
        // the new instance is returned in its place.
        hrmPrimerParamsObject = new HRMPrimerParams(hrmPrimerParamsObject);
        return hrmPrimerParamsObject;
    }

    /**
     * Has an empty body, so calls leave both stored and displayed results as they are.
     */
    public void clearResults()
    {

    }

    /**
     * Read the printParam file
     * 
     * @param sFileName The filename
     */
    private Object readPrintParamFile(String sFileName)
    {
        Object printParamObject = null;
        ObjectInputStream printParamOpStr = null;
        try
        {
            // The file path is the working directory, the DATA_FILES_FOLDER bundle value and the
            // file name, joined with the platform separator.
            printParamOpStr = new ObjectInputStream(
                    new FileInputStream(
                            (System.getProperty("user.dir") + System
                                    .getProperty("file.separator")
                                    + FileBundle.getValue("DATA_FILES_FOLDER") + System
                                    .getProperty("file.separator") + sFileName)));
            printParamObject = printParamOpStr.readObject();
            printParamOpStr.close();
        }
        catch(Exception e)
        {
        }
        finally
        {
            if(printParamOpStr != null)
            {
                try
                {
                    printParamOpStr.close();
                }
                catch(Exception e)
                {
                }
            }
        }
        if(printParamObject == null)
        {
            // Without a readable file, a new SYBRAssayPrintParam with its default settings is
            // used.
            printParamObject = new SYBRAssayPrintParam();
        }
        return printParamObject;
    }

    /**
     * Gets the type of the report
     * 
     * @return The type of the report
     */
    public ReportRootType.AppReportType getReportRootType()
    {
        // Returns null on every call.
        return null;
    }

    /**
     * Initialize the parameters for print
     * 
     * @param selectedSeqs List of the selected sequences
     */
    public void initPrintParams(List selectedSeqs)
    {

        // The object read is cast to SYBRAssayPrintParam, so a file holding any other type throws
        // ClassCastException here.
        printParam = (SYBRAssayPrintParam)readPrintParamFile(FileBundle
                .getValue("SYBER_PRIMER_PRINT_PARAM"));
        // The include settings from the file overwrite any values left from earlier dialog
        // choices.
        searchParamToInclude = printParam.getSearchParamToInclude();
        blastParamToInclude = printParam.getIsBlastParamToInclude();
        // Report header information comes from the current project name and the first selected
        // sequence's name, tagged "SYBRGreen".
        String sProjName = topFrame.getProjectManager().getCurrentProject()
                .getProjectName();
        String seqName = ((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqName();
        ProjectPrintInfo projectPrintInfo = new ProjectPrintInfo(sProjName,
                seqName, AppConstants.APP_NAME);
        printParam.setProjectPrintInfo(projectPrintInfo, "SYBRGreen");
    }

    /**
     * Generate report for print
     * 
     * @param selectedSeqs List of selected sequences
     * @param sReportName Name of the report
     * @param itsProgressCounterP Progress counter
     */
    public boolean generateReport(List selectedSeqs, String sReportName,
            ProgressCounter itsProgressCounterP)
    {
        // When the first sequence has no stored search parameters for mode 11, 39 is forced; the
        // field keeps 39 for later calls until initPrintParams or the preferences dialog sets it
        // again.
        if(!(AssayDataManager.getPrimerParamDb().hasSearchParams(((SeqInfo)selectedSeqs.get(0))
                .getSeqNo(), 11)))
        {
            searchParamToInclude = 39;
        }
        List selectedSeqInfo = selectedSeqs;
        // This local ReportInfo hides the field and holds only the tmTa flag, which is attached to
        // the primer print parameters.
        com.braderen.oligoproject.general.data.ReportInfo reportInfo = new com.braderen.oligoproject.general.data.ReportInfo();
        boolean blHRMAdvancePrimerExists = false;
        if(searchParamToInclude != 39)
        {
            // The tmTa flag is true only when advanced parameters exist for the first sequence and
            // 39 is not in force.
            blHRMAdvancePrimerExists = AssayDataManager.getPrimerParamDb().hasAdvancedParams(((SeqInfo)selectedSeqInfo
                    .get(0)).getSeqNo(), 11);
        }
        reportInfo.put(tmTaKey, new Boolean(blHRMAdvancePrimerExists));
        // Column-name maps for the sequence fields (0), HRM primer fields (0), parameter fields
        // and mutant primer fields (10) are set on the print parameters before the report is
        // built.
        HashMap colNamesHashMap = AppConstants
                .itsSeqModule.getColumnNames(0);
        printParam.getSeqPrintParameters().setColNamesHashMap(colNamesHashMap);
        colNamesHashMap = AssayDataManager.getHRMPrimerDb().getColumnNames(0);
        HashMap paramColNames = AssayDataManager
                .getPrimerParamDb().getColumnNames(0);
        printParam.getPrimerParameters().setColNamesHashMap(colNamesHashMap);
        printParam.getPrimerParameters()
                .setParamColNamesHashMap(paramColNames);
        HashMap mutantPrimerColNames = AssayDataManager.getHRMPrimerDb().getColumnNames(
                10);
        printParam.getPrimerParameters().setMutantPrimerColNamesHashMap(
                mutantPrimerColNames);
        printParam.getPrimerParameters().setReportInfo(reportInfo);

        try
        {
            // Switches the BLAST section off when the first selected sequence has no BLAST search
            // for code 25; on an exception the flag stays as it was.
            if(blastParamToInclude)
            {
                if(!(AssayDataManager.getBlastDb()
                        .isBlastSearched(((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqNo(),
                                25)))
                {
                    blastParamToInclude = false;
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // The ReportInfo built from the print settings, and not the local one above, is what
        // buildReport fills and passes to the ReportJob.
        com.braderen.oligoproject.general.data.ReportInfo reportInf = printParam.getReportInfo(
                searchParamToInclude, blastParamToInclude);
        ReportJob reportJobFile = null;
        try
        {
            // On failure false is returned and the report field keeps its previous value; on
            // success the writer's report replaces it.
            reportJobFile = buildReport(reportInf, itsProgressCounterP,
                    selectedSeqInfo);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
        this.report = ((ReportWriter)reportJobFile.getReportWriter()).getReport();
        return true;
    }

    /**
     * Build the report
     * 
     * @param reportInfo The details for the report
     * @param itsProgressCounterP The progress counter
     * @param selectedSeqs List of selected sequences
     */
    protected ReportJob buildReport(
            com.braderen.oligoproject.general.data.ReportInfo reportInfo,
            ProgressCounter itsProgressCounterP, List selectedSeqs)
    {
        // The argument is kept in the field, so the keys put below land in the same map the
        // ReportJob is constructed with; reaction conditions are read for the first selected
        // sequence's id with condition id 14.
        this.reportInfo = reportInfo;
        ReactionConditions reactionConditions = null;
        reactionConditions = (ReactionConditions)AssayDataManager
                .getReactionConditionDb().getReactionConditions(((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqId(),
                        14);
        this.reportInfo.put(rcHeadersKey, reactionConditions
                .getRCHeaders());
        this.reportInfo
                .put(rcValuesKey, reactionConditions.getRCValues());
        this.reportInfo.put(rcUnitsKey, reactionConditions.getRCUnits());
        // Field groups are read by integer code: 50 is only searched for the SNP field, while 2
        // and 3 form the base, 22 to 34 the primer groups, and 47 is added first when the BLAST
        // section is on.
        List hrmPrimerSeqFields = this.reportInfo
                .getFields(new Integer(50));
        List baseSeqFields = this.reportInfo
                .getFields(new Integer(2));
        List baseCommonFields = this.reportInfo.getFields(new Integer(
                3));
        List primerCommonFields = this.reportInfo.getFields(new Integer(
                22));
        List primerSenseFields = this.reportInfo.getFields(new Integer(
                25));
        List primerAntiSenseFields = this.reportInfo.getFields(new Integer(
                28));
        List primerProductFields = this.reportInfo.getFields(new Integer(
                31));
        List primerThermodynamicFields = this.reportInfo.getFields(new Integer(
                34));
        List reportFields = new ArrayList();
        if(blastParamToInclude)
        {
            reportFields.addAll(this.reportInfo
                    .getFields(new Integer(47)));
        }
        // Eight database column names in all, the sense four followed by the antisense four.
        oligoColNames = new ArrayList();
        oligoColNames.add("SENSESEQBASE");
        oligoColNames.add("SENSEPOS");
        oligoColNames.add("SENSELENGTH");
        oligoColNames.add("SENSETYPE");
        this.reportInfo.put(oligosDbColNamesKey, oligoColNames);
        this.reportInfo.put(senseDbColKey, new String("SENSESEQBASE"));
        SeqInfo hrmSeqInfo = (SeqInfo)selectedSeqs.get(0);
        oligoColNames.add("ANTISEQBASE");
        oligoColNames.add("ANTIPOS");
        oligoColNames.add("ANTILENGTH");
        oligoColNames.add("ANTISENSETYPE");
        this.reportInfo.put(antisenseDbColKey, new String("ANTISEQBASE"));
        // The SNP object is attached only when "SNP" is among the group 50 fields and the SNP
        // table has an entry for the first sequence with codes 25 and -1.
        boolean snpField = false;
        for(int i = 0; i < hrmPrimerSeqFields.size(); i++)
        {
            if(((String)hrmPrimerSeqFields.get(i)).equals(snpKey))
            {
                snpField = true;
            }
        }
        if(snpField)
        {
            if(AssayDataManager.getSnpDb().hasSnp(hrmSeqInfo.getSeqNo(),
                    25, -1))
            {
                Snp snp = AssayDataManager.getSnpDb().getSnp(hrmSeqInfo.getSeqNo(),
                        25);
                this.reportInfo.put(snpKey, snp);
            }
        }
        // Field order: the BLAST group (if included), base sequence fields, base common fields,
        // then the five primer groups unless 39 is in force.
        reportFields.addAll(baseSeqFields);
        reportFields.addAll(baseCommonFields);
        if(searchParamToInclude != 39)
        {
            reportFields.addAll(primerCommonFields);
            reportFields.addAll(primerSenseFields);
            reportFields.addAll(primerAntiSenseFields);
            reportFields.addAll(primerProductFields);
            reportFields.addAll(primerThermodynamicFields);
        }
        List headerFields = new ArrayList();
        headerFields.addAll(baseSeqFields);
        headerFields.add(" Error ");
        List singleColHeaderFields = new ArrayList();
        singleColHeaderFields.addAll(baseSeqFields);
        singleColHeaderFields.add(" 'Primer " + MSGBundle.getValue("NOT_SEARCHED") + "'");
        List primerSearchedSeqIds = new ArrayList();
        List mutantNotAvailableSeqIds = new ArrayList();
        List primerNotSearchedSeqIds = new ArrayList();
        List mutantBlastCheckedNotSeqIds = new ArrayList();
        String strStatus, strSearchStatus;
        // Sequences whose SEARCH_STATUS is not VALUES[0] go to primerNotSearchedSeqIds; the others
        // split by PRIMER_STATUS into VALUES[0], VALUES[3] and all other values, and rows are
        // written below only for primerNotSearchedSeqIds and mutantBlastCheckedNotSeqIds.
        for(Iterator i = selectedSeqs.iterator(); i.hasNext(); )
        {
            SeqInfo seqInfo = (SeqInfo)i.next();
            strStatus = (String)topFrame.getSearchStatusTable().getModel()
                    .getValueAt(seqInfo.getRowIndex(), ColumnIndices.SEARCH_STATUS);
            strSearchStatus = (String)topFrame.getSearchStatusTable().getModel()
                    .getValueAt(seqInfo.getRowIndex(), ColumnIndices.PRIMER_STATUS);
            if(strStatus.equals(SearchStatus.VALUES[0]))
            {
                if(strSearchStatus.equals(SearchStatus.VALUES[0])
                        || strSearchStatus.equals(SearchStatus.VALUES[3]))
                {
                    if(strSearchStatus.equals(SearchStatus.VALUES[0]))
                    {
                        primerSearchedSeqIds.add(seqInfo.getSeqId());
                    }
                    else
                    {
                        mutantNotAvailableSeqIds.add(seqInfo.getSeqId());
                    }
                }
                else
                {
                    mutantBlastCheckedNotSeqIds.add(seqInfo.getSeqId());
                }
            }
            else
            {
                primerNotSearchedSeqIds.add(seqInfo.getSeqId());
            }
        }
        ReportJob rJob = new ReportJob(topFrame, this.reportInfo,
                itsProgressCounterP);
        // Batches of 100 ids, with the interrupt flag checked before each batch; the position,
        // length and sequence-length fields are added once, because the contains checks make later
        // batches skip them.
        if(primerNotSearchedSeqIds.size() > 0)
        {
            for(int i = 0; i < primerNotSearchedSeqIds.size()
                    && !(itsProgressCounterP.isIntrupted()); i = i + 100)
            {
                List seqIds = new ArrayList();
                List sequences = primerNotSearchedSeqIds.subList(i,
                        Math.min(i + 100, primerNotSearchedSeqIds.size()));
                seqIds.addAll(sequences);
                if(!reportFields.contains("SENSEPOS"))
                {
                    reportFields.add("SENSEPOS");
                }
                if(!reportFields.contains("SENSELENGTH"))
                {
                    reportFields.add("SENSELENGTH");
                }
                if(!reportFields.contains("ANTIPOS"))
                {
                    reportFields.add("ANTIPOS");
                }
                if(!reportFields.contains("ANTILENGTH"))
                {
                    reportFields.add("ANTILENGTH");
                }
                if(!reportFields.contains("SEQLENGTH"))
                {
                    reportFields.add("SEQLENGTH");
                }
                ResultSet rs = null;
                ResultSet rsForBlast = null;
                // Each batch adds rows from one query over the chosen fields, with no second
                // result set and the "SYBRGREEN" tag.
                rs = AssayDataManager.getHRMPrimerDb().getReportResults(reportFields,
                        seqIds, blastParamToInclude, searchParamToInclude);
                ((ReportWriter)rJob.getReportWriter()).addResults(rs, rsForBlast, "SYBRGREEN");
            }
        }
        // headerFields2 has the same groups as reportFields except the BLAST group, which is never
        // added to it.
        List headerFields2 = new ArrayList();
        headerFields2.addAll(baseSeqFields);
        headerFields2.addAll(baseCommonFields);
        if(searchParamToInclude != 39)
        {
            headerFields2.addAll(primerCommonFields);
            headerFields2.addAll(primerSenseFields);
            headerFields2.addAll(primerAntiSenseFields);
            headerFields2.addAll(primerProductFields);
            headerFields2.addAll(primerThermodynamicFields);
        }
        if(mutantBlastCheckedNotSeqIds.size() > 0)
        {
            for(int i = 0; i < mutantBlastCheckedNotSeqIds.size()
                    && !(itsProgressCounterP.isIntrupted()); i = i + 100)
            {
                List seqIds = new ArrayList();
                List sequences = mutantBlastCheckedNotSeqIds.subList(i,
                        Math.min(i + 100, mutantBlastCheckedNotSeqIds.size()));
                seqIds.addAll(sequences);
                // The tmTa flag is recomputed from the first id of each batch, so after several
                // batches the map holds the value for the last batch.
                boolean hrmAdvancedSearchExists = false;
                if(searchParamToInclude != 39)
                {
                    hrmAdvancedSearchExists = AssayDataManager.getPrimerParamDb().hasAdvancedParams(
                            (Integer)seqIds.get(0), 11);
                }
                this.reportInfo
                        .put(tmTaKey, new Boolean(hrmAdvancedSearchExists));
                if(!headerFields2.contains("SENSEPOS"))
                {
                    headerFields2.add("SENSEPOS");
                }
                if(!headerFields2.contains("SENSELENGTH"))
                {
                    headerFields2.add("SENSELENGTH");
                }
                if(!headerFields2.contains("ANTIPOS"))
                {
                    headerFields2.add("ANTIPOS");
                }
                if(!headerFields2.contains("ANTILENGTH"))
                {
                    headerFields2.add("ANTILENGTH");
                }
                if(!headerFields2.contains("SEQLENGTH"))
                {
                    headerFields2.add("SEQLENGTH");
                }
                ResultSet rs = null;
                ResultSet rsForBlast = null;
                List primerProductColumns = new ArrayList();
                if(0 != 0)
                {
                    if(isMutantAvailable())
                    {
                        this.reportInfo.put(
                                "FORWARD_MUTANT_PRIMER_DB_COL", new String(
                                        "MUTANTSEQBASE"));
                    }
                    else
                    {
                        this.reportInfo.put(
                                "REVERSE_MUTANT_PRIMER_DB_COL", new String(
                                        "MUTANTSEQBASE"));
                    }
                    primerProductColumns.add("SEQNO");
                    primerProductColumns.add("MUTANTSEQBASE");
                    primerProductColumns.add("MUTANTPOS");
                    primerProductColumns.add("MUTANTLENGTH");
                    if(headerFields2.contains("HRMPRIMERRESULT.PAIRRATING"))
                    {
                        primerProductColumns.add("MUTANTRATING");
                    }
                    if(headerFields2.contains("HRMPRIMERRESULT.SENSETM"))
                    {
                        primerProductColumns.add("MUTANTTM");
                    }
                    if(headerFields2.contains("HRMPRIMERRESULT.SENSEGCPER"))
                    {
                        primerProductColumns.add("MUTANTGCPER");
                    }
                    if(headerFields2.contains("HRMPRIMERRESULT.SENSEHPDGINTR"))
                    {
                        primerProductColumns.add("MUTANTHPDGINTR");
                    }
                    if(headerFields2.contains("HRMPRIMERRESULT.SENSEHPDG3END"))
                    {
                        primerProductColumns.add("MUTANTHPDG3END");
                    }
                    if(headerFields2.contains("HRMPRIMERRESULT.SENSEHPDG3END"))
                    {
                        primerProductColumns.add("MUTANTHPDG3END");
                    }
                    if(headerFields2
                            .contains("HRMPRIMERRESULT.SENSEDIMERDGINTR"))
                    {
                        primerProductColumns.add("MUTANTDIMERDGINTR");
                    }
                    if(headerFields2
                            .contains("HRMPRIMERRESULT.SENSEDIMERDG3END"))
                    {
                        primerProductColumns.add("MUTANTDIMERDG3END");
                    }
                    if(headerFields2
                            .contains("HRMPRIMERRESULT.SENSERUNLENGTH"))
                    {
                        primerProductColumns.add("MUTANTRUNLENGTH");
                    }
                    if(headerFields2.contains("HRMPRIMERRESULT.SENSEGCCLAMP"))
                    {
                        primerProductColumns.add("MUTANTGCCLAMP");
                    }
                    if(headerFields2.contains("HRMPRIMERRESULT.SENSE3ENDDG"))
                    {
                        primerProductColumns.add("MUTANT3ENDDG");
                    }
                    rsForBlast = AssayDataManager.getHRMPrimerDb().getMutantPrimerResults(
                            primerProductColumns, seqIds);
                }
                // The rows for this batch come from headerFields2; rsForBlast is still null when
                // it reaches addResults.
                rs = AssayDataManager.getHRMPrimerDb().getReportResults(headerFields2, seqIds,
                        blastParamToInclude, searchParamToInclude);
                ((ReportWriter)rJob.getReportWriter()).addResults(rs, rsForBlast, "SYBRGREEN");
            }
            // The same job is returned whether or not any group had rows, so a selection with no
            // matching sequences yields a job with no result rows.
            return rJob;
        }
        return rJob;
    }

    /**
     * Initializes the print parameters and shows the report
     * 
     * @param sTitle The title of the report
     */
    public void printSenseReport(String sTitle)
    {
        // The BLAST flag is reset to true because generateReport may have cleared it for an
        // earlier sequence; initPrintParams then reloads the saved settings before report type 1
        // is shown.
        blastParamToInclude = true;
        topFrame.setSelectedResultTab(ColumnIndices.SUMMARY_TAB);
        List selectedSeqs = topFrame.getSelectedSeqInfo();
        initPrintParams(selectedSeqs);
        showReport(sTitle, 1);
    }

    /**
     * Initializes the print parameters and shows the report
     * 
     * @param sTitle The title of the report
     */
    public void printAntisenseReport(String sTitle)
    {
        // Same as printSenseReport, except that report type 3 is shown.
        blastParamToInclude = true;
        topFrame.setSelectedResultTab(ColumnIndices.SUMMARY_TAB);
        List selectedSeqs = topFrame.getSelectedSeqInfo();
        initPrintParams(selectedSeqs);
        showReport(sTitle, 3);
    }

    /**
     * Show the print preferences
     */
    public void showPrintPreferences()
    {
        blastParamToInclude = true;
        topFrame.setSelectedResultTab(ColumnIndices.SUMMARY_TAB);
        List selectedSeqs = topFrame.getSelectedSeqInfo();
        initPrintParams(selectedSeqs);
        // Both dialog flags come from the first selected sequence: search parameters for mode 11
        // and a BLAST search for code 25.
        boolean mutantExists = true;
        boolean bIsBlastSearchedP = true;
        if(!(AssayDataManager.getPrimerParamDb().hasSearchParams(((SeqInfo)selectedSeqs.get(0))
                .getSeqNo(), 11)))
        {
            mutantExists = false;
        }
        if(!(AssayDataManager.getBlastDb()
                .isBlastSearched(((SeqInfo)selectedSeqs.get(0)).getSeqNo(), 25)))
        {
            bIsBlastSearchedP = false;
        }
        PrintPrefDlg printPrefDlg = new PrintPrefDlg(topFrame, 45, printParam, mutantExists, bIsBlastSearchedP, BDFileBundle
                .getValue("REPORT_PREFERENCES_HELP_INDEX") + ".htm");
        printPrefDlg.setHelpFileName(BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));
        int prefDlgResult = printPrefDlg.showDlg();
        // Any result other than 1 saves printParam, which at this point is still the object loaded
        // from file, since the dialog's copy is taken only afterwards.
        if(prefDlgResult != 1)
            printParam.save(FileBundle.getValue("SYBER_PRIMER_PRINT_PARAM"));
        // Result 0 applies the dialog's settings and shows report type 2.
        if(prefDlgResult == 0)
        {
            printParam = printPrefDlg.getOligoAssayPrintParam();
            searchParamToInclude = printPrefDlg.getParamToInclude();
            blastParamToInclude = printPrefDlg.isBlastParamToInclude();
            showReport(BDMenuBundle.getValue("PRINT_TITLE"),
                    2);
        }
        // Result 2 applies the dialog's settings and then calls printSenseReport, whose
        // initPrintParams reads printParam and both include flags back from the saved file.
        if(prefDlgResult == 2)
        {
            printParam = printPrefDlg.getOligoAssayPrintParam();
            searchParamToInclude = printPrefDlg.getParamToInclude();
            blastParamToInclude = printPrefDlg.isBlastParamToInclude();
            printSenseReport(BDMenuBundle.getValue("PRINT_TITLE"));
        }
        topFrame.repaint();
    }

    /**
     * Shows results per sequence
     */
    @Override
    public void refreshDetails()
    {
        // The status is read from the table's selected row, while the sequence number comes from
        // the first selected SeqInfo, so the two must refer to the same sequence.
        statusTable = topFrame.getSearchStatusTable();
        SeqInfo seqInfo = (SeqInfo)topFrame.getSelectedSeqInfo().get(0);
        String errorMessage = "";
        int seqNo;
        seqNo = seqInfo.getSeqNo();
        Vector recordSet = new Vector();
        // Unless the status is VALUES[3], the result rows are loaded and the error shown is the
        // stored message or, when that is null, one built by buildErrorMessage; for VALUES[3] the
        // table is emptied and only the stored message is shown.
        if(!((String)statusTable.getModel().getValueAt(statusTable.getSelectedRow(), ColumnIndices.PRIMER_STATUS))
                .equals(SearchStatus.VALUES[3]))
        {
            recordSet = resultModule.getResultRows(seqNo);
            if(resultModule.getErrorMessage(seqNo) == null)
            {
                errorMessage = buildErrorMessage(resultModule, seqNo);
            }
            else
            {
                errorMessage = resultModule.getErrorMessage(seqNo);
            }
        }
        else
        {
            errorMessage = resultModule.getErrorMessage(seqNo);
        }
        ((PDefaultTableModel)resultTableModel).setModel(recordSet);
        resultPanel.setError(errorMessage);

        {
            // The mutant base and position come from the final SNP location, and both fields are
            // blanked when there is none.
            SnpLocation snp = AssayDataManager.getSnpLocationDb().getFinalSnpLocation(seqNo);
            if(snp != null)
            {
                ((HRMPrimerPanel)resultPanel).setMutantBase(snp.getMutantBase());
                ((HRMPrimerPanel)resultPanel).setMutantPos(snp.getPosition() + "");
            }
            else
            {
                ((HRMPrimerPanel)resultPanel).setMutantBase("");
                ((HRMPrimerPanel)resultPanel).setMutantPos("");
            }
        }
    }

    /**
     * Gets the search location
     */
    public int getSearchLocation(int type)
    {
        // Returns 0 for every type.
        return 0;
    }

    /**
     * Checks for the existence of mutant base
     */
    public boolean isMutantAvailable()
    {
        // A null selection returns true without a query; an empty selection asks the database
        // about sequence number -1.
        int iSeqNo = -1;
        List selectedSeqInfos = topFrame.getSelectedSeqInfo();
        boolean isMutantAvailable = true;
        if(selectedSeqInfos != null)
        {
            if(!selectedSeqInfos.isEmpty())
            {
                iSeqNo = ((SeqInfo)selectedSeqInfos.get(0)).getSeqNo();
            }
            isMutantAvailable = AssayDataManager.getHRMPrimerDb().hasMutantResult(iSeqNo);
        }
        return isMutantAvailable;
    }

    /**
     * Determine if the search was carried out for the specific sequence number
     * 
     * @param iSeqNo The sequence number of the selected sequence
     */
    public boolean hasHRMResult(int iSeqNo)
    {
        // Uses the same mutant-result query as isMutantAvailable, but for the given sequence
        // number.
        return AssayDataManager.getHRMPrimerDb().hasMutantResult(iSeqNo);
    }

    /**
     * Determine if the primer search was carried out for specific sequence no and mode type
     * 
     * @param iSeqNo The sequence number of the selected sequence
     * @param iModeType The mode type
     */
    public boolean hasPrimerResult(int iSeqNo, int iModeType)
    {
        return AssayDataManager.getHRMPrimerDb().hasPrimerResult(iSeqNo, iModeType);
    }

    /**
     * Builds row for primer search
     * 
     * @param recordSet The recordset of the sequence no
     */
    @Override
    protected Vector buildRows(ResultSet recordSet)
    {
        // isAltRating is false on every path, so the rows always come from buildRowsFromResultSet;
        // a non-empty selection also switches to the detail tab first.
        int selectedRatingNo = -1;
        boolean isAltRating = false;
        List selectedSeqInfos = topFrame.getSelectedSeqInfo();
        if(!selectedSeqInfos.isEmpty())
        {
            topFrame.setSelectedResultTab(ColumnIndices.DETAIL_TAB);
            selectedRatingNo = ((SeqInfo)selectedSeqInfos.get(0)).getSeqNo();
            isAltRating = false;
        }
        resultRows = new Vector();
        if(isAltRating == false)
        {
            resultRows = buildRowsFromResultSet(recordSet);
            return resultRows;
        }
        return resultRows;
    }

    /**
     * Builds row from the result set for primer search
     * 
     * @param recordSet The recordset of the sequence no
     */
    protected Vector buildRowsFromResultSet(ResultSet recordSet)
    {
        // Each result row becomes one table row of ProbeValue cells with four lines: sense,
        // antisense, product and mutant product; the CHECKED value is copied onto every cell.
        Vector v2 = new Vector();
        int count = 1;
        ProbeValue relativePosition = null;
        try
        {
            while(recordSet.next())
            {
                relativePosition = null;
                // Rating
                ProbeValue prevRating = new ProbeValue();
                // Lines are filled by slot name, not by call order: the third line gets PAIRRATING
                // and the fourth MUTANTPAIRRATING.
                prevRating.setFirst(ClipboardUtil.formatRating(recordSet.getDouble("SENSERATING")), true);
                prevRating.setSecond(ClipboardUtil.formatRating(recordSet.getDouble("ANTIRATING")), false);
                prevRating.setFourthText(ClipboardUtil.formatRating(recordSet.getDouble("MUTANTPAIRRATING")));
                prevRating.setThirdText(ClipboardUtil.formatRating(recordSet.getDouble("PAIRRATING")));
                prevRating.setChecked(recordSet.getInt("CHECKED"));
                // Oligo type
                ProbeValue pType = new ProbeValue();
                pType.setFirst("SensePrimer", true);
                pType.setSecond("Anti-sensePrimer", false);
                pType.setThirdText(MenuBundle.getValue("PRODUCT_HRM"));
                pType.setFourthText(MenuBundle.getValue("MUT_PRODUCT_HRM"));
                pType.setChecked(recordSet.getInt("CHECKED"));
                // Bases
                ProbeValue bases = new ProbeValue();
                bases.setFirst(recordSet.getString("SENSESEQBASE"), true);
                bases.setSecond(recordSet.getString("ANTISEQBASE"), false);
                bases.setThirdText("  ");
                bases.setFourthText("  ");
                bases.setChecked(recordSet.getInt("CHECKED"));
                bases.setHighlighted(true);
                // Position
                ProbeValue position = new ProbeValue();
                position.setFirst(Integer.toString(recordSet.getInt("SENSEPOS")), true);
                position.setSecond(Integer.toString(recordSet.getInt("ANTIPOS")), false);
                position.setThirdText("  ");
                position.setFourthText("  ");
                position.setChecked(recordSet.getInt("CHECKED"));
                // Relative position, only when the result set provides it
                try
                {
                    // The relative-position cell is added only when RELPOSSENSE is not null, and
                    // any exception reading it is ignored; without it each later cell moves one
                    // index to the left, e.g. the pair number sits at 11 instead of 12.
                    if(recordSet.getObject("RELPOSSENSE") != null)
                    {
                        relativePosition = new ProbeValue();
                        relativePosition.setFirst(Integer.toString(recordSet.getInt("RELPOSSENSE")), true);
                        relativePosition.setSecond(Integer.toString(recordSet.getInt("RELPOSANTISENSE")),
                                false);
                        relativePosition.setThirdText("  ");
                        relativePosition.setFourthText("  ");
                        relativePosition.setChecked(recordSet.getInt("CHECKED"));
                    }
                }
                catch(Exception e)
                {
                }

                // Length
                ProbeValue len = new ProbeValue();
                len.setFirst(Integer.toString(recordSet.getInt("SENSELENGTH")), true);
                len.setSecond(Integer.toString(recordSet.getInt("ANTILENGTH")), false);
                // The product length is shown on both the product and mutant product lines.
                len.setThirdText(Integer.toString(recordSet.getInt("PRODLENGTH")));
                len.setFourthText(Integer.toString(recordSet.getInt("PRODLENGTH")));
                len.setChecked(recordSet.getInt("CHECKED"));
                // Melting Temperature
                ProbeValue temp = new ProbeValue();
                temp.setFirst(ClipboardUtil.formatValue(recordSet.getFloat("SENSETM")), true);
                temp.setSecond(ClipboardUtil.formatValue(recordSet.getFloat("ANTITM")), false);
                temp.setFourthText(ClipboardUtil.formatValue(recordSet.getFloat("MUTANTPRODTM")));
                temp.setThirdText(ClipboardUtil.formatValue(recordSet.getFloat("PRODTM")));
                temp.setChecked(recordSet.getInt("CHECKED"));
                // GC %
                ProbeValue gcPer = new ProbeValue();
                gcPer.setFirst(ClipboardUtil.formatValue(recordSet.getFloat("SENSEGCPER")), true);
                gcPer.setSecond(ClipboardUtil.formatValue(recordSet.getFloat("ANTISENSEGCPER")), false);
                gcPer.setThirdText("  ");
                gcPer.setFourthText("  ");
                gcPer.setChecked(recordSet.getInt("CHECKED"));
                // HairPinDG
                ProbeValue hairPinDG = new ProbeValue();
                // Hairpin and dimer cells show the lower of the internal and 3' end values, e.g.
                // -2.1 and -3.4 give -3.4.
                float L = Math.min(recordSet.getFloat("SENSEHPDGINTR"), recordSet
                        .getFloat("SENSEHPDG3END"));
                hairPinDG.setFirst(ClipboardUtil.formatValue(L), true);
                L = Math.min(recordSet.getFloat("ANTIHPDGINTR"), recordSet
                        .getFloat("ANTIHPDG3END"));
                hairPinDG.setSecond(ClipboardUtil.formatValue(L), false);
                hairPinDG.setThirdText(" ");
                hairPinDG.setFourthText(" ");
                hairPinDG.setChecked(recordSet.getInt("CHECKED"));
                // Dimer DG
                ProbeValue dimerDG = new ProbeValue();
                L = Math.min(recordSet.getFloat("SENSEDIMERDGINTR"), recordSet
                        .getFloat("SENSEDIMERDG3END".toUpperCase()));
                dimerDG.setFirst(ClipboardUtil.formatValue(L), true);
                L = Math.min(recordSet.getFloat("ANTIDIMERDGINTR"), recordSet
                        .getFloat("ANTIDIMERDG3END".toUpperCase()));
                dimerDG.setSecond(ClipboardUtil.formatValue(L), false);
                dimerDG.setThirdText(" ");
                dimerDG.setFourthText(" ");
                dimerDG.setChecked(recordSet.getInt("CHECKED"));
                // Cross Dimer DG
                ProbeValue crossDimerDG = new ProbeValue();
                // The cross-dimer value applies to the pair, so it fills only the product and
                // mutant product lines, both with the same number.
                crossDimerDG.setFirstText(" ");
                crossDimerDG.setSecondText(" ");
                L = Math.min(recordSet.getFloat("CROSSDIMERDGINTR"), recordSet
                        .getFloat("CROSSDIMERDG3END"));
                crossDimerDG.setFourthText(ClipboardUtil.formatValue(L));
                crossDimerDG.setThirdText(ClipboardUtil.formatValue(L));
                crossDimerDG.setChecked(recordSet.getInt("CHECKED"));
                // Row number
                ProbeValue count2 = new ProbeValue();
                count2.setFirstText(" ");
                // Row numbers start at 1 and appear on the second line as " 1.", " 2." and so on,
                // one per result row.
                count2.setSecondText(" " + (count++) + ".");
                count2.setThirdText(" ");
                count2.setFourthText(" ");
                count2.setChecked(recordSet.getInt("CHECKED"));
                count2.setHighlighted(true);
                Integer primerPairNoObject;
                // The pair number is kept as the last cell so selection code can look the pair up
                // again.
                primerPairNoObject = (Integer)recordSet.getObject("PRIMERPAIRNO");
                Vector beaconRow = new Vector();
                beaconRow.add(count2);
                beaconRow.add(pType);
                beaconRow.add(prevRating);
                beaconRow.add(bases);
                beaconRow.add(position);
                if(relativePosition != null)
                {
                    beaconRow.add(relativePosition);
                }
                beaconRow.add(len);
                beaconRow.add(temp);
                beaconRow.add(gcPer);
                beaconRow.add(hairPinDG);
                beaconRow.add(dimerDG);
                beaconRow.add(crossDimerDG);
                beaconRow.add(primerPairNoObject);
                v2.add(beaconRow);
            }
        }
        catch(SQLException ex)
        {
            // A SQLException stops the loop, and the rows built up to that point are returned.
            ex.printStackTrace();
        }
        ;
        return v2;
    }

    /**
     * Builds rows for all wild mutant primers
     * 
     * @param recordSet The recordset of the sequence no
     * @param iRatingNo The Rating no
     */
    public Vector buildWildMutantRow(ResultSet recordSet, int iRatingNo)
    {
        try
        {
            // Reads the row the cursor is already on, since next is not called here, and appends
            // one three-oligo row to resultRows: wild sense and mutant sense (both flagged true)
            // and antisense (false), with pair values on the fourth line.
            ProbeValue pType = new ProbeValue();
            pType.setFirst("Wild-Sense", true);
            pType.setSecond("Mutant-Sense", true);
            pType.setThird("AntiSense", false);
            pType.setFourthText("");
            pType.setChecked(recordSet.getInt("CHECKED"));

            ProbeValue rating = new ProbeValue();
            rating.setFirst(ClipboardUtil.formatRating(recordSet.getDouble("SENSERATING")), true);
            rating.setSecond(ClipboardUtil.formatRating(recordSet.getDouble("MUTANTRATING")), true);
            rating.setThird(ClipboardUtil.formatRating(recordSet.getDouble("ANTIRATING")), false);
            rating.setFourthText(ClipboardUtil.formatRating(recordSet.getDouble("PAIRRATING")));
            rating.setChecked(recordSet.getInt("CHECKED"));

            ProbeValue bases3 = new ProbeValue();
            bases3.setFirst(recordSet.getString("SENSESEQBASE"), true);
            bases3.setSecond(recordSet.getString("MUTANTSEQBASE"), true);
            bases3.setThird(recordSet.getString("ANTISEQBASE"), false);
            bases3.setFourthText("  ");
            bases3.setChecked(recordSet.getInt("CHECKED"));
            bases3.setHighlighted(true);

            ProbeValue position3 = new ProbeValue();
            position3.setFirst(Integer.toString(recordSet.getInt("SENSEPOS")), true);
            position3.setSecond(Integer.toString(recordSet.getInt("MUTANTPOS")), true);
            position3.setThird(Integer.toString(recordSet.getInt("ANTIPOS")), false);
            position3.setFourthText("  ");
            position3.setChecked(recordSet.getInt("CHECKED"));

            ProbeValue len2 = new ProbeValue();
            len2.setFirst(Integer.toString(recordSet.getInt("SENSELENGTH")), true);
            len2.setSecond(Integer.toString(recordSet.getInt("MUTANTLENGTH")), true);
            len2.setThird(Integer.toString(recordSet.getInt("ANTILENGTH")), false);
            len2.setFourthText(Integer.toString(recordSet.getInt("PRODLENGTH")));
            len2.setChecked(recordSet.getInt("CHECKED"));

            ProbeValue temp2 = new ProbeValue();
            temp2.setFirst(ClipboardUtil.formatValue(recordSet.getFloat("SENSETM")), true);
            temp2.setSecond(ClipboardUtil.formatValue(recordSet.getFloat("MUTANTTM")), true);
            temp2.setThird(ClipboardUtil.formatValue(recordSet.getFloat("ANTITM")), false);
            temp2.setFourthText(ClipboardUtil.formatValue(recordSet.getFloat("PRODTM")));
            temp2.setChecked(recordSet.getInt("CHECKED"));

            ProbeValue gcRatio2 = new ProbeValue();
            gcRatio2.setFirst(ClipboardUtil.formatValue(recordSet.getFloat("SENSEGCPER")), true);
            gcRatio2.setSecond(ClipboardUtil.formatValue(recordSet.getFloat("MUTANTGCPER")), true);
            gcRatio2.setThird(ClipboardUtil.formatValue(recordSet.getFloat("ANTISENSEGCPER")), false);
            gcRatio2.setFourthText("  ");
            gcRatio2.setChecked(recordSet.getInt("CHECKED"));

            ProbeValue hairpinDG2 = new ProbeValue();
            // The same lower-of-internal-and-3'-end rule is applied to the wild, mutant and
            // antisense hairpin values.
            float L = Math.min(recordSet.getFloat("SENSEHPDGINTR"), recordSet
                    .getFloat("SENSEHPDG3END"));
            hairpinDG2.setFirst(ClipboardUtil.formatValue(L), true);
            L = Math.min(recordSet.getFloat("MUTANTHPDGINTR"), recordSet
                    .getFloat("MUTANTHPDG3END"));
            hairpinDG2.setSecond(ClipboardUtil.formatValue(L), true);
            L = Math.min(recordSet.getFloat("ANTIHPDGINTR"), recordSet
                    .getFloat("ANTIHPDG3END"));
            hairpinDG2.setThird(ClipboardUtil.formatValue(L), false);
            hairpinDG2.setFourthText(" ");
            hairpinDG2.setChecked(recordSet.getInt("CHECKED"));

            ProbeValue dimerDG2 = new ProbeValue();
            L = Math.min(recordSet.getFloat("SENSEDIMERDGINTR"), recordSet
                    .getFloat("SENSEDIMERDG3END".toUpperCase()));
            dimerDG2.setFirst(ClipboardUtil.formatValue(L), true);
            L = Math.min(recordSet.getFloat("MUTANTDIMERDGINTR"), recordSet
                    .getFloat("MUTANTDIMERDG3END".toUpperCase()));
            dimerDG2.setSecond(ClipboardUtil.formatValue(L), true);
            L = Math.min(recordSet.getFloat("ANTIDIMERDGINTR"), recordSet
                    .getFloat("ANTIDIMERDG3END".toUpperCase()));
            dimerDG2.setThird(ClipboardUtil.formatValue(L), false);
            dimerDG2.setFourthText(" ");
            dimerDG2.setChecked(recordSet.getInt("CHECKED"));

            ProbeValue crossDimerDG2 = new ProbeValue();
            crossDimerDG2.setFirstText(" ");
            crossDimerDG2.setSecondText(" ");
            crossDimerDG2.setThirdText(" ");
            crossDimerDG2.setChecked(recordSet.getInt("CHECKED"));
            L = Math.min(recordSet.getFloat("CROSSDIMERDGINTR"), recordSet
                    .getFloat("CROSSDIMERDG3END"));
            crossDimerDG2.setFourthText(ClipboardUtil.formatValue(L));

            ProbeValue count3 = new ProbeValue();
            count3.setFirstText(" ");
            // The label shows the caller's iRatingNo, e.g. 3 gives " 3.", rather than a running
            // count.
            count3.setSecondText(" " + iRatingNo + ".");
            count3.setThirdText(" ");
            count3.setFourthText(" ");
            count3.setHighlighted(true);
            count3.setChecked(recordSet.getInt("CHECKED"));
            Integer primerPairNoObject;
            primerPairNoObject = (Integer)recordSet.getObject("PRIMERPAIRNO");
            Vector beaconRow2 = new Vector();
            beaconRow2.add(count3);
            beaconRow2.add(pType);
            beaconRow2.add(rating);
            beaconRow2.add(bases3);
            beaconRow2.add(position3);
            beaconRow2.add(len2);
            beaconRow2.add(temp2);
            beaconRow2.add(gcRatio2);
            beaconRow2.add(hairpinDG2);
            beaconRow2.add(dimerDG2);
            beaconRow2.add(crossDimerDG2);
            beaconRow2.add(primerPairNoObject);
            // The whole accumulated Vector is returned, not just this row; on a SQLException
            // nothing is appended.
            resultRows.add(beaconRow2);
        }
        catch(SQLException ex)
        {
            ex.printStackTrace();
        }
        ;
        return resultRows;
    }

    /**
     * Builds rows for Sense-AntiSense
     * 
     * @param recordSet The recordset of the sequence no.
     * @param iRatingNo The Rating number
     */
    public Vector buildSenseAntisenseRow(ResultSet recordSet, int iRatingNo)
    {
        try
        {
            // Same layout as buildWildMutantRow but the order is sense (true), wild antisense
            // (false) and mutant antisense (false); here the bases and label cells are not set as
            // highlighted.
            ProbeValue pType = new ProbeValue();
            pType.setFirst("Sense", true);
            pType.setSecond("Wild-AntiSense", false);
            pType.setThird("Mutant-AntiSense", false);
            pType.setFourthText("");
            pType.setChecked(recordSet.getInt("CHECKED"));

            ProbeValue rating = new ProbeValue();
            rating.setFirst(ClipboardUtil.formatRating(recordSet.getDouble("SENSERATING")), true);
            rating.setSecond(ClipboardUtil.formatRating(recordSet.getDouble("ANTIRATING")), false);
            rating.setThird(ClipboardUtil.formatRating(recordSet.getDouble("MUTANTRATING")), false);
            rating.setFourthText(ClipboardUtil.formatRating(recordSet.getDouble("PAIRRATING")));
            rating.setChecked(recordSet.getInt("CHECKED"));

            ProbeValue bases3 = new ProbeValue();
            bases3.setFirst(recordSet.getString("SENSESEQBASE"), true);
            bases3.setSecond(recordSet.getString("ANTISEQBASE"), false);
            bases3.setThird(recordSet.getString("MUTANTSEQBASE"), false);
            bases3.setChecked(recordSet.getInt("CHECKED"));
            bases3.setFourthText("  ");

            ProbeValue position3 = new ProbeValue();
            position3.setFirst(Integer.toString(recordSet.getInt("SENSEPOS")), true);
            position3.setSecond(Integer.toString(recordSet.getInt("ANTIPOS")), false);
            position3.setThird(Integer.toString(recordSet.getInt("MUTANTPOS")), false);
            position3.setFourthText("  ");
            position3.setChecked(recordSet.getInt("CHECKED"));

            ProbeValue len2 = new ProbeValue();
            len2.setFirst(Integer.toString(recordSet.getInt("SENSELENGTH")), true);
            len2.setSecond(Integer.toString(recordSet.getInt("ANTILENGTH")), false);
            len2.setThird(Integer.toString(recordSet.getInt("MUTANTLENGTH")), false);
            len2.setFourthText(Integer.toString(recordSet.getInt("PRODLENGTH")));
            len2.setChecked(recordSet.getInt("CHECKED"));

            ProbeValue temp2 = new ProbeValue();
            temp2.setFirst(ClipboardUtil.formatValue(recordSet.getFloat("SENSETM")), true);
            temp2.setSecond(ClipboardUtil.formatValue(recordSet.getFloat("ANTITM")), false);
            temp2.setThird(ClipboardUtil.formatValue(recordSet.getFloat("MUTANTTM")), false);
            temp2.setFourthText(ClipboardUtil.formatValue(recordSet.getFloat("PRODTM")));
            temp2.setChecked(recordSet.getInt("CHECKED"));

            ProbeValue gcRatio2 = new ProbeValue();
            gcRatio2.setFirst(ClipboardUtil.formatValue(recordSet.getFloat("SENSEGCPER")), true);
            gcRatio2.setSecond(ClipboardUtil.formatValue(recordSet.getFloat("ANTISENSEGCPER")), false);
            gcRatio2.setThird(ClipboardUtil.formatValue(recordSet.getFloat("MUTANTGCPER")), false);
            gcRatio2.setFourthText("  ");
            gcRatio2.setChecked(recordSet.getInt("CHECKED"));

            ProbeValue hairpinDG2 = new ProbeValue();
            // Each oligo's hairpin and dimer cells again show the lower of the internal and 3' end
            // values.
            float L = Math.min(recordSet.getFloat("SENSEHPDGINTR"), recordSet
                    .getFloat("SENSEHPDG3END"));
            hairpinDG2.setFirst(ClipboardUtil.formatValue(L), true);
            L = Math.min(recordSet.getFloat("ANTIHPDGINTR"), recordSet
                    .getFloat("ANTIHPDG3END"));
            hairpinDG2.setSecond(ClipboardUtil.formatValue(L), false);
            L = Math.min(recordSet.getFloat("MUTANTHPDGINTR"), recordSet
                    .getFloat("MUTANTHPDG3END"));
            hairpinDG2.setThird(ClipboardUtil.formatValue(L), false);
            hairpinDG2.setFourthText(" ");
            hairpinDG2.setChecked(recordSet.getInt("CHECKED"));

            ProbeValue dimerDG2 = new ProbeValue();
            L = Math.min(recordSet.getFloat("SENSEDIMERDGINTR"), recordSet
                    .getFloat("SENSEDIMERDG3END".toUpperCase()));
            dimerDG2.setFirst(ClipboardUtil.formatValue(L), true);
            L = Math.min(recordSet.getFloat("ANTIDIMERDGINTR"), recordSet
                    .getFloat("ANTIDIMERDG3END".toUpperCase()));
            dimerDG2.setSecond(ClipboardUtil.formatValue(L), false);
            L = Math.min(recordSet.getFloat("MUTANTDIMERDGINTR"), recordSet
                    .getFloat("MUTANTDIMERDG3END".toUpperCase()));
            dimerDG2.setThird(ClipboardUtil.formatValue(L), false);
            dimerDG2.setFourthText(" ");
            dimerDG2.setChecked(recordSet.getInt("CHECKED"));

            ProbeValue crossDimerDG2 = new ProbeValue();
            crossDimerDG2.setFirstText(" ");
            crossDimerDG2.setSecondText(" ");
            crossDimerDG2.setThirdText(" ");
            crossDimerDG2.setChecked(recordSet.getInt("CHECKED"));
            L = Math.min(recordSet.getFloat("CROSSDIMERDGINTR"), recordSet
                    .getFloat("CROSSDIMERDG3END"));
            crossDimerDG2.setFourthText(ClipboardUtil.formatValue(L));

            ProbeValue count3 = new ProbeValue();
            count3.setFirstText(" ");
            count3.setSecondText(" " + iRatingNo + ".");
            count3.setThirdText(" ");
            count3.setFourthText(" ");
            count3.setChecked(recordSet.getInt("CHECKED"));
            Integer primerPairNoObject;
            primerPairNoObject = (Integer)recordSet.getObject("PRIMERPAIRNO");
            Vector beaconRow2 = new Vector();
            beaconRow2.add(count3);
            beaconRow2.add(pType);
            beaconRow2.add(rating);
            beaconRow2.add(bases3);
            beaconRow2.add(position3);
            beaconRow2.add(len2);
            beaconRow2.add(temp2);
            beaconRow2.add(gcRatio2);
            beaconRow2.add(hairpinDG2);
            beaconRow2.add(dimerDG2);
            beaconRow2.add(crossDimerDG2);
            beaconRow2.add(primerPairNoObject);
            // Appends to the shared resultRows, so buildRows must have created it first.
            resultRows.add(beaconRow2);
        }
        catch(SQLException ex)
        {
            ex.printStackTrace();
        }
        return resultRows;
    }

    /**
     * Shows the secondary structures of the primer pair
     * 
     * @param seqInfo The Selected Sequence
     * @param sSenseBases The bases of the sense primer
     * @param sAntisenseBases The bases of the antisense primer
     * @param iPrmrPairNo The primer pair no.
     */
    @Override
    protected void showSecStructure(SeqInfo seqInfo, String sSenseBases, String sAntisenseBases, int iPrmrPairNo)
    {
        // In mode 11 the inherited reactionConditionId is set to 14 and keeps that value
        // afterwards; in other modes the current value is used.
        if(topFrame.getApp().getAppMode() == 11)
        {
            reactionConditionId = 14;
        }
        ReactionConditions tfaSelectedSeqViewinfo = (ReactionConditions)AssayDataManager
                .getReactionConditionDb().getReactionConditions(seqInfo.getSeqNo(), reactionConditionId);
        String sSNPBase = "";
        // Null or "-" bases are replaced by an empty string before the structure input is built.
        if(sSenseBases == null || sSenseBases.trim().equals("-"))
        {
            sSenseBases = sSNPBase;
        }
        if(sAntisenseBases == null || sAntisenseBases.trim().equals("-"))
        {
            sAntisenseBases = sSNPBase;
        }

        SecStructureInput secStructureInput = new SecStructureInput(tfaSelectedSeqViewinfo, seqInfo
                .getSeqName(), sSenseBases, sAntisenseBases);
        // The two oligos are shown in order 0 then 1, with the fixed view code 4.
        int columnsOrder[] = {0, 1};
        ViewSecStructDlg secStructDlg = new ViewSecStructDlg(topFrame, secStructureInput,
                columnsOrder, 4, secStructHelpIndex, MenuBundle
                        .getValue("PRIMER_SEC_STRUCT_TITLE"));
        secStructDlg.showDlg();
    }

    /**
     * Get the column headers
     */
    @Override
    public Vector getColumnHeaders()
    {
        // Eleven headers, so code that checks for more than ten headers reads the pair number from
        // column 11.
        Vector<ColumnHeader> colHeads = new Vector<ColumnHeader>();
        ((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        colHeads.add(new ColumnHeader("#"));
        colHeads.add(new ColumnHeader(MenuBundle.getValue("OLIGOTYPE")));
        colHeads.add(new ColumnHeader(MenuBundle.getValue("RATING"),
                "ArrowUp.gif", "ArrowDown.gif", ""));
        colHeads.add(new ColumnHeader(MenuBundle.getValue("BASES")));
        colHeads.add(new ColumnHeader(MenuBundle.getValue("POSITION"),
                "ArrowUp.gif", "ArrowDown.gif", ""));

        colHeads.add(new ColumnHeader(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"),
                "ArrowUp.gif", "ArrowDown.gif", ""));
        colHeads.add(new ColumnHeader(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"),
                "ArrowUp.gif", "ArrowDown.gif", ""));
        colHeads.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"),
                "ArrowUp.gif", "ArrowDown.gif", ""));
        colHeads.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"),
                MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif",
                "ArrowDown.gif", ""));
        colHeads.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"),
                MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif",
                "ArrowDown.gif", ""));
        colHeads.add(new ColumnHeader(MenuBundle.getValue("CROSSDIMERDG"),
                MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif",
                "ArrowDown.gif", ""));
        return colHeads;
    }

    /**
     * Shows secondary structures for three oligos
     * 
     * @param seqInfo The SeqInfo
     * @param sSenseBases The bases of the sense primer
     * @param sAntisenseBases The bases of the antisense primer
     * @param sMutantBases The bases of the mutant primer
     * @param selectedColumn The column selected from the table
     */
    protected void showSecStructureTriple(SeqInfo seqInfo, String sSenseBases,
            String sAntisenseBases, String sMutantBases, int selectedColumn)
    {
        // In mode 11 the reaction conditions are taken with id 14; only the sense and antisense
        // bases are turned from null or "-" into an empty string, not the mutant bases.
        if(topFrame.getApp().getAppMode() == 11)
        {
            reactionConditionId = 14;
        }
        ReactionConditions tfaSelectedSeqViewinfo = (ReactionConditions)AssayDataManager
                .getReactionConditionDb().getReactionConditions(seqInfo.getSeqNo(), reactionConditionId);
        String sSNPBase = "";
        if(sSenseBases == null || sSenseBases.trim().equals("-"))
        {
            sSenseBases = sSNPBase;
        }
        if(sAntisenseBases == null || sAntisenseBases.trim().equals("-"))
        {
            sAntisenseBases = sSNPBase;
        }
        int columnsOrder[] = new int[3];
        TripleSecStructureInput SecStructureInput;
        // For column 3 the oligos are passed as sense, mutant, antisense with view order {2, 3, 1}
        // and code 3; for any other column as sense, antisense, mutant with order {0, 4, 5} and
        // code 5.
        if(selectedColumn == 3)
        {
            columnsOrder[0] = 2;
            columnsOrder[1] = 3;
            columnsOrder[2] = 1;
            SecStructureInput = new TripleSecStructureInput(
                    tfaSelectedSeqViewinfo, seqInfo.getSeqName(), sSenseBases, sMutantBases,
                    sAntisenseBases, 3);
        }
        else
        {
            columnsOrder[0] = 0;
            columnsOrder[1] = 4;
            columnsOrder[2] = 5;
            SecStructureInput = new TripleSecStructureInput(
                    tfaSelectedSeqViewinfo, seqInfo.getSeqName(), sSenseBases, sAntisenseBases,
                    sMutantBases, 5);
        }
        ViewSecStructDlg secStructDlg = new ViewSecStructDlg(topFrame, SecStructureInput,
                columnsOrder, 4, secStructHelpIndex, MenuBundle
                        .getValue("PRIMER_SEC_STRUCT_TITLE"), true);
        secStructDlg.showDlg();
    }

    /**
     * Show the secondary structure of the selected row
     */
    public void showSelectedSecStructure()
    {
        topFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
        topFrame.setSelectedResultTab(ColumnIndices.DETAIL_TAB);
        // The bases cell (column 3) of row 0, the selected pair, holds the sense and antisense bases.
        ProbeValue bases = (ProbeValue)resultTableModel.getValueAt(0, 3);
        // The bases cell's first and second values are passed as sense and antisense, with pair
        // number 0.
        showSecStructure((SeqInfo)topFrame.getSelectedSeqInfo().get(0), bases.getFirstValue(),
                bases.getSecondValue(), 0);
        topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * Shows secondary structure from table
     * 
     * @param selectedRow The selected row
     * @param tModel The table model
     */
    public void showSecStructureFromTable(int selectedRow, TableModel tModel)
    {
        SeqInfo seqInfo = (SeqInfo)topFrame.getSelectedSeqInfo().get(0);
        Integer selectedPrmrPair = null;
        // Same column choice as in showAlternatePrimers: the pair number is in column 11 while
        // there are more than ten headers.
        if(getColumnHeaders().size() > 10)
        {
            selectedPrmrPair = (Integer)tModel.getValueAt(selectedRow, 11);
        }
        else
        {
            selectedPrmrPair = (Integer)tModel.getValueAt(selectedRow, 10);
        }
        selectedPrmrPair.intValue();
        String sSenseBases = "";
        String sAntisenseBases = "";
        String rowLabel = "";

        // Column 1 holds the row label: a sense row pairs with the next row's bases and an
        // antisense row with the previous row's; any other label leaves both strings empty.
        rowLabel = (String)tModel.getValueAt(selectedRow, 1);

        if(rowLabel.equals(MenuBundle.getValue("EXPORT_HRMSENSE")))
        {
            // These cells are cast to String, so this table model must hold plain strings in
            // columns 1 and 3.
            sSenseBases = (String)tModel.getValueAt(selectedRow, 3);
            sAntisenseBases = (String)tModel.getValueAt(selectedRow + 1, 3);

        }
        else if(rowLabel.equals(MenuBundle.getValue("EXPORT_HRMANTISENSE")))
        {
            sSenseBases = (String)tModel.getValueAt(selectedRow - 1, 3);
            sAntisenseBases = (String)tModel.getValueAt(selectedRow, 3);
        }

        // Calls the inherited method directly, so the mode 11 handling of this class does not run,
        // and -1 is passed as the pair number.
        super.showSecStructure(seqInfo, sSenseBases, sAntisenseBases, -1);
    }

    /**
     * Sets the reaction condition for HRM
     * 
     * @param appMode Not used
     */
    public void setHRMReactionConditions(int appMode)
    {
        // Looks up "HRM_RCOND" in the application's condition map and installs it as current;
        // appMode is not read, and whatever the map returns, including null, is installed.
        ReactionConditions reactionConditions = (ReactionConditions)topFrame.getApp().getRCondMap()
                .get("HRM_RCOND");
        topFrame.getApp().setReactionConditions(reactionConditions);
    }

    /**
     * Gets the sequence numbers without results
     */
    private List getSequencesWithoutResult()
    {
        // A sequence is counted as having no result when its status lookup returns -1 or throws.
        List seqInfoHavingNoResult = new ArrayList();
        int result = -1;
        List selectedSeqs = topFrame.getSelectedSeqInfo();
        for(Iterator i = selectedSeqs.iterator(); i.hasNext(); )
        {
            SeqInfo seqInfo = (SeqInfo)i.next();
            result = -1;
            try
            {
                result = AssayDataManager.getSearchStatusDb().getResultStatus(seqInfo.getSeqNo());
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
            if(result == -1)
            {
                seqInfoHavingNoResult.add(seqInfo);
            }
        }
        return seqInfoHavingNoResult;
    }

    /**
     * Filters the sequences that have no searched status or whose mutation lies outside the template range
     * 
     * @param tblModel The table model
     * @param selectedSeqinfo The list of selected sequences
     * @param columnTofilter The column of the table to be used as filter
     */
    public static List filterSequencesByRange(TableModel tblModel, List selectedSeqinfo,
            int columnTofilter)
    {
        // Keeps a sequence when its column value is blank, VALUES[0] or VALUES[3]; otherwise it
        // needs both an SNP and a template, and is kept only when the SNP lies at or outside the
        // template range.
        List tempSelectedSeqInfo = new ArrayList();
        int SeqNo = -1;
        int snpPos = -1;
        SnpLocation snp = null;
        for(int idx = 0; idx < selectedSeqinfo.size(); idx++)
        {
            SeqInfo seqInfo = (SeqInfo)selectedSeqinfo.get(idx);
            String PrimerSearchStatus = (String)tblModel.getValueAt(seqInfo
                    .getRowIndex(), columnTofilter);
            if(PrimerSearchStatus.trim().length() <= 0
                    || PrimerSearchStatus.equals(SearchStatus.VALUES[0])
                    || PrimerSearchStatus.equals(SearchStatus.VALUES[3]))
            {
                tempSelectedSeqInfo.add(seqInfo);
                continue;
            }
            SeqNo = seqInfo.getSeqNo();
            snp = AssayDataManager.getSnpLocationDb().getSnpLocation(SeqNo);
            snpPos = -1;
            if(snp != null)
            {
                snpPos = snp.getPosition();
                TemplateStruct templateStruct = AssayDataManager.getTemplateStructDb()
                        .getTemplateStruct(SeqNo);
                if(templateStruct != null)
                {
                    // Example with a range of 100 to 200: an SNP at 150 is dropped, while SNPs at
                    // 100, 200 or 250 are kept; a sequence with no SNP or no template is dropped.
                    if(!(templateStruct.getRangeFrom() >= snpPos || templateStruct.getRangeTo() <= snpPos))
                    {
                        continue;
                    }
                    tempSelectedSeqInfo.add(seqInfo);
                    continue;
                }
                continue;
            }
        }
        return tempSelectedSeqInfo;

    }

    /**
     * Rethrows a checked exception without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Because of erasure the cast does nothing at run time, and at the call site T is inferred
        // as RuntimeException, so the original Throwable reaches the caller unchanged without
        // being declared.
        throw (T)thrown;
    }
}
