package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.hrm.gui.HRMPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.snp.gui.HRMMutationPanel;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JTable;

/**
 * Frame with assay-specific actions and panels. Each setAll method enables its actions according
 * to bBool, but forces the row-limited ones off once the number of selected rows exceeds a limit
 * read from BDMSGBundle.
 */
public class BDTopFrame extends TopFrame
{

    protected Action itsAddManualPrimerAction;
    protected Action itsConvertedStrandBlastAction;
    protected Action itsManualNASBAAction;
    protected Action itsManualPrimerActionFromMenuBar;
    protected Action itsBeaconSearchAction;
    protected Action itsAddManualBeaconAction;
    protected Action itsCopyBeacon;
    protected Action itsBeaconStructAction;
    protected Action itsAltBeaconAction;
    protected Action itsBeaconSecStructAction;
    protected Action itsBeaconExportAction;
    protected Action itsMultiplexBeaconAction;
    protected Action itsCopyAlphaProbeAction;
    protected Action itsAltAlphaProbeAction;
    protected Action itsAlphaProbeSecStructAction;
    protected Action itsAlphaProbeExportAction;
    protected Action itsCpGIslandSearchAction;
    protected Action itsManualCpGIslandAction;
    protected Action itsDeleteCpGIslandAction;
    protected Action itsMethyLightSearchAction;
    protected Action itsMethyLightExportAction;
    protected Action itsManualMethyLightAction;
    protected Action itsMethyLightMultiplexAction;
    protected Action itsScorpionSearchAction;
    protected Action itsCopyScorpionAction;
    protected Action itsCopyScorpBeaconAction;
    protected Action itsAltScorpionAction;
    protected Action itsScorpBeaconSecStructAction;
    protected Action itsScorpionExportAction;
    protected Action itsManualScorpionAction;
    protected Action itsScorpionMultiplexAction;
    protected Action itsViewScorpionAction;
    protected Action itsCopyScorpPTHSeqAction;
    protected Action itsFRETSearchAction;
    protected Action itsCopyFRETAction;
    protected Action itsAltFRETAction;
    protected Action itsFRETSecStructAction;
    protected Action itsFRETExportAction;
    protected Action itsFRETMultiplexAction;
    protected Action itsFRETEvaluateAction;
    protected Action itsSYBRGreenExportAction;
    protected Action itsHRMExportAction;
    protected Action itsSYBRGreenExportSeqViewAction;
    protected Action itsHRMExportSeqViewAction;
    protected Action itsBeaconExportSeqViewAction;
    protected Action itsScorpionExportSeqViewAction;
    protected Action itsFRETExportSeqViewAction;

    private SYBRGreenPrimerPanel itsSYBRPanel;
    private HRMPrimerPanel itsHRMPrimerPanel;

    protected BlastPanel itsBlastPanel;
    protected ViewOligoPanel itsViewOligoPanel;
    protected CpGIslandPanel itsCpGIslandPanel;
    protected AssayPanel itsBeaconAssayPnl;

    protected AssayPanel itsTaqManAssayPnl;
    protected AssayPanel itsFRETAssayPnl;
    protected AssayPanel itsScorpionAssayPnl;

    /**
     * Always this frame itself.
     */
    TopFrame itsTopframe = this;
    MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;

    protected HRMMutationPanel itsHRMMutationPanel;

    //Title of the feature information tab
    String FEATURE_INFO_STR = "Exon Information";

    //This method CHECK the menu state like Enable 0r Disable
    //depend on the selection for MethyLight
    protected void setAllMethyLightAction(boolean bBool)
    {
        setMethyLightAction(bBool);

        // The limit is compared with ">", so selecting exactly the limit keeps these actions
        // following bBool. With a limit of 5, five selected rows follow bBool and six force them
        // off. A non-numeric bundle value makes parseInt throw NumberFormatException.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {
            itsCpGIslandSearchAction.setEnabled(false);
            itsManualCpGIslandAction.setEnabled(false);
            itsDeleteCpGIslandAction.setEnabled(false);
            itsMethyLightSearchAction.setEnabled(false);
            itsManualMethyLightAction.setEnabled(false);
        } else {
            itsCpGIslandSearchAction.setEnabled(bBool);
            itsManualCpGIslandAction.setEnabled(bBool);
            itsDeleteCpGIslandAction.setEnabled(bBool);
            itsConvertedStrandBlastAction.setEnabled(bBool);
            itsMethyLightSearchAction.setEnabled(bBool);
            itsManualMethyLightAction.setEnabled(bBool);
        }
        // Export follows bBool alone, whatever the number of selected rows.
        itsMethyLightExportAction.setEnabled(bBool);
        int maxTaqmanSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMAN_SEQ"));

