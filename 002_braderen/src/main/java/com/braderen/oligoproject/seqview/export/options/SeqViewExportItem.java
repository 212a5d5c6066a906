package com.braderen.oligoproject.seqview.export.options;

import com.braderen.common.oligo.data.MarkedOligo;

/**
 * One oligo marked in a sequence-view export: the oligo (a primer, probe or beacon), its kind
 * (1 sense primer, 2 antisense primer, else the oligo's own type) and its label. Sorted by start.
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
        isSense = pType == 2 ? false : pType == 1 || pOligo.isSense();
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
