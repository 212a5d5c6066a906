/*
 * Swing action that shows the platform page-setup dialog, seeded with the default page, and stores
 * the chosen PageFormat as PrintHelper's static page format.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.print.report.PrintHelper;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PageSetupAction extends AbstractAction {
    final PRTopFrame topFrame;
    PageSetupAction(PRTopFrame frame,String title,Icon icon)
	{
		super(title,icon);
		topFrame=frame;
	}
    public void actionPerformed(ActionEvent ae)
      {
        // pageDialog returns the page it was given unchanged when the user cancels, so a cancel
        // stores the default page.
        PageFormat pf = PrinterJob.getPrinterJob().pageDialog(PrinterJob.getPrinterJob().defaultPage());
        PrintHelper.setPageFormat(pf);
      }
}
