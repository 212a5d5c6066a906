/*
 * Handles the probe-and-primer assay panel for the sequences selected in the top frame. It opens
 * search and evaluation dialogs and starts TaqManSearchJob runs, fills the result table from
 * stored results, and lets the user swap in an alternate probe or primer pair. It also computes
 * dimer dG between the selected assays' probes and primers, and writes exports, sequence-view
 * exports and printable reports. Most actions start from topFrame.getSelectedSeqInfo() and the
 * status strings in the search-status table, compared against SearchStatus.STATUS_LABELS, to
 * decide what is searched, shown, exported or reported. State passes through fields: searchMode is
 * set around one search, buildParamsFactory writes savedParamFlags and hasSavedParams before the
 * search dialog reads them, and initPrintParams loads printParam, paramToInclude and
 * blastParamToInclude before a report is built. This class's constructor does not set assayPanel,
 * so setAssayPanel must run before any method that uses the panel.
 */
package com.braderen.bd.manager;

import com.braderen.app.report.ReportRootType;
import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.ExportDlg;
import com.braderen.bd.gui.PrintPrefDlg;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.ResultTableColumn;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.calc.OligoCalc;
import com.braderen.common.oligo.data.ImportedPrimerSource;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructureInput;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.TaqManOligo;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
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
import com.braderen.oligoproject.general.utility.ReportResults;
import com.braderen.oligoproject.general.utility.SelectionRanges;
import com.braderen.oligoproject.primer.db.PrimerDbAccess;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.probe.data.ProbeAssayPrintParam;
import com.braderen.oligoproject.probe.data.ProbePrintParameters;
import com.braderen.oligoproject.seqview.SeqViewMark;
import com.braderen.oligoproject.seqview.export.SeqViewExporter;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportItem;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;
import com.braderen.oligoproject.sybrgreen.search.SybrGreenPrimerSearch;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.oligoproject.taqman.db.TaqManDbAccess;
import com.braderen.oligoproject.taqman.gui.AlternatePrimerTaqManDlg;
import com.braderen.oligoproject.taqman.gui.AlternateTaqManDlg;
import com.braderen.oligoproject.taqman.gui.AlternateTaqManOligoDlg;
import com.braderen.oligoproject.taqman.gui.EvaluateTaqManDlg;
import com.braderen.oligoproject.taqman.gui.JunctionTaqManSearchDlg;
import com.braderen.oligoproject.taqman.gui.TaqManSearchDlg;
import com.braderen.oligoproject.taqman.search.TaqManSearchJob;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Acts as the AssayPanelCallback for the alternate-selection dialogs, which receive this instance
 * as their callback argument.
 */
