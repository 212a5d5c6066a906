/*
 * Holds one assay's reaction settings as plain floats, with no range checks in any setter. The
 * boolean constructor either leaves every field at 0 or fills in fixed defaults, and the int
 * constructor always takes the defaults. For reports, three methods return parallel eight-entry
 * arrays of titles, values and units. ReactionCalculator reads the temperature, salt, Mg2+, dNTP
 * and oligo concentration from this object.
 */
package com.braderen.common.oligo.data;

import java.io.Serializable;

/**
 * Reaction settings of an assay (temperatures, salt, dNTP and oligo concentrations), stored with the
 * project as an object and printed in reports. Temperatures in degrees C, salt and dNTP in mM, oligos in nM.
 */
public class ReactionConditions implements Serializable {

	private static final long serialVersionUID = 1L;

	private float itsTemperature;
	private float itsBeaconTemperature;
	private float itsMonovalentConc;
	private float itsMgConc;
	private float itsDntpConc;
	private float itsNucleicAcidConc;

	private float itsPrimerConc;
	private float itsPrimerConcDefault;
	private float itsPrimerConcLR;
	private float itsPrimerConcUR;
	private float itsPrimerConcLNA;
	private float itsPrimerConcDefaultLNA;
	private float itsPrimerConcLRLNA;

	private float itsProbeConc;
	private float itsProbeConcDefault;
	private float itsProbeConcLR;
	private float itsProbeConcUR;
	private float itsProbeConcLNA;
	private float itsProbeConcDefaultLNA;
	private float itsProbeConcLRLNA;

	/**
	 * @param pDefaults true: every field gets its default; false: every field starts at 0.
	 */
	public ReactionConditions(boolean pDefaults) {
		// Returning here leaves every float at Java's default of 0, so a caller has to set each
		// value it needs.
		if (!pDefaults)
			return;
		// ReactionCalculator copies this temperature when it is constructed and gives dG at it, so
		// changing it here later does not affect a calculator that already exists.
		itsTemperature = 25.0f;
		itsBeaconTemperature = 55.0f;
		itsMonovalentConc = 50.0f;
		// ReactionCalculator subtracts dNTP from Mg2+, floored at 0, before taking the square
		// root. With these defaults that gives 0.7 mM free Mg, and a Na+ equivalent of (50 + 120 *
		// sqrt(0.7)) / 1000, about 0.150 M.
		itsMgConc = 1.5f;
		itsDntpConc = 0.8f;
		// ReactionCalculator.calcTm(String) uses this value as the oligo concentration in nM.
		itsNucleicAcidConc = 250.0f;

		itsPrimerConcDefault = 250.0f;
		// The current concentration starts equal to the default but is a separate float, so later
		// setting one does not change the other.
		itsPrimerConc = itsPrimerConcDefault;
		itsPrimerConcLR = 50.0f;
		itsPrimerConcUR = 900.0f;
		itsPrimerConcDefaultLNA = 200.0f;
		itsPrimerConcLNA = itsPrimerConcDefaultLNA;
		itsPrimerConcLRLNA = 50.0f;

		itsProbeConcDefault = 250.0f;
		itsProbeConc = itsProbeConcDefault;
		itsProbeConcLR = 50.0f;
		itsProbeConcUR = 250.0f;
		itsProbeConcDefaultLNA = 200.0f;
		itsProbeConcLNA = itsProbeConcDefaultLNA;
		itsProbeConcLRLNA = 50.0f;
	}

	/**
	 * Defaults for the condition set pType (the set number the project database files it under); all
	 * sets start from the same defaults.
	 */
	public ReactionConditions(int pType) {
		// pType is not read, so every condition set gets identical values.
		this(true);
	}

	/** Report row titles, in the order of {@link #getRCValues()} and {@link #getRCUnits()}. */
	public String[] getRCHeaders() {
		return new String[] {"Temperature", "Beacon Temperature", "Monovalent Ions", "Mg2+", "dNTP",
				"Oligo Conc.", "Primer Conc.", "Probe Conc."};
	}

