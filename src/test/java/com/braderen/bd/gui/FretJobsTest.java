/*
 * Drives the main window in mode 4 through its FRET probe actions and checks the probe table, the
 * primer table, the clipboard and the dialogs that result. Each test builds a fresh window over
 * its own temporary folder. fretWindow switches the mode and types one sequence built from a fixed
 * seed, and designedFret then runs the probe search with an OK answer queued first, because the
 * action runs through invokeAndWait and does not return until its dialog is closed. Results are
 * read back from the frame's table models and from the static stores reached through
 * AssayDataManager, keyed by the id of the selected sequence.
 */
package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;

/** FRET probe jobs of the main window (mode 4). */
class FretJobsTest {

    /**
     * JUnit gives each test a new empty folder, which MainWindow.open uses as the working
     * directory and as the home of the Test project.
     */
    @TempDir
    Path dir;

    /**
     * The fixed seed 11 gives the same 600 bases on every run, so fixed offsets such as
     * substring(200, 225) always name the same bases.
     */
    static final String TEMPLATE = MainWindow.sequence(600, 11);

    /** Main window in FRET mode with one typed sequence, selected. */
    static BDTopFrame fretWindow(Path pDir) throws Exception {
        BDTopFrame frame = MainWindow.open(pDir);
        MainWindow.onEdt(() -> frame.switchToMode(4));
        MainWindow.addSequence(frame, "FRETSEQ", TEMPLATE);
        return frame;
    }

