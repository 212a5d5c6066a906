package com.braderen.common.general.data;

/**
 * Application-wide parameters read by the BLAST manager and the project update.
 */
public interface IAppParameters {

    String[] SEARCH_STATUS = SearchStatus.LABELS;
}
