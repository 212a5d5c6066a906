package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Frame whose toolbar hover text and action enabling depend on the sequence selection, the
 * selected tab and the application mode.
 */
public class BDTopFrame extends TopFrame {

	// Actions
	
	protected Action itsMUXSetPrintPreferenceAction;
	protected Action itsLNATaqManSearchAction;

    protected Action itsTaqManSearchActionFromMenuBar;
    protected Action itsManualTaqManActionFromMenuBar;
    protected Action itsManualLNATaqManAction ; 
    protected Action itsMuxTaqManSearchActionFromMenuBar;
    protected Action itsMuxLNATaqManSearchAction;
    protected Action itsMuxTaqManSearchAction;
    protected Action itsTaqManSearchAction;
    protected Action itsCopyTaqManAction;
    protected Action itsAltTaqManAction;
    
    protected Action itsTaqManSecStructAction;
    protected Action itsTaqManExportAction;
    protected Action itsMultiplexTaqAction;
    protected Action itsManualTaqManAction;    
    protected Action itsMulAndHouseKeepTaqManSearchAction;
    
    protected Action itsAltTaqManMuxSetAction;
    protected Action itsTaqManMuxExportAction;
    protected Action itsDeleteSetAction;    
    
    //	MethyLight actions
    protected Action itsCopyMethyLightAction;
    protected Action itsAltMethyLightAction;
    protected Action itsMethyLightSecStructAction;
    
    
    protected Action itsTaqManExportSeqViewAction;
    protected Action itsTaqManMuxExportSeqViewAction;
    
    /**
     * Must be assigned before setMethyLightAction runs, which dereferences it without a null
     * check.
     */
    MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;
	protected Action itsAltAssaysAction;	
	
