package com.braderen.oligoproject.beacon.data;

import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/**
 * Report preferences of molecular beacons: sequence, beacon and primer sections.
 */
public class BeaconAssayPrintParam extends OligoAssayPrintParam {
    private static final long serialVersionUID = 1L;

    public BeaconAssayPrintParam() {
        itsProbeParameters = new BeaconPrintParameters("Beacons");
    }
}
