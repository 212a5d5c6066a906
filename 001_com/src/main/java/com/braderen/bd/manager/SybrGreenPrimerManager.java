/*
 * Drives SYBR Green primer work for the sequences selected in the main frame. It opens the search,
 * evaluation, manual-edit, alternate-pair and print-preference dialogs, passes accepted input to
 * PrimerAnalyzer or to the SYBR Green primer database, and then refreshes the per-sequence result
 * view. Most methods read topFrame's current selection and act on its first SeqInfo, sorting rows
 * by the status strings in the search status table (DataConstants.STATUS_VALUES). Export and
 * report code splits sequence ids into status groups and fetches rows in blocks of 100, stopping
 * between blocks when the ProgressInfo is interrupted. generateReport dereferences printParam, so
 * preparePrint, or printReport which calls it, has to run first.
 */
package com.braderen.bd.manager;

import com.braderen.app.report.AppReport;
import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.ExportDlg;
import com.braderen.bd.gui.BDTopFrame;
import com.braderen.bd.gui.PrintPrefDlg;
import com.braderen.common.general.data.DataConstants;
import com.braderen.common.general.data.ProgressInfo;
import com.braderen.common.general.data.SearchProgress;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.SplitPaneUtils;
import com.braderen.common.oligo.data.PrimerPairInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.common.sequence.data.SequenceRegion;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.structure.data.MutantPrimerInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.HelpBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ExportParameters;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.data.TableCell;
import com.braderen.oligoproject.general.database.DbAccess;
import com.braderen.oligoproject.general.database.DbFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.EditSequenceAndManualSearchDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.SearchStatusColumns;
import com.braderen.oligoproject.general.gui.TemplateIndependentEvalOligoDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.utility.ReportBuilder;
import com.braderen.oligoproject.general.output.ResultExporter;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.ReportTable;
import com.braderen.oligoproject.general.utility.SearchStatusUtils;
import com.braderen.oligoproject.primer.data.SYBRAssayPrintParam;
import com.braderen.oligoproject.primer.db.PrimerResultDb;
import com.braderen.oligoproject.primer.db.SybrGreenPrimerDb;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRPrimerEvaluateDlg;
import com.braderen.oligoproject.primer.gui.SYBRPrimerSearchDlg;
import com.braderen.oligoproject.primer.manager.PrimerAnalyzer;
import com.braderen.bd.manager.PrimerResultManager;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.seqview.SeqMarker;
import com.braderen.oligoproject.seqview.export.SeqViewExporter;
import com.braderen.oligoproject.seqview.export.data.ExportMarker;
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
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Manages primer search, primer evaluation, alternate primer selection,
 * export, reports and secondary structure views for SYBR Green primers.
 */

public class SybrGreenPrimerManager extends PrimerResultManager {

	/**
	 * Used two ways in buildReport: as the column name looked for in the report's column group 50,
	 * and as the ReportInfo key under which the first sequence's Snp object is stored.
	 */
	final String SNP_KEY = "SNP";

	/**
	 * RC_HEADERS_KEY, RC_VALUES_KEY and RC_UNITS_KEY are the ReportInfo keys under which
	 * buildReport stores the three lists taken from the saved reaction conditions.
	 */
	final String RC_HEADERS_KEY = "RC_HEADERS";

	final String RC_VALUES_KEY = "RC_VALUES";

	final String RC_UNITS_KEY = "RC_UNITS";

	/**
	 * ReportInfo key for the eight oligo column names that buildReport lists, with the four sense
	 * columns first and the four antisense columns after them.
	 */
	final String OLIGOS_COL_NAMES_KEY = "OLIGOS_DB_COL_NAMES";

	/**
	 * SENSE_PRIMER_COL_KEY and ANTISENSE_PRIMER_COL_KEY map to the names of the columns that hold
	 * the sense and antisense primer bases in report rows.
	 */
	final String SENSE_PRIMER_COL_KEY = "SENSE_PRIMER_DB_COL";

	final String ANTISENSE_PRIMER_COL_KEY = "ANTISENSE_PRIMER_DB_COL";

	final String MUTANT_PRIMER_COL_KEY = "MUTANT_PRIMER_DB_COL";

	/**
	 * ReportInfo key for a Boolean that tells whether Tm was calculated. generateReport sets it
	 * once for the first sequence, and buildReport overwrites it for every block of unacceptable
	 * sequences.
	 */
	final String TM_TA_KEY = "TM_TA";

	/**
	 * Loaded from a serialized file by preparePrint and replaced by the dialog result in
	 * printReport. generateReport fills its column-name maps before building the report.
	 */
	private OligoAssayPrintParam printParam;

	/**
	 * Section selector taken from the print preferences. generateReport forces it to 39 when the
	 * first sequence has no stored parameters. While it is 39, buildReport leaves out the
	 * structure and interaction column groups and no Tm check is made.
	 */
	private int paramToInclude;

	/**
	 * Starts true and is set again by preparePrint and by the print dialog. generateReport clears
	 * it when the first selected sequence has no BLAST results, which drops column group 47 from
	 * the report.
	 */
	private boolean blastParamToInclude = true;

	/**
	 * The ReportInfo most recently passed to buildReport. The ReportBuilder is created with this
	 * same object.
	 */
	ReportInfo reportInfo;

	/**
	 * Rebuilt on every buildReport call.
	 */
	List oligoColNames;

	/**
	 * Shared row accumulator. buildRows replaces it, and buildMutantSenseRow and buildAntisenseRow
	 * append to it and return the whole Vector. Those two methods therefore need buildRows to have
	 * set it first, because while it is still null the add throws a NullPointerException.
	 */
	Vector resultRows;

	/**
	 * Constructor for SybrGreenPrimerManager
	 * 
	 * @param topFrame
	 *            TopFrame for the application
	 */
	public SybrGreenPrimerManager(TopFrame topFrame) {
		// Hands the SYBR Green primer database to the PrimerResultManager constructor. The integer
		// argument is passed through as given.
		super(topFrame, DbFactory.getSybrGreenPrimerDb(), 1);
		// Help file names are built by appending ".htm" to help-bundle values.
		setHelpFile(HelpBundle.getValue("BEACON_MULTIPLEX_HELP_INDEX") + ".htm");
		setSecStructHelpFile(HelpBundle
				.getValue("BEACON_PRIMER_SEC_STRUCTURE_HELP_INDEX")
				+ ".htm");
	}

	/**
	 * Performs evaluation of primer
	 */
	public void evaluatePrimers() {

		// Switches to the results tab before the evaluate dialog opens, so results written by the
		// analysis show in that tab.
		topFrame.setSelectedResultTab(SearchStatusColumns.RESULTS_TAB);

		searchStatusTable = topFrame.getSearchStatusTable();

		List selectedRows = topFrame.getSelectedSeqInfo();

		boolean lstEmpty = false;

		SeqInfo info = null;

		// A null or empty selection is treated as evaluation without a template. A placeholder
		// SeqInfo is built for that case below.
		if (selectedRows == null || selectedRows.isEmpty()) {
			lstEmpty = true;
		} else {
			info = (SeqInfo) selectedRows.get(0);
		}
		// alternateFound looks at the primer-search column and mutatePrimerFound at the
		// eval-status column. Both are only passed to the dialog, and both are forced to false
		// when nothing is selected.
		boolean alternateFound = SearchStatusUtils.containsResult(
				searchStatusTable.getModel(), selectedRows,
				SearchStatusColumns.PRIMER_SEARCH_COL);

		boolean mutatePrimerFound = SearchStatusUtils
				.containsResult(searchStatusTable.getModel(),
						selectedRows, SearchStatusColumns.EVAL_STATUS_COL);

		PrimerParameters params = new SYBRGreenPrimerParams();

		boolean isSelection = false;

		// The placeholder SeqInfo (number 1, -1 positions, blank name) gives the dialog and
		// PrimerAnalyzer a single row to work with. isSelection stays false in this case.
		if (lstEmpty == true) {
			selectedRows = new ArrayList();
			isSelection = false;
			info = new SeqInfo(new Integer(1), " ", -1, -1, -1, " ", null);
			selectedRows.add(info);
			alternateFound = false;
			mutatePrimerFound = false;
		} else {

			// isSelection depends only on whether the first selected row's status equals the
			// literal "Selected".
			if (info.getSelectionStatus().equals("Selected")) {
				isSelection = true;
			} else {
				isSelection = false;
			}

		}
		SYBRPrimerEvaluateDlg tempDlg = new SYBRPrimerEvaluateDlg(topFrame,
				info.getName(), HelpBundle.getValue("SYBRPRIMER_EVAL_HELP_INDEX"),
				HelpBundle.getValue("PRIMER_PAIR_ADV_EVAL_HELP_INDEX") + ".htm",
				HelpBundle.getValue("SYBRGREEN_PRIMER_ADV_EVAL_HELP_INDEX"),
				alternateFound, mutatePrimerFound, isSelection, lstEmpty);

		// Only action 0 runs an evaluation. Any other result falls through to the view and
		// status-bar reset at the end of the method.
		int tempActionType = tempDlg.showDlg();
		if (tempActionType == 0) {
			topFrame.getStatusBar().setStatusBarLbl(
					MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));

			topFrame.getSeqInfoTabPane().setSelectedIndex(1);

			// Order matters: index 0 holds the sense primer and index 1 the antisense primer, as
			// ManualPrimerParams receives them.
			String[] senseAntisenseSeq = { tempDlg.getSensePrimer(),
					tempDlg.getAntiSensePrimer() };

			ReactionConditions rcond = topFrame.getApp()
					.getReactionConditions();

			SYBRGreenPrimerParams sParams = null;

			// With no sequence selected, default parameters are used. Otherwise
			// loadParamsForFirstSeq returns a copy of the stored parameters of the first selected
			// sequence, or defaults if none are stored.
			if (lstEmpty == true) {

				sParams = new SYBRGreenPrimerParams();
			} else {
				sParams = loadParamsForFirstSeq();
			}

			ManualPrimerParams paramToEval = new ManualPrimerParams(sParams,
					senseAntisenseSeq);
			SearchProgress progModel = new SearchProgress(BDMenuBundle
					.getValue("PRIMER_SEARCHPROGRESS_LBL"));
			// The analyzer is built before the three-way branch so that the template-independent
			// path can read its primer pair without calling analyze.
			PrimerAnalyzer primerManager = new PrimerAnalyzer(selectedRows,
					progModel, rcond, searchStatusTable.getModel(),
					7, paramToEval);

			// Three outcomes. The radio button returned by getItsTempleteSpecificRB opens
			// TemplateIndependentEvalOligoDlg on the analyzer's pair. A pair evaluation runs
			// analyze under a progress dialog. A single-primer evaluation goes to evaluateSingle
			// with the dialog's parameters.
			if (tempDlg.getItsTempleteSpecificRB().isSelected()) {
				
				PrimerPair pair = primerManager.getPrimerPair();
				
				TemplateIndependentEvalOligoDlg it = 
					new TemplateIndependentEvalOligoDlg(topFrame, 
							MSGBundle.getValue("ALTPRIMER_DLG_TITLE"), pair,
							HelpBundle.getValue("NO_TEMPLATE_EVALUTE_HELP"), 
							HelpBundle.getValue("NO_TEMPLATE_EVALUTE_HELP"));

				if(it.showDlg() == 0)
					it.dispose();			
				
			}else if (tempDlg.isSinglePrimerEvaluate() == false){ 

				// The progress dialog shares the SearchProgress model with the analyzer, so it
				// reports this run.
				SearchProgressDialog tempPrgDlg = new SearchProgressDialog(
						topFrame, progModel);
				primerManager.analyze();
				tempPrgDlg.showDlg();
			}else{
				evaluateSingle(tempDlg.getPrimerParameters());
			}
		}
		// Runs after every dialog outcome, including cancel, so the results view, status bar and
		// cursor are always reset. The cursor reset also covers the wait cursor that
		// evaluateSingle sets.
		topFrame.showResultsPerSeq();
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Chooses an alternate primer pair from the searched results and displays
	 * it.
	 * The alternate pair replaces the original searched pair
	 */
	public void chooseAlternatePrimer() {
		// The wait cursor is restored at the end of the method. Exceptions thrown while the choice
		// is applied are caught below, so that reset is still reached.
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List selectedRows = topFrame.getSelectedSeqInfo();
		// With an empty selection only the cursor changes.
		if (!selectedRows.isEmpty()) {
			topFrame.setSelectedResultTab(SearchStatusColumns.RESULTS_TAB);
			SeqInfo selSeqInfo = ((SeqInfo) selectedRows.get(0));
			int selSeqNo = selSeqInfo.getSeqNo();
			// The current pair number is read before the dialog opens so that replaceSelectedPair
			// can swap it for the pair the user picks.
			int origpairno = primerDb.getSelectedPairNo(selSeqNo);
			ResultSet results = primerDb.getAllResults(selSeqNo);
			Vector columnHeaders = getColumnHeaders();
			Vector rowArray = new Vector();
			PDefaultTableModel tempModel = new PDefaultTableModel(rowArray,
					columnHeaders);
			rowArray.addAll(buildRows(results));
			// Secondary-structure viewing is enabled only when there is more than one candidate
			// row. For example, one row gives false.
			boolean enableSec = (tempModel.getRowCount() > 1);

			AlternateOligoDlg tempDlg = new AlternateOligoDlg(
					topFrame,
					MSGBundle.getValue("ALLPRIMER_DLG_TITLE"),
					tempModel, this, HelpBundle
							.getValue("BEACON_PRIMER_ALTERNATE_HELP_INDEX"),
					BDFileBundle
							.getValue("BEACON_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX"),
					enableSec,
					0);

			JTable table = tempDlg.getTable();
			int actiontype = tempDlg.showDialog();

			if (actiontype == 0) {
				int pairNo = -1;
				try {
					TableModel model = topFrame.getSearchStatusTable()
							.getModel();

					// Locates the pair number. With more than 10 headers it is read from column
					// 11, otherwise from column 10. Rows from buildMutantSenseRow and
					// buildAntisenseRow end with PRIMERPAIRNO as their twelfth element, index 11.
					if (columnHeaders.size() > 10) {
						pairNo = ((Integer) table.getModel().getValueAt(
								tempDlg.getSelectedRow(), 11)).intValue();
					} else {
						pairNo = ((Integer) table.getModel().getValueAt(
								tempDlg.getSelectedRow(), 10)).intValue();
					}
					// The rating text comes from the dialog's rating level. The sequence module
					// and the RATING_COL cell are written only when it differs from what the table
					// already shows, so an unchanged rating causes no write.
					String primerResultRating = SplitPaneUtils.getRatingText(tempDlg.getRatingLvl());
					
					if (!((String) model.getValueAt(selSeqInfo.getRow(),
							SearchStatusColumns.RATING_COL))
							.equals(primerResultRating)) {
						AppConstants.itsSeqModule.updateStatus(selSeqNo,
								"PRIMERSEARCHSTATUS",
								primerResultRating);

						model.setValueAt(primerResultRating,
								selSeqInfo.getRow(),
								SearchStatusColumns.RATING_COL);
					}

					int size = pairNo;
					String s = DataConstants.STATUS_VALUES[0];
					if (DbFactory.getSelectionDb()
							.isPairSelected(selSeqNo, 5, 102, size)) {
						s = DataConstants.STATUS_VALUES[2];
					}
					s = DataConstants.STATUS_VALUES[0];
					if (DbFactory.getSelectionDb()
							.isPairSelected(selSeqNo, 5, 101, size)) {
						s = DataConstants.STATUS_VALUES[2];
					}
					// Replaces the sequence's previously selected pair (origpairno) with the
					// chosen pair number.
					DbFactory.getSybrGreenPrimerDb().replaceSelectedPair(
							selSeqNo, origpairno, size);

				} catch (Exception e) {
					e.printStackTrace();
				}
				topFrame.showResultsPerSeq();
			}
		}
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		return;
	}

