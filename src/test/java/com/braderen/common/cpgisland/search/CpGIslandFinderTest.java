/*
 * Tests CpGIslandFinder in two ways. A search over a synthetic sequence must report a single
 * island near the CpG-rich middle stretch. The conversion helpers must turn cytosines to thymine,
 * keeping or converting those that sit in a CpG. The sequence is random but comes from a fixed
 * seed, so the island bounds checked here are reproducible.
 */
package com.braderen.common.cpgisland.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

import com.braderen.common.cpgisland.data.CpGIslandRange;
import com.braderen.common.cpgisland.data.CpGIslandSearchParameters;

class CpGIslandFinderTest {

    /** pLength random bases; rich: GC ~66% with CpGs, else AT-rich with no CpG. */
    static String stretch(Random pRandom, int pLength, boolean pRich) {
        // Each rich draw is C or G with probability 8 in 10; each poor draw is C or G with
        // probability 2 in 10.
        String bases = pRich ? "CCGGGCCGAT" : "AAATTTACGT";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < pLength; i++) {
            char c = bases.charAt(pRandom.nextInt(bases.length()));
            // In a poor stretch, a G that follows a C is turned into A, so no CpG forms inside it.
            if (!pRich && c == 'G' && b.length() > 0 && b.charAt(b.length() - 1) == 'C') {
                c = 'A';
            }
            b.append(c);
        }
        return b.toString();
    }

    /** 800 AT-rich bases, 500 CpG-rich (positions 801-1300), 800 AT-rich. */
    static String islandSequence() {
        // One Random serves all three stretches, so each stretch continues the same seeded stream.
        Random random = new Random(11);
        return stretch(random, 800, false) + stretch(random, 500, true) + stretch(random, 800, false);
    }

    @Test
    void findsTheCpGRichStretchAndNothingElse() {
        CpGIslandFinder finder = new CpGIslandFinder(islandSequence(), null, new CpGIslandSearchParameters(), null);
        assertTrue(finder.search());
        List islands = finder.getCpGIslands();
        assertEquals(1, islands.size());
        CpGIslandRange island = (CpGIslandRange) islands.get(0);
        // The bounds are lopsided: the start may fall up to 100 bases before 801 but only 20 after
        // it, and the end only 20 before 1300 but up to 100 after it.
        assertTrue(island.getFrom() >= 801 - 100 && island.getFrom() <= 801 + 20, "from " + island.getFrom());
        assertTrue(island.getTo() >= 1300 - 20 && island.getTo() <= 1300 + 100, "to " + island.getTo());
    }

    @Test
    void convertsUnmethylatedCytosinesToThymine() {
        CpGIslandFinder finder = new CpGIslandFinder();
        // In CGATCCA the C of CG stays and the two Cs before A become T; the second result turns
        // every C to T, giving TGATTTA.
        assertEquals("CGATTTA", finder.buildFirstResult("CGATCCA"));
        assertEquals("TGATTTA", finder.buildSecondResult("CGATCCA"));
        // antisense, written under the sense strand: the CpG C of that strand lies under the sense G
        assertEquals("GCTAGCT", CpGIslandFinder.convert("CGATCGG", true, false));
        // Reading the antisense 5' to 3', right to left, the Cs in the 2nd and 6th columns are
        // followed by a G and stay, while the C in the last column is followed by a C and becomes
        // T. With the first flag false all three become T.
        assertEquals("GTTAGTT", CpGIslandFinder.convert("CGATCGG", false, false));
    }
}
