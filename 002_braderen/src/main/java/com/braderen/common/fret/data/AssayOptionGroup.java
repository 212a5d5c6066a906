package com.braderen.common.fret.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.braderen.common.primer.data.PrimerPair;

/**
 * One FRET assay option: the FRET probes (donor and acceptor, or sensors and anchor) that go together
 * inside the amplicon of a primer pair, with the gap between them and the group's rating.
 */
public class AssayOptionGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	private int itsGroupNo = -1;
	private final List itsProbes = new ArrayList();
	private PrimerPair itsPrimerPair;
	private int itsGap;
	private float itsRating;

	public AssayOptionGroup(PrimerPair pPair) {
		itsPrimerPair = pPair;
	}

	/** Probe numbers (Integer) of the group's oligos, in oligo-type order. */
	public List getOligoNums() {
		List nums = new ArrayList();
		for (int i = 0; i < itsProbes.size(); i++)
			nums.add(Integer.valueOf(((FRETProbe) itsProbes.get(i)).getProbeNo()));
		return nums;
	}

	public List getProbes() { return itsProbes; }
	public void addProbe(FRETProbe pProbe) { itsProbes.add(pProbe); }
	public int getGroupNo() { return itsGroupNo; }
	public void setGroupNo(int pNo) { itsGroupNo = pNo; }
	public PrimerPair getPrimerPair() { return itsPrimerPair; }
	/** Bases between the 3' end of one probe and the 5' end of the next. */
	public int getGap() { return itsGap; }
	public void setGap(int pGap) { itsGap = pGap; }
	public float getRating() { return itsRating; }
	public void setRating(float pRating) { itsRating = pRating; }
}
