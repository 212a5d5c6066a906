/*
 * Primer result handling for the main window. It copies primers of the selected pair, exports
 * primer results for the selected sequences, and opens a dialog listing every primer pair of the
 * first selected sequence so it can be re-rated. exportPrimers gathers settings from an ExportDlg
 * and starts a worker with a progress counter. exportPrimerResults sorts sequences by their primer
 * search status and writes found primers, error rows and not-searched rows through one
 * ExportWriter. Database reads go through the AssayDataManager singleton and itsResultDb, and a
 * changed status is written both to the sequence module and to the search status table.
 */
package com.braderen.bd.manager;

import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ExportParameters;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.output.ExportWriter;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.manager.AbstractPrimerManager;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.table.TableModel;

public class PrimerResultManager extends AbstractPrimerManager {

    /**
     * The default form binds to the AssayDataManager singleton with mode 0.
     */
    public PrimerResultManager(TopFrame topFrame) {

        super(topFrame, AssayDataManager.getInstance(), 0);

    }

    public PrimerResultManager(TopFrame topFrame, Object db, int mode) {
        super(topFrame, db, mode);
    }

    /** Copies a primer of the selected pair (the table's rows are pairs, not the two primers). */
    public void copyPrimerSequence(boolean pSense) {
        copySelectedPrimer(AssayDataManager.getPrimerDb(), pSense);
    }

    /**
     * The search and selection callbacks below are all empty, so this manager reacts to none of
     * those events.
     */
    @Override
    public void onPrimerSearchBegin() {
        // Do nothing
    }

    @Override
    public void onPrimerSearchRefresh() {
        // Do nothing
    }

    @Override
    public void onPrimerSearchEnd() {
        // Do nothing
    }

    @Override
    public void onPrimerResultSelected(int selRow) {
        // Do nothing
    }

    @Override
    public void exportPrimers() {

        itsTopFrame.setSelectedResultTab(ColumnIndices.PRIMER_RESULT_TAB);
        ExportDlg dlg = new ExportDlg(itsTopFrame, 0);
        List seqInfo = itsTopFrame.getSelectedSeqInfo();

        // Any result other than 0 from showDlg ends the export before a counter or thread is
        // created.
        if (dlg.showDlg() != 0) {

            return;

        }

        // The counter runs from 0 to the number of selected sequences, for example 0 to 250 when
        // 250 are selected.
        ProgressCounter counter = new ProgressCounter(0, seqInfo.size());

        ProgressDlg progressDlg =
                new ProgressDlg(itsTopFrame, counter, MenuBundle.getValue("EXPORT_PRIMER_TITLE"),
                true);


        // The worker is started before the progress dialog is shown. The export therefore runs on
        // its own thread while the dialog tracks the shared counter.
        ExportWorker2 worker = new ExportWorker2(this, dlg, counter, seqInfo);
        worker.start();
        progressDlg.showDlg();
    }