public class TaqManManager
	extends AbstractAssayPanelHandler
	implements AssayPanelCallback{
	/**
	 * Report settings last handed to buildReportJob; that method replaces this reference on every
	 * call and adds the reaction-condition lists, column names and any SNP under the keys below.
	 */
	ReportInfo reportInfo;
	/**
	 * Ordered column names for the report: the sense primer columns, then the probe columns if the
	 * first sequence has a usable probe status, then the antisense primer columns; buildReportJob
	 * rebuilds it from scratch each time.
	 */
	List dbColNames;
	/**
	 * Keys under which buildReportJob and generateReport store values in the ReportInfo map, so
	 * report code reading them must use the same strings.
	 */
	final String SNP_KEY="SNP";
	final String RC_HEADERS_KEY="RC_HEADERS";
	final String RC_VALUES_KEY="RC_VALUES";
	final String RC_UNITS_KEY="RC_UNITS";
	final String OLIGOS_DB_COL_NAMES_KEY="OLIGOS_DB_COL_NAMES";
	final String SENSE_PRIMER_DB_COL_KEY="SENSE_PRIMER_DB_COL";
	final String ANTISENSE_PRIMER_DB_COL_KEY="ANTISENSE_PRIMER_DB_COL";
	final String TM_TA_KEY="TM_TA";
	protected AssayPanel assayPanel;
/**
 * Required before clearResults, refreshProbeResults, the alternate dialogs, viewSecStruct and
 * buildReportJob, all of which dereference assayPanel without a null check.
 */
public void setAssayPanel(AssayPanel assayPanel) {
	this.assayPanel = assayPanel;
}

	/**
	 * Passed to getReportRows and getReportInfo; the value 39 makes buildReportJob leave out the
	 * six print-parameter lists, and generateReport forces 39 when the first sequence has no
	 * primer parameters. initPrintParams overwrites the starting value with the saved preference.
	 */
	private int paramToInclude=38;
	
	/**
	 * Whether BLAST columns go into the report; reset to true by each report entry point, then
	 * replaced by the saved preference in initPrintParams and narrowed by generateReport to
	 * whether BLAST results exist.
	 */
	private boolean blastParamToInclude=true;
	
	/**
	 * Null until initPrintParams loads it, so generateReport and setProjectPrintInfo depend on
	 * that call having run first.
	 */
	private OligoAssayPrintParam printParam;
	/**
	 * Mode forwarded to the search and evaluate dialogs; searchForMode and evaluateForMode set it
	 * for one call and put it back to 0, so dialogs opened any other way see 0.
	 */
	private int searchMode=0;
	//column of the TaqMan number in the result table
	public static int tqNumCol=11;
	public static final int probeCol=10;
	
	protected JTable searchStatusTable;

	/**
	 * Per-sequence search parameters and reaction conditions gathered by searchTaqManWithPrimers,
	 * keyed by Integer sequence number; a later call replaces the entry for a sequence already
	 * present, and both maps go to the search dialog.
	 */
	private Map seqParams=new HashMap();
	private Map seqConditions=new HashMap();
	private List pendingSeqs=new ArrayList();
	
	/**
	 * One flag per selected sequence, filled by buildParamsFactory: true where a saved parameter
	 * row was found in the database for that sequence.
	 */
	boolean [] savedParamFlags ;
	/**
	 * Set by buildParamsFactory from the last sequence it examines and forced false when more than
	 * one sequence is selected, so it is true only for a single sequence with saved parameters.
	 */
	private boolean hasSavedParams=false;

	/**
	 * Caches the frame's search-status table and installs the empty eleven-column result model
	 * before any results exist.
	 */
	public TaqManManager(TopFrame frame) {
		super(frame);
        
		searchStatusTable=frame.getSearchStatusTable();
		initTableModel();
	}
	
	public void onSelectionCleared() {}

	/**
	 * The cast relies on tableModel being the PDefaultTableModel installed by initTableModel; the
	 * status text is blanked along with the rows.
	 */
	public void clearResults() {
		((PDefaultTableModel)tableModel).deleteAllRows();
		assayPanel.setStatus("");
	}
	
	public void onSelectionChanged() {
		
	}
	
	/**
	 * Builds eleven headers with an untitled first column; resetTable calls this to swap in a
	 * fresh empty model, which drops all current rows.
	 */
	private void initTableModel(){
		Vector headers=new Vector();
		headers.add(new ResultTableColumn());
		headers.add(new ResultTableColumn(MenuBundle.getValue("RATING")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("POSITION")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("BLASTSTATUS")));
		Vector rowData= new Vector();
		tableModel= new PDefaultTableModel(rowData, headers);
		
		
	}
	
	//display results
	public void refreshProbeResults(){
		// Only the first selected sequence is shown; with nothing selected, get(0) throws.
		SeqInfo seqInfo=(SeqInfo)topFrame.getSelectedSeqInfo().get(0);
		searchStatusTable =topFrame.getSearchStatusTable();
		String status="";
		Vector data=new Vector();
		
		// The primer status is read at the sequence's own row, while the probe status below is
		// read at the table's selected row, so a row must be selected in the search-status table.
		String primerStatus=(String)searchStatusTable.getModel().getValueAt(seqInfo.getRow(),ColumnIndices.PRIMER_STATUS);
		// Result rows are loaded only when the probe status is not STATUS_LABELS[3]; otherwise
		// data stays empty and only a status message is chosen.
		if (!((String)searchStatusTable.getModel().getValueAt(searchStatusTable.getSelectedRow(),ColumnIndices.PROBE_STATUS)).equals(SearchStatus.STATUS_LABELS[3])){
			data=AssayDataManager.taqMan().getResultRows(seqInfo.getSeqNo());
		
		// With results shown, a primer status other than STATUS_LABELS[3] uses the stored primer
		// message, and when none is stored it falls back to the text from checkPrimerSecStructure.
		if (!primerStatus.equals(SearchStatus.STATUS_LABELS[3])) {
			if(AssayDataManager.primers().getStatusMessage(seqInfo.getSeqNo()) == null) {
				status = this.checkPrimerSecStructure(AssayDataManager.primers(), seqInfo.getSeqNo());
			}else {
				status =  (AssayDataManager.primers().getStatusMessage(seqInfo.getSeqNo()));
			}
		}else {
			status=(AssayDataManager.primers().getStatusMessage(seqInfo.getSeqNo()));
		}}else {
			// Without probe rows, the message comes from the primers for STATUS_LABELS[3], from
			// the primers with a probe-error fallback for STATUS_LABELS[5] when the primer text is
			// blank, and from the probe error otherwise.
			if (primerStatus.equals(SearchStatus.STATUS_LABELS[3])) {
				status=(AssayDataManager.primers().getStatusMessage(seqInfo.getSeqNo()));
			}else if(primerStatus.equals(SearchStatus.STATUS_LABELS[5])){
				status=(AssayDataManager.primers().getStatusMessage(seqInfo.getSeqNo()));
				if((status.trim().length()==0)){
					status=(AssayDataManager.taqMan().getMessage("TaqManError",seqInfo.getSeqNo()));
				}
			}else {
				status=(AssayDataManager.taqMan().getMessage("TaqManError",seqInfo.getSeqNo()));
			}
		}
		((PDefaultTableModel)tableModel).setColumnIdentifiers(getProbeHeaders());
		((PDefaultTableModel)tableModel).setModel(data);
		// Renderer setup is applied again after the header change so the new columns use the probe
		// panel's header rendering.
		assayPanel.getProbePanel().initTableHeaderRenderer();
		
		assayPanel.setStatus(status);
		
		final JTable table=assayPanel.getProbePanel().getTable();
		assayPanel.getPrimerPanel().getTable();
		// Preselects the first result; JTable.addRowSelectionInterval throws for an index outside
		// an empty table, hence the row-count guard.
		if(table.getRowCount()>0)
        	table.addRowSelectionInterval(0, 0);
	}
	
	/**
	 * A sequence whose probe parameters are flagged as selected gets the dialog that changes both
	 * probe and primer pair; any other gets the probe-only alternate dialog.
	 */
	public void searchOrEdit(){
		
		int seqNo= ((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		if(AssayDataManager.taqManParams().isSelected(seqNo)){
			this.showAlternatePrimer();
		}
		else{
			this.showAlternateTaqMan();
		}
	}

	/**
	 * Opens the alternate-probe dialog with two empty table models, and on acceptance replaces the
	 * stored probe and primer-pair selection and updates the status columns. A probe table with
	 * exactly two rows means a probe pair is shown, which adds a Type column to the dialog's
	 * headers.
	 */
	public void showAlternateTaqMan(){
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List seqList =topFrame.getSelectedSeqInfo();
		if (!seqList.isEmpty()) {
		int size=assayPanel.getProbePanel().getTable().getRowCount();
		Vector columnNames=new Vector();
		SeqInfo seqInfo=(SeqInfo)seqList.get(0);
		int seqNo=seqInfo.getSeqNo();
		int type=AssayDataManager.taqMan().getProbeType(seqNo);
		columnNames.add(new ResultTableColumn(" # "));	
		if (size==2){
			columnNames.add(new ResultTableColumn("Type"));
		}
		
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("RATING"),"ArrowUp.gif","ArrowDown.gif",""));	
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("POSITION"),"ArrowUp.gif","ArrowDown.gif",""));
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE"),"ArrowUp.gif","ArrowDown.gif",""));
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
		
		Vector data=new Vector();
		Vector primerColumnNames=new Vector();
		primerColumnNames.add(new ResultTableColumn(" #"));	
		primerColumnNames.add(new ResultTableColumn(MenuBundle.getValue("RATING"),"ArrowUp.gif","ArrowDown.gif",""));	
		primerColumnNames.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
		primerColumnNames.add(new ResultTableColumn(MenuBundle.getValue("POSITION"),"ArrowUp.gif","ArrowDown.gif",""));
		primerColumnNames.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
		primerColumnNames.add(new ResultTableColumn(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
		primerColumnNames.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE"),"ArrowUp.gif","ArrowDown.gif",""));
		primerColumnNames.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
		primerColumnNames.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
		primerColumnNames.add(new ResultTableColumn(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
			
		PDefaultTableModel model = new PDefaultTableModel(data,columnNames);
		PDefaultTableModel primerModel = new PDefaultTableModel(new Vector(), primerColumnNames);
		
		TaqManDbAccess alternateTaqmans =AssayDataManager.taqMan();
		
		topFrame.setSelectedResultTab(ColumnIndices.RESULTS_TAB);
		
		
		// Moves by one together with the optional Type column added above, since that column
		// shifts every later column one place right.
		int field=10;
				
		if (size==2){
			field=11;
			}
		int row=assayPanel.getProbePanel().getTable().getSelectedRow();
		
		String s6 =null, s7=null;
		int type1=AssayDataManager.taqMan().getProbeType(((SeqInfo)seqList.get(0)).getSeqNo());
		// Help keys are chosen by probe type 11 or 12; any other type leaves both null for the
		// dialog.
		if(type1==11){
			s6=BDFileBundle.getValue("TAQMAN_ALTERNATE_HELP_INDEX");
			s7=BDFileBundle.getValue("TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX");
		}
		if(type1==12){
			s6=BDFileBundle.getValue("LNA_TAQMAN_ALTERNATE_HELP_INDEX");
			s7=BDFileBundle.getValue("LNA_TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX");
		}
		AlternateTaqManDlg dlg =new AlternateTaqManDlg(topFrame, BDMSGBundle.getValue("ALTTAQMAN_DLG_TITLE"),model,primerModel,this,s6,s7,(row >= 0)? true: false,field,3);
		int dialogResult = dlg.showDialog();
		
		if (dialogResult == JFileChooser.APPROVE_OPTION) {
			// Needs a selected probe row; the dialog is told whether one exists through the row >=
			// 0 argument, but this read uses the row either way.
			int oldTaqMan=Integer.parseInt((String)tableModel.getValueAt(row,tqNumCol));
			int newTaqMan=dlg.getNewTqNum();
			int newPrimerPair = dlg.getNewPrimerNum();
			// With a probe pair, the two new numbers are consecutive: a chosen number of 7 gives
			// {7, 8}; a single probe gives {7, 0}, with the second slot left at its default.
			int array[]= new int[2];
			if (size==2){
				 array[0]=newTaqMan;
				 array[1]=newTaqMan+1;
			}
			else{
				 array[0]=newTaqMan;
			}
			
			// The old pair number must be read before changeSelectedPair runs, because afterwards
			// the stored selection already holds the new pair.
			int oldPrimerPair=AssayDataManager.primers().getSelectedPairNo(seqNo);
			alternateTaqmans.replaceSelection(seqNo,oldTaqMan,array,newPrimerPair);
			AssayDataManager.primers().changeSelectedPair(seqNo, oldPrimerPair, newPrimerPair);
			
			
			//update search status in sequence summary and probe summary table
			
			TableModel myTableModel = topFrame.getSearchStatusTable().getModel();
			// Ratings are compared as display text, the same form the status table holds.
			String newProbeRating=ClipboardUtil.toDisplayText(dlg.getRatingLvl());
			String oldProbeRating=(String) myTableModel.getValueAt(seqInfo.getRow(),ColumnIndices.PROBE_STATUS);
			
			String newPrimerRating=ClipboardUtil.toDisplayText(dlg.getPrimerRating());
			String oldPrimerRating=(String) myTableModel.getValueAt(seqInfo.getRow(),ColumnIndices.PRIMER_STATUS);
			
			// Each rating is written to the sequence module and the visible table only when it
			// changed, keeping the persisted value and the table cell in step.
			if(!oldProbeRating.equals(newProbeRating)){
				AppConstants.itsSeqModule.setValue(seqNo, "PROBESEARCHSTATUS", newProbeRating);
				myTableModel.setValueAt(newProbeRating,seqInfo.getRow(),ColumnIndices.PROBE_STATUS);
			}
			
			if(!oldPrimerRating.equals(newPrimerRating)){
				AppConstants.itsSeqModule.setValue(seqNo, "TAQMANPRIMERSEARCHSTATUS", newPrimerRating);
				myTableModel.setValueAt(newPrimerRating,seqInfo.getRow(),ColumnIndices.PRIMER_STATUS);
			}
			
			
			// Redraws the per-sequence results so the panel reflects the new selection.
			topFrame.showResultsPerSeq();
		}
		}
		this.topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));		
	}
	
	
	/**
	 * Same eleven headers as initTableModel, except that probe type 12 gives the first column the
	 * LNA_TAQMAN label instead of none.
	 */
	public Vector getProbeHeaders(){
			Vector headers=new Vector();
		int seqNo=(((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqNo());
		int type=AssayDataManager.taqMan().getProbeType(seqNo);
		if(type== 12)
			headers.add(new ResultTableColumn(MenuBundle.getValue("LNA_TAQMAN")));
		else
			headers.add(new ResultTableColumn());
		headers.add(new ResultTableColumn(MenuBundle.getValue("RATING")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("POSITION")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("BLASTSTATUS")));
		
		return headers;
	}

	
	
	/**
	 * Shows secondary structure for the probe shown in the result table, taking one or both probe
	 * sequences depending on the stored display mode.
	 */
	public void viewSecStruct(){
	
		topFrame.setSelectedResultTab(ColumnIndices.RESULTS_TAB);
		TaqManDbAccess taqManDbAccess = AssayDataManager.taqMan();
		JTable table = assayPanel.getProbePanel().getTable();
		
		SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
		String seqBase1 = "";
		String seqBase2 = "";
		topFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		
		// A value of -1 marks a probe slot with no sequence; the filled slot receives the probe
		// type code read from column 12.
		int[] array = {-1,-1};
		//determine if one or two sequences needs to be displayed
		if(taqManDbAccess.getDisplayMode(seqInfo.getSeqNo()) == 1)
		{
			// Display mode 1 shows both probes at once and assumes the table holds at least two
			// rows; bases come from view column 2 and types from model column 12.
			seqBase1 = (String)table.getValueAt(0, 2);
			seqBase2 = (String)table.getValueAt(1, 2);
			
			array[0] = (Integer) table.getModel().getValueAt(0, 12);
			array[1] = (Integer) table.getModel().getValueAt(1, 12);
		}
		else
		{
			int selectedRow = table.getSelectedRow();
			// With no row selected, the first row is used instead of failing on index -1.
			if(selectedRow < 0)
				selectedRow = 0;
			// A type of 0 goes into the first slot and any other value into the second, so exactly
			// one of the two sequences is non-empty.
			if(((Integer)table.getModel().getValueAt(selectedRow, 12)).intValue() == 0)
			{
				seqBase1 = (String)table.getValueAt(selectedRow, 2);
				array[0] = 0;
			}
			else
			{
				seqBase2 = (String)table.getValueAt(selectedRow, 2);
				array[1] = 1;
			}
		}
	   
		showSecStructure(seqInfo, seqBase1, seqBase2, array);
			
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Like viewSecStruct, but reads the probe from a row of the given model, whose column layout
	 * matches the rows made by buildResultRows.
	 */
	public void viewSecStructFromRow(int row, TableModel model)
	{
	
		int[] array = {-1, -1};
		SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
		//determine the TaqMan type of the row
		int type;
		// With two probe rows the Type column shifts every later column right by one, so the type
		// code sits in column 11 rather than 10.
		if (assayPanel.getProbePanel().getTable().getRowCount() == 2)
		{
			 type = ((Integer)model.getValueAt( row, 11)).intValue();
		}
		else
		{
			type = ((Integer)model.getValueAt( row, 10)).intValue();
		}
		String  seqBase1 ="";
		String seqBase2 = "";
		switch(type)
		{
		// Types 0 and 1 fill only the first or second slot respectively, using the first value of
		// the ProbeValue in column 2.
		case 0:
			seqBase1 = ((ProbeValue)model.getValueAt( row, 2)).getFirstValue();
			array[0] = type;
			break;
		
		case 1:
			seqBase2 = ((ProbeValue)model.getValueAt( row, 2)).getFirstValue();
			array[1] = type;
			break;
		
		case 2:
		case 3:
		case 4:
		case 5:
			// For types 2 to 5 both sequences come from the two values of the column-3 ProbeValue,
			// which in the two-probe layout is the bases column.
			ProbeValue p = (ProbeValue)model.getValueAt(row, 3);
			seqBase1 = p.getFirstValue();
			seqBase2 = p.getSecondValue();
			array[0] = ((Integer)model.getValueAt(row, 11)).intValue();
			// The second slot is 3 for type 2 and 5 for types 3, 4 and 5; for example, type 4
			// gives array[1] = 5.
			array[1] = ((type == 2)?3:5);
			break;

		// An unknown type leaves both sequences empty and both slots at -1.
		default:
			break;
		}
		
		
		showSecStructure(seqInfo, seqBase1, seqBase2, array);
		
	}

/**
 * Builds the structure input from the stored reaction conditions and opens the dialog; it returns
 * after dlg.showDlg() returns.
 */
private void showSecStructure(SeqInfo seqInfo, String seqBase1, String seqBase2,int[] array) {
	ReactionConditions rc;
	int type=AssayDataManager.taqMan().getProbeType(seqInfo.getSeqNo());
	// Probe type 11 reads the conditions stored under key 3; any other type reads those under key
	// 11. For example, type 12 uses getConditions(seqNo, 11).
	if(type!=11)
		rc = (ReactionConditions)AssayDataManager.reactionConditions().getConditions(seqInfo.getSeqNo(),11);
	else
		rc = (ReactionConditions)AssayDataManager.reactionConditions().getConditions(seqInfo.getSeqNo(),3);
	
	SecStructureInput secInput = new SecStructureInput(rc, seqInfo.getName(), seqBase1, seqBase2, type);
	ViewSecStructDlg dlg = new ViewSecStructDlg(topFrame, secInput, array, 3, BDFileBundle.getValue("TAQMAN_SEC_STRUCTURE_HELP_INDEX")+".htm", TaqManBundle.getValue("TAQMAN_SEC_STRUCT_TITLE"));
	dlg.showDlg();
}

	
	public void copyProbeSequence(){
		
		List seqList =topFrame.getSelectedSeqInfo();
		
		// Nothing selected means nothing is copied and the clipboard is left as it was.
		if (seqList.isEmpty()) return;
		TaqManDbAccess taqMan = AssayDataManager.taqMan();
		int no=((SeqInfo)seqList.get(0)).getSeqNo();

		ClipboardUtil.copyToClipboard(taqMan.getProbeSequences(no));
	}
	

	/**
	 * Runs a search with the given parameters on all selected sequences without showing the search
	 * dialog; evaluateTaqMan uses it for single-primer evaluation.
	 */
	public void runTaqManSearch(TaqManSearchParameters searchParams){
		
		TaqManPrimerParams primerParams =searchParams.getTaqManPrimerParameters();
		// Changes the caller's TaqManPrimerParams object in place, forcing search location 5
		// before the job reads it.
		primerParams.setSearchLocation(5);
		topFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_TAQMAN_SEARCH"));
		ProgressTask progressTask = new ProgressTask(BDMenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));
		HashMap searchParamsMap=new HashMap();
		int type=searchParams.getTaqManParameters().getTaqManParamType();
		List v = topFrame.getSelectedSeqInfo();
		// Must precede getReactionConditions, because applyReactionConditions is what installs the
		// conditions for this probe type on the app.
		applyReactionConditions(type);
		ReactionConditions rc = topFrame.getApp().getReactionConditions();
        // Mode 9 with an empty parameter map, unlike the interactive search, which passes mode 4.
        TaqManSearchJob searchJob = new TaqManSearchJob(v, progressTask , rc,searchStatusTable.getModel(),9, searchParams,searchParamsMap);
        progressTask.setSearchType("A");
        SearchProgressDialog pd = new SearchProgressDialog(topFrame, progressTask);
        topFrame.getSeqInfoTabPane().setSelectedIndex(1);
        // The job is started before the progress dialog for the same ProgressTask is shown.
        searchJob.analyze();
        pd.showDlg();
		
		
	}

	/**
	 * Gathers selection, lock and imported-primer information for the selected sequences, opens
	 * the search dialog and, on acceptance, runs a TaqManSearchJob. The wait cursor is cleared
	 * before the dialog opens, and the results view is refreshed whether or not the dialog is
	 * accepted.
	 */
	public void searchTaqMan() {
		
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		topFrame.setSelectedResultTab(ColumnIndices.RESULTS_TAB);
		List selectedSeqs = topFrame.getSelectedSeqInfo();
		searchStatusTable = topFrame.getSearchStatusTable();
		int[] selectedTableRows= searchStatusTable.getSelectedRows();
		int numselectedtabs = ClipboardUtil.getSelectionType(selectedSeqs);
		ClipboardUtil.hasSnp((SeqInfo)selectedSeqs.get(0));
		// Both arrays are read from the PROBE_SELECTION column and differ only in the last
		// argument, 0 or 1.
		int[] numProbeSelected = SelectionRanges.getSelectedRows(searchStatusTable.getModel(), selectedSeqs, ColumnIndices.PROBE_SELECTION, 0);
		int[] numPrimerSelected = SelectionRanges.getSelectedRows(searchStatusTable.getModel(), selectedSeqs, ColumnIndices.PROBE_SELECTION, 1);
		
		List seqsWithSelectedProbes = SelectionRanges.getSeqsWithSelection(searchStatusTable.getModel(), selectedSeqs, ColumnIndices.PROBE_SELECTION);
		List seqsWithSelectedPrimers = SelectionRanges.getSeqsWithSelection(searchStatusTable.getModel(), selectedSeqs, ColumnIndices.PRIMER_SELECTION);
		Iterator seqIter = selectedSeqs.iterator();
		ImportedPrimerSource gSearch = null;
		List primerList=new ArrayList();
       	// Stops at the first sequence without imported primers, so primerList holds pairs only for
       	// the leading run of sequences that have them, and gSearch ends as the last source built.
       	while(seqIter.hasNext()){
       	       	SeqInfo seq = (SeqInfo)seqIter.next();
       	       	boolean hasIgnoreFlags = AssayDataManager.seqAnnotations().hasProduct(seq.getSeqNo(), 6, -1);
       	       	gSearch= new SybrGreenPrimerSearch(seq.getSeqNo(),hasIgnoreFlags);
       	       	if(gSearch.isAvailable())
       	       		primerList.add(gSearch.getImportedPair());
      	       	else break;
       	}
		 	
		// Sequences without a search-set id, as decided by getUnsearchedSeqs.
		List listNotSearched = getUnsearchedSeqs();
		List unlockedSeqs = filterUnsearched(searchStatusTable.getModel(), selectedSeqs, ColumnIndices.PROBE_SELECTION);
		
		// Each call re-queries the database and rewrites savedParamFlags and hasSavedParams; both
		// calls finish before those fields are passed to the dialog below.
		TaqManParamsFactory paramsFactory=buildParamsFactory();
		TaqManParamsFactory gPramsFactory=buildParamsFactory();
		TaqManSearchDlg dlg = new TaqManSearchDlg(topFrame,numselectedtabs, gSearch,
				listNotSearched, unlockedSeqs,
				seqsWithSelectedProbes, seqsWithSelectedPrimers,
				selectedSeqs,
				numProbeSelected, numPrimerSelected,
				BDFileBundle.getValue("TAQMAN_HELP_INDEX")+".htm",
				BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"),
				searchMode, paramsFactory,savedParamFlags,hasSavedParams,gPramsFactory);
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
       
        if (dlg.showDlg() == JFileChooser.APPROVE_OPTION) {
            topFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_TAQMAN_SEARCH"));
            TaqManSearchParameters searchPamams=(TaqManSearchParameters )dlg.getParameters();
            List selectedAllList=new ArrayList();    
            List lockedList = dlg.getLockedList();
            int type1=searchPamams.getTaqManParameters().getTaqManParamType();
            applyReactionConditions(type1);
        	ReactionConditions rc = topFrame.getApp().getReactionConditions();
            ProgressTask progressTask = new ProgressTask(BDMenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));
            
 
            TaqManSearchJob searchJob;
            
    		// With imported primers, the pairs gathered above go in under key 1 and the dialog's
    		// locked list is not used; otherwise the locked list is passed and no map is given.
    		if(searchPamams.getTaqManPrimerParameters().isImportPrimers()){
    			HashMap searchParamsMap=new HashMap();
    			searchParamsMap.put(new Integer(1), primerList);
    			searchJob = new TaqManSearchJob(selectedSeqs, progressTask, rc,searchStatusTable.getModel(),4,searchPamams,searchParamsMap);
    			
    			}
    		else    			
               searchJob = new TaqManSearchJob(selectedSeqs,lockedList, progressTask, rc ,searchStatusTable.getModel(),4,(TaqManSearchParameters )dlg.getParameters());
            
    		// The search type comes from the dialog here, whereas runTaqManSearch and
    		// evaluateTaqMan use "A".
    		progressTask.setSearchType(dlg.getSearchType());
            SearchProgressDialog pd = new SearchProgressDialog(topFrame, progressTask);
            topFrame.getSeqInfoTabPane().setSelectedIndex(1);
            searchJob.analyze();
            pd.showDlg();
        }
        
        topFrame.showResultsPerSeq();
	}

/**
 * Search variant that first loads each selected sequence's stored probe parameters, primer
 * parameters and reaction conditions into seqParams and seqConditions for the dialog. Unlike
 * searchTaqMan, it does not call applyReactionConditions, so the job runs with whatever conditions
 * the app currently holds.
 */
public void searchTaqManWithPrimers() {
		
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		topFrame.setSelectedResultTab(ColumnIndices.RESULTS_TAB);
		List selectedSeqs = topFrame.getSelectedSeqInfo();
		searchStatusTable = topFrame.getSearchStatusTable();
		int[] selectedTableRows= searchStatusTable.getSelectedRows();
		int numselectedtabs = ClipboardUtil.getSelectionType(selectedSeqs);
		ClipboardUtil.hasSnp((SeqInfo)selectedSeqs.get(0));
		int[] numProbeSelected = SelectionRanges.getSelectedRows(searchStatusTable.getModel(), selectedSeqs, ColumnIndices.PROBE_SELECTION, 0);
		int[] numPrimerSelected = SelectionRanges.getSelectedRows(searchStatusTable.getModel(), selectedSeqs, ColumnIndices.PROBE_SELECTION, 1);
		
		List seqsWithSelectedProbes = SelectionRanges.getSeqsWithSelection(searchStatusTable.getModel(), selectedSeqs, ColumnIndices.PROBE_SELECTION);
		List seqsWithSelectedPrimers = SelectionRanges.getSeqsWithSelection(searchStatusTable.getModel(), selectedSeqs, ColumnIndices.PRIMER_SELECTION);
		List lockedPrimerList = SelectionRanges.getLockedSeqs(searchStatusTable.getModel(), selectedSeqs, ColumnIndices.PRIMER_STATUS);
		List lockedProbeList = SelectionRanges.getLockedSeqs(searchStatusTable.getModel(), selectedSeqs, ColumnIndices.PROBE_STATUS);
		//get the primer pairs from the db
		Iterator seqIter = selectedSeqs.iterator();
		SybrGreenPrimerSearch gSearch = null;
		ArrayList primerList=new ArrayList();
       	while(seqIter.hasNext()){
       	       	SeqInfo seq = (SeqInfo)seqIter.next();

       	       	// A failure loading one sequence's stored parameters is printed and leaves that
       	       	// sequence out of the two maps, but its imported pair is still added below.
       	       	try{
       	       	TaqManSearchParameters params2 =new TaqManSearchParameters();       	
       	       	params2.setTaqManParameters(AssayDataManager.taqManParams().getTaqManParameters(seq.getSeqNo()));
       	       	TaqManPrimerParams pParams=(TaqManPrimerParams)(AssayDataManager.primerParams().getParams(seq.getSeqNo(), 1));
       	       	params2.setTaqManPrimerParameters(pParams);
      	     	seqParams.put(new Integer(seq.getSeqNo()),params2);
       	       	seqConditions.put(new Integer(seq.getSeqNo()),AssayDataManager.reactionConditions().getConditions(seq.getSeqNo(),3));
       	       	}
       	       	catch(Exception ee){
       	       		ee.printStackTrace();
       	       	}
       	       	
       	         boolean hasIgnoreFlags = AssayDataManager.seqAnnotations().hasProduct(seq.getSeqNo(), 6, -1);
       	       	gSearch= new SybrGreenPrimerSearch(seq.getSeqNo(),hasIgnoreFlags);
       	       	// Adds an entry for every sequence, including one whose source has no imported
       	       	// pair, so primerList stays aligned with selectedSeqs.
       	       	primerList.add(gSearch.getImportedPair());
       	}
        TaqManParamsFactory paramsFactory=buildParamsFactory();
    	TaqManSearchDlg dlg = new TaqManSearchDlg(topFrame,numselectedtabs,gSearch,
				seqsWithSelectedProbes, seqsWithSelectedPrimers,
				lockedPrimerList, lockedProbeList,
				seqParams, seqConditions,
				selectedSeqs,
				numProbeSelected, numPrimerSelected,
				BDFileBundle.getValue("TAQMAN_HELP_INDEX")+".htm",
				BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"),
				paramsFactory);
        topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
       
        if (dlg.showDlg() == JFileChooser.APPROVE_OPTION) {
            topFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_TAQMAN_SEARCH"));
            TaqManSearchParameters searchPamams=(TaqManSearchParameters )dlg.getParameters();
            List selectedAllList=new ArrayList();   
            List lockedList1 = dlg.getLockedList();
            ReactionConditions rc = topFrame.getApp().getReactionConditions();
            ProgressTask progressTask = new ProgressTask(BDMenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));
            
            TaqManSearchJob searchJob;
    		// Same import-or-lock choice as in searchTaqMan: key 1 carries the imported pairs,
    		// otherwise the dialog's locked list is passed.
    		if(searchPamams.getTaqManPrimerParameters().isImportPrimers()){
    			HashMap searchParamsMap=new HashMap();
    			searchParamsMap.put(new Integer(1), primerList);
    			searchJob = new TaqManSearchJob(selectedSeqs, progressTask, rc,searchStatusTable.getModel(),4,searchPamams,searchParamsMap);
    			
    			}
    		else
            searchJob = new TaqManSearchJob(selectedSeqs,lockedList1, progressTask, rc ,searchStatusTable.getModel(),4,(TaqManSearchParameters )dlg.getParameters());


    		progressTask.setSearchType(dlg.getSearchType());
            SearchProgressDialog pd = new SearchProgressDialog(topFrame, progressTask);
            topFrame.getSeqInfoTabPane().setSelectedIndex(1);
            searchJob.analyze();
            pd.showDlg();
        }
        
        topFrame.showResultsPerSeq();
	}

	/**
	 * Computes dimer dG between the selected assays' oligos and shows every negative result in a
	 * MultiplexResultDlg. The first selected sequence's probe type decides the help file, the
	 * reaction conditions and the type that the other sequences must share. Sequences with an
	 * unusable status or a missing oligo stop the run with a message listing their names.
	 */
	public void runMultiplexCheck(){
		JTable searchStatusTable = topFrame.getSearchStatusTable();
		ReactionConditions mplexReactionConditions = null;
        boolean hasMultiplex = false;

        TaqManDbAccess taqManDbAccess = AssayDataManager.taqMan();
        
        List selectedSeqs = topFrame.getSelectedSeqInfo();
        
        int probetype=AssayDataManager.taqMan().getProbeType(((SeqInfo)selectedSeqs.get(0)).getSeqNo());
        String helpfile=null;
        // A probe type other than 11 or 12 leaves the help file null.
        if(probetype == 11 )
        	helpfile="Multiplex_TaqMan_R_.htm";
        if(probetype == 12)
        	helpfile="Multiplex_LNA_Substituted_T.htm";
        	
        MultiplexResultDlg multiplexDlg = new MultiplexResultDlg(topFrame, 4, helpfile,MenuBundle.getValue("MULTIPLEX_TAQMAN_TITLE"));
        
        //all selected sequences must have the same probe type
        TableModel table = searchStatusTable.getModel();
        String probeStatus= (String) table.getValueAt(((SeqInfo)selectedSeqs.get(0)).getRow(), ColumnIndices.PROBE_STATUS);
        String primerStatus= (String) table.getValueAt(((SeqInfo)selectedSeqs.get(0)).getRow(), ColumnIndices.PRIMER_STATUS);

    	// When the first sequence itself has status label 0 or 3, the type check is skipped, and
    	// the pass below reports that sequence by name.
    	if (probeStatus.equals(SearchStatus.STATUS_LABELS[0]) || probeStatus.equals(SearchStatus.STATUS_LABELS[3]) || primerStatus.equals(SearchStatus.STATUS_LABELS[0]) || primerStatus.equals(SearchStatus.STATUS_LABELS[3])){}
    	else{
		    for (int ix = 1 /*already checked 0*/; ix < selectedSeqs.size(); ix ++) {
		    	SeqInfo seqInfo=(SeqInfo)selectedSeqs.get(ix);
		    	int type= AssayDataManager.taqMan().getProbeType(seqInfo.getSeqNo());
		    	probeStatus= (String) table.getValueAt(seqInfo.getRow(), ColumnIndices.PROBE_STATUS);
		    	// The type comparison stops at the first later sequence with probe status label 0
		    	// or 3; sequences after it are not checked for a matching type.
		    	if (probeStatus.equals(SearchStatus.STATUS_LABELS[0]) || probeStatus.equals(SearchStatus.STATUS_LABELS[3])){
		    		break;
		    	}
		    	if(probetype!=type){
		    		JOptionPane.showMessageDialog(topFrame,
    					BDMSGBundle.getValue("NO_TAQMAN_MUX_LNA"),
    					BDMSGBundle.getValue("NO_TAQMAN_MUX_LNA_TITLE"),
    					JOptionPane.ERROR_MESSAGE);
		    		return;
		    	}
		    }
    	}
		applyReactionConditions(probetype);
		mplexReactionConditions = topFrame.getApp().getReactionConditions();
		
		
		String[] seqNames = new String[selectedSeqs.size()];
		// Holds two primers per sequence: entry 2k is the sense and 2k+1 the antisense primer of
		// sequence k, so three sequences give six entries.
		String[] primersAndProbes = new String[selectedSeqs.size() * 2];
		String[] probes = new String[selectedSeqs.size()];
		PrimerPair[] primerPairs = new PrimerPair[selectedSeqs.size()];
		TaqManOligo[] tMans = new TaqManOligo[selectedSeqs.size()];
		int okToRun=1;
		int primerPairCount = 0;
		int primerCtr = 0;
    	boolean[] isTagManPrmOrRvs = new boolean[selectedSeqs.size()];
		Iterator iter = selectedSeqs.iterator();
	    StringBuffer sbSequenceNames = new StringBuffer();
		int ctr = 0;
    
    	while(iter.hasNext()) {
		    try {
				SeqInfo seqInfo = (SeqInfo) iter.next();
				probeStatus= (String) table.getValueAt(seqInfo.getRow(), ColumnIndices.PROBE_STATUS);
				primerStatus= (String) table.getValueAt(seqInfo.getRow(), ColumnIndices.PRIMER_STATUS);
				// A sequence with status label 0 or 3 for either probe or primer is not usable; it
				// clears okToRun and its name is listed.
				if (probeStatus.equals(SearchStatus.STATUS_LABELS[0]) || probeStatus.equals(SearchStatus.STATUS_LABELS[3])||primerStatus.equals(SearchStatus.STATUS_LABELS[0]) || primerStatus.equals(SearchStatus.STATUS_LABELS[3])){
			    	okToRun=0;
			       	sbSequenceNames.append(seqInfo.getName() + ", ");
			    }
				else{
					primerPairs[ctr] = AssayDataManager.primers().getPrimerPair(seqInfo.getSeqNo());
			        tMans[ctr] = taqManDbAccess.getSelectedOligo(seqInfo.getSeqNo());
			        		        
			        // A usable status with no stored pair or selected probe is also listed, since
			        // both are needed for the comparisons.
			        if (tMans[ctr] == null || primerPairs[ctr] == null) {
		        		okToRun = 0;
		        		sbSequenceNames.append(seqInfo.getName() + ", ");
			        }
				}
			    // The counter moves on for every sequence, listed or not, keeping each array slot
			    // aligned with its position in the selection.
			    ctr = ctr + 1;
			}catch (Exception ex) {
				ex.printStackTrace();
			}
	    }
	    
	    //check to make sure all the entries are valid
	    if (okToRun == 0) {
	    	// Removes the last comma and appends a period: names "a, b, " become "a, b ." because
	    	// the trailing space stays.
	    	sbSequenceNames.deleteCharAt(sbSequenceNames.toString().lastIndexOf(","));
	    	sbSequenceNames.append(".");
	    	// The wording depends on how many sequences were selected, not how many failed.
	    	if (selectedSeqs.size() == 1) {
        		JOptionPane.showMessageDialog(topFrame,
        			    BDMSGBundle.getValue("NO_TAQMAN_MUX_SINGLE_SEQ") + "\n" + sbSequenceNames,
        			    AppConstants.APP_TITLE,
        			    JOptionPane.INFORMATION_MESSAGE);
	    	} else {
	    		JOptionPane.showMessageDialog(topFrame,
	    			    BDMSGBundle.getValue("NO_TAQMAN_MUX_MULTIPLE_SEQ") + "\n" + sbSequenceNames,
	    			    AppConstants.APP_TITLE,
	    			    JOptionPane.INFORMATION_MESSAGE);
        	}
	        return;
	    }
	    topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
	    topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    

	    int probCtr = 0;
	    iter = selectedSeqs.iterator();
	    while(iter.hasNext()) {
		    try {
				SeqInfo seqInfo = (SeqInfo) iter.next();
				seqNames[probCtr] = seqInfo.getName();
		        probes[probCtr] = tMans[probCtr].getSequence();
		        

		        // Strand types 0, 2 and 3 are flagged true and 1, 4 and 5 false; any other code
		        // keeps the array default of false.
		        switch (tMans[probCtr].getStrandType()) {
                case 0:
                case 2:
                case 3: 
                	isTagManPrmOrRvs[probCtr] = true; break;            
                            
                case 1:
                case 4:
                case 5: 
                	isTagManPrmOrRvs[probCtr] = false; break;
                default: break;
		        } 
		        
		        // Fills slots 2k and 2k+1 in order for sequence k, matching the layout described
		        // for primersAndProbes.
		        primersAndProbes[primerCtr] = primerPairs[probCtr].getSensePrimer().getSequence();
		        primerCtr = primerCtr + 1;
		        primersAndProbes[primerCtr] = primerPairs[probCtr].getAntisensePrimer().getSequence();
		        probCtr = probCtr + 1;		                     
		        primerCtr = primerCtr + 1;
		        
		    } catch (Exception ex) {
		    	ex.printStackTrace();
		    }
	    }

	    
	    OligoCalc oligoCalc = new OligoCalc(mplexReactionConditions);
	    // The temperature is set explicitly from the same conditions the calculator was built
	    // with.
	    oligoCalc.setTemperature(mplexReactionConditions.getTemperature());
	    // Every pair of probes is compared: three probes give the pairs (0,1), (0,2) and (1,2).
	    for (int ix = 0; ix < probes.length - 1; ix ++) {
	    	for (int jx = ix + 1; jx < probes.length; jx ++) {
	    	float workingDg = 0.0f;
	    	try {
	    		workingDg = oligoCalc.getDimerDg(probes[ix], probes[jx]);
	    	} catch (Exception ex) {
	    		ex.printStackTrace();
	    	}
	    	
	    	// Only negative dG values become rows; a failed calculation leaves 0.0, which is never
	    	// reported.
	    	if (workingDg < 0.0) {
		    	multiplexDlg.addRow(seqNames[ix], seqNames[jx], 
		    		BDMenuBundle.getValue("MUX_TAQMAN"), BDMenuBundle.getValue("MUX_TAQMAN"), 
		    		probes[ix], probes[jx], isTagManPrmOrRvs[ix], isTagManPrmOrRvs[jx],       
		    		workingDg,oligoCalc.getDimerInfo());
		    	hasMultiplex = true;
	    	}
	    	}
    	}
	    
	    for (int ix = 0; ix < probes.length; ix ++) {
	    	// Every probe is also compared with every primer, its own sequence's primers included.
	    	for (int jx = 0; jx < primersAndProbes.length; jx ++) {
		    	float workingDg = 0.0f;
		    	try{
		    		workingDg = oligoCalc.getDimerDg(probes[ix], primersAndProbes[jx]);
		    	} catch (Exception ex) {
		    		ex.printStackTrace();
		    	}
		    	
		    	boolean isLeftPrimer = false;
		    	// Even indices hold sense primers, so the flag tells the dialog which primer of
		    	// the pair this is.
		    	if (jx % 2 == 0)
		    		isLeftPrimer = true;
		    	
		    	if (workingDg < 0.0) {
		    		// Integer division recovers the owning sequence: index 5 gives 5 / 2 = 2, the
		    		// antisense primer of the third sequence.
		    		multiplexDlg.addRow(seqNames[ix], seqNames[jx / 2], 
			    		BDMenuBundle.getValue("MUX_TAQMAN"), 
		       			MenuBundle.getValue("MUX_PRIMER"), 
		    			probes[ix], primersAndProbes[jx], 
		    			isTagManPrmOrRvs[ix], isLeftPrimer,
		    			workingDg,oligoCalc.getDimerInfo());
		    		hasMultiplex = true;
		    	}
	    	}
	    }

	    // With no negative dG found, a message replaces the result dialog, and the cursor and
	    // status bar are reset on both paths.
	    if (!hasMultiplex) {
	    	if (selectedSeqs.size() == 1) {
	    		JOptionPane.showMessageDialog(topFrame,
			    	BDMSGBundle.getValue("NO_TAQMAN_MUX_RESULT_SINGLE_SEQ"),
			    	AppConstants.APP_TITLE,
			    	JOptionPane.INFORMATION_MESSAGE);
	    	} else {
	    		JOptionPane.showMessageDialog(topFrame,
	    			BDMSGBundle.getValue("NO_TAQMAN_MUX_RESULT_MULTIPLE_SEQ"),
	    			AppConstants.APP_TITLE,
	    			JOptionPane.INFORMATION_MESSAGE);
	    	}

	    	topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    	topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	        return;
	    } else {
	    	topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    	multiplexDlg.showDlg();
	    	topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	    	return;
	    }
	    
		
	}

	
	
	/**
	 * @param searchStatusTable The searchStatusTable to set.
	 */
	public void setSearchStatusTable(JTable searchStatusTable) {
		this.searchStatusTable = searchStatusTable;
	}

	/**
	 * Evaluates the first selected sequence's primers against probe search parameters chosen in
	 * EvaluateTaqManDlg. Either it runs a mode 8 job with the sequence's imported pairs, or it
	 * hands off to runTaqManSearch for the single-primer case.
	 */
	public void evaluateTaqMan() {
		
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		topFrame.setSelectedResultTab(ColumnIndices.RESULTS_TAB);
		List seqInfoVector = topFrame.getSelectedSeqInfo();
		searchStatusTable = topFrame.getSearchStatusTable();
		SeqInfo seqInfo=(SeqInfo)seqInfoVector.get(0);
		boolean hasIgnoreFlags = AssayDataManager.seqAnnotations().hasProduct(seqInfo.getSeqNo(), 6, -1);
		ImportedPrimerSource gSearch = new SybrGreenPrimerSearch(seqInfo.getSeqNo(),hasIgnoreFlags);
		boolean hasParams=false;
		// Any annotation product on the sequence counts as having parameters for the dialog.
		if (AssayDataManager.seqAnnotations().getProducts(seqInfo.getSeqNo()).size() > 0)
			hasParams=true;
		boolean hasProbe = SelectionRanges.hasSelection(searchStatusTable.getModel(), seqInfoVector, ColumnIndices.PROBE_SELECTION);
		boolean hasPrimer = SelectionRanges.hasSelection(searchStatusTable.getModel(), seqInfoVector, ColumnIndices.PRIMER_SELECTION);
		
		String helpFile=BDFileBundle.getValue("EVAL_TAQMAN_PARAMETERS_HELP")+ ".htm";
		String primerHelp=BDFileBundle.getValue("EVAL_TAQMAN_PRIMER_SEARCH_PARAMETERS_HELP");

		String searchHelp=BDFileBundle.getValue("EVAL_TAQMAN_TAQMAN_SEARCH_PARAMETERS_HELP");
		String bddbhelp=BDFileBundle.getValue("TAQMAN_HELP_INDEX")+".htm";
		EvaluateTaqManDlg dlg = new EvaluateTaqManDlg(topFrame, gSearch,seqInfo.getSeqId(),
				   helpFile, primerHelp,searchHelp, bddbhelp,hasParams, hasProbe, hasPrimer,searchMode);
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		if(dlg.showDlg() == JFileChooser.APPROVE_OPTION)
		{
			// A dialog result that is not single-primer runs mode 8 with the primer search
			// parameters attached to the probe parameters; the single-primer case goes through
			// runTaqManSearch, which uses mode 9.
			if(!dlg.isSinglePrimerEvaluate())
			{
				topFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_TAQMAN_SEARCH"));
				ProgressTask progressTask = new ProgressTask(BDMenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));
				HashMap searchParamsMap=new HashMap();
				EvaluateTaqManSearchParameters searchParams = dlg.getParameters();
				TaqManPrimerParams primerParams = dlg.getPrimerSearchParameters();
				searchParams.setTaqManPrimerParameters(primerParams);
				int type=searchParams.getTaqManParameters().getTaqManParamType();
				
				applyReactionConditions(type);
				ReactionConditions rc = topFrame.getApp().getReactionConditions();
		        // Key 1 carries all imported pairs of the first sequence, while the job receives
		        // every selected sequence.
		        searchParamsMap.put(new Integer(1), gSearch.getImportedPairs());
		        TaqManSearchJob searchJob = new TaqManSearchJob(seqInfoVector, progressTask, rc, searchStatusTable.getModel(), 8, searchParams, searchParamsMap);
		        progressTask.setSearchType("A");
		        SearchProgressDialog pd = new SearchProgressDialog(topFrame, progressTask);
		        
		        topFrame.getSeqInfoTabPane().setSelectedIndex(1);
		        searchJob.analyze();
		        pd.showDlg();
			}
			else
			{
				runTaqManSearch(dlg.getCompatiblePrimerSearchParameters());
			}
		}
		
        // Refreshed whether or not the dialog was accepted.
        topFrame.showResultsPerSeq();
	}
	
