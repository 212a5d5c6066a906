package com.braderen.common.oligo.data;

import com.braderen.common.primer.data.PrimerPair;

/**
 * Importable primers as the scorpion dialog shows them: the selected pair fills the primer form.
 */
public abstract class PrimerImport extends PrimerImportData {
    protected PrimerImport(int pSeqNo, boolean pHasResults) {
        super(pSeqNo, pHasResults);
    }

    /** The pair shown in the dialog's primer form, or null if none is available. */
    public PrimerPair getPrimerForm() {
        return isAvailable() ? (PrimerPair) getPrimers().get(0) : null;
    }
}
