package com.braderen.oligoproject.general.gui;

/**
 * Search status columns and result tab positions as the BLAST manager names them (same layout as
 * ColumnIndices).
 */
public class GUIConstants {

    public static final int PRIMER_COLUMN_INDEX = ColumnIndices.PRIMER_COLUMN;
    public static final int PROBE_COLUMN_INDEX = ColumnIndices.PROBE_STATUS;
    public static final int TAQMAN_COLUMN_INDEX = ColumnIndices.PROBE_STATUS;
    public static final int METHYLPRIMER_COLUMN_INDEX = ColumnIndices.METHYL_TAQMAN_COLUMN;
    public static final int BLAST_COLUMN_INDEX = ColumnIndices.BLAST_COLUMN;
    public static final int BLAST_STRAND_COLUMN_INDEX = ColumnIndices.BLAST_COLUMN;

    public static final int PRIMER_TAB = ColumnIndices.RESULTS_TAB;
    public static final int PROBE_TAB = ColumnIndices.RESULTS_TAB;
    public static final int BLAST_TAB = ColumnIndices.BLAST_RESULT_TAB;
}
