/*
 * Runs BLAST searches for the selected sequences and their designed oligos, then shows the results
 * and the cross-homology choices. Each public entry point (search, both blastSearchPrimer forms
 * and blastSearch(int)) filters the selection and shows a parameter dialog. It then hands the
 * chosen parameters to the protected blastSearch, which builds one list of BlastSearchInfo per
 * sequence and runs a LoadManager on a background thread behind a progress dialog. The entry
 * points share state through fields: getStatusStr or blastSearch(int) set itsSelSeqList and
 * itsNoResultCount before the protected search reads them, and isMux is true only while the
 * multiplex primer search runs. Results are read back through DBModuleFactory into the table
 * model, or written to one shared HTML output file that SiteLauncher opens.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.data.BDBlastUtility;
import com.braderen.bd.gui.BDTopFrame;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.blast.utility.b;
import com.braderen.common.blast.utility.d;
import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.g;
import com.braderen.common.methyltaqman.data.MethylTaqMan;
import com.braderen.common.multiplex.data.SelectedMuxGroupInfo;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.control.BlastQuery;
import com.braderen.oligoproject.blast.gui.BlastSearchDialog;
import com.braderen.oligoproject.blast.gui.CrossHomologyDlg;
import com.braderen.oligoproject.blast.gui.MicrobCHomologyDlg;
import com.braderen.oligoproject.blast.gui.OligoBlastSearchDlg;
import com.braderen.oligoproject.blast.manager.BlastManager;
import com.braderen.oligoproject.general.control.BatchQuery;
import com.braderen.oligoproject.general.control.LoadManager;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.manager.InternetSettingMng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Extends BlastManager; itsTopFrame, itsTableModel and isMultiplex are used here but declared in
 * that base class.
 */
public class BDBlastManager extends BlastManager {
  /**
   * True only while blastSearchPrimer(int, boolean) runs. While it is set, the protected
   * blastSearch reads sequences, probe numbers and primer pairs from the multiplex group instead
   * of the plain selection, and skips exporting.
   */
  private boolean isMux = false;
  /**
   * In init, multiplex mode adds an accession column first, which puts the search status header at
   * index 4, the value of this constant.
   */
  public final static int MUX_SEARCH_STATUS_COLUMN    = 4;
  public final static int MUX_BLAST_FOR_INDEX_COLUMN  = 5;
  public final static int MUX_SEQ_NO_INDEX_COLUMN     = 7;

  /**
   * Stored by setMuxBlastStatusModel and returned by getMuxBlastStatusModel.
   */
  private PDefaultTableModel itsMuxBlastStatusModel;
  /**
   * Stays -1 until search() runs in app mode 8 and copies the strand chosen in the dialog.
   * blastSearch sets it on full-sequence search infos in that mode and passes it to export.
   */
  private int itsBlastStrandType = -1;
  /**
   * Sequences that the non-multiplex protected blastSearch works on for oligo searches.
   * getStatusStr refills it from the current selection minus excluded entries, and
   * blastSearch(int) replaces it with the sequences that have results.
   */
  private List itsSelSeqList = new ArrayList();
  /**
   * How many selected sequences the last getStatusStr call excluded. Callers compare it with the
   * selection size to tell whether anything is left to search.
   */
  private int itsNoResultCount = 0;

  /**
   * @param topFrm  frame used to get seqdata and other info
   */
  public BDBlastManager(TopFrame topFrm, boolean isMultiplex){
    super(topFrm, isMultiplex);
  }

  /**
   * Builds a table model with headers only; load or loadResults fill the rows later through
   * setModel. In multiplex mode an accession column comes first, so every later header shifts one
   * place to the right.
   */
  protected void init() {
    Vector columnNames = new Vector();

    if (isMultiplex) {
      columnNames.add(BDMenuBundle.getValue("ACCNO_NAME_LBL"));
    }
    columnNames.add(" ");
    columnNames.add(BDMenuBundle.getValue("GENOME_LBL"));
    columnNames.add(BDMenuBundle.getValue("DATABASE_LBL"));
    columnNames.add(BDMenuBundle.getValue("SEARCHSTATUS_LBL"));
    
    Vector rowData = new Vector();

    itsTableModel = new PDefaultTableModel(rowData, columnNames);
  }

  /**
  * Shows the BLAST search dialog and runs a BLAST search on the
  * selected sequences.
  */
  public void search() {
  	// Only app mode 8 filters the selection here, with getStatusStr(108), which reads the primer
  	// status column; other modes go straight to the dialog.
  	if(itsTopFrame.getApp().getAppMode() == 8){
  		String strStatus = getStatusStr(108);
    
  		if(strStatus.length()>0){
  			// some of the selected seqs are excluded from the search
			ViewLog viewLog = new ViewLog(itsTopFrame);
			viewLog.setMessageOptions(BDMSGBundle.getValue("CONFIRM_BLAST_MSG"));
			PApplication.itsMessageDoc.if_(BDMSGBundle.getValue("NO_CPGISLAND_SEARCH_BLAST") + strStatus);
			int flag=-1;
			// If every selected sequence was excluded, the log is shown without a yes/no choice
			// and the search is abandoned. Otherwise the user must confirm, and only option 0
			// continues.
			if(itsNoResultCount==itsTopFrame.getSelectedSeqInfo().size()){
				viewLog.showLog(false);
				PApplication.itsMessageDoc.a();
				return;
			}else{
				viewLog.setOkCancelBtnTxt(BDMSGBundle.getValue("YES_OPTION"), BDMSGBundle.getValue("NO_OPTION"));
				flag=viewLog.showLog(true);
				PApplication.itsMessageDoc.a();

				if(flag != 0) {
					return;
				}
			}
		}
	}
    TopFrame topFrm = itsTopFrame;
    topFrm.getSeqInfoTabPane().setSelectedIndex(1);
    topFrm.setSelectedResultTab(GUIConstants.BLAST_TAB);

    // The trailing 100 is the oligo type given to the dialog; blastSearch treats type 100 as a
    // search of the whole sequence.
    BlastSearchDialog  searchDlg = new BlastSearchDialog(itsTopFrame,
                                                         BDFileBundle.getValue("BLAST_Search_Parameters") + ".htm",
                                                         BDFileBundle.getValue("BLAST_ADV_HELP_INDEX"),
                                                         BDFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
                                                         BDFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
	                                                       	100
	                                                       	);

    // Only a dialog result of 0 starts the search. The strand type must be stored first, because
    // blastSearch reads itsBlastStrandType when it builds full-sequence search infos.
    if(searchDlg.showDlg() == 0) {
	  if (topFrm.getApp().getAppMode() == 8){
		itsBlastStrandType = searchDlg.getBlastStrandType();
	  }
      // For type 100, blastSearch takes the frame's current selection rather than itsSelSeqList.
      blastSearch(searchDlg.getBlastParameter(),
                  searchDlg.getBlastFor(),
          itsSelSeqList);
      topFrm.showResultsPerSeq();
    }
  }

