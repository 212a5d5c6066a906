package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.hrm.actions.HRMPrimerActions;
import com.braderen.bd.manager.BeaconPrimerResultsPanel;
import com.braderen.bd.manager.FretAlternatePrimerPanel;
import com.braderen.bd.manager.MethyLightOptPrimerManager;
import com.braderen.bd.manager.MultiplexPrimerPanel;
import com.braderen.bd.manager.PrimerResultManager;
import com.braderen.bd.manager.PrimerResultsActions;
import com.braderen.bd.manager.SybrGreenPrimerController;
import com.braderen.common.general.utility.ScreenUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.snp.gui.HRMMutationPanel;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JSplitPane;

/**
 * Main frame of the application; switches the GUI between the design modes.
 */
public class BDTopFrame extends TopFrame {
  /** Action for copying the HRM amplicon from the popup menu */
  protected Action itsCopyHRMAmpliconAction_PopUpMenu;

  /** Toggles the app to Beacon mode */
  protected PRadioButtonMenuItem itsBeaconModeRItem;

  /** Toggles the app to TaqMan mode */
  protected PRadioButtonMenuItem itsTaqManModeRItem;

  /** Toggles the app to AlphaScreen mode */
  protected PRadioButtonMenuItem itsAlphaModeRItem;

  /** Toggles the app to FRET mode */
  protected PRadioButtonMenuItem itsFRETModeRItem;

  /** Toggles the app to SYBR Green mode */
  protected PRadioButtonMenuItem itsSYBRGreenRItem;

  /** Toggles the app to HRM mode **/
  protected PRadioButtonMenuItem itsHRMModeRItem;

  /** Toggle the app to MethyLight Taqman mode **/
  protected PRadioButtonMenuItem itsMethyLightModeRItem;

  protected PRadioButtonMenuItem itsScorpionModeRItem;

  /**
   * A JCombo box within the Toolbar that lets the user select which design mode
   * he/she wants to do.
   */
  protected JComboBox itsDesignOptCmbBox;

  /** This object manages any SYBR Green action events */
  protected SybrGreenPrimerController itsSYBRGreenManager;

  /** This object manages any HRM primer design action events */
  protected HRMPrimerActions itsHRMPrimerManager;

  /** Renders the result in a graphical format */
  protected ViewOligoPanel itsViewOligoPanel;

  /** Holds the reference to the default ViewOligoPanel */
  protected ViewOligoPanel itsTempRef;

  /** Renders the result in a graphical format */
  protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;

  protected BeaconPrimerResultsPanel itsBeaconOptPrimerManager;
  protected PrimerResultsActions itsTaqManOptPrimerManager;
  protected PrimerResultManager itsAlphaOptPrimerManager;
  protected MethyLightOptPrimerManager itsMethyLightOptPrimerManager;
  protected MultiplexPrimerPanel itsScorpionOptPrimerManager;
  protected FretAlternatePrimerPanel itsFRETOptPrimerManager;
  public MuxStatusPanel itsMuxPanel;
  MethyLightResultsPanel itsMethyLightResultsPanel;
  MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;
  protected HRMMutationPanel itsHRMMutationPanel;
  JSplitPane aTopSplitPane;


