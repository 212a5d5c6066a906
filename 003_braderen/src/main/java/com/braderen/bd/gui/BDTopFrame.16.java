package com.braderen.bd.gui;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;

/**
 * Main frame that builds the toolbar and sequence popup for each design mode. Every builder
 * empties its container first and rebuilds it, so switching modes never stacks a second set of
 * buttons. Toolbar order follows the order of the add calls.
 */
public class BDTopFrame extends TopFrame
{
    //*************************** Sequence view base group and strand controls *********//
    protected PRadioButtonMenuItem   its3GrpRBtn, its10GrpRBtn;
    protected PRadioButtonMenuItem   itsSingleStrndRBtn, itsDblStrndRBtn;
    JToggleButton   itsBaseGroupTlgBtn;
    JToggleButton   itsStrandTglBtn;
    private Action  itsBaseGroupAction;
    //**************************** Print and print preview Actions ******************************************//
    protected Action  itsBeaconPrintAction, itsTaqManPrintAction;
    protected Action  itsFretPrintAction, itsSYBRGreenPrintAction;
    protected Action  itsHRMPrintAction, itsMethyLightPrintAction;
    protected Action  itsScorpionPrintAction;
    protected Action  itsBeaconPrintPreviewAction, itsTaqManPrintPreviewAction;
    protected Action  itsFretPrintPreviewAction, itsSYBRGreenPrintPreviewAction;
    protected Action  itsHRMPrintPreviewAction, itsMethyLightPrintPreviewAction;
    protected Action  itsScorpionPrintPreviewAction;    
    //******************************** Adding Manual Primers **************//
    protected Action  itsAddManualPrimerAction, itsConvertedStrandBlastAction;

    //****************************************** Beacon, TaqMan and AlphaScreen Actions *******************//    
    protected Action  itsBeaconSearchAction, itsAddManualBeaconAction;    
    protected Action  itsMultiplexBeaconAction, itsMuxTaqManSearchAction;
    protected Action  itsTaqManSearchAction, itsMultiplexTaqAction,itsManualTaqManAction;
    protected Action  itsAlphaProbeSearchAction;
    //************************************ MethyLight, Scorpion and FRET search evaluation ********************//
    protected Action  itsCpGIslandSearchAction, itsManualCpGIslandAction, itsDeleteCpGIslandAction;
    protected Action  itsMethyLightSearchAction, itsManualMethyLightAction, itsMethyLightMultiplexAction;
    protected Action  itsScorpionSearchAction, itsManualScorpionAction, itsScorpionMultiplexAction;
    protected Action  itsFRETSearchAction,itsFRETMultiplexAction,itsFRETEvaluateAction;
    //************************** Actions of HRM Primers *****************************************//
    protected Action itsHRMExportAction,itsTempSecStructSearchAction;
    protected Action itsAddMutationAction,itsDeleteMutationAction,itsHRMExportSeqViewAction;
    /**
     * Always this frame. Mode checks go through it to reach the app mode.
     */
    TopFrame itsTopframe=this;  
    //******************************** Junction search ******************************************//
    protected Action itsBeaconJunctionSearchAction,itsTaqManJunctionSearchAction;
    
