package com.braderen.common.cpgisland.search;

import java.util.ArrayList;
import java.util.List;

import com.braderen.common.cpgisland.data.CpGIslandRange;
import com.braderen.common.cpgisland.data.CpGIslandSearchParameters;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;

/**
 * Finds the CpG islands of a sequence by the window rule of its parameters, and builds the
 * bisulfite-converted strands (methylated: CpG cytosines kept; unmethylated: every C to T).
 */
public class CpGIslandFinder {

    private final String itsSequence;
    private final CpGIslandSearchParameters itsParams;
    private final ProgressTask itsTask;
    private List itsIslands = new ArrayList();

    /** Only for the conversions (buildFirstResult, buildSecondResult). */
    public CpGIslandFinder() {
        this("", null, new CpGIslandSearchParameters(), null);
    }

    public CpGIslandFinder(String pSequence, SeqInfo pSeqInfo, CpGIslandSearchParameters pParams,
            ProgressTask pTask) {
        itsSequence = ClipboardUtil.toPlainSequence(pSequence);
        itsParams = pParams;
        itsTask = pTask;
    }

    /** Runs the search; true if at least one island was found. */
    public boolean search() {
        itsIslands = findIslands(itsSequence, itsParams);
        if (itsTask != null) {
            itsTask.setMessage(itsIslands.size() + " CpG island(s)");
        }
        return !itsIslands.isEmpty();
    }

    /** The islands found (CpGIslandRange, in sequence order, row ids 1..n). */
    public List getCpGIslands() {
        return itsIslands;
    }

    /** The methylated conversion of pSequence (C to T except in CpG). */
    public String buildFirstResult(String pSequence) {
        return convert(ClipboardUtil.toPlainSequence(pSequence), true, true);
    }

    /** The unmethylated conversion of pSequence (every C to T). */
    public String buildSecondResult(String pSequence) {
        return convert(ClipboardUtil.toPlainSequence(pSequence), false, true);
    }

    /**
     * Bisulfite conversion of the sense (pSense) or antisense strand, written position by position
     * under the sense strand: a C becomes T unless methylated and in a CpG of that strand (also the
     * MethyLight sequence view's strands).
     */
    public static String convert(String pSeq, boolean pMethylated, boolean pSense) {
        String seq = pSeq.toUpperCase();
        StringBuffer result = new StringBuffer(seq.length());
        for (int i = 0; i < seq.length(); i++) {
            char c = seq.charAt(i);
            if (pSense) {
                boolean cpg = i + 1 < seq.length() && seq.charAt(i + 1) == 'G';
                result.append(c == 'C' && !(pMethylated && cpg) ? 'T' : c);
            } else {
                // the antisense base at i is the complement; the base 3' of it on that strand is at i - 1
                char a = ClipboardUtil.complement(String.valueOf(c)).charAt(0);
                boolean cpg = i > 0 && seq.charAt(i - 1) == 'C';
                result.append(a == 'C' && !(pMethylated && cpg) ? 'T' : a);
            }
        }
        return result.toString();
    }

    /**
     * Slides the window along pSeq; passing windows that touch or overlap are joined, each joined
     * stretch is trimmed to its first and last CpG and kept if it is long enough and, as a whole, meets
     * the GC% and observed/expected minimums.
     */
    public static List findIslands(String pSeq, CpGIslandSearchParameters pParams) {
        String seq = pSeq.toUpperCase();
        int n = seq.length();
        int w = pParams.getDefaultWindowSize();
        List islands = new ArrayList();
        if (w <= 1 || n < w) {
            return islands;
        }
        int[] c = new int[n + 1], g = new int[n + 1], cg = new int[n + 1];
        for (int i = 0; i < n; i++) {
            char b = seq.charAt(i);
            c[i + 1] = c[i] + (b == 'C' ? 1 : 0);
            g[i + 1] = g[i] + (b == 'G' ? 1 : 0);
            cg[i + 1] = cg[i] + (b == 'C' && i + 1 < n && seq.charAt(i + 1) == 'G' ? 1 : 0);
        }
        int regionStart = -1, regionEnd = -1;
        for (int s = 0; s + w <= n; s++) {
            if (passes(c, g, cg, s, s + w, pParams)) {
                if (regionStart < 0 || s > regionEnd) {
                    addIsland(islands, seq, c, g, cg, regionStart, regionEnd, pParams);
                    regionStart = s;
                }
                regionEnd = s + w;
            }
        }
        addIsland(islands, seq, c, g, cg, regionStart, regionEnd, pParams);
        return islands;
    }

    /** pFrom inclusive, pTo exclusive, 0-based. */
    private static boolean passes(int[] c, int[] g, int[] cg, int pFrom, int pTo, CpGIslandSearchParameters pParams) {
        int len = pTo - pFrom;
        int cs = c[pTo] - c[pFrom], gs = g[pTo] - g[pFrom];
        // a CpG whose G lies just past the end is not in the stretch
        int cpgs = cg[pTo - 1] - cg[pFrom];
        float gc = 100f * (cs + gs) / len;
        float obsExp = cs == 0 || gs == 0 ? 0f : (float) cpgs * len / ((float) cs * gs);
        return gc >= pParams.getMinGC() && obsExp >= pParams.getMinObsExp();
    }

    private static void addIsland(List pIslands, String pSeq, int[] c, int[] g, int[] cg, int pStart, int pEnd,
            CpGIslandSearchParameters pParams) {
        if (pStart < 0) {
            return;
        }
        int from = pSeq.indexOf("CG", pStart);
        int to = pSeq.lastIndexOf("CG", pEnd - 2) + 2;
        if (from < 0 || to - from < pParams.getMinLength() || !passes(c, g, cg, from, to, pParams)) {
            return;
        }
        pIslands.add(new CpGIslandRange(pIslands.size() + 1, from + 1, to));
    }
}
