package com.braderen.common.methyltaqman.data;

import java.io.Serializable;

import com.braderen.common.primer.data.PrimerPair;

/**
 * One MethyLight TaqMan assay: a probe inside the amplicon of a primer pair on the same converted
 * strand, with the assay rating and its number among the results (1 = best).
 */
public class MethylTaqMan implements Serializable {
    private static final long serialVersionUID = 1L;

    private final MethylTaqManProbe itsProbe;
    private final PrimerPair itsPrimerPair;
    private int itsProbeNo;
    private float itsRating;

    public MethylTaqMan(MethylTaqManProbe pProbe, PrimerPair pPair) {
        itsProbe = pProbe;
        itsPrimerPair = pPair;
    }

    public MethylTaqManProbe getProbe() { return itsProbe; }
    public PrimerPair getPrimerPair() { return itsPrimerPair; }
    public int getProbeNo() { return itsProbeNo; }
    public void setProbeNo(int pNo) { itsProbeNo = pNo; }
    public float getRating() { return itsRating; }
    public void setRating(float pRating) { itsRating = pRating; }
}
