package com.braderen.bd.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/**
 * Main frame for the BD application. It builds the toolbar buttons and the per-mode popup menus
 * for the design modes returned by getAppMode(): 0 beacon, 1 TaqMan, 3 AlphaScreen, 4 FRET, 5 SYBR
 * Green, 8 MethyLight, 10 Scorpion, 11 HRM.
 */
public class BDTopFrame extends TopFrame
{

	protected Action itsBeaconPrintPreferencesAction;
	protected Action itsTaqManPrintPreferencesAction;
	protected Action itsFretPrintPreferencesAction;
	protected Action itsSYBRGreenPrintPreferencesAction;
	protected Action itsMUXSetPrintPreferenceAction; 
	protected Action itsMethyLightPrintPreferencesAction;
	protected Action itsScorpionPrintPreferencesAction;

	protected Action itsBeaconSearchAction;
	protected Action itsAddManualBeaconAction;
	protected Action itsBeaconExportAction;
	protected Action itsMultiplexBeaconAction;
	
	protected Action itsTaqManExportAction;
	protected Action itsMultiplexTaqAction;
	protected Action itsTaqManMuxExportAction;
	protected Action itsTaqManMuxProbeCopyAction;
	protected Action itsTaqManMuxSenPrimerCopyAction;
	protected Action itsTaqManMuxAntiPrimerCopyAction;
	protected Action itsTaqManMuxCopyAllAction;
	protected Action itsTaqManMuxPrimerAllStructAction;
    protected Action itsTaqManMuxProbeAllStructAction;
    
    protected Action itsAlphaProbeExportAction;
    
	protected Action itsCpGIslandSearchAction;
	protected Action itsMethyLightSearchAction;
	
	protected Action itsMethyLightExportAction;
	protected Action itsManualMethyLightAction;
	protected Action itsMethyLightMultiplexAction;
	
	protected Action itsScorpionSearchAction;
	protected Action itsScorpionExportAction;
	protected Action itsManualScorpionAction;
	protected Action itsScorpionMultiplexAction;
	
	protected Action itsFRETSearchAction;
	protected Action itsFRETExportAction;
	protected Action itsFRETMultiplexAction;
	protected Action itsFRETEvaluateAction;
	
	protected Action itsSYBRGreenExportAction;
	protected Action itsHRMExportAction;

	
	/**
	 * Actions for the "export sequence view" popup item of each mode. They are wrapped by
	 * createExportSeqViewMenuItem().
	 */
	protected Action itsTaqManExportSeqViewAction;
	protected Action itsTaqManMuxExportSeqViewAction;
	protected Action itsBeaconExportSeqViewAction;
	protected Action itsScorpionExportSeqViewAction;
	protected Action itsFRETExportSeqViewAction;
	
	//Combobox in the tool bar for switching between design option for different assays
	protected JComboBox itsDesignOptCmbBox;
	
	/**
	 * Its popup is rebuilt by createMuxSetPopup().
	 */
	public MuxStatusPanel itsMuxPanel;

	/**
	 * Its popup is rebuilt by createMuxOligoPanelPopup().
	 */
	public MuxOligoPanel itsMuxOligoPanel;
	
    protected Action itsBeaconJunctionSearchAction;
    protected Action itsTaqManJunctionSearchAction;

