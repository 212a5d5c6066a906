package com.braderen.common.oligo.data;

/**
 * An oligo that can be marked on its template: primers, beacons, TaqMan and FRET probes. The position
 * is the 1-based 5' end: the leftmost base of a sense oligo, the rightmost of an antisense one.
 */
public interface MarkedOligo {

    String getSequence();

    int getPosition();

    int getLength();

    boolean isSense();
}
