package com.braderen.oligoproject.taqman.search;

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
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManProbe;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;

/**
 * TaqMan search: finds primer pairs (or takes the imported ones), then probes inside each
 * amplicon with a Tm the parameters' margin above the primers', no G at the 5' end and more C than
 * G, rates probe and assay with the oligo calculations and keeps the best assays. An
 * EvaluateTaqManSearchParameters rates the typed probe and primers instead.
 */
public class TaqManSearchJob extends PrimerSearchBatch {

	/** Where TaqMan results are kept; the project's DB module sets it when a project opens. */
	public interface TaqManStore {
		/** Replaces the assays of pSeqNo by pTaqMans (TaqMan, best first, numbered from 1). */
		void saveTaqMans(int pSeqNo, List pTaqMans, TaqManSearchParameters pParams, int pMode, String pSearchType);

		void saveError(int pSeqNo, String pError, TaqManSearchParameters pParams, int pMode, String pSearchType);

		/** The stored assays of pSeqNo (TaqMan), best first; empty if none. */
		List getTaqMans(int pSeqNo);
	}

	/** Pairs whose amplicons are searched for probes. */
	private static final int PAIRS_SEARCHED = 20;
	private static final int PROBES_PER_PAIR = 3;

	private static TaqManStore itsStore;
	/** Results of this session when no project store is set. */
	private static final Map itsSessionResults = new HashMap();

	private final TaqManSearchParameters itsSearchParams;
	private final Map itsImported;
	private final List itsLocked;
	private final Map itsTaqMans = new HashMap();

	public TaqManSearchJob(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, TaqManSearchParameters pParams, HashMap pImported) {
		this(pSeqs, new ArrayList(), pTask, pConditions, pStatusModel, pMode, pParams, pImported, "");
	}

	/** pLocked: sequences (SeqInfo) whose results are kept and not searched again. */
	public TaqManSearchJob(List pSeqs, List pLocked, ProgressTask pTask, ReactionConditions pConditions,
			TableModel pStatusModel, int pMode, TaqManSearchParameters pParams) {
		this(pSeqs, pLocked, pTask, pConditions, pStatusModel, pMode, pParams, new HashMap(), "");
	}

	/** Exon-junction search (pSearchType JUNCTION_PRIMER_SEARCH) over the parameters' junctions. */
	public TaqManSearchJob(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, TaqManSearchParameters pParams, String pSearchType) {
		this(pSeqs, new ArrayList(), pTask, pConditions, pStatusModel, pMode, pParams, new HashMap(), pSearchType);
	}

	private TaqManSearchJob(List pSeqs, List pLocked, ProgressTask pTask, ReactionConditions pConditions,
			TableModel pStatusModel, int pMode, TaqManSearchParameters pParams, Map pImported, String pSearchType) {
		super(pSeqs, pTask, pConditions, pStatusModel, pMode, pParams.getTaqManPrimerParameters(),
				pParams.getJunctions(), new ArrayList(), pSearchType);
		itsSearchParams = pParams;
		itsImported = pImported == null ? new HashMap() : pImported;
		itsLocked = pLocked == null ? new ArrayList() : pLocked;
	}

	public static void setTaqManStore(TaqManStore pStore) {
		itsStore = pStore;
	}

	/** The stored assays of a sequence (TaqMan, best first). */
	public static List getStoredTaqMans(int pSeqNo) {
		if (itsStore != null)
			return itsStore.getTaqMans(pSeqNo);
		List list = (List) itsSessionResults.get(Integer.valueOf(pSeqNo));
		return list == null ? new ArrayList() : list;
	}

	@Override
	protected String getAssay() {
		return "TAQMAN";
	}

	/** Assays found for the sequence (TaqMan, best first); empty before the search ran or if none. */
	public List getTaqMans(int pSeqNo) {
		List list = (List) itsTaqMans.get(Integer.valueOf(pSeqNo));
		return list == null ? new ArrayList() : list;
	}

	/** Searches one sequence now, on the calling thread; the assays found, best first. */
	public List design(SeqInfo pInfo, int pIndex) {
		try {
			searchSequence(pInfo, pIndex);
		} catch (IllegalStateException e) {
			// no probe: the empty list says so
		}
		return getTaqMans(pInfo.getSeqNo());
	}

