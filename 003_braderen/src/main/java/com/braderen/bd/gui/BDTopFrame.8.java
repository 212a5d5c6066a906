package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.KeyStroke;

/**
 * Main frame for this application. It builds the export menu, report menu and toolbar for the
 * current app mode, and turns actions on or off from the selection state. The mode codes used
 * throughout are 0 beacon, 1 TaqMan, 3 alpha screen, 4 FRET, 5 SYBR Green, 8 MethyLight, 10
 * Scorpion and 11 HRM. Every switch here has no default, so any other code falls through with only
 * the shared items set.
 */
public class BDTopFrame extends TopFrame {
    /**
     * Private, and only ever enabled in setAction. Nothing here turns it off.
     */
    private Action itsBaseGroupAction;

//******************** Variable Definitions ********************//
    //Report
    protected Action itsOpenRptAction;
    //Print Action
    protected Action itsBeaconPrintAction;
    protected Action itsTaqManPrintAction;
    protected Action itsFretPrintAction;
    protected Action itsSYBRGreenPrintAction;
    protected Action itsHRMPrintAction;
    protected Action itsMethyLightPrintAction;
    protected Action itsScorpionPrintAction;
    //Setup Print Preferences
    protected Action itsBeaconPrintPreferencesAction;
    protected Action itsTaqManPrintPreferencesAction;
    protected Action itsFretPrintPreferencesAction;
    protected Action itsSYBRGreenPrintPreferencesAction;
    protected Action itsHRMPrintPreferencesAction;
    protected Action itsMUXSetPrintPreferenceAction;
    protected Action itsMethyLightPrintPreferencesAction;
    protected Action itsScorpionPrintPreferencesAction;
    //Preview Action
    protected Action itsBeaconPrintPreviewAction;
    protected Action itsTaqManPrintPreviewAction;
    protected Action itsFretPrintPreviewAction;
    protected Action itsSYBRGreenPrintPreviewAction;
    protected Action itsHRMPrintPreviewAction;
    protected Action itsMethyLightPrintPreviewAction;
    protected Action itsScorpionPrintPreviewAction;
    //View
    protected Action itsViewSeqPaneAction;
    protected Action itsViewHomologyAction;
    protected Action itsViewTemplateAction;
    protected Action itsViewExonJunctionAction;
    protected Action itsViewExonRegionAction;
    //Export
    protected Action itsExportAction;
    //Cross homology actions
    protected Action itsMethylSenseCHomologyAction;
    protected Action itsMethylAntiSenseCHomologyAction;
    protected Action itsUnmethylSenseCHomologyAction;
    protected Action itsUnmethylAntiSenseCHomologyAction;
    protected Action itsUntreatedSenseCHomologyAction;
    protected Action itsUntreatedAntiSenseCHomologyAction;
    //Actions for exporting detaisl to file
    protected Action itsBeaconExportAction;
    protected Action itsDeleteSetAction;
    protected Action itsAlphaProbeExportAction;
    protected Action itsMethyLightExportAction;
    protected Action itsScorpionExportAction;
    protected Action itsFRETExportAction;
    protected Action itsSYBRGreenExportAction;
    protected Action itsHRMExportAction;
    //PCRDesign Action
    protected Action itsBeaconModeAction;
    protected Action itsTaqManModeAction;
    protected Action itsAlphaScreenModeAction;
    protected Action itsFRETModeAction;
    protected Action itsHRMModeAction;
    protected Action itsSYBRGreenModeAction;
    private Action itsSaveAsPrjAction;
    private Action itsSaveSeqAction;

    //Export sequence view actions
    protected Action itsTaqManExportSeqViewAction;
    protected Action itsTaqManMuxExportSeqViewAction;
    protected Action itsSYBRGreenExportSeqViewAction;
    protected Action itsHRMExportSeqViewAction;
    protected Action itsBeaconExportSeqViewAction;
    protected Action itsScorpionExportSeqViewAction;
    protected Action itsFRETExportSeqViewAction;


     protected PRadioButtonMenuItem itsMethyLightModeRItem;
     protected PRadioButtonMenuItem itsScorpionModeRItem;

    protected JComboBox itsDesignOptCmbBox;
    protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;

    protected Action itsExportProjectAction;

