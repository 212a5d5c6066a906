/*
 * Drives the main window through CpG island search, manual island entry and deletion, and
 * MethyLight assay design, then checks the tables, clipboard, dialogs, exports, reports and other
 * modes that read those results. The fixture builders form a chain, and each adds one step:
 * methylWindow adds the sequence, withIslands runs the island search, and withAssays or
 * withBothStrands runs the MethyLight search on top. Each action call is preceded by a
 * MainWindow.answer call that supplies the button to press and an optional callback on the dialog
 * it opens. The action then runs through MainWindow.onEdt. Each test gets its own temporary
 * directory, plus a stub process that starts before the test and is destroyed after it.
 */
package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.bd.BDMenuBundle;
import com.braderen.common.cpgisland.search.CpGIslandFinder;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.ViewLog;

/** CpG island and MethyLight jobs of the main window (mode 8). */
class MethyLightJobsTest {

    /**
     * Fresh directory for each test, passed to MainWindow.open and used for export files, BLAST
     * databases and output pages.
     */
    @TempDir
    Path dir;

    /**
     * Processes started for the current test; stopStubs destroys each one, so no stub outlives its
     * test.
     */
    private final List<Process> stubs = new ArrayList<>();

    @BeforeEach
    void connectionCheck() throws Exception {
        // Starts the update_server.py stub and records it in stubs. The returned port is put into
        // the connection-check URL, so that check reaches a local address.
        int port = MainWindow.stub("update_server.py", stubs);
        System.setProperty("toolkit.CONNECTION_CHECK_URL", "http://127.0.0.1:" + port + "/");
    }

    @AfterEach
    void stopStubs() {
        // Destroys every stub started in connectionCheck, including one left by a test that failed
        // partway.
        stubs.forEach(Process::destroy);
    }

