/*
 * Drives FRET probe work for the sequences selected in the top frame: searching and evaluating
 * probes, showing stored results, alternates, secondary structures and multiplex dimers, and
 * exporting or printing them. Most actions take the first selected SeqInfo, read its row in the
 * shared search status table, and pull data through the AssayDataManager database accessors before
 * opening a dialog. Long jobs share one progress object between a worker (analysis manager, export
 * thread or report job) and a progress dialog. Report settings are loaded from a serialized file
 * into printParam, paramToInclude and blastParamToInclude, which preparePrintParams or the
 * preferences dialog must fill before generateReport and buildFretReport read them.
 */
package com.braderen.bd.manager;

import com.braderen.app.report.ReportRootType;
import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.PrintPrefDlg;
import com.braderen.common.fret.data.AssayOptionGroup;
import com.braderen.common.fret.data.EvaluateFRETSearchParameters;
import com.braderen.common.fret.data.FRETSearchParameters;
import com.braderen.common.fret.data.Probe;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.ResultTableColumn;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.OligoSearchOptions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructureInput;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.fret.data.FRETAssayPrintParam;
import com.braderen.oligoproject.fret.data.FRETPrintParameters;
import com.braderen.oligoproject.fret.db.FretDbAccess;
import com.braderen.oligoproject.fret.gui.AlternateFRETProbeDlg;
import com.braderen.oligoproject.fret.gui.EvaluateFRETProbeDlg;
import com.braderen.oligoproject.fret.gui.FRETExportDlg;
import com.braderen.oligoproject.fret.gui.FRETProbeSearchDlg;
import com.braderen.oligoproject.fret.gui.FRETSecStructDlg;
import com.braderen.oligoproject.fret.manager.FRETProbeAnalysisManager;
import com.braderen.oligoproject.general.data.ExportParameters;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.handler.AbstractAssayPanelHandler;
import com.braderen.oligoproject.general.handler.AssayPanelCallback;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.output.ExportWriter;
import com.braderen.oligoproject.general.output.ReportJob;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SeqTableUtil;
import com.braderen.oligoproject.primer.db.PrimerDbAccess;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.seqview.SeqViewMark;
import com.braderen.oligoproject.seqview.export.SeqViewExporter;
import com.braderen.oligoproject.seqview.export.mark.ExportMark;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;
import com.braderen.oligoproject.sybrgreen.search.SybrGreenSearchOptions;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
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
 * Acts as both the assay panel handler and its callback for FRET results; the inherited tableModel
 * holds the probe rows, and topFrame gives access to the selection, status bar, cursor and result
 * tabs.
 */
public class FRETManager extends AbstractAssayPanelHandler implements AssayPanelCallback {


	/**
	 * Report data of the last buildFretReport call; it is the same ReportInfo object passed in, so
	 * the keys put below land in the caller's object.
	 */
	ReportInfo reportData;
	/**
	 * Database column names for the report's oligos, rebuilt on each buildFretReport call and
	 * stored in reportData under oligosColNamesKey.
	 */
	List colNames;
	/**
	 * Key under which buildFretReport stores the Snp object, and also the entry it looks for in
	 * the sequence info parameters to decide whether to show the SNP.
	 */
	final String snpKey = "SNP";
	/**
	 * Keys for the reaction condition headers, values and units copied into reportData.
	 */
	final String rcHeadersKey = "RC_HEADERS";
	final String rcValuesKey = "RC_VALUES";
	final String rcUnitsKey = "RC_UNITS";
	final String oligosColNamesKey = "OLIGOS_DB_COL_NAMES";
	final String sensePrimerDbColKey = "SENSE_PRIMER_DB_COL";
	final String antisensePrimerDbColKey = "ANTISENSE_PRIMER_DB_COL";
	
	/**
	 * Key for the Boolean that generateReport stores: true only when paramToInclude is not 39 and
	 * hasParam reports a parameter for the first sequence.
	 */
	final String tmTaKey = "TM_TA";
	
	public  static int defaultRowCount = 11;
	public  static final int maxRowCount = 10;
	
	protected AssayPanel assayPanel;
	/**
	 * Selects which search parameters go into reports; buildFretReport adds its optional parameter
	 * groups only when this is not 39, and generateReport forces 39 when no primer parameters are
	 * set. The value stays until preparePrintParams or the preferences dialog sets it again.
	 */
	private int paramToInclude = 38;
	/**
	 * Whether BLAST columns are added; each print entry point sets it true, then the saved print
	 * settings overwrite it, and generateReport clears it when BLAST is not done.
	 */
	private boolean blastParamToInclude = true;
	/**
	 * Print settings filled by preparePrintParams or the preferences dialog; generateReport
	 * dereferences it, so one of those must run first.
	 */
	private OligoAssayPrintParam printParam;
	/**
	 * Cached search status table; several methods refresh it from topFrame before reading, and
	 * setSearchStatusTable can replace it.
	 */
	protected JTable searchStatusTable;
	
	/**
	 * Must be called before clearResults, showSelectedSeqDetails or buildFretReport, which all use
	 * assayPanel.
	 */
	public void setAssayPanel(AssayPanel assayPanel) {
		this.assayPanel = assayPanel;
	}
	
