package com.braderen.oligoproject.primer.manager;

import com.braderen.app.report.ReportRootType;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.general.data.ResultTableColumn;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.SecStructureInput;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.output.ReportJob;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.db.PrimerDbAccess;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.print.report.ReportPrinter;

import java.awt.Cursor;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Base of every assay's primer manager (the main window's itsPrimerManager): the primer table of the
 * selected sequence and the primer jobs common to all modes (copy, alternates, structures, multiplex, report).
 */
public abstract class AbstractPrimerManager {

    // The main window, under the names the managers use
    public TopFrame itsTopFrame;
    public TopFrame frame;
    public TopFrame topFrame;

    // The result store passed in by the assay: the data manager itself or one primer module
    protected AssayDataManager itsResultDb;
    protected AssayDataManager dataManager;
    protected PrimerDbAccess database;
    protected PrimerDbAccess primerDb;
    /** Result kind given by the assay (0 alpha, 1 beacon/SYBR/HRM, 3 TaqMan, 8 FRET, 12 MethyLight, 13 scorpion). */
    protected int itsResultType;

    // Primer table of the selected sequence: row 0 sense, row 1 antisense, column 2 the bases
    protected TableModel tableModel;
    protected TableModel resultModel;
    protected JTable searchStatusTable;
    protected JTable statusTable;
    protected AssayPanel controller;
    protected AssayPrimerPanel resultPanel;

    // Help pages of the multiplex and secondary-structure dialogs
    protected String itsMultiplexHelp = "";
    protected String itsSecStructHelp = "";
    protected String helpPage;
    protected String secStructHelp;
    protected String helpPath;
    protected String helpIndex;
    protected String multiplexHelpIndex;

    protected int primerSearchType;
    protected int searchMode;
    protected int secStructMode;
    protected boolean reportHasRows;
    protected ReportRootType.AppReportType report;
    /** Primers collected with addPrimer for the multiplex check: {sequence name, label, bases}. */
    protected List itsMultiplexPrimers = new ArrayList();

    /**
     * @param pDb the assay's result store
     * @param pResultType result kind of the assay
     */
    public AbstractPrimerManager(TopFrame pFrame, Object pDb, int pResultType) {
        itsTopFrame = pFrame;
        frame = pFrame;
        topFrame = pFrame;
        if (pDb instanceof AssayDataManager) {
            itsResultDb = (AssayDataManager) pDb;
            dataManager = itsResultDb;
        } else if (pDb instanceof PrimerDbAccess) {
            database = (PrimerDbAccess) pDb;
            primerDb = database;
        }
        itsResultType = pResultType;
        createTableModel();
        resultModel = tableModel;
    }

    /** Creates the (empty) primer table model with the manager's column headers. */
    protected void createTableModel() {
        tableModel = new PDefaultTableModel(new Vector(), standardHeaders());
    }

    public TableModel getTableModel() {
        return tableModel;
    }

    /** The assay panel whose primer panel shows this manager's table. */
    public void setPrimerAssayPanel(AssayPanel pPanel) {
        controller = pPanel;
        resultPanel = pPanel.getPrimerPanel();
    }

    public void setPrimerPanel(AssayPrimerPanel pPanel) {
        resultPanel = pPanel;
    }

    //
    // Help pages
    //

    public void setMultiplexHelpPage(String pHelp) {
        itsMultiplexHelp = pHelp;
        helpPage = pHelp;
    }

    public void setSecStructHelpPage(String pHelp) {
        itsSecStructHelp = pHelp;
        secStructHelp = pHelp;
    }

    public void setMultiplexHelpPath(String pHelp) {
        itsMultiplexHelp = pHelp;
        helpPath = pHelp;
    }

    public void setSecStructureHelpPath(String pHelp) {
        itsSecStructHelp = pHelp;
    }

    public void setHelpFile(String pHelp) {
        itsMultiplexHelp = pHelp;
    }

    public void setSecStructHelpFile(String pHelp) {
        itsSecStructHelp = pHelp;
        helpIndex = pHelp;
    }

    public void setMultiplexHelpIndex(String pHelp) {
        itsMultiplexHelp = pHelp;
        multiplexHelpIndex = pHelp;
    }

