package com.braderen.oligoproject.fret.manager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

import com.braderen.common.fret.data.AssayOptionGroup;
import com.braderen.common.fret.data.EvaluateFRETSearchParameters;
import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.fret.data.FRETSearchParameters;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;

/**
 * FRET search: finds primer pairs (or takes the imported ones), then pairs of adjacent probes on one strand
 * inside each amplicon, the donor's 3' end the set gap away from the acceptor's 5' end, rates probes and
 * groups with the oligo calculations and keeps the best groups. With EvaluateFRETSearchParameters it rates
 * the two typed probes with the typed, imported or designed primers around them.
 */
public class FRETProbeAnalysisManager extends PrimerSearchBatch {

	/** Where FRET results are kept; the project's DB module sets it when a project opens. */
	public interface FretStore {
		/** Replaces the groups of pSeqNo by pGroups (AssayOptionGroup, best first, numbered from 1). */
		void saveGroups(int pSeqNo, List pGroups, FRETSearchParameters pParams, int pMode);

		void saveError(int pSeqNo, String pError, FRETSearchParameters pParams, int pMode);

		/** The stored groups of pSeqNo (AssayOptionGroup), best first; empty if none. */
		List getGroups(int pSeqNo);
	}

	public static final String FRET = "FRET";
	/** App mode of the FRET assay. */
	private static final int FRET_MODE = 4;
	/** Pairs whose amplicons are searched for probes, and groups kept per pair. */
	private static final int PAIRS_SEARCHED = 10;
	private static final int GROUPS_PER_PAIR = 5;

	private static FretStore itsStore;
	/** Results of this session when no project store is set. */
	private static final Map itsSessionResults = new HashMap();

	private final FRETSearchParameters itsFretParams;
	private final Map itsImported;
	private final Map itsGroups = new HashMap();
	/** Measured probes by strand and bases: {Tm, GC%, hairpin dG, dimer dG, run}. */
	private final Map itsMeasured = new HashMap();

	public FRETProbeAnalysisManager(List pSeqs, ProgressTask pTask, ReactionConditions pConditions,
			TableModel pStatusModel, FRETSearchParameters pParams, HashMap pImported) {
		this(pSeqs, pTask, pConditions, pStatusModel, pParams, pImported, FRET_MODE);
	}

	public FRETProbeAnalysisManager(List pSeqs, ProgressTask pTask, ReactionConditions pConditions,
			TableModel pStatusModel, FRETSearchParameters pParams) {
		this(pSeqs, pTask, pConditions, pStatusModel, pParams, null, FRET_MODE);
	}

	public FRETProbeAnalysisManager(List pSeqs, ProgressTask pTask, ReactionConditions pConditions,
			TableModel pStatusModel, int pMode, EvaluateFRETSearchParameters pParams, HashMap pImported) {
		this(pSeqs, pTask, pConditions, pStatusModel, pParams, pImported, pMode);
	}

	private FRETProbeAnalysisManager(List pSeqs, ProgressTask pTask, ReactionConditions pConditions,
			TableModel pStatusModel, FRETSearchParameters pParams, Map pImported, int pMode) {
		super(pSeqs, pTask, pConditions, pStatusModel, pMode, pParams.getFRETOptPrimerParameters());
		itsFretParams = pParams;
		itsImported = pImported == null ? new HashMap() : pImported;
	}

	public static void setFretStore(FretStore pStore) {
		itsStore = pStore;
	}

	/** The stored groups of a sequence (AssayOptionGroup, best first). */
	public static List getStoredGroups(int pSeqNo) {
		if (itsStore != null)
			return itsStore.getGroups(pSeqNo);
		List list = (List) itsSessionResults.get(Integer.valueOf(pSeqNo));
		return list == null ? new ArrayList() : list;
	}

	@Override
	protected String getAssay() {
		return FRET;
	}

	/** Groups found for the sequence (AssayOptionGroup, best first); empty before the search ran or if none. */
	public List getGroups(int pSeqNo) {
		List list = (List) itsGroups.get(Integer.valueOf(pSeqNo));
		return list == null ? new ArrayList() : list;
	}

