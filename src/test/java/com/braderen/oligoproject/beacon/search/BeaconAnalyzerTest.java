/*
 * Runs BeaconAnalyzer on one fixed template, held in a single sequence record with id 1, and a
 * primer pair on bases 11-30 and 171-190. The tests cover three paths: a full run with the pair
 * passed in the beacon parameters, direct rating of manual beacons through evaluate, and a NASBA
 * run with imported primers. Results are read back with getResults(1), the id of that record.
 */
package com.braderen.oligoproject.beacon.search;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.beacon.data.ManualBeaconParameters;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;

/** The beacon search run directly (the controller needs the main window). */
class BeaconAnalyzerTest {

    private static final String TEMPLATE = "GATCCTGAGCTTAGGCATCAGTGCAACGTTGGAACTGACCTGCATGCTAGCTTGACCGATGACCTTG"
            + "CAGGTACATTCGGAGTCAAGCTGTTCGACATGGCACTGAGGTCTAACGTGATCGGTAGCACCTTGAGCTGACGTCATTGCAGCTAGGTCCAGAT"
            + "GCTTGACTCGATGGCTTACCGATCAGTCGGATCCAAGTGCTTACGGCATAGCTGATCGTACCGGTAC";

    /**
     * Reverse complement, used for the antisense primer and for checking antisense probes and stem
     * arms.
     */
    private static String rc(String pSeq) {
        return ClipboardUtil.reverse(ClipboardUtil.complement(pSeq));
    }

    /** Sense primer on bases 11-30, antisense primer on bases 171-190 (1-based). */
    private static PrimerPair primers() {
        // substring(10, 30) is bases 11-30, and the sense position 11 is its first base. The
        // antisense primer is the reverse complement of bases 171-190, and its position 190 is its
        // rightmost template base.
        return new PrimerPair(new Primer(TEMPLATE.substring(10, 30), 11, true),
                new Primer(rc(TEMPLATE.substring(170, 190)), 190, false));
    }

    private static List seqs() {
        List seqs = new ArrayList();
        // Id 1 is the key used both by getResults(1) and in the imported-primer map.
        seqs.add(new SeqInfo(Integer.valueOf(1), "seq", 0, TEMPLATE.length(), 0, TEMPLATE, null));
        return seqs;
    }

    @Test
    void beaconsLieInsideTheAmpliconWithComplementaryStemArms() {
        BeaconParameters params = new BeaconParameters();
        params.setPrimerPairs(new PrimerPair[] {primers()});
        BeaconAnalyzer analyzer = new BeaconAnalyzer(seqs(), new ProgressTask("t"), new ReactionConditions(true),
                null, 3, params);
        analyzer.run();
        List beacons = analyzer.getResults(1);
        assertFalse(beacons.isEmpty());
        float previous = Float.MAX_VALUE;
        for (Object o : beacons) {
            Beacon b = (Beacon) o;
            // A sense beacon is placed by its first template base and an antisense one by its
            // last, so the start is worked back: an antisense beacon at 150 of length 25 starts at
            // 126.
            int start = b.getType() == Beacon.SENSE ? b.getPosition() : b.getPosition() - b.getLength() + 1;
            int end = start + b.getLength() - 1;
            // 31 is the first base after the sense primer and 170 the last before the antisense
            // primer.
            assertTrue(start >= 31 && end <= 170, "beacon at " + start + "-" + end);
            String onTemplate = TEMPLATE.substring(start - 1, end);
            // A sense probe reads as the template itself, an antisense probe as its reverse
            // complement.
            assertEquals(b.getType() == Beacon.SENSE ? onTemplate : rc(onTemplate), b.getProbe());
            assertEquals(b.getArm5(), rc(b.getArm3()));
            // The stem must form (negative dG) and its melting temperature must exceed 55.
            assertTrue(b.getStemDG() < 0 && b.getBeaconTm() > 55, "stem closed at the beacon temperature");
            // previous starts at Float.MAX_VALUE, so the first beacon always passes.
            assertTrue(b.getRating() <= previous);
            previous = b.getRating();
        }
    }

