package com.braderen.common.general.data;

/**
 * ProgressTask under the name the older SYBR Green manager uses.
 */
public class SearchProgress extends ProgressTask {

    public SearchProgress(String pTitle) {
        super(pTitle);
    }
}
