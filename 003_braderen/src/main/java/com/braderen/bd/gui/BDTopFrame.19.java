package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.TaqManMuxManager;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.general.gui.ScrollableBar;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.hrm.gui.HRMPrimerPanel;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.toolkit300.help.AboutBox;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.event.ChangeEvent;

/**
 * Top-level frame of the graphical user interface.
 *
 */

public class BDTopFrame extends TopFrame
{
    protected Action itsTaqManPrintPreferencesAction;
    protected Action itsMUXSetPrintPreferenceAction;
    protected Action itsCopyHRMAmpliconAction_PopUpMenu;
    protected Action itsManualTaqManActionFromMenuBar;
    protected Action itsManualLNATaqManAction;
    protected Action itsMuxTaqManSearchActionFromMenuBar;
    protected Action itsMuxLNATaqManSearchAction;
    protected Action itsTaqManExportAction;
    protected Action itsTaqManMuxExportAction;
    protected Action itsDeleteSetAction;
    protected Action itsManualMethyLightAction;
    protected Action itsTaqManExportSeqViewAction;
    protected Action itsTaqManMuxExportSeqViewAction;
    protected TaqManMuxManager itsMuxTaqManManager;
    private SYBRGreenPrimerPanel itsSYBRPanel;
    private HRMPrimerPanel itsHRMPrimerPanel;
    public MuxBlastPanel itsMuxBlastPanel;
    protected ViewOligoPanel itsViewOligoPanel;
    public MuxSubStatusPanel itsMuxResultPanel;
    /**
     * True only while the multiplex set tab has put the result panel into the top split pane.
     */
    private boolean itsMuxTabSelectedStatus=false;
    public MuxOligoPanel itsMuxOligoPanel;
    JSplitPane aTopSplitPane;