	/**
	 * Action of Mouse moving over the button
	 */
	@Override
	protected void mouseEnteredOnToolbarButton(MouseEvent me) {
		// Any source other than a button sets the mode text instead of a hover message.
		Object o = me.getSource();
		if (o instanceof JButton) {
			super.mouseEnteredOnToolbarButton(me);
			JButton source = (JButton) o;
			// The border is shown only on enabled buttons, and the exit handler always hides it.
			if (source.isEnabled())
				source.setBorderPainted(true);
			
			String tooltipText = source.getToolTipText();
    		
    		// Checking condition for showing status bar message.
    		if (tooltipText.equals(MSGBundle.getValue("TOOLTIP_BEACON_SEARCH")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON"));
        	else if ((((JButton)o).getToolTipText()).equals(MSGBundle.getValue("TOOLTIP_BEACON_PRIMER_SEARCH")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON_PRIMER"));
        	else if (tooltipText.equals(MSGBundle.getValue("TOOLTIP_BEACON_EXPORT")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON_EXPORT"));
        	else if (tooltipText.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_EXPORT"));
        	else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_GENERATEREPORT")) && itsSeqInfoTabPane.getSelectedIndex()==2)
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_GENERATEREPORT"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_GENERATEREPORT")))
	    		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_GENERATEREPORT"));	
    		else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT")))
    			itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_MUX_EXPORT"));
			else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_SYBRGREEN_EXPORT")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_SYBR_EXPORT"));
			else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_HRM_EXPORT")))
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_HRM_EXPORT"));    		
    		else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_SEARCH")))
    			itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN"));
    		else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH")) && itsSeqInfoTabPane.getSelectedIndex()==2) 
	    		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_REMULTIPLEX_TAQMAN"));
    		else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH")))
	    		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MULTIPLEX_TAQMAN"));
    		
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_SET_DELETE")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SET"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_ADD_TAQMAN"))) 
	        	itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_ADD_TAQMAN"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_ADD_PRIMER")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_PRIMER"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_BEACON_ADD_PRIMER")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_BEACON_PRIMER"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_ADD_BEACON")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_BEACON"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_BEACON"));

	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN")))            		
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_TAQMAN"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_EXPORT"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_SEARCH"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_FRET_EXPORT")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_FRET_EXPORT"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_FRET_SEARCH")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_FRET_SEARCH"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_MUX_FRET"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_EVALUATE_FRET")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EVALUATE_FRET"));
	        else if(tooltipText.equals(BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_TEMPLATE_FRET"));
	        else if (tooltipText.equals(MSGBundle.getValue("TOOLTIP_BLAST_SEARCH")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BLAST"));

	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_FIND")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_FIND_SEQ"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_PRINT")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRINT"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRINT_PREVIEW"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_METHYLIGHT_EXPORT")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_METHYLIGHT_EXPORT"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_METHYLIGHT_SEARCH")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_METHYLIGHT_SEARCH"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_METHYLIGHT")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_METHYLIGHT"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_EVALUATE_METHYLIGHT")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EVALUATE_METHYLIGHT"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_CPGISLAND_SEARCH")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_SEARCH"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_CPGISLAND_MANUAL_ADDITION")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_ADD"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_CPGISLAND_DELETE")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_DELETE"));
	        
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_METHYLIGHT_BLAST_SEARCH")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BLASTSEARCH_STRAND"));
	        // Tool tips for Scorpion buttons
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_SCORPION_EXPORT")))
	        	itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_SCORPION_EXPORT"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_SCORPION")))            		
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_SCORPION"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_SCORPION_SEARCH")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_SCORPION_SEARCH"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_EVALUATE_SCORPION")))
        		itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EVALUATE_SCORPION"));
	        
	        
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW")))
	        	itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_EXPORT_SEQVIEW"));
	        else if(tooltipText.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT_SEQVIEW")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_MUX_EXPORT_SEQVIEW"));
	        else if(((JButton)o).getToolTipText().equals(MSGBundle.getValue("TOOLTIP_ADD_MUTATION")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_MUTATION"));
	        else if(((JButton)o).getToolTipText().equals(MSGBundle.getValue("TOOLTIP_DELETE_MUTATION")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_MUTATION"));
	        else if(tooltipText.equals(BDMSGBundle.getValue("TOOLTIP_EXPORT_PROJECT")))
	        	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_EXPORT_PROJECT"));
	        else if(((JButton)o).getToolTipText().equals(MSGBundle.getValue("TOOLTIP_JUNCTION_PRIMER_SEARCH")))
        		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_JUNCTION_PRIMER_SEARCH"));
		} else
			itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("MODE_STATUSBAR"));
	}

	/**
	 * Action of Mouse leaving the button
	 */
	@Override
	protected void mouseExitedFromToolbarButton(MouseEvent me) {
		// The status bar goes back to READY for every source, whether or not it is a button.
		Object o = me.getSource();
		if (o instanceof JButton) {
			super.mouseExitedFromToolbarButton(me);
			((JButton) o).setBorderPainted(false);
		}
		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	
	/*
	 * Updates the table headers for the current application mode and
	 * clears the previous results, so the GUI is back in its initial stage
	 */
	public void clearResults() {
		// Modes 0 and 1 are separate checks, and mode 8 is chained to the mode 1 check. Any other
		// mode keeps its current headers.
		if (itsApp.getAppMode() == 0)
			updateBeaconTableHeaders();
		if (itsApp.getAppMode() == 1)
			updateTaqManTableHeaders();
		else if (itsApp.getAppMode() == 8)	
			updateMethylTaqManTableHeaders();
		// Headers are updated before the results are cleared, and the sequence manager is emptied
		// last.
		clearPreviousResults(); //clears previous search results on GUI
		itsSeqManager.clear();
	}
	
	protected void setTaqManAction(boolean set) {
		itsCopyTaqManAction.setEnabled(set);
		if (set) {
    		itsAltAssaysAction.setEnabled(set);
    		List selectedSeqList = getSelectedSeqInfo();		
			// Only the first selected sequence decides between alternative TaqMan and alternative
			// primer. When set is true, at least one sequence must be selected, or get(0) throws.
			int seqInfoID = ((SeqInfo)selectedSeqList.get(0)).getId();
			// Alternative TaqMan and alternative primer are never enabled together. Which one is
			// enabled depends on whether the sequence has SNP assay data.
			if (!AssayDataManager.getInstance().hasSnpAssay(seqInfoID)) {	//selected sequence does not have snp assay data
				itsAltTaqManAction.setEnabled(false);
				itsAltPrimerAction.setEnabled(set);
			} else {
				itsAltTaqManAction.setEnabled(set);
				itsAltPrimerAction.setEnabled(false);
			}
			// Disable the alternative actions for some sequence statuses of the selected row
			if (itsSearchStatusTbl.getSelectedRow() > -1) {
				int currentRow = itsSearchStatusTbl.getSelectedRow();
				String snpStr = (String)itsSearchStatusTbl.getModel().getValueAt(currentRow, ColumnIndices.SNP_COLUMN); 
        		String seqStatusStr = (String)itsSearchStatusTbl.getModel().getValueAt(currentRow, ColumnIndices.SEQ_STATUS_COLUMN);				
            	// Cells may hold null, so each check tests for null before comparing. Status 3
            	// leaves the alternative primer action as the SNP check set it.
            	if (seqStatusStr != null && seqStatusStr.equals(SearchStatus.STATUS_NAMES[3])) {
            		itsAltAssaysAction.setEnabled(false);
            		itsAltTaqManAction.setEnabled(false);
            	}
            	// Status 5 disables all three alternative actions, but only when the SNP column
            	// also starts with the status 5 name.
            	if (seqStatusStr != null && seqStatusStr.equals(SearchStatus.STATUS_NAMES[5]) &&
            		snpStr != null && snpStr.startsWith(SearchStatus.STATUS_NAMES[5])) {
            		itsAltAssaysAction.setEnabled(false);
            		itsAltPrimerAction.setEnabled(false);
            		itsAltTaqManAction.setEnabled(false);
            	}
			}
		} else {
			// When disabling, the alternative primer action is left in its current state.
			itsAltAssaysAction.setEnabled(set);
			itsAltTaqManAction.setEnabled(set);
		}
		itsTaqManSecStructAction.setEnabled(set);
	}
	
	protected void setMethyLightAction(boolean set) {
		itsCopyMethyLightAction.setEnabled(set);
		// With an empty primer table, the alternative actions stay disabled even when set is true.
		if(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel().getPrimerPanel().getTable().getRowCount() == 0) {
			itsAltMethyLightAction.setEnabled(false);
			itsAltPrimerAction.setEnabled(false);
		}else {
			itsAltMethyLightAction.setEnabled(set);
			itsAltPrimerAction.setEnabled(set);
		}
		itsMethyLightSecStructAction.setEnabled(set);
	}
	
	protected void setAllTaqManAction(boolean set) {
		// Runs first, because the steps below assume the single-sequence actions are already set.
		setTaqManAction(set);
    	// Max sequences for BlastSearch [export/manual]
    	int blastCount = Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"));
    	// Manual design and the sequence view export are limited by the BLAST maximum, not by the
    	// TaqMan maximum. The limit is parsed on every call, so a non-numeric bundle value throws
    	// NumberFormatException here.
    	if (itsSearchStatusTbl.getSelectedRowCount() > blastCount) {
    		itsManualTaqManAction.setEnabled(false);
    		itsManualLNATaqManAction.setEnabled(false);
    		itsManualTaqManActionFromMenuBar.setEnabled(false);
    		itsTaqManExportSeqViewAction.setEnabled(false);
    	} else {
    		itsManualTaqManAction.setEnabled(set);
    		itsManualLNATaqManAction.setEnabled(set);
    		itsManualTaqManActionFromMenuBar.setEnabled(set);
    		itsTaqManExportSeqViewAction.setEnabled(set);
    	}
	    itsTaqManExportAction.setEnabled(set);
	    itsTaqManMuxExportAction.setEnabled(set);
	    itsTaqManMuxExportSeqViewAction.setEnabled(set);
        itsDeleteSetAction.setEnabled(set);       
	    
	    itsMUXSetPrintPreferenceAction.setEnabled(set);
	    
        // Realigning a multiplex set is only offered on tabs other than 0 and 1.
        if(itsSeqInfoTabPane.getSelectedIndex() == 0 || itsSeqInfoTabPane.getSelectedIndex() == 1)
            itsAltTaqManMuxSetAction.setEnabled(false);
        else
            itsAltTaqManMuxSetAction.setEnabled(set);

        // Max sequences for Taqman
        int taqcount = Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMAN_SEQ"));
        // A selection larger than MAX_TAQMAN_SEQ disables every TaqMan search action, whatever set
        // says.
        if (itsSearchStatusTbl.getSelectedRowCount() > taqcount)	{
            itsTaqManSearchAction.setEnabled(false);
            itsTaqManSearchActionFromMenuBar.setEnabled(false);
			itsLNATaqManSearchAction.setEnabled(false);
			itsMultiplexTaqAction.setEnabled(false);
        } else {
            itsTaqManSearchAction.setEnabled(set);
            itsTaqManSearchActionFromMenuBar.setEnabled(set);
			itsLNATaqManSearchAction.setEnabled(set);
			itsMultiplexTaqAction.setEnabled(set);
        }

        // Max sequences for Taqman MUX
        int mux_taq = Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMAN_SEQ_FOR_MUX"));
        // Multiplex search needs between 2 and MAX_TAQMAN_SEQ_FOR_MUX selected rows. With a limit
        // of 10, selecting 1 or 11 rows disables it, while 2 to 10 rows follow set. With no row
        // selected the last branch runs and set decides.
        if (itsSearchStatusTbl.getSelectedRowCount() > mux_taq) {
        	itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
            itsMuxLNATaqManSearchAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);
        } else if (itsSearchStatusTbl.getSelectedRowCount()==1) {
        	itsMuxTaqManSearchAction.setEnabled(false);
        	itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
        	itsMuxLNATaqManSearchAction.setEnabled(false);	
        } else {
            itsMuxTaqManSearchAction.setEnabled(set);
            itsMuxTaqManSearchActionFromMenuBar.setEnabled(set);
			itsMuxLNATaqManSearchAction.setEnabled(set);
        }
        
        // House keeping genes
        if (itsSearchStatusTbl.getSelectedRowCount() > taqcount || itsSearchStatusTbl.getSelectedRowCount() < 2)
            itsMulAndHouseKeepTaqManSearchAction.setEnabled(false);
        else 
            itsMulAndHouseKeepTaqManSearchAction.setEnabled(set);
        
        // Called last, so the steps above cannot re-enable whatever it disables.
        disableSnp();	// In order to disable Taqman Action for SNP Option
    }

}
