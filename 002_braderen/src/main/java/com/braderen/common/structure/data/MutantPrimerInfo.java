package com.braderen.common.structure.data;

import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.secstruct.data.TripleSecStructureInput;

/**
 * Structure dialog input of the older SYBR Green manager for a primer pair with its mutant primer
 * (order code as in TripleSecStructureInput).
 */
public class MutantPrimerInfo extends TripleSecStructureInput {
    public MutantPrimerInfo(ReactionConditions pConditions, String pSeqName, String pOligo1,
                            String pOligo2, String pOligo3, int pOrder) {
        super(pConditions, pSeqName, pOligo1, pOligo2, pOligo3, pOrder);
    }
}
