package com.braderen.common.primer.data;

/**
 * Parameters of a manual evaluation: the settings of the assay plus the sense and antisense bases
 * the user typed.
 */
public class ManualPrimerParams extends PrimerParameters {
    private static final long serialVersionUID = 1L;

    private final PrimerParameters itsAssayParams;
    private final String itsSense;
    private final String itsAntisense;
    private boolean isSnpSpecificEvaluate;

    /** pSequences holds the sense bases at 0 and the antisense bases at 1. */
    public ManualPrimerParams(PrimerParameters pAssayParams, String[] pSequences) {
        super(pAssayParams);
        itsAssayParams = pAssayParams;
        itsSense = pSequences[0] == null ? "" : pSequences[0].trim();
        itsAntisense = pSequences[1] == null ? "" : pSequences[1].trim();
    }

    /** The assay parameters this evaluation started from (e.g. a BeaconPrimerParams with its tag). */
    public PrimerParameters getAssayParameters() { return itsAssayParams; }
    public String getSensePrimer() { return itsSense; }
    public String getAntisensePrimer() { return itsAntisense; }
    public void setSnpSpecificEvaluate(boolean pValue) { isSnpSpecificEvaluate = pValue; }
    public boolean isSnpSpecificEvaluate() { return isSnpSpecificEvaluate; }
}
