package com.braderen.common.fret.data;

/**
 * A FRET probe of a stored result: the oligo with its probe number and the BLAST hit it is linked to.
 */
public class FRETProbe extends Probe {
	private static final long serialVersionUID = 1L;

	private int itsProbeNo = -1;
	private int itsHitId = -1;

	public FRETProbe(String pSequence, int pPosition, boolean pIsSense, int pOligoType) {
		super(pSequence, pPosition, pIsSense, pOligoType);
	}

	public int getProbeNo() { return itsProbeNo; }
	public void setProbeNo(int pNo) { itsProbeNo = pNo; }
	public int getHitId() { return itsHitId; }
	public void setHitId(int pId) { itsHitId = pId; }
}
