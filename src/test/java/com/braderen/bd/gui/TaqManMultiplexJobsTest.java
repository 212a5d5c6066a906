/*
 * Drives the main window's multiplex TaqMan actions on the event thread and checks the tables,
 * dialogs, clipboard and report files they change. Most tests start from withSet, which builds a
 * two-sequence TaqMan window through TaqManJobsTest, runs the standard multiplex search and
 * selects the first set so that the oligo table fills. A dialog an action raises is answered, or
 * its text captured, by a handler registered before that action runs. Oligo bases are read through
 * oligo, and the BLAST test is skipped when no local blastall program is found.
 */
package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.braderen.common.blast.algorithm.BlastAlgorithm;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Multiplex TaqMan jobs of the main window (mode 1): sets, their alternates, errors, copies, structures. */
class TaqManMultiplexJobsTest {

    /**
     * JUnit gives each test a fresh temporary directory, and the windows built from it keep their
     * project and output files there.
     */
    @TempDir
    Path dir;

    /** Two sequences in TaqMan mode with one standard multiplex set designed and chosen. */
    static BDTopFrame withSet(Path pDir) throws Exception {
        BDTopFrame frame = TaqManJobsTest.taqManWindow(pDir, 2);
        MainWindow.onEdt(() -> frame.itsMuxTaqManSearchAction.actionPerformed(null));
        // Selecting set row 0 is what the tests rely on before they read the oligo table; after it
        // that table holds six rows.
        MainWindow.onEdt(() -> frame.itsMuxPanel.getTable().setRowSelectionInterval(0, 0));
        return frame;
    }

    /** The oligo (bases) column of the multiplex oligo table. */
    static String oligo(BDTopFrame pFrame, int pRow) {
        // Column 3 holds the bases, and String.valueOf turns a null cell into "null" instead of
        // throwing. The rows come in groups per sequence, as the copy test shows: row 0 is the
        // first sequence's probe and rows 1–2 its primers, then row 3 is the second probe, row 4
        // its sense primer and row 5 its antisense primer.
        return String.valueOf(pFrame.itsMuxOligoPanel.getTable().getModel().getValueAt(pRow, 3));
    }

    @Test
    void designMultiplexSetListsTheSetAndItsOligos() throws Exception {
        BDTopFrame frame = withSet(dir);
        assertEquals(1, frame.itsMuxPanel.getTable().getRowCount());
        // Two sequences, each with one probe and two primers, give 2 × 3 = 6 rows.
        assertEquals(6, frame.itsMuxOligoPanel.getTable().getRowCount(), "probe and two primers per sequence");
    }

    @Test
    void designLnaMultiplexSetMarksLnaBases() throws Exception {
        BDTopFrame frame = TaqManJobsTest.taqManWindow(dir, 2);
        MainWindow.onEdt(() -> frame.itsMuxLNATaqManSearchAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.itsMuxPanel.getTable().setRowSelectionInterval(0, 0));
        assertEquals(6, frame.itsMuxOligoPanel.getTable().getRowCount());
        // The LNA search marks its LNA bases with "+" in the probe of row 0, while row 1 is a
        // primer and must carry none.
        assertTrue(oligo(frame, 0).contains("+"), "LNA bases are marked: " + oligo(frame, 0));
        assertTrue(!oligo(frame, 1).contains("+"), "primers carry no LNA bases");
    }

