/*
 * Holds the limits of a primer search and tests single primers and primer pairs against them.
 * Subclasses adjust the protected defaults through the same validating setters. The copy
 * constructor duplicates every field, so an edited copy leaves its source untouched. Five setters
 * pass their arguments to check, which throws before any field is assigned, so a refused call
 * keeps the previous values. In both isAcceptable methods every bound is inclusive, and the free
 * energy limits are negative values that a result passes when it is at or above them.
 */
package com.braderen.common.primer.data;

import java.io.Serializable;

/**
 * Primer search parameters as the search dialogs collect them (one row of PRIMERSEARCHPARAMETERS).
 * The fields start at general qPCR defaults; the assay subclasses change what differs. Range
 * setters refuse an empty or inverted range with an IllegalArgumentException.
 */
public class PrimerParameters implements Serializable {
    private static final long serialVersionUID = 1L;

    protected boolean isCrossHomologyAvoided = true;
    protected boolean isTemplateStructAvoided = true;
    protected boolean isMultiplexed;
    protected boolean isSnpSelected;
    protected int itsSearchLocation;
    /**
     * Inclusive limits on Primer.getLength, which setSequence derives from the trimmed bases.
     */
    protected int itsMinLength = 18;
    protected int itsMaxLength = 24;
    /**
     * The Tm window is the ideal value plus or minus the tolerance. With the defaults 60 and 5,
     * getMinTm and getMaxTm give 55 to 65.
     */
    protected float itsIdealTm = 60f;
    protected float itsTmTolerance = 5f;
    protected float itsIdealTa = 55f;
    protected float itsTaTolerance = 5f;
    protected boolean isTmOptimised = true;
    /**
     * Percent bounds compared with Primer.getGCPercent, which counts G, C and S bases.
     */
    protected float itsMinGC = 40f;
    protected float itsMaxGC = 60f;
    protected int itsAlternateOligoCount = 50;
    /**
     * Inclusive limits on PrimerPair.getProductLength.
     */
    protected int itsMinProductLength = 75;
    protected int itsMaxProductLength = 200;
    protected int itsMaxBasesFromEnd;
    /**
     * A primer passes when its value is at or above these limits, so a more negative limit is
     * looser. A 3' hairpin of -1.8 passes the default -2, while -2.5 fails it.
     */
    protected float itsHairpin3EndDG = -2f;
    protected float itsHairpinInternalDG = -3f;
    protected float its3EndDGLimit = -9f;
    protected float itsSelfDimer3EndDG = -5f;
    protected float itsSelfDimerInternalDG = -6f;
    /**
     * Runs may be at most this long, and the GC clamp must be at least itsMinGCClamp.
     */
    protected int itsMaxRunLength = 4;
    protected int itsMinGCClamp = 1;
    protected int itsMaxAmpliconN = 5;
    /**
     * Largest allowed absolute Tm difference between the sense and antisense primer of a pair.
     */
    protected float itsMaxTmMismatch = 5f;
    /**
     * The two cross dimer limits are read by isAcceptable(PrimerPair). The multiplex limit is only
     * exposed through its getter.
     */
    protected float itsCrossDimerInternalDG = -6f;
    protected float itsCrossDimer3EndDG = -5f;
    protected float itsMultiplexDGLimit = -9f;
    /** Search region on the template, 1-based; 0/0 is the whole sequence. */
    protected int itsRangeFrom;
    protected int itsRangeTo;
    protected int itsPrimerSearchType;
    protected boolean isImportPrimers;
    protected boolean isJunctionPrimerSearch;

    public PrimerParameters() {
    }

