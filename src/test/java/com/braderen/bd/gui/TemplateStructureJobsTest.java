/*
 * Runs the template secondary-structure search on a template that holds a stem-loop, then checks
 * the search status, the stored structures, the sequence-view tips and the details page. searched
 * builds a window with BlastJobsTest.frameWithSequence, points the connection-check property at a
 * local update_server.py stub, answers the search dialog and runs the action. Each stub process is
 * kept in servers and destroyed after every test, and the browser property is set once for the
 * class. The last two tests repeat the search in SYBR Green mode and in TaqMan mode on a sequence
 * with an island.
 */
package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Template secondary-structure jobs: the search and its details page. */
class TemplateStructureJobsTest {

    /** A template with a strong stem-loop (GC stem of 10 pairs around a 4-base loop) inside. */
    static final String TEMPLATE = "GCTAAAGACAATTACATAACATACACGTCAGCACGAAACTTGTTGGCCCAGTGTGAATCG"
            + "CTTAAGGGTTAAGTAAGTGTGATGCATACGGCGCCGCGGCTTTTGCCGCGGCGCCTTTACTTGCTGTGTCCACCCCATCGGAC"
            + "TGGCATTTTTATTACACTCAGAAACAGAACTCGGGTAATTTTGACAGGTCACGCAGAGGC";

    /**
     * A fresh temporary directory per test holds the window's files and its OutFiles output.
     */
    @TempDir
    Path dir;

    /**
     * MainWindow.stub adds each stub process it starts to this list, so the process can be stopped
     * after the test.
     */
    private final List<Process> servers = new ArrayList<>();

    @BeforeAll
    static void noBrowser() {
        // Set once, before any test opens a window.
        System.setProperty("toolkit.BROWSER", "true");
    }

    @AfterEach
    void stopServers() {
        // Each stub is destroyed after every test, so no server started by one test outlives it.
        servers.forEach(Process::destroy);
    }

    /** The template added, selected and searched with the dialog's defaults (the online check answered by the update stand-in). */
    private BDTopFrame searched() throws Exception {
        return searched(null);
    }

    /** As searched(), the dialog's fields set by pFill. */
    private BDTopFrame searched(java.util.function.Consumer<java.awt.Dialog> pFill) throws Exception {
        // The property must be set before the action runs, so that the online check goes to the
        // local stub at the port stub returns.
        System.setProperty("toolkit.CONNECTION_CHECK_URL", "http://127.0.0.1:" + MainWindow.stub("update_server.py", servers) + "/");
        BDTopFrame frame = BlastJobsTest.frameWithSequence(dir, TEMPLATE);
        // The answer is registered before the search action. A null pFill leaves every field at
        // its default.
        MainWindow.answer("OK", pFill);
        MainWindow.onEdt(() -> frame.itsTempSecStructSearchAction.actionPerformed(null));
        // An extra empty pass on the event thread follows the search before the results are
        // checked.
        MainWindow.onEdt(() -> { });
        return frame;
    }

