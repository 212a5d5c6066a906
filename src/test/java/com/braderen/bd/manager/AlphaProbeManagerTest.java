/*
 * Checks that AlphaProbeManager.designProbes, given a template and a primer pair that a primer
 * search found on it, returns probes that lie wholly between the two primers, match the template
 * at their stated 1-based position, and come in falling order of rating. The template is 400
 * random bases from a fixed seed, so each run sees the same pair and probes.
 */
package com.braderen.bd.manager;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;

class AlphaProbeManagerTest {

    @Test
    void designGivesProbesInsideTheAmpliconBestFirst() {
        Random random = new Random(11);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 400; i++)
            s.append("ACGT".charAt(random.nextInt(4)));
        String template = s.toString();
        ReactionConditions rc = new ReactionConditions(true);
        // Searches the whole template, 1 to its length, and takes the first pair returned; get(0)
        // throws if the search finds none.
        PrimerPair pair = (PrimerPair) new PrimerSearchBatch(new ArrayList(), new ProgressTask("t"), rc, null, 3,
                new PrimerParameters()).findPairs(template, 1, template.length(), new ArrayList()).get(0);

        List probes = AlphaProbeManager.designProbes(template, pair, rc);

        assertFalse(probes.isEmpty());
        // The sense position is its first template base, so position plus length is the first base
        // past it: a 20-base sense primer at 10 covers 10-29, giving 30.
        int first = pair.getSense().getPosition() + pair.getSense().getLength();
        // The antisense position is its rightmost template base, so subtracting its length gives
        // the last base before it: a 20-base primer at 190 covers 171-190, giving 170.
        int last = pair.getAntisense().getPosition() - pair.getAntisense().getLength();
        for (int i = 0; i < probes.size(); i++) {
            Primer p = (Primer) probes.get(i);
            assertTrue(p.getPosition() >= first && p.getPosition() + p.getLength() - 1 <= last);
            // Positions are 1-based, hence the minus one to get a String index.
            assertTrue(template.startsWith(p.getSequence(), p.getPosition() - 1));
            // Equal ratings are allowed; only a rise fails.
            if (i > 0)
                assertTrue(p.getRating() <= ((Primer) probes.get(i - 1)).getRating());
        }
    }
}
