package com.braderen.bd.gui;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Builds the Edit and View menus from the app mode (0, 1, 4, 8, 10 and 11 have their own entries)
 * and, in mode 1, from the tab selected in itsSeqInfoTabPane when the menu is built.
 */
public class BDTopFrame extends com.braderen.oligoproject.general.gui.TopFrame {

    /**
     * These radio buttons are added to the View menu but not created here, so they must already
     * exist when createViewMenu runs.
     */
    protected PRadioButtonMenuItem its3GrpRBtn;
    protected PRadioButtonMenuItem its10GrpRBtn;

    protected PRadioButtonMenuItem itsSingleStrndRBtn;
    protected PRadioButtonMenuItem itsDblStrndRBtn;

    protected PMenuItem itsViewSeqMenuItem;
    protected Action itsViewSeqPaneAction;
    protected Action itsCopyHRMAmpliconAction_EditMenu; 
    protected PMenuItem itsViewHomologyMenuItem;
    protected Action itsViewHomologyAction;
    protected PMenuItem itsViewTemplateMenuItem;
    protected Action itsViewTemplateAction;
    protected PMenuItem itsViewExonJunctionMenuItem;
    protected Action itsViewExonJunctionAction;
    protected PMenuItem itsViewExonRegionMenuItem;
    protected Action itsViewExonRegionAction;
    protected Action itsCrossHomologyAction;
    protected Action itsCopyBeacon;
    protected Action itsAltBeaconAction;
    protected Action itsBeaconSecStructAction;
    protected Action itsMultiplexBeaconAction;
    protected Action itsCopyTaqManAction;
    protected Action itsAltTaqManAction;
    protected Action itsTaqManSecStructAction;
    protected Action itsMultiplexTaqAction;
    protected Action itsAltTaqManMuxSetAction;

    protected Action itsTaqManMuxProbeCopyAction;
    protected Action itsTaqManMuxSenPrimerCopyAction;
    protected Action itsTaqManMuxAntiPrimerCopyAction;
    protected Action itsTaqManMuxCopyAllAction;
    protected Action itsTaqManMuxPrimerAllStructAction;
    protected Action itsTaqManMuxProbeAllStructAction;
    protected Action itsCopyMethyLightAction;
    protected Action itsAltMethyLightAction;
    protected Action itsMethyLightSecStructAction;
    protected Action itsMethyLightMultiplexAction;
	protected Action itsCopyScorpionAction;
	protected Action itsCopyScorpBeaconAction;
	protected Action itsAltScorpionAction;
	protected Action itsScorpBeaconSecStructAction;
	protected Action itsScorpionMultiplexAction;
	protected Action itsCopyScorpPTHSeqAction;

	protected Action itsCopyFRETAction;
	protected Action itsAltFRETAction;
	protected Action itsFRETSecStructAction;
	protected Action itsFRETMultiplexAction;
	
	protected Action itsTempSecStructDetailsAction;
	
	

    /**
     * Always refers to this frame.
     */
    TopFrame itsTopframe = this;
	

	protected Action itsAltAssaysAction;


    /**
     * Accelerator modifiers are InputEvent mask sums: 2 is Ctrl, 3 is Ctrl+Shift (1 + 2), 0 is no
     * modifier.
     */
    protected void createEditMenu(PMenu theEditMenu) {
        // add copy submenu
        PMenu copyMenu;
        PMenuItem copyItem;
        ImageIcon anIcon = new ImageIcon(itsImageLoader.getResource("images/Copy.gif"));

        // Mode 1 with tab 2 selected swaps sense/antisense copy for the multiplex primer copies;
        // the same test in the switch below and in createViewMenu must stay in step with this one.
        if (itsApp.getAppMode() ==  1 &&
				itsSeqInfoTabPane.getSelectedIndex() == 2){

            copyMenu = new PMenu(BDMenuBundle.getValue("EDIT_COPY"));
            copyMenu.setMnemonic(KeyEvent.VK_C);
            copyMenu.setIcon(anIcon);

            copyItem = new PMenuItem(itsTaqManMuxSenPrimerCopyAction);
            setMenuItemProps(copyItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, 3));
            copyMenu.add(copyItem);

            copyItem = new PMenuItem(itsTaqManMuxAntiPrimerCopyAction);
            setMenuItemProps(copyItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, 3));
            copyMenu.add(copyItem);
			
