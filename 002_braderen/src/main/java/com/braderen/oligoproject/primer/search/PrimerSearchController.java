package com.braderen.oligoproject.primer.search;

import com.braderen.common.general.data.ResultTableColumn;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.db.PrimerDbAccess;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.manager.AbstractPrimerManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Primer manager of the SYBR Green primer search: the frame, table, panel and store under the names
 * its subclass uses, and the alternate choice and junction search it supplies.
 */
public abstract class PrimerSearchController extends AbstractPrimerManager {

    protected TopFrame mainFrame;
    protected PrimerDbAccess resultDb;
    protected TableModel primerTable;
    protected AssayPrimerPanel seqViewPanel;
    protected String secStructHelpFile = "";
    /** Reaction-condition kind of the structure dialogs. */
    protected int rcType;
    protected boolean reportGenerated;

    public PrimerSearchController(TopFrame pFrame, Object pDb, int pResultType) {
        super(pFrame, pDb, pResultType);
        mainFrame = pFrame;
        resultDb = (PrimerDbAccess) pDb;
        primerTable = tableModel;
    }

    public void setPrimerPanel(AssayPrimerPanel pPanel) {
        super.setPrimerPanel(pPanel);
        seqViewPanel = pPanel;
    }

    public void setHelpFileName(String pHelp) {
        setHelpFile(pHelp);
    }

    public void setSecStructHelpFile(String pHelp) {
        super.setSecStructHelpFile(pHelp);
        secStructHelpFile = pHelp;
    }

    /** Report of the selected sequences: 1 print, 2 preview, 3 save. */
    public void runReport(String pTitle, int pMode) {
        startReport(pTitle, pMode);
    }

    /** Lets the user choose another primer pair for the first selected sequence. */
    public abstract void showAlternateOligos();

    /** Primer search with one primer across an exon junction. */
    public abstract void searchJunctionPrimers();

    public void editAllPrimers() {
        showAlternateOligos();
    }

    public void runJunctionPrimerSearch() {
        searchJunctionPrimers();
    }

    /** Rows of the alternate dialog, one per stored pair of pResults, the pair number last. */
    protected Vector buildResultRows(ResultSet pResults) {
        Vector rows = new Vector();
        try {
            while (pResults.next()) {
                rows.add(PrimerDbAccess.alternateRow(resultDb.readPrimerPair(pResults), rows.size() + 1));
            }
        } catch (SQLException e) {
            e.printStackTrace();
            rows.clear();
            JOptionPane.showMessageDialog(itsTopFrame, e.getLocalizedMessage(), AppConstants.APP_TITLE,
                    JOptionPane.ERROR_MESSAGE);
        }
        return rows;
    }

    /**
     * Shows the selected pair of the first selected sequence: row 0 sense, row 1 antisense, column 2 the bases;
     * when its SNP is marked for SYBR Green (mode 6), row 2 the mutant primer.
     */
    public void refreshResults() {
        List selected = mainFrame.getSelectedSeqInfo();
        int seqNo = selected.isEmpty() ? -1 : ((SeqInfo) selected.get(0)).getSeqNo();
        PrimerPair pair = selected.isEmpty() ? null : resultDb.getPrimerPair(seqNo);
        Vector rows = new Vector();
        if (pair != null && pair.getPairNo() != 0) {
            Primer mutant = AssayDataManager.getMarkerDb().isMarked(seqNo, 6, -1)
                    ? AssayDataManager.getSybrGreenPrimerModule().getMutant(seqNo, pair.getPairNo()) : null;
            boolean isSense = mutant != null && mutant.isSense();
            rows.add(primerRow(isSense ? "Wild-Sense" : "Sense", pair.getSense(), pair));
            rows.add(primerRow(mutant == null ? "Antisense" : isSense ? "AntiSense" : "Wild-AntiSense", pair.getAntisense(), pair));
            if (mutant != null) {
                rows.add(primerRow(isSense ? "Mutant-Sense" : "Mutant-AntiSense", mutant, pair));
            }
        }
        Vector names = new Vector();
        String[] keys = {"RATING", "BASES", "POSITION", "LENGTH", "TM", "GCPERCENTAGE", "HAIRPINDG", "DIMERDG", "CROSSDIMERDG"};
        names.add(new ResultTableColumn(""));
        for (int i = 0; i < keys.length; i++) {
            names.add(new ResultTableColumn(MenuBundle.getValue(keys[i])));
        }
        ((PDefaultTableModel) primerTable).setColumnIdentifiers(names);
        ((PDefaultTableModel) primerTable).setModel(rows);
        if (resultPanel != null) {
            resultPanel.initTableHeaderRenderer();
        }
    }

    /** A primer's row: pType, rating, bases, position, length, Tm, GC%, hairpin, dimer and cross-dimer dG. */
    public static Vector primerRow(String pType, Primer pPrimer, PrimerPair pPair) {
        Vector row = new Vector();
        row.add(pType);
        row.add(ClipboardUtil.formatRating(pPrimer.getRating()));
        row.add(pPrimer.getSequence());
        row.add(Integer.valueOf(pPrimer.getPosition()));
        row.add(Integer.valueOf(pPrimer.getLength()));
        row.add(ClipboardUtil.formatValue(pPrimer.getTm()));
        row.add(ClipboardUtil.formatValue(pPrimer.getGCPercent()));
        row.add(ClipboardUtil.formatValue(Math.min(pPrimer.getHairpinDGInternal(), pPrimer.getHairpinDG3End())));
        row.add(ClipboardUtil.formatValue(Math.min(pPrimer.getDimerDGInternal(), pPrimer.getDimerDG3End())));
        row.add(ClipboardUtil.formatValue(Math.min(pPair.getCrossDimerDGInternal(), pPair.getCrossDimerDG3End())));
        return row;
    }
}
