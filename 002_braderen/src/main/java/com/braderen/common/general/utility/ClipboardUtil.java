package com.braderen.common.general.utility;

import com.braderen.common.general.data.SeqInfo;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.SwingUtilities;

/**
 * Shared helpers of the assay managers: clipboard and file output, number and rating text,
 * sequence strands, selection counts and screen-relative sizes.
 */
public class ClipboardUtil {

    /** Web BLAST address, read at start-up from the BLAST URL file. */
    public static String blastUrl;

    /** Probe type names by type number: 0, 2, 3 sense and 1, 4, 5 antisense. */
    private static final String[] TYPE_LABELS = { "Sense", "Antisense", "Sense (Wild)",
            "Sense (Mutant)", "Antisense (Wild)", "Antisense (Mutant)" };

    private static final String BASES = "ACGTURYKMBVDHSWNacgturykmbvdhswn";
    private static final String COMPLEMENTS = "TGCAAYRMKVBHDSWNtgcaayrmkvbhdswn";

    // ---- clipboard and files

    public static void copyToClipboard(String pText) {
        StringSelection selection = new StringSelection(pText);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }

    /** Copies the items of pLines to the clipboard, one per line. */
    public static void copyToClipboard(List pLines) {
        StringBuffer text = new StringBuffer();
        for (Iterator i = pLines.iterator(); i.hasNext();) {
            text.append(i.next());
            if (i.hasNext())
                text.append(System.lineSeparator());
        }
        copyToClipboard(text.toString());
    }

    /** Copies pText to the clipboard and returns it. */
    public static String toText(String pText) {
        copyToClipboard(pText);
        return pText;
    }

    /** Writes pContent to the file pPath, replacing it (its folder is made when missing). */
    public static void writeToFile(String pContent, String pPath) throws IOException {
        java.io.File folder = new java.io.File(pPath).getAbsoluteFile().getParentFile();
        if (folder != null)
            folder.mkdirs();
        FileWriter writer = new FileWriter(pPath);
        try {
            writer.write(pContent);
        } finally {
            writer.close();
        }
    }

    public static void saveToFile(String pContent, String pPath) throws IOException {
        writeToFile(pContent, pPath);
    }

    // ---- numbers: one decimal; integers and text as they are

    public static String formatValue(float pValue) {
        return String.format(Locale.US, "%.1f", pValue);
    }

    public static String formatValue(double pValue) {
        return String.format(Locale.US, "%.1f", pValue);
    }

    public static String format(float pValue) {
        return formatValue(pValue);
    }

    public static String format(double pValue) {
        return formatValue(pValue);
    }

    public static String formatFloat(float pValue) {
        return formatValue(pValue);
    }

    public static String formatDouble(double pValue) {
        return formatValue(pValue);
    }

    public static String formatNumber(float pValue) {
        return formatValue(pValue);
    }

    public static String formatNumber(double pValue) {
        return formatValue(pValue);
    }

    /** Text of a database value: Float and Double with one decimal, null as "". */
    public static String format(Object pValue) {
        if (pValue == null) {
            return "";
        }
        if (pValue instanceof Float || pValue instanceof Double) {
            return formatValue(((Number) pValue).doubleValue());
        }
        return pValue.toString();
    }

    public static String toDisplayString(Object pValue) {
        return format(pValue);
    }

    /** A rating value as shown in result tables. */
    public static String formatRating(double pRating) {
        return formatValue(pRating);
    }

    // ---- ratings: the status text a chosen rating writes to the search status table

    /** Status text of a rating: the rating with one decimal. */
    public static String formatRating(float pRating) {
        return formatValue(pRating);
    }

    /** Status text of a rating given as text; text that is not a number is kept. */
    public static String convertText(String pRating) {
        try {
            return formatRating(Float.parseFloat(pRating.trim()));
        } catch (NumberFormatException e) {
            return pRating;
        }
    }

    public static String getRatingLabel(float pRating) {
        return formatRating(pRating);
    }

    public static String getRatingStatus(float pRating) {
        return formatRating(pRating);
    }

