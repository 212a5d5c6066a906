/*
 * Drives the SYBR Green primer module of the main window. It opens the search, junction-search and
 * evaluate dialogs, hands the accepted parameters to a PrimerSearchBatch watched by a
 * SearchProgressDialog, and then refreshes the per-sequence results. For marked sequences, result
 * rows are built as stacked ProbeValue cells holding sense, antisense and mutant primer values.
 * The secondary-structure views read those cells back by column index. Export and report paths
 * fetch rows from AssayDataManager databases in batches of 100 sequence ids, grouped by the status
 * shown in the search status table. setupPrint must run before generateReport, because it loads
 * printParam and the include fields that generateReport and buildReport read.
 */
package com.braderen.bd.manager;

import com.braderen.app.report.ReportRootType;
import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.ExportDlg;
import com.braderen.bd.gui.PrintPrefDlg;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.ResultTableColumn;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructureInput;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.common.secstruct.input.MutantSecStructureInput;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ExportParameters;
import com.braderen.oligoproject.general.data.ProbeValue;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.database.DatabaseManager;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.output.ExportWriter;
import com.braderen.oligoproject.general.output.ReportJob;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.ReportWriter;
import com.braderen.oligoproject.general.utility.SelectionRanges;
import com.braderen.oligoproject.primer.data.SYBRAssayPrintParam;
import com.braderen.oligoproject.primer.db.PrimerDbAccess;
import com.braderen.oligoproject.primer.gui.JunctionSYBRPrimerSearchDlg;
import com.braderen.oligoproject.primer.gui.SYBRPrimerEvaluateDlg;
import com.braderen.oligoproject.primer.gui.SYBRPrimerSearchDlg;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;
import com.braderen.oligoproject.primer.search.PrimerSearchController;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.seqview.SeqViewMark;
import com.braderen.oligoproject.seqview.export.PrimerSeqViewExporter;
import com.braderen.oligoproject.seqview.export.primer.ExportedPrimer;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;
import com.braderen.oligoproject.sybrgreen.gui.SYBRGreenExportDlg;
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
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Subclass of PrimerSearchController. mainFrame, statusTable, resultDb, primerTable, seqViewPanel,
 * rcType, reportGenerated and secStructHelpFile are used here but not declared in this class, so
 * they come from the superclass chain and their state is shared with it.
 */
public class SybrGreenPrimerController extends PrimerSearchController {
	
	/**
	 * Keys under which buildReport and generateReport store values in the ReportInfo map handed to
	 * the report job. Changing a string changes the key the value is stored under.
	 */
	final String snpKey = "SNP";
	final String rcHeadersKey = "RC_HEADERS";
	final String rcValuesKey = "RC_VALUES";
	final String rcUnitsKey = "RC_UNITS";
	final String oligosDbColNamesKey = "OLIGOS_DB_COL_NAMES";
	final String senseprimerDbColKey = "SENSE_PRIMER_DB_COL";
	final String antisensePrimerDbColKey = "ANTISENSE_PRIMER_DB_COL";
	final String mutantPrimerDbColKey = "MUTANT_PRIMER_DB_COL";
	final String tmTaKey = "TM_TA";
	/**
	 * Null until setupPrint deserializes it. showPrintPreferences replaces it with the dialog's
	 * copy, and generateReport reads its column maps and report info, so generateReport needs
	 * setupPrint to have run first.
	 */
	private OligoAssayPrintParam printParam;
	/**
	 * Copied from printParam in setupPrint or from the preferences dialog, and forced to 39 by
	 * generateReport when the sequence has no stored parameters. While it is 39, the Tm/Ta lookups
	 * are skipped and buildReport leaves out column groups 22, 25, 28, 31 and 34.
	 */
	private int paramToInclude;
	/**
	 * Starts true and is set back to true by printReport, exportReport and showPrintPreferences
	 * before setupPrint runs. generateReport can only turn it from true to false, and buildReport
	 * adds column group 47 only while it is true.
	 */
	private boolean blastParamToInclude = true;
    /**
     * Assigned by buildReport to the ReportInfo it fills. generateReport declares a local with the
     * same name, so this field is set only when buildReport runs.
     */
    ReportInfo reportInfo;
    /**
     * Rebuilt by each buildReport call: four sense column names, then four antisense column names.
     * It is put into reportInfo after the sense names are added and before the antisense names are
     * appended.
     */
    List dbColNames;
   
    /**
     * Row buffer shared by the row builders. buildResultRows sets it to a new Vector, and
     * buildWildTypeRow and buildMutantRow each append one row to it and return it.
     */
    Vector resultRows;


	/**
	 * Passes the SYBR Green primer module from AssayDataManager and the value 1 to the superclass.
	 * It then sets the main help page and the secondary-structure help page, each a BDFileBundle
	 * value with .htm appended.
	 */
	public SybrGreenPrimerController(TopFrame topFrame) {
		super(topFrame, AssayDataManager.getSybrGreenPrimerModule(), 1);
		String helpFileName = "",defaultHelpFileName = "";
		helpFileName = BDFileBundle.getValue("BEACON_MULTIPLEX_HELP_INDEX");
		helpFileName += ".htm";
		defaultHelpFileName=BDFileBundle.getValue("BEACON_PRIMER_SEC_STRUCTURE_HELP_INDEX");
		defaultHelpFileName += ".htm";
		setHelpFileName(helpFileName);
		setSecStructHelpFile(defaultHelpFileName);

	}

	/**
	 * Opens the evaluate dialog for the first selected sequence, seeded with that sequence's
	 * stored parameters. On result 0 there are two outcomes. Pair evaluation builds a
	 * ManualPrimerParams from the two typed primers and runs a PrimerSearchBatch with 7. When
	 * single-primer evaluate is set, the dialog's parameters are rerun through
	 * searchWithParameters instead.
	 */
	public void evaluatePrimers() {
		mainFrame.setSelectedResultTab(ColumnIndices.RESULTS_TAB);
		statusTable = mainFrame.getSearchStatusTable();
		
		List seqs = mainFrame.getSelectedSeqInfo();
		// Only the first selected sequence seeds the dialog, although the batch later receives the
		// whole seqs list. An empty selection makes get(0) throw before any dialog is shown.
		SeqInfo seqInfo = (SeqInfo) seqs.get(0);
		// Both flags come from SelectionRanges over the range column and the TA status column of
		// the status table. They are passed unchanged to the dialog.
		boolean isJunctionRange = SelectionRanges.hasRanges(statusTable.getModel(), seqs,
				ColumnIndices.RANGE_COL);
		boolean isTAChecked = SelectionRanges.hasRanges(statusTable.getModel(), seqs,
				ColumnIndices.TA_STATUS_COL);
		
		PrimerParameters pParams = getPrimerParameters();
		final String helpFileName = BDFileBundle
				.getValue("SYBRPRIMER_ADD_HELP_INDEX");
		boolean selected = false;
		// Only the exact type string "Selected" switches the dialog into its selected mode.
		if (seqInfo.getSeqType().equals("Selected")) {
			selected = true;
		}
		SYBRPrimerEvaluateDlg d = new SYBRPrimerEvaluateDlg(mainFrame, seqInfo.getSeqName(),
									helpFileName, pParams, isJunctionRange, isTAChecked, selected);
		
		int showDlg = d.showDlg();
		
		if (showDlg == 0) {
			// Pair evaluation path: index 0 of primerPairSeqs holds the sense primer and index 1
			// the antisense primer, in the order ManualPrimerParams receives them.
			if(!d.isSinglePrimerEvaluate()){
				mainFrame.getStatusBar().setStatusBarLbl(
						MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
				mainFrame.getSeqInfoTabPane().setSelectedIndex(1);
				String[] primerPairSeqs = new String[2];
				primerPairSeqs[0] = d.getSensePrimer();
				primerPairSeqs[1] = d.getAntiSensePrimer();
				ReactionConditions rCond = mainFrame.getApp().getReactionConditions();
				SYBRGreenPrimerParams primerParams = (SYBRGreenPrimerParams)d.getPrimerParameters() ;
				ManualPrimerParams searchParams = new ManualPrimerParams(primerParams, primerPairSeqs);
				// Copies the dialog's SNP checkbox state onto the search parameters before the
				// batch is built.
				searchParams.setSnpSpecificEvaluate(d.isSNPChkBoxSelected());
				ProgressTask primerprogressTask = new ProgressTask(BDMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));
				PrimerSearchBatch primerPairBatchThread = new PrimerSearchBatch(seqs, primerprogressTask, rCond, 
						 statusTable.getModel(), 7, searchParams);
				SearchProgressDialog searchProgressDialog = new SearchProgressDialog(mainFrame, primerprogressTask);
				// analyze is called before the progress dialog opens. The dialog follows
				// primerprogressTask, the same task object the batch was constructed with.
				primerPairBatchThread.analyze();
				searchProgressDialog.showDlg();
			}else {
				PrimerParameters searchParams = d.getPrimerParameters();
				searchWithParameters(searchParams);
			}			
		}
		// Reached whether or not the dialog was accepted. Cancelling still refreshes the
		// per-sequence view, resets the status bar to READY and restores the default cursor.
		mainFrame.showResultsPerSeq();	
		mainFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
 	}	
	
