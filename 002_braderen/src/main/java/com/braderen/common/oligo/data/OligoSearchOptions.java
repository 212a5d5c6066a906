package com.braderen.common.oligo.data;

import java.util.List;

import com.braderen.common.primer.data.PrimerPair;

/**
 * Importable primers for the FRET search dialog, as a list or as an array of pairs.
 */
public abstract class OligoSearchOptions extends PrimerImportData {
    protected OligoSearchOptions(int pSeqNo, boolean pHasResults) {
        super(pSeqNo, pHasResults);
    }

    public PrimerPair[] getPrimerPairs() {
        List pairs = getPrimers();
        return (PrimerPair[]) pairs.toArray(new PrimerPair[pairs.size()]);
    }
}
