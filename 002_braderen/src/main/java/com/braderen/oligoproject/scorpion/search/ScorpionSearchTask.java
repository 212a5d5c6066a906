package com.braderen.oligoproject.scorpion.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.ManualBeaconParameters;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.scorpion.data.EvaluateScorpionSearchParams;
import com.braderen.common.scorpion.data.ScorpionSearchParams;
import com.braderen.oligoproject.beacon.search.BeaconAnalyzer;
import com.braderen.oligoproject.beacon.search.BeaconSearchTask;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;

/**
 * Scorpion search: finds primer pairs (or takes the imported ones), then stem-loop tails for a primer whose
 * probe binds that primer's extension product inside the amplicon, close to the primer's 3' end. Stem and
 * loop are designed and rated by the beacon search; the scorpion adds the primer pair and the distance.
 * With EvaluateScorpionSearchParams it rates the typed tail and primers instead.
 */
public class ScorpionSearchTask extends PrimerSearchBatch {

	/** A primer with a stem-loop probe tail, joined by a PCR blocker. */
	public static class Scorpion implements Serializable {
		private static final long serialVersionUID = 1L;

		private final Beacon itsBeacon;
		private final PrimerPair itsPrimerPair;
		private final boolean isSenseTailed;
		private final int itsDistance;
		private int itsScorpionNo = -1;
		private float itsRating;
		private String itsStructure = "";

		public Scorpion(Beacon pBeacon, PrimerPair pPair, boolean pSenseTailed, int pDistance) {
			itsBeacon = pBeacon;
			itsPrimerPair = pPair;
			isSenseTailed = pSenseTailed;
			itsDistance = pDistance;
		}

		/** The tail: 5' arm, probe, 3' arm. */
		public Beacon getBeacon() { return itsBeacon; }
		public PrimerPair getPrimerPair() { return itsPrimerPair; }
		public boolean isSenseTailed() { return isSenseTailed; }
		/** The primer carrying the tail. */
		public Primer getPrimer() { return isSenseTailed ? itsPrimerPair.getSense() : itsPrimerPair.getAntisense(); }
		/** Bases between the primer's 3' end and the probe's target. */
		public int getDistance() { return itsDistance; }
		/** The whole scorpion 5'-3': tail, blocker, primer. */
		public String getSequence() { return itsBeacon.getSequence() + "-HEG-" + getPrimer().getSequence(); }
		public int getScorpionNo() { return itsScorpionNo; }
		public void setScorpionNo(int pNo) { itsScorpionNo = pNo; }
		public float getRating() { return itsRating; }
		public void setRating(float pRating) { itsRating = pRating; }
		public String getStructure() { return itsStructure; }
		public void setStructure(String pStructure) { itsStructure = pStructure; }
	}

	/** Where scorpion results are kept; the project's DB module sets it when a project opens. */
	public interface ScorpionStore {
		/** Replaces the scorpions of pSeqNo by pScorpions (Scorpion, best first, numbered from 1). */
		void saveScorpions(int pSeqNo, List pScorpions, ScorpionSearchParams pParams, int pMode);

		void saveError(int pSeqNo, String pError, ScorpionSearchParams pParams, int pMode);

		/** The stored scorpions of pSeqNo (Scorpion), best first; empty if none. */
		List getScorpions(int pSeqNo);
	}

	/** Pairs whose amplicons are searched for tails, and tails looked at per pair. */
	private static final int PAIRS_SEARCHED = 5;
	private static final int TAILS_PER_PAIR = 200;

	private static ScorpionStore itsStore;
	/** Results of this session when no project store is set. */
	private static final Map itsSessionResults = new HashMap();

	private final ScorpionSearchParams itsScorpionParams;
	private final Map itsImported;
	private final Map itsScorpions = new HashMap();
	private final BeaconAnalyzer itsBeacons;

	public ScorpionSearchTask(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, ScorpionSearchParams pParams, HashMap pImported) {
		super(pSeqs, pTask, pConditions, pStatusModel, pMode, pParams.getScorpionPrimerParams());
		itsScorpionParams = pParams;
		itsImported = pImported == null ? new HashMap() : pImported;
		ScorpionSearchParams.ScorpionProbeParameters tail =
				new ScorpionSearchParams.ScorpionProbeParameters(pParams.getScorpionProbeParameters());
		tail.setBeaconCount(TAILS_PER_PAIR);
		itsBeacons = new BeaconAnalyzer(pSeqs, pTask, itsConditions, null, pMode, tail);
	}

	public ScorpionSearchTask(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, ScorpionSearchParams pParams) {
		this(pSeqs, pTask, pConditions, pStatusModel, pMode, pParams, null);
	}

	public ScorpionSearchTask(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, EvaluateScorpionSearchParams pParams, HashMap pImported) {
		this(pSeqs, pTask, pConditions, pStatusModel, pMode, (ScorpionSearchParams) pParams, pImported);
	}

	public static void setScorpionStore(ScorpionStore pStore) {
		itsStore = pStore;
	}

