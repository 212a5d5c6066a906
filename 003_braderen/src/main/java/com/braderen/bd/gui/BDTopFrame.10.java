package com.braderen.bd.gui;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AssayDataManager;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import java.util.List;

import javax.swing.Action;

public class BDTopFrame extends TopFrame {





    // left menu item
    protected Action itsCrossHomologyAction;
    protected Action itsSenseStrandCrossHomologyAction;
    protected Action itsAntiStrandCrossHomologyAction;
    // SODIUM BISULFITE
    protected Action itsMethylSenseCHomologyAction;
    protected Action itsMethylAntiSenseCHomologyAction;
    protected Action itsUnmethylSenseCHomologyAction;
    protected Action itsUnmethylAntiSenseCHomologyAction;
    // UNTREATED
    protected Action itsUntreatedSenseCHomologyAction;
    protected Action itsUntreatedAntiSenseCHomologyAction;

    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsBeaconProbeBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction;
    protected Action itsMethyLightProbeBlastAction;
    protected Action itsConvertedStrandBlastAction;
    protected Action itsScorpionBlastAction;
    protected Action itsBlastDetailSequence;
    protected Action itsBlastDetailPrimer;
    protected Action itsBlastDetailAmplicon;
    protected Action itsBlastDetailBeaconProbe;
    protected Action itsBlastDetailTaqManProbe;
    protected Action itsBlastDetailFRETProbe;

    protected Action itsBlastDetailSenseStrand;
    protected Action itsBlastDetailAntiStrand;

    //SODIUM BISULFITE
    protected Action itsBlastDetailMethylSense;
    protected Action itsBlastDetailMethylAntiSense;
    protected Action itsBlastDetailUnmethylSense;
    protected Action itsBlastDetailUnmethylAntiSense;
    protected Action itsBlastDetailUntreatedSense;
    protected Action itsBlastDetailUntreatedAntiSense;
    protected Action itsBlastDetailMethyLightProbe;
    protected Action itsBlastDetailScorpionProbe;
    protected Action itsCopyTaqManAction;
    protected Action itsTaqManSecStructAction;
    protected Action itsDeleteCpGIslandAction;
    protected Action itsTempSecStructSearchAction;
    protected Action itsTempSecStructDetailsAction;

    protected BlastPanel itsBlastPanel;

    protected CpGIslandPanel itsCpGIslandPanel;
    protected AssayPrimerPanel itsBeaconPrimerPanel;
    protected AssayPrimerPanel itsTQPrimerPanel;
    protected AssayPrimerPanel itsFRETPrimerPanel;

