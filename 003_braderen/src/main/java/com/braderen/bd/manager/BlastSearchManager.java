/*
 * Drives BLAST searches started from the sequence window and shows their results. runBlastSearch,
 * startSearch and startMuxSearch filter the selected sequences by their status in the
 * search-status table. They then show a BlastSearchDialog and, on OK, hand the sequences and
 * parameters to runBlast. runBlast builds one list of BlastSearchData per sequence, runs a
 * BlastSearchTask on its own thread behind a progress dialog, and retries while the log viewer
 * asks for it. In app mode 8 the strand ids put into blastStrandArray before runBlast are consumed
 * by runBlast one sequence entry at a time, so the expanded sequence list and that array must be
 * built together. The remaining methods open homology dialogs and write HTML BLAST reports to one
 * output file, which is then opened in a browser.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.feature.FeatureTextMap;
import com.braderen.bd.gui.BDTopFrame;
import com.braderen.common.blast.algorithm.AlgorithmManager;
import com.braderen.common.blast.algorithm.BlastAlgorithm;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSearchData;
import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.methyltaqman.data.MethylTaqManProbe;
import com.braderen.common.multiplex.data.MuxGroupData;
import com.braderen.common.taqman.data.TaqManProbe;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.blast.gui.BlastSearchDialog;
import com.braderen.oligoproject.blast.gui.MicrobCHomologyDlg;
import com.braderen.oligoproject.blast.manager.BlastManager;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.task.BlastSearchTask;
import com.braderen.oligoproject.general.task.BlastTaskData;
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
 * Extends BlastManager and uses its inherited topFrame, resultModel, showAccessionColumn and
 * getPrimaryHitId. Whether searches run in mux mode and how strands are tracked is held in the
 * fields below and changes with each search.
 */
public class BlastSearchManager extends BlastManager
{
    /**
     * True only while startMuxSearch runs with noEvent set. In that state runBlast takes its
     * sequences from the frame and the selected mux group instead of from its argument, and does
     * not show results afterwards.
     */
    private boolean muxMode = false;
    public static final int THREAD_PRIORITY = 4;
    public static final int SEARCH_MODE_FLAG = 5;
    public static final int MAX_HIT_COUNT = 7;
    /**
     * Filled by setTableModel; getTableModel falls back to the inherited resultModel while this is
     * still null.
     */
    private PDefaultTableModel tableModel;
    /**
     * Strand choice read from the dialog in mode 8, with -1 until a dialog has been confirmed.
     * runBlastSearch tests it for 2 or 3, and startSearch remaps 2 to 0 and 3 to 1 before asking
     * for hit strands.
     */
    private int blastStrandType = -1;

    /**blast strand count*/
    public static int blastStrandCount = 0;

    /**blast strand array*/
    private int blastStrandArray[];

    /**
    * Instance variable that refers to a list of SeqInfo objects.
    */
    private List selectedSeqInfo = new ArrayList();

    /**
    * counter variable that indicates the number of entries removed
    */
    private int removedCount = 0;

    /**
     * Search index handed to the BlastSearchDialog by runBlastSearch; runSearchAt sets it, and -1
     * means no index has been set.
     */
    int searchIndex = -1;