	/**
	 * Searches the primer for the selected seqeunces depending on parameters
	 */
	public void searchPrimers() {

		// The wait cursor is cleared again before the modal search dialog is shown.
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		topFrame.setSelectedResultTab(SearchStatusColumns.SEARCH_TAB);
		boolean allSelected = true;

		List selectedRows = topFrame.getSelectedSeqInfo();
		// noSeqIds are the view's selected row indices. The loop pairs them with selectedRows by
		// position, so selectedRows must have at least as many entries or get(counter) throws.
		int noSeqIds[] = topFrame.getSearchStatusTable().getSelectedRows();

		int seqCount = SplitPaneUtils.countSeqs(selectedRows);

		List seqIdsCol = SearchStatusUtils.getColumnValues(
				searchStatusTable.getModel(), selectedRows,
				SearchStatusColumns.PRIMER_SEARCH_COL);

		// Stops at the first selected row whose eval status equals STATUS_VALUES[3] or
		// STATUS_VALUES[0].
		for (int counter = 0; counter < noSeqIds.length; counter++) {
			String status = (String) searchStatusTable.getValueAt(
					noSeqIds[counter], SearchStatusColumns.EVAL_STATUS_COL);
			SeqInfo info = (SeqInfo) selectedRows.get(counter);
			if (status.equals(DataConstants.STATUS_VALUES[3])
					|| status.equals(DataConstants.STATUS_VALUES[0])) {
				allSelected = false;
				break;
			}
			if (!info.getSelectionStatus().equals("Selected")) {
				allSelected = false;
			}
		}

		List evalStatusCol = SearchStatusUtils.getColumnValues(
				searchStatusTable.getModel(), selectedRows,
				SearchStatusColumns.EVAL_STATUS_COL);

		// seqIds and arces are row-index arrays for the primer-search column, requested with flags
		// 0 and 1, and are passed straight to the search dialog.
		int seqIds[] = SearchStatusUtils.getRowIndices(
				searchStatusTable.getModel(), selectedRows,
				SearchStatusColumns.PRIMER_SEARCH_COL, 0);

		int arces[] = SearchStatusUtils.getRowIndices(
				searchStatusTable.getModel(), selectedRows,
				SearchStatusColumns.PRIMER_SEARCH_COL, 1);

		// Holds the selected sequences for which getAssignedId returned -1, as computed by
		// getUnassignedSeqs.
		List seqIdsNotSearched = getUnassignedSeqs();

		// Holds the selected SeqInfo objects whose primer-search cell is blank, STATUS_VALUES[0]
		// or STATUS_VALUES[3].
		List primerSearchStatus = filterUnsearched(
				searchStatusTable.getModel(), selectedRows,
				SearchStatusColumns.PRIMER_SEARCH_COL);

		SYBRPrimerSearchDlg tempDlg = new SYBRPrimerSearchDlg(topFrame, seqCount,
				seqIdsNotSearched, primerSearchStatus, seqIdsCol, evalStatusCol,
				seqIds, arces,
				HelpBundle.getValue("PRIMER_PAIR_ADV_HELP_INDEX") + ".htm",
				HelpBundle.getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX"),
				HelpBundle.getValue("SYBRGREEN_PRIMER_HELP_INDEX") + ".htm");

		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		int showDlg = tempDlg.showDlg();
		if (showDlg == 0) {
			topFrame.getStatusBar().setStatusBarLbl(
					MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
			topFrame.getSeqInfoTabPane().setSelectedIndex(1);
			// Installs the SYBR Green reaction conditions before they are read, so rcond below is
			// that set.
			useSybrGreenConditions(6);
			ReactionConditions rcond = topFrame.getApp()
					.getReactionConditions();

			SearchProgress progModel = new SearchProgress("Primer");

			// Search run code 1, with the range start and end position lists the user entered in
			// the dialog.
			PrimerAnalyzer primerManager = new PrimerAnalyzer(selectedRows,
					progModel, rcond, searchStatusTable.getModel(),
					1, (PrimerParameters) tempDlg
							.getParameters(), tempDlg.getRangeStartPosList(),
					tempDlg.getRangeEndPosList());

			SearchProgressDialog tempPrgDlg = new SearchProgressDialog(
					topFrame, progModel);
			primerManager.analyze();
			tempPrgDlg.showDlg();
		}
		// Runs on cancel too, so the view and status bar are always refreshed.
		topFrame.showResultsPerSeq();

		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		return;
	}

	/**
	 * Edit primers in given sequence.
	 * 
	 * @param mode
	 *            mode of the edit sequence and manual search dialog
	 */

	public void editManualPrimer(final int mode) {

		topFrame.setSelectedResultTab(SearchStatusColumns.RESULTS_TAB);
		// Precondition: at least one sequence must be selected, because get(0) below throws on an
		// empty list.
		topFrame.setSelectedSeqTab(0);

		List selectedRows = topFrame.getSelectedSeqInfo();

		SeqInfo info = ((SeqInfo) selectedRows.get(0));

		String sequence = AppConstants.itsSeqModule.getSequence(info.getSeqNo());

		List overrideSEQMarkerList = new ArrayList();
		List seqViewMarkers = null;
		// buildSeqViewMarkers returns a SNP marker if the sequence has one, followed by the sense
		// and antisense markers when a pair is stored. For example, a searched sequence with a SNP
		// gives 3 markers and an unsearched one gives at most 1.
		seqViewMarkers = buildSeqViewMarkers();

		// Fewer than two markers means no primer markers were built. Zero-position, zero-length
		// sense and antisense markers are added so the dialog always has both.
		if (seqViewMarkers.size() < 2) {

			// When hasSnp is true, buildSeqViewMarkers has already placed a SNP marker first, so
			// get(0) reads it. A second SNP marker is added only when that first one starts at 0.
			// When hasSnp is false, the && stops before get(0) is reached, so an empty list is not
			// indexed.
			if (SplitPaneUtils.hasSnp(info) == true
					&& ((SeqMarker) seqViewMarkers
							.get(0)).getStart() == 0) {

				Snp snp = DbFactory.getSequenceDb()
						.getSnp(info.getSeqNo());
				SeqMarker snpMarker = new SeqMarker(snp.getSNPLocation(),
						1, true,
						5,
						MenuBundle.getValue("TOOLTIP_SNP"));
				seqViewMarkers.add(snpMarker);
			}

			// Placeholders at position 0 with length 0. The boolean marks sense (true) or
			// antisense (false), as in buildSeqViewMarkers.
			SeqMarker senseMarker = new SeqMarker(0, 0, true,
					0,
					MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
			SeqMarker antisenseMarker = new SeqMarker(0,
					0, false,
					0,
					MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
			seqViewMarkers.add(senseMarker);
			seqViewMarkers.add(antisenseMarker);
		}

		Vector resultsRS = primerDb.getResultRows(info.getSeqNo());
		PDefaultTableModel primerModel = new PDefaultTableModel(resultsRS,
				getColumnHeadersForMode(0));

		// The stored pair is wrapped in a one-element list. The dialog edits that list, and
		// element 0 is read back after OK.
		PrimerPair primerProperties = DbFactory
				.getSybrGreenPrimerDb().getPrimerPair(info.getSeqNo());

		List primerList = new ArrayList();
		primerList.add(primerProperties);

		EditSequenceAndManualSearchDlg dlg = new EditSequenceAndManualSearchDlg(
				topFrame, mode, seqViewMarkers, sequence, primerModel,
				primerList, "Manual_Primer_Search.htm");

		int actionType = dlg.showDlg();

		if (actionType == 0) {

			int seqId = ((SeqInfo) selectedRows.get(0)).getSeqNo();

			PrimerPair primerPropertiesUI = (PrimerPair) dlg
					.getPrimerPropertiesList().get(0);
			// The edited pair is stamped with search type 1 before it is saved.
			primerPropertiesUI
					.setSearchType(1);
			List rowsListLocal = null;

			// Old results are cleared for the whole sequence and for each of its regions before
			// anything new is saved, so a previous pair cannot outlive the edit.
			DbFactory.getSequenceDb()
					.clearResults(seqId, 6);
			rowsListLocal = DbFactory.getSequenceDb()
					.getRegions(seqId);
			for (int counter = 0; counter < rowsListLocal.size(); counter++) {
				int seqNum = ((SequenceRegion) rowsListLocal
						.get(counter)).getId();
				DbFactory.getSequenceDb()
						.clearRegionResults(seqId, seqNum, 6);
			}
			String primerStatus;
			// Both positions at 0 means the user left no pair. The status becomes STATUS_VALUES[0]
			// and nothing is saved. Otherwise the rating text is taken from the pair's rating and
			// the pair list is saved.
			if ((((PrimerPair) dlg
					.getPrimerPropertiesList().get(0)).getSensePrimer().getPosition() == 0 && ((PrimerPair) dlg
					.getPrimerPropertiesList().get(0)).getAntisensePrimer().getPosition() == 0)) {
				primerStatus = DataConstants.STATUS_VALUES[0];
			} else {
				primerStatus = SplitPaneUtils.getRatingText(primerPropertiesUI.getRating());

				DbFactory.getSybrGreenPrimerDb()
						.savePrimerPairs(dlg.getPrimerPropertiesList(), seqId);
			}
			// The dialog's error text is stored only when it is non-empty, whichever status was
			// chosen above.
			if (dlg.getErrorMessage() != null
					&& dlg.getErrorMessage().length() > 0) {
				DbFactory.getSybrGreenPrimerDb().saveError(
						seqId,
						dlg.getErrorMessage());
			}
			// The view mode is reset to 0 both in the sequence module and in VIEW_MODE_COL of the
			// sequence panel's selected row. fireTableRowsUpdated then repaints that row.
			AppConstants.itsSeqModule.setViewMode(seqId, 0);

			PDefaultTableModel tableModel = ((PDefaultTableModel) topFrame
					.getSequencePanel().getTable().getModel());

			int selectedRowNumber = topFrame.getSequencePanel().getTable()
					.getSelectedRow();

			tableModel
					.setValueAt(
							new Integer(0),
							selectedRowNumber,
							SearchStatusColumns.VIEW_MODE_COL);

			tableModel.fireTableRowsUpdated(selectedRowNumber,
					selectedRowNumber);

			// The current reaction conditions are saved under code 9, the same code buildReport
			// uses to read them back.
			DbFactory.getReactionConditionsDb().saveConditions(
					seqId,
					9, topFrame.getApp().getReactionConditions());

			// The status is stored under the "SYBRPRIMERSTATUS" key and mirrored into the
			// search-status RATING_COL of the edited row.
			AppConstants.itsSeqModule.updateStatus(seqId,
					"SYBRPRIMERSTATUS",
					primerStatus);

			searchStatusTable.getModel().setValueAt(primerStatus,
					info.getRow(), SearchStatusColumns.RATING_COL);

			((BDTopFrame) topFrame).showResultsPerSeq();

		}
	}

	/**
	 * Evaluation of single primers
	 */
	public void evaluateSingle(PrimerParameters param) {

		// Mutates the caller's parameter object, so the caller sees search location 5 afterwards.
		param
				.setSearchLocation(5);

		// The wait cursor is not cleared here. evaluatePrimers, the caller in this class, resets
		// it after this returns.
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		topFrame.setSelectedResultTab(SearchStatusColumns.SEARCH_TAB);
		boolean allSelected = true;

		List selectedRows = topFrame.getSelectedSeqInfo();

		int noSeqIds[] = topFrame.getSearchStatusTable().getSelectedRows();

		SplitPaneUtils.countSeqs(selectedRows);

		SearchStatusUtils.getColumnValues(searchStatusTable.getModel(),
				selectedRows, SearchStatusColumns.PRIMER_SEARCH_COL);

		// Same row check as in searchPrimers. noSeqIds and selectedRows are paired by position.
		for (int counter = 0; counter < noSeqIds.length; counter++) {
			String status = (String) searchStatusTable.getValueAt(
					noSeqIds[counter], SearchStatusColumns.EVAL_STATUS_COL);
			SeqInfo info = (SeqInfo) selectedRows.get(counter);
			if (status.equals(DataConstants.STATUS_VALUES[3])
					|| status.equals(DataConstants.STATUS_VALUES[0])) {
				allSelected = false;
				break;
			}
			if (!info.getSelectionStatus().equals("Selected")) {
				allSelected = false;
			}
		}

		SearchStatusUtils.getColumnValues(searchStatusTable.getModel(),
				selectedRows, SearchStatusColumns.EVAL_STATUS_COL);

		int seqIds[] = SearchStatusUtils.getRowIndices(
				searchStatusTable.getModel(), selectedRows,
				SearchStatusColumns.PRIMER_SEARCH_COL, 0);

		int arces[] = SearchStatusUtils.getRowIndices(
				searchStatusTable.getModel(), selectedRows,
				SearchStatusColumns.PRIMER_SEARCH_COL, 1);

		PrimerParameters tempParams = param;

		topFrame.getStatusBar().setStatusBarLbl(
				MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
		topFrame.getSeqInfoTabPane().setSelectedIndex(1);
		// The SYBR Green reaction conditions must be installed before rcond is read.
		useSybrGreenConditions(6);
		ReactionConditions rcond = topFrame.getApp()
				.getReactionConditions();

		SearchProgress progModel = new SearchProgress("Primer");

		// Evaluation run code 9, with empty range-start and range-end lists.
		PrimerAnalyzer primerManager = new PrimerAnalyzer(selectedRows,
				progModel, rcond, searchStatusTable.getModel(),
				9,
				tempParams, new ArrayList(), new ArrayList());

		SearchProgressDialog tempPrgDlg = new SearchProgressDialog(
				topFrame, progModel);
		primerManager.analyze();
		tempPrgDlg.showDlg();

		return;
	}

	/**
	 * Exports the generated result
	 */
	public void exportResults() {
		topFrame.setSelectedResultTab(SearchStatusColumns.RESULTS_TAB);
		// The selection is captured before the dialog opens, so the export covers what was
		// selected at that moment.
		SYBRGreenExportDlg dlg = new SYBRGreenExportDlg(topFrame,
				HelpBundle.getValue("SYBR_EXPORT_RESULTS"));
		List seqInfoList = topFrame.getSelectedSeqInfo();
		int actionType = dlg.showDlg();
		if (actionType == 0) {
			// The progress total is the number of selected sequences. The export thread is started
			// before the progress dialog is shown, so the work proceeds while the dialog is up.
			ProgressInfo progress = new ProgressInfo(0, seqInfoList.size());
			ProgressDlg pgDlg = new ProgressDlg(topFrame, progress,
					MSGBundle.getValue("EXPORT_PRIMER_TITLE"),
					true);
			ExportResultsThread exportThread = new ExportResultsThread(
					this, dlg, progress, seqInfoList);
			exportThread.start();
			pgDlg.showDlg();
		}
	}

	/**
	 * Executes the Export
	 * 
	 * @param params
	 *            export settings
	 * @param progress
	 *            progress of the export
	 * @param seqInfoList
	 *            sequences to export
	 */
	protected void exportRows(ExportParameters params,
			ProgressInfo progress, List seqInfoList) {

		// Export type 1 selects the advanced export query for each sequence. Any other value
		// selects the basic query.
		int exportOption = params.getExportOptions().getExportOligoType();
		ResultExporter manager = new ResultExporter(topFrame, params
				.getExportOptions(), params.getOutputFile(), progress);

		List seqAttribs = params.getColumns(new Integer(ExportDlg.SEQ_PARAM));

		List primerParams = params.getColumns(new Integer(ExportDlg.PRIMER_PARAM));

		// Four column lists. Result rows use the sequence plus primer columns. Error rows use the
		// sequence columns plus the literal " Error ". Not-searched rows use the sequence columns
		// plus a quoted label. Unacceptable rows use the sequence columns, "Error", then the
		// primer columns without the first one.
		List exportAttribs = new ArrayList(),

		exportAttribsForError = new ArrayList(), exportAttribsForNotSearched = new ArrayList(), primerParamsColNames = new ArrayList();
		exportAttribs.addAll(seqAttribs);
		exportAttribs.addAll(primerParams);

		exportAttribsForError.addAll(seqAttribs);
		exportAttribsForError.add(" Error ");

		exportAttribsForNotSearched.addAll(seqAttribs);
		exportAttribsForNotSearched.add(" 'Primer "
				+ MSGBundle.getValue("NOT_SEARCHED") + "'");

		primerParamsColNames.addAll(seqAttribs);
		primerParamsColNames.add("Error");
		// Runs after exportAttribs has taken its copy of primerParams, so only the unacceptable
		// list loses the first primer column. For example, primer columns [A,B,C] give
		// exportAttribs ..., A, B, C and primerParamsColNames ..., Error, B, C.
		primerParams.remove(0);
		primerParamsColNames.addAll(primerParams);

		List seqIdsAll = new ArrayList();
		List seqIdsNotSearched = new ArrayList();
		List seqIdsSearchError = new ArrayList();
		List seqIdsUnacceptable = new ArrayList();
		// seqIdsScanned is the same list object as seqIdsAll.
		List seqIdsScanned = seqIdsAll;

		for (Iterator iter = seqInfoList.iterator(); iter.hasNext();) {

			SeqInfo info = (SeqInfo) iter.next();

			// The RATING_COL text decides each sequence's group. STATUS_VALUES[3] means not
			// searched, [0] means search error, [5] means unacceptable, and any other rating gets
			// full result rows. Each sequence lands in exactly one group.
			String primerRating = (String) topFrame
					.getSearchStatusTable().getModel().getValueAt(
							info.getRow(),
							SearchStatusColumns.RATING_COL);

			if (primerRating.equals(DataConstants.STATUS_VALUES[3])) {
				seqIdsNotSearched.add(info.getSeqId());
			} else {
				if (primerRating.equals(DataConstants.STATUS_VALUES[0])) {
					seqIdsSearchError.add(info.getSeqId());
				} else {
					if (primerRating.equals(DataConstants.STATUS_VALUES[5])) {
						seqIdsUnacceptable
								.add(info.getSeqId());
					} else {
						seqIdsAll.add(info.getSeqId());
					}
				}
			}
		}

		if (seqIdsScanned.size() > 0) {

			// Processed in blocks of 100. For example, 250 ids become the ranges [0,100),
			// [100,200) and [200,250). Interruption is checked only between blocks, so a started
			// block finishes, and each id in it is queried on its own.
			for (int counter = 0; counter < seqIdsScanned.size()
					&& !progress.isIntrupted(); counter += 100) {

				List seqIds = new ArrayList();

				seqIds
						.addAll(seqIdsScanned
								.subList(
										counter,
										Math.min(
												counter + 100,
												seqIdsScanned
														.size())));
				for (int temp = 0; temp < seqIds.size(); temp++) {
					ResultSet colResultRS = null;
					if (exportOption == 1) {
						colResultRS = DbFactory
								.getSybrGreenPrimerDb().getAdvancedExportResults(exportAttribs,
										((Integer) seqIds.get(temp))
												.intValue());
					} else {
						colResultRS = DbFactory
								.getSybrGreenPrimerDb().getExportResults(exportAttribs,
										((Integer) seqIds.get(temp))
												.intValue());
					}

					manager.addResultRows(colResultRS);
				}
			}
		}
		// The status groups are each fetched with one query after all result rows, and without an
		// interruption check. Output order is therefore results, then not searched, then
		// unacceptable, then errors.
		if (seqIdsNotSearched.size() > 0) {
			ResultSet notSearched = DbFactory
					.getSybrGreenPrimerDb().getNotSearchedRows(
							exportAttribsForNotSearched, seqIdsNotSearched);
			manager.addStatusRows(notSearched);
		}

		if (seqIdsUnacceptable.size() > 0) {
			ResultSet colResultRS = DbFactory
					.getSybrGreenPrimerDb().getUnacceptableRows(
							primerParamsColNames,
							seqIdsUnacceptable);
			manager.addStatusRows(colResultRS);
		}

		if (seqIdsSearchError.size() > 0) {
			ResultSet colResultRS = DbFactory
					.getSybrGreenPrimerDb().getErrorRows(
							exportAttribsForError, seqIdsSearchError);
			manager.addStatusRows(colResultRS);
		}
		// finish is called on every path through this method, including after an interruption.
		manager.finish();
	}

	/**
	 * Export for sequence view panel
	 */
	protected void exportSeqViewRows(SeqViewExportOptions exportOptions,
			ProgressInfo progress) {

		List exportRows = new ArrayList();

		// Every selected sequence is exported, not just the first. The stored pair of each is
		// assumed to exist.
		for (Iterator iter = topFrame.getSelectedSeqInfo()
				.iterator(); iter.hasNext();) {

			SeqInfo seqInfo = (SeqInfo) iter.next();
			int seqNo = seqInfo.getSeqNo();

			PrimerPair pdProps = DbFactory
					.getSybrGreenPrimerDb().getPrimerPair(seqNo);

			Primer sensePrimer = pdProps.getSensePrimer();

			Primer antisensePrimer = pdProps.getAntisensePrimer();

			List markers = new ArrayList();

			// When primers are not included, no row is added for the sequence, so the exporter can
			// receive an empty list. The markers are typed 1 for sense and 2 for antisense and are
			// sorted before they are stored.
			if (exportOptions.isPrimerIncluded()) {
				markers.add(new ExportMarker(
						sensePrimer,
						1,
						MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));

				markers.add(new ExportMarker(
						antisensePrimer,
						2,
						MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));

				Collections.sort(markers);
				exportRows.add(markers);
			}
		}
		SeqViewExporter seqViewExp = new SeqViewExporter(exportOptions,
				progress, exportRows);
		seqViewExp.export();
	}

	public void startSeqViewExport(SeqViewExportOptions exportOptions) {

		try {

			List selectedRows = topFrame.getSelectedSeqInfo();

			int seqId = ((SeqInfo) selectedRows.get(0)).getSeqNo();

			// The progress range is the length of the first selected sequence.
			ProgressInfo progress = new ProgressInfo(
					0,
					AppConstants.itsSeqModule.getSequence(
							seqId).length());

			progress.setMessage(MSGBundle.getValue("EXPORTING_RESULT"));

			ProgressDlg pgDlg = new ProgressDlg(topFrame, progress,
					BDMenuBundle.getValue("EXPORT_SEQ_VIEW_TITLE"),
					true);

			SybrGreenSeqViewExportThread exportThread = new SybrGreenSeqViewExportThread(this,
					exportOptions, progress);

			exportThread.start();
			pgDlg.showDlg();
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Builds the sequence-view markers for the first selected sequence. An optional SNP marker
	 * (length 1) comes first, then the sense and antisense markers of the stored pair when the
	 * rating is neither STATUS_VALUES[3] nor [0]. For rating [5] the stored error text is also
	 * pushed to the result panel. Any exception is printed and the markers gathered so far are
	 * returned, so an empty selection gives an empty list.
	 */
	public List buildSeqViewMarkers() {
		List overrideSEQMarkerList = new ArrayList();

		try {

			List selectedRows = topFrame.getSelectedSeqInfo();

			if (!selectedRows.isEmpty()) {
				SeqInfo info = ((SeqInfo) selectedRows.get(0));

				if (SplitPaneUtils.hasSnp(info) == true) {
					Snp snp = DbFactory
							.getSequenceDb().getSnp(info.getSeqNo());

					SeqMarker snpMarker = new SeqMarker(snp
							.getSNPLocation(),
							1, true,
							5,
							MenuBundle.getValue("TOOLTIP_SNP"));
					overrideSEQMarkerList.add(snpMarker);
				}

				String primerRating = (String) topFrame
						.getSearchStatusTable().getModel().getValueAt(
								info.getRow(),
								SearchStatusColumns.RATING_COL);

				if (!primerRating.equals(DataConstants.STATUS_VALUES[3])
						&& !primerRating.equals(DataConstants.STATUS_VALUES[0])) {

					PrimerPair dprms = ((PrimerResultDb) DbFactory
							.getSybrGreenPrimerDb()).getPrimerPair(info.getSeqNo());

					Primer sprimer = dprms.getSensePrimer();

					Primer aprimer = dprms.getAntisensePrimer();

					SeqMarker senseMarker = new SeqMarker(sprimer.getPosition(),
							sprimer.getLength(), true,
							0,
							MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));

					SeqMarker antisenseMarker = new SeqMarker(aprimer.getPosition(),
							aprimer.getLength(), false,
							0,
							MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));

					overrideSEQMarkerList.add(senseMarker);
					overrideSEQMarkerList.add(antisenseMarker);
					if (primerRating.equals(DataConstants.STATUS_VALUES[5])) {
						String reason = DbFactory
								.getSybrGreenPrimerDb().getError(info.getSeqNo());
						resultPanel.setError(reason);
					}
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return overrideSEQMarkerList;
	}

	/**
	 * Same as buildSeqViewMarkers, except that the primer markers come from the pair numbered
	 * index. The error text shown for rating STATUS_VALUES[5] is still the sequence's single
	 * stored error.
	 */
	public List buildSeqViewMarkersForPair(int index) {
		List overrideSEQMarkerList = new ArrayList();
		try {

			List selectedRows = topFrame.getSelectedSeqInfo();

			if (!selectedRows.isEmpty()) {
				SeqInfo info = ((SeqInfo) selectedRows.get(0));

				if (SplitPaneUtils.hasSnp(info) == true) {
					Snp snp = DbFactory
							.getSequenceDb().getSnp(info.getSeqNo());

					SeqMarker snpMarker = new SeqMarker(snp
							.getSNPLocation(),
							1, true,
							5,
							MenuBundle.getValue("TOOLTIP_SNP"));
					overrideSEQMarkerList.add(snpMarker);
				}

				String primerRating = (String) topFrame
						.getSearchStatusTable().getModel().getValueAt(
								info.getRow(),
								SearchStatusColumns.RATING_COL);

				if (!primerRating.equals(DataConstants.STATUS_VALUES[3])
						&& !primerRating.equals(DataConstants.STATUS_VALUES[0])) {

					PrimerPair dprms = ((PrimerResultDb) DbFactory
							.getSybrGreenPrimerDb()).getPrimerPairByNo(info.getSeqNo(), index);

					Primer sprimer = dprms.getSensePrimer();

					Primer aprimer = dprms.getAntisensePrimer();

					SeqMarker senseMarker = new SeqMarker(sprimer.getPosition(),
							sprimer.getLength(), true,
							0,
							MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));

					SeqMarker antisenseMarker = new SeqMarker(aprimer.getPosition(),
							aprimer.getLength(), false,
							0,
							MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));

					overrideSEQMarkerList.add(senseMarker);
					overrideSEQMarkerList.add(antisenseMarker);
					if (primerRating.equals(DataConstants.STATUS_VALUES[5])) {
						String reason = DbFactory
								.getSybrGreenPrimerDb().getError(info.getSeqNo());
						resultPanel.setError(reason);
					}
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return overrideSEQMarkerList;
	}

	/*
	 * Loads the stored search parameters of the selected sequences
	 */
	public SYBRGreenPrimerParams loadParamsForSelection() {

		ResultSet resultRS;
		String query = "";

		SYBRGreenPrimerParams rPrimerParams = null;
		List selectedRows = topFrame.getSelectedSeqInfo();

		try {
			// The query template is fetched again in every pass because fillQuery's output
			// replaces query. The sequence number, mode 5 and analysis type 0 are substituted.
			for (int i = 0; i < selectedRows.size(); i++) {
				query = DbAccess.getQueryStore().getQuery("PRIMERPARAMETERS",
						"GET_RESULT_ON_SEQNO_QRY");

				HashMap parcent = new HashMap();

				int seqNo = ((SeqInfo) selectedRows.get(i)).getSeqNo();

				parcent.put("#SEQNO#", seqNo + "");
				parcent.put("#MODETYPE#",
						"5");

				parcent.put("#ANALYSISTYPE#",
						"0");

				query = DbAccess.getQueryStore().fillQuery(query, parcent);

				resultRS = DbAccess.getExecutor().executeQuery(
						query);
				// Column 2 holds the stored parameters object. A later selected sequence with a
				// stored row overwrites an earlier one, so the last match wins.
				if (resultRS.next()) {
					rPrimerParams = (SYBRGreenPrimerParams) resultRS
							.getObject(2);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Callers always get a fresh object: a copy of the stored parameters, or defaults when
		// none were found or the lookup failed.
		if (rPrimerParams == null) {
			return new SYBRGreenPrimerParams();
		} else {
			return new SYBRGreenPrimerParams(rPrimerParams);
		}
	}

	/**
	 * Loads the Parameters for the first selected Sequence
	 */

	public SYBRGreenPrimerParams loadParamsForFirstSeq() {

		ResultSet resultRS;
		String query = "";

		SYBRGreenPrimerParams rPrimerParams = null;
		List selectedRows = topFrame.getSelectedSeqInfo();

		try {

			// Same query as loadParamsForSelection, but with analysis type 1 and only the first
			// selected sequence. On an empty selection get(0) throws, the catch absorbs it, and
			// defaults are returned.
			query = DbAccess.getQueryStore().getQuery("PRIMERPARAMETERS",
					"GET_RESULT_ON_SEQNO_QRY");

			HashMap parcent = new HashMap();

			int seqNo = ((SeqInfo) selectedRows.get(0)).getSeqNo();

			parcent.put("#SEQNO#", seqNo + "");
			parcent.put("#MODETYPE#",
					"5");

			parcent
					.put(
							"#ANALYSISTYPE#",
							"1");

			query = DbAccess.getQueryStore().fillQuery(query, parcent);

			resultRS = DbAccess.getExecutor().executeQuery(
					query);
			if (resultRS.next()) {
				rPrimerParams = (SYBRGreenPrimerParams) resultRS
						.getObject(2);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (rPrimerParams == null) {
			return new SYBRGreenPrimerParams();
		} else {
			return new SYBRGreenPrimerParams(rPrimerParams);
		}

	}

	public void onActivate() {

	}

	/**
	 * Read the print preferences (report sections) to include in the report.
	 */
	private Object readPrintParam(String printParamFileName) {

		String fileSeparator = System.getProperty("file.separator");
		Object objParam = null;

		try {

			// Reads a Java-serialized object from the data-files folder under the working
			// directory.
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(
					System.getProperty("user.dir") + fileSeparator
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ fileSeparator + printParamFileName));

			objParam = in.readObject();
			in.close();
		} catch (Exception e) {
		}
		if (objParam == null) {
			objParam = new SYBRAssayPrintParam();
		}
		return objParam;
	}

	/**
	 * No application report is provided here.
	 */
	public AppReport getReport() {
		return null;
	}

	/**
	 * Prepare to print or preview for SYBRGreen primers.
	 */
	public void preparePrint(List selectedRows) {

		// Must run before generateReport, which dereferences printParam, paramToInclude and
		// blastParamToInclude.
		printParam = (SYBRAssayPrintParam) readPrintParam(FileBundle
				.getValue("SYBER_PRIMER_PRINT_PARAM"));
		paramToInclude = printParam.getSearchParamToInclude();
		blastParamToInclude = printParam.getIsBlastParamToInclude();

		String projectName = topFrame.getProjectManager().getProject().getProjectName();
		// The sequence name comes from topFrame's current selection, not from the selectedRows
		// argument.
		String seqName = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getName();
		topFrame.getApp();
		ProjectPrintInfo printInfo = new ProjectPrintInfo(projectName, seqName,
				AppConstants.APP_NAME);
		// Attaches the project, sequence and application names under the "SYBRGreen" label.
		printParam.setProjectPrintInfo(printInfo, "SYBRGreen");

	}

	/**
	 * Sets up the report settings and builds the report for the given
	 * sequences.
	 */
	public boolean generateReport(List selectedRows, String title,
			ProgressInfo progress) {

		HashMap colNamesHashMap;

		int seqId = ((SeqInfo) selectedRows.get(0)).getSeqNo();

		// Without stored parameters for the first sequence (mode 5), paramToInclude is forced to
		// 39. This overrides the print preference and also skips the Tm check below.
		if (!DbFactory.getPrimerParamDb()
				.hasParams(seqId,
						5)) {
			paramToInclude = 39;

		}
		List allRows = selectedRows;

		// This local ReportInfo shadows the field of the same name. It carries only TM_TA_KEY and
		// goes to the primer print parameters, while the field is set later by buildReport to
		// another object.
		ReportInfo reportInfo = new ReportInfo();
		boolean isCalculatedTM = false;

		if (paramToInclude != 39) {
			isCalculatedTM = DbFactory
					.getPrimerParamDb().isTmCalculated(((SeqInfo) allRows.get(0)).getSeqNo(),
							5);
		}

		reportInfo
				.put(TM_TA_KEY, new Boolean(isCalculatedTM));

		// colNamesHashMap is reused three times. Each map is set on printParam before the variable
		// is reassigned: the sequence map first, then SYBR map 0 (with the parameter map), then
		// SYBR map 10 as the mutant map.
		colNamesHashMap = AppConstants.itsSeqModule
				.getColNamesMap(0);
		printParam.getSeqPrintParameters()
				.setColNamesHashMap(colNamesHashMap);

		colNamesHashMap = DbFactory.getSybrGreenPrimerDb()
				.getColNamesMap(0);

		HashMap paramColNamesHashMap = DbFactory
				.getPrimerParamDb()
				.getColNamesMap(0);

		printParam.getPrimerParameters().setColNamesHashMap(colNamesHashMap);

		printParam.getPrimerParameters().setParamColNamesHashMap(
				paramColNamesHashMap);

		colNamesHashMap = DbFactory.getSybrGreenPrimerDb()
				.getColNamesMap(
						10);
		printParam.getPrimerParameters().setMutantPrimerColNamesHashMap(
				colNamesHashMap);

		printParam.getPrimerParameters().setReportInfo(reportInfo);

		try {
			// Turns BLAST columns off when the first sequence selected in topFrame has no BLAST
			// results (code 6). The change stays in the field until preparePrint or the print
			// dialog sets it again.
			if (blastParamToInclude) {
				if (DbFactory.getBlastDb()
						.hasBlastResults(((SeqInfo) topFrame.getSelectedSeqInfo().get(0))
								.getSeqNo(),
								6) == false) {
					blastParamToInclude = false;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// printParam turns the chosen section and BLAST flag into the ReportInfo that carries the
		// column groups buildReport reads.
		ReportInfo hshtblReportInfo = printParam
				.getReportInfo(paramToInclude,
						blastParamToInclude);

		ReportBuilder report = null;

		try {
			// A failure while building makes this method return false without touching
			// reportHasRows.
			report = buildReport(hshtblReportInfo, progress, allRows);
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

		// False when the report cannot be built; otherwise true, and whether the report found any rows is left in
		// reportHasRows.
		reportHasRows = ((ReportTable) (Object) report.getReportData()).hasRows();

		return true;
	}

	/**
	 * Main method for report builder. Collects the reaction conditions and
	 * the columns chosen for the report, then adds the report rows of the
	 * given sequences in blocks of 100.
	 */
	protected ReportBuilder buildReport(ReportInfo hshtblReportInfo,
			ProgressInfo progress, List selectedRows) {

		// Stored in the field before the builder is created, so primer1Report works on this same
		// ReportInfo that the code below keeps adding keys to.
		this.reportInfo = hshtblReportInfo;

		// The conditions saved under code 9 are read for the first sequence selected in topFrame,
		// and their headers, values and units are stored for the report.
		ReactionConditions rcond = (ReactionConditions) DbFactory
				.getReactionConditionsDb().getConditions(
						((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId(),
						9);

		hshtblReportInfo.put(RC_HEADERS_KEY,
				rcond.getRCHeaders());

		hshtblReportInfo.put(RC_VALUES_KEY,
				rcond.getRCValues());

		hshtblReportInfo.put(RC_UNITS_KEY,
				rcond.getRCUnits());

		// Column groups are fetched by group number. uRows is only scanned for SNP_KEY, and the
		// other lists decide which result columns the queries request.
		List uRows = hshtblReportInfo.getColumns(new Integer(50));

		List calculatedParams = hshtblReportInfo.getColumns(new Integer(2));

		List compParam = hshtblReportInfo.getColumns(new Integer(3));

		List strucParam = hshtblReportInfo.getColumns(new Integer(22));

		List senseSeqInteractions = hshtblReportInfo.getColumns(new Integer(25));

		List antisenseSeqInteractions = hshtblReportInfo.getColumns(new Integer(28));

		List senseStrucParam = hshtblReportInfo.getColumns(new Integer(31));

		List antisenseStrucParam = hshtblReportInfo.getColumns(new Integer(34));

		// When BLAST is on, its columns (group 47) go first, so they lead the column order of the
		// result-row query.
		List blastSenseParams = new ArrayList();

		if (blastParamToInclude) {

			blastSenseParams.addAll(hshtblReportInfo
					.getColumns(new Integer(47)));
		}

		/*
		 * Oligo columns of the sense and antisense primers shown in the
		 * report.
		 */

		oligoColNames = new ArrayList();
		oligoColNames.add("SENSESEQBASE");

		oligoColNames.add("SENSEPOS");
		oligoColNames.add("SENSELENGTH");
		oligoColNames.add("SENSETYPE");
		hshtblReportInfo
				.put(OLIGOS_COL_NAMES_KEY,
						oligoColNames);
		hshtblReportInfo
				.put(SENSE_PRIMER_COL_KEY,
						new String("SENSESEQBASE"));

		// Only the first sequence of the report is used for the SNP lookup.
		SeqInfo seqInfo = (SeqInfo) selectedRows.get(0);

		oligoColNames
				.add("ANTISEQBASE");
		oligoColNames.add("ANTIPOS");
		oligoColNames.add("ANTILENGTH");
		oligoColNames.add("ANTISENSETYPE");
		hshtblReportInfo
				.put(ANTISENSE_PRIMER_COL_KEY,
						new String(
								"ANTISEQBASE"));
		boolean isSnp = false;

		// A SNP is added only when some uRows entry equals "SNP" and the first sequence has a SNP
		// result for code 6.
		for (int index = 0; index < uRows.size(); index++) {
			if (((String) uRows.get(index)).equals(SNP_KEY)) {
				isSnp = true;
			}
		}

		if (isSnp) {
			if (DbFactory
					.getSequenceDb()
					.hasSnpResult(seqInfo.getSeqNo(), 6, -1)) {
				Snp snp = DbFactory
						.getSequenceDb().getSnpForMode(seqInfo.getSeqNo(),
								6);

				hshtblReportInfo.put(SNP_KEY, snp);
			}

		}
		// Column order for result rows: [BLAST], calculated, comp, and, when paramToInclude is not
		// 39, structure, sense and antisense interactions, and sense and antisense structure. For
		// example, with 39 and BLAST off only the calculated and comp columns remain.
		blastSenseParams.addAll(calculatedParams);
		blastSenseParams.addAll(compParam);

		if (paramToInclude != 39) {
			blastSenseParams.addAll(strucParam);
			blastSenseParams.addAll(senseSeqInteractions);
			blastSenseParams.addAll(antisenseSeqInteractions);
			blastSenseParams.addAll(senseStrucParam);
			blastSenseParams.addAll(antisenseStrucParam);
		}

		List exportAttribsForError = new ArrayList();

		exportAttribsForError.addAll(calculatedParams);

		exportAttribsForError.add(" Error ");

		List exportAttribsForNotSearched = new ArrayList();
		exportAttribsForNotSearched.addAll(calculatedParams);
		exportAttribsForNotSearched.add(" 'Primer "
				+ MSGBundle.getValue("NOT_SEARCHED") + "'");

		List seqIdsAll = new ArrayList();
		List seqIdsNotSearched = new ArrayList();
		List seqIdsSearchError = new ArrayList();
		List seqIdsUnacceptable = new ArrayList();

		// Unlike exportRows, the search-status column decides first. Any status other than
		// STATUS_VALUES[0] gives full rows whatever the rating. Otherwise rating [0] means error,
		// [3] means not searched, and anything else means unacceptable. Report rows are fetched
		// below only for seqIdsAll and seqIdsUnacceptable.
		for (Iterator iter = selectedRows.iterator(); iter.hasNext();) {

			SeqInfo tSeqInfo = (SeqInfo) iter.next();

			String status = (String) topFrame.getSearchStatusTable()
					.getModel().getValueAt(tSeqInfo.getRow(),
							SearchStatusColumns.SEARCH_STATUS_COL);

			String primerRating = (String) topFrame.getSearchStatusTable()
					.getModel().getValueAt(tSeqInfo.getRow(),
							SearchStatusColumns.RATING_COL);

			if (!status.equals(DataConstants.STATUS_VALUES[0])) {
				seqIdsAll.add(tSeqInfo.getSeqId());
			} else if (primerRating.equals(DataConstants.STATUS_VALUES[0])
					|| primerRating.equals(DataConstants.STATUS_VALUES[3])) {
				if (primerRating.equals(DataConstants.STATUS_VALUES[0])) {
					seqIdsSearchError.add(tSeqInfo.getSeqId());
				} else {
					seqIdsNotSearched.add(tSeqInfo.getSeqId());
				}
			} else {
				seqIdsUnacceptable.add(tSeqInfo.getSeqId());
			}
		}
		ReportBuilder primer1Report = new ReportBuilder(topFrame,
				this.reportInfo, progress);

		if (seqIdsAll.size() > 0) {
			// Blocks of 100 ids, checked for interruption between blocks, as in exportRows.
			for (int counter = 0; counter < seqIdsAll.size()
					&& !progress.isIntrupted(); counter += 100) {
				List seqIdsLocal = new ArrayList();

				seqIdsLocal.addAll(seqIdsAll.subList(counter, Math.min(
						counter + 100, seqIdsAll.size())));

				// The position and length columns are appended when missing so every query returns
				// them. The contains checks stop them from being added again, since the list
				// persists across blocks.
				if (!blastSenseParams.contains("SENSEPOS")) {
					blastSenseParams.add("SENSEPOS");
				}
				if (!blastSenseParams
						.contains("SENSELENGTH")) {
					blastSenseParams.add("SENSELENGTH");
				}
				if (!blastSenseParams
						.contains("ANTIPOS")) {
					blastSenseParams.add("ANTIPOS");
				}
				if (!blastSenseParams
						.contains("ANTILENGTH")) {
					blastSenseParams.add("ANTILENGTH");
				}
				if (!blastSenseParams
						.contains("SEQLENGTH")) {
					blastSenseParams.add("SEQLENGTH");
				}

				// null means addRows gets no second result set for these rows.
				ResultSet primer2Rs = null;

				ResultSet primer1Rs = DbFactory
						.getSybrGreenPrimerDb()
						.getReportRows(
								blastSenseParams,
								seqIdsLocal,
								blastParamToInclude,
								paramToInclude);

				((ReportTable) (Object) primer1Report.getReportData()).addRows(primer1Rs, primer2Rs,
						"SYBRGREEN");
			}
		}

		// The unacceptable group gets its own column list, built from the same groups but without
		// the BLAST columns.
		List blastSenseParamsForCommon = new ArrayList();

		blastSenseParamsForCommon.addAll(calculatedParams);
		blastSenseParamsForCommon.addAll(compParam);

		if (paramToInclude != 39) {
			blastSenseParamsForCommon.addAll(strucParam);
			blastSenseParamsForCommon.addAll(senseSeqInteractions);
			blastSenseParamsForCommon.addAll(antisenseSeqInteractions);
			blastSenseParamsForCommon.addAll(senseStrucParam);
			blastSenseParamsForCommon.addAll(antisenseStrucParam);
		}

		if (seqIdsUnacceptable.size() > 0) {

			for (int counter = 0; counter < seqIdsUnacceptable.size()
					&& !progress.isIntrupted(); counter += 100) {
				List seqIdsLocal = new ArrayList();

				seqIdsLocal.addAll(seqIdsUnacceptable.subList(counter, Math
						.min(counter + 100, seqIdsUnacceptable.size())));

				// Tm status is looked up for the first id of each block and overwrites TM_TA_KEY
				// in the shared ReportInfo, replacing the value generateReport stored.
				boolean isCalculatedTM = false;

				if (paramToInclude != 39) {
					isCalculatedTM = DbFactory
							.getPrimerParamDb()
							.isTmCalculated((Integer) seqIdsLocal.get(0),
									5);
				}

				hshtblReportInfo.put(TM_TA_KEY,
						new Boolean(isCalculatedTM));

				if (!blastSenseParamsForCommon
						.contains("SENSEPOS")) {
					blastSenseParamsForCommon.add("SENSEPOS");
				}
				if (!blastSenseParamsForCommon
						.contains("SENSELENGTH")) {
					blastSenseParamsForCommon.add("SENSELENGTH");
				}
				if (!blastSenseParamsForCommon
						.contains("ANTIPOS")) {
					blastSenseParamsForCommon.add("ANTIPOS");
				}
				if (!blastSenseParamsForCommon
						.contains("ANTILENGTH")) {
					blastSenseParamsForCommon.add("ANTILENGTH");
				}
				if (!blastSenseParamsForCommon
						.contains("SEQLENGTH")) {
					blastSenseParamsForCommon.add("SEQLENGTH");
				}

				ResultSet primer2Rs = null;

				List primer2ReportInfo = new ArrayList();

				// mutant primer columns are never added
				if (false) {
					if (isSelectedSeqFlagged()) {
						this.reportInfo.put(
								"FORWARD_MUTANT_PRIMER_DB_COL",
								new String(
										"MUTANTSEQBASE"));

					} else {
						this.reportInfo.put(
								"REVERSE_MUTANT_PRIMER_DB_COL",
								new String(
										"MUTANTSEQBASE"));

					}

					primer2ReportInfo.add("SEQNO");
					primer2ReportInfo.add("MUTANTSEQBASE");
					primer2ReportInfo.add("MUTANTPOS");
					primer2ReportInfo.add("MUTANTLENGTH");

					if (blastSenseParamsForCommon
							.contains("SYBRGREENPRIMERRESULT.PAIRRATING")) {
						primer2ReportInfo.add("MUTANTRATING");
					}
					if (blastSenseParamsForCommon
							.contains("SYBRGREENPRIMERRESULT.SENSETM"))
						primer2ReportInfo.add("MUTANTTM");
					if (blastSenseParamsForCommon
							.contains("SYBRGREENPRIMERRESULT.SENSEGCPER"))
						primer2ReportInfo.add("MUTANTGCPER");
					if (blastSenseParamsForCommon
							.contains("SYBRGREENPRIMERRESULT.SENSEHPDGINTR"))
						primer2ReportInfo
								.add("MUTANTHPDGINTR");
					if (blastSenseParamsForCommon
							.contains("SYBRGREENPRIMERRESULT.SENSEHPDG3END"))
						primer2ReportInfo
								.add("MUTANTHPDG3END");
					if (blastSenseParamsForCommon
							.contains("SYBRGREENPRIMERRESULT.SENSEHPDG3END"))
						primer2ReportInfo
								.add("MUTANTHPDG3END");
					if (blastSenseParamsForCommon
							.contains("SYBRGREENPRIMERRESULT.SENSEDIMERDGINTR"))
						primer2ReportInfo
								.add("MUTANTDIMERDGINTR");
					if (blastSenseParamsForCommon
							.contains("SYBRGREENPRIMERRESULT.SENSEDIMERDG3END"))
						primer2ReportInfo
								.add("MUTANTDIMERDG3END");
					if (blastSenseParamsForCommon
							.contains("SYBRGREENPRIMERRESULT.SENSERUNLENGTH"))
						primer2ReportInfo
								.add("MUTANTRUNLENGTH");
					if (blastSenseParamsForCommon
							.contains("SYBRGREENPRIMERRESULT.SENSEGCCLAMP"))
						primer2ReportInfo.add("MUTANTGCCLAMP");
					if (blastSenseParamsForCommon
							.contains("SYBRGREENPRIMERRESULT.SENSE3ENDDG"))
						primer2ReportInfo.add("MUTANT3ENDDG");

					primer2Rs = DbFactory
							.getSybrGreenPrimerDb()
							.getMutantRows(primer2ReportInfo, seqIdsLocal);
				}

				// Queried with the same BLAST flag and section value as the result rows, but with
				// the column list built without the BLAST group.
				ResultSet primer1Rs = DbFactory
						.getSybrGreenPrimerDb()
						.getReportRows(
								blastSenseParamsForCommon,
								seqIdsLocal,
								blastParamToInclude,
								paramToInclude);

				((ReportTable) (Object) primer1Report.getReportData()).addRows(primer1Rs, primer2Rs,
						"SYBRGREEN");

			}

		}

		// Returned even after an interruption, in which case it holds only the blocks finished so
		// far.
		return primer1Report;
	}

	/**
	 * Prepares the print settings and starts report generation in mode 1.
	 */
	public void runPrimerAnalysis(String filename) {
		blastParamToInclude = true;
		topFrame.setSelectedResultTab(SearchStatusColumns.SEARCH_TAB);
		List selectedRows = topFrame.getSelectedSeqInfo();
		// preparePrint reloads the saved print preferences before the report is started in mode 1.
		preparePrint(selectedRows);
		startReport(filename, 1);
	}

	/**
	 * Prepares the print settings and starts report generation in mode 3.
	 */
	public void runPrimerAnalysisAlt(String filename) {
		blastParamToInclude = true;
		topFrame.setSelectedResultTab(SearchStatusColumns.SEARCH_TAB);
		List selectedRows = topFrame.getSelectedSeqInfo();
		// Same as runPrimerAnalysis, but the report is started in mode 3.
		preparePrint(selectedRows);
		startReport(filename, 3);
	}

	/**
	 * Shows the print preference dialog and starts the report generation
	 * with the chosen preferences.
	 */
	public void printReport() {
		blastParamToInclude = true;
		topFrame.setSelectedResultTab(SearchStatusColumns.SEARCH_TAB);
		List selectedRows = topFrame.getSelectedSeqInfo();
		preparePrint(selectedRows);
		PrintPrefDlg printPrefDlg;

		// Each flag starts true and becomes false only when the first selected sequence lacks the
		// data: stored parameters for mode 5, or BLAST results for code 6. Both are passed to the
		// preference dialog.
		boolean isUDDisabled = true;
		boolean isBlastDisabled = true;
		int seqId = ((SeqInfo) selectedRows.get(0)).getSeqNo();
		if (DbFactory.getPrimerParamDb()
				.hasParams(seqId,
						5) == false) {
			isUDDisabled = false;
		}
		if (DbFactory.getBlastDb()
				.hasBlastResults(seqId,
						6) == false) {
			isBlastDisabled = false;
		}

		printPrefDlg = new PrintPrefDlg(
				topFrame,
				45, printParam,
				isUDDisabled, isBlastDisabled, HelpBundle
						.getValue("REPORT_PREFERENCES_HELP_INDEX")
						+ ".htm");
		printPrefDlg.setHelpFileName(HelpBundle
				.getValue("REPORT_PREFERENCES_HELP_INDEX"));
		int actionType = printPrefDlg.showDlg();
		// Action 0 applies the dialog's preferences and starts the report in mode 2. Action 2
		// applies them and goes through runPrimerAnalysis. Any other action only repaints the
		// frame.
		if (actionType == 0) {
			printParam = printPrefDlg.getOligoAssayPrintParam();
			paramToInclude = printPrefDlg.getParamToInclude();
			blastParamToInclude = printPrefDlg
					.isBlastParamToInclude();
			startReport(BDMenuBundle.getValue("PRINT_TITLE"),
					2);
		}
		if (actionType == 2) {
			printParam = printPrefDlg.getOligoAssayPrintParam();
			paramToInclude = printPrefDlg.getParamToInclude();
			blastParamToInclude = printPrefDlg
					.isBlastParamToInclude();
			runPrimerAnalysis(BDMenuBundle.getValue("PRINT_TITLE"));
		}

		topFrame.repaint();

	}

	/**
	 * Get Primer Mode for the View.
	 * 
	 * @return Primer mode, always 0
	 */
	public int getPrimerMode(int primerType) {
		return 0;
	}

	/**
	 * Returns whether selected seq is flagged or not
	 * 
	 * @return flagStatus boolean value TRUE - flagged,
	 * FALSE - not flagged
	 */
	public boolean isSelectedSeqFlagged() {
		int seqId = -1;
		List selectedRows = topFrame.getSelectedSeqInfo();
		boolean flagStatus = true;

		// A null selection returns true without a database call. An empty selection still queries
		// isFlagged with the sequence id -1.
		if (selectedRows != null) {

			if (!selectedRows.isEmpty()) {
				seqId = ((SeqInfo) selectedRows.get(0)).getSeqNo();
			}

			flagStatus = DbFactory.getSybrGreenPrimerDb()
					.isFlagged(seqId);
		}
		return flagStatus;
	}

	/**
	 * Returns whether the seq is flagged or not
	 * 
	 * @param seqNo
	 *            seqNo
	 * @return flagStatus - boolean value TRUE - flagged, FALSE - not flagged
	 */
	public boolean isSeqFlagged(int seqNo) {
		boolean flagStatus = true;
		// Delegates to the database. The initial true is replaced by its answer.
		flagStatus = DbFactory.getSybrGreenPrimerDb()
				.isFlagged(seqNo);
		return flagStatus;
	}

	/**
	 * determines whether result exists for the given sequence or not.
	 * Returns TRUE if result exists, FALSE otherwise.
	 * 
	 * @param seqNo
	 *            seqNo
	 * @return TRUE if result exists, FALSE otherwise.
	 */
	public boolean hasResult(
			int seqNo, int pairNo) {
		boolean resultStatus = true;
		// Delegates to the database. The initial true is replaced by its answer.
		resultStatus = DbFactory.getSybrGreenPrimerDb()
				.hasResult(seqNo, pairNo);
		return resultStatus;
	}

	/**
	 * Builds rows for SYBRGreen Results
	 */

	@Override
	protected Vector buildRows(ResultSet resultRS) {

		int selSeqNo = -1;
		int primerMode = 0;

		List selectedRows = topFrame.getSelectedSeqInfo();

		int ctr = 1;

		// Switches to the results tab as a side effect when something is selected.
		if (!selectedRows.isEmpty()) {
			topFrame.setSelectedResultTab(SearchStatusColumns.RESULTS_TAB);

			selSeqNo = ((SeqInfo) selectedRows.get(0)).getSeqNo();
			primerMode = 0;
		}
		resultRows = new Vector();

		// primerMode is 0 on every path through this method, so the rows come from super.buildRows
		// and resultRows is set to that Vector.
		if (primerMode == 0) {
			resultRows = super.buildRows(resultRS);
			return resultRows;
		}

		try {

			// Each row with MUTANTTYPE true becomes a mutant-sense row and every other row an
			// antisense row. ctr numbers the pairs from 1 in result-set order.
			while (resultRS.next()) {

				int rowType;

				if (resultRS.getBoolean("MUTANTTYPE")) {
					rowType = 3;

				} else {
					rowType = 5;
				}

				switch (rowType) {
				case 3:
					resultRows = buildMutantSenseRow(resultRS, ctr);
					break;

				case 5:
					resultRows = buildAntisenseRow(resultRS, ctr);
					break;

				default :
					break;

				}
				ctr++;

			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return resultRows;
	}

	/**
	 * Appends one 12-element row to resultRows and returns the whole accumulated Vector, not only
	 * the new row. Each TableCell holds wild-sense, mutant-sense and antisense values in that
	 * order, plus a pair value. The row ends with PRIMERPAIRNO at index 11, which
	 * chooseAlternatePrimer and showSecStructureFromTable read. On an SQLException the trace is
	 * printed and no row is added.
	 */
	public Vector buildMutantSenseRow(
			ResultSet resultRS, int pairNo) {

		try {
			TableCell winaRatingTC = new TableCell();
			winaRatingTC.setFirst("Wild-Sense", true);
			winaRatingTC.setSecond("Mutant-Sense", true);
			winaRatingTC.setThird("AntiSense", false);

			winaRatingTC.setPairValue("");
			// Each cell copies the CHECKED column, so every cell of a row shares the same checked
			// state.
			winaRatingTC.setChecked(resultRS.getInt("CHECKED"));

			TableCell sirTC = new TableCell();
			sirTC.setFirst(
					SplitPaneUtils.formatDouble(resultRS.getDouble("SENSERATING")),
					true);
			sirTC.setSecond(
					SplitPaneUtils.formatDouble(resultRS.getDouble("MUTANTRATING")),
					true);
			sirTC.setThird(
					SplitPaneUtils.formatDouble(resultRS.getDouble("ANTIRATING")),
					false);

			sirTC.setPairValue(SplitPaneUtils.formatDouble(resultRS.getDouble("PAIRRATING")));
			sirTC.setChecked(resultRS.getInt("CHECKED"));

			TableCell senseBaseTC = new TableCell();
			senseBaseTC.setFirst(resultRS.getString("SENSESEQBASE"),
					true);
			senseBaseTC.setSecond(resultRS
					.getString("MUTANTSEQBASE"), true);
			senseBaseTC.setThird(resultRS
					.getString("ANTISEQBASE"), false);
			senseBaseTC.setPairValue("  ");
			senseBaseTC.setChecked(resultRS.getInt("CHECKED"));
			senseBaseTC.setHighlighted(true);

			TableCell sensePostTC = new TableCell();
			sensePostTC.setFirst(Integer.toString(resultRS
					.getInt("SENSEPOS")), true);
			sensePostTC
					.setSecond(
							Integer
									.toString(resultRS
											.getInt("MUTANTPOS")),
							true);
			sensePostTC.setThird(Integer.toString(resultRS
					.getInt("ANTIPOS")), false);
			sensePostTC.setPairValue("  ");
			sensePostTC.setChecked(resultRS.getInt("CHECKED"));

			TableCell seqLengthTC = new TableCell();
			seqLengthTC.setFirst(Integer.toString(resultRS
					.getInt("SENSELENGTH")), true);
			seqLengthTC
					.setSecond(
							Integer
									.toString(resultRS
											.getInt("MUTANTLENGTH")),
							true);
			seqLengthTC.setThird(Integer.toString(resultRS
					.getInt("ANTILENGTH")), false);

			seqLengthTC.setPairValue(Integer.toString(resultRS
					.getInt("PRODLENGTH")));
			seqLengthTC.setChecked(resultRS.getInt("CHECKED"));

			TableCell tmTC = new TableCell();
			tmTC.setFirst(SplitPaneUtils.formatFloat(resultRS
					.getFloat("SENSETM")), true);
			tmTC.setSecond(SplitPaneUtils.formatFloat(resultRS
					.getFloat("MUTANTTM")), true);
			tmTC.setThird(SplitPaneUtils.formatFloat(resultRS
					.getFloat("ANTITM")), false);

			tmTC.setPairValue(SplitPaneUtils.formatFloat(resultRS
					.getFloat("PRODTM")));
			tmTC.setChecked(resultRS.getInt("CHECKED"));

			TableCell gcPerTC = new TableCell();
			gcPerTC
					.setFirst(
							SplitPaneUtils.formatFloat(resultRS
									.getFloat("SENSEGCPER")),

							true);
			gcPerTC.setSecond(SplitPaneUtils.formatFloat(resultRS
					.getFloat("MUTANTGCPER")), true);

			gcPerTC.setThird(
					SplitPaneUtils.formatFloat(resultRS
							.getFloat("ANTISENSEGCPER")),

					false);

			gcPerTC.setPairValue("  ");
			gcPerTC.setChecked(resultRS.getInt("CHECKED"));

			TableCell hairpinTC = new TableCell();

			// Hairpin and dimer cells show the lower of the internal and 3'-end values. For
			// example, -3.2 and -5.1 display -5.1.
			hairpinTC
					.setFirst(
							SplitPaneUtils.formatFloat(Math
									.min(
											resultRS
													.getFloat("SENSEHPDGINTR"),
											resultRS
													.getFloat("SENSEHPDG3END"))),
							true);
			hairpinTC
					.setSecond(
							SplitPaneUtils.formatFloat(Math
									.min(
											resultRS
													.getFloat("MUTANTHPDGINTR"),
											resultRS
													.getFloat("MUTANTHPDG3END"))),
							true);

			hairpinTC
					.setThird(
							SplitPaneUtils.formatFloat(Math
									.min(
											resultRS
													.getFloat("ANTIHPDGINTR"),
											resultRS
													.getFloat("ANTIHPDG3END"))),
							false);
			hairpinTC.setPairValue(" ");
			hairpinTC.setChecked(resultRS.getInt("CHECKED"));
			TableCell selfDimerTC = new TableCell();

			selfDimerTC
					.setFirst(
							SplitPaneUtils.formatFloat(Math
									.min(
											resultRS
													.getFloat("SENSEDIMERDGINTR"),
											resultRS
													.getFloat("SENSEDIMERDG3END"
															.toUpperCase()))),
							true);
			selfDimerTC
					.setSecond(
							SplitPaneUtils.formatFloat(Math
									.min(
											resultRS
													.getFloat("MUTANTDIMERDGINTR"),
											resultRS
													.getFloat("MUTANTDIMERDG3END"
															.toUpperCase()))),
							true);

			selfDimerTC
					.setThird(
							SplitPaneUtils.formatFloat(Math
									.min(
											resultRS
													.getFloat("ANTIDIMERDGINTR"),
											resultRS
													.getFloat("ANTIDIMERDG3END"
															.toUpperCase()))),
							false);
			selfDimerTC.setPairValue(" ");
			selfDimerTC.setChecked(resultRS.getInt("CHECKED"));

			TableCell crossDimerTC = new TableCell();

			crossDimerTC.setFirstText(" ");
			crossDimerTC.setSecondText(" ");
			crossDimerTC.setThirdText(" ");
			crossDimerTC.setChecked(resultRS.getInt("CHECKED"));

			// Cross-dimer values exist only for the pair, so the three per-primer texts are blank.
			crossDimerTC
					.setPairValue(
							SplitPaneUtils.formatFloat(Math
									.min(
											resultRS
													.getFloat("CROSSDIMERDGINTR"),
											resultRS
													.getFloat("CROSSDIMERDG3END"))));

			TableCell noTC = new TableCell();
			noTC.setFirstText(" ");
			// The row number is shown in the middle slot as " n.", for example " 3." for pairNo 3.
			noTC.setSecondText(" " + pairNo + ".");
			noTC.setThirdText(" ");
			noTC.setPairValue(" ");
			noTC.setHighlighted(true);
			noTC.setChecked(resultRS.getInt("CHECKED"));
			Integer primerNo = (Integer) resultRS.getObject("PRIMERPAIRNO");

			Vector row = new Vector();
			row.add(noTC);
			row.add(winaRatingTC);
			row.add(sirTC);
			row.add(senseBaseTC);
			row.add(sensePostTC);
			row.add(seqLengthTC);
			row.add(tmTC);
			row.add(gcPerTC);
			row.add(hairpinTC);
			row.add(selfDimerTC);
			row.add(crossDimerTC);
			row.add(primerNo);
			resultRows.add(row);

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return resultRows;
	}

	/**
	 * Same 12-element layout as buildMutantSenseRow, but the three slots hold sense, wild
	 * antisense and mutant antisense in that order. Only the first slot is flagged true. This
	 * method's number cell is not highlighted.
	 */
	public Vector buildAntisenseRow(
			ResultSet resultRS, int pairNo) {

		try

		{
			TableCell winaRatingTC = new TableCell();
			winaRatingTC.setFirst("Sense", true);
			winaRatingTC.setSecond("Wild-AntiSense", false);
			winaRatingTC.setThird("Mutant-AntiSense", false);

			winaRatingTC.setPairValue("");
			winaRatingTC.setChecked(resultRS.getInt("CHECKED"));

			TableCell wasirTC = new TableCell();
			wasirTC.setFirst(
					SplitPaneUtils.formatDouble(resultRS.getDouble("SENSERATING")),
					true);
			wasirTC.setSecond(
					SplitPaneUtils.formatDouble(resultRS.getDouble("ANTIRATING")),
					false);
			wasirTC
					.setThird(
							SplitPaneUtils.formatDouble(resultRS
									.getDouble("MUTANTRATING")),
							false);
			wasirTC
					.setPairValue(SplitPaneUtils.formatDouble(resultRS
							.getDouble("PAIRRATING")));
			wasirTC.setChecked(resultRS.getInt("CHECKED"));

			TableCell senseBaseTC = new TableCell();
			senseBaseTC.setFirst(resultRS.getString("SENSESEQBASE"),
					true);
			senseBaseTC.setSecond(resultRS
					.getString("ANTISEQBASE"), false);
			senseBaseTC.setThird(resultRS
					.getString("MUTANTSEQBASE"), false);
			senseBaseTC.setChecked(resultRS.getInt("CHECKED"));
			senseBaseTC.setPairValue("  ");

			TableCell senseEosTC = new TableCell();
			senseEosTC.setFirst(Integer.toString(resultRS
					.getInt("SENSEPOS")), true);
			senseEosTC.setSecond(Integer.toString(resultRS
					.getInt("ANTIPOS")), false);
			senseEosTC.setThird(Integer.toString(resultRS
					.getInt("MUTANTPOS")), false);
			senseEosTC.setPairValue("  ");
			senseEosTC.setChecked(resultRS.getInt("CHECKED"));

			TableCell seqLengthTC = new TableCell();
			seqLengthTC.setFirst(Integer.toString(resultRS
					.getInt("SENSELENGTH")), true);
			seqLengthTC
					.setSecond(
							Integer
									.toString(resultRS
											.getInt("ANTILENGTH")),
							false);
			seqLengthTC
					.setThird(
							Integer
									.toString(resultRS
											.getInt("MUTANTLENGTH")),
							false);

			seqLengthTC.setPairValue(Integer.toString(resultRS
					.getInt("PRODLENGTH")));
			seqLengthTC.setChecked(resultRS.getInt("CHECKED"));

			TableCell tmTC = new TableCell();
			tmTC.setFirst(SplitPaneUtils.formatFloat(resultRS
					.getFloat("SENSETM")), true);
			tmTC.setSecond(SplitPaneUtils.formatFloat(resultRS
					.getFloat("ANTITM")), false);
			tmTC.setThird(SplitPaneUtils.formatFloat(resultRS
					.getFloat("MUTANTTM")), false);

			tmTC.setPairValue(SplitPaneUtils.formatFloat(resultRS
					.getFloat("PRODTM")));
			tmTC.setChecked(resultRS.getInt("CHECKED"));

			TableCell gcPerTC = new TableCell();
			gcPerTC
					.setFirst(
							SplitPaneUtils.formatFloat(resultRS
									.getFloat("SENSEGCPER")),

							true);
			gcPerTC.setSecond(
					SplitPaneUtils.formatFloat(resultRS
							.getFloat("ANTISENSEGCPER")),

					false);
			gcPerTC.setThird(SplitPaneUtils.formatFloat(resultRS
					.getFloat("MUTANTGCPER")), false);
			gcPerTC.setPairValue("  ");
			gcPerTC.setChecked(resultRS.getInt("CHECKED"));

			TableCell hairpinTC = new TableCell();

			hairpinTC
					.setFirst(
							SplitPaneUtils.formatFloat(Math
									.min(
											resultRS
													.getFloat("SENSEHPDGINTR"),
											resultRS
													.getFloat("SENSEHPDG3END"))),
							true);
			hairpinTC
					.setSecond(
							SplitPaneUtils.formatFloat(Math
									.min(
											resultRS
													.getFloat("ANTIHPDGINTR"),
											resultRS
													.getFloat("ANTIHPDG3END"))),
							false);

			hairpinTC
					.setThird(
							SplitPaneUtils.formatFloat(Math
									.min(
											resultRS
													.getFloat("MUTANTHPDGINTR"),
											resultRS
													.getFloat("MUTANTHPDG3END"))),
							false);
			hairpinTC.setPairValue(" ");
			hairpinTC.setChecked(resultRS.getInt("CHECKED"));

			TableCell selfDimerTC = new TableCell();

			selfDimerTC
					.setFirst(
							SplitPaneUtils.formatFloat(Math
									.min(
											resultRS
													.getFloat("SENSEDIMERDGINTR"),
											resultRS
													.getFloat("SENSEDIMERDG3END"
															.toUpperCase()))),
							true);
			selfDimerTC
					.setSecond(
							SplitPaneUtils.formatFloat(Math
									.min(
											resultRS
													.getFloat("ANTIDIMERDGINTR"),
											resultRS
													.getFloat("ANTIDIMERDG3END"
															.toUpperCase()))),
							false);

			selfDimerTC
					.setThird(
							SplitPaneUtils.formatFloat(Math
									.min(
											resultRS
													.getFloat("MUTANTDIMERDGINTR"),
											resultRS
													.getFloat("MUTANTDIMERDG3END"
															.toUpperCase()))),
							false);
			selfDimerTC.setPairValue(" ");
			selfDimerTC.setChecked(resultRS.getInt("CHECKED"));

			TableCell crossDimerTC = new TableCell();

			crossDimerTC.setFirstText(" ");
			crossDimerTC.setSecondText(" ");
			crossDimerTC.setThirdText(" ");
			crossDimerTC.setChecked(resultRS.getInt("CHECKED"));

			crossDimerTC
					.setPairValue(
							SplitPaneUtils.formatFloat(Math
									.min(
											resultRS
													.getFloat("CROSSDIMERDGINTR"),
											resultRS
													.getFloat("CROSSDIMERDG3END"))));

			TableCell noTC = new TableCell();
			noTC.setFirstText(" ");
			noTC.setSecondText(" " + pairNo + ".");
			noTC.setThirdText(" ");
			noTC.setPairValue(" ");
			noTC.setChecked(resultRS.getInt("CHECKED"));

			Integer primerNo = (Integer) resultRS.getObject("PRIMERPAIRNO");

			Vector row = new Vector();
			row.add(noTC);
			row.add(winaRatingTC);
			row.add(wasirTC);
			row.add(senseBaseTC);
			row.add(senseEosTC);
			row.add(seqLengthTC);
			row.add(tmTC);
			row.add(gcPerTC);
			row.add(hairpinTC);
			row.add(selfDimerTC);
			row.add(crossDimerTC);
			row.add(primerNo);
			resultRows.add(row);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return resultRows;
	}

	@Override
	protected void showSecStructure(SeqInfo info, String primer1,
			String primer2, int tableMode) {

		// In application mode 5 the structure mode is switched to 9. Because secStructMode is a
		// field, the switch persists for later calls.
		if (topFrame.getApp().getAppMode() == 5) {
			secStructMode = 9;
		}

		ReactionConditions ssReactionConditions = (ReactionConditions) DbFactory
				.getReactionConditionsDb().getConditions(info.getSeqNo(), secStructMode);

		// A null primer, or one that is just "-", is passed on as an empty string.
		if (primer1 == null || primer1.trim().equals("-")) {
			primer1 = "";
		}
		if (primer2 == null || primer2.trim().equals("-")) {
			primer2 = "";
		}

		PrimerPairInfo primerPairInfo = new PrimerPairInfo(
				ssReactionConditions, info.getName(), primer1, primer2);

		// Index array {0,1} and the value 4 are passed to the dialog unchanged.
		int[] seqIndexArray = { 0, 1 };

		ViewSecStructDlg secStuctDlg = new ViewSecStructDlg(
				topFrame, primerPairInfo, seqIndexArray, 4,
				helpIndex, MenuBundle
						.getValue("PRIMER_SEC_STRUCT_TITLE"));

		secStuctDlg.showDlg();
	}

	@Override
	public Vector getColumnHeaders() {

		Vector columnHeaders = new Vector();

		List selectedRows = topFrame.getSelectedSeqInfo();

		// Throws IndexOutOfBoundsException when nothing is selected. The headers themselves come
		// from the superclass, and callers compare their size with 10 to find the pair-number
		// column.
		int selSeqNo = ((SeqInfo) selectedRows.get(0)).getSeqNo();

		return super.getColumnHeaders();
	}

	protected void showSecStructureForPair(SeqInfo info, String sense,
			String antisense, String mutant, int mode) {
		if (topFrame.getApp().getAppMode() == 5) {
			secStructMode = 9;
		}

		ReactionConditions reactionCond = (ReactionConditions) DbFactory
				.getReactionConditionsDb().getConditions(info.getSeqNo(), secStructMode);

		// Only sense and antisense are normalised for null or "-".
		sense = (sense == null || sense.trim().equals("-")) ? "" : sense;
		antisense = (antisense == null || antisense.trim().equals("-")) ? ""
				: antisense;

		MutantPrimerInfo sPairInfo = null;

		int[] seqIndexArray = new int[3];

		// Mode 3 orders the primers sense, mutant, antisense with indices 2, 3, 1 and type 3. Any
		// other mode orders them sense, antisense, mutant with indices 0, 4, 5 and type 5.
		if (mode == 3) {
			seqIndexArray[0] = 2;
			seqIndexArray[1] = 3;
			seqIndexArray[2] = 1;
			sPairInfo = new MutantPrimerInfo(reactionCond, info.getName(), sense, mutant, antisense,
					3);

		} else {
			seqIndexArray[0] = 0;
			seqIndexArray[1] = 4;
			seqIndexArray[2] = 5;
			sPairInfo = new MutantPrimerInfo(reactionCond, info.getName(), sense, antisense, mutant,
					5);

		}

		ViewSecStructDlg secStuctDlg = new ViewSecStructDlg(
				topFrame, sPairInfo, seqIndexArray, 4,
				helpIndex, MenuBundle
						.getValue("PRIMER_SEC_STRUCT_TITLE"), true);

		secStuctDlg.showDlg();
	}

	public void showSelectedSecStructure() {

		topFrame.getStatusBar().setStatusBarLbl(
				MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));

		topFrame.setSelectedResultTab(SearchStatusColumns.RESULTS_TAB);

		List selectedRows = topFrame.getSelectedSeqInfo();

		SeqInfo info = ((SeqInfo)selectedRows.get(0));
		JTable table = ((BDTopFrame) topFrame)
				.getSYBRGreenPrimerPanel().getTable();
		// Pair 1 is used when no result row is selected.
		int selectedResultNo = 1;

		if (table.getSelectedRow() != -1) {
			// The view's selected row index is used directly as the model row. The pair number is
			// read as a String from model column index table.getColumnCount(), the first index
			// past the view's column count, and parsed.
			selectedResultNo = Integer.parseInt((String) table.getModel()
					.getValueAt(table.getSelectedRow(),
							table.getColumnCount()));
		}

		PrimerPair dprms = DbFactory
				.getSybrGreenPrimerDb().getPrimerPairByNo(info.getSeqNo(), selectedResultNo);
		Primer sprimer = dprms.getSensePrimer();
		Primer aprimer = dprms.getAntisensePrimer();

		showSecStructure(info, sprimer.getSequence(), aprimer.getSequence(),
				0);

		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	public void showSecStructureFromTable(int selResultRow, TableModel model) {

		List selectedRows = topFrame.getSelectedSeqInfo();
		SeqInfo info = ((SeqInfo)selectedRows.get(0));

		int selectedNo = 1;

		// Finds the pair-number column with the same size test as chooseAlternatePrimer.
		if (getColumnHeaders().size() > 10) {
			selectedNo = ((Integer) model.getValueAt(selResultRow, 11))
					.intValue();
		} else {
			selectedNo = ((Integer) model.getValueAt(selResultRow, 10))
					.intValue();
		}
		int noVar = selectedNo;

		int noVarRow = 0;
		TableCell tc = (TableCell) model.getValueAt(
				selResultRow, 2);

		// Calls the superclass version directly with mode -1, so this class's override, including
		// its mode-5 switch, is bypassed. The first and second texts of the column-2 cell are
		// passed as the two primers.
		super.showSecStructure(info, tc.getFirst(), tc.getSecond(),
				-1);
		return;

	}

	/**
	 * Sets the SYBR Green reaction conditions as the application's current
	 * reaction conditions
	 */
	public void useSybrGreenConditions(int simpleSequenceType) {
		// Makes the "SYBRGREEN_RCOND" entry of the application's reaction-condition map the
		// current conditions, replacing whatever was current.
		ReactionConditions roche = (ReactionConditions) topFrame.getApp()
				.getRCondMap().get("SYBRGREEN_RCOND");

		topFrame.getApp().setReactionConditions(roche);

	}

	/**
	 * Returns the selected sequences that have no assigned id
	 * 
	 * @return List
	 * List of unassigned sequences
	 */
	private List getUnassignedSeqs() {

		List selectedRowsLocal = new ArrayList();
		int currentSeqId = -1;

		List seqInfoList = topFrame.getSelectedSeqInfo();

		for (Iterator iter = seqInfoList.iterator(); iter.hasNext();) {
			SeqInfo element = (SeqInfo) iter.next();
			try {
				currentSeqId = DbFactory.getSelectionDb()
						.getAssignedId(element.getSeqNo());
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A sequence is included when getAssignedId returns -1.
			if (currentSeqId == -1) {
				selectedRowsLocal.add(element);
			}
		}
		return selectedRowsLocal;
	}

	/**
	 * Filter sequences (SeqInfo) for which primers were already searched. And
	 * return new list of SeqInfo object for which primers were not searched.
	 * 
	 * @param tableModel
	 *            Table model for a given table.
	 * @param seqInfoList
	 *            List of selected SeqInfo objects
	 * @param columnIndex
	 *            Column index for a give column in a table.
	 * @return List of SeqInfo objects for which primers were not searched.
	 */
	public static List filterUnsearched(
			TableModel tableModel, List seqInfoList,
			int columnIndex) {
		List filteredSeqInfoList = new ArrayList();
		for (int rowCounter = 0; rowCounter < seqInfoList.size(); rowCounter++) {
			SeqInfo seqInfo = (SeqInfo) seqInfoList.get(rowCounter);
			String status = (String) tableModel.getValueAt(seqInfo.getRow(),
					columnIndex);
			// The conditional operator binds more loosely than ||, so this reads: non-blank and
			// not ([0] or [3]). A blank, STATUS_VALUES[0] or STATUS_VALUES[3] status is therefore
			// kept as unsearched, and any other text is dropped. A null cell throws
			// NullPointerException.
			boolean isSearched = (status.trim().length() > 0)
					&& (status.equals(DataConstants.STATUS_VALUES[0])
							|| status.equals(DataConstants.STATUS_VALUES[3]) ? false : true);

			if (isSearched == false) {
				filteredSeqInfoList.add(seqInfo);
			}
		}
		return filteredSeqInfoList;
	}

	public boolean isSeqEmpty(int seqNo) {
		// A sequence length of 0 counts as empty.
		if (AppConstants.itsSeqModule.getSequenceLength(
				seqNo) == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Refresh table columns depending on primer mode
	 */
	@Override
	public void refreshView() {

		// Relies on the table's selected row and the first selected SeqInfo naming the same
		// sequence, and on both existing.
		searchStatusTable = topFrame.getSearchStatusTable();

		SeqInfo info = ((SeqInfo) topFrame
				.getSelectedSeqInfo().get(0));
		String errorMessage = "";

		Vector resultRS = new Vector();
		SYBRGreenPrimerPanel lightCyclerPanel = (SYBRGreenPrimerPanel) resultPanel;

		String primerRating = (String) searchStatusTable.getModel()
				.getValueAt(
						searchStatusTable.getSelectedRow(),
						SearchStatusColumns.RATING_COL);

		// For rating STATUS_VALUES[3] no rows are loaded, only the stored error. Otherwise
		// VIEW_MODE_COL picks the headers: view mode 1 uses highlighted detail rows, and any other
		// mode uses the stored result rows.
		if (!primerRating.equals(DataConstants.STATUS_VALUES[3])) {
			Integer primerMode = (Integer) searchStatusTable.getModel()
					.getValueAt(
							searchStatusTable.getSelectedRow(),
							SearchStatusColumns.VIEW_MODE_COL);

			((PDefaultTableModel) resultModel).setColumnIdentifiers(this
					.getColumnHeadersForMode(primerMode.intValue()));

			if (primerMode.intValue() == 1) {

				resultRS = buildHighlightedRows();

			} else {
				resultRS = primerDb.getResultRows(info.getSeqNo());
			}
			// When no error is stored, loadErrorMessage builds one, and its result is shown
			// instead.
			if (primerDb.getError(info.getSeqNo()) == null) {
				errorMessage = this.loadErrorMessage(primerDb, info.getSeqNo());
			} else {
				errorMessage = primerDb.getError(info.getSeqNo());
			}
		} else {
			errorMessage = primerDb.getError(info.getSeqNo());
		}

		((PDefaultTableModel) resultModel).setModel(resultRS);

		resultPanel.setError(errorMessage);		
		
		// The header renderer and column sizes are reapplied after the model is replaced, and the
		// first row is selected when there is one.
		lightCyclerPanel.initTableHeaderRenderer();
		lightCyclerPanel.setColumnSize();

		if ((lightCyclerPanel.getModel()).getRowCount() > 0) {			
			lightCyclerPanel.getTable().setRowSelectionInterval(0, 0);

		}

		int seqNo = info.getSeqNo();

		((SYBRGreenPrimerPanel) resultPanel).setMutantBase("");
		((SYBRGreenPrimerPanel) resultPanel).setMutantPos("");

		if (DbFactory.getSequenceDb().hasSnp(
				seqNo)) {
			Snp snp = DbFactory.getSequenceDb().getSnpForMode(seqNo,
					6);
			((SYBRGreenPrimerPanel) resultPanel).setMutantBase(snp.getBase());
			((SYBRGreenPrimerPanel) resultPanel).setMutantPos(snp
					.getSNPLocation()
					+ "");
		}
	}

	/**
	 * Fills rows of the result table with the highlighted primer bases.
	 * 
	 * @return A vector containing the rows with highlighted bases.
	 */

	public Vector buildHighlightedRows() {

		Vector rows = new Vector();

		List selectedRows = topFrame.getSelectedSeqInfo();

		SeqInfo info = ((SeqInfo) selectedRows.get(0));

		Vector detailRows = ((SybrGreenPrimerDb) primerDb)
				.getDetailRows(info.getSeqNo());

		// Index 0 holds the best sense sequence and index 1 the best antisense sequence. An empty
		// string disables highlighting for that strand.
		String[] seqs = ((SybrGreenPrimerDb) primerDb)
				.getBestSequences(info.getSeqNo());

		String bestSenSeq = "", bestAntisenseSeq = "";

		bestSenSeq = seqs[0];
		bestAntisenseSeq = seqs[1];

		for (int i = 0; i < detailRows.size(); i++) {
			Vector rowdata = new Vector();
			Vector detailRow = (Vector) detailRows.get(i);
			for (int j = 0; j < detailRow.size(); j++) {
				String primerParam = (String) detailRow.get(j);
				// Only column 2, the primer bases, is transformed. Column 0 selects the strand
				// ("Sense" in blue, "AntiSense" in dark red) and column 3 gives the strand type
				// for highlightMatch. Every cell must be a String.
				if (j == 2) {
					if ((detailRow.get(0)).equals("Sense")
							&& bestSenSeq.length() != 0) {
						primerParam = highlightMatch(bestSenSeq,
								(String) detailRow.get(j),
								(String) detailRow.get(3), "BLUE");
						rowdata.add(primerParam);

					} else if (((detailRow.get(0)).equals("AntiSense"))
							&& bestAntisenseSeq.length() != 0) {
						primerParam = highlightMatch(bestAntisenseSeq,
								(String) detailRow.get(j),
								(String) detailRow.get(3), "rgb(150,0,51)");
						rowdata.add(primerParam);
					} else {
						rowdata.add(primerParam);
					}
				} else {
					rowdata.add(primerParam);
				}
			}
			rows.add(rowdata);
		}
		return rows;
	}

	/**
	 * Highlight the best primer sequence in given primer pair seq.
	 * 
	 * @param bestSeq
	 *            Best primer sequence.
	 * @param primerSeq
	 *            Primer sequence.
	 * @param strandType
	 *            Strand orientation (Forward, Reverse, Complement or
	 *            Reverse Complement).
	 * @param colorType
	 *            Color of the matching bases, e.g. BLUE.
	 * @return String Primer sequence in HTML representation.
	 */
	public String highlightMatch(String bestSeq, String primerSeq,
			String strandType, String colorType) {
		// An unrecognised strand type leaves the best sequence unchanged, as for "Forward".
		String tempSense = bestSeq;
		String sense = "<HTML>";
		if (strandType.equals("Forward"))
			tempSense = bestSeq;
		else if (strandType.equals("Reverse")) {
			tempSense = SplitPaneUtils.reverse(bestSeq);
		} else if (strandType.equals("Complement"))
			tempSense = SplitPaneUtils.complement(bestSeq);
		else if (strandType.equals("Reverse Complement"))
			tempSense = SplitPaneUtils.reverseComplement(bestSeq);

		// Compares position by position over the transformed best sequence's length, so primerSeq
		// must be at least that long and any extra characters are not output. For example, best
		// "ACGT", primer "ACCT", Forward, BLUE gives A and C blue, C black, T blue.
		for (int i = 0; i < tempSense.length(); i++) {
			if (primerSeq.charAt(i) == tempSense.charAt(i))
				sense = sense + "<FONT COLOR = " + colorType + ">"
						+ (primerSeq.charAt(i)) + "</FONT>";
			else
				sense = sense + "<FONT COLOR = BLACK>" + (primerSeq.charAt(i))
						+ "</FONT>";
		}
		sense = sense + "</HTML>";
		return sense;
	}

}
