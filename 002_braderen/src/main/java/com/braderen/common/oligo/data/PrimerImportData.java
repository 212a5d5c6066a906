package com.braderen.common.oligo.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Primer pairs an earlier primer search stored for a sequence, taken over by another assay's
 * search when the user chooses to import primers. A subclass reads the pairs of its assay; they
 * are read once, on first use, and only if the sequence has results.
 */
public abstract class PrimerImportData {
    protected final int itsSeqNo;
    private final boolean hasResults;
    private List itsPairs;

    protected PrimerImportData(int pSeqNo, boolean pHasResults) {
        itsSeqNo = pSeqNo;
        hasResults = pHasResults;
    }

    /** Reads the stored primer pairs (PrimerPair) of the sequence, the selected pair first. */
    protected abstract List readPrimerPairs(int pSeqNo);

    private List pairs() {
        if (itsPairs == null) {
            itsPairs = new ArrayList();
            if (hasResults) {
                try {
                    List read = readPrimerPairs(itsSeqNo);
                    if (read != null) {
                        itsPairs.addAll(read);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return itsPairs;
    }

    /** True if the sequence has primer pairs to import. */
    public boolean isAvailable() { return !pairs().isEmpty(); }

    /** The importable pairs (PrimerPair), the selected pair first. */
    public List getPrimers() { return new ArrayList(pairs()); }
}
