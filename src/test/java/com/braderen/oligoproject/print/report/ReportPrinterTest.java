/*
 * Checks that a page format stored with ReportPrinter.setPageFormat is the very object createBook
 * assigns to the first page of the next book it builds.
 */
package com.braderen.oligoproject.print.report;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.print.PageFormat;

import org.junit.jupiter.api.Test;

import com.braderen.app.report.ReportRootType;

class ReportPrinterTest {

    @Test
    void pageFormatSetIsUsedByTheNextPrintJob() {
        PageFormat format = new PageFormat();
        format.setOrientation(PageFormat.LANDSCAPE);
        ReportPrinter.setPageFormat(format);
        assertSame(format, ReportPrinter.createBook(new ReportRootType.AppReportType()).getPageFormat(0));
    }
}