	@Override
	protected List searchSequence(SeqInfo pInfo, int pIndex) {
		for (int i = 0; i < itsLocked.size(); i++)
			if (((SeqInfo) itsLocked.get(i)).getSeqNo() == pInfo.getSeqNo()) {
				List kept = getStoredTaqMans(pInfo.getSeqNo());
				itsTaqMans.put(Integer.valueOf(pInfo.getSeqNo()), kept);
				return pairsOf(kept);
			}
		String template = ClipboardUtil.toPlainSequence(sequenceOf(pInfo)).toUpperCase();
		ReactionCalculator calc = new ReactionCalculator(itsConditions);
		List pairs = itsSearchParams instanceof EvaluateTaqManSearchParameters ? importedPairs(pIndex)
				: pairsFor(pInfo, pIndex);
		List taqMans = itsSearchParams instanceof EvaluateTaqManSearchParameters
				? evaluate(calc, (EvaluateTaqManSearchParameters) itsSearchParams, template, pairs)
				: findTaqMans(calc, template, pairs);
		for (int i = 0; i < taqMans.size(); i++)
			((TaqMan) taqMans.get(i)).setProbeNo(i + 1);
		itsTaqMans.put(Integer.valueOf(pInfo.getSeqNo()), taqMans);
		if (taqMans.isEmpty() && !pairs.isEmpty())
			throw new IllegalStateException("No TaqMan probe meets the parameters");
		return pairsOf(taqMans);
	}

	private static String sequenceOf(SeqInfo pInfo) {
		if (pInfo.getSequence() == null)
			pInfo.refresh();
		return pInfo.getSequence() == null ? "" : pInfo.getSequence();
	}

	/** The imported pairs for the sequence at pIndex: one per sequence, or all of them for one sequence. */
	private List importedPairs(int pIndex) {
		List result = new ArrayList();
		Object value = itsImported.get(Integer.valueOf(1));
		if (!(value instanceof List))
			return result;
		List list = (List) value;
		if (itsSeqs.size() > 1) {
			if (pIndex < list.size() && list.get(pIndex) instanceof PrimerPair)
				result.add(list.get(pIndex));
		} else {
			for (int i = 0; i < list.size(); i++)
				if (list.get(i) instanceof PrimerPair)
					result.add(list.get(i));
		}
		return result;
	}

	private List pairsFor(SeqInfo pInfo, int pIndex) {
		if (itsSearchParams.getTaqManPrimerParameters().isImportPrimers() || !itsImported.isEmpty()) {
			List imported = importedPairs(pIndex);
			if (!imported.isEmpty())
				return imported;
		}
		return super.searchSequence(pInfo, pIndex);
	}

	/** The distinct primer pairs of the assays, in assay order. */
	private static List pairsOf(List pTaqMans) {
		List pairs = new ArrayList();
		for (int i = 0; i < pTaqMans.size(); i++) {
			PrimerPair pair = ((TaqMan) pTaqMans.get(i)).getPrimerPair();
			if (!pairs.contains(pair))
				pairs.add(pair);
		}
		return pairs;
	}

	/** Best assays over the amplicons of the best pairs, sorted as the parameters ask. */
	public List findTaqMans(ReactionCalculator pCalc, String pTemplate, List pPairs) {
		TaqManSearchParameters.TaqManParameters tp = itsSearchParams.getTaqManParameters();
		List result = new ArrayList();
		for (int i = 0; i < pPairs.size() && i < PAIRS_SEARCHED; i++) {
			PrimerPair pair = (PrimerPair) pPairs.get(i);
			List probes = findProbes(pCalc, pTemplate, pair);
			for (int k = 0; k < probes.size() && k < PROBES_PER_PAIR; k++)
				result.add(assay((TaqManProbe) probes.get(k), pair, tp.getTaqManParamType()));
		}
		final boolean byProbe = tp.isProbeSort(), byPair = tp.isPrimerSort() && !byProbe;
		Collections.sort(result, (a, b) -> Float.compare(key((TaqMan) b, byProbe, byPair), key((TaqMan) a, byProbe, byPair)));
		return new ArrayList(result.subList(0, Math.min(tp.getResultCount(), result.size())));
	}

	private static float key(TaqMan pTaqMan, boolean pByProbe, boolean pByPair) {
		return pByProbe ? pTaqMan.getProbe().getRating()
				: pByPair ? pTaqMan.getPrimerPair().getRating() : pTaqMan.getRating();
	}

	private static TaqMan assay(TaqManProbe pProbe, PrimerPair pPair, int pType) {
		TaqMan t = new TaqMan(pProbe, pPair, pType);
		t.setRating((pProbe.getRating() + pPair.getRating()) / 2);
		return t;
	}

