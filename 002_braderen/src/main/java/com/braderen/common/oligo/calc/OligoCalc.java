package com.braderen.common.oligo.calc;

import com.braderen.common.oligo.data.ReactionConditions;

/**
 * Reaction calculator as the multiplex probe check calls it: dimer dG and the drawing of that dimer.
 */
public class OligoCalc extends ReactionCalculator {

	public OligoCalc(ReactionConditions pConditions) {
		super(pConditions);
	}

	public float getDimerDg(String pSeq1, String pSeq2) {
		return calcDimerDG(pSeq1, pSeq2);
	}

	public String getDimerInfo() {
		return getDimerStructure();
	}
}