    /** Copies every setting of pOther. */
    public PrimerParameters(PrimerParameters pOther) {
        // Every field declared in this class is copied here, and a new field must be added to this
        // list too, or copies will carry its default. pOther must not be null.
        isCrossHomologyAvoided = pOther.isCrossHomologyAvoided;
        isTemplateStructAvoided = pOther.isTemplateStructAvoided;
        isMultiplexed = pOther.isMultiplexed;
        isSnpSelected = pOther.isSnpSelected;
        itsSearchLocation = pOther.itsSearchLocation;
        itsMinLength = pOther.itsMinLength;
        itsMaxLength = pOther.itsMaxLength;
        itsIdealTm = pOther.itsIdealTm;
        itsTmTolerance = pOther.itsTmTolerance;
        itsIdealTa = pOther.itsIdealTa;
        itsTaTolerance = pOther.itsTaTolerance;
        isTmOptimised = pOther.isTmOptimised;
        itsMinGC = pOther.itsMinGC;
        itsMaxGC = pOther.itsMaxGC;
        itsAlternateOligoCount = pOther.itsAlternateOligoCount;
        itsMinProductLength = pOther.itsMinProductLength;
        itsMaxProductLength = pOther.itsMaxProductLength;
        itsMaxBasesFromEnd = pOther.itsMaxBasesFromEnd;
        itsHairpin3EndDG = pOther.itsHairpin3EndDG;
        itsHairpinInternalDG = pOther.itsHairpinInternalDG;
        its3EndDGLimit = pOther.its3EndDGLimit;
        itsSelfDimer3EndDG = pOther.itsSelfDimer3EndDG;
        itsSelfDimerInternalDG = pOther.itsSelfDimerInternalDG;
        itsMaxRunLength = pOther.itsMaxRunLength;
        itsMinGCClamp = pOther.itsMinGCClamp;
        itsMaxAmpliconN = pOther.itsMaxAmpliconN;
        itsMaxTmMismatch = pOther.itsMaxTmMismatch;
        itsCrossDimerInternalDG = pOther.itsCrossDimerInternalDG;
        itsCrossDimer3EndDG = pOther.itsCrossDimer3EndDG;
        itsMultiplexDGLimit = pOther.itsMultiplexDGLimit;
        itsRangeFrom = pOther.itsRangeFrom;
        itsRangeTo = pOther.itsRangeTo;
        itsPrimerSearchType = pOther.itsPrimerSearchType;
        isImportPrimers = pOther.isImportPrimers;
        isJunctionPrimerSearch = pOther.isJunctionPrimerSearch;
    }

    public void setLengthRange(int pMin, int pMax) {
        // Equal bounds are allowed and give one fixed length. Ints widen to float for the message,
        // so (0, 24) throws "Invalid primer length: 0.0 - 24.0".
        check(pMin >= 1 && pMax >= pMin, "primer length", pMin, pMax);
        itsMinLength = pMin;
        itsMaxLength = pMax;
    }

    /** Ideal Tm and the tolerance around it, in degrees C. */
    public void setTm(float pIdealTm, float pTolerance) {
        // Only the tolerance is checked; any ideal Tm is accepted. The tolerance is passed twice,
        // so an error message shows it as both bounds.
        check(pTolerance >= 0, "Tm tolerance", pTolerance, pTolerance);
        itsIdealTm = pIdealTm;
        itsTmTolerance = pTolerance;
    }

    public void setGCRange(float pMin, float pMax) {
        // Both bounds must lie within 0 to 100, with min no greater than max. (30, 70) is
        // accepted, while (60, 40) and (-1, 50) throw.
        check(pMin >= 0 && pMax <= 100 && pMax >= pMin, "GC%", pMin, pMax);
        itsMinGC = pMin;
        itsMaxGC = pMax;
    }

    public void setProductLengthRange(int pMin, int pMax) {
        // The same rule as setLengthRange: at least 1, and max no smaller than min.
        check(pMin >= 1 && pMax >= pMin, "amplicon length", pMin, pMax);
        itsMinProductLength = pMin;
        itsMaxProductLength = pMax;
    }

    /** Search region, 1-based inclusive; 0, 0 searches the whole sequence. */
    public void setSearchRange(int pFrom, int pTo) {
        // Either both values are 0, meaning the whole sequence, or both form a 1-based inclusive
        // range. A mix such as (0, 50) throws.
        check((pFrom == 0 && pTo == 0) || (pFrom >= 1 && pTo >= pFrom), "search range", pFrom, pTo);
        itsRangeFrom = pFrom;
        itsRangeTo = pTo;
    }

    private static void check(boolean pOk, String pWhat, float pMin, float pMax) {
        if (!pOk) {
            // The exception propagates to the setter before it assigns anything, so a failed call
            // changes no field.
            throw new IllegalArgumentException("Invalid " + pWhat + ": " + pMin + " - " + pMax);
        }
    }

