/*
 * Collects export rows in memory as lists of trimmed cell strings, and finish() writes them all to
 * one file as tab-delimited text, quoted CSV or an HTML table. Rows come in through writeRows and
 * its aliases, from a JDBC ResultSet or a List of rows. They also come from writePrimer,
 * writeAmplicons and writeError, which put the sequence columns before six oligo columns. The
 * first of setHeader, a result set's column labels, or the first sequence columns plus
 * OLIGO_HEADER fixes the header; after that only setHeader replaces it. Each added row advances
 * the optional progress counter.
 */
package com.braderen.oligoproject.general.output;

import java.awt.Component;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.snp.data.SnpLocation;
import com.braderen.oligoproject.general.data.ExportParameters;

/**
 * Writes exported result rows to a file as tab-delimited text, CSV or an HTML table. Rows come
 * as result sets (their column labels, as the export dialog names them, make the header) or as lists of rows; they are collected
 * and the file is written by finish() (close(), save() and write() are the same).
 */
public class ExportWriter {

    /**
     * Format codes; any other value is written like FORMAT_TEXT, since only CSV and HTML have
     * their own branches.
     */
    public static final int FORMAT_TEXT = 0;
    public static final int FORMAT_CSV = 1;
    public static final int FORMAT_HTML = 2;

    private final Component itsParent;
    private final String itsFileName;
    private final int itsFormat;
    private final ProgressCounter itsProgress;
    private final ArrayList itsResultsInfo;
    /** The export dialog's choices: the header shows its labels. */
    private ExportParameters itsOptions;
    private List itsHeader;
    /**
     * Each entry is a List of String cells; line() casts every cell to String.
     */
    private final List itsRows = new ArrayList();
    /** Columns after the sequence columns in an HRM export. */
    private static final String[] OLIGO_HEADER = {"Oligo", "Sequence", "Position", "Length", "Tm", "SNP"};

    public ExportWriter(Component pParent, String pFileName, int pFormat, ProgressCounter pProgress) {
        itsParent = pParent;
        itsFileName = pFileName;
        itsFormat = pFormat;
        itsProgress = pProgress;
        itsResultsInfo = new ArrayList();
    }

    public ExportWriter(Component pParent, ExportParameters pOptions, String pFileName, ProgressCounter pProgress) {
        this(pParent, pFileName, pOptions.getFormat(), pProgress);
        itsOptions = pOptions;
    }

    /** pResultsInfo: the number of columns chosen per group (export dialog). */
    public ExportWriter(Component pParent, ExportParameters pOptions, String pFileName, ProgressCounter pProgress,
            ArrayList pResultsInfo) {
        this(pParent, pFileName, pOptions.getFormat(), pProgress);
        itsOptions = pOptions;
        if (pResultsInfo != null) {
            itsResultsInfo.addAll(pResultsInfo);
        }
    }

    public Component getParent() {
        return itsParent;
    }

    /** Rows collected so far (header not included), each a List of cell texts. */
    public List getRows() {
        // This is the live list, so a caller's changes alter what finish() writes.
        return itsRows;
    }

    /** The header of rows added as lists. */
    public void setHeader(List pHeader) {
        itsHeader = pHeader;
    }

    /** Adds the rows of pRows: a ResultSet or a List of rows (List or Object[] each). */
    public void writeRows(Object pRows) {
        // A ResultSet is read to its end; an object that is neither a ResultSet nor a List, null
        // included, adds nothing.
        if (pRows instanceof ResultSet) {
            addResultSet((ResultSet) pRows);
        } else if (pRows instanceof List) {
            for (Iterator it = ((List) pRows).iterator(); it.hasNext();) {
                // Each element becomes one row; an element that is neither a List nor an Object[]
                // becomes a one-cell row.
                addRow(cells(it.next()));
            }
        }
    }

    public void writeRows(Object pRows, ArrayList pResultsInfo) {
        writeRows(pRows);
    }

    public void writeResults(Object pRows) {
        writeRows(pRows);
    }

    /** pParamSets: the parameter sets the rows were selected by. */
    public void writeResults(Object pRows, List pParamSets) {
        writeRows(pRows);
    }

    /** pSeqInfo: per-sequence export info the manager keeps alongside. */
    public void writeResults(Object pRows, Object pSeqInfo, ArrayList pResultsInfo) {
        writeRows(pRows);
    }

    public void writeStatusRows(Object pRows) {
        writeRows(pRows);
    }

    public void writeData(Object pRows) {
        writeRows(pRows);
    }

    public void writeStatusData(Object pRows) {
        writeRows(pRows);
    }

    public void addRows(Object pRows) {
        writeRows(pRows);
    }

    public void addErrorRows(Object pRows) {
        writeRows(pRows);
    }

    /** Plain (wild type) rows, then the mutant rows. */
    public void writeMutantRows(Object pPlainRows, Object pMutantRows) {
        writeRows(pPlainRows);
        writeRows(pMutantRows);
    }