  /**
  * Shows the BLAST search dialog for the given oligo type and runs the
  * search on the selected sequences.
  */
  public void blastSearchPrimer(int primerType) {
	// Runs the same exclusion check as search(), using the status column that fits primerType.
	// Afterwards itsSelSeqList holds only the sequences that will be searched.
	String strStatus = getStatusStr(primerType);

	if(strStatus.length()>0){
		// some of the selected seqs are excluded from the search
		ViewLog viewLog = new ViewLog(itsTopFrame);
		viewLog.setMessageOptions(BDMSGBundle.getValue("CONFIRM_BLAST_MSG"));
		// Types 101 and 102 get the primer message; every other type gets the probe message.
		if((primerType==102)||(primerType==101)){
			PApplication.itsMessageDoc.if_(BDMSGBundle.getValue("NO_PRIMER_SEARCH") + strStatus);
		}else{
			PApplication.itsMessageDoc.if_(BDMSGBundle.getValue("NO_PROBE_SEARCH") + strStatus);
    	}
    	int flag=-1;
    	if(itsNoResultCount==itsTopFrame.getSelectedSeqInfo().size()){
			viewLog.showLog(false);
			PApplication.itsMessageDoc.a();
			return;
		}else{
			viewLog.setOkCancelBtnTxt(BDMSGBundle.getValue("YES_OPTION"), BDMSGBundle.getValue("NO_OPTION"));
			flag=viewLog.showLog(true);
			PApplication.itsMessageDoc.a();

			if(flag != 0) {
				return;
			}
		}
    }
    MenuBundle.getValue("DIALOG_AMPLICON_PPAIR_BLAST_TITLE");
    TopFrame topFrm = itsTopFrame;
	topFrm.getSeqInfoTabPane().setSelectedIndex(1);
	topFrm.setSelectedResultTab(GUIConstants.BLAST_TAB);

    // Assumes at least one selected sequence; get(0) throws on an empty selection.
    SelectedSeqInfo selInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
    String blastStatus;
    if (itsTopFrame.getApp().getAppMode() == 8){
      blastStatus = (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt(selInfo.getTableIndex(),GUIConstants.BLAST_STRAND_COLUMN_INDEX);
    }else{
      blastStatus = (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt(selInfo.getTableIndex(),GUIConstants.BLAST_COLUMN_INDEX);
    }
    boolean searched = true;
    if(blastStatus.equals(IAppParameters.SEARCH_STATUS[0]) || blastStatus.equals(IAppParameters.SEARCH_STATUS[3]))
    {
      searched = false;
    }
    if(searched) {
      // reads the primer pair, its number and the probe of the first result row
      itsTableModel.getValueAt(0,1).toString();
      Integer.parseInt(itsTableModel.getValueAt(0,5).toString());
      itsTableModel.getValueAt(0,2).toString();
    }
	BlastSearchDialog  searchDlg = new BlastSearchDialog(itsTopFrame,
											  BDFileBundle.getValue("BLAST_Search_Parameters") + ".htm",
											  BDFileBundle.getValue("BLAST_ADV_HELP_INDEX"),
											  BDFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
											  BDFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
			                                  primerType);

    // The current selection is passed in, but in this non-multiplex path blastSearch searches
    // itsSelSeqList, the list getStatusStr filtered, unless primerType is 100.
    if(searchDlg.showDlg() == 0) {
      blastSearch(searchDlg.getBlastParameter(),
                  searchDlg.getBlastFor(),
                  itsTopFrame.getSelectedSeqInfo());
      topFrm.showResultsPerSeq();
    }
  }

  /**
   * Multiplex variant with no exclusion check. isMux is raised so that blastSearch reads group,
   * set and multiplex probe data. The flag is lowered again after the search, or right away when
   * the dialog is cancelled.
   */
  public void blastSearchPrimer(int primerType, boolean isMux) {
      this.isMux = isMux;
      MenuBundle.getValue("DIALOG_AMPLICON_PPAIR_BLAST_TITLE");
      TopFrame topFrm = itsTopFrame;
	  topFrm.setSelectedResultTab(GUIConstants.BLAST_TAB);

    BlastSearchDialog searchDlg = new BlastSearchDialog(itsTopFrame,
                                      BDFileBundle.getValue("BLAST_Search_Parameters") + ".htm",
                                      BDFileBundle.getValue("BLAST_ADV_HELP_INDEX"),
                                      BDFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
                                      BDFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
                                      primerType,
				      false);

    if(searchDlg.showDlg() == 0) {
		BlastParameter blastParameter = searchDlg.getBlastParameter();
		searchDlg.getBlastFor();
		// retrieve all the selected groups for a seq
		itsTopFrame.updateSelectedSeqInfo();
		// primerType is passed as blastFor: types 101 and 102 search the group's primer pair,
		// other types its probes.
		this.blastSearch(blastParameter, primerType, itsTopFrame.getSelectedSeqInfo());
      ((BDTopFrame)itsTopFrame).showMuxBlastResults();
    }
    this.isMux = false;
  }

  /**
  * Called internally to actually do blast search after search parameters
  * are selected
  *@param parameter    The blast search parameters
  *@param blastFor     Which oligo type to blast for, 100 for the sequence itself
  *@param selected     Not used; the seqs come from the current selection
  */
  protected void blastSearch(BlastParameter parameter, int blastFor, List selected ) {
    // Every search type other than 2 and 6 must pass the internet connection check; if
    // verifyConnection fails, the method returns with nothing changed.
    if(parameter.getSearchType() != 2
      && parameter.getSearchType() != 6) {

      if(!InternetSettingMng.getISettingMgr().verifyConnection()){
        return;
      }
    }

    List selectedSeqInfo;
    // Picks the sequences: the frame selection in multiplex mode, itsSelSeqList otherwise, and
    // always the frame selection for type 100. An empty list ends the search before the status bar
    // changes.
    if(isMux) {
      selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
	}else{
		selectedSeqInfo = itsSelSeqList;
	}

	if(blastFor == 100){
		selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
	}
    if(selectedSeqInfo.isEmpty())
      return;
    itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("BLAST_RESULT"));
    // Sets the application-wide static MIN_THREAD to 1 before the load starts; this method does
    // not restore it.
    PApplication.MIN_THREAD = 1;

    // one list of search infos per sequence
    List probeAspects = new ArrayList();
    String[] accessionNos = new String[selectedSeqInfo.size()];
    List seqNos = new ArrayList();
    int groupNo = 0;
    int setNo = 0;
    int muxSeqNo = 0;
    // In multiplex mode, group and set come from the first selected multiplex group and apply to
    // every sequence in the loop.
    if (isMux) {
      SelectedMuxGroupInfo selectedGroupInfo =
      (SelectedMuxGroupInfo)((BDTopFrame)itsTopFrame).getMuxSelectedGroupInfo().get(0);
      groupNo = selectedGroupInfo.getGroupNo();
      setNo = selectedGroupInfo.getSetNo();
      muxSeqNo = ((SelectedSeqInfo)selectedSeqInfo.get(0)).getSeqNo();
    }
    // Builds probeAspects and seqNos in step, one entry per sequence, so index i of both lists
    // refers to the same sequence; BDBlastUtility receives them as a pair.
    for(int idx=0; idx<selectedSeqInfo.size(); idx++)
    {
      List seqAspects = new ArrayList();

      SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)selectedSeqInfo.get(idx);
      accessionNos[idx] = selSeqInfo.getAccNo();
      // There are three cases. Type 100 gives one info with aspect -1 for the whole sequence.
      // Types 101 and 102 give one info for the sequence's selected primer pair. Any other type
      // gives one info per checked probe number, possibly none; for example, checked probes 4 and
      // 7 under type 103 yield two infos, with aspects 4 and 7.
      if (blastFor != 100) {
        if (blastFor != 102 && blastFor != 101) {
          List probeNos;
		  if (isMux) {
		    probeNos = getMuxSelectedProbeNo(selSeqInfo.getSeqNo(), groupNo, setNo);
		  } else {
		    probeNos = getSelectedProbeNo(selSeqInfo.getSeqNo());
		  }
          for (int i = 0; i < probeNos.size(); i ++) {
            int aspect = ((Integer)probeNos.get(i)).intValue();
            BlastSearchInfo blastSearchInfo;
            // Multiplex infos also carry group, set and the isMux flag.
            if (isMux) {
              blastSearchInfo  = new BlastSearchInfo(parameter.getGenomeType(),
                                                            parameter.getSearchType(),
                                                            selSeqInfo.getSeqLength(),
                                                            blastFor,
                                                            aspect, itsTopFrame.getApp().getAppMode(),
                                                            groupNo, setNo, isMux);
            }else {
              blastSearchInfo  = new BlastSearchInfo(parameter.getGenomeType(),
                                                            parameter.getSearchType(),
                                                            selSeqInfo.getSeqLength(),
                                                            blastFor,
                                                            aspect, itsTopFrame.getApp().getAppMode());
            }
            seqAspects.add(blastSearchInfo);
          }
        } else {
          BlastSearchInfo blastSearchInfo;
          if (isMux) {
            int pPairNo = getMuxSelectedPPairNo(selSeqInfo.getSeqNo(), groupNo, setNo);
            blastSearchInfo  = new BlastSearchInfo(parameter.getGenomeType(),
                                                          parameter.getSearchType(),
                                                          selSeqInfo.getSeqLength(),
                                                          blastFor,
                                                          pPairNo, itsTopFrame.getApp().getAppMode(),
                                                          groupNo, setNo, isMux);
          } else {
            int pPairNo = getSelectedPPairNo(selSeqInfo.getSeqNo());
            blastSearchInfo  = new BlastSearchInfo(parameter.getGenomeType(),
                                                          parameter.getSearchType(),
                                                          selSeqInfo.getSeqLength(),
                                                          blastFor,
                                                          pPairNo, itsTopFrame.getApp().getAppMode());
          }
          seqAspects.add(blastSearchInfo);
        }
      } else {
        int aspect = -1;
        BlastSearchInfo blastSearchInfo  = new BlastSearchInfo(parameter.getGenomeType(),
                                                          parameter.getSearchType(),
                                                          selSeqInfo.getSeqLength(),
                                                          blastFor,
                                                          aspect, itsTopFrame.getApp().getAppMode());
        seqAspects.add(blastSearchInfo);
        // In mode 8 the strand chosen in search() is attached; it is -1 if search() has not run in
        // that mode.
        if (itsTopFrame.getApp().getAppMode() == 8) {
          blastSearchInfo.setStrandType(itsBlastStrandType);
        }
      }
      probeAspects.add(seqAspects);

      // Sequence numbers are stored as strings.
      seqNos.add(selSeqInfo.getSeqNo()+"");
    }
    BDBlastUtility oligoEngineUtility;
    if (isMux) {
      oligoEngineUtility = new BDBlastUtility(seqNos, probeAspects, groupNo, setNo);
    }else {
      oligoEngineUtility = new BDBlastUtility(seqNos, probeAspects);
    }

    // For search type 6 the same call is made before and after the load; an exception from it is
    // printed and the search goes on.
    if(parameter.getSearchType() == 6) {
      try {
        b.a(d.a);
      }
      catch(java.lang.Exception jle) {
        jle.printStackTrace();
      }
    }

	// The sequence manager's model goes to this LoadManager and also to any retry LoadManager
	// built in the loop.
	PDefaultTableModel model = (PDefaultTableModel)(itsTopFrame.getSeqManager().
                                                    getModel());

    LoadManager loadManager = new LoadManager(selectedSeqInfo, parameter, model, oligoEngineUtility);

		// The whole-sequence search (type 100) keeps the stored oligo BLAST status.
		if (blastFor != 100) {
			// reset the oligo blast status before searching again
			Iterator blaIter = loadManager.getBatchQuery().getIterator();
			while (blaIter.hasNext()) {
			  BlastQuery blastQuery = (BlastQuery)blaIter.next();
			  blastQuery.updateOligoBlastStatus(false);
			}
		}

    int retVal;
    int retVal1;
    // Each pass starts the LoadManager on a thread one step below normal priority, then blocks in
    // the progress dialog until it closes. retVal keeps the dialog result of the last pass.
    do {
	    Thread bt = new Thread(loadManager);
      bt.setPriority(Thread.NORM_PRIORITY - 1);
      bt.start();
      DownLoadPrgDlg searchPrgDlg;
      searchPrgDlg = new DownLoadPrgDlg(itsTopFrame, loadManager, MSGBundle.getValue("BLAST_LOAD_TITLE"));
      retVal = searchPrgDlg.showDownLoadPrgDlg();

	  // An offline load reports its IO message, and it also blocks the export below.
	  if(loadManager.isOffLine()) {
		g.if_(loadManager.getIOMessage());
      }

      // retVal1 starts at 1, so the loop ends unless a pop-up is shown and the user picks option
      // 0. That choice builds a new LoadManager from the previous batch query and repeats the
      // search.
      retVal1 = 1;

      if(loadManager.isPopUpMessage()){
		ViewLog viewLog = new ViewLog(itsTopFrame);
		retVal1 = viewLog.showLog(true);

		if(retVal1 == 0) {
		  //make a batchQuery out of the selected seq and retry
          BatchQuery batchQuery = loadManager.getBatchQuery();
          loadManager = new LoadManager(batchQuery, selectedSeqInfo, model);
        }
      }
	  PApplication.itsMessageDoc.a();
    } while(retVal1 == 0);
	if(parameter.getSearchType() == 6) {
      try {
        b.a(d.a);
      }
      catch(java.lang.Exception jle) {
        jle.printStackTrace();
      }
    }
    // Exports only when the progress dialog did not return 2, the parameters ask for result
    // launch, the load was online and the search is not multiplex. In mode 8, a full-sequence
    // search exports the strand result; every other case calls the inherited export(int).
    if(retVal != 2 && parameter.isResultLaunch() && !loadManager.isOffLine() && !isMux){
          if (itsTopFrame.getApp().getAppMode() == 8){
		    if (blastFor == 100){
            	export(blastFor, itsBlastStrandType);
		    }else{
			    export(blastFor);
		    }
          }else{
            export(blastFor);
          }
    }
    itsTopFrame.scrollRectVisible();
    itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
  }

