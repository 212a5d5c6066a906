package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.common.general.data.SearchStatus;
import com.braderen.oligoproject.general.gui.ColumnIndices;

/** CpG island and MethyLight jobs of the main window (mode 8). */
class MethyLightJobsTest {

    @TempDir
    Path dir;

    private final List<Process> stubs = new ArrayList<>();

    @BeforeEach
    void connectionCheck() throws Exception {
        int port = MainWindow.stub("update_server.py", stubs);
        System.setProperty("toolkit.CONNECTION_CHECK_URL", "http://127.0.0.1:" + port + "/");
    }

    @AfterEach
    void stopStubs() {
        stubs.forEach(Process::destroy);
    }

    /** 300 AT-rich bases, 500 CpG-rich bases, 300 AT-rich bases. */
    static String islandSequence() {
        Random r = new Random(11);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 1100; i++) {
            boolean island = i >= 300 && i < 800;
            int k = r.nextInt(100);
            b.append(island ? (k < 15 ? 'A' : k < 50 ? 'C' : k < 85 ? 'G' : 'T')
                    : (k < 32 ? 'A' : k < 50 ? 'C' : k < 68 ? 'G' : 'T'));
        }
        return b.toString();
    }

    /** Main window in MethyLight mode with the island sequence, selected. */
    static BDTopFrame methylWindow(Path pDir) throws Exception {
        BDTopFrame frame = MainWindow.open(pDir);
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText("CPGSEQ");
            MainWindow.texts(d).get(1).setText(islandSequence());
        });
        MainWindow.onEdt(() -> frame.itsAddTxSeqAction.actionPerformed(null));
        MainWindow.onEdt(() -> {
            frame.switchToMode(8);
            frame.getSearchStatusTable().setRowSelectionInterval(0, 0);
        });
        return frame;
    }

    static BDTopFrame withIslands(Path pDir) throws Exception {
        BDTopFrame frame = methylWindow(pDir);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsCpGIslandSearchAction.actionPerformed(null));
        return frame;
    }

    static BDTopFrame withAssays(Path pDir) throws Exception {
        BDTopFrame frame = withIslands(pDir);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsMethyLightSearchAction.actionPerformed(null));
        return frame;
    }

    @Test
    void findCpGIslandsListsTheRichRegion() throws Exception {
        BDTopFrame frame = withIslands(dir);
        JTable islands = frame.itsCpGIslandPanel.getTable();
        assertTrue(islands.getRowCount() > 0, "island rows");
    }

    @Test
    void addCpGIslandByHandAddsARow() throws Exception {
        BDTopFrame frame = methylWindow(dir);
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText("350");
            MainWindow.texts(d).get(1).setText("700");
            MainWindow.find(d, "Add").doClick();
        });
        MainWindow.onEdt(() -> frame.itsManualCpGIslandAction.actionPerformed(null));
        assertEquals(1, frame.itsCpGIslandPanel.getTable().getRowCount());
    }

    @Test
    void deleteCpGIslandRemovesTheSelectedRow() throws Exception {
        BDTopFrame frame = withIslands(dir);
        JTable islands = frame.itsCpGIslandPanel.getTable();
        int before = islands.getRowCount();
        MainWindow.onEdt(() -> islands.setRowSelectionInterval(0, 0));
        MainWindow.answer("Yes", null);
        MainWindow.onEdt(() -> frame.itsDeleteCpGIslandAction.actionPerformed(null));
        assertEquals(before - 1, islands.getRowCount());
    }

    @Test
    void designMethyLightFillsTheAssayTable() throws Exception {
        BDTopFrame frame = withAssays(dir);
        assertTrue(frame.itsMethyLightPanel.getTable().getRowCount() > 0, "assay rows");
        assertNotEquals(SearchStatus.STATUS_TEXTS[0],
                frame.getSearchStatusTable().getModel().getValueAt(0, ColumnIndices.METHYL_TAQMAN_STATUS_COL));
    }

    @Test
    void copyMethyLightProbeToTheClipboard() throws Exception {
        BDTopFrame frame = withAssays(dir);
        MainWindow.onEdt(() -> frame.itsCopyMethyLightAction.actionPerformed(null));
        String copied = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        assertTrue(copied.matches("[ACGTacgt]{10,}"), copied);
    }

    @Test
    void methyLightStructuresShowTheSelectedProbe() throws Exception {
        BDTopFrame frame = withAssays(dir);
        String probe = String.valueOf(frame.itsMethyLightPanel.getTable().getModel().getValueAt(0, 2));
        List<String> shown = new ArrayList<>();
        MainWindow.answer("Close", d -> shown.add(MainWindow.texts(d).get(0).getText()));
        MainWindow.onEdt(() -> frame.itsMethyLightSecStructAction.actionPerformed(null));
        assertTrue(shown.get(0).contains(probe), shown.get(0));
    }

    @Test
    void alternateMethyLightProbesListTheStoredProbes() throws Exception {
        BDTopFrame frame = withAssays(dir);
        List<Integer> probeRows = new ArrayList<>();
        MainWindow.answer("OK", d -> probeRows.add(MainWindow.find(d, JTable.class).get(0).getRowCount()));
        MainWindow.onEdt(() -> frame.itsAltMethyLightAction.actionPerformed(null));
        assertTrue(probeRows.get(0) > 0, "probe rows");
    }
}