	/**
	 * Caches the frame's search status table, then builds the empty probe result model.
	 */
	public FRETManager(TopFrame frame) {
		super(frame);
		searchStatusTable = frame.getSearchStatusTable();
		initTableModel();
	}
	/**
	 * Builds the eleven-column model for the probe result list, starting with no rows;
	 * showSelectedSeqDetails later swaps its rows through setModel.
	 */
	private void initTableModel() {
		Vector columns = new Vector();
		
		// The first column has an empty header; the other headers come from MenuBundle, some with
		// a unit label as second argument.
		columns.add(new ResultTableColumn(""));
		columns.add(new ResultTableColumn(MenuBundle.getValue("RATING")));
		columns.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
		columns.add(new ResultTableColumn(MenuBundle.getValue("POSITION")));
		columns.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		columns.add(new ResultTableColumn(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		columns.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE")));
		columns.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
		columns.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		columns.add(new ResultTableColumn(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
		columns.add(new ResultTableColumn(MenuBundle.getValue("BLASTSTATUS")));

		Vector data = new Vector();
		tableModel = new PDefaultTableModel(data, columns);
		
	}
	public void onDataChanged() {
		
	}
	/**
	 * Empties the probe table and blanks the panel status; assayPanel must be set.
	 */
	public void clearResults() {
		PDefaultTableModel model = (PDefaultTableModel) tableModel;
		model.deleteAllRows();
		assayPanel.setStatus("");
	}
	public void onSelectionCleared() {
		
	}
	/**
	 * Shows only the first selected sequence. When its probe status is not status label 3, the
	 * stored probe rows and a status text built from the primer database are loaded; otherwise the
	 * row list stays empty, which clears the table, and the status text comes from the primer
	 * database if the primer status is also label 3, else from the FRET database.
	 */
	public void showSelectedSeqDetails() {
		List seqInfo = topFrame.getSelectedSeqInfo();
		if(seqInfo.isEmpty()) return;
		
		SeqInfo currentSeqInfo = (SeqInfo)seqInfo.get(0);
		searchStatusTable = topFrame.getSearchStatusTable();
		String statusText = "";
		Vector probeResultsList = new Vector(); 
		// The probe status cell of this sequence's row must hold a String for the cast and
		// comparison.
		if (!((String) searchStatusTable.getModel().getValueAt(currentSeqInfo.getRow(), ColumnIndices.FRET_PROBE_STATUS)).equals(SearchStatus.LABELS[3]))
		{
			probeResultsList = AssayDataManager.getFretDb().getProbeResults(currentSeqInfo.getSeqNum());
			statusText = buildStatusText(AssayDataManager.getPrimerDb(), currentSeqInfo.getSeqNum());
		}
		else
		{
			String primerStatus = (String) searchStatusTable.getModel().getValueAt(currentSeqInfo.getRow(), ColumnIndices.FRET_PRIMER_STATUS);
			if(primerStatus.equals(SearchStatus.LABELS[3]))
			{
				statusText = AssayDataManager.getPrimerDb().getStatusText(currentSeqInfo.getSeqNum());
				
			}
			else
				statusText = AssayDataManager.getFretDb().getStatusText(currentSeqInfo.getSeqNum());
		}
		PDefaultTableModel model =  (PDefaultTableModel) tableModel;
		model.setModel(probeResultsList);
		assayPanel.setStatus(statusText);
		
		// Selects the first row after the model swap so the top result is highlighted; skipped
		// when the table has no rows.
		JTable table = assayPanel.getProbePanel().getTable();
		if(table.getRowCount()>0)
			table.addRowSelectionInterval(0, 0);
	}

	/**
	 * Opens the alternate probe dialog for the first selected sequence and, on OK, makes the
	 * chosen group and primer the selected ones and writes any changed rating back to both the
	 * sequence store and the status table. With nothing selected it only sets and restores the
	 * status bar and cursor.
	 */
	public void viewAlternateFretProbes() {
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		topFrame.getStatusBar().setStatusBarLbl(FRETMenuBundle.getValue("VIEW_ALT_FRET"));
		List seqInfo = topFrame.getSelectedSeqInfo();
		if(!seqInfo.isEmpty()) {
			topFrame.setSelectedResultTab(ColumnIndices.FRET_RESULT_TAB);
			
			// Column layout of the dialog's main list; sortable columns carry up and down arrow
			// icons.
			Vector columns = new Vector();
			
			columns.add(new ResultTableColumn(" # "));
			columns.add(new ResultTableColumn("Type"));
			columns.add(new ResultTableColumn(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif", ""));
			columns.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
			columns.add(new ResultTableColumn(MenuBundle.getValue("POSITION"), "ArrowUp.gif", "ArrowDown.gif", ""));
			columns.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
			columns.add(new ResultTableColumn(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
			columns.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE"), "ArrowUp.gif", "ArrowDown.gif", ""));
			columns.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
			columns.add(new ResultTableColumn("Self Dimer dG ", MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
			columns.add(new ResultTableColumn("Run/Repeats", MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
			
			Vector data = new Vector();
			PDefaultTableModel model = new PDefaultTableModel(data, columns);
			
			// Second model for the dialog's alternate list, started empty; it has no type column
			// and ends with a cross-dimer column.
			Vector altCols = new Vector();
			altCols.add(new ResultTableColumn(" # "));
			altCols.add(new ResultTableColumn(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif", ""));
			altCols.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
			altCols.add(new ResultTableColumn(MenuBundle.getValue("POSITION"), "ArrowUp.gif", "ArrowDown.gif", ""));
			altCols.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
			altCols.add(new ResultTableColumn(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
			altCols.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE"), "ArrowUp.gif", "ArrowDown.gif", ""));
			altCols.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
			altCols.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
			altCols.add(new ResultTableColumn(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
			
			Vector empty = new Vector();
			PDefaultTableModel altModel = new PDefaultTableModel(empty, altCols);

			SeqInfo seqRow = (SeqInfo)seqInfo.get(0);
			int seq_num = seqRow.getSeqNum();
			// Calculate hasPrimerOverride and pass it along to the dialog
			boolean hasPrimerOverride = false;
			if(AssayDataManager.getSeqDataDb().hasFeature(seq_num, 5, -1)){
				hasPrimerOverride = true;
			}
			AlternateFRETProbeDlg altFretProbeDlg = new AlternateFRETProbeDlg(topFrame, BDMSGBundle.getValue("ALT_FRET_DLG_TITLE"),
							model, altModel, this, BDFileBundle.getValue("FRET_ALTERNATE_HELP_INDEX"),
								(BDFileBundle.getValue("FRET_ALTERNATE_HELP_INTERNAL_INDEX") ), true, 12, 3, hasPrimerOverride);
			if(altFretProbeDlg.showDialog() == JOptionPane.OK_OPTION) { 
				
				assayPanel.getProbePanel().getTable().getSelectedRow();
				int newGroupNum = altFretProbeDlg.getNewFRETProbeGroupNum();
				int newPrimerNum = altFretProbeDlg.getNewPrimerNum();
				// Stores the chosen probe group and primer number as selected for this sequence
				// before the status cells are compared.
				AssayDataManager.getFretDb().setSelectedGroup(seq_num, newGroupNum, newPrimerNum);
				
				//update search status
				TableModel searchTableModel = topFrame.getSearchStatusTable().getModel();
				// The dialog's rating level and primer rating are turned into text through
				// ClipboardUtil.toText so they can be compared with the table's String cells.
				String curStatus = ClipboardUtil.toText(altFretProbeDlg.getRatingLvl());
				
				String oldStatus = (String)searchTableModel.getValueAt(seqRow.getRow(), ColumnIndices.FRET_PROBE_STATUS);
				String newPrimerStatus = ClipboardUtil.toText(altFretProbeDlg.getPrimerRating());
				String oldPrimerStatus = (String)searchTableModel.getValueAt(seqRow.getRow(), ColumnIndices.FRET_PRIMER_STATUS);
				// A column is written only when its text changed, so an unchanged rating causes no
				// database write and no table update.
				if(!oldStatus.equals(curStatus)) {
					AppConstants.itsSeqModule.updateColumn(seq_num, "FRETPROBESTATUS", curStatus);
					searchTableModel.setValueAt(curStatus, seqRow.getRow(), ColumnIndices.FRET_PROBE_STATUS);
				}
				if(!oldPrimerStatus.equals(newPrimerStatus)) {
					AppConstants.itsSeqModule.updateColumn(seq_num, "FRETPRIMERSTATUS", newPrimerStatus);
					searchTableModel.setValueAt(newPrimerStatus, seqRow.getRow(), ColumnIndices.FRET_PRIMER_STATUS);
				}
				// Refreshes the per-sequence results so the new selection shows.
				topFrame.showResultsPerSeq();
				
			}
		}
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	/**
	 * Shows the secondary structure of the selected group of the first selected sequence; any
	 * exception, including one from an empty selection, is caught and printed here.
	 */
	public void showSecStructure() {
		try {
		topFrame.setSelectedResultTab(ColumnIndices.FRET_RESULT_TAB);
		topFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));

		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR ));
		SeqInfo seqInfo = (SeqInfo)topFrame.getSelectedSeqInfo().get(0);
		AssayOptionGroup ao = AssayDataManager.getFretDb().getSelectedGroup(seqInfo.getSeqNum());
		showSecStructureFor(ao, seqInfo);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as showSecStructure, but for the group whose number sits in the given row of the
	 * alternate dialog's model, in column AlternateFRETProbeDlg.FRET_PROBE_GRP_NUM_INDEX, which
	 * must hold an Integer.
	 */
	public void showSecStructureFromRow(int row, TableModel model) {
		try {
		SeqInfo seqInfo = (SeqInfo)topFrame.getSelectedSeqInfo().get(0);
		int groupNum = ((Integer)model.getValueAt(row, AlternateFRETProbeDlg.FRET_PROBE_GRP_NUM_INDEX)).intValue();
		AssayOptionGroup option = AssayDataManager.getFretDb().getGroup(seqInfo.getSeqNum(), groupNum);
		showSecStructureFor(option, seqInfo);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the group's oligos, fills parallel arrays of bases and sense types in result set
	 * order, and assigns oligo types by group size: two oligos become types 1 and 2, any other
	 * count types 3, 4 and 5. Any throwable is rethrown unchanged through rethrow, so
	 * showSecStructure's catch receives it.
	 */
	private void showSecStructureFor(AssayOptionGroup ao, SeqInfo seqInfo) {
		try {
		FretDbAccess db = AssayDataManager.getFretDb();
		List olis = ao.getOligoNums();
		
		// The oligo numbers become one id list string used as the query condition.
		String condition = ClipboardUtil.toIdList(olis);
		ResultSet rs = db.getOligos(seqInfo.getSeqNum(), condition);

		int count = olis.size();
		String[] oligos = new String[count];
		int[] senseType  = new int[count];
		int[] oligoType = new int[count];
		// The loop index advances once per returned row, so array positions follow the result set
		// order, not the order of olis.
		for(int i = 0; rs.next(); i++) {
			oligos[i] = rs.getString("SEQBASE");
			senseType[i] = rs.getInt("SENSETYPE");
		}

		if(count==2) {
			oligoType[0] = 1;
			oligoType[1] = 2;
		}
		else {
			oligoType[0] = 3;
			oligoType[1] = 4;
			oligoType[2] = 5;
		}

		openSecStructDlg(seqInfo, oligos, senseType, oligoType);

		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}
	/**
	 * Sorts the oligos into sense and antisense inputs for FRETSecStructDlg and records per slot
	 * which variant the dialog selects. For a pair (types 1, 2) with sense types 0 and 1: oligo 0
	 * goes to senseString[0] with selectedProbes[0] = 0, oligo 1 to antiSenseString[1] with
	 * selectedProbes[1] = 1. For a triple (types 3, 4, 5), slot 0 gets 2 or 4, slot 1 gets 3 or 5,
	 * and slot 2 gets 0 or 1, by sense type.
	 */
	private void openSecStructDlg(SeqInfo seqInfo, String[] oligos, int[] senseType, int[] oligoType) {
		// Two entries each; types 1, 2 and 5 index them by sense type, while types 3 and 4 use a
		// fixed index.
		String []senseString = {"",""};
		String []antiSenseString = {"",""};

		String helpFileName = BDFileBundle.getValue("FRET_SEC_STRUCTURE_HELP_INDEX") + ".htm";
		String dlgTitle = FRETMenuBundle.getValue("FRET_SEC_STRUCT_TITLE");
		
		String[] probeNames = {FRETMenuBundle.getValue("SENSOR_PROBE"), FRETMenuBundle.getValue("ANCHOR_PROBE")};
		int[] selectedProbes = new int[oligoType.length];

		for(int i=0; i<oligoType.length; i++) {
			// Type 5 shares the antisense branch with type 2 and always writes the last slot,
			// whose index is 1 for a pair and 2 for a triple.
			switch(oligoType[i]) {
			case 1: {
				if(senseType[i] == 0) {
					selectedProbes[0] = 0;
					senseString[0] = oligos[i];
				}
				else {
					selectedProbes[0] = 1;
					senseString[1] = oligos[i];
				}
			}
			break;
			case 2:
			case 5: {
				if(senseType[i] == 0) {
					antiSenseString[0] = oligos[i];
					selectedProbes[selectedProbes.length-1] = 0;
				}
				else {
					antiSenseString[1] = oligos[i];
					selectedProbes[selectedProbes.length-1] = 1;
				}
			}
			break;
			case 3: {
				if(senseType[i] == 0)
					selectedProbes[0] = 2;
				else
					selectedProbes[0] = 4;
				senseString[0] = oligos[i];
			}
			break;
			case 4: {
				if(senseType[i] == 0)
					selectedProbes[1] = 3;
				else
					selectedProbes[1] = 5;
				senseString[1] = oligos[i];
			}
			break;

			default: break;

			}//switch

		}//for

		// Reaction conditions come from the condition database for this sequence with selector 8;
		// both inputs share them and the sequence name.
		ReactionConditions rc = (ReactionConditions)AssayDataManager.getReactionConditionDb().getConditions(seqInfo.getSeqNum(), 8);
		SecStructureInput senseInput = new SecStructureInput(rc, seqInfo.getName(), senseString[0], senseString[1]);
		SecStructureInput antiSenseInput = new SecStructureInput(rc, seqInfo.getName(), antiSenseString[0], antiSenseString[1]);
		// Two slots mean a probe pair, so the sensor and anchor names are replaced by the generic
		// probe names.
		if(selectedProbes.length==2) {

			probeNames[0] = FRETMenuBundle.getValue("PROBE1");
			probeNames[1] = FRETMenuBundle.getValue("PROBE2");
		}
		FRETSecStructDlg dlg = new FRETSecStructDlg(topFrame, senseInput, antiSenseInput,
						selectedProbes, 3, probeNames, helpFileName, dlgTitle);
		dlg.showDlg();
	}

	/**
	 * Hands the stored result text of the first selected sequence to ClipboardUtil.toText; nothing
	 * happens with an empty selection.
	 */
	public void copySelectedSequence() {
		List seqInfo = topFrame.getSelectedSeqInfo();
		if(seqInfo.isEmpty()) return;
		SeqInfo currentSeqInfo = (SeqInfo)seqInfo.get(0);
		String copyString = AssayDataManager.getFretDb().getResultText(currentSeqInfo.getSeqNum());
		ClipboardUtil.toText(copyString);
	}

	/**
	 * Opens the probe search dialog and, on OK, runs FRETProbeAnalysisManager over all selected
	 * sequences with the FRET reaction conditions. The first selected sequence supplies the
	 * length, SNP flag and search options; the results view is refreshed whether or not the search
	 * ran.
	 */
	public void searchFretProbes() {
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		topFrame.setSelectedResultTab(ColumnIndices.FRET_RESULT_TAB);
		topFrame.getSeqInfoTabPane().setSelectedIndex(1);
		searchStatusTable = topFrame.getSearchStatusTable();
		SeqInfo seqInfo;
		List selectedSeqInfo = topFrame.getSelectedSeqInfo();
		// Restores the default cursor before the early return, since the wait cursor was set
		// above.
		if(selectedSeqInfo.isEmpty()) {
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		seqInfo = (SeqInfo)selectedSeqInfo.get(0);
		int seqLength = seqInfo.getLength();
		boolean hasSnp = ClipboardUtil.hasSnp(seqInfo);

		// Check to see if we have existing primers.
		boolean hasImportedPrimers = AssayDataManager.getSeqDataDb().hasFeature(seqInfo.getSeqNum(), 6,-1);

		OligoSearchOptions searchOptions = new SybrGreenSearchOptions(seqInfo.getSeqNum(), hasImportedPrimers);
		// Checked and unchecked values and the two range arrays are read from the status table for
		// the selected rows and passed to the dialog.
		List checkedSeqs = SeqTableUtil.getColumnValues(searchStatusTable.getModel(), selectedSeqInfo, ColumnIndices.CHECKED_COLUMN);
		List uncheckedSeqs = SeqTableUtil.getColumnValues(searchStatusTable.getModel(), selectedSeqInfo, ColumnIndices.UNCHECKED_COLUMN);
		int[] range0 = SeqTableUtil.getRangeValues(searchStatusTable.getModel(), selectedSeqInfo, ColumnIndices.CHECKED_COLUMN, 0);
		int[] range1 = SeqTableUtil.getRangeValues(searchStatusTable.getModel(), selectedSeqInfo, ColumnIndices.CHECKED_COLUMN, 1);

		// Sequences without a group number, and those whose checked-column status is blank, label
		// 0 or label 3, are passed as two separate lists.
		List selectedGroupNums = getUnsearchedSeqs();
		List selectedGroupsUnChecked = filterUnsearchedRows(searchStatusTable.getModel(), selectedSeqInfo, ColumnIndices.CHECKED_COLUMN);


		FRETProbeSearchDlg dlg = new FRETProbeSearchDlg(topFrame, seqLength, hasSnp, searchOptions,
			selectedGroupNums, selectedGroupsUnChecked, checkedSeqs, uncheckedSeqs, range0, range1,
				BDFileBundle.getValue("FRET_HELP_INDEX") + ".htm", BDFileBundle.getValue("FRET_ADV_PRIMER_HELP_INDEX"), BDFileBundle.getValue("FRET_ADV_PROBE_HELP_INDEX"));

		// The cursor is reset before the dialog opens.
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		if(dlg.showDlg() == JOptionPane.OK_OPTION) {
			topFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_FRET_SEARCH"));
			FRETSearchParameters searchParam = (FRETSearchParameters)dlg.getParameters();
			// Makes the FRET reaction conditions current in the app, so the following
			// getReactionConditions call returns them.
			loadFretReactionConditions(5);
			ReactionConditions rc = topFrame.getApp().getReactionConditions();

			ProgressTask progress = new ProgressTask(BDMenuBundle.getValue("FRET_SEARCHPROGRESS_LBL"));
			FRETProbeAnalysisManager analysisManager;
			// With imported primers, the primers from the search options go into a map under key 1
			// and the manager gets that map; otherwise the constructor without a map is used.
			if(searchParam.getFRETOptPrimerParameters().isImportPrimers()) {
				HashMap primers = new HashMap();
				primers.put(new Integer(1), searchOptions.getPrimers());
				analysisManager = new FRETProbeAnalysisManager(selectedSeqInfo, progress, rc, topFrame.getSearchStatusTable().getModel(), searchParam, primers);
			}
			else //regular search
				analysisManager = new FRETProbeAnalysisManager(selectedSeqInfo, progress, rc, topFrame.getSearchStatusTable().getModel(), searchParam);

			// The dialog and the analysis share the ProgressTask created above.
			SearchProgressDialog progressDialog = new SearchProgressDialog(topFrame, progress);
			analysisManager.analyze();
			progressDialog.showDlg();
		}
		topFrame.showResultsPerSeq();

	}
	
	public void setSearchStatusTable(JTable table) {
		searchStatusTable = table;
	}
	/**
	 * Returns the probe's sense sequence at index 0 and its antisense sequence at index 1.
	 */
	public String[] getProbeSequences(int probeID) {
		String senseString = AssayDataManager.getProbeDb().getProbeSequence(probeID, true);
		String antiSenseString = AssayDataManager.getProbeDb().getProbeSequence(probeID, false);
		String[] seqs = new String[2];
		seqs[0] = senseString;
		seqs[1] = antiSenseString;
		return seqs;
	}
	public List getProbeList(int seqID) {
		return AssayDataManager.getProbeDb().getProbes(seqID);
	}
	
	/**
	 * Writes the FRET export for the given sequences, sorting them by the export status cell:
	 * label 3 goes to an error block, label 0 to a not-searched block, and every other status gets
	 * full result rows. Result rows are written one sequence at a time so the interruption check
	 * runs between sequences; the status blocks follow, and finish is called once at the end.
	 */
	protected void exportFretResults(ExportParameters params, ProgressCounter progress, List allSelectedSeqInfo) {

		int exportType = params.getOptions().getExportOligoType();
		ExportWriter exportWriter = new ExportWriter(topFrame, params.getOptions(), params.getOutputFile(),  progress);
		List seqParam = params.getParams(new Integer(FRETExportDlg.SEQ_PARAM));
		List fretParam = params.getParams(new Integer(FRETExportDlg.FRET_PARAM));
		List primerParam = params.getParams(new Integer(FRETExportDlg.PRIMER_PARAM));

		// Column list for result rows: sequence, then FRET, then primer parameters, in that order.
		List allParam = new ArrayList();
		allParam.addAll(seqParam);
		allParam.addAll(fretParam);
		allParam.addAll(primerParam);
		
		// Error rows keep the sequence columns plus a literal Error column; the not-searched list
		// adds a quoted label column instead.
		List allParamError = new ArrayList();
		allParamError.addAll(seqParam);
		allParamError.add(" Error ");
		
		List allParamNotPref = new ArrayList();
		allParamNotPref.addAll(seqParam);
		allParamNotPref.add(" 'FRET " + MSGBundle.getValue("NOT_SEARCHED") + "'");	

		List seqIds = new ArrayList();
		List seqIdsError = new ArrayList();
		List seqIdsNotPref = new ArrayList();
		for(Iterator i = allSelectedSeqInfo.iterator(); i.hasNext(); ) {
			SeqInfo si = (SeqInfo)i.next();
			String primerStatus = (String)topFrame.getSearchStatusTable().getModel().getValueAt(si.getRow(), ColumnIndices.FRET_EXPORT_STATUS);
			if(primerStatus.equals(SearchStatus.LABELS[3]))
				seqIdsError.add(si.getSeqId());
			else
				if(primerStatus.equals(SearchStatus.LABELS[0]))
					seqIdsNotPref.add(si.getSeqId());
				else
					seqIds.add(si.getSeqId());
		}

		if(seqIds.size() > 0) {

			// Each pass wraps one id in a list, so the inner loops over sId run exactly once. An
			// interrupt stops only the result rows; the status blocks below are still written.
			for(int k=0; k<seqIds.size(); k++) {
				if(progress.isIntrupted())
					break;
				List sId = new ArrayList();
				sId.add(seqIds.get(k));

				// Export type 1 writes all rows of the sequence at once. Type 3 writes one block
				// per probe group, and type 2 the block of the selected group, each beside its pair.
				if(exportType == 1) {
					ResultSet prSet = AssayDataManager.getFretDb().getExportRows(allParam, sId);
					exportWriter.writeRows(prSet);
				}
	
				if(exportType == 3) {
					for( int j=0; j<sId.size(); j++) {
						List groups = AssayDataManager.getFretDb().getGroups(((Integer)sId.get(j)).intValue());
						for(Iterator it = groups.iterator(); it.hasNext(); ) {
							ResultSet set = AssayDataManager.getFretDb().getExportRowsForGroup(allParam, ((Integer)sId.get(j)).intValue(), (AssayOptionGroup)it.next());
							exportWriter.writeRows(set);
						}
					}
				}
	
				if(exportType == 2) {
					for( int j=0; j<sId.size(); j++) {
						List groups = AssayDataManager.getFretDb().getGroups(((Integer)sId.get(j)).intValue());
						// subList caps the list at one element, so only the first group from
						// getGroups is written; with no groups nothing is written. For three
						// groups, only groups.get(0) is used.
						for(Iterator it = groups.subList(0, Math.min(1, groups.size())).iterator(); it.hasNext(); ) {
							ResultSet set = AssayDataManager.getFretDb().getExportRowsForGroup(allParam, ((Integer)sId.get(j)).intValue(), (AssayOptionGroup)it.next());
							exportWriter.writeRows(set);
						}
					}
				}
			}
		}

		if(seqIdsError.size() > 0) {
			ResultSet setError = AssayDataManager.getFretDb().getErrorRows(allParamError, seqIdsError);
			exportWriter.writeStatusRows(setError);
		}
		if(seqIdsNotPref.size() > 0) {
			ResultSet setNotPref = AssayDataManager.getFretDb().getNotSearchedRows(allParamNotPref, seqIdsNotPref);
			exportWriter.writeStatusRows(setNotPref);
		}
		// Reached even when the loop above stopped on an interrupt.
		exportWriter.finish();
	}

	/**
	 * Shows the export dialog and, on OK, starts FretExportThread with a counter from 0 to the
	 * number of selected sequences, then shows the progress dialog tied to that counter. The
	 * selection is read before the dialog opens.
	 */
	public void exportFretSequences() {
		topFrame.setSelectedResultTab(ColumnIndices.EXPORT_TAB);
		FRETExportDlg exportDlg = new FRETExportDlg(topFrame, BDFileBundle.getValue("FRET_EXPORT_HELP_INDEX"));
		List allSelectedSeqInfo = topFrame.getSelectedSeqInfo();
		if(exportDlg.showDlg() == JOptionPane.OK_OPTION) {

			ProgressCounter progress = new ProgressCounter(0, allSelectedSeqInfo.size());
			ProgressDlg progressDlg = new ProgressDlg(topFrame, progress, BDMenuBundle.getValue("EXP_FRET_TITLE"), true);
			FretExportThread exportThread = new FretExportThread(this, exportDlg, progress, allSelectedSeqInfo);
			exportThread.start();
			progressDlg.showDlg();
		}
	}

	/**
	 * Builds one sorted list of export marks per selected sequence, probes first and then both
	 * primers, and passes all lists to SeqViewExporter. When the options exclude oligos, no list
	 * is added for any sequence, so the exporter gets an empty list.
	 */
	protected void exportSeqView(SeqViewExportOptions options, ProgressCounter progress) {
		List selectedSeqInfo = topFrame.getSelectedSeqInfo();
		Iterator i = selectedSeqInfo.iterator();
		List data = new ArrayList();
		while(i.hasNext()){
			SeqInfo seqInfo = (SeqInfo) i.next();
			int seq_num = seqInfo.getSeqNum();

			Primer sense = AssayDataManager.getPrimerDb().getPrimerPair(seq_num).getSense();
			Primer antiSense = AssayDataManager.getPrimerDb().getPrimerPair(seq_num).getAntisense();

			try{
				AssayDataManager.getFretDb().getSelectedGroup(seq_num);
			}
			catch(SQLException e) {
				e.printStackTrace();
			}
			
			// With three probes the first is dropped and the remaining two are labeled mutant
			// sensor and anchor; with two they are labeled probe 1 and 2. Other counts leave the
			// labels null.
			List olis = AssayDataManager.getFretDb().getProbes(seq_num);
			String[] olisString = new String[olis.size()];
			// change labels
			if(olis.size()==2) {
				olisString[0] = FRETMenuBundle.getValue("PROBE1");
				olisString[1] = FRETMenuBundle.getValue("PROBE2");
			} else if(olis.size() == 3) {
				olis.remove(0);
				olisString[0] = FRETMenuBundle.getValue("MUTANT_SENSOR");
				olisString[1] = FRETMenuBundle.getValue("ANCHOR");
			}

			List marks = new ArrayList();
			if(options.includeOligos()) {
				//add probes
				int pCount = 0;
				for(Iterator k = olis.iterator(); k.hasNext(); ) {
					Probe p = (Probe)k.next();
					// Each probe uses its own oligo type as mark type and takes labels in list
					// order.
					ExportMark markArea = new ExportMark(p, p.getOligoType(), olisString[pCount] );
					pCount++;
					marks.add(markArea);
				}

				// The primers use the fixed mark types 1 and 2.
				marks.add(new ExportMark(sense, 1, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
				marks.add(new ExportMark(antiSense, 2, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
				// Sorting uses ExportMark's natural order, so ExportMark must be Comparable for
				// this call.
				Collections.sort(marks);
				data.add(marks);
			}
		}
		SeqViewExporter exportOperator = new SeqViewExporter(options, progress, data);
		exportOperator.export();
	}

	/**
	 * Starts FretSeqViewExportThread for the first selected sequence with a counter spanning its
	 * sequence length. Any failure, such as an empty selection, is printed and nothing is
	 * exported.
	 */
	public void exportSeqViewFromDialog(SeqViewExportOptions options) {
		SeqViewExportOptions operations = options;
		try{
			SeqInfo seqInfo = (SeqInfo)topFrame.getSelectedSeqInfo().get(0);
			int seq_num = seqInfo.getSeqNum();
			String sequence = AppConstants.itsSeqModule.getSequence(seq_num);
			ProgressCounter progress = new ProgressCounter(0, sequence.length());
			progress.setMessage(MSGBundle.getValue("EXPORTING_RESULT"));
			ProgressDlg progressDlg = new ProgressDlg(topFrame, progress, BDMenuBundle.getValue("EXPORT_SEQ_VIEW_TITLE"), true);
			FretSeqViewExportThread exportThread = new FretSeqViewExportThread(this, operations, progress);
			exportThread.start();
			progressDlg.showDlg();
		}catch(Exception exp){
			exp.printStackTrace();
		}
	}

	/**
	 * Uses report mode 1; exportFretReport uses 3 and the preferences dialog's OK path 2.
	 * blastParamToInclude is set true first, but preparePrintParams then replaces it with the
	 * saved value.
	 */
	public void printFretReport(String title) {
		
		blastParamToInclude = true;
		topFrame.setSelectedResultTab(ColumnIndices.REPORT_TAB);
		preparePrintParams(topFrame.getSelectedSeqInfo());
		startReport(title, 1);		
	}

	public void exportFretReport(String title) {
		blastParamToInclude = true;
		topFrame.setSelectedResultTab(ColumnIndices.REPORT_TAB);
		preparePrintParams(topFrame.getSelectedSeqInfo());
		startReport(title, 3);
	}

	/**
	 * Loads the saved print settings, checks whether the first selected sequence has primer
	 * parameters and a finished BLAST, and opens PrintPrefDlg with those flags. On OK the dialog's
	 * settings are taken and a mode 2 report starts; on result 2 they are taken and
	 * printFretReport runs.
	 */
	public void showPrintPreferences() {
		blastParamToInclude = true;
		topFrame.setSelectedResultTab(ColumnIndices.FRET_RESULT_TAB);
		List selectedSeq = topFrame.getSelectedSeqInfo();
		preparePrintParams(selectedSeq);
		boolean isOligoParam = true;
		boolean isBlastParam = true;
		if(!(AssayDataManager.getPrimerParamDb().isParamSet(((SeqInfo)selectedSeq.get(0)).getSeqNum(), 4)))
			isOligoParam = false;
		if(!(AssayDataManager.getBlastDb().isDone(((SeqInfo)selectedSeq.get(0)).getSeqNum(), 5) ))
			isBlastParam = false;
		PrintPrefDlg prefDlg = new PrintPrefDlg(topFrame, 44, printParam, isOligoParam, isBlastParam, BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX") + ".htm");
		prefDlg.setHelpFileName(BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));
		int decision = prefDlg.showDlg();
		// Saves printParam for any dialog result other than 1, before the dialog's settings are
		// copied into the field below.
		if(decision != 1)
			savePrintParam(printParam, FileBundle.getValue("FRET_PRINT_PARAM"));
		if(decision == JOptionPane.OK_OPTION) {
			printParam = prefDlg.getOligoAssayPrintParam();
			paramToInclude = prefDlg.getParamToInclude();
			blastParamToInclude=prefDlg.isBlastParamToInclude();
			startReport(BDMenuBundle.getValue("PRINT_TITLE"), 2);

		}
		if(decision == 2) {
			printParam = prefDlg.getOligoAssayPrintParam();
			paramToInclude = prefDlg.getParamToInclude();
			blastParamToInclude = prefDlg.isBlastParamToInclude();
			printFretReport(BDMenuBundle.getValue("PRINT_TITLE"));
		}
	}
	public void onReset() {
		
	}
	/**
	 * Fills info with reaction conditions, column names and optional SNP data, assembles the
	 * ordered parameter list, then adds report rows for every sequence whose probe status is
	 * neither label 3 nor label 0, in batches of 100 ids. Reaction conditions come from the first
	 * sequence selected in the frame, looked up by sequence id; the probe type column depends on
	 * the first row of the probe panel table. Any throwable is rethrown unchanged.
	 */
	protected ReportJob buildFretReport(ReportInfo info, ProgressCounter progress, List selectedSeqInfo) {
		try {
		reportData = info;
		ReactionConditions rc = (ReactionConditions)AssayDataManager.getReactionConditionDb().getConditions(((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqId(), 8);

		reportData.put(rcHeadersKey, rc.getRCHeaders());
		reportData.put(rcValuesKey, rc.getRCValues());
		reportData.put(rcUnitsKey, rc.getRCUnits());

		List seqParam = reportData.getParams(new Integer(22));
		List seqInfoParam = reportData.getParams(new Integer(50));
		
		List primParam = reportData.getParams(new Integer(2));
		List fretParam = reportData.getParams(new Integer(4));
		List lengthParam = reportData.getParams(new Integer(3));
		List qParam = reportData.getParams(new Integer(19));
		List secondaryStructureLinkParam = reportData.getParams(new Integer(25));	    
		List nonOverlapParam = reportData.getParams(new Integer(28));
		List immContextParam = reportData.getParams(new Integer(31));
		List secondaryMotifParam = reportData.getParams(new Integer(34));
		
		List printParam = new ArrayList();
		// BLAST parameters, group 47, go first in the list when enabled.
		if(blastParamToInclude) {
			printParam.addAll(reportData.getParams(new Integer(47)));
		}
		colNames = new ArrayList();
		colNames.add("SENSESEQBASE");
		colNames.add("SENSEPOS");
		colNames.add("SENSELENGTH");
		colNames.add("SENSETYPE");
		reportData.put(oligosColNamesKey, colNames);
		reportData.put(sensePrimerDbColKey, new String("SENSESEQBASE"));
		
		SeqInfo seqInfo;
		seqInfo =(SeqInfo) selectedSeqInfo.get(0);
		String primerStatus = (String)topFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getRow(), ColumnIndices.FRET_PROBE_STATUS);
		boolean seqOption = true;
		// Probe columns are added only when the first sequence's probe status is neither label 0
		// nor label 3.
		if(primerStatus.equals(SearchStatus.LABELS[0]) || primerStatus.equals(SearchStatus.LABELS[3])) {
			seqOption = false;
		}
		if(seqOption) {
				colNames.add("SEQBASE");
				colNames.add("STARTPOS");
				colNames.add("LENGTH");
				JTable probePanelTable = assayPanel.getProbePanel().getTable();
				// Column 12 of the probe panel's first row must hold an Integer; 0, 2 or 3 adds
				// the sense probe type column, 1, 4 or 5 the antisense one, and any other value
				// adds neither. The table needs at least one row here.
				int ag = ((Integer)probePanelTable.getModel().getValueAt(0, 12)).intValue();
				if(ag == 0 || ag == 2 || ag == 3) {
					colNames.add("SENSE_PROBETYPE");
				}
				else if(ag == 1 || ag == 4 || ag == 5) 
					colNames.add("ANTISENSE_PROBETYPE");
				reportData.put(new String("PROBE_DB_COL"), new String("SEQBASE"));
		}
		colNames.add("ANTISEQBASE");
		colNames.add("ANTIPOS");
		colNames.add("ANTILENGTH");
		colNames.add("ANTISENSETYPE");
		reportData.put(antisensePrimerDbColKey, new String("ANTISEQBASE"));

		// SNP object used for drawing the SNP, if the sequence info asks for it
		boolean showSNP = false;
		// Any entry equal to snpKey switches SNP drawing on; repeated entries change nothing.
		for(int i=0; i<seqInfoParam.size(); ++i) {
			if(((String)seqInfoParam.get(i)).equals(snpKey))
				showSNP = true;
		}
		if(showSNP) {
			if(AssayDataManager.getSeqDataDb().hasFeature(seqInfo.getSeqNum(), 5, -1)) {
				Snp snpObj = AssayDataManager.getSeqDataDb().getSnpByType(seqInfo.getSeqNum(), 5);
				reportData.put(snpKey, snpObj);
			}
		}

		printParam.addAll(primParam);
		printParam.addAll(fretParam);
		printParam.addAll(lengthParam);
		// With paramToInclude 39 only the BLAST, primer, FRET and length parameters are printed.
		if(paramToInclude != 39) {
			printParam.addAll(qParam);
			printParam.addAll(seqParam);
			printParam.addAll(secondaryStructureLinkParam);
			printParam.addAll(nonOverlapParam);
			printParam.addAll(immContextParam);
			printParam.addAll(secondaryMotifParam);
		}
		ReportJob job = new ReportJob(topFrame, reportData, progress);

		List checkedSeqInfo = new ArrayList();
		for(Iterator i = selectedSeqInfo.iterator(); i.hasNext(); ) {
			SeqInfo tempSeqInfo = (SeqInfo)i.next();
			String primerStatus4 = (String)topFrame.getSearchStatusTable().getModel().getValueAt(tempSeqInfo.getRow(), ColumnIndices.FRET_PROBE_STATUS);
			if(primerStatus4.equals(SearchStatus.LABELS[3]))
				System.out.println("FRET NOT FOUND");
			else if(primerStatus4.equals(SearchStatus.LABELS[0]))
				System.out.println("FRET NOT PREF");
			else
				checkedSeqInfo.add(tempSeqInfo.getSeqId());
		}

		if(checkedSeqInfo.size() > 0) {
			// Batches hold at most 100 ids; for 250 ids, i takes 0, 100 and 200, giving slices of
			// 100, 100 and 50. The interrupt flag is checked before each batch.
			for(int i=0; (i<checkedSeqInfo.size() && !progress.isIntrupted()); i=i+100) {

				List tempSeqIds = new ArrayList();
				tempSeqIds.addAll(checkedSeqInfo.subList(i, Math.min(i+100,checkedSeqInfo.size())));

				// Position, length, probe number and sequence length columns are appended when
				// missing; after the first batch they are already present.
				if(!printParam.contains("SENSEPOS"))
					printParam.add("SENSEPOS");

				if(!printParam.contains("SENSELENGTH"))
					printParam.add("SENSELENGTH");

				if(!printParam.contains("STARTPOS"))
					printParam.add("STARTPOS");

				if(!printParam.contains("LENGTH"))
					printParam.add("LENGTH");

				if(!printParam.contains("ANTIPOS"))
					printParam.add("ANTIPOS");
				if(!printParam.contains("ANTILENGTH"))
					printParam.add("ANTILENGTH");
				if(!printParam.contains("PROBENO"))
					printParam.add("PROBENO");

				if(!printParam.contains("SEQLENGTH"))
					printParam.add("SEQLENGTH");

				// This first query is read only to count rows and is consumed by the loop.
				ResultSet rs = AssayDataManager.getFretDb().getReportRows(printParam, tempSeqIds, blastParamToInclude, paramToInclude);
				int getSize=0;
				while(rs.next()) {
						getSize++;
				}
				ResultSet rsTemp=null;
				// A second copy of the rows is fetched only when more than one row came back; with
				// zero or one row rsTemp stays null.
				if(!(getSize<=1)) {
					rsTemp = AssayDataManager.getFretDb().getReportRows(printParam, tempSeqIds, blastParamToInclude, paramToInclude);
				}
				// A fresh query is made because the first result set was read to the end.
				rs = AssayDataManager.getFretDb().getReportRows(printParam, tempSeqIds, blastParamToInclude, paramToInclude);

				job.getReportBuilder().addRows(rs, rsTemp, "FRET");
			}
		}
		return job;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}
	/**
	 * Works like searchFretProbes but through EvaluateFRETProbeDlg: it tells the dialog whether
	 * imported probes exist and always passes a primer map, empty unless imported primers were
	 * chosen, in which case it holds the option's primer pairs under key 1. The app's current
	 * reaction conditions are used as they are, without loading the FRET ones first.
	 */
	public void evaluateFretProbes() {
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		topFrame.setSelectedResultTab(ColumnIndices.FRET_RESULT_TAB);
		topFrame.getSeqInfoTabPane().setSelectedIndex(1);
		searchStatusTable = topFrame.getSearchStatusTable();
		SeqInfo seqInfo;
		List selectedSeqInfo = topFrame.getSelectedSeqInfo();
		if(selectedSeqInfo.isEmpty()) {
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		seqInfo = (SeqInfo)selectedSeqInfo.get(0);

		// Check to see if we have existing primers.
		boolean hasImportedPrimers = AssayDataManager.getSeqDataDb().hasFeature(seqInfo.getSeqNum(), 6,-1);

		OligoSearchOptions searchOptions =  new SybrGreenSearchOptions(seqInfo.getSeqNum(), hasImportedPrimers);
		// True when at least one imported probe is stored for the first selected sequence.
		boolean hasProbes = (AssayDataManager.getSeqDataDb().getImportedProbes(seqInfo.getSeqNum()).size() > 0);
		EvaluateFRETProbeDlg dlg = new EvaluateFRETProbeDlg(topFrame, searchOptions,
			BDFileBundle.getValue("EVAL_FRET_HELP_INDEX") + ".htm",
				BDFileBundle.getValue("EVAL_FRET_PRIMER_SEARCH_PARAMETERS_HELP"),
					BDFileBundle.getValue("EVAL_FRET_PROBE_SEARCH_PARAMETERS_HELP"),
						BDFileBundle.getValue("FRET_HELP_INDEX") + ".htm", hasProbes);

		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		if(dlg.showDlg() == JOptionPane.OK_OPTION) {
			topFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_FRET_SEARCH"));
			EvaluateFRETSearchParameters searchParam = dlg.getParameters();
			ReactionConditions rc = topFrame.getApp().getReactionConditions();
			ProgressTask progress = new ProgressTask(BDMenuBundle.getValue("FRET_SEARCHPROGRESS_LBL"));

			HashMap primers = new HashMap();
			if(searchParam.getFRETOptPrimerParameters().isImportPrimers()) {
				primers.put(new Integer(1), searchOptions.getPrimerPairs());
			}

			FRETProbeAnalysisManager analysisManager = new
				FRETProbeAnalysisManager(selectedSeqInfo, progress, rc, topFrame.getSearchStatusTable().getModel(), 8, searchParam, primers);
			SearchProgressDialog progressDialog = new SearchProgressDialog(topFrame, progress);
			analysisManager.analyze();
			progressDialog.showDlg();
		}
		topFrame.showResultsPerSeq();
	}
	/**
	 * Lists negative dimer free energies among the selected group's oligos and between each oligo
	 * and the stored primer pair, for the first selected sequence only. A group with no oligo
	 * numbers shows an information message instead. Exceptions are printed.
	 */
	public void showMultiplexResults() {
		try {
			List selectedSeqInfo = topFrame.getSelectedSeqInfo();
			if(selectedSeqInfo.isEmpty()) return;
			SeqInfo seqInfo = (SeqInfo)selectedSeqInfo.get(0);
			topFrame.getSearchStatusTable();
			FretDbAccess db = AssayDataManager.getFretDb();
			String aboutDlgHelp = BDFileBundle.getValue("FRET_MULTIPLEX_HELP_INDEX") + ".htm";
			MultiplexResultDlg mDlg = new MultiplexResultDlg(topFrame, 4, aboutDlgHelp, MenuBundle.getValue("MULTIPLEX_FRET_TITLE"));

			ReactionConditions rc = topFrame.getApp().getReactionConditions();
			int seq_num = seqInfo.getSeqNum();
			AssayOptionGroup group = db.getSelectedGroup(seq_num);
			List olis = group.getOligoNums();
			// A first oligo number of -1 is handled like an empty list.
			if(olis.size() > 0 && !olis.get(0).equals(new Integer(-1))) {

				String condition = ClipboardUtil.toIdList(olis);
				ResultSet oliSet = AssayDataManager.getFretDb().getOligos(seq_num, condition);
				int count = olis.size();
				String[] seqNumStr = new String[selectedSeqInfo.size()];
				String[] oligos = new String[count];
				String[] oligoType = new String[count];
				// Labels follow the group size: two oligos are probe 1 and probe 2, otherwise the
				// else branch writes the wild sensor, mutant sensor and anchor labels.
				if(count==2) {
					oligoType[0] = FRETMenuBundle.getValue("PROBE1");
					oligoType[1] = FRETMenuBundle.getValue("PROBE2");
				}
				else {
					oligoType[0] = FRETMenuBundle.getValue("WILD_SENSOR");
					oligoType[1] = FRETMenuBundle.getValue("MUTANT_SENSOR");
					oligoType[2] = FRETMenuBundle.getValue("ANCHOR");
				}
				for(int i = 0; oliSet.next(); i++) {
					oligos[i] = oliSet.getString("SEQBASE");
				}

				PrimerPair primerPairs = AssayDataManager.getPrimerDb().getPrimerPair(seq_num);
				String senseString = primerPairs.getSense().getSequence();
				String antiSenseString = primerPairs.getAntisense().getSequence();
				String[] primer = {senseString, antiSenseString};

				ReactionCalculator reactionCalc = new ReactionCalculator(rc);
				reactionCalc.setTemperature(rc.getTemperature());
				// Only neighbours in result order are paired: for three oligos, (0,1) and (1,2),
				// not (0,2). A pair is listed only when its dG is below zero.
				for(int i=0; i<oligos.length-1; i++) {
					float result = reactionCalc.calcDimerDG(oligos[i], oligos[i+1]);
					if(result < 0) {
						mDlg.addRow((seqInfo.getName()), seqInfo.getName(), oligoType[i], oligoType[i+1], oligos[i], oligos[i+1], true, true, result, reactionCalc.getDimerStructure());
					}
				}
				// Every oligo is tested against both primers; an even j is the sense primer, so j
				// 0 is sense and j 1 antisense.
				for(int i=0; i<oligos.length; i++) {
					for(int j=0; j<primer.length; j++) {

						float result = reactionCalc.calcDimerDG(oligos[i], primer[j]);
						boolean isSense = false;
						if(j%2==0)
							isSense = true;
						if(result < 0)
							mDlg.addRow((seqInfo.getName()), seqInfo.getName(), oligoType[i], MenuBundle.getValue("MUX_PRIMER"), oligos[i], primer[j], true, isSense, result, reactionCalc.getDimerStructure());
					}
				}
				topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				mDlg.showDlg();
				topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
			}
			else {
				String seqN = seqInfo.getName();
				seqN = seqN + ".";
				JOptionPane.showMessageDialog(topFrame, BDMSGBundle.getValue("NO_FRET_MUX") + seqN,
					AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Collects marks for the sequence view of the first selected sequence: an SNP mark, then,
	 * unless the probe status is label 3 or label 0, both primers and the selected group's oligos,
	 * then one mark per link site. Any exception is printed and the marks gathered so far are
	 * returned; an empty selection gives an empty list.
	 */
	public List getFretSeqViewItems() {
		List items = new ArrayList();
		try {
			List selectedSeqInfo = topFrame.getSelectedSeqInfo();
			if(selectedSeqInfo.isEmpty()) return items;
			SeqInfo seqInfo = (SeqInfo)selectedSeqInfo.get(0);
			// add the SNP mark if the sequence has one
			if(ClipboardUtil.hasSnp(seqInfo)){
				Snp snpObj = AssayDataManager.getSeqDataDb().getSnp(seqInfo.getSeqNum());
				// The SNP mark covers one base at the SNP location with mark type 5.
				SeqViewMark markSnp = new SeqViewMark(snpObj.getSNPLocation(), 1, true, 5, MenuBundle.getValue("TOOLTIP_SNP"));
				items.add(markSnp);
			}
			String primerStatus = (String)topFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getRow(), ColumnIndices.FRET_PROBE_STATUS);

			if(!(primerStatus.equals(SearchStatus.LABELS[3]) || primerStatus.equals(SearchStatus.LABELS[0]))) {
				PrimerPair pp = ((PrimerDbAccess)AssayDataManager.getPrimerDb()).getPrimerPair(seqInfo.getSeqNum());
				Primer senseP = pp.getSense();
				Primer antiSenseP = pp.getAntisense();
				SeqViewMark sMark = new SeqViewMark(senseP.getStartPos(), senseP.getLength(), true, 0, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
				SeqViewMark asMark = new SeqViewMark(antiSenseP.getStartPos(), antiSenseP.getLength(), false, 0, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
				items.add(sMark);
				items.add(asMark);

				FretDbAccess db = AssayDataManager.getFretDb();
				AssayOptionGroup group = db.getSelectedGroup(seqInfo.getSeqNum());
				List olis = group.getOligoNums();
				String[] olisString = new String[olis.size()];
				if(olis.size()==2) {
					olisString[0] = FRETMenuBundle.getValue("PROBE1");
					olisString[1] = FRETMenuBundle.getValue("PROBE2");
				}
				else {
					olisString[0] = FRETMenuBundle.getValue("WILD_SENSOR");
					olisString[1] = FRETMenuBundle.getValue("MUTANT_SENSOR");
					olisString[2] = FRETMenuBundle.getValue("ANCHOR");
				}
				String condition = ClipboardUtil.toIdList(olis);
				ResultSet rs = db.getOligos(seqInfo.getSeqNum(), condition);
				boolean sense = false;
				// Oligos take labels in result set order; SENSETYPE 0 is drawn as sense, any other
				// value as antisense.
				for(int i=0; rs.next(); i++) {
					if(rs.getInt("SENSETYPE")==0)
						sense = true;
					else
						sense = false;
					SeqViewMark mark = new SeqViewMark(rs.getInt("STARTPOS"), rs.getInt("LENGTH"), sense, 4, olisString[i]);
					items.add(mark);
				}
			}
			// getLinkSites returns parallel lists: element 0 holds Integer positions and element 2
			// the tooltips, matched by index. Each link site mark is two bases long with type 8.
			List lsPosList = AssayDataManager.getSeqDataDb().getLinkSites(seqInfo.getSeqNum());
			List posList = (List) lsPosList.get(0);
			List tipsList = (List) lsPosList.get(2);
			for (int i = 0; i < posList.size(); i++) {
				items.add(new SeqViewMark(((Integer) (posList).get(i)).intValue(), 2, true, 8, tipsList.get(i).toString()));
			}

		} catch(Exception e) {
			e.printStackTrace();
		}
		return items;
	}
	/**
	 * Reads a serialized object from the data files folder under the working directory. Any
	 * failure, such as a missing file, is ignored and a new FRETAssayPrintParam is returned, so
	 * callers never receive null.
	 */
	private Object loadPrintParam(String file_name) {
		Object printParam = null;
		ObjectInputStream input = null;
		try {
			input = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+
				FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+file_name));
			printParam = input.readObject();
		} catch(Exception e) {
		} finally {
			// The stream is closed whether or not reading worked; close errors are ignored.
			try { if(input != null) input.close(); } catch(IOException e) {}
		}
		if(printParam == null)
			printParam = new FRETAssayPrintParam();
		return printParam;
	}
	/**
	 * Writes the object with Java serialization to the same path loadPrintParam reads, replacing
	 * that file; I/O errors are printed, not thrown.
	 */
	private void savePrintParam(Object primerAssayPrintParam, String file_name) {
		ObjectOutputStream ouputParam = null;
		try {
			ouputParam = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+
				FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator") +file_name));
			ouputParam.writeObject(primerAssayPrintParam);
		} catch(IOException e) {
			e.printStackTrace();
		} finally {
			try { if(ouputParam != null) ouputParam.close(); } catch(IOException e) { e.printStackTrace(); }
		}
	}

	/**
	 * Returns the report type recorded by the last successful generateReport.
	 */
	public ReportRootType.AppReportType getReportRootType() {
		return reportType;
	}
	/**
	 * Loads the saved FRET print settings into printParam, copies their search parameter and BLAST
	 * choices into the fields, and tags them with the project name and the name of the first
	 * sequence selected in the frame.
	 */
	public void preparePrintParams(List selectedSeqs) {

		topFrame.setSelectedResultTab(ColumnIndices.FRET_RESULT_TAB);
		topFrame.getSelectedSeqInfo();

		printParam = (FRETAssayPrintParam) loadPrintParam(FileBundle.getValue("FRET_PRINT_PARAM"));
		paramToInclude = printParam.getSearchParamToInclude();
		blastParamToInclude = printParam.getIsBlastParamToInclude();

		String projectName = topFrame.getProjectManager().getProject().getProjectName();
		String sequenceName = ((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getName();
		ProjectPrintInfo projectInfo = new ProjectPrintInfo(projectName, sequenceName, AppConstants.APP_NAME);
		printParam.setProjectPrintInfo(projectInfo, "FRET");

	}
	/**
	 * Completes the print settings with column name maps from the sequence, FRET, probe parameter
	 * and primer databases, builds the ReportInfo and runs buildFretReport. It returns false when
	 * that build fails with an Exception, which is printed, and otherwise records the builder's
	 * report type for getReportRootType and returns true.
	 */
	public boolean generateReport(List printSelectedsequences, String title, ProgressCounter progress) {

			// Without primer parameters for the first sequence, paramToInclude becomes 39, and the
			// field keeps that value for later reports until it is set again.
			if(!AssayDataManager.getPrimerParamDb().isParamSet(((SeqInfo)printSelectedsequences.get(0)).getSeqNum(), 4))
				paramToInclude = 39;

			ReportInfo info = new ReportInfo();
			boolean isTmTa = false;

			if(paramToInclude != 39) {
				isTmTa = AssayDataManager.getPrimerParamDb().hasParam(((SeqInfo)printSelectedsequences.get(0)).getSeqNum(), 4);
			}
			info.put(tmTaKey, new Boolean(isTmTa));

			HashMap seqColNames = AppConstants.itsSeqModule.getColumnNames(0);
			printParam.getSeqPrintParameters().setColNamesHashMap(seqColNames);

			HashMap oligoColNames = AssayDataManager.getFretDb().getColumnNames(0);
			HashMap pColNames = AssayDataManager.getProbeParamDb().getColumnNames(0);
			((FRETPrintParameters)printParam.getProbeParameters()).setColNamesHashMap(oligoColNames);
			((FRETPrintParameters)printParam.getProbeParameters()).setParamColNamesHashMap(pColNames);

			HashMap dbColNames = AssayDataManager.getPrimerDb().getColumnNames(0);
			HashMap pdbColNames = AssayDataManager.getPrimerParamDb().getColumnNames(0);
			printParam.getPrimerParameters().setColNamesHashMap(dbColNames);
			printParam.getPrimerParameters().setParamColNamesHashMap(pdbColNames);
			printParam.getPrimerParameters().setReportInfo(info);
			try {
				// BLAST columns are dropped when BLAST is not done for the first selected
				// sequence; a failed check leaves the flag unchanged.
				if(blastParamToInclude) {
					if(!AssayDataManager.getBlastDb().isDone(((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqNum(), 5) )
							blastParamToInclude = false;
				}

			} catch(Exception e) {
				e.printStackTrace();
			}

			// The final ReportInfo comes from the print settings with both inclusion choices
			// applied.
			ReportInfo reportInfo = printParam.getReportInfo(paramToInclude, blastParamToInclude);

			// SNP display depends on whether the first printed sequence has the feature checked
			// here.
			boolean paramSnp = AssayDataManager.getSeqDataDb().hasFeature(((SeqInfo)printSelectedsequences.get(0)).getSeqNum(), 5, -1);
			reportInfo.setShowSnp(paramSnp);

			ReportJob reportJob = null;
			try {
			reportJob = buildFretReport(reportInfo, progress, printSelectedsequences);
			} catch (Exception e)
			{
				e.printStackTrace();
			}

			if(reportJob == null)
				return false;
			reportType = reportJob.getReportBuilder().getReportType();
			return true;
		}

	/**
	 * Takes the entry stored under FRET_RCOND in the app's condition map and makes it the app's
	 * current reaction conditions.
	 */
	public void loadFretReactionConditions(int fret_Num) {
		ReactionConditions rcValues = (ReactionConditions) topFrame.getApp().getRCondMap().get("FRET_RCOND");
		topFrame.getApp().setReactionConditions(rcValues);
	}

	/**
	 * Returns the selected SeqInfo objects whose group lookup yields -1; a failed lookup also
	 * leaves -1, so that sequence is included too.
	 */
	private List getUnsearchedSeqs() {
		List groupNums = new ArrayList();
		int groupNum = -1;
		for (Iterator i = topFrame.getSelectedSeqInfo().iterator(); i.hasNext();) {
			SeqInfo seqInfo = (SeqInfo) i.next();
			groupNum = -1;
			try {
				groupNum = AssayDataManager.getGroupDb().getGroupNum(seqInfo.getSeqNum());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (groupNum == -1)
				groupNums.add(seqInfo);
		}
		return groupNums;
	}
	/**
	 * Returns the selected rows whose status in column colNum is blank, label 0 or label 3. For
	 * statuses of an empty string, a rating and label 3, the first and third rows are returned;
	 * the empty if branch keeps every other row out.
	 */
	public static List filterUnsearchedRows(TableModel searchTableModel, List selectedSeqInfo, int colNum) {
		List uncheckedList = new ArrayList();
		for (int i = 0; i < selectedSeqInfo.size(); i++) {
			SeqInfo seqInfo = (SeqInfo) selectedSeqInfo.get(i);
			int row = seqInfo.getRow();
			// The status cell must hold a String; trim makes a whitespace-only status count as
			// blank.
			String searchStatus = (String) searchTableModel.getValueAt(row, colNum);
			if (searchStatus.trim().length() > 0 && !searchStatus.equals(SearchStatus.LABELS[0]) && !searchStatus.equals(SearchStatus.LABELS[3])) {
			} else {
				uncheckedList.add(seqInfo);
			}
		}
		return uncheckedList;
	}

	// Rethrows any throwable without declaring checked exceptions.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
