package com.braderen.oligoproject.seqview.export.options;

import com.braderen.common.oligo.data.MarkedOligo;
import com.braderen.common.primer.data.Primer;

/**
 * One oligo marked in a sequence-view export: the oligo (a primer, probe or beacon), its kind
 * (for a primer 1 sense, 2 antisense; else the oligo's own type) and its label. Sorted by start.
 * Positions are 1-based 5' ends: leftmost base for sense oligos, rightmost for antisense ones.
 */
public class SeqViewExportItem implements Comparable {

    private final MarkedOligo itsOligo;
    private final int itsType;
    private final String itsLabel;
    private final String itsSequence;
    private final int itsStart;
    private final int itsEnd;
    private final boolean isSense;

    public SeqViewExportItem(MarkedOligo pOligo, int pType, String pLabel) {
        itsOligo = pOligo;
        itsType = pType;
        itsLabel = pLabel == null ? "" : pLabel;
        itsSequence = pOligo.getSequence() == null ? "" : pOligo.getSequence();
        int position = pOligo.getPosition();
        int length = pOligo.getLength() > 0 ? pOligo.getLength() : itsSequence.length();
        // kinds 1 and 2 are those of primers; a probe or beacon passes its own type number
        isSense = pOligo instanceof Primer ? pType != 2 && (pType == 1 || pOligo.isSense()) : pOligo.isSense();
        itsStart = isSense ? position : position - length + 1;
        itsEnd = isSense ? position + length - 1 : position;
    }

    public MarkedOligo getOligo() {
        return itsOligo;
    }

    public int getType() {
        return itsType;
    }

    public String getLabel() {
        return itsLabel;
    }

    public String getSequence() {
        return itsSequence;
    }

    /** First template position covered (1-based). */
    public int getStart() {
        return itsStart;
    }

    /** Last template position covered (1-based). */
    public int getEnd() {
        return itsEnd;
    }

    public boolean isSense() {
        return isSense;
    }

    public int compareTo(Object pOther) {
        return Integer.compare(itsStart, ((SeqViewExportItem) pOther).itsStart);
    }
}
