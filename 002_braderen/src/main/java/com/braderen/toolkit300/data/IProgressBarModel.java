package com.braderen.toolkit300.data;

/**
 * Progress shared by a worker thread and a ProgressDlg: the worker reports and ends it, the dialog
 * shows it and may interrupt it. A maximum not above the minimum means progress of unknown size.
 */
public interface IProgressBarModel {

    int getMinimum();

    int getMaximum();

    int getCurrentValue();

    String getMessage();

    /** Ends the progress; repeated calls are harmless. */
    void setDone();

    boolean isDone();

    /** Asks the worker to stop (the user cancelled). */
    void setIntrupted();

    boolean isIntrupted();
}
