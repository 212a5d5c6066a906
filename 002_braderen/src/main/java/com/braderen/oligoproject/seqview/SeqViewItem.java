package com.braderen.oligoproject.seqview;

/**
 * A sequence view mark of the HRM manager; an SNP item also carries its variant bases.
 */
public class SeqViewItem extends SeqViewMark {

    private String itsBases;

    public SeqViewItem(int pPosition, int pLength, boolean pSense, int pKind, String pToolTip) {
        super(pPosition, pLength, pSense, pKind, pToolTip);
    }

    public void setBases(String pBases) {
        itsBases = pBases;
    }

    public String getBases() {
        return itsBases;
    }

    public String getToolTip() {
        return itsBases == null ? super.getToolTip() : super.getToolTip() + " (" + itsBases + ")";
    }
}
