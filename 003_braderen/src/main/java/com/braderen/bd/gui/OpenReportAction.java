/*
 * Opens a saved report through a new ReportPrinter whose parent is the TopFrame passed in, with a
 * dialog title read from the menu bundle; a JAXBException becomes an error dialog over that same
 * frame.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.print.report.ReportPrinter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.xml.bind.JAXBException;

class OpenReportAction extends AbstractAction {
    OpenReportAction(final BDTopFrame pTopFrame, final String pText, final Icon pIcon, final TopFrame pFrame) {
        super(pText, pIcon);
        frame = pTopFrame;
        itsFrame = pFrame;
    }

    public void actionPerformed(final ActionEvent e) {
        final ReportPrinter report = new ReportPrinter();
        report.setParentFrame(itsFrame);
        try {
            report.openReport(BDMenuBundle.getValue("OPEN_REPORT_TITLE"));
        } catch (final JAXBException jEx) {
            JOptionPane.showMessageDialog(itsFrame, BDMSGBundle.getValue("JAXB_ERR_MSG"), "Error reading file", JOptionPane.ERROR_MESSAGE);
        }
    }

    final BDTopFrame frame;
    /**
     * Parent for both the report dialog and the error message.
     */
    private final TopFrame itsFrame;
}
