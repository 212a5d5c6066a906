package com.braderen.common.fret.data;

/**
 * Parameters of a FRET evaluation: the search parameters plus the two probes (5'-3') and the primers the
 * user typed; blank primers are taken from the imported or designed primer pairs.
 */
public class EvaluateFRETSearchParameters extends FRETSearchParameters {
	private static final long serialVersionUID = 1L;

	private final String itsProbe1;
	private final String itsProbe2;
	private final String itsSensePrimer;
	private final String itsAntisensePrimer;

	public EvaluateFRETSearchParameters(String pProbe1, String pProbe2, String pSense, String pAntisense) {
		itsProbe1 = clean(pProbe1);
		itsProbe2 = clean(pProbe2);
		itsSensePrimer = clean(pSense);
		itsAntisensePrimer = clean(pAntisense);
	}

	private static String clean(String pBases) {
		return pBases == null ? "" : pBases.replaceAll("\\s", "").toUpperCase();
	}

	public String getProbe1() { return itsProbe1; }
	public String getProbe2() { return itsProbe2; }
	public String getSensePrimer() { return itsSensePrimer; }
	public String getAntisensePrimer() { return itsAntisensePrimer; }
}
