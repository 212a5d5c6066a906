package com.braderen.toolkit300.utility;

/**
 * Thrown when a value given to a toolkit field lies outside what the field accepts.
 */
public class TKOutOfRangeException extends RuntimeException {

    public TKOutOfRangeException(String pMessage) {
        super(pMessage);
    }
}