  /**
   * Delegates to viewMuxBlastResult, which writes and opens the group's result page.
   */
  public void exportMuxResults(int searchType, int seqNo) {
    viewMuxBlastResult(searchType, seqNo);
  }

  /**
   * Asks the TaqMan multiplex module for this sequence's primer pair in the given group and set;
   * the module result always replaces the -1 start value.
   */
  protected int getMuxSelectedPPairNo(int seqNo, int groupNo, int setNo) {
    int primerPairNo = -1;
    primerPairNo = DBModuleFactory.getTaqManMultiplexModuleInstance().getPrimerPairNum(seqNo,groupNo,setNo);
    return primerPairNo;
  }

  /**
   * Stores the parameters under blastTyp through the BLAST parameter module.
   */
  public void saveBlastParameterstoDB(BlastParameter blastParameter, int blastTyp){
    DBModuleFactory.getBlastParameterModule().add(blastParameter, blastTyp);
  }

  /**
   * Mode 8 takes the strand from the selected blast panel row; other modes use the strandless
   * cross-homology data.
   */
  public void showCHomology(){
	  if(itsTopFrame.getApp().getAppMode() == 8){
		  crossHomologyMethylAction();
	  }else{
		  crossHomologyAction();
	  }
  }


  /**
   * Variant for a known strand: 2 reads the sense BLAST status of the first selected sequence, and
   * any other value reads the antisense status. An empty selection returns silently, and any
   * exception is printed, not thrown.
   */
  public void showMethylCHomology(int strandType){
	  try{
		  List selSeqList = itsTopFrame.getSelectedSeqInfo();
		  if(selSeqList.isEmpty())
		  	return;
		  SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)selSeqList.get(0);
		  int seqNo = selSeqInfo.getSeqNo();
		  List chomolist = DBModuleFactory.getBlastModuleInstance().getMethylCHomologySeqList(seqNo,strandType );
		  String status="";
		  if(strandType==2){
		  	status = DBModuleFactory.getCpGIslandModuleInstance().getSenseBlastStatus(seqNo);
		  }else{
		  	status = DBModuleFactory.getCpGIslandModuleInstance().getAntiSenseBlastStatus(seqNo);
		  }


		  // A status equal to SEARCH_STATUS[3] shows the no-cross-homology message and opens no
		  // dialog.
		  if(status.equals(IAppParameters.SEARCH_STATUS[3])){
		  	JOptionPane.showMessageDialog(itsTopFrame, BDMSGBundle.getValue("NO_CROSS_HOMOLOGY_FOUND_MSG"), BDMSGBundle.getValue("NO_CROSS_HOMOLOGY_FOUND_TITLE"), JOptionPane.INFORMATION_MESSAGE);
		  	return;
		  }

      	  int alignType = DBModuleFactory.getBlastModuleInstance().getMethylBlastAlignmentType(seqNo,strandType);
		  
		  // Alignment type 2 uses MicrobCHomologyDlg and saves the list it edited. Any other type
		  // uses CrossHomologyDlg and saves the check flags it returns. Both save only when the
		  // dialog returns 0.
		  if(alignType == 2) {
			MicrobCHomologyDlg homoPanel = new MicrobCHomologyDlg(itsTopFrame,
																chomolist,
																BDFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+ ".htm",strandType);
			
			homoPanel.setBlastDetailAction(itsTopFrame.getBlastResultAction());

			if(homoPanel.showDlg() == 0){
				DBModuleFactory.getBlastModuleInstance().updateMethylCHomologyCheck(seqNo, chomolist, strandType);
			}  

		  }
		  else {
			CrossHomologyDlg homoPanel = new CrossHomologyDlg(itsTopFrame,
														  chomolist,
														  BDFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+ ".htm", strandType);
			homoPanel.setBlastDetailAction(itsTopFrame.getBlastResultAction());
			if(homoPanel.showDlg() == 0){
				boolean[] checkflags = homoPanel.getCheckedValues();
				DBModuleFactory.getBlastModuleInstance().updateMethylCHomologyCheck(seqNo, checkflags, strandType);
			}  
		  }
	  }catch(Exception e){
		e.printStackTrace();
	  }
  }



 /**
  * Strandless path: uses the first selected sequence with no status check. An empty selection
  * returns, and exceptions are printed.
  */
 private void crossHomologyAction(){
	try{
		List selSeqList = itsTopFrame.getSelectedSeqInfo();
		if(selSeqList.isEmpty())
		  return;

		SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)selSeqList.get(0);
        int seqNo = selSeqInfo.getSeqNo();
		List chomolist = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(seqNo );
	    int alignType = DBModuleFactory.getBlastModuleInstance().getBlastAlignmentType(seqNo);
		
		// Same dialog choice as in showMethylCHomology, with the strandless module calls.
		if(alignType == 2) {
			MicrobCHomologyDlg homoPanel = new MicrobCHomologyDlg(itsTopFrame,
																chomolist,
																BDFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+ ".htm");
			homoPanel.setBlastDetailAction(itsTopFrame.getBlastResultAction());

			if(homoPanel.showDlg() == 0){
				DBModuleFactory.getBlastModuleInstance().updateCHomologyCheck(seqNo, chomolist);
			}  

		}
		else {
			CrossHomologyDlg homoPanel = new CrossHomologyDlg(itsTopFrame,
														  chomolist,
														  BDFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+ ".htm");
			homoPanel.setBlastDetailAction(itsTopFrame.getBlastResultAction());
			if(homoPanel.showDlg() == 0){
				boolean[] checkflags = homoPanel.getCheckedValues();
				DBModuleFactory.getBlastModuleInstance().updateCHomologyCheck(seqNo, checkflags);
			}
		}
	 }catch(Exception e){
		e.printStackTrace();
	 }
  }

  /**
   * Same as showMethylCHomology, except that the strand is parsed from column 6 of the selected
   * blast panel row. With no row selected the lookup throws and the exception is printed; load
   * selects row 0 in mode 8 whenever the table has rows.
   */
  private void crossHomologyMethylAction(){
	try{
		List selSeqList = itsTopFrame.getSelectedSeqInfo();
		if(selSeqList.isEmpty())
		  return;

		SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)selSeqList.get(0);
        int seqNo = selSeqInfo.getSeqNo();
		JTable table = ((BDTopFrame)itsTopFrame).getBlastPanel().getTable();		
		int strandType = Integer.parseInt(table.getModel().getValueAt(table.getSelectedRow(),6).toString());
		List chomolist = DBModuleFactory.getBlastModuleInstance().getMethylCHomologySeqList(seqNo,strandType );

		String status="";
		if(strandType==2){
			status = DBModuleFactory.getCpGIslandModuleInstance().getSenseBlastStatus(seqNo);
		}else{
			status = DBModuleFactory.getCpGIslandModuleInstance().getAntiSenseBlastStatus(seqNo);
		}


		if(status.equals(IAppParameters.SEARCH_STATUS[3])){
			JOptionPane.showMessageDialog(itsTopFrame, BDMSGBundle.getValue("NO_CROSS_HOMOLOGY_FOUND_MSG"), BDMSGBundle.getValue("NO_CROSS_HOMOLOGY_FOUND_TITLE"), JOptionPane.INFORMATION_MESSAGE);
			return;
		}

	    int alignType = DBModuleFactory.getBlastModuleInstance().getMethylBlastAlignmentType(seqNo,strandType);
		
		if(alignType == 2) {
			MicrobCHomologyDlg homoPanel = new MicrobCHomologyDlg(itsTopFrame,
																chomolist,
																BDFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+ ".htm",strandType);
			homoPanel.setBlastDetailAction(itsTopFrame.getBlastResultAction());

			if(homoPanel.showDlg() == 0){
				DBModuleFactory.getBlastModuleInstance().updateMethylCHomologyCheck(seqNo, chomolist, strandType); 
			}  

		}
		else {

			CrossHomologyDlg homoPanel = new CrossHomologyDlg(itsTopFrame,
														  chomolist,
														  BDFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+ ".htm",strandType);
			homoPanel.setBlastDetailAction(itsTopFrame.getBlastResultAction());
			if(homoPanel.showDlg() == 0){
				boolean[] checkflags = homoPanel.getCheckedValues();
				DBModuleFactory.getBlastModuleInstance().updateMethylCHomologyCheck(seqNo, checkflags, strandType);
			}
		}
	 }catch(Exception e){
		e.printStackTrace();
	 }
  }




  /**
   * Loads the blast search data of the first selected seq into the table.
   * A complete sequence row gets the seq's blast status.
   */
  public void load(){
  	// Precondition: at least one selected sequence; only the first one is loaded.
  	SelectedSeqInfo selInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);

  	String selObject = "";

    Vector rowData = new Vector();
    // The sequence's BLAST status is read before the rows so it can be copied into the
    // complete-sequence row.
    selObject = (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt(selInfo.getTableIndex(),GUIConstants.BLAST_COLUMN_INDEX);

    // Rows come from the BLAST module for this sequence and app mode, limited to the result
    // numbers from getSelResultNos.
    rowData = DBModuleFactory.getBlastModuleInstance().getDataVector(selInfo.getSeqNo(), itsTopFrame.getApp().getAppMode(),getSelResultNos(selInfo.getSeqNo()));

    if(!rowData.isEmpty()){
      Vector row = (Vector)rowData.get(0);
      String desc = ((String)row.get(0)).toLowerCase();

      // Matches case-insensitively on column 0 of the first row only. Column 3 is where init
      // places the search status header outside multiplex mode.
      if(desc.indexOf("complete sequence") > -1){
		row.set(3, selObject);
      }
    }

    ((PDefaultTableModel)itsTableModel).setModel(rowData);
    // In mode 8 the first row is selected, so crossHomologyMethylAction has a row to read the
    // strand from.
    if(itsTopFrame.getApp().getAppMode() == 8){
      if(((BDTopFrame)itsTopFrame).getBlastPanel().getTable().getRowCount() > 0) {
		((BDTopFrame)itsTopFrame).getBlastPanel().getTable().setRowSelectionInterval(0,0);
	 }
    }
  }


  /**
   * Loads the blast search data of the selected multiplex group into the table.
   */
  public void loadResults() {
    // Rows for the first selected multiplex group and set replace the table content; a selected
    // group must exist.
    Vector rowData = new Vector();
    SelectedMuxGroupInfo selGroupInfo = (SelectedMuxGroupInfo)((BDTopFrame)itsTopFrame).getMuxSelectedGroupInfo().get(0);
    int groupNo = selGroupInfo.getGroupNo();
    int setNo = selGroupInfo.getSetNo();

    rowData = DBModuleFactory.getBlastModuleInstance().getMuxDataVector(groupNo, setNo, itsTopFrame.getApp().getAppMode());

    ((PDefaultTableModel)itsTableModel).setModel(rowData);
  }


  /**
   * The primer pair comes first, then the multiplex probe numbers. For example, pair 3 and probes
   * [5, 8] give [3, 5, 8]; with no probes the array is just [3].
   */
  public int[] getMuxSelResultNos(int seqNo, int groupNo, int setNo) {
    int ppairNo = getMuxSelectedPPairNo(seqNo, groupNo, setNo);
    List probeNos = getMuxSelectedProbeNo(seqNo, groupNo, setNo);

    int[] resultNos = new int[probeNos.size()+1];

    resultNos[0] = ppairNo;

    for(int i=0; i < probeNos.size(); i++) {
      resultNos[i+1] = ((Integer)probeNos.get(i)).intValue();
    }
    return resultNos;
  }

  /**
   * Same layout for the non-multiplex selection; load passes the result to the BLAST module to
   * choose which rows to show.
   */
  public int[] getSelResultNos(int seqNo) {
    int ppairNo = getSelectedPPairNo(seqNo);
    List probeNos = getSelectedProbeNo(seqNo);

    int[] resultNos = new int[probeNos.size()+1];

    resultNos[0] = ppairNo;

    for(int i=0; i < probeNos.size(); i++) {
      resultNos[i+1] = ((Integer)probeNos.get(i)).intValue();
    }
    return resultNos;
  }

  public void export(){
  }

  /**
   * Only strandType is used: it opens the methyl result page for that strand.
   */
  public void export(int blastFor, int strandType){
  	viewMethylBlastResult(strandType);
  }



  /**
   * If the sequence's methyl data vector has exactly one entry, that entry is parsed as a strand
   * type and shown alone; for example, ["3"] shows only strand 3. Any other size, including zero,
   * shows both strands on one page. Needs a non-empty selection.
   */
  public void exportMethylResults(int strandType){
  	int seqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
  	Vector dataVector = DBModuleFactory.getBlastModuleInstance().getMethylDataVector(seqNo);
  	if(dataVector.size()==1){
  		viewMethylBlastResult(Integer.parseInt(dataVector.get(0).toString()));
  	}
  	else{
  		viewCompleteMethylBlastResult();
  	}

  }


  /**
   * Blasts the designed oligos of the given type for the selected seqs
   * that have results.
   */
  public void blastSearch(int blastFor){
  	// Picks the result tab for the oligo type: 101 and 102 go to the primer tab, 103 to the probe
  	// tab, and 104 to 106 to the BLAST tab. Other types keep the current tab.
  	TopFrame topFrm = itsTopFrame;
	topFrm.getSeqInfoTabPane().setSelectedIndex(1);
    switch (blastFor) {
      case 101:
      case 102:
        topFrm.setSelectedResultTab(GUIConstants.PRIMER_TAB);
        break;
      case 103:
        topFrm.setSelectedResultTab(GUIConstants.PROBE_TAB);
        break;
      case 104:
        topFrm.setSelectedResultTab(GUIConstants.BLAST_TAB);
        break;
      case 105:
        topFrm.setSelectedResultTab(GUIConstants.BLAST_TAB);
        break;
      case 106:
        topFrm.setSelectedResultTab(GUIConstants.BLAST_TAB);
        break;
	  default: break;
    }

	// Keeps only selected sequences whose status column for this type shows a result. If none
	// remain, a message built from the type's pieces is shown and nothing is searched.
	List selSeqInfo = getSeqsWithResults(itsTopFrame.getSelectedSeqInfo(), blastFor);

    if(selSeqInfo.isEmpty()) {
      String msg2 = "";
      // Type 103 names the probe search and every other type the primer search; types outside 101
      // to 106 leave msg3 empty.
      if(blastFor == 103)
        msg2 = BDMSGBundle.getValue("BLAST_MESSAGE_PROBESEARCH");
      else
        msg2 = BDMSGBundle.getValue("BLAST_MESSAGE_PRIMERSEARCH");

      String msg3 = "";
      switch(blastFor){
        case 101:
          msg3 = BDMSGBundle.getValue("BLAST_MESSAGE_AMPLICON");
          break;
        case 102:
          msg3 = BDMSGBundle.getValue("BLAST_MESSAGE_PRIMER");
          break;
        case 103:
          msg3 = BDMSGBundle.getValue("BLAST_MESSAGE_PROBE");
          break;
        case 104:
          msg3 = BDMSGBundle.getValue("BLAST_MESSAGE_BEACON_PROBE");
          break;
        case 105:
          msg3 = BDMSGBundle.getValue("BLAST_MESSAGE_TAQMAN_PROBE");
	  break;
        case 106:
          msg3 = BDMSGBundle.getValue("BLAST_MESSAGE_FRET_PROBE");
	  break;
        default:
          break;
	}

      JOptionPane.showMessageDialog(itsTopFrame,
                                    BDMSGBundle.getValue("BLAST_MESSAGE_1") + " " +
                                    msg3 + " " + BDMSGBundle.getValue("BLAST_MESSAGE_2") + " " +
                                    msg2 + " " + BDMSGBundle.getValue("BLAST_MESSAGE_3"),
                                    PApplication.APP_TITLE,
                                    JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    String title = BDMenuBundle.getValue("BLAST_OLIGO_DLG_TITLE");
    OligoBlastSearchDlg searchDlg = new OligoBlastSearchDlg(itsTopFrame,
                                                            BDFileBundle.getValue("BLAST_Search_Parameters") + ".htm",
                                                            BDFileBundle.getValue("BLAST_ADV_HELP_INDEX"),
                                                            BDFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
                                                            BDFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
                                                            title,
                                                            blastFor, false );
    // itsSelSeqList must be set before blastSearch runs, because the non-multiplex path searches
    // that field rather than its list argument.
    if(searchDlg.showDlg() == 0){
      itsSelSeqList = selSeqInfo;
      blastSearch(searchDlg.getBlastParameter(),
                  blastFor,
                  selSeqInfo);
      topFrm.showResultsPerSeq();
    }
  }

  /**
   * The status column is the primer column for 101 and 102, the probe column for 103 to 106, and
   * column 0 otherwise. A sequence is kept unless its status, upper-cased with Locale.ENGLISH,
   * equals SEARCH_STATUS[3] upper-cased or is a single space. Returns a new list.
   */
  private List getSeqsWithResults(List selectedSeq, int blastFor) {
      List selectedSeqInfo = selectedSeq;
      int searchStatusCol = 0;
      switch(blastFor) {
          case 101:
          case 102:
              searchStatusCol = GUIConstants.PRIMER_COLUMN_INDEX;
              break;
          case 103:
          case 104:
          case 105:
          case 106:
              searchStatusCol = GUIConstants.PROBE_COLUMN_INDEX;
              break;
          default:
              break;
      }
      TableModel tableModel = itsTopFrame.getSearchStatusTable().getModel();
      List tempList = new ArrayList();
      String completedStr = IAppParameters.SEARCH_STATUS[3].toUpperCase(Locale.ENGLISH);
      String noneStr = " ";
      for(int i = 0; i < selectedSeqInfo.size(); i++) {
          SelectedSeqInfo  selInfo = ((SelectedSeqInfo)selectedSeqInfo.get(i));
          String searchStatus = ((String) tableModel.getValueAt(selInfo.getTableIndex(),searchStatusCol)).toUpperCase(Locale.ENGLISH);
          if(!searchStatus.equals(completedStr) && !searchStatus.equals(noneStr)) {
              tempList.add(selInfo);
          }
      }
      return tempList;
  }

  /**
   * Picks a sequence's checked probes by app mode. Modes 0 and 10 return the module's number list
   * directly; modes 1, 4 and 8 collect probe numbers from TaqMan, FRETProbe and MethylTaqMan
   * objects. Any other mode gives an empty list.
   */
  protected List getSelectedProbeNo(int seqNo) {
      List probeNos = new ArrayList();

      if (itsTopFrame.getApp().getAppMode() == 0){
        probeNos = DBModuleFactory.getBeaconModuleInstance().getCheckedBeaconNoList(seqNo);
      } else if (itsTopFrame.getApp().getAppMode() == 1){
        List checkedTaqManList = DBModuleFactory.getTaqManModuleInstance().getCheckedTaqManList(seqNo);
        for (int i = 0; i < checkedTaqManList.size(); i ++) {
          int probeNo = ((TaqMan)checkedTaqManList.get(i)).getProbeNo();
          probeNos.add(new Integer(probeNo));
		}

	  } else if (itsTopFrame.getApp().getAppMode() == 4){
        List checkedFRETProbeList = DBModuleFactory.getFRETProbeModuleInstance().getCheckedFRETProbeList(seqNo);
        for (int i = 0; i < checkedFRETProbeList.size(); i ++) {
          int probeNo = ((FRETProbe)checkedFRETProbeList.get(i)).getProbeNo();
          probeNos.add(new Integer(probeNo));
		}
      }else if (itsTopFrame.getApp().getAppMode() == 8){
		  		List checkedMethylTaqManList = DBModuleFactory.getMethylTaqManModuleInstance().getCheckedMethylTaqManList(seqNo);
		        for (int i = 0; i < checkedMethylTaqManList.size(); i ++) {
		          int probeNo = ((MethylTaqMan)checkedMethylTaqManList.get(i)).getProbeNo();
		          probeNos.add(new Integer(probeNo));
				}
	  }else if (itsTopFrame.getApp().getAppMode() == 10){
        probeNos = DBModuleFactory.getScorpBeaconModuleInstance().getCheckedScorpionNoList(seqNo);
      }

		return probeNos;
  }

  /**
   * Copies the multiplex module's entries unchanged. blastSearch casts them to Integer and
   * viewMuxBlastResult parses their text, so they must be Integers.
   */
  protected List getMuxSelectedProbeNo(int seqNo, int groupNo, int setNo) {
    List probeNos = new ArrayList();
    List checkedTaqManList = DBModuleFactory.getTaqManMultiplexModuleInstance().getTaqManList(seqNo, groupNo, setNo);
    for (int i = 0; i < checkedTaqManList.size(); i ++) {
      probeNos.add(checkedTaqManList.get(i));
    }
    return probeNos;
  }

  public void updateReactionCondition(int seqno){
  }

  /**
   * Builds an HTML page with the strand heading (2 for sense, any other value antisense) followed
   * by the methyl BLAST page for the sequence's id. It writes the page to the shared output file
   * and opens it. An empty selection does nothing, and exceptions are printed.
   */
  protected void viewMethylBlastResult(int strandType){
	  String outputFile = "";
			String str = "";
			String msg=""; 
			if(strandType == 2)
            	msg = "<HTML><U>"+MSGBundle.getValue("BLAST_MESSAGE_SENSE_STRAND") + "</U>\n\n";
            else
            	msg = "<HTML><U>"+MSGBundle.getValue("BLAST_MESSAGE_ANTISENSE_STRAND") + "</U>\n\n";
                 
			if(!itsTopFrame.getSelectedSeqInfo().isEmpty()){
				SelectedSeqInfo selInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);

				try {
					int blastNo= -1;
					List blastNoList = new ArrayList();					

					// A failed id lookup yields -1, which is still passed to the BLAST module.
					blastNo= getMethylBlastIdForCompleteSequence(selInfo.getSeqNo(),strandType);
					
					// The list holds a single id, so the loop appends the heading and the page
					// once.
					blastNoList.add(Integer.toString(blastNo));
					for(int idx = 0; idx < blastNoList.size(); idx++){
						blastNo = Integer.parseInt((String)blastNoList.get(idx));
						str += msg;
						
						str += DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(blastNo);
	
					}
										

                // Same path in every view method: user.dir, OUT_FILES_FOLDER and OUTPUT_FILE
                // joined with the platform separator, then opened as a file URL.
                outputFile = System.getProperty("user.dir") + System.getProperty("file.separator") +
                    FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") +
                    FileBundle.getValue("OUTPUT_FILE");
				com.braderen.common.general.utility.d.a(str, outputFile);
				SiteLauncher.displaySite("file://" + outputFile);

				}catch(Exception e){
					e.printStackTrace();
				}
			}
  }

  /**
   * Produces one page with both strands: the sense (2) heading and result, a horizontal rule, the
   * antisense (3) heading and result, then the closing tag. The antisense part is built separately
   * and appended after the rule.
   */
  protected void viewCompleteMethylBlastResult(){
  	  StringBuffer sensedoc= new StringBuffer();
			StringBuffer antisensedoc= new StringBuffer();
			String outputFile = "";
			if(!itsTopFrame.getSelectedSeqInfo().isEmpty()){
				SelectedSeqInfo selInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);

				try {
					int senseBlastNo = -1, antisenseBlastNo=-1;					
					
					sensedoc.append("<HTML><U>"+MSGBundle.getValue("BLAST_MESSAGE_SENSE_STRAND") + "</U>\n\n");
					
					senseBlastNo= getMethylBlastIdForCompleteSequence(selInfo.getSeqNo(),2);					
					sensedoc.append(DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(senseBlastNo));
								
					sensedoc.append("<HR>\n\n\n");
					antisensedoc.append("<U>"+MSGBundle.getValue("BLAST_MESSAGE_ANTISENSE_STRAND") + "</U>");
					antisenseBlastNo= getMethylBlastIdForCompleteSequence(selInfo.getSeqNo(),3);
					
					antisensedoc.append(DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(antisenseBlastNo));
					sensedoc.append(antisensedoc);
					sensedoc.append("</HTML>");
					String fullhtmlDoc = sensedoc.toString();


                outputFile = System.getProperty("user.dir") + System.getProperty("file.separator") +
                    FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") +
                    FileBundle.getValue("OUTPUT_FILE");
				com.braderen.common.general.utility.d.a(fullhtmlDoc, outputFile);
				SiteLauncher.displaySite("file://" + outputFile);

				}catch(Exception e){
					e.printStackTrace();
				}
			}
  }

  /**
   * Any exception from the module becomes -1.
   */
  public int getMethylBlastIdForCompleteSequence(int seqNo,int strandType) {
	try {
      return DBModuleFactory.getBlastModuleInstance().getMethylBlastIdForSeq(seqNo,strandType);
    } catch (Exception e) {
      return -1;
    }
  }

  /**
   * Needs a selected multiplex group. Primer types 101 and 102 show the single primer pair page;
   * other types show one page per multiplex probe, joined in order.
   */
  public void viewMuxBlastResult(int searchType, int seqNo) {
    String msg = "";
    SelectedMuxGroupInfo selGroupInfo = (SelectedMuxGroupInfo)itsTopFrame.getMuxSelectedGroupInfo().get(0);
      int groupNo = selGroupInfo.getGroupNo();
      int setNo = selGroupInfo.getSetNo();

      try {
        int blastNo= -1;
        List probeNosList;
          if (searchType != 102 && searchType != 101) {
          	probeNosList = getMuxSelectedProbeNo(seqNo, groupNo, setNo);
		  } else {
			probeNosList =  new ArrayList();
			// Stored as text, so the loop can parse this entry and the probe entries alike through
			// toString.
			probeNosList.add(Integer.toString(getMuxSelectedPPairNo(seqNo, groupNo, setNo)));// pPairNo
		  }

        for(int idx = 0; idx < probeNosList.size(); idx++){
          blastNo = Integer.parseInt(probeNosList.get(idx).toString());
		  String tmpString=msg;
          msg = tmpString + DBModuleFactory.getBlastModuleInstance().getMuxBlastResultPg(seqNo, itsTopFrame.getApp().getAppMode(), searchType, blastNo, groupNo, setNo);
        }
                String outputFile = System.getProperty("user.dir") + System.getProperty("file.separator") +
                    FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") +
                    FileBundle.getValue("OUTPUT_FILE");

        com.braderen.common.general.utility.d.a(msg, outputFile);
        SiteLauncher.displaySite("file://" + outputFile);
      }catch(Exception e){
        e.printStackTrace();
      }
  }


  /**
   * Accepts a SearchStatusModel and stores it in a PDefaultTableModel field, so SearchStatusModel
   * must be assignable to that type.
   */
  public void setMuxBlastStatusModel(SearchStatusModel tableModel){
      itsMuxBlastStatusModel = tableModel;
  }

  public PDefaultTableModel getMuxBlastStatusModel(){
      return itsMuxBlastStatusModel;
  }

  /**
   * Removes the selected seqs whose status excludes them from the search
   * and returns their accession numbers, or an empty string if none.
   */
  private String getStatusStr(int searchOn){
	// Resets the count and reloads itsSelSeqList from the frame. Excluded entries are then removed
	// through the iterator while their accession numbers are appended.
	itsNoResultCount=0;
	itsSelSeqList = itsTopFrame.getSelectedSeqInfo();
    TableModel tableModel = itsTopFrame.getSearchStatusTable().getModel();
    SelectedSeqInfo  selInfo;
    boolean flag = true;
    String status = "";

    StringBuffer strSeq= new StringBuffer();
	for(Iterator iter = itsSelSeqList.iterator(); iter.hasNext();) {
        selInfo = (SelectedSeqInfo)iter.next();
          try {

			// Chooses the column by searchOn: 103 reads the TaqMan column and 108 the primer
			// column. 101 and 102 read the methyl primer column in mode 8 and the primer column
			// otherwise. Any other value keeps the previous status, which is "" for the first
			// sequence.
			if(searchOn != 102 && searchOn != 101){
				if(searchOn == 103){
					status = (String) tableModel.getValueAt(selInfo.getTableIndex(),GUIConstants.TAQMAN_COLUMN_INDEX);
				}else if(searchOn == 108) {
					status = (String) tableModel.getValueAt(selInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
				}
			}else{
				if( itsTopFrame.getApp().getAppMode() == 8){
					status = (String) tableModel.getValueAt(selInfo.getTableIndex(),GUIConstants.METHYLPRIMER_COLUMN_INDEX);
				}else{
					status = (String) tableModel.getValueAt(selInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
				}
			}
            // Type 102 excludes statuses SEARCH_STATUS[0] and [3]; other types also exclude [5].
            boolean excluded;
            if(searchOn == 102){
              excluded = status.equals(IAppParameters.SEARCH_STATUS[0]) || status.equals(IAppParameters.SEARCH_STATUS[3]);
            }
            else{
              excluded = status.equals(IAppParameters.SEARCH_STATUS[0]) || status.equals(IAppParameters.SEARCH_STATUS[3])
                  || status.equals(IAppParameters.SEARCH_STATUS[5]);
	        }
			if(excluded) {
              flag = false;
              strSeq.append(selInfo.getAccNo() + ", ");
              iter.remove();
              itsNoResultCount++;
            }
          }catch (Exception e1) {
            // A failure while reading one row is printed, and that sequence stays in the list.
            e1.printStackTrace();
         }
    }
    // Worked example: excluded "A1" and "B2" give "A1, B2, ". Deleting the char at lastIndexOf(",
    // ") removes the comma, leaving "A1, B2 ". The last space then goes and a period is added,
    // giving "A1, B2.".
    if(!flag){
      // drop the trailing ", " separator
      strSeq.deleteCharAt(strSeq.toString().lastIndexOf(", "));
      strSeq.deleteCharAt(strSeq.toString().lastIndexOf(" "));
      strSeq.append(".");
      return strSeq.toString();
    }else{
      return new String("");
    }
  }
}
