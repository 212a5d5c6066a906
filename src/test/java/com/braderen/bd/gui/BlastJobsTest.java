/*
 * Runs BLAST searches from the main window, either locally with installed programs or through a
 * web URL served by a local process. It then checks the BLAST tab, the status tables, stored hits
 * and the HTML report written to OutFiles/BlastOutput.htm. Helpers build a window with a sequence,
 * optionally design oligos in a given mode, answer the BLAST dialog and fire the search, and queue
 * an empty event-thread task before any checks. When blastall or blastn cannot be found, tests are
 * skipped through assumptions instead of failing. Reports are deleted before each action that
 * should write them, so a later read shows that action wrote the file.
 */
package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.braderen.common.blast.algorithm.BlastAlgorithm;
import com.braderen.common.cpgisland.search.CpGIslandFinder;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.database.DbModule;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** BLAST jobs of the main window: local and web whole-sequence searches, cross homology, hit details. */
class BlastJobsTest {

    /** The stand-in database's TMPL1 entry. */
    static final String TMPL1 = "GCTAAAGACAATTACATAACATACACGTCAGCACGAAACTTGTTGGCCCAGTGTGAATCG"
            + "CTTAAGGGTTAAGTAAGTGTGATGCATACGCCTTTACTTGCTGTGTCCACCCCATCGGAC"
            + "TGGCATTTTTATTACACTCAGAAACAGAACTCGGGTAATTTTGACAGGTCACGCAGAGGC"
            + "GCGCCCTCCTGAAGTGCGTGGACACTCGCTATGAATCTCTGATTTACCCACTCTGCCAAA"
            + "CTCCAGCGCGGTCAGTTCCATCACCCTAAGTAACCGAATAATGCGTTCGCTCTATTGACT";

    /**
     * Per-test folder that holds the project, the copied databases, DataFiles and OutFiles.
     */
    @TempDir
    Path dir;

    /**
     * Processes started by MainWindow.stub during a test; stopServer destroys each one.
     */
    private final List<Process> servers = new ArrayList<>();

    @BeforeAll
    static void noBrowser() {
        // Set once for the whole class, before any window opens.
        System.setProperty("toolkit.BROWSER", "true");
    }

    @AfterEach
    void stopServer() {
        servers.forEach(Process::destroy);
    }

    /** A window with TMPL1 added and selected. */
    static BDTopFrame frameWithSequence(Path pDir, String pSequence) throws Exception {
        BDTopFrame frame = MainWindow.open(pDir);
        // The sequence is always named TMPL1, whatever bases pSequence holds.
        MainWindow.addSequence(frame, "TMPL1", pSequence);
        return frame;
    }

    /** TMPL1 BLASTed whole against a copy of the stand-in FASTA database with the local programs. */
    private BDTopFrame locallyBlasted() throws Exception {
        // Skips the test, rather than failing it, when blastall cannot be found.
        assumeTrue(BlastAlgorithm.findProgram("blastall") != null, "local BLAST programs not installed");
        BDTopFrame frame = frameWithSequence(dir, TMPL1);
        // The database is copied from stubs/blastdb, relative to the working folder, into the test
        // folder, and the dialog is given the copy's full path.
        Files.copy(Paths.get("stubs/blastdb/nt.fa"), dir.resolve("nt.fa"));
        // Search type 2 with that path; the answer is queued before the action that opens the
        // dialog.
        answerBlastDialog(2, dir.resolve("nt.fa").toString());
        MainWindow.onEdt(() -> frame.itsAdvanceBlastAction.actionPerformed(null));
        // An empty task on the event thread, queued after the search, before the checks read the
        // tables.
        MainWindow.onEdt(() -> { });
        return frame;
    }

    /** Answers the BLAST search dialog: search type pSearch (0 web, 2 local database), database pDb. */
    static void answerBlastDialog(int pSearch, String pDb) {
        MainWindow.answer("OK", d -> {
            // The first combo box sets the search type and the first text field the database.
            MainWindow.find(d, JComboBox.class).get(0).setSelectedIndex(pSearch);
            MainWindow.texts(d).get(0).setText(pDb);
        });
    }

    private static int seqId(BDTopFrame pFrame) {
        // Id of the first selected sequence, the key for its stored BLAST hits.
        return ((SeqInfo) pFrame.getSelectedSeqInfo().get(0)).getSeqId();
    }