    /**
     * Creates an instance of the BlastSearchManager.
     * @param topframe Instance of the TopFrame class.
     */
    public BlastSearchManager(TopFrame topframe,boolean b)
    {
        // The boolean is passed straight to BlastManager; this class adds no state of its own at
        // construction.
        super(topframe,b);
    }
    /**
    * Generates the table model for the BLAST results
    * and adds its columns.
    */
    protected void createTableModel()
    {
        //Construct a vector that holds the blast column names.
        Vector columnNames = new Vector();
        // With the accession column shown, every later column moves one position to the right, so
        // code that reads this model by column index depends on showAccessionColumn.
        if(showAccessionColumn)
            columnNames.add(BDMenuBundle.getValue("ACCNO_NAME_LBL"));
        // A column with a blank header, placed between the accession column and the genome column.
        columnNames.add(" ");
        columnNames.add(BDMenuBundle.getValue("GENOME_LBL"));
        columnNames.add(BDMenuBundle.getValue("DATABASE_LBL"));
        columnNames.add(BDMenuBundle.getValue("SEARCHSTATUS_LBL"));
        //Create the model
        Vector tableData = new Vector();
        // Starts with no rows; refreshResultTable and refreshMuxTable later replace the data
        // through setModel.
        resultModel = new PDefaultTableModel(tableData,columnNames);
    }
    /**
     * Runs a BLAST search for the selected sequences.
     */
    @Override
    public void runBlastSearch()
    {
        // Asks the JVM for a garbage collection before a search that may build many result
        // objects; the JVM may ignore the request.
        System.gc();

        // Only app mode 8 pre-filters the selection here, using search kind 108, which reads the
        // primer status column.
        if( topFrame.getApp().getAppMode() == 8 )
        {
            // Removes the excluded sequences from selectedSeqInfo, sets removedCount, and returns
            // their names as "a, b." or an empty string when none were removed.
            String nonProbeItems = buildRemovalMessage(108);

            if(nonProbeItems.length()>0)
            {
                ViewLog vLog = new ViewLog(topFrame);
                // The message document collects the text that the ViewLog below displays; it is
                // cleared after each dialog so no text carries over into the next one.
                AppConstants.itsMessageDoc.insertNormalMsg(BDMSGBundle.getValue("CPGISLAND_SEARCH_NOT_PERFORMED_BLAST")+ nonProbeItems);
                int retVal=-1;
                // If every selected sequence was excluded, no BLAST runs; the user is only offered
                // to continue with the CpG island search on the first selected sequence.
                if(removedCount == topFrame.getSelectedSeqInfo().size())
                {
                    String runItems = ((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqName();
                    vLog.setMessageOptions(BDMSGBundle.getValue("CONTINUE_CPG_BLAST1") + runItems + BDMSGBundle.getValue("CONTINUE_CPG_BLAST2"));
                    vLog.setOkCancelBtnTxt(BDMSGBundle.getValue("YES_OPTION"),BDMSGBundle.getValue("NO_OPTION"));
                    // showLog(true) shows Yes/No buttons; a return of 0 is treated as Yes
                    // throughout this class.
                    retVal=vLog.showLog(true);
                    AppConstants.itsMessageDoc.clear();
                    // On Yes the frame selection is narrowed to that single sequence before the
                    // CpG island search goes on; both answers then return without opening the
                    // BLAST dialog.
                    if(retVal == 0)
                    {
                        List temp = new ArrayList();
                        temp.add( (SeqInfo)(topFrame.getSelectedSeqInfo().get(0)) );
                        ((BDTopFrame)topFrame).updatedRowSelection(temp);
                        ((BDTopFrame)topFrame).continueCpGIslandSearch();
                    }
                    return;
                }
                else
                {
                    // Some sequences remain, so the user sees which ones will run and must
                    // confirm; any answer but Yes aborts the search.
                    String runItems = buildRunMessage(108);
                    vLog.setMessageOptions(BDMSGBundle.getValue("CONFIRM_BLAST_MSG"));
                    AppConstants.itsMessageDoc.insertNormalMsg(BDMSGBundle.getValue("BLAST_SEARCH_RUN")+runItems);
                    vLog.setOkCancelBtnTxt(BDMSGBundle.getValue("YES_OPTION"),BDMSGBundle.getValue("NO_OPTION"));
                    retVal=vLog.showLog(true);
                    AppConstants.itsMessageDoc.clear();
                    if(retVal!=0)
                    {
                        return;
                    }
                }
            }
        }

        // Switches to the results side and the BLAST result tab before the dialog opens, so
        // results appear where the user is looking.
        topFrame.getSeqInfoTabPane().setSelectedIndex(1);
        topFrame.setSelectedResultTab(ColumnIndices.BLAST_RESULT_TAB);

        // Outside mode 8, buildRemovalMessage has not filled this list here; an empty list is then
        // filled with the frame's current selection.
        if ( selectedSeqInfo.size()==0 ) {
            selectedSeqInfo = topFrame.getSelectedSeqInfo();
        }
        // One flag per sequence, in the same order as selectedSeqInfo, telling the dialog which
        // sequences belong to an MPT database.
        List mptDatabase=new ArrayList();
        Iterator it = selectedSeqInfo.iterator();
        while(it.hasNext())
        {
            SeqInfo si = (SeqInfo)it.next();

            boolean f = AssayDataManager.getStatusManager().isMptDatabase(si.getSeqId());
            mptDatabase.add(new Boolean(f));

        }
        // Search kind 100 is passed here; runBlast treats kind 100 as a search with one record per
        // sequence entry and the thresholds from the advanced parameters.
        BlastSearchDialog dialog = new BlastSearchDialog(topFrame,BDFileBundle.getValue("BLAST_Search_Parameters")+".htm",
                BDFileBundle.getValue("BLAST_ADV_HELP_INDEX"),
                BDFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
                BDFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
                100,true,true,mptDatabase, searchIndex, selectedSeqInfo);
        // Anything other than OK leaves the results and the strand fields untouched.
        if(dialog.showDlg() == JOptionPane.OK_OPTION)
        {
            List selectedSeqInfo1 = new ArrayList();
            // In mode 8 the strand ids chosen in the dialog are kept in blastStrandArray, and a
            // parallel list is built in which each sequence appears once per strand to be
            // searched.
            if(topFrame.getApp().getAppMode() == 8){

                blastStrandType = dialog.getBlastStrandType();
                blastStrandCount = dialog.getBlastStrandArrayLength();
                blastStrandArray = new int[blastStrandCount ];

                int methy[] = new int[blastStrandCount ];

                int strandArray[] = dialog.getBlastStrandArray();

                // Copies the first blastStrandCount entries; getBlastStrandArray must hold at
                // least that many, or this loop throws ArrayIndexOutOfBoundsException.
                for (int p = 0;p< blastStrandCount ;p++ ) {
                    blastStrandArray[p]  = strandArray[p];
                }
                int count = 0;

                // MPT-database sequences are searched on 6 strands, or 3 when strand type 2 or 3
                // is chosen; other sequences on 2, or 1. Example: one MPT and one other sequence
                // with strand type 0 give 6 + 2 = 8 entries. runBlast reads blastStrandArray[k]
                // for entry k, so the array must hold at least as many ids as this list has
                // entries.
                for (int aa =0;aa <selectedSeqInfo.size();aa++  )
                {
                    SeqInfo si = (SeqInfo)selectedSeqInfo.get(aa);
                    int searchedCount = 0;
                    // Looks up the MPT-database flag again per sequence rather than reusing
                    // mptDatabase; both come from the same status manager call.
                    if (AssayDataManager.getStatusManager().isMptDatabase(si.getSeqId()))
                    {
                        if (blastStrandType==2 || blastStrandType == 3){
                            searchedCount = 3;
                        }
                        else{
                            searchedCount = 6;
                        }
                    }
                    else
                    {
                        if (blastStrandType==2 || blastStrandType == 3){
                            searchedCount = 1;
                        }
                        else{
                            searchedCount = 2;
                        }
                    }
                    // one entry per searched strand
                    for (int pp = 0;pp<searchedCount  ; pp++) {
                        // The same SeqInfo object is added several times; runBlast tells the
                        // copies apart only by their position in the strand array.
                        selectedSeqInfo1.add(si);
                    }

                }

            }

            // The threshold and condition settings live in the dialog's advanced parameters. They
            // are copied into blastParameter because runBlast reads them from there for kind 100
            // searches.
            BlastParameter blastParameter = dialog.getBlastParameter();
            int blastFor = dialog.getBlastFor();
            double eVal = dialog.getBlastSelectionModel().getAdvParam().getThrshldEVal();
            float iVal = dialog.getBlastSelectionModel().getAdvParam().getThrshldIdenVal();
            int hVal = dialog.getBlastSelectionModel().getAdvParam().getThrshldCondVal();
            blastParameter.setThrshldEVal(eVal);
            blastParameter.setThrshldIdenVal(iVal);
            blastParameter.setThrshldCondVal(hVal);
            blastParameter.setIsEValCondSelected(dialog.getBlastSelectionModel().getAdvParam().isEValCondSelected());
            blastParameter.setIsIValCondSelected(dialog.getBlastSelectionModel().getAdvParam().isIValCondSelected());
            blastParameter.setIsHomologyCondSelected(dialog.getBlastSelectionModel().getAdvParam().isHomologyCondSelected());
            // The word size comes from the dialog's data model, not from getBlastParameter, so it
            // is set explicitly on the parameter object.
            blastParameter.setWordSize(dialog.getBlastDataModel().getWordSize());
            //Calls a method that runs the blast search.
            if(topFrame.getApp().getAppMode() == 8){
                // Mode 8 passes the strand-expanded list; runBlast keeps it for kind 100 in mode
                // 8, while in other modes kind 100 replaces the argument with the frame's
                // selection.
                runBlast(blastParameter,blastFor,selectedSeqInfo1);
            }
            else{
                runBlast(blastParameter,blastFor,selectedSeqInfo);
            }
            // Shows the per-sequence results once runBlast has returned.
            topFrame.showResultsPerSeq();
        }
    }
    /**
     * Runs a BLAST search of the given kind for the selected sequences.
     */
    public void startSearch(int startFor)
    {
        // Same collection request as in runBlastSearch, made before the status filter runs.
        System.gc();
        // startFor picks the status column the filter reads: 101 and 102 use the primer column,
        // 103 the oligo column, 108 the primer column; other kinds remove nothing.
        String nonProbeItems = buildRemovalMessage(startFor);
        if(nonProbeItems.length()>0)
        {
            ViewLog vLog = new ViewLog(topFrame);
            vLog.setMessageOptions(BDMSGBundle.getValue("CONFIRM_BLAST_MSG"));
            // Kinds 101 and 102 are reported as primer searches, every other kind as a probe
            // search.
            if(startFor==102 || startFor==101)
                AppConstants.itsMessageDoc.insertNormalMsg(BDMSGBundle.getValue("NO_PRIMER_SEARCH")+nonProbeItems);
            else
                AppConstants.itsMessageDoc.insertNormalMsg(BDMSGBundle.getValue("NO_PROBE_SEARCH")+nonProbeItems);
            int retVal=-1;
            // When all selected sequences were excluded, the log is shown without a Yes/No choice
            // and the method returns without searching.
            if(removedCount==topFrame.getSelectedSeqInfo().size())
            {
                vLog.showLog(false);
                AppConstants.itsMessageDoc.clear();
                return;
            }
            else
            {
                // Part of the selection can still run, so the runnable names are listed and a Yes
                // is needed to go on.
                String runItems = buildRunMessage(startFor);
                AppConstants.itsMessageDoc.insertNormalMsg(BDMSGBundle.getValue("BLAST_SEARCH_RUN")+runItems);
                vLog.setOkCancelBtnTxt(BDMSGBundle.getValue("YES_OPTION"),BDMSGBundle.getValue("NO_OPTION"));
                retVal=vLog.showLog(true);
                AppConstants.itsMessageDoc.clear();
                if(retVal!=0)
                    return;
            }
        }

        String appName = MenuBundle.getValue("DIALOG_AMPLICON_PPAIR_BLAST_TITLE");
        //Makes the result tab the visible tab
        topFrame.getSeqInfoTabPane().setSelectedIndex(1);
        topFrame.setSelectedResultTab(ColumnIndices.BLAST_RESULT_TAB);


        // Reads the first selected sequence; an empty selection makes get(0) throw
        // IndexOutOfBoundsException.
        SeqInfo si = (SeqInfo)topFrame.getSelectedSeqInfo().get(0);
        String searchStatus = "";

        // Mode 8 keeps its BLAST status in a separate column of the search-status table; other
        // modes use the first result column.
        if( topFrame.getApp().getAppMode()==8)
        {
            searchStatus = (String)topFrame.getSearchStatusTable().getModel().getValueAt(si.getRowIndex(),ColumnIndices.METHYL_BLAST_STATUS);
        }
        else
        {
            searchStatus = (String)topFrame.getSearchStatusTable().getModel().getValueAt(si.getRowIndex(),ColumnIndices.firstResultColumn);
        }

        boolean isSeqFound = true;
        // STATUS_TEXT entries 0 and 3 are the two statuses for which the result table is not read.
        if( searchStatus.equals(SearchStatus.STATUS_TEXT[0]) || searchStatus.equals(SearchStatus.STATUS_TEXT[3]) )
        {
            isSeqFound = false;
        }
        String seqName = null;
        String seqDatabase = null;
        int geneID = -1;
        // Reads result-table row 0, columns 1, 5 and 2; column 5 must hold an integer, or parseInt
        // throws NumberFormatException.
        if( isSeqFound )
        {
            //get seq name
            seqName = resultModel.getValueAt(0,1).toString();
            geneID = Integer.parseInt( resultModel.getValueAt(0,5).toString() );
            //get database
            seqDatabase = resultModel.getValueAt(0,2).toString();
        }

        // Two flags per sequence, in selection order, from hasPrimerPair with selector 0 and
        // selector 1; the dialog receives both lists.
        Iterator it = selectedSeqInfo.iterator();
        List bestPpair=new ArrayList(), allPpair = new ArrayList();
        while(it.hasNext())
        {
            SeqInfo siTemp = (SeqInfo)it.next();
            boolean bBestPair = AssayDataManager.getStatusManager().hasPrimerPair(siTemp.getSeqId(), 0);
            bestPpair.add(new Boolean(bBestPair));
            boolean abPair = AssayDataManager.getStatusManager().hasPrimerPair(siTemp.getSeqId(), 1);
            allPpair.add(new Boolean(abPair));
        }
        // MPT-database flags in the same order as selectedSeqInfo, as in runBlastSearch.
        List temp=new ArrayList();
        Iterator iteTemp = selectedSeqInfo.iterator();
        while(iteTemp.hasNext()) {
            SeqInfo seqtemp = (SeqInfo)iteTemp.next();
            boolean f = AssayDataManager.getStatusManager().isMptDatabase(seqtemp.getSeqId());
            temp.add(new Boolean(f));
        }
        // This dialog form receives startFor, so the search kind comes from the caller and not
        // from the dialog's default.
        BlastSearchDialog dialog = new BlastSearchDialog(topFrame,
                  BDFileBundle.getValue("BLAST_Search_Parameters")+".htm",
                  BDFileBundle.getValue("BLAST_ADV_HELP_INDEX"),
                  BDFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
                  BDFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
                  startFor,bestPpair, allPpair,temp, selectedSeqInfo);
        if(dialog.showDlg() == JOptionPane.OK_OPTION)
        {

            List selectedSeqInfo1 = new ArrayList();
            if(topFrame.getApp().getAppMode() == 8){

                // The dialog reports sense as 2 and antisense as 3; getHitStrands below is given 0
                // and 1 for those, and any other value unchanged.
                blastStrandType = dialog.getBlastStrandType();
                if (blastStrandType == 2) { //sense

                    blastStrandType = 0;
                } else if (blastStrandType == 3) // anti sense
                {

                    blastStrandType = 1;
                }
                List httstrandid = new ArrayList();


                // Each sequence is repeated once per hit strand, and the strand ids are appended
                // in the same order. Example: A with strands [2, 22] and B with [3] give the list
                // [A, A, B] and the array [2, 22, 3], so runBlast pairs entry k with
                // blastStrandArray[k].
                Iterator itsi = selectedSeqInfo.iterator();
                while(itsi.hasNext())
                {

                    SeqInfo si11 = (SeqInfo)itsi.next();
                    List hitstrand = new ArrayList();
                    // The strand ids come back as Integer objects; the loop below unboxes them
                    // with a cast.
                    hitstrand = AssayDataManager.getStatusManager().getHitStrands(si11.getSeqId(), blastStrandType);

                    for (int pp = 0;pp<hitstrand.size() ; pp++) {
                        selectedSeqInfo1.add(si11);
                    }

                    httstrandid.addAll(hitstrand);
                }
                // blastStrandCount is static, so the count from the most recent search is visible
                // to every instance.
                blastStrandCount = httstrandid.size();
                blastStrandArray = new int[blastStrandCount ];

                for (int ii = 0;ii<blastStrandCount ; ii++  ) {
                    blastStrandArray[ii] =((Integer)(httstrandid.get(ii))).intValue();
                }

            }
            // Unlike runBlastSearch, no threshold values are copied here; only the word size is
            // set on the dialog's parameter object.
            BlastParameter blastParameter = dialog.getBlastParameter();
            int blastFor = dialog.getBlastFor();
            blastParameter.setWordSize(dialog.getBlastDataModel().getWordSize());
            //Calls a method that runs the blast search.
            if(topFrame.getApp().getAppMode() == 8){
                // Mode 8 hands over the strand-expanded list so its length matches
                // blastStrandArray.
                runBlast(blastParameter,blastFor,selectedSeqInfo1);
            }
            else{
                runBlast(blastParameter,blastFor,selectedSeqInfo);
            }
            topFrame.showResultsPerSeq();
        }
    }
    /**
     * Runs a BLAST for the selected multiplex group; while this method runs, muxMode reflects
     * noEvent.
     */
    public void startMuxSearch(int startFor, boolean noEvent)
    {
        System.gc();
        // Set before the dialog and reset at the end, whether or not OK was chosen.
        muxMode = noEvent;
        String appName = "";
        appName = MenuBundle.getValue("DIALOG_AMPLICON_PPAIR_BLAST_TITLE");
        //Makes the result tab the visible tab
        topFrame.setSelectedResultTab(ColumnIndices.BLAST_RESULT_TAB);
        BlastSearchDialog dialog = new BlastSearchDialog(topFrame,
                  BDFileBundle.getValue("BLAST_Search_Parameters")+".htm",
                  BDFileBundle.getValue("BLAST_ADV_HELP_INDEX"),
                  BDFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
                  BDFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
                  startFor,false);
        // The dialog's return value is compared with JOptionPane.OK_OPTION below.
        int swing = dialog.showDlg();

        if(swing == JOptionPane.OK_OPTION)
        {
            BlastParameter blastParameter = dialog.getBlastParameter();
            int blastFor = dialog.getBlastFor();
            // Refreshes the frame's selection before it is read, so the search uses the current
            // mux selection.
            topFrame.updateSelectedSeqInfo();
            // The search kind passed on is startFor; in mux mode runBlast takes its sequences from
            // the frame and not from this argument.
            runBlast(blastParameter,startFor,topFrame.getSelectedSeqInfo());
            ((BDTopFrame)topFrame).showMuxBlastResults();
        }
        muxMode = false;
    }
    /**
     * Runs the BLAST search for the given sequences.
     */
    protected void runBlast(BlastParameter bPar, int searchFor, List seqInfoList)
    {
        // Search types 2 and 6 run without a connection check; for any other type a failed check
        // returns here with nothing searched.
        if( !(bPar.getSearchType()==2 || bPar.getSearchType()==6) )
        {
            if( !InternetSettingMng.getISettingMgr().verifyConnection() )
                return;
        }
        List si = new ArrayList();
        // Picks the sequences: in mux mode with app mode 1 a TaqMan-specific mux selection, in
        // other mux modes the frame selection, and otherwise the argument.
        if(muxMode && topFrame.getApp().getAppMode() == 1)
        {
            si = ((BDTopFrame)topFrame).updateSelectedMuxSeqInfoForTaq();
        }
        else if(muxMode)
        {
            si = ((BDTopFrame)topFrame).getSelectedSeqInfo();
        }
        else
        {
            si = seqInfoList;
        }
        // Kind 100 overrides the choice above: mode 8 keeps the strand-expanded argument, and
        // other modes use the frame's selection.
        if(searchFor==100)
        {
            if(topFrame.getApp().getAppMode() == 8){
                si = seqInfoList;
            }
            else{
                si = topFrame.getSelectedSeqInfo();
            }
        }
        // With no sequences left, the method returns before the status bar or any global setting
        // is touched.
        if (si.isEmpty())
            return;
        topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("BLAST_RESULT"));
        // Sets a global minimum thread value before the task is built.
        AppConstants.MIN_THREAD = 1;

        // collect the data for blast results
        List blastData = new ArrayList();
        String[] sequenceNames = new String[si.size()];
        List seqIds = new ArrayList();
        int groupNo=0,muxNo=0,ampNo=0;
        // In mux mode the group and mux numbers come from the first selected mux group and are
        // used for every sequence below.
        if(muxMode)
        {
            MuxGroupData mgd = (MuxGroupData)((BDTopFrame)topFrame).getMuxSelectedGroupInfo().get(0);
            groupNo = mgd.getGroupNo();
            muxNo   = mgd.getMuxNo();
            ((SeqInfo)si.get(0)).getSeqId();
        }
        // Index into blastStrandArray. In mode 8 it moves forward once per sequence entry in every
        // branch, so the array needs at least si.size() entries.
        int fgg = 0;
        for (int count = 0; count<si.size(); count++)
        {
            List blastDataPerSeq = new ArrayList();
            SeqInfo si1 = (SeqInfo)si.get(count);
            sequenceNames[count] = si1.getSeqName();
            int geneOwnerId = -1;

            // Three kinds of records are built: kind 100 gives one threshold-carrying record with
            // hit id -1; kinds 101 and 102 give one record for the main hit; every other kind
            // gives one record per hit id.
            if(searchFor!=100)
            {
                if(searchFor!=102 && searchFor!=101)
                {
                    // Stays -1 outside mode 8, which makes the hit lookup below use getHitIds
                    // instead of the strand-specific one.
                    int strandId = -1;
                    if(topFrame.getApp().getAppMode() == 8){
                        strandId = blastStrandArray[fgg];
                        fgg++;
                    }

                    // Mux mode takes the group's alternate hits, mode 8 takes the probes on this
                    // strand, and other modes take all hits of the sequence for the current app
                    // mode.
                    List id = null ;
                    if(muxMode){
                        id = getMuxHitIds(si1.getSeqId(),groupNo, muxNo);
                    }
                    else {
                        if(topFrame.getApp().getAppMode() == 8 && strandId != -1){
                            id = getMethylHitIds(si1.getSeqId(),strandId);
                        }
                        else{
                            id = getHitIds(si1.getSeqId());
                        }
                    }

                    // A sequence with no hits gets an empty per-sequence list, but it is still
                    // added to blastData and seqIds below, so the two lists stay aligned with si.
                    for( int ii=0; ii< id.size(); ii++ )
                    {
                        int hitID = ((Integer)id.get(ii)).intValue();
                        BlastSearchData bData = null;
                        // The mux constructor also carries the group and mux numbers and the mux
                        // flag.
                        if(muxMode)
                            bData = new BlastSearchData(bPar.getGenomeType(),
                                                   bPar.getSearchType(),
                                                   si1.getSequence(),searchFor,hitID,
                                                   topFrame.getApp().getAppMode(),groupNo,muxNo,muxMode);
                        else{
                            bData = new BlastSearchData(bPar.getGenomeType(),
                                                   bPar.getSearchType(),
                                                   si1.getSequence(),searchFor,
                                                   hitID,
                                                   topFrame.getApp().getAppMode());
                        }
                        // Only mode 8 records carry a strand id, taken from the same array
                        // position used for the hit lookup.
                        if(topFrame.getApp().getAppMode() == 8){
                            bData.setStrandId(strandId);
                        }

                        blastDataPerSeq.add(bData);

                    }
                }
                else
                {
                    BlastSearchData fd;
                    if(muxMode)
                    {
                        // In mux mode the record uses the group's best hit id from the mux
                        // manager.
                        int ownerId = findFirstHit(si1.getSeqId(),groupNo, muxNo);
                        fd = new BlastSearchData(bPar.getGenomeType(),
                                                   bPar.getSearchType(),
                                                   si1.getSequence(),searchFor,ownerId,
                                                   topFrame.getApp().getAppMode(),groupNo,muxNo,muxMode);
                    }
                    else
                    {
                        //if single search, there will be only one primer pair result at this point
                        geneOwnerId = getPrimaryHitId(si1.getSeqId());
                        fd = new BlastSearchData(bPar.getGenomeType(),
                                                   bPar.getSearchType(),
                                                   si1.getSequence(),searchFor,geneOwnerId,
                                                   topFrame.getApp().getAppMode());
                    }
                    // Reads the strand for this entry and moves the cursor, keeping primer records
                    // in step with the expanded list.
                    if(topFrame.getApp().getAppMode() == 8){
                        fd.setStrandId(blastStrandArray[fgg]);
                        fgg++;
                    }
                    blastDataPerSeq.add(fd);
                }
            }
            else
            {
                // Kind 100 records have no hit id (-1); the thresholds and the three condition
                // flags are copied from bPar onto each record.
                double eVal = bPar.getThrshldEVal();
                float iVal = bPar.getThrshldIdenVal();
                int hVal = bPar.getThrshldCondVal();
                BlastSearchData bData = new BlastSearchData(bPar.getGenomeType(),
                                                   bPar.getSearchType(),
                                                   si1.getSequence(),searchFor,
                                                   -1,
                                                   topFrame.getApp().getAppMode());
                bData.setThrshldEVal(eVal);
                bData.setThrshldIdenVal(iVal);
                bData.setThrshldCondVal(hVal);
                bData.setEValCondSelected(bPar.isEValCondSelected ());
                bData.setIValCondSelected(bPar.isIValCondSelected ());
                bData.setHomologyCondSelected(bPar.isHomologyCondSelected());

                if(topFrame.getApp().getAppMode() == 8){
                    bData.setStrandId(blastStrandArray[fgg]);
                    fgg++;
                }

                blastDataPerSeq.add(bData);
            }
            // blastData, seqIds and si share one index; seqIds holds the ids as strings.
            blastData.add(blastDataPerSeq);
            seqIds.add(si1.getSeqId()+"");
        }
        FeatureTextMap sourceTextDataMap=null;
        // The mux form of FeatureTextMap also receives the group and mux numbers.
        if(muxMode)
            sourceTextDataMap = new FeatureTextMap(seqIds,blastData,groupNo, muxNo);
        else
            sourceTextDataMap = new FeatureTextMap(seqIds,blastData);
        // success receives the progress dialog's result; flag stays 1 unless the log viewer asks
        // for a retry.
        int success = 1;
        int flag = 1;

        // Search type 6 selects the NCBI BLAST algorithm before the task is built; a failure is
        // printed and the search goes on.
        if(bPar.getSearchType()==6)
        {
            try
            {
                AlgorithmManager.setAlgorithm(BlastAlgorithm.NCBI_BLAST);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        // Results are written into the sequence manager's result table model, not into this
        // class's resultModel.
        PDefaultTableModel resultTableModel = topFrame.getSeqManager().getResultTableModel();
        BlastSearchTask blastSearchWorker = new BlastSearchTask(
            si,
            bPar,
            resultTableModel,
            sourceTextDataMap);

        DownLoadPrgDlg prgDlg = null;
        // Starting and showing the progress dialog; repeated while the user retries
        do {
            // A new thread is started for each pass with priority 4; the progress dialog is
            // created with the same worker.
            Thread thread = new Thread(blastSearchWorker);
            thread.setPriority(4);
            thread.start();
            prgDlg = new DownLoadPrgDlg(topFrame, blastSearchWorker,MSGBundle.getValue("BLAST_LOAD_TITLE"));

            // A return of 2 is later treated as not successful, and the results are then not
            // shown.
            success = prgDlg.showDownLoadPrgDlg();
            // An exception from the worker is shown to the user, but the retry check below still
            // runs.
            boolean isException = blastSearchWorker.isException();
            if (isException)
            {
                MessageDialog.showDlg(blastSearchWorker.getException());
            }
            // Reset on each pass so the loop ends unless the log viewer below returns 0.
            flag = 1;
            if (blastSearchWorker.hasLogMessages())
            {
                ViewLog log = new ViewLog(topFrame);
                // A 0 from the log means retry; the new task is built from the previous task's
                // data and the same sequences and table model, and the loop starts it on a fresh
                // thread.
                flag = log.showLog(true);
                if(flag == 0)
                {
                    BlastTaskData taskData = blastSearchWorker.getTaskData();
                    blastSearchWorker = new BlastSearchTask(
                        taskData,si,
                        resultTableModel);
                }

            }
            // Cleared after each pass so log text does not pile up across retries.
            AppConstants.itsMessageDoc.clear();
        } while( flag == 0 );



        // Search type 6 sets the NCBI BLAST algorithm again after the task loop.
        if(bPar.getSearchType()==6)
        {
            try
            {
                AlgorithmManager.setAlgorithm(BlastAlgorithm.NCBI_BLAST);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        // Results open automatically only when the dialog did not return 2, the parameters ask for
        // it, the worker raised no exception, and the search was not a mux search.
        if (success != 2 && bPar.isResultLaunch() && !blastSearchWorker.isException() &&
                !muxMode )
        {
            // If success then show the new results
            if(topFrame.getApp().getAppMode() == 8)
            {
                // For mode 8 kind 100, the strand ids are handed to viewHits, and openReport
                // treats them as strand codes.
                if(searchFor==100){
                    this.viewHits(100,blastStrandArray);
                }
                else{
                    showSearchResults(searchFor);
                }
            }
            else
            {
                showSearchResults(searchFor);
            }

        }
        // Search type 6 sets the NCBI BLAST algorithm once more after results are handled.
        if(bPar.getSearchType()==6)
        {
            try
            {
                AlgorithmManager.setAlgorithm(BlastAlgorithm.NCBI_BLAST);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Scrolls the frame and returns the status bar to its ready text; early returns above skip
        // this.
        topFrame.scrollRectVisible();
        topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * model is the search kind and type is the sequence id, as showMuxResults expects them.
     */
    public void showResultsFor(int model, int type)
    {
        this.showMuxResults(model, type);
    }

    /**
     * Asks the mux manager for the best hit of a sequence within a group; the third argument is
     * the mux number in every call shown here.
     */
    protected int findFirstHit(int seqId, int groupId, int ampType)
    {
        int hitID = -1;
        hitID = AssayDataManager.getMuxManager().getBestHitId(seqId, groupId, ampType);
        return hitID;
    }

    /**
     * Stores the parameters for the given search kind through the parameter manager.
     */
    public void saveParameters(BlastParameter bPar, int searchFor)
    {
        AssayDataManager.getParameterManager().saveParameters(bPar, searchFor);
    }
    /**
    * Shows the cross homology for the selected sequence.
    */
    public void viewHomology()
    {
        // Mode 8 takes the hit from the selected row of the BLAST table; other modes use the
        // per-sequence homology of the first selected sequence.
        if(topFrame.getApp().getAppMode() == 8)
        {
            showHomologyForTable();
        }
        else
            showHomologyForSelected();
    }
    /**
     * Opens the MicrobCHomologyDlg dialog.
     */
    public void showHomologyDialog(int hitID)
    {
        // Any exception is printed and no dialog or message is shown for it.
        try
        {

            // Only the first selected sequence is used; an empty selection returns silently.
            List si = topFrame.getSelectedSeqInfo();
            if (si.isEmpty())
                return;

            int seqID =
                ((SeqInfo) si.get(0)).getSeqId();
            // The homology list is loaded before the status check, so it is read even when the
            // no-homology message ends the method.
            List p_homology = AssayDataManager.getBlastResultManager().getHitHomology(seqID, hitID);
            String appName =
                "";
            String status = AssayDataManager.getStatusManager().getSearchStatus(seqID,hitID);
            // STATUS_TEXT[3] gets an information message instead of the dialog.
            if(status.equals(SearchStatus.STATUS_TEXT[3]))
            {
                /*Show a message that no homology found for any primer pairs*/
                JOptionPane.showMessageDialog(topFrame,
                                              BDMSGBundle.getValue("NO_CROSS_HOMOLOGY_FOUND_MSG"),
                                              BDMSGBundle.getValue("NO_CROSS_HOMOLOGY_FOUND_TITLE"),JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            int searchType = AssayDataManager.getBlastResultManager().getHitSearchType(seqID,hitID);
            // For search type 2 the list given to the dialog is saved; for other types the
            // dialog's checked flags are saved.
            if(searchType==2 )
            {
                MicrobCHomologyDlg dialog = new MicrobCHomologyDlg(topFrame,
                        p_homology,
                        BDFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+".htm", hitID);
                dialog.setBlastDetailAction(topFrame.getBlastResultAction());
                //true if OK is selected
                if(dialog.showDlg() == JOptionPane.OK_OPTION)
                {
                    AssayDataManager.getBlastResultManager().saveHitHomology(seqID, p_homology, hitID);
                    // Refreshes the detail view for this hit after saving.
                    topFrame.updateViewSeqDetails(hitID);
                }
            }
            else
            {
                // Non-type-2 hits use the same dialog, but only the checkbox selection is saved,
                // as a boolean array.
                MicrobCHomologyDlg dialog = new MicrobCHomologyDlg(topFrame,
                                                                   p_homology,
                                                                   BDFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+".htm", hitID);
                dialog.setBlastDetailAction(topFrame.getBlastResultAction());
                //true if OK is selected
                if(dialog.showDlg() == JOptionPane.OK_OPTION)
                {
                    boolean[] checkedValues = dialog.getCheckedValues();
                    AssayDataManager.getBlastResultManager().saveHitHomologySelection(seqID, checkedValues, hitID);
                    topFrame.updateViewSeqDetails(hitID);
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Opens the MicrobCHomologyDlg dialog.
     */
    private void showHomologyForSelected()
    {
        try
        {

            // An empty selection returns before any homology is loaded.
            List si = topFrame.getSelectedSeqInfo();
            if (si.isEmpty())
                return;
            int seqID =
                ((SeqInfo) si.get(0)).getSeqId();
            List p_homology = AssayDataManager.getBlastResultManager().getHomology(seqID);
            if (AssayDataManager.getBlastResultManager().getSearchType(seqID) == 2)
            {
                MicrobCHomologyDlg dialog = new MicrobCHomologyDlg(topFrame,
                        p_homology,
                        BDFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+".htm");
                dialog.setBlastDetailAction(topFrame.getBlastResultAction());
                //true if OK is selected
                if (dialog.showDlg()==JOptionPane.OK_OPTION)
                {
                    AssayDataManager.getBlastResultManager().saveHomology(seqID, p_homology);
                    // The detail view is refreshed without a hit id to match the per-sequence
                    // save.
                    topFrame.updateViewSeqDetails();
                }
            }
            else
            {
                MicrobCHomologyDlg dialog = new MicrobCHomologyDlg(topFrame,
                        p_homology,
                        BDFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+".htm");
                dialog.setBlastDetailAction(topFrame.getBlastResultAction());
                //true if OK is selected
                if (dialog.showDlg()==JOptionPane.OK_OPTION)
                {
                    AssayDataManager.getBlastResultManager().saveHomology(seqID, p_homology);
                    topFrame.updateViewSeqDetails();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    private void showHomologyForTable()
    {
        try
        {

            List si = topFrame.getSelectedSeqInfo();
            if (si.isEmpty())
                return;
            int seqID = ((SeqInfo) si.get(0)).getSeqId();
            JTable table = (((BDTopFrame)topFrame).getBlastPanel()).getTable();
            TableModel tableModel = table.getModel ();
            // JTable.getSelectedRow returns -1 when no row is selected.
            int rowSelected = table.getSelectedRow ();
            // the hit id is held in column 6 of the blast table
            int hitID = Integer.parseInt(tableModel.getValueAt(
                                            rowSelected,
                                            6).toString());
            List p_homology = AssayDataManager.getBlastResultManager().getHitHomology(seqID,hitID);
            String appName = "";
            String status = AssayDataManager.getStatusManager().getSearchStatus(seqID,hitID);
            // The same no-homology check as in showHomologyDialog, applied to the hit taken from
            // the table.
            if(status.equals(SearchStatus.STATUS_TEXT[3]))
            {
                /*Show a message that no homology found for any primer pairs*/
                JOptionPane.showMessageDialog(topFrame,
                                              BDMSGBundle.getValue("NO_CROSS_HOMOLOGY_FOUND_MSG"),
                                              BDMSGBundle.getValue("NO_CROSS_HOMOLOGY_FOUND_TITLE"),JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            int searchType = AssayDataManager.getBlastResultManager().getHitSearchType(seqID,hitID);
            if(searchType==2)
            {
                MicrobCHomologyDlg dialog = new MicrobCHomologyDlg(topFrame,
                        p_homology,
                        BDFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+".htm", hitID);
                dialog.setBlastDetailAction(topFrame.getBlastResultAction());
                //true if OK is selected
                if(dialog.showDlg() == JOptionPane.OK_OPTION)
                {
                    // Saves the whole homology list for this hit when the search type is 2.
                    AssayDataManager.getBlastResultManager().saveHitHomology(seqID, p_homology, hitID);
                    topFrame.updateViewSeqDetails(hitID);
                }
            }
            else
            {
                MicrobCHomologyDlg dialog = new MicrobCHomologyDlg(topFrame,
                                                                   p_homology,
                                                                   BDFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+".htm", hitID);
                dialog.setBlastDetailAction(topFrame.getBlastResultAction());
                //true if OK is selected
                if(dialog.showDlg() == JOptionPane.OK_OPTION)
                {
                    boolean[] checkedValues = dialog.getCheckedValues();
                    // Other search types save only the checked flags from the dialog for this hit.
                    AssayDataManager.getBlastResultManager().saveHitHomologySelection(seqID, checkedValues, hitID);
                    topFrame.updateViewSeqDetails(hitID);
                }
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void refreshResultTable()
    {
        // Uses the first selected sequence; an empty selection makes get(0) throw.
        SeqInfo si = (SeqInfo)topFrame.getSelectedSeqInfo().get(0);
        String accNo = "";
        Vector data = new Vector();
        String status = (String) topFrame.getSearchStatusTable().getModel().getValueAt(si.getRowIndex(), ColumnIndices.firstResultColumn);
        // The rows are fetched with the primary hit id first and then the other hit ids, as built
        // by collectHitsForSeq.
        data = AssayDataManager.getBlastResultManager().getResultRows(si.getSeqId(),topFrame.getApp().getAppMode(),collectHitsForSeq(si.getSeqId()));
        if (data.isEmpty() == false)
        {
            int index = 0;
            Vector firstRow = (Vector)data.get(0);
            // Column 0 of the first row is checked without regard to case; when it contains
            // "complete sequence", column 3 of that row is overwritten with the sequence's status
            // from the search-status table.
            String type = ((String)firstRow.get(index)).toLowerCase();
            index = type.indexOf("complete sequence");
            if(index > -1)
            {
                index = 3;
                firstRow.set(index,status);
            }
        }

        ( (PDefaultTableModel) resultModel).setModel(data);
        // In mode 8 the first row is selected when there is one, so a later call to
        // showHomologyForTable has a row to read.
        if(topFrame.getApp().getAppMode() == 8)
        {
            if(((BDTopFrame)topFrame).getBlastPanel().getTable().getRowCount() > 0)
            {
                ((BDTopFrame)topFrame).getBlastPanel().getTable().setRowSelectionInterval(0, 0);
            }
        }

    }

    /**
     * Loads the result rows for the first selected mux group into the result model.
     */
    public void refreshMuxTable()
    {
        String accNo = "";
        Vector data = new Vector();
        MuxGroupData mgd = (MuxGroupData)((BDTopFrame)topFrame).getMuxSelectedGroupInfo().get(0);
        int groupNo = mgd.getGroupNo();
        int muxNo   = mgd.getMuxNo();
        data = AssayDataManager.getBlastResultManager().getMuxResultRows(groupNo,muxNo,topFrame.getApp().getAppMode());

        ( (PDefaultTableModel) resultModel).setModel(data);

    }

    /**
     * Returns the best hit followed by the alternates. Example: best 7 and alternates [8, 9] give
     * [7, 8, 9]; the array is always one longer than the alternate list.
     */
    public int[] collectHits(int seqId, int groupId, int ampType)
    {
        int best = findFirstHit(seqId, groupId, ampType);
        List alternate = getMuxHitIds(seqId, groupId, ampType);

        int[] hits = new int[alternate.size() + 1];
        hits[0] = best;
        for(int i =0;i<alternate.size(); i++){
            hits[i+1] = ((Integer)alternate.get(i)).intValue();
        }

        return hits;
    }

    /**
     * Same layout as collectHits, but the first entry is the sequence's primary hit and the others
     * are the hit ids of the current app mode.
     */
    public int[] collectHitsForSeq(int seqId)
    {
        int best = getPrimaryHitId(seqId);
        List alternate = getHitIds(seqId);

        int[] hits = new int[alternate.size() + 1];
        hits[0] = best;
        for(int i =0;i<alternate.size(); i++){
            hits[i+1] = ((Integer)alternate.get(i)).intValue();
        }

        return hits;
    }

    /**
     * No-op handler kept for the result-view callbacks.
     */
    public void onHitSelected(int nSelectedIndex)
    {

    }

    /**
     * No-op handler kept for the result-view callbacks.
     */
    public void onResultSelected(int nSelectedIndex)
    {

    }

    /**
     * No-op handler kept for the result-view callbacks.
     */
    public void onReset()
    {

    }

    /**
     * Kind 100 looks up the hit by strand alone; other kinds also pass the search kind to
     * getHitValueFor.
     */
    public void viewStrandDetails(int nSelectedIndex, int strand)
    {

        if(nSelectedIndex==100){
            this.openStrandReport(strand);
        }
        else
            this.openStrandReportFor(nSelectedIndex, strand);
    }
    /**
     * Opens a report for the first selected sequence's strands; nSelectedIndex is not read here.
     */
    public void viewSingleHit(int nSelectedIndex)
    {
        SeqInfo si = (SeqInfo)topFrame.getSelectedSeqInfo().get(0);
        // The result manager returns the stored strand ids of the sequence as a vector.
        Vector v =  AssayDataManager.getBlastResultManager().getStrandIds(si.getSeqId());
        int appModifier = -1;
        // With exactly one strand a single-strand report opens; with zero or several, all ids go
        // to openReport, and zero ids give a report holding only the closing HTML tag.
        if( v.size() != 1 )
        {
            int[] hitIDs = new int[v.size()];
            int index = -1;
            Iterator it = v.iterator();
            while(it.hasNext())
            {
                hitIDs[++index] = ((Integer)it.next()).intValue();
            }
            this.openReport(hitIDs);
        }
        else
        {
            this.openStrandReport(Integer.parseInt(v.get(0).toString()));
        }
    }
    /**
     * Like viewSingleHit, except that with zero or several stored strands the caller's array is
     * reported instead of the stored ids.
     */
    public void viewHits(int nSelectedIndex, int hitIds[])
    {
        SeqInfo si = (SeqInfo)topFrame.getSelectedSeqInfo().get(0);
        Vector v =  AssayDataManager.getBlastResultManager().getStrandIds(si.getSeqId());
        if( v.size() == 1 )
        {
            this.openStrandReport(Integer.parseInt(v.get(0).toString()));
        }
        else{
            this.openReport(hitIds);
        }
    }

    /*Keeps the SeqInfos whose status allows the given search*/
    private List filterByStatus(List l, int type)
    {
        // 101 and 102 read the primer status column, 103 to 106 the probe status column; other
        // kinds leave the column at 0.
        int dbG = 0;
        switch(type)
        {
            case 101:
            case 102:
                dbG = ColumnIndices.PRIMER_STATUS;
                break;
            case 103:
            case 104:
            case 105:
            case 106:
                dbG = ColumnIndices.PROBE_STATUS;
                break;
            default:
                break;
        }
        TableModel tModel = topFrame.getSearchStatusTable().getModel();
        List returnL = new ArrayList();
        // A sequence is dropped when its status, upper-cased in the English locale, equals
        // STATUS_TEXT[3] upper-cased or a single space.
        String excludeVal1 = SearchStatus.STATUS_TEXT[3].toUpperCase(Locale.ENGLISH);
        String excludeVal3 = " ";

        for(int i=0; i<l.size(); i++)
        {
            SeqInfo si = (SeqInfo)l.get(i);
            String status = ((String)tModel.getValueAt(si.getRowIndex(),dbG)).toUpperCase(Locale.ENGLISH);
            if(!(status.equals(excludeVal1) || status.equals(excludeVal3)))
                returnL.add(si);
        }
        return returnL;
    }
    /**
     * Returns the hit ids of a sequence for the current app mode: modes 0 and 10 ask their
     * managers directly, and modes 1, 4 and 8 collect the hit id of each probe. Any other mode
     * returns an empty list.
     */
    protected List getHitIds(int seqId)
    {
        List hitIds = new ArrayList();

        if( topFrame.getApp().getAppMode() == 0)
        {
            hitIds = AssayDataManager.getPrimerManager().getHitIds(seqId);
        }
        else if( topFrame.getApp().getAppMode() == 1 )
        {
            List l = AssayDataManager.getTaqManManager().getProbes(seqId);
            for(int i=0; i<l.size(); i++)
            {
                Integer hitId = new Integer(((TaqManProbe)l.get(i)).getHitId());
                hitIds.add(hitId);
            }

        }
        else if( topFrame.getApp().getAppMode() == 4 )
        {
            List l = AssayDataManager.getFretManager().getProbes(seqId);
            for(int i=0; i<l.size(); i++)
            {
                Integer hitId = new Integer(((FRETProbe)l.get(i)).getHitId());
                hitIds.add(hitId);
            }
        }

        else if (topFrame.getApp().getAppMode() == 8)
        {
            List l = AssayDataManager.getMethylTaqManManager().getProbes(seqId);
            for(int i=0; i<l.size(); i++)
            {
                Integer hitId = new Integer(((MethylTaqManProbe)l.get(i)).getHitId());
                hitIds.add(hitId);
            }

        }
        else if( topFrame.getApp().getAppMode() == 10 )
        {
            hitIds = AssayDataManager.getOligoManager().getHitIds(seqId);
        }
        return hitIds;
    }

    /**
     * Collects the hit ids of the methyl TaqMan probes on one strand of a sequence; outside mode 8
     * the list is empty.
     */
    protected List getMethylHitIds(int seqId, int strandID)
    {
        List hitIds = new ArrayList();


        if (topFrame.getApp().getAppMode() == 8)
        {
            List l = AssayDataManager.getMethylTaqManManager().getStrandProbes(seqId,strandID);
            for(int i=0; i<l.size(); i++)
            {
                Integer hitId = new Integer(((MethylTaqManProbe)l.get(i)).getHitId());
                hitIds.add(hitId);
            }

        }

        return hitIds;
    }

    /**
     * Returns a new list holding the mux manager's alternate hit ids for the sequence in that
     * group.
     */
    protected List getMuxHitIds(int seqId, int groupId, int ampType)
    {
        List hitIds = new ArrayList();
        List l = AssayDataManager.getMuxManager().getAlternateHitIds(seqId,groupId,ampType);
        for(int i=0; i<l.size(); i++)
        {
            hitIds.add(l.get(i));
        }
        return hitIds;
    }

    /**
     * Builds an HTML report for one strand of the first selected sequence. Codes 2, 3, 22, 33 and
     * 222 choose their own headings, and any other code gets the untreated antisense heading.
     */
    public void openStrandReport(int strand)
    {


        String data = "";
        int hitId =-1;
        String strStrand = "";

        if(strand==2)
        {
            strStrand = "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_METHYL_SENSE_STRAND") + "</U>\n\n";
        }
        else if(strand==3)
        {
            strStrand = "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_METHYL_ANTI_SENSE_STRAND") + "</U>\n\n";
        }
        else if(strand==22)
        {
            strStrand = "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_SENSE_STRAND") + "</U>\n\n";
        }

        else if(strand==33)
        {
            strStrand = "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_ANTI_SENSE_STRAND") + "</U>\n\n";
        }
        else if(strand==222)
        {
            strStrand = "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_SENSE_STRAND") + "</U>\n\n";
        }

        else
        {
            strStrand = "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_ANTI_SENSE_STRAND") + "</U>\n\n";
        }

        // With no selection nothing is written or opened.
        if ( ! topFrame.getSelectedSeqInfo ().isEmpty() )
        {
            SeqInfo si =
                (SeqInfo) topFrame.getSelectedSeqInfo ().get(0);
            try
            {
                int type =-1;
                List totalHits = new ArrayList();
                // getStrandHitId returns -1 when the lookup fails, and that -1 is then passed to
                // getBlastReport.
                hitId = this.getStrandHitId(si.getSeqId(),strand);
                totalHits.add(Integer.toString(hitId));


                // totalHits holds one entry here, so the loop adds one heading and one report.
                for(int i=0; i<totalHits.size(); i++)
                {
                    hitId = Integer.parseInt(((String)totalHits.get(i)));

                    data += strStrand;
                    data += AssayDataManager.getBlastResultManager().getBlastReport(hitId);

                }
                String outFile = (System.getProperty("user.dir") + System.getProperty("file.separator")
                    + FileBundle.getValue("OUT_FILES_FOLDER")
                    + System.getProperty("file.separator")
                    + FileBundle.getValue("OUTPUT_FILE"));
                //Export the report to a file
                ClipboardUtil.writeToFile( data, outFile );
                //Open an url in a browser
                SiteLauncher.displaySite("file://" + outFile);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same report as openStrandReport, but the hit is found from the search kind and the strand
     * through getHitValueFor.
     */
    public void openStrandReportFor(int nSelectedIndex, int strand)
    {
        SeqInfo si;
        String data = "";
        int hitId =-1;
        String strStrand = "";

        if(strand==2)
        {
            strStrand = "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_METHYL_SENSE_STRAND") + "</U>\n\n";
        }
        else if(strand==3)
        {
            strStrand = "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_METHYL_ANTI_SENSE_STRAND") + "</U>\n\n";
        }
        else if(strand==22)
        {
            strStrand = "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_SENSE_STRAND") + "</U>\n\n";
        }

        else if(strand==33)
        {
            strStrand = "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_ANTI_SENSE_STRAND") + "</U>\n\n";
        }
        else if(strand==222)
        {
            strStrand = "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_SENSE_STRAND") + "</U>\n\n";
        }

        else
        {
            strStrand = "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_ANTI_SENSE_STRAND") + "</U>\n\n";
        }
        if ( ! topFrame.getSelectedSeqInfo ().isEmpty() )
        {
            si = (SeqInfo) topFrame.getSelectedSeqInfo ().get(0);
            try
            {
                int type =-1;
                List totalHits = new ArrayList();

                // Returns -1 when no hit is found, as getHitValueFor catches every exception.
                hitId = this.getHitValueFor(si.getSeqId(),nSelectedIndex,strand);
                totalHits.add(Integer.toString(hitId));


                for(int i=0; i<totalHits.size(); i++)
                {
                    hitId = Integer.parseInt(((String)totalHits.get(i)));

                    data += strStrand;

                    data += AssayDataManager.getBlastResultManager().getBlastReport(hitId);
                }
                String outFile = (System.getProperty("user.dir") + System.getProperty("file.separator")
                    + FileBundle.getValue("OUT_FILES_FOLDER")
                    + System.getProperty("file.separator")
                    + FileBundle.getValue("OUTPUT_FILE"));
                //Export the report to a file
                ClipboardUtil.writeToFile( data, outFile );
                //Open an url in a browser
                SiteLauncher.displaySite("file://" + outFile);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes all six strand reports in a fixed order (2, 3, 22, 33, 222, 333), separated by
     * horizontal rules and closed with one HTML end tag.
     */
    protected void openFullReport()
    {
        String data = "";
        SeqInfo si;
        StringBuffer sb = new StringBuffer();
        int hitId =-1;
        if ( ! topFrame.getSelectedSeqInfo ().isEmpty () )
        {
            si = (SeqInfo) topFrame.getSelectedSeqInfo ().get(0);
            try
            {
                // Only this first section opens the HTML element; the later sections add just an
                // underlined heading.
                sb.append( "<HTML><U>"
                + MSGBundle.getValue("BLAST_MESSAGE_METHYL_SENSE_STRAND")
                + "</U>\n\n");
                hitId = getStrandHitId(si.getSeqId(),2);
                sb.append(AssayDataManager.getBlastResultManager().getBlastReport(hitId));
                sb.append("<HR>\n\n\n");
                sb.append("<U>"
                + MSGBundle.getValue("BLAST_MESSAGE_METHYL_ANTI_SENSE_STRAND")
                + "</U>");
                hitId = getStrandHitId(si.getSeqId(),3);
                sb.append(AssayDataManager.getBlastResultManager().getBlastReport(hitId));
                sb.append("<HR>\n\n\n");
                sb.append("<U>"
                + MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_SENSE_STRAND")
                + "</U>");
                hitId = getStrandHitId(si.getSeqId(),22);
                sb.append(AssayDataManager.getBlastResultManager().getBlastReport(hitId));
                sb.append("<HR>\n\n\n");
                sb.append("<U>"
                + MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_ANTI_SENSE_STRAND")
                + "</U>");
                hitId = getStrandHitId(si.getSeqId(),33);
                sb.append(AssayDataManager.getBlastResultManager().getBlastReport(hitId));
                sb.append("<HR>\n\n\n");
                sb.append("<U>"
                + MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_SENSE_STRAND")
                + "</U>");
                hitId = getStrandHitId(si.getSeqId(),222);
                sb.append(AssayDataManager.getBlastResultManager().getBlastReport(hitId));
                sb.append("<HR>\n\n\n");
                sb.append("<U>"
                + MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_ANTI_SENSE_STRAND")
                + "</U>");
                hitId = getStrandHitId(si.getSeqId(),333);
                sb.append(AssayDataManager.getBlastResultManager().getBlastReport(hitId));

                sb.append("</HTML>");
                data=sb.toString();
                String outFile = (System.getProperty("user.dir") + System.getProperty("file.separator")
                    + FileBundle.getValue("OUT_FILES_FOLDER")
                    + System.getProperty("file.separator")
                    + FileBundle.getValue("OUTPUT_FILE"));
                //Export the report to a file
                ClipboardUtil.writeToFile( data, outFile );
                //Open an url in a browser
                SiteLauncher.displaySite("file://" + outFile);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each array value is read as a strand code; codes 2, 3, 22, 33, 222 and 333 each add a
     * heading, the report for that strand and a rule, and any other value is skipped.
     */
    protected void openReport(int[] hitIDS)
    {
        String data = "";
        SeqInfo si;
        StringBuffer sb = new StringBuffer();
        int hitId =-1;
        if ( ! topFrame.getSelectedSeqInfo ().isEmpty () )
        {
            si = (SeqInfo) topFrame.getSelectedSeqInfo ().get(0);

            try
            {
                int type = -1;

                // Sections follow the order of the array, and a repeated code repeats its section.
                for(int j=0; j<hitIDS.length; j++)
                {
                    type = hitIDS[j];

                    if(type == 2)
                    {

                        // Only the code 2 section opens the HTML element and adds line breaks
                        // after its heading.
                        sb.append( "<HTML><U>"
                        + MSGBundle.getValue("BLAST_MESSAGE_METHYL_SENSE_STRAND")
                        + "</U>\n\n");
                        hitId = getStrandHitId(si.getSeqId(),2);
                        sb.append(AssayDataManager.getBlastResultManager().getBlastReport(hitId));
                        sb.append("<HR>\n\n\n");
                    }
                    else if(type == 3)
                    {
                        sb.append("<U>"
                        + MSGBundle.getValue("BLAST_MESSAGE_METHYL_ANTI_SENSE_STRAND")
                        + "</U>");
                        hitId = getStrandHitId(si.getSeqId(),3);
                        sb.append(AssayDataManager.getBlastResultManager().getBlastReport(hitId));
                        sb.append("<HR>\n\n\n");
                    }
                    else if(type == 22)
                    {
                        sb.append("<U>"
                        + MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_SENSE_STRAND")
                        + "</U>");
                        hitId = getStrandHitId(si.getSeqId(),22);
                        sb.append(AssayDataManager.getBlastResultManager().getBlastReport(hitId));
                        sb.append("<HR>\n\n\n");
                    }
                    else if (type == 33)
                    {
                        sb.append("<U>"
                        + MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_ANTI_SENSE_STRAND")
                        + "</U>");
                        hitId = getStrandHitId(si.getSeqId(),33);
                        sb.append(AssayDataManager.getBlastResultManager().getBlastReport(hitId));
                        sb.append("<HR>\n\n\n");
                    }
                    else if (type == 222)
                    {
                        sb.append("<U>"
                        + MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_SENSE_STRAND")
                        + "</U>");
                        hitId = getStrandHitId(si.getSeqId(),222);
                        sb.append(AssayDataManager.getBlastResultManager().getBlastReport(hitId));
                        sb.append("<HR>\n\n\n");
                    }
                    else if(type == 333)
                    {
                        sb.append("<U>"
                        + MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_ANTI_SENSE_STRAND")
                        + "</U>");
                        hitId = getStrandHitId(si.getSeqId(),333);
                        sb.append(AssayDataManager.getBlastResultManager().getBlastReport(hitId));
                        sb.append("<HR>\n\n\n");
                    }
                }
                // The closing tag is appended even when no section was written.
                sb.append("</HTML>");
                data=sb.toString();

                String outFile = (System.getProperty("user.dir") + System.getProperty("file.separator")
                    + FileBundle.getValue("OUT_FILES_FOLDER")
                    + System.getProperty("file.separator")
                    + FileBundle.getValue("OUTPUT_FILE"));
                //Export the report to a file
                ClipboardUtil.writeToFile( data, outFile );
                //Open an url in a browser
                SiteLauncher.displaySite("file://" + outFile);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * Asks the result manager for the hit of one strand; any exception gives -1.
     */
    public int getStrandHitId(int seqId, int strandType)
    {
        int model = -1;
        try
        {
            model = AssayDataManager.getBlastResultManager().getStrandHitId(seqId,strandType);
        }
        catch (Exception e)
        {
            // no hit found; -1 is returned
        }
        return model;
    }
    /**
     * Search kind 107 first looks up the methyl probe on that strand and, when one is found, uses
     * the BLAST id stored for that probe's hit id. Other kinds, or no probe found, use
     * getHitIdFor. Any exception yields -1.
     */
    public int getHitValueFor(int seqId, int type, int strandType)
    {
        int model = -1;
        try
        {
            // a probe search: that of the probe the strand's tab shows
            MethylTaqManProbe probe = type == 107 ? AssayDataManager.getMethylTaqManManager().getProbe(seqId, strandType) : null;
            model = probe == null ? AssayDataManager.getBlastResultManager().getHitIdFor(seqId,type,strandType)
                : AssayDataManager.getBlastResultManager().getProbeBlastId(seqId, type, topFrame.getApp().getAppMode(), Integer.valueOf(probe.getHitId()));
        }
        catch (Exception e)
        {
            // no hit found; -1 is returned
        }
        return model;
    }

    /**
     * nSelectedIndex is the search kind and nSequenceIndex is used as the sequence id in every
     * lookup; the group comes from the first selected mux group.
     */
    public void showMuxResults(int nSelectedIndex, int nSequenceIndex)
    {
        String data = "";
        MuxGroupData mgd = (MuxGroupData)topFrame.getMuxSelectedGroupInfo().get(0);
        int groupNo = mgd.getGroupNo();
        int muxNo   = mgd.getMuxNo();
        try
        {
            List hitIds = null;
            // Primer kinds 101 and 102 report only the group's best hit; other kinds report each
            // alternate hit.
            if(nSelectedIndex==102 || nSelectedIndex==101)
            {
                int firstHit = findFirstHit(nSequenceIndex, groupNo, muxNo);
                hitIds = new ArrayList();
                hitIds.add(Integer.toString(firstHit));
            }
            else
            {
                hitIds = getMuxHitIds(nSequenceIndex, groupNo, muxNo);
            }

            for(int i=0; i<hitIds.size(); i++)
            {
                // Hits from either branch are turned into text and parsed back, so both the String
                // and the Integer entries work here.
                int hitId = Integer.parseInt(hitIds.get(i).toString());
                // Each hit's mux report is appended in order to one string that is written out as
                // a single file.
                data += AssayDataManager.getBlastResultManager().getMuxBlastReport(nSequenceIndex,
                                           topFrame.getApp().getAppMode(), nSelectedIndex,
                                           hitId, groupNo, muxNo);
            }
            String outFile = (System.getProperty("user.dir") + System.getProperty("file.separator")
                + FileBundle.getValue("OUT_FILES_FOLDER")
                + System.getProperty("file.separator")
                + FileBundle.getValue("OUTPUT_FILE"));
            //Export the report to a file
            ClipboardUtil.writeToFile( data, outFile );
            //Open an url in a browser
            SiteLauncher.displaySite("file://" + outFile);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The SearchStatusModel is stored in a PDefaultTableModel field, so it must be a subtype of
     * that class.
     */
    public void setTableModel(SearchStatusModel summaryTableModel1)
    {
        this.tableModel = summaryTableModel1;
    }

    /**
     * Falls back to resultModel until setTableModel has been called.
     */
    public PDefaultTableModel getTableModel()
    {
        return this.tableModel != null ? this.tableModel : (PDefaultTableModel) resultModel;
    }

    // Removes the sequences whose status excludes them from the search from the
    // selectedSeqInfo list and returns their names.
    private String buildRemovalMessage(int nSelectedIndex)
    {
        // removedCount is reset on each call, and callers compare it with the selection size right
        // after this call.
        removedCount=0;
        // Points the field at the frame's selection list; the removals below are made through this
        // list's iterator.
        selectedSeqInfo = topFrame.getSelectedSeqInfo();
        TableModel model =topFrame.getSearchStatusTable().getModel();
        boolean allNonProbes=true, allPrimersOnly=false;
        boolean primersExists=false;

        boolean[] nonPrimers = new boolean[selectedSeqInfo.size()];
        selectedSeqInfo.iterator();
        StringBuffer sb = new StringBuffer();
        String si_status = "";
        for (Iterator i = selectedSeqInfo.iterator(); i.hasNext(); )
        {
            SeqInfo si2 = (SeqInfo) i.next();
            try
            {
                // The status column depends on the search kind: primer kinds use the methyl primer
                // column in mode 8; for kinds other than 101, 102, 103 and 108, si_status keeps
                // its empty start value and nothing is removed.
                if(nSelectedIndex==102 || nSelectedIndex==101)
                {
                    if(topFrame.getApp().getAppMode() == 8)
                        si_status = (String)model.getValueAt(si2.getRowIndex(), ColumnIndices.METHYL_PRIMER_STATUS);
                    else
                        si_status = (String)model.getValueAt(si2.getRowIndex(), ColumnIndices.PRIMER_STATUS);

                }
                else if(nSelectedIndex==103)
                {
                    si_status = (String)model.getValueAt(si2.getRowIndex(), ColumnIndices.OLIGO_STATUS);
                }
                else if(nSelectedIndex==108)
                {
                    si_status=(String)model.getValueAt(si2.getRowIndex(), ColumnIndices.PRIMER_STATUS);
                }
                boolean isRemoved=false;
                // Kind 102 excludes STATUS_TEXT entries 0 and 3; every other kind also excludes
                // entry 5.
                if(nSelectedIndex==102 )
                    isRemoved=(si_status.equals(SearchStatus.STATUS_TEXT[0]) || si_status.equals(SearchStatus.STATUS_TEXT[3]));
                else
                    isRemoved=(si_status.equals(SearchStatus.STATUS_TEXT[0]) || si_status.equals(SearchStatus.STATUS_TEXT[3]) || si_status.equals (SearchStatus.STATUS_TEXT[5]));
                if(isRemoved)
                {
                    allNonProbes=false;
                    sb.append(si2.getSeqName()+ ", ");
                    // Removes through the iterator so the loop can go on over the same list.
                    i.remove();
                    ++removedCount;
                }
            } catch (Exception e1) {

                e1.printStackTrace();
            }
        }
        if(!allNonProbes)
        {
            // Turns "a, b, " into "a, b." by deleting the last comma, then the trailing space, and
            // then adding a period.
            sb.deleteCharAt(sb.toString().lastIndexOf(", "));
            sb.deleteCharAt(sb.toString().lastIndexOf(" "));
            sb.append(".");
            return sb.toString();
        }
        else
        {
            return new String("");
        }
    }

    /**
     * Lists the names that would run, using the same column and status rules as
     * buildRemovalMessage but inverted, and without changing any list.
     */
    private String buildRunMessage(int nSelectedIndex)
    {
        // This local list hides the selectedSeqInfo field for the rest of the method.
        List selectedSeqInfo = topFrame.getSelectedSeqInfo();
        TableModel model =topFrame.getSearchStatusTable().getModel();
        boolean allNonProbes=true;
        Iterator i = selectedSeqInfo.iterator();
        StringBuffer sb = new StringBuffer();
        String si_status = "";
        while (i.hasNext())
        {
            SeqInfo si2 = (SeqInfo) i.next();
            try
            {
                if(nSelectedIndex==102 || nSelectedIndex==101)
                {
                    if(topFrame.getApp().getAppMode() == 8)
                    {
                        si_status = (String)model.getValueAt(si2.getRowIndex(), ColumnIndices.METHYL_PRIMER_STATUS);
                    }
                    else
                        si_status = (String)model.getValueAt(si2.getRowIndex(), ColumnIndices.PRIMER_STATUS);

                }
                else if(nSelectedIndex==103)
                {
                    si_status = (String)model.getValueAt(si2.getRowIndex(), ColumnIndices.OLIGO_STATUS);
                }
                else if(nSelectedIndex==108)
                {
                    si_status=(String)model.getValueAt(si2.getRowIndex(), ColumnIndices.PRIMER_STATUS);
                }
                boolean sendToRun=false;
                // Kind 102 keeps any status other than STATUS_TEXT entries 3 and 0; other kinds
                // must also avoid entry 5.
                if(nSelectedIndex==102 )
                    sendToRun=!si_status.equals(SearchStatus.STATUS_TEXT[3]) && !si_status.equals(SearchStatus.STATUS_TEXT[0]);
                else
                    sendToRun=(!si_status.equals(SearchStatus.STATUS_TEXT[3]) && !si_status.equals(SearchStatus.STATUS_TEXT[0]) && !si_status.equals (SearchStatus.STATUS_TEXT[5]));


                if(sendToRun)
                {
                    allNonProbes=false;
                    sb.append(si2.getSeqName()+ ", ");
                }

            } catch (Exception e1) {

                e1.printStackTrace();
            }
        }
        if(!allNonProbes)
        {
            // Same formatting as in buildRemovalMessage: "a, b, " becomes "a, b.".
            sb.deleteCharAt(sb.toString().lastIndexOf(", "));
            sb.deleteCharAt(sb.toString().lastIndexOf(" "));
            sb.append(".");
            return sb.toString();
        }
        else
        {
            return new String("");
        }
    }

    /**
     * Stores the index before runBlastSearch runs, because runBlastSearch passes searchIndex to
     * its dialog; the value stays set for later calls.
     */
    public void runSearchAt(int nSelectedIndex)
    {
        searchIndex = nSelectedIndex;
        this.runBlastSearch();

    }
}