	@Override
	protected List searchSequence(SeqInfo pInfo, int pIndex) {
		String template = templateOf(pInfo);
		ReactionCalculator calc = new ReactionCalculator(itsConditions);
		List groups;
		if (itsFretParams instanceof EvaluateFRETSearchParameters) {
			groups = evaluate(calc, (EvaluateFRETSearchParameters) itsFretParams, template, pInfo, pIndex);
		} else {
			List pairs = pairsFor(pInfo, pIndex);
			if (pairs.isEmpty())
				throw new IllegalStateException("No primer pair meets the parameters");
			groups = findGroups(calc, template, pairs);
		}
		for (int i = 0; i < groups.size(); i++) {
			AssayOptionGroup g = (AssayOptionGroup) groups.get(i);
			g.setGroupNo(i + 1);
			for (int k = 0; k < g.getProbes().size(); k++)
				((FRETProbe) g.getProbes().get(k)).setProbeNo(2 * i + k + 1);
		}
		itsGroups.put(Integer.valueOf(pInfo.getSeqNo()), groups);
		if (groups.isEmpty())
			throw new IllegalStateException("No FRET probe pair inside the amplicons meets the parameters");
		List pairs = new ArrayList();
		for (int i = 0; i < groups.size(); i++) {
			PrimerPair pair = ((AssayOptionGroup) groups.get(i)).getPrimerPair();
			if (!pairs.contains(pair))
				pairs.add(pair);
		}
		return pairs;
	}

	/** Imported pairs (the first sequence's from the caller, the others' stored SYBR Green pairs) or designed ones. */
	private List pairsFor(SeqInfo pInfo, int pIndex) {
		if (itsFretParams.getFRETOptPrimerParameters().isImportPrimers()) {
			List imported = new ArrayList();
			Object given = itsImported.get(Integer.valueOf(1));
			if (pIndex == 0 && given instanceof List)
				imported.addAll((List) given);
			else if (pIndex == 0 && given instanceof PrimerPair[])
				imported.addAll(Arrays.asList((PrimerPair[]) given));
			if (imported.isEmpty())
				imported = getStoredPairs(SYBR_GREEN, pInfo.getSeqNo());
			if (!imported.isEmpty())
				return imported;
		}
		return super.searchSequence(pInfo, pIndex);
	}

	/** Best groups over the amplicons of the best pairs, at most the parameters' group count. */
	public List findGroups(ReactionCalculator pCalc, String pTemplate, List pPairs) {
		List result = new ArrayList();
		for (int i = 0; i < pPairs.size() && i < PAIRS_SEARCHED; i++) {
			List groups = findGroups(pCalc, pTemplate, (PrimerPair) pPairs.get(i));
			result.addAll(groups.subList(0, Math.min(GROUPS_PER_PAIR, groups.size())));
		}
		sort(result);
		return new ArrayList(result.subList(0, Math.min(itsFretParams.getGroupCount(), result.size())));
	}

	/**
	 * Probe pairs between the inner ends of the pair's primers, best first. On the sense strand the donor
	 * (probe 1) lies upstream; on the antisense strand it lies downstream, as its 3' end faces the acceptor.
	 */
	public List findGroups(ReactionCalculator pCalc, String pTemplate, PrimerPair pPair) {
		Primer s = pPair.getSense(), a = pPair.getAntisense();
		int from = s.getPosition() + s.getLength();
		int to = Math.min(pTemplate.length(), a.getPosition() - a.getLength());
		float primerTm = (s.getTm() + a.getTm()) / 2;
		int gap = itsFretParams.getGap();
		List groups = new ArrayList();
		if (from < 1 || to - from + 1 < 2 * itsFretParams.getMinLength() + gap)
			return groups;
		// best probe starting / ending at each template position, per strand
		FRETProbe[] senseStart = new FRETProbe[to + 2], senseEnd = new FRETProbe[to + 2];
		FRETProbe[] antiStart = new FRETProbe[to + 2], antiEnd = new FRETProbe[to + 2];
		for (int p = from; p <= to; p++) {
			for (int len = itsFretParams.getMinLength(); len <= itsFretParams.getMaxLength() && p + len - 1 <= to; len++) {
				String bases = pTemplate.substring(p - 1, p - 1 + len);
				int end = p + len - 1;
				FRETProbe c = candidate(pCalc, bases, p, true, primerTm);
				keep(senseStart, p, c);
				keep(senseEnd, end, c);
				c = candidate(pCalc, ClipboardUtil.reverse(ClipboardUtil.complement(bases)), end, false, primerTm);
				keep(antiStart, p, c);
				keep(antiEnd, end, c);
			}
		}
		for (int e = from; e + gap + 1 <= to; e++) {
			// sense: donor ends at e, acceptor starts gap bases later
			addGroup(pCalc, groups, senseEnd[e], senseStart[e + gap + 1], pPair, gap);
			// antisense: donor (3' end at its leftmost base) starts at e + gap + 1, acceptor ends at e
			addGroup(pCalc, groups, antiStart[e + gap + 1], antiEnd[e], pPair, gap);
		}
		sort(groups);
		return groups;
	}

	private static void keep(FRETProbe[] pBest, int pAt, FRETProbe pProbe) {
		if (pProbe != null && (pBest[pAt] == null || pProbe.getRating() > pBest[pAt].getRating()))
			pBest[pAt] = pProbe;
	}

