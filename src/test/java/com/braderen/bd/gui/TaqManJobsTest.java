/*
 * JUnit tests of the main window's TaqMan mode (mode 1): standard, LNA and junction searches,
 * manual evaluation, alternate probes, primers and assays, copying, structure views and parameter
 * sets. Sequences come from a seeded Random, so sequence(7, 600) is always the first sequence that
 * taqManWindow adds, and tests cut primers and probes out of it by index. Each test queues a
 * dialog answer, fires the action on the event thread, then reads the probe and primer tables,
 * column 2 of the status table or the system clipboard. tables and find walk a dialog's component
 * tree, and SnpExonJobsTest and SybrGreenJobsTest reuse designTaqMan and reverseComplement.
 */
package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.swing.JTable;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.oligoproject.general.data.ProbeValue;

/** TaqMan jobs of the main window (mode 1): design, evaluate, alternates, copy, structures, parameter sets. */
class TaqManJobsTest {

    @TempDir
    Path dir;

    /** A made-up sequence of mixed composition, the same for the same seed. */
    static String sequence(long pSeed, int pLength) {
        // A fixed seed gives the same series of nextInt values, so a seed always gives the same
        // bases.
        Random r = new Random(pSeed);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < pLength; i++) {
            // Each base is drawn with equal odds from A, C, G and T.
            b.append("ACGT".charAt(r.nextInt(4)));
        }
        return b.toString();
    }

    static String reverseComplement(String pBases) {
        StringBuilder b = new StringBuilder();
        for (int i = pBases.length() - 1; i >= 0; i--) {
            // Each base maps through its index in ACGT to TGCA, reading from the last base: "AACG"
            // gives "CGTT"; a character outside ACGT makes indexOf return -1 and charAt throw.
            b.append("TGCA".charAt("ACGT".indexOf(pBases.charAt(i))));
        }
        return b.toString();
    }

    /** The window in TaqMan mode with pCount typed sequences, all selected. */
    static BDTopFrame taqManWindow(Path pDir, int pCount) throws Exception {
        BDTopFrame frame = MainWindow.open(pDir);
        MainWindow.onEdt(() -> frame.switchToMode(1));
        for (int i = 0; i < pCount; i++) {
            final int n = i;
            // Sequence n is named SEQn and built from seed 7 + n, so SEQ0 equals sequence(7, 600).
            MainWindow.answer("OK", d -> {
                MainWindow.texts(d).get(0).setText("SEQ" + n);
                MainWindow.texts(d).get(1).setText(sequence(7 + n, 600));
            });
            MainWindow.onEdt(() -> frame.itsAddTxSeqAction.actionPerformed(null));
        }
        // Selects every added row, which needs pCount of at least one.
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, pCount - 1));
        return frame;
    }

    /** Runs the standard TaqMan search with the dialog's defaults. */
    static void designTaqMan(BDTopFrame pFrame) throws Exception {
        // OK with no changes runs the search with the dialog's defaults.
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> pFrame.itsTaqManSearchAction.actionPerformed(null));
    }

    static String probeStatus(BDTopFrame pFrame) {
        // Column 2 of row 0 holds the probe search status of the first sequence, for example text
        // holding "Standard" or "LNA".
        return String.valueOf(pFrame.getSearchStatusTable().getModel().getValueAt(0, 2));
    }

    static String clipboard() throws Exception {
        // Reads the clipboard as a plain string.
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    /** The tables inside pParent. */
    static List<JTable> tables(Container pParent) {
        // Depth-first in component order, so tables(d).get(0) is the first table in the tree; a
        // JTable found is not searched further.
        List<JTable> found = new ArrayList<>();
        for (Component c : pParent.getComponents()) {
            if (c instanceof JTable) {
                found.add((JTable) c);
            } else if (c instanceof Container) {
                found.addAll(tables((Container) c));
            }
        }
        return found;
    }

    /** The text of the text areas and fields of the next dialog, read as it is closed with pButton. */
    static StringBuilder captureText(String pButton) {
        // The builder is returned before the dialog opens and is filled only when it is answered,
        // so the caller reads it after firing the action.
        StringBuilder text = new StringBuilder();
        MainWindow.answer(pButton, d -> {
            for (JTextComponent t : MainWindow.texts(d)) {
                text.append(t.getText());
            }
        });
        return text;
    }

    /** Probe rows (bases column) of the TaqMan result panel. */
    static List<String> probeBases(BDTopFrame pFrame) {
        // Reads column 2 of every row as text, which tests compare before and after an action.
        TableModel m = pFrame.itsTaqManPanel.getTable().getModel();
        List<String> bases = new ArrayList<>();
        for (int r = 0; r < m.getRowCount(); r++) {
            bases.add(String.valueOf(m.getValueAt(r, 2)));
        }
        return bases;
    }

    @Test
    void designTaqManFillsProbeAndPrimerTables() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        designTaqMan(frame);
        assertTrue(frame.itsTaqManPanel.getTable().getRowCount() > 0, "probe rows");
        assertTrue(frame.itsTQPrimerPanel.getTable().getRowCount() > 0, "primer rows");
        assertTrue(probeStatus(frame).contains("Standard"), probeStatus(frame));
        List<String> designed = probeBases(frame);
        // The project file in dir/Test with the bundle's project extension; opening it again
        // reloads what was stored.
        java.io.File project = new com.braderen.common.general.data.ProjectInfo(new java.io.File(dir.toFile(), "Test"),
                com.braderen.bd.BDFileBundle.getValue("PROJ_EXT")).getProjectFile();
        MainWindow.onEdt(() -> frame.projectOpened(project));
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        // After the reopen, the first sequence is selected and its stored results shown again.
        MainWindow.onEdt(() -> frame.showResultsPerSeq());
        assertEquals(designed, probeBases(frame), "stored assays shown again after reopening");
    }

    @Test
    void importedSybrGreenPairCarriesTheTaqManAssay() throws Exception {
        BDTopFrame frame = SybrGreenJobsTest.sybrWindow(dir);
        // Positions 101..120 of SEQ as sense and the reverse complement of 281..300 as antisense,
        // evaluated in SYBR Green mode first.
        String sense = SybrGreenJobsTest.SEQ.substring(100, 120);
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText(sense);
            MainWindow.texts(d).get(1).setText(reverseComplement(SybrGreenJobsTest.SEQ.substring(280, 300)));
        });
        MainWindow.onEdt(() -> frame.itsAddManualPrimerAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.switchToMode(1));
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        // With this option ticked, the TaqMan search uses the primers stored for the sequence.
        MainWindow.answer("OK", d -> MainWindow.find(d, "Use the sequence's primers").setSelected(true));
        MainWindow.onEdt(() -> frame.itsTaqManSearchAction.actionPerformed(null));
        TableModel primers = frame.itsTQPrimerPanel.getTable().getModel();
        assertEquals(sense, MainWindow.cell(primers, 0, "Bases"));
        assertEquals("101", MainWindow.cell(primers, 0, "Position"));
        int probeAt = Integer.parseInt(MainWindow.cell(frame.itsTaqManPanel.getTable().getModel(), 0, "Position"));
        // The probe must lie between the sense end at 120 and the antisense start at 281.
        assertTrue(probeAt > 120 && probeAt < 280, "probe at " + probeAt);
    }

    @Test
    void searchDialogReopensWithTheLastSearchsParameters() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        // Text field 9 is set to 7 so that its value can be looked for when the dialog opens
        // again.
        MainWindow.answer("OK", d -> MainWindow.texts(d).get(9).setText("7"));
        MainWindow.onEdt(() -> frame.itsTaqManSearchAction.actionPerformed(null));
        String[] pairsKept = new String[1];
        MainWindow.answer("Cancel", d -> pairsKept[0] = MainWindow.texts(d).get(9).getText());
        MainWindow.onEdt(() -> frame.itsTaqManSearchAction.actionPerformed(null));
        assertEquals("7", pairsKept[0]);
    }

    @Test
    void searchKeepingSelectedProbesLeavesTheKeptSequencesAssays() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 2);
        // Only the first of the two sequences is designed first.
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        designTaqMan(frame);
        List<String> designed = probeBases(frame);
        String status = probeStatus(frame);
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 1));
        // The second search runs over both rows with the option that keeps results of sequences
        // that have a selected probe.
        MainWindow.answer("OK", d -> MainWindow.find(d, "Keep results of sequences with a selected probe").setSelected(true));
        MainWindow.onEdt(() -> frame.itsTaqManSearchAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        MainWindow.onEdt(() -> frame.showResultsPerSeq());
        assertEquals(status, probeStatus(frame), "status of the kept sequence");
        // The first sequence's status and probes must be the same as after its first design.
        assertEquals(designed, probeBases(frame), "assays of the kept sequence");
    }

    @Test
    void designTaqManShowsEachPrimerValueUnderItsHeader() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        designTaqMan(frame);
        // Assay data is keyed by getSeqId, not getSeqNo.
        int seqNo = ((com.braderen.common.general.data.SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqId();
        MainWindow.assertPrimerRow(frame.itsTQPrimerPanel.getTable().getModel(), 0,
                com.braderen.oligoproject.general.database.AssayDataManager.getPrimerData().getPrimerPair(seqNo).getSense());
    }

    @Test
    void primerCellShowsEachValueOnItsOwnLine() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        designTaqMan(frame);
        JTable table = frame.itsTQPrimerPanel.getTable();
        int[] heights = new int[3];
        // read on the event thread: the renderer is shared with the table's painting
        MainWindow.onEdt(() -> {
            // The Rating cell of row 0 is measured: one text line's height, the renderer's
            // preferred height and the row's height.
            int c = MainWindow.column(table, "Rating");
            Component cell = table.prepareRenderer(table.getCellRenderer(0, c), 0, c);
            heights[0] = cell.getFontMetrics(cell.getFont()).getHeight();
            heights[1] = cell.getPreferredSize().height;
            heights[2] = table.getRowHeight(0);
        });
        // Three lines need at least three line heights.
        assertTrue(heights[1] >= 3 * heights[0], "sense, antisense and pair rating one under another");
        assertTrue(heights[2] >= heights[1], "row as tall as its lines");
    }

    @Test
    void probeTableValuesAreRounded() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        designTaqMan(frame);
        TableModel m = frame.itsTaqManPanel.getTable().getModel();
        for (String header : new String[] {"Rating", "Tm", "Hairpin dG"}) {
            // An optional minus, digits, a point and exactly one digit: "61.3" and "-2.5" pass,
            // "61" and "61.25" fail.
            assertTrue(MainWindow.cell(m, 0, header).matches("-?\\d+\\.\\d"), header + " " + MainWindow.cell(m, 0, header));
        }
    }

    @Test
    void designLnaTaqManGivesLnaProbes() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        MainWindow.answer("OK", null);
        // The LNA search sets a status holding "LNA" rather than "Standard".
        MainWindow.onEdt(() -> frame.itsLNATaqManSearchAction.actionPerformed(null));
        assertTrue(frame.itsTaqManPanel.getTable().getRowCount() > 0, "probe rows");
        assertTrue(probeStatus(frame).contains("LNA"), probeStatus(frame));
    }

    /** Types a probe and primers taken from sequence 0 into the evaluate dialog. */
    static void answerEvaluate(String pProbe) {
        // Fields 0, 1 and 2 take the probe, the sense at 101..120 and the reverse complement of
        // 201..220, all from the first sequence.
        String seq = sequence(7, 600);
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText(pProbe);
            MainWindow.texts(d).get(1).setText(seq.substring(100, 120));
            MainWindow.texts(d).get(2).setText(reverseComplement(seq.substring(200, 220)));
        });
    }

    @Test
    void evaluateManualTaqManRatesTypedOligos() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        // A 25-base probe at 141..165, between the two primers.
        String probe = sequence(7, 600).substring(140, 165);
        answerEvaluate(probe);
        MainWindow.onEdt(() -> frame.itsManualTaqManAction.actionPerformed(null));
        // The evaluation shows exactly the typed probe, as one row.
        assertEquals(List.of(probe), probeBases(frame));
        assertTrue(probeStatus(frame).contains("Standard"), probeStatus(frame));
    }

    @Test
    void evaluatePrimersOnlySearchesAProbeForTheTypedPrimers() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        String seq = sequence(7, 600);
        MainWindow.answer("OK", d -> {
            // The probe field is left empty; the button makes the dialog search a probe for the
            // typed primers.
            MainWindow.texts(d).get(1).setText(seq.substring(100, 120));
            MainWindow.texts(d).get(2).setText(reverseComplement(seq.substring(200, 220)));
            MainWindow.find(d, "Evaluate the primers and search a probe for them").doClick();
        });
        MainWindow.onEdt(() -> frame.itsManualTaqManAction.actionPerformed(null));
        assertTrue(frame.itsTaqManPanel.getTable().getRowCount() > 0, "probe rows");
        MainWindow.onEdt(() -> frame.itsCopySense.actionPerformed(null));
        // Copy sense and copy antisense give back the typed primers as they were entered.
        assertEquals(seq.substring(100, 120), clipboard());
        MainWindow.onEdt(() -> frame.itsCopyAntisense.actionPerformed(null));
        assertEquals(reverseComplement(seq.substring(200, 220)), clipboard());
    }

    @Test
    void evaluateManualLnaTaqManRatesTypedOligos() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        // A 20-base probe at 141..160.
        String probe = sequence(7, 600).substring(140, 160);
        answerEvaluate(probe);
        MainWindow.onEdt(() -> frame.itsManualLNATaqManAction.actionPerformed(null));
        assertEquals(1, frame.itsTaqManPanel.getTable().getRowCount());
        assertTrue(probeStatus(frame).contains("LNA"), probeStatus(frame));
    }

    @Test
    void manualLnaTaqManRatesTheProbeWithLnaProbeLengths() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        String seq = sequence(7, 600);
        String[] lengths = new String[2];
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText(seq.substring(140, 160));
            MainWindow.texts(d).get(1).setText(seq.substring(100, 120));
            MainWindow.texts(d).get(2).setText(reverseComplement(seq.substring(200, 220)));
            // The first two text fields of the first probe-parameter panel, read before OK.
            List<JTextComponent> probe = MainWindow.texts(MainWindow.find(d,
                    com.braderen.oligoproject.taqman.gui.TaqManSearchDlg.ProbeParamPanel.class).get(0));
            lengths[0] = probe.get(0).getText();
            lengths[1] = probe.get(1).getText();
        });
        MainWindow.onEdt(() -> frame.itsManualLNATaqManAction.actionPerformed(null));
        // The dialog shows a probe length range of 12 to 20 for an LNA evaluation.
        assertEquals("12-20", lengths[0] + "-" + lengths[1], "probe length range shown for LNA");
        assertTrue(probeStatus(frame).contains("LNA"), probeStatus(frame));
    }

    @Test
    void junctionTaqManSearchPutsAPrimerOverTheExonJunction() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        // Exons 1..300 and 301..600 give one junction between bases 300 and 301.
        for (String[] exon : new String[][] {{"1", "300"}, {"301", "600"}}) {
            MainWindow.answer("OK", d -> {
                MainWindow.texts(d).get(0).setText(exon[0]);
                MainWindow.texts(d).get(1).setText(exon[1]);
            });
            MainWindow.onEdt(() -> frame.itsAddExonAction.actionPerformed(null));
        }
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsTaqManJunctionSearchAction.actionPerformed(null));
        assertTrue(frame.itsTaqManPanel.getTable().getRowCount() > 0, "probe rows");
        TableModel primers = frame.itsTQPrimerPanel.getTable().getModel();
        boolean spans = false;
        for (int r = 0; r < primers.getRowCount(); r++) {
            // the bases cell holds the sense and the antisense primer, one a line
            for (String bases : String.valueOf(primers.getValueAt(r, 2)).trim().split("\n")) {
                String seq = sequence(7, 600);
                // A primer not found as written is looked for as its reverse complement, which
                // finds where an antisense primer sits on the template.
                int at = seq.indexOf(bases);
                int end = at < 0 ? seq.indexOf(reverseComplement(bases)) : at;
                // at is a zero-based start: a primer starting before index 300 whose end goes past
                // index 301 covers bases 300 to 302; a start of 290 with 20 bases passes.
                spans |= end >= 0 && end < 300 && end + bases.length() > 301;
            }
        }
        assertTrue(spans, "a primer spans the junction at 301");
    }

    @Test
    void alternateTaqManProbeReplacesTheChosenAssay() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        designTaqMan(frame);
        String first = probeBases(frame).get(0);
        // Choosing row 1 rather than row 0 must bring a different probe to the front.
        MainWindow.answer("OK", d -> tables(d).get(0).setRowSelectionInterval(1, 1));
        MainWindow.onEdt(() -> frame.itsAltTaqManAction.actionPerformed(null));
        assertNotEquals(first, probeBases(frame).get(0));
    }

    @Test
    void alternateAssaysReplacesTheChosenAssay() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        designTaqMan(frame);
        String first = primerPair(frame);
        String[] chosen = new String[2];
        MainWindow.answer("OK", d -> {
            // the third assay: the first probe on the second primer pair
            int row = Math.min(2, tables(d).get(0).getRowCount() - 1);
            tables(d).get(0).setRowSelectionInterval(row, row);
            chosen[0] = MainWindow.cell(tables(d).get(0), row, "Bases");
            // Rows 0 and 1 of the second table are the sense and antisense of the chosen assay,
            // joined in the same form primerPair gives.
            chosen[1] = MainWindow.cell(tables(d).get(1), 0, "Bases") + "/" + MainWindow.cell(tables(d).get(1), 1, "Bases");
        });
        MainWindow.onEdt(() -> frame.itsAltAssaysAction.actionPerformed(null));
        assertEquals(List.of(chosen[0]), probeBases(frame));
        assertEquals(chosen[1], primerPair(frame));
        // The chosen pair must differ from the pair shown before.
        assertNotEquals(first, chosen[1]);
    }

    /** The sense and antisense primer of the shown pair, as Edit>Copy gives them. */
    static String primerPair(BDTopFrame pFrame) throws Exception {
        // Each clipboard read follows its own copy, because the antisense copy overwrites the
        // sense.
        MainWindow.onEdt(() -> pFrame.itsCopySense.actionPerformed(null));
        String sense = clipboard();
        MainWindow.onEdt(() -> pFrame.itsCopyAntisense.actionPerformed(null));
        return sense + "/" + clipboard();
    }

    @Test
    void allAssaysListsEachStoredAssayOnceWithItsPrimerPair() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        designTaqMan(frame);
        List<String> listed = new ArrayList<>();
        java.util.Set<String> probes = new java.util.HashSet<>();
        MainWindow.answer("Cancel", d -> {
            JTable assays = tables(d).get(0);
            for (int r = 0; r < assays.getRowCount(); r++) {
                // Selecting each row makes the second table show that assay's primer pair before
                // it is read.
                assays.setRowSelectionInterval(r, r);
                probes.add(MainWindow.cell(assays, r, "Bases") + "@" + MainWindow.cell(assays, r, "Position"));
                listed.add(MainWindow.cell(assays, r, "Bases") + "@" + MainWindow.cell(assays, r, "Position") + "/"
                        + MainWindow.cell(tables(d).get(1), 0, "Bases") + "/" + MainWindow.cell(tables(d).get(1), 1, "Bases"));
            }
        });
        MainWindow.onEdt(() -> frame.itsAltAssaysAction.actionPerformed(null));
        // More listed assays than distinct probe@position entries means at least one probe is
        // listed with several pairs.
        assertTrue(listed.size() > probes.size(), "a probe on several pairs is listed for each: " + listed);
        // No probe and pair combination is listed twice.
        assertEquals(listed.size(), new java.util.HashSet<>(listed).size(), listed.toString());
    }

    @Test
    void copyTaqManProbePutsTheProbeOnTheClipboard() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        designTaqMan(frame);
        MainWindow.onEdt(() -> frame.itsCopyTaqManAction.actionPerformed(null));
        // Copy puts all probe rows on the clipboard, joined with the platform line separator.
        assertEquals(String.join(System.lineSeparator(), probeBases(frame)), clipboard());
    }

    @Test
    void copyAntisensePrimerPutsTheSelectedPairsAntisenseOnTheClipboard() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        designTaqMan(frame);
        MainWindow.onEdt(() -> frame.itsCopySense.actionPerformed(null));
        String sense = clipboard();
        MainWindow.onEdt(() -> frame.itsCopyAntisense.actionPerformed(null));
        // The antisense's reverse complement must sit after the sense start on the first sequence,
        // and the sense must be found there.
        int end = sequence(7, 600).indexOf(reverseComplement(clipboard()));
        assertTrue(end > sequence(7, 600).indexOf(sense) && sequence(7, 600).indexOf(sense) >= 0, sense + " " + clipboard());
    }

    @Test
    void allPrimersListsPairsUnderTheirHeadersAndStoresTheChosenPair() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        designTaqMan(frame);
        String[] chosen = new String[3];
        MainWindow.answer("OK", d -> {
            JTable t = tables(d).get(0);
            t.setRowSelectionInterval(1, 1);
            // The Bases cell is a ProbeValue whose first value is the sense and whose second is
            // the antisense; the Length cell's first value is the sense length.
            ProbeValue bases = (ProbeValue) t.getModel().getValueAt(1, column(t.getModel(), "Bases"));
            chosen[0] = bases.getFirstValue();
            chosen[1] = bases.getSecondValue();
            chosen[2] = ((ProbeValue) t.getModel().getValueAt(1, column(t.getModel(), "Length"))).getFirstValue();
        });
        MainWindow.onEdt(() -> frame.itsAltPrimerAction.actionPerformed(null));
        // The sense length shown must equal the length of the sense bases.
        assertEquals("" + chosen[0].length(), chosen[2]);
        assertTrue(sequence(7, 600).contains(reverseComplement(chosen[1])), chosen[1]);
        MainWindow.onEdt(() -> frame.itsCopySense.actionPerformed(null));
        // After OK the chosen pair is the one stored and shown, so copy sense returns its sense.
        assertEquals(chosen[0], clipboard());
    }

    @Test
    void primerStructuresShowTheSelectedPairsPrimers() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        designTaqMan(frame);
        MainWindow.onEdt(() -> frame.itsCopySense.actionPerformed(null));
        String sense = clipboard();
        MainWindow.onEdt(() -> frame.itsCopyAntisense.actionPerformed(null));
        // The clipboard still holds the antisense copied above when the text is checked.
        StringBuilder text = captureText("Close");
        MainWindow.onEdt(() -> frame.itsPrimerSecStructAction.actionPerformed(null));
        // Each primer must be printed 5' to 3' as Oligo 1 and Oligo 2.
        assertTrue(text.indexOf("Oligo 1: 5' " + sense + " 3'") >= 0 && text.indexOf("Oligo 2: 5' " + clipboard() + " 3'") >= 0, text.toString());
    }

    @Test
    void probeStructuresShowsTheProbe() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        designTaqMan(frame);
        StringBuilder text = captureText("Close");
        MainWindow.onEdt(() -> frame.itsTaqManSecStructAction.actionPerformed(null));
        assertTrue(text.toString().contains(probeBases(frame).get(0)), text.toString());
    }

    @Test
    void addUserDefinedTaqManParamsSavesTheSet() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        MainWindow.answer("OK", d -> MainWindow.texts(d).get(0).setText("Short amplicons"));
        MainWindow.onEdt(() -> frame.itsAddUserDefinedParam_TaqManAction.actionPerformed(null));
        MainWindow.answer("OK", d -> MainWindow.texts(d).get(0).setText("Mux set"));
        MainWindow.onEdt(() -> frame.itsAddUserDefinedParam_TaqMan_MultiplexAction.actionPerformed(null));
        // The plain action's set is loaded with false and the multiplex action's set with true.
        assertTrue(TaqManParamsFactory.loadUserSets(false).containsKey("Short amplicons"));
        assertTrue(TaqManParamsFactory.loadUserSets(true).containsKey("Mux set"));
    }

    @Test
    void editRemoveUserDefinedTaqManParamsRemovesTheSet() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        MainWindow.answer("OK", d -> MainWindow.texts(d).get(0).setText("Old set"));
        MainWindow.onEdt(() -> frame.itsAddUserDefinedParam_TaqManAction.actionPerformed(null));
        MainWindow.answer("OK", d -> {
            ((javax.swing.JList) find(d, javax.swing.JList.class)).setSelectedIndex(0);
            MainWindow.find(d, "Remove").doClick();
        });
        MainWindow.onEdt(() -> frame.itsEditRemoveUserDefinedParam_TaqManAction.actionPerformed(null));
        assertFalse(TaqManParamsFactory.loadUserSets(false).containsKey("Old set"));
    }

    /** The index of the column of pModel whose header begins with pHeader, or -1. */
    static int column(TableModel pModel, String pHeader) {
        // Headers match by prefix and the lowest index wins; a null header becomes "null" through
        // String.valueOf.
        for (int c = 0; c < pModel.getColumnCount(); c++) {
            if (String.valueOf(pModel.getColumnName(c)).startsWith(pHeader)) {
                return c;
            }
        }
        return -1;
    }

    /**
     * Depth-first: each child is tested before its own children, the parent itself is never
     * tested, and null means none was found.
     */
    static Component find(Container pParent, Class<?> pType) {
        for (Component c : pParent.getComponents()) {
            if (pType.isInstance(c)) {
                return c;
            }
            if (c instanceof Container) {
                Component f = find((Container) c, pType);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
    @Test
    void statusLineIsReadyWhenTheSearchHasEnded() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        designTaqMan(frame);
        // Once the search has ended the status bar reads "Ready".
        assertEquals("Ready", frame.getStatusBar().getStatusBarLbl());
    }

    @Test
    void allTaqManProbesListsEachProbeOnceAndOkSelectsTheChosenProbe() throws Exception {
        BDTopFrame frame = taqManWindow(dir, 1);
        designTaqMan(frame);
        List<String> listed = new ArrayList<>();
        String[] chosen = new String[1];
        MainWindow.answer("OK", d -> {
            JTable probes = tables(d).get(0);
            for (int r = 0; r < probes.getRowCount(); r++) {
                // Each probe is keyed by bases and position so that the same bases at two places
                // count as two probes.
                listed.add(MainWindow.cell(probes, r, "Bases") + "@" + MainWindow.cell(probes, r, "Position"));
            }
            probes.setRowSelectionInterval(1, 1);
            chosen[0] = MainWindow.cell(probes, 1, "Bases");
        });
        MainWindow.onEdt(() -> frame.itsAltTaqManAction.actionPerformed(null));
        assertEquals(listed.size(), new java.util.HashSet<>(listed).size(), listed.toString());
        // OK with row 1 chosen leaves exactly that probe in the result panel.
        assertEquals(List.of(chosen[0]), probeBases(frame));
    }
}
