package com.braderen.common.hrm.data;

import com.braderen.common.primer.data.ManualPrimerParams;

/**
 * An HRM evaluation: the HRM parameters plus the typed sense (index 0) and antisense (index 1) bases; with
 * one of them empty, a partner is searched for the other.
 */
public class HRMManualPrimerParams extends ManualPrimerParams {
    private static final long serialVersionUID = 1L;

    public HRMManualPrimerParams(HRMPrimerParams pParams, String[] pPrimers) {
        super(pParams, pPrimers);
    }
}
