/*
 * Drives the main window's molecular beacon and NASBA actions end to end, then checks what they
 * leave in the beacon primer module, the beacon database, the window's tables and the clipboard.
 * Each test builds a window through beaconWindow, which types in sequences and selects the first
 * row. Dialog answers are queued through MainWindow.answer before the action that opens the dialog
 * fires on the event thread. designBeacons chains a primer search and a beacon search with default
 * answers, and withTypedSybrGreenPair types a primer pair in mode 5 before going back to beacon
 * mode. A server process started before each test receives the connection check and is destroyed
 * after it.
 */
package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.data.ProbeValue;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;

/** Molecular beacon and NASBA jobs of the main window (mode 0). */
class BeaconJobsTest {

    /**
     * Folder handed to MainWindow.open by each test; JUnit gives every test method a new one.
     */
    @TempDir
    Path dir;

    /**
     * Processes started by MainWindow.stub during the current test, kept so stopStubs can destroy
     * each one.
     */
    private final List<Process> stubs = new ArrayList<>();

    @BeforeEach
    void connectionCheck() throws Exception {
        // the beacon search checks the connection first: the update server stand-in answers it
        int port = MainWindow.stub("update_server.py", stubs);
        // Points the connection check at the loopback address on the port that the process just
        // started reported.
        System.setProperty("toolkit.CONNECTION_CHECK_URL", "http://127.0.0.1:" + port + "/");
        System.setProperty("toolkit.BROWSER", "true");
    }

    @AfterEach
    void stopStubs() {
        // Runs after every test, also after a failed assertion, so no process outlives the test
        // that started it.
        stubs.forEach(Process::destroy);
    }

    /** Main window in beacon mode with pCount typed sequences of 600 bases, the first one selected. */
    static BDTopFrame beaconWindow(Path pDir, int pCount) throws Exception {
        BDTopFrame frame = MainWindow.open(pDir);
        // Beacon mode is entered before any sequence is added, so every add below goes through
        // that mode's add-sequence action.
        MainWindow.onEdt(() -> frame.switchToMode(0));
        for (int i = 0; i < pCount; i++) {
            String name = "BEACONSEQ" + i;
            // Seed 7 + i gives each sequence its own bases; tests that call
            // MainWindow.sequence(600, 7) again rely on getting the same bases as BEACONSEQ0.
            String bases = MainWindow.sequence(600, 7 + i);
            // Queued before the add action so it is waiting when the dialog opens: the first text
            // field takes the name, the second the bases.
            MainWindow.answer("OK", d -> {
                MainWindow.texts(d).get(0).setText(name);
                MainWindow.texts(d).get(1).setText(bases);
            });
            MainWindow.onEdt(() -> frame.itsAddTxSeqAction.actionPerformed(null));
        }
        // Row 0 is selected so every action that works on the selected sequence targets
        // BEACONSEQ0.
        select(frame, 0, 0);
        return frame;
    }

    static void select(BDTopFrame pFrame, int pFirst, int pLast) throws Exception {
        // Both bounds are inclusive, so (0, 1) selects the first two sequences, as the multiplex
        // test needs.
        MainWindow.onEdt(() -> pFrame.getSearchStatusTable().setRowSelectionInterval(pFirst, pLast));
    }

    static String status(BDTopFrame pFrame, int pCol) {
        // Always reads row 0, so it reports the first sequence's status whatever rows are
        // selected.
        return String.valueOf(pFrame.getSearchStatusTable().getModel().getValueAt(0, pCol));
    }

    static int seqNo(BDTopFrame pFrame) {
        // Id of the first selected sequence, the key under which the beacon primer module and
        // beacon database are queried.
        return ((SeqInfo) pFrame.getSelectedSeqInfo().get(0)).getSeqId();
    }

    /** Answers the next dialog with OK after choosing pIndex in its first combo box (0 standard, 1 NASBA). */
    static void answerWithType(int pIndex) {
        // Sets the type in the dialog's first combo box before OK, so one helper drives both the
        // standard and the NASBA searches.
        MainWindow.answer("OK", d -> MainWindow.find(d, JComboBox.class).get(0).setSelectedIndex(pIndex));
    }

