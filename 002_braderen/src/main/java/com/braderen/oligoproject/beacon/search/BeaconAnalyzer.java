package com.braderen.oligoproject.beacon.search;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.swing.table.TableModel;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.beacon.data.ManualBeaconParameters;
import com.braderen.common.beacon.task.StructureTask;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;

/**
 * Beacon search over the selected sequences: scans the amplicon between each sequence's primers for probes
 * within the parameters, adds complementary stem arms, rates stem and loop with the oligo calculations at
 * the reaction's beacon temperature and keeps the best beacons, best first. With ManualBeaconParameters it
 * rates the typed beacon instead. Runs on its own thread (analyze) and reports to a ProgressTask.
 */
public class BeaconAnalyzer implements Runnable, StructureTask {

	public static final String BEACON = PrimerSearchBatch.BEACON;
	/** 5' arms tried for the stem, cut to the stem length; the 3' arm is the reverse complement. */
	private static final String[] ARMS = {"CGCGATCG", "CCGAGCGG", "CGACGCGC", "CCGCTCGC"};
	/** Temperatures (degrees C) at which the stem dG is taken to find where it melts. */
	private static final float STEM_T1 = 37f, STEM_T2 = 67f;

	/** Where beacon results are kept; the project's DB module sets it when a project opens. */
	public interface ResultStore {
		/**
		 * Replaces the beacons of pSeqNo in pAssay by pBeacons (Beacon, best first, numbered from 1), found
		 * between the primers pPair of type pPrimerType (16 standard, 14 NASBA); pPair is null for a manual
		 * beacon on a sequence without primers.
		 */
		void saveBeacons(String pAssay, int pSeqNo, PrimerPair pPair, int pPrimerType, List pBeacons,
				BeaconParameters pParams, int pMode);

		/** Records that the beacon search of pSeqNo found nothing, with the reason. */
		void saveError(String pAssay, int pSeqNo, String pError, BeaconParameters pParams, int pMode);
	}

	private static ResultStore itsDefaultStore;

	protected final List itsSeqs;
	protected final ProgressTask itsTask;
	protected final ReactionConditions itsConditions;
	protected final TableModel itsStatusModel;
	protected final int itsMode;
	protected final BeaconParameters itsParams;
	protected final PrimerParameters itsPrimerParams;
	/** Imported primers: key 1 holds, per sequence in selection order, its list of PrimerPair. */
	protected final HashMap itsImported;
	private final HashMap itsResults = new HashMap();
	private String[] itsStructures;

	public BeaconAnalyzer(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, BeaconParameters pParams) {
		this(pSeqs, pTask, pConditions, pStatusModel, pMode, pParams, null, null);
	}

	public BeaconAnalyzer(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, BeaconParameters pParams, PrimerParameters pPrimerParams) {
		this(pSeqs, pTask, pConditions, pStatusModel, pMode, pParams, pPrimerParams, null);
	}

	public BeaconAnalyzer(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, BeaconParameters pParams, PrimerParameters pPrimerParams, HashMap pImported) {
		itsSeqs = pSeqs;
		itsTask = pTask;
		itsConditions = pConditions == null ? new ReactionConditions(true) : pConditions;
		itsStatusModel = pStatusModel;
		itsMode = pMode;
		itsParams = pParams;
		itsPrimerParams = pPrimerParams;
		itsImported = pImported == null ? new HashMap() : pImported;
		itsStructures = new String[pSeqs.size()];
		Arrays.fill(itsStructures, "");
	}

	public static void setResultStore(ResultStore pStore) {
		itsDefaultStore = pStore;
	}

	/** Assay key under which the results are stored. */
	protected String getAssay() {
		return BEACON;
	}

	/** Starts the search on its own thread; the progress task tells when it is done. */
	public void analyze() {
		Thread thread = new Thread(this, "BeaconSearch");
		thread.setDaemon(true);
		thread.start();
	}

