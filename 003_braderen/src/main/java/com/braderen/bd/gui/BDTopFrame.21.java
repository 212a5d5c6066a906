package com.braderen.bd.gui;

import com.braderen.bd.manager.BlastSearchManager;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.data.SeqViewAvoidRegionParam;
import com.braderen.common.multiplex.data.MuxGroupData;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AssayDataManager;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Rectangle;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.MenuElement;
import javax.swing.table.TableModel;

public class BDTopFrame extends TopFrame
{

	protected boolean isTemplateVisible = true;
	protected boolean isCHomologyVisible = true;
	
	protected boolean isExonJuncVisible = true;
	protected boolean isExonRegionVisible = true;
	
	
    protected Action itsTaqManExportAction;
    protected Action itsTaqManMuxExportAction;

    protected BlastPanel itsBlastPanel;
    protected CpGIslandPanel itsCpGIslandPanel;
    protected AssayPrimerPanel itsScorpionPrimerPanel;
    protected JTable itsMuxStatusTbl;
    public MuxSubStatusPanel itsMuxResultPanel;
    
    MethyLightResultsPanel itsMethyLightResultsPanel;

    protected BlastSearchManager itsMuxBlastManager;


	public void loadSelectedSeqStrandTabContents() {
		
		// Runs only when tab 0 of the frame holds the MethyLight assay panel. Tab 3 is cast to
		// ViewOligoMethylightPanel below, so that layout must hold too.
		if(itsTabbedPane.getComponentAt(0) instanceof MethyLightAssayTabbedPanel){
			
			if(itsMethyLightResultsPanel.getTable().getRowCount() > 0){
				
				
				// Get assayId for the which the data needs to be displayed;
				int selectedRow = itsMethyLightResultsPanel.getTable().getSelectedRow();
				// With no selected row, nothing is updated.
				if(selectedRow == -1) return;
				// Column 3 of the results model holds the assay id. Its toString value must parse
				// as an int, or NumberFormatException propagates to the caller.
				int assayId = Integer.parseInt(itsMethyLightResultsPanel.getTable().getModel().getValueAt(selectedRow, 3).toString());
				
				
				MethyLightAssayTabbedPanel methylightTabbedPanel = (MethyLightAssayTabbedPanel)itsTabbedPane.getComponentAt(0);
				JTabbedPane methyLightAssayTabbedPanel = methylightTabbedPanel.getMethyLightAssayTabbedPanel();
				
				
				if(itsTabbedPane.getSelectedIndex() == 3){
					
		        	JTabbedPane seqViewMethyLightAssayTabbedPanel = ((ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3)).getSeqTabPane();

		        	// Each id pair picks an outer tab: 2/3 select tab 0, 22/33 tab 1 and 222/333
		        	// tab 2. The lower id of each pair then selects inner tab 0 and the higher id
		        	// inner tab 1. Each outer tab must be a JPanel whose first child is a
		        	// JTabbedPane.
		        	if(assayId == 2 || assayId == 3){
		        		
		        		((ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3)).getSeqTabPane().setSelectedIndex(0);
			        		JTabbedPane seqViewTabbedPaneWithIn40bp = (JTabbedPane)((JPanel)seqViewMethyLightAssayTabbedPanel.getComponentAt(0)).getComponent(0);
			        		if(assayId == 2)
			        			seqViewTabbedPaneWithIn40bp.setSelectedIndex(0);
			        		else
			        			seqViewTabbedPaneWithIn40bp.setSelectedIndex(1);
		        		
		        		
		        	}
		        	else if(assayId == 22 || assayId == 33){
		        		
		        		((ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3)).getSeqTabPane().setSelectedIndex(1);
			        		JTabbedPane seqViewTabbedPaneWithIn200bp = (JTabbedPane)((JPanel)seqViewMethyLightAssayTabbedPanel.getComponentAt(1)).getComponent(0);
			        		if(assayId == 22)
			        			seqViewTabbedPaneWithIn200bp.setSelectedIndex(0);
			        		else
			        			seqViewTabbedPaneWithIn200bp.setSelectedIndex(1);
		        		
		        	}
		        	else if(assayId == 222 || assayId == 333){
		        		
		        		((ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3)).getSeqTabPane().setSelectedIndex(2);
			        		JTabbedPane seqViewTabbedPaneFullSequence = (JTabbedPane)((JPanel)seqViewMethyLightAssayTabbedPanel.getComponentAt(2)).getComponent(0);
			        		if(assayId == 222)
			        			seqViewTabbedPaneFullSequence.setSelectedIndex(0);
			        		else
			        			seqViewTabbedPaneFullSequence.setSelectedIndex(1);
	        		
		        	}
		        		
		        	((ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3)).setSelectedTab(assayId);
					
		
				}
				
				
				
				
					
				int primerRowIndex = -1;
				Rectangle primerCellRect = new Rectangle(59, 0, 58, 15);
				primerCellRect = new Rectangle(59, 0, 58, 15);
				

				
				if(itsTabbedPane.getSelectedIndex() == 0){
				
					int tabNumber = 0;
					
					// Select the appropriate tab
					
					if(assayId == 2 || assayId == 22 || assayId ==222)
						tabNumber = 0;
						
					else if(assayId == 3 || assayId == 33 || assayId ==333)
						tabNumber = 1;
					
					else
						// Any other assay type selects no tab
						tabNumber = -1;
					
					if(tabNumber > -1){
						
						methylightTabbedPanel.getMethyLightAssayTabbedPanel().setSelectedIndex(tabNumber);
						
						AssayPanel assayPanel = (AssayPanel)methylightTabbedPanel.getMethyLightAssayPanel();
						
						TableModel primerTableModel = assayPanel.getPrimerPanel().getTable().getModel();
						int noOfPrimers = assayPanel.getPrimerPanel().getTable().getRowCount();
						
						TableModel probeTableModel = assayPanel.getProbePanel().getTable().getModel();
						int noOfProbes = assayPanel.getProbePanel().getTable().getRowCount();
						
						
						// Displaying Primer Data ...
						
						if(AssayDataManager.getMethyLightManager().getAssayCount(((SeqInfo)getSelectedSeqInfo().get(0)).getSeqId(), tabNumber) > 0 ){
			
							assayPanel.getPrimerPanel().getTable().clearSelection();
							
							for(int i=0; i < noOfPrimers; i++){
								// Column 15 of the primer model must hold an Integer assay id.
								// Only the first matching row is selected.
								if(((Integer)primerTableModel.getValueAt(i, 15)).intValue() == assayId){
									
									assayPanel.getPrimerPanel().getTable().setRowSelectionInterval(i, i);
									break;
								}
								
							}
							
							// When no row matched, the cleared selection makes this -1.
							primerRowIndex = assayPanel.getPrimerPanel().getTable().getSelectedRow();
							
							if(primerRowIndex != 0){
								
								primerCellRect = new Rectangle(59, (int)primerCellRect.getMaxY()*primerRowIndex, 58, (int)primerCellRect.getMaxY()*primerRowIndex);
								
							}
							
							else{
								primerCellRect = new Rectangle(59, 80*primerRowIndex, 58, 15);
							}
										
							assayPanel.getPrimerPanel().getTable().scrollRectToVisible(primerCellRect);
							
						}
						
						// Displaying Probe Data ...
						
						if(assayPanel.getProbePanel().getTable().getRowCount() > 0 ){
						
							assayPanel.getProbePanel().getTable().clearSelection();
							
							
							for(int i=0; i < noOfProbes; i++){
								// Column 15 of the probe model also holds the assay id as an
								// Integer. Only the first match is selected.
								if(((Integer)probeTableModel.getValueAt(i, 15)).intValue() == assayId){
									
									assayPanel.getProbePanel().getTable().setRowSelectionInterval(i, i);
									break;
								}
							}
							
							int probeRowIndex = assayPanel.getProbePanel().getTable().getSelectedRow();
							
							if(probeRowIndex != 0){
								
								Rectangle probeCellRect = new Rectangle(59, 80*probeRowIndex, 58, 80*probeRowIndex - 58);
										
								assayPanel.getProbePanel().getTable().scrollRectToVisible(probeCellRect);
							}
							else{
								
								Rectangle probeCellRect = new Rectangle(59, 80*probeRowIndex, 58, 15);
								assayPanel.getProbePanel().getTable().scrollRectToVisible(probeCellRect);
							}
							
						}
						
						
						// The status is set whenever a tab was chosen, even when no primer or
						// probe row matched.
						assayPanel.setStatus(AssayDataManager.getMethyLightManager().getAssayStatus(((SeqInfo)getSelectedSeqInfo().get(0)).getSeqId(), assayId));
			
					}
					
				
					
				}
				
				
				
							
			}
			
		
		}
	
		
	}

