package com.braderen.common.beacon.data;

/**
 * A beacon as the beacon results store hands it out; its struct type is the beacon type
 * (0, 2, 3 forward; 1, 4, 5 reverse).
 */
public class OLMADTO extends Beacon {
	private static final long serialVersionUID = 1L;

	public OLMADTO() {
	}

	public OLMADTO(String pSequence, int pStemLength, int pPosition, int pType) {
		super(pSequence, pStemLength, pPosition, pType);
	}

	public int getStructType() {
		return getType();
	}
}
