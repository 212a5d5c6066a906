package com.braderen.common.primer.data;

import java.io.Serializable;

/**
 * The two beacon primer parameter sets, kept serialized in the data folder: entry 0 for standard
 * primers (type 16), entry 1 for NASBA primers (type 14).
 */
public class BeaconPrimerParamFactory implements Serializable {
    private static final long serialVersionUID = 1L;

    private final BeaconPrimerParams[] itsParams = {
        new BeaconPrimerParams(BeaconPrimerParams.STANDARD_PRIMERS),
        new BeaconPrimerParams(BeaconPrimerParams.NASBA_PRIMERS)
    };

    public PrimerParameters getPrimerParametere(int pIndex) {
        return itsParams[pIndex];
    }
}