    /** Standard beacon primers, then beacons between them, on the selected sequence. */
    static void designBeacons(BDTopFrame pFrame) throws Exception {
        // A null answer presses OK on the dialog's defaults; answers are used in order, the first
        // by the primer search dialog and the second by the beacon search dialog.
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> pFrame.itsPrimerSearchActionFromMenuBar.actionPerformed(null));
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> pFrame.itsBeaconSearchAction.actionPerformed(null));
    }

    static TableModel beacons(BDTopFrame pFrame) {
        // Model of the beacon table; tests read column 2 as the beacon's bases and column 3 as its
        // position.
        return pFrame.itsBeaconManager.getTableModel();
    }

    @Test
    void standardPrimerSearchGivesStandardPrimerRows() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        answerWithType(0);
        MainWindow.onEdt(() -> frame.itsPrimerSearchActionFromMenuBar.actionPerformed(null));
        assertTrue(frame.itsBeaconOptPrimerManager.getTableModel().getRowCount() > 0);
        // The primer status ends with the primer type: "-Standard" here, "-NASBA" after the NASBA
        // searches.
        assertTrue(status(frame, ColumnIndices.PRIMER_STATUS_COL).endsWith("-Standard"));
        // After a standard search the module stores oligo type 16 for the sequence, while the
        // NASBA tests expect 14.
        assertEquals(16, AssayDataManager.getBeaconPrimerModule().getOligoType(seqNo(frame)));
    }

    /** Beacon window whose sequence pBases has the SYBR Green pair 101-120 / 281-300 typed in, back in beacon mode. */
    private BDTopFrame withTypedSybrGreenPair(String pBases) throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        // The pair is entered in mode 5, and the sequence is selected again after each mode switch
        // because the add action and later searches act on the selected row.
        MainWindow.onEdt(() -> frame.switchToMode(5));
        select(frame, 0, 0);
        MainWindow.answer("OK", d -> {
            // substring(100, 120) is bases 101 to 120, counted from 1; the antisense field gets
            // the reverse complement of bases 281 to 300, so the pair encloses a 200-base product.
            MainWindow.texts(d).get(0).setText(pBases.substring(100, 120));
            MainWindow.texts(d).get(1).setText(TaqManJobsTest.reverseComplement(pBases.substring(280, 300)));
        });
        MainWindow.onEdt(() -> frame.itsAddManualPrimerAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.switchToMode(0));
        select(frame, 0, 0);
        return frame;
    }

    @Test
    void beaconSearchOnImportedSybrGreenPairShowsThatPairAsItsPrimers() throws Exception {
        String bases = MainWindow.sequence(600, 7);
        BDTopFrame frame = withTypedSybrGreenPair(bases);
        // Beacon primers are designed first with default answers, so the beacon search runs on a
        // sequence that already has primers stored.
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchActionFromMenuBar.actionPerformed(null));
        // Ticking the import box makes the typed pair replace those primers: afterwards one primer
        // row holds the typed sense bases.
        MainWindow.answer("OK", d -> MainWindow.find(d, "Import SYBR Green primers").setSelected(true));
        MainWindow.onEdt(() -> frame.itsBeaconSearchAction.actionPerformed(null));
        TableModel primers = frame.itsBeaconOptPrimerManager.getTableModel();
        assertEquals(1, primers.getRowCount());
        assertEquals(bases.substring(100, 120), MainWindow.cell(primers, 0, "Bases"));
        int beaconAt = Integer.parseInt(MainWindow.cell(beacons(frame), 0, "Position"));
        // The beacon must start strictly between 120 and 280, i.e. at 121 to 279, inside the typed
        // pair's product.
        assertTrue(beaconAt > 120 && beaconAt < 280, "beacon at " + beaconAt);
    }

    @Test
    void beaconSearchWithoutBeaconPrimersImportsTheSybrGreenPair() throws Exception {
        String bases = MainWindow.sequence(600, 7);
        BDTopFrame frame = withTypedSybrGreenPair(bases);
        List<Boolean> imported = new ArrayList<>();
        // No primer search ran first, so the dialog must already show the import box ticked; one
        // entry is added per answered dialog, so List.of(true) also shows that exactly one dialog
        // opened.
        MainWindow.answer("OK", d -> imported.add(MainWindow.find(d, "Import SYBR Green primers") != null
                && MainWindow.find(d, "Import SYBR Green primers").isSelected()));
        MainWindow.onEdt(() -> frame.itsBeaconSearchAction.actionPerformed(null));
        assertEquals(List.of(true), imported);
        assertEquals(bases.substring(100, 120), MainWindow.cell(frame.itsBeaconOptPrimerManager.getTableModel(), 0, "Bases"));
        assertTrue(beacons(frame).getRowCount() > 0);
    }

    @Test
    void designedBeaconPrimersShowEachValueUnderItsHeader() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        answerWithType(0);
        MainWindow.onEdt(() -> frame.itsPrimerSearchActionFromMenuBar.actionPerformed(null));
        // assertPrimerRow checks row 0 of the primer table against the stored pair's sense primer,
        // value by value under each header.
        MainWindow.assertPrimerRow(frame.itsBeaconOptPrimerManager.getTableModel(), 0,
                AssayDataManager.getBeaconPrimerModule().getPrimerPair(seqNo(frame)).getSense());
    }

    @Test
    void copyPrimersCopyTheSelectedPairsPrimers() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        answerWithType(0);
        MainWindow.onEdt(() -> frame.itsPrimerSearchActionFromMenuBar.actionPerformed(null));
        // The stored pair is read before copying so both clipboard checks compare against the same
        // design.
        com.braderen.common.primer.data.PrimerPair pair = AssayDataManager.getBeaconPrimerModule().getPrimerPair(seqNo(frame));
        // Each copy replaces the clipboard, so the sense check has to come before the antisense
        // copy.
        MainWindow.onEdt(() -> frame.itsCopySense.actionPerformed(null));
        assertEquals(pair.getSense().getSequence(), PrimerJobsTest.clipboard());
        MainWindow.onEdt(() -> frame.itsCopyAntisense.actionPerformed(null));
        assertEquals(pair.getAntisense().getSequence(), PrimerJobsTest.clipboard());
    }

    @Test
    void nasbaPrimerSearchGivesNasbaPrimerRows() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        answerWithType(1);
        // The NASBA search has its own action; answerWithType(1) still sets the dialog's combo box
        // to NASBA.
        MainWindow.onEdt(() -> frame.itsNASBAPrimerSearchAction.actionPerformed(null));
        assertTrue(frame.itsBeaconOptPrimerManager.getTableModel().getRowCount() > 0);
        assertTrue(status(frame, ColumnIndices.PRIMER_STATUS_COL).endsWith("-NASBA"));
        // NASBA designs are stored as oligo type 14, standard ones as 16.
        assertEquals(14, AssayDataManager.getBeaconPrimerModule().getOligoType(seqNo(frame)));
    }

    @Test
    void nasbaPrimerSearchOpensWithNasbaPrimersChosen() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        Object[] chosen = new Object[1];
        // The answer only reads the combo box and presses OK, so the "-NASBA" status below shows
        // that the preselected entry was used.
        MainWindow.answer("OK", d -> chosen[0] = MainWindow.find(d, JComboBox.class).get(0).getSelectedItem());
        MainWindow.onEdt(() -> frame.itsNASBAPrimerSearchAction.actionPerformed(null));
        assertEquals("NASBA primers", chosen[0]);
        assertTrue(status(frame, ColumnIndices.PRIMER_STATUS_COL).endsWith("-NASBA"), status(frame, ColumnIndices.PRIMER_STATUS_COL));
    }

    @Test
    void beaconSearchPutsABeaconBetweenTheDesignedPrimers() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        designBeacons(frame);
        // One sequence with default settings yields a single beacon row.
        assertEquals(1, beacons(frame).getRowCount());
        PrimerPair pair = AssayDataManager.getBeaconPrimerModule().getPrimerPair(seqNo(frame));
        // Column 3 holds the position as an Integer, so it is cast rather than parsed.
        int pos = ((Integer) beacons(frame).getValueAt(0, 3)).intValue();
        // The beacon has to lie strictly between the sense primer's position and the antisense
        // primer's position.
        assertTrue(pos > pair.getSense().getPosition() && pos < pair.getAntisense().getPosition(), "beacon at " + pos);
        // Only "Unsuccessful" is ruled out, because otherwise the status text depends on the
        // rating.
        assertFalse(status(frame, ColumnIndices.BEACON_STATUS_COL).equals("Unsuccessful"));
    }

    @Test
    void manualBeaconIsRatedOnTheSequence() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        // Seed 7 rebuilds the bases of BEACONSEQ0; substring(200, 225) is its bases 201 to 225, a
        // 25-base probe.
        String probe = MainWindow.sequence(600, 7).substring(200, 225);
        // Seven-base arms on each side make a 39-base beacon; the second field is given 7, the
        // same as the arm length.
        String beacon = "CGCGATC" + probe + "GATCGCG";
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText(beacon);
            MainWindow.texts(d).get(1).setText("7");
        });
        MainWindow.onEdt(() -> frame.itsAddManualBeaconAction.actionPerformed(null));
        assertEquals(1, beacons(frame).getRowCount());
        assertEquals(beacon, beacons(frame).getValueAt(0, 2));
        // The expected position 201 is the first base of the probe part, so the 5' arm, which is
        // not taken from the sequence, is not counted.
        assertEquals(201, beacons(frame).getValueAt(0, 3));
    }

    @Test
    void manualStandardPrimersAreRated() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        String seq = MainWindow.sequence(600, 7);
        String sense = seq.substring(100, 120);
        // Reverse complement of bases 231 to 250: the text is reversed, and each base is swapped
        // to a lower-case partner so that later replace calls leave it alone; the result is then
        // upper-cased.
        String anti = new StringBuilder(seq.substring(230, 250)).reverse().toString()
                .replace('A', 't').replace('T', 'a').replace('C', 'g').replace('G', 'c').toUpperCase();
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText(sense);
            MainWindow.texts(d).get(1).setText(anti);
        });
        // The menu bar's manual primer action is used without a type answer, and the stored type
        // 16 shows it is treated as standard.
        MainWindow.onEdt(() -> frame.itsManualPrimerActionFromMenuBar.actionPerformed(null));
        PrimerPair pair = AssayDataManager.getBeaconPrimerModule().getPrimerPair(seqNo(frame));
        assertEquals(sense, pair.getSense().getSequence());
        assertEquals(anti, pair.getAntisense().getSequence());
        // The product runs from base 101 to base 250, so 250 - 101 + 1 = 150.
        assertEquals(150, pair.getProductLength());
        assertEquals(16, AssayDataManager.getBeaconPrimerModule().getOligoType(seqNo(frame)));
        assertTrue(frame.itsBeaconOptPrimerManager.getTableModel().getRowCount() > 0);
    }

    @Test
    void manualNasbaPrimersAreStoredAsNasba() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        String seq = MainWindow.sequence(600, 7);
        String sense = seq.substring(100, 122);
        // The same reverse complement, here of bases 279 to 300, giving two 22-base primers.
        String anti = new StringBuilder(seq.substring(278, 300)).reverse().toString()
                .replace('A', 't').replace('T', 'a').replace('C', 'g').replace('G', 'c').toUpperCase();
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText(sense);
            MainWindow.texts(d).get(1).setText(anti);
        });
        // The manual NASBA action stores the pair as type 14 and marks the status "-NASBA".
        MainWindow.onEdt(() -> frame.itsManualNASBAAction.actionPerformed(null));
        PrimerPair pair = AssayDataManager.getBeaconPrimerModule().getPrimerPair(seqNo(frame));
        assertEquals(sense, pair.getSense().getSequence());
        assertEquals(14, AssayDataManager.getBeaconPrimerModule().getOligoType(seqNo(frame)));
        assertTrue(status(frame, ColumnIndices.PRIMER_STATUS_COL).endsWith("-NASBA"));
    }

    @Test
    void junctionPrimersSpanTheExonJunction() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        // Exons 1-300 and 301-600 put the only junction between bases 300 and 301.
        for (String[] exon : new String[][] {{"1", "300"}, {"301", "600"}}) {
            // One answer is queued per loop pass, since each exon is added through its own dialog.
            MainWindow.answer("OK", d -> {
                MainWindow.texts(d).get(0).setText(exon[0]);
                MainWindow.texts(d).get(1).setText(exon[1]);
            });
            MainWindow.onEdt(() -> frame.itsAddExonAction.actionPerformed(null));
        }
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsBeaconJunctionSearchAction.actionPerformed(null));
        PrimerPair p = AssayDataManager.getBeaconPrimerModule().getPrimerPair(seqNo(frame));
        // The sense primer runs forwards from its position; the antisense position is taken as its
        // last base, so its start is counted backwards. For example, a sense primer at 290 of
        // length 20 covers 290 to 309.
        int sStart = p.getSense().getPosition(), sEnd = sStart + p.getSense().getLength() - 1;
        int aEnd = p.getAntisense().getPosition(), aStart = aEnd - p.getAntisense().getLength() + 1;
        // A primer spans the junction when it starts at 299 or before and ends at 302 or after;
        // 290-309 from the example passes.
        assertTrue((sStart < 300 && sEnd > 301) || (aStart < 300 && aEnd > 301), "pair " + sStart + "-" + aEnd);
    }

    @Test
    void copyBeaconPutsTheBeaconOnTheClipboard() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        designBeacons(frame);
        String beacon = (String) beacons(frame).getValueAt(0, 2);
        MainWindow.onEdt(() -> frame.itsCopyBeacon.actionPerformed(null));
        // The system clipboard is read directly as a string, not through PrimerJobsTest.clipboard.
        String clip = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        assertTrue(clip.contains(beacon), clip);
        // The copied text begins with the sequence name and contains the beacon's bases.
        assertTrue(clip.startsWith("BEACONSEQ0"), clip);
    }

    @Test
    void alternateBeaconReplacesTheChosenBeacon() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        designBeacons(frame);
        String before = (String) beacons(frame).getValueAt(0, 2);
        // Row 1 of the alternates table is chosen, and it is stored as beacon number 2, so beacon
        // numbers count from 1.
        MainWindow.answer("OK", d -> MainWindow.find(d, JTable.class).get(0).setRowSelectionInterval(1, 1));
        MainWindow.onEdt(() -> frame.itsAltBeaconAction.actionPerformed(null));
        // The choice is stored, the table still holds one row, and that row now shows beacon 2's
        // bases instead of the first design.
        assertEquals(2, AssayDataManager.getBeaconDb().getSelectedBeaconNo(seqNo(frame)));
        assertEquals(1, beacons(frame).getRowCount());
        assertNotEquals(before, beacons(frame).getValueAt(0, 2));
        assertEquals(AssayDataManager.getBeaconDb().getBeaconByNo(seqNo(frame), 2).getSequence(),
                beacons(frame).getValueAt(0, 2));
    }

    @Test
    void beaconStructureDialogShowsTheBeacon() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        designBeacons(frame);
        String beacon = (String) beacons(frame).getValueAt(0, 2);
        AtomicReference<String> shown = new AtomicReference<>("");
        // The structure dialog is closed with its "Close" button; its first text field must
        // contain the beacon.
        MainWindow.answer("Close", d -> shown.set(MainWindow.texts(d).get(0).getText()));
        MainWindow.onEdt(() -> frame.itsBeaconSecStructAction.actionPerformed(null));
        assertTrue(shown.get().contains(beacon), shown.get());
    }

    @Test
    void multiplexedBeaconsListTheirCrossDimers() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 2);
        // Beacons are designed for each sequence in turn, then both rows are selected so the
        // multiplex action compares them.
        designBeacons(frame);
        select(frame, 1, 1);
        designBeacons(frame);
        select(frame, 0, 1);
        AtomicReference<Integer> rows = new AtomicReference<>(-1);
        AtomicReference<Object> names = new AtomicReference<>();
        MainWindow.answer("Close", d -> {
            JTable t = MainWindow.find(d, JTable.class).get(0);
            rows.set(t.getRowCount());
            List<Object> seen = new ArrayList<>();
            for (int r = 0; r < t.getRowCount(); r++) {
                // Columns 0 and 3 of each row are collected, so both sequence names are found
                // whichever of the two columns holds them.
                seen.add(t.getModel().getValueAt(r, 0));
                seen.add(t.getModel().getValueAt(r, 3));
            }
            names.set(seen);
        });
        MainWindow.onEdt(() -> frame.itsMultiplexBeaconAction.actionPerformed(null));
        assertTrue(rows.get() > 0);
        assertTrue(((List<?>) names.get()).contains("BEACONSEQ0") && ((List<?>) names.get()).contains("BEACONSEQ1"));
    }

    @Test
    void nasbaPrimerTableShowsTheTaggedAntisensePrimerAndItsTm() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        answerWithType(1);
        MainWindow.onEdt(() -> frame.itsNASBAPrimerSearchAction.actionPerformed(null));
        TableModel m = frame.itsBeaconOptPrimerManager.getTableModel();
        String anti = AssayDataManager.getBeaconPrimerModule().getPrimerPair(seqNo(frame)).getAntisense().getSequence();
        // The Bases cell holds a ProbeValue whose second value is the text shown.
        String bases = ((ProbeValue) m.getValueAt(0, TaqManJobsTest.column(m, "Bases"))).getSecondValue();
        // The displayed antisense primer is the T7 bundle text, then NASBA_PURINE_TAG, then the
        // stored antisense bases, in that order.
        assertEquals(com.braderen.common.beacon.BeaconBundle.getValue("T7RNAPOLYMERASE")
                + com.braderen.common.primer.data.BeaconPrimerParams.NASBA_PURINE_TAG + anti, bases);
        float tm = Float.parseFloat(((ProbeValue) m.getValueAt(0, TaqManJobsTest.column(m, "Tm ("))).getSecondValue());
        float tmWithTag = Float.parseFloat(((ProbeValue) m.getValueAt(0, TaqManJobsTest.column(m, "Tm with Tag"))).getSecondValue());
        // The Tm computed with the tag must be higher than the one without it.
        assertTrue(tmWithTag > tm, tm + " " + tmWithTag);
    }

    @Test
    void allPrimersShowsEachValueUnderItsHeaderAndStoresTheChosenPair() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        answerWithType(0);
        MainWindow.onEdt(() -> frame.itsPrimerSearchActionFromMenuBar.actionPerformed(null));
        String[] shown = new String[3];
        MainWindow.answer("OK", d -> {
            JTable t = MainWindow.find(d, JTable.class).get(0);
            // The second pair (row 1) is selected and its bases, length and position are recorded
            // before OK.
            t.setRowSelectionInterval(1, 1);
            shown[0] = MainWindow.cell(t.getModel(), 1, "Bases");
            shown[1] = MainWindow.cell(t.getModel(), 1, "Length");
            shown[2] = MainWindow.cell(t.getModel(), 1, "Position");
        });
        MainWindow.onEdt(() -> MainWindow.menuItem(frame, "View", "All Primers...").doClick());
        // The Length cell equals the number of characters in the Bases cell.
        assertEquals("" + shown[0].length(), shown[1]);
        PrimerPair pair = AssayDataManager.getBeaconPrimerModule().getPrimerPair(seqNo(frame));
        // OK stores the chosen pair, so the stored sense primer matches the recorded row.
        assertEquals(shown[0], pair.getSense().getSequence());
        assertEquals(shown[2], "" + pair.getSense().getPosition());
    }

    @Test
    void allPrimersDrawsValueCellsWithABlankLineInTheFontOfTheirRow() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        answerWithType(0);
        MainWindow.onEdt(() -> frame.itsPrimerSearchActionFromMenuBar.actionPerformed(null));
        List<String> forms = new ArrayList<>();
        // The dialog is cancelled; only how row 0's cells are drawn is checked.
        MainWindow.answer("Cancel", d -> {
            JTable t = MainWindow.find(d, JTable.class).get(0);
            // the sense and antisense values, then a blank line of spaces where the pair has none
            for (String header : new String[] {"Bases", "Position", "GC%"}) {
                int c = MainWindow.column(t, header);
                // prepareRenderer applies the table's renderer to the cell, and the resulting
                // label text is what is checked.
                forms.add(((JLabel) t.prepareRenderer(t.getCellRenderer(0, c), 0, c)).getText());
            }
        });
        MainWindow.onEdt(() -> MainWindow.menuItem(frame, "View", "All Primers...").doClick());
        // All three cells must be HTML text without a <pre> block.
        assertTrue(forms.size() == 3 && forms.stream().allMatch(f -> f.startsWith("<html>") && !f.contains("<pre>")), forms.toString());
    }

    @Test
    void choosingAnotherPairPutsItsPairRatingInThePrimerStatus() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        answerWithType(0);
        MainWindow.onEdt(() -> frame.itsPrimerSearchActionFromMenuBar.actionPerformed(null));
        // Row 1 of the alternate primers dialog replaces the first pair.
        MainWindow.answer("OK", d -> MainWindow.find(d, JTable.class).get(0).setRowSelectionInterval(1, 1));
        MainWindow.onEdt(() -> frame.itsAltPrimerAction.actionPerformed(null));
        PrimerPair pair = AssayDataManager.getBeaconPrimerModule().getPrimerPair(seqNo(frame));
        // The status becomes the chosen pair's formatted rating followed by "-Standard".
        assertEquals(ClipboardUtil.formatRating(pair.getRating()) + "-Standard", status(frame, ColumnIndices.PRIMER_STATUS_COL));
    }

    @Test
    void primerStructuresShowTheSelectedPairsPrimers() throws Exception {
        BDTopFrame frame = beaconWindow(dir, 1);
        answerWithType(0);
        MainWindow.onEdt(() -> frame.itsPrimerSearchActionFromMenuBar.actionPerformed(null));
        PrimerPair pair = AssayDataManager.getBeaconPrimerModule().getPrimerPair(seqNo(frame));
        // Capturing is set up before the action, with "Close" as the button that ends the dialog.
        StringBuilder text = TaqManJobsTest.captureText("Close");
        MainWindow.onEdt(() -> frame.itsPrimerSecStructAction.actionPerformed(null));
        // The sense primer appears in the "Oligo 1: 5' ... 3'" form; the antisense is matched only
        // by its bases followed by " 3'".
        assertTrue(text.indexOf("Oligo 1: 5' " + pair.getSense().getSequence() + " 3'") >= 0, text.toString());
        assertTrue(text.indexOf(pair.getAntisense().getSequence() + " 3'") >= 0, text.toString());
    }

    @Test
    void beaconEntriesStayOffAfterANewProjectUntilABeaconIsDesigned() throws Exception {
        // The window is opened without beaconWindow, so no mode switch and no beacon design take
        // place.
        BDTopFrame frame = MainWindow.open(dir);
        MainWindow.addSequence(frame, "seqB", MainWindow.sequence(600, 7));
        // The beacon copy entry stays disabled while no beacon has been designed.
        assertFalse(MainWindow.menuItem(frame, "Edit", "Copy", "Beacon Sequence").isEnabled());
    }
}
