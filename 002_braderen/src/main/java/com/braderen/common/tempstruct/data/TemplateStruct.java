package com.braderen.common.tempstruct.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One stable secondary structure (stem-loop) of a template strand: its range (1-based, inclusive), dG at
 * the folding conditions and its base pairs (int[] {5' base, 3' base}, template positions, outermost first).
 */
public class TemplateStruct implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int itsSeqNo;
    private final int itsTemplateNo;
    private final int itsRangeFrom;
    private final int itsRangeTo;
    private final float itsDG;
    private final List itsBasePairs;
    private final float itsFoldingTemperature;
    private final float itsMonoConc;
    private final float itsMgConc;

    public TemplateStruct(int pSeqNo, int pTemplateNo, int pRangeFrom, int pRangeTo, float pDG, List pBasePairs,
            float pFoldingTemperature, float pMonoConc, float pMgConc) {
        itsSeqNo = pSeqNo;
        itsTemplateNo = pTemplateNo;
        itsRangeFrom = pRangeFrom;
        itsRangeTo = pRangeTo;
        itsDG = pDG;
        itsBasePairs = pBasePairs;
        itsFoldingTemperature = pFoldingTemperature;
        itsMonoConc = pMonoConc;
        itsMgConc = pMgConc;
    }

    /**
     * The hairpin loops of a structure: int[] {first, last} unpaired base inside each pair whose next inner
     * pair is missing.
     */
    public static List getLoopsList(List pBasePairs) {
        List loops = new ArrayList();
        for (int k = 0; k < pBasePairs.size(); k++) {
            int[] pair = (int[]) pBasePairs.get(k);
            boolean inner = false;
            for (int m = 0; m < pBasePairs.size() && !inner; m++) {
                int[] other = (int[]) pBasePairs.get(m);
                inner = other[0] == pair[0] + 1 && other[1] == pair[1] - 1;
            }
            if (!inner && pair[1] - pair[0] > 1)
                loops.add(new int[] {pair[0] + 1, pair[1] - 1});
        }
        return loops;
    }

    public int getSeqNo() { return itsSeqNo; }
    /** Strand searched: 2/3 methylated, 22/33 unmethylated, 222/333 untreated sense/antisense; else the sequence. */
    public int getTemplateNo() { return itsTemplateNo; }
    public int getRangeFrom() { return itsRangeFrom; }
    public int getRangeTo() { return itsRangeTo; }
    public float getDG() { return itsDG; }
    public List getBasePairsList() { return itsBasePairs; }
    public float getFoldingTemperature() { return itsFoldingTemperature; }
    public float getMonoConc() { return itsMonoConc; }
    public float getMgConc() { return itsMgConc; }
}
