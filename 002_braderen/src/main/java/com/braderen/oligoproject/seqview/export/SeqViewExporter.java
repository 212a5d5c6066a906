/*
 * Writes the selected sequences as HTML, each as numbered 60-base lines in a pre block, with a
 * table of its oligos below. export opens the file and writes each sequence through writeSequence,
 * which builds each line with markLine; markLine asks markAt for the oligo at each base. Mark list
 * i belongs to the i-th SeqInfo of the options, so both lists must keep the same order. The
 * progress counter is advanced once per sequence and checked for interruption before each one.
 */
package com.braderen.oligoproject.seqview.export;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.primer.data.Primer;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportItem;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

/**
 * Writes the sequence view of the selected sequences to an HTML file: each sequence in numbered
 * lines of 60 bases (with its complement unless single strand), its marked oligos highlighted,
 * and a list of the oligos below it. pMarks holds one list of SeqViewExportItem per sequence.
 */
public class SeqViewExporter {

    private static final int LINE = 60;
    private static final String SENSE_COLOR = "#99ccff";
    private static final String ANTISENSE_COLOR = "#ffcc99";
    private static final String PROBE_COLOR = "#99ff99";

    private final SeqViewExportOptions itsOptions;
    private final ProgressCounter itsProgress;
    private final List itsMarks;

    public SeqViewExporter(SeqViewExportOptions pOptions, ProgressCounter pProgress, List pMarks) {
        itsOptions = pOptions;
        itsProgress = pProgress;
        // A null mark list becomes empty and then acts like having no oligos; any other list is
        // kept as given, not copied.
        itsMarks = pMarks == null ? new ArrayList() : pMarks;
    }