    /**
     * Rebuilds the sequence popup for HRM: base items, then the primer search and manual primer
     * items, the shared extra items, and finally the export items. Accelerators are Ctrl+M,
     * Ctrl+Alt+P, Ctrl+Alt+E and Ctrl+Shift+S.
     */
    private void createHRMSeqPopUp()
    {
        PMenuItem menuItem;
        JPopupMenu popupMenu = itsSeqViewPanel.getPopupenu();
        // Clear the menu first, so repeated calls rebuild it rather than append to it.
        popupMenu.removeAll();
        createSeqPopupMenu();
        popupMenu.addSeparator();
        menuItem =new PMenuItem(itsPrimerSearchAction);
        // Replaces the action's icon on this menu item only; the action keeps its own icon.
        menuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/HRMPrimer.gif")));    
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
        popupMenu.add(menuItem);
        menuItem =new PMenuItem(itsAddManualPrimerAction);
        menuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Evaluate_HRMPrimer.gif")));    
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK |KeyEvent.ALT_MASK));
        popupMenu.add(menuItem);
        createOtherPopupMenuItems();
        popupMenu.addSeparator();
        menuItem =new PMenuItem(itsHRMExportAction);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK |KeyEvent.ALT_MASK));
        // Set after construction so this popup shows its own label in place of the action's name.
        menuItem.setText(BDMenuBundle.getValue("HRM_EXPORT_SEQ_POPUP_LB"));
        popupMenu.add(menuItem);
         menuItem = createExportSeqViewMenuItem(itsHRMExportSeqViewAction);        
        setMenuItemProps(menuItem,KeyEvent.VK_X, KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK));
        popupMenu.add(menuItem);        
    }    
    /**
     * Beacon toolbar: multiplex buttons, primer search and manual primer, junction search, beacon
     * search and manual beacon, then the shared blast, template and SNP group.
     */
    private void createBeaconToolbar() 
    {
        JButton toolbarBtn;;
        // Clear and rebuild the common buttons before adding mode buttons. Without this, each mode
        // switch would duplicate them.
        itsToolBar.removeAll();
        createToolBar();
        // JToolBar.add(Action) returns the JButton it creates, so the cast holds for every action
        // added this way.
        toolbarBtn=(JButton)itsToolBar.add(itsMultiplexingAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
        toolbarBtn=(JButton)itsToolBar.add(itsMultiplexBeaconAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON"));
        itsToolBar.addSeparator();
        toolbarBtn=(JButton)itsToolBar.add(itsPrimerSearchAction);
        // Icon overrides apply to this toolbar button only. The same primer actions carry other
        // icons in the HRM popup.
        toolbarBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_BEACON_PRIMER_SEARCH"));
        toolbarBtn=(JButton)itsToolBar.add(itsAddManualPrimerAction);
        toolbarBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif")));
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_BEACON_ADD_PRIMER"));
        itsToolBar.add(makeSeparator());
        toolbarBtn=(JButton)itsToolBar.add(itsBeaconJunctionSearchAction);
        toolbarBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/BeaconPrimerExon.gif")));
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_JUNCTION_PRIMER_SEARCH"));

        itsToolBar.addSeparator();
        toolbarBtn=(JButton)itsToolBar.add(itsBeaconSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_BEACON_SEARCH"));
        toolbarBtn=(JButton)itsToolBar.add(itsAddManualBeaconAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_ADD_BEACON"));
        addOtherActionToToolbar();
        addDesignCmbAndHelpToToolbar();
    }
    
    /**
     * TaqMan toolbar. The junction search button uses its own exon icon and shares its tooltip key
     * with the beacon junction button.
     */
    private void createTaqmanToolbar() 
    {
        JButton toolbarBtn;
        itsToolBar.removeAll();
        createToolBar();
        toolbarBtn=(JButton)itsToolBar.add(itsMultiplexingAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
        toolbarBtn=(JButton)itsToolBar.add(itsMultiplexTaqAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN"));
        itsToolBar.addSeparator();
        toolbarBtn=(JButton)itsToolBar.add(itsTaqManSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_TAQMAN_SEARCH"));
        toolbarBtn=(JButton)itsToolBar.add(itsManualTaqManAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,BDMSGBundle.getValue("TOOLTIP_ADD_TAQMAN"));
        toolbarBtn=(JButton)itsToolBar.add(itsMuxTaqManSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH"));
        itsToolBar.add(makeSeparator());
        toolbarBtn=(JButton)itsToolBar.add(itsTaqManJunctionSearchAction);        
        toolbarBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/TaqmanExon.gif")));
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_JUNCTION_PRIMER_SEARCH"));
        addOtherActionToToolbar();
        addDesignCmbAndHelpToToolbar();        
    }
    
    /**
     * MethyLight toolbar. It does not call addOtherActionToToolbar: it adds the converted-strand
     * blast and template search itself. So this toolbar has no exon, SNP or overlook buttons.
     */
    private void createMethyLightToolbar() 
    {
        JButton toolbarBtn;
        itsToolBar.removeAll();
        createToolBar();
        toolbarBtn=(JButton)itsToolBar.add(itsMultiplexingAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
        toolbarBtn=(JButton)itsToolBar.add(itsMethyLightMultiplexAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX_METHYLIGHT"));
        itsToolBar.addSeparator();
        toolbarBtn=(JButton)itsToolBar.add(itsCpGIslandSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_CPGISLAND_SEARCH"));
        toolbarBtn=(JButton)itsToolBar.add(itsManualCpGIslandAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_CPGISLAND_MANUAL_ADDITION"));
        toolbarBtn=(JButton)itsToolBar.add(itsDeleteCpGIslandAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_CPGISLAND_DELETE"));
        toolbarBtn=(JButton)itsToolBar.add(itsMethyLightSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_METHYLIGHT_SEARCH"));
        toolbarBtn=(JButton)itsToolBar.add(itsManualMethyLightAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,BDMSGBundle.getValue("TOOLTIP_EVALUATE_METHYLIGHT"));
        itsToolBar.add(makeSeparator());
        toolbarBtn=(JButton)itsToolBar.add(itsConvertedStrandBlastAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_METHYLIGHT_BLAST_SEARCH"));
        toolbarBtn=(JButton)itsToolBar.add(itsTempSecStructSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));
        addDesignCmbAndHelpToToolbar();
    }
    
    private void createScorpionToolbar() 
    {
        JButton toolbarBtn;
        itsToolBar.removeAll();
        createToolBar();
        toolbarBtn=(JButton)itsToolBar.add(itsMultiplexingAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
        toolbarBtn=(JButton)itsToolBar.add(itsScorpionMultiplexAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX_SCORPION"));
        itsToolBar.addSeparator();
        toolbarBtn=(JButton)itsToolBar.add(itsScorpionSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_SCORPION_SEARCH"));
        toolbarBtn=(JButton)itsToolBar.add(itsManualScorpionAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,BDMSGBundle.getValue("TOOLTIP_EVALUATE_SCORPION"));
        addOtherActionToToolbar();
        addDesignCmbAndHelpToToolbar();
    }
    
    private void createFRETToolbar() 
    {
        JButton toolbarBtn;
        itsToolBar.removeAll();
        createToolBar();
        toolbarBtn=(JButton)itsToolBar.add(itsMultiplexingAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
        toolbarBtn=(JButton)itsToolBar.add(itsFRETMultiplexAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,BDMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET"));
        itsToolBar.addSeparator();
        toolbarBtn=(JButton)itsToolBar.add(itsFRETSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,BDMSGBundle.getValue("TOOLTIP_FRET_SEARCH"));
        toolbarBtn=(JButton)itsToolBar.add(itsFRETEvaluateAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,BDMSGBundle.getValue("TOOLTIP_EVALUATE_FRET"));
        addOtherActionToToolbar();
        addDesignCmbAndHelpToToolbar();
    }
    
    /**
     * AlphaScreen toolbar: no multiplex buttons, only probe search plus the shared group.
     */
    private void createAlphaToolbar() 
    {
        JButton toolbarBtn;
        itsToolBar.removeAll();
        createToolBar();
        toolbarBtn=(JButton)itsToolBar.add(itsAlphaProbeSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH"));
        addOtherActionToToolbar();            
        addDesignCmbAndHelpToToolbar();
    }
    
    /**
     * Adds the blast and template-search buttons shared by most modes. In mode 8 the
     * converted-strand blast replaces the standard blast under the same tooltip key, and the
     * exon/SNP group is left out.
     */
    private void addOtherActionToToolbar()
    {
        JButton toolbarBtn;       
        itsToolBar.add(makeSeparator());
        // app mode 8 is MethyLight, which blasts the converted strand
        if(itsTopframe.getApp().getAppMode()!=8)
        {
            toolbarBtn=(JButton)itsToolBar.add(itsAdvanceBlastAction);
            setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));
        }
        else
        {
            toolbarBtn=(JButton)itsToolBar.add(itsConvertedStrandBlastAction);
            setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));
        }
        toolbarBtn=(JButton)itsToolBar.add(itsTempSecStructSearchAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));

        // Same mode test as above. Both branches must agree, so change them together.
        if(itsTopframe.getApp().getAppMode()!=8)
        {
            itsToolBar.add(makeSeparator());
            addSNPActionToToolbar();            
        }
    }
    
    private void addExonActionToToolBar()
    {
        JButton toolbarBtn;
        toolbarBtn=(JButton)itsToolBar.add(itsAddExonAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("ADDFeature_DLG_TITLE"));
        toolbarBtn=(JButton)itsToolBar.add(itsRemoveExonAction);
        setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_DELETE_EXON"));  
        itsToolBar.addSeparator();
    }    
    /**
     * Adds the exon buttons, then either mutation buttons (mode 11) or SNP buttons with the
     * overlook toggle.
     */
    private void addSNPActionToToolbar()
    {
        JButton toolbarBtn;
        PToggleBtn ptoolbarBtn;
        addExonActionToToolBar();
        // app mode 11 is HRM, which works with mutations instead of SNPs
        if(itsTopframe.getApp().getAppMode()==11)
        {
            toolbarBtn=(JButton)itsToolBar.add(itsAddMutationAction);
            setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_ADD_MUTATION"));
            toolbarBtn=(JButton)itsToolBar.add(itsDeleteMutationAction);
            setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_DELETE_MUTATION"));
        }
        else
        {
            toolbarBtn=(JButton)itsToolBar.add(itsAddSNPAction);
            setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("ADDSNP_DLG_TITLE"));
            toolbarBtn=(JButton)itsToolBar.add(itsDeleteSNPAction);
            setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_DELETE_SNP"));
            // The overlook toggle belongs to the feature manager. It is added as a component
            // rather than through an Action, so it gets the 24x24 size and tooltip handling by
            // hand.
            ptoolbarBtn=itsFeatureManager.getOverlookToggleBtn();
            itsToolBar.add(ptoolbarBtn);
            ptoolbarBtn.setMaximumSize(new java.awt.Dimension(24, 24));
            ptoolbarBtn.setPreferredSize(new java.awt.Dimension(24, 24));
            ptoolbarBtn.setFocusPainted(false);
            ptoolbarBtn.addMouseListener(new ToolTipStatusListener(this));
            ptoolbarBtn.setToolTipText(BDMenuBundle.getValue("TOOLTIP_OVERLOOK"));                
        }        
    }
    
    /**
     * Binds the block-size and strand controls. Each toggle button and its radio menu items share
     * one Action, so they share its handler and enabled state.
     */
    private void addSeqViewActionToToolbar()
    {
        itsBaseGroupTlgBtn.setAction(itsBaseGroupAction);
        itsStrandTglBtn.setAction(itsStrandAction);
 
        its10GrpRBtn.setAction(itsBaseGroupAction);
        its10GrpRBtn.setMnemonic(KeyEvent.VK_1);
        // Text and mnemonic must come after setAction. setAction copies the action's name onto the
        // item and would overwrite labels set earlier.
        its10GrpRBtn.setText("10");
        its3GrpRBtn.setAction(itsBaseGroupAction);
        its3GrpRBtn.setMnemonic(KeyEvent.VK_3);
        its3GrpRBtn.setText("3");
        itsSingleStrndRBtn.setAction(itsStrandAction);
        itsSingleStrndRBtn.setMnemonic(KeyEvent.VK_S);
        itsSingleStrndRBtn.setText("Single Strand");
        itsDblStrndRBtn.setAction(itsStrandAction);
        itsDblStrndRBtn.setMnemonic(KeyEvent.VK_D);
        itsDblStrndRBtn.setText("Double Strand");
 
        // Hand-sized to 24x24 to match the Action-created toolbar buttons, which setToolbarBtnProp
        // sets up.
        itsToolBar.add(itsBaseGroupTlgBtn);
        itsBaseGroupTlgBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Three-Ten.gif")));
        itsBaseGroupTlgBtn.setMaximumSize(new Dimension(24, 24));
        itsBaseGroupTlgBtn.setPreferredSize(new Dimension(24, 24));
        itsBaseGroupTlgBtn.setFocusPainted(false);
        // Border shows only while selected. This reads the state at build time only; later
        // toggling is not handled here.
        if(itsBaseGroupTlgBtn.isSelected())
            itsBaseGroupTlgBtn.setBorderPainted(true);
        else
            itsBaseGroupTlgBtn.setBorderPainted(false);
        itsBaseGroupTlgBtn.addMouseListener(new ToolTipStatusListener(this));
        itsBaseGroupTlgBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"));

        itsToolBar.add(itsStrandTglBtn);
        itsStrandTglBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Double.gif")));
        itsStrandTglBtn.setMaximumSize(new Dimension(24, 24));
        itsStrandTglBtn.setPreferredSize(new Dimension(24, 24));
        itsStrandTglBtn.setFocusPainted(false);
        if(itsStrandTglBtn.isSelected())
            itsStrandTglBtn.setBorderPainted(true);
        else
            itsStrandTglBtn.setBorderPainted(false);
        itsStrandTglBtn.addMouseListener(new ToolTipStatusListener(this));
        itsStrandTglBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"));
    }
    /**
     * Adds print and print-preview buttons for the current app mode. Modes 0, 1, 4, 5, 8, 10 and
     * 11 use the Beacon, TaqMan, Fret, SYBRGreen, MethyLight, Scorpion and HRM action pairs.
     */
    private void addPrintActionToToolbar() 
    {
        JButton toolbarBtn,toolbarBtn2;
        toolbarBtn=new JButton();
        toolbarBtn2=new JButton();
        // Reads the mode through itsApp, while other builders use itsTopframe.getApp().
        switch(itsApp.getAppMode())
        {
            case 0 :
                toolbarBtn  = (JButton)itsToolBar.add(itsBeaconPrintAction);	
                setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
                toolbarBtn2=(JButton)itsToolBar.add(itsBeaconPrintPreviewAction);
                setToolbarBtnProp(toolbarBtn2,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                break;
            case 1 :
                toolbarBtn  = (JButton)itsToolBar.add(itsTaqManPrintAction);	
                setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
                toolbarBtn2=(JButton)itsToolBar.add(itsTaqManPrintPreviewAction);
                setToolbarBtnProp(toolbarBtn2,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                break;
            case 4 :
                toolbarBtn  = (JButton)itsToolBar.add(itsFretPrintAction);	
                setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
                toolbarBtn2=(JButton)itsToolBar.add(itsFretPrintPreviewAction);
                setToolbarBtnProp(toolbarBtn2,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                break;
            case 5 :
                toolbarBtn  = (JButton)itsToolBar.add(itsSYBRGreenPrintAction);	
                setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
                toolbarBtn2=(JButton)itsToolBar.add(itsSYBRGreenPrintPreviewAction);
                setToolbarBtnProp(toolbarBtn2,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                break;
            case 8 :
                toolbarBtn  = (JButton)itsToolBar.add(itsMethyLightPrintAction);
                setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
                toolbarBtn2=(JButton)itsToolBar.add(itsMethyLightPrintPreviewAction);
                setToolbarBtnProp(toolbarBtn2,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                break;
            case 10 :
                toolbarBtn  = (JButton)itsToolBar.add(itsScorpionPrintAction);
                setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
                toolbarBtn2=(JButton)itsToolBar.add(itsScorpionPrintPreviewAction);
                setToolbarBtnProp(toolbarBtn2,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                break;
            case 11:
                toolbarBtn  = (JButton)itsToolBar.add(itsHRMPrintAction);	
                setToolbarBtnProp(toolbarBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
                toolbarBtn2=(JButton)itsToolBar.add(itsHRMPrintPreviewAction);
                setToolbarBtnProp(toolbarBtn2,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
                break;
            // Any other mode adds no print buttons, and the toolbar keeps whatever was added
            // before.
            default :
        }

    }   
    
}
