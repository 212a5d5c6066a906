/*
 * Runs PrimerSearchBatch end to end on one seeded random template and checks the pairs stored
 * under sequence id 1. One test bounds every primer and product by the SYBRGreenPrimerParams set
 * and expects ratings best first. Another keeps only pairs spanning a junction at base 250, and a
 * third rates a pair typed in by hand at known positions. Each batch writes its status into a
 * one-row table model wide enough to reach the primer search column.
 */
package com.braderen.oligoproject.primer.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.oligoproject.general.gui.ColumnIndices;

class PrimerSearchBatchTest {

	private static String template(int pLength) {
		Random random = new Random(7);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < pLength; i++)
			b.append("ACGT".charAt(random.nextInt(4)));
		return b.toString();
	}

	private static List seqs(String pTemplate) {
		List seqs = new ArrayList();
		seqs.add(new SeqInfo(Integer.valueOf(1), "made-up", 0, pTemplate.length(), 0, pTemplate, null));
		return seqs;
	}

	private static DefaultTableModel statusModel() {
		// One row for the single sequence, and PRIMER_SEARCH_COL + 1 columns so that column index
		// exists.
		return new DefaultTableModel(1, ColumnIndices.PRIMER_SEARCH_COL + 1);
	}

	@Test
	void sybrSearchReturnsPairsWithinRangesBestFirst() {
		SYBRGreenPrimerParams params = new SYBRGreenPrimerParams();
		params.setLengthRange(18, 24);
		// A Tm of 60 with 5 either side, which is why the checks below accept 55 to 65.
		params.setTm(60f, 5f);
		params.setGCRange(40f, 60f);
		params.setProductLengthRange(80, 200);
		ProgressTask task = new ProgressTask("Primer");
		DefaultTableModel model = statusModel();
		PrimerSearchBatch batch = new PrimerSearchBatch(seqs(template(500)), task, new ReactionConditions(true), model,
				1, params, new ArrayList(), new ArrayList());
		batch.run();

		List pairs = batch.getResults(1);
		assertFalse(pairs.isEmpty());
		assertTrue(task.isDone());
		for (int i = 0; i < pairs.size(); i++) {
			PrimerPair pair = (PrimerPair) pairs.get(i);
			for (Primer p : new Primer[] {pair.getSense(), pair.getAntisense()}) {
				assertTrue(p.getLength() >= 18 && p.getLength() <= 24);
				assertTrue(p.getTm() >= 55f && p.getTm() <= 65f, "Tm " + p.getTm());
				assertTrue(p.getGCPercent() >= 40f && p.getGCPercent() <= 60f);
			}
			assertTrue(pair.getProductLength() >= 80 && pair.getProductLength() <= 200);
			if (i > 0)
				assertTrue(((PrimerPair) pairs.get(i - 1)).getRating() >= pair.getRating());
		}
		assertFalse(SearchStatus.LABELS[3].equals(model.getValueAt(0, ColumnIndices.PRIMER_SEARCH_COL)));
	}

	@Test
	void junctionSearchKeepsPairsSpanningTheJunction() {
		SYBRGreenPrimerParams params = new SYBRGreenPrimerParams();
		params.setProductLengthRange(80, 250);
		// The same junction, base 250, is given in both lists.
		PrimerSearchBatch batch = new PrimerSearchBatch(seqs(template(500)), new ProgressTask("Primer"),
				new ReactionConditions(true), statusModel(), 1, params, Arrays.asList(Integer.valueOf(250)),
				Arrays.asList(Integer.valueOf(250)), PrimerSearchBatch.JUNCTION_SEARCH);
		batch.run();

		List pairs = batch.getResults(1);
		assertFalse(pairs.isEmpty());
		for (Object o : pairs) {
			PrimerPair pair = (PrimerPair) o;
			assertTrue(PrimerSearchBatch.spansJunction(pair.getSense(), pair.getAntisense(), new int[] {250}));
		}
	}

	@Test
	void evaluatingTypedPrimersRatesThem() {
		String template = template(500);
		// These are bases 101-120 in 1-based terms, so the sense position is expected to be 101.
		String sense = template.substring(100, 120);
		// Builds the reverse complement of bases 231-250. Letters go to lower case while swapping
		// so that a later replace cannot swap them back; A becomes t, which the uppercase T rule
		// then leaves alone. Everything is upper-cased at the end.
		String antisense = new StringBuilder(template.substring(230, 250)).reverse().toString()
				.replace('A', 't').replace('T', 'a').replace('C', 'g').replace('G', 'c').toUpperCase();
		ManualPrimerParams params = new ManualPrimerParams(new SYBRGreenPrimerParams(),
				new String[] {sense, antisense});
		PrimerSearchBatch batch = new PrimerSearchBatch(seqs(template), new ProgressTask("Primer"),
				new ReactionConditions(true), statusModel(), 7, params);
		batch.run();

		PrimerPair pair = (PrimerPair) batch.getResults(1).get(0);
		assertEquals(101, pair.getSense().getPosition());
		// The product runs from base 101 to base 250, which is 150 bases.
		assertEquals(150, pair.getProductLength());
		assertTrue(pair.getSense().getTm() > 30f && pair.getAntisense().getTm() > 30f);
		assertTrue(pair.getRating() > 0f && pair.getRating() <= 100f);
	}
}
