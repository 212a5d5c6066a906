/*
 * Exercises the Scorpion jobs of the main window against a window holding one 600-base sequence.
 * Before each test a local update server process is started, and the connection check URL system
 * property is pointed at its port; after each test every process in stubs is destroyed. designed
 * runs the Scorpion search, after which the scorpion panel table holds the probe row at 0 and the
 * scorpion row at 1, with their sequences in view column 2. Dialog contents are captured through
 * answerAndKeep, and copy results are read back from the system clipboard.
 */
package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;

/** Scorpion jobs of the main window (mode 10). */
class ScorpionJobsTest {

    @TempDir
    Path dir;

    /**
     * Passed to MainWindow.stub; every Process in it is destroyed in stopStubs.
     */
    private final List<Process> stubs = new ArrayList<>();

    @BeforeEach
    void connectionCheck() throws Exception {
        // the scorpion search checks the connection first: the update server stand-in answers it
        int port = MainWindow.stub("update_server.py", stubs);
        // This loopback URL uses the port the stub returned; the property is JVM-wide and is
        // overwritten before every test.
        System.setProperty("toolkit.CONNECTION_CHECK_URL", "http://127.0.0.1:" + port + "/");
    }

    @AfterEach
    void stopStubs() {
        stubs.forEach(Process::destroy);
    }

    /** A window in Scorpion mode with one made-up sequence, selected. */
    static BDTopFrame frameWithSequence(Path pDir, int pMode) throws Exception {
        BDTopFrame frame = MainWindow.open(pDir);
        // pMode is switched to before the sequence is added, so the sequence joins a window
        // already in that mode.
        MainWindow.onEdt(() -> frame.switchToMode(pMode));
        // The bases come from MainWindow.sequence(600, 7); manualScorpionRatesTheTypedTail builds
        // its primers from the same call.
        MainWindow.addSequence(frame, "SEQ1", MainWindow.sequence(600, 7));
        return frame;
    }