	/**
	 * Adds the mode's report button to the toolbar, keyed on itsApp.getAppMode().
	 */
	private void addGenReportActionToToolbar()
	{
		JButton button_report = new JButton();
		// Modes without a case here, such as 3 (AlphaScreen) and 11 (HRM), get no report button.
		// Those two still get an export button.
		switch(itsApp.getAppMode())
		{
		case 0: // beacon
			button_report = itsToolBar.add(itsBeaconPrintPreferencesAction);
			setToolbarBtnProp(button_report, itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
			break;
		case 1: // TaqMan
			// The third tab (index 2) switches the report button to the multiplex set's print
			// preferences. The choice depends on the tab selected when this runs. Both variants
			// share the same action command.
			if(itsSeqInfoTabPane.getSelectedIndex()!=2){
				button_report = itsToolBar.add(itsTaqManPrintPreferencesAction);
			}
			else{
				button_report = itsToolBar.add(itsMUXSetPrintPreferenceAction);
			}
			button_report.setActionCommand("TAQMANGENERATEREPORT");
			setToolbarBtnProp(button_report, itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
			
			break;
		case 8: // MethyLight
			button_report = itsToolBar.add(itsMethyLightPrintPreferencesAction);
			setToolbarBtnProp(button_report, itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));

			break;
		case 10: // Scorpion
			button_report = itsToolBar.add(itsScorpionPrintPreferencesAction);
			setToolbarBtnProp(button_report, itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));

			break;
		case 4: // FRET
			button_report = itsToolBar.add(itsFretPrintPreferencesAction);
			setToolbarBtnProp(button_report, itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));

			break;
			
		case 5: // SYBR Green
			button_report = itsToolBar.add(itsSYBRGreenPrintPreferencesAction);
			setToolbarBtnProp(button_report, itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
			break;
		}

	}

