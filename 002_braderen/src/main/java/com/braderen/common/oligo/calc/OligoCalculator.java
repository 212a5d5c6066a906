package com.braderen.common.oligo.calc;

import com.braderen.common.oligo.data.ReactionConditions;

/**
 * Reaction calculator as the beacon multiplex check calls it.
 */
public class OligoCalculator extends ReactionCalculator {

	public OligoCalculator(ReactionConditions pConditions) {
		super(pConditions);
	}

	public float calcDimerDg(String pSeq1, String pSeq2) {
		return calcDimerDG(pSeq1, pSeq2);
	}
}
