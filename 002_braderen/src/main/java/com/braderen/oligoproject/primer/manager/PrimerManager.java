package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.db.PrimerDbAccess;

import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

/**
 * Primer manager of the FRET primer results: the primer store under the name its subclass uses and
 * the alternate choice it supplies.
 */
public abstract class PrimerManager extends AbstractPrimerManager {

    protected PrimerDbAccess primerData;

    public PrimerManager(TopFrame pFrame, Object pDb, int pResultType) {
        super(pFrame, pDb, pResultType);
        primerData = (PrimerDbAccess) pDb;
    }

    protected Vector buildTableRows(ResultSet pResults) {
        return toRows(pResults);
    }

    /** The headers of buildTableRows' cells: those of every primer table but the oligo type. */
    public Vector getColumnHeaders() {
        Vector names = super.getColumnHeaders();
        names.remove(1);
        return names;
    }

    /** Shows the stored pairs of the first selected sequence as buildTableRows lays them out. */
    public void refreshResults() {
        List selected = frame.getSelectedSeqInfo();
        if (!selected.isEmpty()) {
            ((PDefaultTableModel) tableModel).setModel(buildTableRows(primerData.getPrimerResults(((SeqInfo) selected.get(0)).getSeqNo())));
        }
        updatePrimerTableHeaders();
    }

    /** Lets the user choose another primer pair for the first selected sequence. */
    public abstract void showAlternateOligos();

    public void editAllPrimers() {
        showAlternateOligos();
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
