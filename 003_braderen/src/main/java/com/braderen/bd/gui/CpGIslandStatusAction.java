/*
 * Deletes a CpG island through itsCpGIslandManager and then brings the sequence tabs and the
 * related actions into line with what is left. Three outcomes are possible: no islands remain;
 * islands remain but the selected status row's CpG column holds STATUS_TEXTS[0] or [3]; or any
 * other status.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.general.gui.ColumnIndices;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CpGIslandStatusAction extends AbstractAction
{
	final BDTopFrame topFrame;

    CpGIslandStatusAction(BDTopFrame bdtopframe, String s, Icon icon) {
        super(s, icon);
	topFrame = bdtopframe;
    }

    public void actionPerformed(ActionEvent actionevent) {
        // deleteCpGIsland() runs first, so the status text and row count read below are taken after it.
        topFrame.itsCpGIslandManager.deleteCpGIsland();
        // Reads the CpG island column of the currently selected status row; the cast assumes the
        // cell holds a String.
        String s = (String)topFrame.itsSearchStatusPanel.getTable().getModel().getValueAt(topFrame.itsSearchStatusPanel.getTable().getSelectedRow(), ColumnIndices.CPG_ISLAND_COLUMN);
        // With no islands left, tab 0 is disabled and tab 1 selected, and neither the temperature
        // search nor a further delete is offered.
        if(topFrame.itsCpGIslandPanel.getTable().getRowCount() == 0)
            {
                topFrame.itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, false);
                topFrame.itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(1);
                topFrame.itsTempSecStructSearchAction.setEnabled(false);
                topFrame.itsDeleteCpGIslandAction.setEnabled(false);
            } else
            if(topFrame.itsCpGIslandPanel.getTable().getRowCount() == 0 || s.equals(com.braderen.common.general.data.SearchStatus.STATUS_TEXTS[0]) || s.equals(com.braderen.common.general.data.SearchStatus.STATUS_TEXTS[3]))
            {
                // In this status branch the blast and temperature search actions are disabled
                // until a new search runs.
                topFrame.itsPPairBlastAction.setEnabled(false);
                topFrame.itsAmpliconBlastAction.setEnabled(false);
                topFrame.itsMethyLightProbeBlastAction.setEnabled(false);
                topFrame.itsTempSecStructSearchAction.setEnabled(false);
                // The marks are rebuilt from the islands that are left, and an empty list with an
                // empty string clears the image list.
                topFrame.itsViewOligoMethylightPanel.setCpGList(com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel.toMarks(topFrame.itsCpGIslandManager.getCpGIslands()));
                topFrame.itsViewOligoMethylightPanel.setImageList(new ArrayList<>(), "");
                // The tab code comes from two tab indices: seq 0 with methylated 0 gives 2, seq 0
                // otherwise gives 3, seq 1 with methylated 0 gives 22, and seq 1 otherwise gives
                // 33; any other seq index sets nothing.
                if(topFrame.itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 0)
                {
                    if(topFrame.itsViewOligoMethylightPanel.getMethylatedTabPane().getSelectedIndex() == 0)
                        topFrame.itsViewOligoMethylightPanel.setSelectedTab(2);
                    else
                        topFrame.itsViewOligoMethylightPanel.setSelectedTab(3);
                } else
                if(topFrame.itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 1)
                {
                    if(topFrame.itsViewOligoMethylightPanel.getMethylatedTabPane().getSelectedIndex() == 0)
                        topFrame.itsViewOligoMethylightPanel.setSelectedTab(22);
                    else
                        topFrame.itsViewOligoMethylightPanel.setSelectedTab(33);
                }
            } else
            {
                // For any other status the first sequence tab is enabled again.
                topFrame.itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);
            }
    }
}
