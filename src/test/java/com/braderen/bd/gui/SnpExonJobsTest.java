/*
 * JUnit tests that drive the main window's SNP, mutation and exon actions and then check the
 * result tables, the search-status table and the stored features. Each test builds a fresh window
 * in a temporary directory, usually through BlastJobsTest's window holding the TMPL1 template.
 * Each test queues the answer to a dialog through MainWindow.answer before it fires, on the event
 * thread, the action that opens that dialog. The servers list holds the stub server processes a
 * test starts, and they are destroyed after each test.
 */
package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.sequence.data.Sequence;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.sequence.manager.FeatureManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** SNP, mutation and exon jobs of the sequence popup and toolbar, and the exon views. */
class SnpExonJobsTest {

    /**
     * JUnit injects a new empty directory for each test, so no project or feature store carries
     * over from one test to the next.
     */
    @TempDir
    Path dir;

    /**
     * Processes started by MainWindow.stub for the test; only the dbSNP import test adds to this
     * list.
     */
    private final List<Process> servers = new ArrayList<>();

    @AfterEach
    void stopServers() {
        // Runs after every test, so no stub server keeps its port past the test that started it;
        // with an empty list it does nothing.
        servers.forEach(Process::destroy);
    }

    /**
     * A window holding the TMPL1 template with that sequence selected, shared with the BLAST
     * tests.
     */
    private BDTopFrame frame() throws Exception {
        return BlastJobsTest.frameWithSequence(dir, BlastJobsTest.TMPL1);
    }

    /**
     * The feature store is keyed by the seqId of the first selected sequence, so this must be read
     * after the sequence is selected.
     */
    private static int seqNo(BDTopFrame pFrame) {
        return ((SeqInfo) pFrame.getSelectedSeqInfo().get(0)).getSeqId();
    }