	/** The stored scorpions of a sequence (Scorpion, best first). */
	public static List getStoredScorpions(int pSeqNo) {
		if (itsStore != null)
			return itsStore.getScorpions(pSeqNo);
		List list = (List) itsSessionResults.get(Integer.valueOf(pSeqNo));
		return list == null ? new ArrayList() : list;
	}

	@Override
	protected String getAssay() {
		return BeaconSearchTask.SCORPION;
	}

	/** Scorpions found for the sequence (Scorpion, best first); empty before the search ran or if none. */
	public List getScorpions(int pSeqNo) {
		List list = (List) itsScorpions.get(Integer.valueOf(pSeqNo));
		return list == null ? new ArrayList() : list;
	}

	@Override
	protected List searchSequence(SeqInfo pInfo, int pIndex) {
		String template = templateOf(pInfo);
		ReactionCalculator calc = new ReactionCalculator(itsConditions);
		List scorpions;
		if (itsScorpionParams instanceof EvaluateScorpionSearchParams) {
			scorpions = evaluate(calc, (EvaluateScorpionSearchParams) itsScorpionParams, template, pInfo, pIndex);
		} else {
			List pairs = pairsFor(pInfo, pIndex);
			if (pairs.isEmpty())
				throw new IllegalStateException("No primer pair meets the parameters");
			scorpions = new ArrayList();
			for (int i = 0; i < pairs.size() && i < PAIRS_SEARCHED; i++)
				scorpions.addAll(findScorpions(calc, template, (PrimerPair) pairs.get(i)));
			Collections.sort(scorpions, (a, b) -> Float.compare(((Scorpion) b).getRating(), ((Scorpion) a).getRating()));
			int count = itsScorpionParams.getScorpionProbeParameters().getBeaconCount();
			scorpions = new ArrayList(scorpions.subList(0, Math.min(count, scorpions.size())));
		}
		List pairs = new ArrayList();
		for (int i = 0; i < scorpions.size(); i++) {
			Scorpion s = (Scorpion) scorpions.get(i);
			s.setScorpionNo(i + 1);
			s.getBeacon().setBeaconNo(i + 1);
			if (!pairs.contains(s.getPrimerPair()))
				pairs.add(s.getPrimerPair());
		}
		itsScorpions.put(Integer.valueOf(pInfo.getSeqNo()), scorpions);
		if (scorpions.isEmpty())
			throw new IllegalStateException("No scorpion probe near the primers meets the parameters");
		return pairs;
	}

	/** Imported pairs (per sequence, or all of them for one sequence) or designed ones. */
	private List pairsFor(SeqInfo pInfo, int pIndex) {
		if (itsScorpionParams.getScorpionPrimerParams().isImportPrimers()) {
			List result = new ArrayList();
			Object given = itsImported.get(Integer.valueOf(1));
			if (given instanceof List) {
				List list = (List) given;
				if (itsSeqs.size() == 1)
					result.addAll(list);
				else if (pIndex < list.size() && list.get(pIndex) != null)
					result.add(list.get(pIndex));
			}
			if (result.isEmpty())
				result = getStoredPairs(SYBR_GREEN, pInfo.getSeqNo());
			if (!result.isEmpty())
				return result;
		}
		return super.searchSequence(pInfo, pIndex);
	}

	/**
	 * Scorpions on the pair: tails whose probe binds the strand the tailed primer makes (the antisense bases
	 * for the sense primer and the other way round), within the most bases allowed from its 3' end.
	 */
	public List findScorpions(ReactionCalculator pCalc, String pTemplate, PrimerPair pPair) {
		ScorpionSearchParams.ScorpionProbeParameters tp = itsScorpionParams.getScorpionProbeParameters();
		List result = new ArrayList();
		List beacons;
		try {
			beacons = itsBeacons.findBeacons(pTemplate, pPair);
		} catch (IllegalArgumentException e) {
			return result;
		}
		for (int i = 0; i < beacons.size(); i++) {
			Beacon b = (Beacon) beacons.get(i);
			boolean senseTailed = b.getType() == Beacon.ANTISENSE;
			if ((senseTailed && tp.getTailedPrimer() == ScorpionSearchParams.ANTISENSE_PRIMER)
					|| (!senseTailed && tp.getTailedPrimer() == ScorpionSearchParams.SENSE_PRIMER))
				continue;
			int distance = distance(b, pPair, senseTailed);
			if (distance >= 0 && distance <= tp.getMaxDistance())
				result.add(scorpion(pCalc, b, pPair, senseTailed, distance));
		}
		return result;
	}

	/** Bases between the tailed primer's 3' end and the probe target; negative if the target is not downstream. */
	private static int distance(Beacon pBeacon, PrimerPair pPair, boolean pSenseTailed) {
		int start = pBeacon.getType() == Beacon.SENSE ? pBeacon.getPosition()
				: pBeacon.getPosition() - pBeacon.getLength() + 1;
		int end = start + pBeacon.getLength() - 1;
		Primer s = pPair.getSense(), a = pPair.getAntisense();
		return pSenseTailed ? start - (s.getPosition() + s.getLength() - 1) - 1
				: (a.getPosition() - a.getLength() + 1) - end - 1;
	}