    @Test
    void manualBeaconIsRatedAndMismatchedArmsRateLower() {
        // substring(60, 82) is bases 61-82, a 22-base probe, hence the expected position 61.
        String probe = TEMPLATE.substring(60, 82);
        ManualBeaconParameters good = new ManualBeaconParameters(new BeaconParameters(), "CGACGCG" + probe + "CGCGTCG", 7);
        // The good 3' arm CGCGTCG is the reverse complement of CGACGCG; the bad one, GCTGCGC, is
        // not. The bad stem therefore has a higher dG and a lower rating.
        ManualBeaconParameters bad = new ManualBeaconParameters(new BeaconParameters(), "CGACGCG" + probe + "GCTGCGC", 7);
        BeaconAnalyzer analyzer = new BeaconAnalyzer(seqs(), new ProgressTask("t"), new ReactionConditions(true),
                null, 6, good, new BeaconPrimerParams(16));
        // evaluate is called without run(), rating each manual beacon against the template and the
        // pair.
        Beacon rated = analyzer.evaluate(good, TEMPLATE, primers());
        Beacon worse = analyzer.evaluate(bad, TEMPLATE, primers());
        assertEquals(61, rated.getPosition());
        assertEquals(probe.length(), rated.getLength());
        assertTrue(rated.getProbeTm() > 50 && rated.getStemDG() < 0);
        assertTrue(rated.getRating() > 0 && rated.getRating() <= 100);
        assertTrue(worse.getRating() < rated.getRating());
        assertTrue(worse.getStemDG() > rated.getStemDG());
    }

    @Test
    void nasbaAntisensePrimerCarriesTheT7TagAndBeaconsAreSense() {
        BeaconParameters params = new BeaconParameters();
        // NASBA mode is set both on the beacon parameters and on the primer parameters.
        params.setPrimerType(BeaconPrimerParams.NASBA_PRIMERS);
        params.setImportPrimers(true);
        SYBRGreenPrimerParams primerParams = new SYBRGreenPrimerParams();
        primerParams.setPrimerSearchType(BeaconPrimerParams.NASBA_PRIMERS);
        PrimerPair pair = primers();
        // The imported primers are nested as a map from sequence id to a list holding a list of
        // pairs.
        List imported = new ArrayList();
        List pairs = new ArrayList();
        pairs.add(pair);
        imported.add(pairs);
        HashMap map = new HashMap();
        map.put(Integer.valueOf(1), imported);
        BeaconAnalyzer analyzer = new BeaconAnalyzer(seqs(), new ProgressTask("t"), new ReactionConditions(true),
                null, 3, params, primerParams, map);
        analyzer.run();
        // run() puts the NASBA purine tag on the antisense primer.
        assertEquals(BeaconPrimerParams.NASBA_PURINE_TAG, pair.getAntisense().getTag());
        // The antisense bases are the T7 text from BeaconBundle, then the tag, then the primer;
        // the sense primer's bases stay unchanged.
        assertEquals(BeaconBundle.getValue("T7RNAPOLYMERASE") + BeaconPrimerParams.NASBA_PURINE_TAG
                + pair.getAntisense().getSequence(),
                BeaconAnalyzer.getPrimerBases(pair.getAntisense(), BeaconPrimerParams.NASBA_PRIMERS));
        assertEquals(pair.getSense().getSequence(),
                BeaconAnalyzer.getPrimerBases(pair.getSense(), BeaconPrimerParams.NASBA_PRIMERS));
        List beacons = analyzer.getResults(1);
        assertFalse(beacons.isEmpty());
        // In NASBA mode every beacon must be a sense beacon.
        for (Object o : beacons)
            assertEquals(Beacon.SENSE, ((Beacon) o).getType());
    }
}
