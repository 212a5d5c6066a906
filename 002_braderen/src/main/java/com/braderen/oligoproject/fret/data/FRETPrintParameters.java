/*
 * The FRET probe section of the report preferences, which FRETAssayPrintParam creates with the
 * title "FRET probes" and which only passes that title on to its base.
 */
package com.braderen.oligoproject.fret.data;

import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/**
 * Report section of FRET probes.
 */
public class FRETPrintParameters extends OligoAssayPrintParam.PrintParameters {
    private static final long serialVersionUID = 1L;

    public FRETPrintParameters(String pTitle) {
        super(pTitle);
    }
}
