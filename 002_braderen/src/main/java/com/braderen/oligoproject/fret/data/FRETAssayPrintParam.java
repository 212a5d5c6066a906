package com.braderen.oligoproject.fret.data;

import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/**
 * Report preferences of FRET: sequence, probe and primer sections.
 */
public class FRETAssayPrintParam extends OligoAssayPrintParam {
    private static final long serialVersionUID = 1L;

    public FRETAssayPrintParam() {
        itsProbeParameters = new FRETPrintParameters("FRET probes");
    }
}
