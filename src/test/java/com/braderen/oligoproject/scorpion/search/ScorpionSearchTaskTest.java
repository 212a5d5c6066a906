/*
 * Runs ScorpionSearchTask directly on one fixed template with id 3, whose results are read back
 * with getScorpions(3). In the first test the primers are imported: imported() measures and rates
 * one pair with a PrimerSearchBatch and hands it over in a map. The task must then place each
 * probe between those primers, on the strand its tailed primer makes, with complementary stem
 * arms. In the second test a complete scorpion is typed in and must come back as one rated result.
 */
package com.braderen.oligoproject.scorpion.search;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.scorpion.data.EvaluateScorpionSearchParams;
import com.braderen.common.scorpion.data.ScorpionSearchParams;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;

/** The scorpion search run directly (ScorpionResultsHandler needs the main window). */
class ScorpionSearchTaskTest {

    private static final String TEMPLATE = "GATCCTGAGCTTAGGCATCAGTGCAACGTTGGAACTGACCTGCATGCTAGCTTGACCGATGACCTTG"
            + "CAGGTACATTCGGAGTCAAGCTGTTCGACATGGCACTGAGGTCTAACGTGATCGGTAGCACCTTGAGCTGACGTCATTGCAGCTAGGTCCAGAT"
            + "GCTTGACTCGATGGCTTACCGATCAGTCGGATCCAAGTGCTTACGGCATAGCTGATCGTACCGGTAC";

    private static String rc(String pSeq) {
        return ClipboardUtil.reverse(ClipboardUtil.complement(pSeq));
    }

    private static List seqs() {
        List seqs = new ArrayList();
        seqs.add(new SeqInfo(Integer.valueOf(3), "seq", 0, TEMPLATE.length(), 0, TEMPLATE, null));
        return seqs;
    }

    /** Imported pair: sense primer on bases 11-30, antisense primer on bases 171-190 (1-based), measured. */
    private static HashMap imported() {
        ReactionConditions rc = new ReactionConditions(true);
        // The batch's run is never called here; only its measure and ratePair helpers are used.
        PrimerSearchBatch batch = new PrimerSearchBatch(seqs(), new ProgressTask("p"), rc, null, 10,
                new PrimerParameters());
        ReactionCalculator calc = new ReactionCalculator(rc);
        List pairs = new ArrayList();
        // The sense primer is bases 11-30 at position 11. The antisense primer is the reverse
        // complement of bases 171-190 at position 190, its last template base.
        pairs.add(batch.ratePair(calc, batch.measure(calc, TEMPLATE.substring(10, 30), 11, true),
                batch.measure(calc, rc(TEMPLATE.substring(170, 190)), 190, false), TEMPLATE));
        HashMap map = new HashMap();
        map.put(Integer.valueOf(1), pairs);
        return map;
    }

    @Test
    void scorpionProbesLieInTheAmpliconWithComplementaryStemArms() {
        ScorpionSearchParams params = new ScorpionSearchParams();
        params.getScorpionPrimerParams().setImportPrimers(true);
        params.getScorpionProbeParameters().setMaxDistance(40);
        ScorpionSearchTask task = new ScorpionSearchTask(seqs(), new ProgressTask("t"), new ReactionConditions(true),
                null, 0, params, imported());
        task.run();
        List scorpions = task.getScorpions(3);
        assertFalse(scorpions.isEmpty());
        for (Object o : scorpions) {
            ScorpionSearchTask.Scorpion s = (ScorpionSearchTask.Scorpion) o;
            Beacon b = s.getBeacon();
            // A sense beacon's position is its first base and an antisense beacon's is its last,
            // so start is the first template base either way.
            int start = b.getType() == Beacon.SENSE ? b.getPosition() : b.getPosition() - b.getLength() + 1;
            int end = start + b.getLength() - 1;
            // Bases 31 and 170 are the first and last bases between the primer sites at 11-30 and
            // 171-190.
            assertTrue(start >= 31 && end <= 170, "probe at " + start + "-" + end);
            // the probe binds the strand its own primer makes
            String onTemplate = TEMPLATE.substring(start - 1, end);
            // A sense-tailed scorpion's probe is the reverse complement of the template at its
            // site, while an antisense-tailed one's reads as the template.
            assertEquals(s.isSenseTailed() ? rc(onTemplate) : onTemplate, b.getProbe());
            assertEquals(b.getArm5(), rc(b.getArm3()));
            // 40 is the maximum distance set on the probe parameters above.
            assertTrue(s.getDistance() >= 0 && s.getDistance() <= 40);
            assertTrue(s.getSequence().endsWith(s.getPrimer().getSequence()));
        }
    }

    @Test
    void manualScorpionIsRated() {
        // This is the reverse complement of bases 36-58. The 7-base ends CGCGATC and GATCGCG are
        // reverse complements of each other, and the 7 passed next matches their length.
        String probe = rc(TEMPLATE.substring(35, 58));
        EvaluateScorpionSearchParams params = new EvaluateScorpionSearchParams("CGCGATC" + probe + "GATCGCG", 7,
                TEMPLATE.substring(10, 30), rc(TEMPLATE.substring(170, 190)));
        params.getScorpionProbeParameters().setTailedPrimer(ScorpionSearchParams.SENSE_PRIMER);
        ScorpionSearchTask task = new ScorpionSearchTask(seqs(), new ProgressTask("t"), new ReactionConditions(true),
                null, 1, params, new HashMap());
        task.run();
        List scorpions = task.getScorpions(3);
        assertEquals(1, scorpions.size());
        ScorpionSearchTask.Scorpion s = (ScorpionSearchTask.Scorpion) scorpions.get(0);
        assertTrue(s.isSenseTailed());
        // 58 is the last base of the probe's site, bases 36-58.
        assertEquals(58, s.getBeacon().getPosition());
        // The sense primer ends at base 30 and the probe site starts at 36, leaving bases 31-35
        // between them, a distance of 5.
        assertEquals(5, s.getDistance());
        assertTrue(s.getRating() > 0 && s.getRating() <= 100);
    }
}
