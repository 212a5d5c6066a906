/*
 * Supplies the primer result table for MethyLight optimal primer searches. It turns database
 * result rows into table rows, chooses one of two header layouts, and runs the dialogs for
 * alternate primer pairs, secondary structure, clipboard copy and multiplex cross-dimer checks.
 * displayResults loads the sense or antisense rows chosen by strandIndex into the shared table
 * model. The header layout depends on the multiplexMode flag, which must be set just before
 * getColumnNames, and that method clears it again. viewSecStructure and copyPrimerSequence read
 * model column 15 of the selected primer row as an integer key without first checking that a row
 * is selected.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.common.general.data.ResultTableColumn;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.methyltaqman.data.MethylTaqManSearchResult;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ExportParameters;
import com.braderen.oligoproject.general.data.ProbeValue;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.methyltaqman.gui.AlternateMethylTaqManPrimerDlg;
import com.braderen.oligoproject.methyltaqman.gui.MultiplexStrandSelectionDlg;
import com.braderen.oligoproject.primer.database.PrimerResultStore;
import com.braderen.oligoproject.primer.display.PrimerDisplayManager;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Shared state between calls is strandIndex, set from outside through setStrandIndex, plus
 * pairsPerGroup, which buildRows overwrites, and the one-shot multiplexMode flag.
 */
public class MethyLightOptPrimerManager extends PrimerDisplayManager {
	// selects the column set built by getColumnNames; reset after each call
	private boolean multiplexMode = false;
	private static final int COLUMN_COUNT = 11;

	// if strandIndex = 0 then it is sense primer and 1 if it is anti-sense primer
	int strandIndex=0;
	/**
	 * Rows per group for the separator rows in buildRows. Each buildRows call reloads it from the
	 * strand-0 parameters of the first selected sequence.
	 */
	int pairsPerGroup=0;
	