	/**
	 * Lists every stored primer pair of the first selected sequence in an AlternateOligoDlg. On OK
	 * it makes the chosen pair the selected pair in the primer database, and first rewrites the
	 * primer status column when the chosen rating label differs from it. With an empty selection
	 * only the cursor changes.
	 */
	public void showAlternateOligos() {
		mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		Vector columnIdentifiers;
		Vector tableRows = null;
		
		List selectedSeqInfo = mainFrame.getSelectedSeqInfo();
		PDefaultTableModel tableModel = null;

		if (!selectedSeqInfo.isEmpty()) {
			mainFrame.setSelectedResultTab(ColumnIndices.RESULTS_TAB);
			SeqInfo seqInfo = (SeqInfo) selectedSeqInfo.get(0);
			int seqNo = seqInfo.getSeqNo();
			int projectNo = resultDb.getProjectNo(seqNo);
			ResultSet rs = resultDb.getPrimerResults(seqNo);
			
			columnIdentifiers = getColumnHeaders();
			tableRows = new Vector();
			// The table model is built over tableRows. The rows then come from buildResultRows,
			// which for marked sequences produces twelve-element ProbeValue rows in place of the
			// superclass layout.
			tableModel = new PDefaultTableModel(tableRows, columnIdentifiers);
			tableRows.addAll(buildResultRows(rs));	
			// getSearchType returns 3 only for a marked sequence when isMutantSelected is true.
			// Only that case opens the dialog in mutant mode.
			int paramType = 0;		
			paramType = getSearchType(seqNo);
			boolean isMutant = false;
			if(3 == paramType) {
				isMutant = true;
			}
			AlternateOligoDlg dlg = new AlternateOligoDlg(mainFrame,MSGBundle.getValue("ALLPRIMER_DLG_TITLE") ,tableModel, this, 
					BDFileBundle.getValue("BEACON_PRIMER_ALTERNATE_HELP_INDEX"), BDFileBundle.getValue("BEACON_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX"), true, 0,
					           isMutant);
		
			JTable jTable = dlg.getTable();
			int showDlg = dlg.showDialog();
		    if (showDlg == 0) {
	    		// Any exception in this block, including a null pair number failing to unbox, is
	    		// printed. The per-sequence view is still refreshed after the catch.
	    		try {
	    			TableModel srcModel = mainFrame.getSearchStatusTable().getModel(); 
	    			Integer primerPairNo ;
	    			// A marked sequence gets eleven headers from getColumnHeaders, so this takes
	    			// index 11: the twelfth element of each row vector, after the number cell at 0
	    			// and ten data cells. With ten or fewer headers the pair number is read from
	    			// index 10.
	    			if (columnIdentifiers.size() > 10) {
	    				primerPairNo = (Integer) jTable.getModel().getValueAt(dlg.getSelectedRow(), 11);
	    			} else {
	    				primerPairNo = (Integer) jTable.getModel().getValueAt(dlg.getSelectedRow(), 10);
	    			}
			    	// Converts the rating level picked in the dialog into a status label. The
			    	// database column and the status table cell are written only when that label
			    	// differs from the one already shown.
			    	String primerRate = ClipboardUtil.getRatingLabel(dlg.getRatingLvl());
			    	if (!((String)srcModel.getValueAt(seqInfo.getRow(), ColumnIndices.PRIMER_STATUS_COL)).equals(primerRate)) {
			    		AppConstants.itsSeqModule.updateColumn(seqNo, "PRIMERSEARCHSTATUS", primerRate);
	    				srcModel.setValueAt(primerRate, seqInfo.getRow(), ColumnIndices.PRIMER_STATUS_COL);
			    	}
			    	// Auto-unboxing: a null primerPairNo throws NullPointerException here, which
			    	// the catch below prints.
			    	int primerNo = primerPairNo;
	    			
			    	String status = SearchStatus.LABELS[0];
			    	if (AssayDataManager.getPrimerStatusDb().hasStatus(seqNo, 5, 102, primerNo)) {
			    		status = SearchStatus.LABELS[2];
			    	}
			    	status = SearchStatus.LABELS[0];
			    	if (AssayDataManager.getPrimerStatusDb().hasStatus(seqNo, 5, 101, primerNo)) {
			    		status = SearchStatus.LABELS[2];
			    	}
			    	
	    			// Records primerNo as the selected pair for this sequence within the project
	    			// found for it earlier.
	    			AssayDataManager.getPrimerDb().selectPrimerPair(seqNo, projectNo, primerNo);

	    		} catch (Exception ex) {
	    			ex.printStackTrace();
	    		}
		    mainFrame.showResultsPerSeq();
		    
		    }
		}    
		mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

	}	

