package com.braderen.bd.gui;

import com.braderen.bd.hrm.actions.HRMPrimerActions;
import com.braderen.bd.manager.AlphaProbeManager;
import com.braderen.bd.manager.BeaconResultsController;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.bd.manager.FRETManager;
import com.braderen.bd.manager.FretAlternatePrimerPanel;
import com.braderen.bd.manager.MethyLightOptPrimerManager;
import com.braderen.bd.manager.MethylTaqManPanelController;
import com.braderen.bd.manager.PrimerResultsActions;
import com.braderen.bd.manager.ScorpionResultsHandler;
import com.braderen.bd.manager.SybrGreenPrimerController;
import com.braderen.bd.manager.TaqManManager;
import com.braderen.bd.manager.BeaconPrimerResultsPanel;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.hrm.gui.HRMPrimerPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import com.braderen.oligoproject.snp.manager.RSMutationManager;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Action;

public class BDTopFrame extends TopFrame
{
    protected Action itsMSenseBlastDetailSequence;
    protected Action itsMSenseBlastDetailPrimer;
	protected Action itsMSenseBlastDetailAmplicon;
    protected Action itsMSenseBlastDetailMethyLightProbe;
    protected Action itsMAntiSenseBlastDetailSequence;
    protected Action itsMAntiSenseBlastDetailPrimer;
	protected Action itsMAntiSenseBlastDetailAmplicon;
    protected Action itsMAntiSenseBlastDetailMethyLightProbe;
	
    protected Action itsUMSenseBlastDetailSequence;
    protected Action itsUMSenseBlastDetailPrimer;
	protected Action itsUMSenseBlastDetailAmplicon;
    protected Action itsUMSenseBlastDetailMethyLightProbe;
    protected Action itsUMAntiSenseBlastDetailSequence;
    protected Action itsUMAntiSenseBlastDetailPrimer;
	protected Action itsUMAntiSenseBlastDetailAmplicon;
    protected Action itsUMAntiSenseBlastDetailMethyLightProbe;
        
    protected Action itsUTSenseBlastDetailSequence;
    protected Action itsUTSenseBlastDetailPrimer;
	protected Action itsUTSenseBlastDetailAmplicon;
    protected Action itsUTSenseBlastDetailMethyLightProbe;
    protected Action itsUTAntiSenseBlastDetailSequence;
    protected Action itsUTAntiSenseBlastDetailPrimer;
	protected Action itsUTAntiSenseBlastDetailAmplicon;
    protected Action itsUTAntiSenseBlastDetailMethyLightProbe;
	
	protected TaqManManager itsTaqManManager;
	protected BeaconResultsController itsBeaconManager;
	protected FRETManager itsFRETManager;
	protected SybrGreenPrimerController itsSYBRGreenManager;
	protected HRMPrimerActions itsHRMPrimerManager;
	protected AlphaProbeManager itsAlphaProbeManager;
	protected MethylTaqManPanelController itsMethyLightManager;
	protected ScorpionResultsHandler itsScorpionManager;
	protected CpGIslandManager itsCpGIslandManager;
	
	protected TaqManPanel itsTaqManPanel;
	private SYBRGreenPrimerPanel itsSYBRPanel;
	private HRMPrimerPanel itsHRMPrimerPanel;
	protected BlastPanel itsBlastPanel;
	
	protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
	protected CpGIslandPanel itsCpGIslandPanel;
	protected BeaconPrimerResultsPanel itsBeaconOptPrimerManager;
	protected PrimerResultsActions itsTaqManOptPrimerManager;
	protected MethyLightOptPrimerManager itsMethyLightOptPrimerManager;
	protected FretAlternatePrimerPanel itsFRETOptPrimerManager;
	protected AssayPrimerPanel itsBeaconPrimerPanel;
	protected AssayPanel itsBeaconAssayPnl;
	protected AssayPanel itsTaqManAssayPnl;
	protected AssayPanel itsFRETAssayPnl;
	protected AssayPanel itsAlphaAssayPnl;
	protected AssayPanel itsMethyLightAssayPnl;
	protected AssayPanel itsScorpionAssayPnl;
	MethyLightResultsPanel itsMethyLightResultsPanel;
	MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;
	
	RSMutationManager itsRSMutationManager;

