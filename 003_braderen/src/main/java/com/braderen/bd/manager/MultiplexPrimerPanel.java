/*
 * Shows primer search results for a selected sequence and checks the selected primer pairs of
 * several sequences against each other for dimers. createTableModel sets up an empty table of
 * thirteen columns, and refreshResults fills it from the data manager for the first selected
 * sequence unless the selected row's status equals SearchStatus.LABELS[3], in which case the
 * stored results are cleared instead. runMultiplexAnalysis collects one selected primer pair per
 * selected sequence and stops with a message if any pair is missing or its status is excluded.
 * Otherwise it scores every primer against every other and lists the pairs with a negative delta G
 * in a dialog.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.common.general.data.ResultTableColumn;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ProbeValue;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.bd.manager.PrimerResultManager;

import java.awt.Cursor;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

public class MultiplexPrimerPanel extends PrimerResultManager {

	
	/**
	 * @param frame the TopFrame
	 */
	public MultiplexPrimerPanel(TopFrame frame) {
		super(frame,com.braderen.oligoproject.general.database.AssayDataManager.getInstance(),13);
		// Help pages are bundle values with ".htm" appended.
		setMultiplexHelpPath(BDFileBundle.getValue("TAQMAN_PRIMER_MULTIPLEX_HELP_INDEX") + ".htm");
		setSecStructureHelpPath(BDFileBundle.getValue("TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm");
	}


	//Establishes column headers
	protected void createTableModel() {

		Vector columnNames = new Vector();
		Vector rowVector = null;

		// The first column has no title; the twelve after it take a header from MenuBundle, and
		// those built with two values also get a second label from the bundle.
		columnNames.add(new ResultTableColumn());
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("RATING")));
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("POSITION")));
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL")));
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE")));
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("GCCLAMP")));
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("TAOPT"),MenuBundle.getValue("C_DEGREE_LBL")));
		columnNames.add(new ResultTableColumn(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		
		// The table starts with no rows; refreshResults later swaps rows in through setModel.
		rowVector = new Vector();
		tableModel = new PDefaultTableModel(rowVector,columnNames);

	}
	
	
	/**
	 * Reloads the result rows of the first selected sequence, depending on the search status of the selected row.
	 */
	@Override
	public void refreshResults() {
		searchStatusTable = frame.getSearchStatusTable();
		
		// Only the first selected sequence is used, so an empty selection throws here.
		SeqInfo seqInfo = (SeqInfo)frame.getSelectedSeqInfo().get(0);
		String refreshLbl = "";
		// Stays empty when results are cleared, so the table is emptied rather than left showing
		// old rows.
		Vector rowSets = new Vector();

		// The status is read from the selected row of the status table; a value equal to LABELS[3]
		// clears the stored results instead of loading them.
		if (!((String)searchStatusTable.getModel().getValueAt(searchStatusTable.getSelectedRow(), ColumnIndices.SEARCH_STATUS_COL)).equals(SearchStatus.LABELS[3])) {
			rowSets  = dataManager.getResultRows(seqInfo.getId());
			
		}
		else {
			dataManager.clearResults(seqInfo.getId());
		}
	
		((PDefaultTableModel)tableModel).setModel(rowSets);
	}

	public void onActivate() {
		
	}

	public void onDeactivate() {
	}

	public void onClose() {
		
	}

	public void onSelectionChanged(int primerSet) {
	}

	public void onRefresh() {
	}

	public void addPrimerFromRow(int row, TableModel model ) {
		SeqInfo seq = (SeqInfo)frame.getSelectedSeqInfo().get(0);
		// Column 2 must hold a ProbeValue and column 10 an Integer start position; the start and
		// the sequence id look up the stored primer pair, and only its reverse sequence is added,
		// with -1 as the last argument.
		ProbeValue probeValue = (ProbeValue)model.getValueAt(row, 2);
		int start = ((Integer)model.getValueAt(row, 10)).intValue();
		String sequence = com.braderen.oligoproject.general.database.AssayDataManager.getInstance().getPrimerPair(seq.getId(),start).getReverse().getSequence();
		this.addPrimer(seq, probeValue.getValue(), sequence, -1);

	}
	
	@Override
	public void runMultiplexAnalysis() {
		searchStatusTable = frame.getSearchStatusTable();
		// gather selected sequence names, determine if any sequences have peculiar search status
		List resultItems = frame.getSelectedSeqInfo();

		// The dialog's help page comes from the beacon multiplex key and is stored in the
		// inherited helpPath field.
		helpPath = FileBundle.getValue("BEACON_PRIMER_MULTIPLEX_HELP_INDEX") + ".htm";
		MultiplexResultDlg dialog = new MultiplexResultDlg(this.frame,1,
			helpPath, MenuBundle.getValue("MULTIPLEX_PRIMER_TITLE"));

		// check to verify each sequence has completed search;
		TableModel searchTable = frame.getSearchStatusTable().getModel();

		String searchStatus;

		searchStatus = (String)searchTable.getValueAt(((SeqInfo)resultItems.get(0)).getRow(), ColumnIndices.SEARCH_STATUS_COL);
		if (!searchStatus.equals(SearchStatus.LABELS[0]) && !searchStatus.equals(SearchStatus.LABELS[3])) {
			for (int i = 1; i < resultItems.size(); i++) {

				searchStatus = (String)searchTable.getValueAt(((SeqInfo)resultItems.get(i)).getRow(), ColumnIndices.SEARCH_STATUS_COL);

				if (searchStatus.equals(SearchStatus.LABELS[0]) || searchStatus.equals(SearchStatus.LABELS[3])) {
					break;
				}
			}
		}

		/* build primer arrays, two entries per sequence */

		String[] sequenceName = new String[resultItems.size()];
		// Each sequence gives two primers, forward at index 2k and reverse at 2k+1, so these
		// arrays hold twice as many entries as there are sequences.
		String[] primerSequences = new String[2*resultItems.size()];
		String[] leftFlanks = new String[2*resultItems.size()];
		String[] righFlanks = new String[2*resultItems.size()];

	    int i = 0;
	    int j = 0;

	    PrimerPair[] pp = new PrimerPair[resultItems.size()];
		Iterator iter = resultItems.iterator();
		boolean primerFound = true;
		StringBuffer missingPrimingRegionSeqs = new StringBuffer();
		TableModel tableModel = searchStatusTable.getModel();
		
		while (iter.hasNext()) {
			SeqInfo seqInfo = (SeqInfo) iter.next();
			try {
				// A sequence fails the check when it has no selected pair or its status is
				// LABELS[0] or LABELS[3]; its name is added to the list shown to the user. An
				// exception here leaves i unchanged and is only printed.
				pp[i] = dataManager.getSelectedPrimerPair(seqInfo.getId());
				String status = (String)tableModel.getValueAt(seqInfo.getRow(), ColumnIndices.SEARCH_STATUS_COL);
				if (pp[i] == null ||	status.equals(SearchStatus.LABELS[0]) ||	status.equals(SearchStatus.LABELS[3])) {
					primerFound = false;
					missingPrimingRegionSeqs.append(seqInfo.getName() + ", ");
				}
				i++;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (primerFound == false){
			// Removes the last comma and ends the list of names with a full stop.
			missingPrimingRegionSeqs.deleteCharAt(missingPrimingRegionSeqs.toString().lastIndexOf(","));
			missingPrimingRegionSeqs.append(".");
			// The message key depends only on how many sequences were selected, not on how many
			// failed.
			if (resultItems.size() == 1)
				JOptionPane.showMessageDialog(frame,
						MSGBundle.getValue("NO_SCORP_PRIMER_MUX_SINGLE_SEQ") + "\n" + missingPrimingRegionSeqs.toString(),
						AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			else
				JOptionPane.showMessageDialog(frame,
						MSGBundle.getValue("NO_SCORP_PRIMER_MUX_MULTIPLE_SEQ") + "\n" + missingPrimingRegionSeqs.toString(),
						AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

			// Nothing is computed when any sequence fails, and the dialog built above is never
			// shown.
			return;	
		}
		
		frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
		// The wait cursor covers the filling and scoring below and is reset before the dialog
		// opens.
		frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		int primerPairIndex = 0;
				
		i = 0;
		j = 0;
		// On this second pass i, j and primerPairIndex advance together, so sequence i gets its
		// primers at j = 2i and 2i+1; for example the third sequence (i = 2) fills slots 4 and 5.
		iter = resultItems.iterator();
		while (iter.hasNext()) {
			SeqInfo seqInfo = (SeqInfo) iter.next();
			try {
				
				sequenceName[i] = seqInfo.getName();

				primerSequences[j] = pp[primerPairIndex].getForward().getSequence();
				// Flanks are set to empty strings and are not passed to the calculator below.
				leftFlanks[j] = "";
				righFlanks[j] = "";
		 
				j++;	
				primerSequences[j] = pp[primerPairIndex].getReverse().getSequence();				
				leftFlanks[j] = "";
				righFlanks[j] = "";

				i++;
				j++;
				primerPairIndex++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The calculator uses the application's current reaction conditions.
		ReactionConditions rc = this.frame.getApp().getReactionConditions();

		ReactionCalculator calc = new ReactionCalculator(rc);
		float temperature;
	    // Every unordered pair of primers is scored once, with b always after a; two sequences
	    // give four primers and six pairs: (0,1), (0,2), (0,3), (1,2), (1,3), (2,3). When a
	    // reaches the array length the inner loop does not run.
	    for (int a=0; a<=primerSequences.length; a++) {

	    	for (int b=a+1; b<primerSequences.length; b++) {
	    		String primer1 = primerSequences[a];
	    		String primer2 = primerSequences[b];

	    		String[] primers = {primer1,primer2};
	    		// Reset to 0 for each pair, so a pair whose calculation throws is not listed,
	    		// because only negative values become rows.
	    		temperature = (float) 0.0;
				try {
					// Scores the whole length of both primers; the returned value is what the
					// threshold below tests.
					temperature = calc.calculateDeltaG(0, 1, primers, 0, primers[0].length(), 0, primers[1].length(), true);
				} catch (Exception e) {
					e.printStackTrace();
				}
		        boolean isInt = false;
		        boolean isFwd = false;
			    // isInt is true when primer a has an even index and isFwd when primer b has one;
			    // an even index is always the forward primer of its pair.
			    if (a%2==0)
			    	isInt = true;
			    if (b%2==0)
			        isFwd = true;

			    // Index/2 maps a primer back to its sequence, so primer 3 belongs to sequence 1,
			    // and a pair from one sequence (0 and 1) shows the same name twice. The dimer
			    // structure read here comes from the latest calculation.
			    if (temperature < 0.0)
			    	dialog.addRow (sequenceName[a/2], sequenceName[b/2],
			    			MenuBundle.getValue("MUX_PRIMER"), MenuBundle.getValue("MUX_PRIMER"),
			    			primerSequences[a], primerSequences[b], isInt, isFwd, temperature, calc.getDimerStructure());			
	    	}
	    }
		
		frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		dialog.showDlg();
		// The status bar returns to the ready label only after showDlg returns.
		frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

}
