/*
 * Prints one AWT component as a single page. printComponent wraps the component and calls
 * printDocument, which shows the platform print dialog and then starts the job. The PrinterJob
 * calls print back once per page index, and only page 0 is drawn. Double buffering is turned off
 * while the component paints, so it draws straight onto the printer graphics.
 */
package app;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.RepaintManager;

public class ComponentPrinter implements Printable {
    private Component component;

    public static void printComponent(Component c) {
        new ComponentPrinter(c).printDocument();
    }

    public ComponentPrinter(Component componentToBePrinted) {
        component = componentToBePrinted;
    }

    public void printDocument() {
        PrinterJob printJob = PrinterJob.getPrinterJob();
        printJob.setPrintable(this);
        // printDialog returns false when the user cancels, and then nothing is printed.
        if (printJob.printDialog()) {
            try {
                printJob.print();
            } catch (PrinterException pe) {
                // A print failure is only written to standard output and is not passed on to the
                // caller.
                System.out.println("Error printing: " + pe);
            }
        }
    }

    @Override
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
        // Any index after 0 returns NO_SUCH_PAGE, which ends the job after one page; a component
        // larger than the page is not scaled or split.
        if (pageIndex > 0) {
            return (NO_SUCH_PAGE);
        } else {
            Graphics2D g2d = (Graphics2D) g;
            // Moves the origin to the printable area so the component's top-left corner lands
            // inside the page margins.
            g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            disableDoubleBuffering(component);
            component.paint(g2d);
            // Sets buffering on afterwards whatever its state was before printing.
            enableDoubleBuffering(component);
            return (PAGE_EXISTS);
        }
    }

    public static void disableDoubleBuffering(Component c) {
        // The RepaintManager is shared by the application's components, so this switch affects
        // them all, not only c.
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(false);
    }

    public static void enableDoubleBuffering(Component c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(true);
    }
}