    /** 300 AT-rich bases, 500 CpG-rich bases, 300 AT-rich bases. */
    static String islandSequence() {
        // The fixed seed of 11 makes every call return the same 1100 bases, so every test that
        // designs on this sequence sees the same islands, primers and probes.
        Random r = new Random(11);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 1100; i++) {
            // Positions 300 to 799 (500 bases) form the rich stretch; the first 300 and the last
            // 300 bases are the AT-rich flanks.
            boolean island = i >= 300 && i < 800;
            int k = r.nextInt(100);
            // Inside the island, k below 15 gives A, 15 to 49 gives C, 50 to 84 gives G and 85 to
            // 99 gives T, so about 15/35/35/15 percent. Outside it the split is about 32/18/18/32
            // percent, which keeps C and G, and so CG pairs, scarce in the flanks.
            b.append(island ? (k < 15 ? 'A' : k < 50 ? 'C' : k < 85 ? 'G' : 'T')
                    : (k < 32 ? 'A' : k < 50 ? 'C' : k < 68 ? 'G' : 'T'));
        }
        return b.toString();
    }

    /** Main window in MethyLight mode with the island sequence, selected. */
    static BDTopFrame methylWindow(Path pDir) throws Exception {
        BDTopFrame frame = MainWindow.open(pDir);
        // The switch to mode 8 comes before addSequence, so the sequence is added while the window
        // is in MethyLight mode.
        MainWindow.onEdt(() -> frame.switchToMode(8));
        MainWindow.addSequence(frame, "CPGSEQ", islandSequence());
        return frame;
    }

    static BDTopFrame withIslands(Path pDir) throws Exception {
        BDTopFrame frame = methylWindow(pDir);
        // The island search dialog is answered with OK and no changes, so the search runs with the
        // dialog's default settings.
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsCpGIslandSearchAction.actionPerformed(null));
        return frame;
    }

    static BDTopFrame withAssays(Path pDir) throws Exception {
        BDTopFrame frame = withIslands(pDir);
        // Same as withIslands plus a MethyLight search whose dialog is accepted unchanged; most
        // tests below start from this state.
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsMethyLightSearchAction.actionPerformed(null));
        return frame;
    }

    /** The four assays of a search on both strands. */
    static BDTopFrame withBothStrands(Path pDir) throws Exception {
        BDTopFrame frame = withIslands(pDir);
        // Unlike withAssays, the search dialog's "Both" button is clicked before OK. The assay
        // tests that look for antisense or later result rows rely on the extra rows this produces.
        MainWindow.answer("OK", d -> MainWindow.find(d, "Both").doClick());
        MainWindow.onEdt(() -> frame.itsMethyLightSearchAction.actionPerformed(null));
        return frame;
    }

    @Test
    void findCpGIslandsListsTheRichRegion() throws Exception {
        BDTopFrame frame = withIslands(dir);
        JTable islands = frame.itsCpGIslandPanel.getTable();
        // Only asks for at least one row, since the exact island bounds depend on the finder's
        // settings.
        assertTrue(islands.getRowCount() > 0, "island rows");
    }

    @Test
    void addCpGIslandByHandAddsARow() throws Exception {
        BDTopFrame frame = methylWindow(dir);
        // The first two text fields of the manual island dialog get 350 and 700, a span inside the
        // 300 to 799 rich stretch, and "Add" is clicked before the dialog is closed with OK.
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText("350");
            MainWindow.texts(d).get(1).setText("700");
            MainWindow.find(d, "Add").doClick();
        });
        MainWindow.onEdt(() -> frame.itsManualCpGIslandAction.actionPerformed(null));
        // No island search ran before this, so the one row can only be the island added by hand.
        assertEquals(1, frame.itsCpGIslandPanel.getTable().getRowCount());
    }

    @Test
    void deleteCpGIslandRemovesTheSelectedRow() throws Exception {
        BDTopFrame frame = withIslands(dir);
        JTable islands = frame.itsCpGIslandPanel.getTable();
        int before = islands.getRowCount();
        // Row 0 is selected first because the delete action works on the selected row; the "Yes"
        // answer confirms the deletion.
        MainWindow.onEdt(() -> islands.setRowSelectionInterval(0, 0));
        MainWindow.answer("Yes", null);
        MainWindow.onEdt(() -> frame.itsDeleteCpGIslandAction.actionPerformed(null));
        assertEquals(before - 1, islands.getRowCount());
    }

    @Test
    void methyLightPrimerTableShowsEachValueUnderItsHeader() throws Exception {
        BDTopFrame frame = withAssays(dir);
        // The sequence number of the selected sequence keys both the primer result store and the
        // probe store read below.
        int seqNo = ((com.braderen.common.general.data.SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqNo();
        javax.swing.table.TableModel primers = frame.itsMethyLightOptPrimerManager.getTableModel();
        // Pair index 0 of the store is expected to match row 0 of the primer table shown in the
        // window.
        com.braderen.common.primer.data.Primer sense = com.braderen.oligoproject.general.database.AssayDataManager
                .getPrimerResultStore().getPrimerPair(seqNo, 0).getSense();
        MainWindow.assertPrimerRow(primers, 0, sense);
        // Counting CGs by splitting with limit -1 keeps trailing empty pieces, so a CG at the end
        // still counts. For example, "ACGTCG" splits into "A", "T" and "", which is 3 pieces and 2
        // CpGs.
        assertEquals("" + (sense.getSequence().split("CG", -1).length - 1), MainWindow.cell(primers, 0, "CpG"));
        java.util.Set<String> pairs = new java.util.HashSet<>();
        for (int r = 0; r < primers.getRowCount(); r++) {
            // Set.add returns false for a value already present, so any pair bases in column 2
            // that repeat fail on the row where they repeat.
            assertTrue(pairs.add(String.valueOf(primers.getValueAt(r, 2))), "each pair once");
        }
        assertEquals(2, frame.itsMethyLightPanel.getTable().getRowCount(), "the probe of each strand of the side");
    }

    @Test
    void designMethyLightFillsTheAssayTable() throws Exception {
        BDTopFrame frame = withAssays(dir);
        assertTrue(frame.itsMethyLightPanel.getTable().getRowCount() > 0, "assay rows");
        // Index 0 of the status texts is compared against the sequence's MethyLight status cell; a
        // different value shows that the search wrote a status.
        assertNotEquals(SearchStatus.STATUS_TEXTS[0],
                frame.getSearchStatusTable().getModel().getValueAt(0, ColumnIndices.METHYL_TAQMAN_STATUS_COL));
    }

    @Test
    void copyMethyLightProbeToTheClipboard() throws Exception {
        BDTopFrame frame = withAssays(dir);
        MainWindow.onEdt(() -> frame.itsCopyMethyLightAction.actionPerformed(null));
        String copied = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        // The copied text must be made only of bases, with at least 10 of them; the text itself is
        // the failure message.
        assertTrue(copied.matches("[ACGTacgt]{10,}"), copied);
    }

    @Test
    void methyLightStructuresShowTheSelectedProbe() throws Exception {
        BDTopFrame frame = withAssays(dir);
        // Column 2 of the first probe row holds the probe bases that the structure dialog must
        // contain.
        String probe = String.valueOf(frame.itsMethyLightPanel.getTable().getModel().getValueAt(0, 2));
        List<String> shown = new ArrayList<>();
        // The dialog's first text field is read before "Close" is pressed, so its contents are
        // kept after the dialog is gone.
        MainWindow.answer("Close", d -> shown.add(MainWindow.texts(d).get(0).getText()));
        MainWindow.onEdt(() -> frame.itsMethyLightSecStructAction.actionPerformed(null));
        assertTrue(shown.get(0).contains(probe), shown.get(0));
    }

    @Test
    void alternateMethyLightProbesListTheStoredProbes() throws Exception {
        BDTopFrame frame = withAssays(dir);
        List<Integer> probeRows = new ArrayList<>();
        // The first table in the alternate probes dialog is the probe list; its row count is
        // captured while the dialog is open.
        MainWindow.answer("OK", d -> probeRows.add(MainWindow.find(d, JTable.class).get(0).getRowCount()));
        MainWindow.onEdt(() -> frame.itsAltMethyLightAction.actionPerformed(null));
        assertTrue(probeRows.get(0) > 0, "probe rows");
    }

    @Test
    void multiplexedMethyLightListsTheCrossDimersOfTwoSequences() throws Exception {
        BDTopFrame frame = withAssays(dir);
        MainWindow.answer("OK", d -> {
            // The second sequence is the island sequence reversed. Position i moves to 1099 - i,
            // so the rich stretch 300 to 799 maps onto 300 to 799 again and an island is still
            // found.
            MainWindow.texts(d).get(0).setText("CPGSEQ2");
            MainWindow.texts(d).get(1).setText(new StringBuilder(islandSequence()).reverse().toString());
        });
        MainWindow.onEdt(() -> frame.itsAddTxSeqAction.actionPerformed(null));
        // Row 1, the new sequence, is selected so the island search and MethyLight search below
        // run on it alone.
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(1, 1));
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsCpGIslandSearchAction.actionPerformed(null));
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsMethyLightSearchAction.actionPerformed(null));
        // Selects rows 0 to 1, so the multiplex action covers both sequences.
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 1));
        List<String> paired = new ArrayList<>();
        // the methylated sense strand of each sequence
        MainWindow.answer("OK", d -> {
            // Column 1 of the strand table is a check box; rows 0 and 1 are ticked.
            JTable strands = MainWindow.find(d, JTable.class).get(0);
            strands.setValueAt(Boolean.TRUE, 0, 1);
            strands.setValueAt(Boolean.TRUE, 1, 1);
        });
        // The dimer dialog is answered second, because the strand choice dialog answered above
        // opens before it.
        MainWindow.answer("Close", d -> {
            JTable dimers = MainWindow.find(d, JTable.class).get(0);
            for (int i = 0; i < dimers.getRowCount(); i++) {
                // Joins column 0 and column 3 of each dimer row, giving one string that names both
                // partners.
                paired.add(dimers.getValueAt(i, 0) + " / " + dimers.getValueAt(i, 3));
            }
        });
        MainWindow.onEdt(() -> frame.itsMethyLightMultiplexAction.actionPerformed(null));
        // "CPGSEQ -" as a prefix cannot match a row starting "CPGSEQ2 -", so a passing row pairs
        // the first sequence with the second, which is a cross dimer.
        assertTrue(paired.stream().anyMatch(p -> p.startsWith("CPGSEQ -") && p.contains("CPGSEQ2 -")), paired.toString());
    }

    @Test
    void methyLightResultsAreExported() throws Exception {
        BDTopFrame frame = withAssays(dir);
        List<String> rows = exported(frame.itsMethyLightExportAction, "methylight.txt");
        // The first exported line is the tab-separated header, checked only for the named columns,
        // so extra columns are allowed.
        List<String> header = List.of(rows.get(0).split("\t"));
        assertTrue(header.containsAll(List.of("Sequence Name", "Probe", "Sense Primer", "Antisense Primer")), rows.get(0));
        assertTrue(rows.size() > 1, "result rows");
        for (String row : rows.subList(1, rows.size())) {
            // Only one sequence was designed, so the first field of every data row must be its
            // name.
            assertEquals("CPGSEQ", row.split("\t")[0], row);
        }
    }

    @Test
    void reportPreferencesPreviewShowsTheMethyLightOligosUnderTheirLabels() throws Exception {
        BDTopFrame frame = withAssays(dir);
        // The preferences dialog is run through the shared preview helper, which returns the
        // preview as rows of text.
        List<String> rows = PrintReportJobsTest.previewRows(dir,
                () -> frame.itsMethyLightPrintPreferencesAction.actionPerformed(null));
        PrintReportJobsTest.assertSensePrimerAndTm(rows);
        // The probe printed in the preview must be the one in column 2 of the first probe row.
        assertEquals(frame.itsMethyLightPanel.getTable().getModel().getValueAt(0, 2), PrintReportJobsTest.value(rows, "Probe"));
    }

    @Test
    void reportPreferencesOfferOnlyTheDesignedStrand() throws Exception {
        BDTopFrame frame = withAssays(dir);
        List<Boolean> offered = new ArrayList<>();
        // The enabled state of both strand options is recorded before "Cancel"; cancelling leaves
        // the preferences unchanged.
        MainWindow.answer("Cancel", d -> {
            offered.add(MainWindow.find(d, "Sense strand").isEnabled());
            offered.add(MainWindow.find(d, "Antisense strand").isEnabled());
        });
        MainWindow.onEdt(() -> frame.itsMethyLightPrintPreferencesAction.actionPerformed(null));
        // withAssays searched only one strand, so just the sense option is expected to be enabled.
        assertEquals(List.of(true, false), offered);
    }

    @Test
    void printPreviewShowsTheMethyLightReport() throws Exception {
        BDTopFrame frame = withAssays(dir);
        // The preview window is found by its title from the menu bundle, among the windows that
        // were not open before the action.
        JFrame preview = reportOpenedBy(() -> frame.itsMethyLightPrintPreviewAction.actionPerformed(null),
                BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
        assertNotNull(preview);
        // The preview is disposed on the event thread so it does not stay open into later tests.
        MainWindow.onEdt(preview::dispose);
    }

    @Test
    void printHandsTheMethyLightReportToThePrinterJob() throws Exception {
        BDTopFrame frame = withAssays(dir);
        List<String> printer = new ArrayList<>();
        // no printer on a test host: the print dialog of PrinterJob says so
        MainWindow.answer("OK", d -> printer.add(MainWindow.message(d)));
        MainWindow.onEdt(() -> frame.itsMethyLightPrintAction.actionPerformed(null));
        // Expects exactly one dialog, carrying exactly this message.
        assertEquals(List.of("No print service found."), printer);
    }

    /** Runs pJob on the event thread; the report window titled pTitle that it opened, or null. */
    static JFrame reportOpenedBy(Runnable pJob, String pTitle) throws Exception {
        // Snapshot of the open windows, so that only windows created by pJob are considered
        // afterwards.
        List<Window> before = List.of(Window.getWindows());
        MainWindow.onEdt(pJob);
        for (Window w : Window.getWindows()) {
            // A window qualifies only if it is a JFrame, absent from the snapshot, showing, and
            // titled exactly pTitle; the first such window is returned.
            if (w instanceof JFrame && !before.contains(w) && w.isShowing() && pTitle.equals(((JFrame) w).getTitle())) {
                return (JFrame) w;
            }
        }
        // Null when the job opened no matching frame, for example when it opened only a dialog or
        // a frame with another title.
        return null;
    }

    /** Runs pExport with its export dialog answered to write pName; the file's lines once written. */
    List<String> exported(Action pExport, String pName) throws Exception {
        // The target lies in the test's temporary directory, so exports from separate tests never
        // share a file.
        File out = new File(dir.toFile(), pName);
        // The export dialog's first text field gets the full path of the target before "Export" is
        // pressed.
        MainWindow.answer("Export", d -> MainWindow.texts(d).get(0).setText(out.getPath()));
        MainWindow.onEdt(() -> pExport.actionPerformed(null));
        // The file is read only after the export action has returned from the event thread.
        return ExportJobsTest.lines(out);
    }

    @Test
    void choosingAMethylatedAlternateKeepsTheUnmethylatedProbe() throws Exception {
        BDTopFrame frame = withAssays(dir);
        String methylated = String.valueOf(frame.itsMethyLightPanel.getTable().getModel().getValueAt(0, 2));
        // the unmethylated sense probe (strand code 22), as the store holds it
        int seqNo = ((com.braderen.common.general.data.SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqNo();
        // The stored unmethylated probe is read before the alternate dialog, so the final assert
        // can show that choosing a methylated probe leaves it unchanged.
        String unmethylated = unmethylatedProbe(seqNo);
        List<String> listed = new ArrayList<>();
        List<String> chosen = new ArrayList<>();
        MainWindow.answer("OK", d -> {
            JTable probes = MainWindow.find(d, JTable.class).get(0);
            for (int r = 0; r < probes.getRowCount(); r++) {
                // Each listed entry combines strand label, probe bases and column 3 in one string,
                // so a repeat of the same probe is caught as a duplicate string.
                listed.add(probes.getValueAt(r, 0) + ":" + probes.getValueAt(r, 2) + "@" + probes.getValueAt(r, 3));
                // Only the first methylated-sense probe that differs from the current probe is
                // chosen and selected; later rows are listed but not chosen.
                if (chosen.isEmpty() && probes.getValueAt(r, 0).equals(MenuBundle.getValue("M_SENSE"))
                        && !probes.getValueAt(r, 2).equals(methylated)) {
                    chosen.add(String.valueOf(probes.getValueAt(r, 2)));
                    probes.setRowSelectionInterval(r, r);
                }
            }
        });
        MainWindow.onEdt(() -> frame.itsAltMethyLightAction.actionPerformed(null));
        // A HashSet drops duplicate entries, so equal sizes mean no probe is listed twice.
        assertEquals(listed.size(), new java.util.HashSet<>(listed).size(), "each probe once: " + listed);
        // Only the two sense strand labels may appear, because withAssays searched the sense
        // strand alone.
        assertTrue(listed.stream().allMatch(s -> s.startsWith(MenuBundle.getValue("M_SENSE") + ":")
                || s.startsWith(MenuBundle.getValue("UM_SENSE") + ":")), listed.toString());
        // After OK, row 0 of the probe table must show the chosen alternate probe.
        assertEquals(chosen.get(0), frame.itsMethyLightPanel.getTable().getModel().getValueAt(0, 2));
        assertEquals(unmethylated, unmethylatedProbe(seqNo));
    }

    @Test
    void methyLightPrimerCopiesAndStructuresShowTheSelectedPair() throws Exception {
        BDTopFrame frame = withAssays(dir);
        // Column 2 of the first pair holds the sense and antisense bases separated by a newline:
        // index 0 is sense and index 1 is antisense.
        String[] bases = String.valueOf(frame.itsMethyLightOptPrimerManager.getTableModel().getValueAt(0, 2)).split("\n");
        MainWindow.onEdt(() -> frame.itsCopySense.actionPerformed(null));
        assertEquals(bases[0], PrimerJobsTest.clipboard());
        MainWindow.onEdt(() -> frame.itsCopyAntisense.actionPerformed(null));
        assertEquals(bases[1], PrimerJobsTest.clipboard());
        List<String> shown = new ArrayList<>();
        // The text of every text field in the structure dialog is kept, because the sense and
        // antisense bases may sit in separate fields.
        MainWindow.answer("Close", d -> MainWindow.texts(d).forEach(t -> shown.add(t.getText())));
        MainWindow.onEdt(() -> frame.itsPrimerSecStructAction.actionPerformed(null));
        // Both primers of the selected pair must appear somewhere in the joined dialog text.
        assertTrue(String.join("\n", shown).contains(bases[0]) && String.join("\n", shown).contains(bases[1]), shown.toString());
    }

    @Test
    void copyAndStructuresFollowTheChosenAlternatePair() throws Exception {
        BDTopFrame frame = withAssays(dir);
        String first = MainWindow.cell(frame.itsMethyLightOptPrimerManager.getTableModel(), 0, "Bases");
        List<String> chosen = new ArrayList<>();
        MainWindow.answer("OK", d -> {
            JTable pairs = MainWindow.find(d, JTable.class).get(0);
            // The last row is used because it differs from the first pair, which is the one
            // already shown; the assert below checks this.
            int last = pairs.getRowCount() - 1;
            pairs.setRowSelectionInterval(last, last);
            chosen.add(MainWindow.cell(pairs.getModel(), last, "Bases"));
        });
        MainWindow.onEdt(() -> frame.itsAltPrimerAction.actionPerformed(null));
        // The chosen pair must differ from the one shown before, otherwise the following copy
        // checks would prove nothing.
        assertNotEquals(first, chosen.get(0));
        MainWindow.onEdt(() -> frame.itsCopySense.actionPerformed(null));
        // The chosen pair's "Bases" cell must equal what the sense-copy action put on the
        // clipboard.
        assertEquals(chosen.get(0), PrimerJobsTest.clipboard());
        List<String> shown = new ArrayList<>();
        MainWindow.answer("Close", d -> MainWindow.texts(d).forEach(t -> shown.add(t.getText())));
        MainWindow.onEdt(() -> frame.itsPrimerSecStructAction.actionPerformed(null));
        assertTrue(String.join("\n", shown).contains(chosen.get(0)), shown.toString());
    }

    @Test
    void alternateMethyLightResultsListPairsUnderTheirHeadersAndOkKeepsWhatWasNotChosen() throws Exception {
        BDTopFrame frame = withAssays(dir);
        javax.swing.table.TableModel primers = frame.itsMethyLightOptPrimerManager.getTableModel();
        String firstPair = MainWindow.cell(primers, 0, "Bases");
        Object firstProbe = frame.itsMethyLightPanel.getTable().getModel().getValueAt(0, 2);
        List<String> chosen = new ArrayList<>();
        MainWindow.answer("OK", d -> {
            // Both tables of the results dialog are used: the first lists probes, the second lists
            // primer pairs.
            JTable probes = MainWindow.find(d, JTable.class).get(0);
            JTable pairs = MainWindow.find(d, JTable.class).get(1);
            int last = pairs.getRowCount() - 1;
            // Records the sequence type of the first pair, which must be the methylated sense
            // label.
            chosen.add(MainWindow.cell(pairs.getModel(), 0, "Sequence Type"));
            chosen.add(MainWindow.cell(pairs.getModel(), last, "Bases"));
            pairs.setRowSelectionInterval(last, last);
            // Walks up from the last probe row and stops at the first methylated-sense row found
            // from the bottom, once chosen holds its third entry.
            for (int r = probes.getRowCount() - 1; chosen.size() < 3; r--) {
                if (probes.getValueAt(r, 0).equals(MenuBundle.getValue("M_SENSE"))) {
                    probes.setRowSelectionInterval(r, r);
                    chosen.add(String.valueOf(probes.getValueAt(r, 2)));
                }
            }
            // The CpG cell of the chosen pair is recorded after the loop, so it lands as the
            // fourth entry.
            chosen.add(MainWindow.cell(pairs.getModel(), last, "CpG"));
        });
        MainWindow.onEdt(() -> frame.itsAltMethyLightAction.actionPerformed(null));
        assertEquals(MenuBundle.getValue("M_SENSE"), chosen.get(0));
        assertNotEquals(firstPair, chosen.get(1));
        assertNotEquals(firstProbe, chosen.get(2));
        // The CpG column must equal the CG count of the chosen bases, using the same split with
        // limit -1 as earlier.
        assertEquals("" + (chosen.get(1).split("CG", -1).length - 1), chosen.get(3));
        assertEquals(chosen.get(1), MainWindow.cell(primers, 0, "Bases"));
        assertEquals(chosen.get(2), frame.itsMethyLightPanel.getTable().getModel().getValueAt(0, 2));
        // OK with nothing chosen changes neither the pair nor the probe
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsAltMethyLightAction.actionPerformed(null));
        assertEquals(chosen.get(1), MainWindow.cell(primers, 0, "Bases"));
        assertEquals(chosen.get(2), frame.itsMethyLightPanel.getTable().getModel().getValueAt(0, 2));
    }

    @Test
    void theUnmethylatedStrandChosenInTheResultsIsShownAndCopiedInTheTab() throws Exception {
        BDTopFrame frame = withAssays(dir);
        int seqNo = ((com.braderen.common.general.data.SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqNo();
        JTable results = frame.itsMethyLightResultsPanel.getTable();
        // Row 1 of the results table is expected to be the unmethylated sense result.
        assertEquals("Unmethylated sense", results.getValueAt(1, 0));
        MainWindow.onEdt(() -> results.setRowSelectionInterval(1, 1));
        JTable probes = frame.itsMethyLightPanel.getTable();
        // Selecting that result must select, in the probe table, the row holding the stored probe
        // with strand code 22.
        assertEquals(unmethylatedProbe(seqNo), probes.getValueAt(probes.getSelectedRow(), 2));
        MainWindow.onEdt(() -> frame.itsCopyMethyLightAction.actionPerformed(null));
        assertEquals(unmethylatedProbe(seqNo), PrimerJobsTest.clipboard());
        MainWindow.onEdt(() -> frame.itsCopySense.actionPerformed(null));
        // The sense copy must come from the store's primer for strand code 22, not from the
        // methylated pair.
        assertEquals(com.braderen.oligoproject.general.database.AssayDataManager.getPrimerResultStore()
                .getPrimerSequence(seqNo, 22, true), PrimerJobsTest.clipboard());
    }

    @Test
    void theMethylatedAntisenseStrandChosenInTheResultsIsShownAndCopiedInItsTab() throws Exception {
        BDTopFrame frame = withBothStrands(dir);
        int seqNo = ((com.braderen.common.general.data.SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqNo();
        JTable results = frame.itsMethyLightResultsPanel.getTable();
        int row = 0;
        // Scans the results for the row labelled "Methylated antisense", whose position depends on
        // how the both-strand results are ordered.
        while (!"Methylated antisense".equals(results.getValueAt(row, 0))) {
            row++;
        }
        // Copied into an effectively final local so the lambda below can use it.
        int antisense = row;
        MainWindow.onEdt(() -> results.setRowSelectionInterval(antisense, antisense));
        assertEquals(antisense, results.getSelectedRow());
        // Selecting that row must switch the assay tabs to index 1.
        assertEquals(1, frame.itsMethyLightAssayTabbedPanel.getTabbedPanelSelectedIndex());
        MainWindow.onEdt(() -> frame.itsCopyMethyLightAction.actionPerformed(null));
        // The copied probe must be the store's first probe row for strand code 3.
        assertEquals(probe(seqNo, 3), PrimerJobsTest.clipboard());
        MainWindow.onEdt(() -> frame.itsCopyAntisense.actionPerformed(null));
        // With false, the antisense primer of strand code 3 is read from the store and must match
        // the antisense copy.
        assertEquals(com.braderen.oligoproject.general.database.AssayDataManager.getPrimerResultStore()
                .getPrimerSequence(seqNo, 3, false), PrimerJobsTest.clipboard());
    }

    @Test
    void theUnmethylatedPairChosenInTheResultsIsScrolledIntoView() throws Exception {
        BDTopFrame frame = withBothStrands(dir);
        JTable results = frame.itsMethyLightResultsPanel.getTable();
        // In the both-strand results, row 2 is expected to be the unmethylated sense result.
        assertEquals("Unmethylated sense", results.getValueAt(2, 0));
        MainWindow.onEdt(() -> results.setRowSelectionInterval(2, 2));
        JTable pairs = frame.itsMethyLightPrimerPanel.getTable();
        java.awt.Rectangle[] shown = new java.awt.Rectangle[2];
        // as painted: the visible rows at the height of their lines
        MainWindow.onEdt(() -> {
            // Painting first makes the row heights and visible area the ones on screen before they
            // are read.
            pairs.paintImmediately(pairs.getVisibleRect());
            shown[0] = pairs.getCellRect(pairs.getSelectedRow(), 0, true);
            shown[1] = pairs.getVisibleRect();
        });
        // y greater than 0 rules out the first row, which is visible without scrolling;
        // containment in the visible rectangle shows that the selected pair was scrolled into
        // view.
        assertTrue(shown[0].y > 0 && shown[1].contains(shown[0]), shown[0] + " in " + shown[1]);
    }

    @Test
    void allPrimersOfTheUnmethylatedStrandChosenInTheResultsReplaceItsPair() throws Exception {
        BDTopFrame frame = withAssays(dir);
        JTable results = frame.itsMethyLightResultsPanel.getTable();
        // Row 1 (unmethylated sense) is selected first, so the alternate primer action lists that
        // strand's pairs.
        MainWindow.onEdt(() -> results.setRowSelectionInterval(1, 1));
        JTable primers = frame.itsMethyLightPrimerPanel.getTable();
        // Row 0 holds the methylated pair, read here to show afterwards that the replacement did
        // not touch it.
        String methylated = MainWindow.cell(primers.getModel(), 0, "Bases");
        List<String> listed = new ArrayList<>();
        List<String> chosen = new ArrayList<>();
        MainWindow.answer("OK", d -> {
            JTable pairs = MainWindow.find(d, JTable.class).get(0);
            int last = pairs.getRowCount() - 1;
            // Every listed sequence type is recorded, so the assert below can require that all
            // pairs belong to one strand.
            for (int r = 0; r <= last; r++) {
                listed.add(MainWindow.cell(pairs.getModel(), r, "Sequence Type"));
            }
            pairs.setRowSelectionInterval(last, last);
            chosen.add(MainWindow.cell(pairs.getModel(), last, "Bases"));
        });
        MainWindow.onEdt(() -> frame.itsAltPrimerAction.actionPerformed(null));
        assertTrue(listed.size() > 1 && listed.stream().allMatch(MenuBundle.getValue("UM_SENSE")::equals), listed.toString());
        // The result row is selected again, so the primer table selects the row of the replaced
        // pair.
        MainWindow.onEdt(() -> results.setRowSelectionInterval(1, 1));
        assertEquals(chosen.get(0), MainWindow.cell(primers.getModel(), primers.getSelectedRow(), "Bases"));
        // The methylated pair in row 0 must be unchanged after the unmethylated strand's pair was
        // replaced.
        assertEquals(methylated, MainWindow.cell(primers.getModel(), 0, "Bases"));
    }

    @Test
    void alternatePrimerPairsListEachStoredPairOnce() throws Exception {
        BDTopFrame frame = withAssays(dir);
        List<String> pairs = new ArrayList<>();
        MainWindow.answer("OK", d -> {
            // The second table of the alternate results dialog lists pairs; column 2 holds their
            // bases.
            JTable table = MainWindow.find(d, JTable.class).get(1);
            for (int r = 0; r < table.getRowCount(); r++) {
                pairs.add(String.valueOf(table.getValueAt(r, 2)));
            }
        });
        MainWindow.onEdt(() -> frame.itsAltMethyLightAction.actionPerformed(null));
        assertTrue(pairs.size() > 1, pairs.toString());
        // Equal sizes of the list and its HashSet mean no stored pair is listed twice.
        assertEquals(pairs.size(), new java.util.HashSet<>(pairs).size(), pairs.toString());
    }

    @Test
    void primerPairBlastSearchesTheDesignedStrandsWithNoErrorWindow() throws Exception {
        // Skipped, not failed, when the blastall program cannot be found.
        assumeTrue(com.braderen.common.blast.algorithm.BlastAlgorithm.findProgram("blastall") != null, "local BLAST programs not installed");
        BDTopFrame frame = withAssays(dir);
        Path db = dir.resolve("converted.fa");
        // The BLAST database holds one FASTA entry, the island sequence passed through
        // CpGIslandFinder.convert with both flags true.
        java.nio.file.Files.writeString(db, ">CPGSEQ_M\n" + CpGIslandFinder.convert(islandSequence(), true, true) + "\n");
        List<String> errors = new ArrayList<>();
        // the error window is modal: note it and close it
        AWTEventListener logs = e -> {
            if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof ViewLog) {
                errors.add(MainWindow.texts((ViewLog) e.getSource()).get(0).getText());
                ((ViewLog) e.getSource()).dispose();
            }
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(logs, AWTEvent.WINDOW_EVENT_MASK);
        // The BLAST dialog answer is arranged with option 2 and the database path before the
        // action runs.
        BlastJobsTest.answerBlastDialog(2, db.toString());
        MainWindow.onEdt(() -> frame.itsPPairBlastAction.actionPerformed(null));
        // An empty task on the event thread lets events queued by the BLAST action be handled
        // before the listener is removed.
        MainWindow.onEdt(() -> { });
        Toolkit.getDefaultToolkit().removeAWTEventListener(logs);
        assertEquals(List.of(), errors);
        // the methylated and the unmethylated sense strand
        assertEquals(2, frame.itsBlastPanel.getTable().getRowCount());
    }

    @Test
    void methyLightReportShowsTheStatusTheWindowShows() throws Exception {
        BDTopFrame frame = withAssays(dir);
        List<String> rows = PrintReportJobsTest.previewRows(dir,
                () -> frame.itsMethyLightPrintPreferencesAction.actionPerformed(null));
        // The status text in the report must equal the MethyLight status cell of the window's
        // status table.
        assertEquals(frame.getSearchStatusTable().getModel().getValueAt(0, ColumnIndices.METHYL_TAQMAN_STATUS_COL),
                PrintReportJobsTest.value(rows, "MethyLight Search Status"));
        // the probe's own status is named as the probe's, not as a primer pair's
        assertEquals(PrintReportJobsTest.value(rows, "Probe Rating"), PrintReportJobsTest.value(rows, "Probe Status"));
    }

    /** MethyLight window whose island sequence (with a CpG stem-loop) has its islands found. */
    static BDTopFrame withStemLoopIsland(Path pDir) throws Exception {
        BDTopFrame frame = MainWindow.open(pDir);
        MainWindow.onEdt(() -> frame.switchToMode(8));
        // a CpG stem-loop inside the island, kept on both methylated strands
        String bases = islandSequence();
        // 30 bases replace positions 500 to 529, inside the 300 to 799 rich stretch, so the length
        // stays 1100. The insert is two CG-rich arms around TTTT.
        MainWindow.addSequence(frame, "CPGSEQ", bases.substring(0, 500) + "ACGCGCGCGCGCGTTTTCGCGCGCGCGCGT" + bases.substring(530));
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsCpGIslandSearchAction.actionPerformed(null));
        return frame;
    }

    @Test
    void templateStructureDetailsAreOnWhereTheTemplateColumnSaysComplete() throws Exception {
        BDTopFrame frame = withStemLoopIsland(dir);
        // A second, plain 600-base sequence is added but never selected for the template search,
        // so it gives a row that must stay unsearched.
        MainWindow.addSequence(frame, "PLAIN", MainWindow.sequence(600, 5));
        MainWindow.answer("OK", null);
        // The template structure search runs on the selected island sequence only.
        MainWindow.onEdt(() -> frame.itsTempSecStructSearchAction.actionPerformed(null));
        // An empty event-thread task makes the search's queued updates land before the status cell
        // is read.
        MainWindow.onEdt(() -> { });
        assertTrue(MainWindow.cell(frame.getSearchStatusTable(), 0, "Template").contains("Complete"));
        assertTrue(frame.itsTempSecStructDetailsAction.isEnabled());
        // Assays>MethyLight TaqMan reloads the rows; the sequence never searched stays off
        MainWindow.onEdt(() -> frame.itsMethyLightModeAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(1, 1));
        // Row 1, the plain sequence, reads "Not Searched" and its details action must be off;
        // selecting row 0 turns it back on.
        assertEquals("Not Searched", MainWindow.cell(frame.getSearchStatusTable(), 1, "Template"));
        assertFalse(frame.itsTempSecStructDetailsAction.isEnabled());
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        assertTrue(frame.itsTempSecStructDetailsAction.isEnabled());
    }

    @Test
    void aMethyLightTemplateSearchLeavesTaqMansTemplateColumn() throws Exception {
        BDTopFrame frame = withStemLoopIsland(dir);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsTempSecStructSearchAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.switchToMode(1));
        // After switching to mode 1, row 0's template column must not show the search done in mode
        // 8.
        assertFalse(MainWindow.cell(frame.getSearchStatusTable(), 0, "Template").contains("Complete"));
    }

    @Test
    void aFailedIslandSearchLeavesTheOtherModesResults() throws Exception {
        assumeTrue(com.braderen.common.blast.algorithm.BlastAlgorithm.findProgram("blastall") != null, "local BLAST programs not installed");
        // Sets the browser property to "true" before the window opens, for the details page this
        // test reads later.
        System.setProperty("toolkit.BROWSER", "true");
        BDTopFrame frame = MainWindow.open(dir);
        // 500 bases with no CG, a stem-loop at 201-232
        String bases = MainWindow.sequence(500, 5);
        // 32 bases replace positions 200 to 231, bases 201 to 232 counted from one, so the length
        // stays 500. Replacing every CG with CA leaves no CG, so the island search can find
        // nothing.
        MainWindow.addSequence(frame, "SEQF", (bases.substring(0, 200) + "GGGCCAGGGCCAGGTTTTCCTGGCCCTGGCCC" + bases.substring(232)).replace("CG", "CA"));
        MainWindow.onEdt(() -> frame.itsSYBRGreenModeAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        // The stub nucleotide file is copied into the temporary directory and used as the BLAST
        // database.
        java.nio.file.Files.copy(Path.of("stubs/blastdb/nt.fa"), dir.resolve("nt.fa"));
        BlastJobsTest.answerBlastDialog(2, dir.resolve("nt.fa").toString());
        // A BLAST search in the SYBR Green mode and a template structure search in the TaqMan mode
        // produce the results the failed island search must leave alone.
        MainWindow.onEdt(() -> frame.itsAdvanceBlastAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.itsTaqManModeAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsTempSecStructSearchAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.itsMethyLightModeAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsCpGIslandSearchAction.actionPerformed(null));
        // The island column shows the not-found label from the menu bundle.
        assertEquals(MenuBundle.getValue("MUX_NOT_FOUND_LBL"), MainWindow.cell(frame.getSearchStatusTable(), 0, "CpG Island"));
        MainWindow.onEdt(() -> frame.itsSYBRGreenModeAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        // The SYBR Green mode must still show its one BLAST row and keep its detail action
        // enabled.
        assertEquals(1, frame.itsBlastPanel.getTable().getRowCount());
        assertTrue(frame.itsBlastDetailSequence.isEnabled());
        MainWindow.onEdt(() -> frame.itsTaqManModeAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        MainWindow.onEdt(() -> frame.itsTempSecStructDetailsAction.actionPerformed(null));
        // The TaqMan template details are written to OutFiles/BlastOutput.htm in the temporary
        // directory and must still name the folding start at base 201.
        String page = java.nio.file.Files.readString(dir.resolve("OutFiles/BlastOutput.htm"));
        assertTrue(page.contains("Folding bases: 201 to"), page);
    }

    private static String unmethylatedProbe(int pSeqNo) {
        // Strand code 22 is the code the unmethylated sense tests above read from the store.
        return probe(pSeqNo, 22);
    }

    /** The probe of strand code pStrand, as the store holds it. */
    private static String probe(int pSeqNo, int pStrand) {
        // Takes the first probe row the store holds for the sequence and strand, and returns
        // element 2 of that Vector as text.
        return String.valueOf(((java.util.Vector) com.braderen.oligoproject.general.database.AssayDataManager
                .getMethylTaqManStore().getProbeRows(pSeqNo, pStrand).get(0)).get(2));
    }
}
