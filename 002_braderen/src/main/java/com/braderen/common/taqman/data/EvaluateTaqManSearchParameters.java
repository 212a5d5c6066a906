package com.braderen.common.taqman.data;

/**
 * Parameters of a manual TaqMan evaluation: the search parameters plus the probe and primers
 * the user typed (a blank primer is taken from the imported or designed pairs).
 */
public class EvaluateTaqManSearchParameters extends TaqManSearchParameters {
	private static final long serialVersionUID = 1L;

	private final String itsProbe;
	private final String itsSensePrimer;
	private final String itsAntisensePrimer;

	public EvaluateTaqManSearchParameters(int pType, String pProbe, String pSense, String pAntisense) {
		super(pType);
		itsProbe = pProbe.trim().toUpperCase();
		itsSensePrimer = pSense.trim().toUpperCase();
		itsAntisensePrimer = pAntisense.trim().toUpperCase();
	}

	public String getProbe() { return itsProbe; }
	public String getSensePrimer() { return itsSensePrimer; }
	public String getAntisensePrimer() { return itsAntisensePrimer; }
}
