/*
 * Bundles the primer parameters, the probe parameters and the exon junction list of one TaqMan
 * search, all serializable so a set can be saved with its search. The nested TaqManParameters
 * takes most probe limits from field initializers; only the length range depends on the probe type
 * given to its constructor. The copy constructors on both levels make new inner objects through
 * their own copy constructors and copy the junctions into a new list, so editing a copy's settings
 * does not touch the source.
 */
package com.braderen.common.taqman.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.braderen.common.primer.data.TaqManPrimerParams;

/**
 * What a TaqMan search runs with: the primer parameters and the probe parameters
 * (TaqManParameters), plus the exon junctions a junction search must span.
 */
public class TaqManSearchParameters implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Probe parameters of a TaqMan search. Type 11 is a standard probe, 12 an LNA probe (shorter,
	 * its Tm raised by LNA bases). The probe Tm is sought this many degrees above the primers'.
	 */
	public static class TaqManParameters implements Serializable {
		private static final long serialVersionUID = 1L;

		private int itsType;
		private int itsMinLength;
		private int itsMaxLength;
		private float itsMinTmAbovePrimers = 8f;
		private float itsMaxTmAbovePrimers = 10f;
		private float itsMinGC = 30f;
		private float itsMaxGC = 80f;
		private boolean isNo5PrimeG = true;
		private boolean isMoreCThanG = true;
		private int itsMaxRunLength = 4;
		private float itsHairpinDG = -3f;
		private float itsDimerDG = -6f;
		/** Tm gain per LNA base and most LNA bases per probe (LNA type only). */
		private float itsLnaTmGain = 3f;
		private int itsMaxLnaBases = 6;
		private int itsResultCount = 10;
		private boolean isProbeSort;
		private boolean isPrimerSort;

		public TaqManParameters(int pType) {
			itsType = pType;
			// Only the constructor derives lengths from the type: 12 gives 12 to 20 bases and any
			// other value 18 to 30, so type 11 yields 18 to 30.
			itsMinLength = pType == 12 ? 12 : 18;
			itsMaxLength = pType == 12 ? 20 : 30;
		}

		/**
		 * Copies every field one by one, including the two LNA settings that have no setter; a
		 * field added to this class must be added here too, or copies fall back to its
		 * initializer.
		 */
		public TaqManParameters(TaqManParameters pOther) {
			itsType = pOther.itsType;
			itsMinLength = pOther.itsMinLength;
			itsMaxLength = pOther.itsMaxLength;
			itsMinTmAbovePrimers = pOther.itsMinTmAbovePrimers;
			itsMaxTmAbovePrimers = pOther.itsMaxTmAbovePrimers;
			itsMinGC = pOther.itsMinGC;
			itsMaxGC = pOther.itsMaxGC;
			isNo5PrimeG = pOther.isNo5PrimeG;
			isMoreCThanG = pOther.isMoreCThanG;
			itsMaxRunLength = pOther.itsMaxRunLength;
			itsHairpinDG = pOther.itsHairpinDG;
			itsDimerDG = pOther.itsDimerDG;
			itsLnaTmGain = pOther.itsLnaTmGain;
			itsMaxLnaBases = pOther.itsMaxLnaBases;
			itsResultCount = pOther.itsResultCount;
			isProbeSort = pOther.isProbeSort;
			isPrimerSort = pOther.isPrimerSort;
		}

		public int getTaqManParamType() { return itsType; }
		/**
		 * Changing the type here keeps the current length range; it is not derived again.
		 */
		public void setTaqManParamType(int pType) { itsType = pType; }
		public int getMinLength() { return itsMinLength; }
		public int getMaxLength() { return itsMaxLength; }
		/**
		 * Stores both bounds as given, without ordering or checking them.
		 */
		public void setLengthRange(int pMin, int pMax) { itsMinLength = pMin; itsMaxLength = pMax; }
		public float getMinTmAbovePrimers() { return itsMinTmAbovePrimers; }
		public float getMaxTmAbovePrimers() { return itsMaxTmAbovePrimers; }
		public void setTmAbovePrimers(float pMin, float pMax) { itsMinTmAbovePrimers = pMin; itsMaxTmAbovePrimers = pMax; }
		public float getMinGC() { return itsMinGC; }
		public float getMaxGC() { return itsMaxGC; }
		public void setGCRange(float pMin, float pMax) { itsMinGC = pMin; itsMaxGC = pMax; }
		public boolean isNo5PrimeG() { return isNo5PrimeG; }
		public void setNo5PrimeG(boolean pValue) { isNo5PrimeG = pValue; }
		public boolean isMoreCThanG() { return isMoreCThanG; }
		public void setMoreCThanG(boolean pValue) { isMoreCThanG = pValue; }
		public int getMaxRunLength() { return itsMaxRunLength; }
		public void setMaxRunLength(int pRun) { itsMaxRunLength = pRun; }
		public float getHairpinDG() { return itsHairpinDG; }
		public void setHairpinDG(float pDG) { itsHairpinDG = pDG; }
		public float getDimerDG() { return itsDimerDG; }
		public void setDimerDG(float pDG) { itsDimerDG = pDG; }
		/**
		 * With no setters, these two keep their initial values 3 and 6 in every instance the shown
		 * constructors make.
		 */
		public float getLnaTmGain() { return itsLnaTmGain; }
		public int getMaxLnaBases() { return itsMaxLnaBases; }
		public int getResultCount() { return itsResultCount; }
		public void setResultCount(int pCount) { itsResultCount = pCount; }
		public boolean isProbeSort() { return isProbeSort; }
		public void setProbeSort(boolean pValue) { isProbeSort = pValue; }
		public boolean isPrimerSort() { return isPrimerSort; }
		public void setPrimerSort(boolean pValue) { isPrimerSort = pValue; }
	}

	private TaqManPrimerParams itsPrimerParams;
	private TaqManParameters itsTaqManParams;
	private List itsJunctions = new ArrayList();

	/**
	 * The no-argument form builds a standard type 11 set.
	 */
	public TaqManSearchParameters() {
		this(11);
	}

	/**
	 * Each instance gets its own new primer and probe objects, and the junction list starts empty
	 * from its initializer.
	 */
	public TaqManSearchParameters(int pType) {
		itsPrimerParams = new TaqManPrimerParams();
		itsTaqManParams = new TaqManParameters(pType);
	}

	public TaqManSearchParameters(TaqManSearchParameters pOther) {
		itsPrimerParams = new TaqManPrimerParams(pOther.itsPrimerParams);
		itsTaqManParams = new TaqManParameters(pOther.itsTaqManParams);
		itsJunctions = new ArrayList(pOther.itsJunctions);
	}

	public TaqManPrimerParams getTaqManPrimerParameters() { return itsPrimerParams; }
	/**
	 * The setters store the passed object itself, so later changes made through the caller's
	 * reference show up in this set.
	 */
	public void setTaqManPrimerParameters(TaqManPrimerParams pParams) { itsPrimerParams = pParams; }
	public TaqManParameters getTaqManParameters() { return itsTaqManParams; }
	public void setTaqManParameters(TaqManParameters pParams) { itsTaqManParams = pParams; }
	/** Junction positions (Integer, first base of the downstream exon) a junction search spans. */
	public List getJunctions() { return itsJunctions; }
	public void setJunctions(List pJunctions) { itsJunctions = pJunctions; }
}
