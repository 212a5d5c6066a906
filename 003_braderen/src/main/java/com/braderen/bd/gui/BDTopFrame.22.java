package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.BlastSearchManager;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.bd.manager.MethyLightOptPrimerManager;
import com.braderen.bd.manager.MethylTaqManPanelController;
import com.braderen.bd.manager.TemplateStructAction;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.data.SeqViewAvoidRegionParam;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.methyltaqman.gui.MethylTaqManPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.MethyLightAssayPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.seqview.export.data.SeqViewExportOptions;
import com.braderen.oligoproject.seqview.export.gui.SeqViewExportDlg;
import com.braderen.oligoproject.seqview.export.gui.SeqViewOutputOptPanel;
import com.braderen.oligoproject.snp.gui.HRMMutationPanel;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.PActRegMngr;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.MenuElement;
import javax.swing.table.TableModel;

public class BDTopFrame extends TopFrame 
{

	protected PMenuItem itsViewHomologyMenuItem; 
	protected PMenuItem itsViewTemplateMenuItem;
	protected PMenuItem itsViewExonJunctionMenuItem;
	protected PMenuItem itsViewExonRegionMenuItem;
	protected boolean isTemplateVisible = true;
	protected boolean isCHomologyVisible = true;
	protected boolean isExonJuncVisible = true;
	protected boolean isExonRegionVisible = true;	
	
	protected Action itsCopyMethyLightAction; 		//Action Name COPY METHYLLIGHT	
	protected Action itsAltMethyLightAction;		//Action Name Show All Methylight Assays
	protected Action itsMethyLightSecStructAction;  //Action Name View Methylight Struct
	protected Action itsTaqManExportSeqViewAction;  //Action Name Export Seqview
	protected Action itsTaqManMuxExportSeqViewAction;  //Action Name Export Seqview	
	protected Action itsSYBRGreenExportSeqViewAction;  //Action Name Export Seqview
	protected Action itsHRMExportSeqViewAction;  //Action Name Export Seqview
	protected Action itsBeaconExportSeqViewAction;  //Action Name Export Seqview
	protected Action itsScorpionExportSeqViewAction;  //Action Name Export Seqview
	protected Action itsFRETExportSeqViewAction;  //Action Name Export Seqview
	
	protected MethylTaqManPanelController itsMethyLightManager;
	protected CpGIslandManager itsCpGIslandManager;
	protected TemplateStructAction itsTemplateStructManager;

	
	protected MethylTaqManPanel itsMethyLightPanel;
	protected ViewOligoPanel itsViewOligoPanel;
	protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;	
	protected CpGIslandPanel itsCpGIslandPanel;

	protected MethyLightOptPrimerManager itsMethyLightOptPrimerManager;
	protected AssayPrimerPanel itsMethyLightPrimerPanel;
	protected AssayPanel itsMethyLightAssayPnl;

	public MuxStatusPanel itsMuxStatusPanel;
	public MuxSubStatusPanel itsMuxResultPanel;
	MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;

	
	protected HRMMutationPanel itsHRMMutationPanel;
	
	/**
	 * Loads the saved sequence view settings. Any failure (missing file, unreadable data, a
	 * different stored class) is swallowed, and a default SeqViewAvoidRegionParam is returned
	 * instead, so callers never get null.
	 */
	private SeqViewAvoidRegionParam readSeqViewAvoidRegionParam() 
	{
		SeqViewAvoidRegionParam seqviewAvoidParam = null;
		try
		{
		    ObjectInputStream in = new ObjectInputStream(new FileInputStream( 
		    		System.getProperty("user.dir")+System.getProperty("file.separator") 
		    		+FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator")    	
		    		+FileBundle.getValue("SEQUENCEVIEW_AVOIDREGIONS_PARAM")));

		    seqviewAvoidParam = (SeqViewAvoidRegionParam)in.readObject();
		    in.close();
		}catch (Exception ex){ }
		if(seqviewAvoidParam==null)
			seqviewAvoidParam  = new SeqViewAvoidRegionParam();
		
		return seqviewAvoidParam;
	}
	
	
	  /**
	   * Reads the saved sequence view display settings from file and applies
	   * them to this frame and to the view oligo panel.
	   */
	public void getSeqViewParamStatus()
	{
		SeqViewAvoidRegionParam seqviewAvoidParam = readSeqViewAvoidRegionParam();	
		isCHomologyVisible =seqviewAvoidParam.isHomologyVisible();
		isTemplateVisible = seqviewAvoidParam.isTemplateVisible();
		isExonJuncVisible= seqviewAvoidParam.isExonJunctionVisible();
		isExonRegionVisible=seqviewAvoidParam.isExonRegionVisible();
		itsViewOligoPanel.setHomologyState(isCHomologyVisible);
		itsViewOligoPanel.setTemplateState(isTemplateVisible);
		itsViewOligoPanel.setExonJunctionState(isExonJuncVisible);
		itsViewOligoPanel.setExonRegionState(isExonRegionVisible);
		
	
	}
	
