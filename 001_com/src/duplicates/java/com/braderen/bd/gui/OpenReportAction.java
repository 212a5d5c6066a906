/*
 * Swing action that opens a saved report through a fresh PrintHelper bound to a TopFrame, and
 * shows an error dialog if reading the report throws JAXBException.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.print.report.PrintHelper;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.xml.bind.JAXBException;

class OpenReportAction extends AbstractAction {
    final PRTopFrame topFrame;
    /**
     * Parent window given to the PrintHelper and to the error dialog.
     */
    private final TopFrame itsFrame;
    OpenReportAction(PRTopFrame frame,String title,Icon icon,TopFrame itsFrame)
	{
	    super(title,icon);
	    topFrame=frame;
	    this.itsFrame = itsFrame;
	}
    public void actionPerformed(ActionEvent ae)
      {
	  // A new PrintHelper is made on each firing, so no helper state carries from one opening to
	  // the next.
	  PrintHelper ph = new PrintHelper();
	  ph.setFrame(itsFrame);

	  try {

	      ph.openReport(BDMenuBundle.getValue("OPEN_REPORT_TITLE"));

	  }
	  catch (JAXBException e)
	      {
		  JOptionPane.showMessageDialog(itsFrame,
						BDMSGBundle.getValue("JAXB_ERR_MSG"),
						"Error reading file",JOptionPane.ERROR_MESSAGE);
	      }

      } }