	public void run() {
		int failed = 0;
		try {
			itsTask.setStepCount(itsSeqs.size());
			for (int i = 0; i < itsSeqs.size() && !itsTask.isIntrupted(); i++) {
				SeqInfo info = (SeqInfo) itsSeqs.get(i);
				itsTask.setMessage(info.getSeqName());
				List beacons = new ArrayList();
				String error = null;
				PrimerPair pair = null;
				try {
					pair = primersOf(info, i);
					if (pair == null && !(itsParams instanceof ManualBeaconParameters))
						error = "The sequence has no primers: design or import primers first";
					else {
						beacons = searchSequence(info, pair);
						if (beacons.isEmpty())
							error = "No beacon between the primers meets the parameters";
					}
				} catch (Exception e) {
					e.printStackTrace();
					error = e.getMessage() == null ? e.toString() : e.getMessage();
				}
				itsResults.put(Integer.valueOf(info.getSeqNo()), beacons);
				if (!beacons.isEmpty())
					itsStructures[i] = ((Beacon) beacons.get(0)).getStructure();
				if (error != null)
					failed++;
				store(info, pair, beacons, error);
				setStatus(info, beacons.isEmpty() ? SearchStatus.LABELS[3]
						: ClipboardUtil.getStatusForRating(((Beacon) beacons.get(0)).getRating()));
				itsTask.setFailedCount(failed);
				itsTask.updateCurrentValue(1);
			}
		} finally {
			itsTask.setDone();
		}
	}

	/** Beacons found for the sequence (Beacon, best first); empty before the search ran or if none. */
	public List getResults(int pSeqNo) {
		List beacons = (List) itsResults.get(Integer.valueOf(pSeqNo));
		return beacons == null ? new ArrayList() : beacons;
	}

	public String[] getStructures() {
		return itsStructures;
	}

	/** 16 standard or 14 NASBA: the manual dialog's or import's primer type, else the search dialog's. */
	protected int getPrimerType() {
		if (itsPrimerParams != null && itsPrimerParams.getPrimerSearchType() > 0)
			return itsPrimerParams.getPrimerSearchType();
		return itsParams.getPrimerType();
	}

	/** The pair the beacons go between: imported, given by the caller, or the stored primers of the assay. */
	protected PrimerPair primersOf(SeqInfo pInfo, int pIndex) {
		PrimerPair pair = null;
		List imported = (List) itsImported.get(Integer.valueOf(1));
		if (itsParams.isImportPrimers() && imported != null && pIndex < imported.size()) {
			List pairs = (List) imported.get(pIndex);
			if (pairs != null && !pairs.isEmpty())
				pair = (PrimerPair) pairs.get(0);
		}
		PrimerPair[] given = itsParams.getPrimerPairs();
		if (pair == null && pIndex < given.length)
			pair = given[pIndex];
		if (pair == null) {
			List stored = PrimerSearchBatch.getStoredPairs(getAssay(), pInfo.getSeqNo());
			if (!stored.isEmpty())
				pair = (PrimerPair) stored.get(0);
		}
		if (pair != null && getPrimerType() == BeaconPrimerParams.NASBA_PRIMERS
				&& pair.getAntisense().getTag().length() == 0) {
			String tag = itsPrimerParams instanceof BeaconPrimerParams
					? ((BeaconPrimerParams) itsPrimerParams).getPurineTag() : BeaconPrimerParams.NASBA_PURINE_TAG;
			pair.getAntisense().setTag(tag.length() == 0 ? BeaconPrimerParams.NASBA_PURINE_TAG : tag);
		}
		return pair;
	}

	/**
	 * The bases a primer puts in the reaction: for a NASBA (14) antisense primer the T7 promoter and its
	 * purine tag in front of its own bases.
	 */
	public static String getPrimerBases(Primer pPrimer, int pPrimerType) {
		if (pPrimerType == BeaconPrimerParams.NASBA_PRIMERS && !pPrimer.isSense())
			return BeaconBundle.getValue("T7RNAPOLYMERASE") + pPrimer.getTag() + pPrimer.getSequence();
		return pPrimer.getSequence();
	}

	protected void store(SeqInfo pInfo, PrimerPair pPair, List pBeacons, String pError) {
		ResultStore store = itsDefaultStore;
		if (store == null)
			return;
		if (pError != null)
			store.saveError(getAssay(), pInfo.getSeqNo(), pError, itsParams, itsMode);
		else {
			store.saveBeacons(getAssay(), pInfo.getSeqNo(), pPair, getPrimerType(), pBeacons, itsParams, itsMode);
			if (itsParams.isImportPrimers()) { // the imported pair becomes the beacon's primers
				com.braderen.oligoproject.general.database.AssayDataManager.getBeaconPrimerModule().savePrimerPairs(
						pInfo.getSeqNo(), Collections.singletonList(pPair), itsPrimerParams);
				if (itsStatusModel != null && pInfo.getRow() >= 0 && pInfo.getRow() < itsStatusModel.getRowCount())
					itsStatusModel.setValueAt(ClipboardUtil.getStatusForRating(pPair.getRating()), pInfo.getRow(), ColumnIndices.PRIMER_SEARCH_COL);
			}
			// kept under the number the structure view reads back (10 NASBA, 2 standard beacons)
			com.braderen.oligoproject.general.database.AssayDataManager.reactionConditions().saveConditions(
					pInfo.getSeqNo(), getPrimerType() == BeaconPrimerParams.NASBA_PRIMERS ? 10 : 2, itsConditions);
		}
	}

