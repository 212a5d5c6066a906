package com.braderen.oligoproject.sybrgreen.gui;

import java.awt.Frame;

import com.braderen.bd.gui.ExportDlg;

/**
 * Export of SYBR Green primer results: the sequence and primer columns of the export dialog.
 */
public class SYBRGreenExportDlg extends ExportDlg {

	public SYBRGreenExportDlg(Frame pOwner, String pHelpFileName) {
		super(pOwner, 0);
		setHelpFileName(pHelpFileName);
	}
}
