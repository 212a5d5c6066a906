/*
 * Runs the FRET probe search directly on one template, sequence number 7, with one imported primer
 * pair. imported() builds that pair by measuring two 20-base primers with PrimerSearchBatch and
 * rating them, then hands it over in a map keyed by 1. Each test runs the manager and reads the
 * groups kept for sequence 7. The first test checks designed donor/acceptor pairs against the gap,
 * the amplicon bounds, the template strand and the rating order. The second checks that two typed
 * probes are evaluated into a single rated group.
 */
package com.braderen.oligoproject.fret.manager;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.braderen.common.fret.data.AssayOptionGroup;
import com.braderen.common.fret.data.EvaluateFRETSearchParameters;
import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.fret.data.FRETSearchParameters;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;

/** The FRET search run directly (FRETManager needs the main window). */
class FRETProbeAnalysisManagerTest {

    /**
     * A mixed-base template that reaches past base 190, the end of the antisense primer, and
     * leaves room for probes between the two primers.
     */
    private static final String TEMPLATE = "GATCCTGAGCTTAGGCATCAGTGCAACGTTGGAACTGACCTGCATGCTAGCTTGACCGATGACCTTG"
            + "CAGGTACATTCGGAGTCAAGCTGTTCGACATGGCACTGAGGTCTAACGTGATCGGTAGCACCTTGAGCTGACGTCATTGCAGCTAGGTCCAGAT"
            + "GCTTGACTCGATGGCTTACCGATCAGTCGGATCCAAGTGCTTACGGCATAGCTGATCGTACCGGTAC";

    /**
     * Reverse complement of the given bases, used wherever an antisense sequence is compared.
     */
    private static String rc(String pSeq) {
        return ClipboardUtil.reverse(ClipboardUtil.complement(pSeq));
    }

    private static List seqs() {
        List seqs = new ArrayList();
        // Sequence 7 spans the whole template from offset 0; getGroups(7) below reads results by
        // the same number.
        seqs.add(new SeqInfo(Integer.valueOf(7), "seq", 0, TEMPLATE.length(), 0, TEMPLATE, null));
        return seqs;
    }

    /** Imported pair: sense primer on bases 11-30, antisense primer on bases 171-190 (1-based), measured. */
    private static HashMap imported() {
        // One set of reaction conditions feeds both the batch and the calculator, so both primers
        // are measured and rated under the same conditions.
        ReactionConditions rc = new ReactionConditions(true);
        PrimerSearchBatch batch = new PrimerSearchBatch(seqs(), new ProgressTask("p"), rc, null, 4,
                new FRETSearchParameters().getFRETOptPrimerParameters());
        ReactionCalculator calc = new ReactionCalculator(rc);
        // substring is 0-based, so (10, 30) gives bases 11-30, placed at 11. The antisense primer
        // is the reverse complement of bases 171-190 and is placed at 190, the end of its span.
        PrimerPair pair = batch.ratePair(calc, batch.measure(calc, TEMPLATE.substring(10, 30), 11, true),
                batch.measure(calc, rc(TEMPLATE.substring(170, 190)), 190, false), TEMPLATE);
        List pairs = new ArrayList();
        pairs.add(pair);
        HashMap map = new HashMap();
        // The pair list is keyed by 1 in the map the manager receives as imported primers.
        map.put(Integer.valueOf(1), pairs);
        return map;
    }

    @Test
    void designedProbePairsAreSeparatedByTheGapInsideTheAmplicon() {
        FRETSearchParameters params = new FRETSearchParameters();
        // Import mode makes the manager use the pair from imported(). Gap 2 is the base count the
        // loop below expects between donor and acceptor.
        params.getFRETOptPrimerParameters().setImportPrimers(true);
        params.setGap(2);
        params.setTmAboveRange(-5, 15);
        FRETProbeAnalysisManager manager = new FRETProbeAnalysisManager(seqs(), new ProgressTask("t"),
                new ReactionConditions(true), null, params, imported());
        manager.run();
        List groups = manager.getGroups(7);
        assertFalse(groups.isEmpty());
        float previous = Float.MAX_VALUE;
        for (Object o : groups) {
            AssayOptionGroup g = (AssayOptionGroup) o;
            FRETProbe donor = (FRETProbe) g.getProbes().get(0);
            FRETProbe acceptor = (FRETProbe) g.getProbes().get(1);
            assertEquals(donor.isSense(), acceptor.isSense());
            // Counts the bases strictly between the two probes. For example, a sense donor ending
            // at 80 and an acceptor starting at 83 leave bases 81 and 82, a gap of 2. On the
            // antisense strand the acceptor lies before the donor, so the subtraction flips.
            int between = donor.isSense() ? acceptor.getStart() - donor.getEnd() - 1
                    : donor.getStart() - acceptor.getEnd() - 1;
            assertEquals(2, between);
            for (FRETProbe p : new FRETProbe[] {donor, acceptor}) {
                // Each probe must lie inside the amplicon but off the primers: after the sense
                // primer, which ends at 30, and before the antisense primer, which starts at 171.
                assertTrue(p.getStart() >= 31 && p.getEnd() <= 170, "probe at " + p.getStart() + "-" + p.getEnd());
                // Start and end are 1-based and inclusive, so substring(start - 1, end) covers
                // exactly the probe's bases.
                String onTemplate = TEMPLATE.substring(p.getStart() - 1, p.getEnd());
                assertEquals(p.isSense() ? onTemplate : rc(onTemplate), p.getSequence());
            }
            // Groups must come back with ratings that never rise. previous starts at the float
            // maximum, so the first group always passes.
            assertTrue(g.getRating() <= previous);
            previous = g.getRating();
        }
    }

    @Test
    void evaluationRatesTheTypedProbes() {
        // Probe 1 is bases 61-84 and probe 2 is bases 87-110, 24 bases each. That leaves bases 85
        // and 86 between them, the gap of 2 checked below.
        String probe1 = TEMPLATE.substring(60, 84);
        String probe2 = TEMPLATE.substring(86, 110);
        EvaluateFRETSearchParameters params = new EvaluateFRETSearchParameters(probe1, probe2, "", "");
        params.getFRETOptPrimerParameters().setImportPrimers(true);
        FRETProbeAnalysisManager manager = new FRETProbeAnalysisManager(seqs(), new ProgressTask("t"),
                new ReactionConditions(true), null, 8, params, imported());
        manager.run();
        List groups = manager.getGroups(7);
        assertEquals(1, groups.size());
        AssayOptionGroup g = (AssayOptionGroup) groups.get(0);
        assertEquals(2, g.getGap());
        // Position is 1-based: probe 1 starts at index 60, which is base 61.
        assertEquals(61, ((FRETProbe) g.getProbes().get(0)).getPosition());
        assertTrue(((FRETProbe) g.getProbes().get(0)).getTm() > 50);
        // The rating must be above 0 and at most 100.
        assertTrue(g.getRating() > 0 && g.getRating() <= 100);
    }
}