	protected void setStatus(SeqInfo pInfo, String pStatus) {
		if (itsStatusModel != null && pInfo.getRow() >= 0 && pInfo.getRow() < itsStatusModel.getRowCount())
			itsStatusModel.setValueAt(pStatus, pInfo.getRow(), ColumnIndices.BEACON_STATUS_COL);
	}

	/** The rated typed beacon (ManualBeaconParameters) or the best beacons between the primers. */
	protected List searchSequence(SeqInfo pInfo, PrimerPair pPair) {
		if (pInfo.getSequence() == null)
			pInfo.refresh();
		String template = ClipboardUtil.toPlainSequence(pInfo.getSequence());
		if (itsParams instanceof ManualBeaconParameters) {
			List one = new ArrayList();
			one.add(evaluate((ManualBeaconParameters) itsParams, template, pPair));
			return one;
		}
		return findBeacons(template, pPair);
	}

	/** Best beacons whose probe lies in the amplicon of pPair, between the 3' ends of its primers. */
	public List findBeacons(String pTemplate, PrimerPair pPair) {
		ReactionCalculator calc = new ReactionCalculator(itsConditions);
		HashMap stems = new HashMap();
		Primer sense = pPair.getSense(), anti = pPair.getAntisense();
		int from = sense.getPosition() + sense.getLength();
		int to = Math.min(pTemplate.length(), anti.getPosition() - anti.getLength());
		if (sense.getPosition() <= 0 || anti.getPosition() <= 0 || to - from + 1 < itsParams.getMinLength())
			throw new IllegalArgumentException("The amplicon between the primers is too short for a beacon");
		float minTm = itsConditions.getBeaconTemperature() + itsParams.getMinTmAbove();
		float maxTm = itsConditions.getBeaconTemperature() + itsParams.getMaxTmAbove();
		// NASBA makes antisense RNA, so its beacons carry the sense bases
		boolean bothStrands = getPrimerType() != BeaconPrimerParams.NASBA_PRIMERS;
		List beacons = new ArrayList();
		for (int pos = from; pos <= to; pos++) {
			Beacon best = null;
			Beacon bestAnti = null;
			for (int len = itsParams.getMinLength(); len <= itsParams.getMaxLength(); len++) {
				if (pos + len - 1 <= to) {
					String probe = pTemplate.substring(pos - 1, pos - 1 + len);
					Beacon b = designBeacon(calc, probe, pos, Beacon.SENSE, minTm, maxTm, pPair, stems);
					if (b != null && (best == null || b.getRating() > best.getRating()))
						best = b;
				}
				if (bothStrands && pos - len + 1 >= from) {
					String probe = ClipboardUtil.reverse(ClipboardUtil.complement(pTemplate.substring(pos - len, pos)));
					Beacon b = designBeacon(calc, probe, pos, Beacon.ANTISENSE, minTm, maxTm, pPair, stems);
					if (b != null && (bestAnti == null || b.getRating() > bestAnti.getRating()))
						bestAnti = b;
				}
			}
			if (best != null)
				beacons.add(best);
			if (bestAnti != null)
				beacons.add(bestAnti);
		}
		Collections.sort(beacons, (a, b) -> Float.compare(((Beacon) b).getRating(), ((Beacon) a).getRating()));
		beacons = new ArrayList(beacons.subList(0, Math.min(itsParams.getBeaconCount(), beacons.size())));
		for (int i = 0; i < beacons.size(); i++) {
			((Beacon) beacons.get(i)).setBeaconNo(i + 1);
			drawStructure(calc, (Beacon) beacons.get(i));
		}
		return beacons;
	}

