/*
 * Shows the standard page dialog seeded with the default page and stores the result as
 * ReportPrinter's page format; on cancel pageDialog returns the default page unchanged, which is
 * stored anyway.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.braderen.oligoproject.print.report.ReportPrinter;

class PageSetupAction extends AbstractAction {
    PageSetupAction(BDTopFrame pTopFrame, final String pText, final Icon pIcon) {
        super(pText, pIcon);
        frame = pTopFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        ReportPrinter.setPageFormat(PrinterJob.getPrinterJob().pageDialog(PrinterJob.getPrinterJob().defaultPage()));
    }

    final BDTopFrame frame;
}