	/**
	 * Adds the mode's export button to the toolbar, keyed on itsApp.getAppMode().
	 */
	private void addExportActionToToolbar()
	{
		JButton button = new JButton();
		// Modes without a case add no export button. TaqMan picks the multiplex export when the
		// third tab is selected.
		switch(itsApp.getAppMode())
		{
		case 0: // beacon
			button = itsToolBar.add(itsBeaconExportAction);
			setToolbarBtnProp(button, itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_BEACON_EXPORT"));
			break;

		case 1: // TaqMan
			// Both TaqMan variants use the action command "Export", so a listener keyed on the
			// command cannot tell them apart.
			if(itsSeqInfoTabPane.getSelectedIndex()==2){
				button = itsToolBar.add(itsTaqManMuxExportAction); 
				button.setActionCommand("Export");
				setToolbarBtnProp(button, itsStatusBarListener,
						MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"));
			}
			else{
				button = itsToolBar.add(itsTaqManExportAction);
				button.setActionCommand("Export");
				setToolbarBtnProp(button, itsStatusBarListener,
						MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
			}
			
			

			break;

		case 4: // FRET
			button = itsToolBar.add(itsFRETExportAction);
			setToolbarBtnProp(button, itsStatusBarListener,
					BDMSGBundle.getValue("TOOLTIP_FRET_EXPORT"));
			break;	

		case 3: // AlphaScreen
			button = itsToolBar.add(itsAlphaProbeExportAction);
			setToolbarBtnProp(button, itsStatusBarListener,
					BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT"));
			break;
			
		case 5: // SYBR Green
			button = itsToolBar.add(itsSYBRGreenExportAction);
			setToolbarBtnProp(button, itsStatusBarListener,
					BDMSGBundle.getValue("TOOLTIP_SYBRGREEN_EXPORT"));
			break;	
			
		case 8: // MethyLight
			button = itsToolBar.add(itsMethyLightExportAction);
			setToolbarBtnProp(button, itsStatusBarListener,
					BDMSGBundle.getValue("TOOLTIP_METHYLIGHT_EXPORT"));
			break;	
		case 10: // Scorpion
			button = itsToolBar.add(itsScorpionExportAction);
			setToolbarBtnProp(button, itsStatusBarListener,
					BDMSGBundle.getValue("TOOLTIP_SCORPION_EXPORT"));
			break;	
			
		case 11: // HRM
			button = itsToolBar.add(itsHRMExportAction);
			setToolbarBtnProp(button, itsStatusBarListener,
					BDMSGBundle.getValue("TOOLTIP_HRM_EXPORT"));	
			break;
		}

	}


	/**
	 * Order is separator, design combo box, separator, help button. The separators keep the combo
	 * box visually apart from the buttons on either side.
	 */
	private void addDesignCmbAndHelpToToolbar()
	{
		itsToolBar.add(makeSeparator());

		itsToolBar.add(itsDesignOptCmbBox);
		itsToolBar.add(makeSeparator());
		JButton button = itsToolBar.add(itsHelpAction);
		setToolbarBtnProp(button, itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"));

	}


	/**
	 * Rebuilds the sequence view popup for TaqMan: base items, search submenus, junction search,
	 * multiplexing, other items, then export, export view and print preferences.
	 */
	private void createTaqManSeqPopup()
	{
		JPopupMenu popup = itsSeqViewPanel.getPopupenu();

		PMenuItem popupItem;
		// Cleared first so that rebuilding for a new mode or a repeat call does not append a
		// second copy of the items below.
		popup.removeAll();
		createSeqPopupMenu();	
		popup.addSeparator();


		popup.add(addTaqManSearchSubMenu());
		popup.add(addManualTaqManSearchSubMenu());
		popup.add(addMuxTaqManSubMenu());
		popup.addSeparator();

		// Ctrl+J is also used by the beacon junction search. There is no clash because only one
		// mode's popup is built at a time.
		popupItem=new PMenuItem(itsTaqManJunctionSearchAction);
		popupItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/TaqmanExon.gif")));
		setMenuItemProps(popupItem, 
				KeyEvent.VK_J,KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_MASK)
				);
		popup.add(popupItem);

		popup.addSeparator();
		
		// Accelerators follow one scheme in every mode's popup: Ctrl+Shift+M general multiplexing,
		// Ctrl+Alt+U mode multiplex, Ctrl+Alt+E export, Ctrl+Shift+S export sequence view,
		// Ctrl+Alt+G print preferences. Keep a new mode on the same keys.
		popupItem = new PMenuItem(itsMultiplexingAction);
		// CTRL_MASK and SHIFT_MASK are separate bits, so adding them equals OR-ing them: 2 + 1 =
		// 3. Adding the same mask twice would carry into another bit.
		popupItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
		popup.add(popupItem);
		
		popupItem = new PMenuItem(itsMultiplexTaqAction);
		setMenuItemProps(popupItem, KeyEvent.VK_U,
				KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
		popup.add(popupItem);

		
		createOtherPopupMenuItems();
		
		popup.addSeparator();

		popupItem = new PMenuItem();
		popupItem.setAction(itsTaqManExportAction);

		setMenuItemProps(popupItem, KeyEvent.VK_E,
				KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));

		// Must follow setAction(), which copies the action's name into the item's text. This label
		// applies to this popup item only.
		popupItem.setText(BDMenuBundle.getValue("EXPORT_TAQMAN_SEQ_POPUP_LB"));
		popup.add(popupItem);

		popupItem = createExportSeqViewMenuItem(itsTaqManExportSeqViewAction);

		// The mnemonic (X) and the accelerator (Ctrl+Shift+S) are independent settings and need
		// not match.
		setMenuItemProps(popupItem, KeyEvent.VK_X,
				KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));

		popup.add(popupItem);
		
		popupItem = new PMenuItem(itsTaqManPrintPreferencesAction);

		setMenuItemProps(popupItem, KeyEvent.VK_G,
				KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));

		popup.add(popupItem);
	}

	/**
	 * Rebuilds the sequence view popup for MethyLight. It has no export sequence view item.
	 */
	private void createMethyLightSeqPopup()
	{
		JPopupMenu popup = itsSeqViewPanel.getPopupenu();

		PMenuItem popupItem;
		popup.removeAll();
		createSeqPopupMenu();	
		popup.addSeparator();
		
		popupItem = new PMenuItem(itsCpGIslandSearchAction);
		// Ctrl+G here and Ctrl+Alt+G for print preferences differ only by Alt.
		setMenuItemProps(popupItem, KeyEvent.VK_G, 
				KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK));
		popup.add(popupItem);

		// Search uses Ctrl+R and manual design uses Ctrl+Alt+R, the same pair used by the beacon,
		// FRET and Scorpion popups.
		popupItem = new PMenuItem(itsMethyLightSearchAction);
		setMenuItemProps(popupItem, KeyEvent.VK_S, 
				KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
		popup.add(popupItem);
		
		popupItem = new PMenuItem(itsManualMethyLightAction);
		setMenuItemProps(popupItem, KeyEvent.VK_S, 
				KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
		popup.add(popupItem);

		popup.addSeparator();
		
		popupItem = new PMenuItem(itsMultiplexingAction);
		popupItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
		popup.add(popupItem);
		
		popupItem = new PMenuItem(itsMethyLightMultiplexAction);
		setMenuItemProps(popupItem, KeyEvent.VK_U,
				KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
		popup.add(popupItem);
		
		createOtherPopupMenuItems();
		
		popup.addSeparator();
		popupItem = new PMenuItem();

		popupItem.setAction(itsMethyLightExportAction);

		setMenuItemProps(popupItem, KeyEvent.VK_E,
				KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));

		popupItem.setText(BDMenuBundle.getValue("EXPORT_METHYLIGHT_SEQ_POPUP_LB"));
		popup.add(popupItem);

		popupItem = new PMenuItem(itsMethyLightPrintPreferencesAction);

		setMenuItemProps(popupItem, KeyEvent.VK_G,
				KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));

		popup.add(popupItem);
	}

	/**
	 * Rebuilds the sequence view popup for Scorpion in the same layout as TaqMan, without junction
	 * search.
	 */
	private void createScorpionSeqPopup(){
		JPopupMenu popup = itsSeqViewPanel.getPopupenu();

		PMenuItem popupItem;
		popup.removeAll();
		createSeqPopupMenu();	
		popup.addSeparator();
		
		popupItem = new PMenuItem(itsScorpionSearchAction);
		setMenuItemProps(popupItem, KeyEvent.VK_P, 
				KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
		popup.add(popupItem);
		
		popupItem =new PMenuItem(itsManualScorpionAction);
		setMenuItemProps(popupItem, KeyEvent.VK_S, 
				KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
		popup.add(popupItem);
		
		
		
		popup.addSeparator();
		
		popupItem = new PMenuItem(itsMultiplexingAction);
		popupItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
		popup.add(popupItem);
		
		popupItem = new PMenuItem(itsScorpionMultiplexAction);
		setMenuItemProps(popupItem, KeyEvent.VK_U,
				KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
		popup.add(popupItem);
		
		createOtherPopupMenuItems();
		
		popup.addSeparator();
		popupItem = new PMenuItem();

		popupItem.setAction(itsScorpionExportAction);

		setMenuItemProps(popupItem, KeyEvent.VK_E,
				KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));

		popupItem.setText(BDMenuBundle.getValue("EXPORT_SCORPION_SEQ_POPUP_LB"));
		popup.add(popupItem);

		popupItem = createExportSeqViewMenuItem(itsScorpionExportSeqViewAction);

		setMenuItemProps(popupItem, KeyEvent.VK_X,
				KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));

		popup.add(popupItem);

		popupItem = new PMenuItem(itsScorpionPrintPreferencesAction);

		setMenuItemProps(popupItem, KeyEvent.VK_G,
				KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));

		popup.add(popupItem);
	
	};
	
	/**
	 * This popup belongs to the multiplex status panel, not the sequence view. It is cleared but
	 * gets no base sequence items from createSeqPopupMenu().
	 */
	private void createMuxSetPopup(){
		JPopupMenu popup = itsMuxPanel.getPopupenu();
		
        PMenuItem popupItem;
        popup.removeAll();
        
        popup.add(addDeleteMenu());
        popup.add(addMuxTaqManSubMenu());
        popup.add(addBlastSearchSubMenu());
        
        popup.addSeparator();
        
        
        popup.add(createTaqManExpSubMenu());
        
        popupItem = new PMenuItem(itsTaqManMuxExportSeqViewAction);
        setMenuItemProps(popupItem, KeyEvent.VK_X,
                KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        popup.add(popupItem);
        
        
        PMenuItem printPref =new PMenuItem();
        printPref.setAction(itsMUXSetPrintPreferenceAction);
        setMenuItemProps(printPref, KeyEvent.VK_G,
				KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
        popup.add(printPref);
	}
	/**
	 * Only the probe, sense primer and antisense primer copy items get accelerators (Ctrl+Shift+T,
	 * E, A). Ctrl+Shift+E here differs from the Ctrl+Alt+E export key by modifier only.
	 */
	private void createMuxOligoPanelPopup(){
		JPopupMenu popup = itsMuxOligoPanel.getPopupenu();
		popup.removeAll();
		
		PMenuItem oligoPanelPopup =new PMenuItem();
		oligoPanelPopup.setAction(itsTaqManMuxProbeCopyAction);
		oligoPanelPopup.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        popup.add(oligoPanelPopup);
        
        PMenuItem oligoCopyPopup =new PMenuItem();
        oligoCopyPopup.setAction(itsTaqManMuxSenPrimerCopyAction);
        oligoCopyPopup.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        popup.add(oligoCopyPopup);
        
        PMenuItem antiCopyPopup =new PMenuItem();
        antiCopyPopup.setAction(itsTaqManMuxAntiPrimerCopyAction);
        antiCopyPopup.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        popup.add(antiCopyPopup);
        
        PMenuItem allCopyPopup =new PMenuItem();
        allCopyPopup.setAction(itsTaqManMuxCopyAllAction);
        popup.add(allCopyPopup);
        
        PMenuItem primerStructPopup =new PMenuItem();
        primerStructPopup.setAction(itsTaqManMuxPrimerAllStructAction);
        popup.add(primerStructPopup);
        
        PMenuItem probeStructPopup =new PMenuItem();
        probeStructPopup.setAction(itsTaqManMuxProbeAllStructAction);
        popup.add(probeStructPopup);
		
	}
	/**
	 * AlphaScreen mode shows only the base sequence items, with no search, multiplex or export
	 * entries.
	 */
	private void createAlphaSeqPopup()
	{
		JPopupMenu popup = itsSeqViewPanel.getPopupenu();
		popup.removeAll();
		createSeqPopupMenu();	
	}

	/**
	 * Rebuilds the sequence view popup for FRET, with Ctrl+R search and Ctrl+Alt+R evaluate.
	 */
	private void createFRETSeqPopup()
	{
		JPopupMenu popup = itsSeqViewPanel.getPopupenu();

		PMenuItem popupItem;
		popup.removeAll();

		createSeqPopupMenu();	
		popup.addSeparator();

		PMenuItem item = new PMenuItem(itsFRETSearchAction);

		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_R,
				InputEvent.CTRL_MASK);
		item.setAccelerator(keyStroke);
		popup.add(item);
		
		item =new PMenuItem(itsFRETEvaluateAction);
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,
				InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
		popup.add(item);
		
		popup.addSeparator();

		popupItem = new PMenuItem(itsMultiplexingAction);
		popupItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
		popup.add(popupItem);
		
		popupItem = new PMenuItem(itsFRETMultiplexAction);
		popupItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
		popup.add(popupItem);

		createOtherPopupMenuItems();
		
		popup.addSeparator();

		popupItem = new PMenuItem(itsFRETExportAction);
		popupItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
		// Set after the constructor has taken the action's name, so this label wins.
		popupItem.setText(BDMenuBundle.getValue("EXPORT_FRET_SEQ_POPUP_LB"));
		popup.add(popupItem);

		popupItem = createExportSeqViewMenuItem(itsFRETExportSeqViewAction);

		setMenuItemProps(popupItem, KeyEvent.VK_X,
				KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));

		popup.add(popupItem);
		
		popupItem = new PMenuItem(itsFretPrintPreferencesAction);
		popup.add(popupItem);

	}

	/**
	 * Rebuilds the sequence view popup for beacon. Primer search submenus and multiplexing come
	 * before the junction and beacon search items.
	 */
	private void createBeaconSeqPopup()
	{
		PMenuItem popupItem;
		JPopupMenu popup = itsSeqViewPanel.getPopupenu();
		popup.removeAll();		        
		createSeqPopupMenu();	

		popup.addSeparator();

		popup.add(addPrimerSearchSubMenu());
		popup.add(addManualPrimerSearchSubMenu());
		
		popupItem = new PMenuItem(itsMultiplexingAction);
		popupItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
		popup.add(popupItem);

		popup.addSeparator();
		
		popupItem=new PMenuItem(itsBeaconJunctionSearchAction);
		popupItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/BeaconPrimerExon.gif")));
		setMenuItemProps(popupItem, 
				KeyEvent.VK_J,KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_MASK)
				);
		popup.add(popupItem);

		popup.addSeparator();

		popupItem = new PMenuItem(itsBeaconSearchAction);
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_R,
				InputEvent.CTRL_MASK);

		popupItem.setAccelerator(keyStroke);
		popup.add(popupItem);

		popupItem = new PMenuItem(itsAddManualBeaconAction);
		keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK + InputEvent.ALT_MASK);

