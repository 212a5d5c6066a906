/*
 * Swing action that deletes a CpG island and then updates the methylation view and related
 * actions. Which update applies depends on how many islands remain and on the CpG status shown for
 * the selected search row.
 */
package com.braderen.bd.gui;

import com.braderen.common.general.data.DataConstants;
import com.braderen.oligoproject.general.gui.SearchStatusColumns;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$86 extends AbstractAction {
  final BDTopFrame frame;
  
  PRTopFrame$86(BDTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e) {
    this.frame.itsCpGIslandManager.deleteCpGIsland();
    // The status is read after the delete, from the CPG_ISLAND_COLUMN of the search status table's
    // selected row, and is compared below with SEARCH_STATUS entries 0 and 3.
    String str = (String)this.frame.itsSearchStatusPanel.getTable().getModel().getValueAt(this.frame.itsSearchStatusPanel.getTable().getSelectedRow(), SearchStatusColumns.CPG_ISLAND_COLUMN);
    // With no islands left, tab 0 of the sequence tab pane is disabled and tab 1 is shown. The
    // secondary structure search and delete actions are switched off.
    if (this.frame.itsCpGIslandPanel.getTable().getRowCount() == 0) {
      this.frame.itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, false);
      this.frame.itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(1);
      this.frame.itsTempSecStructSearchAction.setEnabled(false);
      this.frame.itsDeleteCpGIslandAction.setEnabled(false);
    } else if (this.frame.itsCpGIslandPanel.getTable().getRowCount() != 0 && !str.equals(DataConstants.SEARCH_STATUS[0]) && !str.equals(DataConstants.SEARCH_STATUS[3])) {
      this.frame.itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);
    } else {
      // This branch runs when islands remain and the status equals SEARCH_STATUS[0] or [3]. It
      // disables the BLAST and secondary structure actions, redraws CpG marks from the remaining
      // islands, and empties the image list.
      this.frame.itsPPairBlastAction.setEnabled(false);
      this.frame.itsAmpliconBlastAction.setEnabled(false);
      this.frame.itsMethyLightProbeBlastAction.setEnabled(false);
      this.frame.itsTempSecStructSearchAction.setEnabled(false);
      this.frame.itsViewOligoMethylightPanel.setCpGList(com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel.toMarks(this.frame.itsCpGIslandManager.getCpGIslands()));
      this.frame.itsViewOligoMethylightPanel.setImageList(new ArrayList(), "");
      // The tab code comes from both pane indices. Sequence tab 0 gives 2 or 3, and sequence tab 1
      // gives 22 or 33, depending on whether methylated tab 0 is selected. Any other sequence tab
      // leaves the selection unchanged.
      if (this.frame.itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 0) {
        if (this.frame.itsViewOligoMethylightPanel.getMethylatedTabPane().getSelectedIndex() == 0) {
          this.frame.itsViewOligoMethylightPanel.setSelectedTab(2);
        } else {
          this.frame.itsViewOligoMethylightPanel.setSelectedTab(3);
        } 
      } else if (this.frame.itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 1) {
        if (this.frame.itsViewOligoMethylightPanel.getMethylatedTabPane().getSelectedIndex() == 0) {
          this.frame.itsViewOligoMethylightPanel.setSelectedTab(22);
        } else {
          this.frame.itsViewOligoMethylightPanel.setSelectedTab(33);
        } 
      } 
    } 
  }
}