    public void export() {
        PrintWriter out = null;
        try {
            // Parent directories are created first, so the FileWriter can open a file in a new
            // folder.
            itsOptions.getOutputFile().getAbsoluteFile().getParentFile().mkdirs();
            out = new PrintWriter(new FileWriter(itsOptions.getOutputFile()));
            out.println("<html><body>");
            List seqs = itsOptions.getSeqInfos();
            // When interrupted, the loop stops early, but the closing tags are still written and
            // the file is closed.
            for (int i = 0; i < seqs.size() && !itsProgress.isIntrupted(); i++) {
                SeqInfo seq = (SeqInfo) seqs.get(i);
                // Oligos are marked only with that option set and a list at index i; otherwise the
                // sequence is written plain, with no table.
                List marks = itsOptions.isShowOligos() && i < itsMarks.size() ? (List) itsMarks.get(i) : new ArrayList();
                writeSequence(out, seq, marks);
                // Advances by the sequence length, capped at what remains: with a maximum of 1000
                // and a current value of 900, a 300-base sequence adds 100.
                int step = Math.min(bases(seq).length(), itsProgress.getMaximum() - itsProgress.getCurrentValue());
                if (step > 0) {
                    itsProgress.updateCurrentValue(step);
                }
            }
            out.println("</body></html>");
        } catch (IOException e) {
            e.printStackTrace();
            // The IOException is rethrown unchecked, and finally still closes the writer.
            throw new RuntimeException(e.getLocalizedMessage(), e);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    private void writeSequence(PrintWriter pOut, SeqInfo pSeq, List pMarks) {
        // Upper-cased so that complement's lookup finds every base.
        String bases = bases(pSeq).toUpperCase();
        pOut.println("<h3>" + escape(pSeq.getSeqName()) + "</h3>");
        pOut.println("<pre>");
        for (int start = 0; start < bases.length(); start += LINE) {
            int end = Math.min(bases.length(), start + LINE);
            // The 0-based line start is printed 1-based: 1, 61, 121 and so on.
            pOut.println(pad(start + 1) + markLine(bases, start, end, pMarks, true));
            if (!itsOptions.isSingleStrand()) {
                // pad(0) with its digit blanked gives 10 spaces, which puts the complement right
                // under the bases.
                pOut.println(pad(0).replace('0', ' ') + markLine(complement(bases), start, end, pMarks, false));
            }
        }
        pOut.println("</pre>");
        if (!pMarks.isEmpty()) {
            pOut.println("<table border=\"1\"><tr><th>Oligo</th><th>Start</th><th>End</th><th>Sequence</th></tr>");
            for (Iterator it = pMarks.iterator(); it.hasNext();) {
                SeqViewExportItem mark = (SeqViewExportItem) it.next();
                // Such marks are left out of the table only; markLine can still highlight them.
                if (mark.getSequence().length() == 0) {
                    continue; // an oligo the sequence does not have
                }
                pOut.println("<tr><td>" + escape(mark.getLabel()) + "</td><td>" + mark.getStart() + "</td><td>"
                        + mark.getEnd() + "</td><td>" + escape(mark.getSequence()) + "</td></tr>");
            }
            pOut.println("</table>");
        }
    }

    /** The bases of pSeq: those it carries, else those the project stores for it. */
    private static String bases(SeqInfo pSeq) {
        // Falls back to the project's stored bases when the SeqInfo has none, and to "" when those
        // are missing too.
        String bases = pSeq.getSequence() != null ? pSeq.getSequence() : AppConstants.itsSeqModule.getSequence(pSeq.getSeqNo());
        return bases == null ? "" : bases;
    }

    /** Bases start..end-1 of pBases; sense oligos are marked on the sense line, the others on the complement. */
    private String markLine(String pBases, int pStart, int pEnd, List pMarks, boolean pSenseLine) {
        StringBuilder line = new StringBuilder();
        SeqViewExportItem open = null;
        for (int i = pStart; i < pEnd; i++) {
            // i is 0-based, while mark positions are 1-based.
            SeqViewExportItem mark = markAt(pMarks, i + 1, pSenseLine, itsOptions.isSingleStrand());
            // A span opens or closes only where the oligo changes, so one oligo's bases share one
            // span and adjacent oligos get separate spans.
            if (mark != open) {
                if (open != null) {
                    line.append("</span>");
                }
                if (mark != null) {
                    line.append("<span style=\"background:").append(color(mark)).append("\" title=\"")
                            .append(escape(mark.getLabel())).append("\">");
                }
                open = mark;
            }
            // With that option, a blank goes before indexes 10, 20 and so on of the line; it is
            // written after any span change, so it lands inside the new span.
            if (itsOptions.isThreeGroup() && i > pStart && (i - pStart) % 10 == 0) {
                line.append(' ');
            }
            line.append(pBases.charAt(i));
        }
        // Each line closes its own span, so an oligo that runs over lines gets one span on each
        // line.
        if (open != null) {
            line.append("</span>");
        }
        return line.toString();
    }

    /** With one strand shown, every oligo is marked on it. */
    private static SeqViewExportItem markAt(List pMarks, int pPosition, boolean pSenseLine, boolean pSingleStrand) {
        for (Iterator it = pMarks.iterator(); it.hasNext();) {
            SeqViewExportItem mark = (SeqViewExportItem) it.next();
            // Of overlapping oligos, the first in the list wins.
            if ((pSingleStrand || mark.isSense() == pSenseLine) && pPosition >= mark.getStart() && pPosition <= mark.getEnd()) {
                return mark;
            }
        }
        return null;
    }

    private static String color(SeqViewExportItem pMark) {
        // Anything other than a Primer gets the probe colour; among primers, type 1 is sense, type
        // 2 antisense, and any other type the probe colour.
        if (!(pMark.getOligo() instanceof Primer)) {
            return PROBE_COLOR;
        }
        if (pMark.getType() == 1) {
            return SENSE_COLOR;
        }
        return pMark.getType() == 2 ? ANTISENSE_COLOR : PROBE_COLOR;
    }

    private static String complement(String pBases) {
        StringBuilder text = new StringBuilder(pBases.length());
        for (int i = 0; i < pBases.length(); i++) {
            char c = pBases.charAt(i);
            // Maps A→T, C→G, G→C, T→A and U→A, and leaves other characters such as N as they are;
            // there is no reversal, so the complement lines up under the sense bases.
            int k = "ACGTU".indexOf(c);
            text.append(k < 0 ? c : "TGCAA".charAt(k));
        }
        return text.toString();
    }

    private static String pad(int pNumber) {
        String text = String.valueOf(pNumber);
        // Right-aligns to 8 characters; longer numbers are kept whole, which widens the line.
        while (text.length() < 8) {
            text = " " + text;
        }
        return text + "  ";
    }

    private static String escape(String pText) {
        // The ampersand is replaced first, so the entities added afterwards are not escaped again.
        return pText == null ? "" : pText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
