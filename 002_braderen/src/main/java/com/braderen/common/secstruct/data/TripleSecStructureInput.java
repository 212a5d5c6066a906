package com.braderen.common.secstruct.data;

import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructureInput;

/**
 * Structure dialog input for three oligos: a sense, an antisense and a mutant primer. The order
 * code tells the order they are given in: 3 = sense, mutant, antisense; 5 = sense, antisense, mutant.
 */
public class TripleSecStructureInput extends SecStructureInput {
    public static final int ORDER_MUTANT_SECOND = 3;
    public static final int ORDER_MUTANT_LAST = 5;

    public TripleSecStructureInput(ReactionConditions pConditions, String pSeqName, String pOligo1,
                                   String pOligo2, String pOligo3, int pOrder) {
        super(pConditions, pSeqName, new String[] {pOligo1, pOligo2, pOligo3}, pOrder, "");
    }

    public String getSensePrimer() { return getOligo(0); }
    public String getAntisensePrimer() { return getOligo(getType() == ORDER_MUTANT_SECOND ? 2 : 1); }
}
