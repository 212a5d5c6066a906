package com.braderen.oligoproject.print.layout;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.braderen.app.report.ReportRootType;

/**
 * Lays a report out on pages: the header lines, then each table (caption, column headers, rows)
 * in columns across the imageable width. Two-column tables use COLUMN_WIDTHS; wider tables
 * share the width evenly; each line of a cell starts a new line of its column, and one wider than
 * its column goes on over the following lines.
 * Used for printing and for the preview.
 */
public class ReportLayout implements Printable {

    /** Width shares of the two columns of a two-column (name / value) table. */
    public static final float[] COLUMN_WIDTHS = {0.5f, 0.5f};

    private static final Font PLAIN = new Font("SansSerif", Font.PLAIN, 8);
    private static final Font BOLD = new Font("SansSerif", Font.BOLD, 8);
    private static final Font TITLE = new Font("SansSerif", Font.BOLD, 12);

    /** One printed line: its cells and its kind. */
    private static final class Line {
        final List itsCells;
        final Font itsFont;

        Line(List pCells, Font pFont) {
            itsCells = pCells;
            itsFont = pFont;
        }
    }

    private final List itsLines = new ArrayList();

    public ReportLayout(ReportRootType.AppReportType pReport) {
        add(pReport.getTitle(), TITLE);
        add("Project: " + pReport.getProject(), PLAIN);
        add("Sequence: " + pReport.getSequence(), PLAIN);
        add(pReport.getApplication() + "  " + pReport.getDate(), PLAIN);
        for (Iterator it = pReport.getTables().iterator(); it.hasNext();) {
            ReportRootType.Table table = (ReportRootType.Table) it.next();
            add("", PLAIN);
            add(table.getCaption(), BOLD);
            itsLines.add(new Line(table.getColumns(), BOLD));
            for (Iterator rows = table.getRows().iterator(); rows.hasNext();) {
                itsLines.add(new Line(((ReportRootType.Row) rows.next()).getCells(), PLAIN));
            }
        }
    }

    private void add(String pText, Font pFont) {
        itsLines.add(new Line(Arrays.asList(new String[] {pText}), pFont));
    }

    private static int lineHeight() {
        return TITLE.getSize() + 4;
    }

    private static double share(int pColumns, int pColumn) {
        return pColumns == 2 ? COLUMN_WIDTHS[pColumn] : 1.0 / pColumns;
    }

    /** The printed lines in pFormat: each cell of a line of columns broken at its line breaks and into pieces that fit its column. */
    private List lines(PageFormat pFormat) {
        Graphics2D scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        List lines = new ArrayList();
        for (Iterator it = itsLines.iterator(); it.hasNext();) {
            Line line = (Line) it.next();
            int columns = line.itsCells.size();
            if (columns < 2) {
                lines.add(line);
                continue;
            }
            FontMetrics metrics = scratch.getFontMetrics(line.itsFont);
            String[] rest = new String[columns];
            for (int c = 0; c < columns; c++) {
                rest[c] = String.valueOf(line.itsCells.get(c));
            }
            boolean more = true;
            while (more) {
                more = false;
                List cells = new ArrayList();
                for (int c = 0; c < columns; c++) {
                    int cellWidth = (int) (pFormat.getImageableWidth() * share(columns, c)) - 2;
                    int stop = rest[c].indexOf('\n') < 0 ? rest[c].length() : rest[c].indexOf('\n');
                    int end = Math.min(1, stop);
                    while (end < stop
                            && metrics.stringWidth(rest[c].substring(0, end + 1)) <= cellWidth) {
                        end++;
                    }
                    cells.add(rest[c].substring(0, end));
                    rest[c] = rest[c].substring(end < rest[c].length() && end == stop ? end + 1 : end);
                    more |= rest[c].length() > 0;
                }
                lines.add(new Line(cells, line.itsFont));
            }
        }
        scratch.dispose();
        return lines;
    }

    public int getPageCount(PageFormat pFormat) {
        int perPage = Math.max(1, (int) (pFormat.getImageableHeight() / lineHeight()) - 1);
        return Math.max(1, (lines(pFormat).size() + perPage - 1) / perPage);
    }

    public int print(Graphics pGraphics, PageFormat pFormat, int pPageIndex) {
        if (pPageIndex >= getPageCount(pFormat)) {
            return NO_SUCH_PAGE;
        }
        Graphics2D g = (Graphics2D) pGraphics;
        int perPage = Math.max(1, (int) (pFormat.getImageableHeight() / lineHeight()) - 1);
        double left = pFormat.getImageableX();
        double width = pFormat.getImageableWidth();
        int y = (int) pFormat.getImageableY();
        List lines = lines(pFormat);
        int last = Math.min(lines.size(), (pPageIndex + 1) * perPage);
        for (int i = pPageIndex * perPage; i < last; i++) {
            Line line = (Line) lines.get(i);
            g.setFont(line.itsFont);
            y += lineHeight();
            int columns = line.itsCells.size();
            double x = left;
            for (int c = 0; c < columns; c++) {
                g.drawString(String.valueOf(line.itsCells.get(c)), (int) x, y);
                x += width * share(columns, c);
            }
        }
        g.drawString("Page " + (pPageIndex + 1) + " of " + getPageCount(pFormat), (int) left,
                (int) (pFormat.getImageableY() + pFormat.getImageableHeight()));
        return PAGE_EXISTS;
    }
}