			// Ends the primer group; the switch below adds the multiplex probe entries after it.
			copyMenu.addSeparator();
        }else {
            copyMenu = new PMenu(BDMenuBundle.getValue("EDIT_COPY"));
            copyMenu.setMnemonic(KeyEvent.VK_C);
            copyMenu.setIcon(anIcon);

            copyItem = new PMenuItem(itsCopySense);
            setMenuItemProps(copyItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, 3));
            copyMenu.add(copyItem);

            copyItem = new PMenuItem(itsCopyAntisense);
            // Mnemonic R with accelerator Ctrl+Shift+A, the same key the other branch gives the
            // antisense multiplex primer; only one branch runs per build.
            setMenuItemProps(copyItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_A, 3));
            copyMenu.add(copyItem);			
        }



        // Modes without a case here get only the sense/antisense copy items.
        switch (itsApp.getAppMode()) {
            case 0:
                copyItem = new PMenuItem(itsCopyBeacon);
                setMenuItemProps(copyItem, KeyEvent.VK_B, KeyStroke.getKeyStroke(KeyEvent.VK_B, 3));
                copyMenu.add(copyItem);
				break;
            case 1:
				if (itsSeqInfoTabPane.getSelectedIndex() != 2){

                copyItem = new PMenuItem(itsCopyTaqManAction);
                setMenuItemProps(copyItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, 3));
                copyMenu.add(copyItem);
                }else {	
				
				// Multiplex probe copy takes Ctrl+Shift+T, the key the single TaqMan copy uses in
				// the other branch.
				copyItem = new PMenuItem(itsTaqManMuxProbeCopyAction);
                setMenuItemProps(copyItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, 3));
                copyMenu.add(copyItem);
				
				copyMenu.addSeparator();
				
				// Copy All gets no mnemonic or accelerator.
				copyItem = new PMenuItem(itsTaqManMuxCopyAllAction);
                copyMenu.add(copyItem);
                }
                break;

            case 8:
                copyItem = new PMenuItem(itsCopyMethyLightAction);
                setMenuItemProps(copyItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, 3));
                copyMenu.add(copyItem);
				break;
				
            case 10:			
                copyItem = new PMenuItem(itsCopyScorpBeaconAction);
                setMenuItemProps(copyItem, KeyEvent.VK_B, KeyStroke.getKeyStroke(KeyEvent.VK_B, 3));
                copyMenu.add(copyItem);
				
				copyItem = new PMenuItem(itsCopyScorpionAction);
                // Mnemonic S with accelerator Ctrl+Shift+T; modes are exclusive, so this does not
                // clash with the TaqMan copies.
                setMenuItemProps(copyItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_T, 3));
                copyMenu.add(copyItem);
				
				copyItem = new PMenuItem(itsCopyScorpPTHSeqAction);
                setMenuItemProps(copyItem, KeyEvent.VK_H, KeyStroke.getKeyStroke(KeyEvent.VK_H, 3));
                copyMenu.add(copyItem);
				break;				
				
            case 4:
                copyItem = new PMenuItem(itsCopyFRETAction);
                setMenuItemProps(copyItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, 3));
                copyMenu.add(copyItem);
				break;

            case 11:            

                copyItem = new PMenuItem(itsCopyHRMAmpliconAction_EditMenu);              
                setMenuItemProps(copyItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, 3));
                copyMenu.add(copyItem);
		
				break;						
        }

        theEditMenu.add(copyMenu);

        theEditMenu.addSeparator();



        // add Select All menu item
        PMenuItem aMenuItem;

        aMenuItem = new PMenuItem(itsSelectAllAction);
        // Ctrl+A (mask 2) stays distinct from the Ctrl+Shift+A copy accelerators.
        setMenuItemProps(aMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, 2));
        theEditMenu.add(aMenuItem);

		// Mode 1 gets the submenu from addDeleteMenu instead of the single Delete-key item.
		if (itsApp.getAppMode() != 1){
			// add Delete sequence menu item
			aMenuItem = new PMenuItem(itsDeleteSequenceAction);
			setMenuItemProps(aMenuItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));		  
			theEditMenu.add(aMenuItem);
		}else
		theEditMenu.add(addDeleteMenu());

        theEditMenu.addSeparator();

        // add Find menu item
        aMenuItem = new PMenuItem(itsFindAction);
        setMenuItemProps(aMenuItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, 2));

        theEditMenu.add(aMenuItem);
     
    }


    /**
     * Modifier 10 is Ctrl+Alt (2 + 8).
     */
    protected void createViewMenu(PMenu theViewMenu) {
        // create 'Sequences pane' entry
        PMenuItem aMenuItem = new PMenuItem(itsViewSeqAction);
        aMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        setMenuItemProps(aMenuItem, KeyEvent.VK_Q, KeyStroke.getKeyStroke(KeyEvent.VK_Q, 10));

        theViewMenu.add(aMenuItem);
        
        
       
                // The BLAST details submenu and the template details entry are added in every
                // mode.
                theViewMenu.add(addBlastDetailSubMenu());
				
				aMenuItem = new PMenuItem(itsTempSecStructDetailsAction);
                // The text set here replaces whatever name the action supplies.
                aMenuItem.setText(BDMenuBundle.getValue("TEMPLATE_SEARCH_DETAILS"));
                aMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
                setMenuItemProps(aMenuItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, 10));

                theViewMenu.add(aMenuItem);			
		
        
		theViewMenu.addSeparator();
        		
		// Mode 8 gets a cross-homology submenu; every other mode a single item on Ctrl+Alt+H.
		if (itsTopframe.getApp().getAppMode() == 8){
			theViewMenu.add(addCrossHomologySubMenu());
		}else{
			aMenuItem = new PMenuItem(itsCrossHomologyAction);
			aMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
			setMenuItemProps(aMenuItem, KeyEvent.VK_H, KeyStroke.getKeyStroke(KeyEvent.VK_H, 10));
	
			theViewMenu.add(aMenuItem);		
		}
		theViewMenu.addSeparator();

		// Modes without a case here, such as 11, add no multiplex entries and no extra separator.
		switch (itsApp.getAppMode()) {
            case 0:
				
                // create 'Check Multiplexing' entry
                aMenuItem = new PMenuItem(itsMultiplexingAction);
                setMenuItemProps(aMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, 3));

                theViewMenu.add(aMenuItem);

	            // create 'View multiplexed beacons' entry
	            aMenuItem = new PMenuItem(itsMultiplexBeaconAction);
	            setMenuItemProps(aMenuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, 10));

                theViewMenu.add(aMenuItem);
	
                theViewMenu.addSeparator();				
                break;

            case 1:
                // create 'Check Multiplexing' entry
                aMenuItem = new PMenuItem(itsMultiplexingAction);
                setMenuItemProps(aMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, 3));

                theViewMenu.add(aMenuItem);
				
				// create 'View multiplexed taqmans' entry
                aMenuItem = new PMenuItem(itsMultiplexTaqAction);
                setMenuItemProps(aMenuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, 10));
				aMenuItem.setText(MenuBundle.getValue("MUX_TAQMAN"));
                theViewMenu.add(aMenuItem);

                theViewMenu.addSeparator();				
                break;

            case (4):

                // create 'Check Multiplexing' entry
                aMenuItem = new PMenuItem(itsMultiplexingAction);
                setMenuItemProps(aMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, 3));

                theViewMenu.add(aMenuItem);

                 aMenuItem = new PMenuItem(itsFRETMultiplexAction);
                setMenuItemProps(aMenuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, 10));

                theViewMenu.add(aMenuItem);
				
                theViewMenu.addSeparator();
                break;


            case 8:
                // create 'Check Multiplexing' entry
                aMenuItem = new PMenuItem(itsMultiplexingAction);
                setMenuItemProps(aMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, 3));

                theViewMenu.add(aMenuItem);
				
				// create 'View multiplexed MethyLight' entry
                aMenuItem = new PMenuItem(itsMethyLightMultiplexAction);
				aMenuItem.setText(MenuBundle.getValue("MUX_METHYLTAQMAN"));
                setMenuItemProps(aMenuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, 10));

                theViewMenu.add(aMenuItem);

                theViewMenu.addSeparator();				

                break;				
				
            case 10:
  			
                // create 'Check Multiplexing' entry
                aMenuItem = new PMenuItem(itsMultiplexingAction);
                setMenuItemProps(aMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, 3));

                theViewMenu.add(aMenuItem);
				
				// create 'View multiplexed scorpions' entry
                aMenuItem = new PMenuItem(itsScorpionMultiplexAction);
				aMenuItem.setText(MenuBundle.getValue("MUX_SCORPION"));
                setMenuItemProps(aMenuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, 10));

                theViewMenu.add(aMenuItem);

                theViewMenu.addSeparator();		                
                break;
        
		}
		
		// Stays null in mode 10, so every case below except 10 relies on it being set.
		PMenu altMenu = null;

        // Mode 11 still gets the Alternative Results submenu, with only its primer entry.
        if (itsApp.getAppMode() != 10){	
		// Alternative Results submenu
        altMenu = new PMenu(MenuBundle.getValue("ALT_RESULT_MENU"));
        altMenu.setMnemonic(KeyEvent.VK_A);
        altMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        theViewMenu.add(altMenu);
      

        // add 'All Assays' entry under the 'Alternative Results' menu.
        		
		if (itsApp.getAppMode() == 1){
			// All Assays exists only in mode 1 and comes before the primer entry.
			aMenuItem = new PMenuItem(itsAltAssaysAction);
			aMenuItem.setText(MenuBundle.getValue("ALT_ASSAYS_MENUITEM"));
			aMenuItem.setMnemonic(KeyEvent.VK_A);
			altMenu.add(aMenuItem);
		}
	
		aMenuItem = new PMenuItem(itsAltPrimerAction);
		aMenuItem.setText(MenuBundle.getValue("ALT_PRIMERS_MENUITEM"));		
		aMenuItem.setMnemonic(KeyEvent.VK_P);

		altMenu.add(aMenuItem);
						
        }            

        // Modes without a case here add nothing beyond the primer entry in Alternative Results.
        switch (itsApp.getAppMode()) {
            case 0:
                // create 'view alternative beacons' entry
                aMenuItem = new PMenuItem(itsAltBeaconAction);
				aMenuItem.setText(MenuBundle.getValue("ALT_BEACON_MENUITEM"));
				aMenuItem.setMnemonic(KeyEvent.VK_B);
                altMenu.add(aMenuItem);

				break;


            case 8:
            
				aMenuItem = new PMenuItem(itsAltMethyLightAction);
				aMenuItem.setText(MenuBundle.getValue("ALT_METHYL_TAQMAN_MENUITEM"));
				aMenuItem.setMnemonic(KeyEvent.VK_T);
                altMenu.add(aMenuItem);				

				break;
				
		   
            case 1:
            	
				aMenuItem = new PMenuItem(itsAltTaqManAction);		  
				aMenuItem.setText(MenuBundle.getValue("ALT_TAQMAN_MENUITEM"));
				aMenuItem.setMnemonic(KeyEvent.VK_T);
                altMenu.add(aMenuItem);
				//Alternative MUX Taqman
				aMenuItem = new PMenuItem(itsAltTaqManMuxSetAction);		  
				aMenuItem.setText(MenuBundle.getValue("ALT_TAQMAN_MUXSET_MENUITEM"));
				aMenuItem.setMnemonic(KeyEvent.VK_M);
                altMenu.add(aMenuItem);
				break;

				
		   
            // Must not touch altMenu, which is null in this mode.
            case 10:
					
                // no Alternative Results submenu here; the entry goes straight into the View menu
                aMenuItem = new PMenuItem(itsAltScorpionAction);
                setMenuItemProps(aMenuItem, KeyEvent.VK_C, KeyStroke.getKeyStroke(KeyEvent.VK_C, 3));
                aMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
				aMenuItem.setText(MenuBundle.getValue("ALT_SCORPION_MENUITEM"));
				theViewMenu.add(aMenuItem);	
				

				
				break;
			case 4:
				
                aMenuItem = new PMenuItem(itsAltFRETAction);
				aMenuItem.setText(BDMenuBundle.getValue("ALT_FRET_MENUITEM"));
				aMenuItem.setMnemonic(KeyEvent.VK_F);
                altMenu.add(aMenuItem);
							
				break;

        }

        // 'view all structures' menu
        PMenu structMenu = new PMenu(MenuBundle.getValue("ALL_STRUCT_MENU"));
        structMenu.setMnemonic(KeyEvent.VK_S);
        structMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        theViewMenu.add(structMenu);

        // add 'View all primer secondary structures' entry under the 'All Structures' menu.
		if (itsApp.getAppMode() ==  1
			&& itsSeqInfoTabPane.getSelectedIndex() == 2){
			aMenuItem = new PMenuItem(itsTaqManMuxPrimerAllStructAction);
			aMenuItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
			aMenuItem.setMnemonic(KeyEvent.VK_P);
			structMenu.add(aMenuItem);
		}else{
			aMenuItem = new PMenuItem(itsPrimerSecStructAction);
			aMenuItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
			aMenuItem.setMnemonic(KeyEvent.VK_P);
			structMenu.add(aMenuItem);
		}

        // Mode 11 adds only the primer structures entry.
        switch (itsApp.getAppMode()) {
            case 0:
                // add 'View beacon secondary structures' entry under the 'All Structures' menu.
                aMenuItem = new PMenuItem(itsBeaconSecStructAction);
				aMenuItem.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT"));
				aMenuItem.setMnemonic(KeyEvent.VK_B);
				structMenu.add(aMenuItem);
				
				break;

            
            case 1:
			// Tab 2 switches to the multiplex probe structures; the label stays the TaqMan one.
			if (itsSeqInfoTabPane.getSelectedIndex() != 2){					
                // add 'View taqman secondary structures' entry under the 'All Structures' menu.
                aMenuItem = new PMenuItem(itsTaqManSecStructAction);
				aMenuItem.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
				aMenuItem.setMnemonic(KeyEvent.VK_T);

				structMenu.add(aMenuItem);
			}else {
			
				aMenuItem = new PMenuItem(itsTaqManMuxProbeAllStructAction);
				aMenuItem.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
				aMenuItem.setMnemonic(KeyEvent.VK_T);
				structMenu.add(aMenuItem);
			}
				break;            

				
            case 8:
                // add 'View methylight secondary structures' entry under the 'All Structures' menu.
                aMenuItem = new PMenuItem(itsMethyLightSecStructAction);
				aMenuItem.setText(MenuBundle.getValue("VIEW_METHYLIGHT_STRUCT"));
				aMenuItem.setMnemonic(KeyEvent.VK_T);

				structMenu.add(aMenuItem);
                break;
					
					
            case 4:
                aMenuItem = new PMenuItem(itsFRETSecStructAction);
				aMenuItem.setText(BDMenuBundle.getValue("VIEW_FRET_STRUCT"));
				aMenuItem.setMnemonic(KeyEvent.VK_F);

				structMenu.add(aMenuItem);
				
				break;
				
            case 10:

                aMenuItem = new PMenuItem(itsScorpBeaconSecStructAction);
				aMenuItem.setText(MenuBundle.getValue("ALLSTRUCT_PROBE"));
				aMenuItem.setMnemonic(KeyEvent.VK_R);

				structMenu.add(aMenuItem);				
				
				break;
        }

        theViewMenu.addSeparator();
      
		// Create the view pane menu items once
        if (itsViewSeqMenuItem == null) {
            itsViewSeqMenuItem = new PMenuItem(itsViewSeqPaneAction);
            itsViewSeqMenuItem.setMnemonic(KeyEvent.VK_V);
            // Ctrl+Alt+Z, not the V of the mnemonic.
            itsViewSeqMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, 10));            

			// viewHomology action
			itsViewHomologyMenuItem = new PMenuItem(itsViewHomologyAction);
			itsViewHomologyMenuItem.setMnemonic(KeyEvent.VK_G);
			// Ctrl+Shift+H, distinct from the Ctrl+Alt+H cross-homology entry.
			itsViewHomologyMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, 3));  

			// viewTemplate action
			itsViewTemplateMenuItem = new PMenuItem(itsViewTemplateAction);
			itsViewTemplateMenuItem.setMnemonic(KeyEvent.VK_C);
			itsViewTemplateMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, 3));    

	        itsViewExonJunctionMenuItem = new PMenuItem(itsViewExonJunctionAction);
	        // The exon junction and exon region items share the mnemonic E.
	        itsViewExonJunctionMenuItem.setMnemonic(KeyEvent.VK_E);
	        itsViewExonJunctionMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_J, 3));
	        
	        itsViewExonRegionMenuItem = new PMenuItem(itsViewExonRegionAction);
	        itsViewExonRegionMenuItem.setMnemonic(KeyEvent.VK_E);
	        itsViewExonRegionMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, 3));	        

        }
        // Mode 8 leaves out the sequence pane item, although it is still created.
        if (itsApp.getAppMode() != 8) theViewMenu.add(itsViewSeqMenuItem);
        theViewMenu.add(itsViewHomologyMenuItem);
		theViewMenu.add(itsViewTemplateMenuItem);
        theViewMenu.add(itsViewExonJunctionMenuItem);
        theViewMenu.add(itsViewExonRegionMenuItem);
        
        // Add 3 and 10 groups radiobuttons
        PMenu aMenu = new PMenu(BDMenuBundle.getValue("BASES_PER_BLOCK"));
        aMenu.setMnemonic(KeyEvent.VK_P);
        aMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        aMenu.add(its3GrpRBtn);
        aMenu.add(its10GrpRBtn);
        theViewMenu.add(aMenu);

        // Add single & double strand radiobuttons
        aMenu = new PMenu(BDMenuBundle.getValue("SEQUENCE_STRAND"));
        aMenu.setMnemonic(KeyEvent.VK_E);
        aMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        aMenu.add(itsSingleStrndRBtn);
        aMenu.add(itsDblStrndRBtn);
        theViewMenu.add(aMenu);

        theViewMenu.addSeparator();

        // Add Toolbar menu item
        if (itsToolBarChkBox == null) {
            itsToolBarChkBox = new PMenuItem(itsToolBarAction);
            itsToolBarChkBox.setMnemonic(KeyEvent.VK_O);
        }
        theViewMenu.add(itsToolBarChkBox);

        // Add Status bar menu item
        if (itsStatusBarChkBox == null) {
            itsStatusBarChkBox = new PMenuItem(itsStatusBarAction);
            itsStatusBarChkBox.setMnemonic(KeyEvent.VK_R);
        }
        theViewMenu.add(itsStatusBarChkBox);

    }


  

    }
