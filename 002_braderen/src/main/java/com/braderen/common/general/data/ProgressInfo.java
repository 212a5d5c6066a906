package com.braderen.common.general.data;

/**
 * ProgressCounter under the name the older SYBR Green manager uses.
 */
public class ProgressInfo extends ProgressCounter {

    public ProgressInfo(int pMinimum, int pMaximum) {
        super(pMinimum, pMaximum);
    }
}
