/*
 * Handles template-structure actions for the assay panel. searchTemplateStructures opens a search
 * dialog for the selected sequences and collects template parameters; in app mode 8 it first
 * repeats the first sequence once per extra template strand. runSearchMulti then runs the search
 * task on a background thread while a progress dialog blocks, reports errors and the log, and
 * finally either opens the HTML report built by showStructureDetails or refreshes the
 * stored-structure view. setSearchMode stores the mode that the next search dialog receives and
 * opens that dialog straight away.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.common.cpgisland.data.CpGIslandRange;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.tempstruct.control.StructureDiagramBuilder;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.handler.AbstractAssayPanelHandler;
import com.braderen.oligoproject.general.search.SearchResult;
import com.braderen.oligoproject.general.search.TemplateStructSearchTask;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.tempstruct.TemplateStructBundle;
import com.braderen.oligoproject.tempstruct.gui.TemplateStructSearchDlg;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.manager.InternetSettingMng;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

public class TemplateStructAction extends AbstractAssayPanelHandler {

    /**
     * Copy of the strand array from the most recently processed parameter in app mode 8; its
     * length decides how many copies of the first sequence are placed at the front of the list.
     */
    private int templateStrands[];
    /**
     * Passed to the search dialog; it keeps -1 until setSearchMode changes it.
     */
    int searchMode = -1;

    
    public TemplateStructAction(TopFrame frame) {
        super(frame);
    init();
    }

    private void init() {
    }

    /**
     * The panel lifecycle callbacks and clearResults have no behaviour in this handler.
     */
    public void onActivated() {
    }

    public void onDeactivated() {
    }

    public void onRefresh() {
    }

    public void showStructureDetails() {
        // With nothing selected, no report is written and nothing is opened.
        if (frame.getSelectedSeqInfo().isEmpty()) {
            return;
        }
        // Only the first selected sequence is reported, even when several are selected.
        SeqInfo seq = (SeqInfo) frame.getSelectedSeqInfo().get(0);
        try {
            int seqId = seq.getSeqId();
            List list = AssayDataManager.getTemplateStructStore().getTemplateStructs(seqId, frame.getApp().getAppMode());
            StringBuffer html = new StringBuffer();
            html.append("<HTML>");
            html.append("<HEAD>\n<TITLE>Template Structure Details " + seq.getName() + "</TITLE>");
            html.append("</HEAD>");
            html.append("<BODY text=#000000");
            html.append(" bgColor=#5f9f9f><PRE>");
            for (Iterator it = list.iterator(); it.hasNext();) {
                TemplateStruct ts = (TemplateStruct) it.next();
                int from = ts.getRangeFrom();
                int to = ts.getRangeTo();
                // Ranges are 1-based and inclusive, so substring(from - 1, to) cuts them out; for
                // example from 5 to 10 gives indices 4 to 9, which is 6 bases and matches the
                // "Total bases" value of 10 - 5 + 1.
                String seqStr = AppConstants.itsSeqModule.getSequence(seqId).substring(from - 1, to);
                List bpi = ts.getBasePairsList();
                List li = TemplateStruct.getLoopsList(bpi);
                String strandType = "";
                html.append("Accession Number/Name: " + seq.getName());
                // The template number chooses the treated sequence the range is cut from. Any
                // other number keeps the plain sequence taken above and writes no strand-type
                // text.
                switch (ts.getTemplateNo()) {
                    case 2:
                        strandType = "Methylated Sense Strand";
                        html.append("    Strand type : " + strandType);
                        seqStr = AppConstants.itsCpGIslandModule.getTreatedSequence(seqId, 2).substring(from - 1, to);
                        break;
                    case 3:
                        strandType = "Methylated Anti-sense Strand";
                        html.append("    Strand type : " + strandType);
                        seqStr = AppConstants.itsCpGIslandModule.getTreatedSequence(seqId, 3).substring(from - 1, to);
                        break;
                    case 22:
                        strandType = "Unmethylated Sense Strand";
                        html.append("    Strand type : " + strandType);
                        seqStr = AppConstants.itsCpGIslandModule.getTreatedSequence(seqId, 22).substring(from - 1, to);
                        break;
                    case 33:
                        strandType = "Unmethylated Anti-sense Strand";
                        html.append("    Strand type : " + strandType);
                        seqStr = AppConstants.itsCpGIslandModule.getTreatedSequence(seqId, 33).substring(from - 1, to);
                        break;
                    case 222:
                        strandType = "Untreated Sense Strand";
                        html.append("    Strand type : " + strandType);
                        seqStr = AppConstants.itsCpGIslandModule.getTreatedSequence(seqId, 222).substring(from - 1, to);
                        break;
                    case 333:
                        strandType = "Untreated Anti-sense Strand";
                        html.append("    Strand type : " + strandType);
                        seqStr = AppConstants.itsCpGIslandModule.getTreatedSequence(seqId, 333).substring(from - 1, to);
                        break;
                    default:
                        strandType = " ";
                        break;
                }
                html.append("\nFolding bases: " + ts.getRangeFrom() + " to " + ts.getRangeTo() + "\nTotal bases = " + (ts.getRangeTo() - ts.getRangeFrom() + 1) + "\ndG = " + ts.getDG() + "\n\n");
                // The Na and Mg labels use HTML superscripts inside the PRE block.
                html.append("Linear DNA folding at :\n" + "\tTemperature = " + ts.getFoldingTemperature() + "\n" + "\t[Na<SUP>+</SUP>]       = " + ts.getMonoConc() + " mM." + "\n" + "\t[Mg<SUP>++</SUP>]      = " + ts.getMgConc() + " mM." + "\n\n");
                try {
                    // The diagram receives the cut sequence, its base pairs and its loops, plus
                    // the 0-based start offset rangeFrom - 1, presumably so it can number
                    // positions on the full sequence.
                    html.append(new StructureDiagramBuilder(seqStr,
                                                   bpi,
                                                   li,
                                                   ts.getRangeFrom() -
                                                   1).build().toString());
                    html.append("\n\n");
                    html.append("<HR  noShade >");
                    html.append("\n\n");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            html.append("</BODY></HTML>");
            // The report is written to the same path on every call: the working directory, then
            // the OUT_FILES_FOLDER folder, then the OUTPUT_FILE name.
            String outputFile = System.getProperty("user.dir") +System.getProperty("file.separator")+
            FileBundle.getValue("OUT_FILES_FOLDER") +
                                System.getProperty("file.separator") +
                                FileBundle.getValue("OUTPUT_FILE");
            ClipboardUtil.saveToFile(html.toString(), outputFile);
            SiteLauncher.displaySite("file://" + outputFile);
        } catch (SQLException ex) {
            ex.printStackTrace();
            MessageDialog.showDlg(ex.toString());
        } catch (IOException ex) {
            ex.printStackTrace();
            MessageDialog.showDlg(ex.toString());

        }

    }


    public void clearResults() {
    }

    public void searchTemplateStructures() {

        // Switches to the second tab before the dialog opens and again after it is confirmed.
        frame.getSeqInfoTabPane().setSelectedIndex(1);
        AppConstants.MIN_THREAD = 1;
        frame.getSearchStatusTable();
        List seqList = frame.getSelectedSeqInfo();


        // An empty selection does nothing, not even the status-bar reset at the end.
        if (seqList.size() > 0) {
            SeqInfo seq = (SeqInfo) seqList.get(0);
            // The CpG island range and availability come from the first selected sequence only,
            // and are used to configure the dialog.
            CpGIslandRange range = AssayDataManager.getCpGIslandStore().getCpGIslandRange(seq.getSeqId());
            boolean islandAvailable = AssayDataManager.getCpGIslandStore().hasCpGIsland(seq.getSeqId());
            TemplateStructSearchDlg dlg = new TemplateStructSearchDlg(frame,
                    seqList,
                    BDFileBundle.getValue("VIEW_TEMPLATE_STRUCTURES_HELP") +
                    ".htm", islandAvailable, this.searchMode, range.getStart(),
                    range.getEnd());
            // Only a YES answer runs the search; the scroll and status-bar reset below happen
            // either way.
            if (dlg.showDlg() == JOptionPane.YES_OPTION) {
                frame.getSeqInfoTabPane().setSelectedIndex(1);
                List List = dlg.getTemplateParamList();
                Iterator it = List.iterator();

                while (it.hasNext()) {
                    TemplateStructParameter temp = (TemplateStructParameter) it.
                            next();
                    if (frame.getApp().getAppMode() == 8) {
                        int l = temp.getTemplateStrandArrayLength();
                        this.templateStrands = new int[l];
                        int tempCopy[] = new int[l];
                        int templateStrandArray[] = temp.
                                getTemplateStrandArray();
                        // The strand values are copied element by element into this handler's own
                        // array.
                        for (int i = 0; i < l; i++) {
                            this.templateStrands[i] = templateStrandArray[i];
                        }
                        // one entry of the first sequence per template strand
                        for (int i = 1; i < this.templateStrands.length; i++) {
                            seqList.add(i, seqList.get(0));
                        }
                    }

                }
                // All parameters go to the search together, along with the expanded sequence list.
                this.runSearchMulti(List, seqList);

                frame.showResultsPerSeq();
            }
            frame.scrollRectVisible();
            frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
        }

    }

    /**
     * Follows the same flow as runSearchMulti but with a single template parameter, which also
     * supplies the result-launch flag.
     */
    private void runSearchSingle(TemplateStructParameter templateParam,
                                 List seqInfoList) {

        // Without a verified connection it returns silently and leaves the status bar unchanged.
        if (!InternetSettingMng.getISettingMgr().verifyConnection()) {
            return;
        }

        frame.getStatusBar().setStatusBarLbl(TemplateStructBundle.getValue("TEMPLATE_STRUCT_RESULT"));

        int startRow = 1;

        int seqCount = 1;
        PDefaultTableModel model = frame.getSeqManager().getSeqTableModel();

        TemplateStructSearchTask send = new TemplateStructSearchTask(seqInfoList,
                                                     templateParam, model);
        // The task runs on its own thread while the progress dialog blocks this one; the dialog's
        // return code is kept and later compared with 2.
        Thread t1 = new Thread(send);
        t1.start();

        DownLoadPrgDlg dlg = new DownLoadPrgDlg(frame, send,
                                                TemplateStructBundle.getValue(
                "TEMPLATE_STRUCT_LOAD_TITLE"));
        int result = dlg.showDownLoadPrgDlg();

        // An error is reported, but the flow continues to the log and status checks.
        if (send.hasError()) {
            MessageDialog.showDlg(send.getErrorMessage());
        }

        boolean show = false;
        if (send.hasLog()) {

            ViewLog logDlg = new ViewLog(frame);
            // Results are handed on only when a log exists and the user answers YES in the log
            // viewer.
            show = (logDlg.showLog(false) == JOptionPane.YES_OPTION);
        }

        if (show) {
           SearchResult primers = send.
                    getResult();
            TemplateStructSearchTask result_object = new TemplateStructSearchTask(primers,
                                     seqInfoList, model);

        }

        // The shared message document is cleared after every run, including runs that ended in
        // error.
        AppConstants.itsMessageDoc.clear();
        if (seqInfoList.isEmpty()) {
            return;
        }
        SeqInfo s = (SeqInfo) seqInfoList.get(0);
        int targetRow = s.getRowIndex();

        // The search status shown in the first sequence's row decides what follows.
        String status = (String)frame.getSearchStatusTable().getModel().getValueAt(targetRow, ColumnIndices.STATUS_COLUMN);
        // When the status differs from STATUS_NAMES[0], result launch is requested and the dialog
        // code is not 2, the report opens and the view refresh is skipped; in every other case the
        // view is refreshed.
        if (!status.equals(SearchStatus.STATUS_NAMES[0])) {
            if (templateParam.isResultLaunch() && (result != 2)) {
                this.showStructureDetails();
                return;

            }
        }
        AssayDataManager.getTemplateStructStore().refreshView(0);
    }

    private void runSearchMulti(List List,
                                List seqInfoList) {

        // Without a verified connection it returns silently, before the status bar changes.
        if (!InternetSettingMng.getISettingMgr().verifyConnection()) {
            return;
        }

        frame.getStatusBar().setStatusBarLbl(TemplateStructBundle.getValue("TEMPLATE_STRUCT_RESULT"));

        int startRow = 1;

        int seqCount = 1;
        PDefaultTableModel model = frame.getSeqManager().getSeqTableModel();

        // The task receives every parameter and every sequence entry, including the copies added
        // for app mode 8.
        TemplateStructSearchTask send = new TemplateStructSearchTask(seqInfoList,
                                                     List, model);
        Thread t1 = new Thread(send);
        t1.start();

        DownLoadPrgDlg dlg = new DownLoadPrgDlg(frame, send,
                                                TemplateStructBundle.getValue(
                "TEMPLATE_STRUCT_LOAD_TITLE"));
        int result = dlg.showDownLoadPrgDlg();

        // An error is reported, but the flow continues to the log and status checks.
        if (send.hasError()) {
            MessageDialog.showDlg(send.getErrorMessage());
        }

        boolean show = false;
        // Results are handed on only when a log exists and the user answers YES in the log viewer.
        if (send.hasLog()) {

            ViewLog logDlg = new ViewLog(frame);
            show = (logDlg.showLog(false) == JOptionPane.YES_OPTION);
        }

        if (show) {
            SearchResult primers = send.
                    getResult();
            TemplateStructSearchTask result_object = new TemplateStructSearchTask(primers,
                                     seqInfoList, model);

        }

        // The shared message document is cleared after every run.
        AppConstants.itsMessageDoc.clear();
        if (seqInfoList.isEmpty()) {
            return;
        }
        SeqInfo s = (SeqInfo) seqInfoList.get(0);
        int targetRow = s.getRowIndex();

        // The status in the first sequence's row, together with the dialog code, decides between
        // opening the report and refreshing the view.
        String status = (String)frame.getSearchStatusTable().getModel().getValueAt(targetRow, ColumnIndices.STATUS_COLUMN);
        if (!status.equals(SearchStatus.STATUS_NAMES[0])) {

            // Only the first parameter's launch flag is consulted, even when several parameters
            // were searched.
            if (((TemplateStructParameter) List.get(0)).isResultLaunch()&&
                (result != 2)){
                this.showStructureDetails();
                return;

            }
        }
        AssayDataManager.getTemplateStructStore().refreshView(0);
    }

    public void onIndexChanged(int index) {
    }


    /**
     * The mode is stored before the search starts because searchTemplateStructures passes it to
     * the dialog.
     */
    public void setSearchMode(int mode){
        this.searchMode = mode;
        this.searchTemplateStructures();
        
    }

}
