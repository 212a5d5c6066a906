package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Top frame whose Analyze and Tools menus are built according to the application mode. Each action
 * field a mode uses must be set before that mode's menu is built.
 */
public class BDTopFrame extends TopFrame 
{			  
	//sub menu items
	protected Action					itsAddManualPrimerAction;
	protected Action					itsBlastDetailSequence;
	protected Action					itsBlastDetailPrimer;
	protected Action					itsBlastDetailAmplicon;
	protected Action					itsBlastDetailProbe;
	protected Action					itsBlastDetailBeaconProbe;
	protected Action					itsBlastDetailTaqManProbe;
	protected Action					itsBlastDetailFRETProbe;
	protected Action					itsBlastDetailMethyLightProbe;
	protected Action					itsBlastDetailScorpionProbe;

	/**
	 * These twenty-four actions back only the mode-8 BLAST submenu. The M, UM and UT prefixes
	 * match the methylated, unmethylated and untreated groups they are placed in.
	 */
	protected Action					itsMSenseBlastDetailSequence;
	protected Action					itsMSenseBlastDetailPrimer;
	protected Action					itsMSenseBlastDetailAmplicon;
	protected Action					itsMSenseBlastDetailMethyLightProbe;

	protected Action					itsMAntiSenseBlastDetailSequence;
	protected Action					itsMAntiSenseBlastDetailPrimer;
	protected Action					itsMAntiSenseBlastDetailAmplicon;
	protected Action					itsMAntiSenseBlastDetailMethyLightProbe;

	protected Action					itsUMSenseBlastDetailSequence;
	protected Action					itsUMSenseBlastDetailPrimer;
	protected Action					itsUMSenseBlastDetailAmplicon;
	protected Action					itsUMSenseBlastDetailMethyLightProbe;

	protected Action					itsUMAntiSenseBlastDetailSequence;
	protected Action					itsUMAntiSenseBlastDetailPrimer;
	protected Action					itsUMAntiSenseBlastDetailAmplicon;
	protected Action					itsUMAntiSenseBlastDetailMethyLightProbe;

	protected Action					itsUTSenseBlastDetailSequence;
	protected Action					itsUTSenseBlastDetailPrimer;
	protected Action					itsUTSenseBlastDetailAmplicon;
	protected Action					itsUTSenseBlastDetailMethyLightProbe;

	protected Action					itsUTAntiSenseBlastDetailSequence;
	protected Action					itsUTAntiSenseBlastDetailPrimer;
	protected Action					itsUTAntiSenseBlastDetailAmplicon;
	protected Action					itsUTAntiSenseBlastDetailMethyLightProbe;

	protected Action					itsBeaconSearchAction;
	protected Action					itsAddManualBeaconAction;
	protected Action					itsCpGIslandSearchAction;
	protected Action					itsManualCpGIslandAction;
	protected Action					itsDeleteCpGIslandAction;
	protected Action					itsApplicationPrefAction;
	protected Action					itsMethyLightSearchAction;
	protected Action					itsManualMethyLightAction;
	protected Action					itsScorpionSearchAction;
	protected Action					itsManualScorpionAction;
	protected Action					itsFRETSearchAction;
	protected Action					itsFRETEvaluateAction;
	protected Action					itsTempSecStructSearchAction;
	protected Action                    itsAddMutationAction;
	protected Action                    itsDeleteMutationAction;
	/**
	 * Reference to this frame itself; createToolsMenu and addBlastDetailSubMenu read the mode
	 * through it.
	 */
	TopFrame							itsTopframe = this; 
	protected Action					itsBeaconJunctionSearchAction;
	protected Action					itsTaqManJunctionSearchAction;			
	protected Action					itsSYBRJunctionSearchAction;	

	//action for adding SYBR Green user parameters
	protected Action					itsAddUserDefinedParam_SYBRGreenAction;
	
	//action for editing or removing SYBR GREEN user parameters
	protected Action					itsEditRemoveUserDefinedParam_SYBRGreenAction;

	//action for adding Taqman user parameters
	protected Action					itsAddUserDefinedParam_TaqManAction;

	//action for editing or removing Taqman user parameters
	protected Action					itsEditRemoveUserDefinedParam_TaqManAction;
	
