package com.braderen.common.oligo.data;

/**
 * Structure dialog input for a primer pair: oligo 0 is the sense primer, oligo 1 the antisense primer.
 */
public class PrimerPairInfo extends SecStructureInput {
    public PrimerPairInfo(ReactionConditions pConditions, String pSeqName, String pSense, String pAntisense) {
        super(pConditions, pSeqName, pSense, pAntisense);
    }

    public String getSensePrimer() { return getOligo(0); }
    public String getAntisensePrimer() { return getOligo(1); }
}
