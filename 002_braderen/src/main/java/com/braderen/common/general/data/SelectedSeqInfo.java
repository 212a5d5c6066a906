package com.braderen.common.general.data;

/**
 * A sequence the user selected in the search status table, as the BLAST manager reads it.
 */
public interface SelectedSeqInfo {

    /** Accession (name) of the sequence. */
    String getAccNo();

    int getSeqLength();

    int getSeqNo();

    /** Row of the sequence in the search status table. */
    int getTableIndex();
}
