package com.braderen.oligoproject.general.gui;

/**
 * Search status columns and result tabs as the older SYBR Green code names them; columns are view
 * columns of the SYBR Green status table (0 name, 1 primer, 2 BLAST, 3 SNP, 4 template).
 */
public class SearchStatusColumns {

    public static final int STATUS_COLUMN = 1;
    public static final int PRIMER_SEARCH_COL = 1;
    public static final int EVAL_STATUS_COL = 1;
    public static final int RATING_COL = 1;
    public static final int SEARCH_STATUS_COL = 1;
    public static final int CPG_ISLAND_COLUMN = ColumnIndices.CPG_COLUMN;
    public static final int PRIMER_COMP_COL = 1;
    public static final int PRIMER_REPEAT_COL = 2;
    /** SNP column: holds "Selected" / "Not selected" once SNPs were chosen. */
    public static final int PRIMER_TYPE_COL = 3;
    public static final int PRIMER_AA_COMP_COL = 4;
    /** Hidden cell: the primer view mode (Integer). */
    public static final int VIEW_MODE_COL = ColumnIndices.COL_TYPE + 1;

    public static final int RESULTS_TAB = ColumnIndices.RESULTS_TAB;
    public static final int SEARCH_TAB = ColumnIndices.SEARCH_TAB;
}