    /** A window with scorpions designed for its sequence. */
    static BDTopFrame designed(Path pDir) throws Exception {
        BDTopFrame frame = frameWithSequence(pDir, 10);
        // OK closes the dialog the search shows; the answer must be registered before the action
        // runs.
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsScorpionSearchAction.actionPerformed(null));
        return frame;
    }

    /** Keeps the next dialog that shows, then presses its pButton. */
    static AtomicReference<Dialog> answerAndKeep(String pButton) {
        // The AtomicReference lets the callback store the dialog for the test thread to read; get
        // returns null if no dialog showed, so this must be called before the job that opens it.
        AtomicReference<Dialog> shown = new AtomicReference<>();
        MainWindow.answer(pButton, shown::set);
        return shown;
    }

    static String clipboard() throws Exception {
        // Casts the string flavour; getData throws UnsupportedFlavorException if the clipboard
        // holds no text.
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    @Test
    void designScorpionsFillsTheScorpionTable() throws Exception {
        BDTopFrame frame = designed(dir);
        JTable table = frame.itsScorpionPanel.getTable();
        assertEquals(2, table.getRowCount(), "probe row and scorpion row");
        // The status is read from row 0 of the model's SCORPION_STATUS_COL, and it must be neither
        // the first nor the fourth SearchStatus label.
        String status = (String) frame.getSearchStatusTable().getModel().getValueAt(0, ColumnIndices.SCORPION_STATUS_COL);
        assertNotEquals(SearchStatus.LABELS[0], status);
        assertNotEquals(SearchStatus.LABELS[3], status);
        assertTrue(((String) table.getValueAt(1, 2)).startsWith((String) table.getValueAt(0, 2)), "scorpion starts with its tail");
    }

    @Test
    void designedScorpionTablesShowEachValueUnderItsHeader() throws Exception {
        BDTopFrame frame = designed(dir);
        // seqNo links the selected sequence to its records in AssayDataManager, which supply the
        // expected values.
        int seqNo = ((com.braderen.common.general.data.SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqNo();
        MainWindow.assertPrimerRow(frame.itsScorpionOptPrimerManager.getTableModel(), 0,
                AssayDataManager.getScorpionPrimerModule().getPrimerPair(seqNo).getSense());
        javax.swing.table.TableModel scorpions = frame.itsScorpionPanel.getTable().getModel();
        // The expected dG is formatted with ClipboardUtil.formatValue, so the cell must use the
        // same formatting.
        assertEquals(ClipboardUtil.formatValue(AssayDataManager.getScorpionDb().getSelectedBeacon(seqNo).getHairpinDG()),
                MainWindow.cell(scorpions, 0, "Alternate Hairpin dG"));
        // parseFloat throws NumberFormatException, failing the test, if the Scorpion dG cell is
        // not a number.
        Float.parseFloat(MainWindow.cell(scorpions, 1, "Scorpion dG"));
        assertNotEquals("", MainWindow.cell(scorpions, 1, "BLAST Status"));
    }

    @Test
    void manualScorpionRatesTheTypedTail() throws Exception {
        BDTopFrame frame = frameWithSequence(dir, 10);
        // These are the same arguments frameWithSequence uses, so the slices below lie on the
        // loaded sequence.
        String seq = MainWindow.sequence(600, 7);
        String sense = seq.substring(100, 120);
        // Reverse complement of bases 330 to 349: complementing into lower case first keeps later
        // replacements from undoing earlier ones, e.g. "GA" reversed is "AG", becomes "tc", then
        // "TC".
        String anti = new StringBuilder(seq.substring(330, 350)).reverse().toString()
                .replace('A', 't').replace('T', 'a').replace('C', 'g').replace('G', 'c').toUpperCase();
        String probe = seq.substring(160, 182);
        // The tail is the reverse complement of the 22-base probe at 160 to 181, set between the
        // flanks CGCGAT and ATCGCG, which are reverse complements of each other.
        String tail = "CGCGAT" + new StringBuilder(probe).reverse().toString()
                .replace('A', 't').replace('T', 'a').replace('C', 'g').replace('G', 'c').toUpperCase() + "ATCGCG";
        // Fields 0 to 3 take the tail, the number 6, the sense primer (bases 100 to 119) and the
        // antisense primer, in that order.
        MainWindow.answer("OK", d -> {
            List<JTextComponent> t = MainWindow.texts(d);
            t.get(0).setText(tail);
            t.get(1).setText("6");
            t.get(2).setText(sense);
            t.get(3).setText(anti);
        });
        MainWindow.onEdt(() -> frame.itsManualScorpionAction.actionPerformed(null));
        JTable table = frame.itsScorpionPanel.getTable();
        assertEquals(2, table.getRowCount());
        // Row 0 must hold the typed tail unchanged, and row 1's scorpion must end with either
        // primer.
        assertEquals(tail, table.getValueAt(0, 2));
        assertTrue(((String) table.getValueAt(1, 2)).endsWith(sense) || ((String) table.getValueAt(1, 2)).endsWith(anti));
    }

    @Test
    void copyScorpionProbeAndTailToTheClipboard() throws Exception {
        BDTopFrame frame = designed(dir);
        JTable table = frame.itsScorpionPanel.getTable();
        // Each copy is checked right after it runs, because the next one overwrites the clipboard:
        // the scorpion is row 1, the probe is row 0, and the PTH copy may be any part of the
        // scorpion.
        MainWindow.onEdt(() -> frame.itsCopyScorpionAction.actionPerformed(null));
        assertEquals(table.getValueAt(1, 2), clipboard());
        MainWindow.onEdt(() -> frame.itsCopyScorpBeaconAction.actionPerformed(null));
        assertEquals(table.getValueAt(0, 2), clipboard());
        MainWindow.onEdt(() -> frame.itsCopyScorpPTHSeqAction.actionPerformed(null));
        assertTrue(((String) table.getValueAt(1, 2)).contains(clipboard()));
    }

    @Test
    void alternateScorpionsListsTheStoredScorpions() throws Exception {
        BDTopFrame frame = designed(dir);
        // Cancel closes the alternate list; the first table in it must have more than one row.
        AtomicReference<Dialog> shown = answerAndKeep("Cancel");
        MainWindow.onEdt(() -> frame.itsAltScorpionAction.actionPerformed(null));
        JTable first = MainWindow.find(shown.get(), JTable.class).get(0);
        assertTrue(first.getRowCount() > 1, "alternate scorpions");
    }

    @Test
    void scorpionStructuresShowTheTail() throws Exception {
        BDTopFrame frame = designed(dir);
        String tail = (String) frame.itsScorpionPanel.getTable().getValueAt(0, 2);
        AtomicReference<Dialog> shown = answerAndKeep("Close");
        MainWindow.onEdt(() -> frame.itsScorpBeaconSecStructAction.actionPerformed(null));
        // All text components of the structure dialog are joined; the check strips everything
        // except A, C, G and T and looks for the first 8 tail bases, or else finds the whole tail
        // as it stands.
        String text = MainWindow.texts(shown.get()).stream().map(JTextComponent::getText).reduce("", String::concat);
        assertTrue(text.replaceAll("[^ACGT]", "").contains(tail.substring(0, 8)) || text.contains(tail), text);
    }

    @Test
    void viewScorpionShowsTheScorpionStructure() throws Exception {
        BDTopFrame frame = designed(dir);
        // Row 1, the scorpion row, is selected before viewing, and the structure must show the HEG
        // link.
        MainWindow.onEdt(() -> frame.itsScorpionPanel.getTable().setRowSelectionInterval(1, 1));
        AtomicReference<Dialog> shown = answerAndKeep("Close");
        MainWindow.onEdt(() -> frame.itsViewScorpionAction.actionPerformed(null));
        String text = MainWindow.texts(shown.get()).stream().map(JTextComponent::getText).reduce("", String::concat);
        assertTrue(text.contains("HEG"), text);
    }

    @Test
    void multiplexedScorpionsShowsTheDimerCheck() throws Exception {
        BDTopFrame frame = designed(dir);
        AtomicReference<Dialog> shown = answerAndKeep("Close");
        MainWindow.onEdt(() -> frame.itsScorpionMultiplexAction.actionPerformed(null));
        // shown stays null if no dialog appeared; && then fails the first check before find is
        // called.
        assertTrue(shown.get() != null && !MainWindow.find(shown.get(), JTable.class).isEmpty());
        assertTrue(MainWindow.find(shown.get(), JTable.class).get(0).getRowCount() > 0);
    }

    @Test
    void allScorpionsListsEachStoredTailOnce() throws Exception {
        BDTopFrame frame = designed(dir);
        AtomicReference<Dialog> shown = answerAndKeep("Cancel");
        MainWindow.onEdt(() -> frame.itsAltScorpionAction.actionPerformed(null));
        JTable tails = MainWindow.find(shown.get(), JTable.class).get(0);
        List<String> listed = new ArrayList<>();
        for (int r = 0; r < tails.getRowCount(); r++) {
            // Each tail is keyed by its column 2 sequence and column 3 value joined with @; a
            // HashSet of the same size proves no key repeats.
            listed.add(tails.getValueAt(r, 2) + "@" + tails.getValueAt(r, 3));
        }
        assertTrue(listed.size() > 1, listed.toString());
        assertEquals(listed.size(), new java.util.HashSet<>(listed).size(), listed.toString());
    }

    @Test
    void allScorpionsGivesTheScorpionsLengthInBases() throws Exception {
        BDTopFrame frame = designed(dir);
        AtomicReference<Dialog> shown = answerAndKeep("Cancel");
        MainWindow.onEdt(() -> frame.itsAltScorpionAction.actionPerformed(null));
        // get(2) takes the third table found in the dialog.
        JTable scorpion = MainWindow.find(shown.get(), JTable.class).get(2);
        String bases = MainWindow.cell(scorpion, 0, "Bases");
        // The length must count bases without the -HEG- link, e.g. "ACGT-HEG-TT" gives "6".
        assertEquals("" + bases.replace("-HEG-", "").length(), MainWindow.cell(scorpion, 0, "Length (bp)"), bases);
    }

    @Test
    void editCopyItemsCopyWhatTheirLabelsSay() throws Exception {
        BDTopFrame frame = designed(dir);
        JTable scorpions = frame.itsScorpionPanel.getTable();
        JTable primers = frame.itsScorpionPrimerPanel.getTable();
        // Maps each Copy item label to the text it must place on the clipboard; primer rows are
        // keyed by their column 0 label, and five entries are expected, so the primer table must
        // add two distinct labels.
        java.util.Map<Object, Object> expected = new java.util.HashMap<>();
        expected.put("Scorpion", scorpions.getValueAt(1, 2));
        expected.put("Probe Sequence", scorpions.getValueAt(0, 2));
        expected.put("Probe-Tail Sequence", scorpions.getValueAt(0, 2) + "-HEG");
        for (int r = 0; r < primers.getRowCount(); r++) {
            expected.put(primers.getValueAt(r, 0), primers.getValueAt(r, 2));
        }
        assertEquals(5, expected.size(), expected.toString());
        javax.swing.JMenu copy = null;
        // Searches the second menu of the bar for a submenu titled Copy; if several match the last
        // wins, and if none does, copy stays null and the loop below throws NullPointerException.
        for (java.awt.Component c : frame.getJMenuBar().getMenu(1).getMenuComponents()) {
            if (c instanceof javax.swing.JMenu && "Copy".equals(((javax.swing.JMenu) c).getText())) {
                copy = (javax.swing.JMenu) c;
            }
        }
        List<String> labels = new ArrayList<>();
        // Every component of the submenu is cast to JMenuItem, so a separator there would throw
        // ClassCastException; each item is clicked and checked before the next one overwrites the
        // clipboard.
        for (java.awt.Component c : copy.getMenuComponents()) {
            javax.swing.JMenuItem item = (javax.swing.JMenuItem) c;
            labels.add(item.getText());
            MainWindow.onEdt(item::doClick);
            assertEquals(expected.get(item.getText()), clipboard(), item.getText());
        }
        // The label set must equal the expected keys, so no expected item is missing and no item
        // is extra.
        assertEquals(expected.keySet(), new java.util.HashSet<>(labels));
    }
}