    /** Adds a SNP G at 10 (the template has an A there). */
    private static void addSnp(BDTopFrame pFrame) throws Exception {
        // The first text field takes the position and the first combo box the variant base; OK
        // then closes the add-SNP dialog.
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText("10");
            MainWindow.find(d, JComboBox.class).get(0).setSelectedItem("G");
        });
        // A null event is enough, because the action reads everything it needs from the window and
        // the dialog.
        MainWindow.onEdt(() -> pFrame.itsAddSNPAction.actionPerformed(null));
    }

    @Test
    void addSnpShowsItInTheSnpTable() throws Exception {
        BDTopFrame frame = frame();
        addSnp(frame);
        JTable snps = frame.itsSnpPanel.getTable();
        assertEquals(1, snps.getRowCount());
        // assertEquals(Object, Object) boxes 10 to Integer, so the position column must hold an
        // Integer and not the text "10".
        assertEquals(10, snps.getValueAt(0, 1));
        // The SNP must also be stored, not only shown: one SNP feature is loaded back for the
        // sequence.
        assertEquals(1, FeatureManager.loadFeatures(seqNo(frame), Sequence.Feature.SNP).size());
    }

    @Test
    void deleteSnpRemovesTheSelectedOne() throws Exception {
        BDTopFrame frame = frame();
        addSnp(frame);
        assertEquals(1, frame.itsSnpPanel.getTable().getRowCount());
        // Delete works on the selected SNP row, so row 0 is selected before the action fires.
        MainWindow.onEdt(() -> frame.itsSnpPanel.getTable().setRowSelectionInterval(0, 0));
        // Confirms the deletion prompt that the delete action opens.
        MainWindow.answer("Yes", null);
        MainWindow.onEdt(() -> frame.itsDeleteSNPAction.actionPerformed(null));
        assertEquals(0, frame.itsSnpPanel.getTable().getRowCount());
        assertTrue(FeatureManager.loadFeatures(seqNo(frame), Sequence.Feature.SNP).isEmpty());
    }

    @Test
    void deleteSnpEnablesForTheSelectedSnp() throws Exception {
        BDTopFrame frame = frame();
        addSnp(frame);
        // Before a row is selected, delete stays disabled even though a SNP exists.
        assertFalse(frame.itsDeleteSNPAction.isEnabled());
        MainWindow.onEdt(() -> frame.itsSnpPanel.getTable().setRowSelectionInterval(0, 0));
        assertTrue(frame.itsDeleteSNPAction.isEnabled());
        MainWindow.answer("Yes", null);
        MainWindow.onEdt(() -> frame.itsDeleteSNPAction.actionPerformed(null));
        assertTrue(FeatureManager.loadFeatures(seqNo(frame), Sequence.Feature.SNP).isEmpty());
        // Once the only SNP is gone, delete is disabled again.
        assertFalse(frame.itsDeleteSNPAction.isEnabled());
    }

    @Test
    void overlookSnpTogglesWhetherTheSearchesUseIt() throws Exception {
        BDTopFrame frame = frame();
        addSnp(frame);
        assertTrue(ClipboardUtil.hasSnp((SeqInfo) frame.getSelectedSeqInfo().get(0)));
        // The first call sets the sequence's SNP status to "Unselected" and hasSnp turns false;
        // the second call makes hasSnp true again.
        MainWindow.onEdt(() -> frame.itsOverLookSnpAction.actionPerformed(null));
        assertEquals("Unselected", frame.getSearchStatusTable().getModel().getValueAt(0, ColumnIndices.SNP_STATUS_COL));
        assertFalse(ClipboardUtil.hasSnp((SeqInfo) frame.getSelectedSeqInfo().get(0)));
        MainWindow.onEdt(() -> frame.itsOverLookSnpAction.actionPerformed(null));
        assertTrue(ClipboardUtil.hasSnp((SeqInfo) frame.getSelectedSeqInfo().get(0)));
    }

    @Test
    void dbSnpImportAddsTheRecordsSnps() throws Exception {
        // The stub's port is appended to a loopback URL, and both the download server and the
        // connection check point at it.
        String server = "http://127.0.0.1:" + MainWindow.stub("download_server.py", servers);
        System.setProperty("toolkit.DOWNLOAD_SERVER", server);
        System.setProperty("toolkit.CONNECTION_CHECK_URL", server + "/");
        // The window is built only after both system properties are set.
        BDTopFrame frame = frame();
        MainWindow.onEdt(() -> frame.itsDBSnpAction.actionPerformed(null));
        // An empty task on the event thread, run after the import, before the SNP table is read.
        MainWindow.onEdt(() -> { });
        JTable snps = frame.itsSnpPanel.getTable();
        assertEquals(1, snps.getRowCount());
        // The stub's record gives exactly one SNP, at position 100.
        assertEquals(100, snps.getValueAt(0, 1));
    }

    @Test
    void addAndDeleteMutationInHrmMode() throws Exception {
        BDTopFrame frame = frame();
        // Mode 11, the mode whose HRM mutation panel this test reads.
        MainWindow.onEdt(() -> frame.switchToMode(11));
        // Selects the first sequence row before the mutation is added.
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        MainWindow.answer("OK", d -> {
            // Text field 0 takes the position and field 2 the base; field 1 keeps its default.
            MainWindow.texts(d).get(0).setText("100");
            MainWindow.texts(d).get(2).setText("A");
        });
        MainWindow.onEdt(() -> frame.itsAddMutationAction.actionPerformed(null));
        // The mutation is stored in the RS mutation manager under the sequence's id and also shown
        // in the HRM panel.
        assertEquals(1, frame.itsRSMutationManager.getMutations(seqNo(frame)).size());
        assertEquals(1, frame.itsHRMMutationPanel.getTable().getRowCount());

        MainWindow.onEdt(() -> frame.itsHRMMutationPanel.getTable().setRowSelectionInterval(0, 0));
        MainWindow.answer("Yes", null);
        MainWindow.onEdt(() -> frame.itsDeleteMutationAction.actionPerformed(null));
        assertTrue(frame.itsRSMutationManager.getMutations(seqNo(frame)).isEmpty());
        // After the only mutation is deleted, the Mutation cell goes back to "Not Searched".
        assertEquals("Not Searched", MainWindow.cell(frame.getSearchStatusTable(), 0, "Mutation"));
    }

    /** Adds the exons 1..150 and 151..300. */
    private static void addExons(BDTopFrame pFrame) throws Exception {
        // Each range needs its own queued answer, because each add action opens a new dialog.
        for (String[] range : new String[][] {{"1", "150"}, {"151", "300"}}) {
            MainWindow.answer("OK", d -> {
                MainWindow.texts(d).get(0).setText(range[0]);
                MainWindow.texts(d).get(1).setText(range[1]);
            });
            MainWindow.onEdt(() -> pFrame.itsAddExonAction.actionPerformed(null));
        }
    }

    @Test
    void addExonsGiveAJunction() throws Exception {
        BDTopFrame frame = frame();
        addExons(frame);
        assertEquals(2, frame.itsFeatureManager.getExons().size());
        // Exons 1..150 and 151..300 meet at 150, so that is the only junction, given as the end of
        // the first exon.
        assertEquals(List.of(150), frame.itsFeatureManager.getExonJunctions());
    }

    @Test
    void removeExonDeletesTheSelectedExon() throws Exception {
        BDTopFrame frame = frame();
        addExons(frame);
        MainWindow.onEdt(() -> frame.itsFeaturePanel.getTable().setRowSelectionInterval(0, 0));
        // No answer is queued here, unlike the SNP delete, and the first exon is removed at once.
        MainWindow.onEdt(() -> frame.itsRemoveExonAction.actionPerformed(null));
        assertEquals(1, frame.itsFeatureManager.getExons().size());
        // One exon is left, so no junction remains.
        assertFalse(frame.itsFeatureManager.hasExonJunctions());
    }

    @Test
    void removeExonUpdatesTheExonCountOfTheFeatureTab() throws Exception {
        BDTopFrame frame = frame();
        // The feature tab is brought to the front before the exons are added, so its count label
        // is on screen while it changes.
        MainWindow.onEdt(() -> frame.setSelectedResultTab(frame.itsTabbedPane.indexOfComponent(frame.itsFeaturePanel)));
        addExons(frame);
        MainWindow.onEdt(() -> frame.itsFeaturePanel.getTable().setRowSelectionInterval(0, 0));
        MainWindow.onEdt(() -> frame.itsRemoveExonAction.actionPerformed(null));
        // After two exons are added and one removed, some label in the feature panel must begin
        // with "1 exon(s)".
        assertTrue(MainWindow.find(frame.itsFeaturePanel, javax.swing.JLabel.class).stream()
                .anyMatch(l -> l.getText().startsWith("1 exon(s)")));
    }

    @Test
    void exonJunctionAndRegionViewsToggle() throws Exception {
        BDTopFrame frame = frame();
        // One call to each view action hides both views, and a second junction call shows its view
        // again, so each call flips its flag.
        MainWindow.onEdt(() -> frame.itsViewExonJunctionAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.itsViewExonRegionAction.actionPerformed(null));
        assertFalse(frame.isExonJuncVisible);
        assertFalse(frame.isExonRegionVisible);
        MainWindow.onEdt(() -> frame.itsViewExonJunctionAction.actionPerformed(null));
        assertTrue(frame.isExonJuncVisible);
    }
    @Test
    void snpColumnAndTaqManAlternativesFollowTheStoredSnps() throws Exception {
        // A blank window; the TMPL1 GenBank record is loaded from the stubs through the answered
        // file chooser.
        BDTopFrame frame = MainWindow.open(dir);
        MainWindow.answerFile(MainWindow.STUBS.resolve("genbank/TMPL1.gb").toFile());
        MainWindow.onEdt(() -> frame.itsLoadLocalSeqAction.actionPerformed(null));
        // Mode 1, the TaqMan mode that TaqManJobsTest also uses.
        MainWindow.onEdt(() -> frame.switchToMode(1));
        // the record has exons and no SNP
        assertEquals("Not Searched", MainWindow.cell(frame.getSearchStatusTable(), 0, "SNP"));
        TaqManJobsTest.designTaqMan(frame);
        // With no SNP stored, the alternative TaqMan action stays disabled after a design.
        assertFalse(frame.itsAltTaqManAction.isEnabled());
        addSnp(frame);
        assertEquals("Selected", MainWindow.cell(frame.getSearchStatusTable(), 0, "SNP"));
        // Switching to the same mode again must keep the SNP status at "Selected".
        MainWindow.onEdt(() -> frame.switchToMode(1));
        assertEquals("Selected", MainWindow.cell(frame.getSearchStatusTable(), 0, "SNP"));
        // Once a SNP is stored, alternative TaqMan assays become available.
        assertTrue(frame.itsAltTaqManAction.isEnabled());
    }

    @Test
    void addSnpKeepsTheRowChosenInTheSequenceViewList() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        // seqB is added first, so seqA ends up in row 1 of both tables.
        MainWindow.addSequence(frame, "seqB", MainWindow.sequence(300, 2));
        MainWindow.addSequence(frame, "seqA", BlastJobsTest.TMPL1);
        MainWindow.onEdt(() -> frame.itsSeqViewPanel.getTable().setRowSelectionInterval(1, 1));
        addSnp(frame);
        // Adding the SNP must not move the selection off row 1 in either table, and the label must
        // still name seqA.
        assertEquals(1, frame.itsSeqViewPanel.getTable().getSelectedRow());
        assertEquals(1, frame.getSearchStatusTable().getSelectedRow());
        assertEquals("seqA", frame.itsAccnNumLabel.getText());
        // A refresh of the sequence manager must also keep row 1 selected.
        MainWindow.onEdt(() -> frame.itsSeqManager.refresh());
        assertEquals(1, frame.itsSeqViewPanel.getTable().getSelectedRow());
    }

    @Test
    void hrmMutationCellOfASequenceWithExonsAndNoMutation() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        MainWindow.answerFile(MainWindow.STUBS.resolve("genbank/TMPL1.gb").toFile());
        MainWindow.onEdt(() -> frame.itsLoadLocalSeqAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.switchToMode(11));
        // A record that has exons but no mutation still shows "Not Searched" in HRM mode.
        assertEquals("Not Searched", MainWindow.cell(frame.getSearchStatusTable(), 0, "Mutation"));
    }

    @Test
    void deleteSnpStaysEnabledAfterNo() throws Exception {
        BDTopFrame frame = frame();
        addSnp(frame);
        MainWindow.onEdt(() -> frame.itsSnpPanel.getTable().setRowSelectionInterval(0, 0));
        // Answering "No" declines the deletion, so the row stays selected and delete stays
        // enabled.
        MainWindow.answer("No", null);
        MainWindow.onEdt(() -> frame.itsDeleteSNPAction.actionPerformed(null));
        assertEquals(0, frame.itsSnpPanel.getTable().getSelectedRow());
        assertTrue(frame.itsDeleteSNPAction.isEnabled());
    }

    /** A GenBank file of 300 bases with the variations 150 g/a and 300 c/t and no exon, written to pDir. */
    static File variationFile(Path pDir) throws Exception {
        // Zero-based indices 149 and 299 are bases 150 and 300, set to g and c to match the
        // reference base of each /replace qualifier.
        StringBuilder bases = new StringBuilder(MainWindow.sequence(300, 7).toLowerCase());
        bases.setCharAt(149, 'g');
        bases.setCharAt(299, 'c');
        // A minimal GenBank record: LOCUS, ACCESSION, two variation features and an ORIGIN line
        // that holds all 300 bases after the number 1.
        return Files.writeString(pDir.resolve("VAR1.gb"), "LOCUS       VAR1       300 bp    DNA     linear   SYN 01-JAN-2026\n"
                + "ACCESSION   VAR1\nFEATURES             Location/Qualifiers\n"
                + "     variation       150\n                     /replace=\"g/a\"\n"
                + "     variation       300\n                     /replace=\"c/t\"\n"
                + "ORIGIN\n        1 " + bases + "\n//\n").toFile();
    }

    @Test
    void loadedVariationsListTheirVariantBases() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        MainWindow.answerFile(variationFile(dir));
        MainWindow.onEdt(() -> frame.itsLoadLocalSeqAction.actionPerformed(null));
        // Brings the SNP tab to the front before its table is read.
        MainWindow.onEdt(() -> frame.setSelectedResultTab(frame.itsTabbedPane.indexOfComponent(frame.itsSnpPanel)));
        JTable snps = frame.itsSnpPanel.getTable();
        assertEquals(2, snps.getRowCount());
        // Column 2 holds the variant base in upper case: g/a gives A and c/t gives T, in record
        // order.
        assertEquals("A", snps.getValueAt(0, 2));
        assertEquals("T", snps.getValueAt(1, 2));
    }
}