	/** The best-rated beacon of one probe over the stem arms tried, or null if the probe fails GC% or Tm. */
	private Beacon designBeacon(ReactionCalculator pCalc, String pProbe, int pPos, int pType, float pMinTm,
			float pMaxTm, PrimerPair pPair, HashMap pStems) {
		float gc = pCalc.calcGC(pProbe);
		if (gc < itsParams.getMinGC() || gc > itsParams.getMaxGC() || pProbe.indexOf('N') >= 0)
			return null;
		float tm = pCalc.calcTm(pProbe, itsConditions.getProbeConc());
		if (tm < pMinTm || tm > pMaxTm)
			return null;
		Beacon probeOnly = new Beacon(pProbe, 0, pPos, pType);
		measureProbe(pCalc, probeOnly);
		Beacon best = null;
		for (int stem = itsParams.getMinStemLength(); stem <= itsParams.getMaxStemLength(); stem++) {
			for (int k = 0; k < ARMS.length; k++) {
				String arm = ARMS[k].substring(0, stem);
				Beacon b = new Beacon(arm + pProbe + ClipboardUtil.reverse(ClipboardUtil.complement(arm)), stem, pPos,
						pType);
				copyProbeValues(probeOnly, b);
				String key = arm + "/" + pProbe.length();
				float[] stemValues = (float[]) pStems.get(key);
				if (stemValues == null) {
					stemValues = measureStem(pCalc, b);
					pStems.put(key, stemValues);
				}
				b.setBeaconTm(stemValues[0]);
				b.setStemDG(stemValues[1]);
				measureArms(pCalc, b, pPair);
				rate(b);
				if (best == null || b.getRating() > best.getRating())
					best = b;
			}
		}
		return best;
	}

	/** Rates the typed beacon, placed where its probe is found on the template (position 0 if not found). */
	public Beacon evaluate(ManualBeaconParameters pParams, String pTemplate, PrimerPair pPair) {
		String seq = pParams.getBeaconSequence();
		int stem = pParams.getStemLength();
		if (stem < 1 || seq.length() < 2 * stem + 3 || !seq.matches("[ACGTU]+"))
			throw new IllegalArgumentException("The beacon needs two stem arms and at least 3 loop bases (A, C, G, T)");
		seq = seq.replace('U', 'T');
		Beacon b = new Beacon(seq, stem, 0, Beacon.SENSE);
		String probe = b.getProbe();
		int at = pTemplate.indexOf(probe);
		if (at >= 0) {
			b.setPosition(at + 1);
		} else {
			at = pTemplate.indexOf(ClipboardUtil.reverse(ClipboardUtil.complement(probe)));
			if (at >= 0) {
				b.setType(Beacon.ANTISENSE);
				b.setPosition(at + probe.length());
			}
		}
		measure(new ReactionCalculator(itsConditions), b, pPair);
		b.setBeaconNo(1);
		return b;
	}

	/** Computes the values of a beacon at the beacon temperature, its structure and its rating (0-100). */
	public void measure(ReactionCalculator pCalc, Beacon pBeacon, PrimerPair pPair) {
		measureProbe(pCalc, pBeacon);
		float[] stem = measureStem(pCalc, pBeacon);
		pBeacon.setBeaconTm(stem[0]);
		pBeacon.setStemDG(stem[1]);
		measureArms(pCalc, pBeacon, pPair);
		rate(pBeacon);
		drawStructure(pCalc, pBeacon);
	}

	/** Probe Tm, hairpin, self-dimer and dG with its target (at the beacon temperature). */
	private void measureProbe(ReactionCalculator pCalc, Beacon pBeacon) {
		String probe = pBeacon.getProbe();
		pBeacon.setProbeTm(pCalc.calcTm(probe, itsConditions.getProbeConc()));
		pCalc.setTemperature(itsConditions.getBeaconTemperature());
		pBeacon.setHairpinDG(pCalc.calcHairpinDg(probe));
		pBeacon.setDimerDG(pCalc.calcSelfDimerDg(probe));
		pBeacon.setBeaconDG(pCalc.calcDimerDG(probe, ClipboardUtil.reverse(ClipboardUtil.complement(probe))));
		pCalc.setTemperature(itsConditions.getTemperature());
	}

	private static void copyProbeValues(Beacon pFrom, Beacon pTo) {
		pTo.setProbeTm(pFrom.getProbeTm());
		pTo.setHairpinDG(pFrom.getHairpinDG());
		pTo.setDimerDG(pFrom.getDimerDG());
		pTo.setBeaconDG(pFrom.getBeaconDG());
	}

