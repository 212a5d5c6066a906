/*
 * Runs TaqManSearchJob.design directly on one seeded random 400-base template for two probe types
 * and checks the TaqMan assays it returns. For type 11, each probe must sit strictly between the
 * two primer sites, melt above both primers and not start with G. For type 12, the probes must
 * carry LNA bases, which show as + marks in the marked sequence.
 */
package com.braderen.oligoproject.taqman.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManProbe;
import com.braderen.common.taqman.data.TaqManSearchParameters;

class TaqManSearchJobTest {

	static String template() {
		Random r = new Random(7);
		StringBuilder b = new StringBuilder();
		// Appends one random base per pass until the template reaches 400 bases, the length also
		// given to SeqInfo.
		while (b.length() < 400)
			b.append("ACGT".charAt(r.nextInt(4)));
		return b.toString();
	}

	static List design(int pType) {
		SeqInfo info = new SeqInfo(Integer.valueOf(1), "made-up", 0, 400, -1, template(), null);
		List seqs = new ArrayList();
		seqs.add(info);
		TaqManSearchJob job = new TaqManSearchJob(seqs, new ProgressTask("t"), new ReactionConditions(true), null, 4,
				new TaqManSearchParameters(pType), new HashMap());
		return job.design(info, 0);
	}

	@Test
	void probeLiesInsideAmpliconWithTmAbovePrimers() {
		List taqMans = design(11);
		assertFalse(taqMans.isEmpty());
		for (int i = 0; i < taqMans.size(); i++) {
			TaqMan t = (TaqMan) taqMans.get(i);
			TaqManProbe p = t.getProbe();
			PrimerPair pair = t.getPrimerPair();
			// The sense primer's last base is position + length - 1 and the antisense primer's
			// first is position - length + 1. The probe's start and end must lie strictly inside
			// those.
			assertTrue(p.getStart() > pair.getSense().getPosition() + pair.getSense().getLength() - 1);
			assertTrue(p.getEnd() < pair.getAntisense().getPosition() - pair.getAntisense().getLength() + 1);
			assertTrue(p.getTm() > Math.max(pair.getSense().getTm(), pair.getAntisense().getTm()));
			assertTrue(p.getSequence().charAt(0) != 'G');
		}
	}

	@Test
	void lnaDesignMarksLnaBases() {
		List taqMans = design(12);
		assertFalse(taqMans.isEmpty());
		TaqManProbe p = ((TaqMan) taqMans.get(0)).getProbe();
		assertEquals(12, ((TaqMan) taqMans.get(0)).getProbeType());
		assertTrue(p.getLnaBases().length > 0 && p.getMarkedSequence().contains("+"));
	}
}
