package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.hrm.actions.HRMPrimerActions;
import com.braderen.bd.manager.AlphaProbeManager;
import com.braderen.bd.manager.BeaconResultsController;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.bd.manager.FRETManager;
import com.braderen.bd.manager.ScorpionResultsHandler;
import com.braderen.bd.manager.SybrGreenPrimerController;
import com.braderen.bd.manager.TaqManManager;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.hrm.gui.HRMPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.snp.gui.HRMMutationPanel;
import com.braderen.oligoproject.snp.manager.RSMutationManager;

import javax.swing.Action;

/**
 * BD top frame that holds the toolbar and menu actions, managers and panels for each assay type.
 * It enables or disables them from the application mode and the rows selected in the search status
 * table.
 */
public class BDTopFrame extends TopFrame {

	//--- Toolbar actions for BD Project
	protected Action itsOpenRptAction, 
	itsExportAction, 
	itsCrossHomologyAction, 
	itsSenseStrandCrossHomologyAction, 
	itsAntiStrandCrossHomologyAction,
	itsMethylSenseCHomologyAction, 
	itsMethylAntiSenseCHomologyAction,
	itsUnmethylAntiSenseCHomologyAction,
	itsUntreatedSenseCHomologyAction, 
	itsUntreatedAntiSenseCHomologyAction,
	itsAddManualPrimerAction,
	itsPPairBlastAction,
	itsAmpliconBlastAction,
	itsBeaconProbeBlastAction,
	itsTaqManProbeBlastAction,
	itsFRETProbeBlastAction,
	itsMethyLightProbeBlastAction,
	itsConvertedStrandBlastAction,
	itsScorpionBlastAction,
	itsBlastDetailSequence,
	itsBlastDetailPrimer,
	itsBlastDetailAmplicon,
	itsBlastDetailBeaconProbe,
	itsBlastDetailTaqManProbe,
	itsBlastDetailFRETProbe,
	itsBlastDetailSenseStrand,
	itsBlastDetailAntiStrand,
	itsBlastDetailMethylSense,
	itsBlastDetailMethylAntiSense,
	itsBlastDetailUnmethylSense,
	itsBlastDetailUnmethylAntiSense,
	itsBlastDetailUntreatedSense,
	itsBlastDetailUntreatedAntiSense,
	itsBlastDetailMethyLightProbe,
	itsBlastDetailScorpionProbe,
	itsNASBAPrimerSearchAction,
	itsPrimerSearchActionFromMenuBar,
	itsManualNASBAAction, 
	itsManualPrimerActionFromMenuBar,
	itsMultiplexBeaconAction,
	itsTaqManMuxProbeCopyAction,
	itsTaqManMuxSenPrimerCopyAction,
	itsTaqManMuxAntiPrimerCopyAction,
	itsTaqManMuxCopyAllAction,
	itsTaqManMuxPrimerAllStructAction,
	itsTaqManMuxProbeAllStructAction,
	itsTempSecStructSearchAction,
	itsTempSecStructDetailsAction;

	private Action itsSaveAsPrjAction,
	itsSaveSeqAction;
	
	
	protected Action itsAddMutationAction,
	itsDeleteMutationAction;

	private Action itsBaseGroupAction;
	protected Action itsCopyHRMAmpliconAction_EditMenu;

	protected TaqManManager itsTaqManManager;
	protected BeaconResultsController   itsBeaconManager;
	protected FRETManager itsFRETManager;
	protected SybrGreenPrimerController itsSYBRGreenManager;
	protected HRMPrimerActions itsHRMPrimerManager;
	protected AlphaProbeManager itsAlphaProbeManager;
	protected ScorpionResultsHandler   itsScorpionManager;

	private SYBRGreenPrimerPanel itsSYBRPanel;
	private HRMPrimerPanel itsHRMPrimerPanel;
	protected BlastPanel itsBlastPanel;
	protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
	protected CpGIslandPanel itsCpGIslandPanel;
	protected CpGIslandManager itsCpGIslandManager;