	private void addGroup(ReactionCalculator pCalc, List pGroups, FRETProbe pDonor, FRETProbe pAcceptor,
			PrimerPair pPair, int pGap) {
		if (pDonor == null || pAcceptor == null
				|| Math.abs(pDonor.getTm() - pAcceptor.getTm()) > itsFretParams.getMaxTmDifference())
			return;
		pGroups.add(group(pCalc, copy(pDonor, 1), copy(pAcceptor, 2), pPair, pGap));
	}

	private static FRETProbe copy(FRETProbe pProbe, int pType) {
		FRETProbe p = new FRETProbe(pProbe.getSequence(), pProbe.getPosition(), pProbe.isSense(), pType);
		p.setTm(pProbe.getTm());
		p.setGCPercent(pProbe.getGCPercent());
		p.setHairpinDG(pProbe.getHairpinDG());
		p.setDimerDG(pProbe.getDimerDG());
		p.setRunLength(pProbe.getRunLength());
		p.setRating(pProbe.getRating());
		return p;
	}

	/** The probe with its rating, or null if its GC% or Tm lies outside the parameters. */
	private FRETProbe candidate(ReactionCalculator pCalc, String pBases, int pPos, boolean pSense, float pPrimerTm) {
		float gc = pCalc.calcGC(pBases);
		if (gc < itsFretParams.getMinGC() || gc > itsFretParams.getMaxGC() || pBases.indexOf('N') >= 0)
			return null;
		FRETProbe p = measure(pCalc, pBases, pPos, pSense, 0, pPrimerTm);
		float above = p.getTm() - pPrimerTm;
		return above < itsFretParams.getMinTmAbove() || above > itsFretParams.getMaxTmAbove() ? null : p;
	}

	/** Measures a probe and rates it (0-100) against the middle of the Tm window above pPrimerTm. */
	public FRETProbe measure(ReactionCalculator pCalc, String pBases, int pPos, boolean pSense, int pType,
			float pPrimerTm) {
		String key = (pSense ? "+" : "-") + pBases;
		float[] v = (float[]) itsMeasured.get(key);
		if (v == null) {
			v = new float[] {pCalc.calcTm(pBases, itsConditions.getProbeConc()), pCalc.calcGC(pBases),
					pCalc.calcHairpinDg(pBases), pCalc.calcSelfDimerDg(pBases), runLength(pBases)};
			itsMeasured.put(key, v);
		}
		FRETProbe p = new FRETProbe(pBases, pPos, pSense, pType);
		p.setTm(v[0]);
		p.setGCPercent(v[1]);
		p.setHairpinDG(v[2]);
		p.setDimerDG(v[3]);
		p.setRunLength((int) v[4]);
		float target = pPrimerTm + (itsFretParams.getMinTmAbove() + itsFretParams.getMaxTmAbove()) / 2;
		float gcMid = (itsFretParams.getMinGC() + itsFretParams.getMaxGC()) / 2;
		float penalty = Math.abs(v[0] - target) * 3 + Math.abs(v[1] - gcMid) * 0.2f - 2 * v[2] - 2 * v[3]
				+ Math.max(0, v[4] - 3) * 5;
		p.setRating(Math.max(0, Math.min(100, 100 - penalty)));
		return p;
	}

	/** The group of donor and acceptor with its rating: probes, Tm match, dimers among them and with the primers. */
	private AssayOptionGroup group(ReactionCalculator pCalc, FRETProbe pDonor, FRETProbe pAcceptor, PrimerPair pPair,
			int pGap) {
		AssayOptionGroup g = new AssayOptionGroup(pPair);
		g.addProbe(pDonor);
		g.addProbe(pAcceptor);
		g.setGap(pGap);
		float cross = pCalc.calcDimerDG(pDonor.getSequence(), pAcceptor.getSequence());
		float withPrimers = 0;
		String[] primers = {pPair.getSense().getSequence(), pPair.getAntisense().getSequence()};
		for (int i = 0; i < primers.length; i++)
			if (primers[i].length() > 0)
				withPrimers = Math.min(withPrimers, Math.min(pCalc.calcDimerDG(pDonor.getSequence(), primers[i]),
						pCalc.calcDimerDG(pAcceptor.getSequence(), primers[i])));
		float tmDiff = Math.abs(pDonor.getTm() - pAcceptor.getTm());
		float probes = (pDonor.getRating() + pAcceptor.getRating()) / 2 - 0.5f * tmDiff
				- 3 * Math.max(0, tmDiff - itsFretParams.getMaxTmDifference()) + 2 * cross + withPrimers;
		float pair = pPair.getSense().getLength() > 0 ? pPair.getRating() : probes;
		g.setRating(Math.max(0, Math.min(100, 0.7f * probes + 0.3f * pair)));
		return g;
	}