    public void changePopUpMenu(String s, AssayPrimerPanel assayprimerpanel)
    {
        // Entries 0 and 1 of the popup are relabelled as the two copy items, so the popup must
        // have at least two elements.
        MenuElement amenuelement[] = assayprimerpanel.getPopupenu().getSubElements();
        JMenuItem jmenuitem = (JMenuItem)amenuelement[0];
        // The NASBA match ignores case. Every other primer type falls back to the sense/antisense
        // labels.
        if(s.equalsIgnoreCase("NASBA"))
        {
            itsCopySense.putValue("Name", MenuBundle.getValue("P2_PRIMER"));
            itsCopyAntisense.putValue("Name", MenuBundle.getValue("P1_PRIMER"));
            jmenuitem.setText(MenuBundle.getValue("COPY_P2_PRIMER"));
            ((JMenuItem)amenuelement[1]).setText(MenuBundle.getValue("COPY_P1_PRIMER"));
        } else
        {
            itsCopySense.putValue("Name", MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
            itsCopyAntisense.putValue("Name", MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));
            jmenuitem.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
            ((JMenuItem)amenuelement[1]).setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
        }
    }

    public void changeScorpionPopUpMenu()
    {
        String s = "";
        // The label comes from the first cell of the first primer row. Only when the table is
        // empty is it derived from the stored primer type, where types 0 and 2 give "Standard".
        if(itsScorpionPrimerPanel.getTable().getRowCount() > 0)
            s = (String)itsScorpionPrimerPanel.getTable().getModel().getValueAt(0, 0);
        else
        {
            int i = AssayDataManager.getScorpionManager().getAssay(((SeqInfo)getSelectedSeqInfo().get(0)).getSeqId()).getPrimerType();
            if(i == 0 || i == 2)
                s = "Standard";
            else
                s = "Scorpions\256";
        }
        MenuElement amenuelement[] = itsScorpionPrimerPanel.getPopupenu().getSubElements();
        JMenuItem jmenuitem = (JMenuItem)amenuelement[0];
        if(s.equals("Standard Primer"))
        {
            itsCopySense.putValue("Name", MenuBundle.getValue("COPY_STANDARD_PRIMER"));
            itsCopyAntisense.putValue("Name", MenuBundle.getValue("COPY_SCORPION_PRIMER"));
            jmenuitem.setText(MenuBundle.getValue("POPUP_COPY_STANDARD_PRIMER"));
            ((JMenuItem)amenuelement[1]).setText(MenuBundle.getValue("POPUP_COPY_SCORPION_PRIMER"));
        } else
        {
            itsCopySense.putValue("Name", MenuBundle.getValue("COPY_SCORPION_PRIMER"));
            itsCopyAntisense.putValue("Name", MenuBundle.getValue("COPY_STANDARD_PRIMER"));
            jmenuitem.setText(MenuBundle.getValue("POPUP_COPY_SCORPION_PRIMER"));
            ((JMenuItem)amenuelement[1]).setText(MenuBundle.getValue("POPUP_COPY_STANDARD_PRIMER"));
        }
    }

