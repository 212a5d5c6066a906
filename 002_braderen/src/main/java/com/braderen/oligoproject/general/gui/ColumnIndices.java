package com.braderen.oligoproject.general.gui;

/**
 * Column indices of the search status, multiplex and result tables, and positions of the result
 * tabs. The non-final fields are set per mode by the main window (intializeGUIConst, mode switch).
 */
public class ColumnIndices {

    /*
     * Search status table. Every row of the four status models holds the same cells:
     * 0 accession/name, 1 primer status, 2 probe (assay) status, 3 BLAST status, 4 SNP status,
     * 5 template structure status; hidden: 6 definition, 7 sequence id (Integer), 8 length
     * (Integer), 9 strand/source (Integer), 10 CDSInfo (or null), 11 SNP selection state
     * ("Selected", "Unselected" or ""), 12 sample id, 13 sequence type, 14 primer view mode
     * (Integer, SearchStatusColumns.VIEW_MODE_COL).
     * MethyLight (mode 8) rows show 1 CpG island, 2 MethyLight, 3 BLAST, 4 template.
     * SYBR Green and HRM (modes 5, 11) show 0, 1 and then stored 3, 4, 5 as view columns 2, 3, 4.
     */
    public static final int SEQ_NAME = 0;
    public static final int COL_ACC_NUMBER = SEQ_NAME;
    public static final int accessionColumn = SEQ_NAME;
    public static final int COLUMN_INDEX = SEQ_NAME;

    public static final int PRIMER_COLUMN = 1;
    public static final int PRIMER_STATUS = PRIMER_COLUMN;
    public static final int PRIMER_STATUS_COL = PRIMER_COLUMN;
    public static final int PRIMER_SEARCH_COL = PRIMER_COLUMN;
    public static final int STATUS_COLUMN = PRIMER_COLUMN;
    public static final int SEARCH_STATUS = PRIMER_COLUMN;
    public static final int SEARCH_STATUS_COL = PRIMER_COLUMN;
    public static final int searchStatusColumn = PRIMER_COLUMN;
    public static final int SEARCH_CHECKED = PRIMER_COLUMN;
    public static final int PRIMER_RANGE_COL = PRIMER_COLUMN;
    public static final int PRIMER_SELECTION = PRIMER_COLUMN;
    public static final int RANGE_COL = PRIMER_COLUMN;
    public static final int TA_STATUS_COL = PRIMER_COLUMN;
    public static final int CHECKED_COLUMN = PRIMER_COLUMN;
    public static final int FRET_PRIMER_STATUS = PRIMER_COLUMN;
    public static final int SCORPION_PRIMER_STATUS_COL = PRIMER_COLUMN;
    public static final int SYBR_STATUS_COL = PRIMER_COLUMN;
    // mode 8: CpG island status
    public static final int CPG_COLUMN = 1;
    public static final int CPG_ISLAND_COLUMN = CPG_COLUMN;
    public static final int CPG_ISLAND_STATUS = CPG_COLUMN;
    public static final int CPGISLAND_STATUS_COL = CPG_COLUMN;
    public static final int CPG_STATUS_COL = CPG_COLUMN;
    public static final int CPG_SEARCH_STATUS_COL = CPG_COLUMN;