	//action for adding Taqman Multiplex user parameters
	protected Action					itsAddUserDefinedParam_TaqMan_MultiplexAction;
	
	//action for editing or removing Taqman Multiplex user parameters
	protected Action					itsEditRemoveUserDefinedParam_TaqMan_MultiplexAction;
			
	/**
	 * Builds the Analyze menu for the current application mode and puts it
	 * in the menu bar in place of the stored one.
	 */
 	protected void createAnalyzeMenu(PMenu aMenu)
 	{
 		PMenuItem primerSearchMenuItem; 
 		PMenuItem junctionLocatorMenuItem; 
 		
 		
 		// Only modes 0, 1, 4, 5, 8, 10 and 11 add items here. Any other mode adds nothing and
 		// falls through to the common tail, giving a menu with just a separator, the BLAST submenu
 		// and the itsTempSecStructSearchAction item.
 		switch(itsApp.getAppMode())
 		{
	 	
	 		case 0:
 				//we have to make the BEACON related sub menu.
 				itsAddManualPrimerAction.putValue(Action.NAME, BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"));
 				// itsPrimerSearchAction and itsAddManualPrimerAction are shared Action objects, so
 				// putValue renames every control bound to them, not only this menu. Modes 0, 5 and
 				// 11 rename them on each build. Other modes keep whatever label the previous build
 				// set. Both must be non-null in these three modes, because putValue is called on
 				// them.
 				itsPrimerSearchAction.putValue(Action.NAME, MenuBundle.getValue("BEACON_PRIMER_SEARCH"));
 				aMenu.add(addPrimerSearchSubMenu());
 				aMenu.add(addManualPrimerSearchSubMenu());
 				aMenu.addSeparator();
 			
 				junctionLocatorMenuItem = new PMenuItem(itsBeaconJunctionSearchAction);
 				junctionLocatorMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/BeaconPrimerExon.gif")));
 				// Ctrl+J is the junction item in modes 0, 1 and 5. Each build takes only one case,
 				// so the shared key never collides.
 				setMenuItemProps(junctionLocatorMenuItem,KeyEvent.VK_J,
 							KeyStroke.getKeyStroke(KeyEvent.VK_J,KeyEvent.CTRL_MASK));
 				aMenu.add(junctionLocatorMenuItem);
 				
 				aMenu.addSeparator();				
				
				primerSearchMenuItem = new PMenuItem(itsBeaconSearchAction);
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_R,
						KeyStroke.getKeyStroke(KeyEvent.VK_R,
												KeyEvent.CTRL_MASK));
				aMenu.add(primerSearchMenuItem);
					
				primerSearchMenuItem = new PMenuItem(itsAddManualBeaconAction);
				// The mnemonic is E while the accelerator is Ctrl+Alt+R. Ctrl+Alt+R is the second
				// action of modes 0, 4, 8 and 10, and only one of those cases runs per build.
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_E,
						KeyStroke.getKeyStroke(KeyEvent.VK_R,
												KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK));
				aMenu.add(primerSearchMenuItem);
					
 				break;
 				
 			case 1:
 				//we have to make the TaqMan related sub menu.
 				aMenu.add(addTaqManSearchSubMenu());
 				
 				aMenu.add(addManualTaqManSearchSubMenu());
 				//add TaqMan Multiplex menu
 				aMenu.add(addMuxTaqManSubMenu());
 				
 				aMenu.addSeparator();

				junctionLocatorMenuItem = new PMenuItem(itsTaqManJunctionSearchAction);
 				junctionLocatorMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/TaqmanExon.gif")));
 				setMenuItemProps(junctionLocatorMenuItem,KeyEvent.VK_J,
 							KeyStroke.getKeyStroke(KeyEvent.VK_J,KeyEvent.CTRL_MASK));
 				aMenu.add(junctionLocatorMenuItem);
 				break;
 			
 			case 5:
 				//we have to make the SYBR Green related sub menu.
 				itsAddManualPrimerAction.putValue(Action.NAME, BDMenuBundle.getValue("MANUAL_PRIMER"));
 				itsPrimerSearchAction.putValue(Action.NAME, MenuBundle.getValue("PRIMER_SEARCH"));
 				primerSearchMenuItem = new PMenuItem(itsPrimerSearchAction);
 				primerSearchMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif")));
 				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_M,
 					KeyStroke.getKeyStroke(KeyEvent.VK_M,KeyEvent.CTRL_MASK));
 				aMenu.add(primerSearchMenuItem);
 				