    /** The whole-sequence search's result row and the BLAST status of the sequence. */
    private static void assertSequenceBlasted(BDTopFrame pFrame) {
        JTable table = pFrame.itsBlastPanel.getTable();
        // A whole-sequence search gives exactly one row in the BLAST tab, labelled "Complete
        // Sequence".
        assertEquals(1, table.getRowCount());
        assertEquals("Complete Sequence", table.getValueAt(0, 0));
        // Column 3 of the status table holds the sequence's BLAST status.
        assertEquals("Passed", ((SearchStatusModel) pFrame.getSearchStatusTable().getModel()).getCell(0, 3));
        List hits = AssayDataManager.getBlastResultManager().getHomology(seqId(pFrame));
        // Hits are stored as Vectors; element 1 of the first hit is the subject name, here TMPL1
        // matching the database entry of the same name.
        assertEquals("TMPL1", ((Vector) hits.get(0)).get(1));
    }

    @Test
    void localBlastOfTheWholeSequence() throws Exception {
        assertSequenceBlasted(locallyBlasted());
    }

    /** TMPL1 BLASTed whole against the web stand-in's database nt through the BLAST URL. */
    private BDTopFrame webBlasted() throws Exception {
        // Skipped when blastn cannot be found.
        assumeTrue(BlastAlgorithm.findProgram("blastn") != null, "blastn not installed");
        String url = "http://127.0.0.1:" + MainWindow.stub("blast_server.py", servers) + "/blast";
        Files.createDirectories(dir.resolve("DataFiles"));
        // BlastURL.txt in the test folder's DataFiles names the server's /blast address; the
        // folder is created first because writeString does not create parent folders.
        Files.writeString(dir.resolve("DataFiles/BlastURL.txt"), url + "\n");
        // The connection check points at the same URL as the search.
        System.setProperty("toolkit.CONNECTION_CHECK_URL", url);
        BDTopFrame frame = frameWithSequence(dir, TMPL1);
        // Search type 0 with the database name nt instead of a file path.
        answerBlastDialog(0, "nt");
        MainWindow.onEdt(() -> frame.itsAdvanceBlastAction.actionPerformed(null));
        MainWindow.onEdt(() -> { });
        return frame;
    }

    @Test
    void webBlastOfTheWholeSequenceThroughTheBlastUrl() throws Exception {
        assertSequenceBlasted(webBlasted());
    }

    @Test
    void blastTabShowsTheDatabaseUnderDatabase() throws Exception {
        JTable table = webBlasted().itsBlastPanel.getTable();
        // Columns are found by header: Genome must be empty and Database must hold "nt", the name
        // given in the dialog.
        assertEquals("", table.getValueAt(0, table.getColumnModel().getColumnIndex("Genome")));
        assertEquals("nt", table.getValueAt(0, table.getColumnModel().getColumnIndex("Database")));
    }

