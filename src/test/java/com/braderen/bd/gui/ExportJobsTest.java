/*
 * Tests the main window's export actions from start to finish. Each test opens a frame in a given
 * mode and usually runs a search so that results exist. It then sets up the answer to the export
 * dialog before invoking the export action, and reads back the file the export writes. The helpers
 * chain in order: window adds one sequence, designed searches it, export or exportSeqView drive
 * the export, and lines waits for the output file. Tab-delimited output is checked through its
 * header, with column and assertRows finding cells by header name.
 */
package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.AssayDataManager;

/** Export jobs of the main window: each assay's results and the sequence view written to a file. */
class ExportJobsTest {

    /**
     * JUnit makes a fresh temporary folder for each test method, and every window and export path
     * points inside it, so one test's files never meet another's.
     */
    @TempDir
    Path dir;

    /**
     * Holds the processes whose ports connectionCheck uses; stopStubs destroys them after each
     * test, whether the test passed or failed.
     */
    private final List<Process> stubs = new ArrayList<>();

    /** The beacon and scorpion searches check the connection first: the update server stand-in answers it. */
    void connectionCheck() throws Exception {
        int port = MainWindow.stub("update_server.py", stubs);
        // System properties are JVM-wide, so the URL stays set for any later test in the same JVM
        // until something overwrites it.
        System.setProperty("toolkit.CONNECTION_CHECK_URL", "http://127.0.0.1:" + port + "/");
    }

    @AfterEach
    void stopStubs() {
        stubs.forEach(Process::destroy);
    }

