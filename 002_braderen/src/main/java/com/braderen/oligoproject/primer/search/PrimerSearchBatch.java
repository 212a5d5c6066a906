package com.braderen.oligoproject.primer.search;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.Sequence;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.sequence.manager.FeatureManager;

/**
 * Primer pair search over the selected sequences: scans each template (or its search region) for sense and
 * antisense primers within the parameters, rates them with the oligo calculations and keeps the best pairs,
 * best first. With ManualPrimerParams it rates the typed pair instead. Runs on its own thread (analyze) and
 * reports to a ProgressTask; results go to the search status table and the result store.
 */
public class PrimerSearchBatch implements Runnable {

	/** Search type of an exon-junction search: one primer of each pair spans a junction. */
	public static final String JUNCTION_SEARCH = "JUNCTION_PRIMER_SEARCH";
	/** Single primers kept per strand before pairing. */
	private static final int MAX_CANDIDATES = 200;
	/** Bases a junction-spanning primer must have on each side of the junction. */
	private static final int JUNCTION_OVERLAP = 3;

	/** Assay keys under which results are stored. */
	public static final String SYBR_GREEN = "SYBRGREEN";
	public static final String BEACON = "BEACON";

	/** Where search results are kept; the project's DB module sets it when a project opens. */
	public interface ResultStore {
		/** Replaces the results of pSeqNo by pPairs (PrimerPair, best first, numbered from 1). */
		void savePrimerPairs(String pAssay, int pSeqNo, List pPairs, PrimerParameters pParams, int pMode,
				String pSearchType);

		/** Records that the search of pSeqNo found nothing, with the reason. */
		void saveError(String pAssay, int pSeqNo, String pError, PrimerParameters pParams, int pMode,
				String pSearchType);

		/** The stored pairs of pSeqNo (PrimerPair), the selected pair first; empty if none. */
		List getPrimerPairs(String pAssay, int pSeqNo);
	}

	private static ResultStore itsDefaultStore;

	protected final List itsSeqs;
	protected final ProgressTask itsTask;
	protected final ReactionConditions itsConditions;
	protected final TableModel itsStatusModel;
	protected final int itsMode;
	protected final PrimerParameters itsParams;
	protected final List itsRangeStarts;
	protected final List itsRangeEnds;
	protected final String itsSearchType;
	private final Map itsResults = new HashMap();
	private final Map itsErrors = new HashMap();

	public PrimerSearchBatch(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, PrimerParameters pParams) {
		this(pSeqs, pTask, pConditions, pStatusModel, pMode, pParams, new ArrayList(), new ArrayList(), "");
	}

	public PrimerSearchBatch(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, PrimerParameters pParams, List pRangeStarts, List pRangeEnds) {
		this(pSeqs, pTask, pConditions, pStatusModel, pMode, pParams, pRangeStarts, pRangeEnds, "");
	}

	/**
	 * pRangeStarts/pRangeEnds: search region (Integer, 1-based) per sequence, in the order of pSeqs; for a
	 * junction search (pSearchType JUNCTION_PRIMER_SEARCH) pRangeStarts holds the junction positions (first
	 * base of the downstream exon) that a primer must span.
	 */
	public PrimerSearchBatch(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, PrimerParameters pParams, List pRangeStarts, List pRangeEnds, String pSearchType) {
		itsSeqs = pSeqs;
		itsTask = pTask;
		itsConditions = pConditions == null ? new ReactionConditions(true) : pConditions;
		itsStatusModel = pStatusModel;
		itsMode = pMode;
		itsParams = pParams;
		itsRangeStarts = pRangeStarts == null ? new ArrayList() : pRangeStarts;
		itsRangeEnds = pRangeEnds == null ? new ArrayList() : pRangeEnds;
		itsSearchType = pSearchType == null ? "" : pSearchType;
	}

	public static void setResultStore(ResultStore pStore) {
		itsDefaultStore = pStore;
	}

	/** The stored pairs of an assay for a sequence, read through the result store. */
	public static List getStoredPairs(String pAssay, int pSeqNo) {
		ResultStore store = itsDefaultStore;
		return store == null ? new ArrayList() : store.getPrimerPairs(pAssay, pSeqNo);
	}

	/** Assay key of the results this search stores. */
	protected String getAssay() {
		return SYBR_GREEN;
	}

	/** Starts the search on its own thread; the progress task tells when it is done. */
	public void analyze() {
		Thread thread = new Thread(this, "PrimerSearch");
		thread.setDaemon(true);
		thread.start();
	}

