package com.braderen.oligoproject.scorpion.data;

import com.braderen.oligoproject.beacon.data.BeaconPrintParameters;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/**
 * Report preferences of Scorpions: sequence, beacon, scorpion and primer sections.
 */
public class ScorpionAssayPrintParam extends OligoAssayPrintParam {
    private static final long serialVersionUID = 1L;

    public ScorpionAssayPrintParam() {
        itsProbeParameters = new BeaconPrintParameters("Beacons");
        itsScorpionParameters = new ScorpionPrintParameters("Scorpions");
    }
}
