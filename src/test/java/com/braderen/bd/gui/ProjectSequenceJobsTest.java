package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Project and sequence jobs of the main window (File and Edit menus). */
class ProjectSequenceJobsTest {

    @TempDir
    Path dir;

    @Test
    void typedSequenceIsAddedToTheSearchStatusTable() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        MainWindow.answer("OK", d -> {
            MainWindow.texts(d).get(0).setText("MYSEQ");
            MainWindow.texts(d).get(1).setText("ATGCGTACGTTAGCCTAGGCATCGATCGGATCCTAGCTAGGCTTACGATCGATCGA");
        });
        MainWindow.onEdt(() -> frame.itsAddTxSeqAction.actionPerformed(null));
        assertEquals(1, frame.getSearchStatusTable().getRowCount());
        assertEquals("MYSEQ", frame.getSearchStatusTable().getModel().getValueAt(0, 0));
    }
}
