/*
 * Runs the report actions of each design mode and checks their output in one of three ways.
 * Preview windows are saved to XML and read back through AppReport as "label: value" rows. Their
 * pages are printed to a PostScript stream so the drawn strings can be extracted. Print jobs are
 * either met by the "No print service found." message or caught by a proxy print service that
 * captures the Pageable they send. A window is found by its bundle title, and rows disposes the
 * report window once it has been saved. Beacon, Scorpion and MethyLight tests first start an
 * update server stub, which is destroyed after each test.
 */
package com.braderen.bd.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.app.report.AppReport;
import com.braderen.app.report.ReportRootType;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.general.gui.ColumnIndices;

/** Report jobs of the main window: report preferences then print or preview, save and reopen a report. */
class PrintReportJobsTest {

    @TempDir
    Path dir;

    /** The window in SYBR Green mode with the primers designed for one typed sequence SEQ1. */
    BDTopFrame designed() throws Exception {
        BDTopFrame frame = MainWindow.open(dir);
        // Opens the window, switches mode, adds one sequence of 800 bases and runs the primer
        // search; the same sequence call is repeated by the tests that compare against the bases.
        MainWindow.onEdt(() -> frame.switchToMode(5));
        MainWindow.addSequence(frame, "SEQ1", MainWindow.sequence(800, 7));
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        return frame;
    }

    /** The showing report window titled pTitle, or null. */
    static JFrame reportWindow(String pTitle) {
        for (Window w : Window.getWindows()) {
            // The main window is excluded, so only a separate report frame that is showing and
            // whose title matches can be returned, and the first match is taken.
            if (w instanceof JFrame && !(w instanceof BDTopFrame) && w.isShowing() && pTitle.equals(((JFrame) w).getTitle())) {
                return (JFrame) w;
            }
        }
        return null;
    }

    /** Size of the printed pages a report window shows. */
    static Dimension pages(JFrame pReport) {
        // The preferred size of the first scroll pane's view is the size of the laid-out pages; a
        // height above zero shows that something was laid out.
        return ((JScrollPane) MainWindow.find(pReport.getContentPane(), JScrollPane.class).get(0)).getViewport()
                .getView().getPreferredSize();
    }

    /** Answers the next file chooser (button pButton) with pFile. */
    static void answerChooser(String pButton, File pFile) {
        // The callback sets the file on the first file chooser found in the dialog before the
        // given button confirms it.
        MainWindow.answer(pButton, d -> MainWindow.find(d, JFileChooser.class).get(0).setSelectedFile(pFile));
    }

    @Test
    void reportPreferencesPrintHandsTheReportToThePrinterJob() throws Exception {
        BDTopFrame frame = designed();
        AtomicReference<String> printer = new AtomicReference<>("");
        // Print is set up first for the preferences dialog; the OK answer that follows records the
        // text of the message dialog that printing then shows.
        MainWindow.answer("Print", null);
        // no printer on a test host: the print dialog of PrinterJob says so
        MainWindow.answer("OK", d -> printer.set(MainWindow.message(d)));
        MainWindow.onEdt(() -> frame.itsSYBRGreenPrintPreferencesAction.actionPerformed(null));
        // Waits before reading, so the message dialog has had time to open and be answered.
        Thread.sleep(1000);
        assertEquals("No print service found.", printer.get());
    }

    @Test
    void reportPreferencesPreviewShowsThePrimersUnderTheirLabels() throws Exception {
        BDTopFrame frame = designed();
        List<String> rows = previewRows(dir, () -> frame.itsSYBRGreenPrintPreferencesAction.actionPerformed(null));
        assertSensePrimerAndTm(rows);
        assertEquals(PrimerJobsTest.selectedPair(frame).getSense().getSequence(), value(rows, "Sense Primer"));
        assertTrue(rows.stream().noneMatch(r -> r.contains("@")), "no stored parameter objects: " + rows);
    }

    @Test
    void reportPreviewSequenceSectionHoldsTheSequencesBases() throws Exception {
        BDTopFrame frame = designed();
        List<String> rows = previewRows(dir, () -> frame.itsSYBRGreenPrintPreferencesAction.actionPerformed(null));
        assertEquals(MainWindow.sequence(800, 7), value(rows, "Sequence"));
    }

