/*
 * Tests HRMPrimerAnalysis on one seeded random 400-base template that carries a single known
 * mutation at base 200. Each test builds its analysis through analysis(), so every sequence
 * reports that same mutation. The tests then search for pairs around it, re-rate typed primers, or
 * derive the wild and mutant amplicons. Results are checked for primers flanking the mutation,
 * ratings sorted best first, and an error when an amplicon leaves the mutation out.
 */
package com.braderen.oligoproject.hrm.analysis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.hrm.data.HRMManualPrimerParams;
import com.braderen.common.hrm.data.HRMPrimerParams;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.SnpLocation;

class HRMPrimerAnalysisTest {

    private static final String TEMPLATE = template();
    /**
     * Base 200 in 1-based terms is index 199. The alternative allele is G when the template base
     * is A and A otherwise, so it always differs from the wild base.
     */
    private static final SnpLocation MUTATION = new SnpLocation("", 200, TEMPLATE.substring(199, 200),
            Arrays.asList(TEMPLATE.substring(199, 200), TEMPLATE.charAt(199) == 'A' ? "G" : "A"));

    private static String template() {
        // A fixed seed makes the template, and so MUTATION and every expected value, the same on
        // each run.
        Random random = new Random(7);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 400; i++)
            s.append("ACGT".charAt(random.nextInt(4)));
        return s.toString();
    }

    /** An analysis of one made-up sequence whose mutation is MUTATION. */
    private static HRMPrimerAnalysis analysis(PrimerParameters pParams) {
        SeqInfo seq = new SeqInfo(Integer.valueOf(1), "seq1", 0, TEMPLATE.length(), 0, TEMPLATE, null);
        return new HRMPrimerAnalysis(new ArrayList(Arrays.asList(seq)), new ProgressTask("HRM"),
                new ReactionConditions(true), null, 1, pParams) {
            // Returns MUTATION for whatever sequence is passed.
            protected SnpLocation getMutation(SeqInfo pInfo) {
                return MUTATION;
            }
        };
    }

    @Test
    void designAroundMutationGivesPairsWhoseAmpliconHoldsIt() {
        List pairs = analysis(new HRMPrimerParams()).findPairsAround(TEMPLATE, 1, TEMPLATE.length(), MUTATION);
        assertFalse(pairs.isEmpty());
        for (int i = 0; i < pairs.size(); i++) {
            PrimerPair pair = (PrimerPair) pairs.get(i);
            // The sense primer's last base, position + length - 1, must be at most 199. The
            // antisense primer's leftmost template base, position - length + 1, must be above 200.
            // Together these keep base 200 between the primers.
            assertTrue(pair.getSense().getPosition() + pair.getSense().getLength() <= 200
                    && pair.getAntisense().getPosition() - pair.getAntisense().getLength() + 1 > 200);
            if (i > 0)
                assertTrue(pair.getRating() <= ((PrimerPair) pairs.get(i - 1)).getRating());
        }
    }

    @Test
    void evaluateRatesTypedPrimersAndFlagsAmpliconWithoutMutation() {
        PrimerPair best = (PrimerPair) analysis(new HRMPrimerParams())
                .findPairsAround(TEMPLATE, 1, TEMPLATE.length(), MUTATION).get(0);
        // The best designed pair is fed back as typed primers; evaluating them should reproduce
        // its rating within 0.01 and report no error.
        String[] typed = {best.getSense().getSequence(), best.getAntisense().getSequence()};
        PrimerPair rated = (PrimerPair) analysis(new HRMManualPrimerParams(new HRMPrimerParams(), typed))
                .searchSequence(new SeqInfo(Integer.valueOf(1), "seq1", 0, 400, 0, TEMPLATE, null), 0).get(0);
        assertEquals("", rated.getError());
        assertEquals(best.getRating(), rated.getRating(), 0.01f);

        // both primers upstream of the mutation: rated, but the amplicon misses it
        String[] upstream = {TEMPLATE.substring(20, 40),
                ClipboardUtil.reverse(ClipboardUtil.complement(TEMPLATE.substring(140, 160)))};
        // Bases 21-40 and the reverse complement of bases 141-160 give an amplicon ending at base
        // 160, short of 200. The pair is still rated, but its error names the mutation.
        PrimerPair missed = (PrimerPair) analysis(new HRMManualPrimerParams(new HRMPrimerParams(), upstream))
                .searchSequence(new SeqInfo(Integer.valueOf(1), "seq1", 0, 400, 0, TEMPLATE, null), 0).get(0);
        assertTrue(missed.getRating() > 0);
        assertTrue(missed.getError().contains("mutation"));
    }

    @Test
    void ampliconsAreWildAndMutant() {
        PrimerPair best = (PrimerPair) analysis(new HRMPrimerParams())
                .findPairsAround(TEMPLATE, 1, TEMPLATE.length(), MUTATION).get(0);
        List amplicons = HRMPrimerAnalysis.getAmplicons(TEMPLATE, best, MUTATION);
        // Positions are 1-based, so from is the 0-based start. The antisense position is the last
        // amplicon base, which works as the exclusive end of substring.
        int from = best.getSense().getPosition() - 1;
        String wild = TEMPLATE.substring(from, best.getAntisense().getPosition());
        assertEquals(2, amplicons.size());
        assertEquals(wild, amplicons.get(0));
        // Only index 199 - from is swapped. For a sense primer at position 150, from is 149 and
        // the replaced base is wild.charAt(50).
        assertEquals(wild.substring(0, 199 - from) + MUTATION.getMutantBase() + wild.substring(200 - from),
                amplicons.get(1));
    }
}
