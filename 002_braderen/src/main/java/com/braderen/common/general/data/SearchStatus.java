package com.braderen.common.general.data;

/**
 * Labels of the per-sequence search status cells. The array is sorted (status panels colour cells
 * with Arrays.binarySearch): 0 not searched, 1-2 found, 3 error, 4 warning, 5 none acceptable.
 */
public class SearchStatus {

    public static final String[] LABELS = {
        "Not Searched", "Passed", "Searched", "Unsuccessful", "Warning", "Zero Found"
    };

    // The callers read the same labels under these names.
    public static final String[] STATUSES = LABELS;
    public static final String[] STATUS_LABELS = LABELS;
    public static final String[] STATUS_NAMES = LABELS;
    public static final String[] STATUS_TEXT = LABELS;
    public static final String[] STATUS_TEXTS = LABELS;
    public static final String[] STATUS_VALUES = LABELS;
    public static final String[] VALUES = LABELS;
    public static final String[] statuses = LABELS;
}