    /**
     * Creates the manual TaqMan search submenu.
     */
    private PMenu addManualTaqManSearchSubMenu()
    {
        // The TaqMan submenu holds the standard item (Ctrl+Alt+R) and the LNA item (Ctrl+Alt+I).
        PMenu aManualMenu = new PMenu(MenuBundle.getValue("MANUAL_TAQMAN"));
        aManualMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif") ));
        aManualMenu.setMnemonic(KeyEvent.VK_P);
        PMenuItem aMenuItem = new PMenuItem(itsManualTaqManActionFromMenuBar);
        setMenuItemProps(aMenuItem, KeyEvent.VK_S,
                         KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        aManualMenu.add(aMenuItem);
        PMenuItem aMenuItemForLNA = new PMenuItem(itsManualLNATaqManAction);
        setMenuItemProps(aMenuItemForLNA, KeyEvent.VK_L,
                         KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        aManualMenu.add(aMenuItemForLNA);
        return aManualMenu;
    }


    /**
     * Creates the manual MethyLight search submenu.
     */
    private PMenu addManualMethyLightSearchSubMenu()
    {
        PMenu aManualMenu = new PMenu(MenuBundle.getValue("MANUAL_METHYLIGHT"));
        aManualMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif") ));
        aManualMenu.setMnemonic(KeyEvent.VK_E);
        PMenuItem aMenuItem = new PMenuItem(itsManualMethyLightAction);
        setMenuItemProps(aMenuItem, KeyEvent.VK_S,
                         KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        aManualMenu.add(aMenuItem);
        return aManualMenu;
    }


    /**
     * Builds the multiplex TaqMan submenu, with the standard set search (Ctrl+Alt+B) and the LNA
     * set search (Ctrl+Alt+L).
     */
    private PMenu addMuxTaqManSubMenu()
         {
            // Create the PMenu specific to this operation
            PMenu aMuxMenu = new PMenu(BDMenuBundle.getValue("OPTION_TAQ_MUXSET_MENUITEM"));
            aMuxMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif") ));
            aMuxMenu.setMnemonic(KeyEvent.VK_M);

            PMenuItem aMenuItem =new PMenuItem(itsMuxTaqManSearchActionFromMenuBar);
            setMenuItemProps(aMenuItem, KeyEvent.VK_D,
                             KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            aMuxMenu.add(aMenuItem);

            PMenuItem aMenuItemForLNA =new PMenuItem(itsMuxLNATaqManSearchAction);
            setMenuItemProps(aMenuItemForLNA, KeyEvent.VK_L,
                             KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            aMuxMenu.add(aMenuItemForLNA);

            return aMuxMenu;
         }


    // Delete original sequence / design set
    private PMenuItem addDeleteMenu()
         {
             PMenuItem aMenuItem;
                 // The choice is fixed when the item is built. On the multiplex tab (index 2)
                 // Delete removes the set, and on any other tab it removes the sequence. Both use
                 // mnemonic D and the Delete key.
                 if (itsSeqInfoTabPane.getSelectedIndex()!=2)
                 {
                 // Create the MenuItem specific to this operation
                     aMenuItem = new PMenuItem(itsDeleteSequenceAction);
                     setMenuItemProps(aMenuItem, KeyEvent.VK_D,
                                      KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
                 }
                 else
                 {
                    aMenuItem = new PMenuItem(itsDeleteSetAction);
                    setMenuItemProps(aMenuItem, KeyEvent.VK_D,
                                      KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
                 }
             return aMenuItem;
         }

    /**
    * This function is used to update the pop up menu in respective panel.
    *
    */

    protected void updatePrimerPanelsPopupMenu(AssayPrimerPanel aSenseAntisenPrimerPanel)
    {
         // The pop-up's first two sub-elements must be JMenuItems in the order sense, antisense. A
         // shorter menu or another element type throws here.
         MenuElement[] popUpElements = aSenseAntisenPrimerPanel.getPopupenu().getSubElements();

        /* Update the Copy Sense Primer item of the pop-up menu */
         JMenuItem aMenuItemCopySense=(JMenuItem)popUpElements[0];
         // setAction takes the text, icon and accelerator from the action. The text, icon and
         // accelerator set afterwards must stay after it, or they would be overwritten.
         aMenuItemCopySense.setAction(itsCopySense);
         aMenuItemCopySense.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
         aMenuItemCopySense.setIcon(null);
         KeyStroke aCopySenseKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
         aMenuItemCopySense.setAccelerator(aCopySenseKeyStroke);

         /* Update the Copy Antisense item of the pop-up menu */
         JMenuItem aMenuItemCopyAntisense=(JMenuItem)popUpElements[1];
         aMenuItemCopyAntisense.setAction(itsCopyAntisense);
         aMenuItemCopyAntisense.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
         aMenuItemCopyAntisense.setIcon(null);
         KeyStroke aCopyAntisenseKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
         aMenuItemCopyAntisense.setAccelerator(aCopyAntisenseKeyStroke);
    }

    protected void updateSYBRPrimerPanelsPopupMenu()
    {
         MenuElement[] popUpElements = itsSYBRPanel.getPopupenu().getSubElements();

        /* Update the Copy Sense Primer item of the pop-up menu */
         JMenuItem aMenuItemCopySense=(JMenuItem)popUpElements[0];
         aMenuItemCopySense.setAction(itsCopySense);
         aMenuItemCopySense.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
         aMenuItemCopySense.setIcon(null);
         KeyStroke aCopySenseKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
         aMenuItemCopySense.setAccelerator(aCopySenseKeyStroke);

         /* Update the Copy Antisense item of the pop-up menu */
         JMenuItem aMenuItemCopyAntisense=(JMenuItem)popUpElements[1];
         aMenuItemCopyAntisense.setAction(itsCopyAntisense);
         aMenuItemCopyAntisense.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
         aMenuItemCopyAntisense.setIcon(null);
         KeyStroke aCopyAntisenseKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
         aMenuItemCopyAntisense.setAccelerator(aCopyAntisenseKeyStroke);
    }

    protected void updateHRMPrimerPanelsPopupMenu()
    {
         // This pop-up also needs a third JMenuItem, for the amplicon, at index 2.
         MenuElement[] popUpElements = itsHRMPrimerPanel.getPopupenu().getSubElements();

        /* Update the Copy Sense Primer item of the pop-up menu */
         JMenuItem aMenuItemCopySense=(JMenuItem)popUpElements[0];
         aMenuItemCopySense.setAction(itsCopySense);
         aMenuItemCopySense.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
         aMenuItemCopySense.setIcon(null);
         KeyStroke aCopySenseKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
         aMenuItemCopySense.setAccelerator(aCopySenseKeyStroke);

         /* Update the Copy Antisense item of the pop-up menu */
         JMenuItem aMenuItemCopyAntisense=(JMenuItem)popUpElements[1];
         aMenuItemCopyAntisense.setAction(itsCopyAntisense);
         aMenuItemCopyAntisense.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
         aMenuItemCopyAntisense.setIcon(null);
         KeyStroke aCopyAntisenseKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
         aMenuItemCopyAntisense.setAccelerator(aCopyAntisenseKeyStroke);

         /* Update the Copy Amplicon item of the pop-up menu */
         JMenuItem aMenuItemCopyAmplicon=(JMenuItem)popUpElements[2];
         aMenuItemCopyAmplicon.setAction(itsCopyHRMAmpliconAction_PopUpMenu);
         aMenuItemCopyAmplicon.setText(MenuBundle.getValue("POPUP_COPY_AMPLICON"));
         aMenuItemCopyAmplicon.setIcon(null);
         KeyStroke aCopyHRMAmpliconKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
         aMenuItemCopyAmplicon.setAccelerator(aCopyHRMAmpliconKeyStroke);
    }




    protected void setLayout()
    {
        ScrollableBar aScrollableToolBar;
        JPanel itsProjectStatusPanel = new JPanel( new FlowLayout( FlowLayout.LEFT));
        itsProjectStatusPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        itsProjectStatusPanel.add(itsAccnNumLabel);

        JPanel aTabbedAndStatusPanel = new JPanel();
        aTabbedAndStatusPanel.setLayout(new BoxLayout(aTabbedAndStatusPanel, BoxLayout.Y_AXIS));
        aTabbedAndStatusPanel.add(itsTabbedPane);

        // Size the oligo view panel so that it keeps a horizontal scroll bar
	Dimension dim = itsViewOligoPanel.getPreferredSize();
        // Example: a preferred width of 200 gives a width of 1200, while the height stays the
        // same.
        itsViewOligoPanel.setSize(6 * dim.width,dim.height);
        // A zero minimum size lets the divider, or its one-touch arrow, shrink the oligo view to
        // nothing.
        itsViewOligoPanel.setMinimumSize(new Dimension(0,0));


 	aTopSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, itsSeqInfoTabPane, itsViewOligoPanel);
        aTopSplitPane.setDividerSize(8);
        int aDivLoc = ClipboardUtil.dividerLocationFor(0.5, false);
        aTopSplitPane.setDividerLocation(aDivLoc);
        aTopSplitPane.setOneTouchExpandable(true);
        aTopSplitPane.setBorder(null);
        // The sequence info side takes 60% of any extra width when the frame grows.
        aTopSplitPane.setResizeWeight(0.6);

	itsViewOligoPanel.addComponentListener( new SeqPaneVisibilityListener(this));


        itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, aTopSplitPane, aTabbedAndStatusPanel);
        itsSplitPane.setDividerSize(8);
        itsSplitPanePosition = ClipboardUtil.dividerLocationFor(0.3, true); /*vertical split*/
        itsSplitPane.setDividerLocation(itsSplitPanePosition);
        itsSplitPane.setOneTouchExpandable(true);
        // The main split pane starts hidden.
        itsSplitPane.setVisible(false);
        // Weight 1 gives all extra height to the top split pane, so the lower tabs keep their size
        // when the frame grows.
        itsSplitPane.setResizeWeight(1);
        aScrollableToolBar = new ScrollableBar(itsToolBar);
        getContentPane().add(itsSplitPane,BorderLayout.CENTER);
        // The toolbar is wrapped so it can scroll when the frame is narrower than the toolbar.
        getContentPane().add(aScrollableToolBar,  BorderLayout.NORTH);
        getContentPane().add(itsStatusBar,BorderLayout.SOUTH);

    }

     // sets the button properties
    private void setButtonProperties(JButton button, String label,
                                    int mnemonic, Dimension dim)
    {
        button.setText(label);
        button.setMnemonic(mnemonic);
        // The label replaces the button's icon. The dim argument is not applied.
        button.setIcon(null);
    }


    /**
     * Sets the properties for menu bar.
     */
    private void updateMenuBar()
    {
        // A new menu bar replaces the old one. Menus are added left to right in the order below.
        // updateMenuForMux finds them by their bundle titles, so those titles must not be changed
        // here alone.
        itsMenuBar = new JMenuBar();
        setJMenuBar(itsMenuBar);

        itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
        PMenu aEditMenu = new PMenu (MenuBundle.getValue("EDIT_MENU"));
        PMenu itsViewMenu = new PMenu (MenuBundle.getValue("VIEW_MENU"));
        PMenu itsAnalyzedMenu = new PMenu (MenuBundle.getValue("ANALYZE_MENU"));
        PMenu itsToolsMenu = new PMenu (MenuBundle.getValue("TOOL_MENU"));
        PMenu itsOnlineMenu = new PMenu (MenuBundle.getValue("ONLINE_MENU"));
        HelpMenu itsHelpMenu = createHelpMenu();
        itsFileMenu.setMnemonic(KeyEvent.VK_F);
        aEditMenu.setMnemonic(KeyEvent.VK_E);
        itsViewMenu.setMnemonic(KeyEvent.VK_V);
        itsAnalyzedMenu.setMnemonic(KeyEvent.VK_A);
        itsToolsMenu.setMnemonic(KeyEvent.VK_T);
        itsOnlineMenu.setMnemonic(KeyEvent.VK_O);


        // The File menu is filled through the itsFileMenu field, while the other menus are passed
        // in.
        createFileMenu();
        createEditMenu(aEditMenu);
        createViewMenu(itsViewMenu);
        createAnalyzeMenu(itsAnalyzedMenu);
        createToolsMenu(itsToolsMenu);
        createOnlineMenu(itsOnlineMenu);
        createHelp(itsHelpMenu);
        itsMenuBar.add(itsFileMenu);
        itsMenuBar.add(aEditMenu);
        itsMenuBar.add(itsViewMenu);
        itsMenuBar.add(itsAnalyzedMenu);
        itsMenuBar.add(itsToolsMenu);
        itsMenuBar.add(itsOnlineMenu);
        itsMenuBar.add(itsHelpMenu);

        createModeMenu();

    }


    public void showAboutBox()
    {
        // The wait cursor covers the building of the about box and is reset once the constructor
        // returns.
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        new AboutBox(this, BDMenuBundle.getValue("ABOUT_LBL")+AppConstants.APP_NAME);

        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR ));
    }


    protected void sequenceTabChanged(ChangeEvent aChanveEvent)
    {
        JTabbedPane aSeqInfoSource = (JTabbedPane)aChanveEvent.getSource();
        if(aSeqInfoSource.getSelectedIndex()==0)
        {
                itsSelectedSeqInfoFor = 100;
           itsStatusBar.setSearchStatusBarLbl("");

           // On the first tab, the scroll position of whichever search status panel is shown is
           // copied to whichever sequence view panel is shown. The shown panel is the first child
           // of its holder panel. Any panel that is not SYBR or MethyLight falls to the All case.
           if(itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel))
           {
                if(itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
                {
                    itsSYBRSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
                }
                else if(itsTempSeqViewPanel.getComponent(0).equals(itsMethyLightSeqViewPanel))
                {
                    itsMethyLightSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
                }
                else
                {
                    itsAllSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
                }
           }

           else if(itsTempSearchPanel.getComponent(0).equals(itsMethyLightSearchStatusPanel))
           {
                if(itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
                {
                    itsSYBRSeqViewPanel.setScrollValue(itsMethyLightSearchStatusPanel.getScrollValue());
                }
                else if(itsTempSeqViewPanel.getComponent(0).equals(itsMethyLightSeqViewPanel))
                {
                    itsMethyLightSeqViewPanel.setScrollValue(itsMethyLightSearchStatusPanel.getScrollValue());
                }
                else
                {
                    itsAllSeqViewPanel.setScrollValue(itsMethyLightSearchStatusPanel.getScrollValue());
                }
           }

           else
           {
                if(itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
                {
                    itsSYBRSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
                }
                else if(itsTempSeqViewPanel.getComponent(0).equals(itsMethyLightSeqViewPanel))
                {
                    itsMethyLightSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
                }
                else
                {
                    itsAllSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
                }
           }

           // The flag is true only while the multiplex result panel sits on the right of the top
           // split pane. Checking it makes the swap back happen once, and it is skipped when the
           // user moves between tabs 0 and 1.
           if(itsMuxTabSelectedStatus)
           {
                itsMuxTabSelectedStatus=false;
                aTopSplitPane.remove(itsMuxResultPanel);
                // The left side of the split pane stays occupied, so the re-added panel takes the
                // right side the removed panel vacated.
                aTopSplitPane.add(itsViewOligoPanel,1);
                //setting the divider location to exact location
                int aDivLoc = ClipboardUtil.dividerLocationFor(0.5, false);
                aTopSplitPane.setDividerLocation(aDivLoc);
                // disableForMuxActions is called with false on entering the multiplex tab and with
                // true on leaving it. The two calls must stay paired.
                disableForMuxActions(true);
                updateTab(itsApp.getAppMode());
                // setRowSelectionInterval rejects row 0 on an empty table, so the first row is
                // selected only when rows exist.
                if(itsSearchStatusPanel.getTable().getRowCount() > 0)
                {
                    itsSearchStatusPanel.getTable().setRowSelectionInterval(0,0);
                }
           }

           if(itsApp.getAppMode()==1)
           {
               updateToolBarForMux();
               updateMenuForMux();
           }
        }

        else if (aSeqInfoSource.getSelectedIndex()==1)
        {
            itsSelectedSeqInfoFor = 100;
            // The second tab shows the search quality legend in the status bar. The first tab
            // clears it.
            itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));

           // The second tab copies scroll positions the other way, from the shown sequence view
           // panel to the shown search status panel, so both views stay aligned.
           if(itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
           {
                if(itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel))
                {
                    itsSYBRSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
                }
                else if(itsTempSearchPanel.getComponent(0).equals(itsMethyLightSearchStatusPanel))
                {
                    itsMethyLightSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
                }
                else
                {
                    itsAllSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
                }
           }

           else if(itsTempSeqViewPanel.getComponent(0).equals(itsMethyLightSeqViewPanel))
           {
                if(itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel))
                {
                    itsSYBRSearchStatusPanel.setScrollValue(itsMethyLightSeqViewPanel.getScrollValue());
                }
                else if(itsTempSearchPanel.getComponent(0).equals(itsMethyLightSearchStatusPanel))
                {
                    itsMethyLightSearchStatusPanel.setScrollValue(itsMethyLightSeqViewPanel.getScrollValue());
                }
                else
                {
                    itsAllSearchStatusPanel.setScrollValue(itsMethyLightSeqViewPanel.getScrollValue());
                }
           }

           else
           {
                if(itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel))
                {
                    itsSYBRSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
                }
                else if(itsTempSearchPanel.getComponent(0).equals(itsMethyLightSearchStatusPanel))
                {
                    itsMethyLightSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
                }
                else
                {
                    itsAllSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
                }

           }

           if(itsMuxTabSelectedStatus)
           {
                itsMuxTabSelectedStatus=false;
                aTopSplitPane.remove(itsMuxResultPanel);
                aTopSplitPane.add(itsViewOligoPanel,1);
                //setting the divider location to exact location
                int aDivLoc = ClipboardUtil.dividerLocationFor(0.5, false);
                aTopSplitPane.setDividerLocation(aDivLoc);
                disableForMuxActions(true);
                updateTab(itsApp.getAppMode());
                if(itsSearchStatusPanel.getTable().getRowCount() > 0)
                {
                    itsSearchStatusPanel.getTable().setRowSelectionInterval(0,0);
                }
           }

           if(itsApp.getAppMode()==1)
           {
               updateToolBarForMux();
               updateMenuForMux();
           }

        }

        else if(aSeqInfoSource.getSelectedIndex()==2)
        {
            // Tab 2 sets 101 and the other tabs set 100.
            itsSelectedSeqInfoFor = 101;
            //removed the Result view Panel from the top Split Pane and
            //added Mux Result Panel in view
            aTopSplitPane.remove(itsViewOligoPanel);
            aTopSplitPane.add(itsMuxResultPanel,1);
            itsMuxTaqManManager.refresh();
            int aDivLoc = ClipboardUtil.dividerLocationFor(0.5, false);
            aTopSplitPane.setDividerLocation(aDivLoc);
            itsMuxTabSelectedStatus=true;

            // The lower tabs are replaced by the multiplex set and BLAST tabs. On leaving this
            // tab, updateTab is given the current mode to fill them again.
            itsTabbedPane.removeAll();

            ImageIcon icon2 = new ImageIcon(itsImageLoader.getResource("images/Taqman_Standard_Set.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("MULTIPLEX_SET_TAB"), icon2, itsMuxOligoPanel);
            ImageIcon icon3 = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), icon3,itsMuxBlastPanel);
            disableForMuxActions(false);

            // Exon add and remove stay disabled while a multiplex set is shown.
            itsRemoveExonAction.setEnabled(false);
            itsAddExonAction.setEnabled(false);


            // The toolbar, the menus and both multiplex pop-ups are refitted only when the mode is
            // 1.
            if(itsApp.getAppMode()==1)
            {
               updateToolBarForMux();
               updateMenuForMux();
               createMuxSetPopup();
               createMuxOligoPanelPopup();
            }
        }
    }

   public void updateMenuForMux()
    {
          // Top-level menus are found by their bundle titles, not by position. Every entry in the
          // menu bar must be a JMenu, and the Edit and View entries must be PMenus, or the casts
          // below fail.
          MenuElement[] menuElement  = itsMenuBar.getSubElements();
          for (int i=0; i < menuElement.length; i++)
          {
              JMenu aMenu =(JMenu) menuElement[i];
              if (aMenu.getText().equals(MenuBundle.getValue("FILE_MENU")))
              {
                  Component[] menuComponent = aMenu.getMenuComponents();
                  for(int j=0; j<menuComponent.length; j++)
                  {
                      if (!(menuComponent[j] instanceof PMenuItem))
                      {
                          continue;
                      }
                      PMenuItem aFileMenuElement =(PMenuItem) menuComponent[j];
                      // Items are matched by visible text, and setAction below replaces that text
                      // with the action's name. Later passes find these items only while the
                      // export actions' names still contain Export. The project export is excluded
                      // by its bundle text.
                      if( (aFileMenuElement.getText().indexOf("Export") != -1) && (aFileMenuElement.getText().indexOf(MenuBundle.getValue("EXPORT_PROJECT")) == -1))
                      {
                          if(itsSeqInfoTabPane.getSelectedIndex()==2)
                          {
                              // The item just above decides which export this is. If it is also an
                              // Export item, this one becomes the sequence-view export. If it is
                              // not a menu item, such as a separator, this one becomes the main
                              // export. If it is a menu item without Export in its text, this item
                              // is left unchanged.
                              if(( (menuComponent[j-1]) instanceof PMenuItem))
                              {
                                  if(((PMenuItem)menuComponent[j-1]).getText().indexOf("Export")!=-1)
                                  {
                                      aFileMenuElement.setAction(itsTaqManMuxExportSeqViewAction);
                                      setMenuItemProps(aFileMenuElement, KeyEvent.VK_S,
                                                   KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
                                  }
                              }
                              else
                              {
                                  aFileMenuElement.setAction(itsTaqManMuxExportAction);
                                  setMenuItemProps(aFileMenuElement, KeyEvent.VK_E,
                                                      KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

                              }
                          }
                          else
                          {
                              if(( (menuComponent[j-1]) instanceof PMenuItem))
                              {
                                  if(((PMenuItem)menuComponent[j-1]).getText().indexOf("Export")!=-1)
                                  {
                                      aFileMenuElement.setAction(itsTaqManExportSeqViewAction);
                                      setMenuItemProps(aFileMenuElement, KeyEvent.VK_S,
                                                   KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
                                  }
                              }
                              else
                              {
                                  aFileMenuElement.setAction(itsTaqManExportAction);
                                  setMenuItemProps(aFileMenuElement, KeyEvent.VK_E,
                                                      KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                              }
                          }

                      }
                      // Report preferences point at the set preferences only on the multiplex tab.
                      // Both variants keep the same mnemonic and Ctrl+Alt+G, so the shortcut does
                      // not change between tabs.
                      if(aFileMenuElement.getText().indexOf(BDMenuBundle.getValue("REPORT_PREFERENCES")) != -1)
                      {
                          if(itsSeqInfoTabPane.getSelectedIndex()==2)
                          {
                              aFileMenuElement.setAction(itsMUXSetPrintPreferenceAction);
                              setMenuItemProps(aFileMenuElement, KeyEvent.VK_G,
                                      KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                          }
                          else
                          {
                              aFileMenuElement.setAction(itsTaqManPrintPreferencesAction);
                              setMenuItemProps(aFileMenuElement, KeyEvent.VK_G,
                                      KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                          }
                      }
                  }
              }

              if(aMenu.getText().equals(MenuBundle.getValue("EDIT_MENU")))
              {
                PMenu aEditMenu = (PMenu) menuElement[i];
                // The Edit and View menus are emptied and rebuilt, so their contents follow
                // whichever tab is selected when this runs.
                aEditMenu.removeAll();
                createEditMenu(aEditMenu);
              }
              if(aMenu.getText().equals(MenuBundle.getValue("VIEW_MENU")))
              {
                PMenu aViewMenu = (PMenu) menuElement[i];
                aViewMenu.removeAll();
                createViewMenu(aViewMenu);
              }
          }
    }
}
