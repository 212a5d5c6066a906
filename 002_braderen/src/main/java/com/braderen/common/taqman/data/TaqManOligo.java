package com.braderen.common.taqman.data;

import com.braderen.common.oligo.data.MarkedOligo;

import java.io.Serializable;

/**
 * A TaqMan probe oligo with its measured values. Strand types 0, 2 and 3 lie on the sense strand
 * (position is the 5' end on the template), 1, 4 and 5 on the antisense strand (position is the
 * right end). LNA bases, if any, are given by their offsets from the 5' end.
 */
public class TaqManOligo implements Serializable, MarkedOligo {
	private static final long serialVersionUID = 1L;

	private String itsSequence;
	private int itsPosition;
	private int itsStrandType;
	private int itsOligoNo;
	private float itsRating;
	private float itsTm;
	private float itsGCPercent;
	private float itsHairpinDG;
	private float itsDimerDG;
	private int itsRunLength;
	private int[] itsLnaBases = new int[0];

	public TaqManOligo(String pSequence, int pPosition, int pStrandType) {
		itsSequence = pSequence.toUpperCase();
		itsPosition = pPosition;
		itsStrandType = pStrandType;
	}

	public String getSequence() { return itsSequence; }
	public int getLength() { return itsSequence.length(); }
	public int getPosition() { return itsPosition; }
	public int getStrandType() { return itsStrandType; }
	public boolean isSense() { return itsStrandType == 0 || itsStrandType == 2 || itsStrandType == 3; }
	/** First template position the probe covers (1-based). */
	public int getStart() { return isSense() ? itsPosition : itsPosition - getLength() + 1; }
	public int getEnd() { return getStart() + getLength() - 1; }
	public void setOligoNo(int pNo) { itsOligoNo = pNo; }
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
	public int[] getLnaBases() { return itsLnaBases; }
	public void setLnaBases(int[] pOffsets) { itsLnaBases = pOffsets; }

	/** The bases with a '+' before each LNA base (as oligo suppliers write them). */
	public String getMarkedSequence() {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < itsSequence.length(); i++) {
			for (int k = 0; k < itsLnaBases.length; k++)
				if (itsLnaBases[k] == i)
					b.append('+');
			b.append(itsSequence.charAt(i));
		}
		return b.toString();
	}
}
