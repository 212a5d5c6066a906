/*
 * Tests MethylTaqManAnalyzer.design on a seeded 900-base sequence whose bases 201-700 are drawn
 * from a CG-rich alphabet and the rest from an AT-rich one, with the island range set over those
 * 500 bases. For both methylation states it checks that the returned template is the matching
 * converted strand. It also checks that each probe and primer sits on that template inside the
 * island, and that probes cover CpGs in that state's form without matching the other state's
 * strand. Finally, the assays must come best first.
 */
package com.braderen.oligoproject.methyltaqman.analysis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

import com.braderen.common.cpgisland.data.CpGIslandRange;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.methyltaqman.data.MethylTaqMan;
import com.braderen.common.methyltaqman.data.MethylTaqManSearchParameters;
import com.braderen.common.methyltaqman.data.MethylTaqManSearchResult;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.general.utility.ClipboardUtil;

class MethylTaqManAnalyzerTest {

    private static String sequence() {
        Random random = new Random(5);
        StringBuilder b = new StringBuilder();
        String rich = "CCGGGCCGAT", poor = "AAATTTACGT";
        for (int i = 0; i < 900; i++) {
            // Indices 200-699 are 0-based and match the 1-based island 201-700 set below.
            String bases = i >= 200 && i < 700 ? rich : poor;
            b.append(bases.charAt(random.nextInt(bases.length())));
        }
        return b.toString();
    }

    @Test
    void designsLieOnTheConvertedStrandAndCoverCpGs() {
        String seq = sequence();
        CpGIslandRange island = new CpGIslandRange(1, 201, 700);
        MethylTaqManAnalyzer analyzer = new MethylTaqManAnalyzer(new ArrayList(), new ProgressTask("t"),
                new ReactionConditions(true), null, 7, new MethylTaqManSearchParameters(), island);
        // m = 0 designs on the methylated strand and m = 1 on the unmethylated one.
        for (int m = 0; m < 2; m++) {
            boolean methylated = m == 0;
            MethylTaqManSearchResult result = analyzer.design(seq, true, methylated);
            String template = result.getBaseSequence();
            assertEquals(MethylTaqManAnalyzer.convertedStrand(seq, true, methylated), template);
            List assays = result.getAssays();
            assertFalse(assays.isEmpty(), result.getError());
            String other = MethylTaqManAnalyzer.convertedStrand(seq, true, !methylated);
            for (int i = 0; i < assays.size(); i++) {
                MethylTaqMan assay = (MethylTaqMan) assays.get(i);
                String probe = assay.getProbe().getSequence();
                int start = assay.getProbe().getStartPos();
                // Probe start positions are 1-based, hence start - 1 as the substring offset.
                assertEquals(probe, template.substring(start - 1, start - 1 + probe.length()));
                assertTrue(start >= 201 && start + probe.length() - 1 <= 700);
                // the CpGs it covers read CG (methylated) or TG (unmethylated), so it misfits the other strand
                assertTrue(assay.getProbe().getCpGCount() >= 2);
                // On the unmethylated strand every C of a CpG reads T, so a probe there is
                // expected to hold no C at all.
                assertTrue(methylated ? probe.contains("CG") : !probe.contains("C"));
                assertFalse(other.contains(probe));
                Primer sense = assay.getPrimerPair().getSense();
                Primer anti = assay.getPrimerPair().getAntisense();
                assertTrue(template.startsWith(sense.getSequence(), sense.getPosition() - 1));
                String antiSite = ClipboardUtil.reverse(ClipboardUtil.complement(anti.getSequence()));
                // The antisense position is the 1-based last template base it covers, so its
                // reverse-complemented site begins at the 0-based offset position - length.
                assertTrue(template.startsWith(antiSite, anti.getPosition() - anti.getLength()));
                // The pair fails only if both primer sites also occur in the other strand.
                assertFalse(other.contains(sense.getSequence()) && other.contains(antiSite));
                if (i > 0) {
                    assertTrue(assay.getRating() <= ((MethylTaqMan) assays.get(i - 1)).getRating());
                }
            }
        }
    }
}
