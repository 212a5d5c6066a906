/*
 * Designs or rates MethyLight TaqMan assays for a list of sequences on a background thread.
 * analyze starts run, which takes each sequence in turn: designAll yields one search result per
 * converted strand, either from design or, when evaluate parameters are given, from evaluate.
 * design ranks candidates in stages: the best primer per start position, the top primers paired by
 * product length, the top pairs searched for probes between their primers, and finally the
 * probe–pair assays cut to the result count. Each sequence's results are kept in memory for
 * getResults and, when a store has been set through setResultStore, saved together with
 * conditions, parameters and status.
 */
package com.braderen.oligoproject.methyltaqman.analysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

import com.braderen.common.cpgisland.data.CpGIslandRange;
import com.braderen.common.cpgisland.search.CpGIslandFinder;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.methyltaqman.data.EvaluateMethylTaqManSearchParameters;
import com.braderen.common.methyltaqman.data.MethylTaqMan;
import com.braderen.common.methyltaqman.data.MethylTaqManProbe;
import com.braderen.common.methyltaqman.data.MethylTaqManSearchParameters;
import com.braderen.common.methyltaqman.data.MethylTaqManSearchResult;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;

/**
 * MethyLight TaqMan design: bisulfite-converts the chosen strand(s) of each sequence as methylated (CpG
 * cytosines kept) and unmethylated (every C to T), and on each converted strand finds primer pairs and
 * probes inside the CpG island that cover CpGs, so that each assay only fits its conversion. Rated with
 * the oligo calculations (primers through PrimerSearchBatch), best first. With
 * EvaluateMethylTaqManSearchParameters it rates the typed assay instead.
 */
public class MethylTaqManAnalyzer implements Runnable {

    /** Where results are kept; the project's DB module sets it when a project opens. */
    public interface ResultStore {
        /** Replaces the results of pSeqNo on the strand of pResult (its strand code). */
        void saveResult(int pSeqNo, MethylTaqManSearchResult pResult, int pMode);
    }

    /** Single primers kept per strand before pairing, and pairs searched for probes. */
    private static final int MAX_CANDIDATES = 100;
    /**
     * Only the best-rated pairs are searched for probes, and each pair gives at most
     * PROBES_PER_PAIR assays, so design builds at most 20 × 3 = 60 assays before the result-count
     * cut.
     */
    private static final int PAIRS_SEARCHED = 20;
    private static final int PROBES_PER_PAIR = 3;

    /**
     * Static, so it is shared by every analyzer; while it is null, run saves no results,
     * conditions, parameters or sequence status.
     */
    private static ResultStore itsStore;

    private final List itsSeqs;
    private final ProgressTask itsTask;
    private final ReactionConditions itsConditions;
    private final TableModel itsStatusModel;
    private final int itsMode;
    private final EvaluateMethylTaqManSearchParameters itsEvalParams;
    private final MethylTaqManSearchParameters itsParams;
    private final CpGIslandRange itsIsland;
    /**
     * Keyed by the sequence number as an Integer; filled by run and read by getResults.
     */
    private final Map itsResults = new HashMap();

    public MethylTaqManAnalyzer(List pSeqs, ProgressTask pTask, ReactionConditions pConditions,
            TableModel pStatusModel, int pMode, MethylTaqManSearchParameters pParams, CpGIslandRange pIsland) {
        this(pSeqs, pTask, pConditions, pStatusModel, pMode, null, pParams, pIsland);
    }

    public MethylTaqManAnalyzer(List pSeqs, ProgressTask pTask, ReactionConditions pConditions,
            TableModel pStatusModel, int pMode, EvaluateMethylTaqManSearchParameters pEvalParams,
            MethylTaqManSearchParameters pParams, CpGIslandRange pIsland) {
        itsSeqs = pSeqs;
        itsTask = pTask;
        // Without conditions or parameters, a default ReactionConditions(true) or a default
        // MethylTaqManSearchParameters is used, so later calls never dereference null here.
        itsConditions = pConditions == null ? new ReactionConditions(true) : pConditions;
        itsStatusModel = pStatusModel;
        itsMode = pMode;
        itsEvalParams = pEvalParams;
        itsParams = pParams == null ? new MethylTaqManSearchParameters() : pParams;
        itsIsland = pIsland;
    }

    public static void setResultStore(ResultStore pStore) {
        itsStore = pStore;
    }

