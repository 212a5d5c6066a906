/*
 * Runs the template structure search on one sequence and checks what it reports. With a hairpin
 * placed between two stretches of unpairable filler, it must report one structure with the right
 * 1-based range, a low energy and eight base pairs. With filler alone, it must report nothing.
 */
package com.braderen.oligoproject.general.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tempstruct.data.TemplateStructParameter;

class TemplateStructSearchTaskTest {

    /** A and C only: no base of it pairs with another. */
    private static final String FILLER = "ACCACAACCCACAACACCCAACACACCAACCACAACCACCCAAC";
    /** Stem GCGGCCGC, loop TTTT, stem GCGGCCGC: one strong hairpin. */
    private static final String HAIRPIN = "GCGGCCGCTTTTGCGGCCGC";

    /**
     * Runs the task on this thread and returns the structures stored for sequence number 1.
     */
    private static List run(String pTemplate) {
        SeqInfo seq = new SeqInfo(Integer.valueOf(1), "seq1", 0, pTemplate.length(), 0, pTemplate, null);
        TemplateStructSearchTask task = new TemplateStructSearchTask(new ArrayList(Arrays.asList(seq)),
                new TemplateStructParameter(), null);
        task.run();
        assertTrue(task.isDone());
        return task.getResult().getResults(1);
    }

    @Test
    void strongHairpinIsReportedAtItsPosition() {
        List structs = run(FILLER + HAIRPIN + FILLER);
        assertEquals(1, structs.size());
        TemplateStruct ts = (TemplateStruct) structs.get(0);
        // The range is 1-based and inclusive: after 44 bases of filler, the 20-base hairpin spans
        // bases 45 to 64.
        assertEquals(FILLER.length() + 1, ts.getRangeFrom());
        assertEquals(FILLER.length() + HAIRPIN.length(), ts.getRangeTo());
        assertTrue(ts.getDG() < -2);
        // GCGGCCGC is its own reverse complement, so the two 8-base stems give eight base pairs.
        assertEquals(8, ts.getBasePairsList().size());
    }

    @Test
    void templateWithoutHairpinReportsNone() {
        assertTrue(run(FILLER + FILLER + FILLER).isEmpty());
    }
}