	/**
	 * One assay panel per assay type. Each refresh passes it the accession number of the selected
	 * sequence.
	 */
	protected AssayPanel itsBeaconAssayPnl;
	protected AssayPanel itsTaqManAssayPnl;
	protected AssayPanel itsFRETAssayPnl;
	protected AssayPanel itsAlphaAssayPnl;
	protected AssayPanel itsMethyLightAssayPnl;
	protected AssayPanel itsScorpionAssayPnl;
	
	
	/**
	 * Refers to this frame, and is read in place of this when choosing the SNP tab content.
	 */
	TopFrame itsTopframe = this;
	RSMutationManager itsRSMutationManager; 
	protected HRMMutationPanel itsHRMMutationPanel;

	protected Action itsBeaconJunctionSearchAction, itsTaqManJunctionSearchAction, itsSYBRJunctionSearchAction;


	//------------------------------------------------------------------------------
	/** Enable/Disable the Multiplexing tool depending on the number of selected rows */
	private void disableBeaconMultiplexAction(){

		if( itsApp.getAppMode() == 1){
			// TaqMan mode (1) takes its upper bound from MAX_TAQMANMUX_SEQ, and every other mode
			// uses MAX_MUX_SEQ. Both bounds are inclusive. If MIN_MUX_SEQ were 2 and the maximum
			// 4, selecting 1 row disables multiplexing and selecting 2 to 4 rows enables it. A
			// non-numeric bundle value makes parseInt throw NumberFormatException.
			if ( itsSearchStatusTbl.getSelectedRowCount() <= Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMANMUX_SEQ")) && itsSearchStatusTbl.getSelectedRowCount() >= Integer.parseInt(BDMSGBundle.getValue("MIN_MUX_SEQ")) )
				itsMultiplexingAction.setEnabled(true);
			else
				itsMultiplexingAction.setEnabled(false);
		}else{
			if ( itsSearchStatusTbl.getSelectedRowCount() <= Integer.parseInt(BDMSGBundle.getValue("MAX_MUX_SEQ")) && itsSearchStatusTbl.getSelectedRowCount() >= Integer.parseInt(BDMSGBundle.getValue("MIN_MUX_SEQ")) )
				itsMultiplexingAction.setEnabled(true);
			else 
				itsMultiplexingAction.setEnabled(false);
		}

	}//---disableBeaconMultiplexAction

	// ------------------------------------------------------------------
	//  This method enables/disables the primer search and blast actions
	//  depending on the selected rows and the application mode.
	private void disablePrimerBlastAction(){

		// Selected row count, compared against the limits read from the message bundle on each
		// call.
		int count = itsSearchStatusTbl.getSelectedRowCount();
		int template_seq_Count = Integer.parseInt(BDMSGBundle.getValue("MAX_TEMPLATE_SEQ"));
		int appMode = itsApp.getAppMode();        
		// Modes 1, 3 and 4 never get primer search from this method. Every other mode is capped by
		// MAX_BEACON_SEQ, except SYBR Green (5), which is capped by MAX_SYBR_SEQ. A count equal to
		// the cap still enables the search.
		if (appMode != 1 && appMode != 3 && appMode != 4) {

			int maxSeqCount = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
			if (appMode == 5) {
				maxSeqCount = Integer.parseInt(BDMSGBundle.getValue("MAX_SYBR_SEQ"));
			}
			if (count > maxSeqCount) {
				itsPrimerSearchAction.setEnabled(false);
				itsNASBAPrimerSearchAction.setEnabled(false);
				itsPrimerSearchActionFromMenuBar.setEnabled(false);
			} else {
				itsPrimerSearchAction.setEnabled(true);
				itsNASBAPrimerSearchAction.setEnabled(true);
				itsPrimerSearchActionFromMenuBar.setEnabled(true);
			}

		} else{
			itsPrimerSearchAction.setEnabled(false);
			itsManualNASBAAction.setEnabled(false);
			itsManualPrimerActionFromMenuBar.setEnabled(false);
			itsAddManualPrimerAction.setEnabled(false);
		}
		
		// Above the template limit, only template secondary-structure search is switched off, and
		// the blast actions keep their current state. At or below the limit, the blast actions and
		// template search are enabled.
		if(count > template_seq_Count){
			itsTempSecStructSearchAction.setEnabled(false);
		} else {
			itsAdvanceBlastAction.setEnabled(true);
			itsPPairBlastAction.setEnabled(true);
			itsAmpliconBlastAction.setEnabled(true);

			// Reads from the first selected row of the table model.
			int  row = itsSearchStatusTbl.getSelectedRow();
			String status = (String)itsSearchStatusTbl.getModel().getValueAt(row, ColumnIndices.BEACON_PROBE_COLUMN);
			itsBeaconProbeBlastAction.setEnabled(true);
			status = (String)itsSearchStatusTbl.getModel().getValueAt(row, ColumnIndices.TAQMAN_PROBE_COLUMN);

			itsTaqManProbeBlastAction.setEnabled(true);
			status = (String)itsSearchStatusTbl.getModel().getValueAt(row, ColumnIndices.FRET_PROBE_COLUMN);

			itsFRETProbeBlastAction.setEnabled(true);
			status = (String)itsSearchStatusTbl.getModel().getValueAt(row, ColumnIndices.METHYLIGHT_PROBE_COLUMN); 

			itsMethyLightProbeBlastAction.setEnabled(true);
			
			itsTempSecStructSearchAction.setEnabled(true);
		}
	}

	//--------------------------------------------------------------------------
	/** This method disables the toolbar and menubar actions common to all modes.
	 */
	private void disableCommonActions(){

		//--- Set all button actions to disabled ---//
		setAllBeaconAction(false);
		// Every assay family's action group is switched off, so no action from a previous mode
		// stays active.
		setAllTaqManAction(false);
		setAllAlphaProbeAction(false);
		setAllFRETAction(false);
		setAllSYBRGreenAction(false);
		setAllHRMAction(false);
		setAllMethyLightAction(false);
		setAllScorpionAction(false);


		itsSaveAsPrjAction.setEnabled(false);
		itsSaveSeqAction.setEnabled(false);
		itsDeleteSequenceAction.setEnabled(false);
		itsFindAction.setEnabled(false);

		itsTaqManMuxProbeCopyAction.setEnabled(false);
		itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
		itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
		
		itsTaqManMuxCopyAllAction.setEnabled(false);
		itsTaqManMuxPrimerAllStructAction.setEnabled(false);
		itsTaqManMuxProbeAllStructAction.setEnabled(false);
		
		
		// Disable all the blast menu items/buttons.
		itsBlastDetailSequence.setEnabled(false);
		itsBlastDetailAmplicon.setEnabled(false);
		itsBlastDetailPrimer.setEnabled(false); 
		itsBlastDetailSenseStrand.setEnabled(false);
		itsBlastDetailAntiStrand.setEnabled(false);
		itsBlastDetailMethylSense.setEnabled(false);
		itsBlastDetailMethylAntiSense.setEnabled(false);
		itsBlastDetailUnmethylSense.setEnabled(false);
		itsBlastDetailUnmethylAntiSense.setEnabled(false);
		itsBlastDetailUntreatedSense.setEnabled(false);
		itsBlastDetailUntreatedAntiSense.setEnabled(false);
		itsBlastDetailBeaconProbe.setEnabled(false);
		itsBlastDetailTaqManProbe.setEnabled(false);
		itsBlastDetailFRETProbe.setEnabled(false);
		itsBlastDetailMethyLightProbe.setEnabled(false);
		itsBlastDetailScorpionProbe.setEnabled(false);


		//--- Disable Menuitems ---//
		itsViewSeqAction.setEnabled(false);


		itsExportAction.setEnabled(false);
		itsOpenRptAction.setEnabled(false);
		itsBaseGroupAction.setEnabled(false);
		itsStrandAction.setEnabled(false);
		itsAdvanceBlastAction.setEnabled(false);
		itsConvertedStrandBlastAction.setEnabled(false);
		itsPPairBlastAction.setEnabled (false);
		itsAmpliconBlastAction.setEnabled(false);
		itsBeaconProbeBlastAction.setEnabled (false);
		itsTaqManProbeBlastAction.setEnabled(false);
		itsFRETProbeBlastAction.setEnabled(false);
		itsMethyLightProbeBlastAction.setEnabled(false);
		itsScorpionBlastAction.setEnabled(false);
		itsBlastResultAction.setEnabled(false);
		itsCrossHomologyAction.setEnabled(false);
		itsSenseStrandCrossHomologyAction.setEnabled(false);
		itsAntiStrandCrossHomologyAction.setEnabled(false);
		itsMethylSenseCHomologyAction.setEnabled(false);
		itsMethylAntiSenseCHomologyAction.setEnabled(false);
		itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
		itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
		itsUntreatedSenseCHomologyAction.setEnabled(false);
		itsUntreatedAntiSenseCHomologyAction.setEnabled(false);
		itsTempSecStructSearchAction.setEnabled(false);
		itsTempSecStructDetailsAction.setEnabled(false);
		setPrimerCopyAction(false);
		itsAddManualPrimerAction.setEnabled(false);
		itsPrimerSearchAction.setEnabled(false);
		itsManualNASBAAction.setEnabled(false);
		itsManualPrimerActionFromMenuBar.setEnabled(false);
		itsNASBAPrimerSearchAction.setEnabled(false);
		itsPrimerSearchActionFromMenuBar.setEnabled(false);

		itsOpenRptAction.setEnabled(false);

		// Disable the multiplexing menu items/buttons.
		itsMultiplexingAction.setEnabled(false);
		itsMultiplexBeaconAction.setEnabled(false);

		itsAddSNPAction.setEnabled(false);
		itsAddExonAction.setEnabled(false);
		itsDeleteSNPAction.setEnabled(false);
		itsAddMutationAction.setEnabled(false);
		itsDeleteMutationAction.setEnabled(false);
		disableOverlookSnpAction();

		setPrintingActions(0);
		// After every action is disabled, the first two sequence view tabs are re-enabled, so they
		// stay reachable with nothing selected.
		itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);
		itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, true);

