package com.braderen.common.hrm.data;

import com.braderen.common.primer.data.PrimerParameters;

/**
 * Primer search parameters of the HRM assay; stored per sequence as a serialized object. HRM wants short
 * amplicons around the mutation, so the amplicon range is shorter than the general default.
 */
public class HRMPrimerParams extends PrimerParameters {
    private static final long serialVersionUID = 1L;

    public HRMPrimerParams() {
        setProductLengthRange(50, 150);
    }

    public HRMPrimerParams(HRMPrimerParams pOther) {
        super(pOther);
    }
}
