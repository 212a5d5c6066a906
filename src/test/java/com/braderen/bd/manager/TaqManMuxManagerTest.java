/*
 * Exercises TaqManMuxManager's two entry points. worstCrossDimer scores the strongest dimer among
 * the oligos of several TaqMan assays, and designSet designs assays over a list of sequences and
 * reports a status for the set. The first test builds assays by hand from fixed sequences. The
 * second uses random 400-base sequences from fixed seeds, so each run is reproducible.
 */
package com.braderen.bd.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManProbe;
import com.braderen.common.taqman.data.TaqManSearchParameters;

class TaqManMuxManagerTest {

	/**
	 * The probe sits at 100, the sense primer at 10 and the antisense primer at 200 for every
	 * assay, so two assays differ only in their bases.
	 */
	private static TaqMan assay(String pProbe, String pSense, String pAnti) {
		return new TaqMan(new TaqManProbe(pProbe, 100, 0),
				new PrimerPair(new Primer(pSense, 10, true), new Primer(pAnti, 200, false)), 11);
	}

	private static String randomSeq(long pSeed) {
		Random r = new Random(pSeed);
		StringBuilder b = new StringBuilder();
		while (b.length() < 400)
			b.append("ACGT".charAt(r.nextInt(4)));
		return b.toString();
	}

	@Test
	void crossDimerizingOligosAreFlagged() {
		String probe = "CCTGAGCACGTCAGCTTCACC";
		TaqMan a = assay(probe, "ATTTAATTATAAATT", "TTAATTAATTTATTA");
		// Probe b is the exact reverse complement of probe a, so the two probes can pair along all
		// 21 bases, while the primers are short A/T-only strings.
		TaqMan b = assay(ClipboardUtil.reverse(ClipboardUtil.complement(probe)), "AATTATTAAATTATA", "ATATTTATAATTAAT");
		// A more negative dG means a stronger dimer, so the pairing probes must score below the
		// default multiplex limit.
		float limit = new TaqManSearchParameters().getTaqManPrimerParameters().getMultiplexDGLimit();
		assertTrue(TaqManMuxManager.worstCrossDimer(new TaqMan[] {a, b},
				new ReactionCalculator(new ReactionConditions(true))) < limit);
	}

	@Test
	void setOfTwoUnrelatedSequencesIsMultiplexed() {
		List seqs = new ArrayList();
		// Seeds 7 and 11 give two unrelated 400-base sequences.
		seqs.add(new SeqInfo(Integer.valueOf(1), "one", 0, 400, -1, randomSeq(7), null));
		seqs.add(new SeqInfo(Integer.valueOf(2), "two", 0, 400, -1, randomSeq(11), null));
		TaqManMuxManager.MuxSet set = TaqManMuxManager.designSet(seqs, new TaqManSearchParameters(11),
				new ReactionConditions(true));
		// MULTIPLEXED is the status designSet gives when the two assays can run together.
		assertEquals(TaqManMuxManager.MULTIPLEXED, set.getStatus());
	}
}
