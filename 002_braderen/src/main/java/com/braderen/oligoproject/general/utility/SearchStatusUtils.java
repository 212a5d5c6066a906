package com.braderen.oligoproject.general.utility;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;

/**
 * Reads the status cells of the search status table for a sequence.
 */
public class SearchStatusUtils {

    /** Status text of a sequence's cell, without a type suffix ("Passed-LNA" gives "Passed"); "" if empty. */
    public static String getStatus(TableModel pModel, SeqInfo pSeq, int pColumn) {
        Object value = pModel.getValueAt(pSeq.getRow(), pColumn);
        String status = value == null ? "" : value.toString();
        int dash = status.indexOf('-');
        return dash > 0 ? status.substring(0, dash) : status;
    }

    /** A search ran and left a result: neither "Not Searched" nor "Unsuccessful" nor empty. */
    public static boolean isSearched(String pStatus) {
        return pStatus != null && pStatus.length() > 0 && !pStatus.equals(SearchStatus.LABELS[0])
                && !pStatus.equals(SearchStatus.LABELS[3]);
    }

    public static boolean isSearched(TableModel pModel, SeqInfo pSeq, int pColumn) {
        return isSearched(getStatus(pModel, pSeq, pColumn));
    }

    /** True when one of the sequences (none when pSeqs is null) has a result in pColumn. */
    public static boolean containsResult(TableModel pModel, List pSeqs, int pColumn) {
        return pSeqs != null && SelectionRanges.hasSelection(pModel, pSeqs, pColumn);
    }

    /** Status text of each sequence in pColumn. */
    public static List getColumnValues(TableModel pModel, List pSeqs, int pColumn) {
        List values = new ArrayList();
        for (int i = 0; i < pSeqs.size(); i++)
            values.add(getStatus(pModel, (SeqInfo) pSeqs.get(i), pColumn));
        return values;
    }

    /** Start (pBound 0) or end (pBound 1) of the search region of each sequence with a result in pColumn. */
    public static int[] getRowIndices(TableModel pModel, List pSeqs, int pColumn, int pBound) {
        return SelectionRanges.getRangePositions(pModel, pSeqs, pColumn, pBound);
    }
}
