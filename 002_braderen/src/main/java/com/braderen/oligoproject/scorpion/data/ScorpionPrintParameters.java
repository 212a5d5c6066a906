/*
 * Names the Scorpions primer section of a report and adds nothing to PrintParameters.
 */
package com.braderen.oligoproject.scorpion.data;

import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/**
 * Report section of Scorpions primers.
 */
public class ScorpionPrintParameters extends OligoAssayPrintParam.PrintParameters {
    private static final long serialVersionUID = 1L;

    /**
     * pTitle goes unchanged to the PrintParameters constructor.
     */
    public ScorpionPrintParameters(String pTitle) {
        super(pTitle);
    }
}