  /**
   * Changes the application mode
   *
   * @param theMode Assay or layout of manager to be changed to
   */
  public void switchToMode(int theMode) {
    String aModeTxt = null;
    itsSelectedSeqInfoFor = 100;

    itsCopySense.putValue( Action.NAME, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
    itsCopyAntisense.putValue( Action.NAME, MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));

    ImageIcon aModeImage = null;

    // The wait cursor is reset to the default cursor only near the end of this method.
    setCursor(new Cursor(Cursor.WAIT_CURSOR));

    itsApp.switchRCond(theMode);

    // Only mode 8 replaces this below. Modes 5 and 11 swap the visible sequence panel but keep
    // this shared one, so its table is the one whose header properties are set further down.
    itsSeqViewPanel = itsAllSeqViewPanel;

    // Modes other than SYBR Green, MethyLight and HRM share the common search and sequence panels
    if (theMode != 11 && theMode != 5
        && theMode != 8) {
      // Removing a panel that is not a child of the container has no effect, so all three removes
      // can run whatever the previous mode was.
      itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
      itsTempSearchPanel.remove(itsHRMSearchStatusPanel);
      itsTempSearchPanel.remove(itsMethyLightSearchStatusPanel);
      itsTempSearchPanel.add(itsAllSearchStatusPanel);
      itsTempSearchPanel.repaint();

      itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
      itsTempSeqViewPanel.remove(itsHRMSeqViewPanel);
      itsTempSeqViewPanel.remove(itsMethyLightSeqViewPanel);
      itsTempSeqViewPanel.add(itsAllSeqViewPanel);
      itsTempSeqViewPanel.repaint();

      itsSeqManager = itsAllSeqManager;
      itsSearchStatusPanel = itsAllSearchStatusPanel;
      itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
      itsFeatureManager.setSearchTable(itsSearchStatusTbl);

      // Column layout of the search status table for this mode
      ColumnIndices.secondResultColumn = 4;
      // ColumnIndices holds static fields that other code reads. Each mode must set them before
      // the tables are refreshed. Shared layout: first..seventh = 3, 4, 5, 6, 7, 8, 9.
      ColumnIndices.firstResultColumn = 3;
      ColumnIndices.thirdResultColumn = 5;
      ColumnIndices.fourthResultColumn = 6;
      ColumnIndices.fifthResultColumn = 7;
      ColumnIndices.sixthResultColumn = 8;
      ColumnIndices.seventhResultColumn = 9;
    }
    switch (theMode) {
      case 0:
        // Remove Multiplex tab
        itsSeqInfoTabPane.remove(itsMuxPanel);

        updateViewOligoPanelRef(theMode);
        ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(theMode);
        itsPrimerManager = itsBeaconOptPrimerManager;

        itsProjectManager.getSettings().setMode( theMode);
        itsApp.setAppMode(theMode);
        AppConstants.itsSeqModule.setMode(theMode);
        itsSearchStatusPanel.setAppMode(theMode);
        itsBeaconModeRItem.setSelected(true);
        itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("BEACON_MODE"));
        // Only Beacon mode sizes the combo box. The width comes from this sample text plus 55
        // pixels, and the height is fixed at 20.
        int aWidth = itsDesignOptCmbBox.getFontMetrics(itsDesignOptCmbBox.getFont()).stringWidth("TaqMan       Design");
        itsDesignOptCmbBox.setPreferredSize(new Dimension(aWidth+55,20));

        aModeTxt = BDMenuBundle.getValue("BEACON_MODE");
        aModeImage = new ImageIcon( itsImageLoader.getResource("images/Beacon.gif"));
        break;
      case 1 :
        // Add Multiplex tab
        itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"), itsMuxPanel);

        updateViewOligoPanelRef(theMode);
        itsPrimerManager = itsTaqManOptPrimerManager;
          itsProjectManager.getSettings().setMode(theMode);
          itsApp.setAppMode(theMode);
          AppConstants.itsSeqModule.setMode(theMode);
          itsSearchStatusPanel.setAppMode(theMode);
          itsTaqManModeRItem.setSelected(true);
          itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("TAQMAN_MODE"));

          aModeTxt = BDMenuBundle.getValue("TAQMAN_MODE");
          aModeImage = new ImageIcon( itsImageLoader.getResource("images/Taqman.gif"));
          ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(theMode);
          break;

