package com.braderen.common.primer.data;

/**
 * Primer search parameters of the TaqMan assay: short amplicons (75-150 bp) and primers close to
 * 60 C, so that the probe can be placed about 10 C above them.
 */
public class TaqManPrimerParams extends PrimerParameters {
    private static final long serialVersionUID = 1L;

    public TaqManPrimerParams() {
        setTm(60f, 3f);
        setProductLengthRange(75, 150);
    }

    public TaqManPrimerParams(TaqManPrimerParams pOther) {
        super(pOther);
    }
}
