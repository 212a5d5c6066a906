package com.braderen.oligoproject.primer.manager;

import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.db.PrimerDbAccess;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Primer manager of the TaqMan primer results: the primer store under the name its subclass uses and
 * the result table refresh and alternate choice it supplies.
 */
public abstract class BasePrimerManager extends AbstractPrimerManager {

    protected PrimerDbAccess primerData;
    /** The assay panel (this subclass reaches the primer panel through it). */
    protected AssayPanel resultPanel;

    public BasePrimerManager(TopFrame pFrame, Object pDb, int pResultType) {
        super(pFrame, pDb, pResultType);
        primerData = (PrimerDbAccess) pDb;
    }

    public void setPrimerAssayPanel(AssayPanel pPanel) {
        super.setPrimerAssayPanel(pPanel);
        resultPanel = pPanel;
    }

    public void setStructureHelpIndex(String pHelp) {
        setSecStructureHelpIndex(pHelp);
    }

    public Vector buildColumnHeaders() {
        Vector headers = new Vector(getColumnHeaders());
        headers.remove(1);
        return headers;
    }

    /** Reloads the primer table of the selected sequence. */
    public abstract void refreshResultTable();

    /** Lets the user choose another primer pair for the first selected sequence. */
    public abstract void chooseAlternate();

    public void refreshResults() {
        refreshResultTable();
    }

    /**
     * Rows of the alternate dialog for the pairs in pResults, under buildColumnHeaders: #, rating,
     * bases, ... cross dimer dG (sense, antisense and product lines), then the pair number.
     */
    protected Vector buildResultRows(ResultSet pResults) {
        Vector rows = new Vector();
        try {
            while (pResults.next()) {
                Vector row = PrimerDbAccess.alternateRow(primerData.readPrimerPair(pResults), rows.size() + 1);
                row.remove(1);
                rows.add(row);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return rows;
    }

    public void editAllPrimers() {
        chooseAlternate();
    }

    /** Copies a primer of the selected pair (the table's rows are pairs, not the two primers). */
    public void copyPrimerSequence(boolean pSense) {
        copySelectedPrimer(primerData, pSense);
    }

    /** Structures of the selected pair's primers (the table's rows are pairs, not the two primers). */
    public void viewSecStructure() {
        viewSelectedPairStructure(primerData);
    }
}
