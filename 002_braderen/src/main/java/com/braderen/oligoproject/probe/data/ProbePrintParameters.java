/*
 * Names the probe section of a report; all of its behaviour comes from PrintParameters.
 */
package com.braderen.oligoproject.probe.data;

import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/**
 * Report section of probes (TaqMan, MethyLight TaqMan).
 */
public class ProbePrintParameters extends OligoAssayPrintParam.PrintParameters {
    private static final long serialVersionUID = 1L;

    /**
     * The title passes unchanged to PrintParameters.
     */
    public ProbePrintParameters(String pTitle) {
        super(pTitle);
    }
}
