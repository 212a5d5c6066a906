package com.braderen.oligoproject.primer.data;

import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/**
 * Report preferences of SYBR Green and HRM primers: sequence and primer sections.
 */
public class SYBRAssayPrintParam extends OligoAssayPrintParam {
    private static final long serialVersionUID = 1L;
}
