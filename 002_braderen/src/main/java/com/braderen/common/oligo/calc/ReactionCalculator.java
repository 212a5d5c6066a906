package com.braderen.common.oligo.calc;

import com.braderen.common.oligo.data.ReactionConditions;

/**
 * Oligo thermodynamics by the nearest-neighbour model (SantaLucia 1998 unified parameters) under a set of
 * reaction conditions: Tm, GC%, dG of hairpins, self- and cross-dimers with their structure text, 3' stability.
 */
public class ReactionCalculator {

	private static final double R = 1.9872;
	/** Fewest consecutive base pairs counted as a dimer or hairpin stem. */
	private static final int MIN_PAIRS = 3;
	private static final int MIN_LOOP = 3;
	/** Hairpin loop dG37 (kcal/mol) for loops of 3..10 bases; longer loops are extrapolated. */
	private static final double[] LOOP_DG = {3.5, 3.5, 3.3, 4.0, 4.2, 4.3, 4.5, 4.6};

	/** Stack dH (kcal/mol) and dS (cal/K/mol) by 5'-3' dinucleotide, bases indexed A, C, G, T. */
	private static final double[][] DH = new double[4][4];
	private static final double[][] DS = new double[4][4];

	static {
		String[] nn = {"AA", "AT", "TA", "CA", "GT", "CT", "GA", "CG", "GC", "GG"};
		double[] h = {-7.9, -7.2, -7.2, -8.5, -8.4, -7.8, -8.2, -10.6, -9.8, -8.0};
		double[] s = {-22.2, -20.4, -21.3, -22.7, -22.4, -21.0, -22.2, -27.2, -24.4, -19.9};
		for (int k = 0; k < nn.length; k++) {
			int a = index(nn[k].charAt(0));
			int b = index(nn[k].charAt(1));
			DH[a][b] = DH[3 - b][3 - a] = h[k];
			DS[a][b] = DS[3 - b][3 - a] = s[k];
		}
	}

	private final ReactionConditions itsConditions;
	private float itsTemperature;
	private String itsStructure = "";

	public ReactionCalculator(ReactionConditions pConditions) {
		itsConditions = pConditions;
		itsTemperature = pConditions.getTemperature();
	}

	/** Temperature (degrees C) at which dG values are given. */
	public void setTemperature(float pTemperature) {
		itsTemperature = pTemperature;
	}

	/** Melting temperature (degrees C) at the oligo concentration of the conditions. */
	public float calcTm(String pSeq) {
		return calcTm(pSeq, itsConditions.getNucleicAcidConc());
	}

	/** Melting temperature (degrees C) of pSeq with its perfect complement, oligo at pConc nM. */
	public float calcTm(String pSeq, float pConc) {
		String seq = clean(pSeq);
		double[] hs = duplex(seq, 0, seq.length(), true);
		double ct = pConc * 1e-9;
		boolean self = isSelfComplementary(seq);
		double s = hs[1] + (self ? -1.4 + R * Math.log(ct) : R * Math.log(ct / 4));
		return (float) (hs[0] * 1000 / s - 273.15);
	}

	/** GC content in percent. */
	public float calcGC(String pSeq) {
		String seq = clean(pSeq);
		int gc = 0;
		for (int i = 0; i < seq.length(); i++)
			if (seq.charAt(i) == 'G' || seq.charAt(i) == 'C')
				gc++;
		return seq.length() == 0 ? 0f : 100f * gc / seq.length();
	}

	/** dG of the duplex the 3'-terminal pentamer forms with its complement. */
	public float calc3EndStability(String pSeq) {
		String seq = clean(pSeq);
		int from = Math.max(0, seq.length() - 5);
		double[] hs = duplex(seq, from, seq.length() - from, true);
		return (float) dG(hs[0], hs[1]);
	}