        if (itsSearchStatusTbl.getSelectedRowCount() > maxTaqmanSeq) {
            itsMethyLightMultiplexAction.setEnabled(false);
        } else {
            itsMethyLightMultiplexAction.setEnabled(bBool);
        }

        // Every setAll method calls disableSnp(), whatever the value of bBool.
        disableSnp();
    }

    //This method CHECK the menu state like Enable OR Disable
    //depend on the selection for FRET
    protected void setFRETAction(boolean bBool)
    {
        itsCopyFRETAction.setEnabled(bBool);

        itsAltFRETAction.setEnabled(bBool);
        itsFRETSecStructAction.setEnabled(bBool);
    }

    /**
     * Enables the FRET actions according to bBool. Search, evaluate, multiplex and sequence-view
     * export are forced off once the selected row count exceeds MAX_FRET_SEARCH_SEQ, while the
     * plain export ignores that limit.
     */
    protected void setAllFRETAction(boolean bBool)
    {
        setFRETAction(bBool);

        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_FRET_SEARCH_SEQ"))) {
            itsFRETEvaluateAction.setEnabled(false);
            itsFRETSearchAction.setEnabled(false);
            itsFRETMultiplexAction.setEnabled(false);
            itsFRETExportSeqViewAction.setEnabled(false);
        } else {
            itsFRETEvaluateAction.setEnabled(bBool);
            itsFRETSearchAction.setEnabled(bBool);
            itsFRETMultiplexAction.setEnabled(bBool);
            itsFRETExportSeqViewAction.setEnabled(bBool);
        }

        itsFRETExportAction.setEnabled(bBool);
        disableSnp();
    }

    //This method CHECK the menu state like Enable 0r Disable
    //depend on the selection for AlphaProbe
    protected void setAlphaProbeAction(boolean bBool)
    {
        itsCopyAlphaProbeAction.setEnabled(bBool);
        itsAltAlphaProbeAction.setEnabled(bBool);
        itsAlphaProbeSecStructAction.setEnabled(bBool);
    }

    //This method CHECK the menu state like Enable 0r Disable
    //depend on the selection for AlphaProbe
    protected void setAllAlphaProbeAction(boolean bBool)
    {
        setAlphaProbeAction(bBool);
        itsAlphaProbeExportAction.setEnabled(bBool);
        disableSnp();
    }

    //This method CHECK the menu state like Enable OR Disable
    //depend on the selection for Beacon
    protected void setBeaconAction(boolean bBool)
    {
        itsCopyBeacon.setEnabled(bBool);
        itsBeaconStructAction.setEnabled(bBool);
        itsAltBeaconAction.setEnabled(bBool);
        itsBeaconSecStructAction.setEnabled(bBool);
    }

    //This method CHECK the menu state like Enable 0r Disable
    //depend on the selection for Scorpion
    protected void setScorpionAction(boolean bBool)
    {
        itsCopyScorpBeaconAction.setEnabled(bBool);
        itsCopyScorpionAction.setEnabled(bBool);

       // When bBool is true, the first element of getSelectedSeqInfo() is read, so true must only
       // be passed while at least one sequence is selected. Later selected sequences never affect
       // the PTH copy action.
       if (!bBool)
       {
           //if sequence is not selected than disabled the action
           itsCopyScorpPTHSeqAction.setEnabled(bBool);
       }
       else
       {
          //enabled only if the first selected sequence has a PTH sequence
          if (AssayDataManager.getInstance().hasPthSeq( ( (SeqInfo) getSelectedSeqInfo().get(0)).getSeqId())) {

              itsCopyScorpPTHSeqAction.setEnabled(bBool);
          } else
          {
              // bBool is true on this branch, so !bBool disables the action.
              itsCopyScorpPTHSeqAction.setEnabled(!bBool);
          }
       }

        itsAltScorpionAction.setEnabled(bBool);
        itsViewScorpionAction.setEnabled(bBool);
        itsScorpBeaconSecStructAction.setEnabled(bBool);
    }

    //This method CHECK the menu state like Enable or Disable
    //depend on the selection for Beacon
    protected void setAllBeaconAction(boolean bBool)
    {
        setBeaconAction(bBool);

        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {
            itsAddManualBeaconAction.setEnabled(false);
            itsAddManualPrimerAction.setEnabled(false);
            itsManualNASBAAction.setEnabled(false);
            itsManualPrimerActionFromMenuBar.setEnabled(false);
            itsBeaconExportSeqViewAction.setEnabled(false);
        } else {
            itsAddManualBeaconAction.setEnabled(bBool);
            itsAddManualPrimerAction.setEnabled(bBool);
            itsManualNASBAAction.setEnabled(bBool);
            itsManualPrimerActionFromMenuBar.setEnabled(bBool);
            itsBeaconExportSeqViewAction.setEnabled(bBool);
        }

        int maxBeaconSeq = 0;

        // The limit is parsed from the bundle on every call rather than kept in a field.
        maxBeaconSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));


        if (itsSearchStatusTbl.getSelectedRowCount() > maxBeaconSeq) {
            itsBeaconSearchAction.setEnabled(false);
            itsMultiplexBeaconAction.setEnabled(false);
        } else {
            itsBeaconSearchAction.setEnabled(bBool);
            itsMultiplexBeaconAction.setEnabled(bBool);
        }
        disableSnp();
        itsBeaconExportAction.setEnabled(bBool);
    }

    //This method CHECK the menu state like Enable or Disable
    //depend on the selection for Scorpion
    protected void setAllScorpionAction(boolean bBool)
    {
        setScorpionAction(bBool);

        // Search, manual design and sequence-view export are gated by MAX_PRIMER_BLAST_SEQ, while
        // the multiplex action below is gated by MAX_BEACON_SEQ.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {
            itsScorpionSearchAction.setEnabled(false);
            itsManualScorpionAction.setEnabled(false);
            itsScorpionExportSeqViewAction.setEnabled(false);
        } else {
            itsScorpionSearchAction.setEnabled(bBool);
            itsManualScorpionAction.setEnabled(bBool);
            itsScorpionExportSeqViewAction.setEnabled(bBool);
        }

        int maxBeaconSeq = 0;

        maxBeaconSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));

        if (itsSearchStatusTbl.getSelectedRowCount() > maxBeaconSeq) {
            itsScorpionMultiplexAction.setEnabled(false);
        } else {
            itsScorpionMultiplexAction.setEnabled(bBool);
        }

        disableSnp();
        itsScorpionExportAction.setEnabled(bBool);
    }

    //This method CHECK the menu state like Enable or Disable
    //depend on the selection for SYBR Green Primer Pair
    protected void setAllSYBRGreenAction(boolean bBool)
    {
        // These manual actions and the beacon search and multiplex actions are also set by
        // setAllBeaconAction and setAllHRMAction. Whichever of these methods runs last decides
        // their state.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {

            itsAddManualBeaconAction.setEnabled(false);
            itsAddManualPrimerAction.setEnabled(false);
            itsManualNASBAAction.setEnabled(false);
            itsManualPrimerActionFromMenuBar.setEnabled(false);
            itsSYBRGreenExportSeqViewAction.setEnabled(false);
        } else {

            itsAddManualBeaconAction.setEnabled(bBool);
            itsAddManualPrimerAction.setEnabled(bBool);
            itsManualNASBAAction.setEnabled(bBool);
            itsManualPrimerActionFromMenuBar.setEnabled(bBool);
            itsSYBRGreenExportSeqViewAction.setEnabled(bBool);
        }

        int maxBeaconSeq = 0;

        maxBeaconSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));


        if (itsSearchStatusTbl.getSelectedRowCount() > maxBeaconSeq) {
            itsBeaconSearchAction.setEnabled(false);
            itsMultiplexBeaconAction.setEnabled(false);
        } else {
            itsBeaconSearchAction.setEnabled(bBool);
            itsMultiplexBeaconAction.setEnabled(bBool);
        }

        int maxSybrSeq = 0;

        maxSybrSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_SYBR_SEQ"));


        // Primer search has its own MAX_SYBR_SEQ limit, checked separately from the beacon limit
        // above, so the two can disagree for the same selection.
        if (itsSearchStatusTbl.getSelectedRowCount() > maxSybrSeq) {
            itsPrimerSearchAction.setEnabled(false);
        } else {
            itsPrimerSearchAction.setEnabled(bBool);
        }

        disableSnp();
        itsSYBRGreenExportAction.setEnabled(bBool);
    }

    //This method CHECK the menu state like Enable or Disable
    //depend on the selection for HRM Primer Pair
    protected void setAllHRMAction(boolean bBool)
    {
        // Same three limits and the same shared actions as setAllSYBRGreenAction; only the
        // sequence-view export and export actions differ.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {
            itsAddManualBeaconAction.setEnabled(false);
            itsAddManualPrimerAction.setEnabled(false);
            itsManualNASBAAction.setEnabled(false);
            itsManualPrimerActionFromMenuBar.setEnabled(false);
            itsHRMExportSeqViewAction.setEnabled(false);
        } else {
            itsAddManualBeaconAction.setEnabled(bBool);
            itsAddManualPrimerAction.setEnabled(bBool);
            itsManualNASBAAction.setEnabled(bBool);
            itsManualPrimerActionFromMenuBar.setEnabled(bBool);
            itsHRMExportSeqViewAction.setEnabled(bBool);
        }

        int maxBeaconSeq = 0;

        maxBeaconSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));


        if (itsSearchStatusTbl.getSelectedRowCount() > maxBeaconSeq) {
            itsBeaconSearchAction.setEnabled(false);
            itsMultiplexBeaconAction.setEnabled(false);
        } else {
            itsBeaconSearchAction.setEnabled(bBool);
            itsMultiplexBeaconAction.setEnabled(bBool);
        }

        int maxSybrSeq = 0;

        maxSybrSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_SYBR_SEQ"));


        if (itsSearchStatusTbl.getSelectedRowCount() > maxSybrSeq) {
            itsPrimerSearchAction.setEnabled(false);
        } else {
            itsPrimerSearchAction.setEnabled(bBool);
        }

        disableSnp();
        itsHRMExportAction.setEnabled(bBool);

    }

    /**
     * Runs the base scrolling first, then scrolls the sequence view table so that column 1 of its
     * selected row is visible. The false argument leaves intercell spacing out of the rectangle.
     */
    @Override
    public void scrollRectVisible()
    {
        super.scrollRectVisible();

        JTable table = itsSeqViewPanel.getTable();
        table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 1, false));

    }

    //This method updates the tab
    protected void updateTab(int lastSelectedTab)
    {
        String fileSeparator = System.getProperty("file.separator");
        // All tabs are cleared and re-added, so the order is always: the mode tab, then Blast,
        // then either CpG island plus sequence view, the mutation tab or the SNP tab, and finally
        // the optional feature tab. An app mode not listed in the switch adds no mode tab, leaving
        // Blast first.
        itsTabbedPane.removeAll();
        ImageIcon sideIcon = null;
        ImageIcon primerIcon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));

        switch (itsApp.getAppMode()) {
        case 0: {
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("BEACON_TAB"), sideIcon,
                itsBeaconAssayPnl);
            break;
        }

        case 1: {
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("TAQMAN_TAB"), sideIcon,
                                 itsTaqManAssayPnl);
            break;
        }

        case 4: {
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("FRET_TAB"), sideIcon,
                                 itsFRETAssayPnl);
            break;
        }

        case 10: {
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/Scorpion.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("SCORPION_TAB"), sideIcon,
                                 itsScorpionAssayPnl);
            break;
        }

        case 5: {
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("SYBRGREEN_TAB"), sideIcon,
                                 itsSYBRPanel);
            break;
        }

        case 8: {
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/MethylTaqman.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("METHYLIGHT_TAB"), sideIcon,
                                 itsMethyLightAssayTabbedPanel);
            break;
        }

        case 11: {
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/HRMPrimer.gif"));
            itsTabbedPane.addTab(BDMenuBundle.getValue("HRM_TAB"), sideIcon,
                                 itsHRMPrimerPanel);
            break;
        }

        }

        sideIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
        itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), sideIcon, itsBlastPanel);

        // Mode 8 gets the CpG island and sequence view tabs instead of SNP; mode 11 gets the
        // mutation tab instead of SNP.
        if (itsTopframe.getApp().getAppMode() == 8) {
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/CpG.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("CPGISLAND_TAB"), sideIcon,
                                 itsCpGIslandPanel);
            itsTabbedPane.addTab(MenuBundle.getValue("SEQUENCE_VIEW"), itsViewOligoPanel);

        } else if(itsApp.getAppMode() == 11){
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("MUTATION_TAB"), sideIcon, itsHRMMutationPanel);
        }else {
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), sideIcon, itsSnpPanel);
        }

        //the feature tab is shown unless the multiple alignment tab is selected or in MethyLight mode
        if(itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")) && itsApp.getAppMode() != 8){
            // indexOfTab returns -1 when no MULT_TAB exists, and getSelectedIndex returns -1 when
            // nothing is selected, so when both hold the feature tab is also left out.
            sideIcon = new ImageIcon(itsImageLoader.getResource("images/EXON.gif"));
            itsTabbedPane.addTab(FEATURE_INFO_STR,sideIcon, itsFeaturePanel);
        }

    }

}
