/*
 * Handles the primer-result actions for the frame's selected sequences: choosing an alternate
 * primer, exporting results, refreshing the result table and checking primer pairs for negative
 * dimer energies in a multiplex. Each action reads the selection and each sequence's search status
 * from the frame's status table, and reads or updates primer data through the assay data manager.
 * Export hands its work to an ExportWorker thread, which calls back into writeExport while a
 * progress dialog is shown on a shared ProgressCounter. Column headers come from
 * buildColumnHeaders, whose layout depends on a one-shot flag that refreshResultTable sets just
 * before calling it.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.general.data.ResultTableColumn;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ExportParameters;
import com.braderen.oligoproject.general.output.ExportWriter;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.database.PrimerDatabase;
import com.braderen.oligoproject.primer.manager.BasePrimerManager;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Relies on frame, primerData, statusTable, resultModel, resultPanel and multiplexHelpIndex from
 * BasePrimerManager; the constructor passes the shared primer data from AssayDataManager and
 * builds each help page name by appending .htm to a bundle value.
 */
public class PrimerResultsActions extends BasePrimerManager{

	/**
	 * One-shot switch for buildColumnHeaders: when true the next call returns the 13-column
	 * extended layout and resets it to false, so every other caller gets the 10-column layout.
	 */
	private boolean extendedColumns = false;