	private static void sort(List pGroups) {
		Collections.sort(pGroups, (x, y) -> Float.compare(((AssayOptionGroup) y).getRating(),
				((AssayOptionGroup) x).getRating()));
	}

	/** Rates the typed probes with the typed primers, or with the best imported or designed pair around them. */
	private List evaluate(ReactionCalculator pCalc, EvaluateFRETSearchParameters pParams, String pTemplate,
			SeqInfo pInfo, int pIndex) {
		if (pParams.getProbe1().length() == 0 || pParams.getProbe2().length() == 0)
			throw new IllegalArgumentException("Enter both FRET probes");
		FRETProbe p1 = locate(pTemplate, pParams.getProbe1(), 1);
		FRETProbe p2 = locate(pTemplate, pParams.getProbe2(), 2);
		PrimerPair pair = null;
		String sense = pParams.getSensePrimer(), anti = pParams.getAntisensePrimer();
		if (sense.length() > 0 && anti.length() > 0) {
			int sPos = pTemplate.indexOf(sense);
			int aPos = pTemplate.indexOf(ClipboardUtil.reverse(ClipboardUtil.complement(anti)));
			pair = ratePair(pCalc, super.measure(pCalc, sense, sPos + 1, true),
					super.measure(pCalc, anti, aPos < 0 ? 0 : aPos + anti.length(), false), pTemplate);
		} else {
			List pairs = pairsFor(pInfo, pIndex);
			for (int i = 0; i < pairs.size(); i++) {
				PrimerPair p = (PrimerPair) pairs.get(i);
				boolean around = p1.getPosition() > 0 && p2.getPosition() > 0
						&& Math.min(p1.getStart(), p2.getStart()) >= p.getSense().getPosition() + p.getSense().getLength()
						&& Math.max(p1.getEnd(), p2.getEnd()) <= p.getAntisense().getPosition() - p.getAntisense().getLength();
				if (around && (pair == null || p.getRating() > pair.getRating()))
					pair = p;
			}
		}
		List result = new ArrayList();
		if (pair == null)
			throw new IllegalStateException("No primer pair has both FRET probes inside its amplicon");
		float primerTm = (pair.getSense().getTm() + pair.getAntisense().getTm()) / 2;
		FRETProbe d = measure(pCalc, p1.getSequence(), p1.getPosition(), p1.isSense(), 1, primerTm);
		FRETProbe r = measure(pCalc, p2.getSequence(), p2.getPosition(), p2.isSense(), 2, primerTm);
		int gap = d.isSense() ? r.getStart() - d.getEnd() - 1 : d.getStart() - r.getEnd() - 1;
		result.add(group(pCalc, d, r, pair, d.getPosition() > 0 && r.getPosition() > 0 ? gap : -1));
		return result;
	}

	/** The typed probe placed where it binds: its bases on the sense strand, else their complement; 0 if not found. */
	private static FRETProbe locate(String pTemplate, String pBases, int pType) {
		int at = pTemplate.indexOf(pBases);
		if (at >= 0)
			return new FRETProbe(pBases, at + 1, true, pType);
		at = pTemplate.indexOf(ClipboardUtil.reverse(ClipboardUtil.complement(pBases)));
		return new FRETProbe(pBases, at < 0 ? 0 : at + pBases.length(), false, pType);
	}

	@Override
	protected void store(SeqInfo pInfo, List pPairs, String pError) {
		super.store(pInfo, pPairs, pError);
		List groups = getGroups(pInfo.getSeqNo());
		if (itsStore == null)
			itsSessionResults.put(Integer.valueOf(pInfo.getSeqNo()), groups);
		else if (pError != null || groups.isEmpty())
			itsStore.saveError(pInfo.getSeqNo(), pError == null ? "No FRET probes found" : pError, itsFretParams, itsMode);
		else
		{
			itsStore.saveGroups(pInfo.getSeqNo(), groups, itsFretParams, itsMode);
			// kept under the number the structure view reads back (8: FRET)
			com.braderen.oligoproject.general.database.AssayDataManager.reactionConditions().saveConditions(
					pInfo.getSeqNo(), 8, itsConditions);
		}
	}

	@Override
	protected void setStatus(SeqInfo pInfo, String pStatus) {
		super.setStatus(pInfo, pStatus);
		List groups = getGroups(pInfo.getSeqNo());
		if (itsStatusModel != null && pInfo.getRow() >= 0 && pInfo.getRow() < itsStatusModel.getRowCount())
			itsStatusModel.setValueAt(groups.isEmpty() ? SearchStatus.LABELS[3]
					: ClipboardUtil.getStatusForRating(((AssayOptionGroup) groups.get(0)).getRating()), pInfo.getRow(),
					ColumnIndices.FRET_PROBE_STATUS);
	}
}