/**
 * for exporting a range of sequences.
 * @param params The export params.
 * @param gauge The gauge to update.
 * @param seqInfoVector The vector containing the selected seqInfo objects.
 * @param vResultsInfo container containing summary information.
 */

protected void exportOligoResults( ExportParameters params,
		ProgressCounter gauge, List seqInfoVector, ArrayList vResultsInfo) 
{
	try {
	    // Chooses the export layout: 1 writes all rows per group, 2 only probes for the currently
	    // selected primer pair, 3 one block per primer pair.
	    int exportOligoType = params.getExportOptions().getExportOligoType();
		ExportWriter exportWriter = new ExportWriter(topFrame,
				params.getExportOptions(),
				params.getTarget(),
				gauge,
				vResultsInfo);
		List vExportSeqParams = params.getParams(new Integer(ExportDlg.SEQ_PARAM));
		List vExportProbeParams = params.getParams(new Integer(ExportDlg.TAQMAN_PARAM));
		List vExportPrimerParams = params.getParams(new Integer(ExportDlg.PRIMER_PARAM));
		// vAllParams holds every sequence, probe and primer column, used for sequences whose
		// results are written normally.
		List vAllParams = new ArrayList();
		vAllParams.addAll(vExportSeqParams);
		vAllParams.addAll(vExportProbeParams);
		vAllParams.addAll(vExportPrimerParams);
		List vTagProbeParams = new ArrayList();
		vTagProbeParams.addAll(vExportSeqParams);
		vTagProbeParams.addAll(vExportProbeParams);
		// The probe-error layout adds one "Error" column after the sequence and probe columns.
		vTagProbeParams.add("Error");
		List vTagProbePrimerParams = new ArrayList();
		vTagProbePrimerParams.addAll(vExportSeqParams);
		vTagProbePrimerParams.add("Error");
		// The "Error" column plus one "' '" filler per extra probe column keeps primer-error rows
		// aligned with the probe columns: three probe columns give "Error", "' '", "' '".
		if (vExportProbeParams.size()>1){
			for (int ix=1;ix<(vExportProbeParams.size());ix++){
	    		vTagProbePrimerParams.add("' '");}
		}
		vTagProbePrimerParams.addAll(vExportPrimerParams);
		List vtaqParamsErr = new ArrayList();
		vtaqParamsErr.addAll(vExportSeqParams);
		vtaqParamsErr.add(" Error ");
		List seqParamsOnly = new ArrayList();
		seqParamsOnly.addAll(vExportSeqParams);		
		// Unsearched sequences get only the sequence columns plus a quoted "not searched" text
		// column.
		seqParamsOnly.add(" 'TaqMan\u00AE " + MSGBundle.getValue("NOT_SEARCHED") + "'");
		
	    List selectedSeqs = new ArrayList();
	    List notaqprimerErrSeqs = new ArrayList();
		List noTagprobes = new ArrayList();	
	    List notagprpbesErr = new ArrayList();
	    List primerErr = new ArrayList();
	    List taqerr = new ArrayList();

		Iterator seqIter = seqInfoVector.iterator();
	    while(seqIter.hasNext()) {
	    	SeqInfo seqInfo = (SeqInfo) seqIter.next();
	        String probeSearchStatus = (String)topFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getRow(), ColumnIndices.PROBE_STATUS);
	        String primerSearchStatus = (String)topFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getRow(), ColumnIndices.PRIMER_STATUS);
	        
	        // Tests run in order and the first match wins: probe label 3 with primer label 3 or 0,
	        // then probe label 0, then the label 5 combinations; anything else is exported
	        // normally.
	        if (probeSearchStatus.equals(SearchStatus.STATUS_LABELS[3]) &&  primerSearchStatus.equals(SearchStatus.STATUS_LABELS[3])   ) {
	        	notaqprimerErrSeqs.add(seqInfo.getSeqKey());
	        	continue;
	        }
	        if (probeSearchStatus.equals(SearchStatus.STATUS_LABELS[3]) &&  primerSearchStatus.equals(SearchStatus.STATUS_LABELS[0])) {        	
	        	notaqprimerErrSeqs.add(seqInfo.getSeqKey());
	        	continue;
	        }
	        if (probeSearchStatus.equals(SearchStatus.STATUS_LABELS[0])) {
	        	noTagprobes.add(seqInfo.getSeqKey());
	            continue;
	        }

	        // The probe status is tested with startsWith, so it matches texts that begin with
	        // label 5, while the primer status must equal label 5 exactly.
	        if (probeSearchStatus.startsWith(SearchStatus.STATUS_LABELS[5]) && primerSearchStatus.equals(SearchStatus.STATUS_LABELS[5])) {
	                taqerr.add(seqInfo.getSeqKey());
	                continue;
	            }
	        if (probeSearchStatus.startsWith(SearchStatus.STATUS_LABELS[5]) && !primerSearchStatus.equals(SearchStatus.STATUS_LABELS[5])) {
	        	notagprpbesErr.add(seqInfo.getSeqKey());
	        	continue;
	        	}
	        if (!probeSearchStatus.startsWith(SearchStatus.STATUS_LABELS[5]) && primerSearchStatus.equals(SearchStatus.STATUS_LABELS[5])) {
	        	primerErr.add(seqInfo.getSeqKey());
	        	continue;
	        	}
	        selectedSeqs.add(seqInfo.getSeqKey());
	    }
    
	    List vNotFound=new ArrayList();
	    List vNotSelected=new ArrayList();
	    if (selectedSeqs. size() > 0)
	    {	  
	    	// Batches of 100 sequences: 250 sequences give batches 0–99, 100–199 and 200–249;
	    	// interruption is checked only between batches.
	    	for(int index = 0; index < selectedSeqs.size() && !gauge.isIntrupted(); index += 100)
	    	{
	    		//do 100 at a time
	    		List selSeqsVector = new ArrayList();
	    		selSeqsVector.addAll(selectedSeqs.subList(index, Math.min(index + 100, selectedSeqs.size())));
	    		ArrayList vSelectedTaqManSeqs = new ArrayList();
	    		ArrayList vUnselectedTaqManSeqs = new ArrayList();
	    		Map seqs=new HashMap();
	    		for(Iterator iter = selSeqsVector.iterator(); iter.hasNext();)
	    		{
	    			int seqNo = ((Integer) iter.next()).intValue();
	    			// Splits each batch by whether the sequence's probe parameters are flagged as
	    			// selected, since the two groups are exported through different queries below.
	    			if(AssayDataManager.taqManParams().isSelected(seqNo))
	    				vSelectedTaqManSeqs.add(new Integer(seqNo));	
	    			else
	    				vUnselectedTaqManSeqs.add(new Integer(seqNo));
	    			// Per-sequence export info handed to every write of this batch.
	    			seqs.put(new Integer(seqNo),AssayDataManager.taqMan().getExportInfo(seqNo));
	    		}
	    		if (exportOligoType==1){
	    			if (vSelectedTaqManSeqs.size() > 0) 
	    				exportWriter.writeResults(AssayDataManager.taqMan().exportRows(vAllParams, vSelectedTaqManSeqs),seqs,vResultsInfo);
	    			if (vUnselectedTaqManSeqs.size()> 0) 
	    				exportWriter.writeResults(AssayDataManager.taqMan().exportRows(vAllParams, vUnselectedTaqManSeqs),seqs,vResultsInfo);
	    		}
	    		if (exportOligoType==3){
	    			if (vSelectedTaqManSeqs.size() > 0) 
	    			{
	    				for(int seqCtr = 0; seqCtr < vSelectedTaqManSeqs.size(); seqCtr++)
	    				{
	    					int seqNo = ((Integer)vSelectedTaqManSeqs.get(seqCtr)).intValue();
	    					List vSelectedPairId = AssayDataManager.taqMan().getPairLists(seqNo);
	    					// A TreeSet merges the pair lists so each primer pair number appears
	    					// once, in ascending order.
	    					Set uniqueVect = new TreeSet();
	    					for (int i=0;i<vSelectedPairId.size();i++){
	    						uniqueVect.addAll((ArrayList)vSelectedPairId.get(i));}
	    					for (Iterator iter = uniqueVect.iterator(); iter.hasNext(); )
	    					{
	    						Integer pairNo = (Integer)iter.next();
	    						List vPairNo = new ArrayList();
	    						// The results are queried again for every pair, and only probes
	    						// whose PPAIRLIST contains that pair are collected.
	    						ResultSet  resultSet = AssayDataManager.taqMan().getResults(seqNo);

	    						while (resultSet.next()){
	    							if(((List)resultSet.getObject("PPAIRLIST")).contains(new Integer(pairNo.intValue()))){
	    								vPairNo.add(new Integer(resultSet.getInt("TAQMANNO")));
	    							}
	    						}
	    						exportWriter.writeResults(AssayDataManager.taqMan().exportForPair(vAllParams, ((Integer)vSelectedTaqManSeqs.get(seqCtr)).intValue(),vPairNo, pairNo.intValue()),seqs,vResultsInfo);
	    					}
		    			}
	    			}
	    			if (vUnselectedTaqManSeqs.size()> 0) 
	    			{
	    				for(int seqCtr = 0; seqCtr < vUnselectedTaqManSeqs.size(); seqCtr++)
	    				{
		    				String typeofsearch=AssayDataManager.taqMan().getSearchKind(((Integer)vUnselectedTaqManSeqs.get(seqCtr)).intValue());
		    				List vUnselectedPairNo = AssayDataManager.taqMan().getPairLists(((Integer)vUnselectedTaqManSeqs.get(seqCtr)).intValue());
		    				List vUnselectedtaqNo = AssayDataManager.taqMan().getTaqManNumbers(((Integer)vUnselectedTaqManSeqs.get(seqCtr)).intValue());
			    			// taqNoIter walks the lists from getPairLists and pairNoIter the
			    			// numbers from getTaqManNumbers; both are advanced together in the
			    			// branch below.
			    			Iterator taqNoIter=vUnselectedPairNo.iterator();
			    			Iterator pairNoIter=vUnselectedtaqNo.iterator();
			    			if (typeofsearch.equals("Selected")){
			        			// Steps 1, 3, 5 and so on up to the list size, taking one pair
			        			// list per step: four lists give ranges (1,2) and (3,4) and
			        			// consume two of them.
			        			for (int iPairNum = 1; iPairNum <= vUnselectedPairNo.size(); iPairNum+=2){
			        				exportWriter.writeResults(AssayDataManager.taqMan().exportRange(vAllParams, ((Integer)vUnselectedTaqManSeqs.get(seqCtr)).intValue(), (List)taqNoIter.next(),iPairNum, iPairNum+1),seqs,vResultsInfo); 
			        			}
			    			}
			    			else
			    			{
			    				while(taqNoIter.hasNext())                  	   	    
			    				{
			   	    			exportWriter.writeResults(AssayDataManager.taqMan().exportForTaqMan(vAllParams, ((Integer)vUnselectedTaqManSeqs.get(seqCtr)).intValue(),(List)taqNoIter.next(),((Integer)pairNoIter.next()).intValue()),seqs,vResultsInfo); 
			    				}
			    			}
		    			}
	    			}
	    		}
	    		if (exportOligoType==2){

	    			if (vSelectedTaqManSeqs.size() > 0){
	        			
	    				for(int list = 0; list < vSelectedTaqManSeqs.size(); list++)
	        			{
	        				List vPairNo = new ArrayList();
	        				int seqNo = ((Integer)vSelectedTaqManSeqs.get(list)).intValue();
	     					// Layout 2 keeps only probes whose PPAIRLIST contains the sequence's
	     					// currently selected pair, and writes nothing when none do.
	     					int primnumber=AssayDataManager.primers().getSelectedPairNo(seqNo);
	     					ResultSet  resultSet = AssayDataManager.taqMan().getResults(seqNo);
	     					
	     					while (resultSet.next()){
	     						if(((List)resultSet.getObject("PPAIRLIST")).contains(new Integer(primnumber))){
	     							vPairNo.add(new Integer(resultSet.getInt("TAQMANNO")));
	     						}
	     					}
	     					if (vPairNo.size() > 0)
	     						exportWriter.writeResults(AssayDataManager.taqMan().exportForPair(vAllParams, seqNo,vPairNo, primnumber),seqs,vResultsInfo);	
	    				}
	        		}
	        	  
	        		if (vUnselectedTaqManSeqs.size()> 0){
		    			
		    			for(int selctr = 0; selctr < vUnselectedTaqManSeqs.size(); selctr++)
	           			{
		    				String typeofsearch=AssayDataManager.taqMan().getSearchKind(((Integer)vUnselectedTaqManSeqs.get(selctr)).intValue());
		    				Iterator pairNoIter = AssayDataManager.taqMan().getSelectedPairLists(((Integer)vUnselectedTaqManSeqs.get(selctr)).intValue()).iterator();
		            		// Searches of any other kind write every selected pair list;
		            		// "Selected" searches write only the first.
		            		if (!typeofsearch.equals("Selected")){
		            			while(pairNoIter.hasNext())
		            				exportWriter.writeResults(AssayDataManager.taqMan().exportPairList(vAllParams, ((Integer)vUnselectedTaqManSeqs.get(selctr)).intValue(),(List)pairNoIter.next()),seqs,vResultsInfo);
	        				}
		    				else
		    				{
		    					// Calls next() without hasNext(), so an empty list throws
		    					// NoSuchElementException, which reaches the outer catch and is
		    					// rethrown.
		    					exportWriter.writeResults(AssayDataManager.taqMan().exportPairList(vAllParams, ((Integer)vUnselectedTaqManSeqs.get(selctr)).intValue(),(List)pairNoIter.next()),seqs,vResultsInfo);
		    				}
	           			}
	        		}
	    		}
	    	}
	    }
	    	
       	   
	    // The status groups are written after the batches in a fixed order, each with its own
	    // column layout, and even when the export was interrupted.
	    if (taqerr.size() > 0)
	    {
	    	exportWriter.writeRows(AssayDataManager.taqMan().exportRows(vAllParams, taqerr), vResultsInfo);
	    }
	    if (notagprpbesErr.size() > 0)
	    {
	    	exportWriter.writeRows(AssayDataManager.taqMan().exportProbeErrors(vTagProbeParams, notagprpbesErr), vResultsInfo);
	    }
	    if (primerErr.size() > 0)
	    {
	    	exportWriter.writeRows(AssayDataManager.primers().exportErrors(vTagProbePrimerParams, primerErr), vResultsInfo);
	    }
	    if (notaqprimerErrSeqs.size() > 0)
	    {
	    	exportWriter.writeRows(AssayDataManager.taqMan().exportNotPreferred(vtaqParamsErr, notaqprimerErrSeqs), vResultsInfo);
	    }
	    if (noTagprobes.size() > 0)
		{
			exportWriter.writeRows(AssayDataManager.taqMan().exportNotSearched(seqParamsOnly, noTagprobes), vResultsInfo);
		}
	    
	    exportWriter.close();
	} catch (Throwable thrown) {
		// Rethrows the original Throwable unchanged, checked ones included, without declaring
		// them.
		throw sneakyThrow(thrown);
	}
	}


	/**
	 * brings up the export dialog box.
	 */
	public void exportTaqMan()
	{
		topFrame.setSelectedResultTab(ColumnIndices.RESULTS_TAB);
		// Export type 3 selects the probe export options in the dialog.
		ExportDlg dlg = new ExportDlg(topFrame, 3);
        dlg.setHelpFileName(BDFileBundle.getValue("TAQMAN_EXPORT_HELP_INDEX"));
        List seq = topFrame.getSelectedSeqInfo();
        if(dlg.showDlg() == JFileChooser.APPROVE_OPTION)
        {
            ProgressCounter progressCounter = new ProgressCounter(0, seq.size());
            ProgressDlg progressDialog = new ProgressDlg(topFrame, progressCounter, BDMenuBundle.getValue("EXPORT_TAQMAN_TITLE"), true);
            // The worker thread is started before the progress dialog for the same counter is
            // shown.
            new ExportDialogThread(this, dlg, progressCounter, seq).start();
            progressDialog.showDlg();
        }
		
	}
	
	/**
	 * Builds, for each selected sequence, a sorted list of its probe and two primers and passes
	 * all lists to SeqViewExporter. When isShowOligos is false, no list is added for any sequence,
	 * so the exporter receives an empty list.
	 */
	protected void exportSeqViewPrimers(SeqViewExportOptions aSeqViewExportOptions,ProgressCounter aProgressCounter)
	{
	    List list = new ArrayList();
	    Iterator iterator = topFrame.getSelectedSeqInfo().iterator();
	    while(iterator.hasNext())
	    {
	        SeqInfo seqInfo = (SeqInfo)iterator.next();
	        int j = seqInfo.getSeqNo();
	        TaqManOligo tagProbe = AssayDataManager.taqMan().getSelectedOligo(j);
	        Primer aLeftPrimer =AssayDataManager.primers().getPrimerPair(j).getSensePrimer();
	        Primer aRightPrimer = AssayDataManager.primers().getPrimerPair(j).getAntisensePrimer(); 
	        int value=AssayDataManager.taqMan().getProbeType(j);
	        List list1 = new ArrayList();
	        
	        if(aSeqViewExportOptions.isShowOligos())
	        {
	            String tooltiplabel;
	            // Probe type 11 uses the TOOLTIP_TAQMAN label; any other type uses LNA_TAQMAN.
	            if(value==11){
	             tooltiplabel=MenuBundle.getValue("TOOLTIP_TAQMAN");}
	            else{
	            	tooltiplabel=MenuBundle.getValue("LNA_TAQMAN");
	            }
	            list1.add(new SeqViewExportItem(tagProbe,tagProbe.getStrandType(),tooltiplabel));
	            list1.add(new SeqViewExportItem(aLeftPrimer,1,MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
	            list1.add(new SeqViewExportItem(aRightPrimer,2,MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
	            // Sorted so the three items appear in their natural order.
	            Collections.sort(list1);
	            list.add(list1);
	        }

	    }
	    SeqViewExporter seqviewexporter = new SeqViewExporter(aSeqViewExportOptions, aProgressCounter, list);
	    seqviewexporter.export();
	}

	public void exportSeqView(final SeqViewExportOptions aSeqViewExportOptions)
	{
	    try
	    {
	        List list = topFrame.getSelectedSeqInfo();
	        SeqInfo seqinfo = (SeqInfo)list.get(0);
	        int j = seqinfo.getSeqNo();
	        String seq = AppConstants.itsSeqModule.getSequence(j);
	        // The gauge runs from 0 to the first selected sequence's length.
	        ProgressCounter gauge = new ProgressCounter(0, seq.length());
	        gauge.setMessage(MSGBundle.getValue("EXPORTING_RESULT"));
	        ProgressDlg progressDialog = new ProgressDlg(topFrame, gauge, BDMenuBundle.getValue("EXPORT_SEQ_VIEW_TITLE"), true);
	        new ExportWorkerThread(this, aSeqViewExportOptions, gauge).start();
	        progressDialog.showDlg();
	    }
	    catch(Exception exception)
	    {
	        exception.printStackTrace();
	    }
	}
	
	
	
	
	/**
	 * Runs the report with output kind 3; printReport uses 1 and showPrintPrefs 2, and each
	 * reloads the saved print settings first.
	 */
	public void exportReport(String fileName)
	{
		blastParamToInclude=true;
		topFrame.setSelectedResultTab(ColumnIndices.REPORT_TAB);
	
		List seqList = topFrame.getSelectedSeqInfo();
		initPrintParams(seqList);
		runReport(fileName,3);
	}
	

	
	
	public void printReport(String fileName)
	{
		blastParamToInclude=true;
		topFrame.setSelectedResultTab(ColumnIndices.REPORT_TAB);
		
		List seqList = topFrame.getSelectedSeqInfo();
			
		initPrintParams(seqList);
		
		runReport(fileName,1);
		}

	
	public void showPrintPrefs()
	{
	    blastParamToInclude=true;
		topFrame.setSelectedResultTab(ColumnIndices.REPORT_TAB);
		List seqInfos = topFrame.getSelectedSeqInfo();
		initPrintParams(seqInfos);
		boolean hasProbe = true;
		boolean hasPrimer = true;

		// hasProbe comes from whether primer parameters of mode 1 exist, and hasPrimer from
		// whether BLAST results of kind 4 exist.
		if(AssayDataManager.primerParams().hasParams(((SeqInfo)seqInfos.get(0)).getSeqNo(), 1) == false)
		    hasProbe = false;

		if(AssayDataManager.blast().hasResults(((SeqInfo)seqInfos.get(0)).getSeqNo(), 4) == false)
		    hasPrimer = false;

	    PrintPrefDlg dlg = new PrintPrefDlg(topFrame, 43, printParam,hasProbe,hasPrimer ,BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX")+".htm");
	    dlg.setHelpFileName(BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));
	    int result=dlg.showDlg();
	    // Any result other than 1 saves printParam as it stands before the dialog's choices are
	    // taken below.
	    if(result!=1)
		saveObject(printParam, FileBundle.getValue("TAQMAN_PRINT_PARAM"));
	    
		// Accept applies the dialog's settings and runs report kind 2.
		if(result==JFileChooser.APPROVE_OPTION){
		    printParam=(OligoAssayPrintParam)dlg.getOligoAssayPrintParam();		   

			paramToInclude=dlg.getParamToInclude();
			blastParamToInclude=dlg.isBlastParamToInclude();			
			runReport(BDMenuBundle.getValue("PRINT_TITLE"),2);
		}
		// A result of 2 (Print) prints the report.
		if (result==2)
		{
			printParam= dlg.getOligoAssayPrintParam();
			paramToInclude=dlg.getParamToInclude();
			blastParamToInclude=dlg.isBlastParamToInclude();		
			this.printReport(BDMenuBundle.getValue("PRINT_TITLE"));
		}
	}
	
	public void onPrintCancel()
	{}
	
	/**
	 * Turns report settings into a ReportJob. It records the reaction conditions and database
	 * column names in reportInfo, builds the list of columns to fetch, then adds query results for
	 * every sequence with a usable probe status, 100 sequences at a time. Any Throwable is
	 * rethrown unchanged.
	 */
	protected ReportJob buildReportJob(ReportInfo reportInfo, ProgressCounter progressCounter, List seqInfoVector)
	{ 
	  try {
	    this.reportInfo= reportInfo;

		SeqInfo firstSeq = (SeqInfo) seqInfoVector.get(0);
		ReactionConditions rc;
		// Same condition choice as showSecStructure: key 3 for probe type 11, key 11 for any other
		// type.
		if(AssayDataManager.taqMan().getProbeType(firstSeq.getSeqNo()) != 11)
			rc = (ReactionConditions) AssayDataManager.reactionConditions().getConditions(firstSeq.getSeqNo(),
				11);
		else
			rc = (ReactionConditions) AssayDataManager.reactionConditions().getConditions(firstSeq.getSeqNo(),
				3);
		 this.reportInfo.put(RC_HEADERS_KEY, rc.getRCHeaders());
		 this.reportInfo.put(RC_VALUES_KEY, rc.getRCValues());
		 this.reportInfo.put(RC_UNITS_KEY, rc.getRCUnits());
		 List vSeqParams = this.reportInfo.getParams(new Integer(50));
		 List vProbeParams = this.reportInfo.getParams(new Integer(2));
		 List vPrimerParams = this.reportInfo.getParams(new Integer(4));
		 List vSeqColParams = this.reportInfo.getParams(new Integer(3));
		 
		 List vProbePrintParams = this.reportInfo.getParams(new Integer(19));
		 List vProbeParamsPrint = this.reportInfo.getParams(new Integer(22));
		 List vPrimerPrintParams = this.reportInfo.getParams(new Integer(25));
		 List vPrimerParamsPrint = this.reportInfo.getParams(new Integer(28));
		 List vSearchPrintParams = this.reportInfo.getParams(new Integer(31));
		 List vSearchParamsPrint = this.reportInfo.getParams(new Integer(34));
		 
		 List vToDbParams = new ArrayList();
		 // BLAST columns come first in the fetch list, and only when they are to be included.
		 if(blastParamToInclude){
		 vToDbParams.addAll(this.reportInfo.getParams(new Integer(47)));
		 }

		 dbColNames = new ArrayList();
			// for the sense primer
		 dbColNames.add("SENSESEQBASE");
		 dbColNames.add("SENSEPOS");
		 dbColNames.add("SENSELENGTH");
		 dbColNames.add("SENSETYPE");
		 this.reportInfo.put(OLIGOS_DB_COL_NAMES_KEY, dbColNames);
		 this.reportInfo.put(SENSE_PRIMER_DB_COL_KEY, new String("SENSESEQBASE"));
		 SeqInfo seqInfo = (SeqInfo) seqInfoVector.get(0);
		 String probeSearchStatus = (String)topFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getRow(), ColumnIndices.PROBE_STATUS);
		 // Probe columns are added only when the first sequence's probe status is not label 0 or
		 // 3; the other sequences do not affect this.
		 if (!(probeSearchStatus.equals(SearchStatus.STATUS_LABELS[0])) && !(probeSearchStatus.equals(SearchStatus.STATUS_LABELS[3]))){
				dbColNames.add("SEQBASE");
				dbColNames.add("STARTPOS");
				dbColNames.add("LENGTH");
				// Reads the type from row 0, column 12 of the probe panel's model, so the panel
				// must hold at least one result row here.
				int probeType =((Integer)assayPanel.getProbePanel().getTable().getModel().getValueAt(0,12)).intValue();
				// Types 0, 2 and 3 use the sense probe type column and 1, 4 and 5 the antisense
				// one; any other code adds neither.
				if(probeType == 0 || probeType == 2  || probeType == 3 ){
					dbColNames.add("SENSE_PROBETYPE");
				}else if(probeType ==1 || probeType == 4 || probeType == 5 ){
					dbColNames.add("ANTISENSE_PROBETYPE"); 
				}
				this.reportInfo.put(new String("PROBE_DB_COL"),new String("SEQBASE"));
			}

		// for the antisense primer
		dbColNames.add("ANTISEQBASE");
		dbColNames.add("ANTIPOS");
		dbColNames.add("ANTILENGTH");
		dbColNames.add("ANTISENSETYPE");
		this.reportInfo.put(ANTISENSE_PRIMER_DB_COL_KEY, new String("ANTISEQBASE"));
		
		boolean hasSNP = false;
		for (int i=0;i<vSeqParams.size();i++){
			if (((String)vSeqParams.get(i)).equals(SNP_KEY))
				hasSNP = true;
		}
		// The SNP is attached only when a sequence parameter equals "SNP" and the first sequence
		// has an annotation product of kind 4.
		if(hasSNP && AssayDataManager.seqAnnotations().hasProduct(seqInfo.getSeqNo(), 4, -1)) {
			Snp snp = AssayDataManager.seqAnnotations().getSnpForProduct(seqInfo.getSeqNo(), 4);
			this.reportInfo.put(SNP_KEY, snp);
		}
		vToDbParams.addAll(vProbeParams);
		vToDbParams.addAll(vPrimerParams);
		vToDbParams.addAll(vSeqColParams);
		
		// Value 39 leaves out the six print-parameter lists.
		if (paramToInclude!=39){
		 vToDbParams.addAll(vProbePrintParams);
		 vToDbParams.addAll(vProbeParamsPrint);
		 vToDbParams.addAll(vPrimerPrintParams);
		 vToDbParams.addAll(vPrimerParamsPrint);
		 vToDbParams.addAll(vSearchPrintParams);
		 vToDbParams.addAll(vSearchParamsPrint);
		}

		ReportJob reportJob = new ReportJob(topFrame, this.reportInfo, progressCounter);
		List tempSeqs =  new ArrayList();
		for (Iterator seqs=seqInfoVector.iterator();seqs.hasNext();){
			SeqInfo nextSeq= (SeqInfo)seqs.next();
  	 		String nextStatus = (String)topFrame.getSearchStatusTable().getModel().getValueAt(nextSeq.getRow(), ColumnIndices.PROBE_STATUS);
			// Sequences with probe status label 3 or 0 are printed to the console and left out of
			// the report.
			if(nextStatus.equals(SearchStatus.STATUS_LABELS[3])){  	 			
  	 			System.out.println("TAQMAN NOT FOUND");
      	 }
     	 else if(nextStatus.equals(SearchStatus.STATUS_LABELS[0])){
      	 		System.out.println("TAQMAN NOT PREF");
      	 }
      	 else tempSeqs.add(nextSeq.getSeqKey());
		} 		

		if (tempSeqs. size() > 0) {

	   	 for(int index = 0; index < tempSeqs.size() && !progressCounter.isIntrupted(); index += 100)
	        {
	            //do 100 at a time
	            List selSeqsVector = new ArrayList();
	            selSeqsVector.addAll(tempSeqs.subList(index, Math.min(index + 100, tempSeqs.size())));
			 // Each column is appended once; the contains checks keep later batches from adding
			 // duplicates.
			 if(!vToDbParams.contains("SENSEPOS"))
				 vToDbParams.add("SENSEPOS");
			 if(!vToDbParams.contains("SENSELENGTH"))
				 vToDbParams.add("SENSELENGTH");
			 if(!vToDbParams.contains("STARTPOS"))
				 vToDbParams.add("STARTPOS");
			 if(!vToDbParams.contains("LENGTH"))
				 vToDbParams.add("LENGTH");
			 if(!vToDbParams.contains("ANTIPOS"))
				 vToDbParams.add("ANTIPOS");
			 if(!vToDbParams.contains("ANTILENGTH"))
				 vToDbParams.add("ANTILENGTH");
			 if(!vToDbParams.contains("TYPE"))
				 vToDbParams.add("TYPE");
			 if(!vToDbParams.contains("SEQLENGTH"))
				 vToDbParams.add("SEQLENGTH");
			 // The batch's first sequence is queried alone to count its rows.
			 List seqno=new ArrayList();
			 seqno.add(selSeqsVector.get(0));
			 ResultSet rs=AssayDataManager.taqMan().getReportRows(vToDbParams,seqno,blastParamToInclude,paramToInclude);
			 int count=0;
			 
			 while (rs.next()){
					count++;
				 }
			 ResultSet rs2;
			// The full batch is fetched only when that first sequence yields more than one row;
			// with one row or none, rs2 stays null and only rs1 is added.
			if(count>1){
				rs2=AssayDataManager.taqMan().getReportRows(vToDbParams,selSeqsVector,blastParamToInclude,paramToInclude);
			}
			else rs2=null;
			
			 // The query is repeated because the counting loop above left rs at its end.
			 ResultSet rs1=AssayDataManager.taqMan().getReportRows(vToDbParams,seqno,blastParamToInclude,paramToInclude);
			 ((ReportResults)reportJob.getResults()).addResults(rs1,rs2,"TaqMan");   
	        }
		}
		return reportJob;
	  } catch (Throwable thrown) {
		  throw sneakyThrow(thrown);
	  }
		}
	
	/**
	 * Builds sequence-view markers for the first selected sequence: a SNP mark, the probe and
	 * primer marks when the probe lies between the primers, and a mark per ORF position. It also
	 * sets the panel status text. An exception is printed and the markers gathered so far are
	 * returned.
	 */
	public List getSeqViewMarkers()
	{
		List vMarkers = new ArrayList();
		try{
			
			List seqList = topFrame.getSelectedSeqInfo();
			
			//if nothing is selected then just return an empty list
			if (seqList.isEmpty()) return vMarkers;
			
			SeqInfo seqInfo = (SeqInfo) seqList.get(0);
			int nSeqNo = seqInfo.getSeqNo();
		
			if(ClipboardUtil.hasSnp(seqInfo))
			{
				Snp snp = AssayDataManager.seqAnnotations().getSnp(seqInfo.getSeqNo());
				vMarkers.add(new SeqViewMark(snp.getSNPLocation(), 1, true, 5, MenuBundle.getValue("TOOLTIP_SNP")));
			}
		
			
			String probeSearchStatus = (String)topFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getRow(), ColumnIndices.PROBE_STATUS);
			String primerSearchStatus = (String)topFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getRow(), ColumnIndices.PRIMER_STATUS);
			// Oligo marks and the status text need both statuses to be other than label 3 and 0;
			// in that case the status text is not changed here.
			if(!probeSearchStatus.equals(SearchStatus.STATUS_LABELS[3]) && !probeSearchStatus.equals(SearchStatus.STATUS_LABELS[0]) && !primerSearchStatus.equals(SearchStatus.STATUS_LABELS[3]) && !primerSearchStatus.equals(SearchStatus.STATUS_LABELS[0]) ){
		
			PrimerPair primerPair = ((PrimerDbAccess)AssayDataManager.primers()).getPrimerPair(seqInfo.getSeqNo());
			Primer fPrimer = primerPair.getSensePrimer();
			Primer rPrimer = primerPair.getAntisensePrimer();
			TaqManOligo tagProbe = AssayDataManager.taqMan().getSelectedOligo(seqInfo.getSeqNo());

			
			// Neither status equal to label 5 means both oligos are drawn; otherwise only a primer
			// or probe message is shown.
			if(!probeSearchStatus.equals(SearchStatus.STATUS_LABELS[5]) && !primerSearchStatus.equals(SearchStatus.STATUS_LABELS[5]))
			{
			
				boolean bStrand = false;
			
				int strand = tagProbe.getStrandType();

				// Strand types 0 and 2 run forward from the position, others backward to it:
				// position 120 and length 20 give 120–139 forward and 101–120 otherwise.
				int startPos = tagProbe.getPosition()-(tagProbe.getLength()-1);
				int endPos = tagProbe.getPosition();
				if(strand == 0 || strand == 2)
				{
					bStrand = true;
					endPos = tagProbe.getPosition() + (tagProbe.getLength() - 1);
					startPos = tagProbe.getPosition() ;
				}
			
			
				// The sense primer's last base and the antisense primer's first base bound the
				// probe; both comparisons are strict, so touching spans do not count.
				int primerRightEndPos = fPrimer.getPosition() + (fPrimer.getLength()-1);

				int primerLeftStartPos = rPrimer.getPosition() - (rPrimer.getLength()-1);

				//the probe has to lie between the two primers
				if(primerRightEndPos < startPos && endPos < primerLeftStartPos)
				{
				String tooltiplabel="";
				int assaytype=AssayDataManager.taqMan().getProbeType(nSeqNo);
				if(assaytype==12){
				    tooltiplabel=MenuBundle.getValue("LNA_TAQMAN");  
				}
				else{
			    tooltiplabel=MenuBundle.getValue("TOOLTIP_TAQMAN");}

				SeqViewMark aProbeMark = new SeqViewMark(tagProbe.getPosition(), tagProbe.getLength(), bStrand, 3, tooltiplabel);
				SeqViewMark leftPrimerMark = new SeqViewMark(fPrimer.getPosition(), fPrimer.getLength(), true, 0, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
				SeqViewMark rightPrimerMark = new SeqViewMark(rPrimer.getPosition(), rPrimer.getLength(), false, 0, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
		

				vMarkers.add(leftPrimerMark);
				vMarkers.add(rightPrimerMark);	
				vMarkers.add(aProbeMark);
			
				int gCount =0;
				int cCount=0;
				String seq=tagProbe.getSequence();
				// Counts G and C case-insensitively to build the probe status text.
				for(int i=0;i<seq.length();i++){
					switch((seq.charAt(i))){
					case 'g':
					case 'G':
						gCount=gCount+1;
						break;
					case 'c':
					case 'C':
						cCount=cCount+1;
						break;
					default:
						break;
					}
				}
				String status="";
				// Two status notes are possible: more G than C, and a leading G; both present are
				// joined with " and ".
				if((gCount>cCount) && (seq.startsWith("G")||seq.startsWith("g"))) status = MSGBundle.getValue("TAQMAN_HAVE_MORE_G_THAN_C_STATUS_MSG") + " and " + MSGBundle.getValue("TAQMAN_START_G_STATUS_MSG");
				else if ((gCount>cCount)) status = MSGBundle.getValue("TAQMAN_HAVE_MORE_G_THAN_C_STATUS_MSG");
				else if((seq.startsWith("G"))|| (seq.startsWith("g"))) status = MSGBundle.getValue("TAQMAN_START_G_STATUS_MSG");

				
								
				String statusMessage = AssayDataManager.taqMan().getMessage("TaqManError",nSeqNo);
				// A stored error message is placed before the G/C notes.
				if (statusMessage.length() > 0)
					status=statusMessage + " " + status;
				TaqManPrimerParams params = AssayDataManager.primers().getSearchParameters(seqInfo.getSeqNo()).getTaqManPrimerParameters();
				// A junction primer search replaces the whole status, including any error text,
				// with the feature manager's junction message unless the primer status is label 3.
				if (params != null && params.isJunctionPrimerSearch() && !primerSearchStatus.equals(SearchStatus.STATUS_LABELS[3]))
				{
					status = topFrame.getFeatureManager().getJunctionStatusMessage(topFrame.getApp().getAppMode());
				}
				assayPanel.setStatus(status);
				}
				else 
				{
					String note = "not associated";
					String statusMessage =  AssayDataManager.taqMan().getMessage("TaqManError",nSeqNo);
			    	assayPanel.setStatus(statusMessage);
				}
			}
			else
			{	String status = "";
				status =(AssayDataManager.primers().getStatusMessage(nSeqNo));
				// A blank primer message falls back to the probe error text.
				if((status.trim().length()==0)){
					status=(AssayDataManager.taqMan().getMessage("TaqManError",nSeqNo));}
				assayPanel.setStatus(status);
			}
			
		}

		
		// ORF markers are added for every sequence, whatever its search status.
		List orfs = AssayDataManager.seqAnnotations().getOrfs(nSeqNo);

		// Element 0 of the list holds the ORF positions and element 2 the matching first-codon
		// labels; each mark is two bases long at its position.
		List positions = (List)orfs.get(0);
		List firstCodons = (List)orfs.get(2);
		for (int i = 0; i < positions.size(); i ++) {
			SeqViewMark orfMark = new SeqViewMark(((Integer)positions.get(i)).intValue(), 2,
				true, 8, firstCodons.get(i).toString());
			vMarkers.add(orfMark);
		}
		return vMarkers;
		}
		 catch(Exception ex)
			{
			ex.printStackTrace();
			}
			    
			return vMarkers;
		}
	
	
	/**
	 * Reads a serialized object from the data folder under the working directory; any failure is
	 * swallowed and a new ProbeAssayPrintParam is returned instead.
	 */
	private Object loadObject(String sFileName){
		Object oPrintParamObj = null;
		try{
			ObjectInputStream oInObjStream = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator")+ FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator")+sFileName));
			oPrintParamObj = oInObjStream.readObject();
			oInObjStream.close();
		}catch(Exception ex) {}
		if(oPrintParamObj == null){
			oPrintParamObj = new ProbeAssayPrintParam();
		}
		return oPrintParamObj;
	}
	/**
	 * Produces the parameter factory for the search dialog and, as a side effect, fills
	 * savedParamFlags and hasSavedParams for the selected sequences. A saved parameter row is used
	 * only for a single sequence; otherwise a new factory gets default options and a sort choice
	 * based on the selection.
	 */
	private TaqManParamsFactory buildParamsFactory()
    {
    	
    	TaqManParamsFactory paramsFactory = null;
    	Object bdbparams = null;
    	String bdbparamserr = "";
    	List seqInfoVector = topFrame.getSelectedSeqInfo();
 	 	int numSeqs = seqInfoVector.size();
 	 	savedParamFlags = new boolean[numSeqs];
 	 	try {
 	 			for(int index=0; index<numSeqs; index++)
 	 			{
 	 				// The query template's #SEQNO#, #MODETYPE# and #ANALYSISTYPE# placeholders are
 	 				// filled for each sequence in turn.
 	 				String query = DatabaseManager.queries().getQuery("PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_HRM_QRY");
             
 	 				HashMap map = new HashMap();
 	 				int seqNo = ((SeqInfo)seqInfoVector.get(index)).getSeqNo();
 	 				map.put("#SEQNO#", String.valueOf(seqNo));
 	 				map.put("#MODETYPE#", "1");
 	 				map.put("#ANALYSISTYPE#","0");

 	 				query  = DatabaseManager.queries().fillQuery(query, map);

 	 				ResultSet resultSet = DatabaseManager.connection().executeQuery(query);

 	 				if (resultSet.next())
 	 				{
 	 					// the second column holds the parameters used in the saved search
 	 					paramsFactory = (TaqManParamsFactory) resultSet.getObject(2);
 	 					// The factory read from the row and the primer parameters of its current
 	 					// mode are passed through their copy constructors before use.
 	 					paramsFactory=new TaqManParamsFactory(paramsFactory);	
 	 					TaqManPrimerParams taqPrimerParams = paramsFactory.getProbeParametere(paramsFactory.getCurrentModeType()).getTaqManPrimerParameters();
 	 					TaqManPrimerParams taqPrimerParams1 = new TaqManPrimerParams(taqPrimerParams);
 	 					paramsFactory.getProbeParametere(paramsFactory.getCurrentModeType()).setTaqManPrimerParameters(taqPrimerParams1);		
 	 					// Each sequence gets its own flag, but hasSavedParams is overwritten on
 	 					// every pass, so it ends reflecting the last sequence.
 	 					savedParamFlags[index] = true;
 	 					hasSavedParams = true;
 	 				}
 	 				else
 	 				{
 	 					savedParamFlags[index] = false;
 	 					hasSavedParams = false;
 	 				}
 	 			}		
 	 		// With more than one sequence, saved parameters are dropped and the defaults below are
 	 		// used; the per-sequence flags are kept.
 	 		if(numSeqs > 1)
 	 		{
 	 			paramsFactory = null;
 	 			hasSavedParams = false;
 	 		}
 	 	} catch (Exception ex) {
 	 		ex.printStackTrace();
 	 	}	
		if(paramsFactory == null)
		{
			paramsFactory = new TaqManParamsFactory();
			
			// For a single sequence, both the slot-0 and slot-1 parameters start with
			// template-structure and homology avoidance turned off.
			if(numSeqs == 1)
			{
				TaqManSearchParameters taqmanTypeParam = paramsFactory.getProbeParametere(0);
				taqmanTypeParam.getTaqManPrimerParameters().setAvoidTemplateStruct(false);
				taqmanTypeParam.getTaqManPrimerParameters().setAvoidCHomology(false);
				
				TaqManSearchParameters lnaTypeParam = paramsFactory.getProbeParametere(1);
				lnaTypeParam.getTaqManPrimerParameters().setAvoidTemplateStruct(false);
				lnaTypeParam.getTaqManPrimerParameters().setAvoidCHomology(false);
				}
			
			List seqs = topFrame.getSelectedSeqInfo();
			boolean moreThanOneSeq = ClipboardUtil.hasSnp((SeqInfo)seqs.get(0));
			int sameSelected = ClipboardUtil.getSelectionType(seqs);
			// The variable named moreThanOneSeq holds hasSnp for the first sequence; a single
			// sequence with that true sorts by probe. Otherwise selection type 1 sorts by probe
			// and types 0 or 2 by primer.
			if(numSeqs == 1 && moreThanOneSeq)
			{
				paramsFactory.getProbeParametere(0).getTaqManParameters().setProbeSort(true);
			}
			else
			{
				TaqManSearchParameters taqProbeParams = paramsFactory.getProbeParametere(0);
				if(sameSelected == 1)
				{
					taqProbeParams.getTaqManParameters().setProbeSort(true);
				}				
				if(sameSelected == 0 || sameSelected == 2)
				{
					taqProbeParams.getTaqManParameters().setPrimerSort(true);
				}
				
			}
		}
		return paramsFactory;
    }
	
	/**
	 * Writes to the same path that loadObject reads from; I/O errors are printed and ignored.
	 */
	private void saveObject(Object oPrintParamObj, String sFileName){
		try {
			ObjectOutputStream oOutObjStream = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir") + System.getProperty("file.separator")+ FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator")+sFileName));
			oOutObjStream.writeObject(oPrintParamObj);
			oOutObjStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the report type stored by the last successful generateReport.
	 */
	public ReportRootType.AppReportType getReportType(){
		return reportType;
		
	}
	
	public void initPrintParams(List seqInfos)
	{
	    // The cast expects a ProbeAssayPrintParam; loadObject returns one when no file can be
	    // read.
	    printParam= (ProbeAssayPrintParam) loadObject(FileBundle.getValue("TAQMAN_PRINT_PARAM"));
	    
	    paramToInclude=printParam.getSearchParamToInclude();
	    blastParamToInclude=printParam.getIsBlastParamToInclude();
	    // Uses the first entry of seqInfos, so the list must not be empty.
	    setProjectPrintInfo(seqInfos);
	}
	
	public void setProjectPrintInfo(List seqInfos)
	{
		String sName = topFrame.getProjectManager().getCurrentProject().getProjectName(); 
		String sSequenceName = ((SeqInfo)seqInfos.get(0)).getName();
		topFrame.getApp();
		ProjectPrintInfo p = new ProjectPrintInfo(sName,sSequenceName, AppConstants.APP_NAME);
		// Labels the printed project with the project name, the first sequence's name and the
		// application name.
		printParam.setProjectPrintInfo(p, "TaqMan");

	}
	
	
	
	/**
	 * Gathers column-name maps into printParam, narrows the BLAST flag to existing results, and
	 * builds the ReportJob through buildReportJob. Returns false if building throws an Exception.
	 */
	public boolean generateReport(List seqInfoVector, String searchType, ProgressCounter progressCounter){
		
		// No primer parameters force 39, which stays set for later reports until initPrintParams
		// or showPrintPrefs replaces it.
		if(AssayDataManager.primerParams().hasParams(((SeqInfo)seqInfoVector.get(0)).getSeqNo(), 1)==false)
			paramToInclude=39;
		
		List seqInfoVector1=     seqInfoVector;
	    ReportInfo reportInfo = new ReportInfo();
		boolean primerPresent = false;
		if(paramToInclude!=39){
			primerPresent = AssayDataManager.primerParams().hasTmTa(((SeqInfo)seqInfoVector1.get(0)).getSeqNo(),1);
		}
		

		// TM_TA is true only when primer parameters exist and hasTmTa reports data for them.
		reportInfo.put(TM_TA_KEY,new Boolean(primerPresent));
		
		HashMap tableColNamesHashMap = AppConstants.itsSeqModule.getColumnNames(0);
		
		printParam.getSeqPrintParameters().setColNamesHashMap(tableColNamesHashMap);
		


		HashMap probeHashMap = AssayDataManager.taqMan().getColumnNames(0);
		HashMap probeParamHashMap = AssayDataManager.taqManParams().getColumnNames(0);
		((ProbePrintParameters)printParam.getProbeParameters()).setColNamesHashMap(probeHashMap);
		((ProbePrintParameters)printParam.getProbeParameters()).setParamColNamesHashMap(probeParamHashMap);
		
		HashMap primerHashMap = AssayDataManager.primers().getColumnNames(0);
		HashMap primerParamHashMap = AssayDataManager.primerParams().getColumnNames(0);
		printParam.getPrimerParameters().setColNamesHashMap(primerHashMap);
		printParam.getPrimerParameters().setParamColNamesHashMap(primerParamHashMap);
		// The primer parameters receive the ReportInfo holding TM_TA; reportInfo is then replaced
		// by the one printParam builds, which buildReportJob fills.
		printParam.getPrimerParameters().setReportInfo(reportInfo);
		
		try{
			if(blastParamToInclude){
				// The flag can only be turned off here, when the first selected sequence has no
				// BLAST results of kind 4.
				blastParamToInclude = AssayDataManager.blast().hasResults(((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqNo(),4 );
			}}catch(Exception e){
				e.printStackTrace();
			}
		
		reportInfo = printParam.getReportInfo(paramToInclude,blastParamToInclude);

		
		ReportJob reportJob=null;
		try {
			reportJob = buildReportJob(reportInfo, progressCounter,
					seqInfoVector1);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		this.reportType = ((ReportResults) reportJob.getResults()).getReportType();
		return true;
	}
	
	
	/**
	 * Installs the saved reaction conditions for the probe type on the app, so callers read them
	 * afterwards through getReactionConditions. Type 11 uses the TAQMAN_RCOND entry and any other
	 * type the LNA_RCOND entry; the map must contain the chosen key, or savedRCs is null.
	 */
	public void applyReactionConditions(int type){
		
		
		String cndType;
		if(type !=11)
			cndType = "LNA_RCOND";
		else 
			cndType = "TAQMAN_RCOND"; 
		
		//the R-conditions from RC menu
		ReactionConditions savedRCs = (ReactionConditions)topFrame.getApp().getRCondMap().get(cndType);
		
		// A zero in any one of the four concentrations triggers the reset, and the defaults from a
		// fresh ReactionConditions(true) overwrite the stored object in place.
		if(savedRCs.getPrimerConc() == 0.0f ||
		   savedRCs.getPrimerConcLNA() == 0.0f ||
		   savedRCs.getProbeConc() == 0.0f ||
		   savedRCs.getProbeConcLNA() == 0.0f )
	    {
			//reset zero concentrations to the defaults
	        ReactionConditions rc = new ReactionConditions(true);
	        savedRCs.setPrimerConc(rc.getPrimerConcDefault());
	        savedRCs.setPrimerConcDefault(rc.getPrimerConcDefault());
	        savedRCs.setPrimerConcLR(rc.getPrimerConcLR());
	        savedRCs.setPrimerConcUR(rc.getPrimerConcUR());
	        savedRCs.setPrimerConcLNA(rc.getPrimerConcDefaultLNA());
	        savedRCs.setPrimerConcDefaultLNA(rc.getPrimerConcDefaultLNA());
	        savedRCs.setPrimerConcLRLNA(rc.getPrimerConcLRLNA());
	        savedRCs.setPrimerConcLRLNA(rc.getPrimerConcLRLNA());
	        savedRCs.setProbeConc(rc.getProbeConcDefault());
	        savedRCs.setProbeConcDefault(rc.getProbeConcDefault());
	        savedRCs.setProbeConcLR(rc.getProbeConcLR());
	        savedRCs.setProbeConcUR(rc.getProbeConcUR());
	        savedRCs.setProbeConcLNA(rc.getProbeConcDefaultLNA());
	        savedRCs.setProbeConcDefaultLNA(rc.getProbeConcDefaultLNA());
	        savedRCs.setProbeConcLRLNA(rc.getProbeConcLRLNA());
	        savedRCs.setProbeConcLRLNA(rc.getProbeConcLRLNA());
	    }
	    topFrame.getApp().setReactionConditions(savedRCs);
	}
	
	/**
	 * searchMode holds mode only while searchTaqMan runs, then goes back to 0.
	 */
	public void searchForMode(int mode)
	{
		this.searchMode = mode;
		this.searchTaqMan();
		this.searchMode = 0;
	}
	
	/**
	 * Same pattern as searchForMode, around evaluateTaqMan.
	 */
	public void evaluateForMode(int mode)
	{
		this.searchMode = mode;
		this.evaluateTaqMan();
		this.searchMode = 0;
	}
	public void resetTable()
	{
		this.initTableModel();
	}

	
		
	/**
	 * Lists selected sequences that have no search-set id (-1). id is declared outside the loop,
	 * so when getSetId throws, the previous sequence's value decides, or -1 for the first
	 * sequence.
	 */
	private List getUnsearchedSeqs()
	{
		List listNotSearched = new ArrayList();
		int id=-1;
		Iterator seqIter = topFrame.getSelectedSeqInfo().iterator();
		while(seqIter.hasNext())
		{
			SeqInfo seqInfo = (SeqInfo) seqIter.next();
			try{
			 id =AssayDataManager.searchSets().getSetId(seqInfo.getSeqNo());
			}
			catch(Exception ee){
				ee.printStackTrace();
			}
			if (id==-1)
				listNotSearched.add(seqInfo);
		}
		return listNotSearched;
	}
	

	
	/**
	 * Keeps sequences whose status in the given column is blank, label 0 or label 3.
	 */
	public static List filterUnsearched(TableModel model, List seqs, int statusColIndex)
	{
		List filteredSeqs = new ArrayList();
		for(int i=0; i<seqs.size(); i++)
		{
			SeqInfo info = (SeqInfo)seqs.get(i);
			String status = (String) model.getValueAt(info.getRow(), statusColIndex);
			if((status.trim().length() <= 0) || 
				status.equals(SearchStatus.STATUS_LABELS[0]) ||
				status.equals(SearchStatus.STATUS_LABELS[3]))
			{
				filteredSeqs.add(info);
			}
		}
		return filteredSeqs;
	}
	
    /**
     * Shows alternate probes for the current primer pair only, using rows built from stored
     * results, and on acceptance replaces the probe selection while keeping the pair. Only the
     * probe rating column is updated.
     */
    public void showAlternateOligo(){
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List seqList =topFrame.getSelectedSeqInfo();
		if (!seqList.isEmpty()) {
			SeqInfo seqInfo=(SeqInfo)seqList.get(0);
			int seqNo = seqInfo.getSeqNo();
			int primPair=AssayDataManager.primers().getSelectedPairNo(seqNo);
			int size=assayPanel.getProbePanel().getTable().getRowCount();
			boolean getProbeType=false;
			int tNum=10;
			// A probe pair, shown as two rows, merges results two at a time and adds the Type
			// column; tNum moves by one along with it.
			if (size==2){
				tNum=11;
				getProbeType=true;
			}

			Vector data = buildResultRows(primPair,getProbeType);
			Vector columnNames = getHeaderVector(getProbeType);
			PDefaultTableModel model = new PDefaultTableModel(new Vector(), columnNames);
			model.setModel(data);
			
			int row =assayPanel.getProbePanel().getTable().getSelectedRow();
		
			String s6 =null, s7=null;
			int type1=AssayDataManager.taqMan().getProbeType(((SeqInfo)seqList.get(0)).getSeqNo());
			if(type1==11){
				s6=BDFileBundle.getValue("TAQMAN_ALTERNATE_HELP_INDEX");
				s7=BDFileBundle.getValue("TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX");
			}
			if(type1==12){
				s6=BDFileBundle.getValue("LNA_TAQMAN_ALTERNATE_HELP_INDEX");
				s7=BDFileBundle.getValue("LNA_TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX");
			}		
			AlternateTaqManOligoDlg dlg =new AlternateTaqManOligoDlg(topFrame, BDMSGBundle.getValue("ALTTAQMAN_DLG_TITLE"),model,this,s6,s7,true,tNum,3);
			TaqManDbAccess alternateTaqmans =AssayDataManager.taqMan();
			int dialogResult = dlg.showDialog();

			if (dialogResult == JFileChooser.APPROVE_OPTION) {
				// Needs a selected probe row in the result table; the dialog here is always told
				// true.
				int oldTNum=Integer.parseInt((String)tableModel.getValueAt(row,tqNumCol));
				int newTNum=dlg.getNewTqNum();
				int array[]= new int[2];
				if (size==2){
					 array[0]=newTNum;
					 array[1]=newTNum+1;
				}
				else{
					 array[0]=newTNum;
				}
				// The primer pair stays the same, so only the probe selection changes.
				alternateTaqmans.replaceSelection(seqNo,oldTNum,array,primPair);
				
				//update search status in sequence summary and probe summary table
				TableModel myTableModel = topFrame.getSearchStatusTable().getModel();
				String newProbeRating=ClipboardUtil.toDisplayText(dlg.getRatingLvl());
				
				if(!((String) myTableModel.getValueAt(seqInfo.getRow(),ColumnIndices.PROBE_STATUS)).equals(newProbeRating)){
					AppConstants.itsSeqModule.setValue(seqNo, "PROBESEARCHSTATUS", newProbeRating);
					myTableModel.setValueAt(newProbeRating,seqInfo.getRow(),ColumnIndices.PROBE_STATUS);
				}
				
				topFrame.showResultsPerSeq();
			}
		}

			this.topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	
    /**
     * Converts stored probe results for one primer pair into dialog rows of ProbeValue cells plus
     * four raw values: probe number, type, pair list and selected pair number. With getTaqType,
     * consecutive matching results are merged into one row with first and second values. An
     * exception is printed and the rows built so far are returned.
     */
    private Vector buildResultRows(int pPairNo, boolean getTaqType){
    	
		SeqInfo seqInfo=(SeqInfo)topFrame.getSelectedSeqInfo().get(0);
		ResultSet  resultSet = AssayDataManager.taqMan().getResults(seqInfo.getSeqNo());
    	Vector newResults=new Vector();
       	// Sets a static color mode on ProbeValue, which applies to all its instances.
       	ProbeValue.setColorMode(1);
		int counter=1;
       	int checked=1;
		if (getTaqType){
			boolean taqman1=false;
			new ProbeValue();
			ProbeValue taqman= new ProbeValue();
			ProbeValue ratingCol =new ProbeValue();
			ProbeValue basesCol= new ProbeValue();
	    	ProbeValue posCol=new ProbeValue();
	    	ProbeValue lenCol=new ProbeValue();
	    	ProbeValue tmCol=new ProbeValue();
	    	ProbeValue gcCol=new ProbeValue();
	    	ProbeValue hpCol=new ProbeValue();
	    	ProbeValue dimCol=new ProbeValue();
	    	Vector row =new Vector();
			try{
			while(resultSet.next()){
						// Results whose PPAIRLIST does not contain the requested pair are skipped.
						if(!((List)resultSet.getObject("PPAIRLIST")).contains(new Integer(pPairNo))){
							continue;
						}
							Integer type = (Integer)resultSet.getObject("TYPE");
							boolean fwd=false;
							
							// Types 0, 2 and 3 are forward and 1, 4 and 5 reverse; an unknown code
							// stays reverse.
							switch(type){
							case 0:
							case 2:
							case 3:
								fwd=true; break;
							case 1:
							case 4:
							case 5:
								fwd=false; break;
							default:
								break;
							}
							
							// The first record of a pair starts a new row; the cells are only
							// recreated here, so the second record writes into the same objects.
							if(taqman1==false){
								row =new Vector();
								ProbeValue numCol =new ProbeValue();
								taqman= new ProbeValue();
								ratingCol =new ProbeValue();
								basesCol= new ProbeValue();
								posCol=new ProbeValue();
								lenCol=new ProbeValue();
								tmCol=new ProbeValue();
								gcCol=new ProbeValue();
								hpCol=new ProbeValue();
								dimCol=new ProbeValue();
								// Row numbers count rows, not records: the first merged row is "
								// 1.", the second "  2.".
								numCol.setLabel("  "+Integer.toString(counter++)+".");
					   		 	numCol.setChecked(resultSet.getInt("CHECKED"));
					   		 	numCol.setGroup(checked);
					   		 	numCol.setHighlighted(true);
								
								taqman.setFirstValue(ClipboardUtil.toDisplayText(type.intValue()),fwd);
								taqman.setChecked(resultSet.getInt("CHECKED"));
								taqman.setGroup(checked);
								
								ratingCol.setFirstValue(ClipboardUtil.formatValue(resultSet.getFloat("RATING")) ,fwd);
								ratingCol.setChecked(resultSet.getInt("CHECKED"));
					   		 	ratingCol.setGroup(checked);
								
								basesCol.setFirstValue(resultSet.getString("SEQBASE"),fwd);
								basesCol.setHighlighted(true);
								basesCol.setChecked(resultSet.getInt("CHECKED"));
					   		 	basesCol.setGroup(checked);

								posCol.setFirstValue(Integer.toString(resultSet.getInt("STARTPOS")),fwd);
								posCol.setChecked(resultSet.getInt("CHECKED"));
								posCol.setGroup(checked);

								lenCol.setFirstValue(Integer.toString(resultSet.getInt("LENGTH")),fwd);
								lenCol.setChecked(resultSet.getInt("CHECKED"));
								lenCol.setGroup(checked);

								tmCol.setFirstValue(ClipboardUtil.formatValue(resultSet.getFloat("TM")),fwd);
								tmCol.setChecked(resultSet.getInt("CHECKED"));
								tmCol.setGroup(checked);
								
								gcCol.setFirstValue(ClipboardUtil.formatValue(resultSet.getFloat("GCPER")),fwd);
								gcCol.setChecked(resultSet.getInt("CHECKED"));
								gcCol.setGroup(checked);
								
								hpCol.setFirstValue(ClipboardUtil.formatValue(resultSet.getFloat("HPDGINTR")),fwd);
								hpCol.setChecked(resultSet.getInt("CHECKED"));
					   		 	hpCol.setGroup(checked);
								
								dimCol.setFirstValue(ClipboardUtil.formatValue(resultSet.getFloat("DIMERDGINTR")),fwd);
								dimCol.setChecked(resultSet.getInt("CHECKED"));
					   		 	dimCol.setGroup(checked);

								row.add(numCol);
								row.add(taqman);
								row.add(ratingCol);
								row.add(basesCol);
								row.add(posCol);
								row.add(lenCol);
								row.add(tmCol);
								row.add(gcCol);
								row.add(hpCol);
								row.add(dimCol);
								// Raw values follow the ten display cells, so the type sits at
								// index 11 and the pair list at 12, as viewSecStructFromRow and
								// viewSecStruct expect.
								row.add(resultSet.getObject("TAQMANNO"));
								row.add(type);
								row.add(resultSet.getObject("PPAIRLIST"));
								row.add(new Integer(resultSet.getInt("SELPPAIRNO")));
								taqman1=true;
								continue;
							}
								taqman.setSecondValue(ClipboardUtil.toDisplayText(type.intValue()),fwd); 
								taqman.setChecked(resultSet.getInt("CHECKED"));
								taqman.setGroup(checked);

							    ratingCol.setSecondValue(ClipboardUtil.formatValue(resultSet.getFloat("RATING")),fwd);
							    ratingCol.setChecked(resultSet.getInt("CHECKED"));
					   		 	ratingCol.setGroup(checked);
								
								basesCol.setSecondValue(resultSet.getString("SEQBASE"),fwd);
								basesCol.setHighlighted(true);
								basesCol.setChecked(resultSet.getInt("CHECKED"));
					   		 	basesCol.setGroup(checked);
								
							    posCol.setSecondValue(Integer.toString(resultSet.getInt("STARTPOS")),fwd);
							    posCol.setChecked(resultSet.getInt("CHECKED"));
								posCol.setGroup(checked);
								
								lenCol.setSecondValue(Integer.toString(resultSet.getInt("LENGTH")),fwd);
								lenCol.setChecked(resultSet.getInt("CHECKED"));
								lenCol.setGroup(checked);
								
								tmCol.setSecondValue(ClipboardUtil.formatValue(resultSet.getFloat("TM")),fwd);
								tmCol.setChecked(resultSet.getInt("CHECKED"));
								tmCol.setGroup(checked);
								
								gcCol.setSecondValue(ClipboardUtil.formatValue(resultSet.getFloat("GCPER")),fwd);
								gcCol.setChecked(resultSet.getInt("CHECKED"));
								gcCol.setGroup(checked);
								
								hpCol.setSecondValue(ClipboardUtil.formatValue(resultSet.getFloat("HPDGINTR")),fwd);
								hpCol.setChecked(resultSet.getInt("CHECKED"));
					   		 	hpCol.setGroup(checked);
								
								dimCol.setSecondValue(ClipboardUtil.formatValue(resultSet.getFloat("DIMERDGINTR")),fwd);
								dimCol.setChecked(resultSet.getInt("CHECKED"));
					   		 	dimCol.setGroup(checked);

							    // A row is added only after its second record, so an odd number of
							    // matches leaves the last record out: records A, B and C give one
							    // row built from A and B.
							    newResults.add(row);
							    taqman1=false;
					}
			return newResults;
			}
			catch(Exception ee){
				ee.printStackTrace();
			}
		}
		else{	
			try{
			while(resultSet.next()){
				if(!((List)resultSet.getObject("PPAIRLIST")).contains(new Integer(pPairNo))){
					continue;
				}
					Integer type = (Integer)resultSet.getObject("TYPE");
					boolean fwd;
					// In single mode only type 0 counts as forward.
					if(type.intValue()==0)fwd=true;
					else fwd=false;
					ProbeValue numCol =new ProbeValue();
					new ProbeValue();
					ProbeValue ratingCol =new ProbeValue();
					ProbeValue basesCol= new ProbeValue();
					ProbeValue posCol=new ProbeValue();
					ProbeValue lenCol=new ProbeValue();
					ProbeValue tmCol=new ProbeValue();
					ProbeValue gcCol=new ProbeValue();
					ProbeValue hpCol=new ProbeValue();
					ProbeValue dimCol=new ProbeValue();
					Vector row =new Vector();
					numCol.setLabel("  "+Integer.toString(counter++)+".");
		   		 	numCol.setChecked(resultSet.getInt("CHECKED"));
		   		 	numCol.setGroup(checked);

					ratingCol.setFirstValue(ClipboardUtil.formatValue(resultSet.getFloat("RATING")),fwd);
					ratingCol.setChecked(resultSet.getInt("CHECKED"));
		   		 	ratingCol.setGroup(checked);
					
					basesCol.setFirstValue(resultSet.getString("SEQBASE"),fwd);
					basesCol.setHighlighted(true);
					basesCol.setChecked(resultSet.getInt("CHECKED"));
		   		 	basesCol.setGroup(checked);
					
					posCol.setFirstValue(Integer.toString(resultSet.getInt("STARTPOS")),fwd);
					posCol.setChecked(resultSet.getInt("CHECKED"));
					posCol.setGroup(checked);
					
					lenCol.setFirstValue(Integer.toString(resultSet.getInt("LENGTH")),fwd);
					lenCol.setChecked(resultSet.getInt("CHECKED"));
					lenCol.setGroup(checked);
					
					tmCol.setFirstValue(ClipboardUtil.formatValue(resultSet.getFloat("TM")),fwd);
					tmCol.setChecked(resultSet.getInt("CHECKED"));
					tmCol.setGroup(checked);
					
					gcCol.setFirstValue(ClipboardUtil.formatValue(resultSet.getFloat("GCPER")),fwd);
					gcCol.setChecked(resultSet.getInt("CHECKED"));
					gcCol.setGroup(checked);
					
					hpCol.setFirstValue(ClipboardUtil.formatValue(resultSet.getFloat("HPDGINTR")),fwd);
					hpCol.setChecked(resultSet.getInt("CHECKED"));
		   		 	hpCol.setGroup(checked);
					
					dimCol.setFirstValue(ClipboardUtil.formatValue(resultSet.getFloat("DIMERDGINTR")),fwd);
					dimCol.setChecked(resultSet.getInt("CHECKED"));
		   		 	dimCol.setGroup(checked);

					row.add(numCol);
					row.add(ratingCol);
					row.add(basesCol);
					row.add(posCol);
					row.add(lenCol);
					row.add(tmCol);
					row.add(gcCol);
					row.add(hpCol);
					row.add(dimCol);
					// Without the Type cell the raw values shift one place left: probe number at 9
					// and type at 10.
					row.add(resultSet.getObject("TAQMANNO"));
					row.add(type);
					row.add(resultSet.getObject("PPAIRLIST"));
					row.add(new Integer(resultSet.getInt("SELPPAIRNO")));
					newResults.add(row);				
			}
			return newResults;
			}
			catch(Exception ee){
				ee.printStackTrace();
			}
		}
    return newResults;
    }
	
	/**
	 * Headers for the rows from buildResultRows: "#", an optional Type, then eight sortable
	 * columns; the raw values at the end of each row have no header.
	 */
	public Vector getHeaderVector(boolean getTagType)
	{
		Vector headers=new Vector();
		headers.add(new ResultTableColumn("#"));
		if(getTagType)
			headers.add(new ResultTableColumn("Type"));
		headers.add(new ResultTableColumn(MenuBundle.getValue("RATING"),"ArrowUp.gif","ArrowDown.gif",""));
		headers.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
		headers.add(new ResultTableColumn(MenuBundle.getValue("POSITION"),"ArrowUp.gif","ArrowDown.gif",""));
		headers.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
		headers.add(new ResultTableColumn(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
		headers.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE"),"ArrowUp.gif","ArrowDown.gif",""));
		headers.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
		headers.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
		
		return headers;
	}
	
	/**
	 * Alternate-assay variant that can change both the probe and the primer pair, opening
	 * AlternatePrimerTaqManDlg with the same column layout as showAlternateTaqMan.
	 */
	public void showAlternatePrimer(){ 
		
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List seqList =topFrame.getSelectedSeqInfo();
		if (!seqList.isEmpty()) {
			SeqInfo seqInfo=(SeqInfo)seqList.get(0);
			int seqNo = seqInfo.getSeqNo();
			int size=assayPanel.getProbePanel().getTable().getRowCount();
			Vector columnNames=new Vector();
			columnNames.add(new ResultTableColumn(" # "));	
			if (size==2){
				columnNames.add(new ResultTableColumn("Type"));
			}
			columnNames.add(new ResultTableColumn(MenuBundle.getValue("RATING"),"ArrowUp.gif","ArrowDown.gif",""));	
			columnNames.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
			columnNames.add(new ResultTableColumn(MenuBundle.getValue("POSITION"),"ArrowUp.gif","ArrowDown.gif",""));
			columnNames.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
			columnNames.add(new ResultTableColumn(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
			columnNames.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE"),"ArrowUp.gif","ArrowDown.gif",""));
			columnNames.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
			columnNames.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
			
			Vector data=new Vector();
			Vector primerColumnNames=new Vector();
			primerColumnNames.add(new ResultTableColumn(" #"));	
			primerColumnNames.add(new ResultTableColumn(MenuBundle.getValue("RATING"),"ArrowUp.gif","ArrowDown.gif",""));	
			primerColumnNames.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
			primerColumnNames.add(new ResultTableColumn(MenuBundle.getValue("POSITION"),"ArrowUp.gif","ArrowDown.gif",""));
			primerColumnNames.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
			primerColumnNames.add(new ResultTableColumn(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
			primerColumnNames.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE"),"ArrowUp.gif","ArrowDown.gif",""));
			primerColumnNames.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
			primerColumnNames.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
			primerColumnNames.add(new ResultTableColumn(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
				
			PDefaultTableModel model = new PDefaultTableModel(data,columnNames);
			PDefaultTableModel primerModel = new PDefaultTableModel(new Vector(), primerColumnNames);
			
			TaqManDbAccess alternateTaqmans =AssayDataManager.taqMan();
			
			topFrame.setSelectedResultTab(ColumnIndices.RESULTS_TAB);
			int oldPrimerPair=-1, oldTaqNum=-1,  newPrimerPair, newTaqMan;
			
			int row =assayPanel.getProbePanel().getTable().getSelectedRow();
			// Unlike showAlternateTaqMan, the old number is read before the dialog opens; with no
			// probe row selected it stays -1.
			if (row >= 0)
				oldTaqNum =Integer.parseInt((String)tableModel.getValueAt(row,tqNumCol));
			int field=10;
					
			if (size==2){
				field=11;
				}
			
			String s6 =null, s7=null;
			int type1=AssayDataManager.taqMan().getProbeType(((SeqInfo)seqList.get(0)).getSeqNo());
			if(type1==11){
				s6=BDFileBundle.getValue("TAQMAN_ALTERNATE_HELP_INDEX");
				s7=BDFileBundle.getValue("TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX");
			}
			if(type1==12){
				s6=BDFileBundle.getValue("LNA_TAQMAN_ALTERNATE_HELP_INDEX");
				s7=BDFileBundle.getValue("LNA_TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX");
			}
			// The dialog is told whether a probe row is selected, matching the oldTaqNum read
			// above.
			AlternatePrimerTaqManDlg dlg =new AlternatePrimerTaqManDlg(topFrame, BDMSGBundle.getValue("ALT_ASSAY_DLG_TITLE"),model,primerModel,this,s6,s7,(row >= 0)? true: false,field,3);
			int dialogResult = dlg.showDialog();
			
			if (dialogResult == JFileChooser.APPROVE_OPTION) {
				
				newTaqMan = dlg.getNewTqNum();
				newPrimerPair = dlg.getNewPrimerNum();
				int[] array=new int[2];
				if (size==2){
					 array[0]=newTaqMan;
					 array[1]=newTaqMan+1;
				}
				else{
					 array[0]=newTaqMan;
				}
				

				oldPrimerPair = AssayDataManager.primers().getSelectedPairNo(seqNo);
				// The probe selection is replaced under the new pair before the pair itself is
				// switched.
				alternateTaqmans.replaceSelection(seqNo,oldTaqNum,array,newPrimerPair);
				
					
				AssayDataManager.primers().changeSelectedPair(seqNo, oldPrimerPair, newPrimerPair);
				
				
				//update search status in sequence summary and probe summary table
				TableModel myTableModel = topFrame.getSearchStatusTable().getModel();
				String newProbeRating=ClipboardUtil.toDisplayText(dlg.getRatingLvl());
				String oldProbeRating=(String) myTableModel.getValueAt(seqInfo.getRow(), ColumnIndices.PROBE_STATUS);
				
				
				String newPrimerRating=ClipboardUtil.toDisplayText(dlg.getPrimerRating());
				String oldPrimerRating=(String) myTableModel.getValueAt(seqInfo.getRow(), ColumnIndices.PRIMER_STATUS);
				
				if(!oldProbeRating.equals(newProbeRating)){
					AppConstants.itsSeqModule.setValue(seqNo, "PROBESEARCHSTATUS", newProbeRating);
					myTableModel.setValueAt(newProbeRating,seqInfo.getRow(),ColumnIndices.PROBE_STATUS);
				}
				
				if(!oldPrimerRating.equals(newPrimerRating)){
					AppConstants.itsSeqModule.setValue(seqNo, "TAQMANPRIMERSEARCHSTATUS", newPrimerRating);
					myTableModel.setValueAt(newPrimerRating,seqInfo.getRow(),ColumnIndices.PRIMER_STATUS);
				}
				
				
				topFrame.showResultsPerSeq();
			}
		}

			this.topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	
	/**
	 * Runs a junction primer search for the selected sequences, with dialog defaults taken from
	 * the first sequence's junction parameters. The job is tagged "JUNCTION_PRIMER_SEARCH", and
	 * the app's current reaction conditions are used without applyReactionConditions.
	 */
	public void junctionSearch()
	{
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		topFrame.setSelectedResultTab(ColumnIndices.RESULTS_TAB);
		List selectedSeqs = topFrame.getSelectedSeqInfo();
		searchStatusTable = topFrame.getSearchStatusTable();
		int[] selectedTableRows= searchStatusTable.getSelectedRows();
		int numselectedtabs = ClipboardUtil.getSelectionType(selectedSeqs);
		ClipboardUtil.hasSnp((SeqInfo)selectedSeqs.get(0));
		
		List seqsWithSelectedProbes = SelectionRanges.getSeqsWithSelection(searchStatusTable.getModel(), selectedSeqs, ColumnIndices.PROBE_SELECTION);
		List seqsWithSelectedPrimers = SelectionRanges.getSeqsWithSelection(searchStatusTable.getModel(), selectedSeqs, ColumnIndices.PRIMER_SELECTION);
		Iterator seqIter = selectedSeqs.iterator();
   	   	
		List listSeqSelected=new ArrayList();
         // Junction parameters are read for the first selected sequence only.
         Map searchParamsMap =AssayDataManager.seqAnnotations().getJunctionParams(((SeqInfo)selectedSeqs.get(0)).getSeqNo());
      
		
		List listNotSearched = getSeqsNotSearched();
		List unlockedSeqs = filterUnsearched(searchStatusTable.getModel(), selectedSeqs, ColumnIndices.PROBE_SELECTION);
		
		JunctionTaqManSearchDlg dlg = new JunctionTaqManSearchDlg(topFrame,numselectedtabs, listNotSearched,unlockedSeqs,selectedSeqs,
				BDFileBundle.getValue("TAQMAN_HELP_INDEX")+".htm",BDFileBundle.getValue("TAQMAN_PRIMER_JUNCTION_SEARCH")+".htm",
				BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"),searchParamsMap);
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
       
        if (dlg.showDlg() == JFileChooser.APPROVE_OPTION) {
            topFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_TAQMAN_SEARCH"));
            TaqManSearchParameters searchPamams=(TaqManSearchParameters )dlg.getParameters();
            
            ReactionConditions rc = topFrame.getApp().getReactionConditions();

            ProgressTask progressTask = new ProgressTask(MenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));
           	TaqManSearchJob searchJob = new TaqManSearchJob(selectedSeqs, progressTask, rc,searchStatusTable.getModel(),4,(TaqManSearchParameters )dlg.getParameters(),"JUNCTION_PRIMER_SEARCH");


    		progressTask.setSearchType(dlg.getSearchType());
            SearchProgressDialog pd = new SearchProgressDialog(topFrame, progressTask);
            topFrame.getSeqInfoTabPane().setSelectedIndex(1);
            searchJob.analyze();
            pd.showDlg();
        }
        
        // Refreshed whether or not the dialog was accepted.
        topFrame.showResultsPerSeq();
	}
	
	/**
	 * Same rule as getUnsearchedSeqs, including the carried-over id when getSetId throws.
	 */
	private List getSeqsNotSearched()
	{
		List listNotSearched = new ArrayList();
		int id=-1;
		Iterator seqIter = topFrame.getSelectedSeqInfo().iterator();
		while(seqIter.hasNext())
		{
			SeqInfo seqInfo = (SeqInfo) seqIter.next();
			try{
			 id =AssayDataManager.searchSets().getSetId(seqInfo.getSeqNo());
			}
			catch(Exception ee){
				ee.printStackTrace();
			}
			if (id==-1)
				listNotSearched.add(seqInfo);
		}
		return listNotSearched;
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