    @Test
    void reportPreviewPagesShowTheWholeSequenceOverTheFollowingLines() throws Exception {
        BDTopFrame frame = designed();
        JFrame preview = previewed(() -> frame.itsSYBRGreenPrintPreferencesAction.actionPerformed(null));
        String drawn = drawnText(preview);
        assertTrue(drawn.replace("\n", "").contains(MainWindow.sequence(800, 7)), drawn);
    }

    /**
     * The text the pages of report window pReport draw, in order, one drawn string a line, without the page footers: their
     * painting printed to PostScript, which holds each string drawn.
     */
    static String drawnText(JFrame pReport) throws Exception {
        // The page component is the view of the report's scroll pane, the same component whose
        // size pages measures.
        JComponent pages = (JComponent) ((JScrollPane) MainWindow.find(pReport.getContentPane(), JScrollPane.class).get(0))
                .getViewport().getView();
        // The whole view is painted as one page: index 0 exists and every later index returns
        // NO_SUCH_PAGE, so the job stops after a single page.
        return drawnText(job -> job.setPrintable((g, f, i) -> {
            if (i > 0) {
                return Printable.NO_SUCH_PAGE;
            }
            pages.paint(g);
            return Printable.PAGE_EXISTS;
        }));
    }

    /** As drawnText of a report window, for the pages a printer job given them by pPages prints. */
    static String drawnText(Consumer<PrinterJob> pPages) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrinterJob job = PrinterJob.getPrinterJob();
        // Sends the job to the first stream print service that writes PostScript into the
        // in-memory buffer instead of to a device.
        job.setPrintService(StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript")[0].getPrintService(out));
        pPages.accept(job);
        // The job prints on the event thread because it paints Swing components; its checked
        // exception is wrapped, since a Runnable cannot throw one.
        MainWindow.onEdt(() -> {
            try {
                job.print();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        StringBuilder text = new StringBuilder();
        // Each match is a string operand written in hex inside angle brackets, followed by three
        // numbers and the S operator; the whole stream is decoded as ISO-8859-1 so every byte maps
        // to one character.
        Matcher shown = Pattern.compile("<([0-9a-f]+)> [-0-9.]+ [-0-9.]+ [-0-9.]+ S").matcher(out.toString("ISO-8859-1"));
        while (shown.find()) {
            String drawn = new String(HexFormat.of().parseHex(shown.group(1)), "ISO-8859-1");
            // A string that reads like "Page 2 of 3" is treated as a footer and skipped, and each
            // other string ends with a newline so callers can split the text into lines.
            text.append(drawn.matches("Page \\d+ of \\d+") ? "" : drawn + "\n");
        }
        return text.toString();
    }

    /**
     * Runs a print job of the window on a stand-in printer (a test host has none), its print dialog
     * answered with Print: the text the printed pages draw.
     */
    static String printedText(Runnable pPrintJob) throws Exception {
        AtomicReference<Pageable> printed = new AtomicReference<>();
        AtomicBoolean on = new AtomicBoolean(true);
        // The proxy answers the PrintService methods that printing calls. createPrintJob returns a
        // job proxy, equality is by identity, and other boolean methods answer true while other
        // methods return null.
        PrintServiceLookup.registerService((PrintService) Proxy.newProxyInstance(null, new Class[] {PrintService.class},
                (p, m, a) -> switch (m.getName()) {
                    case "createPrintJob" -> Proxy.newProxyInstance(null, new Class[] {DocPrintJob.class}, (j, jm, ja) -> {
                        // Only the print data of the first document sent is kept; a later print
                        // during the same test cannot replace it.
                        printed.compareAndSet(null, (Pageable) ((Doc) ja[0]).getPrintData());
                        return null;
                    });
                    case "getName", "toString" -> "Stand-in printer";
                    case "equals" -> p == a[0];
                    case "hashCode" -> 0;
                    case "getSupportedDocFlavors" -> new DocFlavor[] {DocFlavor.SERVICE_FORMATTED.PAGEABLE};
                    // PrintServiceLookup offers no way to unregister a service, so this flag is
                    // the only way to switch the proxy off once the test is done.
                    case "isDocFlavorSupported" -> on.get();
                    default -> m.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        try {
            MainWindow.answer("Print", null);
            MainWindow.onEdt(pPrintJob);
        } finally {
            on.set(false); // not offered to the tests after this one
        }
        // The captured Pageable is printed again through the PostScript path, so the test can read
        // what the report would have put on paper.
        return drawnText(job -> job.setPageable(printed.get()));
    }

    @Test
    void reportPreferencesPrintPrintsNoParametersWhenNoneAreChosen() throws Exception {
        BDTopFrame frame = TaqManJobsTest.taqManWindow(dir, 1);
        TaqManJobsTest.designTaqMan(frame);
        // Clicks "No parameters" in the preferences dialog before Print confirms it.
        MainWindow.answer("Print", d -> MainWindow.find(d, "No parameters").doClick());
        String printed = printedText(() -> frame.itsTaqManPrintPreferencesAction.actionPerformed(null));
        // The probe's bases must be printed while no text containing "Min" appears, which would
        // come from a parameter label.
        assertTrue(printed.contains(TaqManJobsTest.probeBases(frame).get(0)) && !printed.contains("Min"), printed);
    }

    @Test
    void savedReportIsReopenedWithOpenReport() throws Exception {
        BDTopFrame frame = designed();
        MainWindow.answer("Preview", null);
        MainWindow.onEdt(() -> frame.itsSYBRGreenPrintPreferencesAction.actionPerformed(null));
        JFrame preview = reportWindow(BDMenuBundle.getValue("PRINT_TITLE"));
        // The report is saved under the test's temporary directory, so each test writes its own
        // file.
        File saved = new File(dir.toFile(), "report.xml");
        answerChooser("Save", saved);
        MainWindow.onEdt(() -> MainWindow.find(preview.getContentPane(), "Save").doClick());
        assertTrue(Files.readString(saved.toPath()).contains("SEQ1"));
        answerChooser("Open", saved);
        MainWindow.onEdt(() -> frame.itsOpenRptAction.actionPerformed(null));
        JFrame reopened = reportWindow(BDMenuBundle.getValue("OPEN_REPORT_TITLE"));
        assertNotNull(reopened);
        // The reopened report must lay out pages of the same size as the preview it was saved
        // from.
        assertEquals(pages(preview), pages(reopened));
    }

    /** Stand-in servers a test started; stopped after it. */
    private final List<Process> stubs = new ArrayList<>();

    @AfterEach
    void stopStubs() {
        // Destroys each process that a test's connectionCheck started, so no stub server is left
        // running for the next test.
        stubs.forEach(Process::destroy);
    }

    /** Beacon and Scorpion searches check the connection first: the update server stand-in answers it. */
    void connectionCheck() throws Exception {
        int port = MainWindow.stub("update_server.py", stubs);
        // The property keeps its value for the rest of the JVM run; each test that needs it sets
        // the port of its own stub.
        System.setProperty("toolkit.CONNECTION_CHECK_URL", "http://127.0.0.1:" + port + "/");
    }

    /** Report preferences of a designed window answered with Preview: the report window shown. */
    static JFrame previewed(Runnable pPreferencesAction) throws Exception {
        MainWindow.answer("Preview", null);
        MainWindow.onEdt(pPreferencesAction);
        // Returns null if no showing report window has the print title.
        return reportWindow(BDMenuBundle.getValue("PRINT_TITLE"));
    }

    /** Report preferences answered with Preview: the labelled rows of the report window that opened. */
    static List<String> previewRows(Path pDir, Runnable pPreferencesAction) throws Exception {
        return previewRows(pDir, null, pPreferencesAction);
    }

    /** As previewRows, with the preferences dialog ticked by pTick before Preview. */
    static List<String> previewRows(Path pDir, Consumer<Dialog> pTick, Runnable pPreferencesAction) throws Exception {
        // A null tick lets Preview confirm the dialog without changing any choice in it.
        MainWindow.answer("Preview", pTick);
        return rows(pDir, MethyLightJobsTest.reportOpenedBy(pPreferencesAction, BDMenuBundle.getValue("PRINT_TITLE")));
    }

    /** The labelled rows ("label: value") of report window pReport, read from the file its Save writes; the window is closed. */
    static List<String> rows(Path pDir, JFrame pReport) throws Exception {
        // Fails early on a missing window or empty pages, before the report is saved.
        assertNotNull(pReport);
        assertTrue(pages(pReport).height > 0);
        File saved = new File(pDir.toFile(), "rows.xml");
        answerChooser("Save", saved);
        MainWindow.onEdt(() -> MainWindow.find(pReport.getContentPane(), "Save").doClick());
        // The window is disposed after saving, so later lookups by the same title cannot find this
        // one.
        MainWindow.onEdt(pReport::dispose);
        List<String> rows = new ArrayList<>();
        // Only the first report in the loaded file is read; its tables are flattened into one list
        // in the order they were saved.
        for (ReportRootType.Table table : AppReport.load(saved).getAppReport().get(0).getTables()) {
            for (ReportRootType.Row row : table.getRows()) {
                // Cells are joined with ": ", so cells "Sense Tm" and "60.1" become the row "Sense
                // Tm: 60.1".
                rows.add(String.join(": ", row.getCells()));
            }
        }
        return rows;
    }

    /** The value of the first row labelled pLabel. */
    static String value(List<String> pRows, String pLabel) {
        // The label length plus two skips the ": " separator; for "Sense Tm: 60.1" that is 8 + 2 =
        // 10 characters, leaving "60.1". A missing label yields a message naming the rows, so a
        // failed assertion shows them instead of throwing.
        return pRows.stream().filter(r -> r.startsWith(pLabel + ": ")).findFirst()
                .map(r -> r.substring(pLabel.length() + 2)).orElse("no row " + pLabel + " in " + pRows);
    }

    /** The rows hold a sense primer's bases and its Tm under their labels. */
    static void assertSensePrimerAndTm(List<String> pRows) {
        // At least 15 bases, each A, C, G or T, with nothing else in the value.
        assertTrue(value(pRows, "Sense Primer").matches("[ACGT]{15,}"), value(pRows, "Sense Primer"));
        float tm = Float.parseFloat(value(pRows, "Sense Tm"));
        // The Tm must lie strictly between 50 and 70.
        assertTrue(tm > 50 && tm < 70, "Sense Tm " + tm);
    }

    /** Runs a print action: with no printer on a test host the print dialog says so; returns what it says. */
    static String printed(Runnable pPrintAction) throws Exception {
        AtomicReference<String> printer = new AtomicReference<>("");
        MainWindow.answer("OK", d -> printer.set(MainWindow.message(d)));
        MainWindow.onEdt(pPrintAction);
        // Waits for the message dialog as in the preferences print test, then returns its text, or
        // "" if it was never answered.
        Thread.sleep(1000);
        return printer.get();
    }

    /** Runs a Print Preview action: the labelled rows of the report window it opens. */
    List<String> previewedBy(Runnable pPreviewAction) throws Exception {
        // Print Preview actions open a window under their own bundle title, separate from the
        // title the preferences preview uses.
        return rows(dir, MethyLightJobsTest.reportOpenedBy(pPreviewAction, BDMenuBundle.getValue("PRINT_PREVIEW_TITLE")));
    }

    @Test
    void taqManReportPreviewShowsTheOligosUnderTheirLabels() throws Exception {
        BDTopFrame frame = TaqManJobsTest.taqManWindow(dir, 1);
        TaqManJobsTest.designTaqMan(frame);
        List<String> rows = previewRows(dir, () -> frame.itsTaqManPrintPreferencesAction.actionPerformed(null));
        assertSensePrimerAndTm(rows);
        assertTrue(TaqManJobsTest.probeBases(frame).contains(value(rows, "Probe")), rows.toString());
    }

    @Test
    void taqManReportHoldsTheTickedSectionsAndTheirSearchParametersUnderLabels() throws Exception {
        BDTopFrame frame = TaqManJobsTest.taqManWindow(dir, 1);
        TaqManJobsTest.designTaqMan(frame);
        List<String> rows = previewRows(dir, d -> {
            // Unticks the sequence section and chooses the parameters of the included sections
            // before Preview.
            MainWindow.find(d, "Sequence").setSelected(false);
            MainWindow.find(d, "Parameters of the included sections").doClick();
        }, () -> frame.itsTaqManPrintPreferencesAction.actionPerformed(null));
        // None of the listed sequence-table labels may appear as a row, since the sequence section
        // was left out.
        assertTrue(rows.stream().noneMatch(r -> r.matches("(Sequence Name|SEQLENGTH|Alphaprimerstatus|Checked|Type|Selppairno|Tm): .*")),
                rows.toString());
        // The report must give the probe a higher Tm than the sense primer, and must include
        // parameter rows for the primer ideal Tm and the probe minimum length.
        assertTrue(Float.parseFloat(value(rows, "Probe Tm")) > Float.parseFloat(value(rows, "Sense Tm")), rows.toString());
        assertTrue(Float.parseFloat(value(rows, "Primer Ideal Tm")) > 0 && Integer.parseInt(value(rows, "Probe Min Length")) > 0);
    }

    @Test
    void methyLightReportHoldsItsSearchParametersWhenChosen() throws Exception {
        connectionCheck();
        BDTopFrame frame = MethyLightJobsTest.withAssays(dir);
        List<String> rows = previewRows(dir, d -> MainWindow.find(d, "Parameters of the included sections").doClick(),
                () -> frame.itsMethyLightPrintPreferencesAction.actionPerformed(null));
        // Parsing the values also fails the test when a row is missing, because value then returns
        // a message, not a number.
        assertTrue(Integer.parseInt(value(rows, "Probe Min Probe Length")) > 0 && Float.parseFloat(value(rows, "Primer Ideal Tm")) > 0,
                rows.toString());
    }

    @Test
    void beaconReportPreviewShowsTheOligosUnderTheirLabels() throws Exception {
        connectionCheck();
        BDTopFrame frame = BeaconJobsTest.beaconWindow(dir, 1);
        BeaconJobsTest.designBeacons(frame);
        List<String> rows = previewRows(dir, () -> frame.itsBeaconPrintPreferencesAction.actionPerformed(null));
        assertSensePrimerAndTm(rows);
        assertEquals(BeaconJobsTest.beacons(frame).getValueAt(0, 2), value(rows, "Probe"));
    }

    @Test
    void beaconReportPreviewKeepsTheProbeStructuresLines() throws Exception {
        connectionCheck();
        BDTopFrame frame = BeaconJobsTest.beaconWindow(dir, 1);
        BeaconJobsTest.designBeacons(frame);
        JFrame preview = previewed(() -> frame.itsBeaconPrintPreferencesAction.actionPerformed(null));
        // The lines are taken before the window is disposed, since drawnText paints its pages.
        List<String> drawn = drawnText(preview).lines().toList();
        MainWindow.onEdt(preview::dispose);
        // The drawn lines must include one starting with 5' followed by bases, one of spaces
        // followed by bars, and one starting with 3' followed by bases.
        assertTrue(drawn.stream().anyMatch(l -> l.matches("5' [ACGT]+")) && drawn.stream().anyMatch(l -> l.matches(" +\\|+"))
                && drawn.stream().anyMatch(l -> l.matches("3' [ACGT]+")), drawn.toString());
    }

    @Test
    void scorpionReportPreviewShowsTheOligosUnderTheirLabels() throws Exception {
        connectionCheck();
        BDTopFrame frame = ScorpionJobsTest.designed(dir);
        List<String> rows = previewRows(dir, () -> frame.itsScorpionPrintPreferencesAction.actionPerformed(null));
        assertSensePrimerAndTm(rows);
        assertEquals(frame.itsScorpionPanel.getTable().getValueAt(0, 2), value(rows, "Probe"), rows.toString());
    }

    @Test
    void scorpionReportPreviewShowsTheTickedScorpionSection() throws Exception {
        connectionCheck();
        BDTopFrame frame = ScorpionJobsTest.designed(dir);
        // Ticks the Scorpions section, which the plain preview does not include.
        List<String> rows = previewRows(dir, d -> MainWindow.find(d, "Scorpions").setSelected(true),
                () -> frame.itsScorpionPrintPreferencesAction.actionPerformed(null));
        assertEquals("1", value(rows, "Scorpion No"), rows.toString());
        String status = (String) frame.getSearchStatusTable().getModel().getValueAt(0, ColumnIndices.SCORPION_STATUS_COL);
        // The status table cell and the report rating are compared as numbers within 0.05, not as
        // text.
        assertEquals(Float.parseFloat(status), Float.parseFloat(value(rows, "Scorpion Rating")), 0.05f);
    }

    @Test
    void fretReportPreviewShowsTheOligosUnderTheirLabels() throws Exception {
        BDTopFrame frame = FretJobsTest.designedFret(dir);
        List<String> rows = previewRows(dir, () -> frame.itsFretPrintPreferencesAction.actionPerformed(null));
        assertSensePrimerAndTm(rows);
        assertEquals(FretJobsTest.probes(frame).getValueAt(0, 2), value(rows, "Probe"));
    }

    @Test
    void multiplexSetReportPreviewShowsTheSetsOligosUnderTheirLabels() throws Exception {
        BDTopFrame frame = TaqManMultiplexJobsTest.withSet(dir);
        // The "No" answer is set up for a prompt that this print preferences action may show
        // before the report opens.
        MainWindow.answer("No", null);
        List<String> rows = rows(dir, MethyLightJobsTest.reportOpenedBy(
                () -> frame.itsMUXSetPrintPreferenceAction.actionPerformed(null), BDMenuBundle.getValue("PRINT_TITLE")));
        // Column 2 of the first table row holds the probe's bases in the Beacon and FRET checks,
        // just as in the Scorpion check above.
        assertTrue(rows.contains("Bases: " + TaqManMultiplexJobsTest.oligo(frame, 1)), rows.toString());
        assertTrue(Float.parseFloat(value(rows, "Tm")) > 50, rows.toString());
    }

    @Test
    void hrmReportPreferencesPreviewShowsTheReportPages() throws Exception {
        BDTopFrame frame = HrmJobsTest.hrmWindow(dir);
        MainWindow.answer("OK", null);
        MainWindow.onEdt(() -> frame.itsPrimerSearchAction.actionPerformed(null));
        JFrame preview = previewed(() -> frame.itsHRMPrintPreferencesAction.actionPerformed(null));
        assertNotNull(preview);
        // For HRM only the report window and its page height are checked, not any labelled rows.
        assertTrue(pages(preview).height > 0);
    }

    /** The print and print-preview actions of the other modes run the same report path with their own report. */
    @Test
    void fretPrintActionHandsTheReportToThePrinterJob() throws Exception {
        BDTopFrame frame = FretJobsTest.designedFret(dir);
        assertEquals("No print service found.", printed(() -> frame.itsFretPrintAction.actionPerformed(null)));
    }

    @Test
    void fretPrintPreviewActionShowsTheReport() throws Exception {
        BDTopFrame frame = FretJobsTest.designedFret(dir);
        String probe = String.valueOf(FretJobsTest.probes(frame).getValueAt(0, 2));
        assertTrue(previewedBy(() -> frame.itsFretPrintPreviewAction.actionPerformed(null)).toString().contains(probe));
    }

    @Test
    void sybrGreenPrintPreviewActionShowsThePrimers() throws Exception {
        BDTopFrame frame = designed();
        List<String> rows = previewedBy(() -> frame.itsSYBRGreenPrintPreviewAction.actionPerformed(null));
        assertEquals(PrimerJobsTest.selectedPair(frame).getSense().getSequence(), value(rows, "Sense Primer"));
    }

    @Test
    void taqManPrintActionPrintsAndItsPreviewShowsTheProbe() throws Exception {
        BDTopFrame frame = TaqManJobsTest.taqManWindow(dir, 1);
        TaqManJobsTest.designTaqMan(frame);
        assertEquals("No print service found.", printed(() -> frame.itsTaqManPrintAction.actionPerformed(null)));
        List<String> rows = previewedBy(() -> frame.itsTaqManPrintPreviewAction.actionPerformed(null));
        assertTrue(TaqManJobsTest.probeBases(frame).contains(value(rows, "Probe")), rows.toString());
    }
}
