package com.braderen.oligoproject.taqman.gui;

import javax.swing.table.DefaultTableModel;

import com.braderen.bd.manager.TaqManManager;
import com.braderen.oligoproject.general.gui.TopFrame;

/**
 * Alternate assays when the primers were chosen: every stored assay of the sequence, whose primer
 * pair and probe are taken together.
 */
public class AlternatePrimerTaqManDlg extends AlternateTaqManDlg {

	public AlternatePrimerTaqManDlg(TopFrame pOwner, String pTitle, DefaultTableModel pModel,
			DefaultTableModel pPrimerModel, TaqManManager pManager, String pHelp, String pInternalHelp,
			boolean pRowSelected, int pField, int pMode) {
		super(pOwner, pTitle, pModel, pPrimerModel, pField, 0);
	}
}