    /** True if the primer meets the single-primer limits (length, Tm, GC%, structures, runs, GC clamp). */
    public boolean isAcceptable(Primer pPrimer) {
        // With the defaults, a 20-mer at Tm 58 and 50% GC passes these three tests, while the same
        // primer at Tm 66 fails because 66 is above 65. Each free energy limit uses >= because the
        // limits are negative.
        return pPrimer.getLength() >= itsMinLength && pPrimer.getLength() <= itsMaxLength
            && pPrimer.getTm() >= getMinTm() && pPrimer.getTm() <= getMaxTm()
            && pPrimer.getGCPercent() >= itsMinGC && pPrimer.getGCPercent() <= itsMaxGC
            && pPrimer.getHairpinDG3End() >= itsHairpin3EndDG
            && pPrimer.getHairpinDGInternal() >= itsHairpinInternalDG
            && pPrimer.getDimerDG3End() >= itsSelfDimer3EndDG
            && pPrimer.getDimerDGInternal() >= itsSelfDimerInternalDG
            && pPrimer.get3EndDG() >= its3EndDGLimit
            && pPrimer.getRunLength() <= itsMaxRunLength
            && pPrimer.getGCClamp() >= itsMinGCClamp;
    }

    /** True if both primers are acceptable and the pair meets the amplicon, Tm mismatch and cross dimer limits. */
    public boolean isAcceptable(PrimerPair pPair) {
        // The && chain short-circuits, so the pair values are only read once both primers pass. Tm
        // values of 61 and 57.5 differ by 3.5, which is within the default 5.
        return isAcceptable(pPair.getSense()) && isAcceptable(pPair.getAntisense())
            && pPair.getProductLength() >= itsMinProductLength
            && pPair.getProductLength() <= itsMaxProductLength
            && Math.abs(pPair.getSense().getTm() - pPair.getAntisense().getTm()) <= itsMaxTmMismatch
            && pPair.getCrossDimerDG3End() >= itsCrossDimer3EndDG
            && pPair.getCrossDimerDGInternal() >= itsCrossDimerInternalDG;
    }

    /**
     * Derived on each call from the ideal Tm and tolerance. TaqManPrimerParams' setTm(60, 3) gives
     * 57 to 63.
     */
    public float getMinTm() { return itsIdealTm - itsTmTolerance; }
    public float getMaxTm() { return itsIdealTm + itsTmTolerance; }
    public int getMinLength() { return itsMinLength; }
    public int getMaxLength() { return itsMaxLength; }
    public float getIdealTm() { return itsIdealTm; }
    public float getTmTolerance() { return itsTmTolerance; }
    public float getIdealTa() { return itsIdealTa; }
    public float getMinGC() { return itsMinGC; }
    public float getMaxGC() { return itsMaxGC; }
    public int getMinProductLength() { return itsMinProductLength; }
    public int getMaxProductLength() { return itsMaxProductLength; }
    public int getRangeFrom() { return itsRangeFrom; }
    public int getRangeTo() { return itsRangeTo; }

    public void setAvoidCHomology(boolean pValue) { isCrossHomologyAvoided = pValue; }
    public void setAvoidTemplateStruct(boolean pValue) { isTemplateStructAvoided = pValue; }
    public void setSnpSelected(boolean pValue) { isSnpSelected = pValue; }
    public int getSearchLocation() { return itsSearchLocation; }
    public void setSearchLocation(int pLocation) { itsSearchLocation = pLocation; }
    public int getAlternateOligoCount() { return itsAlternateOligoCount; }
    public void setAlternateOligoCount(int pCount) { itsAlternateOligoCount = pCount; }
    public int getMaxRunLength() { return itsMaxRunLength; }
    public void setMaxRunLength(int pRun) { itsMaxRunLength = pRun; }
    public void setMinGCClamp(int pClamp) { itsMinGCClamp = pClamp; }
    public float getMaxTmMismatch() { return itsMaxTmMismatch; }
    public void setMaxTmMismatch(float pTm) { itsMaxTmMismatch = pTm; }
    public float getMultiplexDGLimit() { return itsMultiplexDGLimit; }
    public int getPrimerSearchType() { return itsPrimerSearchType; }
    public void setPrimerSearchType(int pType) { itsPrimerSearchType = pType; }
    public boolean isImportPrimers() { return isImportPrimers; }
    public void setImportPrimers(boolean pValue) { isImportPrimers = pValue; }
    public boolean isJunctionPrimerSearch() { return isJunctionPrimerSearch; }
    /** A search for primers spanning an exon-intron junction. */
    public boolean isExonIntronJunctionSearch() { return isJunctionPrimerSearch; }
    public void setJunctionPrimerSearch(boolean pValue) { isJunctionPrimerSearch = pValue; }
}