    /** Starts the design on its own thread; the progress task tells when it is done. */
    public void analyze() {
        // The thread is a daemon, so a running search does not keep the JVM alive at exit.
        Thread thread = new Thread(this, "MethylTaqManSearch");
        thread.setDaemon(true);
        thread.start();
    }

    public void run() {
        int failed = 0;
        try {
            // One step per sequence; every sequence, whether it succeeds or fails, advances the
            // progress by exactly one.
            itsTask.setStepCount(itsSeqs.size());
            // The interrupt is checked only between sequences, so the current sequence always runs
            // to the end.
            for (int i = 0; i < itsSeqs.size() && !itsTask.isIntrupted(); i++) {
                SeqInfo info = (SeqInfo) itsSeqs.get(i);
                try {
                itsTask.setMessage(info.getSeqName());
                // When no bases are loaded yet, refresh is called before they are read.
                if (info.getSequence() == null) {
                    info.refresh();
                }
                List results = designAll(ClipboardUtil.toPlainSequence(info.getSequence()));
                itsResults.put(Integer.valueOf(info.getSeqNo()), results);
                // Assay ratings are clamped to 0..100, so best stays at -1 only when no strand
                // gave an assay; each strand's list is sorted best first, so index 0 is that
                // strand's best.
                float best = -1;
                for (int k = 0; k < results.size(); k++) {
                    MethylTaqManSearchResult result = (MethylTaqManSearchResult) results.get(k);
                    if (itsStore != null) {
                        itsStore.saveResult(info.getSeqNo(), result, itsMode);
                    }
                    if (!result.getAssays().isEmpty()) {
                        best = Math.max(best, ((MethylTaqMan) result.getAssays().get(0)).getRating());
                    }
                }
                // With no assay, the status is the label at index 3, the same one the exception
                // path sets.
                String status = best < 0 ? SearchStatus.LABELS[3] : ClipboardUtil.getStatusForRating(best);
                if (itsStore != null) {
                    // kept under the number the structure view and the report read back
                    AssayDataManager.reactionConditions().saveConditions(info.getSeqNo(), 12, itsConditions);
                    // where the search dialog (mode type 8) and the report's parameter section read them back
                    AssayDataManager.getPrimerParamsAccess().saveParams(info.getSeqNo(), 8, itsParams);
                    // The same parameters are also saved under probe-parameter number 0.
                    AssayDataManager.getProbeParamsAccess().saveParams(info.getSeqNo(), 0, itsParams);
                    // the sequence's status, as the window shows it: the best strand's
                    AppConstants.itsSeqModule.updateStatus(info.getSeqNo(), "METHYLTAQMANSEARCHSTATUS", status);
                }
                // A sequence counts as failed when no strand produced an assay, even if no
                // exception was thrown.
                if (best < 0) {
                    failed++;
                }
                setStatus(info, status);
                itsTask.setFailedCount(failed);
                itsTask.updateCurrentValue(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    failed++;
                    setStatus(info, SearchStatus.LABELS[3]);
                    itsTask.setFailedCount(failed);
                    itsTask.updateCurrentValue(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // setDone runs in every case, including an exception outside the loop, so whoever
            // waits on the task is always released.
            itsTask.setDone();
        }
    }

    private void setStatus(SeqInfo pInfo, String pStatus) {
        // Rows outside the table model are skipped, so a sequence with no row, or a shrunk table,
        // gets no status write.
        if (itsStatusModel != null && pInfo.getRow() >= 0 && pInfo.getRow() < itsStatusModel.getRowCount()) {
            itsStatusModel.setValueAt(pStatus, pInfo.getRow(), ColumnIndices.METHYLTAQMAN_STATUS_COL);
        }
    }

    /** Results of the sequence (MethylTaqManSearchResult, one per converted strand); empty before the run. */
    public List getResults(int pSeqNo) {
        List list = (List) itsResults.get(Integer.valueOf(pSeqNo));
        // An unknown sequence gives a new empty list that is not stored.
        return list == null ? new ArrayList() : list;
    }

    /**
     * Designs (or, with evaluate parameters, rates) on every converted strand asked for: the chosen
     * strand or both, each methylated and unmethylated.
     */
    public List designAll(String pSeq) {
        List results = new ArrayList();
        if (itsEvalParams != null) {
            // Evaluate mode gives exactly one result, for the strand and conversion that the
            // evaluate parameters name.
            results.add(evaluate(pSeq, itsEvalParams.isSenseStrandSelected(), itsEvalParams.isMethylated()));
            return results;
        }
        // Results come out in the order sense methylated, sense unmethylated, then (when both
        // strands are selected) antisense methylated and antisense unmethylated, giving four or
        // two results.
        boolean[] strands = itsParams.isBothStrandsSelected() ? new boolean[] {true, false}
                : new boolean[] {itsParams.isSenseStrandSelected()};
        for (int s = 0; s < strands.length; s++) {
            results.add(design(pSeq, strands[s], true));
            results.add(design(pSeq, strands[s], false));
        }
        return results;
    }

    /** The converted strand, read 5' to 3' (the antisense strand is reversed). */
    public static String convertedStrand(String pSeq, boolean pSense, boolean pMethylated) {
        String converted = CpGIslandFinder.convert(pSeq, pMethylated, pSense);
        // Reversing the antisense conversion makes index 0 its 5' end, matching the indexing of
        // cpgSites and region.
        return pSense ? converted : ClipboardUtil.reverse(converted);
    }

    /** Flags, on the converted strand read 5' to 3', the bases that were the C of a CpG of that strand. */
    public static boolean[] cpgSites(String pSeq, boolean pSense) {
        // The flags are built from the unconverted sequence, because conversion may turn the C of
        // a CpG into T.
        String seq = pSeq.toUpperCase();
        int n = seq.length();
        boolean[] sites = new boolean[n];
        for (int i = 0; i + 1 < n; i++) {
            if (seq.charAt(i) == 'C' && seq.charAt(i + 1) == 'G') {
                // on the antisense strand the C of the CpG pairs with the G at i + 1
                sites[pSense ? i : n - 2 - i] = true;
            }
        }
        return sites;
    }

    /**
     * pFrom is 0-based. Example: pFrom 0, pLength 5, flags at 2 and 4: index 2 counts because 3 <
     * 5, index 4 does not because its G at 5 lies outside, so the count is 1.
     */
    private static int countSites(boolean[] pSites, int pFrom, int pLength) {
        int count = 0;
        for (int i = pFrom; i < pFrom + pLength; i++) {
            // a CpG counts for an oligo if both its bases lie inside
            if (pSites[i] && i + 1 < pFrom + pLength) {
                count++;
            }
        }
        return count;
    }

    /** Bases counted on the converted strand that the design may use: the island, narrowed by the primer range. */
    private int[] region(int pLength, boolean pSense) {
        // Bounds are 1-based and inclusive on the sense strand; the island bounds apply only when
        // the island has a positive length, and the primer range applies only when its start is
        // above 0.
        int from = 1, to = pLength;
        if (itsIsland != null && itsIsland.getLength() > 0) {
            from = Math.max(from, itsIsland.getStart());
            to = Math.min(to, itsIsland.getEnd());
        }
        PrimerParameters pp = itsParams.getPrimerParameters();
        if (pp.getRangeFrom() > 0) {
            from = Math.max(from, pp.getRangeFrom());
            to = Math.min(to, pp.getRangeTo());
        }
        // For the antisense strand the bounds are mirrored: length 100 with 11..40 becomes 61..90.
        return pSense ? new int[] {from, to} : new int[] {pLength - to + 1, pLength - from + 1};
    }

    /** Assays on one converted strand of pSeq, best first, at most the parameters' result count. */
    public MethylTaqManSearchResult design(String pSeq, boolean pSense, boolean pMethylated) {
        // The input is uppercased once, so both the conversion and the CpG marking see uppercase
        // bases.
        String seq = pSeq.toUpperCase();
        String template = convertedStrand(seq, pSense, pMethylated);
        int code = MethylTaqManProbe.toStrandCode(pMethylated, pSense);
        boolean[] sites = cpgSites(seq, pSense);
        int[] range = region(seq.length(), pSense);
        PrimerParameters pp = itsParams.getPrimerParameters();
        // The batch is used only as a rater through measure and ratePair; it is given no status
        // model.
        PrimerSearchBatch rater = new PrimerSearchBatch(itsSeqs, itsTask, itsConditions, null, itsMode, pp);
        ReactionCalculator calc = new ReactionCalculator(itsConditions);

        List senses = new ArrayList(), antisenses = new ArrayList();
        // pos is 1-based. A sense primer starts at pos and covers pos..pos+len-1; an antisense
        // primer ends at pos and covers pos-len+1..pos, with pos kept as its position. For each
        // side only the best length at each pos is kept.
        for (int pos = range[0]; pos <= range[1]; pos++) {
            Primer best = null, bestAnti = null;
            for (int len = pp.getMinLength(); len <= pp.getMaxLength(); len++) {
                // Both bound checks keep every primer inside the region, and countSites gets the
                // 0-based start of the covered bases.
                if (pos + len - 1 <= range[1] && countSites(sites, pos - 1, len) >= itsParams.getMinPrimerCpG()) {
                    best = better(best, primer(rater, calc, template.substring(pos - 1, pos - 1 + len), pos, true));
                }
                if (pos - len + 1 >= range[0] && countSites(sites, pos - len, len) >= itsParams.getMinPrimerCpG()) {
                    // Example: pos 30, len 20 takes template bases 11..30 (substring 10..30), and
                    // the primer is their reverse complement.
                    String bases = ClipboardUtil.reverse(ClipboardUtil.complement(template.substring(pos - len, pos)));
                    bestAnti = better(bestAnti, primer(rater, calc, bases, pos, false));
                }
            }
            if (best != null) senses.add(best);
            if (bestAnti != null) antisenses.add(bestAnti);
        }
        // top sorts the list in place and returns a copy of its best entries.
        senses = top(senses, MAX_CANDIDATES);
        antisenses = top(antisenses, MAX_CANDIDATES);
        List pairs = new ArrayList();
        for (int i = 0; i < senses.size(); i++) {
            Primer s = (Primer) senses.get(i);
            for (int k = 0; k < antisenses.size(); k++) {
                Primer a = (Primer) antisenses.get(k);
                // Example: sense at 10 and antisense ending at 109 give a 100 bp product.
                int product = a.getPosition() - s.getPosition() + 1;
                if (product >= pp.getMinProductLength() && product <= pp.getMaxProductLength()) {
                    PrimerPair pair = rater.ratePair(calc, s, a, template);
                    if (pp.isAcceptable(pair)) pairs.add(pair);
                }
            }
        }
        pairs = top(pairs, PAIRS_SEARCHED);
        if (pairs.isEmpty()) {
            // With no pair, the result carries no assays and the error text instead.
            return new MethylTaqManSearchResult(code, template, null, "No primer pair covering CpGs meets the parameters");
        }
        List assays = new ArrayList();
        for (int i = 0; i < pairs.size(); i++) {
            PrimerPair pair = (PrimerPair) pairs.get(i);
            // Pairs are numbered 1..n by rank.
            pair.setPairNo(i + 1);
            List probes = new ArrayList();
            // Probes must lie strictly between the primers. Example: sense at 10 with length 20
            // gives first = 30; antisense at 109 with length 20 covers 90..109, so last = 89.
            int first = pair.getSense().getPosition() + pair.getSense().getLength();
            int last = pair.getAntisense().getPosition() - pair.getAntisense().getLength();
            // The probe's Tm margin is measured against the higher of the two primer Tms.
            float primerTm = Math.max(pair.getSense().getTm(), pair.getAntisense().getTm());
            for (int pos = first; pos <= last; pos++) {
                MethylTaqManProbe best = null;
                // The length loop stops at the first length that would run past last, so longer
                // lengths are not tried at that start.
                for (int len = itsParams.getMinProbeLength(); len <= itsParams.getMaxProbeLength()
                        && pos + len - 1 <= last; len++) {
                    int cpgs = countSites(sites, pos - 1, len);
                    if (cpgs >= itsParams.getMinProbeCpG()) {
                        MethylTaqManProbe p = probe(calc, template.substring(pos - 1, pos - 1 + len), pos,
                                MethylTaqManProbe.toStrandType(pMethylated, pSense), primerTm, cpgs);
                        // Of the lengths at one start, only the highest-rated probe is kept; on a
                        // tie, the shorter one stays.
                        if (p != null && (best == null || p.getRating() > best.getRating())) best = p;
                    }
                }
                if (best != null) probes.add(best);
            }
            probes = top(probes, PROBES_PER_PAIR);
            for (int k = 0; k < probes.size(); k++) {
                assays.add(assay(calc, (MethylTaqManProbe) probes.get(k), pair));
            }
        }
        // The result count applies across all pairs, and probe numbers are then reassigned by
        // final rank, 1 first.
        assays = top(assays, itsParams.getResultCount());
        for (int i = 0; i < assays.size(); i++) {
            ((MethylTaqMan) assays.get(i)).setProbeNo(i + 1);
        }
        return new MethylTaqManSearchResult(code, template, assays,
                assays.isEmpty() ? "No probe covering CpGs meets the parameters" : null);
    }

    /** Rates the typed assay on the converted strand it names. */
    public MethylTaqManSearchResult evaluate(String pSeq, boolean pSense, boolean pMethylated) {
        String template = convertedStrand(pSeq.toUpperCase(), pSense, pMethylated);
        int code = MethylTaqManProbe.toStrandCode(pMethylated, pSense);
        ReactionCalculator calc = new ReactionCalculator(itsConditions);
        PrimerSearchBatch rater = new PrimerSearchBatch(itsSeqs, itsTask, itsConditions, null, itsMode,
                itsParams.getPrimerParameters());
        String s = ClipboardUtil.toPlainSequence(itsEvalParams.getSensePrimer());
        String a = ClipboardUtil.toPlainSequence(itsEvalParams.getAntisensePrimer());
        String p = ClipboardUtil.toPlainSequence(itsEvalParams.getProbe());
        // Each oligo is matched at its first occurrence on the converted strand; the antisense
        // primer is searched as its reverse complement.
        int sPos = template.indexOf(s);
        int aPos = template.indexOf(ClipboardUtil.reverse(ClipboardUtil.complement(a)));
        int pPos = template.indexOf(p);
        // An empty oligo, or one not found on the strand, gives an error result with no assays.
        if (s.length() == 0 || a.length() == 0 || p.length() == 0 || sPos < 0 || aPos < 0 || pPos < 0) {
            return new MethylTaqManSearchResult(code, template, null, "The oligos do not lie on the converted strand");
        }
        // The positions follow design's convention: the 1-based start for the sense primer, and
        // the 1-based last base for the antisense primer. Example: aPos 89 with length 20 gives
        // 109.
        PrimerPair pair = rater.ratePair(calc, rater.measure(calc, s, sPos + 1, true),
                rater.measure(calc, a, aPos + a.length(), false), template);
        pair.setPairNo(1);
        boolean[] sites = cpgSites(pSeq, pSense);
        // measureProbe is called directly, bypassing the GC and Tm-margin gates of probe, so a
        // typed probe is rated even when it is out of range.
        MethylTaqManProbe probe = measureProbe(calc, p, pPos + 1, MethylTaqManProbe.toStrandType(pMethylated, pSense),
                Math.max(pair.getSense().getTm(), pair.getAntisense().getTm()), countSites(sites, pPos, p.length()));
        List assays = new ArrayList();
        MethylTaqMan assay = assay(calc, probe, pair);
        assay.setProbeNo(1);
        assays.add(assay);
        return new MethylTaqManSearchResult(code, template, assays, null);
    }

    private static Primer better(Primer pBest, Primer pCandidate) {
        // A candidate replaces the current best only with a strictly higher rating; a null
        // candidate never replaces it.
        return pCandidate != null && (pBest == null || pCandidate.getRating() > pBest.getRating()) ? pCandidate : pBest;
    }

    /** The rated primer, or null if it fails the primer parameters (GC% and Tm are tested first, cheaply). */
    private Primer primer(PrimerSearchBatch pRater, ReactionCalculator pCalc, String pBases, int pPos, boolean pSense) {
        PrimerParameters pp = itsParams.getPrimerParameters();
        // The GC and Tm checks run before measure, so rejected oligos are never fully rated.
        float gc = pCalc.calcGC(pBases);
        if (gc < pp.getMinGC() || gc > pp.getMaxGC()) return null;
        float tm = pCalc.calcTm(pBases, itsConditions.getPrimerConc());
        if (tm < pp.getMinTm() || tm > pp.getMaxTm()) return null;
        Primer p = pRater.measure(pCalc, pBases, pPos, pSense);
        return pp.isAcceptable(p) ? p : null;
    }

    /** The rated probe, or null if its GC% or its Tm margin over the primers is out of range. */
    private MethylTaqManProbe probe(ReactionCalculator pCalc, String pBases, int pPos, int pStrandType,
            float pPrimerTm, int pCpGs) {
        float gc = pCalc.calcGC(pBases);
        if (gc < itsParams.getMinProbeGC() || gc > itsParams.getMaxProbeGC()) return null;
        // The probe's Tm uses the probe concentration, while the primers' Tms used the primer
        // concentration.
        float above = pCalc.calcTm(pBases, itsConditions.getProbeConc()) - pPrimerTm;
        if (above < itsParams.getMinProbeTmAbove() || above > itsParams.getMaxProbeTmAbove()) return null;
        return measureProbe(pCalc, pBases, pPos, pStrandType, pPrimerTm, pCpGs);
    }

    private MethylTaqManProbe measureProbe(ReactionCalculator pCalc, String pBases, int pPos, int pStrandType,
            float pPrimerTm, int pCpGs) {
        MethylTaqManProbe p = new MethylTaqManProbe(pBases, pPos, pStrandType);
        p.setCpGCount(pCpGs);
        p.setTm(pCalc.calcTm(pBases, itsConditions.getProbeConc()));
        p.setGCPercent(pCalc.calcGC(pBases));
        p.setHairpinDG(pCalc.calcHairpinDg(pBases));
        p.setDimerDG(pCalc.calcSelfDimerDg(pBases));
        // run is the longest stretch of one repeated base. Example: AAGGGT gives 3.
        int run = 1;
        for (int i = 1, k = 1; i < pBases.length(); i++) {
            k = pBases.charAt(i) == pBases.charAt(i - 1) ? k + 1 : 1;
            run = Math.max(run, k);
        }
        p.setRunLength(run);
        float idealAbove = (itsParams.getMinProbeTmAbove() + itsParams.getMaxProbeTmAbove()) / 2;
        // Example: a Tm margin off the ideal by 1 (+3), hairpin dG -2 (+4), dimer dG -3 (+6), a
        // run of 5 (+5), a 5' G (+5) and 3 CpGs (-6) give a penalty of 17, so the rating is 83.
        // CpGs reduce the penalty up to a count of 4.
        float penalty = Math.abs(p.getTm() - pPrimerTm - idealAbove) * 3 - 2 * p.getHairpinDG() - 2 * p.getDimerDG()
                + Math.max(0, run - 4) * 5 + (pBases.charAt(0) == 'G' ? 5 : 0) - Math.min(pCpGs, 4) * 2;
        // The rating is clamped to 0..100.
        p.setRating(Math.max(0, Math.min(100, 100 - penalty)));
        return p;
    }

    /** The assay of a probe and pair, rated from both and the probe-primer cross dimers. */
    private static MethylTaqMan assay(ReactionCalculator pCalc, MethylTaqManProbe pProbe, PrimerPair pPair) {
        MethylTaqMan assay = new MethylTaqMan(pProbe, pPair);
        // The lower of the two dimer dG values is the more stable cross dimer, and only that one
        // is scored.
        float cross = Math.min(pCalc.calcDimerDG(pProbe.getSequence(), pPair.getSense().getSequence()),
                pCalc.calcDimerDG(pProbe.getSequence(), pPair.getAntisense().getSequence()));
        // Example: probe 80 and pair 70 average 75; a cross dG of -8 subtracts 2 × 2 = 4, giving
        // 71. A cross dG of -6 or above costs nothing.
        assay.setRating(Math.max(0, Math.min(100, (pProbe.getRating() + pPair.getRating()) / 2 + 2 * Math.min(0, cross + 6))));
        return assay;
    }

    private static List top(List pItems, int pMax) {
        // The comparator is reversed to sort best first; sorting reorders the caller's list.
        Collections.sort(pItems, (x, y) -> Float.compare(rating(y), rating(x)));
        // The sublist is copied, so the returned list does not depend on pItems.
        return new ArrayList(pItems.subList(0, Math.min(pMax, pItems.size())));
    }

    /**
     * Primers, pairs and probes are matched by type; anything else is cast to MethylTaqMan.
     */
    private static float rating(Object pItem) {
        if (pItem instanceof Primer) return ((Primer) pItem).getRating();
        if (pItem instanceof PrimerPair) return ((PrimerPair) pItem).getRating();
        if (pItem instanceof MethylTaqManProbe) return ((MethylTaqManProbe) pItem).getRating();
        return ((MethylTaqMan) pItem).getRating();
    }
}
