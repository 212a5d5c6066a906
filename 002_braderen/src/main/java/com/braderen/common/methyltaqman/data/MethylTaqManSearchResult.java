package com.braderen.common.methyltaqman.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The result of a MethyLight TaqMan design on one converted strand: the strand code (2/3 methylated,
 * 22/33 unmethylated sense/antisense), the converted strand designed on, the assays (MethylTaqMan, best
 * first) or the reason none was found.
 */
public class MethylTaqManSearchResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int itsStrandCode;
    private final String itsBaseSequence;
    private final List itsAssays;
    private final String itsError;

    public MethylTaqManSearchResult(int pStrandCode, String pBaseSequence, List pAssays, String pError) {
        itsStrandCode = pStrandCode;
        itsBaseSequence = pBaseSequence;
        itsAssays = pAssays == null ? new ArrayList() : pAssays;
        itsError = pError;
    }

    public int getStrandCode() { return itsStrandCode; }
    public String getBaseSequence() { return itsBaseSequence; }
    public List getAssays() { return itsAssays; }
    /** Null when assays were found. */
    public String getError() { return itsError; }

    /** The numbers of the primer pairs the assays use (Integer), each once, in result order. */
    public List getPrimerPairNos() {
        List nos = new ArrayList();
        for (int i = 0; i < itsAssays.size(); i++) {
            Integer no = Integer.valueOf(((MethylTaqMan) itsAssays.get(i)).getPrimerPair().getPairNo());
            if (!nos.contains(no)) {
                nos.add(no);
            }
        }
        return nos;
    }
}