    /**
     * Builds a three-level menu: methylated, unmethylated and untreated, each with sense and
     * antisense items. Mnemonics S and A repeat in each submenu, which is fine because mnemonics
     * only act within their own menu.
     */
    private PMenu addCrossHomologySubMenu() {

        PMenu crossHomologyMenu = new PMenu(BDMenuBundle.getValue("METHYL_CROSS_HOMOLOGY_ACTION_LBL"));
        crossHomologyMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        crossHomologyMenu.setMnemonic(KeyEvent.VK_H);

        PMenu methylatedMenu = new PMenu(BDMenuBundle.getValue("METHYLATED_ACTION_LBL"));
        methylatedMenu.setMnemonic(KeyEvent.VK_L);
        PMenu unmethylatedMenu = new PMenu(BDMenuBundle.getValue("UNMETHYLATED_ACTION_LBL"));
        unmethylatedMenu.setMnemonic(KeyEvent.VK_U);
        PMenu untreatedMenu = new PMenu(BDMenuBundle.getValue("UNTREATED_ACTION_LBL"));
        untreatedMenu.setMnemonic(KeyEvent.VK_T);

        PMenuItem methylSenseItem= new PMenuItem(itsMethylSenseCHomologyAction);
        methylSenseItem.setMnemonic(KeyEvent.VK_S);
        PMenuItem methylAntiSenseItem= new PMenuItem(itsMethylAntiSenseCHomologyAction);
        methylAntiSenseItem.setMnemonic(KeyEvent.VK_A);
        methylatedMenu.add(methylSenseItem);
        methylatedMenu.add(methylAntiSenseItem);

        PMenuItem unmethylSenseItem= new PMenuItem(itsUnmethylSenseCHomologyAction);
        unmethylSenseItem.setMnemonic(KeyEvent.VK_S);
        PMenuItem unmethylAntiSenseItem= new PMenuItem(itsUnmethylAntiSenseCHomologyAction);
        unmethylAntiSenseItem.setMnemonic(KeyEvent.VK_A);

        unmethylatedMenu.add(unmethylSenseItem);
        unmethylatedMenu.add(unmethylAntiSenseItem);

        PMenuItem untreatedSenseItem= new PMenuItem(itsUntreatedSenseCHomologyAction);
        untreatedSenseItem.setMnemonic(KeyEvent.VK_S);
        PMenuItem untreatedAntiSenseItem= new PMenuItem(itsUntreatedAntiSenseCHomologyAction);
        untreatedAntiSenseItem.setMnemonic(KeyEvent.VK_A);

        untreatedMenu.add(untreatedSenseItem);
        untreatedMenu.add(untreatedAntiSenseItem);

        crossHomologyMenu.add(methylatedMenu);
        crossHomologyMenu.add(unmethylatedMenu);
        crossHomologyMenu.add(untreatedMenu);
        
return crossHomologyMenu;
    }

     /**
      * Adds a separator, then the mode's export items, then the project export item. Each call
      * appends to menuVal, so calling it twice duplicates the items.
      */
     private void addExportMenuitemsToMenu(PMenu menuVal) {

        menuVal.addSeparator();
       
        PMenuItem exportMenuItem = new PMenuItem();
        PMenuItem expSeqItem = null;
        PMenuItem expProjItem = new PMenuItem();
        expProjItem.setAction(itsExportProjectAction);
        setMenuItemProps(expProjItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK+InputEvent.SHIFT_MASK));
       
        // The export, sequence-view and project items get the same accelerators in every mode:
        // Ctrl+Alt+E, Ctrl+Shift+S and Ctrl+Shift+X. That way a shortcut means the same thing
        // after a mode switch.
        switch (itsApp.getAppMode()) {

            case 0: //beacon mode
                exportMenuItem.setAction(itsBeaconExportAction);
                setMenuItemProps(exportMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK +InputEvent.ALT_MASK));