	public void run() {
		int failed = 0;
		try {
			itsTask.setSearchType(itsSearchType);
			itsTask.setStepCount(itsSeqs.size());
			for (int i = 0; i < itsSeqs.size() && !itsTask.isIntrupted(); i++) {
				SeqInfo info = (SeqInfo) itsSeqs.get(i);
				itsTask.setMessage(info.getSeqName());
				List pairs = new ArrayList();
				String error = null;
				try {
					pairs = searchSequence(info, i);
					if (pairs.isEmpty())
						error = isJunctionSearch() ? "No primer pair spans an exon junction within the parameters"
								: "No primer pair meets the parameters";
				} catch (Exception e) {
					e.printStackTrace();
					error = e.getMessage() == null ? e.toString() : e.getMessage();
				}
				itsResults.put(Integer.valueOf(info.getSeqNo()), pairs);
				if (error != null) {
					failed++;
					itsErrors.put(Integer.valueOf(info.getSeqNo()), error);
				}
				store(info, pairs, error);
				setStatus(info, pairs.isEmpty() ? SearchStatus.LABELS[3]
						: ClipboardUtil.getStatusForRating(((PrimerPair) pairs.get(0)).getRating()));
				itsTask.setFailedCount(failed);
				itsTask.updateCurrentValue(1);
			}
		} finally {
			itsTask.setDone();
		}
	}

	/** Pairs found for the sequence (PrimerPair, best first); empty before the search ran or if none. */
	public List getResults(int pSeqNo) {
		List pairs = (List) itsResults.get(Integer.valueOf(pSeqNo));
		return pairs == null ? new ArrayList() : pairs;
	}

	/** Why the search of the sequence found nothing, or null. */
	public String getError(int pSeqNo) {
		return (String) itsErrors.get(Integer.valueOf(pSeqNo));
	}

	protected boolean isJunctionSearch() {
		return JUNCTION_SEARCH.equals(itsSearchType) || itsParams.isJunctionPrimerSearch();
	}

	protected void store(SeqInfo pInfo, List pPairs, String pError) {
		ResultStore store = itsDefaultStore;
		if (store == null)
			return;
		if (pError != null)
			store.saveError(getAssay(), pInfo.getSeqNo(), pError, itsParams, itsMode, itsSearchType);
		else {
			store.savePrimerPairs(getAssay(), pInfo.getSeqNo(), pPairs, itsParams, itsMode, itsSearchType);
			storeDetails(pInfo, pPairs);
		}
	}

	/**
	 * After the pairs of pInfo are stored: what the assay's views read back besides them (SYBR Green, beacon:
	 * the reaction conditions, under the number its structure view and report read).
	 */
	protected void storeDetails(SeqInfo pInfo, List pPairs) {
		if (SYBR_GREEN.equals(getAssay()))
			AssayDataManager.reactionConditions().saveConditions(pInfo.getSeqNo(), 9, itsConditions);
		else if (BEACON.equals(getAssay()))
			AssayDataManager.reactionConditions().saveConditions(pInfo.getSeqNo(), 1, itsConditions);
	}

	protected void setStatus(SeqInfo pInfo, String pStatus) {
		Runnable update = () -> {
			if (itsStatusModel != null && pInfo.getRow() >= 0 && pInfo.getRow() < itsStatusModel.getRowCount())
				itsStatusModel.setValueAt(pStatus, pInfo.getRow(), ColumnIndices.PRIMER_SEARCH_COL);
		};
		ClipboardUtil.onEventThread(update);
	}

	/** The pairs of one sequence: the rated typed pair (ManualPrimerParams) or the best pairs found. */
	protected List searchSequence(SeqInfo pInfo, int pIndex) {
		String template = templateOf(pInfo);
		if (itsParams instanceof ManualPrimerParams) {
			List one = new ArrayList();
			one.add(evaluate((ManualPrimerParams) itsParams, template));
			if (((ManualPrimerParams) itsParams).isSnpSpecificEvaluate())
				addMutant((PrimerPair) one.get(0), FeatureManager.loadFeatures(pInfo.getSeqNo(), Sequence.Feature.SNP), template);
			return one;
		}
		int from = Math.max(1, itsParams.getRangeFrom());
		int to = itsParams.getRangeTo() > 0 ? Math.min(itsParams.getRangeTo(), template.length()) : template.length();
		List junctions = new ArrayList();
		if (isJunctionSearch()) {
			junctions.addAll(itsRangeStarts);
		} else if (pIndex < itsRangeStarts.size() && pIndex < itsRangeEnds.size()) {
			int start = intOf(itsRangeStarts.get(pIndex));
			int end = intOf(itsRangeEnds.get(pIndex));
			if (start > 0 && end >= start) {
				from = Math.max(1, start);
				to = Math.min(end, template.length());
			}
		}
		return findPairs(template, from, to, junctions);
	}

