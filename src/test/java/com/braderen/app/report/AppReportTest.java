/*
 * Round-trips a report through a file. The test builds one AppReportType with a title, a project
 * and a two-column table holding a single row, and saves it with AppReport. It then loads the file
 * back and compares every field. The result is read from the first element of getAppReport(), so
 * loading is expected to give a list that starts with the saved report.
 */
package com.braderen.app.report;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AppReportTest {

    @Test
    void savedReportReadsBackWithSameContent(@TempDir Path pDir) throws Exception {
        ReportRootType.AppReportType report = new ReportRootType.AppReportType();
        report.setTitle("TaqMan Report");
        report.setProject("demo");
        ReportRootType.Table table = new ReportRootType.Table("TaqMan", Arrays.asList("Probe", "Tm"));
        table.getRows().add(new ReportRootType.Row(Arrays.asList("ACGTACGT", "61.2")));
        report.getTables().add(table);
        // JUnit deletes the @TempDir directory after the test, so repeated runs do not see each
        // other's files.
        File file = pDir.resolve("report.xml").toFile();

        new AppReport(report).save(file);
        ReportRootType.AppReportType read = AppReport.load(file).getAppReport().get(0);

        assertEquals("TaqMan Report", read.getTitle());
        assertEquals("demo", read.getProject());
        assertEquals(Arrays.asList("Probe", "Tm"), read.getTables().get(0).getColumns());
        assertEquals(Arrays.asList("ACGTACGT", "61.2"), read.getTables().get(0).getRows().get(0).getCells());
    }
}