    /**
     * One primer row of an HRM export: the sequence columns (first row of pSequence), then the
     * sense (1), antisense (2) primer or the pair's product (3), and the SNP.
     */
    public void writePrimer(Object pSequence, PrimerPair pPair, int pWhich, SnpLocation pSnp) {
        // A ResultSet passed as pSequence loses one row to this call; if none remains, the row
        // holds only the six oligo cells.
        List row = sequenceCells(pSequence, OLIGO_HEADER);
        // 3 is the product row; any value other than 1 or 3 picks the antisense primer.
        if (pWhich == 3) {
            row.add("Product");
            // The product has no sequence or position, so these blanks keep its length and Tm
            // under their headings.
            row.add("");
            row.add("");
            row.add(String.valueOf(pPair.getProductLength()));
            row.add(String.valueOf(pPair.getProductTm()));
        } else {
            Primer primer = pWhich == 1 ? pPair.getSense() : pPair.getAntisense();
            row.add(pWhich == 1 ? "Sense" : "Antisense");
            row.add(primer == null ? "" : primer.getSequence());
            row.add(primer == null ? "" : String.valueOf(primer.getPosition()));
            row.add(primer == null ? "" : String.valueOf(primer.getLength()));
            row.add(primer == null ? "" : String.valueOf(primer.getTm()));
        }
        row.add(snpText(pSnp));
        addRow(row);
    }

