/*
 * Drives the main window's project and sequence jobs the way a user would: each test opens a
 * window on a fresh temporary directory through MainWindow.open, then triggers actions or menu
 * items on the event thread with MainWindow.onEdt. Dialogs those jobs open are answered in
 * advance: MainWindow.answer names the button to press and an optional callback that fills the
 * dialog's text fields first, and MainWindow.answerFile supplies the file a chooser returns.
 * Results are checked mostly through the search status table, whose first view column holds each
 * sequence's name. The GenBank tests start a local download server process, which is destroyed
 * after the test.
 */
package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.bd.BDMenuBundle;
import com.braderen.common.a.c;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ColumnIndices;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Project and sequence jobs of the main window (File and Edit menus, assay modes). */
class ProjectSequenceJobsTest {

    /**
     * JUnit gives each test its own directory, so project files written by one test are never seen
     * by another.
     */
    @TempDir
    Path dir;

    /**
     * Passed to MainWindow.stub; every Process in it is destroyed after each test so no server
     * outlives the test that started it.
     */
    private final List<Process> itsStubs = new ArrayList<>();

    @AfterEach
    void stopStubs() {
        // destroy asks each process to end and does not wait for it; the list is a fresh instance
        // field for each test.
        itsStubs.forEach(Process::destroy);
    }

