/*
 * Drives the primer result actions of the main window through its action fields and checks what
 * they produce against the pairs stored by PrimerSearchBatch for the designed sequence. Each test
 * first runs a primer search so that pairs are stored, then triggers an action on the event thread
 * and reads the outcome: the system clipboard, the stored pair list, the text of the dialog that
 * opens, or the rows of a table. A dialog is answered by a MainWindow.answer call set up before
 * the action that opens it, and a callback passed with the answer can select rows or capture
 * contents first.
 */
package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;

/** Primer result jobs common to the modes: copy primers, alternate pairs, structures, multiplexing. */
class PrimerJobsTest {

    @TempDir
    Path dir;

    /** SYBR Green window with one sequence whose primers were designed. */
    BDTopFrame designed() throws Exception {
        // The OK answer is set up before the search runs because that search opens the dialog it
        // answers.
        BDTopFrame frame = SybrGreenJobsTest.sybrWindow(dir);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        return frame;
    }

    static PrimerPair selectedPair(BDTopFrame pFrame) {
        // The tests treat the pair at index 0 of the stored list as the selected pair, since
        // choosing an alternate moves the chosen pair there.
        return (PrimerPair) PrimerSearchBatch.getStoredPairs("SYBRGREEN", SybrGreenJobsTest.seqNo(pFrame)).get(0);
    }

    static String clipboard() throws Exception {
        // Reads the clipboard as a plain string, so each copy action is checked by the exact bases
        // it placed there.
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    @Test
    void senseAndAntisensePrimersAreCopied() throws Exception {
        BDTopFrame frame = designed();
        PrimerPair pair = selectedPair(frame);
        MainWindow.onEdt(() -> frame.itsCopySense.actionPerformed(null));
        assertEquals(pair.getSense().getSequence(), clipboard());
        MainWindow.onEdt(() -> frame.itsCopyAntisense.actionPerformed(null));
        assertEquals(pair.getAntisense().getSequence(), clipboard());
    }

    @Test
    void chosenAlternatePairBecomesTheSelectedPair() throws Exception {
        BDTopFrame frame = designed();
        // The list is read before the action, so the pair that was third can be compared after the
        // stored order has changed.
        List before = PrimerSearchBatch.getStoredPairs("SYBRGREEN", SybrGreenJobsTest.seqNo(frame));
        PrimerPair third = (PrimerPair) before.get(2);
        // The callback selects table row 2, which matches index 2 of the stored list, before the
        // dialog is confirmed with OK.
        MainWindow.answer("OK", d -> ((JTable) MainWindow.first(d, JTable.class)).setRowSelectionInterval(2, 2));
        MainWindow.onEdt(() -> frame.itsAltPrimerAction.actionPerformed(null));
        PrimerPair now = selectedPair(frame);
        assertEquals(third.getSense().getSequence(), now.getSense().getSequence());
        assertEquals(third.getAntisense().getSequence(), now.getAntisense().getSequence());
    }

    @Test
    void structuresOfTheSelectedPairAreShown() throws Exception {
        BDTopFrame frame = designed();
        PrimerPair pair = selectedPair(frame);
        List<String> shown = new ArrayList<>();
        // Keeps the text of the first text component in each dialog closed with Close, so the size
        // check below also counts how many dialogs opened.
        MainWindow.answer("Close", d -> shown.add(((JTextComponent) MainWindow.first(d, JTextComponent.class)).getText()));
        MainWindow.onEdt(() -> frame.itsPrimerSecStructAction.actionPerformed(null));
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).contains(pair.getSense().getSequence()));
        assertTrue(shown.get(0).contains(pair.getAntisense().getSequence()));
        // The structure text either gives an energy in kcal/mol or reports none, so the test
        // accepts both.
        assertTrue(shown.get(0).contains("kcal/mol") || shown.get(0).contains("none"));
    }

    @Test
    void allPrimersAndStructuresEnableOnceHrmPrimersAreDesigned() throws Exception {
        BDTopFrame frame = HrmJobsTest.hrmWindow(dir);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        assertTrue(frame.itsAltPrimerAction.isEnabled());
        assertTrue(frame.itsPrimerSecStructAction.isEnabled());
        PrimerPair second = (PrimerPair) HrmJobsTest.stored(frame).get(1);
        // Same selection pattern as the SYBR Green case, but with row 1, whose pair must then be
        // first in the HRM stored list.
        MainWindow.answer("OK", d -> ((JTable) MainWindow.first(d, JTable.class)).setRowSelectionInterval(1, 1));
        MainWindow.onEdt(() -> frame.itsAltPrimerAction.actionPerformed(null));
        assertEquals(second.getSense().getSequence(), ((PrimerPair) HrmJobsTest.stored(frame).get(0)).getSense().getSequence());
    }

    @Test
    void multiplexCheckListsCrossDimersOfTheSelectedPairs() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        MainWindow.onEdt(() -> frame.switchToMode(0));
        // Each pass declares a new name and bases, so the dialog callback captures that pass's own
        // values.
        for (int i = 1; i <= 2; i++) {
            String name = "MUX" + i, bases = MainWindow.sequence(500, 20 + i);
            MainWindow.answer("OK", d -> {
                MainWindow.texts(d).get(0).setText(name);
                MainWindow.texts(d).get(1).setText(bases);
            });
            MainWindow.onEdt(() -> frame.itsAddTxSeqAction.actionPerformed(null));
        }
        // Both added sequences are selected so that the menu bar search and the multiplex check
        // cover the two of them.
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 1));
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchActionFromMenuBar.actionPerformed(null));
        List<List<Object>> rows = new ArrayList<>();
        MainWindow.answer("Close", d -> {
            JTable t = (JTable) MainWindow.first(d, JTable.class);
            for (int r = 0; r < t.getRowCount(); r++) {
                List<Object> row = new ArrayList<>();
                // Columns 0 to 6 are read from the model, so the values are the raw objects
                // whatever order or sorting the view shows.
                for (int c = 0; c < 7; c++) {
                    row.add(t.getModel().getValueAt(r, c));
                }
                rows.add(row);
            }
        });
        MainWindow.onEdt(() -> frame.itsMultiplexingAction.actionPerformed(null));
        List<String> oligos = new ArrayList<>();
        // Collects the sense and antisense bases of the first pair stored under BEACON for each
        // selected sequence.
        for (Object o : frame.getSelectedSeqInfo()) {
            PrimerPair pair = (PrimerPair) PrimerSearchBatch.getStoredPairs("BEACON", ((SeqInfo) o).getSeqNo()).get(0);
            oligos.add(pair.getSense().getSequence());
            oligos.add(pair.getAntisense().getSequence());
        }
        assertFalse(rows.isEmpty());
        boolean across = false;
        for (List<Object> row : rows) {
            // Each listed dimer must join two of those oligos, taken from columns 2 and 5, and
            // must have a value below zero in column 6.
            assertTrue(oligos.contains(row.get(2)) && oligos.contains(row.get(5)), row.toString());
            assertTrue(((Number) row.get(6)).floatValue() < 0, row.toString());
            // At least one row must differ in columns 0 and 3; the failure message takes this to
            // mean a dimer across the two sequences.
            across |= !row.get(0).equals(row.get(3));
        }
        assertTrue(across, "dimers between the two sequences' primers are listed");
    }
}
