package com.braderen.common.beacon.data;

import java.io.Serializable;

import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.PrimerPair;

/**
 * Beacon search parameters: probe length, GC% and Tm above the reaction's beacon temperature, stem length
 * and stem Tm above the beacon temperature, beacons kept, the primer type (16 standard, 14 NASBA) and the
 * primer pairs (or imported primers) the beacons go between.
 */
public class BeaconParameters implements Serializable {
	private static final long serialVersionUID = 1L;

	private int itsMinLength = 18;
	private int itsMaxLength = 30;
	private float itsMinGC = 30f;
	private float itsMaxGC = 80f;
	private float itsMinTmAbove = 7f;
	private float itsMaxTmAbove = 12f;
	private int itsMinStemLength = 5;
	private int itsMaxStemLength = 7;
	private float itsMinStemTmAbove = 5f;
	private float itsMaxStemTmAbove = 15f;
	private int itsBeaconCount = 20;
	private int itsPrimerType = BeaconPrimerParams.STANDARD_PRIMERS;
	private boolean isImportPrimers;
	/** Primer pair per selected sequence, in selection order (null where a sequence has none). */
	private PrimerPair[] itsPrimerPairs = new PrimerPair[0];

	public BeaconParameters() {
	}

	public BeaconParameters(BeaconParameters pOther) {
		itsMinLength = pOther.itsMinLength;
		itsMaxLength = pOther.itsMaxLength;
		itsMinGC = pOther.itsMinGC;
		itsMaxGC = pOther.itsMaxGC;
		itsMinTmAbove = pOther.itsMinTmAbove;
		itsMaxTmAbove = pOther.itsMaxTmAbove;
		itsMinStemLength = pOther.itsMinStemLength;
		itsMaxStemLength = pOther.itsMaxStemLength;
		itsMinStemTmAbove = pOther.itsMinStemTmAbove;
		itsMaxStemTmAbove = pOther.itsMaxStemTmAbove;
		itsBeaconCount = pOther.itsBeaconCount;
		itsPrimerType = pOther.itsPrimerType;
		isImportPrimers = pOther.isImportPrimers;
		itsPrimerPairs = pOther.itsPrimerPairs;
	}

	public void setLengthRange(int pMin, int pMax) {
		check(pMin >= 5 && pMin <= pMax, "probe length", pMin, pMax);
		itsMinLength = pMin;
		itsMaxLength = pMax;
	}

	public void setGCRange(float pMin, float pMax) {
		check(pMin >= 0 && pMin <= pMax && pMax <= 100, "GC%", pMin, pMax);
		itsMinGC = pMin;
		itsMaxGC = pMax;
	}

	/** Probe Tm range, in degrees above the beacon temperature of the reaction. */
	public void setTmAboveRange(float pMin, float pMax) {
		check(pMin <= pMax, "probe Tm", pMin, pMax);
		itsMinTmAbove = pMin;
		itsMaxTmAbove = pMax;
	}

	public void setStemLengthRange(int pMin, int pMax) {
		check(pMin >= 3 && pMin <= pMax && pMax <= 8, "stem length", pMin, pMax);
		itsMinStemLength = pMin;
		itsMaxStemLength = pMax;
	}

	/** Stem Tm range, in degrees above the beacon temperature of the reaction. */
	public void setStemTmAboveRange(float pMin, float pMax) {
		check(pMin <= pMax, "stem Tm", pMin, pMax);
		itsMinStemTmAbove = pMin;
		itsMaxStemTmAbove = pMax;
	}

	private static void check(boolean pOk, String pWhat, float pMin, float pMax) {
		if (!pOk)
			throw new IllegalArgumentException("Invalid " + pWhat + ": " + pMin + " - " + pMax);
	}

	public int getMinLength() { return itsMinLength; }
	public int getMaxLength() { return itsMaxLength; }
	public float getMinGC() { return itsMinGC; }
	public float getMaxGC() { return itsMaxGC; }
	public float getMinTmAbove() { return itsMinTmAbove; }
	public float getMaxTmAbove() { return itsMaxTmAbove; }
	public int getMinStemLength() { return itsMinStemLength; }
	public int getMaxStemLength() { return itsMaxStemLength; }
	public float getMinStemTmAbove() { return itsMinStemTmAbove; }
	public float getMaxStemTmAbove() { return itsMaxStemTmAbove; }
	public int getBeaconCount() { return itsBeaconCount; }
	public void setBeaconCount(int pCount) {
		check(pCount >= 1, "beacon count", pCount, pCount);
		itsBeaconCount = pCount;
	}
	/** 16 standard primers, 14 NASBA primers (T7 promoter and purine tag on the antisense primer). */
	public int getPrimerType() { return itsPrimerType; }
	public void setPrimerType(int pType) { itsPrimerType = pType; }
	public boolean isImportPrimers() { return isImportPrimers; }
	public void setImportPrimers(boolean pValue) { isImportPrimers = pValue; }
	public PrimerPair[] getPrimerPairs() { return itsPrimerPairs; }
	public void setPrimerPairs(PrimerPair[] pPairs) { itsPrimerPairs = pPairs == null ? new PrimerPair[0] : pPairs; }
}