    /** The window with the typed sequences (name, bases) added through File>New>Sequence. */
    private BDTopFrame withSequences(String... pNameBases) throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        // Arguments come in name, bases pairs: ("S1", a, "S2", b) runs with i = 0 and 2 and adds
        // two sequences; an odd count makes pNameBases[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pNameBases.length; i += 2) {
            String name = pNameBases[i];
            String bases = pNameBases[i + 1];
            // The answer is set up before the action runs, so the dialog the action opens gets the
            // name in its first text field and the bases in its second, and is closed with OK.
            MainWindow.answer("OK", d -> {
                MainWindow.texts(d).get(0).setText(name);
                MainWindow.texts(d).get(1).setText(bases);
            });
            // One row is added per pair; name and bases are new locals each iteration, so each
            // dialog gets its own pair.
            MainWindow.onEdt(() -> frame.itsAddTxSeqAction.actionPerformed(null));
        }
        return frame;
    }

    /** Runs pJob and returns the message of the dialog it shows (closed with OK). */
    private static String messageOf(Runnable pJob) throws Exception {
        // A one-element array is used because the lambda may only capture effectively final
        // locals; it stays null if no dialog shows, and callers' message.contains then throws
        // NullPointerException.
        String[] text = {null};
        MainWindow.answer("OK", d -> text[0] = MainWindow.message(d));
        MainWindow.onEdt(pJob);
        return text[0];
    }

    private static String name(BDTopFrame pFrame, int pRow) {
        // Reads through the view rather than the model, so row numbers follow the table's display
        // order; String.valueOf gives "null" for an empty cell instead of throwing.
        return String.valueOf(pFrame.getSearchStatusTable().getValueAt(pRow, 0));
    }

    @Test
    void typedSequenceIsAddedToTheSearchStatusTable() throws Exception {
        BDTopFrame frame = withSequences("MYSEQ", "ATGCGTACGTTAGCCTAGGCATCGATCGGATCCTAGCTAGGCTTACGATCGATCGA");
        assertEquals(1, frame.getSearchStatusTable().getRowCount());
        assertEquals("MYSEQ", frame.getSearchStatusTable().getModel().getValueAt(0, 0));
    }

    @Test
    void editSequenceReplacesItAndKeepsItWhenTheEditIsNotStored() throws Exception {
        // S1 has 300 bases and S2 has 200, so a row-0 length of 250 can come only from the edit.
        BDTopFrame frame = withSequences("S1", MainWindow.sequence(300, 1), "S2", MainWindow.sequence(200, 2));
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        // Only the bases field is changed; the name field keeps S1.
        MainWindow.answer("OK", d -> MainWindow.texts(d).get(1).setText(MainWindow.sequence(250, 3)));
        MainWindow.onEdt(() -> frame.itsSeqManager.editSeq(0));
        assertEquals("S1 250", name(frame, 0) + " " + frame.getSearchStatusTable().getModel().getValueAt(0, ColumnIndices.SEQ_LENGTH));
        // the other sequence's name is refused, and so is a text without bases
        for (String[] edit : new String[][] {{"S2", MainWindow.sequence(100, 4)}, {"S1", "12 34"}}) {
            // Row 0 is selected again before each attempt; after each refused edit, row 0 must
            // still read S1 with length 250 and row 1 must still be S2.
            MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
            MainWindow.answer("OK", d -> {
                MainWindow.texts(d).get(0).setText(edit[0]);
                MainWindow.texts(d).get(1).setText(edit[1]);
            });
            MainWindow.onEdt(() -> frame.itsSeqManager.editSeq(0));
            assertEquals("S1 250 S2", name(frame, 0) + " " + frame.getSearchStatusTable().getModel().getValueAt(0,
                    ColumnIndices.SEQ_LENGTH) + " " + name(frame, 1));
        }
    }

    @Test
    void newProjectIsCreatedEmpty() throws Exception {
        BDTopFrame frame = withSequences("S1", MainWindow.sequence(300, 1));
        // Second.bdp is the file the chooser answers with; the new project must be written there
        // and named in the title.
        File file = new File(dir.toFile(), "Second.bdp");
        MainWindow.answerFile(file);
        MainWindow.onEdt(() -> frame.itsNewProjectAction.actionPerformed(null));
        assertTrue(file.exists());
        assertTrue(frame.getTitle().contains("Second"), frame.getTitle());
        // The sequence added beforehand belonged to the previous project, so the new one starts
        // with no rows.
        assertEquals(0, frame.getSearchStatusTable().getRowCount());
        assertTrue(c.n);
    }

    @Test
    void openProjectIsRefusedInTheUnactivatedCopy() throws Exception {
        BDTopFrame frame = withSequences("S1", MainWindow.sequence(300, 1));
        // The refusal dialog's text must mention demo, and the S1 row of the open project must
        // remain.
        String message = messageOf(() -> frame.itsOpenProjectAction.actionPerformed(null));
        assertTrue(message.contains("demo"), message);
        assertEquals("S1", name(frame, 0));
    }

    @Test
    void closeProjectEmptiesTheWindow() throws Exception {
        BDTopFrame frame = withSequences("S1", MainWindow.sequence(300, 1));
        // Once the project is closed, the table must be emptied and adding a typed sequence
        // disabled.
        MainWindow.onEdt(() -> frame.itsCloseProjectAction.actionPerformed(null));
        assertFalse(c.n);
        assertEquals(0, frame.getSearchStatusTable().getRowCount());
        assertFalse(frame.itsAddTxSeqAction.isEnabled());
    }

    @Test
    void saveProjectAsIsRefusedInTheUnactivatedCopy() throws Exception {
        BDTopFrame frame = withSequences("S1", MainWindow.sequence(300, 1));
        // The Save As item is found by its MenuBundle label and must be enabled, so the refusal
        // comes from the job itself and not from a disabled item.
        javax.swing.JMenuItem item = MainWindow.menuItem(frame, MenuBundle.getValue("SAVE_AS_ACTION"));
        assertTrue(item.isEnabled());
        String message = messageOf(item::doClick);
        assertTrue(message.contains("demo"), message);
        // The count of .bdp files in the directory must stay at one, so the refused save wrote no
        // second project file.
        assertEquals(1, dir.toFile().listFiles((d, n) -> n.endsWith(".bdp")).length);
    }

    @Test
    void recentProjectIsListedAndReopeningIsRefusedInTheUnactivatedCopy() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        // The recent-projects entry "1 Test.bdp" must be present after MainWindow.open alone, with
        // no sequences added.
        javax.swing.JMenuItem item = MainWindow.menuItem(frame, "1 Test.bdp");
        assertNotNull(item);
        String message = messageOf(item::doClick);
        assertTrue(message.contains("demo"), message);
    }

    @Test
    void sequencesAreLoadedFromLocalFiles() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        File fasta = dir.resolve("two.fa").toFile();
        // Two FASTA records are written; each row is named by the first word of its header line,
        // LOC1 then LOC2, in file order.
        Files.writeString(fasta.toPath(), ">LOC1 first\n" + MainWindow.sequence(240, 2) + "\n>LOC2 second\n"
                + MainWindow.sequence(260, 3) + "\n");
        MainWindow.answerFile(fasta);
        MainWindow.onEdt(() -> frame.itsLoadLocalSeqAction.actionPerformed(null));
        assertEquals(2, frame.getSearchStatusTable().getRowCount());
        assertEquals("LOC1", name(frame, 0));
        assertEquals("LOC2", name(frame, 1));
    }

    @Test
    void genBankSequenceIsDownloaded() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        loadGenBank(frame);
        assertEquals(1, frame.getSearchStatusTable().getRowCount());
        assertEquals("TMPL1", name(frame, 0));
        // The row is named by the accession typed into the dialog, and its SEQ_LENGTH model column
        // must hold the number 300.
        assertEquals(300, frame.getSearchStatusTable().getModel().getValueAt(0, ColumnIndices.SEQ_LENGTH));
    }

    private void loadGenBank(BDTopFrame pFrame) throws Exception {
        // Starts the local download server, with its Process kept in itsStubs so stopStubs ends
        // it.
        int port = MainWindow.stub("download_server.py", itsStubs);
        // System properties are JVM-wide and stay set after the test; each call overwrites the
        // value with the port of the server just started.
        System.setProperty("toolkit.DOWNLOAD_SERVER", "http://127.0.0.1:" + port);
        // The accession TMPL1 goes into the first text field of the dialog the GenBank action
        // opens.
        MainWindow.answer("OK", d -> MainWindow.texts(d).get(0).setText("TMPL1"));
        MainWindow.onEdt(() -> pFrame.itsLoadGBSeqAction.actionPerformed(null));
    }

    @Test
    void dbSnpVariationsAreImported() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        loadGenBank(frame);
        // Row 0, the downloaded sequence, is selected before the import runs.
        MainWindow.onEdt(() -> frame.setSelectedRows(new int[] {0}));
        MainWindow.onEdt(() -> frame.itsDBSnpAction.actionPerformed(null));
        // The status bar must begin with "1 SNP"; the label is passed as the failure message.
        assertTrue(frame.getStatusBar().getStatusBarLbl().startsWith("1 SNP"), frame.getStatusBar().getStatusBarLbl());
    }

    @Test
    void selectedSequencesAreDeleted() throws Exception {
        BDTopFrame frame = withSequences("S1", MainWindow.sequence(300, 1), "S2", MainWindow.sequence(300, 2));
        MainWindow.onEdt(() -> frame.setSelectedRows(new int[] {0}));
        // Yes answers the confirmation prompt; no callback is needed.
        MainWindow.answer("Yes", null);
        MainWindow.onEdt(() -> frame.itsDeleteSequenceAction.actionPerformed(null));
        assertEquals(1, frame.getSearchStatusTable().getRowCount());
        assertEquals("S2", name(frame, 0));
    }

    @Test
    void selectedSequenceIsSavedToAFile() throws Exception {
        String bases = MainWindow.sequence(300, 1);
        BDTopFrame frame = withSequences("S1", bases);
        MainWindow.onEdt(() -> frame.setSelectedRows(new int[] {0}));
        File out = dir.resolve("S1.fasta").toFile();
        // Two answers are registered: a dialog closed with "Save...", and the file chooser
        // returning out.
        MainWindow.answer("Save...", null);
        MainWindow.answerFile(out);
        // The menu item is looked up on the calling thread when the method reference is built;
        // only doClick runs on the event thread.
        MainWindow.onEdt(MainWindow.menuItem(frame, BDMenuBundle.getValue("SAVE_SEQ_AS_ACTION"))::doClick);
        String text = Files.readString(out.toPath());
        assertTrue(text.startsWith(">S1"), text);
        // Everything after the header line, with line breaks removed and upper-cased, must equal
        // the bases, so the file may wrap lines and use either case.
        assertEquals(bases, text.substring(text.indexOf('\n') + 1).replace("\n", "").toUpperCase());
    }

    @Test
    void findSelectsTheMatchingSequences() throws Exception {
        BDTopFrame frame = withSequences("ALPHA1", MainWindow.sequence(300, 1), "BETA", MainWindow.sequence(300, 2),
                "ALPHA2", MainWindow.sequence(300, 3));
        // The lower-case "alpha" must match ALPHA1 and ALPHA2 but not BETA, so the search ignores
        // case.
        MainWindow.answer("OK", d -> MainWindow.texts(d).get(0).setText("alpha"));
        MainWindow.onEdt(() -> frame.itsFindAction.actionPerformed(null));
        assertEquals(2, frame.getSearchStatusTable().getSelectedRowCount());
        // getSelectedRows returns indices in ascending order, so rows 0 and 2 map to ALPHA1 then
        // ALPHA2.
        assertEquals("ALPHA1", name(frame, frame.getSearchStatusTable().getSelectedRows()[0]));
        assertEquals("ALPHA2", name(frame, frame.getSearchStatusTable().getSelectedRows()[1]));
    }

    @Test
    void viewSequenceShowsTheSelectedSequence() throws Exception {
        BDTopFrame frame = withSequences("S1", MainWindow.sequence(300, 1), "S2", MainWindow.sequence(300, 2));
        // Row 1 is chosen, so a pass shows the view followed the selection rather than the first
        // row.
        MainWindow.onEdt(() -> frame.setSelectedRows(new int[] {1}));
        MainWindow.onEdt(() -> frame.itsViewSeqAction.actionPerformed(null));
        assertEquals("S2", frame.itsAccnNumLabel.getText());
        assertEquals(0, frame.getSeqInfoTabPane().getSelectedIndex());
    }

    @Test
    void assayModeIsSwitched() throws Exception {
        BDTopFrame frame = withSequences("S1", MainWindow.sequence(300, 1));
        // Each mode action must set the number getAppMode returns, here 5 and then 1, and
        // switching modes must keep the S1 row.
        MainWindow.onEdt(() -> frame.itsSYBRGreenModeAction.actionPerformed(null));
        assertEquals(5, frame.itsApp.getAppMode());
        MainWindow.onEdt(() -> frame.itsTaqManModeAction.actionPerformed(null));
        assertEquals(1, frame.itsApp.getAppMode());
        assertEquals("S1", name(frame, 0));
    }
    @Test
    void sequenceViewListShowsDefinitionAndLength() throws Exception {
        // No name is typed; the bases text starts with a FASTA header, and the view must list its
        // definition "first gene" and a length of 480, which counts only the bases.
        BDTopFrame frame = withSequences("", ">SEQA first gene\n" + MainWindow.sequence(480, 1));
        javax.swing.JTable list = frame.itsSeqViewPanel.getTable();
        assertEquals("first gene", MainWindow.cell(list, 0, "Definition"));
        assertEquals("480", MainWindow.cell(list, 0, "Length"));
    }

    @Test
    void sequenceViewSelectionIsTheWindowsSelection() throws Exception {
        BDTopFrame frame = withSequences("S1", MainWindow.sequence(300, 1), "S2", MainWindow.sequence(300, 2));
        // A selection made in the sequence view list must carry over to the window: viewing then
        // shows S2 and deleting becomes enabled.
        MainWindow.onEdt(() -> frame.itsSeqViewPanel.getTable().setRowSelectionInterval(1, 1));
        MainWindow.onEdt(() -> frame.itsViewSeqAction.actionPerformed(null));
        assertEquals("S2", frame.itsAccnNumLabel.getText());
        assertTrue(frame.itsDeleteSequenceAction.isEnabled());
    }
    @Test
    void statusTablesShowTheirColumnHeaders() throws Exception {
        BDTopFrame frame = withSequences("S1", MainWindow.sequence(300, 1));
        // MainWindow.cell reads by column header; the BLAST column must show Not Searched, and
        // after switching to SYBR Green an SNP column must too.
        assertEquals("Not Searched", MainWindow.cell(frame.getSearchStatusTable(), 0, "BLAST"));
        MainWindow.onEdt(() -> frame.itsSYBRGreenModeAction.actionPerformed(null));
        assertEquals("Not Searched", MainWindow.cell(frame.getSearchStatusTable(), 0, "SNP"));
        // Header names are also checked by index in the multiplex, MethyLight and search status
        // tables.
        assertEquals("Status", frame.itsMuxStatusTbl.getColumnName(1));
        assertEquals("Primers", frame.itsMethyLightResultsPanel.getTable().getColumnName(2));
        assertEquals("BLAST", frame.getSearchStatusTable().getColumnName(2));
    }
    @Test
    void openedProjectIsLaidOutInTheModeTheAssaysMenuShows() throws Exception {
        BDTopFrame frame = withSequences("S1", MainWindow.sequence(300, 1));
        // A freshly opened window starts with the beacon item of the assays menu selected.
        assertTrue(frame.itsBeaconModeRItem.isSelected());
        // The component in the CENTER of the temporary view panel must be a SequenceViewPanel
        // listing the one sequence; the cast throws if another kind of panel is shown.
        java.awt.Component shown = ((java.awt.BorderLayout) frame.itsTempSeqViewPanel.getLayout())
                .getLayoutComponent(java.awt.BorderLayout.CENTER);
        assertEquals(1, ((com.braderen.oligoproject.sequence.gui.SequenceViewPanel) shown).getTable().getRowCount());
        // The design option combo box must sit in a container, and the MULT tab must be absent,
        // since indexOfTab gives -1 for a missing title.
        assertTrue(frame.itsDesignOptCmbBox.getParent() != null);
        assertEquals(-1, frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULT_TAB")));
    }
}