    /**
     * Rebuilds the enabled state of menu actions, buttons and popup menus from the app mode and
     * the status columns of the selected search-status row. The selection must hold at least one
     * sequence, since get(0) throws IndexOutOfBoundsException on an empty list. Later blocks
     * rewrite some actions set by earlier ones, so the order of the blocks matters.
     */
    private void updateActionState() {
        List lsQuerySeq = getSelectedSeqInfo();

        // Only the first selected sequence sets the accession label, even when several rows are
        // selected.
        SeqInfo si = (SeqInfo) lsQuerySeq.get(0);
        itsAccnNumLabel.setText(si.getAccessionNumber());

        int iAppMode = itsApp.getAppMode();

        String strPrimerErrorStatus = "";
        String strPrimerStatus = "";

        // JTable returns the first selected row here, and every status read below uses this one
        // index, so with several rows selected only that row's statuses count.
        int selRow = itsSearchStatusTbl.getSelectedRow();

        // mode 8: sodium bisulfite methylation
        if (iAppMode == 8) {
            // Mode 8 keeps its primer status in METHYL_PRIMER_STATUS; the other modes share
            // PRIMER_STATUS.
            strPrimerErrorStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selRow, ColumnIndices.METHYL_PRIMER_STATUS);
        } else {
            strPrimerErrorStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selRow, ColumnIndices.PRIMER_STATUS);
        }

        // STATUS_TEXT[0] or [3] turns off primer copying and printing and skips the popup switch
        // below, so the popup menus keep whatever variant they had before.
        if (strPrimerErrorStatus.equals(SearchStatus.STATUS_TEXT[0]) ||
                strPrimerErrorStatus.equals(SearchStatus.STATUS_TEXT[3])) {

            setPrimerCopyAction(false);
            setPrintingActions(0);
        } else {
            //Standard Primers
            if (iAppMode == 0) {
                // The text after the first '-' picks the popup variant, e.g. "X-NASBA" gives
                // "NASBA". With no '-', indexOf returns -1, the +1 makes it 0, and the whole
                // status is compared.
                if (strPrimerErrorStatus.substring(
                        strPrimerErrorStatus.indexOf("-") + 1).equalsIgnoreCase("NASBA")) {
                    changePopUpMenu("NASBA", itsBeaconPrimerPanel);
                } else {
                    changePopUpMenu("STANDARD", itsBeaconPrimerPanel);
                }
            } else if (iAppMode == 10) {
                changeScorpionPopUpMenu();
            } else if (iAppMode == 1) {
                changePopUpMenu("STANDARD", itsTQPrimerPanel);
            } else if (iAppMode == 4) {
                changePopUpMenu("STANDARD", itsFRETPrimerPanel);
            } else if (iAppMode == 5) {
                this.updateSYBRPrimerPanelsPopupMenu();
                // SYBR (5) and HRM (11) relabel the shared copy actions with the sense/antisense
                // primer wording; the other modes leave the names unchanged.
                itsCopySense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
                itsCopyAntisense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));
            } else if (iAppMode == 11) {
                this.updateHRMPrimerPanelsPopupMenu();
                itsCopySense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
                itsCopyAntisense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));
            }

            setPrimerCopyAction(true);

            //enable or disable menu item for printing

            if (itsSearchStatusTbl.getSelectedRowCount() == 1 &&
                    !strPrimerErrorStatus.equals(SearchStatus.STATUS_TEXT[5])) {
                // Printing is enabled only for a single selected row whose status is not exactly
                // STATUS_TEXT[5].
                setPrintingActions(1);
            } else {
                setPrintingActions(0);
            }
        }

        // enable/disable action for blast
        if (itsApp.getAppMode() == 8) {
            String strBlastErrorStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selRow, ColumnIndices.METHYL_BLAST_STATUS);

            // Positions 0 to 5 of this list drive, in order, the methyl sense, methyl antisense,
            // unmethyl sense, unmethyl antisense, untreated sense and untreated antisense actions
            // below.
            List l = AssayDataManager.getInstance().getConvertedSequences(
                    ((SeqInfo) getSelectedSeqInfo().get(0)).getSequenceId());

            // In mode 8, STATUS_TEXT[0] disables the result action and every strand cross-homology
            // and strand detail action. Any other status falls through to the per-strand checks.
            if (strBlastErrorStatus.equals(SearchStatus.STATUS_TEXT[0])) {
                itsBlastResultAction.setEnabled(false);
                itsCrossHomologyAction.setEnabled(false);
                itsSenseStrandCrossHomologyAction.setEnabled(false);
                itsAntiStrandCrossHomologyAction.setEnabled(false);
                itsMethylSenseCHomologyAction.setEnabled(false);
                itsMethylAntiSenseCHomologyAction.setEnabled(false);
                itsUnmethylSenseCHomologyAction.setEnabled(false);
                itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
                itsUntreatedSenseCHomologyAction.setEnabled(false);
                itsUntreatedAntiSenseCHomologyAction.setEnabled(false);

                itsBlastDetailSenseStrand.setEnabled(false);
                itsBlastDetailAntiStrand.setEnabled(false);
                itsBlastDetailMethylSense.setEnabled(false);
                itsBlastDetailMethylAntiSense.setEnabled(false);
                itsBlastDetailUnmethylSense.setEnabled(false);
                itsBlastDetailUnmethylAntiSense.setEnabled(false);
                itsBlastDetailUntreatedSense.setEnabled(false);
                itsBlastDetailUntreatedAntiSense.setEnabled(false);
            } else {
                // A position past the end of the list counts as present, so a short list enables
                // that strand. Only an entry equal to " " disables one.
                itsBlastResultAction.setEnabled(true);
                // a blank entry means there is nothing to blast for that strand
                if (l.size() >= 1 && l.get(0).equals(" ")) {
                    itsCrossHomologyAction.setEnabled(false);
                    itsBlastDetailSequence.setEnabled(false);
                    itsMethylSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailMethylSense.setEnabled(false);
                } else {
                    itsCrossHomologyAction.setEnabled(true);
                    itsBlastDetailSequence.setEnabled(true);
                    itsMethylSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailMethylSense.setEnabled(true);
                }

                // This check runs after the slot-0 check and sets itsCrossHomologyAction and
                // itsBlastDetailSequence again, so slot 1 alone decides their state at this point.
                // itsBlastDetailSequence is reset once more further down.
                if (l.size() >= 2 && l.get(1).equals(" ")) {
                    itsCrossHomologyAction.setEnabled(false);
                    itsBlastDetailSequence.setEnabled(false);
                    itsMethylAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailMethylAntiSense.setEnabled(false);
                } else {
                    itsCrossHomologyAction.setEnabled(true);
                    itsBlastDetailSequence.setEnabled(true);
                    itsMethylAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailMethylAntiSense.setEnabled(true);
                }

                if (l.size() >= 3 && l.get(2).equals(" ")) {
                    itsUnmethylSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUnmethylSense.setEnabled(false);
                } else {
                    itsUnmethylSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUnmethylSense.setEnabled(true);
                }

                if (l.size() >= 4 && l.get(3).equals(" ")) {
                    itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUnmethylAntiSense.setEnabled(false);
                } else {
                    itsUnmethylAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUnmethylAntiSense.setEnabled(true);
                }
                if (l.size() >= 5 && l.get(4).equals(" ")) {
                    itsUntreatedSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUntreatedSense.setEnabled(false);
                } else {
                    itsUntreatedSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUntreatedSense.setEnabled(true);
                }

                if (l.size() >= 6 && l.get(5).equals(" ")) {
                    itsUntreatedAntiSenseCHomologyAction.setEnabled(false);
                    itsBlastDetailUntreatedAntiSense.setEnabled(false);
                } else {
                    itsUntreatedAntiSenseCHomologyAction.setEnabled(true);
                    itsBlastDetailUntreatedAntiSense.setEnabled(true);
                }
            }
        } else {
            // Outside mode 8, STATUS_TEXT[0] disables the results, cross homology and the detail
            // button. STATUS_TEXT[3] still allows viewing results but not the other two.
            String strBlastErrorStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selRow, ColumnIndices.BLAST_STATUS);

            if (strBlastErrorStatus.equals(SearchStatus.STATUS_TEXT[0])) {
                itsBlastResultAction.setEnabled(false);

                itsCrossHomologyAction.setEnabled(false);
                itsBlastPanel.getBlastDetailBtn().setEnabled(false);
            } else {
                itsBlastResultAction.setEnabled(true);
                if (strBlastErrorStatus.equals(SearchStatus.STATUS_TEXT[3])) {
                    itsCrossHomologyAction.setEnabled(false);
                    itsBlastPanel.getBlastDetailBtn().setEnabled(false);
                } else {
                    itsCrossHomologyAction.setEnabled(true);
                    itsBlastPanel.getBlastDetailBtn().setEnabled(true);
                }
            }
        }

        //enable or disable action for TempSecStructDetailsAction
        String hairPinStructureResultStatus = (String) itsSearchStatusTbl.getModel().
                getValueAt(selRow, ColumnIndices.SEC_STRUCT_STATUS);
        // Secondary-structure details stay available for any status except STATUS_TEXT[0],
        // including STATUS_TEXT[3].
        if (hairPinStructureResultStatus.equals(SearchStatus.STATUS_TEXT[0])) {
            itsTempSecStructDetailsAction.setEnabled(false);
        } else {
            itsTempSecStructDetailsAction.setEnabled(true);
        }

        String strCpGIslandErrorStatus = "";
        // CpG-island actions are touched only in mode 8; in other modes they keep their previous
        // state.
        if (iAppMode == 8) {
            strCpGIslandErrorStatus = (String) itsSearchStatusTbl.getModel().
                    getValueAt(selRow, ColumnIndices.CPG_ISLAND_STATUS);
            // Besides the status, these actions also need exactly one selected query sequence.
            if (strCpGIslandErrorStatus.equals(SearchStatus.STATUS_TEXT[0]) ||
                    strCpGIslandErrorStatus.equals(SearchStatus.STATUS_TEXT[3]) ||
                    lsQuerySeq.size() != 1) {
                itsTempSecStructSearchAction.setEnabled(false);
                itsCpGIslandPanel.getSelectBtn().setEnabled(false);
                itsDeleteCpGIslandAction.setEnabled(false);
            } else {
                itsConvertedStrandBlastAction.setEnabled(true);
                itsTempSecStructSearchAction.setEnabled(true);
                itsCpGIslandPanel.getSelectBtn().setEnabled(true);

                AssayDataManager.getInstance().hasCpGIsland(
                        ((SeqInfo) lsQuerySeq.get(0)).getSequenceId());
                itsDeleteCpGIslandAction.setEnabled(true);
            }
        }
        String probeErrorStatus = "";

        if (iAppMode == 8) {
            probeErrorStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selRow, ColumnIndices.METHYL_PRIMER_STATUS);
        } else {
            probeErrorStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selRow, ColumnIndices.PRIMER_STATUS);
        }

        // With more than one selected row, every probe BLAST action is enabled without checking
        // any status (see the else branch).
        if (itsSearchStatusTbl.getSelectedRowCount() == 1) {
            // Here STATUS_TEXT[5] is matched anywhere in the status through indexOf, not only as
            // the whole string as in the printing check.
            if (probeErrorStatus.equals(SearchStatus.STATUS_TEXT[0])  ||
                    probeErrorStatus.equals(SearchStatus.STATUS_TEXT[3]) ||
                    probeErrorStatus.indexOf(SearchStatus.STATUS_TEXT[5]) != -1 ||
                    lsQuerySeq.size() != 1) {
                itsPPairBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsBeaconProbeBlastAction.setEnabled(false);
                
                String strBeacon = (String) itsSearchStatusTbl.getModel().
                                              getValueAt(selRow, ColumnIndices.BEACON_STATUS);
                // TaqMan probe BLAST stays enabled when the beacon status begins with
                // STATUS_TEXT[5], even though the other probe BLAST actions are off.
                if ( strBeacon.startsWith(SearchStatus.STATUS_TEXT[5] ) ) {
                    itsTaqManProbeBlastAction.setEnabled(true);
                } else {
                    itsTaqManProbeBlastAction.setEnabled(false);
                }
                itsFRETProbeBlastAction.setEnabled(false);
                itsMethyLightProbeBlastAction.setEnabled(false);
                itsScorpionBlastAction.setEnabled(false);
            } else {
                itsPPairBlastAction.setEnabled(true);
                // When the status is exactly STATUS_TEXT[5], the amplicon action is not set either
                // way and keeps its previous state.
                if (!probeErrorStatus.equals(SearchStatus.STATUS_TEXT[5])) {
                    itsAmpliconBlastAction.setEnabled(true);
                }

                selRow = itsSearchStatusTbl.getSelectedRow();
                String strBeacon = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.BEACON_STATUS);

                itsBeaconProbeBlastAction.setEnabled(true);

                String strTaqManProbe = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.TAQMAN_STATUS);
                itsTaqManProbeBlastAction.setEnabled(true);

                String strMethyLightProbe = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.METHYL_PRIMER_STATUS);
                itsMethyLightProbeBlastAction.setEnabled(true);

                String strScorpionProbe = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.SCORPION_STATUS);
                itsScorpionBlastAction.setEnabled(true);

                String strFRETProbe = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.FRET_STATUS);
                itsFRETProbeBlastAction.setEnabled(true);
            }
        } else {
            itsPPairBlastAction.setEnabled(true);
            itsAmpliconBlastAction.setEnabled(true);
            itsBeaconProbeBlastAction.setEnabled(true);
            itsFRETProbeBlastAction.setEnabled(true);
            itsMethyLightProbeBlastAction.setEnabled(true);
            itsTaqManProbeBlastAction.setEnabled(true);
            itsScorpionBlastAction.setEnabled(true);
        }

        // update blast panel;
        SeqInfo si1 = (SeqInfo) getSelectedSeqInfo().get(0);

        // The accession is set first, then the results are refreshed, and only then is the panel
        // table read. The loop below depends on the table as it stands after the refresh.
        itsBlastPanel.setAccessionNumber(si1.getAccessionNumber());

        itsBlastManager.refreshBlastResults();
        // Every detail action starts disabled and is re-enabled only when a matching row header
        // exists in the BLAST table. This also overrides the itsBlastDetailSequence state set by
        // the mode-8 strand checks.
        itsBlastDetailPrimer.setEnabled(false);
        itsBlastDetailAmplicon.setEnabled(false);
        itsBlastDetailSequence.setEnabled(false);
        itsBlastDetailBeaconProbe.setEnabled(false);
        itsBlastDetailTaqManProbe.setEnabled(false);
        itsBlastDetailFRETProbe.setEnabled(false);
        itsBlastDetailMethyLightProbe.setEnabled(false);
        itsBlastDetailScorpionProbe.setEnabled(false);
        for (int ii = 0; ii < itsBlastPanel.getTable().getModel().
                getRowCount(); ii++) {
            String strRowHeader = itsBlastPanel.getTable().getModel().
                    getValueAt(ii, 0).toString();
            // Headers are matched case-insensitively against the bundle text. Headers of length 0
            // or 1 never match.
            if (strRowHeader.length() > 1 && strRowHeader.equalsIgnoreCase(MenuBundle.getValue(
                    "PRIMERPAIR_BLAST_ROW_HEADER"))) {
                itsBlastDetailPrimer.setEnabled(true);
            }
            if (strRowHeader.length() > 1 && strRowHeader.equalsIgnoreCase(MenuBundle.getValue(
                    "AMPLICON_BLAST_ROW_HEADER"))) {
                itsBlastDetailAmplicon.setEnabled(true);
            }
            if (strRowHeader.length() > 1 && strRowHeader.equalsIgnoreCase(MenuBundle.getValue(
                    "SEQ_BLAST_ROW_HEADER"))) {
                itsBlastDetailSequence.setEnabled(true);
            }
            // All probe kinds share one row header, so the app mode decides which probe detail
            // action it enables.
            if (iAppMode == 0 && strRowHeader.length() > 1 &&
                    strRowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                itsBlastDetailBeaconProbe.setEnabled(true);
            }
            if (iAppMode == 1 && strRowHeader.length() > 1 &&
                    strRowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                itsBlastDetailTaqManProbe.setEnabled(true);
            }
            if (iAppMode == 4 && strRowHeader.length() > 1 &&
                    strRowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                itsBlastDetailFRETProbe.setEnabled(true);
            }
            if (iAppMode == 8 && strRowHeader.length() > 1 &&
                    strRowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                itsBlastDetailMethyLightProbe.setEnabled(true);
            }
            if (iAppMode == 10 && strRowHeader.length() > 1 &&
                    strRowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER"))) {
                itsBlastDetailScorpionProbe.setEnabled(true);
            }
        }

        switch (iAppMode) {
            case 0: // beacon
                String strBeaconSeqVisualStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.BEACON_STATUS);
                if (strBeaconSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[0] ) ||
                        strBeaconSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[3] ) ) {
                    setBeaconAction(false);
                } else {
                    setBeaconAction(true);
                }
                break;

            case 1: // TaqMan
                String strTaqmanSeqVisualStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.TAQMAN_STATUS);
                String strPrimerSeqVisualStatus = "";
                strPrimerSeqVisualStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.PRIMER_STATUS);
                // TaqMan actions turn on when the status is neither [0] nor [3] and either lacks
                // STATUS_TEXT[5] or more than one sequence is selected.
                if (!strTaqmanSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[0] ) &&
                        !strTaqmanSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[3]) &&
                        (strTaqmanSeqVisualStatus.indexOf(SearchStatus.STATUS_TEXT[5]) == -1 ||
                        lsQuerySeq.size() != 1)) {
                    setTaqManAction(true);
                } else {
                    setTaqManAction(false);

                    // setTaqManAction(false) must run first. Copy and secondary structure are then
                    // re-enabled for a single sequence whose status contains STATUS_TEXT[5].
                    if (strTaqmanSeqVisualStatus.indexOf(SearchStatus.STATUS_TEXT[5]) != -1
                            && lsQuerySeq.size() == 1) {
                        itsCopyTaqManAction.setEnabled(true);
                    }

                    if (strTaqmanSeqVisualStatus.indexOf(SearchStatus.STATUS_TEXT[5]) != -1
                            && lsQuerySeq.size() == 1) {
                        itsTaqManSecStructAction.setEnabled(true);
                    }
                }
                // Alternate-primer and primer secondary-structure actions are only disabled here,
                // for one sequence whose status is [0], [3] or exactly [5]. Otherwise they keep
                // their earlier state; the SYBR and HRM cases follow the same rule.
                if ((strPrimerSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[0] ) ||
                        strPrimerSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[3]) ||
                        strPrimerSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[5])) &&
                        lsQuerySeq.size() == 1) {
                    itsAltPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);
                }
                break;

            case 3: // alpha
                String strAlphaSeqVisualStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.ALPHA_STATUS);

                if (strAlphaSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[0] ) ||
                        strAlphaSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[3])) {
                    setAlphaProbeAction(false);
                } else {
                    setAlphaProbeAction(true);
                }
                break;

            case 4: // FRET
                String strFRETSeqVisualStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.FRET_STATUS);

                if (strFRETSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[0] ) ||
                        strFRETSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[3])) {
                    setFRETAction(false);
                } else {
                    setFRETAction(true);
                }
                break;

            case 5: // SYBR Green
                String strSybrBeaconStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.BEACON_STATUS);
                String strSybrPrimerStatus = "";
                strSybrPrimerStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.PRIMER_STATUS);
                if ((strSybrPrimerStatus.equals(SearchStatus.STATUS_TEXT[0] ) ||
                        strSybrPrimerStatus.equals(SearchStatus.STATUS_TEXT[3]) ||
                        strSybrPrimerStatus.equals(SearchStatus.STATUS_TEXT[5])) &&
                        lsQuerySeq.size() == 1) {
                    itsAltPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);
                }
                break;

            case 8: // sodium bisulfite methylation
                // In mode 8 the MethyLight status is read from TAQMAN_STATUS.
                String strMethylightSeqVisualStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.TAQMAN_STATUS);
                if (strMethylightSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[0] ) ||
                        strMethylightSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[3])) {
                    setMethyLightAction(false);
                } else {
                    setMethyLightAction(true);
                }
                break;

            case 10: // scorpion
                String strScorpionSeqVisualStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.SCORPION_STATUS);
                if (strScorpionSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[0] ) ||
                        strScorpionSeqVisualStatus.equals(SearchStatus.STATUS_TEXT[3])) {
                    setScorpionAction(false);
                } else {
                    setScorpionAction(true);
                }
                break;

            case 11: // HRM
                String strHrmBeaconStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.BEACON_STATUS);
                String strHrmPrimerStatus = "";
                strHrmPrimerStatus = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, ColumnIndices.PRIMER_STATUS);
                if ((strHrmPrimerStatus.equals(SearchStatus.STATUS_TEXT[0] ) ||
                        strHrmPrimerStatus.equals(SearchStatus.STATUS_TEXT[3]) ||
                        strHrmPrimerStatus.equals(SearchStatus.STATUS_TEXT[5])) &&
                        lsQuerySeq.size() == 1) {
                    itsAltPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);
                }
                break;

            default:
                break;
        }

        if ( iAppMode == 8 ) {
            updateMethylightBlastDetailsActionState(getMethylightBlastActionsToBeEnabled());
            itsStrandAction.setEnabled(false);  // always disable this menu
        }

        disableSnp(); // disable menu item for SNP

        // update the menu item state for OverLookSNP
        this.updateOverLookSnpActionState();
    }

}
