/*
 * Forwards every call unchanged to the matching ClipboardUtil helper, so results are the same
 * under either name; the class holds no state and needs no call order.
 */
package com.braderen.common.general.utility;

import com.braderen.common.general.data.SeqInfo;

import java.util.List;

/**
 * The ClipboardUtil helpers under the names the older SYBR Green manager and toggles use.
 */
public class SplitPaneUtils {

    public static int getDividerLocation(double pFraction, boolean pHeight) {
        return ClipboardUtil.dividerLocationFor(pFraction, pHeight);
    }

    public static int countSeqs(List pSeqs) {
        return ClipboardUtil.countSequences(pSeqs);
    }

    public static boolean hasSnp(SeqInfo pInfo) {
        return ClipboardUtil.hasSnp(pInfo);
    }

    public static String getRatingText(float pRating) {
        return ClipboardUtil.formatRating(pRating);
    }

    public static String formatDouble(double pValue) {
        return ClipboardUtil.formatDouble(pValue);
    }

    public static String formatFloat(float pValue) {
        return ClipboardUtil.formatFloat(pValue);
    }

    public static String reverse(String pSeq) {
        return ClipboardUtil.reverse(pSeq);
    }

    public static String complement(String pSeq) {
        return ClipboardUtil.complement(pSeq);
    }

    /**
     * Complements first, then reverses. For example, "ACG" complements to "TGC" and reverses to
     * "CGT"; IUPAC codes and lower case pass through the same table.
     */
    public static String reverseComplement(String pSeq) {
        return ClipboardUtil.reverse(ClipboardUtil.complement(pSeq));
    }
}
