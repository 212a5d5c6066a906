package com.braderen.common.fret.data;

import java.io.Serializable;

import com.braderen.common.primer.data.PrimerParameters;

/**
 * FRET search parameters: the primer parameters and the probe ranges (length, GC%, Tm above the primers'),
 * the gap between the two probes, the largest Tm difference between them and the number of groups kept.
 */
public class FRETSearchParameters implements Serializable {
	private static final long serialVersionUID = 1L;

	private PrimerParameters itsPrimerParams = new PrimerParameters();
	private int itsMinLength = 20;
	private int itsMaxLength = 30;
	private float itsMinGC = 30f;
	private float itsMaxGC = 80f;
	private float itsMinTmAbove = 5f;
	private float itsMaxTmAbove = 10f;
	private int itsGap = 1;
	private float itsMaxTmDifference = 5f;
	private int itsGroupCount = 10;

	public PrimerParameters getFRETOptPrimerParameters() { return itsPrimerParams; }
	public void setFRETOptPrimerParameters(PrimerParameters pParams) { itsPrimerParams = pParams; }

	public void setLengthRange(int pMin, int pMax) {
		check(pMin >= 8 && pMin <= pMax, "probe length", pMin, pMax);
		itsMinLength = pMin;
		itsMaxLength = pMax;
	}

	public void setGCRange(float pMin, float pMax) {
		check(pMin >= 0 && pMin <= pMax && pMax <= 100, "GC%", pMin, pMax);
		itsMinGC = pMin;
		itsMaxGC = pMax;
	}

	/** Probe Tm range, in degrees above the mean Tm of the primers. */
	public void setTmAboveRange(float pMin, float pMax) {
		check(pMin <= pMax, "probe Tm", pMin, pMax);
		itsMinTmAbove = pMin;
		itsMaxTmAbove = pMax;
	}

	public void setGap(int pGap) {
		check(pGap >= 0 && pGap <= 15, "gap", pGap, pGap);
		itsGap = pGap;
	}

	public void setMaxTmDifference(float pDiff) {
		check(pDiff >= 0, "Tm difference", pDiff, pDiff);
		itsMaxTmDifference = pDiff;
	}

	public void setGroupCount(int pCount) {
		check(pCount >= 1, "probe groups kept", pCount, pCount);
		itsGroupCount = pCount;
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
	/** Bases between the 3' end of the donor probe and the 5' end of the acceptor probe. */
	public int getGap() { return itsGap; }
	public float getMaxTmDifference() { return itsMaxTmDifference; }
	public int getGroupCount() { return itsGroupCount; }
}
