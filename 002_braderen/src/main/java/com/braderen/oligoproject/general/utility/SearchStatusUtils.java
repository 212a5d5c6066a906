package com.braderen.oligoproject.general.utility;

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
}
