package com.braderen.bd.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.database.AssayDatabaseConst;
import com.braderen.oligoproject.primer.database.PrimerDatabaseConst;
import com.braderen.oligoproject.primer.database.ResultDatabaseConst;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class BDTopFrame extends TopFrame {
    protected Action itsBeaconJunctionSearchAction;
    protected Action itsTaqManJunctionSearchAction;
    protected Action itsSYBRJunctionSearchAction;

    /**
     * Returns true, after showing an error dialog, when the first selected sequence has type
     * "Selected"; callers should then not start the junction search.
     */
    protected boolean checkforJunctionSearch() {
		boolean bContinue = false;
		// Assumes at least one row is selected: with an empty selection the list is empty and
		// get(0) throws. Only the first selected sequence is checked.
		if (((SeqInfo)getSelectedSeqInfoNew().get(0)).getSeqType().equals("Selected"))
		{
			JOptionPane.showMessageDialog(this, MSGBundle.getValue("UNSELECT_SNP_FIRST_MSG_EXON"), MenuBundle.getValue("TITLE_UNSELECT_SNP_FIRST_EXON"), JOptionPane.ERROR_MESSAGE);
			bContinue = true;
		}	
		return bContinue;
	}
    

    
    /**
     * Gets the exon/intron breakpoints & CDSInfo of the selected sequences.
     * 
     * @return list of SeqInfo for the selected rows
     */
    public List getSelectedSeqInfoNew() {
        int row;
        int startRow, endRow;
        int rowCount = 0;

        ListSelectionModel lsm = itsSearchStatusTbl.getSelectionModel();
        TableModel model = itsSearchStatusTbl.getModel();

        rowCount = itsSearchStatusTbl.getRowCount();

        String accNumb;
        Integer exoninStartIndex;
        Integer intronStartIndex, intronStopIndex;
        String oligoSeq;
        List selSeqList = new ArrayList();
        String type;
        String sampledRNANumber;
        CDSInfo cdsInfo;

        if (rowCount > 0)  {
            startRow = lsm.getMinSelectionIndex();
            endRow = lsm.getMaxSelectionIndex();

            // Walks from the lowest to the highest selected index and keeps only rows that are
            // actually selected, so gaps in the selection are skipped. With no selection both
            // indices are -1, and the list comes back empty.
            for (row = startRow; row <= endRow; row++) {
                if (lsm.isSelectedIndex(row)) {
                    accNumb = (String)model.getValueAt(row,
                             ColumnIndices.COL_ACC_NUMBER);
                    intronStartIndex = (Integer)model.getValueAt(row,
                            ColumnIndices.COL_INTRON_START);
                    intronStopIndex =(Integer)model.getValueAt(row,
                            ColumnIndices.COL_INTRON_STOP);
                    exoninStartIndex = (Integer)model.getValueAt(row,
                            ColumnIndices.COL_EXON_START);
                    oligoSeq = (String)model.getValueAt(row,
                            ColumnIndices.COL_OLIGO_SEQ);
                    type = (String)model.getValueAt(row,
                            ColumnIndices.COL_TYPE);
                    sampledRNANumber = (String)model.getValueAt(row,
                            ColumnIndices.COL_SAMPLED_RNA_NUMBER);
                    Object tmpObj = (Object)model.getValueAt(row,
                            ColumnIndices.COL_SAMPLE_ID);
                    String sampleId = "";
                    // A null sample id cell becomes an empty string.
                    if(tmpObj != null) {
                        sampleId = (String)tmpObj;
                    }

                    cdsInfo = null;
                    // An index of -1 means the table has no CDS column, so cdsInfo stays null.
                    if(ColumnIndices.COL_CDS_INFO != -1) {
                        cdsInfo = (CDSInfo) model.getValueAt(row, ColumnIndices.COL_CDS_INFO);
                    }

                    // CDS start and end are always passed as 0.
                    Integer cdsStart_Int = new Integer(0);
                    Integer cdsEnd_Int = new Integer(0);

                    // The exon start and intron stop cells must hold non-null Integers, since they
                    // are unboxed here. The intron start is passed as an Integer and is not
                    // unboxed.
                    selSeqList.add(new SeqInfo(intronStartIndex, accNumb,
                            exoninStartIndex.intValue(), intronStopIndex.intValue(),
                            row, oligoSeq, cdsInfo, cdsStart_Int.intValue(),
                            cdsEnd_Int.intValue(), sampleId, sampledRNANumber));
                }
            }
            return selSeqList;
        } else  {
            return selSeqList;
        }
    }
    
    public void setJunctionPrimerSearchAction() {
        int rowCount = itsSearchStatusTbl.getSelectedRowCount();
        // The three junction search actions are enabled only when exactly one row is selected and
        // the feature manager reports a valid object.
        boolean bObjStatus = rowCount == 1 && itsFeatureManager.isObjectValid();
        
        if(rowCount==1 && bObjStatus) 
        {
        	itsBeaconJunctionSearchAction.setEnabled(true);	
        	itsTaqManJunctionSearchAction.setEnabled(true);	
        	itsSYBRJunctionSearchAction.setEnabled(true);	        	
        }
        else
        {
        	itsBeaconJunctionSearchAction.setEnabled(false);	
        	itsTaqManJunctionSearchAction.setEnabled(false);	
        	itsSYBRJunctionSearchAction.setEnabled(false);	
        }
    }
    
    private void initDatabaseConst() {
        // Sets shared static fields, so every later user of these three classes sees the junction
        // search type.
        PrimerDatabaseConst.searchType = "JUNCTION_PRIMER_SEARCH";
        AssayDatabaseConst.searchType = "JUNCTION_PRIMER_SEARCH";
        ResultDatabaseConst.searchType = "JUNCTION_PRIMER_SEARCH";
    }
    
    
    /**
     * Deletes the junction search results from the database
     * @param row Row in database
     */
    public void deleteExonIntronOrientedResultsStatus(int row) 
    {
        PrimerParameters beaconParams = AssayDataManager.getBeaconManager().getPrimerParams(row);
        PrimerParameters sybrPrimerParams = AssayDataManager.getSybrManager().getPrimerParams(row, 
                26);
        TaqManPrimerParams taqmanParams = AssayDataManager.getTaqManManager().getTaqManAssay(row).getTaqManPrimerParameters();
        boolean bDeleted = false;
        
        if (sybrPrimerParams.isJunctionPrimerSearch()) {
            AssayDataManager.getSybrManager().setResultStatus(row, "");	
            bDeleted = true;
        }
        if (beaconParams.isJunctionPrimerSearch()) {
            AssayDataManager.getBeaconManager().setResultStatus(row, "");	
            bDeleted = true;
        }
        // TaqMan parameters can be null. Only a non-null set flagged as a junction search is
        // cleared.
        if (taqmanParams != null && taqmanParams.isJunctionPrimerSearch()) {
            AssayDataManager.getTaqManManager().setResultStatus(row,	"");
            bDeleted = true;
        }
        
        // The status label and the sequence status are refreshed only if at least one result
        // status was cleared.
        if (bDeleted){
            getFeaturePanel().setStatusLabelTxt("");
            getSeqManager().refreshStatus();
        }
    }
    
    /**
     * Checks if results from the junction primer search has been saved to the database
     * @param rowSelected Row of sequence
     * @return True if junction search was done and stored to the database
     */
    public boolean isJunctionPrimerSearched(int rowSelected){
        boolean bolResult = false;
        PrimerParameters beaconParams = AssayDataManager.getBeaconManager().getPrimerParams(rowSelected);
        PrimerParameters sybrPrimerParams = AssayDataManager.getSybrManager().getPrimerParams(rowSelected, 26);
        TaqManPrimerParams taqmanParams = AssayDataManager.getTaqManManager().getTaqManAssay(rowSelected).getTaqManPrimerParameters();
        
        // True if any one of the Beacon, SYBR or TaqMan parameter sets is flagged as a junction
        // search.
        if ((beaconParams.isJunctionPrimerSearch() || sybrPrimerParams.isJunctionPrimerSearch() || (taqmanParams != null && taqmanParams.isJunctionPrimerSearch()))){
            bolResult = true;
        }
        return bolResult;
    }
    
}