    /**
     * Rebinds the MethyLight managers to the assay panel of the current tab, using the first
     * selected sequence. Nothing happens when no sequence is selected. The primer and probe panels
     * must be MethyLight subtypes, or the casts throw.
     */
    public void updateMethylAssayPanelRef()
    {
    	List aSeqInfoList = getSelectedSeqInfo();
    	if( aSeqInfoList.size()>0)
    	{
    		SeqInfo aSeqInfo = (SeqInfo)aSeqInfoList.get(0);
    		itsMethyLightAssayPnl = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel();
    		itsMethyLightAssayPnl.setAccessionNumber(aSeqInfo.getAccession());
    		this.getMethylPanelAlternateButtons(itsMethyLightAssayPnl);
    		itsMethyLightPrimerPanel = (MethyLightAssayPrimerPanel)itsMethyLightAssayPnl.getPrimerPanel();
    		itsMethyLightPanel = (MethylTaqManPanel)itsMethyLightAssayPnl.getProbePanel();
    		// The panel and strand index are set before the tables are refreshed, so the refresh
    		// reads the current tab.
    		itsMethyLightManager.setAssayPanel(itsMethyLightAssayPnl);
    		itsMethyLightOptPrimerManager.setAssayPanel(itsMethyLightAssayPnl);    	
    		itsMethyLightManager.setStrandIndex(itsMethyLightAssayTabbedPanel.getTabbedPanelSelectedIndex());
    		itsMethyLightOptPrimerManager.setStrandIndex(itsMethyLightAssayTabbedPanel.getTabbedPanelSelectedIndex());
    		itsMethyLightManager.refreshTable();
    		itsMethyLightManager.setModified(false);
    		itsMethyLightOptPrimerManager.refreshTable();    
    	}
    }
    

	  /**
	   * Initializes the alternate primer and probe buttons of the given
	   * MethyLight assay panel so that they point to that panel.
	   * @param assayPnl the assay panel whose buttons are set up
	   */
	public void getMethylPanelAlternateButtons(AssayPanel assayPnl)
	{
		// Both buttons are sized from the same label plus a space, so they share one width.
		Dimension aAltButtonSize = (new JButton(com.braderen.oligoproject.MenuBundle.getValue("ALL_TAQMAN_BTN") + " ")).getPreferredSize();
		JButton aAltPrimerBtn =  assayPnl.getAltPrimerBtn();
		// These actions are shared Swing Actions. Enabling or disabling one here affects every
		// menu item and button bound to it.
		if(assayPnl.getPrimerPanel().getTable().getRowCount()==0)
			itsAltPrimerAction.setEnabled(false);
		else
			itsAltPrimerAction.setEnabled(true);
		aAltPrimerBtn.setAction(itsAltPrimerAction);
		setButtonProperties(aAltPrimerBtn,com.braderen.oligoproject.MenuBundle.getValue("ALLPRIMERS_BTN"), 80, aAltButtonSize);
		aAltPrimerBtn.setRequestFocusEnabled(false);
		
		JButton aAltProbeBtn =  assayPnl.getAltProbeBtn();
		if(assayPnl.getProbePanel().getTable().getRowCount()==0)
			itsAltMethyLightAction.setEnabled(false);
		else
			itsAltMethyLightAction.setEnabled(true);
		aAltProbeBtn.setAction(itsAltMethyLightAction);
		setButtonProperties(aAltProbeBtn,com.braderen.oligoproject.MenuBundle.getValue("ALL_METHYLIGHT_BTN"), 77, aAltButtonSize);
	}
	
