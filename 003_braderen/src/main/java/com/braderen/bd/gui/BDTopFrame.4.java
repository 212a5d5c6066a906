package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.alphaprobe.gui.AlphaProbePanel;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.scorpion.gui.ScorpionPanel;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

public class BDTopFrame extends TopFrame 
{
	// Common Properties
	
	protected Action itsCopyBeacon;
	protected Action itsAltBeaconAction;
	protected Action itsBeaconSecStructAction;
	
	protected Action itsCopyTaqManAction;
	protected Action itsAltTaqManAction;
	protected Action itsTaqManSecStructAction;
	
	protected Action itsCopyAlphaProbeAction;
	protected Action itsAltAlphaProbeAction;
	protected Action itsAlphaProbeSecStructAction;
	
	protected Action itsCopyScorpionAction;
	protected Action  itsCopyScorpBeaconAction;
	protected Action itsAltScorpionAction;
	protected Action itsScorpBeaconSecStructAction;
	protected Action itsCopyScorpPTHSeqAction;
	
	protected Action itsCopyFRETAction;
	protected Action itsAltFRETAction;
	protected Action itsFRETSecStructAction;
	
	protected Action itsBeaconModeAction;
	protected Action itsTaqManModeAction;
	protected Action itsAlphaScreenModeAction;
	protected Action itsMethyLightModeAction;
	protected Action itsScorpionModeAction; 
	protected Action itsFRETModeAction;
	protected Action itsHRMModeAction;
	protected Action itsSYBRGreenModeAction;
	
	protected PRadioButtonMenuItem itsBeaconModeRItem;
	protected PRadioButtonMenuItem itsTaqManModeRItem;
	protected PRadioButtonMenuItem itsAlphaModeRItem;
	protected PRadioButtonMenuItem itsFRETModeRItem;
	protected PRadioButtonMenuItem itsSYBRGreenRItem;
	protected PRadioButtonMenuItem itsHRMModeRItem;
	protected PRadioButtonMenuItem itsMethyLightModeRItem;
	protected PRadioButtonMenuItem itsScorpionModeRItem;
	
	
	protected BeaconPanel itsBeaconPanel;
	protected TaqManPanel itsTaqManPanel;
	protected FRETPanel itsFRETPanel;
	private SYBRGreenPrimerPanel itsSYBRPanel;
	protected AlphaProbePanel itsAlphaProbePanel;

	protected ScorpionPanel itsScorpionPanel;
	
	protected AssayPrimerPanel itsBeaconPrimerPanel;
	protected AssayPrimerPanel itsTQPrimerPanel;
	protected AssayPrimerPanel  itsAlphaPrimerPanel;
	protected AssayPrimerPanel  itsFRETPrimerPanel;
	protected AssayPrimerPanel itsScorpionPrimerPanel;
	
	protected AssayPanel itsBeaconAssayPnl;
	protected AssayPanel itsTaqManAssayPnl;
	protected AssayPanel itsFRETAssayPnl;
	protected AssayPanel itsAlphaAssayPnl;
	protected AssayPanel itsScorpionAssayPnl;
	
	MethyLightResultsPanel itsMethyLightResultsPanel;
	MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;
	
	
	/**
	 * Returns the first view row whose model column 3 parses to classValue, or 0 when no row
	 * matches, so a missing class quietly selects the first row. The model is read with the same
	 * row index the table uses. A cell in column 3 that is not integer text makes Integer.parseInt
	 * throw NumberFormatException.
	 */
	private int getResultTblRowNo(int classValue)
	{
		int rowNo=0;
		for(int row=0;row<itsMethyLightResultsPanel.getTable().getRowCount();row++)
		{
			if(classValue==Integer.parseInt(itsMethyLightResultsPanel.getTable().getModel().getValueAt(row, 3).toString()))
			{
				rowNo=row;
				break;
			}
		}
		
		return rowNo;
	}
	
