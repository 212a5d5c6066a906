/*
 * Holds the settings of a MethyLight TaqMan design: the strand choice, a primer parameter object
 * whose defaults the constructor narrows, the probe length, Tm-margin and GC ranges, the CpG
 * minimums and the result count. Each range setter checks the new pair before it assigns anything,
 * so a rejected pair throws IllegalArgumentException and the old bounds stay. The object is
 * Serializable, and that includes the primer parameters it holds.
 */
package com.braderen.common.methyltaqman.data;

import java.io.Serializable;

import com.braderen.common.primer.data.PrimerParameters;

/**
 * What a MethyLight TaqMan design runs with: the strands, the primer parameters (set for
 * bisulfite-converted templates), the probe ranges and the CpGs primers and probe must cover.
 */
public class MethylTaqManSearchParameters implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean isSenseStrandSelected = true;
    private boolean isBothStrandsSelected;
    /**
     * The getter hands out this same object, so changes a caller makes to it change this design;
     * setPrimerParameters swaps in the caller's object in place of the constructor defaults.
     */
    private PrimerParameters itsPrimerParams = new PrimerParameters();
    private int itsMinPrimerCpG = 1;
    private int itsMinProbeCpG = 2;
    private int itsMinProbeLength = 18;
    private int itsMaxProbeLength = 30;
    private float itsMinProbeTmAbove = 5f;
    private float itsMaxProbeTmAbove = 12f;
    private float itsMinProbeGC = 20f;
    private float itsMaxProbeGC = 80f;
    private int itsResultCount = 10;

    /**
     * The primer limits are set only here, so a PrimerParameters set later through
     * setPrimerParameters comes without these bisulfite-oriented values.
     */
    public MethylTaqManSearchParameters() {
        // converted strands are poor in C (or G) and rich in runs of T (or A)
        itsPrimerParams.setLengthRange(18, 32);
        itsPrimerParams.setTm(60f, 8f);
        itsPrimerParams.setGCRange(15f, 80f);
        itsPrimerParams.setProductLengthRange(60, 200);
        itsPrimerParams.setMaxRunLength(6);
        itsPrimerParams.setMaxTmMismatch(6f);
    }

    public boolean isSenseStrandSelected() { return isSenseStrandSelected; }
    public void setSenseStrandSelected(boolean pValue) { isSenseStrandSelected = pValue; }
    public boolean isBothStrandsSelected() { return isBothStrandsSelected; }
    public void setBothStrandsSelected(boolean pValue) { isBothStrandsSelected = pValue; }
    public PrimerParameters getPrimerParameters() { return itsPrimerParams; }
    public void setPrimerParameters(PrimerParameters pParams) { itsPrimerParams = pParams; }
    public int getMinPrimerCpG() { return itsMinPrimerCpG; }
    public void setMinPrimerCpG(int pCount) { itsMinPrimerCpG = pCount; }
    public int getMinProbeCpG() { return itsMinProbeCpG; }
    public void setMinProbeCpG(int pCount) { itsMinProbeCpG = pCount; }
    public int getMinProbeLength() { return itsMinProbeLength; }
    public int getMaxProbeLength() { return itsMaxProbeLength; }
    public void setProbeLengthRange(int pMin, int pMax) {
        // A minimum below 1 or a maximum below the minimum is rejected; equal bounds, such as (25,
        // 25), are accepted and give a single fixed probe length.
        if (pMin < 1 || pMax < pMin) {
            throw new IllegalArgumentException("Invalid probe length: " + pMin + " - " + pMax);
        }
        itsMinProbeLength = pMin;
        itsMaxProbeLength = pMax;
    }
    public float getMinProbeTmAbove() { return itsMinProbeTmAbove; }
    public float getMaxProbeTmAbove() { return itsMaxProbeTmAbove; }
    public void setProbeTmAbove(float pMin, float pMax) {
        // Only the order is checked, so equal or negative margins are accepted; (5, 12) is the
        // default.
        if (pMax < pMin) {
            throw new IllegalArgumentException("Invalid probe Tm margin: " + pMin + " - " + pMax);
        }
        itsMinProbeTmAbove = pMin;
        itsMaxProbeTmAbove = pMax;
    }
    public float getMinProbeGC() { return itsMinProbeGC; }
    public float getMaxProbeGC() { return itsMaxProbeGC; }
    public void setProbeGCRange(float pMin, float pMax) {
        // Both bounds must lie within 0 to 100 percent and be in order; (20, 80) passes, while
        // (50, 101) and (60, 40) throw.
        if (pMin < 0 || pMax > 100 || pMax < pMin) {
            throw new IllegalArgumentException("Invalid probe GC%: " + pMin + " - " + pMax);
        }
        itsMinProbeGC = pMin;
        itsMaxProbeGC = pMax;
    }
    public int getResultCount() { return itsResultCount; }
    public void setResultCount(int pCount) { itsResultCount = pCount; }
}