	/** The bases of the sequence, loaded if needed, in upper case; "" when it has none. */
	protected static String templateOf(SeqInfo pInfo) {
		if (pInfo.getSequence() == null)
			pInfo.refresh();
		String seq = pInfo.getSequence();
		return seq == null ? "" : ClipboardUtil.toPlainSequence(seq).toUpperCase();
	}

	private static int intOf(Object pValue) {
		if (pValue instanceof Number)
			return ((Number) pValue).intValue();
		try {
			return pValue == null ? 0 : Integer.parseInt(pValue.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Best pairs within template[pFrom..pTo] (1-based, inclusive), at most the parameters' alternate count;
	 * with junction positions, only pairs with a primer spanning one of them.
	 */
	public List findPairs(String pTemplate, int pFrom, int pTo, List pJunctions) {
		ReactionCalculator calc = new ReactionCalculator(itsConditions);
		int[] junctions = new int[pJunctions.size()];
		for (int i = 0; i < junctions.length; i++)
			junctions[i] = intOf(pJunctions.get(i));
		List senses = new ArrayList();
		List antisenses = new ArrayList();
		for (int pos = pFrom; pos <= pTo; pos++) {
			Primer best = null;
			Primer bestAnti = null;
			for (int len = itsParams.getMinLength(); len <= itsParams.getMaxLength(); len++) {
				if (pos + len - 1 <= pTo) {
					Primer p = ratePrimer(calc, pTemplate.substring(pos - 1, pos - 1 + len), pos, true);
					if (p != null && (best == null || p.getRating() > best.getRating()))
						best = p;
				}
				if (pos - len + 1 >= pFrom) {
					String bases = ClipboardUtil.reverse(ClipboardUtil.complement(pTemplate.substring(pos - len, pos)));
					Primer p = ratePrimer(calc, bases, pos, false);
					if (p != null && (bestAnti == null || p.getRating() > bestAnti.getRating()))
						bestAnti = p;
				}
			}
			if (best != null)
				senses.add(best);
			if (bestAnti != null)
				antisenses.add(bestAnti);
		}
		senses = topRated(senses, MAX_CANDIDATES);
		antisenses = topRated(antisenses, MAX_CANDIDATES);
		List pairs = new ArrayList();
		for (int i = 0; i < senses.size(); i++) {
			Primer s = (Primer) senses.get(i);
			for (int k = 0; k < antisenses.size(); k++) {
				Primer a = (Primer) antisenses.get(k);
				int product = a.getPosition() - s.getPosition() + 1;
				if (product < itsParams.getMinProductLength() || product > itsParams.getMaxProductLength())
					continue;
				if (junctions.length > 0 && !spansJunction(s, a, junctions))
					continue;
				PrimerPair pair = ratePair(calc, s, a, pTemplate);
				if (itsParams.isAcceptable(pair))
					pairs.add(pair);
			}
		}
		pairs = topRated(pairs, Math.max(1, itsParams.getAlternateOligoCount()));
		for (int i = 0; i < pairs.size(); i++)
			((PrimerPair) pairs.get(i)).setPairNo(i + 1);
		return pairs;
	}

	/** True if the sense or antisense primer covers a junction with JUNCTION_OVERLAP bases on each side. */
	public static boolean spansJunction(Primer pSense, Primer pAntisense, int[] pJunctions) {
		int sStart = pSense.getPosition(), sEnd = sStart + pSense.getLength() - 1;
		int aEnd = pAntisense.getPosition(), aStart = aEnd - pAntisense.getLength() + 1;
		for (int i = 0; i < pJunctions.length; i++) {
			int j = pJunctions[i];
			if ((sStart <= j - JUNCTION_OVERLAP && sEnd >= j + JUNCTION_OVERLAP - 1)
					|| (aStart <= j - JUNCTION_OVERLAP && aEnd >= j + JUNCTION_OVERLAP - 1))
				return true;
		}
		return false;
	}

	private static List topRated(List pItems, int pMax) {
		Collections.sort(pItems, (a, b) -> Float.compare(rating(b), rating(a)));
		return new ArrayList(pItems.subList(0, Math.min(pMax, pItems.size())));
	}

	private static float rating(Object pItem) {
		return pItem instanceof Primer ? ((Primer) pItem).getRating() : ((PrimerPair) pItem).getRating();
	}

	/** The primer with its values and rating, or null if it fails the single-primer limits. */
	private Primer ratePrimer(ReactionCalculator pCalc, String pBases, int pPos, boolean pSense) {
		float gc = pCalc.calcGC(pBases);
		if (gc < itsParams.getMinGC() || gc > itsParams.getMaxGC())
			return null;
		float tm = pCalc.calcTm(pBases, itsConditions.getPrimerConc());
		if (tm < itsParams.getMinTm() || tm > itsParams.getMaxTm())
			return null;
		Primer p = measure(pCalc, pBases, pPos, pSense);
		return itsParams.isAcceptable(p) ? p : null;
	}

	/** Computes every value of a primer and its rating (0-100). */
	public Primer measure(ReactionCalculator pCalc, String pBases, int pPos, boolean pSense) {
		String seq = pBases.trim().toUpperCase();
		Primer p = new Primer(seq, pPos, pSense);
		int n = seq.length();
		p.setTm(pCalc.calcTm(seq, itsConditions.getPrimerConc()));
		p.setGCPercent(pCalc.calcGC(seq));
		int end = Math.max(0, n - 5);
		p.setHairpinDGInternal(pCalc.calcHairpinDg(seq));
		p.setHairpinDG3End(end > 3 ? pCalc.calcDimerDG(seq.substring(end), seq.substring(0, end - 3)) : 0f);
		p.setDimerDGInternal(pCalc.calcSelfDimerDg(seq));
		p.setDimerDG3End(pCalc.calcDimerDG(seq.substring(end), seq));
		p.set3EndDG(pCalc.calc3EndStability(seq));
		p.setRunLength(longestRun(seq));
		int clamp = 0;
		for (int i = end; i < n; i++)
			if (seq.charAt(i) == 'G' || seq.charAt(i) == 'C')
				clamp++;
		p.setGCClamp(clamp);
		float penalty = Math.abs(p.getTm() - itsParams.getIdealTm()) * 4
				+ Math.abs(p.getGCPercent() - (itsParams.getMinGC() + itsParams.getMaxGC()) / 2) * 0.5f
				- 2 * p.getHairpinDGInternal() - 4 * p.getHairpinDG3End()
				- 2 * p.getDimerDGInternal() - 4 * p.getDimerDG3End()
				+ Math.max(0, -p.get3EndDG() - 7) * 5 + Math.max(0, p.getRunLength() - 3) * 5
				+ (clamp == 0 || clamp > 3 ? 5 : 0);
		p.setRating(Math.max(0, Math.min(100, 100 - penalty)));
		return p;
	}

	/** Longest run of one base, or of a repeated dinucleotide counted in repeats. */
	private static int longestRun(String pSeq) {
		int best = 0;
		for (int i = 0; i < pSeq.length(); i++) {
			int k = i;
			while (k < pSeq.length() && pSeq.charAt(k) == pSeq.charAt(i))
				k++;
			best = Math.max(best, k - i);
			int repeats = 1;
			while (i + 2 * repeats + 1 < pSeq.length()
					&& pSeq.regionMatches(i, pSeq, i + 2 * repeats, 2) && pSeq.charAt(i) != pSeq.charAt(i + 1))
				repeats++;
			best = Math.max(best, repeats);
		}
		return best;
	}

	/** Longest run of one base (the probe searches' run length). */
	public static int runLength(String pSeq) {
		int best = 0;
		for (int i = 0; i < pSeq.length();) {
			int k = i;
			while (k < pSeq.length() && pSeq.charAt(k) == pSeq.charAt(i))
				k++;
			best = Math.max(best, k - i);
			i = k;
		}
		return best;
	}

	/** The pair of two rated primers with its amplicon values and rating. */
	public PrimerPair ratePair(ReactionCalculator pCalc, Primer pSense, Primer pAntisense, String pTemplate) {
		PrimerPair pair = new PrimerPair(pSense, pAntisense);
		String s = pSense.getSequence(), a = pAntisense.getSequence();
		pair.setCrossDimerDGInternal(pCalc.calcDimerDG(s, a));
		float end3 = Math.min(pCalc.calcDimerDG(s.substring(Math.max(0, s.length() - 5)), a),
				pCalc.calcDimerDG(a.substring(Math.max(0, a.length() - 5)), s));
		pair.setCrossDimerDG3End(end3);
		int product = pair.getProductLength();
		if (pTemplate.length() > 0 && pSense.getPosition() > 0 && pAntisense.getPosition() <= pTemplate.length()
				&& product > 0) {
			String amplicon = pTemplate.substring(pSense.getPosition() - 1, pAntisense.getPosition());
			double na = (itsConditions.getMonovalentConc() + 120 * Math.sqrt(Math.max(0,
					itsConditions.getMgConc() - itsConditions.getDntpConc()))) / 1000.0;
			float productTm = (float) (81.5 + 16.6 * Math.log10(na) + 0.41 * pCalc.calcGC(amplicon) - 675.0 / product);
			pair.setProductTm(productTm);
			pair.setTaOpt(0.3f * Math.min(pSense.getTm(), pAntisense.getTm()) + 0.7f * productTm - 14.9f);
			int ambiguous = 0;
			for (int i = 0; i < amplicon.length(); i++)
				if ("ACGT".indexOf(amplicon.charAt(i)) < 0)
					ambiguous++;
			pair.setAmbiguousBases(ambiguous);
		}
		float penalty = Math.abs(pSense.getTm() - pAntisense.getTm()) * 3
				- 2 * pair.getCrossDimerDGInternal() - 4 * pair.getCrossDimerDG3End();
		pair.setRating(Math.max(0, Math.min(100, (pSense.getRating() + pAntisense.getRating()) / 2 - penalty)));
		pair.setSearchType(itsMode);
		return pair;
	}

	/** Rates the typed pair, placed on the template where its bases are found (position 0 if not found). */
	public PrimerPair evaluate(ManualPrimerParams pParams, String pTemplate) {
		ReactionCalculator calc = new ReactionCalculator(itsConditions);
		String sense = pParams.getSensePrimer().toUpperCase();
		String anti = pParams.getAntisensePrimer().toUpperCase();
		int sPos = sense.length() == 0 ? -1 : pTemplate.indexOf(sense);
		int aPos = anti.length() == 0 ? -1 : pTemplate.indexOf(ClipboardUtil.reverse(ClipboardUtil.complement(anti)));
		Primer s = sense.length() == 0 ? new Primer("", 0, true) : measure(calc, sense, sPos + 1, true);
		Primer a = anti.length() == 0 ? new Primer("", 0, false)
				: measure(calc, anti, aPos < 0 ? 0 : aPos + anti.length(), false);
		PrimerPair pair = sense.length() > 0 && anti.length() > 0 ? ratePair(calc, s, a, pTemplate)
				: new PrimerPair(s, a);
		if (sense.length() == 0 || anti.length() == 0)
			pair.setRating(sense.length() > 0 ? s.getRating() : a.getRating());
		if ((sense.length() > 0 && sPos < 0) || (anti.length() > 0 && aPos < 0))
			pair.setError("Primer not found on the template");
		pair.setPairNo(1);
		return pair;
	}

	/**
	 * Gives the found pair the mutant form of its primer whose 3' end lies on one of pSnps (Sequence.Feature):
	 * the SNP's base at that end (complemented for the antisense primer), rated like the others.
	 */
	private void addMutant(PrimerPair pPair, List pSnps, String pTemplate) {
		Primer s = pPair.getSense(), a = pPair.getAntisense();
		ReactionCalculator calc = new ReactionCalculator(itsConditions);
		if (pPair.getError().length() > 0)
			return;
		for (int i = 0; i < pSnps.size(); i++) {
			Sequence.Feature snp = (Sequence.Feature) pSnps.get(i);
			String base = snp.getBases().trim().toUpperCase();
			boolean isSense = snp.getStart() == s.getPosition() + s.getLength() - 1;
			Primer wild = isSense ? s : a;
			if (wild.getLength() == 0 || (!isSense && snp.getStart() != a.getPosition() - a.getLength() + 1))
				continue;
			Primer m = measure(calc, wild.getSequence().substring(0, wild.getLength() - 1)
					+ (isSense ? base : ClipboardUtil.complement(base)), wild.getPosition(), isSense);
			pPair.setMutant(m);
			pPair.setMutantPairRating(ratePair(calc, isSense ? m : s, isSense ? a : m, pTemplate).getRating());
			return;
		}
	}
}