	/**
	 * MethyLight Primer display constructor
	 * 
	 * @param frame
	 *            Reference to Top Frame
	 */
	public MethyLightOptPrimerManager(TopFrame frame){
		super(frame,AssayDataManager.getPrimerResultStore(),12);
		
		setMultiplexHelpIndex(BDFileBundle.getValue("TAQMAN_PRIMER_MULTIPLEX_HELP_INDEX")+".htm");
		setSecStructureHelpIndex(BDFileBundle.getValue("TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX")+".htm");
	}

	
	/**
	 * Starts the table with no rows and 14 headers. These are the same titles as the multiplex set
	 * from getColumnNames, but without sort arrow icons. displayResults later replaces these
	 * headers.
	 */
	protected void createTableModel() {

		Vector cNames = new Vector();
		Object id = null;
		cNames.add(new ResultTableColumn());
		cNames.add(new ResultTableColumn(MenuBundle.getValue("RATING")));
		cNames.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
		cNames.add(new ResultTableColumn(MenuBundle.getValue("POSITION")));
		cNames.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
		cNames.add(new ResultTableColumn(MenuBundle.getValue("CPG")));
		cNames.add(new ResultTableColumn(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL")));
		cNames.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE")));
		cNames.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		cNames.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		cNames.add(new ResultTableColumn(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		cNames.add(new ResultTableColumn(MenuBundle.getValue("GCCLAMP")));
		cNames.add(new ResultTableColumn(MenuBundle.getValue("TAOPT"),MenuBundle.getValue("C_DEGREE_LBL")));
		cNames.add(new ResultTableColumn(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		
		Vector dataRows = new Vector();
		tableModel= new PDefaultTableModel(dataRows,cNames);
	}

	/**
	 * Allow user to select alternate primer pair for a certain sequence
	 * that had already been run with MethyLight Optimal primers. It displays
	 * alternate MethyLight Optimal primer dialog for the selected sequence.
	 */
	public void editAlternatePrimers() {
		int primerPair = -1;
		Cursor hourglassCursor = new Cursor(Cursor.WAIT_CURSOR);
		Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		// The wait cursor is reset at the end of the method, whether or not a sequence is
		// selected.
		topFrame.setCursor(hourglassCursor);
		java.util.List listSelectedSeqs = topFrame.getSelectedSeqInfo();
		if (!listSelectedSeqs.isEmpty()) {
			topFrame.setSelectedResultTab(
					ColumnIndices.PRIMER_TAB);
			// Only the first selected sequence is used, even when several are selected.
			int seqNo = ((SeqInfo) listSelectedSeqs.get(0)).getSeqNo();
			primerStore.setCurrentSequence(seqNo);
			// the strand type follows the selected strand index
			int methylationStrandType = 1;
			// Any strandIndex other than 0 gives strand type 1.
			if (strandIndex == 0)
				methylationStrandType = 0;

			String strBaseSeq = "";
			
			List listUserResult = new ArrayList();
			MethylTaqManSearchResult _userParams = AssayDataManager
					.getMethylTaqManStore().getSearchResult(seqNo,
							methylationStrandType);
			// Without a stored search result, the base sequence stays empty and is passed on as an
			// empty string.
			if (_userParams != null)
				strBaseSeq = ClipboardUtil
						.toPlainSequence(_userParams.getBaseSequence());
			Vector alternatePrimerRows = new Vector();
			// the pairs of the strand of the selected primer row (hidden column 15), else of the side
			int strand = methylationStrandType;
			// getSelectedRow gives -1 when nothing is selected, so the strand type of the side is
			// kept in that case. The view row index is used directly as a model row.
			int row = assayPanel.getPrimerPanel().getTable().getSelectedRow();
			if (row >= 0)
				strand = ((Integer) assayPanel.getPrimerPanel().getTable().getModel().getValueAt(row, 15)).intValue();
			alternatePrimerRows = (Vector) AssayDataManager
					.getPrimerResultStore().getAlternatePrimerRows(seqNo, strand,
							strBaseSeq);

			// get vector column names
			Vector colNames = getColumnNames();

			// The model starts empty and is then filled from the alternate rows. Its headers are
			// the 11-column non-multiplex set, because multiplexMode is false after any earlier
			// getColumnNames call.
			Vector dataRows = new Vector();
			PDefaultTableModel alternatePrimerModel =
					new PDefaultTableModel(dataRows, colNames);
			alternatePrimerModel.setModel(alternatePrimerRows);
			AlternateMethylTaqManPrimerDlg alternateMultiplexDlg = new AlternateMethylTaqManPrimerDlg(
					topFrame, MSGBundle
							.getValue("ALLPRIMER_DLG_TITLE"), alternatePrimerModel, this,
					BDFileBundle.getValue("TAQMAN_PRIMER_ALTERNATE_HELP_INDEX"),
					BDFileBundle
							.getValue("METHYLTAQMAN_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX"),
					true, 0, methylationStrandType);
			alternateMultiplexDlg.getTable();
			// A return of 0 from showDialog is taken as OK. The chosen pair set number is saved
			// under the same strand that was used to load the rows, and then the per-sequence
			// results are redrawn.
			if (alternateMultiplexDlg.showDialog() == 0) {
				// save selected primer pair set no. into database
				AssayDataManager.getPrimerResultStore()
						.saveSelectedPrimerPair(seqNo,
								alternateMultiplexDlg.getPrimerPairSetNo(),
								strand);
				
				topFrame.showResultsPerSeq();
			}// end if pressed OK
		}//end if list of seqs
		topFrame.setCursor(normalCursor);
	}

	public void refreshView() {
	}

	/**
	 * Fills the primer table for the first selected sequence. The status text of the selected
	 * status-table row decides the query. For any status other than STATUS_TEXTS[3], the strand 0
	 * and strand 1 rows are loaded. For that status, the rows go into
	 * vecAllUnmethylatedStrandResults, and the model receives one of the still-empty sense or
	 * antisense vectors.
	 */
	@Override
	public void displayResults() {
		searchStatusTable = topFrame.getSearchStatusTable();
		List listSelectedSeqs = topFrame.getSelectedSeqInfo();
		SeqInfo selectedSeq = (SeqInfo) listSelectedSeqs.get(0);
		Vector vecUnmethylatedStrandSenseResultRows = new Vector();
		Vector vecUnmethylatedStrandAntiResultRows = new Vector();
		Vector vecAllUnmethylatedStrandResults = new Vector();
		int iRow = searchStatusTable.getSelectedRow();

		Object oStatus = searchStatusTable.getModel()
				.getValueAt(iRow,
						ColumnIndices.STATUS_COLUMN);

		if (!((String) oStatus).equals(SearchStatus.STATUS_TEXTS[3])) {

			vecUnmethylatedStrandSenseResultRows = primerStore
					.getResultRows(selectedSeq.getSeqNo(),0);
			vecUnmethylatedStrandAntiResultRows = primerStore
					.getResultRows(selectedSeq.getSeqNo(),1);
		}
		else{
			vecAllUnmethylatedStrandResults = primerStore
					.getAllResultRows(selectedSeq.getSeqNo());
		}

			// Setting the flag right before getColumnNames selects the 14-column header with run
			// length, GC clamp and Ta opt. getColumnNames clears the flag again.
			multiplexMode = true;
			((PDefaultTableModel)tableModel).setColumnIdentifiers(getColumnNames());
			// For a strandIndex other than 0 or 1, the model keeps its previous rows under the new
			// headers.
			if (strandIndex == 0) {
                ((PDefaultTableModel)tableModel).setModel(vecUnmethylatedStrandSenseResultRows);
            }
			else if (strandIndex ==1) {
                ((PDefaultTableModel)tableModel).setModel(vecUnmethylatedStrandAntiResultRows);
            }	
			   
			assayPanel.getPrimerPanel().initTableHeaderRenderer();

			// Single selection with the first row preselected, so the actions that read the
			// selected row have one to use.
			if (assayPanel.getPrimerPanel().getTable().getModel().
					getRowCount() > 0) {
				assayPanel.getPrimerPanel().getTable().
						setSelectionMode(
						ListSelectionModel.SINGLE_SELECTION);

				assayPanel.getPrimerPanel().getTable().setRowSelectionInterval(0,
						0);
			}

	}

	/**
	 * Turns each result-set row into one table row of ProbeValue cells. Each cell carries sense,
	 * antisense and product texts plus the CHECKED flag. A shared separator row is inserted before
	 * every group of pairsPerGroup rows. On an SQLException the stack trace is printed and the
	 * rows built so far are returned.
	 */
	@Override
	protected Vector buildRows(ResultSet resultSet) {
		Vector rows = new Vector();
		List listSelectedSeqs = topFrame.getSelectedSeqInfo();
		 SeqInfo selectedSeq =  (SeqInfo)listSelectedSeqs.get(0);
		// pairsPerGroup must be positive, because it divides the running pair index below. A zero
		// raises ArithmeticException, which the SQLException handler does not catch.
		pairsPerGroup = AssayDataManager.getSequenceParamStore().getPairsPerGroup(selectedSeq.getSeqNo(),0);
		// Starts at -1 so that the first data row gets index 0 and therefore a separator.
		int pairNumberCounter=-1;
        // One eleven-cell separator instance is added for every group, so all separator rows share
        // this Vector and its cells.
        Vector probeValueRow = new Vector();
        probeValueRow.add(new ProbeValue());
        probeValueRow.add(new ProbeValue());
        probeValueRow.add(new ProbeValue());
        probeValueRow.add(new ProbeValue());
        probeValueRow.add(new ProbeValue());
        probeValueRow.add(new ProbeValue());
        probeValueRow.add(new ProbeValue());
        probeValueRow.add(new ProbeValue());
        probeValueRow.add(new ProbeValue());
        probeValueRow.add(new ProbeValue());
        probeValueRow.add(new ProbeValue());
		// Numbers the data rows from 1 in read order. Separator rows are not counted.
		int ruleNoCounter=1;
		
		// declared outside the loop and reset for each row
		ProbeValue relativePositionValue = null;

		try {

			while (resultSet.next()) {

					// rating
					ProbeValue ratingValue = new ProbeValue();
					ratingValue.setSenseValue(ClipboardUtil.format(resultSet
							.getDouble("SENSERATING")),true);
					ratingValue.setAntisenseValue(ClipboardUtil.format(resultSet
							.getDouble("ANTIRATING")),false);
					ratingValue.setProductValue(ClipboardUtil.format(resultSet
							.getDouble("PAIRRATING")));
					ratingValue.setChecked(resultSet.getInt("CHECKED"));

					// bases
					ProbeValue basesValue = new ProbeValue();
					basesValue.setSenseValue(resultSet.getString("SENSESEQBASE"),true);
					basesValue.setAntisenseValue(resultSet.getString("ANTISEQBASE"),false);
					// Cells without a product value hold blank text instead of null.
					basesValue.setProductValue("  ");
					basesValue.setChecked(resultSet.getInt("CHECKED"));
					basesValue.setOverrideRendering(true);

					// position
					ProbeValue positionValue = new ProbeValue();
					positionValue.setSenseValue(Integer.toString(resultSet
							.getInt("SENSEPOS")),true);
					positionValue.setAntisenseValue(Integer.toString(resultSet
							.getInt("ANTIPOS")),false);
					positionValue.setProductValue("  ");
					positionValue.setChecked(resultSet.getInt("CHECKED"));
					// Any exception here is swallowed, so a result set without the relative
					// position columns still yields rows. A row whose RELPOSSENSE is null gets no
					// relative position cell, so it has 12 entries and a row with a value has 13.
					relativePositionValue = null;
					try{
					if(resultSet.getObject("RELPOSSENSE")!=null)
					{
						relativePositionValue = new ProbeValue();
						relativePositionValue.setSenseValue(Integer.toString(resultSet.getInt("RELPOSSENSE")),true);
						relativePositionValue.setAntisenseValue(Integer.toString(resultSet.getInt("RELPOSANTISENSE")),false);
						relativePositionValue.setProductValue("  ");
						relativePositionValue.setChecked(resultSet.getInt("CHECKED"));
					}

						
					}catch(Exception exc){
						// the relative position columns are optional
					}			

					// length
					ProbeValue lengthValue = new ProbeValue();
					lengthValue.setSenseValue(Integer.toString(resultSet
							.getInt("SENSELENGTH")),true);
					lengthValue.setAntisenseValue(Integer.toString(resultSet
							.getInt("ANTILENGTH")),false);
					lengthValue.setProductValue(Integer.toString(resultSet
							.getInt("PRODLENGTH")));
					lengthValue.setChecked(resultSet.getInt("CHECKED"));

					// CpG count
					ProbeValue cpgValue = new ProbeValue();
					cpgValue.setSenseValue(Integer.toString(resultSet
							.getInt("SENSECGCOUNT")),true);
					cpgValue.setAntisenseValue(Integer.toString(resultSet
							.getInt("ANTISENSECGCOUNT")),false);
					cpgValue.setProductValue("  ");
					cpgValue.setChecked(resultSet.getInt("CHECKED"));

					// tm
					ProbeValue tmValue = new ProbeValue();
					tmValue.setSenseValue(
							ClipboardUtil.format(resultSet.getFloat("SENSETM")),
							true);
					tmValue.setAntisenseValue(
							ClipboardUtil.format(resultSet.getFloat("ANTITM")),
							false);
					tmValue.setProductValue(ClipboardUtil.format(
							resultSet.getFloat("PRODTM")));
					tmValue.setChecked(resultSet.getInt("CHECKED"));

					// Gc%
					ProbeValue gcValue = new ProbeValue();
					gcValue.setSenseValue(
							ClipboardUtil.format(resultSet.getFloat("SENSEGCPER")),
							true);
					gcValue.setAntisenseValue(
							ClipboardUtil.format(resultSet.getFloat("ANTISENSEGCPER")),
							false);
					gcValue.setProductValue("  ");
					gcValue.setChecked(resultSet.getInt("CHECKED"));

					// select the less value between the intramolecular
					// 3' 5' hairpin
					ProbeValue hairpinValue = new ProbeValue();
					// The cell shows the lower of the two dG values. For example, -1.2 internal
					// and -3.4 at the 3' end gives -3.4.
					hairpinValue.setSenseValue(
							ClipboardUtil.format(Math.min(resultSet.getFloat("SENSEHPDGINTR"),
									resultSet.getFloat("SENSEHPDG3END"))),
							true);
					hairpinValue.setAntisenseValue(
							ClipboardUtil.format(Math.min(resultSet.getFloat("ANTIHPDGINTR"),
									resultSet.getFloat("ANTIHPDG3END"))),
							false);
					hairpinValue.setProductValue(" ");
					hairpinValue.setChecked(resultSet.getInt("CHECKED"));

					// dimer DG
					ProbeValue dimerValue = new ProbeValue();
					// Same lower-of-two rule as the hairpin cell. The toUpperCase calls leave the
					// names unchanged, since the literals are already upper case.
					dimerValue.setSenseValue(
							ClipboardUtil.format(Math.min(resultSet.getFloat("SENSEDIMERDGINTR"),
									resultSet.getFloat("SENSEDIMERDG3END".
											toUpperCase()))),
							true);
					dimerValue.setAntisenseValue(
							ClipboardUtil.format(Math.min(resultSet.getFloat("ANTIDIMERDGINTR"),
									resultSet.getFloat("ANTIDIMERDG3END".
											toUpperCase()))),
							false);
					dimerValue.setProductValue(" ");
					dimerValue.setChecked(resultSet.getInt("CHECKED"));

					// cross dimer DG
					ProbeValue crossDimerValue = new ProbeValue();
					// Cross dimer dG belongs to the pair, so only the product slot gets a number.
					crossDimerValue.setSenseValue(" ");
					crossDimerValue.setAntisenseValue(" ");
					crossDimerValue.setProductValue(
							ClipboardUtil.format(Math.min(resultSet.getFloat("CROSSDIMERDGINTR"),
									resultSet.getFloat("CROSSDIMERDG3END"))));
					crossDimerValue.setChecked(resultSet.getInt("CHECKED"));

					// rule number
					ProbeValue ruleNoValue = new ProbeValue();
					ruleNoValue.setSenseValue(" ");
					// The rule number sits in the antisense slot. For example, the third data row
					// shows " 3.".
					ruleNoValue.setAntisenseValue(" "+(ruleNoCounter++)+".");
					ruleNoValue.setProductValue(" ");
					ruleNoValue.setChecked(resultSet.getInt("CHECKED"));
					ruleNoValue.setOverrideRendering(true);
					
					//add primer pair no
					Integer idealPrimerPairNo =
							(Integer) resultSet.
							getObject("PRIMERPAIRNO");
					
					// Cell order is: rule number, rating, bases, position, optional relative
					// position, length, CpG, Tm, GC%, hairpin, dimer, cross dimer, and finally the
					// pair number read above. That last entry is the raw PRIMERPAIRNO value cast
					// to Integer.
					Vector rowValue = new Vector();
					rowValue.add(ruleNoValue);
					rowValue.add(ratingValue);
					rowValue.add(basesValue);
					rowValue.add(positionValue);
					if(relativePositionValue!=null){
					        rowValue.add(relativePositionValue);
					}

			        rowValue.add(lengthValue);
			        rowValue.add(cpgValue);
			        rowValue.add(tmValue);
			        rowValue.add(gcValue);
			        rowValue.add(hairpinValue);
			        rowValue.add(dimerValue);
			        rowValue.add(crossDimerValue);
					rowValue.add(idealPrimerPairNo);
					pairNumberCounter++;
					
					// Worked example with pairsPerGroup 3: the indexes run 0 to 6, and separators
					// go before indexes 0, 3 and 6. Seven data rows therefore become ten table
					// rows.
					if(pairNumberCounter%pairsPerGroup==0)
					{//the first row of each group is preceded
						//by an empty separator row
						rows.add(probeValueRow);
						rows.add(rowValue);
					}
					else
					{
						rows.add(rowValue);
					}

			}
		}
		catch (SQLException sqlExc) {
			sqlExc.printStackTrace();
		}
		return rows;

	}

	/**
	 * Empty override, so no rows are updated for export here.
	 */
	protected void updateRows(ExportParameters exportParams,
			ProgressCounter counter,List listSelectedSeqs) {
	}

	/**
	 * Set MethyLight Primer search results table headers
	 * 
	 * @return Vector of column names
	 */
	@Override
	public Vector getColumnNames() {
		// The first column is blank in multiplex mode and a sequence-type header otherwise. All
		// columns except Bases and GC clamp carry up and down arrow icons.
		Vector colNames = new Vector();
		List listSelectedSeqs = topFrame.getSelectedSeqInfo();

		if (multiplexMode) {
			colNames.add(new ResultTableColumn());
		}
		else
		{
			colNames.add(new ResultTableColumn(
					MenuBundle.
					getValue("METHYLIGHT_SEQ_TYPE_HEADER_TITLE"),
					"ArrowUp.gif", "ArrowDown.gif", ""));
		}
		colNames.add(new ResultTableColumn(
				MenuBundle.getValue("RATING"),
				"ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ResultTableColumn(
				MenuBundle.getValue("BASES")));
		colNames.add(new ResultTableColumn(
				MenuBundle.getValue("POSITION"),
				"ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ResultTableColumn(
				MenuBundle.getValue("LENGTH"),
				MenuBundle.getValue("BP_LBL"),
				"ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ResultTableColumn(
				MenuBundle.getValue("CPG"),
				"ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ResultTableColumn(
				MenuBundle.getValue("TM"),
				MenuBundle.getValue("C_DEGREE_LBL"),
				"ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ResultTableColumn(
				MenuBundle.getValue("GCPERCENTAGE"),
				"ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ResultTableColumn(
				MenuBundle.getValue("HAIRPINDG"),
				MenuBundle.getValue("KCAL_LBL1"),
				"ArrowUp.gif", "ArrowDown.gif", ""));

		colNames.add(new ResultTableColumn(
				MenuBundle.getValue("DIMERDG"),
				MenuBundle.getValue("KCAL_LBL1"),
				"ArrowUp.gif", "ArrowDown.gif", ""));

		// Multiplex mode adds run length, GC clamp and Ta opt, giving 14 columns instead of 11.
		if (multiplexMode) {
			colNames.add(new ResultTableColumn(
					MenuBundle.getValue("RUNLENGTH"),
					MenuBundle.getValue("BP_LBL"),
					"ArrowUp.gif", "ArrowDown.gif", ""));
			colNames.add(new ResultTableColumn(
					MenuBundle.getValue("GCCLAMP")));
			colNames.add(new ResultTableColumn(
					MenuBundle.getValue("TAOPT"),
					MenuBundle.getValue("C_DEGREE_LBL"),
					"ArrowUp.gif", "ArrowDown.gif", ""));
		}

		colNames.add(new ResultTableColumn(
				MenuBundle.getValue("CROSSDIMERDG"),
				MenuBundle.getValue("KCAL_LBL1"),
				"ArrowUp.gif", "ArrowDown.gif", ""));

		// Because the flag is cleared here, a caller that wants the multiplex set must set it
		// again before every call.
		multiplexMode = false;
		return colNames;
	}



	public void doNothing() {
	}

	/**
	 * Shows secondary structure for the sense and antisense primers of the pair selected in the
	 * primer table, for the first selected sequence. The status bar shows the dialog label while
	 * this runs and READY afterwards.
	 */
	public void viewSecStructure() {
		topFrame.getStatusBar().setStatusBarLbl(MenuBundle
				.getValue("VIEW_SEC_STRUCT_DLG"));
		topFrame.setSelectedResultTab(ColumnIndices.PRIMER_TAB);
		java.util.List listSelectedSeqs = topFrame.getSelectedSeqInfo();
		SeqInfo sequenceInfo = (SeqInfo) listSelectedSeqs.get(0);
		PrimerResultStore primerManager =
		        AssayDataManager.getPrimerResultStore();
		// The strand code is read from model column 15 of the selected row and must be an Integer.
		int row = assayPanel.getPrimerPanel().getTable().getSelectedRow();
			// A row must be selected, because the index goes to getValueAt unchecked. The column
			// 15 value is used here as the primer pair number.
			int primerPair=	                ((Integer) (assayPanel.getPrimerPanel().getTable().getModel().getValueAt(row, 15))).intValue();
		
		PrimerPair primerPairData =
		        primerManager.getPrimerPair(sequenceInfo.getSeqNo(), primerPair);
		
		Primer primerSenseData = primerPairData.getSensePrimer();
		Primer primerAntiesenseData = primerPairData.getAntisensePrimer();
		
		showSecStructure(sequenceInfo, primerSenseData.getSequence(),
		        primerAntiesenseData.getSequence(), -1);

		topFrame.getStatusBar().setStatusBarLbl(MSGBundle
				.getValue("READY"));
	}

	public void clearPrimers() {
	}

	public void setResultCount(int i) {
	}
	
	/**
	 * Runs a cross-dimer check over primers from several sequences. It first stops with a message
	 * if any selected sequence has status STATUS_TEXTS[0] or [3]. Next it lets the user pick
	 * strands per sequence and fetches one primer pair per chosen sequence and strand, stopping
	 * again if any pair is missing. Finally it scores every two-primer combination and lists the
	 * negative dG results in a MultiplexResultDlg.
	 */
	@Override
	public void showMultiplexResults() {
		
		searchStatusTable = topFrame.getSearchStatusTable();
		TableModel model = searchStatusTable.getModel();
		java.util.List listSelectedSeqs =
				topFrame.getSelectedSeqInfo();
		
		HashMap userMethylatedParameters =
				new HashMap();
		
		java.util.List listSenseSeqParams =
				AssayDataManager.getSequenceParamStore()
				.getStrandParameters(true, listSelectedSeqs);
		java.util.List listAntiseSeqParams =
				AssayDataManager.getSequenceParamStore()
				.getStrandParameters(false, listSelectedSeqs);
		
		Iterator iter = listSelectedSeqs.iterator();
		SeqInfo seqObj;
		String status;
		
		StringBuffer buff = new StringBuffer();
		int count = 0;
		// An exception while reading a status is printed and that sequence is skipped, so it is
		// not named in the message.
		while(iter.hasNext()){
			seqObj = (SeqInfo)iter.next();
			try{
				status = (String)
						model.getValueAt
						(seqObj.getRowIndex(),
								ColumnIndices.STATUS_COLUMN);
				//retrieve status of results
				
				if(status.equals(SearchStatus.STATUS_TEXTS[0])
						|| status.equals(SearchStatus.STATUS_TEXTS[3])){
					buff.append(seqObj.getName() +", ");
					count++;
				}
			}
			catch(Exception exc){
				exc.printStackTrace();
			}
		}
		
		//report sequences without results
		if(buff.length()>0){
			// Turns the trailing separator into an end mark. "A, B, " loses its last comma to
			// become "A, B ", and then "A, B .".
			buff.deleteCharAt
			(buff.toString().lastIndexOf(","));
			buff.append(".");
			
			// count picks the singular or the plural message key.
			if(count == 1){
				JOptionPane.showMessageDialog
				(
						topFrame,
						MSGBundle.getValue
						("NO_PRIMER_MUX_SINGLE")
						+ "\n"
						+ buff
						,AppConstants.APP_TITLE,JOptionPane.INFORMATION_MESSAGE
				);
			}
			else{
				JOptionPane.showMessageDialog
				(
						topFrame,
						MSGBundle.getValue
						("NO_PRIMER_MUX_MULTIPLE")
						+ "\n"
						+ buff
						,AppConstants.APP_TITLE,JOptionPane.INFORMATION_MESSAGE
				);
			}
			return;
		}
		
		String primerInfo = MenuBundle.getValue
				("MULTIPLEX_PRIMER_TITLE");
		
		String multiplexHelpFileName = BDFileBundle.getValue
				("METHYLTAQMAN_MULTIPLEX_PRIMERS_HELP_INDEX");
		MultiplexStrandSelectionDlg dlg =
				new MultiplexStrandSelectionDlg(
						topFrame,
						listSelectedSeqs,
						listSenseSeqParams,
						listAntiseSeqParams,
						primerInfo,
						multiplexHelpFileName);
		
		// Only button 0 continues. Any other choice returns without further work.
		int clickedButton = dlg.showDlg();
		
		if(clickedButton == 0){
			// The map is keyed by the sequence number as an Integer. Each value is a list of
			// Integer strand codes for that sequence.
			userMethylatedParameters = dlg.getSelectedParametersMap();
			
			MultiplexResultDlg multiplexDlg =
					new MultiplexResultDlg(topFrame, 1,
							resultContext,
							MenuBundle.getValue
							("MULTIPLEX_PRIMER_TITLE"));
			
			//collect the checked sequences together with
			//each strand type selected for them
			
			java.util.List listCheckedSequences =  new ArrayList();
			java.util.List listCheckedSequencesStrandTypes = new ArrayList();
			java.util.List listPrimerPairs = new
					ArrayList();
			
			Iterator it =	listSelectedSeqs.iterator();
			SeqInfo seq;
			java.util.List listStrandsOpted;
			// Flattens the map into two parallel lists with one entry per chosen strand. For
			// example, a sequence with codes 2 and 22 appears twice, once with each code.
			// Sequences with no codes are left out.
			while(it.hasNext())
			{
				seq = (SeqInfo)it.next();
				listStrandsOpted =
						(java.util.List)userMethylatedParameters.get
						(new Integer(seq.getSeqNo()));
				if(listStrandsOpted!=null &&
						listStrandsOpted.size()!=0){
					for(int i=0;i<listStrandsOpted.size();i++){
						int intStrandType = ((Integer)listStrandsOpted.get(i)).intValue();
						listCheckedSequencesStrandTypes.add(new Integer(intStrandType));
						listCheckedSequences.add(seq);
					}
				}
			}
			
			Iterator iter0 =
					listCheckedSequences.iterator();
			Iterator iter2 =
					listCheckedSequencesStrandTypes.iterator();
			
			// Arrays are sized from the flattened list: one label per entry, and two primers per
			// entry, sense then antisense.
			String base[] = new String[listCheckedSequences.size()];
			String primers[] = new String[listCheckedSequences.size()*2];
			int baseindx=0;
			int indx=0;
			SeqInfo seqInfo;
			
			
			PrimerPair multiplexResultsPrimerPair[] = new PrimerPair[listCheckedSequences.size()]; //one pair per checked sequence and strand
			
			PrimerPair dataPrimerPair;
			boolean allHasPrimers = true;
			
			StringBuffer buff2 = new StringBuffer();
			
			while(iter0.hasNext()){
				seqInfo = (SeqInfo)iter0.next();
				try{
					
					// The strand iterator advances in step with the sequence iterator, so both
					// lists must stay the same length.
					int strandType = ((Integer)iter2.next()).intValue();
					dataPrimerPair = primerStore.getPrimerPair
							(seqInfo.getSeqNo(),strandType);
					multiplexResultsPrimerPair[baseindx] = dataPrimerPair;
					String status1 = (String)
							model.getValueAt
							(seqInfo.getRowIndex(),
									ColumnIndices.STATUS_COLUMN);
					// A missing pair, or a status of STATUS_TEXTS[0] or [3], marks the run as
					// incomplete. All such entries are gathered before the message is shown.
					if
					(
							(
									dataPrimerPair == null
							)
							|| status1.equals(SearchStatus.STATUS_TEXTS[0])
							|| status1.equals(SearchStatus.STATUS_TEXTS[3])
					)
					{
						allHasPrimers = false;
						buff2.append(seqInfo.getName() +", ");
					}
					baseindx++;
				}
				catch(Exception exc){
					exc.printStackTrace();
				}
			}// end iter0
			
			// Returns before the wait cursor is set, so the cursor is unchanged on this path.
			if(!allHasPrimers){
				buff2.deleteCharAt
				(buff2.toString().lastIndexOf(","));
				buff2.append(".");
				
				if(listCheckedSequences.size()==1){
					JOptionPane.showMessageDialog
					(
							topFrame,
							MSGBundle.getValue
							("NO_PRIMER_MUX_SINGLE")
							+ "\n"
							+ buff2
							,AppConstants.APP_TITLE,JOptionPane.INFORMATION_MESSAGE
					);
				}
				else{
					JOptionPane.showMessageDialog
					(
							topFrame,
							MSGBundle.getValue
							("NO_PRIMER_MUX_MULTIPLE")
							+ "\n"
							+ buff2
							,AppConstants.APP_TITLE,JOptionPane.INFORMATION_MESSAGE
					);
				}
				return;
			}
			
			topFrame.getStatusBar().
			setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
			Cursor hourglassCursor =
					new Cursor(Cursor.WAIT_CURSOR);
			topFrame.setCursor(hourglassCursor);
			
			Iterator iter01 =
					listCheckedSequences.iterator();
			Iterator iter21 =
					listCheckedSequencesStrandTypes.iterator();
			
			int counter = 0;
			// Each entry's label is the sequence name plus a strand suffix chosen by code. Codes 2
			// and 3 give methylated sense and antisense, 22 and 33 unmethylated, and 222 and 333
			// untreated. Any other code gives a single space.
			while(iter01.hasNext()){
				int strandType1 = ((Integer)iter21.next()).intValue();
				SeqInfo seqInfo1 =(SeqInfo)iter01.next() ;
				String seqInfoStr1 ="";
				try{
					if(strandType1 == 2)
                    {
                        seqInfoStr1 += " - " +
                             MenuBundle.getValue("METHYLATED_STRAND_SENSE");
                    }
                    else if(strandType1 == 3)
                    {
                        seqInfoStr1 += " - " + MenuBundle.getValue("METHYLATED_STRAND_ANTI");
                    } else if(strandType1 == 22) {
						seqInfoStr1 += " - " +
								MenuBundle.getValue("UNMETHYLATED_STRAND_SENSE");
					}
					else if(strandType1 == 33)
					{
						seqInfoStr1 += " - " + MenuBundle.getValue("UNMETHYLATED_STRAND_ANTI");
					}else if(strandType1 == 222) {
						seqInfoStr1 += " - " +
								MenuBundle.getValue("UNTREATED_STRAND_SENSE");
					}
					else if(strandType1 == 333)
					{
						seqInfoStr1 += " - " + MenuBundle.getValue("UNTREATED_STRAND_ANTI");
					}
					else
					{
						seqInfoStr1 += " ";
					}
					
					base[counter] = seqInfo1.getName() +
							seqInfoStr1;
					//proceed with retreiving primers for it
					primers[indx] = multiplexResultsPrimerPair[counter].getSensePrimer().getSequence();
					indx++;
					primers[indx] = multiplexResultsPrimerPair[counter].getAntisensePrimer().getSequence();
					counter++;
					indx++;
				}catch(Exception exc){
					exc.printStackTrace();
				}
			}
			
			// Needs at least one flattened entry, since get(0) is called on the list. The help
			// index comes from the first entry's sequence.
			setSecStructureHelpIndex(AssayDataManager.getHelpIndexStore().getSecStructureHelpIndex(
					((SeqInfo)listCheckedSequences.get(0)).getSeqNo()));
			
				ReactionConditions conditions = topFrame.getApp().getReactionConditions();
				ReactionCalculator calculator = new ReactionCalculator(conditions);
				
				String[] primerPair = null;
				
				boolean blnSenseLeftSide = false;
				boolean blnSenseRightSide = false;
				float dimerScore = 0.0f;
				// Each unordered pair of distinct primer slots is scored once, including the sense
				// and antisense primers of the same pair. For example, 2 entries give 4 primers
				// and 6 combinations. When i reaches primers.length the inner loop has no
				// iterations, so no slot outside the array is read.
				for(int i=0;i <=primers.length;i++){
					for(int j=i+1;j<primers.length;j++){
						primerPair = new String[]{primers[i],primers[j]};
						dimerScore = 0.0f;
						try{
							
							// If the calculation throws, the score stays 0 and the combination is
							// not listed.
							dimerScore = calculator.calculateDimerDG(0,
									1, primerPair, 0, primerPair[0].length(), 0, primerPair[1].length(),true
							);
						}
						catch(Exception exc){
							exc.printStackTrace();
						}
						
						blnSenseLeftSide = false;
						blnSenseRightSide = false;
						// Even slots hold sense primers. i/2 and j/2 map each slot back to its
						// entry label.
						if(i%2 == 0){
							blnSenseLeftSide = true;
						}
						if(j%2 == 0){
							blnSenseRightSide = true;
						}
						// Only negative dG scores become result rows.
						if(dimerScore < 0.0)
                        {
                            multiplexDlg.addRow(base[i/2],
                                    base[j/2],
                                    MenuBundle.getValue("MUX_PRIMER"),
                                    MenuBundle.getValue("MUX_PRIMER"),
                                    primers[i],
                                    primers[j],
                                    blnSenseLeftSide,
                                    blnSenseRightSide,
                                    dimerScore,
                                    calculator.getLastDimerDetails());
                        }
					}
				}
				
				// The normal cursor is restored before the result dialog is shown.
				topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				multiplexDlg.showDlg();
				topFrame.getStatusBar().
				setStatusBarLbl(MSGBundle.getValue("READY"));

		}
		else{
			return;
		}
	}

	/**
	 * Chooses which strand displayResults shows and which strand type editAlternatePrimers uses: 0
	 * for sense, 1 for antisense.
	 */
	public void setStrandIndex(int strandIndex) {
		this.strandIndex = strandIndex;
	}

	/**
	 * Copies the sense primer (strandType true) or the anti-sense primer
	 * (strandType false) of the selected primer pair to the clipboard.
	 */
	public void copyPrimerSequence(boolean strandType){
		java.util.List listSelectedSeqs =
				topFrame.getSelectedSeqInfo();
		// The strand code is read from model column 15 of the selected row before the selection
		// list is checked.
		int modelRow = assayPanel.getPrimerPanel().getTable().getSelectedRow();
		// A row must be selected, because the index is read unchecked. The column 15 value is
		// passed to getPrimerSequence as the row key, together with the first selected sequence
		// number.
		int dataRow = ((Integer)(assayPanel.getPrimerPanel().getTable().
				getModel().getValueAt
				(modelRow,15))).
				intValue();
		
		// With no selected sequence, nothing is copied.
		if (!listSelectedSeqs.isEmpty())
        {
            int seqID =
                    ((SeqInfo) listSelectedSeqs.get(0)).getSeqNo();
            
            String strPrimer =
                AssayDataManager.getPrimerResultStore().getPrimerSequence
                (seqID,dataRow,strandType);
            
                ClipboardUtil.copyToClipboard(strPrimer);
         
        }
		
	}



	/**
	 * Clears the result table and the status text
	 */
	@Override
	public void clearResults(){
		((PDefaultTableModel)tableModel).deleteAllRows();
		assayPanel.setStatus("");
	}
	
	/**
	 * Unlike clearResults, this works on the given panel and rebuilds its header renderer after
	 * removing the rows.
	 */
	public void resetPrimerPanel(AssayPanel activePanel){
		activePanel.getPrimerPanel().getModel().deleteAllRows();
		activePanel.setStatus("");
		activePanel.getPrimerPanel().initTableHeaderRenderer();
	}
}
