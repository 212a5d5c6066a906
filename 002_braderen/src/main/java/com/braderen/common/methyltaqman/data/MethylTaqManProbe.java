package com.braderen.common.methyltaqman.data;

import java.io.Serializable;

/**
 * A MethyLight TaqMan probe on a bisulfite-converted strand, with its measured values. Strand types:
 * 0 methylated sense, 1 methylated antisense, 2 unmethylated sense, 3 unmethylated antisense.
 * The position is the 5' end on the converted strand, read 5' to 3'.
 */
public class MethylTaqManProbe implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String itsSequence;
    private final int itsStartPos;
    private final int itsStrandType;
    private int itsCpGCount;
    private int itsHitId;
    private float itsRating;
    private float itsTm;
    private float itsGCPercent;
    private float itsHairpinDG;
    private float itsDimerDG;
    private int itsRunLength;

    public MethylTaqManProbe(String pSequence, int pStartPos, int pStrandType) {
        itsSequence = pSequence.toUpperCase();
        itsStartPos = pStartPos;
        itsStrandType = pStrandType;
    }

    /** Strand type of a design on the methylated or unmethylated, sense or antisense strand. */
    public static int toStrandType(boolean pMethylated, boolean pSense) {
        return (pMethylated ? 0 : 2) + (pSense ? 0 : 1);
    }

    /** The strand code the views and stores use: 2/3 methylated, 22/33 unmethylated sense/antisense. */
    public static int toStrandCode(boolean pMethylated, boolean pSense) {
        return (pMethylated ? 2 : 22) + (pSense ? 0 : (pMethylated ? 1 : 11));
    }

    public String getSequence() { return itsSequence; }
    public int getLength() { return itsSequence.length(); }
    public int getStartPos() { return itsStartPos; }
    public int getStrandType() { return itsStrandType; }
    public boolean isMethylated() { return itsStrandType < 2; }
    public boolean isSense() { return itsStrandType % 2 == 0; }
    public int getCpGCount() { return itsCpGCount; }
    public void setCpGCount(int pCount) { itsCpGCount = pCount; }
    public int getHitId() { return itsHitId; }
    public void setHitId(int pHitId) { itsHitId = pHitId; }
    public float getRating() { return itsRating; }
    public void setRating(float pRating) { itsRating = pRating; }
    public float getTm() { return itsTm; }
    public void setTm(float pTm) { itsTm = pTm; }
    public float getGCPercent() { return itsGCPercent; }
    public void setGCPercent(float pGC) { itsGCPercent = pGC; }
    public float getHairpinDG() { return itsHairpinDG; }
    public void setHairpinDG(float pDG) { itsHairpinDG = pDG; }
    public float getDimerDG() { return itsDimerDG; }
    public void setDimerDG(float pDG) { itsDimerDG = pDG; }
    public int getRunLength() { return itsRunLength; }
    public void setRunLength(int pRun) { itsRunLength = pRun; }
}
