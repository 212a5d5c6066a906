package com.braderen.oligoproject.general.utility;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

import com.braderen.common.general.data.SeqInfo;

/**
 * What a selection of sequences yields for a search dialog: the sequences (or table rows) that have a
 * result in a status column, and the search region of each sequence.
 * A sequence's region is the range the user selected on it (status "Selected", the marked start and
 * end); a sequence without one yields 0, 0.
 */
public class SelectionRanges {

    /** {start, end} of the selected region of a sequence, {0, 0} when it has none. */
    public static int[] getRegion(SeqInfo pSeq) {
        if ("Selected".equals(pSeq.getSelectionStatus()) && pSeq.getCdsStart() > 0
                && pSeq.getCdsEnd() >= pSeq.getCdsStart())
            return new int[] {pSeq.getCdsStart(), pSeq.getCdsEnd()};
        return new int[] {0, 0};
    }

    /**
     * Start (pBound 0) or end (pBound 1) of the two search regions (0 the selected region, 1 a second
     * region) of the first sequence; -1 for a region it does not have.
     */
    public static int[] getRange(List pSeqs, int pBound) {
        int[] bounds = {-1, -1};
        if (!pSeqs.isEmpty()) {
            int[] region = getRegion((SeqInfo) pSeqs.get(0));
            if (region[1] > 0)
                bounds[0] = region[pBound];
        }
        return bounds;
    }

    /** Start (pBound 0) or end (pBound 1) of the region of each sequence. */
    private static int[] getBounds(List pSeqs, int pBound) {
        int[] bounds = new int[pSeqs.size()];
        for (int i = 0; i < bounds.length; i++)
            bounds[i] = getRegion((SeqInfo) pSeqs.get(i))[pBound];
        return bounds;
    }

    /** Start or end of each sequence's region; only sequences with a result in pColumn keep it, the others yield 0. */
    public static int[] getRangePositions(TableModel pModel, List pSeqs, int pColumn, int pBound) {
        int[] bounds = getBounds(pSeqs, pBound);
        for (int i = 0; i < bounds.length; i++)
            if (!SearchStatusUtils.isSearched(pModel, (SeqInfo) pSeqs.get(i), pColumn))
                bounds[i] = 0;
        return bounds;
    }

    public static int[] getRangeBounds(TableModel pModel, List pSeqs, int pColumn, int pBound) {
        return getRangePositions(pModel, pSeqs, pColumn, pBound);
    }

    /** {start, end} of each sequence, as getRangePositions gives them. */
    public static List getRanges(TableModel pModel, List pSeqs, int pColumn) {
        int[] starts = getRangePositions(pModel, pSeqs, pColumn, 0);
        int[] ends = getRangePositions(pModel, pSeqs, pColumn, 1);
        List ranges = new ArrayList();
        for (int i = 0; i < starts.length; i++)
            ranges.add(new int[] {starts[i], ends[i]});
        return ranges;
    }

    public static List getRangeList(TableModel pModel, List pSeqs, int pColumn) {
        return getRanges(pModel, pSeqs, pColumn);
    }

    /** True when at least one sequence has a region (non-zero range). */
    public static boolean hasRanges(TableModel pModel, List pSeqs, int pColumn) {
        int[] ends = getRangePositions(pModel, pSeqs, pColumn, 1);
        for (int i = 0; i < ends.length; i++)
            if (ends[i] > 0)
                return true;
        return false;
    }

    /** True when every region lies within its sequence. */
    public static boolean checkRanges(TableModel pModel, List pSeqs, int pColumn) {
        int[] ends = getRangePositions(pModel, pSeqs, pColumn, 1);
        for (int i = 0; i < ends.length; i++)
            if (ends[i] > ((SeqInfo) pSeqs.get(i)).getLength())
                return false;
        return true;
    }

    /** The sequences that have a result in pColumn. */
    public static List getSeqsWithSelection(TableModel pModel, List pSeqs, int pColumn) {
        List found = new ArrayList();
        for (int i = 0; i < pSeqs.size(); i++)
            if (SearchStatusUtils.isSearched(pModel, (SeqInfo) pSeqs.get(i), pColumn))
                found.add(pSeqs.get(i));
        return found;
    }

    public static boolean hasSelection(TableModel pModel, List pSeqs, int pColumn) {
        return !getSeqsWithSelection(pModel, pSeqs, pColumn).isEmpty();
    }

    /** Sequences whose result in pColumn a new search would replace. */
    public static List getLockedSeqs(TableModel pModel, List pSeqs, int pColumn) {
        return getSeqsWithSelection(pModel, pSeqs, pColumn);
    }

    public static List collectSearchedSeqs(TableModel pModel, List pSeqs, int pColumn) {
        return getSeqsWithSelection(pModel, pSeqs, pColumn);
    }

    public static boolean hasSearchedSeqs(TableModel pModel, List pSeqs, int pColumn) {
        return hasSelection(pModel, pSeqs, pColumn);
    }

    public static List getMutantPositions(TableModel pModel, List pSeqs, int pColumn) {
        return getSeqsWithSelection(pModel, pSeqs, pColumn);
    }

    public static boolean hasMutation(TableModel pModel, List pSeqs, int pColumn) {
        return hasSelection(pModel, pSeqs, pColumn);
    }

    /** True when every sequence has a result in pColumn. */
    public static boolean isPrimerSearched(TableModel pModel, List pSeqs, int pColumn) {
        return !pSeqs.isEmpty() && getSeqsWithSelection(pModel, pSeqs, pColumn).size() == pSeqs.size();
    }

    /** Boolean per sequence: has a result in pColumn. */
    public static List getCheckedStatus(TableModel pModel, List pSeqs, int pColumn) {
        List checked = new ArrayList();
        for (int i = 0; i < pSeqs.size(); i++)
            checked.add(Boolean.valueOf(SearchStatusUtils.isSearched(pModel, (SeqInfo) pSeqs.get(i), pColumn)));
        return checked;
    }

    /** Table rows of the sequences with (pWhich 0) or without (pWhich 1) a result in pColumn. */
    public static int[] getSelectedRows(TableModel pModel, List pSeqs, int pColumn, int pWhich) {
        List rows = new ArrayList();
        for (int i = 0; i < pSeqs.size(); i++) {
            SeqInfo seq = (SeqInfo) pSeqs.get(i);
            if (SearchStatusUtils.isSearched(pModel, seq, pColumn) == (pWhich == 0))
                rows.add(Integer.valueOf(seq.getRow()));
        }
        int[] result = new int[rows.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = ((Integer) rows.get(i)).intValue();
        return result;
    }
}
