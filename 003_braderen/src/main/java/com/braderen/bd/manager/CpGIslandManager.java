/*
 * Drives the CpG island part of the assay panel for the first selected sequence. It runs a
 * CpGIslandFinder search, lets the user enter ranges by hand through CpGIslandAddDlg, and selects,
 * unselects and deletes stored ranges, all through CpGIslandStore. startSearch and addCpGIsland
 * check the search-status row and the sequence length and show dialogs. startSearch then starts a
 * worker thread that is given this manager, while addCpGIsland stores results itself. Found or
 * added ranges are saved with three result string pairs, each a built string and one derived
 * through the reverse complement, and the dependent primer, BiSearch, Mux and search results are
 * cleared with their status columns. refreshPanel copies the store's rows and selected range into
 * the panel's table, text fields and buttons.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.BDTopFrame;
import com.braderen.common.cpgisland.data.CpGIslandRange;
import com.braderen.common.cpgisland.data.CpGIslandSearchParameters;
import com.braderen.common.cpgisland.search.CpGIslandFinder;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.cpgisland.database.CpGIslandStore;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandAddDlg;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandSearchDlg;
import com.braderen.oligoproject.general.handler.AbstractAssayPanelHandler;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Per-search state lives in fields rather than locals, because the worker thread started from
 * startSearch is given only this object. The methods that touch a sequence read only the first
 * entry of the frame's selected SeqInfo list.
 */
public class CpGIslandManager extends AbstractAssayPanelHandler
{
    /**
     * The selected sequences as the frame reported them when a search started or a status was
     * cleared; only element 0 is read here, though the whole list goes to the search dialog.
     */
    private List selectedSeqInfo;
    /**
     * Reloaded by loadSearchParameters on each startSearch and handed to both the search dialog
     * and the finder, so runSearch uses the same object the dialog was shown with.
     */
    private CpGIslandSearchParameters searchParameters;
    /**
     * Created per search in startSearch and passed to the progress dialog; runSearch calls setDone
     * on it both at the empty-sequence exit and after its main try block.
     */
    private ProgressTask searchProgress;
    /**
     * Ranges from the last search or add dialog; each run replaces the list rather than appending
     * to it.
     */
    private List cpGIslandList;
    /**
     * Cached reference to the frame's search-status table. clearSearchStatus and resetSearchStatus
     * write through it, so it must be set before either runs, which startSearch, addCpGIsland and
     * deleteCpGIsland each do first.
     */
    private JTable searchStatusTable;

    /**
     * Result strings and their derived counterparts from the latest search or add; each is
     * assigned just before storeSearchResult and kept afterwards.
     */
    private String firstResult;
    private String firstDerived;
    private String secondResult;
    private String secondDerived;
    private String sequenceCopy;
    private String sequenceDerived;

    /**
     * Built in initComponents but attached to the panel buttons only when bindButtons runs.
     */
    private Action selectAction;
    private Action unselectAction;

    /**
     * Creates the empty table model and the two button actions; bindButtons must still be called
     * to attach those actions to the panel.
     */
    public CpGIslandManager(TopFrame topFrame)
    {
        super(topFrame);
        initComponents();
    }

    private void initComponents()
    {
        // A row-number column followed by from and to; getCpGIslands also reads from and to at
        // indexes 1 and 2 of the store's rows.
        Vector colNames = new Vector();
        colNames.add(" # ");
        colNames.add(MenuBundle.getValue("FROM_COL"));
        colNames.add(MenuBundle.getValue("TO_COL"));

        Vector rowData = new Vector();
        // Starts with no rows; refreshPanel later loads the store's rows into it with setModel.
        tableModel = new PDefaultTableModel(rowData, colNames);

        // Both actions take their button text from the menu bundle and only forward to the
        // store-side select and unselect methods below.
        selectAction = new AbstractAction(MenuBundle.getValue("SELECT_CPGISLAND_BTN"))
        {
            public void actionPerformed(ActionEvent evt)
            {
                selectCpGIsland();
            }
        };

        unselectAction = new AbstractAction(MenuBundle.getValue("UNSELECT_CPGISLAND_BTN"))
        {
            public void actionPerformed(ActionEvent evt)
            {
                unselectCpGIsland();
            }
        };

    }

