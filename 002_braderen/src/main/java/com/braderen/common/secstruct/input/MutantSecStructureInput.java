package com.braderen.common.secstruct.input;

import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.secstruct.data.TripleSecStructureInput;

/**
 * Structure dialog input for a SYBR Green primer pair with its mutant primer (order code as in
 * TripleSecStructureInput).
 */
public class MutantSecStructureInput extends TripleSecStructureInput {
    public MutantSecStructureInput(ReactionConditions pConditions, String pSeqName, String pOligo1,
                                   String pOligo2, String pOligo3, int pOrder) {
        super(pConditions, pSeqName, pOligo1, pOligo2, pOligo3, pOrder);
    }
}