    @Test
    void viewMultiplexedTaqMansReportsEveryPairOfSequences() throws Exception {
        BDTopFrame frame = TaqManJobsTest.taqManWindow(dir, 2);
        TaqManJobsTest.designTaqMan(frame);
        // Both sequence rows, 0 to 1, are selected so the multiplex check has a pair to compare.
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 1));
        // The one-element array lets the dialog handler's lambda store the count. It stays at -1
        // if the dialog never appears, which fails the later check.
        int[] rows = {-1};
        // The handler reads the row count of the dialog's first table and then closes the dialog
        // with "Close".
        MainWindow.answer("Close", d -> rows[0] = TaqManJobsTest.tables(d).get(0).getRowCount());
        MainWindow.onEdt(() -> frame.itsMultiplexTaqAction.actionPerformed(null));
        assertTrue(rows[0] > 0, "rows in the multiplex check " + rows[0]);
    }

    @Test
    void alternateMultiplexSetReplacesTheChosenSet() throws Exception {
        BDTopFrame frame = withSet(dir);
        // The two probes, of rows 0 and 3, joined into one string mark the current set; choosing
        // an alternate must change it.
        String probe = oligo(frame, 0) + oligo(frame, 3);
        MainWindow.answer("OK", d -> {
            // The alternates dialog may offer a combo box or a list. Whichever is found gets index
            // 1, its second entry. If no combo box is found, the list is expected to be there.
            javax.swing.JComboBox box = (javax.swing.JComboBox) TaqManJobsTest.find(d, javax.swing.JComboBox.class);
            javax.swing.JList list = (javax.swing.JList) TaqManJobsTest.find(d, javax.swing.JList.class);
            if (box != null) {
                box.setSelectedIndex(1);
            } else {
                list.setSelectedIndex(1);
            }
        });
        MainWindow.onEdt(() -> frame.itsAltTaqManMuxSetAction.actionPerformed(null));
        assertNotEquals(probe, oligo(frame, 0) + oligo(frame, 3));
    }

    @Test
    void setsInErrorListsTheSetsThatFailed() throws Exception {
        BDTopFrame frame = withSet(dir);
        // Capture is set up before the action so that the message the action shows is collected.
        StringBuilder text = TaqManJobsTest.captureText("OK");
        MainWindow.onEdt(() -> frame.itsErrorTaqManMuxSetAction.actionPerformed(null));
        String status = String.valueOf(frame.itsMuxPanel.getTable().getModel().getValueAt(0, 1));
        // The set's status is in column 1 of row 0. A "Multiplexed" set expects "No set is in
        // error"; any other status expects "Set 1" named in the message.
        assertTrue(status.equals("Multiplexed") ? text.toString().contains("No set is in error")
                : text.toString().contains("Set 1"), text.toString());
    }

    @Test
    void copyMultiplexOligosPutsThemOnTheClipboard() throws Exception {
        BDTopFrame frame = withSet(dir);
        // Row 3, the second sequence's probe, is selected. The three copy actions then give rows
        // 3, 4 and 5, so each copies from the selected sequence's group.
        MainWindow.onEdt(() -> frame.itsMuxOligoPanel.getTable().setRowSelectionInterval(3, 3));
        MainWindow.onEdt(() -> frame.itsTaqManMuxProbeCopyAction.actionPerformed(null));
        assertEquals(oligo(frame, 3), TaqManJobsTest.clipboard());
        MainWindow.onEdt(() -> frame.itsTaqManMuxSenPrimerCopyAction.actionPerformed(null));
        assertEquals(oligo(frame, 4), TaqManJobsTest.clipboard());
        MainWindow.onEdt(() -> frame.itsTaqManMuxAntiPrimerCopyAction.actionPerformed(null));
        assertEquals(oligo(frame, 5), TaqManJobsTest.clipboard());
        MainWindow.onEdt(() -> frame.itsTaqManMuxCopyAllAction.actionPerformed(null));
        // Copy-all must put the bases of every one of the six rows on the clipboard.
        for (int r = 0; r < 6; r++) {
            assertTrue(TaqManJobsTest.clipboard().contains(oligo(frame, r)));
        }
    }

    /** Right-clicks row pRow of pTable. */
    static void rightClick(JTable pTable, int pRow) throws Exception {
        // A button-3 release is dispatched one pixel inside the top-left of column 0 of row pRow,
        // so the point falls in that row. The popup-trigger flag is set, so a listener that checks
        // isPopupTrigger sees a right-click.
        MainWindow.onEdt(() -> {
            java.awt.Rectangle cell = pTable.getCellRect(pRow, 0, false);
            pTable.dispatchEvent(new java.awt.event.MouseEvent(pTable, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0,
                    cell.x + 1, cell.y + 1, 1, true, java.awt.event.MouseEvent.BUTTON3));
        });
    }

    @Test
    void setAndOligoPopupsShowOnARightClick() throws Exception {
        BDTopFrame frame = withSet(dir);
        MainWindow.onEdt(() -> {
            // The tabs holding both panels are selected and the frame is shown, because a popup
            // can only be placed on screen for a table that is showing.
            frame.itsSeqInfoTabPane.setSelectedComponent(frame.itsMuxPanel);
            frame.getTabbedPane().setSelectedComponent(frame.itsMuxOligoPanel);
            frame.setVisible(true);
        });
        rightClick(frame.itsMuxPanel.getTable(), 0);
        assertTrue(frame.itsMuxPanel.getPopupenu().isVisible());
        // The set popup is hidden before the oligo table is right-clicked, so the next check sees
        // only the oligo popup.
        MainWindow.onEdt(() -> frame.itsMuxPanel.getPopupenu().setVisible(false));
        rightClick(frame.itsMuxOligoPanel.getTable(), 3);
        assertTrue(frame.itsMuxOligoPanel.getPopupenu().isVisible());
        // After the right-click on row 3, the oligo popup's first item copies the probe, and that
        // row's bases must reach the clipboard.
        javax.swing.JMenuItem copyProbe = (javax.swing.JMenuItem) frame.itsMuxOligoPanel.getPopupenu().getComponent(0);
        assertTrue(copyProbe.isEnabled());
        MainWindow.onEdt(copyProbe::doClick);
        assertEquals(oligo(frame, 3), TaqManJobsTest.clipboard());
        // The frame made visible for this test is disposed so it does not stay on screen.
        MainWindow.onEdt(frame::dispose);
    }

    @Test
    void multiplexStructuresShowCrossDimersOfTheSet() throws Exception {
        BDTopFrame frame = withSet(dir);
        StringBuilder probes = TaqManJobsTest.captureText("OK");
        MainWindow.onEdt(() -> frame.itsTaqManMuxProbeAllStructAction.actionPerformed(null));
        // Each capture is set up just before its own action, so probe and primer texts stay
        // separate.
        StringBuilder primers = TaqManJobsTest.captureText("OK");
        MainWindow.onEdt(() -> frame.itsTaqManMuxPrimerAllStructAction.actionPerformed(null));
        // Each view either lists cross-dimer lines or says there are none. The probe view must
        // never list primer pairs.
        assertTrue(probes.toString().contains("Probe /") || probes.toString().contains("No cross-dimers"), probes.toString());
        assertTrue(primers.toString().contains("Primer /") || primers.toString().contains("No cross-dimers"), primers.toString());
        assertTrue(!probes.toString().contains("Primer /"), "the probe view shows probe cross-dimers only");
    }

    @Test
    void blastOfTheSetsAmpliconsPairsAndProbesListsEverySequence() throws Exception {
        assumeTrue(BlastAlgorithm.findProgram("blastall") != null, "local BLAST programs not installed");
        BDTopFrame frame = withSet(dir);
        Path db = dir.resolve("set.fa");
        // Two 600-base sequences from TaqManJobsTest.sequence, written as FASTA records SEQ0 and
        // SEQ1, serve as the local database.
        Files.writeString(db, ">SEQ0\n" + TaqManJobsTest.sequence(7, 600) + "\n>SEQ1\n" + TaqManJobsTest.sequence(8, 600) + "\n");
        MainWindow.onEdt(() -> frame.itsSeqInfoTabPane.setSelectedIndex(2));
        for (Action blast : List.of(frame.itsAmpliconBlastAction, frame.itsPPairBlastAction, frame.itsTaqManProbeBlastAction)) {
            // The BLAST dialog answer is registered anew in each pass, before the search that
            // raises it.
            BlastJobsTest.answerBlastDialog(2, db.toString());
            MainWindow.onEdt(() -> blast.actionPerformed(null));
            // An extra empty pass on the event thread follows each search before the next one
            // starts.
            MainWindow.onEdt(() -> { });
        }
        JTable table = frame.itsMuxBlastPanel.getTable();
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            // Each row is keyed by columns 0 and 1 and ends with the status of column 4.
            rows.add(table.getValueAt(r, 0) + "|" + table.getValueAt(r, 1) + "|" + table.getValueAt(r, 4));
        }
        // Three searches, for amplicon, primer pair and probe, over two sequences give 3 × 2 = 6
        // rows.
        assertEquals(6, rows.size(), "amplicon, pair and probe of each sequence: " + rows);
        assertTrue(rows.stream().allMatch(r -> r.endsWith("|Passed")), rows.toString());
        // a click on a row's status opens the report of its search
        System.setProperty("toolkit.BROWSER", "true");
        Path report = dir.resolve("OutFiles/BlastOutput.htm");
        // The old report is deleted first, so reading it afterwards proves the click wrote it
        // anew.
        Files.deleteIfExists(report);
        MainWindow.onEdt(() -> {
            // The click lands inside the status cell, column 4, of row 0.
            java.awt.Rectangle cell = table.getCellRect(0, 4, false);
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0,
                    cell.x + 1, cell.y + 1, 1, false));
        });
        assertTrue(Files.readString(report).contains("<TD>SEQ0</TD>"), Files.readString(report));
    }

    @Test
    void deleteMultiplexSetRemovesIt() throws Exception {
        BDTopFrame frame = withSet(dir);
        // "Yes" confirms the deletion; no further handling of the dialog is needed.
        MainWindow.answer("Yes", null);
        MainWindow.onEdt(() -> frame.itsDeleteSetAction.actionPerformed(null));
        JTable sets = frame.itsMuxPanel.getTable();
        TableModel oligos = frame.itsMuxOligoPanel.getTable().getModel();
        // Deleting the only set must empty both the set table and its oligo table.
        assertEquals(0, sets.getRowCount());
        assertEquals(0, oligos.getRowCount());
    }
}
