/*
 * Holds one primer result row: a sense and an antisense Primer plus the values computed for their
 * amplicon and their pairing. Placing a primer in either slot also sets that primer's strand flag,
 * so the flag always matches the slot. The amplicon length comes from the two primer positions
 * once both are set, and from the stored value otherwise.
 * PrimerParameters.isAcceptable(PrimerPair) reads that length together with the cross dimer
 * values. The many alias getters return the same two Primer objects.
 */
package com.braderen.common.primer.data;

import java.io.Serializable;

/**
 * A sense and an antisense primer with the values of their amplicon (one primer result row).
 * A new pair holds two empty primers at position 0 and pair number -1.
 */
public class PrimerPair implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both start at position 0, so getProductLength returns the stored itsProductLength until both
     * primers are placed.
     */
    private Primer itsSense = new Primer("", 0, true);
    private Primer itsAntisense = new Primer("", 0, false);
    /**
     * Stays -1 until setPairNo assigns a number.
     */
    private int itsPairNo = -1;
    private float itsRating;
    private int itsProductLength;
    private float itsProductTm;
    private float itsTaOpt;
    private float itsAmbiguousBases;
    private float itsCrossDimerDGInternal;
    private float itsCrossDimerDG3End;
    private int itsCrossDimerBondsInternal;
    private int itsCrossDimerBonds3End;
    private boolean isChecked;
    private String itsError = "";
    private int itsSearchType;
    /**
     * Null until setMutant is called, and getMutant returns null in that state.
     */
    private Primer itsMutant;
    private float itsMutantPairRating;

    public PrimerPair() {
    }

    public PrimerPair(Primer pSense, Primer pAntisense) {
        setSense(pSense);
        setAntisense(pAntisense);
    }

    public Primer getSense() { return itsSense; }
    public Primer getSensePrimer() { return itsSense; }
    public Primer getForward() { return itsSense; }
    public Primer getForwardPrimer() { return itsSense; }
    public void setSense(Primer pSense) {
        // This changes the Primer passed in: its sense flag is forced to true. The argument must
        // not be null, because the call below dereferences it after the field has already been
        // assigned.
        itsSense = pSense;
        itsSense.setSense(true);
    }

    public Primer getAntisense() { return itsAntisense; }
    public Primer getAntiSense() { return itsAntisense; }
    public Primer getAntisensePrimer() { return itsAntisense; }
    public Primer getReverse() { return itsAntisense; }
    public Primer getReversePrimer() { return itsAntisense; }
    public void setAntisense(Primer pAntisense) {
        itsAntisense = pAntisense;
        // This forces the passed Primer's flag to antisense. A Primer object shared with another
        // pair's sense slot would therefore flip its flag too.
        itsAntisense.setSense(false);
    }

    public int getPairNo() { return itsPairNo; }
    public int getPrimerPairNo() { return itsPairNo; }
    public void setPairNo(int pPairNo) { itsPairNo = pPairNo; }
    public float getRating() { return itsRating; }
    public void setRating(float pRating) { itsRating = pRating; }

    /** Amplicon length from the primer positions, or the stored length while a primer has none. */
    public int getProductLength() {
        // A position of 0 means the primer is unplaced, so both positions must be positive before
        // the length is derived from them.
        if (itsSense.getPosition() > 0 && itsAntisense.getPosition() > 0) {
            // The antisense position is its rightmost template base, so the count includes both
            // ends. For example, sense at 101 and antisense at 250 give 250 - 101 + 1 = 150.
            return itsAntisense.getPosition() - itsSense.getPosition() + 1;
        }
        return itsProductLength;
    }
    public void setProductLength(int pLength) { itsProductLength = pLength; }

    public float getProductTm() { return itsProductTm; }
    public void setProductTm(float pTm) { itsProductTm = pTm; }
    public float getTaOpt() { return itsTaOpt; }
    public void setTaOpt(float pTa) { itsTaOpt = pTa; }
    public float getAmbiguousBases() { return itsAmbiguousBases; }
    public void setAmbiguousBases(float pCount) { itsAmbiguousBases = pCount; }
    public float getCrossDimerDGInternal() { return itsCrossDimerDGInternal; }
    public void setCrossDimerDGInternal(float pDG) { itsCrossDimerDGInternal = pDG; }
    public float getCrossDimerDG3End() { return itsCrossDimerDG3End; }
    public void setCrossDimerDG3End(float pDG) { itsCrossDimerDG3End = pDG; }
    public int getCrossDimerBondsInternal() { return itsCrossDimerBondsInternal; }
    public void setCrossDimerBondsInternal(int pBonds) { itsCrossDimerBondsInternal = pBonds; }
    public int getCrossDimerBonds3End() { return itsCrossDimerBonds3End; }
    public void setCrossDimerBonds3End(int pBonds) { itsCrossDimerBonds3End = pBonds; }
    public boolean isChecked() { return isChecked; }
    public void setChecked(boolean pChecked) { isChecked = pChecked; }
    public String getError() { return itsError; }
    /**
     * A null error is stored as "", so getError never returns null.
     */
    public void setError(String pError) { itsError = pError == null ? "" : pError; }
    public int getSearchType() { return itsSearchType; }
    public void setSearchType(int pType) { itsSearchType = pType; }
    /** The mutant (allele-specific) form of the primer whose 3' end lies on the SNP, or null. */
    public Primer getMutant() { return itsMutant; }
    public void setMutant(Primer pMutant) { itsMutant = pMutant; }
    /** The rating of the pair with the mutant primer in place of its wild form. */
    public float getMutantPairRating() { return itsMutantPairRating; }
    public void setMutantPairRating(float pRating) { itsMutantPairRating = pRating; }
}