    /** Runs the FRET probe search with the dialog's defaults. */
    static BDTopFrame designedFret(Path pDir) throws Exception {
        BDTopFrame frame = fretWindow(pDir);
        // The answer is queued before the action, since the onEdt call below waits until the
        // dialog is closed; null means the dialog's defaults are kept.
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsFRETSearchAction.actionPerformed(null));
        return frame;
    }

    static TableModel probes(BDTopFrame pFrame) {
        // In this model, column 2 holds a probe's bases and column 3 its 1-based position as an
        // Integer.
        return pFrame.itsFRETManager.getTableModel();
    }

    static int seqNo(BDTopFrame pFrame) {
        // getSelectedSeqInfo returns an untyped list, hence the cast; the id of the first selected
        // sequence is the key into the primer and probe stores.
        return ((SeqInfo) pFrame.getSelectedSeqInfo().get(0)).getSeqId();
    }

    static String probeStatus(BDTopFrame pFrame) {
        // Only one sequence is added, so row 0 of the status table is that sequence, and the FRET
        // probe column gives its status as text.
        return String.valueOf(pFrame.getSearchStatusTable().getModel().getValueAt(0, ColumnIndices.FRET_PROBE_STATUS));
    }

    @Test
    void fretSearchGivesTwoProbesBetweenThePrimers() throws Exception {
        BDTopFrame frame = designedFret(dir);
        assertEquals(2, probes(frame).getRowCount());
        for (int r = 0; r < 2; r++) {
            String bases = (String) probes(frame).getValueAt(r, 2);
            int pos = ((Integer) probes(frame).getValueAt(r, 3)).intValue();
            // A probe may be reported on either strand, so its bases must occur in the template
            // either as given or reverse-complemented.
            assertTrue(TEMPLATE.contains(bases) || TEMPLATE.contains(revComp(bases)), bases);
            assertTrue(pos > 0);
        }
        // Any status other than these two counts as a successful search.
        assertFalse(probeStatus(frame).equals("Unsuccessful") || probeStatus(frame).equals("Not Searched"));
        // The probe search also stores primer pairs for the sequence, and the primer tests below
        // read from them.
        assertFalse(AssayDataManager.getFretPrimerModule().getPrimerPairs(seqNo(frame)).isEmpty());
    }

    @Test
    void fretPrimerTableShowsEachValueUnderItsHeader() throws Exception {
        BDTopFrame frame = designedFret(dir);
        // Row 0 of the optimised primer table must show the sense primer of the pair stored for
        // this sequence.
        MainWindow.assertPrimerRow(frame.itsFRETOptPrimerManager.getTableModel(), 0,
                AssayDataManager.getFretPrimerModule().getPrimerPair(seqNo(frame)).getSense());
    }

    @Test
    void copyPrimersCopyTheSelectedPairsPrimers() throws Exception {
        BDTopFrame frame = designedFret(dir);
        com.braderen.common.primer.data.PrimerPair pair = AssayDataManager.getFretPrimerModule().getPrimerPair(seqNo(frame));
        MainWindow.onEdt(() -> frame.itsCopySense.actionPerformed(null));
        // PrimerJobsTest.clipboard reads the clipboard as text, so the second copy below must
        // replace the first one.
        assertEquals(pair.getSense().getSequence(), PrimerJobsTest.clipboard());
        MainWindow.onEdt(() -> frame.itsCopyAntisense.actionPerformed(null));
        assertEquals(pair.getAntisense().getSequence(), PrimerJobsTest.clipboard());
    }

    @Test
    void evaluatedFretProbesAreRated() throws Exception {
        BDTopFrame frame = fretWindow(dir);
        // Two 25-base probes on the forward strand, with a 2-base gap at indices 225 and 226
        // between them.
        String probe1 = TEMPLATE.substring(200, 225);
        String probe2 = TEMPLATE.substring(227, 252);
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText(probe1);
            MainWindow.texts(d).get(1).setText(probe2);
            // The sense primer covers indices 150..169, upstream of both probes. The antisense
            // primer is indices 300..319 reverse-complemented, downstream of them, so the amplicon
            // encloses both probes.
            MainWindow.texts(d).get(2).setText(TEMPLATE.substring(150, 170));
            MainWindow.texts(d).get(3).setText(revComp(TEMPLATE.substring(300, 320)));
        });
        MainWindow.onEdt(() -> frame.itsFRETEvaluateAction.actionPerformed(null));
        assertEquals(2, probes(frame).getRowCount());
        assertEquals(probe1, probes(frame).getValueAt(0, 2));
        // Positions are 1-based, so a probe taken from index 200 shows as 201.
        assertEquals(201, probes(frame).getValueAt(0, 3));
        assertEquals(probe2, probes(frame).getValueAt(1, 2));
        // The rating is shown as text, hence the parse; these typed probes must rate above 40.
        assertTrue(Float.parseFloat((String) probes(frame).getValueAt(0, 5)) > 40f);
        // The typed sense primer becomes the primer pair stored for the sequence.
        assertEquals(TEMPLATE.substring(150, 170),
                AssayDataManager.getFretPrimerModule().getPrimerPair(seqNo(frame)).getSense().getSequence());
    }

    @Test
    void probeTableValuesAreRounded() throws Exception {
        TableModel m = probes(designedFret(dir));
        for (String header : new String[] {"Rating", "Tm", "Hairpin dG"}) {
            // The text must have exactly one decimal and may start with a minus, as in 62.0 or
            // -1.3.
            assertTrue(MainWindow.cell(m, 0, header).matches("-?\\d+\\.\\d"), header + " " + MainWindow.cell(m, 0, header));
        }
    }

    @Test
    void copyFretPutsTheProbesOnTheClipboard() throws Exception {
        BDTopFrame frame = designedFret(dir);
        MainWindow.onEdt(() -> frame.itsCopyFRETAction.actionPerformed(null));
        String clip = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        // The copied text must contain the bases of both probes in the result.
        assertTrue(clip.contains((String) probes(frame).getValueAt(0, 2)), clip);
        assertTrue(clip.contains((String) probes(frame).getValueAt(1, 2)), clip);
    }

    @Test
    void alternateFretProbesReplaceTheSelectedGroup() throws Exception {
        BDTopFrame frame = designedFret(dir);
        String before = (String) probes(frame).getValueAt(0, 2);
        // rows 2 and 3 of the dialog are the probes of group 2
        MainWindow.answer("OK", d -> MainWindow.find(d, JTable.class).get(0).setRowSelectionInterval(2, 2));
        MainWindow.onEdt(() -> frame.itsAltFRETAction.actionPerformed(null));
        // Picking group 2 makes it the group stored for the sequence, and getProbes then returns
        // that group's probes.
        assertEquals(2, AssayDataManager.getFretDb().getGroupNum(seqNo(frame)));
        List group2 = AssayDataManager.getFretDb().getProbes(seqNo(frame));
        assertEquals(((FRETProbe) group2.get(0)).getSequence(), probes(frame).getValueAt(0, 2));
        // This fails when, for example, both rows still show the earlier first probe, which would
        // mean the table was not replaced.
        assertNotEquals(before + probes(frame).getValueAt(1, 2), probes(frame).getValueAt(0, 2) + "" + before);
    }

    @Test
    void fretStructureDialogShowsTheProbes() throws Exception {
        BDTopFrame frame = designedFret(dir);
        String probe = (String) probes(frame).getValueAt(0, 2);
        // An AtomicReference carries the dialog's text from the answer thread back to the test
        // thread.
        AtomicReference<String> shown = new AtomicReference<>("");
        MainWindow.answer("Close", d -> shown.set(MainWindow.texts(d).get(0).getText()));
        MainWindow.onEdt(() -> frame.itsFRETSecStructAction.actionPerformed(null));
        assertTrue(shown.get().contains(probe), shown.get());
    }

    @Test
    void multiplexedFretListsDimersOfProbesAndPrimers() throws Exception {
        BDTopFrame frame = designedFret(dir);
        // The start value -1 stays if the dialog is never answered, so the check below then fails.
        AtomicReference<Integer> rows = new AtomicReference<>(-1);
        AtomicReference<String> first = new AtomicReference<>("");
        MainWindow.answer("Close", d -> {
            JTable t = MainWindow.find(d, JTable.class).get(0);
            rows.set(t.getRowCount());
            if (t.getRowCount() > 0) {
                // Columns 0 and 6 of the first dimer row are joined, so that a single assertion
                // checks both.
                first.set(t.getModel().getValueAt(0, 0) + " " + t.getModel().getValueAt(0, 6));
            }
        });
        MainWindow.onEdt(() -> frame.itsFRETMultiplexAction.actionPerformed(null));
        assertTrue(rows.get() > 0);
        assertTrue(first.get().startsWith("FRETSEQ -"), first.get());
    }

    @Test
    void multiplexFretWithoutFretResultsAsksForADesign() throws Exception {
        BDTopFrame frame = fretWindow(dir);
        // The action stays enabled before any design has been run, and it refuses at run time with
        // a message.
        assertTrue(frame.itsFRETMultiplexAction.isEnabled());
        AtomicReference<String> shown = new AtomicReference<>("");
        // The option pane's message is captured before OK closes it.
        MainWindow.answer("OK", d -> shown.set(MainWindow.message(d)));
        MainWindow.onEdt(() -> frame.itsFRETMultiplexAction.actionPerformed(null));
        assertEquals("Before multiplexing please design FRET on the selected sequence FRETSEQ.", shown.get());
    }

    /**
     * Reverses an upper-case ACGT string and maps each base to its complement through the two
     * aligned strings; for example, ACG gives CGT. Any other character gives an indexOf of -1, and
     * charAt then throws StringIndexOutOfBoundsException.
     */
    static String revComp(String pBases) {
        StringBuilder b = new StringBuilder();
        for (int i = pBases.length() - 1; i >= 0; i--) {
            b.append("TGCA".charAt("ACGT".indexOf(pBases.charAt(i))));
        }
        return b.toString();
    }

    @Test
    void allFretProbesShowsTheRatingsOfTheResultTable() throws Exception {
        BDTopFrame frame = designedFret(dir);
        AtomicReference<JTable> shown = new AtomicReference<>();
        // Cancel closes the dialog without changing the stored group, after the dialog's table has
        // been captured.
        MainWindow.answer("Cancel", d -> shown.set(MainWindow.find(d, JTable.class).get(0)));
        MainWindow.onEdt(() -> frame.itsAltFRETAction.actionPerformed(null));
        for (int r = 0; r < 2; r++) {
            // For each row, the dialog's column 3 must match column 2 of the result table, and the
            // dialog's column 2 must match result column 1.
            assertEquals(probes(frame).getValueAt(r, 2), shown.get().getValueAt(r, 3));
            assertEquals(probes(frame).getValueAt(r, 1), shown.get().getValueAt(r, 2));
        }
    }

    @Test
    void allFretProbesListsEachStoredGroupOnce() throws Exception {
        BDTopFrame frame = designedFret(dir);
        List<String> groups = new java.util.ArrayList<>();
        MainWindow.answer("Cancel", d -> {
            JTable t = MainWindow.find(d, JTable.class).get(0);
            for (int r = 0; r < t.getRowCount(); r++) {
                // Within a group, each probe is identified by its bases and its column 4 value.
                String probe = t.getValueAt(r, 3) + "@" + t.getValueAt(r, 4);
                // A row with an empty first column extends the group of the row above it; any
                // other row starts a new group. For example, rows "1", "", "2" give two entries,
                // the first holding two probes.
                if ("".equals(t.getValueAt(r, 0))) {
                    groups.set(groups.size() - 1, groups.get(groups.size() - 1) + " " + probe);
                } else {
                    groups.add(probe);
                }
            }
        });
        MainWindow.onEdt(() -> frame.itsAltFRETAction.actionPerformed(null));
        // More than one group must be listed, and the set size matches the list size only when no
        // two groups hold the same probes.
        assertTrue(groups.size() > 1, groups.toString());
        assertEquals(groups.size(), new java.util.HashSet<>(groups).size(), groups.toString());
    }
}
