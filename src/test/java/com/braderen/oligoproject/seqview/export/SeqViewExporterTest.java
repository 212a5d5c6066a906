/*
 * Exports the view of one 20-base sequence to an HTML file in a temporary directory. It then
 * checks that a sense primer item is wrapped in a coloured span titled with its label, over
 * exactly the bases it covers.
 */
package com.braderen.oligoproject.seqview.export;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.primer.data.Primer;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportItem;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

class SeqViewExporterTest {

    @Test
    void sequenceViewExportMarksPrimerAtItsPosition(@TempDir Path pDir) throws Exception {
        SeqInfo seq = new SeqInfo(Integer.valueOf(1), "seq1", 0, 20, 0, "CCCCAAAATTTTGGGGCCCC", null);
        SeqViewExportOptions options = new SeqViewExportOptions(Arrays.asList(seq));
        options.setOutputDir(pDir.toString());
        options.setFileName("seq1.html");
        options.setSingleStrand(true);
        // Primer AAAATTTT at 1-based position 5 covers bases 5-12 of CCCCAAAATTTTGGGGCCCC, after
        // CCCC and before GGGG.
        SeqViewExportItem sense = new SeqViewExportItem(new Primer("AAAATTTT", 5, true), 1, "Sense");

        new SeqViewExporter(options, new ProgressCounter(0, 20), Arrays.asList(Arrays.asList(sense))).export();

        // The file is read back from the directory and name set on the options.
        String html = new String(Files.readAllBytes(pDir.resolve("seq1.html")));
        assertTrue(html.contains("CCCC<span style=\"background:#99ccff\" title=\"Sense\">AAAATTTT</span>GGGG"), html);
    }
}
