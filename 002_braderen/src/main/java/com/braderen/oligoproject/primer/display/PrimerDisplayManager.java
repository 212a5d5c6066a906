package com.braderen.oligoproject.primer.display;

import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.database.PrimerResultStore;
import com.braderen.oligoproject.primer.manager.AbstractPrimerManager;

/**
 * Primer manager of the MethyLight primer results: the assay panel and store under the names its
 * subclass uses, and the result display and alternate choice it supplies.
 */
public abstract class PrimerDisplayManager extends AbstractPrimerManager {

    protected AssayPanel assayPanel;
    protected PrimerResultStore primerStore;
    /** Help page of the multiplex result dialog. */
    protected String resultContext = "";

    public PrimerDisplayManager(TopFrame pFrame, Object pDb, int pResultType) {
        super(pFrame, pDb, pResultType);
        primerStore = (PrimerResultStore) pDb;
    }

    public void setPrimerAssayPanel(AssayPanel pPanel) {
        super.setPrimerAssayPanel(pPanel);
        assayPanel = pPanel;
    }

    public void setMultiplexHelpIndex(String pHelp) {
        super.setMultiplexHelpIndex(pHelp);
        resultContext = pHelp;
    }

    /** Loads the primer rows of the selected sequence into the table. */
    public abstract void displayResults();

    public abstract void showMultiplexResults();

    /** Lets the user choose another primer pair for the first selected sequence. */
    public abstract void editAlternatePrimers();

    public void refreshResults() {
        displayResults();
    }

    public void runMultiplexSearch() {
        showMultiplexResults();
    }

    public void editAllPrimers() {
        editAlternatePrimers();
    }
}