	/**
	 * On an empty table nothing is selected. force takes precedence over preferCG. Both force and
	 * preferCG select the class 2 row, and only preferCG == false with force == false selects
	 * class 3.
	 */
	public void updateMethyLightResultTableSelection(boolean preferCG,boolean force)
	{
		if(itsMethyLightResultsPanel.getTable().getRowCount()>0)
		{
			if(force)
			{
				 int resultTblRowNo=getResultTblRowNo(2);
				 // Passing the same index twice selects exactly one row.
				 itsMethyLightResultsPanel.getTable().setRowSelectionInterval(resultTblRowNo,resultTblRowNo);
			}
			else if(!preferCG)
			{
				 int resultTblRowNo=getResultTblRowNo(3);
				 itsMethyLightResultsPanel.getTable().setRowSelectionInterval(resultTblRowNo,resultTblRowNo);
			}
			else
			{
				 int resultTblRowNo=getResultTblRowNo(2);
				 itsMethyLightResultsPanel.getTable().setRowSelectionInterval(resultTblRowNo,resultTblRowNo);
			}
			
		}
		
	}
	
	
	protected void createModeMenu()
	{
		PMenu modeMenu=new PMenu(MenuBundle.getValue("ASSAYS_MENU"));
		modeMenu.setMnemonic(KeyEvent.VK_Y);
        
		itsBeaconModeRItem=new PRadioButtonMenuItem(itsBeaconModeAction);
		itsTaqManModeRItem=new PRadioButtonMenuItem(itsTaqManModeAction);
        itsFRETModeRItem=new PRadioButtonMenuItem(itsFRETModeAction);
        itsHRMModeRItem=new PRadioButtonMenuItem(itsHRMModeAction);
		itsAlphaModeRItem=new PRadioButtonMenuItem(itsAlphaScreenModeAction);
		itsMethyLightModeRItem=new PRadioButtonMenuItem(itsMethyLightModeAction);
		itsScorpionModeRItem=new PRadioButtonMenuItem(itsScorpionModeAction);
		itsSYBRGreenRItem=new PRadioButtonMenuItem(itsSYBRGreenModeAction);
		
        itsBeaconModeRItem.setMnemonic(KeyEvent.VK_B);
		itsTaqManModeRItem.setMnemonic(KeyEvent.VK_T);
		itsFRETModeRItem.setMnemonic(KeyEvent.VK_F);
		itsAlphaModeRItem.setMnemonic(KeyEvent.VK_A);
		itsMethyLightModeRItem.setMnemonic(KeyEvent.VK_M);
		itsScorpionModeRItem.setMnemonic(KeyEvent.VK_P);
		itsSYBRGreenRItem.setMnemonic(KeyEvent.VK_S);
		itsHRMModeRItem.setMnemonic(KeyEvent.VK_H);
		
		// The group keeps at most one mode item selected. Group order does not matter; the order
		// of the modeMenu.add calls below is what the user sees.
		ButtonGroup group = new ButtonGroup();
		group.add(itsBeaconModeRItem);
		group.add(itsTaqManModeRItem);
		group.add(itsHRMModeRItem);
		group.add(itsFRETModeRItem);
		group.add(itsSYBRGreenRItem);
		group.add(itsMethyLightModeRItem);
		group.add(itsScorpionModeRItem);
		
		// select the item of the current application mode
		switch(itsApp.getAppMode())
        {
        	case 0:
        		itsBeaconModeRItem.setSelected(true);
        		break;
        	case 1:
        		itsTaqManModeRItem.setSelected(true);
        		break;
        	case 4:
        		itsFRETModeRItem.setSelected(true);
        		break;
        	case 5:
        		itsSYBRGreenRItem.setSelected(true);
        		break;
        	case 11:
        		itsHRMModeRItem.setSelected(true);
        		break;
        	case 8:
        		itsMethyLightModeRItem.setSelected(true);
        		break;
        	case 10:
        		itsScorpionModeRItem.setSelected(true);
        		break;
        }
		
		modeMenu.add(itsBeaconModeRItem);
        modeMenu.add(itsFRETModeRItem);
        modeMenu.add(itsHRMModeRItem);
        
		modeMenu.add(itsMethyLightModeRItem);
		modeMenu.add(itsScorpionModeRItem);
		
		modeMenu.add(itsSYBRGreenRItem);
		modeMenu.add(itsTaqManModeRItem);
		
		// insert the assays menu before the menu at index 6
		PMenu oldMenu=(PMenu)itsMenuBar.getMenu(6);
		
		itsMenuBar.remove(oldMenu);
		itsMenuBar.add(modeMenu);
        itsMenuBar.add(oldMenu);
	}
	
	
	/**
	 * Each popup is changed by position, so this relies on the existing item order in every panel
	 * popup. Every call appends another separator and more items, so running it twice duplicates
	 * the appended entries.
	 */
	private void  updatePanelsPopupMenu()
	{
		updatePrimerPanelsPopupMenu(itsBeaconPrimerPanel);
		updatePrimerPanelsPopupMenu(itsTQPrimerPanel);
		updatePrimerPanelsPopupMenu(itsFRETPrimerPanel);
		updatePrimerPanelsPopupMenu(itsAlphaPrimerPanel);
		updatePrimerPanelsPopupMenu(itsScorpionPrimerPanel);
		
		updateSYBRPrimerPanelsPopupMenu();
		updateHRMPrimerPanelsPopupMenu();
		
		// The tabbed panel must hold MethyLight assay panels at indices 0 and 1.
		updateMethyLightPanelsPopUpMenu(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
		updateMethyLightPanelsPopUpMenu(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));
		
		// Item 0 of the beacon popup is rebound to the copy action. setAction resets the text and
		// icon from the Action, so the text, icon and accelerator are set again afterwards. Only
		// this item has its icon cleared.
		MenuElement[] beaconMenuItems=itsBeaconPanel.getPopupenu().getSubElements();
		((JMenuItem)beaconMenuItems[0]).setAction(itsCopyBeacon);
	    ((JMenuItem)beaconMenuItems[0]).setText(MenuBundle.getValue("POPUP_COPY_BEACON_SEQ"));
	    ((JMenuItem)beaconMenuItems[0]).setIcon(null);
	    ((JMenuItem)beaconMenuItems[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
	    
	    MenuElement[] taqmanMenuItems=itsTaqManPanel.getPopupenu().getSubElements();
	    ((JMenuItem)taqmanMenuItems[0]).setAction(itsCopyTaqManAction);		
	    ((JMenuItem)taqmanMenuItems[0]).setText(MenuBundle.getValue("POPUP_TAQMAN_COPY"));
	    ((JMenuItem)taqmanMenuItems[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
	    
	    MenuElement[] fretMenuItems=itsFRETPanel.getPopupenu().getSubElements();
	    ((JMenuItem)fretMenuItems[0]).setAction(itsCopyFRETAction);		
	    ((JMenuItem)fretMenuItems[0]).setText(BDMenuBundle.getValue("POPUP_FRET_COPY"));
	    ((JMenuItem)fretMenuItems[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
	    
	    // The scorpion popup items at positions 0, 1 and 2 are rebound in turn, so that popup
	    // needs at least three items. Ctrl+Shift+B and Ctrl+Shift+T are also used by the beacon
	    // and TaqMan popups, but each pair sits in a different popup.
	    MenuElement[] scorpionbeaconMenuItems=itsScorpionPanel.getPopupenu().getSubElements();
	    ((JMenuItem)scorpionbeaconMenuItems[0]).setAction(itsCopyScorpBeaconAction);		
	    ((JMenuItem)scorpionbeaconMenuItems[0]).setText(MenuBundle.getValue("POPUP_COPY_PROBE_SEQ"));
	    ((JMenuItem)scorpionbeaconMenuItems[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
	    
	    MenuElement[] scorpionMenuItems=itsScorpionPanel.getPopupenu().getSubElements();	   
	    ((JMenuItem)scorpionMenuItems[1]).setAction(itsCopyScorpionAction);		
	    ((JMenuItem)scorpionMenuItems[1]).setText(MenuBundle.getValue("POPUP_SCORPION_COPY"));
	    ((JMenuItem)scorpionMenuItems[1]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
	    
	    MenuElement[] scorpionPthMenuItems=itsScorpionPanel.getPopupenu().getSubElements();	   
	    ((JMenuItem)scorpionPthMenuItems[2]).setAction(itsCopyScorpPTHSeqAction);		
	    ((JMenuItem)scorpionPthMenuItems[2]).setText(MenuBundle.getValue("POPUP_SCORPION_PTH_COPY"));
	    ((JMenuItem)scorpionPthMenuItems[2]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
	    
	    MenuElement[] alphaprobeMenuItems=itsAlphaProbePanel.getPopupenu().getSubElements();
	    ((JMenuItem)alphaprobeMenuItems[0]).setAction(itsCopyAlphaProbeAction);		
	    ((JMenuItem)alphaprobeMenuItems[0]).setText(BDMenuBundle.getValue("POPUP_ALPHASCREEN_PROBE_COPY"));
	    
	    // The leading space separates this suffix from the label it is appended to.
	    String stringAllStruct=" "+MenuBundle.getValue("ALL_STRUCT_MENU");
		
		// One itsPrimerSecStructAction instance backs the primer structure item in every assay
		// popup. Enabling or disabling that Action changes all of these items together.
		JMenuItem itsBeaconPopUpPrimerSecStructMenu=new JMenuItem(itsPrimerSecStructAction);
		itsBeaconPopUpPrimerSecStructMenu.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+stringAllStruct);
		
		JMenuItem itsBeaconPopUpPrimerAltMenu=new JMenuItem(itsAltPrimerAction);
		itsBeaconPopUpPrimerAltMenu.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
		// The separator is added before the new items so they appear as a separate block below the
		// existing entries.
		itsBeaconAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
		itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(itsBeaconPopUpPrimerAltMenu);
		itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(itsBeaconPopUpPrimerSecStructMenu);
		
		JMenuItem itsBeaconPopUpProbeSecStructMenu=new JMenuItem(itsBeaconSecStructAction);
		itsBeaconPopUpProbeSecStructMenu.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT")+stringAllStruct);
		
		JMenuItem itsBeaconPopUpProbeAltMenu=new JMenuItem(itsAltBeaconAction);
		itsBeaconPopUpProbeAltMenu.setText(MenuBundle.getValue("ALL_BEACON_BTN"));
		itsBeaconAssayPnl.getProbePanel().getPopupenu().addSeparator();
		itsBeaconAssayPnl.getProbePanel().getPopupenu().add(itsBeaconPopUpProbeAltMenu);
		itsBeaconAssayPnl.getProbePanel().getPopupenu().add(itsBeaconPopUpProbeSecStructMenu);
		
		//For Taqman - Primer - Secondary Structure
		
		 JMenuItem itsTaqManPopUpPrimerSecStructMenu=new PMenuItem(itsPrimerSecStructAction);
			itsTaqManPopUpPrimerSecStructMenu.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+stringAllStruct);
		
			JMenuItem itsTaqManPopUpPrimerAltMenu=new JMenuItem(itsAltPrimerAction);
			itsTaqManPopUpPrimerAltMenu.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
			itsTaqManAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
			itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(itsTaqManPopUpPrimerAltMenu);
			itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(itsTaqManPopUpPrimerSecStructMenu);
		 
			JMenuItem itsTaqManPopUpProbeSecStructMenu=new JMenuItem(itsTaqManSecStructAction);
			itsTaqManPopUpProbeSecStructMenu.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT")+stringAllStruct);
			
			JMenuItem itsTaqManPopUpProbeAltMenu=new JMenuItem(itsAltTaqManAction);
			itsTaqManPopUpProbeAltMenu.setText(MenuBundle.getValue("ALL_TAQMAN_BTN"));
			itsTaqManAssayPnl.getProbePanel().getPopupenu().addSeparator();
			itsTaqManAssayPnl.getProbePanel().getPopupenu().add(itsTaqManPopUpProbeAltMenu);
			itsTaqManAssayPnl.getProbePanel().getPopupenu().add(itsTaqManPopUpProbeSecStructMenu);
			
		//For Scorpion - the primer popup only gets the secondary structure item
			
		JMenuItem itsScorpionPopUpPrimerSecStructMenu=new PMenuItem(itsPrimerSecStructAction);
		itsScorpionPopUpPrimerSecStructMenu.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+stringAllStruct);
			
		JMenuItem itsScorpionPopUpPrimerAltMenu=new JMenuItem(itsAltPrimerAction);
		itsScorpionPopUpPrimerAltMenu.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
		itsScorpionAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
		itsScorpionAssayPnl.getPrimerPanel().getPopupenu().add(itsScorpionPopUpPrimerSecStructMenu);
			
	   JMenuItem itsScorpionPopUpProbeSecStructMenu=new JMenuItem(itsScorpBeaconSecStructAction);
	   itsScorpionPopUpProbeSecStructMenu.setText(MenuBundle.getValue("ALLSTRUCT_PROBE")+stringAllStruct);
			
		JMenuItem itsScorpionPopUpProbeAltMenu=new JMenuItem(itsAltScorpionAction);
		itsScorpionPopUpProbeAltMenu.setText(MenuBundle.getValue("ALL_SCORPION_BTN"));
		itsScorpionAssayPnl.getProbePanel().getPopupenu().addSeparator();
		itsScorpionAssayPnl.getProbePanel().getPopupenu().add(itsScorpionPopUpProbeAltMenu);
		itsScorpionAssayPnl.getProbePanel().getPopupenu().add(itsScorpionPopUpProbeSecStructMenu);
		
		
		JMenuItem itsAlphaPopUpPrimerSecStructMenu=new PMenuItem(itsPrimerSecStructAction);
		itsAlphaPopUpPrimerSecStructMenu.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+stringAllStruct);
		
		JMenuItem itsAlphaPopUpPrimerAltMenu=new JMenuItem(itsAltPrimerAction);
		itsAlphaPopUpPrimerAltMenu.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
		itsAlphaAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
		itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(itsAlphaPopUpPrimerAltMenu);
		itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(itsAlphaPopUpPrimerSecStructMenu);
		
		JMenuItem itsAlphaPopUpProbeSecStructMenu=new JMenuItem(itsAlphaProbeSecStructAction);
		itsAlphaPopUpProbeSecStructMenu.setText(BDMenuBundle.getValue("VIEW_ALPHASCREEN_PROBE_STRUCT")+stringAllStruct);
		
		JMenuItem itsAlphaPopUpProbeAltMenu=new JMenuItem(itsAltAlphaProbeAction);
		itsAlphaPopUpProbeAltMenu.setText(MenuBundle.getValue("ALL_TAQMAN_BTN"));
		itsAlphaAssayPnl.getProbePanel().getPopupenu().addSeparator();
		itsAlphaAssayPnl.getProbePanel().getPopupenu().add(itsAlphaPopUpProbeAltMenu);
		itsAlphaAssayPnl.getProbePanel().getPopupenu().add(itsAlphaPopUpProbeSecStructMenu);
		
		
		JMenuItem itsFRETPopUpPrimerSecStructMenu=new PMenuItem(itsPrimerSecStructAction);
		itsFRETPopUpPrimerSecStructMenu.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+stringAllStruct);
		
		JMenuItem itsFRETPopUpPrimerAltMenu=new JMenuItem(itsAltPrimerAction);
		itsFRETPopUpPrimerAltMenu.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
		itsFRETAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
		itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(itsFRETPopUpPrimerAltMenu);
		itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(itsFRETPopUpPrimerSecStructMenu);
		
		JMenuItem itsFRETPopUpProbeSecStructMenu=new JMenuItem(itsFRETSecStructAction);
		itsFRETPopUpProbeSecStructMenu.setText(BDMenuBundle.getValue("VIEW_FRET_STRUCT")+stringAllStruct);
		
		JMenuItem itsFRETPopUpProbeAltMenu=new JMenuItem(itsAltFRETAction);
		itsFRETPopUpProbeAltMenu.setText(BDMenuBundle.getValue("ALL_FRET_BTN"));
		itsFRETAssayPnl.getProbePanel().getPopupenu().addSeparator();
		itsFRETAssayPnl.getProbePanel().getPopupenu().add(itsFRETPopUpProbeAltMenu);
		itsFRETAssayPnl.getProbePanel().getPopupenu().add(itsFRETPopUpProbeSecStructMenu);
		
		JMenuItem itsSYBRPopUpPrimerSecStructMenu=new PMenuItem(itsPrimerSecStructAction);
		itsSYBRPopUpPrimerSecStructMenu.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER")+stringAllStruct);
		
		JMenuItem itsSYBRPopUpPrimerAltMenu=new JMenuItem(itsAltPrimerAction);
		itsSYBRPopUpPrimerAltMenu.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
		// The SYBR panel has no separate primer and probe panels, so both items go straight into
		// its own popup.
		itsSYBRPanel.getPopupenu().addSeparator();
		itsSYBRPanel.getPopupenu().add(itsSYBRPopUpPrimerAltMenu);
		itsSYBRPanel.getPopupenu().add(itsSYBRPopUpPrimerSecStructMenu);
	}
}
