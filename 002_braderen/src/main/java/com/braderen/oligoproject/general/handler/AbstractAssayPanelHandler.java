package com.braderen.oligoproject.general.handler;

import java.awt.Cursor;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

import com.braderen.app.report.ReportRootType;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.db.PrimerDb;
import com.braderen.oligoproject.print.report.ReportPrinter;

/**
 * Base of the assay managers that show their results in an assay panel: the main window (under the
 * names the managers use), the result table model and the last report built.
 */
public abstract class AbstractAssayPanelHandler {

    public TopFrame frame;
    protected TopFrame topFrame;
    public TopFrame itsTopFrame;
    /** Result table of the assay (a PDefaultTableModel); MethyLight names it resultTableModel. */
    protected TableModel tableModel;
    protected TableModel resultTableModel;
    protected ReportRootType.AppReportType reportType;
    protected ReportRootType.AppReportType printableReport;
    protected ReportRootType.AppReportType reportView;

    protected AbstractAssayPanelHandler(TopFrame pFrame) {
        frame = pFrame;
        topFrame = pFrame;
        itsTopFrame = pFrame;
    }

    public TableModel getTableModel() {
        return tableModel != null ? tableModel : resultTableModel;
    }

    /** Builds the report of pSeqs into reportType (or printableReport, reportView); each assay supplies it. */
    public boolean generateReport(List pSeqs, String pTitle, ProgressCounter pProgress) {
        return false;
    }

    /** Report of the selected sequences: 1 print; 2 (after the report preferences) and 3 (Print Preview) preview. */
    protected void runReport(String pTitle, int pMode) {
        List selected = frame.getSelectedSeqInfo();
        if (selected.isEmpty())
            return;
        reportType = printableReport = reportView = null;
        ReportRootType.AppReportType built = null;
        frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        try {
            if (generateReport(selected, pTitle, new ProgressCounter(0, selected.size())))
                built = reportType != null ? reportType : printableReport != null ? printableReport : reportView;
        } finally {
            frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        if (built == null) {
            JOptionPane.showMessageDialog(frame, "There is no report for the selected sequences.",
                    AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        ReportPrinter printer = new ReportPrinter();
        printer.setParentFrame(frame);
        if (pMode == 2 || pMode == 3)
            printer.preview(built, pTitle);
        else
            printer.print(built, pTitle);
    }

    // The managers call the report run under these names.
    protected void showReport(String pTitle, int pMode) {
        runReport(pTitle, pMode);
    }

    protected void startReport(String pTitle, int pMode) {
        runReport(pTitle, pMode);
    }

    protected void printReport(String pTitle, int pMode) {
        runReport(pTitle, pMode);
    }

    /** Status line of the selected primer pair of a sequence, for when the store holds none. */
    protected String buildStatusText(PrimerDb pDb, int pSeqNo) {
        PrimerPair pair = pDb.getPrimerPair(pSeqNo);
        if (pair.getPairNo() == 0)
            return getPrimerErrorMessage(pDb, pSeqNo);
        return "Primer pair " + pair.getPairNo() + ": rating " + Math.round(pair.getRating()) + ", amplicon "
                + pair.getProductLength() + " bp, sense Tm " + format(pair.getSense().getTm())
                + " \u00b0C, anti-sense Tm " + format(pair.getAntisense().getTm()) + " \u00b0C";
    }

    protected String buildStatusTitle(PrimerDb pDb, int pSeqNo) {
        return buildStatusText(pDb, pSeqNo);
    }

    /** The status line of the selected pair, naming the primers that form 3'-end hairpins or dimers. */
    protected String checkPrimerSecStructure(PrimerDb pDb, int pSeqNo) {
        PrimerPair pair = pDb.getPrimerPair(pSeqNo);
        String text = buildStatusText(pDb, pSeqNo);
        if (pair.getPairNo() == 0)
            return text;
        String structures = "";
        if (has3EndStructure(pair.getSense()))
            structures = "sense";
        if (has3EndStructure(pair.getAntisense()))
            structures += (structures.length() > 0 ? " and " : "") + "anti-sense";
        return structures.length() == 0 ? text : text + "; 3' end hairpin or dimer in the " + structures + " primer";
    }

    private static boolean has3EndStructure(Primer pPrimer) {
        return pPrimer.getHairpinBonds3End() > 0 || pPrimer.getDimerBonds3End() > 0;
    }

    /** Why a sequence shows no primers: none stored, else "" (its pairs are fine). */
    protected String getPrimerErrorMessage(PrimerDb pDb, int pSeqNo) {
        return pDb.getPrimerPairs(pSeqNo).isEmpty() ? "No primer pair found for this sequence." : "";
    }

    private static String format(float pValue) {
        return String.valueOf(Math.round(pValue * 10) / 10f);
    }
}