	/**
	 * Probes between the inner ends of the pair's primers, on either strand, that meet the probe
	 * parameters; best first.
	 */
	public List findProbes(ReactionCalculator pCalc, String pTemplate, PrimerPair pPair) {
		TaqManSearchParameters.TaqManParameters tp = itsSearchParams.getTaqManParameters();
		Primer s = pPair.getSense(), a = pPair.getAntisense();
		int from = s.getPosition() + s.getLength();
		int to = a.getPosition() - a.getLength();
		float primerTm = (s.getTm() + a.getTm()) / 2;
		List probes = new ArrayList();
		for (int start = from; start <= to; start++) {
			for (int len = tp.getMinLength(); len <= tp.getMaxLength() && start + len - 1 <= to; len++) {
				String bases = pTemplate.substring(start - 1, start - 1 + len);
				TaqManProbe p = rateProbe(pCalc, bases, start, 0, primerTm, pPair);
				if (p != null)
					probes.add(p);
				p = rateProbe(pCalc, ClipboardUtil.reverse(ClipboardUtil.complement(bases)), start + len - 1, 1,
						primerTm, pPair);
				if (p != null)
					probes.add(p);
			}
		}
		Collections.sort(probes, (x, y) -> Float.compare(((TaqManProbe) y).getRating(), ((TaqManProbe) x).getRating()));
		return probes;
	}

	/** The probe with its values and rating, or null if it fails the probe rules. */
	private TaqManProbe rateProbe(ReactionCalculator pCalc, String pBases, int pPos, int pStrand, float pPrimerTm,
			PrimerPair pPair) {
		TaqManSearchParameters.TaqManParameters tp = itsSearchParams.getTaqManParameters();
		if (tp.isNo5PrimeG() && pBases.charAt(0) == 'G')
			return null;
		if (tp.isMoreCThanG() && count(pBases, 'C') <= count(pBases, 'G'))
			return null;
		float gc = pCalc.calcGC(pBases);
		if (gc < tp.getMinGC() || gc > tp.getMaxGC())
			return null;
		TaqManProbe p = measure(pCalc, pBases, pPos, pStrand, pPrimerTm);
		float above = p.getTm() - pPrimerTm;
		if (above < tp.getMinTmAbovePrimers() || above > tp.getMaxTmAbovePrimers()
				|| p.getRunLength() > tp.getMaxRunLength() || p.getHairpinDG() < tp.getHairpinDG()
				|| p.getDimerDG() < tp.getDimerDG())
			return null;
		float cross = Math.min(pCalc.calcDimerDG(pBases, pPair.getSense().getSequence()),
				pCalc.calcDimerDG(pBases, pPair.getAntisense().getSequence()));
		p.setRating(Math.max(0, p.getRating() + 2 * Math.min(0, cross - tp.getDimerDG())));
		return p;
	}

	/**
	 * Measures a probe (Tm at the probe concentration, LNA bases for type 12) and rates it against
	 * the middle of the Tm window above pPrimerTm.
	 */
	public TaqManProbe measure(ReactionCalculator pCalc, String pBases, int pPos, int pStrand, float pPrimerTm) {
		TaqManSearchParameters.TaqManParameters tp = itsSearchParams.getTaqManParameters();
		boolean lna = tp.getTaqManParamType() == 12;
		TaqManProbe p = new TaqManProbe(pBases, pPos, pStrand);
		float tm = pCalc.calcTm(pBases, lna ? itsConditions.getProbeConcLNA() : itsConditions.getProbeConc());
		float target = pPrimerTm + (tp.getMinTmAbovePrimers() + tp.getMaxTmAbovePrimers()) / 2;
		if (lna) {
			int n = (int) Math.ceil((target - tm) / tp.getLnaTmGain());
			n = Math.max(0, Math.min(Math.min(n, tp.getMaxLnaBases()), pBases.length() - 4));
			int[] offsets = new int[n];
			for (int i = 0; i < n; i++)
				offsets[i] = 2 + (int) ((i + 0.5f) * (pBases.length() - 4) / n);
			p.setLnaBases(offsets);
			tm += n * tp.getLnaTmGain();
		}
		p.setTm(tm);
		p.setGCPercent(pCalc.calcGC(pBases));
		p.setHairpinDG(pCalc.calcHairpinDg(pBases));
		p.setDimerDG(pCalc.calcSelfDimerDg(pBases));
		p.setRunLength(runLength(pBases));
		float penalty = Math.abs(tm - target) * 4 - 2 * p.getHairpinDG() - 2 * p.getDimerDG()
				+ Math.max(0, p.getRunLength() - 3) * 5 + (pBases.charAt(0) == 'G' ? 10 : 0)
				+ (count(pBases, 'C') <= count(pBases, 'G') ? 10 : 0);
		p.setRating(Math.max(0, Math.min(100, 100 - penalty)));
		return p;
	}

