package com.braderen.oligoproject.primer.manager;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.db.PrimerDbAccess;

import java.sql.ResultSet;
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

    /** Lets the user choose another primer pair for the first selected sequence. */
    public abstract void showAlternateOligos();

    public void editAllPrimers() {
        showAlternateOligos();
    }
}
