/*
 * JUnit tests of the main window's SYBR Green mode (mode 5): automatic and manual primer searches,
 * SNP-specific evaluation, junction searches and named parameter sets. sybrWindow opens a window
 * in that mode with one typed 600-base sequence, SEQ, which TaqManJobsTest also uses. Each test
 * queues a dialog answer, fires the action on the event thread, then reads the pairs stored by
 * PrimerSearchBatch under "SYBRGREEN" and the sequence's number, or the rating shown in the status
 * table. The static helpers are shared with other test classes.
 */
package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;
import com.braderen.oligoproject.sybrgreen.gui.SYBRAddEditUserDefinedParamDlg;

/** SYBR Green jobs (mode 5) of the main window: design, evaluate, junction primers, parameter sets. */
class SybrGreenJobsTest {

    /**
     * One fixed 600-base template, built once; the tests cut their primers out of it by index.
     */
    static final String SEQ = MainWindow.sequence(600, 7);

    @TempDir
    Path dir;

    /** The window in SYBR Green mode with one typed sequence, selected. */
    static BDTopFrame sybrWindow(Path pDir) throws Exception {
        // Mode 5 is set before the sequence is added.
        BDTopFrame frame = MainWindow.open(pDir);
        MainWindow.onEdt(() -> frame.switchToMode(5));
        MainWindow.addSequence(frame, "SYBR1", SEQ);
        return frame;
    }

    static int seqNo(BDTopFrame pFrame) {
        // Stored pairs are keyed by getSeqNo of the first selected sequence.
        return ((SeqInfo) pFrame.getSelectedSeqInfo().get(0)).getSeqNo();
    }

    static float status(BDTopFrame pFrame) {
        // String.valueOf lets the cell be a number or text; a cell that does not parse as a float
        // throws NumberFormatException.
        return Float.parseFloat(String.valueOf(
                pFrame.getSearchStatusTable().getModel().getValueAt(0, ColumnIndices.PRIMER_SEARCH_COL)));
    }

    @Test
    void primerSearchStoresRatedPairs() throws Exception {
        BDTopFrame frame = sybrWindow(dir);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        // Pairs stored for this sequence under the SYBR Green search; more than one is expected
        // from a full search.
        List pairs = PrimerSearchBatch.getStoredPairs("SYBRGREEN", seqNo(frame));
        assertTrue(pairs.size() > 1);
        PrimerPair best = (PrimerPair) pairs.get(0);
        assertTrue(SEQ.contains(best.getSense().getSequence()));
        // The antisense primer is written on the other strand, so its reverse complement, not the
        // primer itself, must occur in SEQ.
        assertTrue(SEQ.contains(ClipboardUtil.reverse(ClipboardUtil.complement(best.getAntisense().getSequence()))));
        // A rating above 0 in the status column shows that the search finished and rated a pair.
        assertTrue(status(frame) > 0);
    }