    /** Opens the window in pMode with one typed sequence SEQ1, selected. */
    BDTopFrame window(int pMode) throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        // onEdt runs the change on the Swing event thread, the only thread on which Swing
        // components may be touched.
        MainWindow.onEdt(() -> frame.switchToMode(pMode));
        MainWindow.addSequence(frame, "SEQ1", MainWindow.sequence(800, 7));
        return frame;
    }

    /** The window in pMode with the results of pSearch (its dialog answered with its defaults). */
    BDTopFrame designed(int pMode, Function<BDTopFrame, Action> pSearch) throws Exception {
        BDTopFrame frame = window(pMode);
        // The answer is set up before the search is invoked, so it is in place by the time the
        // search's dialog appears.
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> pSearch.apply(frame).actionPerformed(null));
        return frame;
    }

    /** Runs pExport with its export dialog answered to write pName, after clicking pChoices; the file's lines. */
    List<String> export(Action pExport, String pName, String... pChoices) throws Exception {
        // The absolute path inside the temp folder is typed into the dialog's first text field,
        // and the same File is read back below.
        File out = new File(dir.toFile(), pName);
        MainWindow.answer("Export", d -> {
            MainWindow.texts(d).get(0).setText(out.getPath());
            // Choices are clicked by label in the order given, so a test can pick both the oligo
            // scope and extra column ticks in one call.
            for (String c : pChoices) {
                MainWindow.find(d, c).doClick();
            }
        });
        MainWindow.onEdt(() -> pExport.actionPerformed(null));
        // The read waits on the file rather than the action, since the export thread may still be
        // writing when actionPerformed returns.
        return lines(out);
    }

    /** Runs a sequence-view export pExport into the folder pDir; the written file's text. */
    String exportSeqView(Action pExport) throws Exception {
        File outDir = dir.toFile();
        MainWindow.answer("Export", d -> {
            // The first field takes the folder and the second the file name, so the output lands
            // at dir/view.html, the path read back below.
            MainWindow.texts(d).get(0).setText(outDir.getPath());
            MainWindow.texts(d).get(1).setText("view.html");
        });
        MainWindow.onEdt(() -> pExport.actionPerformed(null));
        // Lines are rejoined with newlines so that tests can search the HTML as a single string.
        return String.join("\n", lines(new File(outDir, "view.html")));
    }

    /** The lines of pFile once the export thread has written it. */
    static List<String> lines(File pFile) throws Exception {
        // Polls every 100 ms for up to 30000 ms; if the file never appears, Files.readAllLines
        // below throws NoSuchFileException and the test fails there.
        long end = System.currentTimeMillis() + 30000;
        while (!pFile.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        // A file that exists may not be finished yet, so a further 500 ms pause gives the writer
        // time before the contents are read.
        Thread.sleep(500);
        return Files.readAllLines(pFile.toPath());
    }

    /** Header of a tab-delimited export has the named columns and one row per sequence follows. */
    static void assertRows(List<String> pRows, String... pColumns) {
        // At least two lines are needed: the header plus the first data row.
        assertTrue(pRows.size() >= 2, "header and a result row: " + pRows);
        for (String c : pColumns) {
            // Columns match whole tab-separated header cells, so asking for Probe is not satisfied
            // by Probe Position.
            assertTrue(List.of(pRows.get(0).split("\t")).contains(c), c + " in " + pRows);
        }
        String[] row = pRows.get(1).split("\t");
        assertEquals("SEQ1", row[0]);
        // Row width must equal header width; split without a limit drops trailing empty strings,
        // so a row ending in empty cells would count short.
        assertEquals(pRows.get(0).split("\t").length, row.length, pRows.get(1));
    }

    @Test
    void sybrGreenResultsAreExported() throws Exception {
        BDTopFrame frame = designed(5, f -> f.itsPrimerSearchAction);
        assertRows(export(frame.itsSYBRGreenExportAction, "sybr.txt"), "Sequence Name", "Sense Primer", "Antisense Primer",
                "Rating");
    }

    @Test
    void sybrGreenSelectedOligosAreTheSelectedPairOnly() throws Exception {
        BDTopFrame frame = designed(5, f -> f.itsPrimerSearchAction);
        // With one sequence, Selected oligos gives the header plus exactly one row, so 2 lines,
        // while All oligos must give more.
        assertEquals(2, export(frame.itsSYBRGreenExportAction, "selected.txt", "Selected oligos").size());
        assertTrue(export(frame.itsSYBRGreenExportAction, "all.txt", "All oligos").size() > 2);
    }

    @Test
    void headerHasTheDialogsLabelsOfTheTickedColumns() throws Exception {
        BDTopFrame frame = designed(5, f -> f.itsPrimerSearchAction);
        List<String> rows = export(frame.itsSYBRGreenExportAction, "labels.txt", "Definition");
        // After Definition is clicked, the header must still begin with exactly these four cells
        // in this order.
        assertTrue(rows.get(0).startsWith("Sequence Name\tSequence Length\tSense Primer\tSense Position\t"), rows.get(0));
    }

    @Test
    void taqManResultsAreExported() throws Exception {
        BDTopFrame frame = designed(1, f -> f.itsTaqManSearchAction);
        assertRows(export(frame.itsTaqManExportAction, "taqman.txt"), "Sequence Name", "Probe", "Sense Primer",
                "Antisense Primer");
    }

    /** The cells of column pName in the data rows of a tab-delimited export. */
    static List<String> column(List<String> pRows, String pName) {
        // If pName is missing from the header, at is -1 and the first data row's lookup throws
        // ArrayIndexOutOfBoundsException, failing the test.
        int at = List.of(pRows.get(0).split("\t")).indexOf(pName);
        List<String> cells = new ArrayList<>();
        for (String r : pRows.subList(1, pRows.size())) {
            // Each row is split afresh; a row with fewer cells than at needs also throws here.
            cells.add(r.split("\t")[at]);
        }
        return cells;
    }

    @Test
    void taqManAllAndSelectedOligosAreThoseOfTheChosenSequences() throws Exception {
        BDTopFrame frame = TaqManJobsTest.taqManWindow(dir, 2);
        TaqManJobsTest.designTaqMan(frame);
        BeaconJobsTest.select(frame, 1, 1);
        for (String choice : new String[] {"All oligos", "Selected oligos"}) {
            List<String> rows = export(frame.itsTaqManExportAction, choice + ".txt", choice);
            assertTrue(rows.size() > 1, choice + ": " + rows);
            // For both choices, every written row must belong to SEQ1, whatever else the window
            // holds.
            assertEquals(Set.of("SEQ1"), Set.copyOf(column(rows, "Sequence Name")), choice);
            assertProbesInTheirAmplicons(rows, choice);
            // Set.copyOf collapses equal lines, so equal sizes mean no line appears twice.
            assertEquals(rows.size(), Set.copyOf(rows).size(), choice + ": no repeated rows");
        }
    }

    /** Each written probe lies between the sense and antisense primers of its row. */
    private static void assertProbesInTheirAmplicons(List<String> pRows, String pChoice) {
        List<String> probe = column(pRows, "Probe Position");
        List<String> sense = column(pRows, "Sense Position");
        List<String> anti = column(pRows, "Antisense Position");
        // Index i runs over data rows only, so i + 1 is the matching line in pRows, which starts
        // with the header.
        for (int i = 0; i < probe.size(); i++) {
            int p = Integer.parseInt(probe.get(i));
            // Positions are compared as parsed integers. Sense 120, probe 150 and antisense 210
            // pass since 120 < 150 < 210, while a probe equal to either primer position fails.
            assertTrue(Integer.parseInt(sense.get(i)) < p && p < Integer.parseInt(anti.get(i)), pChoice + " row " + pRows.get(i + 1));
        }
    }

    @Test
    void fretResultsAreExported() throws Exception {
        BDTopFrame frame = designed(4, f -> f.itsFRETSearchAction);
        assertRows(export(frame.itsFRETExportAction, "fret.txt"), "Sequence Name", "Probe", "Sense Primer",
                "Antisense Primer");
    }

    @Test
    void fretAllAndSelectedOligosAreEachGroupOnceBesideItsOwnPair() throws Exception {
        BDTopFrame frame = TaqManJobsTest.taqManWindow(dir, 2);
        MainWindow.onEdt(() -> frame.switchToMode(4));
        BeaconJobsTest.select(frame, 0, 1);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsFRETSearchAction.actionPerformed(null));
        int groups = 0;
        // The expected All oligos size is derived from the FRET database by summing the group
        // counts of every selected sequence.
        for (Object seq : frame.getSelectedSeqInfo()) {
            groups += AssayDataManager.getFretDb().getGroups(((SeqInfo) seq).getSeqId()).size();
        }
        for (String choice : new String[] {"All oligos", "Selected oligos"}) {
            List<String> rows = export(frame.itsFRETExportAction, choice + ".txt", choice);
            // For All oligos the file has the header plus two lines per group, so 3 groups give 1
            // + 2 * 3 = 7 lines. Selected oligos must give exactly 5 lines.
            assertEquals(choice.startsWith("All") ? 1 + 2 * groups : 5, rows.size(), choice + ": " + rows);
            assertEquals(rows.size(), Set.copyOf(rows).size(), choice + ": no repeated rows");
            assertProbesInTheirAmplicons(rows, choice);
        }
    }

    @Test
    void sybrGreenSequenceViewIsExported() throws Exception {
        BDTopFrame frame = designed(5, f -> f.itsPrimerSearchAction);
        String html = exportSeqView(frame.itsSYBRGreenExportSeqViewAction);
        assertTrue(html.contains("<h3>SEQ1</h3>"), html);
        // Any inline style span counts as a mark; which bases are marked is not checked here.
        assertTrue(html.contains("<span style="), "designed primers marked: " + html);
    }

    @Test
    void beaconResultsAreExported() throws Exception {
        // The connection check must point at the local process before the beacon design runs.
        connectionCheck();
        BDTopFrame frame = window(0);
        BeaconJobsTest.designBeacons(frame);
        assertRows(export(frame.itsBeaconExportAction, "beacon.txt"), "Sequence Name", "Beacon", "Sense Primer",
                "Antisense Primer");
    }

    @Test
    void scorpionResultsAreExported() throws Exception {
        connectionCheck();
        BDTopFrame frame = ScorpionJobsTest.designed(dir);
        assertRows(export(frame.itsScorpionExportAction, "scorpion.txt"), "Sequence Name", "Beacon", "Sense Primer",
                "Scorpion No.");
    }

    @Test
    void scorpionAllOligosAreExported() throws Exception {
        connectionCheck();
        BDTopFrame frame = ScorpionJobsTest.designed(dir);
        List<String> selected = export(frame.itsScorpionExportAction, "selected.txt", "Selected oligos");
        List<String> all = export(frame.itsScorpionExportAction, "all.txt", "All oligos");
        // Both exports read the same results, and every selected line, header included, must also
        // appear in the All oligos file.
        assertEquals(2, selected.size(), selected.toString());
        assertTrue(all.size() > 2 && all.containsAll(selected), all.toString());
    }

    @Test
    void hrmResultsAreExported() throws Exception {
        BDTopFrame frame = HrmJobsTest.hrmWindow(dir);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        // The first stored pair's sense sequence is read before exporting, so its exact text can
        // be looked for among the rows.
        String sense = ((PrimerPair) HrmJobsTest.stored(frame).get(0)).getSense().getSequence();
        List<String> rows = export(frame.itsHRMExportAction, "hrm.txt");
        assertTrue(rows.get(0).endsWith("Oligo\tSequence\tPosition\tLength\tTm\tSNP"), rows.get(0));
        // Tabs on both sides make the sequence match a whole cell that directly follows a Sense
        // cell.
        assertTrue(rows.stream().anyMatch(r -> r.contains("\tSense\t" + sense + "\t")), "sense primer row");
    }

    @Test
    void hrmExportHasTheChosenSequenceColumnsAndTheMutantBase() throws Exception {
        BDTopFrame frame = HrmJobsTest.hrmWindow(dir);
        String header = "Sequence Name\tDefinition\tSequence Length\tOligo\tSequence\tPosition\tLength\tTm\tSNP";
        // Exporting before any search must still write this full header as the first line.
        assertEquals(header, export(frame.itsHRMExportAction, "none.txt").get(0), "header before any search");
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        List<String> rows = export(frame.itsHRMExportAction, "hrmall.txt", "All oligos");
        assertEquals(header, rows.get(0));
        assertTrue(rows.stream().anyMatch(r -> r.contains("\tMutant Amplicon ")), "amplicon rows " + rows);
        for (String r : rows) {
            // A limit of -1 keeps trailing empty cells, so every line, header included, must have
            // exactly 9 cells even when its last cells are empty.
            assertEquals(9, r.split("\t", -1).length, r);
            // The reference comparison with == picks out the header line itself; every other line
            // must end with a slash and the mutant base.
            assertTrue(r == rows.get(0) || r.endsWith("/" + HrmJobsTest.mutantBase()), r);
        }
    }

    @Test
    void multiplexTaqManSetsAreExported() throws Exception {
        BDTopFrame frame = TaqManMultiplexJobsTest.withSet(dir);
        List<String> rows = export(frame.itsTaqManMuxExportAction, "mux.txt");
        // Expects three lines: the header and one row for each of the set's two sequences.
        assertEquals(3, rows.size(), "header and the assays of the set's two sequences: " + rows);
        assertTrue(rows.get(1).contains(TaqManMultiplexJobsTest.oligo(frame, 0)), rows.get(1));
    }

    @Test
    void multiplexSetsExportWritesTheChosenFormatColumnsAndOligos() throws Exception {
        BDTopFrame frame = TaqManMultiplexJobsTest.withSet(dir);
        File out = new File(dir.toFile(), "mux.html");
        MainWindow.answer("Export", d -> {
            MainWindow.texts(d).get(0).setText(out.getPath());
            // The format box is set by index 2, and the assertions below expect that choice to
            // write HTML starting with <html>.
            MainWindow.find(d, JComboBox.class).get(0).setSelectedIndex(2);
            MainWindow.find(d, "Probe Tm").doClick();
            MainWindow.find(d, "All oligos").doClick();
        });
        MainWindow.onEdt(() -> frame.itsTaqManMuxExportAction.actionPerformed(null));
        String html = String.join("\n", lines(out));
        // After Probe Tm is clicked, that column must be absent while the Probe header cell
        // remains.
        assertTrue(html.startsWith("<html>") && html.contains("<th>Probe</th>") && !html.contains("Probe Tm"), html);
        // Splitting on <tr><td> yields one piece more than there are data rows, so subtracting 1
        // counts rows; more than 2 shows All oligos went beyond the set's two assays.
        assertTrue(html.split("<tr><td>").length - 1 > 2, "more assays than the chosen two: " + html);
    }

    @Test
    void multiplexSetsExportWritesEachProbesOwnRating() throws Exception {
        BDTopFrame frame = TaqManMultiplexJobsTest.withSet(dir);
        List<String> ratings = new ArrayList<>();
        for (String r : column(export(frame.itsTaqManMuxExportAction, "muxrating.txt"), "Probe Rating")) {
            // Each exported cell is parsed as a float and formatted through
            // ClipboardUtil.formatRating, so it can be compared with the text the oligo table
            // shows.
            ratings.add(ClipboardUtil.formatRating(Float.parseFloat(r)));
        }
        javax.swing.table.TableModel oligos = frame.itsMuxOligoPanel.getTable().getModel();
        // The ratings must equal, in order, the values at rows 0 and 3 of column 8 in the
        // multiplex oligo table.
        assertEquals(List.of(oligos.getValueAt(0, 8), oligos.getValueAt(3, 8)), ratings);
    }

    /** Asserts pHtml shows sequence pName with designed oligos marked. */
    static void assertMarked(String pHtml, String pName) {
        assertTrue(pHtml.contains("<h3>" + pName + "</h3>"), pHtml);
        assertTrue(pHtml.contains("<span style="), "designed oligos marked: " + pHtml);
    }

    @Test
    void sequenceViewMarksEachOligoWhereItBindsInTheDefaultFolder() throws Exception {
        BDTopFrame frame = designed(4, f -> f.itsFRETSearchAction);
        // With no callback the dialog keeps its defaults, and the file is then read from the
        // OutFiles folder under the temp directory, named after the sequence.
        MainWindow.answer("Export", null);
        MainWindow.onEdt(() -> frame.itsFRETExportSeqViewAction.actionPerformed(null));
        String html = String.join("\n", lines(dir.resolve("OutFiles").resolve("SEQ1.html").toFile()));
        // Rebuilt with the same arguments that window uses, and upper-cased so that case does not
        // affect the comparison.
        String template = MainWindow.sequence(800, 7).toUpperCase();
        // Each matched table row holds a label, a start, an end and the oligo text.
        Matcher m = Pattern.compile("<tr><td>([^<]*)</td><td>(\\d+)</td><td>(\\d+)</td><td>([^<]*)</td></tr>").matcher(html);
        int marks = 0;
        for (; m.find(); marks++) {
            // Start is 1-based and end inclusive, so substring(start - 1, end) is the bound
            // stretch; start 11 and end 30 give indexes 10 to 29, which is 20 bases.
            String bound = template.substring(Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)));
            String oligo = m.group(4).toUpperCase();
            // An oligo may match either strand, so its reverse complement is accepted too.
            assertTrue(bound.equals(oligo) || bound.equals(TaqManJobsTest.reverseComplement(oligo)), m.group());
            // Each row's label must also appear in the HTML as a title attribute.
            assertTrue(html.contains("title=\"" + m.group(1) + "\">"), "highlighted: " + m.group(1));
        }
        // Exactly four oligo rows are expected for this FRET design.
        assertEquals(4, marks, html);
    }

    @Test
    void sequenceViewWithoutResultsIsTheBareSequence() throws Exception {
        BDTopFrame frame = window(4);
        assertFalse(exportSeqView(frame.itsFRETExportSeqViewAction).contains("<span"));
        // The first file is deleted so that the wait in lines cannot return at once on the stale
        // view.html from the FRET export.
        Files.delete(dir.resolve("view.html"));
        MainWindow.onEdt(() -> frame.switchToMode(11));
        String html = exportSeqView(frame.itsHRMExportSeqViewAction);
        // Without results, the HRM view must have the sequence heading but no spans and no table.
        assertTrue(html.contains("<h3>SEQ1</h3>") && !html.contains("<span") && !html.contains("<table"), html);
    }

    @Test
    void taqManSequenceViewIsExported() throws Exception {
        BDTopFrame frame = designed(1, f -> f.itsTaqManSearchAction);
        assertMarked(exportSeqView(frame.itsTaqManExportSeqViewAction), "SEQ1");
    }

    @Test
    void beaconSequenceViewIsExported() throws Exception {
        connectionCheck();
        BDTopFrame frame = window(0);
        BeaconJobsTest.designBeacons(frame);
        assertMarked(exportSeqView(frame.itsBeaconExportSeqViewAction), "SEQ1");
    }

    @Test
    void fretSequenceViewIsExported() throws Exception {
        BDTopFrame frame = designed(4, f -> f.itsFRETSearchAction);
        assertMarked(exportSeqView(frame.itsFRETExportSeqViewAction), "SEQ1");
    }

    @Test
    void scorpionSequenceViewIsExported() throws Exception {
        connectionCheck();
        BDTopFrame frame = ScorpionJobsTest.designed(dir);
        assertMarked(exportSeqView(frame.itsScorpionExportSeqViewAction), "SEQ1");
    }

    @Test
    void hrmSequenceViewIsExported() throws Exception {
        BDTopFrame frame = HrmJobsTest.hrmWindow(dir);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        assertMarked(exportSeqView(frame.itsHRMExportSeqViewAction), "HRM1");
    }

    @Test
    void multiplexTaqManSequenceViewIsExported() throws Exception {
        BDTopFrame frame = TaqManMultiplexJobsTest.withSet(dir);
        BeaconJobsTest.select(frame, 1, 1);
        String text = exportSeqView(frame.itsTaqManMuxExportSeqViewAction);
        assertMarked(text, "SEQ0");
        assertMarked(text, "SEQ1");
        // The set's first oligo must appear as a whole table cell.
        assertTrue(text.contains("<td>" + TaqManMultiplexJobsTest.oligo(frame, 0) + "</td>"), text);
    }

    @Test
    void popupAndToolbarExportEntriesNameWhatTheyDo() throws Exception {
        BDTopFrame frame = window(1);
        Set<Action> seqViews = Set.of(frame.itsSYBRGreenExportSeqViewAction, frame.itsTaqManExportSeqViewAction,
                frame.itsBeaconExportSeqViewAction, frame.itsScorpionExportSeqViewAction, frame.itsHRMExportSeqViewAction,
                frame.itsFRETExportSeqViewAction);
        // In each listed mode the popup must show exactly two entries starting with Export. An
        // entry mentions Sequence View exactly when its action is one of the six sequence-view
        // actions.
        for (int mode : new int[] {5, 1, 0, 10, 11, 4}) {
            MainWindow.onEdt(() -> frame.switchToMode(mode));
            int entries = 0;
            for (JMenuItem item : MainWindow.find(frame.itsSeqViewPanel.getPopupenu(), JMenuItem.class)) {
                // Items without text are skipped before the prefix test.
                if (item.getText() != null && item.getText().startsWith("Export")) {
                    assertEquals(seqViews.contains(item.getAction()), item.getText().contains("Sequence View"), item.getText());
                    entries++;
                }
            }
            assertEquals(2, entries, "mode " + mode);
        }
        MainWindow.onEdt(() -> frame.switchToMode(1));
        MainWindow.onEdt(() -> frame.itsSeqInfoTabPane.setSelectedIndex(1));
        MainWindow.onEdt(() -> frame.itsSeqInfoTabPane.setSelectedIndex(0));
        List<String> tips = new ArrayList<>();
        for (JButton b : MainWindow.find(frame.itsToolBar, JButton.class)) {
            if (b.getAction() == frame.itsTaqManExportSeqViewAction) {
                tips.add(b.getToolTipText());
            }
        }
        // Exactly one toolbar button must carry the TaqMan sequence-view action, and it must show
        // this tooltip.
        assertEquals(List.of("Export Sequence View"), tips);
    }

    @Test
    void projectIsExportedAndOpensWithItsSequence() throws Exception {
        BDTopFrame frame = window(5);
        File copy = new File(dir.toFile(), "Copy");
        // The chooser is given a path without an extension; the check below expects .bdp to be
        // appended.
        MainWindow.answer("Save", d -> MainWindow.find(d, JFileChooser.class).get(0).setSelectedFile(copy));
        MainWindow.onEdt(() -> frame.itsExportProjectAction.actionPerformed(null));
        File project = new File(dir.toFile(), "Copy.bdp");
        assertTrue(project.exists(), "exported project file");
        MainWindow.onEdt(() -> frame.projectOpened(project));
        // Reopening the exported file must bring back SEQ1 as the first cell of the search status
        // table.
        assertEquals("SEQ1", frame.getSearchStatusTable().getModel().getValueAt(0, 0));
    }
}
