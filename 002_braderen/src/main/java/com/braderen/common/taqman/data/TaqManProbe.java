package com.braderen.common.taqman.data;

/**
 * A TaqMan probe as BLAST searches it: the oligo with the id of its BLAST hit.
 */
public class TaqManProbe extends TaqManOligo {
	private static final long serialVersionUID = 1L;

	private int itsHitId;

	public TaqManProbe(String pSequence, int pPosition, int pStrandType) {
		super(pSequence, pPosition, pStrandType);
	}

	public int getHitId() { return itsHitId; }
	public void setHitId(int pHitId) { itsHitId = pHitId; }
}