	/** {Tm, dG at the beacon temperature} of the stem alone: the loop as bases that pair with nothing. */
	private float[] measureStem(ReactionCalculator pCalc, Beacon pBeacon) {
		String stemModel = pBeacon.getArm5() + "N".repeat(pBeacon.getLength()) + pBeacon.getArm3();
		pCalc.setTemperature(STEM_T1);
		float g1 = pCalc.calcHairpinDg(stemModel);
		pCalc.setTemperature(STEM_T2);
		float g2 = pCalc.calcHairpinDg(stemModel);
		pCalc.setTemperature(itsConditions.getBeaconTemperature());
		float dg = pCalc.calcHairpinDg(stemModel);
		pCalc.setTemperature(itsConditions.getTemperature());
		// dG is linear in T, so the stem melts where the line through the two values crosses 0
		return new float[] {g1 == g2 ? 0f : STEM_T1 - g1 * (STEM_T2 - STEM_T1) / (g2 - g1), dg};
	}

	/** Arms folding back on the probe (kept as the alternate hairpin if stronger) and dimers with the primers. */
	private void measureArms(ReactionCalculator pCalc, Beacon pBeacon, PrimerPair pPair) {
		String probe = pBeacon.getProbe();
		pCalc.setTemperature(itsConditions.getBeaconTemperature());
		pBeacon.setHairpinDG(Math.min(pBeacon.getHairpinDG(), Math.min(pCalc.calcHairpinDg(pBeacon.getArm5() + probe),
				pCalc.calcHairpinDg(probe + pBeacon.getArm3()))));
		float cross = 0f;
		if (pPair != null) {
			int type = getPrimerType();
			cross = Math.min(pCalc.calcDimerDG(pBeacon.getSequence(), getPrimerBases(pPair.getSense(), type)),
					pCalc.calcDimerDG(pBeacon.getSequence(), getPrimerBases(pPair.getAntisense(), type)));
		}
		pBeacon.setCrossDimerDG(cross);
		pCalc.setTemperature(itsConditions.getTemperature());
	}

	private void drawStructure(ReactionCalculator pCalc, Beacon pBeacon) {
		pCalc.setTemperature(itsConditions.getBeaconTemperature());
		pCalc.calcHairpinDg(pBeacon.getSequence());
		pBeacon.setStructure(pCalc.getHairpinStructure());
		pCalc.setTemperature(itsConditions.getTemperature());
	}

	/**
	 * Rating 0-100: probe and stem Tm near the middle of their ranges above the beacon temperature,
	 * complementary arms, no hairpin competing with the stem, weak dimers, no long runs.
	 */
	private void rate(Beacon pBeacon) {
		float beaconT = itsConditions.getBeaconTemperature();
		String probe = pBeacon.getProbe();
		String paired = ClipboardUtil.reverse(ClipboardUtil.complement(pBeacon.getArm3()));
		String arm5 = pBeacon.getArm5();
		int mismatches = 0;
		for (int i = 0; i < arm5.length(); i++)
			if (arm5.charAt(i) != paired.charAt(i))
				mismatches++;
		float probeMin = beaconT + itsParams.getMinTmAbove(), probeMax = beaconT + itsParams.getMaxTmAbove();
		float stemMin = beaconT + itsParams.getMinStemTmAbove(), stemMax = beaconT + itsParams.getMaxStemTmAbove();
		float gc = 0;
		for (int i = 0; i < probe.length(); i++)
			if (probe.charAt(i) == 'G' || probe.charAt(i) == 'C')
				gc += 100f / probe.length();
		float alternate = pBeacon.getHairpinDG();
		float penalty = 3 * outside(pBeacon.getProbeTm(), probeMin, probeMax)
				+ 0.5f * Math.abs(pBeacon.getProbeTm() - (probeMin + probeMax) / 2)
				+ 2 * outside(pBeacon.getBeaconTm(), stemMin, stemMax)
				+ 0.5f * Math.abs(pBeacon.getBeaconTm() - (stemMin + stemMax) / 2)
				+ 10 * mismatches
				+ 0.5f * outside(gc, itsParams.getMinGC(), itsParams.getMaxGC())
				+ 4 * Math.max(0, pBeacon.getStemDG() - alternate)
				- 2 * Math.min(0, alternate)
				- 0.5f * pBeacon.getDimerDG() - 2 * Math.max(0, -pBeacon.getDimerDG() - 5)
				- 0.5f * pBeacon.getCrossDimerDG() - 3 * Math.max(0, -pBeacon.getCrossDimerDG() - 6)
				+ 5 * Math.max(0, PrimerSearchBatch.runLength(probe) - 4);
		pBeacon.setRating(Math.max(0, Math.min(100, 100 - penalty)));
	}

	private static float outside(float pValue, float pMin, float pMax) {
		return pValue < pMin ? pMin - pValue : pValue > pMax ? pValue - pMax : 0f;
	}
}
