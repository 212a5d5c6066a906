package com.braderen.oligoproject.general.utility;

import java.util.List;

import javax.swing.table.TableModel;

/**
 * Search status table look-ups for the selected sequences (see SelectionRanges).
 */
public class SeqTableUtil {

    /** The sequences that have a result in pColumn. */
    public static List getColumnValues(TableModel pModel, List pSeqs, int pColumn) {
        return SelectionRanges.getSeqsWithSelection(pModel, pSeqs, pColumn);
    }

    /** Start (pBound 0) or end (pBound 1) of each sequence's region. */
    public static int[] getRangeValues(TableModel pModel, List pSeqs, int pColumn, int pBound) {
        return SelectionRanges.getRangePositions(pModel, pSeqs, pColumn, pBound);
    }
}