 				primerSearchMenuItem = new PMenuItem(itsAddManualPrimerAction);
 				primerSearchMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Evaluate_SYBRGreen.gif")));
 				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_P,
 					KeyStroke.getKeyStroke(KeyEvent.VK_P,KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK));
 				aMenu.add(primerSearchMenuItem);
 				
 				aMenu.addSeparator();
 				junctionLocatorMenuItem = new PMenuItem(itsSYBRJunctionSearchAction);
 				junctionLocatorMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenExon.gif")));
 				setMenuItemProps(junctionLocatorMenuItem,KeyEvent.VK_J,
 							KeyStroke.getKeyStroke(KeyEvent.VK_J,KeyEvent.CTRL_MASK));
 				aMenu.add(junctionLocatorMenuItem);

 				break;
 				
 				// Same layout as mode 5 with different icons, except mode 11 gets no junction item
 				// and no separator before the common tail.
 				case 11:
 	 				//we have to make the HRM related sub menu.
 	 				itsAddManualPrimerAction.putValue(Action.NAME, BDMenuBundle.getValue("MANUAL_PRIMER"));
 	 				itsPrimerSearchAction.putValue(Action.NAME, MenuBundle.getValue("PRIMER_SEARCH"));
 	 				primerSearchMenuItem = new PMenuItem(itsPrimerSearchAction);
 	 				primerSearchMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/HRMPrimer.gif")));
 	 				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_M,
 	 					KeyStroke.getKeyStroke(KeyEvent.VK_M,KeyEvent.CTRL_MASK));
 	 				aMenu.add(primerSearchMenuItem);
 	 				
 	 				primerSearchMenuItem = new PMenuItem(itsAddManualPrimerAction);
 	 				primerSearchMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Evaluate_HRMPrimer.gif")));
 	 				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_P,
 	 					KeyStroke.getKeyStroke(KeyEvent.VK_P,KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK));
 	 				aMenu.add(primerSearchMenuItem);
 	 				break;
 				
			
	 		case 8:
	 			//we have to make the MethyLight related sub menu.
	 			primerSearchMenuItem = new PMenuItem(itsCpGIslandSearchAction);
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_P,
						KeyStroke.getKeyStroke(KeyEvent.VK_P,KeyEvent.CTRL_MASK));
				aMenu.add(primerSearchMenuItem);
				primerSearchMenuItem = new PMenuItem(itsMethyLightSearchAction);
				// The mnemonic is S but the accelerator is Ctrl+R, since Ctrl+P is already taken
				// by the itsCpGIslandSearchAction item above.
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_S,
						KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_MASK));
				aMenu.add(primerSearchMenuItem);
				primerSearchMenuItem = new PMenuItem(itsManualMethyLightAction);
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_V,
						KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK));
				aMenu.add(primerSearchMenuItem);
				break;
				
			case 10:
				//we have to make the Scorpion related sub menu.
				primerSearchMenuItem = new PMenuItem(itsScorpionSearchAction);
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_P,
						KeyStroke.getKeyStroke(KeyEvent.VK_P,KeyEvent.CTRL_MASK));
				aMenu.add(primerSearchMenuItem);
				primerSearchMenuItem = new PMenuItem(itsManualScorpionAction);
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_S,
						KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK));
				aMenu.add(primerSearchMenuItem);
				break;
				
			case 4:
				//we have to make the FRET related sub menu.
				primerSearchMenuItem = new PMenuItem(itsFRETSearchAction);
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_R,
						KeyStroke.getKeyStroke(KeyEvent.VK_R,
												KeyEvent.CTRL_MASK));
				aMenu.add(primerSearchMenuItem);
					
				primerSearchMenuItem = new PMenuItem(itsFRETEvaluateAction);
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_E,
						KeyStroke.getKeyStroke(KeyEvent.VK_R,
												KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK));
				aMenu.add(primerSearchMenuItem);
				break;

			default:
				break;
 		}
 		// Runs for every mode, including those the switch ignores, so the BLAST submenu and the
 		// Ctrl+T item are always present. No case above may use Ctrl+T.
 		aMenu.addSeparator();
 		//Now add the BLAST sub menu.
 		aMenu.add(addBlastSearchSubMenu());
 		
 		primerSearchMenuItem = new PMenuItem(itsTempSecStructSearchAction);
		setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_T,
 						KeyStroke.getKeyStroke(KeyEvent.VK_T,KeyEvent.CTRL_MASK));
		aMenu.add(primerSearchMenuItem); 
 		//finally replace the stored analyze menu
 		Component tempComponent;
 		// Swaps aMenu in at index 3 of the menu bar. Every later menu is removed and re-added at
 		// its own index, so the order stays the same. Each component is read before remove(i),
 		// which is why re-adding it at i puts it back. If the bar holds three menus or fewer, the
 		// loop never runs and aMenu is never installed.
 		for(int i=3; i<itsMenuBar.getMenuCount(); i++)
 		{
 			// Index 3 is fixed, so the Analyze menu must always be fourth in the bar. Inserting
 			// another menu before it would make this loop replace the wrong one.
 			tempComponent = 	(Component)itsMenuBar.getComponent(i);
 			if(i==3)
 				tempComponent = aMenu;
 			itsMenuBar.remove(i);
 			itsMenuBar.add(tempComponent,i);
 		}
 	}
 	
 	
	/**
	 * Builds the Tools menu; MethyLight and HRM modes get their own items instead of the inherited ones.
	 */
	 @Override
	protected void createToolsMenu(PMenu aToolsMenu) {
			
	   // Every mode except 8 and 11 uses the inherited Tools menu. The final else below is
	   // therefore reached only in mode 8.
	   if(        (itsTopframe.getApp().getAppMode() != 8  ) 
				&& (itsTopframe.getApp().getAppMode() != 11    ))
	   {		
			super.createToolsMenu(aToolsMenu);
			// Assumes super.createToolsMenu leaves a JMenuItem at index 0; any other component
			// type there fails this cast. Only the icon is cleared, and the item stays in the
			// menu.
			JMenuItem CGIslandSearchItem = (JMenuItem) aToolsMenu.getMenuComponent(0);
			CGIslandSearchItem.setIcon(null);
			
		} else if(itsTopframe.getApp().getAppMode() == 11 )
		{
			
			// Mode 11 builds its own menu: reaction conditions, then the mutation submenu, then
			// getExonMenu() last.
			PMenuItem mItem;
			mItem = new PMenuItem(itsReactionConditionAction);
			mItem.setMnemonic(KeyEvent.VK_R);
			aToolsMenu.add(mItem);			
			aToolsMenu.addSeparator();			
			PMenu subMenu = new PMenu(MenuBundle.getValue("MUTATION_MENU"));
			subMenu.setMnemonic(KeyEvent.VK_M);

			mItem = new PMenuItem(itsAddMutationAction);
			setMenuItemProps(mItem,KeyEvent.VK_N,
				KeyStroke.getKeyStroke(KeyEvent.VK_N,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
			// Called after setMenuItemProps, so if that method also sets a mnemonic, S is the one
			// that stays. The same order holds for A in the mode-8 branch.
			mItem.setMnemonic(KeyEvent.VK_S);
			subMenu.add(mItem);
			
			mItem = new PMenuItem(itsDeleteMutationAction);
			setMenuItemProps(mItem,KeyEvent.VK_D,
				KeyStroke.getKeyStroke(KeyEvent.VK_D,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));	
				subMenu.add(mItem);
			aToolsMenu.add(subMenu);
			aToolsMenu.add(getExonMenu());		
			
			
		}
		else
		{
			// Mode 8 only. Its CpG island add and delete items use Ctrl+Shift+N and Ctrl+Shift+D,
			// the same keys mode 11 gives the mutation items; the branches never run together.
			PMenuItem mItem = new PMenuItem(itsReactionConditionAction);
			mItem.setMnemonic(KeyEvent.VK_R);
			aToolsMenu.add(mItem);
			
			aToolsMenu.addSeparator();
			PMenu subMenu = new PMenu(BDMenuBundle.getValue("CPGISLAND_MENU"));
			subMenu.setMnemonic(KeyEvent.VK_N);
			mItem = new PMenuItem(itsManualCpGIslandAction);
			setMenuItemProps(mItem,KeyEvent.VK_N,
				KeyStroke.getKeyStroke(KeyEvent.VK_N,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
			mItem.setMnemonic(KeyEvent.VK_A);
			subMenu.add(mItem);
			mItem = new PMenuItem(itsDeleteCpGIslandAction);
			setMenuItemProps(mItem,KeyEvent.VK_D,
				KeyStroke.getKeyStroke(KeyEvent.VK_D,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
			subMenu.add(mItem);
			aToolsMenu.add(subMenu);
			
		}

		// add the tools to add and edit parameters to SYBR GREEN
		if(itsTopframe.getApp().getAppMode() == 5)
		{
			// Mode 5 reaches this after the inherited branch, so these items come after the
			// inherited tools, behind a separator.
			aToolsMenu.addSeparator();
			
			PMenu USER_DEFINED_PARAMETERS_MENU_SYBR = new PMenu(BDMenuBundle.getValue("USER_DEFINED_PARAMETERS_MENU_ITEM"));
			USER_DEFINED_PARAMETERS_MENU_SYBR.setMnemonic(KeyEvent.VK_U);
			
			PMenuItem itsAddUserDefinedParam_SYBRGreenMenuItm = new PMenuItem(itsAddUserDefinedParam_SYBRGreenAction);
			// Ctrl+Alt+F and Ctrl+Alt+V live in the Tools menu, while mode 5's Analyze menu
			// already uses Ctrl+Alt+P, Ctrl+M, Ctrl+J and Ctrl+T. Menu accelerators act for the
			// whole window, so new keys must avoid both menus.
			setMenuItemProps(itsAddUserDefinedParam_SYBRGreenMenuItm, KeyEvent.VK_A,
					KeyStroke.getKeyStroke(KeyEvent.VK_F,KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK));				
			USER_DEFINED_PARAMETERS_MENU_SYBR.add(itsAddUserDefinedParam_SYBRGreenMenuItm);
			
			PMenuItem itsEditRemoveUserDefinedParam_SYBRGreenMenuItm = new PMenuItem(itsEditRemoveUserDefinedParam_SYBRGreenAction);
			setMenuItemProps(itsEditRemoveUserDefinedParam_SYBRGreenMenuItm, KeyEvent.VK_E,
					KeyStroke.getKeyStroke(KeyEvent.VK_V,KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK));
			
			USER_DEFINED_PARAMETERS_MENU_SYBR.add(itsEditRemoveUserDefinedParam_SYBRGreenMenuItm);
			aToolsMenu.add(USER_DEFINED_PARAMETERS_MENU_SYBR);				
		
		}
		
		// we  add the tools to add and edit parameters to TaqMan
				if(itsTopframe.getApp().getAppMode() == 1)
				{
					// Mode 1 only. These items get mnemonics but no accelerators.
					aToolsMenu.addSeparator();
					
					PMenu USER_DEFINED_PARAMETERS_MENU_TAQMAN = new PMenu(BDMenuBundle.getValue("USER_DEFINED_PARAMETERS_MENU_ITEM"));
					USER_DEFINED_PARAMETERS_MENU_TAQMAN.setMnemonic(KeyEvent.VK_U);
					
					//---- TAQMAN SEARCH AND MULTIPLEX SEARCH--------//

					PMenu FOR_TAQMAN_SEARCH = new PMenu(BDMenuBundle.getValue("FOR_TAQMAN_SEARCH_MENU_ITEM"));
					FOR_TAQMAN_SEARCH.setMnemonic(KeyEvent.VK_T);
					
					PMenu FOR_MULTIPLEX_SEARCH = new PMenu(BDMenuBundle.getValue("FOR_MULTIPLEX_SEARCH_MENU_ITEM"));
					FOR_MULTIPLEX_SEARCH.setMnemonic(KeyEvent.VK_M);

					// The two nested menus take T and M. Their own items both reuse A and D, which
					// is allowed because mnemonics apply within one open menu.
					USER_DEFINED_PARAMETERS_MENU_TAQMAN.add(FOR_TAQMAN_SEARCH);
					USER_DEFINED_PARAMETERS_MENU_TAQMAN.add(FOR_MULTIPLEX_SEARCH);


					PMenuItem itsAddUserDefinedParam_TaqManMenuItm = new PMenuItem(itsAddUserDefinedParam_TaqManAction);
					itsAddUserDefinedParam_TaqManMenuItm.setMnemonic(KeyEvent.VK_A);
					FOR_TAQMAN_SEARCH.add(itsAddUserDefinedParam_TaqManMenuItm);
					
					PMenuItem itsEditRemoveUserDefinedParam_TaqManMenuItm = new PMenuItem(itsEditRemoveUserDefinedParam_TaqManAction);
					itsEditRemoveUserDefinedParam_TaqManMenuItm.setMnemonic(KeyEvent.VK_D);
					FOR_TAQMAN_SEARCH.add(itsEditRemoveUserDefinedParam_TaqManMenuItm);
					
					
					
					PMenuItem itsAddUserDefinedParam_TaqMan_MultiplexMenuItm = new PMenuItem(itsAddUserDefinedParam_TaqMan_MultiplexAction);
					itsAddUserDefinedParam_TaqMan_MultiplexMenuItm.setMnemonic(KeyEvent.VK_A);
					FOR_MULTIPLEX_SEARCH.add(itsAddUserDefinedParam_TaqMan_MultiplexMenuItm);
					
					PMenuItem itsEditRemoveUserDefinedParam_TaqMan_MultiplexMenuItm = new PMenuItem(itsEditRemoveUserDefinedParam_TaqMan_MultiplexAction);
					itsEditRemoveUserDefinedParam_TaqMan_MultiplexMenuItm.setMnemonic(KeyEvent.VK_D);
					FOR_MULTIPLEX_SEARCH.add(itsEditRemoveUserDefinedParam_TaqMan_MultiplexMenuItm);
										
					aToolsMenu.add(USER_DEFINED_PARAMETERS_MENU_TAQMAN);
				}			
					
		
		//add the application preferences item after a separator, except when OS_NAME is 1
		if(AppConstants.OS_NAME!= 1)
		{
			aToolsMenu.addSeparator();
			PMenuItem applicationMenuItem = new PMenuItem(itsApplicationPrefAction);
			applicationMenuItem.setMnemonic(KeyEvent.VK_P);
			aToolsMenu.add(applicationMenuItem);
		}
	}

	
	
	
	/**
	 * Builds the BLAST results submenu. In mode 8 it returns the nested menu from
	 * addBlastDetailMethyLightModeSubMenu unchanged, since both the primer block and the probe
	 * switch skip mode 8. In other modes it holds the sequence item, the primer item, the amplicon
	 * item except in mode 11, and one probe item for modes 0, 1, 4 or 10 only.
	 */
	private PMenu addBlastDetailSubMenu()
	{
		PMenuItem 	primerSearchMenuItem = null;
		PMenuItem 	ampliconSearchMenuItem = null;
		PMenuItem 	blastProbeSearchMenuItem = null;
		PMenu 		blastSearchSubMenu = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));
		blastSearchSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		blastSearchSubMenu.setMnemonic(KeyEvent.VK_B);
		
		if(itsTopframe.getApp().getAppMode() != 8)
		{			
			blastProbeSearchMenuItem = new PMenuItem(itsBlastDetailSequence);
			setMenuItemProps(blastProbeSearchMenuItem,KeyEvent.VK_S,
								KeyStroke.getKeyStroke(KeyEvent.VK_S,KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK));
			blastSearchSubMenu.add(blastProbeSearchMenuItem);
		}
		else 
		{
			// Replaces the menu built above, so in mode 8 the icon and mnemonic come from the
			// called method.
			blastSearchSubMenu = addBlastDetailMethyLightModeSubMenu();
		}		
		
		blastProbeSearchMenuItem = new PMenuItem();
		ampliconSearchMenuItem = new PMenuItem();
		primerSearchMenuItem = new PMenuItem();
		
		if (itsApp.getAppMode() != 8){
				primerSearchMenuItem = new PMenuItem(itsBlastDetailPrimer);
				setMenuItemProps(primerSearchMenuItem,KeyEvent.VK_P,
									KeyStroke.getKeyStroke(KeyEvent.VK_P,KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK));
				ampliconSearchMenuItem = new PMenuItem(itsBlastDetailAmplicon);
				setMenuItemProps(ampliconSearchMenuItem,KeyEvent.VK_C,
									KeyStroke.getKeyStroke(KeyEvent.VK_C,KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK));
				blastProbeSearchMenuItem = new PMenuItem(itsBlastDetailProbe);
				setMenuItemProps(blastProbeSearchMenuItem,KeyEvent.VK_R,
									KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK));

				blastSearchSubMenu.add(primerSearchMenuItem);				
				if(itsApp.getAppMode() != 11){
					blastSearchSubMenu.add(ampliconSearchMenuItem);
				}				
		}
		
		PMenuItem beaconProbeMenuItem = new PMenuItem(itsBlastDetailBeaconProbe);
		beaconProbeMenuItem.setMnemonic(KeyEvent.VK_R);
		
		PMenuItem taqManProbeMenuItem = new PMenuItem(itsBlastDetailTaqManProbe);
		taqManProbeMenuItem.setMnemonic(KeyEvent.VK_R);

		PMenuItem fretProbeMenuItem = new PMenuItem(itsBlastDetailFRETProbe);
		fretProbeMenuItem.setMnemonic(KeyEvent.VK_R);

		blastProbeSearchMenuItem = new PMenuItem(itsBlastDetailMethyLightProbe);
		blastProbeSearchMenuItem.setMnemonic(KeyEvent.VK_R);

		PMenuItem scorpionProbeMenuItem = new PMenuItem(itsBlastDetailScorpionProbe);
		scorpionProbeMenuItem.setMnemonic(KeyEvent.VK_R);

		// Every probe item uses Ctrl+Shift+R. At most one is added per call, so the key never
		// repeats within this menu. Modes 5, 11 and any unlisted mode get no probe item.
		switch (itsApp.getAppMode())
		{
			case 0:
				setMenuItemProps(beaconProbeMenuItem,KeyEvent.VK_R,
									KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK));
				blastSearchSubMenu.add(beaconProbeMenuItem); 
				break;
				
			case 1:
				setMenuItemProps(taqManProbeMenuItem,KeyEvent.VK_R,
									KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK));
				blastSearchSubMenu.add(taqManProbeMenuItem); 
				break;
				
			case 4:
				setMenuItemProps(fretProbeMenuItem,KeyEvent.VK_R,
									KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK));
				blastSearchSubMenu.add(fretProbeMenuItem); 
				break;
				
			case 10:
				setMenuItemProps(scorpionProbeMenuItem,KeyEvent.VK_R,
									KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK));
				blastSearchSubMenu.add(scorpionProbeMenuItem); 
				break;
				
		} 
		
		return blastSearchSubMenu;
	}
	
	/**
	 * Builds three groups, labelled by the METHYLATED, UNMETHYLATED and UNTREATED bundle keys.
	 * Each group has a sense and an antisense submenu of four items: sequence Q, primer P,
	 * amplicon C and probe R. That gives 3 × 2 × 4 = 24 items, none with an accelerator.
	 */
	private PMenu addBlastDetailMethyLightModeSubMenu()
	{
		PMenu 		blastSearchSubMenu = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));		
		blastSearchSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		blastSearchSubMenu.setMnemonic(KeyEvent.VK_B);
		
		PMenu blastSearchSubMenu_Methylated = new PMenu(BDMenuBundle.getValue("METHYLATED_ACTION_LBL"));
		blastSearchSubMenu_Methylated.setMnemonic(KeyEvent.VK_L);
		
		PMenu blastSearchSubMenu_UnMethylated = new PMenu(BDMenuBundle.getValue("UNMETHYLATED_ACTION_LBL"));
		blastSearchSubMenu_UnMethylated.setMnemonic(KeyEvent.VK_U);
		
		PMenu blastSearchSubMenu_UnTreated = new PMenu(BDMenuBundle.getValue("UNTREATED_ACTION_LBL"));
		blastSearchSubMenu_UnTreated.setMnemonic(KeyEvent.VK_T);		

		// blastSearchSubSub_Menu is reused for all six strand menus. Each one must be added to its
		// group before the variable is reassigned, or it is dropped from the tree.
		PMenu blastSearchSubSub_Menu = new PMenu(BDMenuBundle.getValue("METHYL_SENSE_STRAND"));
		blastSearchSubSub_Menu.setMnemonic(KeyEvent.VK_S);
		
		PMenuItem blastSearchSubSub_MenuItem;			
		blastSearchSubSub_MenuItem = new PMenuItem(itsMSenseBlastDetailSequence);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_Q);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsMSenseBlastDetailPrimer);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_P);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsMSenseBlastDetailAmplicon);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_C);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsMSenseBlastDetailMethyLightProbe);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_R);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);
		
		blastSearchSubMenu_Methylated.add(blastSearchSubSub_Menu);
		
		// Sense and antisense menus sit in the same group, so their mnemonics S and A must stay
		// distinct.
		blastSearchSubSub_Menu = new PMenu(BDMenuBundle.getValue("METHYL_ANTISENSE_STRAND"));
		blastSearchSubSub_Menu.setMnemonic(KeyEvent.VK_A);
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsMAntiSenseBlastDetailSequence);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_Q);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsMAntiSenseBlastDetailPrimer);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_P);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsMAntiSenseBlastDetailAmplicon);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_C);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsMAntiSenseBlastDetailMethyLightProbe);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_R);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);
		
		blastSearchSubMenu_Methylated.add(blastSearchSubSub_Menu);
		
		blastSearchSubSub_Menu = new PMenu(BDMenuBundle.getValue("UNMETHYL_SENSE_STRAND"));
		blastSearchSubSub_Menu.setMnemonic(KeyEvent.VK_S);
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUMSenseBlastDetailSequence);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_Q);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUMSenseBlastDetailPrimer);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_P);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUMSenseBlastDetailAmplicon);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_C);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUMSenseBlastDetailMethyLightProbe);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_R);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);
				
		blastSearchSubMenu_UnMethylated.add(blastSearchSubSub_Menu);
		
		blastSearchSubSub_Menu = new PMenu(BDMenuBundle.getValue("UNMETHYL_ANTISENSE_STRAND"));
		blastSearchSubSub_Menu.setMnemonic(KeyEvent.VK_A);
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUMAntiSenseBlastDetailSequence);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_Q);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUMAntiSenseBlastDetailPrimer);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_P);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUMAntiSenseBlastDetailAmplicon);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_C);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUMAntiSenseBlastDetailMethyLightProbe);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_R);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);
		
		blastSearchSubMenu_UnMethylated.add(blastSearchSubSub_Menu);
		
		blastSearchSubSub_Menu = new PMenu(BDMenuBundle.getValue("UNTREATED_SENSE_STRAND"));
		blastSearchSubSub_Menu.setMnemonic(KeyEvent.VK_S);
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUTSenseBlastDetailSequence);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_Q);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUTSenseBlastDetailPrimer);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_P);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUTSenseBlastDetailAmplicon);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_C);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUTSenseBlastDetailMethyLightProbe);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_R);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);
		
		blastSearchSubMenu_UnTreated.add(blastSearchSubSub_Menu);

		blastSearchSubSub_Menu = new PMenu(BDMenuBundle.getValue("UNTREATED_ANTISENSE_STRAND"));
		blastSearchSubSub_Menu.setMnemonic(KeyEvent.VK_A);
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUTAntiSenseBlastDetailSequence);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_Q);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUTAntiSenseBlastDetailPrimer);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_P);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUTAntiSenseBlastDetailAmplicon);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_C);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);	
		
		blastSearchSubSub_MenuItem = new PMenuItem(itsUTAntiSenseBlastDetailMethyLightProbe);
		blastSearchSubSub_MenuItem.setMnemonic(KeyEvent.VK_R);
		blastSearchSubSub_Menu.add(blastSearchSubSub_MenuItem);
		
		blastSearchSubMenu_UnTreated.add(blastSearchSubSub_Menu);

		blastSearchSubMenu.add(blastSearchSubMenu_Methylated);
		blastSearchSubMenu.add(blastSearchSubMenu_UnMethylated);
		blastSearchSubMenu.add(blastSearchSubMenu_UnTreated);

		return blastSearchSubMenu;
	}	
}
