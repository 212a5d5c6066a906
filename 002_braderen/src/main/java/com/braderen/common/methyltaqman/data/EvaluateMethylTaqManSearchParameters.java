package com.braderen.common.methyltaqman.data;

import java.io.Serializable;

/**
 * A MethyLight TaqMan assay the user types for rating: primers and probe, the strand they lie on and
 * whether they are meant for the methylated or the unmethylated conversion.
 */
public class EvaluateMethylTaqManSearchParameters implements Serializable {
    private static final long serialVersionUID = 1L;

    private String itsSensePrimer = "";
    private String itsAntisensePrimer = "";
    private String itsProbe = "";
    private boolean isSenseStrandSelected = true;
    private boolean isMethylated = true;

    public String getSensePrimer() { return itsSensePrimer; }
    public void setSensePrimer(String pSeq) { itsSensePrimer = pSeq; }
    public String getAntisensePrimer() { return itsAntisensePrimer; }
    public void setAntisensePrimer(String pSeq) { itsAntisensePrimer = pSeq; }
    public String getProbe() { return itsProbe; }
    public void setProbe(String pSeq) { itsProbe = pSeq; }
    public boolean isSenseStrandSelected() { return isSenseStrandSelected; }
    public void setSenseStrandSelected(boolean pValue) { isSenseStrandSelected = pValue; }
    public boolean isMethylated() { return isMethylated; }
    public void setMethylated(boolean pValue) { isMethylated = pValue; }
}
