package com.braderen.common.oligo.calc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.oligo.data.ReactionConditions;
import org.junit.jupiter.api.Test;

class ReactionCalculatorTest {

	private static ReactionCalculator calculator(float pMg, float pDntp) {
		ReactionConditions rc = new ReactionConditions(true);
		rc.setMonovalentConc(50f);
		rc.setMgConc(pMg);
		rc.setDntpConc(pDntp);
		rc.setNucleicAcidConc(250f);
		return new ReactionCalculator(rc);
	}

	/*
	 * Tm = 1000 dH / (dS + 0.368 (N-1) ln[Na+eq] + R ln(CT/4)) - 273.15, CT = 250 nM, R ln(CT/4) = -32.964.
	 * GGGGGAAAAA: 4 GG + GA + 4 AA, init G.C + A.T: dH = -32.0 - 8.2 - 31.6 + 0.1 + 2.3 = -69.4,
	 *   dS = -79.6 - 22.2 - 88.8 - 2.8 + 4.1 = -189.3.
	 * C10A10: 9 CC(=GG) + CA + 9 AA, init G.C + A.T: dH = -72.0 - 8.5 - 71.1 + 2.4 = -149.2,
	 *   dS = -179.1 - 22.7 - 199.8 + 1.3 = -400.3.
	 * Salt 50 mM, no Mg: ln 0.05 = -2.996 -> 10-mer -9.922, 20-mer -20.946;
	 *   Tm = 69400 / 232.186 - 273.15 = 25.75 and 149200 / 454.210 - 273.15 = 55.33.
	 * 50 mM + 1.5 mM Mg2+ - 0.8 mM dNTP: Na+eq = 50 + 120 sqrt(0.7) = 150.4 mM, ln = -1.894
	 *   -> -6.274 and -13.246; Tm = 69400 / 228.538 - 273.15 = 30.52 and 149200 / 446.510 - 273.15 = 61.00.
	 */
	@Test
	void tmFollowsNearestNeighbourSumWithSaltCorrection() {
		ReactionCalculator noMg = calculator(0f, 0f);
		ReactionCalculator withMg = calculator(1.5f, 0.8f);
		assertEquals(25.75, noMg.calcTm("GGGGGAAAAA"), 0.05);
		assertEquals(55.33, noMg.calcTm("CCCCCCCCCCAAAAAAAAAA"), 0.05);
		assertEquals(30.52, withMg.calcTm("GGGGGAAAAA"), 0.05);
		assertEquals(61.00, withMg.calcTm("CCCCCCCCCCAAAAAAAAAA"), 0.05);
	}

	@Test
	void gcPercent() {
		assertEquals(40.0, calculator(0f, 0f).calcGC("acgtaATTGC"), 1e-4);
	}

	@Test
	void designedHairpinIsFoundAndPlainSequenceIsNot() {
		ReactionCalculator calc = calculator(1.5f, 0.8f);
		// stem GGGCGC / GCGCCC, loop AAAA
		assertTrue(calc.calcHairpinDg("GGGCGCAAAAGCGCCC") < 0);
		assertEquals("5' GGGCGCAA\n   ||||||\n3' CCCGCGAA", calc.getDimerStructure());
		assertEquals(0f, calc.calcHairpinDg("ACACACACACACACAC"));
		assertEquals("", calc.getDimerStructure());
	}

	/*
	 * 3' ends GCCGCG / CGCGGC pair over 6 bp: stacks GC, CC, CG, GC, CG + two G.C inits:
	 * dH = -48.6, dS = -132.19 (with 0.368 * 5 * ln 0.1504); at 25 C dG = -48.6 + 298.15 * 0.13219 = -9.19.
	 */
	@Test
	void designedPrimerDimerIsFoundAndNonComplementaryPairIsNot() {
		ReactionCalculator calc = calculator(1.5f, 0.8f);
		calc.setTemperature(25f);
		float dg = calc.calcDimerDG(0, 1, new String[] {"AAAAAAAAAAGCCGCG", "AAAAAAAAAACGCGGC"}, 0, 16, 0, 16, true);
		assertEquals(-9.19, dg, 0.01);
		assertEquals("5' AAAAAAAAAAGCCGCG 3'\n             ||||||\n3'           CGGCGCAAAAAAAAAA 5'",
				calc.getDimerStructure());
		assertEquals(0f, calc.calcDimerDG("AAAAAAAAAA", "ACACACACAC"));
		assertEquals("", calc.getDimerStructure());
	}
}