	/** The scorpion with its rating (tail, pair, distance, tail against the other primer) and structure. */
	private Scorpion scorpion(ReactionCalculator pCalc, Beacon pBeacon, PrimerPair pPair, boolean pSenseTailed,
			int pDistance) {
		Scorpion s = new Scorpion(pBeacon, pPair, pSenseTailed, pDistance);
		Primer other = pSenseTailed ? pPair.getAntisense() : pPair.getSense();
		float cross = other.getLength() == 0 ? 0 : pCalc.calcDimerDG(pBeacon.getSequence(), other.getSequence());
		float pair = pPair.getSense().getLength() > 0 ? pPair.getRating() : pBeacon.getRating();
		s.setRating(Math.max(0, Math.min(100, 0.6f * pBeacon.getRating() + 0.4f * pair
				- 0.5f * Math.max(0, pDistance) - 2 * Math.max(0, -cross - 6))));
		pCalc.setTemperature(itsConditions.getTemperature());
		pCalc.calcHairpinDg(pBeacon.getSequence());
		s.setStructure(pCalc.getHairpinStructure() + "\n5'-" + pBeacon.getSequence() + "-[HEG blocker]-"
				+ s.getPrimer().getSequence() + "-3'");
		return s;
	}

	/** Rates the typed tail on the typed primers, or on the best imported or designed pair it fits. */
	private List evaluate(ReactionCalculator pCalc, EvaluateScorpionSearchParams pParams, String pTemplate,
			SeqInfo pInfo, int pIndex) {
		String sense = pParams.getSensePrimer(), anti = pParams.getAntisensePrimer();
		List pairs = new ArrayList();
		if (sense.length() > 0 && anti.length() > 0) {
			int sPos = pTemplate.indexOf(sense);
			int aPos = pTemplate.indexOf(ClipboardUtil.reverse(ClipboardUtil.complement(anti)));
			pairs.add(ratePair(pCalc, super.measure(pCalc, sense, sPos + 1, true),
					super.measure(pCalc, anti, aPos < 0 ? 0 : aPos + anti.length(), false), pTemplate));
		} else {
			pairs = pairsFor(pInfo, pIndex);
		}
		ManualBeaconParameters typed = new ManualBeaconParameters(itsScorpionParams.getScorpionProbeParameters(),
				pParams.getBeaconSequence(), pParams.getStemLength());
		int tailed = itsScorpionParams.getScorpionProbeParameters().getTailedPrimer();
		Scorpion best = null;
		for (int i = 0; i < pairs.size(); i++) {
			PrimerPair pair = (PrimerPair) pairs.get(i);
			Beacon b = itsBeacons.evaluate(typed, pTemplate, pair);
			boolean senseTailed = tailed == ScorpionSearchParams.EITHER_PRIMER ? b.getType() == Beacon.ANTISENSE
					: tailed == ScorpionSearchParams.SENSE_PRIMER;
			int distance = b.getPosition() > 0 ? distance(b, pair, senseTailed) : -1;
			Scorpion s = scorpion(pCalc, b, pair, senseTailed, distance);
			// a tail that does not bind downstream of its primer inside the amplicon cannot report
			if (distance < 0)
				s.setRating(s.getRating() / 2);
			if (best == null || (sense.length() == 0 && s.getRating() > best.getRating()))
				best = s;
		}
		if (best == null)
			throw new IllegalStateException("No primer pair for the scorpion: enter or import primers");
		List result = new ArrayList();
		result.add(best);
		return result;
	}

	@Override
	protected void store(SeqInfo pInfo, List pPairs, String pError) {
		super.store(pInfo, pPairs, pError);
		List scorpions = getScorpions(pInfo.getSeqNo());
		if (itsStore == null)
			itsSessionResults.put(Integer.valueOf(pInfo.getSeqNo()), scorpions);
		else if (pError != null || scorpions.isEmpty())
			itsStore.saveError(pInfo.getSeqNo(), pError == null ? "No scorpions found" : pError, itsScorpionParams,
					itsMode);
		else {
			itsStore.saveScorpions(pInfo.getSeqNo(), scorpions, itsScorpionParams, itsMode);
			// kept under the number the scorpion structure view and report read back
			AssayDataManager.reactionConditions().saveConditions(pInfo.getSeqNo(), 13, itsConditions);
		}
	}

	@Override
	protected void setStatus(SeqInfo pInfo, String pStatus) {
		super.setStatus(pInfo, pStatus);
		List scorpions = getScorpions(pInfo.getSeqNo());
		if (itsStatusModel != null && pInfo.getRow() >= 0 && pInfo.getRow() < itsStatusModel.getRowCount())
			itsStatusModel.setValueAt(scorpions.isEmpty() ? SearchStatus.LABELS[3]
					: ClipboardUtil.getStatusForRating(((Scorpion) scorpions.get(0)).getRating()), pInfo.getRow(),
					ColumnIndices.SCORPION_STATUS_COL);
	}
}