    /**
     * Has two paths. A row marked with the added label always asks for confirmation and searches
     * through DataLoadThread. Any other row asks only in the case the existing comment names, and
     * searches through DataRefreshThread. Both paths set selectedSeqInfo, searchParameters,
     * searchProgress and searchStatusTable before starting the thread, because runSearch reads
     * those fields.
     */
    public void startSearch()
    {

        topFrame.setSelectedResultTab(ColumnIndices.SEARCH_STATUS_TAB);

        // Column 1 of the selected status row holds the CpG island status, and the added label is
        // what addCpGIsland writes after storing hand-entered ranges, so a search over such a row
        // is confirmed first.
        if (topFrame.getSearchStatusTable().getModel().getValueAt(topFrame.getSearchStatusTable().getSelectedRow(),1).equals(MenuBundle.getValue("ADDED_LBL")))
        {
            int option = JOptionPane.showConfirmDialog(topFrame,
                                         BDMSGBundle.getValue("CONFIRM_CPGISLAND_SEARCH_MSG"),           
                                         BDMenuBundle.getValue("CONFIRM_CPGISLAND_SEARCH_TITLE"),
                                         JOptionPane.YES_NO_OPTION,
                                         JOptionPane.QUESTION_MESSAGE);

            if(option == JOptionPane.YES_OPTION)
            {

                searchStatusTable = topFrame.getSearchStatusTable();
                // Parameters are reread from disk on every search; a missing or unreadable file
                // gives default parameters.
                searchParameters = loadSearchParameters();

                // Example: with a default window size of 200, a 150-base sequence stops here with
                // the SEQ_LEN_LESS message before any search dialog opens.
                if (( (SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getLength() < searchParameters.getDefaultWindowSize())
                {
                    JOptionPane.showMessageDialog(topFrame,(String)BDMSGBundle.getValue("SEQ_LEN_LESS"),AppConstants.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
                    return;
                }


                //Brings to SeqViewTab
                topFrame.setSelectedSeqTab(1);

                selectedSeqInfo = topFrame.getSelectedSeqInfo();
                CpGIslandSearchDlg searchDlg = new CpGIslandSearchDlg(topFrame,
                                                                              selectedSeqInfo ,
                                                                              searchParameters,
                                                                              BDFileBundle.getValue("CPGISLANDSEARCH_HELP_INDEX"));

                int dlgOption = searchDlg.showDlg();



                if (dlgOption == JOptionPane.OK_OPTION)
                {
                    // The return value is not kept; runSearch reads the searchParameters object
                    // that was handed to the dialog.
                    searchDlg.getParameters();
                    // A new progress task for each search; the progress dialog gets it as a
                    // constructor argument and runSearch reaches it through the field.
                    searchProgress = new ProgressTask(BDMenuBundle.getValue("CPGISLAND_SEARCHPROGRESS_LBL"));

                    SearchProgressDialog spDlg = new SearchProgressDialog( topFrame, searchProgress);

                    // The added path uses DataLoadThread while the other path uses
                    // DataRefreshThread; both receive this manager.
                    Thread thread = new DataLoadThread(this);
                    thread.start();


                    spDlg.showDlg();    //wait here for action in thread
                }
            }

        }
        else
        {
            searchStatusTable = topFrame.getSearchStatusTable();
            searchParameters = loadSearchParameters();

            if (( (SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getLength() < searchParameters.getDefaultWindowSize())
            {
                JOptionPane.showMessageDialog(topFrame,(String)BDMSGBundle.getValue("SEQ_LEN_LESS"),AppConstants.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
                return;
            }


            // Confirmation is only asked when the methyl TaqMan column holds a result;
            // the preset value 2 lets the search go ahead without asking.
            int option = 2;
            // Reads the TaqMan column of the same selected row whose column 1 was checked above.
            String searchStatus = (String) topFrame.getSearchStatusTable().getModel().getValueAt(
                                  topFrame.getSearchStatusTable().getSelectedRow(),
                                  ColumnIndices.METHYL_TAQMAN_STATUS_COL);

            if (!(searchStatus.equals(SearchStatus.STATUS_VALUES[0])) && !(searchStatus.equals(SearchStatus.STATUS_VALUES[3])))
            {
                option = JOptionPane.showConfirmDialog(topFrame,
                                                       BDMSGBundle.getValue("CONFIRM_CPGISLAND_SEARCH_MSG"),
                                                       BDMenuBundle.getValue("CONFIRM_CPGISLAND_SEARCH_TITLE"),
                                                       JOptionPane.YES_NO_OPTION,
                                                       JOptionPane.QUESTION_MESSAGE);
            }

            // Declining returns at once, so in this path showResultsPerSeq runs only once the
            // search dialog was reached; in the added path a No still falls through to it.
            if ((option == JOptionPane.YES_OPTION) || (option == 2))
            {

              //Brings to SeqViewTab
              topFrame.setSelectedSeqTab(1);

              selectedSeqInfo = topFrame.getSelectedSeqInfo();
              CpGIslandSearchDlg searchDlg = new CpGIslandSearchDlg(topFrame,
                                                                    selectedSeqInfo ,
                                                                    searchParameters,
                                                                    BDFileBundle.getValue("CPGISLANDSEARCH_HELP_INDEX"));


              int dlgOption = searchDlg.showDlg();

              if (dlgOption == JOptionPane.OK_OPTION)
              {
                  searchDlg.getParameters();
                  searchProgress = new ProgressTask(BDMenuBundle.getValue("CPGISLAND_SEARCHPROGRESS_LBL"));

                  SearchProgressDialog spDlg = new SearchProgressDialog( topFrame, searchProgress);

                  Thread thread = new DataRefreshThread(this);
                  thread.start();


                  spDlg.showDlg();    //wait here for action in thread
              }
            }
            else
            {
                return;
            }
        }

        topFrame.showResultsPerSeq();
    }

    /**
     * Worker body. It fetches the sequence and runs the finder. On a hit it writes the found label
     * to column 1 and to the stored status, saves the ranges with variant calculation on and
     * stores three result pairs. On no hit it writes the not-found label and resets the dependent
     * results. It uses Swing components and the fields set by startSearch.
     */
    public void runSearch()
    {
        topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // Only the first pair is cleared here; secondResult and the sequence pair keep earlier
        // values until a hit overwrites them.
        firstResult = "";
        firstDerived = "";

        // All stores and status updates below use this seqID, even after clearSearchStatus
        // replaces selectedSeqInfo with the frame's current list.
        int seqID = ((SeqInfo) selectedSeqInfo.get(0)).getSeqId();
        String sequence = "";

        try
        {
            // If fetching fails, the search is abandoned and nothing is changed.
            sequence = AppConstants.itsSeqModule.getSequence(seqID);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // An empty stored sequence takes the same exit as a failed fetch, since sequence is still
        // empty. The progress task is marked done and the default cursor is restored before
        // returning.
        if (sequence.length() == 0)
        {
            searchProgress.setDone();
            topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }

        SeqInfo seqInfo = (SeqInfo) selectedSeqInfo.get(0);
        CpGIslandFinder finder = new CpGIslandFinder(sequence,
                                               seqInfo,
                                               searchParameters,
                                               searchProgress);

        searchProgress.setStepCount(1);
        searchProgress.updateCurrentValue(5);

        int foundResults = 0;

        cpGIslandList = new ArrayList();

        try
        {
            // A 200 ms pause before searching; an interruption during it lands in the catch below,
            // which skips the search but still reaches setDone.
            Thread.sleep(200);

            if (finder.search())
            {
                // The status is written both to column 1 of the visible table and to the sequence
                // module's CPGISLANDSEARCHSTATUS, so the screen and the stored status match.
                searchStatusTable.getModel().setValueAt(
                    MenuBundle.getValue("FOUND_LBL"),
                    searchStatusTable.getSelectedRow(),1);

                AppConstants.itsSeqModule.updateStatus(seqID,
                                                    "CPGISLANDSEARCHSTATUS",
                                                    MenuBundle.getValue("FOUND_LBL"));

                cpGIslandList = finder.getCpGIslands();
                // true asks the store to calculate variants; addCpGIsland passes false unless the
                // row still shows the found label.
                storeCpGIslands(cpGIslandList, seqID, true);

                // The derived string is built on reverse(complement(sequence)) and then passed
                // through complement and reverse, the same two helpers in the opposite order to
                // the one used on the input.
                firstResult = finder.buildFirstResult(sequence);
                String rev = ClipboardUtil.reverse(ClipboardUtil.complement(sequence));
                String derived = finder.buildFirstResult(rev);
                firstDerived = ClipboardUtil.complement(ClipboardUtil.reverse(derived));

                // Each of the three pairs gets its own two-entry type list, here 2 and 3, then 22
                // and 33, then 222 and 333; the list goes to saveSearchResult unchanged.
                List type = new ArrayList();
                type.add(new Integer(2));
                type.add(new Integer(3));

                storeSearchResult(firstResult, firstDerived, seqID, type);

                // Here the dependent results are cleared after the first pair is stored and before
                // the second and third; addCpGIsland clears only after all three.
                clearSearchStatus();

                secondResult =  finder.buildSecondResult(sequence);
                rev = ClipboardUtil.reverse(ClipboardUtil.complement(sequence));
                derived = finder.buildSecondResult(rev);
                secondDerived = ClipboardUtil.complement(ClipboardUtil.reverse(derived));

                type = new ArrayList();
                type.add(new Integer(22));
                type.add(new Integer(33));

                storeSearchResult(secondResult, secondDerived, seqID, type);

                // sequence is reused to hold its reverse complement, so the original is kept in
                // sequenceCopy first; sequenceDerived is that reverse complement passed back
                // through complement and reverse.
                sequenceCopy = sequence;
                sequence = ClipboardUtil.reverse(ClipboardUtil.complement(sequence));
                sequenceDerived = ClipboardUtil.complement(ClipboardUtil.reverse(sequence));

                type = new ArrayList();
                type.add(new Integer(222));
                type.add(new Integer(333));

                storeSearchResult(sequenceCopy, sequenceDerived, seqID, type);
            }
            else
            {
                // On no hit, the from and to fields are cleared and resetSearchStatus drops all
                // of MethyLight's dependent results, not only the TaqMan ones.
                searchProgress.setFailedCount(1);
                // Column 1 and the stored status get the not-found label, the counterpart of the
                // found label written on a hit.
                searchStatusTable.getModel().setValueAt(
                    MenuBundle.getValue("MUX_NOT_FOUND_LBL"),
                    searchStatusTable.getSelectedRow(), 1);

                AppConstants.itsSeqModule.updateStatus(seqID,"CPGISLANDSEARCHSTATUS",MenuBundle.getValue("MUX_NOT_FOUND_LBL"));

                ((BDTopFrame) topFrame).getCpGIslandPanel().getFromTxtFld().setText("");
                ((BDTopFrame) topFrame).getCpGIslandPanel().getToTxtFld().setText("");

                resetSearchStatus();
            }
        }
        catch (Exception e)
        {
            // Errors are printed, not rethrown, so the progress task is still marked done and the
            // cursor restored below.
            e.printStackTrace();
        }

        searchProgress.setDone();
        topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Lets the user enter ranges by hand. On OK with a non-empty list it stores them and the same
     * three result pairs a search stores, then marks the row with the added label. A row already
     * marked found is confirmed first. Both paths need a sequence of at least 200 and run on the
     * calling thread, with no progress dialog.
     */
    public void addCpGIsland()
    {

        topFrame.setSelectedResultTab(ColumnIndices.SEARCH_STATUS_TAB);

        if (topFrame.getSearchStatusTable().getModel().getValueAt(topFrame.getSearchStatusTable().getSelectedRow(),1).equals(MenuBundle.getValue("FOUND_LBL")))
        {
            int option = JOptionPane.showConfirmDialog(topFrame,
                                    BDMSGBundle.getValue("CONFIRM_CPGISLAND_SEARCH_MSG"),
                                    BDMenuBundle.getValue("CONFIRM_CPGISLAND_ADD_TITLE"),
                                    JOptionPane.YES_NO_OPTION,
                                    JOptionPane.QUESTION_MESSAGE);

            if(option == JOptionPane.YES_OPTION)
            {
                // The minimum here is the fixed 200, not the window size from the parameter file
                // that startSearch compares against.
                if (( (SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getLength() < 200)
                {
                    JOptionPane.showMessageDialog(topFrame,(String)BDMSGBundle.getValue("SEQ_LEN_LESS"),AppConstants.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
                    return;
                }

                firstResult = "";
                firstDerived = "";

                SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);

                //Brings to SeqViewTab
                topFrame.setSelectedSeqTab(1);

                searchStatusTable = topFrame.getSearchStatusTable();

                PDefaultTableModel tableModel = ( (BDTopFrame) topFrame).getCpGIslandPanel().
                                                getModel();

                CpGIslandAddDlg addDlg = new CpGIslandAddDlg(topFrame,
                                                             seqInfo,
                                                             tableModel,
                                                             BDFileBundle.getValue(
                    "CPGISLANDADD_HELP_INDEX"));


                int seqID = seqInfo.getSeqId();
                String sequence = "";

                try
                {
                    // Unlike runSearch, there is no empty check after this fetch; on failure the
                    // result builders below receive an empty string.
                    sequence = AppConstants.itsSeqModule.getSequence(seqID);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // The no-argument finder is used only to build result strings; search is never
                // called on it.
                CpGIslandFinder finder = new CpGIslandFinder();

                cpGIslandList = new ArrayList();
                // The list reference is taken before showDlg, and the size check after OK reads
                // that same reference instead of calling the dialog again.
                cpGIslandList = addDlg.getCpGIslandList();

                int dlgOption = addDlg.showDlg();
                if (dlgOption == JOptionPane.OK_OPTION )
                {
                    if (cpGIslandList.size() > 0 )
                    {
                        // Variants are calculated only when column 1 still shows the found label
                        // at store time.
                        if(searchStatusTable.getModel().getValueAt(searchStatusTable.getSelectedRow(),1).equals(MenuBundle.getValue("FOUND_LBL")))
                        {
                            storeCpGIslands(cpGIslandList, seqID, true);
                        }
                        else
                        {
                            storeCpGIslands(cpGIslandList, seqID, false);
                        }

                        firstResult = finder.buildFirstResult(sequence);
                        String rev = ClipboardUtil.reverse(ClipboardUtil.complement(sequence));
                        String derived = finder.buildFirstResult(rev);
                        firstDerived = ClipboardUtil.complement(ClipboardUtil.reverse(derived));

                        List type = new ArrayList();
                        type.add(new Integer(2));
                        type.add(new Integer(3));

                        storeSearchResult(firstResult, firstDerived, seqID, type);

                        secondResult =  finder.buildSecondResult(sequence);
                        rev = ClipboardUtil.reverse(ClipboardUtil.complement(sequence));
                        derived = finder.buildSecondResult(rev);
                        secondDerived = ClipboardUtil.complement(ClipboardUtil.reverse(derived));

                        type = new ArrayList();
                        type.add(new Integer(22));
                        type.add(new Integer(33));

                        storeSearchResult(secondResult, secondDerived, seqID, type);

                        sequenceCopy = sequence;
                        sequence = ClipboardUtil.reverse(ClipboardUtil.complement(sequence));
                        sequenceDerived = ClipboardUtil.complement(ClipboardUtil.reverse(sequence));

                        type = new ArrayList();
                        type.add(new Integer(222));
                        type.add(new Integer(333));

                        storeSearchResult(sequenceCopy, sequenceDerived, seqID, type);

                     // The added label goes to column 1 and to the stored status after all three
                     // pairs are saved; startSearch will then ask for confirmation before
                     // searching this row.
                     searchStatusTable.getModel().setValueAt(MenuBundle.getValue("ADDED_LBL"),searchStatusTable.getSelectedRow(),1);
                     AppConstants.itsSeqModule.updateStatus(seqID,"CPGISLANDSEARCHSTATUS",MenuBundle.getValue("ADDED_LBL"));

                        // For clearing the search status for all search options.
                        clearSearchStatus();
                    }
                    else
                    {
                        // OK with an empty list stores nothing and resets the dependent results
                        // instead.
                        resetSearchStatus();
                    }

                }

                // Runs after a Yes whether or not the add dialog was confirmed; a No ends the
                // method with no change.
                topFrame.showResultsPerSeq();
            }

        }
        else
        {
            // Rows not marked found skip the confirmation; the rest mirrors the path above, apart
            // from the guards around clearing and resetting.
            if (( (SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getLength() < 200)
            {
                JOptionPane.showMessageDialog(topFrame,(String)BDMSGBundle.getValue("SEQ_LEN_LESS"),AppConstants.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            firstResult = "";
            firstDerived = "";

            SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);

            //Brings to SeqViewTab
            topFrame.setSelectedSeqTab(1);

            searchStatusTable = topFrame.getSearchStatusTable();

            PDefaultTableModel tableModel = ( (BDTopFrame) topFrame).getCpGIslandPanel().
                                            getModel();

            AssayDataManager.getCpGIslandStore().getCpGIslandRows(((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId());

            CpGIslandAddDlg addDlg = new CpGIslandAddDlg(topFrame,
                                                         seqInfo,
                                                         tableModel,
                                                         BDFileBundle.getValue(
                "CPGISLANDADD_HELP_INDEX"));


            int seqID = seqInfo.getSeqId();
            String sequence = "";

            try
            {
                sequence = AppConstants.itsSeqModule.getSequence(seqID);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            CpGIslandFinder finder = new CpGIslandFinder();

            cpGIslandList = new ArrayList();
            cpGIslandList = addDlg.getCpGIslandList();

            int dlgOption = addDlg.showDlg();
            if (dlgOption == JOptionPane.OK_OPTION )
            {
                if (cpGIslandList.size() > 0)
                {
                    if(searchStatusTable.getModel().getValueAt(searchStatusTable.getSelectedRow(),1).equals(MenuBundle.getValue("FOUND_LBL")))
                    {
                        storeCpGIslands(cpGIslandList, seqID, true);
                    }
                    else
                    {
                        storeCpGIslands(cpGIslandList, seqID, false);
                    }

                    firstResult = finder.buildFirstResult(sequence);
                    String rev = ClipboardUtil.reverse(ClipboardUtil.complement(sequence));
                    String derived = finder.buildFirstResult(rev);
                    firstDerived = ClipboardUtil.complement(ClipboardUtil.reverse(derived));

                    List type = new ArrayList();
                    type.add(new Integer(2));
                    type.add(new Integer(3));

                    storeSearchResult(firstResult, firstDerived, seqID, type);

                    secondResult =  finder.buildSecondResult(sequence);
                    rev = ClipboardUtil.reverse(ClipboardUtil.complement(sequence));
                    derived = finder.buildSecondResult(rev);
                    secondDerived = ClipboardUtil.complement(ClipboardUtil.reverse(derived));

                    type = new ArrayList();
                    type.add(new Integer(22));
                    type.add(new Integer(33));

                    storeSearchResult(secondResult, secondDerived, seqID, type);

                    sequenceCopy = sequence;
                    sequence = ClipboardUtil.reverse(ClipboardUtil.complement(sequence));
                    sequenceDerived = ClipboardUtil.complement(ClipboardUtil.reverse(sequence));

                    type = new ArrayList();
                    type.add(new Integer(222));
                    type.add(new Integer(333));

                    storeSearchResult(sequenceCopy, sequenceDerived, seqID, type);

                 searchStatusTable.getModel().setValueAt(MenuBundle.getValue("ADDED_LBL"),searchStatusTable.getSelectedRow(),1);
                 AppConstants.itsSeqModule.updateStatus(seqID,"CPGISLANDSEARCHSTATUS",MenuBundle.getValue("ADDED_LBL"));

                    if(!topFrame.getSearchStatusTable().getModel().getValueAt(topFrame.getSearchStatusTable().getSelectedRow(),1).equals(MenuBundle.getValue("ADDED_LBL")))
                    {
                        clearSearchStatus();
                    }
                }
                else
                {
                    // With no ranges, the dependent results are reset only when the row is not
                    // already marked with the added label.
                    if(!topFrame.getSearchStatusTable().getModel().getValueAt(topFrame.getSearchStatusTable().getSelectedRow(),1).equals(MenuBundle.getValue("ADDED_LBL")))
                    {
                        resetSearchStatus();
                    }
                }
            }

            // Reached whether or not the add dialog was confirmed.
            topFrame.showResultsPerSeq();
         }
    }

    /**
     * Reads a serialized CpGIslandSearchParameters from a file under the working directory. Any
     * failure, including an object of the wrong type, yields a default-constructed instance, so
     * the result is never null.
     */
    private CpGIslandSearchParameters loadSearchParameters()
    {
        CpGIslandSearchParameters param = null;
        ObjectInputStream input = null;

        try
        {
            // Example: with user.dir /home/u and separator /, the path is /home/u, then /, the
            // DATA_FILES_FOLDER value, /, and the CPGISLAND_SEARCH_PARAM value.
            input = new ObjectInputStream(
                new FileInputStream(System.getProperty("user.dir") +
                                    System.getProperty("file.separator") +
                                    FileBundle.getValue("DATA_FILES_FOLDER") +
                                    System.getProperty("file.separator") +
                                    FileBundle.getValue("CPGISLAND_SEARCH_PARAM")));


            param = (CpGIslandSearchParameters) input.readObject();
        }
        catch (Exception e)
        {
        }
        finally
        {
            // Errors on close are ignored, and any parameters already read are still returned.
            try
            {
                if (input != null)
                {
                    input.close();
                }
            }
            catch (Exception e)
            {
            }
        }

        if (param == null)
        {
            param = new CpGIslandSearchParameters();
        }

        return param;
    }

    /**
     * Copies the store's ranges and the selected range for the first selected sequence into the
     * panel. Column 1 of the status row given by the sequence's own row index decides the path.
     * STATUS_VALUES[3] empties the panel and shows NO_CPGISLAND_MSG, and any other value loads the
     * rows.
     */
    public void refreshPanel()
    {
        SeqInfo seqInfo = ( (SeqInfo) topFrame.getSelectedSeqInfo().get(0));

        if (!(((String) topFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getRowIndex(), 1)).equals(SearchStatus.STATUS_VALUES[3])))
        {
            Vector vecListCpGIsland = AssayDataManager.getCpGIslandStore().getCpGIslandRows(seqInfo.getSeqId());
            ((PDefaultTableModel) tableModel).setModel(vecListCpGIsland);
            
            // A from value of 0 is taken to mean that no range is selected.
            CpGIslandRange cpIRObj = AssayDataManager.getCpGIslandStore().getSelectedRange(seqInfo.getSeqId());
            
            // With a selection, its bounds fill the text fields and Unselect is enabled; the
            // Select button keeps its current state.
            if(cpIRObj.getFrom() != 0)
            {
            	((BDTopFrame) topFrame).getCpGIslandPanel().getFromTxtFld().setText(
            									new Integer(cpIRObj.getFrom()).toString());
            	((BDTopFrame) topFrame).getCpGIslandPanel().getToTxtFld().setText(
				new Integer(cpIRObj.getTo()).toString());
            	((BDTopFrame) topFrame).getCpGIslandPanel().getUnSelectBtn().setEnabled(true);
            	
            }
            else
            {
            	int tabRowCount = ((BDTopFrame) topFrame).getCpGIslandPanel().getTable().
            	getRowCount();
            	// With no selection but rows present, row id 1 is selected in the store and its
            	// range is read back, so the fields show that range.
            	if (tabRowCount > 0)
            	{
            		int seqID = ( (SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
            		AssayDataManager.getCpGIslandStore().selectCpGIsland(seqID, 1);
            	
                    CpGIslandRange cpIROGI = AssayDataManager.getCpGIslandStore().getSelectedRange(seqInfo.getSeqId());
                    
            		((BDTopFrame) topFrame).getCpGIslandPanel().getFromTxtFld().setText(
    				new Integer(cpIROGI.getFrom()).toString());
            		((BDTopFrame) topFrame).getCpGIslandPanel().getToTxtFld().setText(
    				new Integer(cpIROGI.getTo()).toString());
            	}
            	else
		      	{
            		((BDTopFrame) topFrame).getCpGIslandPanel().getFromTxtFld().setText("");
            		((BDTopFrame) topFrame).getCpGIslandPanel().getToTxtFld().setText("");
            	}
            	
            	((BDTopFrame) topFrame).getCpGIslandPanel().getSelectBtn().setEnabled(true);
            	((BDTopFrame) topFrame).getCpGIslandPanel().getUnSelectBtn().setEnabled(false);
            }

            // With rows, the first table row is highlighted; deleteCpGIsland calls this method
            // first and may then move that highlight.
            if (((BDTopFrame) topFrame).getCpGIslandPanel().getTable().getRowCount() > 0)
            {
                ((BDTopFrame) topFrame).getCpGIslandPanel().setStatus("");
                ((BDTopFrame) topFrame).getCpGIslandPanel().getTable().
                setRowSelectionInterval(0, 0);
            }
            else
            {
                ((BDTopFrame) topFrame).getCpGIslandPanel().setStatus("");
                ((BDTopFrame) topFrame).getCpGIslandPanel().getSelectBtn().setEnabled(false);
                ((BDTopFrame) topFrame).getCpGIslandPanel().getUnSelectBtn().setEnabled(false);
            }
        }
        else
        {
            ((BDTopFrame) topFrame).getCpGIslandPanel().setStatus(BDMSGBundle.getValue("NO_CPGISLAND_MSG"));
            // Need to clear the table
            PDefaultTableModel pdt = ((PDefaultTableModel) ((BDTopFrame) topFrame).getCpGIslandPanel().getTable().getModel());
            // Clears the model behind the panel's own JTable, reached through the table, not
            // through the inherited tableModel field.
            pdt.deleteAllRows();
           
            ((BDTopFrame) topFrame).getCpGIslandPanel().getSelectBtn().setEnabled(false);
            ((BDTopFrame) topFrame).getCpGIslandPanel().getUnSelectBtn().setEnabled(false);
            
            ((BDTopFrame) topFrame).getCpGIslandPanel().getFromTxtFld().setText("");
            ((BDTopFrame) topFrame).getCpGIslandPanel().getToTxtFld().setText("");
        }
    }

    /**
     * calculateVariants is true for a search hit and for an add onto a row still marked found.
     */
    private void storeCpGIslands(List cpGIslandList, int seqID, boolean calculateVariants)
    {
        AssayDataManager.getCpGIslandStore().saveCpGIslands(cpGIslandList, seqID, calculateVariants);
    }


    /**
     * Passes the pair and its type list to the store unchanged.
     */
    private void storeSearchResult(String s, String derived, int seqID, List type)
    {
        AssayDataManager.getCpGIslandStore().saveSearchResult(s, derived, seqID, type);
    }

    /**
     * Does nothing when the active tab changes; onHide and onShow below are empty as well.
     */
    public void onIndexChanged(int activeTabIndex)
    {
    }

    /**
     * Empties the inherited table model, clears both range fields and disables both buttons,
     * without touching the store.
     */
    public void clearTable()
    {
        ((PDefaultTableModel) tableModel).deleteAllRows();

        ((BDTopFrame) topFrame).getCpGIslandPanel().getFromTxtFld().setText("");
        ((BDTopFrame) topFrame).getCpGIslandPanel().getToTxtFld().setText("");

        ((BDTopFrame) topFrame).getCpGIslandPanel().getSelectBtn().setEnabled(false);
        ((BDTopFrame) topFrame).getCpGIslandPanel().getUnSelectBtn().setEnabled(false);

    }

    /**
     * Deletes the range the store marks as selected, not the highlighted table row. If that range
     * is also the one the primer store records and the TaqMan column is not STATUS_VALUES[3], the
     * dependent results and TaqMan statuses are cleared too; otherwise only the range goes. Each
     * path refreshes the panel, resets the CpG island status when no ranges remain, and moves the
     * highlight back.
     */
    public void deleteCpGIsland()
    {
       topFrame.setSelectedResultTab(ColumnIndices.SEARCH_STATUS_TAB);
       searchStatusTable = topFrame.getSearchStatusTable();
       int seqId = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
       CpGIslandRange cRangeObj = AssayDataManager.getCpGIslandStore().getSelectedRange(seqId);
       int selCpGIRowId = cRangeObj.getRowId();
       // The row id the primer store holds for this sequence; whether it matches the selected
       // range decides which confirmation and cleanup run.
       int cpgiTabRowId = AssayDataManager.getPrimerStore().getCpGIslandRowId(seqId);

       // The value in column 0 of the highlighted row, or 0 with no highlight; it is used only to
       // place the highlight after deletion.
       int cpGISelRow = ((BDTopFrame) topFrame).getCpGIslandPanel().getTable().getSelectedRow();
       int cpGIRowId = cpGISelRow == -1 ? 0 :
           Integer.parseInt(((BDTopFrame) topFrame).getCpGIslandPanel().getTable().getModel().getValueAt(cpGISelRow,0).toString());

       String nullValue = SearchStatus.STATUS_VALUES[0];
       // A selected row id of 0 means the store has nothing selected, which leads to the error
       // message at the end.
       if (selCpGIRowId != 0)
       {
		// STATUS_VALUES[3] in the TaqMan column skips the dependent cleanup and goes to the plain
		// delete further down.
		if(!((String) searchStatusTable.getValueAt(searchStatusTable.getSelectedRow(),ColumnIndices.METHYL_TAQMAN_STATUS_COL)).equals(SearchStatus.STATUS_VALUES[3]))
		   {    
		
          		if (selCpGIRowId == cpgiTabRowId)
               {
   					int dialogOption = JOptionPane.showConfirmDialog(topFrame,
   												BDMSGBundle.getValue("CONFIRM_CPGISLAND_DELETE_MSG"),
   												BDMenuBundle.getValue("CONFIRM_SEARCHCPGISLAND_DELETE_TITLE"),
   												JOptionPane.YES_NO_OPTION,
   												JOptionPane.QUESTION_MESSAGE);
								
   					if(dialogOption == JOptionPane.YES_OPTION)
   					{
   						topFrame.setSelectedResultTab(ColumnIndices.SEARCH_STATUS_TAB);
   						// The range is deleted first, then the primer, BiSearch, Mux type 8,
   						// search and report type 8 results, before both TaqMan statuses and the
   						// TaqMan column are set to STATUS_VALUES[0].
   						AssayDataManager.getCpGIslandStore().deleteCpGIsland(seqId, selCpGIRowId);
	   					AssayDataManager.getPrimerStore().clearResults(seqId);
	   					AssayDataManager.getBiSearchStore().clearResults(seqId);
	   					AssayDataManager.getMuxStore().deleteResults(seqId, 8);
	   					AssayDataManager.getCpGIslandStore().clearSearchResults(seqId);
	   					AssayDataManager.getReportStore().deleteResults(seqId,8); 	   											    					
	   					searchStatusTable.getModel().setValueAt( nullValue, searchStatusTable.getSelectedRow(), ColumnIndices.METHYL_TAQMAN_STATUS_COL);
	   					AppConstants.itsSeqModule.updateStatus(seqId, "METHYLTAQMANPRIMERSEARCHSTATUS", nullValue);
	   					AppConstants.itsSeqModule.updateStatus(seqId, "METHYLTAQMANSEARCHSTATUS", nullValue);
	   					// refreshPanel runs before the row-count checks so that they see the
	   					// reloaded table.
	   					refreshPanel();
		
						if(((BDTopFrame) topFrame).getCpGIslandPanel().getTable().getRowCount() == 0)
						{
							AssayDataManager.getCpGIslandStore().clearCpGIslands(seqId);	
						}
	      
						// Example: if column 0 of the highlighted row held 3, index 1 is
						// highlighted after refresh; a value of 1, or 0 with no highlight, keeps
						// refreshPanel's choice of row 0.
						if(cpGIRowId > 1)
	   					{
	   						((BDTopFrame)topFrame).getCpGIslandPanel().getTable().setRowSelectionInterval(cpGIRowId-2,cpGIRowId-2);
	   					}
					
						if(((BDTopFrame) topFrame).getCpGIslandPanel().getTable().getRowCount() == 0)
	      				{
							// Once no ranges remain, the CpG island status is reset both in
							// CPGISLAND_STATUS_COL and in the stored status.
							searchStatusTable.getModel().setValueAt(nullValue, searchStatusTable.getSelectedRow(),ColumnIndices.CPGISLAND_STATUS_COL);
							AppConstants.itsSeqModule.updateStatus(seqId, "CPGISLANDSEARCHSTATUS", nullValue);
	      				}
					}
				}
				else
				{
					// This confirmation uses a fixed English label, while the other one uses a
					// bundle message.
					JPanel deleteCpGIslandsPanel = new JPanel();
					JLabel lbl = new JLabel("Are you sure you want to delete selected CpG Island?");
					deleteCpGIslandsPanel.add(lbl);
					int option = JOptionPane.showConfirmDialog(topFrame,deleteCpGIslandsPanel,BDMenuBundle.getValue("CONFIRM_CPGISLAND_DELETE_TITLE"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
                        	      				
					if(option == JOptionPane.YES_OPTION)
					{
						AssayDataManager.getCpGIslandStore().deleteCpGIsland(seqId, selCpGIRowId);
						refreshPanel();
		      
					if(((BDTopFrame) topFrame).getCpGIslandPanel().getTable().getRowCount() == 0)
	        		{
	        			AssayDataManager.getCpGIslandStore().clearCpGIslands(seqId);	
					}
	      		
					if(cpGIRowId > 1)
					{
						((BDTopFrame)topFrame).getCpGIslandPanel().getTable().setRowSelectionInterval(cpGIRowId-2,cpGIRowId-2);
					}
			
					if(((BDTopFrame) topFrame).getCpGIslandPanel().getTable().getRowCount() == 0)
		    		{
						// Here and in the plain delete path below, the reset status is written to
						// column 1.
						searchStatusTable.getModel().setValueAt(nullValue, searchStatusTable.getSelectedRow(),1);
						AppConstants.itsSeqModule.updateStatus(seqId, "CPGISLANDSEARCHSTATUS", nullValue);
		    		}
				}
			}
		}
		else
		{
			// The plain delete path used when the TaqMan column holds STATUS_VALUES[3]; it deletes
			// only the range, like the branch above.
			JPanel deleteCpGIslandsPanel = new JPanel();
			JLabel lbl = new JLabel("Are you sure you want to delete selected CpG Island?");
			deleteCpGIslandsPanel.add(lbl);
			int option = JOptionPane.showConfirmDialog(topFrame,deleteCpGIslandsPanel,BDMenuBundle.getValue("CONFIRM_CPGISLAND_DELETE_TITLE"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
		      
			if(option == JOptionPane.YES_OPTION)
			{
	    		AssayDataManager.getCpGIslandStore().deleteCpGIsland(seqId, selCpGIRowId);
				refreshPanel();

					if(((BDTopFrame) topFrame).getCpGIslandPanel().getTable().getRowCount() == 0)
					{
						AssayDataManager.getCpGIslandStore().clearCpGIslands(seqId);
					}

				if(cpGIRowId > 1)
				{
					((BDTopFrame)topFrame).getCpGIslandPanel().getTable().setRowSelectionInterval(cpGIRowId-2,cpGIRowId-2);
				}

				if(((BDTopFrame) topFrame).getCpGIslandPanel().getTable().getRowCount() == 0)
	    		{
					searchStatusTable.getModel().setValueAt(nullValue, searchStatusTable.getSelectedRow(),1);
					AppConstants.itsSeqModule.updateStatus(seqId, "CPGISLANDSEARCHSTATUS", nullValue);
				}
			}
		}
	}
	else
	{
	    // Reached when the store has no selected range for this sequence.
	    JOptionPane.showMessageDialog(topFrame,
		    BDMSGBundle.getValue("NO_CPGISLAND_SELECTED_MSG"),
		    AppConstants.APP_TITLE, JOptionPane.ERROR_MESSAGE);
	}
    }


    public void onHide()
    {
    }

    public void onShow()
    {
    }

    public void bindButtons()
    {
        CpGIslandPanel cpgiPanel = ((BDTopFrame) topFrame).getCpGIslandPanel();

        cpgiPanel.getSelectBtn().setAction(selectAction);
        // setMnemonic has to follow setAction, because Swing's setAction reapplies the action's
        // mnemonic key and this action defines none, so an earlier mnemonic would be reset; only
        // Select gets one.
        cpgiPanel.getSelectBtn().setMnemonic(KeyEvent.VK_P);

        cpgiPanel.getUnSelectBtn().setAction(unselectAction);

    }

    /**
     * Moves the store's selection. Any range already selected is unselected first, then the id in
     * column 3 of the highlighted row is selected, or id 0 when nothing is highlighted. Only the
     * store changes; the panel is not refreshed here.
     */
    final void selectCpGIsland()
    {
        CpGIslandPanel cpgiPanel = ((BDTopFrame) topFrame).getCpGIslandPanel();
        JTable table = cpgiPanel.getTable();

        int seqID = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
        int selectedRow = table.getSelectedRow();

        int cpGIRowId = 0;

        if (selectedRow != -1)
        {
            cpGIRowId = Integer.parseInt(tableModel.getValueAt(selectedRow, 3).toString());
        }
        
        CpGIslandStore cpgiStore = AssayDataManager.getCpGIslandStore();
        CpGIslandRange cpRange = cpgiStore.getSelectedRange(seqID);
        
        // A row id of 0 or less means nothing is selected, so no unselect call is made.
        if(cpRange.getRowId() > 0)
        {
        	cpgiStore.unselectCpGIsland(seqID, cpRange.getRowId());
        	
        }
        
        cpgiStore.selectCpGIsland(seqID, cpGIRowId);
    }

    /**
     * Unselects by the value in column 0 of the highlighted row, or 0 when nothing is highlighted,
     * while selectCpGIsland reads column 3.
     */
    final void unselectCpGIsland()
    {
        CpGIslandPanel cpgiPanel = ((BDTopFrame) topFrame).getCpGIslandPanel();
        JTable table = cpgiPanel.getTable();

       int seqID = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
       int selectedRow = table.getSelectedRow();
       int cpGIRowId = 0;

        if (selectedRow != -1)
        {
            cpGIRowId = Integer.parseInt(tableModel.getValueAt(selectedRow, 0).toString());
        }

    	
    	AssayDataManager.getCpGIslandStore().unselectCpGIsland(seqID, cpGIRowId);
    }

    /**
     * Builds a new range for each stored row from columns 1 and 2 parsed as integers; no rows give
     * an empty list, and a value that is not an integer throws NumberFormatException.
     */
    public List getCpGIslands()
    {

        List cpGIList = new ArrayList();
        Vector vecList = AssayDataManager.getCpGIslandStore().getCpGIslandRows( ( (SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId());

        Iterator iter = vecList.iterator();
        while(iter.hasNext())
        {
            Vector vec = (Vector)iter.next();
            CpGIslandRange cpGIRange = new CpGIslandRange();
            cpGIRange.setFrom(Integer.parseInt(vec.get(1).toString()));
            cpGIRange.setTo(Integer.parseInt(vec.get(2).toString()));

            cpGIList.add(cpGIRange);
        }

        return cpGIList;
    }

    /**
     * Clears the results that depend on the ranges for the frame's current first selected
     * sequence, and resets both TaqMan statuses and the TaqMan column to STATUS_VALUES[0]. It
     * overwrites selectedSeqInfo with the frame's current list and writes through the cached
     * searchStatusTable, so callers must set that field first.
     */
    private void clearSearchStatus()
    {
        String nullValue = SearchStatus.STATUS_VALUES[0];

        selectedSeqInfo = topFrame.getSelectedSeqInfo();

        AssayDataManager.getPrimerStore().clearResults(((SeqInfo)selectedSeqInfo.get(0)).getSeqId());
        AssayDataManager.getBiSearchStore().clearResults(((SeqInfo)selectedSeqInfo.get(0)).getSeqId());
        AssayDataManager.getMuxStore().deleteResults(((SeqInfo)selectedSeqInfo.get(0)).getSeqId(), 8);
        AssayDataManager.getCpGIslandStore().clearSearchResults(((SeqInfo)selectedSeqInfo.get(0)).getSeqId());
        AssayDataManager.getSearchStore().deleteResults(((SeqInfo)selectedSeqInfo.get(0)).getSeqId() ,8);

        AppConstants.itsSeqModule.updateStatus(((SeqInfo) selectedSeqInfo.get(0)).getSeqId(),
                                                    "METHYLTAQMANPRIMERSEARCHSTATUS", nullValue);
        AppConstants.itsSeqModule.updateStatus(((SeqInfo) selectedSeqInfo.get(0)).getSeqId(),
                                    "METHYLTAQMANSEARCHSTATUS", nullValue);
        // For clearing the search status
        searchStatusTable.getModel().setValueAt(nullValue, searchStatusTable.getSelectedRow(), ColumnIndices.METHYL_TAQMAN_STATUS_COL);
    }
    
    
    /**
     * Wider than clearSearchStatus: it also resets search type 8, the report and
     * secondary-structure results of mode 8, and the BLAST and secondary-structure statuses and columns.
     */
    private void resetSearchStatus()
    {
        String nullValue = SearchStatus.STATUS_VALUES[0];

        selectedSeqInfo = topFrame.getSelectedSeqInfo();

        AssayDataManager.getPrimerStore().clearResults(((SeqInfo)selectedSeqInfo.get(0)).getSeqId());
        AssayDataManager.getBiSearchStore().clearResults(((SeqInfo)selectedSeqInfo.get(0)).getSeqId());
        AssayDataManager.getMuxStore().deleteResults(((SeqInfo)selectedSeqInfo.get(0)).getSeqId(), 8);
        AssayDataManager.getCpGIslandStore().clearSearchResults(((SeqInfo)selectedSeqInfo.get(0)).getSeqId());
        
        // Type 8 results in the search store are deleted and then reset, in that order, before the
        // report and SecStruct stores drop theirs.
        AssayDataManager.getSearchStore().deleteResults(((SeqInfo)selectedSeqInfo.get(0)).getSeqId(),8);
        AssayDataManager.getSearchStore().resetResults(((SeqInfo)selectedSeqInfo.get(0)).getSeqId(),8);
        AssayDataManager.getReportStore().deleteResults(((SeqInfo)selectedSeqInfo.get(0)).getSeqId(), 8);
        AssayDataManager.getSecStructStore().deleteResults(((SeqInfo)selectedSeqInfo.get(0)).getSeqId(), 8);

        AppConstants.itsSeqModule.updateStatus(((SeqInfo) selectedSeqInfo.get(0)).getSeqId(),
                                                    "METHYLTAQMANPRIMERSEARCHSTATUS", nullValue);
        AppConstants.itsSeqModule.updateStatus(((SeqInfo) selectedSeqInfo.get(0)).getSeqId(),
                                    "METHYLTAQMANSEARCHSTATUS", nullValue);
        AppConstants.itsSeqModule.updateStatus(((SeqInfo) selectedSeqInfo.get(0)).getSeqId(),
                                    "METHYLBLASTSEARCHSTATUS", nullValue);
        AppConstants.itsSeqModule.updateStatus(((SeqInfo) selectedSeqInfo.get(0)).getSeqId(),
                "METHYLSECSTRUCTSTATUS", nullValue);

        // For clearing the search status
        searchStatusTable.getModel().setValueAt(nullValue, searchStatusTable.getSelectedRow(), ColumnIndices.METHYL_TAQMAN_STATUS_COL);
        searchStatusTable.getModel().setValueAt(nullValue, searchStatusTable.getSelectedRow(), ColumnIndices.METHYL_BLAST_STATUS_COL);
        searchStatusTable.getModel().setValueAt(nullValue, searchStatusTable.getSelectedRow(), ColumnIndices.METHYL_SECSTRUCT_STATUS_COL);

    }
}