      // AlphaScreen does not call updateViewOligoPanelRef or touch the Multiplex tab. The result
      // view, split dividers and tabs from the previous mode stay in place.
      case 3:
        itsPrimerManager = itsAlphaOptPrimerManager;
        itsProjectManager.getSettings().setMode( theMode);
        itsApp.setAppMode( theMode);
        AppConstants.itsSeqModule.setMode(theMode);
        itsSearchStatusPanel.setAppMode(theMode);
        itsAlphaModeRItem.setSelected(true);
        itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("ALPHASCREEN_MODE"));
        aModeTxt = BDMenuBundle.getValue("ALPHASCREEN_MODE");
        aModeImage = new ImageIcon( itsImageLoader.getResource("images/Alpha.gif"));
        ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(theMode);

        break;
      case 4:
        // Remove Multiplex tab
        itsSeqInfoTabPane.remove(itsMuxPanel);

        updateViewOligoPanelRef(theMode);
        itsPrimerManager = itsFRETOptPrimerManager;
        itsProjectManager.getSettings().setMode( theMode);
        itsApp.setAppMode( theMode);
        AppConstants.itsSeqModule.setMode(theMode);
        itsSearchStatusPanel.setAppMode(theMode);
        itsFRETModeRItem.setSelected(true);
        itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("FRET_MODE"));
        aModeTxt =  BDMenuBundle.getValue("FRET_MODE");
        aModeImage = new ImageIcon( itsImageLoader.getResource("images/Fret.gif"));
        ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(theMode);
        break;

      case 5:
        // Remove Multiplex tab
        itsSeqInfoTabPane.remove(itsMuxPanel);

        updateViewOligoPanelRef(theMode);

        itsPrimerManager = itsSYBRGreenManager;
        itsSeqManager = itsSYBRSeqManager;

        // Reassign the search panel and table before the setMode call below, so that call reaches
        // the SYBR table and not the shared one.
        itsSearchStatusPanel = itsSYBRSearchStatusPanel;
        itsSearchStatusTbl = itsSYBRSearchStatusPanel.getTable();
        ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(theMode);

        itsFeatureManager.setSearchTable(itsSearchStatusTbl);

        itsTempSearchPanel.remove(itsAllSearchStatusPanel);
        itsTempSearchPanel.remove(itsHRMSearchStatusPanel);
        itsTempSearchPanel.remove(itsMethyLightSearchStatusPanel);
        itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
        itsTempSearchPanel.repaint();

        itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
        itsTempSeqViewPanel.remove(itsHRMSeqViewPanel);
        itsTempSeqViewPanel.remove(itsMethyLightSeqViewPanel);
        itsTempSeqViewPanel.add(itsSYBRSeqViewPanel);
        itsTempSeqViewPanel.repaint();

        // SYBR Green layout is 2, 3, 4, 6, 7, 8, 9. The first three shift one column left, column
        // 5 is skipped, and the rest match the shared layout. HRM below uses the same values.
        ColumnIndices.secondResultColumn = 3;
        ColumnIndices.firstResultColumn = 2;
        ColumnIndices.thirdResultColumn = 4;
        ColumnIndices.fourthResultColumn = 6;
        ColumnIndices.fifthResultColumn = 7;
        ColumnIndices.sixthResultColumn = 8;
        ColumnIndices.seventhResultColumn = 9;

        itsProjectManager.getSettings().setMode( theMode);
        itsApp.setAppMode( theMode);

        AppConstants.itsSeqModule.setMode(theMode);
        itsSearchStatusPanel.setAppMode(theMode);
        itsSYBRGreenRItem.setSelected(true);
        itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("SYBRGREEN_MODE"));

        aModeTxt = BDMenuBundle.getValue("SYBRGREEN_MODE");
        aModeImage = new ImageIcon( itsImageLoader.getResource("images/SYBRGreenPrimer.gif"));
        break;


      case 8:
        itsSeqInfoTabPane.remove(itsMuxPanel);

        // MethyLight layout: first 2, third 4, fourth to seventh 5 to 8. secondResultColumn is not
        // assigned here, so it keeps the value the previous mode left.
        ColumnIndices.fourthResultColumn = 5; ColumnIndices.fifthResultColumn = 6; ColumnIndices.sixthResultColumn = 7;
        ColumnIndices.seventhResultColumn = 8; ColumnIndices.firstResultColumn = 2; ColumnIndices.thirdResultColumn = 4;

        updateViewOligoPanelRef(theMode);

        itsSeqManager = itsMethyLightSeqManager;
        itsSearchStatusPanel = itsMethyLightSearchStatusPanel;
        itsSearchStatusTbl = itsMethyLightSearchStatusPanel.getTable();
        itsSeqViewPanel = itsMethyLightSeqViewPanel;
        itsFeatureManager.setSearchTable(itsSearchStatusTbl);

        itsTempSearchPanel.remove(itsAllSearchStatusPanel);
        itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
        itsTempSearchPanel.remove(itsHRMSearchStatusPanel);
        itsTempSearchPanel.add(itsMethyLightSearchStatusPanel);
        itsTempSearchPanel.repaint();

        itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
        itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
        itsTempSeqViewPanel.remove(itsHRMSeqViewPanel);
        itsTempSeqViewPanel.add(itsMethyLightSeqViewPanel);
        itsTempSeqViewPanel.repaint();

        ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(theMode);

        itsPrimerManager = itsMethyLightOptPrimerManager;

        itsProjectManager.getSettings().setMode( theMode);
        itsApp.setAppMode( theMode);
        AppConstants.itsSeqModule.setMode(theMode);
        itsSearchStatusPanel.setAppMode(theMode);
        itsMethyLightModeRItem.setSelected(true);
         itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"));
        aModeTxt = BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE");
        aModeImage = new ImageIcon( itsImageLoader.getResource("images/MethylTaqman.gif"));
        ((BDSearchStatusModel) itsSearchStatusTbl.getModel()).setMode(theMode);
        break;

        case 10:

          //Remove Multiplex tab
          itsSeqInfoTabPane.remove(itsMuxPanel);

          updateViewOligoPanelRef(theMode);
          ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(theMode);
          itsPrimerManager = itsScorpionOptPrimerManager;

          itsProjectManager.getSettings().setMode( theMode);
          itsApp.setAppMode(theMode);
          AppConstants.itsSeqModule.setMode(theMode);
          itsSearchStatusPanel.setAppMode(theMode);
          itsScorpionModeRItem.setSelected(true);
          itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("SCORPION_MODE"));

          aModeTxt = BDMenuBundle.getValue("SCORPION_MODE");
          aModeImage = new ImageIcon( itsImageLoader.getResource("images/Scorpion.gif"));
          ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(theMode);
          break;

      case 11:
        // Remove Multiplex tab
        itsSeqInfoTabPane.remove(itsMuxPanel);

        updateViewOligoPanelRef(theMode);

        itsPrimerManager = itsHRMPrimerManager;
        itsSeqManager = itsHRMSeqManager;

        itsSearchStatusPanel = itsHRMSearchStatusPanel;
        itsSearchStatusTbl = itsHRMSearchStatusPanel.getTable();
        ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(theMode);

        itsFeatureManager.setSearchTable(itsSearchStatusTbl);

        itsTempSearchPanel.remove(itsAllSearchStatusPanel);
        itsTempSearchPanel.remove(itsMethyLightSearchStatusPanel);
        itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
        itsTempSearchPanel.add(itsHRMSearchStatusPanel);
        itsTempSearchPanel.repaint();

        itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
        itsTempSeqViewPanel.remove(itsMethyLightSeqViewPanel);
        itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
        itsTempSeqViewPanel.add(itsHRMSeqViewPanel);
        itsTempSeqViewPanel.repaint();

        ColumnIndices.secondResultColumn = 3;
        ColumnIndices.firstResultColumn = 2;
        ColumnIndices.thirdResultColumn = 4;
        ColumnIndices.fourthResultColumn = 6;
        ColumnIndices.fifthResultColumn = 7;
        ColumnIndices.sixthResultColumn = 8;
        ColumnIndices.seventhResultColumn = 9;

        itsProjectManager.getSettings().setMode( theMode);
        itsApp.setAppMode( theMode);
        AppConstants.itsSeqModule.setMode(theMode);
        itsSearchStatusPanel.setAppMode(theMode);
        itsHRMModeRItem.setSelected(true);
        itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("HRM_MODE"));
         aModeTxt = BDMenuBundle.getValue("HRM_MODE");
         aModeImage = new ImageIcon( itsImageLoader.getResource("images/HRMPrimer.gif"));
         // Re-adding the same panel moves its tab instead of duplicating it. This method does not
         // remove the tab when switching away from HRM.
         itsTabbedPane.addTab( MenuBundle.getValue("MUTATION_TAB"), itsHRMMutationPanel);
         break;
							}

  // Update the status bar to the appropriate mode icon, displaying the
  // application's current mode
  getStatusBar().setModeImage(aModeImage, aModeTxt);

  // The search table model is cast to PDefaultTableModel here and to BDSearchStatusModel in the
  // cases, so every search table's model must be both. Only modes 5 and 11 skip the cast to
  // BDSearchStatusPanel.
  if(itsApp.getAppMode() == 5 ||
              itsApp.getAppMode() == 11) {
    ((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(5);
    ((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(5);
  }
  else if(itsApp.getAppMode() == 8) {
    ((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(5);
    ((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(5);
    ((BDSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
  }else {
    ((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
    ((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(6);
    ((BDSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
   }
   updateMenuBar();
   updateModeToolbarAndPopup(theMode);

  // Runs after the case has swapped itsSeqManager, so the manager for the new mode is the one
  // refreshed.
  itsSeqManager.refresh();
  // A one-element array of zero selects the first row.
  setSelectedRows( new int[1]);

  updateTab(theMode);
  setAction();
  showResultsPerSeq();

  if( itsSeqInfoTabPane.getSelectedIndex() == 1) {
    itsStatusBar.setSearchStatusBarLbl( MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));
   }

  setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  // Restores the previously selected result tab after the tabs above have been added or removed.
  itsTabbedPane.getModel().setSelectedIndex( ColumnIndices.selectedTabIndex);
  // The strand action is switched on whenever the search table has rows. In this method it is
  // switched off only in mode 8 while the first sequence tab is selected.
  if (!itsStrandAction.isEnabled() && (getSearchStatusTable().getRowCount() > 0))
      itsStrandAction.setEnabled(true);

  if (theMode == 8) {
    if (itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 0)
      itsStrandAction.setEnabled(false);
    itsMethyLightAssayTabbedPanel.addActionToTab();
  }
}

  /**
   * Puts the result view that fits the given mode into the top split pane and
   * adjusts the divider locations and the popup menu of that view.
   *
   * @param theMode the application mode
   */
  public void updateViewOligoPanelRef(int theMode) {
    // itsTempRef must already hold the default panel before this runs for any mode other than 8.
    if (theMode == 8) {
      itsViewOligoPanel = itsViewOligoMethylightPanel;
    } else {
      itsViewOligoPanel = itsTempRef;
    }
    itsViewOligoPanel.getPreferredSize();
    // A zero minimum size lets the split pane move its divider over this view without being
    // blocked by the view's own minimum size.
    itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));
    if (theMode == 8) {
      // In MethyLight mode the split pane shows the results panel and not itsViewOligoPanel,
      // though itsViewOligoPanel still points at the MethyLight view.
      aTopSplitPane.setRightComponent(itsMethyLightResultsPanel);
      // Divider fractions: 0.23 for MethyLight, 0.285 for TaqMan and 0.3 for all other modes,
      // scaled by ScreenUtil.
      itsSplitPane.setDividerLocation(ScreenUtil.getScaledSize(0.23, true));
    } else {
      aTopSplitPane.setRightComponent(itsViewOligoPanel);
      if (theMode == 1) {
        itsSplitPane.setDividerLocation(ScreenUtil.getScaledSize(0.285, true));
      } else {
        itsSplitPane.setDividerLocation(ScreenUtil.getScaledSize(0.3, true));
      }
    }
    // The top split is placed at half of the scaled size with the flag false, whereas the outer
    // split above uses true.
    aTopSplitPane.setDividerLocation(ScreenUtil.getScaledSize(0.5, false));
    // The shared sequence manager always receives the selected view, in MethyLight mode as well.
    itsAllSeqManager.setViewOligoPanel(itsViewOligoPanel);
    // SYBR Green and HRM have no probe entries in the popup menu
    if (theMode == 5) {
      itsViewOligoPanel.updatePopUpMenu(false);
    } else if (theMode == 11) {
      // HRM passes its own copy-amplicon action for the popup menu, while SYBR Green gets a popup
      // menu without probe entries and without that action.
      itsViewOligoPanel.updatePopUpMenu(false, itsCopyHRMAmpliconAction_PopUpMenu);
    } else {
      itsViewOligoPanel.updatePopUpMenu(true);
    }
    itsViewOligoPanel.repaint();
  }

} //BDTopFrame
