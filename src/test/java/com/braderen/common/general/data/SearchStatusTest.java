package com.braderen.common.general.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class SearchStatusTest {

    /** Status panels colour a cell by the binarySearch position of its label. */
    @Test
    void binarySearchFindsEveryLabelAtItsIndex() {
        for (int i = 0; i < SearchStatus.LABELS.length; i++) {
            assertEquals(i, Arrays.binarySearch(SearchStatus.STATUS_TEXTS, SearchStatus.LABELS[i]));
        }
    }
}
