package com.braderen.oligoproject.primer.actions;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.db.PrimerDbAccess;
import com.braderen.oligoproject.primer.manager.AbstractPrimerManager;

import javax.swing.table.TableModel;

/**
 * Primer manager of the HRM primer results: the table and store under the names its subclass uses, and
 * the detail refresh, alternate choice and structure view it supplies.
 */
public abstract class PrimerActions extends AbstractPrimerManager {

    protected PrimerDbAccess resultModule;
    protected TableModel resultTableModel;
    protected String secStructHelpIndex = "";
    /** Reaction-condition kind of the structure dialogs. */
    protected int reactionConditionId;

    public PrimerActions(TopFrame pFrame, Object pDb, int pResultType) {
        super(pFrame, pDb, pResultType);
        resultModule = (PrimerDbAccess) pDb;
        resultTableModel = tableModel;
    }

    public void setHelpIndex(String pHelp) {
        setHelpFile(pHelp);
    }

    public void setSecStructHelpIndex(String pHelp) {
        setSecStructureHelpIndex(pHelp);
        secStructHelpIndex = pHelp;
    }

    /** Report of the selected sequences: 1 print, 2 preview, 3 save. */
    public void showReport(String pTitle, int pMode) {
        startReport(pTitle, pMode);
    }

    /** Reloads the primer table of the selected sequence. */
    public abstract void refreshDetails();

    public abstract void showAlternatePrimers();

    /** Structures of the primer pair selected in the table. */
    public abstract void showSelectedSecStructure();

    public void refreshResults() {
        refreshDetails();
    }

    public void editAllPrimers() {
        showAlternatePrimers();
    }

    public void viewSecStructure() {
        showSelectedSecStructure();
    }

    /** Copies a primer of the selected pair (the table's rows are pairs, not the two primers). */
    public void copyPrimerSequence(boolean pSense) {
        copySelectedPrimer(resultModule, pSense);
    }
}
