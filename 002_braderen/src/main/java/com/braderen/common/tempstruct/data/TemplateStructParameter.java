package com.braderen.common.tempstruct.data;

import java.io.Serializable;

/**
 * Settings of a template structure search: folding conditions, the dG a structure must reach to count as
 * stable, stem and span limits, the search range (0 / 0 = whole template) and the strands to fold.
 */
public class TemplateStructParameter implements Serializable {
    private static final long serialVersionUID = 1L;

    private float itsFoldingTemperature = 55f;
    private float itsMonoConc = 50f;
    private float itsMgConc = 1.5f;
    private float itsDGLimit = -2f;
    private int itsMinStem = 4;
    private int itsMaxSpan = 40;
    private int itsRangeFrom;
    private int itsRangeTo;
    private int[] itsTemplateStrands = {1};
    private boolean isResultLaunch;

    public float getFoldingTemperature() { return itsFoldingTemperature; }
    public void setFoldingTemperature(float pTemperature) { itsFoldingTemperature = pTemperature; }
    public float getMonoConc() { return itsMonoConc; }
    public void setMonoConc(float pConc) { itsMonoConc = pConc; }
    public float getMgConc() { return itsMgConc; }
    public void setMgConc(float pConc) { itsMgConc = pConc; }
    /** Structures with a dG (kcal/mol) at or below this are reported. */
    public float getDGLimit() { return itsDGLimit; }
    public void setDGLimit(float pDG) { itsDGLimit = pDG; }
    public int getMinStem() { return itsMinStem; }
    public void setMinStem(int pPairs) { itsMinStem = pPairs; }
    /** Longest stem-loop looked for, in bases. */
    public int getMaxSpan() { return itsMaxSpan; }
    public void setMaxSpan(int pBases) { itsMaxSpan = pBases; }
    public int getRangeFrom() { return itsRangeFrom; }
    public int getRangeTo() { return itsRangeTo; }
    public void setRange(int pFrom, int pTo) {
        itsRangeFrom = pFrom;
        itsRangeTo = pTo;
    }
    public int[] getTemplateStrandArray() { return itsTemplateStrands; }
    public int getTemplateStrandArrayLength() { return itsTemplateStrands.length; }
    public void setTemplateStrandArray(int[] pStrands) { itsTemplateStrands = pStrands; }
    /** Whether the details page opens when the search found structures. */
    public boolean isResultLaunch() { return isResultLaunch; }
    public void setResultLaunch(boolean pLaunch) { isResultLaunch = pLaunch; }
}
