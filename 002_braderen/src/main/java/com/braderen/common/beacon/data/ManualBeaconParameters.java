package com.braderen.common.beacon.data;

/**
 * Parameters of a manual beacon: the assay's beacon parameters plus the whole beacon the user typed and
 * the length of its stem arms.
 */
public class ManualBeaconParameters extends BeaconParameters {
	private static final long serialVersionUID = 1L;

	private final String itsBeaconSequence;
	private final int itsStemLength;

	public ManualBeaconParameters(BeaconParameters pParams, String pBeaconSequence, int pStemLength) {
		super(pParams);
		itsBeaconSequence = pBeaconSequence == null ? "" : pBeaconSequence.replaceAll("\\s", "").toUpperCase();
		itsStemLength = pStemLength;
	}

	public String getBeaconSequence() { return itsBeaconSequence; }
	public int getStemLength() { return itsStemLength; }
}