	/**
	 * Rebuilds the enabled state of the 24 MethyLight BLAST detail actions from a list of
	 * "assay,strand" strings, usually the output of getMethylightBlastActionsToBeEnabled. An empty
	 * list leaves every action disabled. Any pair that matches no case below enables nothing.
	 */
	private void updateMethylightBlastDetailsActionState(List aSelectedRowList){
		// Everything is switched off first, so only the actions named in the current list end up
		// enabled and nothing carries over from an earlier selection.
		disableAllMethylightBlastDetailsActionState();
		for (int i=0; i < aSelectedRowList.size(); i ++){
			// Each entry has the form "<assay id>,<strand id>"
			String aCurRow = (String) aSelectedRowList.get(i);
			StringTokenizer anST = new StringTokenizer(aCurRow,",");
			// The count is taken before any token is consumed, so the loop runs once per field.
			int aCount = anST.countTokens();
			int anAssayID = 0;
			int aStrandID = 0;
			// The first token is the assay code. Every later token overwrites the strand, so
			// "100,2,3" ends with strand 3. An entry without a comma keeps strand 0, which matches
			// no case.
			for (int aPos=0;aPos<aCount;aPos++){
				if (aPos == 0) {
					String anAssayIDStr = anST.nextToken(",");
					// A non-numeric field throws NumberFormatException and ends the method. All
					// actions are already disabled by then, and only rows before the bad one stay
					// enabled.
					anAssayID = new Integer(anAssayIDStr).intValue();
				}
				else {
					String aStrandIDStr = anST.nextToken();
					aStrandID = new Integer(aStrandIDStr).intValue();
				}
			}
			// The assay code picks the action kind: 100 sequence, 101 amplicon, 102 primer, 107
			// MethyLight probe. Within each, strand 2/3 picks M sense/antisense, 22/33 UM, and
			// 222/333 UT. For example, "101,22" enables itsUMSenseBlastDetailAmplicon.
			switch (anAssayID) {
				case 100:
					switch (aStrandID) {
						case 2:
							itsMSenseBlastDetailSequence.setEnabled(true);
							break;
						case 3:
							itsMAntiSenseBlastDetailSequence.setEnabled(true);
							break;
						case 22:
							itsUMSenseBlastDetailSequence.setEnabled(true);
							break;
						case 33:
							itsUMAntiSenseBlastDetailSequence.setEnabled(true);
							break;
						case 222:
							itsUTSenseBlastDetailSequence.setEnabled(true);
							break;
						case 333:
							itsUTAntiSenseBlastDetailSequence.setEnabled(true);
							break;
					}
					break;
				case 101:
					switch (aStrandID) {
						case 2:
							itsMSenseBlastDetailAmplicon.setEnabled(true);
							break;
						case 3:
							itsMAntiSenseBlastDetailAmplicon.setEnabled(true);
							break;
						case 22:
							itsUMSenseBlastDetailAmplicon.setEnabled(true);
							break;
						case 33:
							itsUMAntiSenseBlastDetailAmplicon.setEnabled(true);
							break;
						case 222:
							itsUTSenseBlastDetailAmplicon.setEnabled(true);
							break;
						case 333:
							itsUTAntiSenseBlastDetailAmplicon.setEnabled(true);
							break;
					}
					break;
				case 102:
					switch (aStrandID) {
						case 2:
							itsMSenseBlastDetailPrimer.setEnabled(true);
							break;
						case 3:
							itsMAntiSenseBlastDetailPrimer.setEnabled(true);
							break;
						case 22:
							itsUMSenseBlastDetailPrimer.setEnabled(true);
							break;
						case 33:
							itsUMAntiSenseBlastDetailPrimer.setEnabled(true);
							break;
						case 222:
							itsUTSenseBlastDetailPrimer.setEnabled(true);
							break;
						case 333:
							itsUTAntiSenseBlastDetailPrimer.setEnabled(true);
							break;
					}
					break;
				case 107:
					switch (aStrandID) {
						case 2:
							itsMSenseBlastDetailMethyLightProbe.setEnabled(true);
							break;
						case 3:
							itsMAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
							break;
						case 22:
							itsUMSenseBlastDetailMethyLightProbe.setEnabled(true);
							break;
						case 33:
							itsUMAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
							break;
						case 222:
							itsUTSenseBlastDetailMethyLightProbe.setEnabled(true);
							break;
						case 333:
							itsUTAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
							break;
					}
					break;
					
			}
		}
	}
	/**
	 * Turns off all 24 detail actions: 3 groups (M, UM, UT) times 2 strands times 4 kinds.
	 */
	private void disableAllMethylightBlastDetailsActionState(){
		itsMSenseBlastDetailSequence.setEnabled(false);
		itsMSenseBlastDetailPrimer.setEnabled(false);
		itsMSenseBlastDetailAmplicon.setEnabled(false);
		itsMSenseBlastDetailMethyLightProbe.setEnabled(false);
		itsMAntiSenseBlastDetailSequence.setEnabled(false);
		itsMAntiSenseBlastDetailPrimer.setEnabled(false);
		itsMAntiSenseBlastDetailAmplicon.setEnabled(false);
		itsMAntiSenseBlastDetailMethyLightProbe.setEnabled(false);
		
		itsUMSenseBlastDetailSequence.setEnabled(false);
		itsUMSenseBlastDetailPrimer.setEnabled(false);
		itsUMSenseBlastDetailAmplicon.setEnabled(false);
		itsUMSenseBlastDetailMethyLightProbe.setEnabled(false);
		itsUMAntiSenseBlastDetailSequence.setEnabled(false);
		itsUMAntiSenseBlastDetailPrimer.setEnabled(false);
		itsUMAntiSenseBlastDetailAmplicon.setEnabled(false);
		itsUMAntiSenseBlastDetailMethyLightProbe.setEnabled(false);
		
		itsUTSenseBlastDetailSequence.setEnabled(false);
		itsUTSenseBlastDetailPrimer.setEnabled(false);
		itsUTSenseBlastDetailAmplicon.setEnabled(false);
		itsUTSenseBlastDetailMethyLightProbe.setEnabled(false);
		itsUTAntiSenseBlastDetailSequence.setEnabled(false);
		itsUTAntiSenseBlastDetailPrimer.setEnabled(false);
		itsUTAntiSenseBlastDetailAmplicon.setEnabled(false);
		itsUTAntiSenseBlastDetailMethyLightProbe.setEnabled(false);		
	}
	/**
	 * Reads every BLAST result row, not just the selected ones. Column 4 holds the code and column
	 * 6 the strand, both as numeric strings. Only codes 100, 101, 102 and 107 produce an entry, in
	 * the "code,strand" form that updateMethylightBlastDetailsActionState parses. A row with "102"
	 * and "333" yields "102,333". Other codes are skipped.
	 */
	private List getMethylightBlastActionsToBeEnabled(){
		// The row count comes from the table, while the row data comes from the model's row
		// vector.
		int aRowCount = itsBlastPanel.getTable().getRowCount();
		List aResultList = new ArrayList();
		for (int i=0; i < aRowCount; i ++){
			Vector aVec = (Vector) itsBlastPanel.getModel().getRowDataVector().get(i);
			// A non-numeric value in column 4 or 6 throws NumberFormatException and no list is
			// returned.
			int anIndex = new Integer((String) aVec.get(4)).intValue();
			switch (anIndex) {
				case 100:
					int aStrandIDIndex1 = new Integer((String) aVec.get(6)).intValue();
					aResultList.add("100,"+aStrandIDIndex1);
					break;
	
				case 101:
					int aStrandIDIndex2 = new Integer((String) aVec.get(6)).intValue();
					aResultList.add("101,"+aStrandIDIndex2);
					break;
	
				case 102:
					int aStrandIDIndex3 = new Integer((String) aVec.get(6)).intValue();
					aResultList.add("102,"+aStrandIDIndex3);
					break;
	
				case 107:
					int aStrandIDIndex4 = new Integer((String) aVec.get(6)).intValue();
					aResultList.add("107,"+aStrandIDIndex4);
					break;
			}
		}
		return aResultList;
	}
	/**
	 * Fills the result views for one selected sequence. The selection must not be empty, which
	 * showResultsPerSeq checks before calling.
	 */
	private void showSelectedSeqResults()
    {
        // Only the first selected sequence is shown when several are selected.
        final SeqInfo aSeqInfo = (SeqInfo) getSelectedSeqInfo().get(0);        
        
        try 
        {
            		// While tab index 2 is selected, the results are not reloaded and the
            		// accession label is not updated.
            		if (itsSeqInfoTabPane.getSelectedIndex() != 2) {
			itsAccnNumLabel.setText(aSeqInfo.getAccessionNumber());
				
			loadSelectedTabResults();
			
			viewSeqDetails();
			
        	updateActionState();
			
			// This runs last in the block, so the Scorpion view button ends disabled whatever
			// updateActionState set.
			itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);

				}
        }
        catch (Exception e)
        {
            // Failures are only printed, so the first-row selection below still runs.
            e.printStackTrace();
        }
		// Selects the first MethyLight result row whenever there is one. This happens even when
		// tab 2 is selected or loading failed.
		if (itsMethyLightResultsPanel.getTable().getRowCount() > 0) {
			itsMethyLightResultsPanel.getTable().setRowSelectionInterval(0,0);
		}
    }
	/**
	 * With no sequence selected, every result view is cleared instead of shown.
	 */
	@Override
	public void showResultsPerSeq()
    {
        if (!getSelectedSeqInfo().isEmpty()) 
        {
            showSelectedSeqResults();
        }
        else
        {
            clearPreviousResults();
        }
    }

   /**
    * Each table follows the same order: the manager updates its headers, the panel takes that
    * manager's model, then the header renderer is set up. This method does the Beacon and TaqMan
    * steps of the two methods below together.
    */
   public void updateTableHeaders() 
   {
	   
	   itsBeaconOptPrimerManager.updatePrimerTableHeaders();
	   itsBeaconPrimerPanel.setModel(itsBeaconOptPrimerManager.getTableModel());
	   itsBeaconPrimerPanel.initTableHeaderRenderer();
	   
	   itsTaqManManager.updateProbeTableHeaders();
	   itsTaqManPanel.setModel(itsTaqManManager.getTableModel());
	   itsTaqManPanel.initTableHeaderRenderer();
		
   }

   public void updateBeaconTableHeaders() 
   {
	   
	   itsBeaconOptPrimerManager.updatePrimerTableHeaders();
	   itsBeaconPrimerPanel.setModel(itsBeaconOptPrimerManager.getTableModel());
	   itsBeaconPrimerPanel.initTableHeaderRenderer();
		
   }

   public void updateTaqManTableHeaders() 
   {
	   
	   itsTaqManManager.updateProbeTableHeaders();
	   itsTaqManPanel.setModel(itsTaqManManager.getTableModel());
	   itsTaqManPanel.initTableHeaderRenderer();
		
   }
	
   /**
    * Both MethyLight assay panels, index 0 and 1, get the same primer model and the same probe
    * model, so a header change shows in both.
    */
   public void updateMethylTaqManTableHeaders() 
   {
	   
	   itsMethyLightManager.updateProbeTableHeaders();
	   itsMethyLightOptPrimerManager.updatePrimerTableHeaders();
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getPrimerPanel().setModel(itsMethyLightOptPrimerManager.getTableModel());
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getPrimerPanel().initTableHeaderRenderer();
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getPrimerPanel().setModel(itsMethyLightOptPrimerManager.getTableModel());
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getPrimerPanel().initTableHeaderRenderer();
	   
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getProbePanel().setModel(itsMethyLightManager.getTableModel());
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getProbePanel().initTableHeaderRenderer();
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getProbePanel().setModel(itsMethyLightManager.getTableModel());
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getProbePanel().initTableHeaderRenderer();
		
   }

   /**
    * Empties every manager and panel so no results from a previous sequence stay visible. The
    * MethyLight probe and primer results are cleared once in general and again for each of the two
    * tabbed panels.
    */
   private void clearPreviousResults() 
   {
	   itsAccnNumLabel.setText("");
	   itsPrimerManager.clearResults();
	   itsFeatureManager.clearResults();
	   itsRSMutationManager.clearResults();
	   itsBeaconManager.clearResults();
	   itsTaqManManager.clearResults();
	   itsBlastManager.clearResults();
	   itsAlphaProbeManager.clearResults();
	   itsFRETManager.clearResults();
	   itsMethyLightManager.clearResults();
	   itsMethyLightManager.clearProbeResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
	   itsMethyLightManager.clearProbeResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));
	   itsScorpionManager.clearResults();
	   itsBeaconOptPrimerManager.clearResults();
	   itsTaqManOptPrimerManager.clearResults();
	   itsFRETOptPrimerManager.clearResults();
	   itsSeqManager.clearCurrentSeq();
	   
	   itsSYBRGreenManager.clearResults();
	   itsHRMPrimerManager.clearResults();
	   itsMethyLightOptPrimerManager.clearResults();
	   itsMethyLightOptPrimerManager.clearPrimerResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
	   itsMethyLightOptPrimerManager.clearPrimerResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));
	   itsCpGIslandManager.clearResults();

	   // Each assay panel's accession number is reset to an empty string, the same value used for
	   // the label above.
	   itsBeaconAssayPnl.setAccessionNumber("");
	   itsTaqManAssayPnl.setAccessionNumber("");
	   itsAlphaAssayPnl.setAccessionNumber("");
	   itsFRETAssayPnl.setAccessionNumber("");
	   itsBlastPanel.setAccessionNumber("");
	   itsSnpPanel.setAccessionNumber("");
	   itsSYBRPanel.setAccessionNumber("");
   	   itsHRMPrimerPanel.setAccessionNumber("");
   	   itsHRMPrimerPanel.setMutantBase("");
   	   itsHRMPrimerPanel.setMutantPos("");
   	   
	   itsMethyLightAssayPnl.setAccessionNumber("");
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).setAccessionNumber("");
	   itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).setAccessionNumber("");
	   itsScorpionAssayPnl.setAccessionNumber("");
	   itsCpGIslandPanel.setAccessionNumber("");
	   // Runs after the per-panel MethyLight clears above.
	   itsMethyLightManager.resetResults();
	   
		itsViewOligoMethylightPanel.clearResults();
		itsFeaturePanel.setStatusLabelTxt("");
   }
   }
