package com.braderen.common.cpgisland.data;

import java.io.Serializable;

/**
 * The window rule of a CpG island search: windows of the window size whose GC% and observed/expected
 * CpG ratio reach the minimums are joined; joined stretches of at least the minimum length are islands.
 */
public class CpGIslandSearchParameters implements Serializable {
    private static final long serialVersionUID = 1L;

    private int itsWindowSize = 200;
    private int itsMinLength = 200;
    private float itsMinGC = 50f;
    private float itsMinObsExp = 0.6f;

    public int getDefaultWindowSize() { return itsWindowSize; }
    public void setDefaultWindowSize(int pSize) { itsWindowSize = pSize; }
    public int getMinLength() { return itsMinLength; }
    public void setMinLength(int pLength) { itsMinLength = pLength; }
    public float getMinGC() { return itsMinGC; }
    public void setMinGC(float pGC) { itsMinGC = pGC; }
    public float getMinObsExp() { return itsMinObsExp; }
    public void setMinObsExp(float pRatio) { itsMinObsExp = pRatio; }
}
