package com.braderen.common.general.data;

import com.braderen.toolkit300.data.DefaultProgressBarModel;

/**
 * Progress of an export, print or delete job over a known number of steps, shown by ProgressDlg.
 */
public class ProgressCounter extends DefaultProgressBarModel {

    public ProgressCounter(int pMinimum, int pMaximum) {
        super(pMinimum, pMaximum);
    }
}
