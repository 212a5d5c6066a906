/*
 * Checks ViewOligoPanel.groupBases, which takes the bases from a start index up to an exclusive
 * end and joins them with spaces in groups of the given size, the last group possibly shorter.
 */
package com.braderen.oligoproject.seqview;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.braderen.common.general.utility.ClipboardUtil;

/** The sequence view's rows: bases grouped by 3 or 10 with the complement aligned under them. */
public class SeqViewLayoutTest {

    @Test
    public void groupsBasesAndAlignsComplement() {
        String seq = "ACGTACGTACGT";
        assertEquals("ACG TAC GTA CGT", ViewOligoPanel.groupBases(seq, 0, 12, 3));
        assertEquals("TGC ATG CAT GCA", ViewOligoPanel.groupBases(ClipboardUtil.complement(seq), 0, 12, 3));
        assertEquals("ACGTACGTAC GT", ViewOligoPanel.groupBases(seq, 0, 12, 10));
        // Indices 5 to 8 of ACGTACGTACGT are CGTA; four bases fit in one group of 10, so no space
        // appears.
        assertEquals("CGTA", ViewOligoPanel.groupBases(seq, 5, 9, 10));
    }
}
