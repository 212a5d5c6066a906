package com.braderen.bd.gui;

import com.braderen.common.general.data.DataConstants;
import com.braderen.oligoproject.general.gui.SearchStatusColumns;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PRTopFrame$86 extends AbstractAction {
  final BDTopFrame this$0;
  
  PRTopFrame$86(BDTopFrame paramPRTopFrame, String paramString, Icon paramIcon) {
    super(paramString, paramIcon);
    this.this$0 = paramPRTopFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent) {
    this.this$0.itsCpGIslandManager.deleteCpGIsland();
    // The status is read after the removal, from the row now selected in itsSearchStatusPanel, at
    // CPG_ISLAND_COLUMN.
    String str = (String)this.this$0.itsSearchStatusPanel.getTable().getModel().getValueAt(this.this$0.itsSearchStatusPanel.getTable().getSelectedRow(), SearchStatusColumns.CPG_ISLAND_COLUMN);
    // With no CpG rows left, tab 0 is disabled and tab 1 shown. Both dependent actions are also
    // turned off.
    if (this.this$0.itsCpGIslandPanel.getTable().getRowCount() == 0) {
      this.this$0.itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, false);
      this.this$0.itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(1);
      this.this$0.itsTempSecStructSearchAction.setEnabled(false);
      this.this$0.itsDeleteCpGIslandAction.setEnabled(false);
    } else if (this.this$0.itsCpGIslandPanel.getTable().getRowCount() != 0 && !str.equals(DataConstants.SEARCH_STATUS[0]) && !str.equals(DataConstants.SEARCH_STATUS[3])) {
      this.this$0.itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);
    } else {
      // Otherwise the BLAST and structure actions are turned off, and the view gets the new CpG
      // list and no images.
      this.this$0.itsPPairBlastAction.setEnabled(false);
      this.this$0.itsAmpliconBlastAction.setEnabled(false);
      this.this$0.itsMethyLightProbeBlastAction.setEnabled(false);
      this.this$0.itsTempSecStructSearchAction.setEnabled(false);
      this.this$0.itsViewOligoMethylightPanel.setCpGList(com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel.toMarks(this.this$0.itsCpGIslandManager.getCpGIslands()));
      this.this$0.itsViewOligoMethylightPanel.setImageList(new ArrayList(), "");
      // The tab passed to setSelectedTab depends on both tab panes: 2 or 3 under sequence tab 0,
      // and 22 or 33 under tab 1.
      if (this.this$0.itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 0) {
        if (this.this$0.itsViewOligoMethylightPanel.getMethylatedTabPane().getSelectedIndex() == 0) {
          this.this$0.itsViewOligoMethylightPanel.setSelectedTab(2);
        } else {
          this.this$0.itsViewOligoMethylightPanel.setSelectedTab(3);
        } 
      } else if (this.this$0.itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 1) {
        if (this.this$0.itsViewOligoMethylightPanel.getMethylatedTabPane().getSelectedIndex() == 0) {
          this.this$0.itsViewOligoMethylightPanel.setSelectedTab(22);
        } else {
          this.this$0.itsViewOligoMethylightPanel.setSelectedTab(33);
        } 
      } 
    } 
  }
}