		// -1 clears the sequence shown in the MethyLight view.
		itsViewOligoMethylightPanel.setSelSeqNo(-1);


		itsBeaconJunctionSearchAction.setEnabled(false);
		itsTaqManJunctionSearchAction.setEnabled(false); 
		itsSYBRJunctionSearchAction.setEnabled(false);
	}


	@Override
	protected void setPrimerCopyAction(boolean flag){
		// Super runs first so the base copy actions change before the HRM amplicon copy item in
		// the Edit menu, and both always end in the same state.
		super.setPrimerCopyAction(flag);
		itsCopyHRMAmpliconAction_EditMenu.setEnabled(flag);

	}

	//	------------------------------------------------------------------------------   
	/**This method refreshes the content/results of the selected tab */
	private void loadSelectedTabResults(){

		// Needs at least one selected sequence, because get(0) on an empty selection throws. Only
		// the first selected sequence drives every tab refresh below.
		SeqInfo info = (SeqInfo)getSelectedSeqInfo().get(0);

		switch (itsTabbedPane.getSelectedIndex()) {
		case 0: // primer tab
			//refresh the primer details...
			if(itsApp.getAppMode() != 5  && itsApp.getAppMode() != 11){
				itsPrimerManager.refreshResults();
			}
			// The mode numbers follow the case labels: 0 Beacon, 1 TaqMan, 3 Alpha probe, 4 FRET,
			// 5 SYBR Green, 8 MethyLight, 11 HRM. Any other mode refreshes nothing extra here.
			switch (itsApp.getAppMode()){ 
			case  0: // Beacon
				itsBeaconAssayPnl.setAccessionNumber(info.getAccessionNumber());				
				itsBeaconManager.refreshProbeView();
				break;

			case  1: // TaqMan
				itsTaqManAssayPnl.setAccessionNumber(info.getAccessionNumber());
				itsTaqManManager.refreshProbeResults();				
				break;


			case  3: // Alpha probe
				itsAlphaAssayPnl.setAccessionNumber(info.getAccessionNumber());
				itsAlphaProbeManager.refreshResults(); 
				break;

			case  4: // FRET
				itsFRETAssayPnl.setAccessionNumber(info.getAccessionNumber());
				itsFRETManager.refreshResults();
				break;

			case  5: // SYBR Green

				int seqIndex =-1;
				boolean flag = false;
				if(getSelectedSeqInfo() != null){
					if(!getSelectedSeqInfo().isEmpty()){
						seqIndex = ((SeqInfo)getSelectedSeqInfo().get(0)).getSeqIndex();
					}
					// A seqIndex of -1 means no sequence was found, so flag stays false and the
					// SYBR panel is shown as not mutant.
					if(seqIndex!=-1){
						flag = itsSYBRGreenManager.isMutantRow(seqIndex);
					}
				}
				itsSYBRPanel.setSenseMutant(flag);			   
				itsSYBRPanel.setAccessionNumber(info.getAccessionNumber());				
				itsSYBRGreenManager.refreshResults();				
				break;        		 

			case  11: // HRM
				seqIndex =-1;
				if(getSelectedSeqInfo() != null){
					if(!getSelectedSeqInfo().isEmpty()){
					seqIndex = ((SeqInfo)getSelectedSeqInfo().get(0)).getSeqIndex();		
					}	
				}
				itsHRMPrimerPanel.setAccessionNumber(info.getAccessionNumber());				
				itsHRMPrimerManager.refreshDetails();				
				break;

			case  8: // MethyLight
				itsMethyLightAssayPnl.setAccessionNumber(info.getAccessionNumber());				
				updateMethylAssayPanelRef();
				int row = itsSearchStatusTbl.getSelectedRow();
				String altProbePos =  (String) itsSearchStatusTbl.getModel().getValueAt(row, ColumnIndices.METHYLIGHT_PROBE_COLUMN);
				// An empty MethyLight probe position disables the alternative primer and probe
				// buttons. A non-empty value leaves them as they were.
				if(altProbePos.equals("")){
					itsMethyLightAssayPnl.getAltPrimerBtn().setEnabled(false);
					itsMethyLightAssayPnl.getAltProbeBtn().setEnabled(false);
				}
				break;

			default:
				break;
			}

			// falls through: the Scorpion results are refreshed as well

	   case 10: // Scorpion

	   	itsScorpionAssayPnl.setAccessionNumber(info.getAccessionNumber());
	   	itsScorpionManager.showSelectedResults();
	   	itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
	   	break;


		case 1: // blast tab
			itsBlastPanel.setAccessionNumber(info.getAccessionNumber());
			itsBlastManager.refreshResults();	
			break;

		case 2: // SNP tab	

			// The SNP tab holds different content per mode: the CpG island panel for MethyLight
			// (8), the HRM mutation panel for HRM (11), and the SNP panel for every other mode.
			if(itsTopframe.getApp().getAppMode() == 8){
				itsCpGIslandPanel.setAccessionNumber(info.getAccessionNumber());
				itsCpGIslandManager.refreshPanel();
			}else if(itsTopframe.getApp().getAppMode() == 11)	{
				itsHRMMutationPanel.setAccessionNumber(info.getAccessionNumber());
				itsRSMutationManager.refreshResults();
			}else {

				itsSnpPanel.setAccessionNumber(info.getAccessionNumber());
				itsFeatureManager.refreshResults();	
			}	

			break;

		case 3: // feature tab
			itsFeaturePanel.setAccessionNumber(info.getAccessionNumber());
			itsFeatureManager.reloadFeatures();
			itsFeaturePanel.setStatusLabelTxt(itsFeatureManager.featureStatus(itsApp.getAppMode()));
			break;

		default:
			break;
		}
	}//loadSelectedTabResults(
	//--------------------------------------------------------------------------------------------------------- 
}//End of Class
