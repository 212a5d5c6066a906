/*
 * Checks how SelectionRanges reads a three-row status table together with the matching SeqInfo
 * list: which rows count as selected, which range bounds come back, and which sequences are
 * returned. The table and the list are built in the same order, s1 to s3.
 */
package com.braderen.oligoproject.general.utility;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;

class SelectionRangesTest {

    @Test
    void selectionYieldsRegionsAndRowsOfSearchedSequences() {
        Vector data = new Vector();
        data.add(new Vector(Arrays.asList("s1", SearchStatus.LABELS[1])));
        data.add(new Vector(Arrays.asList("s2", SearchStatus.LABELS[0])));
        data.add(new Vector(Arrays.asList("s3", SearchStatus.LABELS[4])));
        PDefaultTableModel model = new PDefaultTableModel(data, new Vector(Arrays.asList("Name", "Primer")));
        SeqInfo s1 = new SeqInfo(Integer.valueOf(1), "s1", 0, 500, 0, "", null, 20, 180, "", "Selected");
        SeqInfo s2 = new SeqInfo(Integer.valueOf(2), "s2", 0, 500, 1, "", null, 5, 50, "", "Selected");
        SeqInfo s3 = new SeqInfo(Integer.valueOf(3), "s3", 0, 500, 2, "", null, 0, 0, "", "");
        List seqs = Arrays.asList(s1, s2, s3);

        // The 20 and 180 given to s1 come back as its selector-0 and selector-1 positions, while
        // the other two rows report 0.
        assertArrayEquals(new int[] {20, 0, 0}, SelectionRanges.getRangePositions(model, seqs, 1, 0));
        assertArrayEquals(new int[] {180, 0, 0}, SelectionRanges.getRangePositions(model, seqs, 1, 1));
        // Selector 0 picks rows 0 and 2, whose Primer cells hold LABELS[1] and LABELS[4]; selector
        // 1 picks row 1, which holds LABELS[0].
        assertArrayEquals(new int[] {0, 2}, SelectionRanges.getSelectedRows(model, seqs, 1, 0));
        assertArrayEquals(new int[] {1}, SelectionRanges.getSelectedRows(model, seqs, 1, 1));
        // These are the same rows 0 and 2 as selector 0, returned as their SeqInfo objects in row
        // order.
        assertEquals(Arrays.asList(s1, s3), SelectionRanges.getSeqsWithSelection(model, seqs, 1));
    }
}
