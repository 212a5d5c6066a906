package com.braderen.oligoproject.hrm.gui;

import java.awt.Frame;

import com.braderen.bd.gui.ExportDlg;

/**
 * Export of HRM primer results: the sequence and primer columns of the export dialog (the amplicons are
 * written with each pair).
 */
public class HRMExportDlg extends ExportDlg {

	public HRMExportDlg(Frame pOwner, String pHelpFileName) {
		super(pOwner, 0);
		setHelpFileName(pHelpFileName);
	}
}