	/** dG of the most stable hairpin (stem of 3 bp or more, loop of 3 or more), 0 if none; sets the structure. */
	public float calcHairpinDg(String pSeq) {
		String seq = clean(pSeq);
		int n = seq.length();
		double best = 0;
		int bestI = -1, bestJ = 0, bestLen = 0;
		for (int i = 0; i < n; i++) {
			for (int j = n - 1; j - i - 1 >= MIN_LOOP; j--) {
				// start only at the outermost pair of a stem
				if (!pairs(seq.charAt(i), seq.charAt(j)) || (i > 0 && j < n - 1 && pairs(seq.charAt(i - 1), seq.charAt(j + 1))))
					continue;
				int len = 1;
				while (j - i - 2 * (len + 1) + 1 >= MIN_LOOP && pairs(seq.charAt(i + len), seq.charAt(j - len)))
					len++;
				if (len < MIN_PAIRS)
					continue;
				double[] hs = duplex(seq, i, len, false);
				double g = dG(hs[0], hs[1] - loopDg(j - i - 2 * len + 1) * 1000 / 310.15);
				if (bestI < 0 || g < best) {
					best = g;
					bestI = i;
					bestJ = j;
					bestLen = len;
				}
			}
		}
		itsStructure = bestI < 0 ? "" : hairpinText(seq, bestI, bestJ, bestLen);
		return (float) best;
	}

	/** dG of the most stable self-dimer; sets the structure. */
	public float calcSelfDimerDg(String pSeq) {
		return calcDimerDG(pSeq, pSeq);
	}

	/**
	 * dG of the most stable dimer of pSeq1 with pSeq2: the best run of at least 3 consecutive Watson-Crick
	 * pairs over all ungapped antiparallel alignments; 0 if there is none. Sets the structure.
	 */
	public float calcDimerDG(String pSeq1, String pSeq2) {
		String top = clean(pSeq1);
		String bottom = new StringBuilder(clean(pSeq2)).reverse().toString();
		double best = 0;
		int bestShift = 0;
		boolean found = false;
		// shift: bottom[k] lies under top[k + shift]
		for (int shift = -(bottom.length() - 1); shift < top.length(); shift++) {
			int run = 0;
			int end = Math.min(top.length(), bottom.length() + shift);
			for (int i = Math.max(0, shift); i <= end; i++) {
				if (i < end && pairs(top.charAt(i), bottom.charAt(i - shift))) {
					run++;
					continue;
				}
				if (run >= MIN_PAIRS) {
					double[] hs = duplex(top, i - run, run, true);
					double g = dG(hs[0], hs[1]);
					if (!found || g < best) {
						best = g;
						bestShift = shift;
						found = true;
					}
				}
				run = 0;
			}
		}
		itsStructure = found ? dimerText(top, bottom, bestShift) : "";
		return (float) best;
	}

	public float calcDeltaG(String pSeq1, String pSeq2) {
		return calcDimerDG(pSeq1, pSeq2);
	}

	public float calculateCrossDimerDg(String pSeq1, String pSeq2) {
		return calcDimerDG(pSeq1, pSeq2);
	}

	/**
	 * Dimer dG of pSeqs[pIndex1] from pStart1 to pEnd1 (exclusive) with pSeqs[pIndex2] from pStart2 to pEnd2.
	 * pKeepStructure false leaves the structure of the previous call in place.
	 */
	public float calcDimerDG(int pIndex1, int pIndex2, String[] pSeqs, int pStart1, int pEnd1, int pStart2,
			int pEnd2, boolean pKeepStructure) {
		String previous = itsStructure;
		float dg = calcDimerDG(pSeqs[pIndex1].substring(pStart1, pEnd1), pSeqs[pIndex2].substring(pStart2, pEnd2));
		if (!pKeepStructure)
			itsStructure = previous;
		return dg;
	}

	public float calculateDeltaG(int pIndex1, int pIndex2, String[] pSeqs, int pStart1, int pEnd1, int pStart2,
			int pEnd2, boolean pKeepStructure) {
		return calcDimerDG(pIndex1, pIndex2, pSeqs, pStart1, pEnd1, pStart2, pEnd2, pKeepStructure);
	}

	public float calculateDimerDG(int pIndex1, int pIndex2, String[] pSeqs, int pStart1, int pEnd1, int pStart2,
			int pEnd2, boolean pKeepStructure) {
		return calcDimerDG(pIndex1, pIndex2, pSeqs, pStart1, pEnd1, pStart2, pEnd2, pKeepStructure);
	}

	public float calcDimerEnergy(int pIndex1, int pIndex2, String[] pSeqs, int pStart1, int pEnd1, int pStart2,
			int pEnd2, boolean pKeepStructure) {
		return calcDimerDG(pIndex1, pIndex2, pSeqs, pStart1, pEnd1, pStart2, pEnd2, pKeepStructure);
	}

	/** Text drawing of the last dimer or hairpin found (three lines), empty if none. */
	public String getDimerStructure() {
		return itsStructure;
	}

