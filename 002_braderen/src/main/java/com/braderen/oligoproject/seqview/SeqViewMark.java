package com.braderen.oligoproject.seqview;

/**
 * One mark of the sequence view: a range of bases with its kind (primer, probe, SNP, region...)
 * and tooltip. Positions are 1-based; a sense mark starts at its position, an antisense mark ends there.
 */
public class SeqViewMark {

    public static final int PRIMER = 0;
    public static final int HOMOLOGY = 1;
    public static final int BEACON = 2;
    public static final int TAQMAN = 3;
    public static final int FRET = 4;
    public static final int SNP = 5;
    public static final int METHYL_TAQMAN = 6;
    public static final int TEMPLATE = 7;
    /** A variant, mutation or ORF start at one position. */
    public static final int SITE = 8;
    public static final int EXON_REGION = 9;
    /** Junction after the mark's last base. */
    public static final int EXON_JUNCTION = 10;
    public static final int CPG_ISLAND = 11;

    private final int itsPosition;
    private final int itsLength;
    private final boolean isSense;
    private final int itsKind;
    private final String itsToolTip;

    public SeqViewMark(int pPosition, int pLength, boolean pSense, int pKind, String pToolTip) {
        itsPosition = pPosition;
        itsLength = pLength;
        isSense = pSense;
        itsKind = pKind;
        itsToolTip = pToolTip;
    }

    public int getPosition() {
        return itsPosition;
    }

    public int getLength() {
        return itsLength;
    }

    public boolean isSense() {
        return isSense;
    }

    public int getKind() {
        return itsKind;
    }

    public String getToolTip() {
        return itsToolTip;
    }

    /** Leftmost base (1-based) on the sense strand. */
    public int getStart() {
        return isSense ? itsPosition : itsPosition - Math.max(itsLength, 1) + 1;
    }

    /** Rightmost base (1-based) on the sense strand. */
    public int getEnd() {
        return getStart() + Math.max(itsLength, 1) - 1;
    }

    public boolean covers(int pPosition) {
        return itsLength > 0 && pPosition >= getStart() && pPosition <= getEnd();
    }

    /** Kinds that stand for an oligo (primer or probe) rather than a region or site. */
    public boolean isOligo() {
        return itsKind == PRIMER || itsKind == BEACON || itsKind == TAQMAN || itsKind == FRET
                || itsKind == METHYL_TAQMAN;
    }
}
