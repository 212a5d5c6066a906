package com.braderen.common.beacon.data;

import com.braderen.common.oligo.data.MarkedOligo;

import java.io.Serializable;

/**
 * A molecular beacon: a probe (the loop) with complementary stem arms on both ends, where its probe sits
 * on the template and the values the beacon search computed for it.
 */
public class Beacon implements Serializable, MarkedOligo {
	private static final long serialVersionUID = 1L;

	/** Types: the probe binds the sense strand (0) or the antisense strand (1); 2..5 are the SNP allele types. */
	public static final int SENSE = 0;
	public static final int ANTISENSE = 1;

	/** Whole beacon 5'-3': 5' arm, probe, 3' arm. */
	private String itsSequence = "";
	private int itsStemLength;
	/** Template position (1-based) of the probe's 5' end: leftmost base for sense, rightmost for antisense; 0 = none. */
	private int itsPosition;
	/** Probe length on the template. */
	private int itsLength;
	private int itsType = SENSE;
	private int itsBeaconNo = -1;
	private float itsRating;
	/** Tm of the probe with its target. */
	private float itsProbeTm;
	/** Tm of the closed stem-loop (the stem melting). */
	private float itsBeaconTm;
	/** dG of the stem at the beacon temperature. */
	private float itsStemDG;
	/** dG of the most stable hairpin competing with the stem (an arm or the probe folding on the probe). */
	private float itsHairpinDG;
	private float itsDimerDG;
	/** dG of the most stable dimer of the beacon with a primer. */
	private float itsCrossDimerDG;
	/** dG of the probe with its target at the beacon temperature. */
	private float itsBeaconDG;
	/** Drawing of the beacon's structure at the beacon temperature. */
	private String itsStructure = "";

	public Beacon() {
	}

	public Beacon(String pSequence, int pStemLength, int pPosition, int pType) {
		itsSequence = pSequence == null ? "" : pSequence.trim().toUpperCase();
		itsStemLength = pStemLength;
		itsPosition = pPosition;
		itsType = pType;
		itsLength = Math.max(0, itsSequence.length() - 2 * pStemLength);
	}

	public String getSequence() { return itsSequence; }
	public void setSequence(String pSequence) { itsSequence = pSequence == null ? "" : pSequence.trim(); }
	public int getStemLength() { return itsStemLength; }
	/** The 5' arm of the stem. */
	public String getArm5() { return itsSequence.substring(0, Math.min(itsStemLength, itsSequence.length())); }
	/** The 3' arm of the stem. */
	public String getArm3() { return itsSequence.substring(Math.max(0, itsSequence.length() - itsStemLength)); }
	/** The probe (loop) bases between the arms. */
	public String getProbe() {
		return itsSequence.length() < 2 * itsStemLength ? ""
				: itsSequence.substring(itsStemLength, itsSequence.length() - itsStemLength);
	}
	public int getPosition() { return itsPosition; }
	public void setPosition(int pPosition) { itsPosition = pPosition; }
	public int getLength() { return itsLength; }
	public void setLength(int pLength) { itsLength = pLength; }
	public int getType() { return itsType; }

	/** Types 0, 2 and 3 lie on the sense strand, 1, 4 and 5 on the antisense strand. */
	public boolean isSense() { return itsType == 0 || itsType == 2 || itsType == 3; }
	public void setType(int pType) { itsType = pType; }
	public int getBeaconNo() { return itsBeaconNo; }
	public void setBeaconNo(int pNo) { itsBeaconNo = pNo; }
	public float getRating() { return itsRating; }
	public void setRating(float pRating) { itsRating = pRating; }
	public float getProbeTm() { return itsProbeTm; }
	public void setProbeTm(float pTm) { itsProbeTm = pTm; }
	public float getBeaconTm() { return itsBeaconTm; }
	public void setBeaconTm(float pTm) { itsBeaconTm = pTm; }
	public float getStemDG() { return itsStemDG; }
	public void setStemDG(float pDG) { itsStemDG = pDG; }
	public float getHairpinDG() { return itsHairpinDG; }
	public void setHairpinDG(float pDG) { itsHairpinDG = pDG; }
	public float getDimerDG() { return itsDimerDG; }
	public void setDimerDG(float pDG) { itsDimerDG = pDG; }
	public float getCrossDimerDG() { return itsCrossDimerDG; }
	public void setCrossDimerDG(float pDG) { itsCrossDimerDG = pDG; }
	public float getBeaconDG() { return itsBeaconDG; }
	public void setBeaconDG(float pDG) { itsBeaconDG = pDG; }
	public String getStructure() { return itsStructure; }
	public void setStructure(String pStructure) { itsStructure = pStructure == null ? "" : pStructure; }
}
