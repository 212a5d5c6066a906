package com.braderen.oligoproject.primer.search;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.db.PrimerDbAccess;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.manager.AbstractPrimerManager;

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
}