    public static final int PROBE_STATUS = 2;
    public static final int PROBE_RANGE_COL = PROBE_STATUS;
    public static final int PROBE_SELECTION = PROBE_STATUS;
    public static final int UNCHECKED_COLUMN = PROBE_STATUS;
    public static final int SEQ_STATUS_COLUMN = PROBE_STATUS;
    public static final int OLIGO_STATUS = PROBE_STATUS;
    public static final int BEACON_COLUMN = PROBE_STATUS;
    public static final int BEACON_PROBE_COLUMN = PROBE_STATUS;
    public static final int BEACON_STATUS = PROBE_STATUS;
    public static final int BEACON_STATUS_COL = PROBE_STATUS;
    public static final int TAQMAN_COLUMN = PROBE_STATUS;
    public static final int TAQMAN_PROBE_COLUMN = PROBE_STATUS;
    public static final int TAQMAN_STATUS = PROBE_STATUS;
    public static final int TAQMAN_STATUS_COL = PROBE_STATUS;
    public static final int ALPHA_PROBE_COLUMN = PROBE_STATUS;
    public static final int ALPHA_STATUS = PROBE_STATUS;
    public static final int FRET_COLUMN = PROBE_STATUS;
    public static final int FRET_PROBE_COLUMN = PROBE_STATUS;
    public static final int FRET_STATUS = PROBE_STATUS;
    public static final int FRET_PROBE_STATUS = PROBE_STATUS;
    public static final int FRET_EXPORT_STATUS = PROBE_STATUS;
    public static final int SCORPION_COLUMN = PROBE_STATUS;
    public static final int SCORPION_STATUS = PROBE_STATUS;
    public static final int SCORPION_STATUS_COL = PROBE_STATUS;
    // mode 8: MethyLight (methyl TaqMan) status
    public static final int METHYL_TAQMAN_COLUMN = 2;
    public static final int METHYLIGHT_PROBE_COLUMN = METHYL_TAQMAN_COLUMN;
    public static final int METHYL_TAQMAN_STATUS_COL = METHYL_TAQMAN_COLUMN;
    public static final int METHYLTAQMAN_STATUS_COL = METHYL_TAQMAN_COLUMN;
    public static final int METHYL_PRIMER_STATUS = METHYL_TAQMAN_COLUMN;
    public static final int METHYL_SEARCH_STATUS = METHYL_TAQMAN_COLUMN;

    public static final int BLAST_COLUMN = 3;
    public static final int BLAST_STATUS = BLAST_COLUMN;
    public static final int METHYLIGHT_OR_BLAST_COLUMN = BLAST_COLUMN;
    // mode 8: BLAST status
    public static final int MODE8_BLAST_COLUMN = 3;
    public static final int BPLUS_BLAST_COLUMN = MODE8_BLAST_COLUMN;
    public static final int METHYL_BLAST_STATUS = MODE8_BLAST_COLUMN;
    public static final int METHYL_BLAST_STATUS_COL = MODE8_BLAST_COLUMN;

    public static final int SNP_COLUMN = 4;
    // mode 8: template structure status
    public static final int MODE8_TEMPLATE_COLUMN = 4;
    public static final int BPLUS_STRUCTURE_COLUMN = MODE8_TEMPLATE_COLUMN;
    public static final int METHYL_SECSTRUCT_STATUS_COL = MODE8_TEMPLATE_COLUMN;
    // SYBR Green / HRM view columns: mutation (HRM) and the last status column
    public static final int MUTANT_POS = 3;
    public static final int LAST_SEARCH_COLUMN = 4;
    public static final int LAST_STATUS_COL = 4;

    public static final int TEMPLATE_COLUMN = 5;
    public static final int STRUCTURE_COLUMN = TEMPLATE_COLUMN;
    public static final int SEC_STRUCT_STATUS = TEMPLATE_COLUMN;

    public static final int SEQ_DESCRIPTION = 6;
    public static final int COL_OLIGO_SEQ = SEQ_DESCRIPTION;
    public static final int sequenceColumn = SEQ_DESCRIPTION;
    public static final int SEQ_ID = 7;
    public static final int ID_COLUMN = SEQ_ID;
    public static final int COL_INTRON_START = SEQ_ID;
    public static final int startOffsetColumn = SEQ_ID;
    public static final int SEQ_LENGTH = 8;
    public static final int COL_INTRON_STOP = SEQ_LENGTH;
    public static final int endOffsetColumn = SEQ_LENGTH;
    public static final int SEQ_STRAND = 9;
    public static final int COL_EXON_START = SEQ_STRAND;
    public static final int dbNoColumn = SEQ_STRAND;
    public static final int SEQ_CDS_INFO = 10;
    public static final int COL_CDS_INFO = SEQ_CDS_INFO;
    public static final int cdsInfoColumn = SEQ_CDS_INFO;
    public static final int SNP_STATUS_COL = 11;
    public static final int COL_SAMPLED_RNA_NUMBER = SNP_STATUS_COL;
    public static final int COL_SAMPLE_ID = 12;
    public static final int COL_TYPE = 13;

    // Search status columns that hold results, per mode (default mode layout).
    public static int firstResultColumn = 3;
    public static int secondResultColumn = 4;
    public static int thirdResultColumn = 5;
    public static int fourthResultColumn = 6;
    public static int fifthResultColumn = 7;
    public static int sixthResultColumn = 8;
    public static int seventhResultColumn = 9;