	public String getDimerAlignment() {
		return itsStructure;
	}

	public String getLastDimerDetails() {
		return itsStructure;
	}

	public String getHairpinStructure() {
		return itsStructure;
	}

	/** {dH, dS} of the perfect duplex over pSeq[pFrom, pFrom + pPairs), dS salt corrected. */
	private double[] duplex(String pSeq, int pFrom, int pPairs, boolean pInitiation) {
		double h = 0, s = 0;
		for (int i = pFrom; i < pFrom + pPairs - 1; i++) {
			int a = index(pSeq.charAt(i));
			int b = index(pSeq.charAt(i + 1));
			if (a >= 0 && b >= 0) {
				h += DH[a][b];
				s += DS[a][b];
			}
		}
		if (pInitiation && pPairs > 0) {
			for (char end : new char[] {pSeq.charAt(pFrom), pSeq.charAt(pFrom + pPairs - 1)}) {
				boolean gc = end == 'G' || end == 'C';
				h += gc ? 0.1 : 2.3;
				s += gc ? -2.8 : 4.1;
			}
		}
		s += 0.368 * (pPairs - 1) * Math.log(sodiumEquivalent());
		return new double[] {h, s};
	}

	/** Na+ equivalent (M): monovalent + 120 * sqrt(Mg2+ - dNTP), concentrations in mM. */
	private double sodiumEquivalent() {
		double freeMg = Math.max(0, itsConditions.getMgConc() - itsConditions.getDntpConc());
		return (itsConditions.getMonovalentConc() + 120 * Math.sqrt(freeMg)) / 1000.0;
	}

	private double dG(double pH, double pS) {
		return pH - (itsTemperature + 273.15) * pS / 1000.0;
	}

	private static double loopDg(int pLength) {
		if (pLength <= 10)
			return LOOP_DG[pLength - MIN_LOOP];
		return LOOP_DG[LOOP_DG.length - 1] + 2.44 * R * 310.15 / 1000 * Math.log(pLength / 10.0);
	}

	private static String dimerText(String pTop, String pBottom, int pShift) {
		int topPad = Math.max(0, -pShift);
		int bottomPad = Math.max(0, pShift);
		StringBuilder bars = new StringBuilder();
		for (int c = 0; c < Math.max(topPad + pTop.length(), bottomPad + pBottom.length()); c++) {
			int i = c - topPad, k = c - bottomPad;
			boolean paired = i >= 0 && i < pTop.length() && k >= 0 && k < pBottom.length()
					&& pairs(pTop.charAt(i), pBottom.charAt(k));
			bars.append(paired ? '|' : ' ');
		}
		return "5' " + " ".repeat(topPad) + pTop + " 3'\n   " + bars.toString().stripTrailing() + "\n3' "
				+ " ".repeat(bottomPad) + pBottom + " 5'";
	}

	/** 5' arm on top, 3' arm read 3'-5' below, the loop split over the two line ends. */
	private static String hairpinText(String pSeq, int pI, int pJ, int pLen) {
		int tail5 = pI, tail3 = pSeq.length() - 1 - pJ, pad = Math.max(tail5, tail3);
		String loop = pSeq.substring(pI + pLen, pJ - pLen + 1);
		int half = (loop.length() + 1) / 2;
		String top = " ".repeat(pad - tail5) + pSeq.substring(0, pI + pLen) + loop.substring(0, half);
		String bottom = " ".repeat(pad - tail3) + new StringBuilder(pSeq.substring(pJ - pLen + 1)).reverse()
				+ new StringBuilder(loop.substring(half)).reverse();
		return "5' " + top + "\n   " + " ".repeat(pad) + "|".repeat(pLen) + "\n3' " + bottom;
	}

	private static boolean isSelfComplementary(String pSeq) {
		for (int i = 0; i < pSeq.length(); i++)
			if (!pairs(pSeq.charAt(i), pSeq.charAt(pSeq.length() - 1 - i)))
				return false;
		return true;
	}

	private static boolean pairs(char pBase1, char pBase2) {
		int a = index(pBase1), b = index(pBase2);
		return a >= 0 && b >= 0 && a + b == 3;
	}

	private static int index(char pBase) {
		return "ACGT".indexOf(pBase);
	}

	private static String clean(String pSeq) {
		return pSeq.trim().toUpperCase();
	}
}