	public String[] getRCValues() {
		// This order must match getRCHeaders and getRCUnits entry for entry. With defaults, entry
		// 3 is "1.5", which pairs with "Mg2+" and "mM". Only the current primer and probe
		// concentrations are reported; the default, LR, UR and LNA values are left out.
		float[] values = {itsTemperature, itsBeaconTemperature, itsMonovalentConc, itsMgConc, itsDntpConc,
				itsNucleicAcidConc, itsPrimerConc, itsProbeConc};
		String[] result = new String[values.length];
		for (int i = 0; i < values.length; i++)
			result[i] = String.valueOf(values[i]);
		return result;
	}

	public String[] getRCUnits() {
		// The first two units are degrees C for the two temperatures, the next three mM, the last
		// three nM.
		return new String[] {"\u00b0C", "\u00b0C", "mM", "mM", "mM", "nM", "nM", "nM"};
	}

	public float getTemperature() { return itsTemperature; }
	public void setTemperature(float pTemperature) { itsTemperature = pTemperature; }
	public float getBeaconTemperature() { return itsBeaconTemperature; }
	public void setBeaconTemperature(float pTemperature) { itsBeaconTemperature = pTemperature; }
	public float getMonovalentConc() { return itsMonovalentConc; }
	public void setMonovalentConc(float pConc) { itsMonovalentConc = pConc; }
	public float getMgConc() { return itsMgConc; }
	public void setMgConc(float pConc) { itsMgConc = pConc; }
	public float getDntpConc() { return itsDntpConc; }
	public void setDntpConc(float pConc) { itsDntpConc = pConc; }
	public float getNucleicAcidConc() { return itsNucleicAcidConc; }
	public void setNucleicAcidConc(float pConc) { itsNucleicAcidConc = pConc; }

	public float getPrimerConc() { return itsPrimerConc; }
	public void setPrimerConc(float pConc) { itsPrimerConc = pConc; }
	public float getPrimerConcDefault() { return itsPrimerConcDefault; }
	public void setPrimerConcDefault(float pConc) { itsPrimerConcDefault = pConc; }
	public float getPrimerConcLR() { return itsPrimerConcLR; }
	public void setPrimerConcLR(float pConc) { itsPrimerConcLR = pConc; }
	public float getPrimerConcUR() { return itsPrimerConcUR; }
	public void setPrimerConcUR(float pConc) { itsPrimerConcUR = pConc; }
	public float getPrimerConcLNA() { return itsPrimerConcLNA; }
	public void setPrimerConcLNA(float pConc) { itsPrimerConcLNA = pConc; }
	public float getPrimerConcDefaultLNA() { return itsPrimerConcDefaultLNA; }
	public void setPrimerConcDefaultLNA(float pConc) { itsPrimerConcDefaultLNA = pConc; }
	public float getPrimerConcLRLNA() { return itsPrimerConcLRLNA; }
	public void setPrimerConcLRLNA(float pConc) { itsPrimerConcLRLNA = pConc; }

	public float getProbeConc() { return itsProbeConc; }
	public void setProbeConc(float pConc) { itsProbeConc = pConc; }
	public float getProbeConcDefault() { return itsProbeConcDefault; }
	public void setProbeConcDefault(float pConc) { itsProbeConcDefault = pConc; }
	public float getProbeConcLR() { return itsProbeConcLR; }
	public void setProbeConcLR(float pConc) { itsProbeConcLR = pConc; }
	public float getProbeConcUR() { return itsProbeConcUR; }
	public void setProbeConcUR(float pConc) { itsProbeConcUR = pConc; }
	public float getProbeConcLNA() { return itsProbeConcLNA; }
	public void setProbeConcLNA(float pConc) { itsProbeConcLNA = pConc; }
	public float getProbeConcDefaultLNA() { return itsProbeConcDefaultLNA; }
	public void setProbeConcDefaultLNA(float pConc) { itsProbeConcDefaultLNA = pConc; }
	public float getProbeConcLRLNA() { return itsProbeConcLRLNA; }
	public void setProbeConcLRLNA(float pConc) { itsProbeConcLRLNA = pConc; }
}