    @Test
    void aTaqManDesignLeavesSybrGreensPairs() throws Exception {
        BDTopFrame frame = sybrWindow(dir);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        // The rating and the sense primer of the first stored pair are kept so they can be
        // compared after the TaqMan design.
        float rating = status(frame);
        String sense = ((PrimerPair) PrimerSearchBatch.getStoredPairs("SYBRGREEN", seqNo(frame)).get(0)).getSense().getSequence();
        MainWindow.onEdt(() -> frame.itsTaqManModeAction.actionPerformed(null));
        // Row 0 is selected again after each mode switch before anything is read or run.
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        TaqManJobsTest.designTaqMan(frame);
        MainWindow.onEdt(() -> frame.itsSYBRGreenModeAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        assertEquals(rating, status(frame));
        // Designing TaqMan assays on the same sequence must leave both the SYBR rating and the
        // first stored pair unchanged.
        assertEquals(sense, ((PrimerPair) PrimerSearchBatch.getStoredPairs("SYBRGREEN", seqNo(frame)).get(0)).getSense().getSequence());
    }

    @Test
    void searchDialogRegionTableShowsTheSequenceNameAndWholeRange() throws Exception {
        BDTopFrame frame = sybrWindow(dir);
        List<Object> region = new java.util.ArrayList<>();
        MainWindow.answer("OK", d -> {
            // The first table in the search dialog; its first three cells of row 0 are read before
            // OK closes it.
            javax.swing.JTable t = (javax.swing.JTable) MainWindow.first(d, javax.swing.JTable.class);
            for (int c = 0; c < 3; c++) {
                region.add(t.getValueAt(0, c));
            }
        });
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        // The region row must show the sequence name and the whole range, 1 to 600.
        assertEquals(List.of("SYBR1", 1, 600), region);
        assertTrue(status(frame) > 0);
    }

    @Test
    void manualPrimersAreRated() throws Exception {
        BDTopFrame frame = sybrWindow(dir);
        // Zero-based 100..119 is positions 101..120; the antisense is the reverse complement of
        // zero-based 230..249, positions 231..250.
        String sense = SEQ.substring(100, 120);
        String anti = ClipboardUtil.reverse(ClipboardUtil.complement(SEQ.substring(230, 250)));
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText(sense);
            MainWindow.texts(d).get(1).setText(anti);
        });
        MainWindow.onEdt(() -> frame.itsAddManualPrimerAction.actionPerformed(null));
        List pairs = PrimerSearchBatch.getStoredPairs("SYBRGREEN", seqNo(frame));
        assertEquals(1, pairs.size());
        PrimerPair pair = (PrimerPair) pairs.get(0);
        assertEquals(sense, pair.getSense().getSequence());
        assertEquals(anti, pair.getAntisense().getSequence());
        // The product runs from 101 to 250, which is 250 - 101 + 1 = 150 bases.
        assertEquals(150, pair.getProductLength());
        // The shown rating may differ from the pair's rating by up to 0.1.
        assertEquals(pair.getRating(), status(frame), 0.1f);
    }

    /** Evaluates pSense with the antisense primer of 231..250, "SNP / mutation specific" ticked. */
    static void evaluateSnpSpecific(BDTopFrame pFrame, String pSense) throws Exception {
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText(pSense);
            // The antisense covers positions 231..250, the same as in manualPrimersAreRated.
            MainWindow.texts(d).get(1).setText(ClipboardUtil.reverse(ClipboardUtil.complement(SEQ.substring(230, 250))));
            MainWindow.find(d, "SNP / mutation specific").setSelected(true);
        });
        MainWindow.onEdt(() -> pFrame.itsAddManualPrimerAction.actionPerformed(null));
    }

    @Test
    void snpSpecificEvaluationShowsTheMutantPrimer() throws Exception {
        BDTopFrame frame = sybrWindow(dir);
        String sense = SEQ.substring(100, 120);
        // The mutant changes the last base of the sense, position 120: to G if the template has A
        // there, otherwise to A.
        String mutant = sense.substring(0, 19) + (sense.charAt(19) == 'A' ? "G" : "A");
        MainWindow.answer("OK", d -> {
            // A SNP at 120 whose variant is the mutant's last base, so the sense primer's 3' end
            // sits on the SNP.
            MainWindow.texts(d).get(0).setText("120");
            MainWindow.find(d, JComboBox.class).get(0).setSelectedItem(mutant.substring(19));
        });
        MainWindow.onEdt(() -> frame.itsAddSNPAction.actionPerformed(null));
        evaluateSnpSpecific(frame, sense);
        JTable table = frame.getSYBRGreenPrimerPanel().getTable();
        // With the 3' end on the SNP, the table shows the wild sense, the antisense and the mutant
        // sense.
        assertEquals(List.of("Wild-Sense", "AntiSense", "Mutant-Sense"),
                List.of(table.getValueAt(0, 0), table.getValueAt(1, 0), table.getValueAt(2, 0)));
        assertEquals(mutant, MainWindow.cell(table, 2, "Bases"));
        // The mutant keeps the sense's start, position 101, shown as text.
        assertEquals("101", MainWindow.cell(table, 2, "Position"));
        String[] bases = new String[1];
        // Reads the first Bases cell of the alternate-primer dialog and cancels it.
        MainWindow.answer("Cancel", d -> bases[0] = MainWindow.cell((JTable) MainWindow.first(d, JTable.class), 0, "Bases"));
        MainWindow.onEdt(() -> frame.itsAltPrimerAction.actionPerformed(null));
        // That cell holds the wild sense and the mutant on separate lines, ahead of anything else.
        assertTrue(bases[0].startsWith(sense + "\n" + mutant + "\n"), bases[0]);
        // neither 3' end on the SNP: the plain two rows
        evaluateSnpSpecific(frame, SEQ.substring(99, 119));
        assertEquals(2, table.getRowCount());
        assertEquals("Sense", table.getValueAt(0, 0));
    }

    @Test
    void evaluateDialogReopensWithTheLastEvaluationsParameters() throws Exception {
        BDTopFrame frame = sybrWindow(dir);
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText(SEQ.substring(100, 120));
            MainWindow.texts(d).get(1).setText(ClipboardUtil.reverse(ClipboardUtil.complement(SEQ.substring(230, 250))));
            // Text field 11 is set to 7 so that its value can be looked for when the dialog opens
            // again.
            MainWindow.texts(d).get(11).setText("7");
        });
        MainWindow.onEdt(() -> frame.itsAddManualPrimerAction.actionPerformed(null));
        String[] pairsKept = new String[1];
        // Cancel only reads field 11 of the reopened dialog and does not run a second evaluation.
        MainWindow.answer("Cancel", d -> pairsKept[0] = MainWindow.texts(d).get(11).getText());
        MainWindow.onEdt(() -> frame.itsAddManualPrimerAction.actionPerformed(null));
        assertEquals("7", pairsKept[0]);
    }

    @Test
    void junctionPrimersSpanAnExonJunction() throws Exception {
        BDTopFrame frame = sybrWindow(dir);
        // Two exons, 1..300 and 301..600, give one junction between bases 300 and 301.
        addExon(frame, 1, 300);
        addExon(frame, 301, 600);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsSYBRJunctionSearchAction.actionPerformed(null));
        List pairs = PrimerSearchBatch.getStoredPairs("SYBRGREEN", seqNo(frame));
        assertFalse(pairs.isEmpty());
        for (Object o : pairs) {
            PrimerPair p = (PrimerPair) o;
            // The sense runs from its position forwards over its length; the antisense position is
            // its far end, so its start is counted back over its length.
            int sStart = p.getSense().getPosition(), sEnd = sStart + p.getSense().getLength() - 1;
            int aEnd = p.getAntisense().getPosition(), aStart = aEnd - p.getAntisense().getLength() + 1;
            // A primer spans the junction when it starts before 300 and ends after 301; for
            // example a sense at 290 with 20 bases ends at 309 and passes.
            assertTrue((sStart < 300 && sEnd > 301) || (aStart < 300 && aEnd > 301), "pair " + sStart + "-" + aEnd);
        }
    }

    @Test
    void junctionSearchEnablesAsSoonAsExonsAreAdded() throws Exception {
        BDTopFrame frame = sybrWindow(dir);
        // With no exons there is no junction, so the junction search is disabled.
        assertFalse(frame.itsSYBRJunctionSearchAction.isEnabled());
        addExon(frame, 1, 300);
        addExon(frame, 301, 600);
        // Two exons are enough for the action to become enabled without any other step.
        assertTrue(frame.itsSYBRJunctionSearchAction.isEnabled());
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsSYBRJunctionSearchAction.actionPerformed(null));
        assertFalse(PrimerSearchBatch.getStoredPairs("SYBRGREEN", seqNo(frame)).isEmpty());
    }

    static void addExon(BDTopFrame pFrame, int pStart, int pEnd) throws Exception {
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText("" + pStart);
            MainWindow.texts(d).get(1).setText("" + pEnd);
        });
        MainWindow.onEdt(() -> pFrame.itsAddExonAction.actionPerformed(null));
    }

    static void addParamSet(BDTopFrame pFrame, String pName) throws Exception {
        // The only input is the set's name, in text field 0.
        MainWindow.answer("OK", d -> MainWindow.texts(d).get(0).setText(pName));
        MainWindow.onEdt(() -> pFrame.itsAddUserDefinedParam_SYBRGreenAction.actionPerformed(null));
    }

    @Test
    void userDefinedParameterSetIsSaved() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        MainWindow.onEdt(() -> frame.switchToMode(5));
        addParamSet(frame, "Long amplicons");
        // Saved sets are loaded back as a map keyed by name.
        Map sets = SYBRAddEditUserDefinedParamDlg.loadParamSets();
        assertEquals(1, sets.size());
        assertTrue(sets.containsKey("Long amplicons"));
    }

    @Test
    void parameterSetIsRemoved() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        MainWindow.onEdt(() -> frame.switchToMode(5));
        addParamSet(frame, "First");
        addParamSet(frame, "Second");
        MainWindow.answer("OK", d -> {
            ((JList) MainWindow.first(d, JList.class)).setSelectedValue("First", false);
            MainWindow.find(d, "Remove").doClick();
        });
        MainWindow.onEdt(() -> frame.itsEditRemoveUserDefinedParam_SYBRGreenAction.actionPerformed(null));
        // Only "Second" must be left after the removal.
        assertEquals(List.of("Second"), List.copyOf(SYBRAddEditUserDefinedParamDlg.loadParamSets().keySet()));
    }
}
