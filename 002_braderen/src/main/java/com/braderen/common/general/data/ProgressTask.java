package com.braderen.common.general.data;

import com.braderen.toolkit300.data.IProgressBarModel;

/**
 * Progress of a running oligo search: a search job reports steps, failures and done; the search
 * progress dialog polls it and may interrupt it.
 */
public class ProgressTask implements IProgressBarModel {

    private final String itsTitle;
    private volatile String itsSearchType = "";
    private volatile String itsMessage = "";
    private volatile int itsStepCount;
    private volatile int itsCurrentValue;
    private volatile int itsFailedCount;
    private volatile boolean isDone;
    private volatile boolean isIntrupted;

    public ProgressTask(String pTitle) {
        itsTitle = pTitle;
    }

    public String getTitle() {
        return itsTitle;
    }

    public String getSearchType() {
        return itsSearchType;
    }

    public void setSearchType(String pSearchType) {
        itsSearchType = pSearchType;
    }

    /** Number of steps (as a rule, sequences) the search will take. */
    public void setStepCount(int pStepCount) {
        itsStepCount = pStepCount;
    }

    /** Advances the current value by pStep. */
    public synchronized void updateCurrentValue(int pStep) {
        itsCurrentValue += pStep;
    }

    public int getCurrentValue() {
        return itsCurrentValue;
    }

    /** Number of steps whose search found nothing or failed. */
    public void setFailedCount(int pFailedCount) {
        itsFailedCount = pFailedCount;
    }

    public int getMinimum() {
        return 0;
    }

    public int getMaximum() {
        return itsStepCount;
    }

    public String getMessage() {
        return itsMessage;
    }

    public void setMessage(String pMessage) {
        itsMessage = pMessage;
    }

    public void setDone() {
        isDone = true;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setIntrupted() {
        isIntrupted = true;
    }

    public boolean isIntrupted() {
        return isIntrupted;
    }
}