	public void updateMethyLightPanelsPopUpMenu(AssayPanel assayPnl)
	{
		
		MethyLightAssayPrimerPanel pnl = (MethyLightAssayPrimerPanel)assayPnl.getPrimerPanel(); 
		updatePrimerPanelsPopupMenu( pnl);
		// Assumes the first popup element is the copy item and rebinds it to the MethyLight copy
		// action.
		MenuElement[] elem =assayPnl.getProbePanel().getPopupenu().getSubElements();
		((JMenuItem)elem[0]).setAction(itsCopyMethyLightAction);
		((JMenuItem)elem[0]).setText(MenuBundle.getValue("POPUP_METHYLIGHT_COPY"));
		((JMenuItem)elem[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
		
		
		// The setText calls come after the actions are attached, because binding an action
		// replaces a menu item's text with the action name.
		String aSuffix = " " +  MenuBundle.getValue("ALL_STRUCT_MENU");
		JMenuItem primerStructItem = new PMenuItem(itsPrimerSecStructAction);
		primerStructItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + aSuffix);	
		
		JMenuItem allPrimerItem = new JMenuItem(itsAltPrimerAction);
		allPrimerItem.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
		
		
		// Items are appended on every call, so calling this twice on the same panel repeats them.
		assayPnl.getPrimerPanel().getPopupenu().addSeparator();
		assayPnl.getPrimerPanel().getPopupenu().add(allPrimerItem); 
		assayPnl.getPrimerPanel().getPopupenu().add(primerStructItem);
		
		JMenuItem methylStructItem = new JMenuItem(itsMethyLightSecStructAction);
		methylStructItem.setText(MenuBundle.getValue("VIEW_METHYLIGHT_STRUCT") + aSuffix); 
		JMenuItem allProbeItem = new JMenuItem(itsAltMethyLightAction);
		allProbeItem.setText(MenuBundle.getValue("ALL_METHYLIGHT_BTN"));
		assayPnl.getProbePanel().getPopupenu().addSeparator();
		assayPnl.getProbePanel().getPopupenu().add(allProbeItem );
		assayPnl.getProbePanel().getPopupenu().add(methylStructItem);
		
		
	}
	
	/**
	 * Shows a check icon for each visible layer and a close icon for each hidden one. It reads the
	 * frame's flags, not the view panel.
	 */
	public void  updateSeqViewPopUpMenu()
	{
		if(isCHomologyVisible==true)
		{
			itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		}
		else
		{
			itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		}
		if(isTemplateVisible==true)
		{
			itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		}
		else
		{
			itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		}
		if(isExonJuncVisible==true)
		{
			itsViewExonJunctionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		}
		else
		{
			itsViewExonJunctionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		}
		
		if(isExonRegionVisible==true)
		{
			itsViewExonRegionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		}
		else
		{
			itsViewExonRegionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		}
	}
	
	/**
	 * These setters change only the frame flag. updateSeqViewPopUpMenu must run afterwards for the
	 * menu icons to match.
	 */
	public void setHomologyState(boolean isSelected)
	{
		isCHomologyVisible = isSelected;
	}
	public void setTemplateState(boolean isSelected)
	{
		isTemplateVisible = isSelected;
	}
	public void setExonJunctionState(boolean isSelected)
	{
		isExonJuncVisible = isSelected;
	}
	public void setExonRegionState(boolean isSelected)
	{
		isExonRegionVisible = isSelected;
	}
	
	public void blastSearch()
	{
		itsBlastManager.runBlastSearch();
	}
	
	/**
	 * Requires the blast manager to be a BlastSearchManager, or the cast throws.
	 */
	public void blastSearch(int mode)
	{
		((BlastSearchManager)itsBlastManager).runSearchAt(mode);
	}
	public void templateStructSearch()
	{
		// Reaction conditions are switched to the current application mode before searching.
		itsApp.switchRCond(itsApp.getAppMode());
		itsTemplateStructManager.searchTemplateStructures();
	}
	
	/**
	 * Only stores the mode. No search starts here.
	 */
	public void templateStructSearch(int mode)
	{
		itsApp.switchRCond(itsApp.getAppMode());
		itsTemplateStructManager.setSearchMode(mode);
	}

	public void continueCpGIslandSearch()
	{
		itsCpGIslandManager.startSearch();
		
		// Switches to the first sequence tab only when the search produced rows.
		if(itsCpGIslandPanel.getTable().getRowCount()>0)
			itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);

	}
	public void continueCpGIslandAddition()
	{
		itsCpGIslandManager.addCpGIsland();
	}
	