                expSeqItem = createExportSeqViewMenuItem(itsBeaconExportSeqViewAction);
                setMenuItemProps(expSeqItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK +InputEvent.SHIFT_MASK));

                break;
            // TaqMan builds its own submenu instead of the single export item and returns early.
            // The shared code below is skipped, so the project item is added here too.
            case 1: //Tqman mode

                PMenuItem subMenu = createTaqManExpSubMenu();
                menuVal.add(subMenu);

                expSeqItem = null;

                // tab index 2 holds the multiplex sets
                if (itsSeqInfoTabPane.getSelectedIndex() != 2) {
                    // set export sequence view item
                    expSeqItem = createExportSeqViewMenuItem(itsTaqManExportSeqViewAction);
                    setMenuItemProps(expSeqItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK +InputEvent.SHIFT_MASK));

                } else {

                    expSeqItem = new PMenuItem(itsTaqManMuxExportSeqViewAction);
                    setMenuItemProps(expSeqItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK +InputEvent.SHIFT_MASK));

                }
                menuVal.add(expSeqItem);

                menuVal.add(expProjItem);

                return;
            // Alpha screen and MethyLight set no sequence-view item. expSeqItem stays null and is
            // skipped below.
            case 3: //alpha screen mode
                exportMenuItem.setAction(itsAlphaProbeExportAction);
                setMenuItemProps(exportMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK +InputEvent.ALT_MASK));
                break;
            case 4: //FRET mode

                exportMenuItem.setAction(itsFRETExportAction);
                setMenuItemProps(exportMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK +InputEvent.ALT_MASK));

                expSeqItem = createExportSeqViewMenuItem(itsFRETExportSeqViewAction);
                setMenuItemProps(expSeqItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK +InputEvent.SHIFT_MASK));

                break;
            case 5: //SYBR Green mode
                exportMenuItem.setAction(itsSYBRGreenExportAction);
                setMenuItemProps(exportMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK +InputEvent.ALT_MASK));

                expSeqItem = createExportSeqViewMenuItem(itsSYBRGreenExportSeqViewAction);
                setMenuItemProps(expSeqItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK +InputEvent.SHIFT_MASK));

                break;
            case 8: //MethyLight mode
                exportMenuItem.setAction(itsMethyLightExportAction);
                setMenuItemProps(exportMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK +InputEvent.ALT_MASK));
                break;
            case 10: //Scorpion mode
                exportMenuItem.setAction(itsScorpionExportAction);
                setMenuItemProps(exportMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK +InputEvent.ALT_MASK));

                expSeqItem = createExportSeqViewMenuItem(itsScorpionExportSeqViewAction);
                setMenuItemProps(expSeqItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK +InputEvent.SHIFT_MASK));
                break;
            case 11: //HRM mode
                exportMenuItem.setAction(itsHRMExportAction);
                setMenuItemProps(exportMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK +InputEvent.ALT_MASK));

                expSeqItem = createExportSeqViewMenuItem(itsHRMExportSeqViewAction);
                setMenuItemProps(expSeqItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK +InputEvent.SHIFT_MASK));

                break;
        }
       // For a mode not in the switch, this item is added without any action set.
       menuVal.add(exportMenuItem);

        if (expSeqItem != null) {
            menuVal.add(expSeqItem);
        }

        // The project export item is added last on every path, so it always ends the menu.
        menuVal.add(expProjItem);

    }
     
    /**
     * The preference item's action depends on the mode and, in TaqMan, on the selected tab.
     */
    private void addPrintMenuitemsToMenu(PMenu reportMenu) {

        PMenuItem reportPreferenceMenuItem = new PMenuItem(BDMenuBundle.getValue("REPORT_PREFERENCES"),new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        reportPreferenceMenuItem.setMnemonic(KeyEvent.VK_R);


        // Mode 3 sets no action, so the item keeps the label and icon given in its constructor.
        switch (itsApp.getAppMode()) {

            case 0: //beacon mode
                reportPreferenceMenuItem.setAction(itsBeaconPrintPreferencesAction);
                break;

            case 1: //Taqman mode

                // Tab index 2 holds the multiplex sets, so it gets the set-level preferences
                // action.
                if (itsSeqInfoTabPane.getSelectedIndex() != 2) {
                    reportPreferenceMenuItem.setAction(itsTaqManPrintPreferencesAction);
                } else {
                    reportPreferenceMenuItem.setAction(itsMUXSetPrintPreferenceAction);
                }
                break;

            case 3: //alpha screen mode
                break;

            case 4: //FRET mode
                reportPreferenceMenuItem.setAction(itsFretPrintPreferencesAction);

                break;

            case 5: //SYBR Green mode
                reportPreferenceMenuItem.setAction(itsSYBRGreenPrintPreferencesAction);
                break;
            case 8: // MethyLight mode
                reportPreferenceMenuItem.setAction(itsMethyLightPrintPreferencesAction);
                break;
            case 10: // Scorpion mode
                reportPreferenceMenuItem.setAction(itsScorpionPrintPreferencesAction);
                break;
            case 11: // HRM mode

                reportPreferenceMenuItem.setAction(itsHRMPrintPreferencesAction);
                break;

        }
        // Applied after the action is chosen, so the mnemonic and accelerator are set on the item
        // as finally configured. This mnemonic replaces the VK_R set above.
        setMenuItemProps(reportPreferenceMenuItem, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK +InputEvent.ALT_MASK));


        PMenuItem genReportItem = new PMenuItem();
        genReportItem.setAction(itsOpenRptAction);
        // The mnemonic is T but the accelerator uses N.
        setMenuItemProps(genReportItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK +InputEvent.ALT_MASK));
 
        // In HRM mode both items are built but never added, and no separator is added either. The
        // report menu then gets nothing from this method.
        if(itsApp.getAppMode() != 11) {
            reportMenu.addSeparator();
            reportMenu.add(reportPreferenceMenuItem);
            reportMenu.add(genReportItem);

        }

       
    }
    /**
     * Buttons appear in the order added. Moving a call changes the toolbar layout.
     */
    protected void createToolBar(){
        setToolbarBtnProp(itsToolBar.add(itsNewProjectAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"));
        setToolbarBtnProp(itsToolBar.add(itsAddTxSeqAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"));
        setToolbarBtnProp(itsToolBar.add(itsOpenProjectAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"));
        setToolbarBtnProp(itsToolBar.add(itsLoadLocalSeqAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));
        setToolbarBtnProp(itsToolBar.add(itsLoadGBSeqAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));
        setToolbarBtnProp(itsToolBar.add(itsDBSnpAction), itsStatusBarListener, MenuBundle.getValue("DBSNP_TOOLTIP"));
        itsToolBar.add(makeSeparator());

        //in TaqMan mode, tab index 2 deletes sets instead of sequences
        if(itsApp.getAppMode()==1){
            if(itsSeqInfoTabPane.getSelectedIndex()==2){
               JButton jb = itsToolBar.add(itsDeleteSetAction);
               // Both delete buttons share the command string "Delete", so anything matching on
               // the command treats set and sequence deletion alike.
               jb.setActionCommand("Delete");
               setToolbarBtnProp(jb,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_SET_DELETE"));

            }else{

                        JButton jb = itsToolBar.add(itsDeleteSequenceAction);
                        jb.setActionCommand("Delete");
                        setToolbarBtnProp(jb,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));

            }
        }else{//in other mode,
            setToolbarBtnProp(itsToolBar.add(itsDeleteSequenceAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
        }
        setToolbarBtnProp(itsToolBar.add(itsFindAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_FIND"));
        itsToolBar.add(makeSeparator());
        addExportActionToToolbar();
        addGenReportActionToToolbar();

        // set the button for export sequence view
        addExportSeqViewActionToToolbar();
        itsToolBar.add(makeSeparator());

        addSeqViewActionToToolbar();
        itsToolBar.add(makeSeparator());


    }

    /**
     * The outer branches check the flag, then whether the table has rows, then whether any are
     * selected. Each failing branch clears select-all except the no-selection one, and all of them
     * fall back to disableCommonActions.
     */
    public void setAction(){
        // Runs first because it sets many actions from the flag alone. The selection-based code
        // below then overrides some of them, such as itsSaveSeqAction.
        setProjectAction();
        boolean isPrjOpen=com.braderen.common.a.c.n;

       if(isPrjOpen){
            // Select-all is enabled as soon as the table has rows, even when nothing is selected.
            if(itsSearchStatusTbl.getRowCount()>0){
                itsSelectAllAction.setEnabled(true);
                int selRowCount=itsSearchStatusTbl.getSelectedRowCount();
                if(selRowCount>0){


                    // Each case turns off every other design group and turns on the current one. A
                    // mode not listed here leaves all groups as they were.
                    switch (itsApp.getAppMode()) { 

                        case 0: //beacon mode

                                  setAllTaqManAction(false);
                                  setAllAlphaProbeAction(false);
                                  setAllFRETAction(false);
                                  setAllSYBRGreenAction(false);
                                  setAllHRMAction(false);
                                  setAllMethyLightAction(false);
                                  setAllScorpionAction(false);
                                  setAllBeaconAction(true);
                                break;                                 
                        case 1: //Taqman mode

                                 setAllBeaconAction(false);
                                 setAllAlphaProbeAction(false);
                                 setAllFRETAction(false);
                                 setAllSYBRGreenAction(false);
                                 setAllHRMAction(false);
                                 setAllMethyLightAction(false);
                                 setAllScorpionAction(false);
                                 setAllTaqManAction(true);
                                break;
                        case 3: //alpha screen mode

                                setAllBeaconAction(false);
                                setAllTaqManAction(false);
                                setAllAlphaProbeAction(true);
                                setAllFRETAction(false);
                                setAllSYBRGreenAction(false);
                                setAllHRMAction(false);
                                setAllMethyLightAction(false);
                                setAllScorpionAction(false);

                                break;
                        case 4: //FRET mode

                                setAllBeaconAction(false);
                                setAllTaqManAction(false);
                                setAllAlphaProbeAction(false);
                                setAllSYBRGreenAction(false);
                                setAllHRMAction(false);
                                setAllMethyLightAction(false);
                                setAllScorpionAction(false);
                                setAllFRETAction(true);

                                break;
                        case 5: //SYBR Green mode

                                setAllBeaconAction(false);
                                setAllTaqManAction(false);
                                setAllAlphaProbeAction(false);
                                setAllFRETAction(false);
                                setAllHRMAction(false);
                                setAllMethyLightAction(false);
                                setAllScorpionAction(false);
                                setAllSYBRGreenAction(true);
                                break;
                        case 8 : //METHYLIGHT mode

                                setAllBeaconAction(false);
                                setAllTaqManAction(false);
                                setAllAlphaProbeAction(false);
                                setAllFRETAction(false);
                                setAllSYBRGreenAction(false);
                                setAllHRMAction(false);
                                setAllScorpionAction(false);
                                setAllMethyLightAction(true);

                                break;
                        case 10: //Scorpion mode

                                setAllBeaconAction(false);
                                setAllTaqManAction(false);
                                setAllAlphaProbeAction(false);
                                setAllFRETAction(false);
                                setAllSYBRGreenAction(false);
                                setAllHRMAction(false);
                                setAllMethyLightAction(false);
                                setAllScorpionAction(true);
                                break;

                        case 11: //HRM mode

                               setAllBeaconAction(false);
                               setAllTaqManAction(false);
                               setAllAlphaProbeAction(false);
                               setAllFRETAction(false);
                               setAllSYBRGreenAction(false);
                               setAllMethyLightAction(false);
                               setAllScorpionAction(false);
                               setAllHRMAction(true);

                            break;
                    }

                    itsDeleteSequenceAction.setEnabled(true);
                    // Set-level actions are turned off whenever rows are selected, in every mode
                    // including TaqMan.
                    itsDeleteSetAction.setEnabled(false);
                    itsMUXSetPrintPreferenceAction.setEnabled(false);
                    itsViewSeqAction.setEnabled(true);
                    // This narrows what setProjectAction did at the start of setAction, which
                    // enables itsSaveSeqAction whenever the flag is true. It has to run after that
                    // call: saving a sequence is allowed only with exactly one selected row.
                    if(selRowCount==1)
                        itsSaveSeqAction.setEnabled(true);
                    else
                        itsSaveSeqAction.setEnabled(false);
                    itsFindAction.setEnabled(true);
                    itsBaseGroupAction.setEnabled(true);
                    // in MethyLight mode the strand action is only available on sequence tab index 1
                    if(itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex()==1 || itsApp.getAppMode() != 8)
                    {
                        itsStrandAction.setEnabled(true);
                    }
                    itsExportAction.setEnabled(true);

                    itsOpenRptAction.setEnabled(true);

                   // set the printing actions
                    setPrintingActions(itsSearchStatusTbl.getSelectedRowCount());
          
                    disablePrimerBlastAction();
                    disableSnp();
                    disableBeaconMultiplexAction();
                    setJunctionPrimerSearchAction();

                }else{
                    disableCommonActions();
                }
            }else{
                   itsSelectAllAction.setEnabled(false);
                    disableCommonActions();
            }
        }else{
             itsSelectAllAction.setEnabled(false);
             disableCommonActions();
        }

    }
   

    public void setPrintingActions(int selectedRows){

       // printing is only available for a single selected row
       if(selectedRows!=1){
           this.setBeaconPrintAction(false);
           this.setTaqManPrintAction(false);
           this.setFretPrintAction(false);
           this.setSYBRGreenPrintAction(false);
           this.setMethyLightPrintAction(false);
           this.setScorpionPrintAction(false);
      }else{
           this.setBeaconPrintAction(true);
           this.setTaqManPrintAction(true);
           this.setFretPrintAction(true);
           this.setSYBRGreenPrintAction(true);
           this.setMethyLightPrintAction(true);
           this.setScorpionPrintAction(true);
      }
  }

    /**
     * Print, preview and preferences for one mode always move together. The same holds for the
     * other set...PrintAction methods.
     */
    public void setBeaconPrintAction(boolean isEnabled){

           itsBeaconPrintAction.setEnabled(isEnabled);
       //Preview Action
           itsBeaconPrintPreviewAction.setEnabled(isEnabled);
           itsBeaconPrintPreferencesAction.setEnabled(isEnabled);
      
    }
    public void setScorpionPrintAction(boolean isEnabled){

           itsScorpionPrintAction.setEnabled(isEnabled);
       //Preview Action
           itsScorpionPrintPreviewAction.setEnabled(isEnabled);
           itsScorpionPrintPreferencesAction.setEnabled(isEnabled);

    }

    public void setTaqManPrintAction(boolean isEnabled){

           itsTaqManPrintAction.setEnabled(isEnabled);
       //Preview Action
           itsTaqManPrintPreviewAction.setEnabled(isEnabled);
           itsTaqManPrintPreferencesAction.setEnabled(isEnabled);




    }
    public void setFretPrintAction(boolean isEnabled){

           itsFretPrintAction.setEnabled(isEnabled);
       //Preview Action
           itsFretPrintPreviewAction.setEnabled(isEnabled);
           itsFretPrintPreferencesAction.setEnabled(isEnabled);




    }
    public void setSYBRGreenPrintAction(boolean isEnabled){

           itsSYBRGreenPrintAction.setEnabled(isEnabled);
       //Preview Action
           itsSYBRGreenPrintPreviewAction.setEnabled(isEnabled);
           itsSYBRGreenPrintPreferencesAction.setEnabled(isEnabled);




    }
    public void setHRMPrintAction(boolean isEnabled){

           itsHRMPrintAction.setEnabled(isEnabled);
       //Preview Action
           itsHRMPrintPreviewAction.setEnabled(isEnabled);
           itsHRMPrintPreferencesAction.setEnabled(isEnabled);




    }
    public void setMethyLightPrintAction(boolean isEnabled){

           itsMethyLightPrintAction.setEnabled(isEnabled);
       //Preview Action
           itsMethyLightPrintPreviewAction.setEnabled(isEnabled);
           itsMethyLightPrintPreferencesAction.setEnabled(isEnabled);




    }
    /**
     * Every action here follows the same flag, so all are enabled or disabled together. The
     * MethyLight and Scorpion mode entries are radio menu items rather than actions, so they are
     * enabled on the component directly.
     */
    private void setProjectAction(){
        // The design option box follows the same flag as the mode actions below it.
        itsDesignOptCmbBox.setEnabled(com.braderen.common.a.c.n);
    //PCRDesign Action
        itsBeaconModeAction.setEnabled(com.braderen.common.a.c.n);
        itsTaqManModeAction.setEnabled(com.braderen.common.a.c.n);
        itsFRETModeAction.setEnabled(com.braderen.common.a.c.n);
        itsAlphaScreenModeAction.setEnabled(com.braderen.common.a.c.n);
        itsSYBRGreenModeAction.setEnabled(com.braderen.common.a.c.n);
        itsHRMModeAction.setEnabled(com.braderen.common.a.c.n);
        itsMethyLightModeRItem.setEnabled(com.braderen.common.a.c.n);
        itsScorpionModeRItem.setEnabled(com.braderen.common.a.c.n);
        //Load Sequence Action
        itsLoadGBSeqAction.setEnabled(com.braderen.common.a.c.n);
        itsLoadLocalSeqAction.setEnabled(com.braderen.common.a.c.n);
        itsDBSnpAction.setEnabled(com.braderen.common.a.c.n);
        //Otherwise Action
        itsAddTxSeqAction.setEnabled(com.braderen.common.a.c.n);
        itsCloseProjectAction.setEnabled(com.braderen.common.a.c.n);
        itsSaveAsPrjAction.setEnabled(com.braderen.common.a.c.n);
        itsSaveSeqAction.setEnabled(com.braderen.common.a.c.n);
        //View
        itsViewSeqPaneAction.setEnabled(com.braderen.common.a.c.n);
        itsViewHomologyAction.setEnabled(com.braderen.common.a.c.n);
        itsViewTemplateAction.setEnabled(com.braderen.common.a.c.n);
        itsViewExonJunctionAction.setEnabled(com.braderen.common.a.c.n);
        itsViewExonRegionAction.setEnabled(com.braderen.common.a.c.n);
        //Design Menu
        itsReactionConditionAction.setEnabled(com.braderen.common.a.c.n);

        //Export Menu
        itsExportProjectAction.setEnabled(com.braderen.common.a.c.n);
     }
}