    public static String getStatusForRating(float pRating) {
        return formatRating(pRating);
    }

    public static String toSearchStatus(float pRating) {
        return formatRating(pRating);
    }

    public static String toText(float pRating) {
        return formatRating(pRating);
    }

    public static String toDisplayText(float pRating) {
        return formatRating(pRating);
    }

    public static String getLabel(float pRating) {
        return formatRating(pRating);
    }

    // ---- probe types

    /** Name of a probe type number; unknown numbers as digits. */
    public static String getLabel(int pType) {
        if (pType >= 0 && pType < TYPE_LABELS.length) {
            return TYPE_LABELS[pType];
        }
        return Integer.toString(pType);
    }

    public static String toDisplayText(int pType) {
        return getLabel(pType);
    }

    // ---- sequences

    /** Base-wise complement (IUPAC codes included, case kept), not reversed. */
    public static String complement(String pSeq) {
        StringBuffer result = new StringBuffer(pSeq.length());
        for (int i = 0; i < pSeq.length(); i++) {
            char c = pSeq.charAt(i);
            int index = BASES.indexOf(c);
            result.append(index >= 0 ? COMPLEMENTS.charAt(index) : c);
        }
        return result.toString();
    }

    public static String reverse(String pSeq) {
        return new StringBuffer(pSeq).reverse().toString();
    }

    /** The sequence letters only, in upper case. */
    public static String toPlainSequence(String pSeq) {
        if (pSeq == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(pSeq.length());
        for (int i = 0; i < pSeq.length(); i++) {
            char c = pSeq.charAt(i);
            if (Character.isLetter(c)) {
                result.append(Character.toUpperCase(c));
            }
        }
        return result.toString();
    }

    public static String replace(String pText, String pOld, String pNew) {
        return pText.replace(pOld, pNew);
    }

    // ---- selections

    /** True when the sequence is marked as a SNP (mutation) sequence. */
    public static boolean hasSnp(SeqInfo pInfo) {
        return "Selected".equals(pInfo.getSnpState());
    }

    public static boolean hasMutation(SeqInfo pInfo) {
        return hasSnp(pInfo);
    }

    public static int countSequences(List pSeqs) {
        return pSeqs.size();
    }

    public static int getSeqInfoLength(List pSeqs) {
        return pSeqs.size();
    }

    /** 0 for no sequence, 1 for one, 2 for several. */
    public static int getSelectionType(List pSeqs) {
        return Math.min(pSeqs.size(), 2);
    }

    public static int getSeqType(List pSeqs) {
        return getSelectionType(pSeqs);
    }

    /** True when at least one sequence is selected. */
    public static boolean checkSeqs(List pSeqs) {
        return pSeqs != null && !pSeqs.isEmpty();
    }

    /** List text as "[1, 2, 3]". */
    public static String toListString(List pList) {
        return pList.toString();
    }

    /** Numbers as an SQL IN list "(1, 2, 3)". */
    public static String toIdList(List pIds) {
        StringBuffer result = new StringBuffer("(");
        for (Iterator i = pIds.iterator(); i.hasNext();) {
            result.append(i.next());
            if (i.hasNext()) {
                result.append(", ");
            }
        }
        return result.append(")").toString();
    }

    // ---- screen

    /** pFraction of the screen height (pHeight) or width, for split pane dividers. */
    public static int dividerLocationFor(double pFraction, boolean pHeight) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        return (int) (pFraction * (pHeight ? screen.height : screen.width));
    }

    public static int getScreenPosition(double pFraction, boolean pHeight) {
        return dividerLocationFor(pFraction, pHeight);
    }

    public static int proportionalSize(double pFraction, boolean pHeight) {
        return dividerLocationFor(pFraction, pHeight);
    }

    /** Runs pTask on the event thread and returns when it is done. */
    public static void onEventThread(Runnable pTask) {
        if (SwingUtilities.isEventDispatchThread())
            pTask.run();
        else
            try {
                SwingUtilities.invokeAndWait(pTask);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public static int scale(double pFraction, boolean pHeight) {
        return dividerLocationFor(pFraction, pHeight);
    }
}