	 /**
	  * Selects exactly the rows of the given sequences in the search status table.
     */
	@Override
	public void updatedRowSelection( List aSeqInfoList)
	{
		// Selects the span from the first to the last listed row, then deselects the gaps. For
		// rows 2, 5, 7 it selects 2..7 and then removes 3, 4 and 6. The list must be non-empty, or
		// get(0) throws, and it must be in ascending row order for the gap removal to run.
		getSearchStatusTable().clearSelection();
		getSearchStatusTable().getSelectionModel().setSelectionInterval( ((SeqInfo)aSeqInfoList.get(0)).getRowIndex(), ((SeqInfo)aSeqInfoList.get(aSeqInfoList.size()-1)).getRowIndex());

		int first = ((SeqInfo)aSeqInfoList.get(0)).getRowIndex();
		int last = ((SeqInfo)aSeqInfoList.get(aSeqInfoList.size()-1)).getRowIndex();
		List aIntList = new ArrayList();
		for(int i=0; i<aSeqInfoList.size(); i++)
		{
			aIntList.add(new Integer(((SeqInfo)aSeqInfoList.get(i)).getRowIndex()));
		} 

		// Stopping before last is enough because the last row is always in the list.
		for (int index=first;index<last;index++)
		{
			if (!aIntList.contains(new Integer(index)))
				getSearchStatusTable().getSelectionModel().removeSelectionInterval(index, index);
		}
	}
	