    protected void exportPrimerResults(ExportParameters exportData, ProgressCounter progress,
            List currentList) {

        ExportWriter writer = new ExportWriter(itsTopFrame, exportData.getFileName(),
                exportData.getFormat(), progress);
        List seqData = exportData.getColumns(new Integer(com.braderen.bd.gui.ExportDlg.SEQ_PARAM));
        List primerData = exportData.getColumns(new Integer(com.braderen.bd.gui.ExportDlg.PRIMER_PARAM));

        // Found-primer rows select the sequence columns followed by the primer columns, in that
        // order.
        List fullData = new ArrayList();
        fullData.addAll(seqData);
        fullData.addAll(primerData);

        // Not-searched and error rows reuse the sequence columns and add one literal text column
        // in place of primer data.
        List notSearchedData = new ArrayList();
        notSearchedData.addAll(seqData);
        notSearchedData.add(" 'Primer " + MSGBundle.getValue("NOT_SEARCHED") + "'");

        List errorData = new ArrayList();
        errorData.addAll(seqData);
        errorData.add(" Error ");


        List errorSeqNo = new ArrayList();
        List successSeqNo = new ArrayList();
        List noPrimersSeqNo = new ArrayList();

        for (Iterator it = currentList.iterator(); it.hasNext();) {

            SeqInfo seqinfo = (SeqInfo) it.next();

            // Each sequence is classified by the text in its PRIMER_SEARCH_COL cell of the status
            // table, located through the sequence's row index.
            String status = (String) itsTopFrame.getSearchStatusTable().getModel().
                    getValueAt(seqinfo.getRowIndex(), ColumnIndices.PRIMER_SEARCH_COL);

            if (status.equals(SearchStatus.STATUSES[3]))//Error. 
            {
                errorSeqNo.add(seqinfo.getSeqKey());
            } else if (status.equals(SearchStatus.STATUSES[0])) {//Not searched
                noPrimersSeqNo.add(seqinfo.getSeqKey());

            } else {//Primers found
                // Any status other than STATUSES[3] and STATUSES[0] counts as primers found.
                successSeqNo.add(seqinfo.getSeqKey());


            }

        }


        if (successSeqNo.size() > 0) {

            // Fetch and write the primer data in batches of 100 sequences
            for (int i = 0; i < successSeqNo.size() && !progress.isIntrupted(); i += 100) {

                List subList = new ArrayList();
                // Each slice is copied into a fresh list before the query. Example with 250 keys:
                // the slices are 0-99, 100-199 and 200-249. The interruption check before each
                // slice can stop the loop early, but error and not-searched rows are still written
                // afterwards and the writer is still finished.
                subList.addAll(successSeqNo.subList(i, Math.min(i + 100,
                        successSeqNo.size())));
                writer.writeData(AssayDataManager.getInstance().selectPrimerRows(fullData, subList));

            }
        }
        // Status rows come after all found-primer rows: errors first, then not-searched sequences.
        if (errorSeqNo.size() > 0) {

            errorData = AssayDataManager.getInstance().selectErrorRows(errorData, errorSeqNo);
            writer.writeStatusData(errorData);

        }
        if (noPrimersSeqNo.size() > 0) {
            notSearchedData = AssayDataManager.getInstance().selectNotSearchedRows(notSearchedData,
                    noPrimersSeqNo);
            writer.writeStatusData(notSearchedData);

        }

        writer.finish();

    }

    @Override
    public void editAllPrimers() {

        // The wait cursor is reset at the end whether or not any sequence is selected.
        itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        List seqInfo = itsTopFrame.getSelectedSeqInfo();

        if (!seqInfo.isEmpty()) {

            itsTopFrame.setSelectedResultTab(ColumnIndices.PRIMER_RESULT_TAB);

            // Only the first selected sequence is opened, even when several are selected.
            SeqInfo info = (SeqInfo) seqInfo.get(0);
            int acc_no = info.getSeqNo();
            // preparePrimers is called before getPrimers for the same sequence number.
            itsResultDb.preparePrimers(acc_no);
            ResultSet rslt = itsResultDb.getPrimers(acc_no);
            Vector col_no = getColumnNames();
            Vector dataRow = new Vector();

            PDefaultTableModel model = new PDefaultTableModel(dataRow, col_no);
            // The rows are added to dataRow after the model has been built around it.
            dataRow.addAll(toRows(rslt));

            AlternateOligoDlg dlg = new AlternateOligoDlg(itsTopFrame,
                    MSGBundle.getValue("ALLPRIMER_DLG_TITLE"),
                    model, this,
                    FileBundle.getValue("PRIMER_RESULT"),
                    FileBundle.getValue("ALL_PRIMERS_HELP_INDEX"),
                    true, 0);

            dlg.getTable();
            // A showDialog result of 0 is taken as acceptance. Any other result skips both the
            // status update and the refresh.
            if (dlg.showDialog() == 0) {

                TableModel sModel = itsTopFrame.getSearchStatusTable().getModel();

                //Now update the new rater no. and accept value in 'PRIMERSEARCHSTATUS' column
                Integer selected = (Integer) model.getValueAt(dlg.getSelectedRow(), 10);
                // The chosen rating level becomes a status string, which is compared with the
                // sequence's current status cell. newStatus holds that current value.
                String level = ClipboardUtil.getStatusForRating(dlg.getRatingLvl());
                String newStatus = (String) sModel.getValueAt(info.getRowIndex(), ColumnIndices.PRIMER_SEARCH_COL);

                //If the status has changed, update it in the database.
                if (!newStatus.equals(level)) {

                    AppConstants.itsSeqModule.updateValue(acc_no, "PRIMERSEARCHSTATUS", level);
                    // The table cell gets the same value that was sent to the sequence module, so
                    // the display matches the stored status.
                    sModel.setValueAt(level, info.getRowIndex(), ColumnIndices.PRIMER_SEARCH_COL);

                }
                // The per-sequence results view is refreshed after every accepted dialog, whether
                // or not the status changed.
                itsTopFrame.showResultsPerSeq();

            }

        }
        itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
}
