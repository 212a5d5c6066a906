/*
 * Adds nothing to OligoAssayPrintParam.PrintParameters; its constructor passes the section title,
 * such as "Beacons", to the parent.
 */
package com.braderen.oligoproject.beacon.data;

import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/**
 * Report section of molecular beacons.
 */
public class BeaconPrintParameters extends OligoAssayPrintParam.PrintParameters {
    private static final long serialVersionUID = 1L;

    public BeaconPrintParameters(String pTitle) {
        super(pTitle);
    }
}
