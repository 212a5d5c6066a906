package com.braderen.oligoproject.fret.gui;

import java.awt.Frame;

import com.braderen.bd.gui.ExportDlg;

/**
 * Export of FRET results: the sequence, probe and primer columns of the export dialog.
 */
public class FRETExportDlg extends ExportDlg {

	/** FRET probes are exported with the probe columns (bases, position, length, Tm). */
	public static final int FRET_PARAM = TAQMAN_PARAM;

	public FRETExportDlg(Frame pOwner, String pHelpFileName) {
		super(pOwner, 3);
		setHelpFileName(pHelpFileName);
	}
}