    /** The wild and mutant amplicons of a primer pair (rows of pAmplicons), each after the sequence columns. */
    public void writeAmplicons(Object pSequence, ResultSet pAmplicons, PrimerPair pPair, SnpLocation pSnp) {
        List sequence = sequenceCells(pSequence, OLIGO_HEADER);
        try {
            while (pAmplicons.next()) {
                // Each result row yields a wild row, then a mutant row, from the columns
                // WILDAMPLICON and MUTANTAMPLICON: two result rows give four file rows.
                String[] kinds = {"WILD", "MUTANT"};
                for (int k = 0; k < kinds.length; k++) {
                    // Each row starts from a copy of the sequence cells, which are read once
                    // before the loop, so the rows share no list.
                    List row = new ArrayList(sequence);
                    String bases = text(pAmplicons.getObject(kinds[k] + "AMPLICON"));
                    row.add((k == 0 ? "Wild Amplicon " : "Mutant Amplicon ") + pPair.getPrimerPairNo());
                    row.add(bases);
                    row.add("");
                    row.add(String.valueOf(bases.length()));
                    // The wild Tm comes from the pair, the mutant Tm from the column MUTANTPRODTM.
                    row.add(k == 0 ? String.valueOf(pPair.getProductTm()) : text(pAmplicons.getObject("MUTANTPRODTM")));
                    row.add(snpText(pSnp));
                    addRow(row);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            // The SQLException becomes unchecked; rows added before it stay collected.
            throw new RuntimeException(e.getLocalizedMessage(), e);
        }
    }

    /** A sequence that has no primers: its columns, the message (under Oligo) and the SNP. */
    public void writeError(Object pSequence, SnpLocation pSnp, String pMessage) {
        List row = sequenceCells(pSequence, OLIGO_HEADER);
        // The message sits under the Oligo heading; null gives a blank cell.
        row.add(pMessage == null ? "" : pMessage);
        row.add("");
        row.add("");
        row.add("");
        row.add("");
        row.add(snpText(pSnp));
        addRow(row);
    }

    /** Writes the collected rows to the file. */
    public void finish() {
        PrintWriter out = null;
        try {
            // FileWriter creates or truncates the file, using the platform default charset, so
            // each call rewrites the whole file from the collected rows.
            out = new PrintWriter(new FileWriter(itsFileName));
            if (itsFormat == FORMAT_HTML) {
                out.println("<html><body><table border=\"1\">");
            }
            if (itsHeader != null) {
                out.println(line(itsHeader, true));
            }
            for (Iterator it = itsRows.iterator(); it.hasNext();) {
                // One line per row; rows of different lengths are written as they are, without
                // padding.
                out.println(line((List) it.next(), false));
            }
            if (itsFormat == FORMAT_HTML) {
                out.println("</table></body></html>");
            }
        } catch (IOException e) {
            // Only the FileWriter constructor can throw IOException here, since PrintWriter's
            // print methods don't throw it.
            e.printStackTrace();
            throw new RuntimeException(e.getLocalizedMessage(), e);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    public void close() {
        finish();
    }

    public void save() {
        finish();
    }

    public void write() {
        finish();
    }

    private void addResultSet(ResultSet pResults) {
        try {
            ResultSetMetaData meta = pResults.getMetaData();
            int columns = meta.getColumnCount();
            // Only the first result set sets the header; a later one with other columns is written
            // under the first labels.
            if (itsHeader == null) {
                itsHeader = new ArrayList();
                for (int i = 1; i <= columns; i++) {
                    itsHeader.add(label(meta.getColumnLabel(i)));
                }
            }
            while (pResults.next()) {
                List row = new ArrayList();
                for (int i = 1; i <= columns; i++) {
                    // Columns are read by index from 1 to the count, each as trimmed text.
                    row.add(text(pResults.getObject(i)));
                }
                addRow(row);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e.getLocalizedMessage(), e);
        }
    }

    private String label(String pName) {
        // With options, the dialog's display label for the column name; without options, the name
        // as given.
        return itsOptions == null ? pName : itsOptions.getLabel(pName);
    }

    private void addRow(List pRow) {
        itsRows.add(pRow);
        // Advances by one per row only while below the maximum, so extra rows leave the counter at
        // its maximum.
        if (itsProgress != null && itsProgress.getCurrentValue() < itsProgress.getMaximum()) {
            itsProgress.updateCurrentValue(1);
        }
    }

    /** Cells of the first row of pSequence (a ResultSet or row); sets the header when first. */
    private List sequenceCells(Object pSequence, String[] pMoreHeader) {
        List row = new ArrayList();
        try {
            if (pSequence instanceof ResultSet) {
                ResultSet rs = (ResultSet) pSequence;
                ResultSetMetaData meta = rs.getMetaData();
                // the sequence columns the export dialog chose, else all
                List names = new ArrayList();
                List chosen = itsOptions == null ? new ArrayList() : itsOptions.getColumns(Integer.valueOf(ExportDlg.SEQ_PARAM));
                for (int i = 0; i < chosen.size(); i++) {
                    String name = (String) chosen.get(i);
                    // Keeps what follows the first dot: a chosen name T.COL becomes COL, and a
                    // name without a dot stays whole, since indexOf gives -1.
                    names.add(name.substring(name.indexOf('.') + 1));
                }
                // The loop runs only without options, so then all columns are used; with options
                // but none chosen, there are no sequence cells.
                for (int i = 1; itsOptions == null && i <= meta.getColumnCount(); i++) {
                    names.add(meta.getColumnLabel(i));
                }
                // The header is set by the first call that finds none; later calls reuse it even
                // if their columns differ.
                if (itsHeader == null && pMoreHeader != null) {
                    itsHeader = new ArrayList();
                    for (int i = 0; i < names.size(); i++) {
                        itsHeader.add(label((String) names.get(i)));
                    }
                    for (int i = 0; i < pMoreHeader.length; i++) {
                        itsHeader.add(pMoreHeader[i]);
                    }
                }
                if (rs.next()) {
                    for (int i = 0; i < names.size(); i++) {
                        // Columns are read by label, and a name the result set lacks makes
                        // getObject throw an SQLException, wrapped below.
                        row.add(text(rs.getObject((String) names.get(i))));
                    }
                }
            } else if (pSequence != null) {
                // A sequence that is not a ResultSet is turned into cells as one row; null adds no
                // cells.
                row.addAll(cells(pSequence));
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e.getLocalizedMessage(), e);
        }
        return row;
    }

    /**
     * Turns a row into cell texts: a List or Object[] gives one cell per element, and any other
     * value, null included, gives a single cell.
     */
    private static List cells(Object pRow) {
        List cells = new ArrayList();
        if (pRow instanceof List) {
            for (Iterator it = ((List) pRow).iterator(); it.hasNext();) {
                cells.add(text(it.next()));
            }
        } else if (pRow instanceof Object[]) {
            Object[] values = (Object[]) pRow;
            for (int i = 0; i < values.length; i++) {
                cells.add(text(values[i]));
            }
        } else {
            cells.add(text(pRow));
        }
        return cells;
    }

    private String line(List pCells, boolean pHeader) {
        StringBuilder text = new StringBuilder();
        if (itsFormat == FORMAT_HTML) {
            // HTML header cells use th and data cells use td; each cell is escaped.
            String tag = pHeader ? "th" : "td";
            text.append("<tr>");
            for (Iterator it = pCells.iterator(); it.hasNext();) {
                text.append('<').append(tag).append('>').append(escapeHtml((String) it.next()))
                        .append("</").append(tag).append('>');
            }
            return text.append("</tr>").toString();
        }
        for (Iterator it = pCells.iterator(); it.hasNext();) {
            String cell = (String) it.next();
            if (itsFormat == FORMAT_CSV) {
                // Every CSV cell is quoted with its inner quotes doubled, so a"b becomes "a""b"
                // and commas or newlines stay inside one field.
                text.append('"').append(cell.replace("\"", "\"\"")).append('"');
            } else {
                // Tabs and newlines become spaces so each row stays on one line with its column
                // count.
                text.append(cell.replace('\t', ' ').replace('\n', ' '));
            }
            if (it.hasNext()) {
                text.append(itsFormat == FORMAT_CSV ? ',' : '\t');
            }
        }
        return text.toString();
    }

    private static String escapeHtml(String pText) {
        // & is replaced first so the entities made by the later replacements aren't escaped again:
        // < becomes &lt;, not &amp;lt;.
        return pText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String snpText(SnpLocation pSnp) {
        // Id, position and bases/mutant base, separated by spaces; null gives a blank cell.
        return pSnp == null ? "" : pSnp.getId() + " " + pSnp.getPosition() + " " + pSnp.getBases() + "/" + pSnp.getMutantBase();
    }

    private static String text(Object pValue) {
        // Null gives an empty cell; other values are trimmed of surrounding whitespace.
        return pValue == null ? "" : String.valueOf(pValue).trim();
    }
}