	/**
	 * Rates the typed probe with the typed primers, or with the best given pair around it; with no
	 * probe typed, searches the probes for the typed primers.
	 */
	private List evaluate(ReactionCalculator pCalc, EvaluateTaqManSearchParameters pParams, String pTemplate,
			List pPairs) {
		String probe = pParams.getProbe();
		int idx = pTemplate.indexOf(probe);
		int strand = 0, pos = idx + 1;
		if (idx < 0) {
			idx = pTemplate.indexOf(ClipboardUtil.reverse(ClipboardUtil.complement(probe)));
			strand = 1;
			pos = idx < 0 ? 0 : idx + probe.length();
		}
		PrimerPair pair = null;
		if (pParams.getSensePrimer().length() > 0 && pParams.getAntisensePrimer().length() > 0) {
			String anti = pParams.getAntisensePrimer();
			int sPos = pTemplate.indexOf(pParams.getSensePrimer());
			int aPos = pTemplate.indexOf(ClipboardUtil.reverse(ClipboardUtil.complement(anti)));
			pair = ratePair(pCalc, super.measure(pCalc, pParams.getSensePrimer(), sPos + 1, true),
					super.measure(pCalc, anti, aPos < 0 ? 0 : aPos + anti.length(), false), pTemplate);
		} else {
			for (int i = 0; i < pPairs.size(); i++) {
				PrimerPair p = (PrimerPair) pPairs.get(i);
				int left = p.getSense().getPosition() + p.getSense().getLength();
				int right = p.getAntisense().getPosition() - p.getAntisense().getLength();
				if (idx >= 0 && pos - (strand == 0 ? 0 : probe.length() - 1) >= left
						&& pos + (strand == 0 ? probe.length() - 1 : 0) <= right
						&& (pair == null || p.getRating() > pair.getRating()))
					pair = p;
			}
		}
		List result = new ArrayList();
		if (pair == null)
			return result;
		// primers only: probes are searched in the typed pair's amplicon
		if (probe.length() == 0)
			return findTaqMans(pCalc, pTemplate, Collections.singletonList(pair));
		float primerTm = (pair.getSense().getTm() + pair.getAntisense().getTm()) / 2;
		result.add(assay(measure(pCalc, probe, pos, strand, primerTm), pair,
				pParams.getTaqManParameters().getTaqManParamType()));
		return result;
	}

	private static int count(String pSeq, char pBase) {
		int n = 0;
		for (int i = 0; i < pSeq.length(); i++)
			if (pSeq.charAt(i) == pBase)
				n++;
		return n;
	}

	@Override
	protected void store(SeqInfo pInfo, List pPairs, String pError) {
		super.store(pInfo, pPairs, pError);
		List taqMans = getTaqMans(pInfo.getSeqNo());
		if (itsStore == null) {
			itsSessionResults.put(Integer.valueOf(pInfo.getSeqNo()), taqMans);
		} else if (pError != null || taqMans.isEmpty()) {
			itsStore.saveError(pInfo.getSeqNo(), pError == null ? "No TaqMan probe meets the parameters" : pError,
					itsSearchParams, itsMode, itsSearchType);
		} else {
			itsStore.saveTaqMans(pInfo.getSeqNo(), taqMans, itsSearchParams, itsMode, itsSearchType);
			// kept under the number the structure view and the report read back (3 standard, 11 LNA)
			AssayDataManager.reactionConditions().saveConditions(pInfo.getSeqNo(),
					itsSearchParams.getTaqManParameters().getTaqManParamType() == 11 ? 3 : 11, itsConditions);
		}
	}

	@Override
	protected void setStatus(SeqInfo pInfo, String pStatus) {
		super.setStatus(pInfo, pStatus);
		List taqMans = getTaqMans(pInfo.getSeqNo());
		if (itsStatusModel != null && pInfo.getRow() >= 0 && pInfo.getRow() < itsStatusModel.getRowCount())
			itsStatusModel.setValueAt(taqMans.isEmpty() ? SearchStatus.LABELS[3]
					: ClipboardUtil.getStatusForRating(((TaqMan) taqMans.get(0)).getRating()), pInfo.getRow(),
					ColumnIndices.PROBE_STATUS);
	}
}
