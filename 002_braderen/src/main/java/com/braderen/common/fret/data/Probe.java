package com.braderen.common.fret.data;

import com.braderen.common.oligo.data.MarkedOligo;

import java.io.Serializable;

/**
 * One oligo of a FRET assay: its bases, where it sits on the template, its oligo type (1 probe 1, 2 probe 2,
 * 3 wild sensor, 4 mutant sensor, 5 anchor) and the values the FRET search computed for it.
 */
public class Probe implements Serializable, MarkedOligo {
	private static final long serialVersionUID = 1L;

	private String itsSequence = "";
	/** Template position (1-based) of the 5' end: leftmost base for sense, rightmost for antisense; 0 = none. */
	private int itsPosition;
	private boolean isSense = true;
	private int itsOligoType;
	private float itsRating;
	private float itsTm;
	private float itsGCPercent;
	private float itsHairpinDG;
	private float itsDimerDG;
	private int itsRunLength;

	public Probe(String pSequence, int pPosition, boolean pIsSense, int pOligoType) {
		itsSequence = pSequence == null ? "" : pSequence.trim().toUpperCase();
		itsPosition = pPosition;
		isSense = pIsSense;
		itsOligoType = pOligoType;
	}

	public String getSequence() { return itsSequence; }
	public int getPosition() { return itsPosition; }
	public int getStartPos() { return itsPosition; }
	public void setPosition(int pPosition) { itsPosition = pPosition; }
	public int getLength() { return itsSequence.length(); }
	public boolean isSense() { return isSense; }
	/** 0 sense, 1 antisense, as the FRET tables store it. */
	public int getSenseType() { return isSense ? 0 : 1; }
	public int getOligoType() { return itsOligoType; }
	/** First and last template position covered (1-based). */
	public int getStart() { return isSense ? itsPosition : itsPosition - getLength() + 1; }
	public int getEnd() { return isSense ? itsPosition + getLength() - 1 : itsPosition; }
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
