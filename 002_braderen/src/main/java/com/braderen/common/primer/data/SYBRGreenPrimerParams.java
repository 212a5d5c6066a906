package com.braderen.common.primer.data;

/**
 * Primer search parameters of the SYBR Green assay; stored per sequence as a serialized object.
 * Its defaults are the general qPCR defaults of PrimerParameters.
 */
public class SYBRGreenPrimerParams extends PrimerParameters {
    private static final long serialVersionUID = 1L;

    public SYBRGreenPrimerParams() {
    }

    public SYBRGreenPrimerParams(SYBRGreenPrimerParams pOther) {
        super(pOther);
    }
}