    public ListSelectionModel getSelectionModel()
    {
        // Each call returns the model of a freshly created JList, which is never shared with any
        // on-screen list.
        JList jlist = new JList();
        ListSelectionModel listselectionmodel = jlist.getSelectionModel();
        return listselectionmodel;
    }

    @Override
    public List getMuxSelectedGroupInfo()
    {
        ListSelectionModel listselectionmodel = itsMuxStatusTbl.getSelectionModel();
        TableModel tablemodel = itsMuxStatusTbl.getModel();
        int i = itsMuxStatusTbl.getRowCount();
        String s = null;
        Integer integer = null;
        Integer integer1 = null;
        String s1 = null;
        Float float1 = null;
        ArrayList arraylist = new ArrayList();
        try
        {
            if(i > 0)
            {
                // Only the lowest selected row is read, so at most one group is returned. With no
                // selection the minimum index is -1, and isSelectedIndex(-1) is false, so the list
                // stays empty.
                int j = listselectionmodel.getMinSelectionIndex();
                if(listselectionmodel.isSelectedIndex(j))
                {
                    s = (String)tablemodel.getValueAt(j, ColumnIndices.MUX_GROUP_NAME);
                    s1 = (String)tablemodel.getValueAt(j, ColumnIndices.MUX_GROUP_STATUS);
                    // A row whose status equals STATUS_LABELS[3] gets score 0 and size 0 without
                    // parsing those cells.
                    if(!s1.equals(SearchStatus.STATUS_LABELS[3]))
                    {
                        // NumberFormat uses the default locale, so grouping separators are
                        // accepted: with a comma grouping separator, "1,234" parses to 1234.
                        NumberFormat numberformat = NumberFormat.getInstance();
                        float1 = new Float(numberformat.parse((String)tablemodel.getValueAt(j, ColumnIndices.MUX_GROUP_SCORE)).floatValue());
                        integer1 = new Integer(numberformat.parse((String)tablemodel.getValueAt(j, ColumnIndices.MUX_GROUP_SIZE)).intValue());
                    } else
                    {
                        float1 = new Float(0.0F);
                        integer1 = new Integer(0);
                    }
                    integer = Integer.valueOf((String)tablemodel.getValueAt(j, ColumnIndices.MUX_GROUP_ID));
                    MuxGroupData muxgroupdata = new MuxGroupData(s, s1, float1, integer1, integer, j);
                    arraylist.add(muxgroupdata);
                }
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return arraylist;
    }

    @Override
    public List getSelectedSeqInfo()
    {
        // The superclass list is used only when itsSelectedSeqInfoFor equals 100. Any other value
        // returns the list last built by updateSelectedSeqInfo, which may be empty.
        if(itsSelectedSeqInfoFor == 100)
            return super.getSelectedSeqInfo();
        else
            return itsSelectedSeqInfoList;
    }

    public void getMuxSelectedSeqInfo()
    {
        ListSelectionModel listselectionmodel = itsMuxResultPanel.getTable().getSelectionModel();
        TableModel tablemodel = itsMuxResultPanel.getTable().getModel();
        int i = itsMuxResultPanel.getTable().getRowCount();
        MuxGroupData muxgroupdata = null;
        if(i > 0)
        {
            for(int j = 0; j < i; j++)
            {
                String s1 = (String)tablemodel.getValueAt(j, 0);
                String s2 = (String)tablemodel.getValueAt(j, 1);
                String s3 = (String)tablemodel.getValueAt(j, 2);
                muxgroupdata = (MuxGroupData)getMuxSelectedGroupInfo().get(0);
                int k = muxgroupdata.getGroupIndex();
            }

        }
    }

    public PMenuItem createTaqManExpSubMenu()
    {
        PMenuItem pmenuitem = new PMenuItem();
        // Tab index 2 of the sequence info pane selects the mux export action. Every other tab,
        // including -1, uses the single-assay export.
        if(itsSeqInfoTabPane.getSelectedIndex() != 2)
            pmenuitem.setAction(itsTaqManExportAction);
        else
            pmenuitem.setAction(itsTaqManMuxExportAction);
        setMenuItemProps(pmenuitem, 69, KeyStroke.getKeyStroke(69, 10));
        return pmenuitem;
    }

    @Override
    public void updateSelectedSeqInfo()
    {
        // A new list is built on every call, so entries from an earlier call are never kept.
        itsSelectedSeqInfoList = new ArrayList();
        String s = null;
        Integer integer = null;
        Integer integer1 = null;
        Integer integer2 = null;
        String s1 = null;
        CDSInfo cdsinfo = null;
        SeqInfo seqinfo = null;
        JTable jtable = itsMuxResultPanel.getTable();
        TableModel tablemodel = itsSearchStatusTbl.getModel();
        for(int j = 0; j < jtable.getRowCount(); j++)
            try
            {
                // The mux table stores the sequence id as a String. It is parsed and mapped back
                // to a row of the search status table, and the remaining fields are read from that
                // row.
                int k = getSeqRowNo(Integer.parseInt((String)jtable.getModel().getValueAt(j, ColumnIndices.MUX_SEQ_ID)));
                s = (String)tablemodel.getValueAt(k, ColumnIndices.SEQ_NAME);
                integer = (Integer)tablemodel.getValueAt(k, ColumnIndices.SEQ_ID);
                integer1 = (Integer)tablemodel.getValueAt(k, ColumnIndices.SEQ_LENGTH);
                integer2 = (Integer)tablemodel.getValueAt(k, ColumnIndices.SEQ_STRAND);
                s1 = (String)tablemodel.getValueAt(k, ColumnIndices.SEQ_DESCRIPTION);
                cdsinfo = null;
                // An index of -1 means there is no CDS column, and cdsinfo stays null.
                if(ColumnIndices.SEQ_CDS_INFO != -1)
                    cdsinfo = (CDSInfo)tablemodel.getValueAt(k, ColumnIndices.SEQ_CDS_INFO);
                seqinfo = new SeqInfo(integer, s, integer2.intValue(), integer1.intValue(), k, s1, cdsinfo);
                itsSelectedSeqInfoList.add(seqinfo);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }

    }

    public List updateSelectedMuxSeqInfoForTaq()
    {
        String s = null;
        Integer integer = null;
        Integer integer1 = null;
        Integer integer2 = null;
        String s1 = null;
        CDSInfo cdsinfo = null;
        MuxGroupData muxgroupdata = null;
        SeqInfo seqinfo = null;
        ArrayList arraylist = new ArrayList();
        int j = -1;
        JTable jtable = itsMuxResultPanel.getTable();
        TableModel tablemodel = itsSearchStatusTbl.getModel();
        for(int k = 0; k < jtable.getRowCount(); k++)
            try
            {
                // When no group is selected, get(0) throws IndexOutOfBoundsException. The catch
                // below absorbs it, so every row is skipped and an empty list is returned.
                muxgroupdata = (MuxGroupData)getMuxSelectedGroupInfo().get(0);
                int l = muxgroupdata.getGroupId();
                int i1 = Integer.parseInt((String)jtable.getModel().getValueAt(k, ColumnIndices.MUX_SEQ_ID));
                // Only sequences that belong to the selected group are copied, so the result can
                // be shorter than the mux result table.
                boolean flag = AssayDataManager.getMuxManager().isSeqInGroup(i1, l);
            if(flag)
            {
                j = getSeqRowNo(i1);
                s = (String)tablemodel.getValueAt(j, ColumnIndices.SEQ_NAME);
                integer = (Integer)tablemodel.getValueAt(j, ColumnIndices.SEQ_ID);
                integer1 = (Integer)tablemodel.getValueAt(j, ColumnIndices.SEQ_LENGTH);
                integer2 = (Integer)tablemodel.getValueAt(j, ColumnIndices.SEQ_STRAND);
                s1 = (String)tablemodel.getValueAt(j, ColumnIndices.SEQ_DESCRIPTION);
                cdsinfo = null;
                if(ColumnIndices.SEQ_CDS_INFO != -1)
                    cdsinfo = (CDSInfo)tablemodel.getValueAt(j, ColumnIndices.SEQ_CDS_INFO);
                seqinfo = new SeqInfo(integer, s, integer2.intValue(), integer1.intValue(), j, s1, cdsinfo);
                arraylist.add(seqinfo);
            }
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }

        return arraylist;
    }


    /**
     * Returns the first row of the search status table whose SEQ_ID matches. When no row matches,
     * the loop runs to the end and the row count is returned, not -1.
     */
    public int getSeqRowNo(int i)
    {
        int j;
        for(j = 0; j < itsSearchStatusTbl.getRowCount(); j++)
            if(i == ((Integer)itsSearchStatusTbl.getModel().getValueAt(j, ColumnIndices.SEQ_ID)).intValue())
                break;

        return j;
    }

    public void showMuxBlastResults()
    {
        itsMuxBlastManager.refreshMuxTable();
    }

    public CpGIslandPanel getCpGIslandPanel()
    {
        return itsCpGIslandPanel;
    }

    public BlastPanel getBlastPanel()
    {
        return itsBlastPanel;
    }
	
	 // Serializes the sequence view avoid-region parameters to the data files folder
	  public void writeSeqViewAvoidRegionParam(){
		  	SeqViewAvoidRegionParam param = new SeqViewAvoidRegionParam();		  
			param.setHomologyVisible(isCHomologyVisible);
			param.setTemplateVisible(isTemplateVisible);
			param.setExonJunctionVisible(isExonJuncVisible);
			param.setExonRegionVisible(isExonRegionVisible);
			try{
			    // The file sits in the data files folder under the working directory, and it is
			    // overwritten on every call.
			    ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream
			    (System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")
			    	+System.getProperty("file.separator")+FileBundle.getValue("SEQUENCEVIEW_AVOIDREGIONS_PARAM")));    		  
			    stream.writeObject(param);
		  }catch(Exception ex){
		  	ex.printStackTrace();
		  }    	
    }
  
}