    @Test
    void blastReportRowsHaveOneCellPerHeader() throws Exception {
        JTable table = locallyBlasted().itsBlastPanel.getTable();
        Path report = dir.resolve("OutFiles/BlastOutput.htm");
        // The report is deleted so the read below proves the click wrote it.
        Files.deleteIfExists(report);
        // a click on the row's status opens its report
        MainWindow.onEdt(() -> {
            java.awt.Rectangle cell = table.getCellRect(0, table.getColumnModel().getColumnIndex("Search Status"), false);
            // One single-click event one pixel inside the status cell, dispatched straight to the
            // table.
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0,
                    cell.x + 1, cell.y + 1, 1, false));
        });
        String html = Files.readString(report);
        // Every row of the report that holds cells must have exactly 7. Splitting on "<TD>" gives
        // one piece more than there are cells, because the text before the first one is also a
        // piece: "<TD>a</TD><TD>b</TD>" splits into "", "a</TD>", "b</TD>", and 3 - 1 = 2.
        for (String row : html.split("<TR>")) {
            if (row.contains("<TD>")) {
                assertEquals(7, row.split("<TD>").length - 1, row);
            }
        }
        assertTrue(html.contains("<TD>TMPL1</TD>"), html);
    }

    @Test
    void crossHomologyMarksAHitAndKeepsIt() throws Exception {
        BDTopFrame frame = locallyBlasted();
        // Ticks column 0 of row 0 in the cross-homology dialog's table before OK.
        MainWindow.answer("OK", d -> MainWindow.find(d, JTable.class).get(0).setValueAt(Boolean.TRUE, 0, 0));
        MainWindow.onEdt(() -> frame.itsCrossHomologyAction.actionPerformed(null));
        List hits = AssayDataManager.getBlastResultManager().getHomology(seqId(frame));
        // Element 0 of the stored hit Vector keeps the tick.
        assertEquals(Boolean.TRUE, ((Vector) hits.get(0)).get(0));
        // The ticked hit must show up in the sequence view's tooltips.
        assertTrue(MainWindow.sequenceViewTips(frame).contains("Cross homology: TMPL1"), "the hit is marked in the sequence view");
    }

    @Test
    void sequenceHitDetailsAreWrittenAsAReport() throws Exception {
        BDTopFrame frame = locallyBlasted();
        Path report = dir.resolve("OutFiles/BlastOutput.htm");
        Files.deleteIfExists(report);
        // The detail entry becomes enabled once the search has stored hits.
        assertTrue(frame.itsBlastDetailSequence.isEnabled());
        MainWindow.onEdt(() -> frame.itsBlastDetailSequence.actionPerformed(null));
        String html = Files.readString(report);
        assertTrue(html.contains("<TD>TMPL1</TD>"), html);
    }

    /** TMPL1 in mode pMode, designed by pDesign (dialog defaults), then BLASTed locally by pBlast. */
    private BDTopFrame designedAndBlasted(int pMode, java.util.function.Function<BDTopFrame, Action> pDesign, java.util.function.Function<BDTopFrame, Action> pBlast)
            throws Exception {
        assumeTrue(BlastAlgorithm.findProgram("blastall") != null, "local BLAST programs not installed");
        BDTopFrame frame = MainWindow.open(dir);
        // The mode is set before the sequence is added, so that mode's design action acts on it.
        MainWindow.onEdt(() -> frame.switchToMode(pMode));
        MainWindow.addSequence(frame, "TMPL1", TMPL1);
        // The design dialog is answered with its defaults.
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> pDesign.apply(frame).actionPerformed(null));
        // Each test gets a new folder, so nt.fa is not there yet when it is copied.
        Files.copy(Paths.get("stubs/blastdb/nt.fa"), dir.resolve("nt.fa"));
        answerBlastDialog(2, dir.resolve("nt.fa").toString());
        MainWindow.onEdt(() -> pBlast.apply(frame).actionPerformed(null));
        // An empty event-thread task before the checks, as in locallyBlasted.
        MainWindow.onEdt(() -> { });
        return frame;
    }

    /** The BLAST table's row pLabel says "Passed" and the stored search of kind pKind hit TMPL1 first. */
    private static void assertOligoBlasted(BDTopFrame pFrame, String pLabel, int pKind) {
        JTable table = pFrame.itsBlastPanel.getTable();
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            // Each entry joins the label (column 0) and status (column 3) as "label|status", so
            // one contains check covers both.
            rows.add(table.getValueAt(r, 0) + "|" + table.getValueAt(r, 3));
        }
        assertTrue(rows.contains(pLabel + "|Passed"), rows.toString());
        // The stored search is found by sequence, kind and -1 as the third argument; methylRows
        // passes 2 there instead.
        int blastId = AssayDataManager.getBlastResultManager().getHitIdFor(seqId(pFrame), pKind, -1);
        // The HOMOLOGY column is read straight from BLASTRESULT by the found id; its first hit
        // must be TMPL1.
        List hits = (List) DbModule.queryValue("SELECT HOMOLOGY FROM BLASTRESULT WHERE BLASTID = ?", new Object[] {blastId});
        assertEquals("TMPL1", ((Vector) hits.get(0)).get(1));
    }

    @Test
    void localBlastOfTheSybrGreenPrimerPair() throws Exception {
        BDTopFrame frame = designedAndBlasted(5, f -> f.itsPrimerSearchAction, f -> f.itsPPairBlastAction);
        // The primer-pair search is looked up with kind 102; the amplicon, TaqMan probe and beacon
        // probe tests pass 101, 105 and 104.
        assertOligoBlasted(frame, "Primer Pair", 102);
    }

    @Test
    void primerPairAndAmpliconBlastResultsEnableAndShowTheirHits() throws Exception {
        BDTopFrame frame = designedAndBlasted(5, f -> f.itsPrimerSearchAction, f -> f.itsPPairBlastAction);
        // A second search on the same frame, against the nt.fa already copied by
        // designedAndBlasted.
        answerBlastDialog(2, dir.resolve("nt.fa").toString());
        MainWindow.onEdt(() -> frame.itsAmpliconBlastAction.actionPerformed(null));
        MainWindow.onEdt(() -> { });
        // After both searches, the primer and amplicon detail entries are both enabled.
        assertTrue(frame.itsBlastDetailPrimer.isEnabled());
        assertTrue(frame.itsBlastDetailAmplicon.isEnabled());
        Path report = dir.resolve("OutFiles/BlastOutput.htm");
        Files.deleteIfExists(report);
        MainWindow.onEdt(() -> frame.itsBlastDetailPrimer.actionPerformed(null));
        assertTrue(Files.readString(report).contains("<TD>TMPL1</TD>"));
    }

    @Test
    void localBlastOfTheSybrGreenAmplicon() throws Exception {
        BDTopFrame frame = designedAndBlasted(5, f -> f.itsPrimerSearchAction, f -> f.itsAmpliconBlastAction);
        assertOligoBlasted(frame, "Amplicon", 101);
    }

    @Test
    void localBlastOfTheTaqManProbe() throws Exception {
        BDTopFrame frame = designedAndBlasted(1, f -> f.itsTaqManSearchAction, f -> f.itsTaqManProbeBlastAction);
        assertOligoBlasted(frame, "Probe", 105);
        assertTrue(frame.itsBlastDetailTaqManProbe.isEnabled());
        // Switches to tab 0 before the TaqMan table's "BLAST Status" cell is read.
        MainWindow.onEdt(() -> frame.itsTabbedPane.setSelectedIndex(0));
        assertEquals("Passed", MainWindow.cell(frame.itsTaqManPanel.getTable(), 0, "BLAST Status"));
    }

    @Test
    void taqManProbeBlastResultsShowThePageOfTheTablesProbe() throws Exception {
        BDTopFrame frame = designedAndBlasted(1, f -> f.itsTaqManSearchAction, f -> f.itsTaqManProbeBlastAction);
        Path page = dir.resolve("OutFiles/BlastOutput.htm");
        Files.deleteIfExists(page);
        MainWindow.onEdt(() -> frame.itsBlastDetailTaqManProbe.actionPerformed(null));
        // every stored probe was searched; the page is that of the probe the TaqMan table shows
        assertTrue(Files.readString(page).contains("<P>" + TaqManJobsTest.probeBases(frame).get(0) + "</P>"), Files.readString(page));
    }

    @Test
    void fretProbeBlastResultsShowThePagesOfTheTablesProbes() throws Exception {
        BDTopFrame frame = designedAndBlasted(4, f -> f.itsFRETSearchAction, f -> f.itsFRETProbeBlastAction);
        Path page = dir.resolve("OutFiles/BlastOutput.htm");
        Files.deleteIfExists(page);
        MainWindow.onEdt(() -> frame.itsBlastDetailFRETProbe.actionPerformed(null));
        // both probes of the FRET table were searched; the page holds the hits of each
        javax.swing.table.TableModel probes = FretJobsTest.probes(frame);
        for (int r = 0; r < 2; r++) {
            assertTrue(Files.readString(page).contains("<P>" + probes.getValueAt(r, 2) + "</P>"), Files.readString(page));
        }
    }

    @Test
    void localBlastOfTheSelectedBeacon() throws Exception {
        // The beacon search makes a connection check, so a server is started and the check URL is
        // set before the design runs.
        System.setProperty("toolkit.CONNECTION_CHECK_URL", "http://127.0.0.1:" + MainWindow.stub("update_server.py", servers) + "/");
        BDTopFrame frame = designedAndBlasted(0, f -> {
            // primers first (the helper's OK), then beacons between them (this OK)
            MainWindow.answer("OK", null);
            // Called directly, because the lambda already runs on the event thread: the primer
            // search uses the helper's OK, and the beacon action returned here uses the OK queued
            // just above.
            f.itsPrimerSearchActionFromMenuBar.actionPerformed(null);
            return f.itsBeaconSearchAction;
        }, f -> f.itsBeaconProbeBlastAction);
        // Beacon probe searches are stored under kind 104.
        assertOligoBlasted(frame, "Probe", 104);
    }

    /** A local database pName.fa in the test folder holding the FASTA entry pEntry with bases pBases. */
    private String database(String pName, String pEntry, String pBases) throws Exception {
        Path db = dir.resolve(pName + ".fa");
        // One FASTA entry: a ">" header line with the name, then all bases on a single line.
        Files.writeString(db, ">" + pEntry + "\n" + pBases + "\n");
        return db.toString();
    }

    /** The island sequence in MethyLight mode (pDesigned: with assays, else with islands), BLASTed by pBlast on its sense side. */
    private BDTopFrame methylBlasted(boolean pDesigned, java.util.function.Function<BDTopFrame, Action> pBlast) throws Exception {
        assumeTrue(BlastAlgorithm.findProgram("blastall") != null, "local BLAST programs not installed");
        System.setProperty("toolkit.CONNECTION_CHECK_URL", "http://127.0.0.1:" + MainWindow.stub("update_server.py", servers) + "/");
        // With pDesigned the window comes with MethyLight assays, otherwise only with CpG islands
        // found.
        BDTopFrame frame = pDesigned ? MethyLightJobsTest.withAssays(dir) : MethyLightJobsTest.withIslands(dir);
        // the database holds the methylated sense strand after bisulfite conversion
        answerBlastDialog(2, database("converted", "CPGSEQ_M", CpGIslandFinder.convert(MethyLightJobsTest.islandSequence(), true, true)));
        // The search is fired on the frame's action after the database answer is queued.
        MainWindow.onEdt(() -> pBlast.apply(frame).actionPerformed(null));
        MainWindow.onEdt(() -> { });
        return frame;
    }

    /** The BLAST table's first column; the stored search of kind pKind on strand 2 hit CPGSEQ_M first. */
    private static List<String> methylRows(BDTopFrame pFrame, int pKind) {
        JTable table = pFrame.itsBlastPanel.getTable();
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            rows.add(table.getValueAt(r, 0) + "|" + table.getValueAt(r, 3));
        }
        // Looks up the search of kind pKind with 2 as the third argument; the rows are passed as
        // the assertion message so a failure shows the table.
        int blastId = AssayDataManager.getBlastResultManager().getHitIdFor(seqId(pFrame), pKind, 2);
        List hits = (List) DbModule.queryValue("SELECT HOMOLOGY FROM BLASTRESULT WHERE BLASTID = ?", new Object[] {blastId});
        assertEquals("CPGSEQ_M", ((Vector) hits.get(0)).get(1), rows.toString());
        // The rows are returned so callers can check labels and statuses.
        return rows;
    }

    @Test
    void localBlastOfTheMethyLightProbesOfTheSenseStrands() throws Exception {
        BDTopFrame frame = methylBlasted(true, f -> f.itsMethyLightProbeBlastAction);
        // Probe searches are looked up with kind 107.
        List<String> rows = methylRows(frame, 107);
        // At least one probe row must have passed.
        assertTrue(rows.stream().anyMatch(r -> r.equals("Probe|Passed")), rows.toString());
    }

    @Test
    void methyLightProbeBlastResultsShowThePageOfTheProbeChosenAfterTheSearch() throws Exception {
        BDTopFrame frame = methylBlasted(true, f -> f.itsMethyLightProbeBlastAction);
        // Column 2 of the MethyLight table's first row: the probe shown before another one is
        // chosen.
        Object first = frame.itsMethyLightPanel.getTable().getValueAt(0, 2);
        // All MethyLight Probes: the next methylated sense probe (not the last searched)
        List<String> chosen = new ArrayList<>();
        MainWindow.answer("OK", d -> {
            JTable probes = MainWindow.find(d, JTable.class).get(0);
            // Stops at the first methylated sense probe whose bases differ from the first; the
            // dialog must list such a row, because the loop has no other end.
            for (int r = 0; chosen.isEmpty(); r++) {
                if (probes.getValueAt(r, 0).equals("Methylated Sense Strand") && !probes.getValueAt(r, 2).equals(first)) {
                    probes.setRowSelectionInterval(r, r);
                    chosen.add(String.valueOf(probes.getValueAt(r, 2)));
                }
            }
        });
        // The alternate action with that row selected puts the chosen probe in the MethyLight
        // table.
        MainWindow.onEdt(() -> frame.itsAltMethyLightAction.actionPerformed(null));
        assertEquals(chosen.get(0), MainWindow.cell(frame.itsMethyLightPanel.getTable(), 0, "Bases"));
        Path page = dir.resolve("OutFiles/BlastOutput.htm");
        // View>BLAST Results>Methylated>Methylated Sense Strand>MethyLight Probe
        MainWindow.onEdt(() -> frame.itsMSenseBlastDetailMethyLightProbe.actionPerformed(null));
        // The methylated sense strand's probe entry shows the chosen probe's page, not that of the
        // probe searched first.
        assertTrue(Files.readString(page).contains("<P>" + chosen.get(0) + "</P>"), Files.readString(page));
        MainWindow.onEdt(() -> frame.itsBlastDetailMethyLightProbe.actionPerformed(null));
        // The general MethyLight probe entry shows the same page.
        assertTrue(Files.readString(page).contains("<P>" + chosen.get(0) + "</P>"), Files.readString(page));
    }

    @Test
    void localBlastOfTheConvertedSenseStrands() throws Exception {
        BDTopFrame frame = methylBlasted(false, f -> f.itsConvertedStrandBlastAction);
        // Converted strand searches are looked up with kind 100.
        List<String> rows = methylRows(frame, 100);
        // methylated, unmethylated and untreated sense strands
        assertEquals(List.of("Methylated Sense Strand", "Unmethylated Sense Strand", "Untreated Sense Strand"),
                rows.stream().map(r -> r.substring(0, r.indexOf('|'))).toList());
        // the strand's hit details are enabled and its cross homology lists the hits of that strand's search
        assertTrue(frame.itsMSenseBlastDetailSequence.isEnabled());
        List<Object> subjects = new ArrayList<>();
        // Records column 1 of the cross-homology dialog's first row, the subject of the first hit.
        MainWindow.answer("OK", d -> subjects.add(MainWindow.find(d, JTable.class).get(0).getValueAt(0, 1)));
        MainWindow.onEdt(() -> frame.itsMethylSenseCHomologyAction.actionPerformed(null));
        // Exactly one dialog opened, and it listed CPGSEQ_M.
        assertEquals(List.of("CPGSEQ_M"), subjects);
    }

    @Test
    void methyLightProbeRowsShowTheBlastStatusOfTheirProbeSearch() throws Exception {
        // Assays are designed, but only the converted strands are searched here.
        BDTopFrame frame = methylBlasted(true, f -> f.itsConvertedStrandBlastAction);
        // the status table and the MethyLight tab read anew from the project
        MainWindow.onEdt(() -> frame.switchToMode(1));
        MainWindow.onEdt(() -> frame.switchToMode(8));
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        MainWindow.onEdt(() -> frame.itsTabbedPane.setSelectedIndex(0));
        // After the reread, the status table shows the strands' search as passed.
        assertEquals("Passed", ((SearchStatusModel) frame.getSearchStatusTable().getModel()).getCell(0, ColumnIndices.METHYL_BLAST_STATUS));
        // The probe row is still unsearched because only the strands were searched.
        assertEquals("Not Searched", MainWindow.cell(frame.itsMethyLightPanel.getTable(), 0, "BLAST Status"));
        // the probe's own search
        answerBlastDialog(2, dir.resolve("converted.fa").toString());
        MainWindow.onEdt(() -> frame.itsMethyLightProbeBlastAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.itsTabbedPane.setSelectedIndex(0));
        // After the probe's own search its row turns "Passed".
        assertEquals("Passed", MainWindow.cell(frame.itsMethyLightPanel.getTable(), 0, "BLAST Status"));
    }

    @Test
    void sybrGreenBlastStatusIsShownAndAllowsCrossHomology() throws Exception {
        assumeTrue(BlastAlgorithm.findProgram("blastall") != null, "local BLAST programs not installed");
        BDTopFrame frame = MainWindow.open(dir);
        // SYBR Green mode is entered through its action rather than switchToMode.
        MainWindow.onEdt(() -> frame.itsSYBRGreenModeAction.actionPerformed(null));
        MainWindow.addSequence(frame, "TMPL1", TMPL1);
        Files.copy(Paths.get("stubs/blastdb/nt.fa"), dir.resolve("nt.fa"));
        answerBlastDialog(2, dir.resolve("nt.fa").toString());
        MainWindow.onEdt(() -> frame.itsAdvanceBlastAction.actionPerformed(null));
        MainWindow.onEdt(() -> { });
        // the row shows the sequence's BLAST status as the status table does: a link to the results
        assertTrue(String.valueOf(frame.itsBlastPanel.getTable().getValueAt(0, 3)).contains("Complete"));
        // Cross homology becomes available once the search has stored hits.
        assertTrue(frame.itsCrossHomologyAction.isEnabled());
    }

    @Test
    void sybrGreenStatusLinksOpenTheirReports() throws Exception {
        assumeTrue(BlastAlgorithm.findProgram("blastall") != null, "local BLAST programs not installed");
        // The check URL points at a newly started server before the window opens.
        System.setProperty("toolkit.CONNECTION_CHECK_URL", "http://127.0.0.1:" + MainWindow.stub("update_server.py", servers) + "/");
        BDTopFrame frame = MainWindow.open(dir);
        MainWindow.onEdt(() -> frame.itsSYBRGreenModeAction.actionPerformed(null));
        // The template bases come from TemplateStructureJobsTest.TEMPLATE, still named TMPL1.
        MainWindow.addSequence(frame, "TMPL1", TemplateStructureJobsTest.TEMPLATE);
        Files.copy(Paths.get("stubs/blastdb/nt.fa"), dir.resolve("nt.fa"));
        answerBlastDialog(2, dir.resolve("nt.fa").toString());
        MainWindow.onEdt(() -> frame.itsAdvanceBlastAction.actionPerformed(null));
        MainWindow.answer("OK", null);
        // A template structure search with default answers, so the Template status cell has a
        // report to open.
        MainWindow.onEdt(() -> frame.itsTempSecStructSearchAction.actionPerformed(null));
        MainWindow.onEdt(() -> { });
        Path page = dir.resolve("OutFiles/BlastOutput.htm");
        // Deleted so each click's effect can be seen on its own.
        Files.deleteIfExists(page);
        click(frame.getSearchStatusTable(), "SNP");
        // Clicking the SNP cell writes no report.
        assertTrue(Files.notExists(page), "the SNP cell is no link");
        click(frame.getSearchStatusTable(), "BLAST");
        assertTrue(Files.readString(page).contains("<TD>TMPL1</TD>"), Files.readString(page));
        // Deleted again so the Template read cannot find the BLAST page.
        Files.delete(page);
        click(frame.getSearchStatusTable(), "Template");
        assertTrue(Files.readString(page).contains("Folding bases:"), Files.readString(page));
    }

    /** A click on row 0 of pTable under the header pHeader. */
    private static void click(JTable pTable, String pHeader) throws Exception {
        MainWindow.onEdt(() -> {
            // The column is found by header text; the click lands one pixel inside row 0's cell.
            java.awt.Rectangle cell = pTable.getCellRect(0, MainWindow.column(pTable, pHeader), false);
            pTable.dispatchEvent(new java.awt.event.MouseEvent(pTable, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0,
                    cell.x + 1, cell.y + 1, 1, false));
        });
    }

    @Test
    void methyLightBlastTabListsOnlyItsOwnProbeSearches() throws Exception {
        assumeTrue(BlastAlgorithm.findProgram("blastall") != null, "local BLAST programs not installed");
        System.setProperty("toolkit.CONNECTION_CHECK_URL", "http://127.0.0.1:" + MainWindow.stub("update_server.py", servers) + "/");
        BDTopFrame frame = MainWindow.open(dir);
        MainWindow.onEdt(() -> frame.switchToMode(1));
        // TMPL1's bases joined with the island sequence, so the same sequence has TaqMan probes
        // and CpG islands to design.
        MainWindow.addSequence(frame, "TMPL1", TMPL1 + MethyLightJobsTest.islandSequence());
        Files.copy(Paths.get("stubs/blastdb/nt.fa"), dir.resolve("nt.fa"));
        // the TaqMan probes are searched in TaqMan mode
        MainWindow.answer("OK", null);
        // TaqMan probes are designed with defaults, then searched against nt.fa.
        MainWindow.onEdt(() -> frame.itsTaqManSearchAction.actionPerformed(null));
        answerBlastDialog(2, dir.resolve("nt.fa").toString());
        MainWindow.onEdt(() -> frame.itsTaqManProbeBlastAction.actionPerformed(null));
        // the MethyLight probes are searched in a database of another name
        Files.copy(dir.resolve("nt.fa"), dir.resolve("other.fa"));
        MainWindow.onEdt(() -> frame.switchToMode(8));
        // The sequence row is selected again after the switch to mode 8.
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        MainWindow.answer("OK", null);
        // Island search, then MethyLight design, both with default answers, then the probe search
        // against other.fa.
        MainWindow.onEdt(() -> frame.itsCpGIslandSearchAction.actionPerformed(null));
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsMethyLightSearchAction.actionPerformed(null));
        answerBlastDialog(2, dir.resolve("other.fa").toString());
        MainWindow.onEdt(() -> frame.itsMethyLightProbeBlastAction.actionPerformed(null));
        MainWindow.onEdt(() -> { });
        JTable table = frame.itsBlastPanel.getTable();
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            // Each entry is "label|database" from columns 0 and 2.
            rows.add(table.getValueAt(r, 0) + "|" + table.getValueAt(r, 2));
        }
        // The table is not empty and every row is a probe search on other.fa, so the TaqMan
        // searches on nt.fa are not listed.
        assertTrue(!rows.isEmpty() && rows.stream().allMatch(("Probe|" + dir.resolve("other.fa"))::equals), rows.toString());
    }

    @Test
    void methyLightCrossHomologyButtonEnablesOnAStrandRow() throws Exception {
        BDTopFrame frame = methylBlasted(false, f -> f.itsConvertedStrandBlastAction);
        // The BLAST panel's detail button, which this test uses for cross homology.
        javax.swing.JButton button = frame.itsBlastPanel.getBlastDetailBtn();
        // Selecting the first strand row enables the button.
        MainWindow.onEdt(() -> frame.itsBlastPanel.getTable().setRowSelectionInterval(0, 0));
        assertTrue(button.isEnabled());
        List<Object> subjects = new ArrayList<>();
        MainWindow.answer("OK", d -> subjects.add(MainWindow.find(d, JTable.class).get(0).getValueAt(0, 1)));
        // The click on the event thread opens the cross-homology dialog, whose first subject is
        // recorded.
        MainWindow.onEdt(button::doClick);
        assertEquals(List.of("CPGSEQ_M"), subjects);
    }

    @Test
    void taqManProbeBlastOffersTaqMansReportBlastBoxAndNotBeacons() throws Exception {
        BDTopFrame frame = designedAndBlasted(1, f -> f.itsTaqManSearchAction, f -> f.itsTaqManProbeBlastAction);
        List<Boolean> offered = new ArrayList<>();
        // Records whether the "Include BLAST results" box is enabled; the same consumer answers
        // both dialogs, in order.
        java.util.function.Consumer<java.awt.Dialog> box = d -> offered.add(MainWindow.find(d, "Include BLAST results").isEnabled());
        // previewRows runs the TaqMan print preferences and returns the preview's rows.
        List<String> rows = PrintReportJobsTest.previewRows(dir, box, () -> frame.itsTaqManPrintPreferencesAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.switchToMode(0));
        // Cancelled, so no beacon report is made; only the box's state is recorded.
        MainWindow.answer("Cancel", box);
        MainWindow.onEdt(() -> frame.itsBeaconPrintPreferencesAction.actionPerformed(null));
        // The TaqMan dialog offers the box and the beacon dialog does not, in that order.
        assertEquals(List.of(true, false), offered);
        // The TaqMan report preview shows the probe's BLAST status as "Passed".
        assertEquals("Passed", PrintReportJobsTest.value(rows, "BLAST Status"));
    }
}
