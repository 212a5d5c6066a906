/*
 * Progress is written by one thread and read by another. All fields are volatile, so readers see
 * the latest values without locking. Only updateCurrentValue is synchronized, because += is a read
 * followed by a write that two concurrent callers could interleave.
 */
package com.braderen.toolkit300.data;

/**
 * Thread-safe progress model: a range, a current value, a message and the done and interrupted
 * flags.
 */
public class DefaultProgressBarModel implements IProgressBarModel {

    private final int itsMinimum;
    private final int itsMaximum;
    private volatile int itsCurrentValue;
    private volatile String itsMessage = "";
    private volatile boolean isDone;
    private volatile boolean isIntrupted;

    /** Progress of unknown size. */
    public DefaultProgressBarModel() {
        // A maximum equal to the minimum is the interface's unknown-size case.
        this(0, 0);
    }

    public DefaultProgressBarModel(int pMinimum, int pMaximum) {
        itsMinimum = pMinimum;
        itsMaximum = pMaximum;
        itsCurrentValue = pMinimum;
    }

    public int getMinimum() {
        return itsMinimum;
    }

    public int getMaximum() {
        return itsMaximum;
    }

    public int getCurrentValue() {
        return itsCurrentValue;
    }

    /** Advances the current value by pStep. */
    public synchronized void updateCurrentValue(int pStep) {
        // The value is not clamped to the range: with range 0..10 and steps of 4, three calls give
        // 12.
        itsCurrentValue += pStep;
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
