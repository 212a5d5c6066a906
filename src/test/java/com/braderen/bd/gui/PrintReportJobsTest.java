package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.bd.BDMenuBundle;

/** Report jobs of the main window: report preferences then print or preview, save and reopen a report. */
class PrintReportJobsTest {

    @TempDir
    Path dir;

    /** The window in SYBR Green mode with the primers designed for one typed sequence SEQ1. */
    BDTopFrame designed() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        MainWindow.onEdt(() -> frame.switchToMode(5));
        MainWindow.addSequence(frame, "SEQ1", MainWindow.sequence(800, 7));
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        return frame;
    }

    /** The showing report window titled pTitle, or null. */
    static JFrame reportWindow(String pTitle) {
        for (Window w : Window.getWindows()) {
            if (w instanceof JFrame && !(w instanceof BDTopFrame) && w.isShowing() && pTitle.equals(((JFrame) w).getTitle())) {
                return (JFrame) w;
            }
        }
        return null;
    }

    /** Size of the printed pages a report window shows. */
    static Dimension pages(JFrame pReport) {
        return ((JScrollPane) MainWindow.find(pReport.getContentPane(), JScrollPane.class).get(0)).getViewport()
                .getView().getPreferredSize();
    }

    /** Answers the next file chooser (button pButton) with pFile. */
    static void answerChooser(String pButton, File pFile) {
        MainWindow.answer(pButton, d -> MainWindow.find(d, JFileChooser.class).get(0).setSelectedFile(pFile));
    }

    @Test
    void reportPreferencesPrintHandsTheReportToThePrinterJob() throws Exception {
        BDTopFrame frame = designed();
        AtomicReference<String> printer = new AtomicReference<>("");
        MainWindow.answer("Print", null);
        // no printer on a test host: the print dialog of PrinterJob says so
        MainWindow.answer("OK", d -> printer.set(MainWindow.message(d)));
        MainWindow.onEdt(() -> frame.itsSYBRGreenPrintPreferencesAction.actionPerformed(null));
        Thread.sleep(1000);
        assertEquals("No print service found.", printer.get());
    }

    @Test
    void reportPreferencesPreviewShowsTheReportPages() throws Exception {
        BDTopFrame frame = designed();
        MainWindow.answer("Preview", null);
        MainWindow.onEdt(() -> frame.itsSYBRGreenPrintPreferencesAction.actionPerformed(null));
        JFrame preview = reportWindow(BDMenuBundle.getValue("PRINT_TITLE"));
        assertNotNull(preview);
        assertTrue(pages(preview).height > 0);
    }

    @Test
    void savedReportIsReopenedWithOpenReport() throws Exception {
        BDTopFrame frame = designed();
        MainWindow.answer("Preview", null);
        MainWindow.onEdt(() -> frame.itsSYBRGreenPrintPreferencesAction.actionPerformed(null));
        JFrame preview = reportWindow(BDMenuBundle.getValue("PRINT_TITLE"));
        File saved = new File(dir.toFile(), "report.xml");
        answerChooser("Save", saved);
        MainWindow.onEdt(() -> MainWindow.find(preview.getContentPane(), "Save").doClick());
        assertTrue(Files.readString(saved.toPath()).contains("SEQ1"));
        answerChooser("Open", saved);
        MainWindow.onEdt(() -> frame.itsOpenRptAction.actionPerformed(null));
        JFrame reopened = reportWindow(BDMenuBundle.getValue("OPEN_REPORT_TITLE"));
        assertNotNull(reopened);
        assertEquals(pages(preview), pages(reopened));
    }

    /** Stand-in servers a test started; stopped after it. */
    private final List<Process> stubs = new ArrayList<>();

    @AfterEach
    void stopStubs() {
        stubs.forEach(Process::destroy);
    }

    /** Beacon and Scorpion searches check the connection first: the update server stand-in answers it. */
    void connectionCheck() throws Exception {
        int port = MainWindow.stub("update_server.py", stubs);
        System.setProperty("toolkit.CONNECTION_CHECK_URL", "http://127.0.0.1:" + port + "/");
    }

    /** Report preferences of a designed window answered with Preview: the report window shown. */
    static JFrame previewed(Runnable pPreferencesAction) throws Exception {
        MainWindow.answer("Preview", null);
        MainWindow.onEdt(pPreferencesAction);
        return reportWindow(BDMenuBundle.getValue("PRINT_TITLE"));
    }

    /** Runs a print action: with no printer on a test host the print dialog says so; returns what it says. */
    static String printed(Runnable pPrintAction) throws Exception {
        AtomicReference<String> printer = new AtomicReference<>("");
        MainWindow.answer("OK", d -> printer.set(MainWindow.message(d)));
        MainWindow.onEdt(pPrintAction);
        Thread.sleep(1000);
        return printer.get();
    }

    /** Runs a print-preview action, which saves the report to the file chosen; returns the file's text. */
    String saved(Runnable pPreviewAction) throws Exception {
        File saved = new File(dir.toFile(), "preview.xml");
        answerChooser("Save", saved);
        MainWindow.onEdt(pPreviewAction);
        return Files.readString(saved.toPath());
    }

    @Test
    void taqManReportPreferencesPreviewShowsTheReportPages() throws Exception {
        BDTopFrame frame = TaqManJobsTest.taqManWindow(dir, 1);
        TaqManJobsTest.designTaqMan(frame);
        JFrame preview = previewed(() -> frame.itsTaqManPrintPreferencesAction.actionPerformed(null));
        assertNotNull(preview);
        assertTrue(pages(preview).height > 0);
    }

    @Test
    void beaconReportPreferencesPreviewShowsTheReportPages() throws Exception {
        connectionCheck();
        BDTopFrame frame = BeaconJobsTest.beaconWindow(dir, 1);
        BeaconJobsTest.designBeacons(frame);
        JFrame preview = previewed(() -> frame.itsBeaconPrintPreferencesAction.actionPerformed(null));
        assertNotNull(preview);
        assertTrue(pages(preview).height > 0);
    }

    @Test
    void scorpionReportPreferencesPreviewShowsTheReportPages() throws Exception {
        connectionCheck();
        BDTopFrame frame = ScorpionJobsTest.designed(dir);
        JFrame preview = previewed(() -> frame.itsScorpionPrintPreferencesAction.actionPerformed(null));
        assertNotNull(preview);
        assertTrue(pages(preview).height > 0);
    }

    @Test
    void fretReportPreferencesPreviewShowsTheReportPages() throws Exception {
        BDTopFrame frame = FretJobsTest.designedFret(dir);
        JFrame preview = previewed(() -> frame.itsFretPrintPreferencesAction.actionPerformed(null));
        assertNotNull(preview);
        assertTrue(pages(preview).height > 0);
    }

    @Test
    void hrmReportPreferencesPreviewShowsTheReportPages() throws Exception {
        BDTopFrame frame = HrmJobsTest.hrmWindow(dir);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        JFrame preview = previewed(() -> frame.itsHRMPrintPreferencesAction.actionPerformed(null));
        assertNotNull(preview);
        assertTrue(pages(preview).height > 0);
    }

    /** The print and print-preview actions of the other modes run the same report path with their own report. */
    @Test
    void fretPrintActionHandsTheReportToThePrinterJob() throws Exception {
        BDTopFrame frame = FretJobsTest.designedFret(dir);
        assertEquals("No print service found.", printed(() -> frame.itsFretPrintAction.actionPerformed(null)));
    }

    @Test
    void fretPrintPreviewActionSavesTheReport() throws Exception {
        BDTopFrame frame = FretJobsTest.designedFret(dir);
        String probe = String.valueOf(FretJobsTest.probes(frame).getValueAt(0, 2));
        assertTrue(saved(() -> frame.itsFretPrintPreviewAction.actionPerformed(null)).contains(probe));
    }
}