    public void setSecStructureHelpIndex(String pHelp) {
        itsSecStructHelp = pHelp;
    }

    //
    // Primer search hooks (the managers that follow a running search override them)
    //

    public void onPrimerSearchBegin() {
    }

    public void onPrimerSearchRefresh() {
    }

    public void onPrimerSearchEnd() {
    }

    public void onPrimerResultSelected(int pRow) {
    }

    //
    // Table rows and headers
    //

    public Vector getColumnHeaders() {
        return standardHeaders();
    }

    /** Primer table headers: number, type, rating, bases, position, length, Tm, GC%, hairpin, dimer, cross dimer. */
    private static Vector standardHeaders() {
        Vector names = new Vector();
        names.add(new ResultTableColumn("#"));
        names.add(new ResultTableColumn("Type"));
        names.add(new ResultTableColumn(MenuBundle.getValue("RATING")));
        names.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
        names.add(new ResultTableColumn(MenuBundle.getValue("POSITION")));
        names.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
        names.add(new ResultTableColumn(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
        names.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE")));
        names.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
        names.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
        names.add(new ResultTableColumn(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
        return names;
    }

    public Vector getColumnNames() {
        return getColumnHeaders();
    }

    public Vector getPrimerHeaders() {
        return getColumnHeaders();
    }

    /** Headers for a primer mode; the modes with extra columns override it. */
    public Vector getColumnHeadersForMode(int pMode) {
        return getColumnHeaders();
    }

    /** One table row per record, the record's columns in order. */
    protected Vector toRows(ResultSet pResults) {
        Vector rows = new Vector();
        if (pResults == null) {
            return rows;
        }
        try {
            ResultSetMetaData meta = pResults.getMetaData();
            while (pResults.next()) {
                Vector row = new Vector();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    row.add(pResults.getObject(i));
                }
                rows.add(row);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            rows.clear();
            JOptionPane.showMessageDialog(itsTopFrame, e.getLocalizedMessage(), AppConstants.APP_TITLE,
                    JOptionPane.ERROR_MESSAGE);
        }
        return rows;
    }

    protected Vector buildResultRows(ResultSet pResults) {
        return toRows(pResults);
    }

    protected Vector buildRows(ResultSet pResults) {
        return toRows(pResults);
    }

    /** Puts the current headers on the table and renews the header renderer of the assay panel. */
    public void updatePrimerTableHeaders() {
        ((PDefaultTableModel) tableModel).setColumnIdentifiers(getColumnNames());
        if (controller != null) {
            controller.getPrimerPanel().initTableHeaderRenderer();
        } else if (resultPanel != null) {
            resultPanel.initTableHeaderRenderer();
        }
    }

    public void refreshResults() {
        refreshPrimerTable();
    }

    public void refreshPrimerTable() {
        refreshView();
    }

    public void refreshView() {
        updatePrimerTableHeaders();
    }

    /** Empties the primer table. */
    public void clearResults() {
        ((PDefaultTableModel) tableModel).deleteAllRows();
    }

    /**
     * The message shown over the primer table when the store keeps none for the sequence: read from
     * the sequence's search status.
     */
    protected String buildErrorMessage(Object pStore, int pSeqNo) {
        List selected = itsTopFrame.getSelectedSeqInfo();
        for (int i = 0; i < selected.size(); i++) {
            SeqInfo info = (SeqInfo) selected.get(i);
            if (info.getSeqNo() == pSeqNo) {
                Object status = itsTopFrame.getSearchStatusTable().getModel().getValueAt(info.getRow(),
                        ColumnIndices.SEARCH_STATUS_COL);
                if (SearchStatus.LABELS[0].equals(status)) {
                    return "No primer search has been run for " + info.getSeqName() + ".";
                }
                if (SearchStatus.LABELS[3].equals(status) || SearchStatus.LABELS[5].equals(status)) {
                    return "No primer pair was found for " + info.getSeqName() + " within the search ranges.";
                }
            }
        }
        return "";
    }

    protected String loadErrorMessage(Object pStore, int pSeqNo) {
        return buildErrorMessage(pStore, pSeqNo);
    }

    //
    // Jobs common to every mode (Edit and View menus of the main window)
    //

    /** Copies the sense (row 0) or antisense (row 1) primer of the shown pair to the clipboard. */
    public void copyPrimerSequence(boolean pSense) {
        int row = pSense ? 0 : 1;
        if (tableModel.getRowCount() > row && tableModel.getValueAt(row, 2) != null) {
            ClipboardUtil.copyToClipboard(String.valueOf(tableModel.getValueAt(row, 2)).replaceAll("<[^>]*>", "").trim());
        }
    }

    /** Copies the sense or antisense primer of pStore's selected pair of the first selected sequence. */
    protected void copySelectedPrimer(PrimerDbAccess pStore, boolean pSense) {
        List selected = itsTopFrame.getSelectedSeqInfo();
        PrimerPair pair = selected.isEmpty() ? null : pStore.getSelectedPair(((SeqInfo) selected.get(0)).getSeqNo());
        if (pair != null) {
            ClipboardUtil.copyToClipboard((pSense ? pair.getSense() : pair.getAntisense()).getSequence());
        }
    }

    /** The alternate primer pairs of the first selected sequence, to choose another. */
    public void showAlternatePrimers() {
        editAllPrimers();
    }

    /** Shows every primer pair found for the first selected sequence and stores the one chosen. */
    public abstract void editAllPrimers();

    /** Secondary structures of the shown primer pair. */
    public void viewSecStructure() {
        List selected = itsTopFrame.getSelectedSeqInfo();
        if (selected.isEmpty() || tableModel.getRowCount() < 2) {
            return;
        }
        showSecStructDlg((SeqInfo) selected.get(0), String.valueOf(tableModel.getValueAt(0, 2)),
                String.valueOf(tableModel.getValueAt(1, 2)), -1);
    }

    /** Secondary structures of pStore's selected pair of the first selected sequence. */
    protected void viewSelectedPairStructure(PrimerDbAccess pStore) {
        List selected = itsTopFrame.getSelectedSeqInfo();
        PrimerPair pair = selected.isEmpty() ? null : pStore.getSelectedPair(((SeqInfo) selected.get(0)).getSeqNo());
        if (pair != null) {
            showSecStructDlg((SeqInfo) selected.get(0), pair.getSense().getSequence(), pair.getAntisense().getSequence(), -1);
        }
    }

    protected void showSecStructDlg(SeqInfo pSeqInfo, String pSense, String pAntisense, int pPairNo) {
        showSecStructure(pSeqInfo, pSense, pAntisense, pPairNo);
    }

    /** Hairpins, self- and cross-dimers of a primer pair under the current reaction conditions. */
    protected void showSecStructure(SeqInfo pSeqInfo, String pSense, String pAntisense, int pPairNo) {
        SecStructureInput input = new SecStructureInput(itsTopFrame.getApp().getReactionConditions(),
                pSeqInfo.getSeqName(), pSense.replaceAll("<[^>]*>", "").trim(), pAntisense.replaceAll("<[^>]*>", "").trim());
        new ViewSecStructDlg(itsTopFrame, input, new int[] {0, 1}, 4, itsSecStructHelp,
                MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE")).showDlg();
    }

    //
    // Multiplex check
    //

    /** Adds a primer to the set the multiplex check compares. */
    public void addPrimer(SeqInfo pSeqInfo, String pLabel, String pBases, int pPairNo) {
        itsMultiplexPrimers.add(new String[] {pSeqInfo.getSeqName(), pLabel, pBases});
    }

    public void runMultiplexSearch() {
        runMultiplexAnalysis();
    }

    /** Cross-dimers between the collected primers (and the shown pair); pairs with negative dG are listed. */
    public void runMultiplexAnalysis() {
        List primers = new ArrayList(itsMultiplexPrimers);
        List selected = itsTopFrame.getSelectedSeqInfo();
        if (!selected.isEmpty() && tableModel.getRowCount() >= 2) {
            String name = ((SeqInfo) selected.get(0)).getSeqName();
            primers.add(new String[] {name, "Sense", String.valueOf(tableModel.getValueAt(0, 2))});
            primers.add(new String[] {name, "Antisense", String.valueOf(tableModel.getValueAt(1, 2))});
        }
        ReactionCalculator calc = new ReactionCalculator(itsTopFrame.getApp().getReactionConditions());
        MultiplexResultDlg dlg = new MultiplexResultDlg(itsTopFrame, 1, itsMultiplexHelp,
                MenuBundle.getValue("MULTIPLEX_PRIMER_TITLE"));
        for (int i = 0; i < primers.size(); i++) {
            String[] p1 = (String[]) primers.get(i);
            for (int j = i + 1; j < primers.size(); j++) {
                String[] p2 = (String[]) primers.get(j);
                String b1 = p1[2].replaceAll("<[^>]*>", "").trim();
                String b2 = p2[2].replaceAll("<[^>]*>", "").trim();
                float dg = calc.calculateCrossDimerDg(b1, b2);
                dlg.addRow(p1[0], p2[0], p1[1], p2[1], b1, b2, !p1[1].startsWith("Anti"), !p2[1].startsWith("Anti"),
                        dg, calc.getDimerStructure());
            }
        }
        dlg.showDlg();
    }

    /** Primer design for the selected sequences; the assays that design primers on their own override it. */
    public void searchPrimers() {
        JOptionPane.showMessageDialog(itsTopFrame, "This assay designs its primers with its probes.",
                AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
    }

    /** Primer search of type pType (beacon: 16 standard, 14 NASBA) for the selected sequences. */
    public void designPrimers(int pType) {
        primerSearchType = pType;
        searchPrimers();
        primerSearchType = 0;
    }

    /** Junction primer search; only the assays with exon-junction primers override it. */
    public void runJunctionPrimerSearch() {
        JOptionPane.showMessageDialog(itsTopFrame, "This assay has no exon-junction primer search.",
                AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
    }

    //
    // Export and report
    //

    /** Writes the primer table, tab separated, to a file the user chooses. */
    public void exportPrimers() {
        JFileChooser chooser = new JFileChooser();
        if (chooser.showSaveDialog(itsTopFrame) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        try {
            PrintWriter out = new PrintWriter(new FileWriter(file));
            for (int row = 0; row < tableModel.getRowCount(); row++) {
                StringBuffer line = new StringBuffer();
                for (int col = 0; col < tableModel.getColumnCount(); col++) {
                    Object cell = tableModel.getValueAt(row, col);
                    line.append(col > 0 ? "\t" : "").append(cell == null ? "" : String.valueOf(cell).replaceAll("<[^>]*>", ""));
                }
                out.println(line);
            }
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(itsTopFrame, e.getLocalizedMessage(), AppConstants.APP_TITLE,
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /** Builds the report of the selected sequences (sets report); false when there is none. */
    public boolean generateReport(List pSelectedSeqs, String pTitle, ProgressCounter pCounter) {
        return false;
    }

    /** The report built by generateReport; null when it was kept in report instead. */
    public ReportRootType.AppReportType getReportRootType() {
        return report;
    }

    /**
     * Builds the report of the selected sequences and prints it (pMode 1) or previews it (2 after the
     * report preferences, 3 from Print Preview).
     */
    public void startReport(String pTitle, int pMode) {
        List selected = itsTopFrame.getSelectedSeqInfo();
        if (selected.isEmpty()) {
            return;
        }
        itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        ReportRootType.AppReportType built = null;
        ReportJob.takeLastReport();
        try {
            if (generateReport(selected, pTitle, new ProgressCounter(0, selected.size()))) {
                built = getReportRootType() != null ? getReportRootType() : report;
                if (built == null) {
                    // the manager left its report in the report job it ran
                    built = ReportJob.takeLastReport();
                }
            }
        } finally {
            itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        if (built == null) {
            JOptionPane.showMessageDialog(itsTopFrame, "There is no report for the selected sequences.",
                    AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        ReportPrinter printer = new ReportPrinter();
        printer.setParentFrame(itsTopFrame);
        if (pMode == 2 || pMode == 3) {
            printer.preview(built, pTitle);
        } else {
            printer.print(built, pTitle);
        }
    }
}