	public PMenuItem createExportSeqViewMenuItem(Action aAction)
    {
		PMenuItem reconstructAISMenuitem = new PMenuItem();
		// The text is set after the action, which would otherwise overwrite it with the action
		// name.
		reconstructAISMenuitem.setAction(aAction);
		reconstructAISMenuitem.setText(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"));	
		return reconstructAISMenuitem;
    }
	
	/**
	 * Builds the export options, shows the export dialog and returns its parameters. It returns
	 * null unless the dialog reports 0. A row must be selected in the relevant table, because
	 * getSelectedRow returns -1 otherwise and getValueAt fails.
	 */
	public SeqViewExportOptions launchExportSeqViewDlg(boolean isMS)
	{
		SeqViewExportOptions aSeqViewExportOptions = new SeqViewExportOptions(getSelectedSeqInfo());
		aSeqViewExportOptions.setThreeGroup(!itsViewOligoPanel.is3Group());
		aSeqViewExportOptions.setSingleStrand(itsViewOligoPanel.isSingleStrand());
		
		if(isMS)
		{
			JTable aTable = itsMuxStatusPanel.getTable();
			String strValue = (String)aTable.getValueAt(aTable.getSelectedRow(), ColumnIndices.muxStatusColumn);
			// Secondary data is included only when the table has rows and the status differs from
			// statuses[3].
			aSeqViewExportOptions.setIncludeSecondary((aTable.getRowCount()>0 && !strValue.equals(SearchStatus.statuses[3])));
		}
		else
		{
			String strValue = (String)itsSearchStatusPanel.getTable().getModel().getValueAt(itsSearchStatusPanel.getTable().getSelectedRow(), ColumnIndices.searchStatusColumn);
			// Statuses 0, 3 and 5 exclude secondary data. Every other status includes it.
			if( strValue.equals(SearchStatus.statuses[3]) || 
				strValue.equals(SearchStatus.statuses[0]) ||				
				strValue.equals(SearchStatus.statuses[5]))
				aSeqViewExportOptions.setIncludeSecondary(false);
			else
				aSeqViewExportOptions.setIncludeSecondary(true);			
		}
		String outputDirPath = System.getProperty("user.dir")+System.getProperty("file.separator") 
				+FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator");	
		String fileName = "";
		String fExt = ".html";
		
		int mode =  itsApp.getAppMode();
		String helpfileID= "";
		
		
			// Modes not listed here leave the help ID empty.
			switch (mode) 
			{
			case 0:
				helpfileID = FileBundle.getValue("BEACON_EXPORT_SEQVIEW_HELP_INDEX");				
				break;
			case 1:
				helpfileID = FileBundle.getValue("TAQMAN_EXPORT_SEQVIEW_HELP_INDEX");				
				break;
			case 4:
				helpfileID = FileBundle.getValue("FRET_EXPORT_SEQVIEW_HELP_INDEX");				
				break;
			case 5:
				helpfileID = FileBundle.getValue("SYBR_EXPORT_SEQVIEW_HELP_INDEX");				
				break;
			case 10:
				helpfileID = FileBundle.getValue("SCORPION_EXPORT_SEQVIEW_HELP_INDEX");				
				break;
			case 11:
				helpfileID = FileBundle.getValue("HRM_EXPORT_SEQVIEW_HELP_INDEX");				
				break;
				
			default:
				break;
			}
			
		
		// The default file name is the multiplex set name or the first selected accession, plus
		// ".html".
		if(isMS)
		{
			JTable aTable = itsMuxStatusPanel.getTable();
			fileName = (String)aTable.getValueAt(aTable.getSelectedRow(), ColumnIndices.muxNameColumn) + fExt;
		}
		else
		{
			SeqInfo aSeqInfo = (SeqInfo)getSelectedSeqInfo().get(0);
			fileName = aSeqInfo.getAccession()+fExt;
		}
		aSeqViewExportOptions.setOutputDir(outputDirPath);
		aSeqViewExportOptions.setFileName(fileName);
		
		SeqViewOutputOptPanel aOutputOptPnl = new SeqViewOutputOptPanel(aSeqViewExportOptions, this);
		SeqViewExportDlg aSeqViewExportDlg = new SeqViewExportDlg(this, aOutputOptPnl);
		aSeqViewExportDlg.setHelpFileName(helpfileID);
		SeqViewExportOptions seqViewExportParam = null; 
		int aCommandExecStatus = aSeqViewExportDlg.showDlg();
		if(aCommandExecStatus==0)
			seqViewExportParam = aSeqViewExportDlg.getSeqViewExportParam();
			
		return seqViewExportParam; 
	}
	
	
	private void addExportSeqViewActionToToolbar()
	{
		JButton exportSeqViewBtn= new JButton();
		
		int mode =  itsApp.getAppMode();
		switch (mode) {
		
		case 0: // BEACON
			exportSeqViewBtn = itsToolBar.add(itsBeaconExportSeqViewAction);						
			setToolbarBtnProp(exportSeqViewBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
			break;			
		case 1: // TAQMAN
			// In TaqMan mode, tab index 2 gets the multiplex export action. Every other tab gets
			// the single-sequence one.
			if(itsSeqInfoTabPane.getSelectedIndex()==2)
			{
				exportSeqViewBtn = itsToolBar.add(itsTaqManMuxExportSeqViewAction);			
				exportSeqViewBtn.setActionCommand("ExportSeqView");
				setToolbarBtnProp(exportSeqViewBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT_SEQVIEW"));
			}
			else
			{
				exportSeqViewBtn = itsToolBar.add(itsTaqManExportSeqViewAction);
				exportSeqViewBtn.setActionCommand("ExportSeqView");				
				setToolbarBtnProp(exportSeqViewBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
				
			}
			break;
		case 4: // FRET
			exportSeqViewBtn= itsToolBar.add(itsFRETExportSeqViewAction);			
			setToolbarBtnProp(exportSeqViewBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
			break;
		case 5: // SYBR GREEN
			exportSeqViewBtn = itsToolBar.add(itsSYBRGreenExportSeqViewAction);
			setToolbarBtnProp(exportSeqViewBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
			break;
		case 10:
			exportSeqViewBtn = itsToolBar.add(itsScorpionExportSeqViewAction);
			setToolbarBtnProp(exportSeqViewBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
			break;
		case 11: // HRM
			exportSeqViewBtn = itsToolBar.add(itsHRMExportSeqViewAction);
			setToolbarBtnProp(exportSeqViewBtn, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
			break;
	
		// Unlisted modes add no export button.
		default:
			break;
		}
	}
	
	public HRMMutationPanel getHRMMutationPanel()
	{
		return itsHRMMutationPanel;
	}
	
	/**
	 * In modes 1 and 2 the map holds the stored email and an empty registration number. Otherwise
	 * it is the security manager's response map.
	 */
	public static Map getRegistrationInfoMap()
	{
		Map map = new HashMap();
		if(Application.MODE == 1	|| Application.MODE == 2)
		{
			PActRegMngr mngr = PActRegMngr.getInstance(1);
			map.put("PIEmail", mngr.getEmailStoredInFile());
			map.put("RegNo", "");
		}
		else
		{
			map = PActRegMngr.getInstance().getManagerForSecurity().getResponse();
		}
		return map;
	}
	/**
	 * Returns one SeqInfo for each selected row of the multiplex result table. Each row's sequence
	 * number is mapped to a search status row, and the sequence data is read from there. With no
	 * selection, the min and max indexes are -1, so the loop finds nothing and the list is empty.
	 */
	public List getSelectedMuxSetSeqInfo()
	{
		int sel_start_index;
		int sel_end_index;
	
		JTable msPanelTable = itsMuxResultPanel.getTable();
		int totalNoOfRows  = msPanelTable.getRowCount();
		ListSelectionModel sel_mod_table= msPanelTable.getSelectionModel();
		TableModel mainModel = itsSearchStatusTbl.getModel();
		int rowNum;
   	
		List aList = new ArrayList();
		if( totalNoOfRows> 0)
		{
			sel_start_index = sel_mod_table.getMinSelectionIndex();
			sel_end_index = sel_mod_table.getMaxSelectionIndex();
	    
			// Walks only between the lowest and highest selected index, and skips unselected rows
			// inside that range.
			for (int i = sel_start_index; i <= sel_end_index; i++)
			{
				if (sel_mod_table.isSelectedIndex(i))
				{
					try
					{
						rowNum = Integer.parseInt((String)msPanelTable.getModel().getValueAt(i,ColumnIndices.muxSeqNoColumn));
						rowNum = this.getSeqRowNo( rowNum );
						String anAcc = (String)mainModel.getValueAt(rowNum, ColumnIndices.accessionColumn);
						Integer aSO = (Integer)mainModel.getValueAt(rowNum, ColumnIndices.startOffsetColumn);
						Integer aEO = (Integer)mainModel.getValueAt(rowNum, ColumnIndices.endOffsetColumn);
						Integer aDBNO = (Integer)mainModel.getValueAt(rowNum, ColumnIndices.dbNoColumn);
						String aSeq = (String)mainModel.getValueAt(rowNum, ColumnIndices.sequenceColumn);
						CDSInfo cDSInfo = null;					
						
						// A column index of -1 means there is no CDS column, and the SeqInfo is
						// then built with a null CDSInfo.
						if(ColumnIndices.cdsInfoColumn!=-1)
						    cDSInfo =  (CDSInfo)mainModel.getValueAt(rowNum, ColumnIndices.cdsInfoColumn);						
						SeqInfo seqInfo = new SeqInfo(aSO,anAcc,aDBNO,aEO,rowNum,aSeq,cDSInfo);
						aList.add(seqInfo);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						break;
					}
				}
			}
		}
		return aList;
	}

	public void init_Add_RemoveExonAction()
	{
		ImageIcon addexon_icon = new ImageIcon(itsImageLoader.getResource("images/AddExon.gif"));
		itsAddExonAction  = new TopFrame.AddExonAction(MenuBundle.getValue("ADD_EXON_MENUITEM"),addexon_icon);

		ImageIcon deleteexon_icon = new ImageIcon(itsImageLoader.getResource("images/DeleteExon.gif"));
		itsRemoveExonAction  = new TopFrame.RemoveExonAction(MenuBundle.getValue("DELETE_SNP_MENUITEM"),deleteexon_icon);
		
	}
	
}
