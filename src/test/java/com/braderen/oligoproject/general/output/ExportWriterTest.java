/*
 * Writes the result of a query on an in-memory H2 table through ExportWriter in text format, then
 * checks the file. It must hold a header line of the selected column names, then one tab-separated
 * line per row, with the unselected RATING column absent.
 */
package com.braderen.oligoproject.general.output;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.common.general.data.ProgressCounter;

class ExportWriterTest {

    @Test
    void exportOfTwoRowsWritesTheChosenColumns(@TempDir Path pDir) throws Exception {
        File file = pDir.resolve("export.txt").toFile();
        // The in-memory H2 database lasts only while this connection is open, so the table and the
        // export both stay inside this block.
        try (Connection con = DriverManager.getConnection("jdbc:h2:mem:export");
             Statement st = con.createStatement()) {
            st.execute("CREATE TABLE R(SEQNAME VARCHAR, SENSESEQBASE VARCHAR, RATING INT)");
            st.execute("INSERT INTO R VALUES ('s1','ACGTTG',90),('s2','GGCATT',75)");
            ExportWriter writer = new ExportWriter(null, file.getPath(), ExportWriter.FORMAT_TEXT,
                    new ProgressCounter(0, 2));
            writer.writeResults(st.executeQuery("SELECT SEQNAME, SENSESEQBASE FROM R ORDER BY SEQNAME"));
            // finish() is called before the connection closes; the file is read only afterwards.
            writer.finish();
        }
        List lines = Files.readAllLines(file.toPath());
        assertEquals(Arrays.asList("SEQNAME\tSENSESEQBASE", "s1\tACGTTG", "s2\tGGCATT"), lines);
    }
}