	/**
	 * Opens the SYBR primer search dialog for the selected sequences and passes it several inputs:
	 * their range lists, the sequences that have no selected pair, and those whose range cell is
	 * blank, LABELS[0] or LABELS[3]. On OK it installs the SYBR Green reaction conditions and runs
	 * a PrimerSearchBatch with 1, the dialog's parameters and the dialog's range positions.
	 */
	public void searchPrimers() {
		statusTable = mainFrame.getSearchStatusTable();
		mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		mainFrame.setSelectedResultTab(ColumnIndices.SEARCH_TAB);
		int startPos = 1, endPos = 1;
		List seqs = mainFrame.getSelectedSeqInfo();
		int[] selectedSeqList = mainFrame.getSearchStatusTable().getSelectedRows();
		int numSelSeq = ClipboardUtil.countSequences(seqs);
		List lists = SelectionRanges.getRanges(statusTable.getModel(), seqs,
				ColumnIndices.RANGE_COL);
		boolean enableInclusiveExclusiveRanges = true;
		
		for (int i = 0; i < selectedSeqList.length; i++) {
			String isSearched = (String) statusTable.getValueAt(selectedSeqList[i],
					ColumnIndices.TA_STATUS_COL);
			SeqInfo seqInfo = (SeqInfo) seqs.get(i);
			if (isSearched.equals(SearchStatus.LABELS[3])
					|| isSearched.equals(SearchStatus.LABELS[0])) {
				enableInclusiveExclusiveRanges = false;
				break;
			}
			if (!seqInfo.getSeqType().equals("Selected")) {
				enableInclusiveExclusiveRanges = false;
			}
		}
		
		// Range settings come from the TA status column. Start and end positions come from the
		// range column, with 0 selecting starts and 1 selecting ends. All of them only seed the
		// dialog.
		List rangeParamsList = SelectionRanges.getRanges(statusTable.getModel(), seqs,
				ColumnIndices.TA_STATUS_COL);
		int[] rangeStartList = SelectionRanges
				.getRangePositions(statusTable.getModel(), seqs, ColumnIndices.RANGE_COL, 0);
		int[] rangeEndList = SelectionRanges
				.getRangePositions(statusTable.getModel(), seqs, ColumnIndices.RANGE_COL, 1);
		
		// Sequences whose status database reports -1 as the selected pair number.
		List primerSeqs = getSelectedPrimerSeqs();
		// Sequences whose range-column cell is blank, LABELS[0] or LABELS[3], as decided by
		// filterUnsearched below.
		List filteredSeqs = filterUnsearched(statusTable.getModel(), seqs,
				ColumnIndices.RANGE_COL);

		SYBRPrimerSearchDlg d = new SYBRPrimerSearchDlg(
				mainFrame,
				numSelSeq,
				primerSeqs,
				filteredSeqs,
				lists,
				rangeParamsList,
				rangeStartList,
				rangeEndList, BDFileBundle.getValue("PRIMER_PAIR_ADV_HELP_INDEX")+".htm", BDFileBundle
				.getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX"), BDFileBundle.getValue("SYBRGREEN_PRIMER_HELP_INDEX")+".htm");
		mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		int showDlg = d.showDlg();

		if (showDlg == 0) {
			mainFrame.getStatusBar().setStatusBarLbl(
					MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
			mainFrame.getSeqInfoTabPane().setSelectedIndex(1);
					// Must run before getReactionConditions: it installs the SYBRGREEN_RCOND entry
					// of the app's map as the current conditions that the batch then receives.
					loadReactionConditions(6);
					ReactionConditions rCond = mainFrame.getApp().getReactionConditions();
				 
			ProgressTask primerprogressTask = new ProgressTask("Primer");
			// The batch takes the dialog's own range start and end lists, which may differ from
			// the lists used to seed the dialog.
			PrimerSearchBatch primerPairBatchThread = new PrimerSearchBatch(seqs, primerprogressTask, rCond, 
					 statusTable.getModel(), 1, (PrimerParameters) d.getParameters(), d.getRangeStartPosList(), d.getRangeEndPosList());
			SearchProgressDialog searchProgressDialog = new SearchProgressDialog(mainFrame, primerprogressTask);
			primerPairBatchThread.analyze();
			searchProgressDialog.showDlg();

		}
		// Also runs on cancel. The cursor was already reset before the dialog opened, so only the
		// view and the status bar change here.
		mainFrame.showResultsPerSeq();	
		mainFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
 	}
	
	public void searchWithParameters(PrimerParameters params) { // runs a primer search with the parameters chosen in the evaluate dialog
		
		// Sets search location 5 on the object the caller passed, so the caller's parameters carry
		// that location after this returns.
		params.setSearchLocation(5);
		mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		mainFrame.setSelectedResultTab(ColumnIndices.SEARCH_TAB);
		int startPos = 1, endPos = 1;
		List seqs = mainFrame.getSelectedSeqInfo();
		int[] selectedSeqList = mainFrame.getSearchStatusTable().getSelectedRows();
		int numSelSeq = ClipboardUtil.countSequences(seqs);
		List lists = SelectionRanges.getRanges(statusTable.getModel(), seqs,
				ColumnIndices.RANGE_COL);
		boolean enableInclusiveExclusiveRanges = true;
		
		for (int i = 0; i < selectedSeqList.length; i++) {
			String isSearched = (String) statusTable.getValueAt(selectedSeqList[i],
					ColumnIndices.TA_STATUS_COL);
			SeqInfo seqInfo = (SeqInfo) seqs.get(i);
			if (isSearched.equals(SearchStatus.LABELS[3])
					|| isSearched.equals(SearchStatus.LABELS[0])) {
				enableInclusiveExclusiveRanges = false;
				break;
			}
			if (!seqInfo.getSeqType().equals("Selected")) {
				enableInclusiveExclusiveRanges = false;
			}
		}
		
		List rangeParamsList = SelectionRanges.getRanges(statusTable.getModel(), seqs,
				ColumnIndices.TA_STATUS_COL);
		int[] rangeStartList = SelectionRanges
				.getRangePositions(statusTable.getModel(), seqs, ColumnIndices.RANGE_COL, 0);
		int[] rangeEndList = SelectionRanges
				.getRangePositions(statusTable.getModel(), seqs, ColumnIndices.RANGE_COL, 1);
		
		PrimerParameters pParam = params;
		
		
		mainFrame.getStatusBar().setStatusBarLbl(
				MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
		mainFrame.getSeqInfoTabPane().setSelectedIndex(1);
				// Installs the SYBR Green reaction conditions before reading them, as
				// searchPrimers does.
				loadReactionConditions(6);
				ReactionConditions rCond = mainFrame.getApp().getReactionConditions();
			 
		ProgressTask primerprogressTask = new ProgressTask("Primer");
		// Passes 9 and two new empty lists where searchPrimers passes the dialog's range start and
		// end positions.
		PrimerSearchBatch primerPairBatchThread = new PrimerSearchBatch(seqs, primerprogressTask, rCond, 
				 statusTable.getModel(), 9, pParam, new ArrayList(), new ArrayList());
		SearchProgressDialog searchProgressDialog = new SearchProgressDialog(mainFrame, primerprogressTask);
		primerPairBatchThread.analyze();
		searchProgressDialog.showDlg();
 	}
	
	/**
	 * Shows the SYBR Green export dialog. On result 0 it starts a SYBRExportThread over the
	 * selected sequences, and a ProgressDlg follows the counter that the thread also receives.
	 */
	public void exportResults() {
		int resultPageIndex = ColumnIndices.RESULTS_TAB;
		mainFrame.setSelectedResultTab(resultPageIndex);
		final String helpFileName = BDFileBundle.getValue("SYBR_EXPORT_RESULTS");
		SYBRGreenExportDlg d = new SYBRGreenExportDlg(mainFrame,helpFileName);
		List selectedSeqs = mainFrame.getSelectedSeqInfo();		
		
		int showDlg = d.showDlg();
		if (showDlg == 0) {
			// Counter range is 0 to the number of selected sequences. The same counter object goes
			// to both the thread and the progress dialog.
			ProgressCounter h = new ProgressCounter(0, selectedSeqs.size());
			ProgressDlg pd = new ProgressDlg(mainFrame, h, MSGBundle
					.getValue("EXPORT_PRIMER_TITLE"), true);
			SYBRExportThread eb = new SYBRExportThread(this,
					d, h,selectedSeqs);
			// The thread is started before showDlg, so the export runs while the progress dialog
			// is on screen.
			eb.start();
			pd.showDlg();
		}
	}

	/**
	 * Writes the export file. Selected sequences are first sorted by the primer status cell into
	 * searched, error, search-error and unsearched groups. Searched ones are written one by one in
	 * batches of 100 ids. Each status group is then written with its own column list, and the
	 * writer is finished last.
	 */
	protected void exportOligoResults(ExportParameters eParams,
			ProgressCounter h, List selectedSeqs) {
		int oligoType = eParams.getExportSettings().getExportOligoType();

		ExportWriter exporter = new ExportWriter(mainFrame, eParams
				.getExportSettings(), eParams.getOutputFile(), h);

		// Column names are table-qualified as table.column, which the mutant renaming below splits
		// at the first dot. The sequence parameter columns lead every list built here.
		List seqParams = eParams.getColumnNames(new Integer(ExportDlg.SEQ_PARAM));
		List sybrParams = eParams.getColumnNames(new Integer(ExportDlg.PRIMER_PARAM));

		// allColNames is filled before sybrParams loses its first entry, so it keeps the full
		// primer column list.
		List allColNames = new ArrayList();
		allColNames.addAll(seqParams);
		allColNames.addAll(sybrParams);

		List errorStatusColNames = new ArrayList();
		errorStatusColNames.addAll(seqParams);
		errorStatusColNames.add(" Error ");

		List primerstatusColNames = new ArrayList();
		primerstatusColNames.addAll(seqParams);
		primerstatusColNames.add("Error");

		// Drops the first primer column before the remaining ones are appended after the Error
		// column. For example, primer columns [A, B, C] give the search-error list: sequence
		// columns, Error, B, C.
		sybrParams.remove(0);
		primerstatusColNames.addAll(sybrParams);

		List nosearchColNames = new ArrayList();
		nosearchColNames.addAll(seqParams);
		// The unsearched list ends with a quoted string literal built from the NOT_SEARCHED
		// message, not with a column name.
		nosearchColNames.add(" 'Primer " + MSGBundle.getValue("NOT_SEARCHED")
				+ "'");
		List searchedSeqIds = new ArrayList();
		List errorStatusSeqIds = new ArrayList();
		List nosearchSeqIds = new ArrayList();
		List primerStatusSeqIds = new ArrayList();

		SeqInfo seqInfo;
		String searchStatus = "";

		// Routes each sequence by its primer status cell: LABELS[3] to errorStatusSeqIds,
		// LABELS[0] to nosearchSeqIds and LABELS[5] to primerStatusSeqIds. Any other value counts
		// as searched.
		for (int i = 0; i < selectedSeqs.size(); i++) {
			seqInfo = (SeqInfo) selectedSeqs.get(i);
			searchStatus = (String) mainFrame.getSearchStatusTable().getModel()
					.getValueAt(seqInfo.getRow(), ColumnIndices.PRIMER_STATUS_COL);
			if (searchStatus.equals(SearchStatus.LABELS[3])) {
				errorStatusSeqIds.add(seqInfo.getSeqId());
			} else if (searchStatus.equals(SearchStatus.LABELS[0])) {
				nosearchSeqIds.add(seqInfo.getSeqId());
			} else if (searchStatus.equals(SearchStatus.LABELS[5])) {
				primerStatusSeqIds.add(seqInfo.getSeqId());
			} else {
				searchedSeqIds.add(seqInfo.getSeqId());
			}

		}
		if (searchedSeqIds.size() > 0) {
			
			int cnt = 0;
			// Batches of 100 ids. With 250 searched ids, cnt takes 0, 100 and 200, giving sublists
			// [0,100), [100,200) and [200,250). The loop also stops between batches once the
			// counter reports an interruption.
			int wildCount = searchedSeqIds.size(), incr = 100;
			List searchedSeqIdsCopy = new ArrayList();
			String seqType = "Selected";
			while (cnt < wildCount && !h.isIntrupted()) {
				
				searchedSeqIdsCopy = new ArrayList();
				searchedSeqIdsCopy.addAll(searchedSeqIds
						.subList(cnt, Math.min(cnt + incr, wildCount)));
				for(int j=0; j<searchedSeqIdsCopy.size(); j++) {
					// Only sequences whose stored type equals "Selected" get the extra mutant
					// rows. Other types take the plain branch below.
					boolean seq_Type = AssayDataManager.getSequenceDb().getSeqType((Integer) searchedSeqIdsCopy.get(j)).equals(seqType);
					if(seq_Type == true) {						
						// Builds SecondMutlist, a renamed copy of allColNames in the same order,
						// which points the mutant query at mutant columns. Each entry is split at
						// its first dot into a table part and a column part.
						Iterator itr = allColNames.iterator();
						List SecondMutlist = new ArrayList();
						boolean beacon_rs = AssayDataManager.getPrimerDb().isMutant((Integer) searchedSeqIdsCopy.get(j));
						while(itr.hasNext()) {
							String value = (String) itr.next();
							// An entry without a dot gives -1 here, and substring(0, -1) then
							// throws.
							int field= value.indexOf('.');
							String activity = value.substring(0, field);												
							String value1 = value.substring(field + 1,
								value.length());
							String value2 = null;
							String SYBRGREENPRIMERRESULT = null;
							// For ids the primer database reports as mutant, columns starting with
							// SENSE are renamed; otherwise columns starting with ANTI are. For
							// example, SYBRGREENPRIMERRESULT.SENSETM becomes
							// MUTANTSYBRPRIMERRESULT.MUTANTTM in the first case. Columns that do
							// not match keep their table and column unchanged.
							if(beacon_rs == true) {
								
								if(value1.startsWith("SENSE")) {
									SYBRGREENPRIMERRESULT = activity.replaceAll("SYBRGREEN", "MUTANTSYBR");
									value2 = value1.replaceAll("SENSE", "MUTANT");
								} else {
									SYBRGREENPRIMERRESULT = activity;
									value2 = value1;
								}								
							} else {
								if(value1.startsWith("ANTI")) { // antisense columns map to the mutant primer columns
									SYBRGREENPRIMERRESULT = activity.replaceAll("SYBRGREEN", "MUTANTSYBR");
									// ANTISENSE is replaced as a whole so that ANTISENSEGCPER
									// becomes MUTANTGCPER and not MUTANTSENSEGCPER. Shorter
									// prefixes such as ANTITM become MUTANTTM.
									if(value1.startsWith("ANTISENSE")) {
										value2 = value1.replaceAll("ANTISENSE", "MUTANT");
									}
									else {
										value2 = value1.replaceAll("ANTI", "MUTANT");
									}
									
								} else {
									SYBRGREENPRIMERRESULT = activity;
									value2 = value1;
								}
							}
												
							String value3 = SYBRGREENPRIMERRESULT + "."
							+value2;

							SecondMutlist.add(value3);	
						
						
						}
						// Export type 1 writes the plain rows and then the mutant rows as two
						// separate writes. Other types fetch both result sets and let
						// writeMutantRows combine them.
						if (oligoType == 1) {
							exporter.writeRows(AssayDataManager
									.getPrimerDb().getOligoRows(allColNames,
											((Integer) searchedSeqIdsCopy
													.get(j)).intValue()));
							exporter.writeRows(AssayDataManager
									.getPrimerDb().getMutantOligoRows(SecondMutlist,
											((Integer) searchedSeqIdsCopy
													.get(j)).intValue()));
						} else {
							ResultSet plainOligos = AssayDataManager
									.getPrimerDb().getOligoResults(allColNames,
											((Integer) searchedSeqIdsCopy
													.get(j)).intValue());
							ResultSet mutantOligos = AssayDataManager
									.getPrimerDb().getMutantOligoResults(SecondMutlist, 
											((Integer) searchedSeqIdsCopy
													.get(j)).intValue());
							exporter.writeMutantRows(plainOligos, mutantOligos);
						}
						
					}else {
						// Non-"Selected" sequences export only the plain oligo columns, using the
						// same type-1 switch to choose the query.
						ResultSet plainOligos = null;
						if (oligoType == 1) {
							plainOligos = AssayDataManager
									.getPrimerDb().getOligoRows(allColNames,
											((Integer) searchedSeqIdsCopy.get(j)).intValue());
							
						} else {
							plainOligos = AssayDataManager
									.getPrimerDb().getOligoResults(allColNames,
											((Integer) searchedSeqIdsCopy.get(j)).intValue());
						}
						
						exporter.writeRows(plainOligos);
					}
					
				}

				
				// Advances by the batch size; the sublist end is clamped with Math.min, so the
				// final short batch is still written.
				cnt = cnt + incr;
			}
		}

		
		// Each status group is written by one query covering all its ids, and only after every
		// searched batch. Searched rows therefore come first in the file.
		if (errorStatusSeqIds.size() > 0) {
			ResultSet errosrStatusSeqs = AssayDataManager
					.getPrimerDb().getErrorRows(errorStatusColNames,
							errorStatusSeqIds);
			exporter.writeStatusRows(errosrStatusSeqs);
		}

		if (primerStatusSeqIds.size() > 0) {
			ResultSet primerStatusSeqs = AssayDataManager
					.getPrimerDb().getSearchErrorRows(primerstatusColNames,
							primerStatusSeqIds);
			exporter.writeStatusRows(primerStatusSeqs);
		}

		if (nosearchSeqIds.size() > 0) {
			ResultSet nosearchSeqs = AssayDataManager
					.getPrimerDb().getUnsearchedRows(nosearchColNames, nosearchSeqIds);
			exporter.writeStatusRows(nosearchSeqs);
		}
		// Reached after an interruption as well, so an interrupted export is still finished with
		// whatever rows were written.
		exporter.finish();
	}

	/**
	 * For each selected sequence, wraps its stored sense and antisense primers as ExportedPrimer
	 * with indexes 1 and 2. Each pair is sorted and added to primersByPair, which goes to
	 * PrimerSeqViewExporter. When the options exclude primers, the list stays empty, though each
	 * pair is still read from the database.
	 */
	protected void exportSeqViewPrimers(SeqViewExportOptions options,
			ProgressCounter h) {
          	 List selectedSeqInfo = mainFrame.getSelectedSeqInfo();
          	 List primersByPair = new ArrayList();
          	 for(Iterator i = selectedSeqInfo.iterator(); i.hasNext(); ) {
          		 SeqInfo s = (SeqInfo)i.next();
          		 int seqNo = s.getSeqNo();
          		 PrimerPair primerPair = AssayDataManager.getPrimerDb().getPrimerPair(seqNo);
          		 Primer sense = primerPair.getSense();
        		 Primer antiSense = primerPair.getAntiSense();
        		 List primerList = new ArrayList();
                  if (options.includePrimers()) {
                      primerList.add(new ExportedPrimer(sense, 1, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
                      primerList.add(new ExportedPrimer(antiSense, 2, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
                      // Orders the two primers by ExportedPrimer's natural ordering before the
                      // list is stored.
                      Collections.sort(primerList);
                      primersByPair.add(primerList);
                  }
          	 }

          	PrimerSeqViewExporter primerExporter = new PrimerSeqViewExporter(options, h,
                  primersByPair);
              primerExporter.export();

	}

	/**
	 * Sizes a progress counter by the DNA length of the first selected sequence. It then runs
	 * SYBRSeqViewExportThread with the options while a ProgressDlg follows that counter. Any
	 * exception, including one from an empty selection, is printed and swallowed.
	 */
	public void exportSeqView(SeqViewExportOptions options) {
		try {
			SeqViewExportOptions b2 = options;
			SeqInfo selectedSeqInfo = (SeqInfo)mainFrame.getSelectedSeqInfo().get(0);
			int seqNo = selectedSeqInfo.getSeqNo();
			int dnaLength = AppConstants.itsSeqModule.getSequence(seqNo).length();
			ProgressCounter h = new ProgressCounter(0, dnaLength);
			h.setMessage(MSGBundle.getValue("EXPORTING_RESULT"));
			ProgressDlg pd = new ProgressDlg(mainFrame, h, BDMenuBundle
					.getValue("EXPORT_SEQ_VIEW_TITLE"), true);
			
			
			
			SYBRSeqViewExportThread eb = new SYBRSeqViewExportThread(this,
				b2, h);
			eb.start();
			pd.showDlg();						
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds sequence-view marks for the first selected sequence: an SNP mark when it has one,
	 * sense and antisense marks when the primer status allows, and one mark per masked position.
	 * An empty selection returns an empty list. Any exception is printed, and the marks collected
	 * so far are returned.
	 */
	public List getSequenceMarkers() {
		List marks = new ArrayList();
		try {
			List selectedSeqInfo = mainFrame.getSelectedSeqInfo();
			if(selectedSeqInfo.isEmpty()) {
				return marks;
			}
			SeqInfo sSeqInfo = (SeqInfo)selectedSeqInfo.get(0);
			if (ClipboardUtil.hasSnp(sSeqInfo)) {
				Snp s = AssayDataManager
						.getMarkerDb().getSnp(
								sSeqInfo.getSeqNo());
				// The SNP mark covers one base at the SNP location. The second constructor
				// argument is a length, as the primer marks below show.
				SeqViewMark snpMark = new SeqViewMark(s.getSNPLocation(), 1,
						true, 5, MenuBundle.getValue("TOOLTIP_SNP"));
				marks.add(snpMark);
			}
			
			TableModel model = mainFrame.getSearchStatusTable().getModel();
			String primerStatus = (String) model
					.getValueAt(sSeqInfo.getRow(), ColumnIndices.PRIMER_STATUS_COL);
			// Primer marks are skipped for LABELS[3] and LABELS[0]. For LABELS[5] the pair is
			// read, but the stored error message is shown on the sequence view instead.
			if (!primerStatus.equals(SearchStatus.LABELS[3]) && 
					!primerStatus.equals(SearchStatus.LABELS[0])) {
				
				PrimerDbAccess primer_dbaccess = (PrimerDbAccess)AssayDataManager.getPrimerDb();
				PrimerPair pp = primer_dbaccess.getPrimerPair(sSeqInfo.getSeqNo());
				Primer sense = pp.getSense();
				Primer antiSense = pp.getAntiSense();
				if(!primerStatus.equals(SearchStatus.LABELS[5])) {
					SeqViewMark senseMark = new SeqViewMark(sense.getPosition(),
					 sense.getLength(), true, 0, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
					// The antisense mark passes false as the third argument where the sense mark
					// passes true. The other style arguments match.
					SeqViewMark antiSenseMark = new SeqViewMark(antiSense.getPosition(),
	    				    antiSense.getLength(), false, 0, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")); 
					marks.add(senseMark);
					marks.add(antiSenseMark);
					// Junction parameters are read with 26. For exon-intron junction searches, the
					// feature message for the current app mode is set as the sequence view's error
					// text.
					if(AssayDataManager.getPrimerDb().getJunctionParams(sSeqInfo.getSeqNo(), 26).isExonIntronJunctionSearch()) {
						if (!primerStatus
							.equals(SearchStatus.LABELS[3])) {
							String tooltip = null;
							tooltip = mainFrame.getFeatureManager().getFeatureMessage(mainFrame.getApp().getAppMode());
							seqViewPanel.setError(tooltip);
						}
					}
				}else {
					String tooltip =null;
					tooltip = AssayDataManager.getPrimerDb().getErrorMessage(sSeqInfo.getSeqNo());
					seqViewPanel.setError(tooltip);
				}
				
				
			}
			List positionList= new ArrayList();
			
			// getMaskPositions returns a list whose element 0 holds the positions and element 2
			// the matching identifiers. Each position becomes a two-base mark labelled with the
			// identifier at the same index.
			List allPositionList = AssayDataManager.getMarkerDb().getMaskPositions(sSeqInfo.getSeqNo());
			positionList = (List)allPositionList.get(0);
			List identifiers = (List)allPositionList.get(2);

			for(int i = 0;i<positionList.size(); i++) {
				SeqViewMark snpMaskMark = new SeqViewMark(((Integer)positionList.get(i)).intValue(), 2,
						true, 8, identifiers.get(i).toString());
				marks.add(snpMaskMark);
			}
			
			return marks;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return marks;

	}
	/**
	 * Fetches the stored SYBR Green parameters for each selected sequence with the
	 * GET_RESULT_ON_SEQNO_HRM_QRY query, filling #SEQNO#, #MODETYPE# with 5 and #ANALYSISTYPE#
	 * with 0. Column 2 of the first row is cast to SYBRGreenPrimerParams. A later sequence with a
	 * row overrides an earlier one, so the last sequence that has stored parameters wins. A new
	 * default object is returned when none is found.
	 */
	private PrimerParameters getPrimerParameters() {
		SYBRGreenPrimerParams primerParams = null;
		List selectedSeqInfo = mainFrame.getSelectedSeqInfo();
		try {
			int seqNo = 0;
			String sql = "";
			ResultSet selectedResultSet;
		    			
			for(int i=0; i<selectedSeqInfo.size(); i++) {
				sql=DatabaseManager.getQueryManager().getQuery(
						"PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_HRM_QRY");
				HashMap tokenValues=new HashMap();
				SeqInfo seqInfo = (SeqInfo) selectedSeqInfo.get(i);
				seqNo = seqInfo.getSeqNo();
				tokenValues.put("#SEQNO#",seqNo+"");
				tokenValues.put("#MODETYPE#","5");					
				tokenValues.put("#ANALYSISTYPE#","0");					
				sql=DatabaseManager.getQueryManager().fillTokens(sql,tokenValues);
				selectedResultSet = DatabaseManager.getDatabase().executeQuery(
						sql);
			    
				if(selectedResultSet.next()) { 
					primerParams=(SYBRGreenPrimerParams) selectedResultSet.getObject(2);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (primerParams == null) {
			primerParams = new SYBRGreenPrimerParams();
		}
		return primerParams;
	}

	public void doNothing() {
	}
	
     /**
      * Reads one serialized object from the data-files folder under the user.dir working
      * directory, closing the stream in finally and ignoring close failures. If the read fails or
      * yields null, a new SYBRAssayPrintParam is returned, so a missing file gives default print
      * settings.
      */
     private Object readSerializedObject(String fileName) {
		Object res = null;
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")
							+ System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator")
							+ fileName));
			res = in.readObject();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ex) {
				}
			}
		}
		if (res == null) {
			res = new SYBRAssayPrintParam();
		}
		return res;
	}

	public ReportRootType.AppReportType getReportRootType() {
		return null;
	}

	/**
	 * Loads the saved print settings, copies their parameter and BLAST include values into the
	 * fields, and stamps them with the project name, the first selected sequence name and the
	 * application name. Must run before generateReport or the preferences dialog, both of which
	 * read printParam.
	 */
	public void setupPrint(List selectedSeqs) {
	    
		// The file name comes from the SYBER_PRIMER_PRINT_PARAM bundle key. The cast throws if the
		// file holds an object of another type.
		printParam = (SYBRAssayPrintParam) readSerializedObject(FileBundle.getValue("SYBER_PRIMER_PRINT_PARAM"));
		paramToInclude = printParam.getSearchParamToInclude();
		blastParamToInclude = printParam.getIsBlastParamToInclude();
		String projectName = mainFrame.getProjectManager().getCurrentProject().getProjectName();
		String seqName = ((SeqInfo) mainFrame.getSelectedSeqInfo().get(0)).getSeqName();
		mainFrame.getApp();
		ProjectPrintInfo projInfo = new ProjectPrintInfo(projectName,seqName,AppConstants.APP_NAME);
		printParam.setProjectPrintInfo(projInfo,"SYBRGreen");
	}
	 
	/**
	 * Fills printParam's column maps and report info, then builds the report job. Returns false
	 * only when buildReport throws or returns null. Otherwise it stores the writer's completion
	 * state in reportGenerated and returns true, even if the writer did not complete.
	 */
	public boolean generateReport(List selectedSeqs, String reportTitle, ProgressCounter h) {		
		// Without stored parameters (checked with 5), paramToInclude is forced to 39 and stays 39
		// until setupPrint or the dialog sets it again.
		if (!AssayDataManager.getPrimerParamsDb().hasParams(((SeqInfo) selectedSeqs.get(0)).getSeqNo(), 5))
						paramToInclude = 39;
		
		    List seqList = selectedSeqs;
			// A fresh ReportInfo, separate from the field and from the one buildReport receives,
			// carries only the Tm/Ta flag to the primer print parameters.
			ReportInfo reportInfo = new ReportInfo();
			boolean tmandTa = false;
			if (paramToInclude != 39) 
				  tmandTa = AssayDataManager.getPrimerParamsDb().hasTmTa(((SeqInfo) seqList.get(0)).getSeqNo(),5);
			
			reportInfo.put(tmTaKey, new Boolean(tmandTa));
			// Column-name maps come from the sequence module, the primer database and the primer
			// parameter database with selector 0. The mutant primer map uses selector 10.
			HashMap seqColNames = AppConstants.itsSeqModule.getColNames(0);
	        printParam.getSeqPrintParameters().setColNamesHashMap(seqColNames);
	        HashMap primerParamsColNames = AssayDataManager.getPrimerDb().getColNames(0);
	        HashMap usedPrimerParamsColNames = AssayDataManager.getPrimerParamsDb().getColNames(0);
	       
	        printParam.getPrimerParameters().setColNamesHashMap(primerParamsColNames);
	        printParam.getPrimerParameters().setParamColNamesHashMap(usedPrimerParamsColNames);
	        HashMap mutantPrimerParamsColNames = AssayDataManager.getPrimerDb().getColNames(10);
	        printParam.getPrimerParameters().setMutantPrimerColNamesHashMap(mutantPrimerParamsColNames);
	        printParam.getPrimerParameters().setReportInfo(reportInfo);
	        try {
		        // A false BLAST flag stays false. A true flag is narrowed to whether the first
		        // selected sequence has BLAST results, queried with 6. A failing query leaves it
		        // true and prints the error.
		        if(blastParamToInclude){
		        	blastParamToInclude = AssayDataManager.getBlastDb().hasBlastResults(((SeqInfo) mainFrame.getSelectedSeqInfo().get(0)).getSeqNo(), 6);
		        }	
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }
	        // The ReportInfo passed to buildReport comes from printParam, selected by the two
	        // include settings computed above.
	        ReportInfo info = printParam.getReportInfo(paramToInclude, blastParamToInclude);
	        ReportJob job = null;
	        try {
	    	    job = buildReport(info, h, seqList);
	        } catch(Exception e){
	       	 e.printStackTrace();
	       }
	        if (job == null) {
	        	reportGenerated = false;
	        	return false;
	        }
	        ReportWriter r1 = (ReportWriter) job.getWriter();
	        reportGenerated = r1.isComplete();
		return true;
	    }

	/**
	 * Fills the report info with reaction conditions, database column names and an optional SNP.
	 * It then sorts the sequences by search and primer status and feeds the job's writer with
	 * result sets fetched 100 ids at a time. Only sequences with a searched status or an active
	 * primer status reach the writer.
	 */
	protected ReportJob buildReport(ReportInfo info,
			ProgressCounter h, List seqList) {
		reportInfo = info;
		ReactionConditions reactionConditions;
			
			
			// Conditions are looked up by the first selected sequence's id with type 9, not by
			// seqList. A null result makes the next line throw, which generateReport catches and
			// reports as failure.
			reactionConditions = (ReactionConditions) AssayDataManager
			.getReactionDb().getReactionConditions(((SeqInfo) mainFrame.
					getSelectedSeqInfo().get(0)).getSeqId(),9);

		reportInfo.put(rcHeadersKey, reactionConditions.getRCHeaders());
		reportInfo.put(rcValuesKey, reactionConditions.getRCValues());
		reportInfo.put(rcUnitsKey, reactionConditions.getRCUnits());

		// Column groups are taken by number. Group 50 is only scanned for an SNP column. Groups 2
		// and 3 go into every query. Groups 22 to 34 are included when paramToInclude is not 39,
		// and group 47 only with the BLAST flag.
		List sequenceColNames = reportInfo.getColumnNames(new Integer(50));				
		List nSeqColNames = reportInfo.getColumnNames(new Integer(2));
		List hypdbColumnTableColNames = reportInfo
				.getColumnNames(new Integer(3));
		List primerResultColNames = reportInfo.getColumnNames(new Integer(22));
		List mutantRedColNames = reportInfo.getColumnNames(new Integer(25));
		List senseHairPinColNames = reportInfo.getColumnNames(new Integer(28));
		List antiSenseHairPinColNames = reportInfo
				.getColumnNames(new Integer(31));
		List crossDimerColName = reportInfo.getColumnNames(new Integer(34));
		List reportColNames = new ArrayList();
		if (blastParamToInclude)
			reportColNames.addAll(reportInfo.getColumnNames(new Integer(47)));

		dbColNames = new ArrayList();
		dbColNames.add("SENSESEQBASE");
		dbColNames.add("SENSEPOS");
		dbColNames.add("SENSELENGTH");
		dbColNames.add("SENSETYPE");
		
		// Stored while the list still holds only the four sense names; the antisense names are
		// appended to the same list below.
		reportInfo.put(oligosDbColNamesKey,
				dbColNames);
		reportInfo.put(senseprimerDbColKey, new String("SENSESEQBASE"));
		SeqInfo seqInfo = (SeqInfo) seqList.get(0);
		dbColNames.add("ANTISEQBASE");
		dbColNames.add("ANTIPOS");
		dbColNames.add("ANTILENGTH");
		dbColNames.add("ANTISENSETYPE");
		

		reportInfo.put(antisensePrimerDbColKey, new String(
				"ANTISEQBASE"));
		boolean snpexists = false;
		// SNP details are stored only when group 50 contains a column named exactly SNP and the
		// first sequence is marked (queried with 6 and -1).
		for (int i = 0; i < sequenceColNames.size(); i++) {
			if (((String) sequenceColNames.get(i)).equals("SNP")) {
				snpexists = true;
			}

		}
		if (snpexists
				&& AssayDataManager.getMarkerDb()
						.isMarked(seqInfo.getSeqNo(), 6, -1)) {

			Snp s = AssayDataManager.getMarkerDb().getMarkedSnp(seqInfo.getSeqNo(),
					6);
			
			reportInfo.put(snpKey, s);
		}	
		
		reportColNames.addAll(nSeqColNames);
		reportColNames.addAll(hypdbColumnTableColNames);
		if (paramToInclude != 39) {			
			reportColNames.addAll(primerResultColNames);
			reportColNames.addAll(mutantRedColNames);
			reportColNames.addAll(senseHairPinColNames);
			reportColNames.addAll(antiSenseHairPinColNames);
			reportColNames.addAll(crossDimerColName);
		}
		List unSearchedStatseqColNames = new ArrayList();
		unSearchedStatseqColNames.addAll(nSeqColNames);
		unSearchedStatseqColNames.add(" Error ");

		List searchedSeqColNames = new ArrayList();
		searchedSeqColNames.addAll(nSeqColNames);
		searchedSeqColNames.add(" 'Primer " + MSGBundle.getValue("NOT_SEARCHED")
				+ "'");

		List searchedSeqIds = new ArrayList();
		List searchedSeqIds_active = new ArrayList();
		List searchedSeqIds1 = new ArrayList();
		List nosearchSeqIds = new ArrayList();
		SeqInfo seqInfo1;
		String searchStatus = "";
		String error_Status ="";
		// Grouping uses two status columns. A search status other than LABELS[0] makes the
		// sequence searched. Otherwise the primer status sorts it into not searched (LABELS[0]),
		// error (LABELS[3]) or active (any other value). Only the searched and active ids are
		// written below.
		for (int i = 0; i < seqList.size(); i++) {
			seqInfo1 = (SeqInfo) seqList.get(i);
			searchStatus = (String) mainFrame.getSearchStatusTable().getModel()
					.getValueAt(seqInfo1.getRow(), ColumnIndices.SEARCH_STATUS_COL);
			error_Status = (String) mainFrame.getSearchStatusTable().getModel()
					.getValueAt(seqInfo1.getRow(), ColumnIndices.PRIMER_STATUS_COL);
			if (searchStatus.equals(SearchStatus.LABELS[0])) {
				if(error_Status.equals(SearchStatus.LABELS[0]))
						{
					nosearchSeqIds.add(seqInfo1.getSeqId());
				}else if(error_Status.equals(SearchStatus.LABELS[3])){
					searchedSeqIds1.add(seqInfo1.getSeqId());
				}
				else{
					searchedSeqIds_active.add(seqInfo1.getSeqId());
				}				
			}else {
				searchedSeqIds.add(seqInfo1.getSeqId());
			}
			
		}
		
		ReportJob job = new ReportJob(mainFrame, reportInfo, h);
		ResultSet beaconResultSet;
		ResultSet mutantDBResultSet = null;
		int s = 0;
		
		// Same batching as the export: 230 ids give batches [0,100), [100,200) and [200,230). An
		// interrupted counter stops further batches.
		if (searchedSeqIds.size() > 0) {
			s = 0;
			int wildCount = searchedSeqIds.size(), incr = 100;
			List seqID = new ArrayList();
			while (s < wildCount && !h.isIntrupted()) {
				
				seqID = new ArrayList();
				seqID.addAll(searchedSeqIds
						.subList(s, Math.min(s + incr, wildCount)));
				
				// The position, length and sequence-length columns are appended on the first batch
				// when missing; the contains checks keep later batches from adding them twice.
				if (!reportColNames.contains("SENSEPOS"))
					reportColNames.add("SENSEPOS");
				if (!reportColNames.contains("SENSELENGTH"))
					reportColNames.add("SENSELENGTH");

				if (!reportColNames.contains("ANTIPOS"))
					reportColNames.add("ANTIPOS");
				if (!reportColNames.contains("ANTILENGTH"))
					reportColNames.add("ANTILENGTH");
				
				if (!reportColNames.contains("SEQLENGTH"))
					reportColNames.add("SEQLENGTH");
				
				// Searched sequences pass a null mutant result set to the writer.
				mutantDBResultSet = null;
				beaconResultSet = AssayDataManager
				.getPrimerDb().getReportResults(
						reportColNames, seqID,
								blastParamToInclude, paramToInclude);
								
								
				((ReportWriter) job.getWriter())
						.addResults(beaconResultSet, mutantDBResultSet, "SYBRGREEN"); 
				s = s + incr;
			}
		}
			
		
		// searched repeats the groups of reportColNames, but without the BLAST group 47 that
		// reportColNames may start with.
		List searched = new ArrayList();
		searched.addAll(nSeqColNames);
		searched.addAll(hypdbColumnTableColNames);
		if (paramToInclude != 39) {
			searched.addAll(primerResultColNames);
			searched.addAll(mutantRedColNames);
			searched.addAll(senseHairPinColNames);
			searched.addAll(antiSenseHairPinColNames);
			searched.addAll(crossDimerColName);
		}
		if (searchedSeqIds_active.size() > 0) {
			s = 0;
			int wildCount = searchedSeqIds_active.size(), incr = 100;
			List seqID = new ArrayList();
			while (s < wildCount && !h.isIntrupted()) {
				seqID = new ArrayList();
				seqID.addAll(searchedSeqIds_active
						.subList(s, Math.min(s + incr, wildCount)));
				
				boolean tmandTa = false;
				
				
				// Tm/Ta is checked for the first id of each batch and overwrites the earlier flag
				// in reportInfo.
				if (paramToInclude != 39) {
					tmandTa = AssayDataManager.getPrimerParamsDb().hasTmTa(((Integer) seqID.get(0)).intValue(),
							5);
				}

				reportInfo.put(tmTaKey, new Boolean(tmandTa));
				if (!searched.contains("SENSEPOS"))
					searched.add("SENSEPOS");
				if (!searched.contains("SENSELENGTH"))
					searched.add("SENSELENGTH");

				if (!searched.contains("ANTIPOS"))
					searched.add("ANTIPOS");
				if (!searched.contains("ANTILENGTH"))
					searched.add("ANTILENGTH");
				
				if (!searched.contains("SEQLENGTH"))
					searched.add("SEQLENGTH");
			
				 mutantDBResultSet = null;
				 List mutantSearchedSeqColNames = new ArrayList();
				 
				 // The marker check uses seqInfo, the first entry of seqList, not the batch ids.
				 // When that sequence is marked, the mutant base column is stored under the
				 // forward or the reverse key depending on isMutantSelected. A mutant column list
				 // is then built that mirrors each sense column present in searched; for example,
				 // SENSETM present adds MUTANTTM.
				 if(AssayDataManager.getMarkerDb().isMarked(seqInfo.getSeqNo(), 6,
							-1)){							  
					if (isMutantSelected())
						reportInfo.put("FORWARD_MUTANT_PRIMER_DB_COL",
								new String("MUTANTSEQBASE"));
					else
						reportInfo.put("REVERSE_MUTANT_PRIMER_DB_COL",
								new String("MUTANTSEQBASE"));

					mutantSearchedSeqColNames
							.add("NSEQUENCE.SEQNO");
					mutantSearchedSeqColNames
							.add("MUTANTSEQBASE");
					mutantSearchedSeqColNames.add("MUTANTPOS");
					mutantSearchedSeqColNames
							.add("MUTANTLENGTH");

					if (searched
							.contains("SYBRGREENPRIMERRESULT.PAIRRATING"))
						mutantSearchedSeqColNames.add("MUTANTRATING");

					if (searched
							.contains("SYBRGREENPRIMERRESULT.SENSETM"))
						mutantSearchedSeqColNames.add("MUTANTTM");

					if (searched
							.contains("SYBRGREENPRIMERRESULT.SENSEGCPER"))
						mutantSearchedSeqColNames.add("MUTANTGCPER");

					if (searched
							.contains("SYBRGREENPRIMERRESULT.SENSEHPDGINTR"))
						mutantSearchedSeqColNames
								.add("MUTANTHPDGINTR");

					if (searched
							.contains("SYBRGREENPRIMERRESULT.SENSEHPDG3END"))
						mutantSearchedSeqColNames.add("MUTANTHPDG3END");

					if (searched
							.contains("SYBRGREENPRIMERRESULT.SENSEHPDG3END"))
						mutantSearchedSeqColNames.add("MUTANTHPDG3END");

					if (searched
							.contains("SYBRGREENPRIMERRESULT.SENSEDIMERDGINTR"))
						mutantSearchedSeqColNames
								.add("MUTANTDIMERDGINTR");

					if (searched
							.contains("SYBRGREENPRIMERRESULT.SENSEDIMERDG3END"))
						mutantSearchedSeqColNames
								.add("MUTANTDIMERDG3END");

					if (searched
							.contains("SYBRGREENPRIMERRESULT.SENSERUNLENGTH"))
						mutantSearchedSeqColNames
								.add("MUTANTRUNLENGTH");
					if (searched
							.contains("SYBRGREENPRIMERRESULT.SENSEGCCLAMP"))
						mutantSearchedSeqColNames
								.add("MUTANTGCCLAMP");

					if (searched
							.contains("SYBRGREENPRIMERRESULT.SENSE3ENDDG"))
						mutantSearchedSeqColNames
								.add("MUTANT3ENDDG");
				 // The mutant result set is fetched only for a marked sequence. Otherwise the null
				 // set at the top of the loop goes to the writer.
				 mutantDBResultSet = AssayDataManager.getPrimerDb().getMutantReportResults(
						mutantSearchedSeqColNames, seqID);
				}
			
				beaconResultSet = AssayDataManager
						.getPrimerDb().getReportResults(
								searched, seqID,
										blastParamToInclude, paramToInclude);
				
				((ReportWriter) job.getWriter())
				.addResults(beaconResultSet, mutantDBResultSet, "SYBRGREEN"); 
				s = s + incr;
			}

		}
		
		return job;
	}

	/**
	 * Resets the BLAST flag and reloads the print settings before passing 1 to runReport.
	 */
	public void printReport(String reportTitle) {
		blastParamToInclude = true;
		mainFrame.setSelectedResultTab(ColumnIndices.SEARCH_TAB);
		setupPrint(mainFrame.getSelectedSeqInfo());
		runReport(reportTitle, 1);
	}

	/**
	 * Same steps as printReport, except that it passes 3 to runReport.
	 */
	public void exportReport(String reportTitle) {
		blastParamToInclude = true;
		mainFrame.setSelectedResultTab(ColumnIndices.SEARCH_TAB);
		setupPrint(mainFrame.getSelectedSeqInfo());
		runReport(reportTitle, 3);
	}

	/**
	 * Opens PrintPrefDlg on freshly loaded settings, telling it whether stored parameters and
	 * BLAST results exist for the first selected sequence. Result 0 takes the dialog's settings
	 * and passes 2 to runReport.
	 */
	public void showPrintPreferences() {
		blastParamToInclude = true;
		mainFrame.setSelectedResultTab(ColumnIndices.SEARCH_TAB);
		List selectedSeqInfo = mainFrame.getSelectedSeqInfo();
		setupPrint(selectedSeqInfo);
		boolean paramsAvailable = true;
		boolean blastAvailable = true;
		if (!AssayDataManager.getPrimerParamsDb()
				.hasParams(((SeqInfo) selectedSeqInfo.get(0)).getSeqNo(), 5)) {
			paramsAvailable = false;
		}
		if (!AssayDataManager.getBlastDb()
				.hasBlastResults(((SeqInfo) selectedSeqInfo.get(0)).getSeqNo(), 6)) {
			blastAvailable = false;
		}
		PrintPrefDlg dlg = new PrintPrefDlg(mainFrame, 45, printParam, paramsAvailable, blastAvailable,
				BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX") + ".htm");
		dlg.setHelpFileName(BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));
		int showDlg = dlg.showDlg();
		// Any result other than 1 saves printParam to the settings file before the dialog's copy
		// is taken.
		if (showDlg != 1)
			printParam.save(FileBundle.getValue("SYBER_PRIMER_PRINT_PARAM"));
		if (showDlg == 0) {
			printParam = dlg.getOligoAssayPrintParam();
			paramToInclude = dlg.getParamToInclude();
			blastParamToInclude = dlg.isBlastParamToInclude();
			runReport(BDMenuBundle.getValue("PRINT_TITLE"), 2);
		}
		// Result 2 goes through printReport, whose setupPrint reloads printParam and both include
		// fields from the settings file.
		if (showDlg == 2) {
			printParam = dlg.getOligoAssayPrintParam();
			paramToInclude = dlg.getParamToInclude();
			blastParamToInclude = dlg.isBlastParamToInclude();
			printReport(BDMenuBundle.getValue("PRINT_TITLE"));
		}
		mainFrame.repaint();
	}

	/**
	 * Returns 0 for a sequence that is not marked (queried with 6 and -1). A marked one gives 3
	 * when isMutantSelected is true and 5 otherwise. isMutantSelected looks at the first selected
	 * sequence, not at seqNo.
	 */
	public int getSearchType(int seqNo) {
		int paramType = 0;
		if (AssayDataManager.getMarkerDb().isMarked(seqNo, 6,
				-1)) {
			if(isMutantSelected()) {				
				paramType = 3;
			} else {
				paramType = 5;				
			}
				
		}
	    return paramType;
		
	}

	/**
	 * Asks the primer database whether the first selected sequence is mutant. An empty selection
	 * asks about -1, and a null selection list counts as mutant without any query.
	 */
	public boolean isMutantSelected() {
		boolean isMutant = false;
		int seqNo = -1;
		List selectedSeqInfo = mainFrame.getSelectedSeqInfo();		
		if (selectedSeqInfo != null) {
			if (!selectedSeqInfo.isEmpty()) {
				SeqInfo seqInfo = (SeqInfo) selectedSeqInfo.get(0);
				seqNo = seqInfo.getSeqNo();
			}
			isMutant = AssayDataManager.getPrimerDb().isMutant(seqNo);
		} else {
			isMutant = true;
		}
		return isMutant;
	}

	/**
	 * Passes a pair number to the same isMutant lookup that isMutantSelected calls with a sequence
	 * number.
	 */
	public boolean isMutantRow(int primerPairNo) {
		boolean isMutant = false;
		isMutant = AssayDataManager.getPrimerDb().isMutant(primerPairNo);
		return isMutant;

	}

	/**
	 * Delegates to isMutantPair. viewSecStructureAt treats true as layout 3.
	 */
	public boolean hasPrimerAt(int seqNo, int primerPairNo) {
		boolean b = false;
		b = AssayDataManager.getPrimerDb().isMutantPair(seqNo, primerPairNo);
		return b;
	}

	/**
	 * Unmarked sequences (search type 0, which an empty selection also gives) use the superclass
	 * rows. Marked ones get one twelve-element row per record, numbered from 1. A true MUTANTTYPE
	 * column sends the record to buildWildTypeRow, and false sends it to buildMutantRow. An
	 * SQLException stops the loop and returns the rows built so far.
	 */
	@Override
	protected Vector buildResultRows(ResultSet rs) {
		int paramType = 0;
		
		List selectedSeqInfo = mainFrame.getSelectedSeqInfo();
		int rowNumber =1;
		if (!selectedSeqInfo.isEmpty()) {
			mainFrame.setSelectedResultTab(ColumnIndices.RESULTS_TAB);
			SeqInfo seqInfo = (SeqInfo) selectedSeqInfo.get(0);
			int seqNo = seqInfo.getSeqNo();
			paramType = getSearchType(seqNo);
		}

		resultRows = new Vector();
		if (paramType == 0) {
			resultRows = super.buildResultRows(rs);
			
			return resultRows;
		}
		try {
			while (rs.next()) {
				int type;
				if (rs.getBoolean("MUTANTTYPE")) {
					type = 3;
				} else {
					type = 5;
				}
				switch (type) {
				case 3:
					resultRows = buildWildTypeRow(rs,rowNumber);
					break;
				case 5:
					resultRows = buildMutantRow(rs,rowNumber);
					break;

				}
				rowNumber++;

			}
		 
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return resultRows;
	}

	/**
	 * Builds one row in getColumnHeaders' column order: a number cell, ten ProbeValue cells and a
	 * trailing PRIMERPAIRNO. Each cell stacks sense, mutant and antisense values as rows 1 to 3,
	 * plus a pair value. Rows 1 and 2 are passed true and row 3 false.
	 */
	public Vector buildWildTypeRow(ResultSet r,int rowNo) {
		try {
			Vector vector = new Vector();
			ProbeValue typeParam = new ProbeValue();
			typeParam.setRow1("Wild-Sense", true);
			typeParam.setRow2("Mutant-Sense", true);
			typeParam.setRow3("AntiSense", false);
			typeParam.setPairValue("");
			// Every cell copies the record's CHECKED flag, so a checked pair shows checked across
			// the whole row.
			typeParam.setChecked(r.getInt("CHECKED"));

			ProbeValue ratingParam = new ProbeValue();
			ratingParam.setRow1(ClipboardUtil.formatDouble(r
					.getDouble("SENSERATING")), true);
			ratingParam.setRow2(ClipboardUtil.formatDouble(r
					.getDouble("MUTANTRATING")), true);
			ratingParam.setRow3(ClipboardUtil.formatDouble(r
					.getDouble("ANTIRATING")), false);
			ratingParam.setPairValue(ClipboardUtil.formatDouble(r
					.getDouble("PAIRRATING")));
			ratingParam.setChecked(r.getInt("CHECKED"));
						

			ProbeValue seqbasesParam = new ProbeValue();
			seqbasesParam.setRow1(r.getString("SENSESEQBASE"), true);
			seqbasesParam.setRow2(r.getString("MUTANTSEQBASE"), true);
			seqbasesParam.setRow3(r.getString("ANTISEQBASE"), false);
			seqbasesParam.setPairValue("  ");
			seqbasesParam.setChecked(r.getInt("CHECKED"));
			seqbasesParam.setHighlighted(true);

			ProbeValue posParam = new ProbeValue();
			posParam.setRow1(Integer.toString(r.getInt("SENSEPOS")), true);
			posParam.setRow2(Integer
					.toString(r.getInt("MUTANTPOS")), true);
			posParam.setRow3(Integer
					.toString(r.getInt("ANTIPOS")),
					false);
			posParam.setPairValue("  ");
			posParam.setChecked(r.getInt("CHECKED"));

			ProbeValue lengthParam = new ProbeValue();
			lengthParam.setRow1(Integer.toString(r
					.getInt("SENSELENGTH")), true);
			lengthParam.setRow2(Integer.toString(r
					.getInt("MUTANTLENGTH")), true);
			lengthParam.setRow3(Integer.toString(r
					.getInt("ANTILENGTH")), false);
			lengthParam.setPairValue(Integer.toString(r
					.getInt("PRODLENGTH")));
			lengthParam.setChecked(r.getInt("CHECKED"));

			ProbeValue tmParam = new ProbeValue();
			tmParam.setRow1(ClipboardUtil.formatFloat(r
					.getFloat("SENSETM")), true);
			tmParam.setRow2(ClipboardUtil.formatFloat(r
					.getFloat("MUTANTTM")), true);
			tmParam.setRow3(ClipboardUtil.formatFloat(r
					.getFloat("ANTITM")), false);
			tmParam.setPairValue(ClipboardUtil.formatFloat(r
					.getFloat("PRODTM")));
			tmParam.setChecked(r.getInt("CHECKED"));

			
			ProbeValue gcParam = new ProbeValue();
			gcParam.setRow1(ClipboardUtil.formatFloat(r
					.getFloat("SENSEGCPER")), true);
			gcParam.setRow2(ClipboardUtil.formatFloat(r
					.getFloat("MUTANTGCPER")), true);
			gcParam.setRow3(ClipboardUtil.formatFloat(r
					.getFloat("ANTISENSEGCPER")), false);
			gcParam.setPairValue("  ");
			gcParam.setChecked(r.getInt("CHECKED"));

			ProbeValue hpdgParam = new ProbeValue();
			// Hairpin, dimer and cross-dimer cells show the lower of the INTR and 3END values; for
			// example, -1.2 and -3.4 display as the formatted -3.4.
			hpdgParam.setRow1(ClipboardUtil.formatFloat(Math.min(r
					.getFloat("SENSEHPDGINTR"), r
					.getFloat("SENSEHPDG3END"))),
					true);
			hpdgParam.setRow2(ClipboardUtil.formatFloat(Math.min(r
					.getFloat("MUTANTHPDGINTR"), r
					.getFloat("MUTANTHPDG3END"))),
					true);
			hpdgParam.setRow3(ClipboardUtil.formatFloat(Math.min(r
					.getFloat("ANTIHPDGINTR"), r
					.getFloat("ANTIHPDG3END"))),
					false);
			hpdgParam.setPairValue(" ");
			hpdgParam.setChecked(r.getInt("CHECKED"));

			ProbeValue dimerParam = new ProbeValue();
			dimerParam.setRow1(ClipboardUtil.formatFloat(Math.min(r
					.getFloat("SENSEDIMERDGINTR"), r
					.getFloat("SENSEDIMERDG3END"
							.toUpperCase()))), true);
			dimerParam.setRow2(ClipboardUtil.formatFloat(Math.min(r
					.getFloat("MUTANTDIMERDGINTR"), r
					.getFloat("MUTANTDIMERDG3END"
							.toUpperCase()))), true);
			dimerParam.setRow3(ClipboardUtil.formatFloat(Math.min(r
					.getFloat("ANTIDIMERDGINTR"), r
					.getFloat("ANTIDIMERDG3END"
							.toUpperCase()))), false);
			dimerParam.setPairValue(" ");
			dimerParam.setChecked(r.getInt("CHECKED"));

			ProbeValue crossDimerParam = new ProbeValue();
			crossDimerParam.setRow1Text(" ");
			crossDimerParam.setRow2Text(" ");
			crossDimerParam.setRow3Text(" ");
			crossDimerParam.setChecked(r.getInt("CHECKED"));
			crossDimerParam.setPairValue(ClipboardUtil.formatFloat(Math.min(r.getFloat("CROSSDIMERDGINTR"), r.getFloat("CROSSDIMERDG3END"))));
			ProbeValue rowExpand = new ProbeValue();
            rowExpand.setRow1Text(" ");
            // The number cell's middle line reads a space, the row number and a dot; for example,
            // " 3." for the third record.
            String number = " "+rowNo+".";
            rowExpand.setRow2Text(number);            
            rowExpand.setRow3Text(" ");
            rowExpand.setPairValue(" ");
            rowExpand.setHighlighted(true);
            rowExpand.setChecked(r.getInt("CHECKED"));
            
                                
			// Read as Object and cast, so a non-Integer column value throws ClassCastException,
			// which this method does not catch.
			Integer primerPairNo = (Integer) r
					.getObject("PRIMERPAIRNO");
			

			vector.add(rowExpand);
			vector.add(typeParam);
			vector.add(ratingParam);
			vector.add(seqbasesParam);
			vector.add(posParam);
			vector.add(lengthParam);
			vector.add(tmParam);
			vector.add(gcParam);
			vector.add(hpdgParam);
			vector.add(dimerParam);
			vector.add(crossDimerParam);
			vector.add(primerPairNo);
			// Appends to the shared resultRows and returns that same vector, so the caller's
			// reassignment keeps every row appended so far.
			resultRows.add(vector);

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return resultRows;
	}

	/**
	 * Same twelve-element layout as buildWildTypeRow, but rows 1 to 3 hold sense, antisense and
	 * mutant values, and only row 1 is passed true. The bases and number cells are not marked
	 * highlighted here.
	 */
	public Vector buildMutantRow(ResultSet r,int rowNo) {
		try {
			Vector vector = new Vector();
			ProbeValue typeParam = new ProbeValue();
			typeParam.setRow1("Sense", true);
			typeParam.setRow2("Wild-AntiSense", false);
			typeParam.setRow3("Mutant-AntiSense", false);
			typeParam.setPairValue("");
			typeParam.setChecked(r.getInt("CHECKED"));

			ProbeValue ratingParam = new ProbeValue();
			ratingParam.setRow1(ClipboardUtil.formatDouble(r
					.getDouble("SENSERATING")), true);
			ratingParam.setRow2(ClipboardUtil.formatDouble(r
					.getDouble("ANTIRATING")), false);
			ratingParam.setRow3(ClipboardUtil.formatDouble(r
					.getDouble("MUTANTRATING")), false);
			ratingParam.setPairValue(ClipboardUtil.formatDouble(r
					.getDouble("PAIRRATING")));
			ratingParam.setChecked(r.getInt("CHECKED"));

			ProbeValue seqbasesParam = new ProbeValue();
			seqbasesParam.setRow1(r.getString("SENSESEQBASE"), true);
			seqbasesParam.setRow2(r.getString("ANTISEQBASE"), false);
			seqbasesParam.setRow3(r.getString("MUTANTSEQBASE"), false);
			seqbasesParam.setChecked(r.getInt("CHECKED"));
			seqbasesParam.setPairValue("  ");
			
			ProbeValue posParam = new ProbeValue();
			posParam.setRow1(Integer.toString(r.getInt("SENSEPOS")), true);
			posParam.setRow2(Integer
					.toString(r.getInt("ANTIPOS")),
					false);
			posParam.setRow3(Integer
					.toString(r.getInt("MUTANTPOS")), false);
			posParam.setPairValue("  ");
			posParam.setChecked(r.getInt("CHECKED"));

			ProbeValue lengthParam = new ProbeValue();
			lengthParam.setRow1(Integer.toString(r
					.getInt("SENSELENGTH")), true);
			lengthParam.setRow2(Integer.toString(r
					.getInt("ANTILENGTH")), false);
			lengthParam.setRow3(Integer.toString(r
					.getInt("MUTANTLENGTH")), false);
			lengthParam.setPairValue(Integer.toString(r
					.getInt("PRODLENGTH")));
			lengthParam.setChecked(r.getInt("CHECKED"));

			ProbeValue tmParam = new ProbeValue();
			tmParam.setRow1(ClipboardUtil.formatFloat(r
					.getFloat("SENSETM")), true);
			tmParam.setRow2(ClipboardUtil.formatFloat(r
					.getFloat("ANTITM")), false);
			tmParam.setRow3(ClipboardUtil.formatFloat(r
					.getFloat("MUTANTTM")), false);
			tmParam.setPairValue(ClipboardUtil.formatFloat(r
					.getFloat("PRODTM")));
			tmParam.setChecked(r.getInt("CHECKED"));

			
			ProbeValue gcParam = new ProbeValue();
			gcParam.setRow1(ClipboardUtil.formatFloat(r
					.getFloat("SENSEGCPER")), true);
			gcParam.setRow2(ClipboardUtil.formatFloat(r
					.getFloat("ANTISENSEGCPER")), false);
			gcParam.setRow3(ClipboardUtil.formatFloat(r
					.getFloat("MUTANTGCPER")), false);
			gcParam.setPairValue("  ");
			gcParam.setChecked(r.getInt("CHECKED"));

			ProbeValue hpdgParam = new ProbeValue();
			hpdgParam.setRow1(ClipboardUtil.formatFloat(Math.min(r
					.getFloat("SENSEHPDGINTR"), r
					.getFloat("SENSEHPDG3END"))),
					true);
			hpdgParam.setRow2(ClipboardUtil.formatFloat(Math.min(r
					.getFloat("ANTIHPDGINTR"), r
					.getFloat("ANTIHPDG3END"))),
					false);
			hpdgParam.setRow3(ClipboardUtil.formatFloat(Math.min(r
					.getFloat("MUTANTHPDGINTR"), r
					.getFloat("MUTANTHPDG3END"))),
					false);
			hpdgParam.setPairValue(" ");
			hpdgParam.setChecked(r.getInt("CHECKED"));

			ProbeValue dimerParam = new ProbeValue();
			dimerParam.setRow1(ClipboardUtil.formatFloat(Math.min(r
					.getFloat("SENSEDIMERDGINTR"), r
					.getFloat("SENSEDIMERDG3END"
							.toUpperCase()))), true);
			dimerParam.setRow2(ClipboardUtil.formatFloat(Math.min(r
					.getFloat("ANTIDIMERDGINTR"), r
					.getFloat("ANTIDIMERDG3END"
							.toUpperCase()))), false);
			dimerParam.setRow3(ClipboardUtil.formatFloat(Math.min(r
					.getFloat("MUTANTDIMERDGINTR"), r
					.getFloat("MUTANTDIMERDG3END"
							.toUpperCase()))), false);
			dimerParam.setPairValue(" ");
			dimerParam.setChecked(r.getInt("CHECKED"));

			ProbeValue crossDimerParam = new ProbeValue();
			crossDimerParam.setRow1Text(" ");
			crossDimerParam.setRow2Text(" ");
			crossDimerParam.setRow3Text(" ");
			crossDimerParam.setChecked(r.getInt("CHECKED"));
			crossDimerParam.setPairValue(ClipboardUtil.formatFloat(Math.min(r.getFloat("CROSSDIMERDGINTR"), r.getFloat("CROSSDIMERDG3END"))));
			
			ProbeValue rowExpand = new ProbeValue();
            rowExpand.setRow1Text(" ");
            String number = " "+rowNo+".";
            rowExpand.setRow2Text(number);            
            rowExpand.setRow3Text(" ");
            rowExpand.setPairValue(" ");
            rowExpand.setChecked(r.getInt("CHECKED"));

			Integer primerPairNo = (Integer) r
					.getObject("PRIMERPAIRNO");
			
			vector.add(rowExpand);
			vector.add(typeParam);
			vector.add(ratingParam);
			vector.add(seqbasesParam);
			vector.add(posParam);
			vector.add(lengthParam);
			vector.add(tmParam);
			vector.add(gcParam);
			vector.add(hpdgParam);
			vector.add(dimerParam);
			vector.add(crossDimerParam);
			vector.add(primerPairNo);
			resultRows.add(vector);

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return resultRows;
	}

	/**
	 * In app mode 5 the inherited rcType is set to 9 before the conditions are loaded, and it
	 * stays 9 afterwards. The dialog receives paramType {0, 1} and 4.
	 */
	@Override
	protected void showSecStructure(SeqInfo seqInfo, String senseType,
			String antisenseType, int primerPairNo) {
		if(mainFrame.getApp().getAppMode() == 5) {
			rcType = 9;
		}
		ReactionConditions reactionConditions= (ReactionConditions) AssayDataManager.getReactionDb()
				.getReactionConditions(seqInfo.getSeqNo(),rcType);			
		SecStructureInput input = new SecStructureInput(reactionConditions,seqInfo.getSeqName(),
				senseType, antisenseType);
		
		// Only element 1 is set; element 0 keeps its default of 0.
		int[] paramType = new int[2];
		paramType[1] = 1;
		
		ViewSecStructDlg d = new ViewSecStructDlg(mainFrame, input, paramType, 4,secStructHelpFile,
				MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"));
		d.showDlg();

	}

	/**
	 * Marked sequences get eleven headers, matching the number cell and ten ProbeValue cells of
	 * the row builders. Other sequences use the superclass headers. Callers test size() > 10 to
	 * find the pair number at index 11. An empty selection throws.
	 */
	@Override
	public Vector getColumnHeaders(){
		Vector columnNames = new Vector();
		List selectedSeqInfo = mainFrame.getSelectedSeqInfo();
		SeqInfo seqInfo = (SeqInfo) selectedSeqInfo.get(0);
		int seqNo = seqInfo.getSeqNo();
		boolean markedSeq = AssayDataManager.getMarkerDb().isMarked(seqNo, 6,
				-1);
		if(markedSeq){
			columnNames.add(new ResultTableColumn("#"));
			columnNames.add(new ResultTableColumn("Type"));
			
			columnNames.add(new ResultTableColumn(MenuBundle
					.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif",""));
			
			columnNames.add(new ResultTableColumn(MenuBundle
					.getValue("BASES")));
			columnNames.add(new ResultTableColumn(MenuBundle
					.getValue("POSITION"), "ArrowUp.gif", "ArrowDown.gif",""));
			columnNames.add(new ResultTableColumn(MenuBundle
					.getValue("LENGTH"), MenuBundle
					.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif",""));
			columnNames.add(new ResultTableColumn(MenuBundle
					.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif",""));
			
			columnNames.add(new ResultTableColumn(MenuBundle
					.getValue("GCPERCENTAGE"), "ArrowUp.gif", "ArrowDown.gif",""));
			columnNames.add(new ResultTableColumn(MenuBundle
					.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif",""));
			
			columnNames.add(new ResultTableColumn(MenuBundle
					.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif",""));
			columnNames.add(new ResultTableColumn(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
		
		} else{
			columnNames = super.getColumnHeaders();
		}
		return columnNames;
		 
	}
	
	/**
	 * Loads the conditions with the same app-mode rule as showSecStructure and opens the mutant
	 * secondary-structure dialog. The type selects both the primer order given to
	 * MutantSecStructureInput and the paramType values.
	 */
	protected void showMutantSecStructure(SeqInfo seqInfo,  String sensePrimer,
				String antisensePrimer, String mutantPrimer, int type) {
			
    		if(mainFrame.getApp().getAppMode() == 5) {
    			rcType = 9;
    		}
			ReactionConditions reactionConditions= (ReactionConditions) AssayDataManager.getReactionDb()
					.getReactionConditions(seqInfo.getSeqNo(),rcType);		
			MutantSecStructureInput input;
			int[] paramType = new int[3];
			// Type 3 orders the primers sense, mutant, antisense with {2, 3, 1}. Any other type
			// orders them sense, antisense, mutant with {0, 4, 5}.
			if ( type == 3) {
				paramType[0] = 2;
				paramType[1] = 3;
				paramType[2] = 1;
				
				input = new MutantSecStructureInput(reactionConditions, seqInfo.getSeqName(),
						 sensePrimer, mutantPrimer, antisensePrimer, 3);
			}else {
				paramType[0] = 0;
				paramType[1] = 4;
				paramType[2] = 5;
				
				input = new MutantSecStructureInput(reactionConditions, seqInfo.getSeqName(),
					 sensePrimer, antisensePrimer,mutantPrimer, 5);
			}
			
			ViewSecStructDlg d = new ViewSecStructDlg(mainFrame, input, paramType,4,secStructHelpFile,
					MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"), true);
			d.showDlg();
		}
	
	

	/**
	 * Reads the primer strings from column 2 of primerTable's first rows: three rows for a marked
	 * sequence and two otherwise. Marked sequences open the mutant view with type 3 or 5 from
	 * isMutantSelected. Others open showSecStructure with 0.
	 */
	public void viewSecStructure() {
		int type;
		mainFrame.getStatusBar().setStatusBarLbl(
				MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		mainFrame.setSelectedResultTab(ColumnIndices.RESULTS_TAB);
		SeqInfo seqInfo = (SeqInfo) mainFrame.getSelectedSeqInfo().get(0);
		int seqNo = seqInfo.getSeqNo();
		
		
		boolean markedSeq = AssayDataManager.getMarkerDb().isMarked(seqNo, 6,
				-1);
		if (markedSeq) {
			if(isMutantSelected()) {
				type = 3;
			} else {
				type = 5;				
			}
			showMutantSecStructure(seqInfo, (String) primerTable.getValueAt(0, 2),
					(String) primerTable.getValueAt(1, 2), (String) primerTable.getValueAt(2, 2), type);
		}else{
			type = 0;		
			showSecStructure(seqInfo, (String) primerTable.getValueAt(0, 2),
				(String) primerTable.getValueAt(1, 2), type);
		}

		mainFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));

		
	}
	/**
	 * Finds the pair number at column 11 or 10 by the same header-count rule as
	 * showAlternateOligos. A marked sequence takes type 3 when hasPrimerAt is true and 5
	 * otherwise. An unmarked one reads its primers from column 2 and calls the superclass view
	 * with -1.
	 */
	public void viewSecStructureAt(int selRow, TableModel model) {
		
        SeqInfo seqInfo = (SeqInfo) mainFrame.getSelectedSeqInfo().get(0);
        
        Integer primerNo = null;
        if (getColumnHeaders().size() > 10) {
            primerNo = (Integer) model.getValueAt(selRow, 11);
        } else {
            primerNo = (Integer) model.getValueAt(selRow, 10);
        }
          
        int primerPairNo = primerNo;
        int type = 0;
        if (AssayDataManager.getMarkerDb().isMarked(seqInfo.getSeqNo(), 6,
                -1)) {
        	
            // Column 3 holds the bases cell, because column 0 is the number cell and columns 1 and
            // 2 hold type and rating.
            ProbeValue probe = (ProbeValue)model.getValueAt(selRow, 3);
    		if(hasPrimerAt(seqInfo.getSeqNo(), primerPairNo)) {
    			type = 3;
    		} else {
    			type = 5;											
    		}
            
            // Passes the bases cell's row1 as sense, row3 as antisense and row2 as mutant,
            // matching the wild-type row layout.
            showMutantSecStructure(seqInfo, probe.getRow1(), probe.getRow3(), probe.getRow2(),type);	            
        } else {
        	ProbeValue probe = (ProbeValue)model.getValueAt(selRow, 2);
            super.showSecStructure(seqInfo, probe.getRow1(), probe.getRow2(),-1);
        }
        
    }
	
	/**
	 * Installs the map's SYBRGREEN_RCOND entry as the app's current reaction conditions; a missing
	 * entry installs null.
	 */
	public void loadReactionConditions(int moduleId) {
		Map map = mainFrame.getApp().getRCondMap();
		ReactionConditions r = (ReactionConditions) map
				.get("SYBRGREEN_RCOND");
		
		mainFrame.getApp().setReactionConditions(r);

	}
	/**
	 * Returns the selected sequences for which the status database reports -1 as the selected pair
	 * number. A failing lookup is printed and leaves pairNo at its previous value.
	 */
	private List getSelectedPrimerSeqs() {
		List result = new ArrayList();
		List selectedSeqInfo = mainFrame.getSelectedSeqInfo();
		int pairNo = -1;
		for (Iterator it = selectedSeqInfo.iterator(); it.hasNext();) {
			SeqInfo seqInfo = (SeqInfo) it.next();
			try {
				pairNo = AssayDataManager.getPrimerStatusDb().getSelectedPairNo(seqInfo.getSeqNo());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (pairNo == -1) {
				result.add(seqInfo);
			}
		}

		return result;
	}
	
	/**
	 * Keeps, in input order, the sequences whose cell in the given column is blank after trimming,
	 * LABELS[0] or LABELS[3]. A null cell throws on trim.
	 */
	public static List filterUnsearched(TableModel model, List l, int columndId) {
		List result = new ArrayList();
		for (int i = 0; i < l.size(); i++) {
			SeqInfo seqInfo = (SeqInfo) l.get(i);
			String status = (String) model.getValueAt(seqInfo.getRow(), columndId);			
			if (status.trim().length() <= 0 || status.equals(SearchStatus.LABELS[0])
					|| status.equals(SearchStatus.LABELS[3])) {
				
				result.add(seqInfo);
			}
		}
		return result;
	}

	/**
	 * Junction variant of searchPrimers. The dialog receives the first sequence's junction info
	 * instead of range lists. The batch receives the dialog's positions and the extra
	 * JUNCTION_PRIMER_SEARCH tag. It uses the reaction conditions the app currently holds.
	 */
	@Override
	public void searchJunctionPrimers() {
		statusTable = mainFrame.getSearchStatusTable();
		mainFrame.setSelectedResultTab(ColumnIndices.SEARCH_TAB);
		List seqs = mainFrame.getSelectedSeqInfo();
		Map junctInfo = AssayDataManager
				.getMarkerDb().getJunctionInfo(((SeqInfo) seqs.get(0)).getSeqNo());
		List primerSeqs = getSelectedPrimerSeqs();
		List filteredSeqs = filterUnsearched(statusTable.getModel(), seqs,
				ColumnIndices.RANGE_COL);
		
		JunctionSYBRPrimerSearchDlg d = new JunctionSYBRPrimerSearchDlg(
				mainFrame,
				junctInfo,
				primerSeqs,
				filteredSeqs,
				BDFileBundle.getValue("PRIMER_PAIR_ADV_HELP_INDEX")+".htm", BDFileBundle
				.getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX"), BDFileBundle.getValue("SYBRGREEN_PRIMER_HELP_INDEX")+".htm", BDFileBundle.getValue("SYBR_PRIMER_JUNCTION_SEARCH")+".htm");
		int showDlg = d.showDlg();
		if (showDlg == 0) {
			mainFrame.getStatusBar().setStatusBarLbl(
					MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
			mainFrame.getSeqInfoTabPane().setSelectedIndex(1);					
				ReactionConditions rCond = mainFrame.getApp().getReactionConditions();
				ProgressTask primerprogressTask = new ProgressTask("Primer");
				// Built with the status table model read fresh from mainFrame, with 1 and the
				// dialog's range positions, as in searchPrimers.
				PrimerSearchBatch primerPairBatchThread = new PrimerSearchBatch(seqs, primerprogressTask, rCond, 
						mainFrame.getSearchStatusTable().getModel(), 1, (PrimerParameters)d.getParameters(),
                        d.getRangeStartPosList(), d.getRangeEndPosList(), "JUNCTION_PRIMER_SEARCH");
				SearchProgressDialog searchProgressDialog = new SearchProgressDialog(mainFrame, primerprogressTask);
				primerPairBatchThread.analyze();
				searchProgressDialog.showDlg();
				
			

		}		
		mainFrame.showResultsPerSeq();
		mainFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		
	}

}
