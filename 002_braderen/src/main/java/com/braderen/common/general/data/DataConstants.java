package com.braderen.common.general.data;

/**
 * Constants of the older SYBR Green screens: the search status labels under their names there.
 */
public class DataConstants {

    public static final String[] SEARCH_STATUS = SearchStatus.LABELS;
    public static final String[] STATUS_VALUES = SearchStatus.LABELS;
    /** Check columns (complementarity, repeats) start, like every status column, "not searched". */
    public static final String[] CHECK_RESULTS = SearchStatus.LABELS;
}
