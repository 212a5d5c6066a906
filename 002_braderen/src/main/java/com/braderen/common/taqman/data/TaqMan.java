/*
 * Pairs one probe with one primer pair under a probe type fixed at construction; the probe number
 * and rating stay mutable, and numbering the assay also numbers its probe.
 */
package com.braderen.common.taqman.data;

import java.io.Serializable;

import com.braderen.common.primer.data.PrimerPair;

/**
 * One TaqMan assay: a probe inside the amplicon of a primer pair, with the assay rating.
 */
public class TaqMan implements Serializable {
	private static final long serialVersionUID = 1L;

	private final TaqManProbe itsProbe;
	private final PrimerPair itsPair;
	private final int itsProbeType;
	private int itsProbeNo;
	/**
	 * Zero until setRating is called.
	 */
	private float itsRating;

	/** pProbeType 11 standard, 12 LNA. */
	public TaqMan(TaqManProbe pProbe, PrimerPair pPair, int pProbeType) {
		itsProbe = pProbe;
		itsPair = pPair;
		itsProbeType = pProbeType;
	}

	public TaqManProbe getProbe() { return itsProbe; }
	public PrimerPair getPrimerPair() { return itsPair; }
	public int getProbeType() { return itsProbeType; }
	public int getProbeNo() { return itsProbeNo; }
	public void setProbeNo(int pNo) {
		itsProbeNo = pNo;
		// Passes the number on so the probe's own oligo number matches this assay's.
		itsProbe.setOligoNo(pNo);
	}
	public float getRating() { return itsRating; }
	public void setRating(float pRating) { itsRating = pRating; }
}
