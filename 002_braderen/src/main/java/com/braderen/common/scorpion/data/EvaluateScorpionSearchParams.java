package com.braderen.common.scorpion.data;

import com.braderen.common.primer.data.PrimerParameters;

/**
 * Parameters of a manual scorpion: the search parameters plus the stem-loop tail (arms included) and the
 * primers the user typed; blank primers are taken from the imported or designed pairs.
 */
public class EvaluateScorpionSearchParams extends ScorpionSearchParams {
	private static final long serialVersionUID = 1L;

	private final String itsBeaconSequence;
	private final int itsStemLength;
	private final String itsSensePrimer;
	private final String itsAntisensePrimer;

	public EvaluateScorpionSearchParams(String pBeacon, int pStemLength, String pSense, String pAntisense) {
		itsBeaconSequence = clean(pBeacon);
		itsStemLength = pStemLength;
		itsSensePrimer = clean(pSense);
		itsAntisensePrimer = clean(pAntisense);
	}

	private static String clean(String pBases) {
		return pBases == null ? "" : pBases.replaceAll("\\s", "").toUpperCase();
	}

	public PrimerParameters getScorpionPrimerParameters() { return getScorpionPrimerParams(); }
	public String getBeaconSequence() { return itsBeaconSequence; }
	public int getStemLength() { return itsStemLength; }
	public String getSensePrimer() { return itsSensePrimer; }
	public String getAntisensePrimer() { return itsAntisensePrimer; }
}