    @Test
    void templateSearchFindsTheStemLoop() throws Exception {
        BDTopFrame frame = searched();
        // Column 5 of status row 0 holds the search state.
        assertEquals("Searched", ((SearchStatusModel) frame.getSearchStatusTable().getModel()).getCell(0, 5));
        int seqId = ((SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqId();
        // The store must hold at least one structure for this sequence id under the window's
        // current mode.
        assertFalse(AssayDataManager.getTemplateStructStore().getTemplateStructs(seqId, frame.getApp().getAppMode()).isEmpty());
        // the sequence view marks the structure as a region to avoid
        assertTrue(MainWindow.sequenceViewTips(frame).contains("Template structure"));
    }

    @Test
    void foldingFromAPointToZeroFoldsToTheSequenceEnd() throws Exception {
        // Collects the text of any message dialog. It starts as "" so that += can append to it.
        String[] refused = {""};
        // from base 80 to "0 = end": the stem-loop at 90-115 lies in that range
        BDTopFrame frame = searched(d -> {
            // Field 6 is the start base and field 7 the end base, where 0 stands for the sequence
            // end.
            MainWindow.texts(d).get(6).setText("80");
            MainWindow.texts(d).get(7).setText("0");
            // a refused range keeps the dialog open over its message: note the message, then close both
            javax.swing.SwingUtilities.invokeLater(() -> {
                // Only owned windows that are dialogs add their message; any other window adds "".
                for (java.awt.Window w : d.getOwnedWindows()) {
                    refused[0] += w instanceof java.awt.Dialog ? MainWindow.message((java.awt.Dialog) w) : "";
                }
                // Disposing the search dialog also disposes the windows it owns, so a message left
                // open over it closes too.
                d.dispose();
            });
        });
        // No collected message means the range 80 to end was accepted.
        assertEquals("", refused[0]);
        assertEquals("Searched", ((SearchStatusModel) frame.getSearchStatusTable().getModel()).getCell(0, 5));
        int seqId = ((SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqId();
        assertFalse(AssayDataManager.getTemplateStructStore().getTemplateStructs(seqId, frame.getApp().getAppMode()).isEmpty());
    }

    @Test
    void templateDetailsAreWrittenAsAPageWithTheSearchConditions() throws Exception {
        // temperature, [Na+] and [Mg++] set in the search dialog
        BDTopFrame frame = searched(d -> {
            // Fields 0, 1 and 2 take temperature, [Na+] and [Mg++], in that order.
            MainWindow.texts(d).get(0).setText("60");
            MainWindow.texts(d).get(1).setText("40");
            MainWindow.texts(d).get(2).setText("2");
        });
        Path page = dir.resolve("OutFiles/BlastOutput.htm");
        // Deleting the page first proves the details action wrote it.
        Files.deleteIfExists(page);
        MainWindow.onEdt(() -> frame.itsTempSecStructDetailsAction.actionPerformed(null));
        String html = Files.readString(page);
        assertTrue(html.contains("Folding bases:"), html);
        // The typed values come back as decimals: 60 as "60.0", and 40 and 2 as "40.0 mM." and
        // "2.0 mM.".
        assertTrue(html.contains("Temperature = 60.0") && html.contains("= 40.0 mM.") && html.contains("= 2.0 mM."), html);
    }
    @Test
    void templateSearchIsRecordedInSybrGreenMode() throws Exception {
        BDTopFrame frame = BlastJobsTest.frameWithSequence(dir, TEMPLATE);
        // The mode is switched first and the row is selected afterwards, so the selection is made
        // in SYBR Green mode.
        MainWindow.onEdt(() -> frame.itsSYBRGreenModeAction.actionPerformed(null));
        MainWindow.onEdt(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        System.setProperty("toolkit.CONNECTION_CHECK_URL", "http://127.0.0.1:" + MainWindow.stub("update_server.py", servers) + "/");
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsTempSecStructSearchAction.actionPerformed(null));
        MainWindow.onEdt(() -> { });
        assertTrue(MainWindow.cell(frame.getSearchStatusTable(), 0, "Template").contains("Complete"));
        // A completed search must also enable the details action.
        assertTrue(frame.itsTempSecStructDetailsAction.isEnabled());
    }

    @Test
    void aTaqManTemplateSearchOnASequenceWithAnIslandFoldsTheSequenceItself() throws Exception {
        BDTopFrame frame = MethyLightJobsTest.withStemLoopIsland(dir);
        // Mode 1 is TaqMan mode, the mode the multiplex tests also use.
        MainWindow.onEdt(() -> frame.switchToMode(1));
        // The SNP cell is read before the search so the test can show the search leaves it
        // unchanged.
        String snp = MainWindow.cell(frame.getSearchStatusTable(), 0, "SNP");
        System.setProperty("toolkit.CONNECTION_CHECK_URL", "http://127.0.0.1:" + MainWindow.stub("update_server.py", servers) + "/");
        // The flag starts true, so a dialog that never appears also fails the final check.
        boolean[] strandBox = {true};
        // Records whether the search dialog holds a component found by "Methylated sense". In
        // TaqMan mode none is expected.
        MainWindow.answer("OK", d -> strandBox[0] = MainWindow.find(d, "Methylated sense") != null);
        MainWindow.onEdt(() -> frame.itsTempSecStructSearchAction.actionPerformed(null));
        MainWindow.onEdt(() -> { });
        assertTrue(MainWindow.cell(frame.getSearchStatusTable(), 0, "Template").contains("Complete"));
        assertEquals(snp, MainWindow.cell(frame.getSearchStatusTable(), 0, "SNP"));
        assertTrue(frame.itsTempSecStructDetailsAction.isEnabled());
        assertFalse(strandBox[0]);
    }
}
