package com.braderen.oligoproject.seqview;

/**
 * A sequence view mark as the older SYBR Green manager builds it (same meaning as SeqViewMark).
 */
public class SeqMarker extends SeqViewMark {

    public SeqMarker(int pPosition, int pLength, boolean pSense, int pKind, String pToolTip) {
        super(pPosition, pLength, pSense, pKind, pToolTip);
    }
}