	/**
	 *	Constructor
	 *	@param frame is type of TopFrame
	 */
	public PrimerResultsActions(TopFrame frame) {
		super(frame, com.braderen.oligoproject.general.database.AssayDataManager.getPrimerData(), 3);
		// Sets the help indexes
		setMultiplexHelpIndex(BDFileBundle.getValue("TAQMAN_PRIMER_MULTIPLEX_HELP_INDEX") + ".htm");		
		setStructureHelpIndex(BDFileBundle.getValue("TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm");
	    
	}

	  //Launches the alternate dialog box
	  public void chooseAlternate() {

	    // Only the first selected sequence is used; with an empty selection nothing happens except
	    // the cursor being set here and restored at the end.
	    frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	    List seqInfos = frame.getSelectedSeqInfo();
	    if (!seqInfos.isEmpty()) {
	      frame.setSelectedResultTab(ColumnIndices.RESULT_TAB);
	      SeqInfo seqInfo = (SeqInfo) seqInfos.get(0);
	      int seqId = seqInfo.getSeqId();
	      // The currently selected primer index is captured before the dialog opens and is passed
	      // with the new strand id when the choice is stored.
	      int resultIndex = primerData.getSelectedIndex(seqId);
	      ResultSet alternateResults = primerData.getAlternates(seqId);
	      try{
	        // A probing next() picks the source: with no alternate rows the dialog lists the
	        // sequence's own results, queried with column id 1; with rows present the set is
	        // closed and fetched again because the probe has already moved past the first row.
	        if (!alternateResults.next()){
	          alternateResults.close();
	          List columnIds = new ArrayList();
	          columnIds.add(new Integer(1));
	          alternateResults = ((PrimerDatabase) primerData).queryResults(seqId,columnIds);
	         }else{
	         	alternateResults.close();
	         	alternateResults = primerData.getAlternates(seqId);
	         }
	       }catch (SQLException ex){
	       		// On an SQL error the exception is printed, the result set is closed and the
	       		// dialog is not opened.
	       		ex.printStackTrace();
	       		try{
	       			alternateResults.close();
	       		}catch (SQLException closeEx){
	       			closeEx.printStackTrace();
	       		}
	       		frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	       		return;
	       }
	       // extendedColumns is false here, since refreshResultTable sets it only right before its
	       // own call, so the alternate table gets the 10-column layout with a "#" first column.
	       Vector columnHeaders = buildColumnHeaders();
	       Vector results = new Vector();
	       PDefaultTableModel alternateModel = new PDefaultTableModel(results,columnHeaders);
	       results.addAll(buildResultRows(alternateResults));
	       try{
	         alternateResults.close();
	       }catch (SQLException ex){
	         ex.printStackTrace();
	       }
	       AlternateOligoDlg alternateDlg = new AlternateOligoDlg(frame,
	                                                                    MSGBundle.getValue("ALLPRIMER_DLG_TITLE"),
	                                                                    alternateModel,
	                                                                    this,
	                                                                    BDFileBundle.getValue(
	              "TAQMAN_PRIMER_ALTERNATE_HELP_INDEX"),
	              BDFileBundle.getValue(
	              "TAQMAN_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX"),true,0);
	      alternateDlg.getTable();
	      // Only a return of 0 from the dialog applies the selection; any other value leaves the
	      // data and the status table untouched.
	      if (alternateDlg.showDialog() == 0) {
	        TableModel statusTableModel = frame.getSearchStatusTable().getModel();
	        // Column 10 of the chosen row is read as the strand id, and the rating level picked in
	        // the dialog is turned into a search status string.
	        Integer strandId = (Integer) alternateModel.getValueAt(alternateDlg.getSelectedRow(),10);
	        String searchStatus = ClipboardUtil.toSearchStatus(alternateDlg.getRatingLvl());
	        // The status is written to the sequence store and the status table only when it
	        // differs from the value already shown, avoiding a needless update.
	        if(!((String)statusTableModel.getValueAt(seqInfo.getRow(),ColumnIndices.STATUS_COLUMN)).equals(searchStatus)){
	         	AppConstants.itsSeqModule.updateField(seqId,"PRIMERSEARCHSTATUS",searchStatus);
				statusTableModel.setValueAt(searchStatus,seqInfo.getRow(),ColumnIndices.STATUS_COLUMN);
	        }

	      	// Both the primer data and the sequence data record the new strand before the
	      	// per-sequence results view is redrawn.
	      	com.braderen.oligoproject.general.database.AssayDataManager.getPrimerData().updateSelectedPrimer(seqId,resultIndex,strandId.intValue());
			com.braderen.oligoproject.general.database.AssayDataManager.getSequenceData().updateSelectedStrand(seqId,strandId.intValue());
  	       	frame.showResultsPerSeq();
	      }
	    }
	    frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	  }

	  //No action needed
	  public void onStart() {}

	//No action needed
	  public void onClose() {
	}

	//Method to export the primer results.
	  public void exportResults() {
		frame.setSelectedResultTab(ColumnIndices.RESULT_TAB);
	    ExportDlg exp = new ExportDlg(frame, 0);
	    List seqInfos = frame.getSelectedSeqInfo();
	    if (exp.showDlg() == 0) {
	      // The counter runs from 0 to the number of selected sequences; the worker is started
	      // before showDlg so the export proceeds while the progress dialog is displayed.
	      ProgressCounter counter = new ProgressCounter(0, seqInfos.size());
	      ProgressDlg progressDlg = new ProgressDlg(frame, counter,
	                                                    MenuBundle.
	                                                    getValue(
	              "EXPORT_PRIMER_TITLE"), true);
	      (new ExportWorker(this, exp, counter, seqInfos)).start();
	      progressDlg.showDlg();
	    }
	  }

	/**
	 * Runs on the ExportWorker thread. primerId holds SeqInfo objects; each one's unique id is
	 * sorted by its status into a normal, error or not-searched group, and the groups are written
	 * in that order through one ExportWriter that is closed at the end.
	 */
	protected void writeExport(ExportParameters keyParameters,ProgressCounter counter,List primerId) {

	    ExportWriter writer = new ExportWriter(frame, keyParameters.getFilePath(),keyParameters.getFormat(),counter);
		List seqParams = keyParameters.getColumns(new Integer(ExportDlg.SEQ_PARAM));
	    List primerColumns = keyParameters.getColumns(new Integer(ExportDlg.
	        PRIMER_PARAM));
	    // Normal rows carry the sequence columns followed by the primer columns, while error and
	    // not-searched rows carry only the sequence columns plus one fixed text column, " Error "
	    // or the quoted not-searched label.
	    List finalList = new ArrayList();
	    finalList.addAll(seqParams);
	    finalList.addAll(primerColumns);
	    List errorList = new ArrayList();
	    errorList.addAll(seqParams);
	    errorList.add(" Error ");
	    List notSearchedList = new ArrayList();
	    notSearchedList.addAll(seqParams);
	    notSearchedList.add(" 'Primer "+MSGBundle.getValue("NOT_SEARCHED")+"'");
	    List primerList = new ArrayList();
	    List errorPrimerId = new ArrayList();
	    List notSearchedId = new ArrayList();

	    //Sorts the sequence ids out into one of three groups
	    for(Iterator it = primerId.iterator();it.hasNext();){
	      SeqInfo selectedSeq = (SeqInfo)it.next();
	      String searchStatus = (String)frame.getSearchStatusTable().getModel().getValueAt(selectedSeq.getRow(),ColumnIndices.STATUS_COLUMN);
	      // LABELS[3] sends a sequence to the error group and LABELS[0] to the not-searched group;
	      // every other status counts as having primer results.
	      if (searchStatus.equals(SearchStatus.LABELS[3])){
	        	errorPrimerId.add(selectedSeq.getUniqueId());
	      }else if(searchStatus.equals(SearchStatus.LABELS[0]))
	    		  notSearchedId.add(selectedSeq.getUniqueId());
	      else
	    	   	primerList.add(selectedSeq.getUniqueId());
	    }

	    //Writes the primer results to the file, 100 ids at a time
	    if(primerList.size() > 0){
		    // Ids go to the database in slices of at most 100, and the interrupt flag is checked
		    // only between slices; for example 250 ids give slices 0-99, 100-199 and 200-249, so
		    // three queries and three writes.
		    for (int offset = 0; offset < primerList.size() && !counter.isIntrupted(); offset += 100) {
		      List selectedPrimerIds = new ArrayList();
		      selectedPrimerIds.addAll(primerList.subList(offset,
		                                              Math.
		                                              min( (offset + 100),
		                   primerList.size())));
		      List result = com.braderen.oligoproject.general.database.AssayDataManager.getPrimerData().getExportRows(finalList,
		                          selectedPrimerIds);
		      	writer.writeResults(result);
		   }
	    }

	    //writes primer errors to the file
	    if(errorPrimerId.size() > 0){
	      // Error rows and not-searched rows are each fetched in a single query with no interrupt
	      // check, and are written with writeRows rather than writeResults.
	      List result = com.braderen.oligoproject.general.database.AssayDataManager.getPrimerData().getErrorRows(errorList,errorPrimerId);
	      writer.writeRows(result);
	    }
	    //Writes the sequences for which primer has not been searched
	    if(notSearchedId.size() > 0){
	    	List result =com.braderen.oligoproject.general.database.AssayDataManager.getPrimerData().getNotSearchedRows(notSearchedList,notSearchedId);
	    	writer.writeRows(result);
	    }
	    writer.close();
	}

	//Refresh the result table
	  @Override
	  public void refreshResultTable() {
	    // The sequence id comes from the first selected SeqInfo while the status comes from the
	    // status table's selected row; for status LABELS[3] the stored results are cleared and the
	    // table is shown with an empty vector.
	    statusTable = frame.getSearchStatusTable();
	    List seqInfos = frame.getSelectedSeqInfo();
	    SeqInfo seqInfo = (SeqInfo) seqInfos.get(0);
	    String searchStatus = "";
	    Vector results = new Vector();
	    searchStatus = (String)statusTable.getModel().getValueAt(statusTable.getSelectedRow(),ColumnIndices.STATUS_COLUMN);
	    if(!searchStatus.equals(SearchStatus.LABELS[3])){
		      results = primerData.getResultRows(seqInfo.getSeqId());
	    }else
	    	primerData.clearResults(seqInfo.getSeqId());
	    // Setting the flag right before buildColumnHeaders gives this table the extended layout;
	    // buildColumnHeaders clears it again before returning.
	    extendedColumns = true;
		((PDefaultTableModel) resultModel).setColumnIdentifiers(buildColumnHeaders());
	    ((PDefaultTableModel) resultModel).setModel(results);
	    resultPanel.getPrimerPanel().initTableHeaderRenderer();
	  }


	@Override
	public Vector buildColumnHeaders(){
    	// With extendedColumns false the columns are #, RATING, BASES, POSITION, LENGTH, TM,
    	// GCPERCENTAGE, HAIRPINDG, DIMERDG and CROSSDIMERDG (10); when true the first column has
    	// no label and RUNLENGTH, GCCLAMP and TAOPT are inserted before CROSSDIMERDG (13).
    	Vector columnHeaders = new Vector();
    	frame.getSelectedSeqInfo();
    	if (extendedColumns){
    		columnHeaders.add(new ResultTableColumn());
    	}
     	else{
     		columnHeaders.add(new ResultTableColumn("#"));
     	}
  		columnHeaders.add(new ResultTableColumn(MenuBundle.getValue("RATING"),
	            						"ArrowUp.gif", "ArrowDown.gif","" ));
    	columnHeaders.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
    	columnHeaders.add(new ResultTableColumn(MenuBundle.getValue("POSITION"),
	            						"ArrowUp.gif", "ArrowDown.gif","" ));
    	columnHeaders.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL"),
	                   							"ArrowUp.gif", "ArrowDown.gif","" ));
      	columnHeaders.add(new ResultTableColumn(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL"),
	                   							"ArrowUp.gif", "ArrowDown.gif","" ));
    	columnHeaders.add(new ResultTableColumn(MenuBundle.getValue(
	            "GCPERCENTAGE"),
	            "ArrowUp.gif", "ArrowDown.gif","" ));
      	columnHeaders.add(new ResultTableColumn(MenuBundle.getValue(
	            "HAIRPINDG"),MenuBundle.getValue(
            	"KCAL_LBL1"),"ArrowUp.gif", "ArrowDown.gif","" ));
    	columnHeaders.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue(
            	"KCAL_LBL1"),"ArrowUp.gif", "ArrowDown.gif","" ));
     	if (extendedColumns){
     		columnHeaders.add(new ResultTableColumn(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue(
              	"BP_LBL"),"ArrowUp.gif", "ArrowDown.gif","" ));
      		columnHeaders.add(new ResultTableColumn(MenuBundle.getValue(
            	"GCCLAMP")));
      		columnHeaders.add(new ResultTableColumn(MenuBundle.getValue(
            	"TAOPT"),MenuBundle.getValue(
            	"C_DEGREE_LBL"),"ArrowUp.gif", "ArrowDown.gif","" ));
     	}
      	columnHeaders.add(new ResultTableColumn(MenuBundle.getValue(
            	"CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1"),
            	"ArrowUp.gif", "ArrowDown.gif","" ));
      	// Resetting here limits the extended layout to this one call.
      	extendedColumns = false;
    	return columnHeaders;
    }

	/**
	 * Chooses reaction conditions by amplification distance: 11 selects the TAQMAN_RCOND entry of
	 * the application's condition map and any other value the LNA_RCOND entry, which then becomes
	 * the application's current conditions.
	 */
	public void applyReactionConditions(int amplificationDistance){
		String type = "TAQMAN_RCOND";
		if(amplificationDistance != 11)
			type = "LNA_RCOND";
		ReactionConditions newConditions = (ReactionConditions)frame.getApp().getRCondMap().get(type);
		frame.getApp().setReactionConditions(newConditions);
	}

	/**
	   * Gets the primer pairs of the selected sequences, finds all possible
	   * combinations of primer dimers and shows those with a negative
	   * Gibbs energy.
	   */
	  @Override
	  public void runMultiplexSearch() {
	    // The first selected sequence sets the amplification distance that the others must share;
	    // if that sequence itself has status LABELS[0] or LABELS[3] the comparison loop is skipped
	    // entirely.
	    statusTable = frame.getSearchStatusTable();
	    MultiplexResultDlg multiplexDlg = new MultiplexResultDlg(frame, 1,
	        multiplexHelpIndex,MenuBundle.getValue("MULTIPLEX_PRIMER_TITLE"));
	    List seqInfos = frame.getSelectedSeqInfo();
	    int amplificationDistance = com.braderen.oligoproject.general.database.AssayDataManager.getSequenceData().getReactionType(((SeqInfo)seqInfos.get(0)).getSeqId());
	    TableModel searchModel = statusTable.getModel();
	    String searchStatus = (String) searchModel.getValueAt(((SeqInfo) seqInfos.get(0)).getRow(),
	        ColumnIndices.STATUS_COLUMN);
	    //Checks to see if each sequence has results and if the reaction conditions
	    //are compatible.
	    if(searchStatus.equals(SearchStatus.LABELS[0]) ||searchStatus.equals(SearchStatus.LABELS[3])){

	    }else
	    for(int iterator = 1;iterator < seqInfos.size();iterator++){
	    	SeqInfo seqInfo = (SeqInfo)seqInfos.get(iterator);
	    	int tempDist = com.braderen.oligoproject.general.database.AssayDataManager.getSequenceData().getReactionType(seqInfo.getSeqId());
	    	searchStatus = (String)searchModel.getValueAt(seqInfo.getRow(),ColumnIndices.STATUS_COLUMN);
		    // The scan stops at the first later sequence with status LABELS[0] or LABELS[3], so
		    // sequences after it are not compared; the pair-collection loop below reports such
		    // sequences.
		    if(searchStatus.equals(SearchStatus.LABELS[0]) ||searchStatus.equals(SearchStatus.LABELS[3]))
	      		break;
		    //Return with message if reaction conditions are not the same for each sequence in multiplex.
	      	if(amplificationDistance != tempDist){
	      		JOptionPane.showMessageDialog(frame, BDMSGBundle.getValue( "NO_TAQMAN_MUX_LNA"), BDMSGBundle.getValue(
	            "NO_TAQMAN_MUX_LNA_TITLE"), JOptionPane.OK_OPTION);
	      		return;
	      }
	    }
	    //Applies the appropriate reaction conditions for the multiplex.
	    applyReactionConditions(amplificationDistance);
	    // These are the conditions just applied, so the calculator below uses the TAQMAN or LNA
	    // set chosen from the first sequence's distance.
	    ReactionConditions reactionConditions = frame.getApp().getReactionConditions();
	    String[] seqNames = new String[seqInfos.size()];
	    // Two primers per sequence: the forward primer of the k-th sequence goes to index 2k and
	    // its reverse primer to 2k+1.
	    String[] sequences = new String[seqInfos.size() * 2];
	    int seqNo = 0, seqcount = 0;
	    PrimerPair[] primerInfo = new PrimerPair[seqInfos.size()];
	    Iterator it = seqInfos.iterator();
	    boolean primerFound = true;
	    StringBuffer buffer = new StringBuffer();
	    for (; it.hasNext(); ) {
	      SeqInfo seqInfo = (SeqInfo) it.next();
	      try{
	    	  primerInfo[seqNo] =primerData.getSelectedPair(seqInfo.getSeqId());
	          searchStatus = (String) searchModel.getValueAt(seqInfo.getRow(),
	            ColumnIndices.STATUS_COLUMN);
	          // A sequence with no selected pair, or with status LABELS[0] or LABELS[3], blocks
	          // the search; the loop goes on so every such name is collected for the message.
	          if (primerInfo[seqNo] == null ||
	        		  searchStatus.equals(SearchStatus.LABELS[0]) ||searchStatus.equals(SearchStatus.LABELS[3])) {
	        	  primerFound = false;
	        	  buffer.append(seqInfo.getName() + ", ");
	          }
	          seqNo++;
	      } catch (Exception ex) {
	        ex.printStackTrace();
	      }
	    }
	    //If a sequence in the multiplex does not have a primer show dialog and
	    //return.
	    if(!primerFound){
	    	// Removing the last comma and appending a period turns "A, B, " into "A, B ." with the
	    	// trailing space kept; the single or multiple message key is chosen by how many
	    	// sequences were selected.
	    	buffer.deleteCharAt(buffer.toString().lastIndexOf(","));
		    buffer.append(".");
	    	if(seqInfos.size()==1)
	        	JOptionPane.showMessageDialog(frame, MSGBundle.getValue("NO_PRIMER_MUX_SINGLE")+"\n"+
	        			buffer, AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
	        else
	        	JOptionPane.showMessageDialog(frame, MSGBundle.getValue("NO_PRIMER_MUX_MULTIPLE")+"\n"+
	        			buffer, AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
	        return;
	    }
	    frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
	    frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	    int count = 0;
	    for (Iterator iterator = seqInfos.iterator(); iterator.hasNext(); ) {
	    	SeqInfo seqInfo = (SeqInfo) iterator.next();
		      try {
		        seqNames[count] = seqInfo.getName();
		        sequences[seqcount] = primerInfo[count].getForward().getSequence();
		        seqcount++;
		        sequences[seqcount] = primerInfo[count].getReverse().getSequence();
		        count++;
		        seqcount++;
		      } catch (Exception ex) {
		        ex.printStackTrace();
		      }
	    }

	    boolean energyResult = false;
	    ReactionCalculator calculator = new ReactionCalculator(reactionConditions);

	    //Calculates possible dimer combinations and displays them in a dialog
	    //box.
	    for (int iterator1 = 0; iterator1 <= sequences.length; iterator1++) {
	      // Every unordered pair of primers is tested once, including the forward and reverse of
	      // the same sequence; two sequences give four primers and six pairs, one sequence gives
	      // just its own pair.
	      for (int iterator2 = iterator1 + 1; iterator2 < sequences.length; iterator2++) {
	        String[] primers = {sequences[iterator1], sequences[iterator2]};
	        float energy=0;
	        try{
	          // If the calculation throws, energy stays 0 and the pair is not listed, since only
	          // negative energies are shown.
	          energy = calculator.calcDimerEnergy(0, 1, primers, 0, primers[0].length(), 0,
	                                                      primers[1].length(), true);
	        }catch(Exception ex){ex.printStackTrace();}
	        boolean firstDirect = false, secondDirect = false;
	        // Even indices are forward primers and are flagged as direct; dividing an index by 2
	        // maps it back to its sequence, so index 3 is the reverse primer of seqNames[1].
	        if(iterator1%2 ==0)
	        firstDirect = true;
	        if(iterator2%2 ==0) secondDirect = true;
	        // The dimer structure is read from the calculator right after this pair's energy
	        // calculation, before the next pair is calculated.
	        if (energy < 0) {
	          //Display
	          multiplexDlg.addRow(seqNames[iterator1 / 2],
	                                      seqNames[iterator2 / 2],
	                                      MenuBundle.getValue("MUX_PRIMER"),
	                                      MenuBundle.getValue("MUX_PRIMER"),
	                                      sequences[iterator1],
	                                      sequences[iterator2], firstDirect,
	                                      secondDirect,
	                                      (float) energy, calculator.getDimerStructure());
	          energyResult = true;
	        }

	      }
	    }
	    frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    // When no pair has negative energy the result dialog is never shown; a message chosen by
	    // the number of selected sequences appears instead and the status bar returns to READY.
	    if (!energyResult) {
	    	if(seqInfos.size()==1)
	        	JOptionPane.showMessageDialog(frame, BDMSGBundle.getValue(
	        			"NO_TAQMAN_MUX_RESULT_SINGLE_SEQ"), AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
	        else
	        	JOptionPane.showMessageDialog(frame, BDMSGBundle.getValue(
	        			"NO_TAQMAN_MUX_RESULT_MULTIPLE_SEQ"), AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
	      frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	      frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	      return;

	    }
	    //Displays dialog containing the primer dimer combinations
	    multiplexDlg.showDlg();
	    frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	  }
	}
