package com.braderen.common.scorpion.data;

import java.io.Serializable;

import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.primer.data.PrimerParameters;

/**
 * Scorpion search parameters: the primer parameters and the probe parameters (the stem-loop tail as beacon
 * parameters, which primer may carry it and how far from its 3' end the probe may bind).
 */
public class ScorpionSearchParams implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Which primer carries the tail. */
	public static final int EITHER_PRIMER = 0;
	public static final int SENSE_PRIMER = 1;
	public static final int ANTISENSE_PRIMER = 2;

	/** Stem-loop tail parameters, the tailed primer and the largest gap between primer and probe target. */
	public static class ScorpionProbeParameters extends BeaconParameters {
		private static final long serialVersionUID = 1L;

		private String itsEMailAdd = "";
		private int itsTailedPrimer = EITHER_PRIMER;
		private int itsMaxDistance = 20;

		public ScorpionProbeParameters() {
			setBeaconCount(10);
		}

		public ScorpionProbeParameters(ScorpionProbeParameters pOther) {
			super(pOther);
			itsEMailAdd = pOther.itsEMailAdd;
			itsTailedPrimer = pOther.itsTailedPrimer;
			itsMaxDistance = pOther.itsMaxDistance;
		}

		public void setEMailAdd(String pAddress) { itsEMailAdd = pAddress == null ? "" : pAddress; }
		public int getTailedPrimer() { return itsTailedPrimer; }
		public void setTailedPrimer(int pPrimer) { itsTailedPrimer = pPrimer; }
		/** Most bases between the tailed primer's 3' end and the probe's target. */
		public int getMaxDistance() { return itsMaxDistance; }
		public void setMaxDistance(int pDistance) {
			if (pDistance < 0)
				throw new IllegalArgumentException("Invalid probe distance: " + pDistance);
			itsMaxDistance = pDistance;
		}
	}

	private PrimerParameters itsPrimerParams = new PrimerParameters();
	private ScorpionProbeParameters itsProbeParams = new ScorpionProbeParameters();
	private boolean isSnpSearch;

	public PrimerParameters getScorpionPrimerParams() { return itsPrimerParams; }
	public void setScorpionPrimerParams(PrimerParameters pParams) { itsPrimerParams = pParams; }
	public ScorpionProbeParameters getScorpionProbeParameters() { return itsProbeParams; }
	public void setScorpionProbeParameters(ScorpionProbeParameters pParams) { itsProbeParams = pParams; }
	public boolean isSnpSearch() { return isSnpSearch; }

	/**
	 * Sets the parameters up for a sequence with a selected SNP: allele-specific probes are kept short so a
	 * mismatch tells; pDefaults says the parameters are fresh defaults (stored ones keep their lengths).
	 */
	public void changeForSNP(boolean pDefaults) {
		isSnpSearch = true;
		if (pDefaults)
			itsProbeParams.setLengthRange(15, 22);
	}
}
