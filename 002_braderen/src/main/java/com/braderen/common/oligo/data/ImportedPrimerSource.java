package com.braderen.common.oligo.data;

import java.util.List;

import com.braderen.common.primer.data.PrimerPair;

/**
 * Importable primers for the TaqMan search: the selected pair of one sequence, or all its pairs.
 */
public abstract class ImportedPrimerSource extends PrimerImportData {
    protected ImportedPrimerSource(int pSeqNo, boolean pHasResults) {
        super(pSeqNo, pHasResults);
    }

    /** The selected pair, or null if none is available. */
    public PrimerPair getImportedPair() {
        return isAvailable() ? (PrimerPair) getPrimers().get(0) : null;
    }

    public List getImportedPairs() { return getPrimers(); }
}