    /*
     * Multiplex set status table: 0 set name, 1 status, 2 rating; hidden: 3 group size,
     * 4 group id (both as String).
     */
    public static final int MUX_GROUP_NAME = 0;
    public static final int muxNameColumn = MUX_GROUP_NAME;
    public static final int MUX_GROUP_STATUS = 1;
    public static final int muxStatusColumn = MUX_GROUP_STATUS;
    public static final int MUX_GROUP_SCORE = 2;
    public static final int MUX_GROUP_SIZE = 3;
    public static final int MUX_GROUP_ID = 4;
    public static int MUX_SET_NAME_COL = 0;
    public static int MUX_HIT_COL = 1;
    public static int MUX_RATING_COL = 2;

    /** Multiplex result (sub status) table: 0 sequence id (as String). */
    public static final int MUX_SEQ_ID = 0;
    public static final int muxSeqNoColumn = MUX_SEQ_ID;

    // Result tables (set by the main window).
    public static int TOTAL_COLS = 0;
    public static int BASE_COL = 0;
    public static int CONC_COL = 0;
    public static int ALT_BASE_COL = 0;
    public static int ALT_CONC_COL = 0;
    public static int FIXED_COL = 0;
    public static int FWD_COL = 1;
    public static int REV_COL = 2;
    public static int OVERALL_RATING_COL = 0;
    public static int PCR_PARAM_COL = 0;
    public static int CA_PCR_PARAM_COL = 2;
    public static int BEST_PROBE_COL = 0;
    public static int DIFFERENCE_COL = 2;
    public static int ALT_DIFFERENCE_COL = 2;
    public static int MUX_DIFFERENCE_COL = 2;
    public static int SUB_DIFFERENCE_COL = 2;
    public static int ALPHA_FWD_COL = 3;
    public static int ALPHA_REV_COL = 4;
    public static int ALPHA_PROBE_COL = 5;
    public static int HOMOLOGY_COL = 6;
    public static int FIVE_PRIME_FREE_ENERGY_COL = 7;
    public static int HIGHLIGHT_COL = 8;
    public static int FRET_PROBE_LIST_COL = 9;
    public static int MULTIPLEX_BEACON_COL = -1;
    public static int METHYLIGHT_SUB_FWD_COL = 1;
    public static int METHYLIGHT_SUB_REV_COL = 2;
    public static int METHYLIGHT_SUB_RATING_COL = 2;
    public static int METHYLIGHT_SUB_PROBE_COL = 3;
    public static int METHYLIGHT_SUB_AMPLICON_COL = 4;
    public static int METHYLIGHT_MAIN_STATUS_COL = 3;

    /*
     * Result tabs: 0 the mode's assay tab, 1 BLAST, 2 SNP / CpG island / mutation, 3 feature
     * (mode 8: sequence view).
     */
    public static final int RESULTS_TAB = 0;
    public static final int RESULT_TAB = RESULTS_TAB;
    public static final int PRIMER_RESULT_TAB = RESULTS_TAB;
    public static final int PRIMER_TAB = RESULTS_TAB;
    public static final int PROBE_TAB = RESULTS_TAB;
    public static final int BEACON_TAB = RESULTS_TAB;
    public static final int SCORPION_TAB = RESULTS_TAB;
    public static final int FRET_RESULT_TAB = RESULTS_TAB;
    public static final int SEARCH_TAB = RESULTS_TAB;
    public static final int DETAIL_TAB = RESULTS_TAB;
    public static final int SUMMARY_TAB = RESULTS_TAB;
    public static final int OLIGO_RESULT_TAB = RESULTS_TAB;
    public static final int SEQUENCE_RESULT_TAB = RESULTS_TAB;
    public static final int REPORT_TAB = RESULTS_TAB;
    public static final int REPORT_RESULT_TAB = RESULTS_TAB;
    public static final int EXPORT_TAB = RESULTS_TAB;
    public static final int BLAST_RESULT_TAB = 1;
    public static final int CPG_RESULT_TAB = 2;
    public static final int SEARCH_STATUS_TAB = CPG_RESULT_TAB;

    /** Result tab to select again after the tabs are rebuilt. */
    public static int selectedTabIndex = RESULTS_TAB;
}