		popupItem.setAccelerator(keyStroke);
		popup.add(popupItem);
		
		popupItem = new PMenuItem(itsMultiplexBeaconAction);
		keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK + InputEvent.ALT_MASK);

		popupItem.setAccelerator(keyStroke);
		popup.add(popupItem);
		
		
		createOtherPopupMenuItems();
		popup.addSeparator();

		popupItem = new PMenuItem(itsBeaconExportAction);
		popupItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK + InputEvent.ALT_MASK));
		popupItem.setText(BDMenuBundle.getValue("BEACON_EXPORT_SEQ_POPUP_LB"));
		popup.add(popupItem);

		popupItem = createExportSeqViewMenuItem(itsBeaconExportSeqViewAction);

		setMenuItemProps(popupItem, KeyEvent.VK_X,
				KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
		popup.add(popupItem);

		popupItem = new PMenuItem(itsBeaconPrintPreferencesAction);
		popup.add(popupItem);
	}


	public void updateFileMenu()
	{
		// Keep the first five items, then rebuild the rest of the menu
		Component importSeq = itsFileMenu.getMenuComponent(0);
		Component openMenuItem = itsFileMenu.getMenuComponent(1);
		Component saveMenuItem = itsFileMenu.getMenuComponent(2);
		Component properties = itsFileMenu.getMenuComponent(3);
		Component exitMenuItem = itsFileMenu.getMenuComponent(4);

		// Read the five kept components before removeAll(), which detaches them. Re-adding the
		// same instances keeps their actions and listeners. Requires at least five components
		// already in the menu, in the order import, open, save, properties, exit.
		itsFileMenu.removeAll();		// Remove all the menu Items from File Menu.
		itsFileMenu.add(importSeq);
		itsFileMenu.add(openMenuItem);
		itsFileMenu.add(saveMenuItem);
		itsFileMenu.add(properties);
		itsFileMenu.add(exitMenuItem);

		// Export, print and history items are rebuilt after the fixed five, so they always follow
		// the exit item.
		addExportMenuitemsToMenu(itsFileMenu);
		addPrintMenuitemsToMenu(itsFileMenu);
		updateHistoryMenuItems();
	}

	public void intializeInternetSettings(){
		// The variable first holds only the separator and is then reused for the full path,
		// user.dir/DATA_FILES_FOLDER/INTERNET_SETT_FILE. For example, "/opt/app" + "/" + folder +
		// "/" + file with "/" as separator.
		String passwordFileName = System.getProperty("file.separator");

		passwordFileName = System.getProperty("user.dir") +passwordFileName+
		FileBundle.getValue("DATA_FILES_FOLDER") + 
		passwordFileName + FileBundle.getValue("INTERNET_SETT_FILE");

		// Fetched from the shared manager rather than constructed here.
		itsISettingManager = InternetSettingMng.getISettingMgr();

		// Both dialogs get the same help page: the bundle index plus ".htm".
		itsISettingManager.setProxyDlgHelpIndex(BDFileBundle.getValue("INTERNET_SET_HELP_INDEX")+".htm");

		itsISettingManager.setUserNameDlgHelpIndex(BDFileBundle.getValue("INTERNET_SET_HELP_INDEX")+".htm");
	}

}
