/*
 * Turns a report into pages and sends them to a printer, a preview window or an XML file.
 * createBook wraps a ReportLayout in a Book using the statically held page format, so print and
 * preview lay out the same pages, and a later setPageFormat affects every instance. The preview
 * window's buttons call back into print and saveReport. openReport loads a file and opens one
 * preview per report in it. Printing and saving errors appear in a dialog over the frame set by
 * setParentFrame.
 */
package com.braderen.oligoproject.print.report;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.bind.JAXBException;

import com.braderen.app.report.AppReport;
import com.braderen.app.report.ReportRootType;
import com.braderen.oligoproject.print.layout.ReportLayout;

/**
 * Prints, previews, saves and reopens reports: printing goes through PrinterJob with the page
 * format set by page setup, the preview window shows the same pages, and report files are the
 * JAXB XML of AppReport.
 */
public class ReportPrinter {

    /** Column shares of two-column tables (the same array as ReportLayout.COLUMN_WIDTHS). */
    public static final float[] COLUMN_WEIGHTS = ReportLayout.COLUMN_WIDTHS;

    /**
     * Shared by every instance; null until page setup stores a format or getPageFormat first asks
     * the printer job for its default page.
     */
    private static PageFormat itsPageFormat;
    private Component itsParentFrame;

    public static void setPageFormat(PageFormat pFormat) {
        itsPageFormat = pFormat;
    }

    /** The page format of page setup, or the printer's default page. */
    public static PageFormat getPageFormat() {
        // The default page is fetched once and then kept, so later calls return the same object
        // until setPageFormat replaces it.
        if (itsPageFormat == null) {
            itsPageFormat = PrinterJob.getPrinterJob().defaultPage();
        }
        return itsPageFormat;
    }

    public void setParentFrame(Component pFrame) {
        itsParentFrame = pFrame;
    }

    /** The pages of pReport in the current page format. */
    public static Book createBook(ReportRootType.AppReportType pReport) {
        ReportLayout layout = new ReportLayout(pReport);
        PageFormat format = getPageFormat();
        Book book = new Book();
        // The one layout serves every page: the Book hands it each page index, and the page count
        // is fixed here from the format at build time.
        book.append(layout, format, layout.getPageCount(format));
        return book;
    }

    /** Shows the print dialog and prints pReport. */
    public void print(ReportRootType.AppReportType pReport, String pTitle) {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setJobName(pTitle);
        job.setPageable(createBook(pReport));
        // When the dialog is cancelled, nothing is printed and no message is shown.
        if (job.printDialog()) {
            try {
                job.print();
            } catch (PrinterException e) {
                e.printStackTrace();
                // If setParentFrame was never called, the parent is null and the dialog appears
                // without an owner component.
                JOptionPane.showMessageDialog(itsParentFrame, e.getLocalizedMessage(), pTitle,
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /** Asks for a file name and writes pReport as a report file. */
    public void saveReport(ReportRootType.AppReportType pReport) {
        JFileChooser chooser = chooser("Save Report");
        if (chooser.showSaveDialog(itsParentFrame) == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();
            // The check ignores case, so report.XML is kept as is, while report becomes report.xml
            // and report.txt becomes report.txt.xml.
            if (!file.getName().toLowerCase().endsWith(".xml")) {
                file = new File(file.getPath() + ".xml");
            }
            try {
                new AppReport(pReport).save(file);
            } catch (JAXBException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(itsParentFrame, e.toString(), "Save Report",
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /** Lets the user pick a report file and shows its reports; a bad file throws JAXBException. */
    public void openReport(String pTitle) throws JAXBException {
        JFileChooser chooser = chooser(pTitle);
        if (chooser.showOpenDialog(itsParentFrame) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        AppReport report = AppReport.load(chooser.getSelectedFile());
        // A file holding several reports opens several preview windows, one per report, all with
        // the same title.
        for (Iterator it = report.getAppReport().iterator(); it.hasNext();) {
            preview((ReportRootType.AppReportType) it.next(), pTitle);
        }
    }

    /** A window showing the printed pages of pReport, with Print and Save buttons. */
    public JFrame preview(final ReportRootType.AppReportType pReport, final String pTitle) {
        final JFrame frame = new JFrame(pTitle);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // The book and the format are captured once, so the window keeps showing this layout even
        // if page setup changes afterwards.
        final Book book = createBook(pReport);
        final PageFormat format = getPageFormat();
        JPanel pages = new JPanel() {
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                for (int i = 0; i < book.getNumberOfPages(); i++) {
                    // Pages are stacked with a 10-pixel gap: with a page 792 high, page index 2
                    // starts at 2 * (792 + 10) = 1604.
                    int top = i * ((int) format.getHeight() + 10);
                    g.setColor(Color.WHITE);
                    g.fillRect(0, top, (int) format.getWidth(), (int) format.getHeight());
                    g.setColor(Color.BLACK);
                    // Each page draws on its own copy of the graphics, so the translate and the
                    // font set by the printable do not carry over to the next page.
                    Graphics2D page = (Graphics2D) g.create();
                    page.translate(0, top);
                    try {
                        book.getPrintable(i).print(page, format, i);
                    } catch (PrinterException e) {
                        e.printStackTrace();
                    }
                    page.dispose();
                }
            }
        };
        pages.setBackground(Color.GRAY);
        // The preferred height matches the stacking in paintComponent, so the scroll pane can
        // reach the last page.
        pages.setPreferredSize(new Dimension((int) format.getWidth(),
                book.getNumberOfPages() * ((int) format.getHeight() + 10)));
        JButton print = new JButton("Print");
        print.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                print(pReport, pTitle);
            }
        });
        JButton save = new JButton("Save");
        save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveReport(pReport);
            }
        });
        JButton close = new JButton("Close");
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                frame.dispose();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(print);
        buttons.add(save);
        buttons.add(close);
        frame.getContentPane().add(buttons, BorderLayout.NORTH);
        frame.getContentPane().add(new JScrollPane(pages), BorderLayout.CENTER);
        // The width is the page width plus 40, capped at 800: a 612-wide page gives 652.
        frame.setSize(Math.min(800, (int) format.getWidth() + 40), 700);
        frame.setLocationRelativeTo(itsParentFrame);
        frame.setVisible(true);
        return frame;
    }

    /**
     * Each call builds a fresh chooser, so the last folder is not remembered between dialogs; the
     * filter shows .xml files but does not stop other names being typed.
     */
    private static JFileChooser chooser(String pTitle) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(pTitle);
        chooser.setFileFilter(new FileNameExtensionFilter("Report files (*.xml)", "xml"));
        return chooser;
    }
}
