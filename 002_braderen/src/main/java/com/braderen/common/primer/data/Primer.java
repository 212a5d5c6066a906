package com.braderen.common.primer.data;

import com.braderen.common.oligo.data.MarkedOligo;

import java.io.Serializable;

/**
 * One primer of a result: its bases, where it sits on the template and the values the search
 * computed for it (one half of a primer result row).
 */
public class Primer implements Serializable, MarkedOligo {
    private static final long serialVersionUID = 1L;

    private String itsSequence = "";
    /** Template position (1-based) of the 5' end: leftmost base for sense, rightmost for antisense; 0 = none. */
    private int itsPosition;
    private int itsLength;
    private boolean isSense = true;
    /** Tail in front of the bases (the purine sequence after the T7 promoter of a NASBA primer). */
    private String itsTag = "";
    private float itsRating;
    private float itsTm;
    private float itsGCPercent;
    private float itsHairpinDGInternal;
    private float itsHairpinDG3End;
    private float itsDimerDGInternal;
    private float itsDimerDG3End;
    private float its3EndDG;
    private int itsHairpinBondsInternal;
    private int itsHairpinBonds3End;
    private int itsDimerBondsInternal;
    private int itsDimerBonds3End;
    private int itsRunLength;
    private int itsGCClamp;

    public Primer() {
    }

    public Primer(String pSequence, int pPosition, boolean pIsSense) {
        setSequence(pSequence);
        itsPosition = pPosition;
        isSense = pIsSense;
    }

    /** Sets the bases; length and GC% follow from them. */
    public void setSequence(String pSequence) {
        itsSequence = pSequence == null ? "" : pSequence.trim();
        itsLength = itsSequence.length();
        int gc = 0;
        for (int i = 0; i < itsLength; i++) {
            char c = Character.toUpperCase(itsSequence.charAt(i));
            if (c == 'G' || c == 'C' || c == 'S') gc++;
        }
        itsGCPercent = itsLength == 0 ? 0f : gc * 100f / itsLength;
    }

    public String getSequence() { return itsSequence; }
    public int getPosition() { return itsPosition; }
    public void setPosition(int pPosition) { itsPosition = pPosition; }
    /** Same as getPosition: the 5' end position the sequence view marks from. */
    public int getStartPos() { return itsPosition; }
    public int getLength() { return itsLength; }
    public void setLength(int pLength) { itsLength = pLength; }
    public boolean isSense() { return isSense; }
    public void setSense(boolean pIsSense) { isSense = pIsSense; }
    public String getTag() { return itsTag; }
    public void setTag(String pTag) { itsTag = pTag == null ? "" : pTag; }
    /** The purine sequence of a NASBA antisense primer, kept as its tag. */
    public String getPurineSequence() { return itsTag; }
    public float getRating() { return itsRating; }
    public void setRating(float pRating) { itsRating = pRating; }
    public float getTm() { return itsTm; }
    public void setTm(float pTm) { itsTm = pTm; }
    public float getGCPercent() { return itsGCPercent; }
    public void setGCPercent(float pGC) { itsGCPercent = pGC; }
    public float getHairpinDGInternal() { return itsHairpinDGInternal; }
    public void setHairpinDGInternal(float pDG) { itsHairpinDGInternal = pDG; }
    public float getHairpinDG3End() { return itsHairpinDG3End; }
    public void setHairpinDG3End(float pDG) { itsHairpinDG3End = pDG; }
    public float getDimerDGInternal() { return itsDimerDGInternal; }
    public void setDimerDGInternal(float pDG) { itsDimerDGInternal = pDG; }
    public float getDimerDG3End() { return itsDimerDG3End; }
    public void setDimerDG3End(float pDG) { itsDimerDG3End = pDG; }
    public float get3EndDG() { return its3EndDG; }
    public void set3EndDG(float pDG) { its3EndDG = pDG; }
    public int getHairpinBondsInternal() { return itsHairpinBondsInternal; }
    public void setHairpinBondsInternal(int pBonds) { itsHairpinBondsInternal = pBonds; }
    public int getHairpinBonds3End() { return itsHairpinBonds3End; }
    public void setHairpinBonds3End(int pBonds) { itsHairpinBonds3End = pBonds; }
    public int getDimerBondsInternal() { return itsDimerBondsInternal; }
    public void setDimerBondsInternal(int pBonds) { itsDimerBondsInternal = pBonds; }
    public int getDimerBonds3End() { return itsDimerBonds3End; }
    public void setDimerBonds3End(int pBonds) { itsDimerBonds3End = pBonds; }
    public int getRunLength() { return itsRunLength; }
    public void setRunLength(int pRun) { itsRunLength = pRun; }
    public int getGCClamp() { return itsGCClamp; }
    public void setGCClamp(int pClamp) { itsGCClamp = pClamp; }
}
